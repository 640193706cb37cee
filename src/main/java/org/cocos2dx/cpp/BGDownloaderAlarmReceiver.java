/*
 * A broadcast receiver that hands each received intent to the expansion-file downloader library,
 * which starts BGDownloaderService only when a download is still needed. A package-lookup failure
 * is printed and not rethrown.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class BGDownloaderAlarmReceiver extends BroadcastReceiver {
    // here we're going to specify the Downloader
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            DownloaderClientMarshaller
                    .startDownloadServiceIfRequired(context, intent,
                            BGDownloaderService.class);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
