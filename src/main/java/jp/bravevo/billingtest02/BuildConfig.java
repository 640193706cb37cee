package jp.bravevo.billingtest02;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.valvirio.android_googleplay.khuxww";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "androidEnReleaseAndroidEn";
    public static final int VERSION_CODE = 87;
    public static final String VERSION_NAME = "5.0.1";
    public static final String FLAVOR_platform = "android";
    public static final String FLAVOR_lang = "en";
    public static final String FLAVOR_unique = "androidEnRelease";
}
