/*
 * Adapts a java.util.function.Function to this package's Function by forwarding apply, equals and
 * hashCode to the held function; a and b chain through its andThen and compose, then re-adapt the
 * result via convert.
 */
package j$.util.function;

import java.util.function.UnaryOperator;

public final class Function$VivifiedWrapper implements Function {
    public final java.util.function.Function a;

    private Function$VivifiedWrapper(java.util.function.Function function) {
        this.a = function;
    }

    // Unwraps an existing wrapper, or wraps a java.util.function.Function as a j$ Function.
    public static Function convert(java.util.function.Function function) {
        if (function == null) {
            return null;
        }
        // Checked in order: a D instance yields its field a, then a UnaryOperator goes to U0.c,
        // else a new wrapper is made.
        return function instanceof D ? ((D) function).a : function instanceof UnaryOperator ? U0.c((UnaryOperator) function) : new Function$VivifiedWrapper(function);
    }

    @Override
    public final Function a(Function function) {
        return convert(this.a.andThen(D.a(function)));
    }

    @Override
    public final Object apply(Object obj) {
        return this.a.apply(obj);
    }

    @Override
    public final Function b(Function function) {
        return convert(this.a.compose(D.a(function)));
    }

    @Override
    public final boolean equals(Object obj) {
        // Unwrapping first lets two wrappers of equal functions compare equal, consistent with
        // hashCode.
        if (obj instanceof Function$VivifiedWrapper) {
            obj = ((Function$VivifiedWrapper) obj).a;
        }
        return this.a.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }
}
