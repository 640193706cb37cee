/*
 * Checks that an alarm makes BGDownloaderAlarmReceiver start BGDownloaderService while the app's
 * main expansion file is absent from shared storage, and start nothing once the file exists.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BGDownloaderAlarmReceiverTest {

    @Test
    public void alarmRestartsTheDownloaderOnlyWhileTheExpansionFileIsMissing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(app, BGDownloaderAlarmReceiver.class);

        new BGDownloaderAlarmReceiver().onReceive(app, alarm);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BGDownloaderService.class.getName(), started.getComponent().getClassName());

        // The name follows the main.<versionCode>.<package>.obb layout under
        // Android/obb/<package>/, so its package and version parts must match the app for the
        // receiver to find the file.
        File obb = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/com.valvirio.android_googleplay.khuxww/main.87.com.valvirio.android_googleplay.khuxww.obb");
        // mkdirs returns false when the folder already exists, so this assert requires both the
        // folder and the file to be new.
        assertTrue(obb.getParentFile().mkdirs() && obb.createNewFile());
        new BGDownloaderAlarmReceiver().onReceive(app, alarm);
        // Null means the second alarm started no service at all.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
