package org.cocos2dx.cpp;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * The app's expansion-file downloader service, restarted by BGDownloaderAlarmReceiver.
 */
public class BGDownloaderService extends DownloaderService {
}
