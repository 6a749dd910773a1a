package functions;

/**
 * Kotlin's Function2 as the coroutine start code calls it: a suspend block taking its receiver and
 * the continuation to resume.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
