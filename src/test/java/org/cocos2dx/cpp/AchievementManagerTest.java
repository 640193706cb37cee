/*
 * Checks AchievementManager through AppActivity under Robolectric. Each test launches the
 * activity, which wires up the shared manager. It then sets who is signed in with
 * GoogleSignIn.signIn and feeds screen results in through onActivityResult. The tests read back
 * three things: the "declined" flag that the manager keeps in its "AchievementManager" shared
 * preferences, the request codes of the screens it starts, and the achievements recorded on the
 * signed-in account.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.GamesActivityResultCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AchievementManagerTest {

    /**
     * A player must hold these scopes for the manager to skip the sign-in screen and pass on
     * achievements, as the first and last tests show.
     */
    private static final Scope[] GAMES = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopeArray();
    private static final int RECONNECT = GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED;

    /**
     * This is the single shared instance that AppActivity.onCreate hands the activity to, so calls
     * on it act on whichever activity the test launched last.
     */
    private final AchievementManager manager = AchievementManager.getInstance();

    private static GoogleSignInAccount signIn(Scope... granted) {
        return GoogleSignIn.signIn(RuntimeEnvironment.getApplication(), granted);
    }

    private static boolean declined() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("AchievementManager", Context.MODE_PRIVATE)
                .getBoolean("declined", false);
    }

    /**
     * Idles the main looper first, so any screen the manager starts from posted work is recorded
     * before it is read. If no screen was started, the read gets null and the test fails with a
     * NullPointerException.
     */
    private static int nextRequestCode(ShadowActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getNextStartedActivityForResult().requestCode;
    }

    @Test
    public void aSignedInPlayerWithTheGamesScopeIsNotAskedToSignIn() {
        signIn(GAMES);
        ShadowActivity activity = shadowOf(Robolectric.setupActivity(AppActivity.class));
        assertNull(activity.getNextStartedActivityForResult());
    }

    @Test
    public void screenResultsSetAndClearTheDeclinedFlag() {
        ShadowActivity activity = shadowOf(Robolectric.setupActivity(AppActivity.class));

        // The flag changes by request code. On 8000, a cancel sets it, OK clears it, and the
        // reconnect code leaves it as it was. On 9000, the reconnect code sets it.
        activity.callOnActivityResult(8000, Activity.RESULT_CANCELED, null);
        assertTrue(declined());
        activity.callOnActivityResult(8000, RECONNECT, null);
        assertTrue(declined());
        activity.callOnActivityResult(8000, Activity.RESULT_OK, null);
        assertFalse(declined());
        activity.callOnActivityResult(8000, RECONNECT, null);
        assertFalse(declined());
        activity.callOnActivityResult(9000, RECONNECT, null);
        assertTrue(declined());
    }

    @Test
    public void achievementDialogAsksSignedOutPlayersToSignInAndShowsSignedInPlayersTheirAchievements() {
        ShadowActivity activity = shadowOf(Robolectric.setupActivity(AppActivity.class));
        // Answers the sign-in screen opened at launch with a cancel, so the declined flag is set
        // before the dialog is opened.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // With nobody signed in, opening the dialog clears the flag, as the false read shows, and
        // starts the sign-in screen again.
        manager.openAchievementDialog();
        assertFalse(declined());
        assertEquals(8000, nextRequestCode(activity));

        signIn(GAMES);
        manager.openAchievementDialog();
        assertEquals(9000, nextRequestCode(activity));
    }

    @Test
    public void unlockAndIncrementReachOnlyAPlayerWithTheGamesScope() {
        Robolectric.setupActivity(AppActivity.class);
        // This player is signed in without the games scope, so unlock and increment leave this
        // account's records empty.
        GoogleSignInAccount withoutGames = signIn();
        manager.unlock("first");
        manager.increment("steps", 2);
        assertTrue(withoutGames.unlockedAchievements.isEmpty());
        assertTrue(withoutGames.achievementSteps.isEmpty());

        // Signing in again replaces the app's player, so the same calls now land on this account:
        // one unlock and a step count of 2.
        GoogleSignInAccount player = signIn(GAMES);
        manager.unlock("first");
        manager.increment("steps", 2);
        assertTrue(player.unlockedAchievements.contains("first"));
        assertEquals(Integer.valueOf(2), player.achievementSteps.get("steps"));
    }
}
