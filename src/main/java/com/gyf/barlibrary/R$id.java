/*
 * Two integer resource identifiers, exposed as public static constants.
 */
package com.gyf.barlibrary;

public final class R$id {
	public static final int oo0ooo00o000 = 2131362298;
	public static final int ooo00oo0ooooo0o = 2131362297;
}
