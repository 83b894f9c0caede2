/*
 * Stand-in for the desugared JDK library's D: a java.util.function.Function over a j$ Function.
 */
package j$.util.function;

public final class D implements java.util.function.Function {
    public final Function a;

    private D(Function function) {
        this.a = function;
    }

    /** Null stays null; a wrapper gives back the java function it holds; anything else is wrapped. */
    public static java.util.function.Function a(Function function) {
        if (function == null) {
            return null;
        }
        return function instanceof Function$VivifiedWrapper ? ((Function$VivifiedWrapper) function).a : new D(function);
    }

    @Override
    public Object apply(Object obj) {
        return a.apply(obj);
    }
}
