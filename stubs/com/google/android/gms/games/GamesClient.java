/*
 * Stand-in for Play Games' games client. Play Games draws no popups here, so the view that they
 * would be drawn over is not used.
 */
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {

    public void setViewForPopups(View view) {
    }
}
