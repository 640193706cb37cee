/*
 * Stand-in for Play Games' activity result codes, with the value that the Play Games API documents.
 */
package com.google.android.gms.games;

public final class GamesActivityResultCodes {

    public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
