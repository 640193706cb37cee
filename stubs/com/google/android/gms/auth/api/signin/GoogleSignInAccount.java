/*
 * Stand-in for Google Sign-In's account: the signed-in player, with the scopes granted and, in
 * place of the Play Games server, the player's achievements.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleSignInAccount {

    /** The ids of the achievements that this player has unlocked. */
    public final Set<String> unlockedAchievements = new HashSet<>();
    /** The steps added to each incremental achievement of this player. */
    public final Map<String, Integer> achievementSteps = new HashMap<>();

    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(Collection<Scope> grantedScopes) {
        this.grantedScopes = new HashSet<>(grantedScopes);
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
