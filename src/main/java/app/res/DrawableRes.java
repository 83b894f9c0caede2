/*
 * Holds one fixed int constant, iconRes, for other code to reference.
 */
package app.res;

public final class DrawableRes {
	public static final int iconRes = 2131230891;
}
