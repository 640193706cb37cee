/*
 * Stand-in for the Play expansion downloader library's DownloaderClientMarshaller, which no
 * registry serves; only the member that the app calls.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class DownloaderClientMarshaller {

    /**
     * Starts serviceClass, handing it the intent, only while this version's main expansion file,
     * main.<versionCode>.<package>.obb, is missing from Android/obb/<package>/ on shared storage.
     */
    public static void startDownloadServiceIfRequired(Context context, Intent intent,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
        File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
        if (new File(obbDir, "main." + info.versionCode + "." + packageName + ".obb").exists()) {
            return;
        }
        context.startService(new Intent(context, serviceClass).putExtra(Intent.EXTRA_INTENT, intent));
    }
}
