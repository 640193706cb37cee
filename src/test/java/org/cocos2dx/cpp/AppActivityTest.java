/*
 * Checks that a first launch with nobody signed in starts the sign-in screen once, with request
 * code 8000. It also checks that cancelling that screen keeps the next launch from starting it
 * again.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void firstLaunchAsksForSignInAndACancelIsRememberedAtTheNextLaunch() {
        ShadowActivity first = shadowOf(Robolectric.setupActivity(AppActivity.class));
        ShadowActivity.IntentForResult signIn = first.getNextStartedActivityForResult();
        assertEquals(8000, signIn.requestCode);
        // onResume's quiet sign-in asks no second time.
        assertNull(first.getNextStartedActivityForResult());

        // Delivers a cancel for that same intent. The manager stores it as a refusal in
        // application-wide shared preferences, which the next activity instance reads.
        first.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);

        // The next launch, onResume included, with nobody signed in, opens no sign-in screen.
        ShadowActivity next = shadowOf(Robolectric.setupActivity(AppActivity.class));
        assertNull(next.getNextStartedActivityForResult());
    }
}
