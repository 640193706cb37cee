/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.valvirio.android_googleplay.khuxww;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.valvirio.android_googleplay.khuxww.permission.C2D_MESSAGE";
	}
}
