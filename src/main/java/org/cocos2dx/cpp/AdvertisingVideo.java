/*
 * A singleton whose ad-video calls all do nothing: setActivity, init and onResume are empty, and
 * every boolean method returns false, so callers always see no video ready and play failing. The
 * static GL-thread helper repeats AchievementManager's, using its own fields.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;

public class AdvertisingVideo {
    // 　ゲームスレッドで処理を実行するために使う。
    protected static GLSurfaceView sGLSurfaceView_ = null;
    protected static Handler sMainThreadHandler_ = null, sGLThreadHandler_ = null;

    public static void setGLSurfaceView(GLSurfaceView glSurfaceView) {
        sGLSurfaceView_ = glSurfaceView;
    }

    public static void runOnGLThread(final Runnable runnable) {
        if (sGLSurfaceView_ != null) {
            sGLSurfaceView_.queueEvent(runnable);
        } else if (sGLThreadHandler_ != null) {
            sGLThreadHandler_.post(runnable);
        } else {
            // Runs synchronously on the caller's thread when neither the view nor the handler is
            // set.
            runnable.run();
        }
    }

    private static AdvertisingVideo instance_ = new AdvertisingVideo();
    public  static AdvertisingVideo getInstance() { return instance_; }

    public void setActivity(Activity activity) {}
    public boolean cancel() { return false; }

    public void init(String mediaId, String placementId) {}
    public boolean isVideoReady() { return false; }
    public void onResume() {}
    public boolean play() { return false; }
    public boolean requestNextVideo() { return false; }
}
