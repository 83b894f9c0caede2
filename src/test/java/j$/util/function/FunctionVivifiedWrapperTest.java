/*
 * Checks that Function$VivifiedWrapper.convert turns a JDK Function or UnaryOperator into a j$
 * Function that applies, chains and compares like the one it wraps. It also checks that D.a
 * reverses the wrapping: a wrapper gives back its exact java function, and a bare j$ function
 * survives a round trip as the same object.
 */
package j$.util.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.UnaryOperator;

import org.junit.Test;

public class FunctionVivifiedWrapperTest {
    private final java.util.function.Function<Object, Object> twice = x -> (Integer) x * 2;
    private final java.util.function.Function<Object, Object> plusOne = x -> (Integer) x + 1;

    @Test
    public void bridgesJavaFunctions() {
        assertNull(Function$VivifiedWrapper.convert(null));
        Function j = Function$VivifiedWrapper.convert(twice);
        assertEquals(10, j.apply(5));

        Function other = Function$VivifiedWrapper.convert(plusOne);
        // For input 5: andThen plusOne gives 5*2+1 = 11, and compose plusOne gives (5+1)*2 = 12.
        assertEquals(11, j.a(other).apply(5));
        assertEquals(12, j.b(other).apply(5));
        assertEquals(11, j.a(x -> (Integer) x + 1).apply(5));

        assertSame(twice, D.a(j));
        Function bare = x -> x;
        assertSame(bare, Function$VivifiedWrapper.convert(D.a(bare)));

        UnaryOperator<Object> negate = x -> -(Integer) x;
        assertEquals(-5, Function$VivifiedWrapper.convert(negate).apply(5));

        assertTrue(j.equals(twice));
        assertEquals(twice.hashCode(), j.hashCode());
    }
}
