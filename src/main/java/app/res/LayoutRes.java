/*
 * Holds one fixed int constant, layoutRes, for other code to reference.
 */
package app.res;

public final class LayoutRes {
	public static final int layoutRes = 2131427366;
}
