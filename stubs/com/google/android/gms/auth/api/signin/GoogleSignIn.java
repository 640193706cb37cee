/*
 * Stand-in for Google Sign-In (play-services-auth), a sign-in service that is not rebuilt here.
 * Nobody is signed in until a test's own call to signIn(); each app (each run under Robolectric)
 * has its own player.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

public final class GoogleSignIn {

    private static final Map<Context, GoogleSignInAccount> signedIn = new WeakHashMap<>();

    /** Stand-in only: signs a player in to this app with the scopes that the player grants. */
    public static GoogleSignInAccount signIn(Context context, Scope... granted) {
        GoogleSignInAccount account = new GoogleSignInAccount(Arrays.asList(granted));
        signedIn.put(context.getApplicationContext(), account);
        return account;
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn.get(context.getApplicationContext());
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }
}
