/*
 * Stand-in for the Play expansion downloader library's DownloaderService, which no registry
 * serves. A download needs Google Play's licence check, and the licence server is not here: the
 * check always refuses, so a started service stops at once with nothing downloaded.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DownloaderService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
