/*
 * Stand-in for the desugared JDK library's U0: turns a java.util.function.UnaryOperator into a j$
 * Function.
 */
package j$.util.function;

import java.util.function.UnaryOperator;

public final class U0 {
    public static Function c(UnaryOperator operator) {
        return operator == null ? null : operator::apply;
    }
}
