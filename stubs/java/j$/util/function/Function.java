/*
 * Stand-in for the desugared JDK library's j$.util.function.Function, which no registry serves:
 * only the members that Function$VivifiedWrapper overrides.
 */
package j$.util.function;

public interface Function {
    Object apply(Object obj);

    /** andThen: this function, then {@code after}. */
    default Function a(Function after) {
        return obj -> after.apply(apply(obj));
    }

    /** compose: {@code before}, then this function. */
    default Function b(Function before) {
        return obj -> apply(before.apply(obj));
    }
}
