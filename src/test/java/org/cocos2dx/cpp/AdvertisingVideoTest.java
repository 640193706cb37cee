/*
 * Checks AdvertisingVideo's public calls and the game-thread dispatch that AdvertisingVideo and
 * AchievementManager share. Each class keeps a static GLSurfaceView. checkDispatch runs one task
 * before and after setting a recording view, then clears the view again.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.opengl.GLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingVideoTest {

    /** Stands for the engine's GL view: records what is queued to it. */
    private static class RecordingGLSurfaceView extends GLSurfaceView {
        /**
         * Queued tasks are kept here but never run, so the test can tell queuing apart from
         * running.
         */
        final List<Runnable> queued = new ArrayList<>();

        RecordingGLSurfaceView(Context context) {
            super(context);
        }

        @Override
        public void queueEvent(Runnable r) {
            queued.add(r);
        }
    }

    @Test
    public void noVideoIsEverReadyPlayedRequestedOrCancelled() {
        AdvertisingVideo video = AdvertisingVideo.getInstance();
        // Even after init, each of the four calls below returns false.
        video.init("media", "placement");
        assertFalse(video.isVideoReady());
        assertFalse(video.play());
        assertFalse(video.requestNextVideo());
        assertFalse(video.cancel());
    }

    @Test
    public void gameThreadDispatchRunsAtOnceWithoutAViewAndQueuesToTheViewThatWasSet() {
        checkDispatch(AchievementManager::setGLSurfaceView, AchievementManager::runOnGLThread);
        checkDispatch(AdvertisingVideo::setGLSurfaceView, AdvertisingVideo::runOnGLThread);
    }

    /**
     * Without a view, the task runs at once on the calling thread. Once a view is set, the task is
     * queued to that view instead.
     */
    private static void checkDispatch(Consumer<GLSurfaceView> setView, Consumer<Runnable> runOnGLThread) {
        List<Thread> ran = new ArrayList<>();
        Runnable task = () -> ran.add(Thread.currentThread());
        runOnGLThread.accept(task);
        assertEquals(List.of(Thread.currentThread()), ran);

        RecordingGLSurfaceView view = new RecordingGLSurfaceView(RuntimeEnvironment.getApplication());
        setView.accept(view);
        try {
            runOnGLThread.accept(task);
        } finally {
            // Clears the static view even if dispatch throws, so the second checkDispatch and
            // later tests start with no view.
            setView.accept(null);
        }
        assertEquals(List.of(task), view.queued);
        // The count is still one: the queued task was recorded but not executed.
        assertEquals(1, ran.size());
    }
}
