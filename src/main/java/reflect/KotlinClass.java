package reflect;

/**
 * Kotlin's KClass as javaObjectType receives it; the only implementation is jvm.ClassReference.
 */
public interface KotlinClass {
}
