package com.valvirio.android_googleplay.khuxww;

/**
 * Wrapper for environment specific build configuration flags.
 */
public final class BuildConfig {
	public final static boolean	DEBUG				= false;
}
