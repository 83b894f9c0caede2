/*
 * Holds one fixed int constant, stringRes, for other code to reference.
 */
package app.res;

public final class StringRes {
	public static final int stringRes = 2131558432;
}
