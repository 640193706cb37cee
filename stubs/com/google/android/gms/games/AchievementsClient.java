/*
 * Stand-in for Play Games' achievements client. The achievements are kept on the player's
 * account in place of the Play Games server; Google Play's achievements screen is not here, so
 * its intent is a plain intent that Android records when the app starts it.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {

    private final GoogleSignInAccount player;

    AchievementsClient(GoogleSignInAccount player) {
        this.player = player;
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    public void unlock(String id) {
        player.unlockedAchievements.add(id);
    }

    public void increment(String id, int numSteps) {
        player.achievementSteps.merge(id, numSteps, Integer::sum);
    }
}
