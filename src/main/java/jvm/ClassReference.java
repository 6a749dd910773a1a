package jvm;

import reflect.KotlinClass;

/**
 * Kotlin's ClassReference: the KClass of a Java class, which javaObjectType unwraps.
 */
public final class ClassReference implements KotlinClass {

    public final kotlin.jvm.internal.ClassReference reference;

    public ClassReference(Class<?> javaClass) {
        this.reference = new kotlin.jvm.internal.ClassReference(javaClass);
    }

    /**
     * Gives back the Java class this reference was built from.
     */
    public final Class getJavaClass() {
        return reference.getJClass();
    }
}
