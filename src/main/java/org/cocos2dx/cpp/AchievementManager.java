/*
 * A process-wide singleton that signs the player in to Google and drives the Play Games
 * achievements client for a host activity. init must run first with the activity, because every
 * other instance method reads it. init reads a "declined" flag from private shared preferences
 * and, unless it is set, tries a silent sign-in that falls back to the interactive sign-in screen.
 * onResume retries the silent sign-in without ever showing that screen. The activity must forward
 * its results to onActivityResult, which updates the declined flag. unlock and increment do
 * nothing while no cached account holds the games scopes.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class AchievementManager {

    private static String TAG = "AchievementManager";
    /**
     * Private preference file and key for the persisted declined flag; init reads it and only
     * updateDeclinedAchievement writes it.
     */
    private static String SHARED_PREFERENCE_NAME = "AchievementManager";
    private static String SHARED_PREFERENCE_DECLINED_NAME = "declined";

    /**
     * Request codes given to startActivityForResult; onActivityResult tells the sign-in screen
     * (8000) from the achievements screen (9000) by them and ignores every other code.
     */
    private static int REQUEST_LOGIN = 8000;
    private static int REQUEST_ACHIEVEMENTS = 9000;

    // ゲームスレッドを取得
    // setGLSurfaceView()を呼ぶと、ゲームスレッドとしてsGLSurfaceViewを使うようになる
    // sGLSurfaceViewがない場合はsGLThreadHandler、それもない場合は呼び出し元のスレッドで実行する
    protected static GLSurfaceView sGLSurfaceView = null;
    protected static Handler sMainThreadHandler = null, sGLThreadHandler = null;
    public static void setGLSurfaceView(GLSurfaceView glView) {
        sGLSurfaceView = glView;
    }
    public static void runOnGLThread(final Runnable runnable) {
        if(sGLSurfaceView != null) {
            sGLSurfaceView.queueEvent(runnable);
        } else if (sGLThreadHandler != null) {
            sGLThreadHandler.post(runnable);
        } else {
            Log.i(TAG, "call back invoked on main thread");
            // Unlike the two queued paths, this runs the callback synchronously, so it has
            // finished before runOnGLThread returns.
            runnable.run();
        }
    }

    /**
     * Created eagerly at class load, but activity_ stays null until init is called.
     */
    private static AchievementManager instance_ = new AchievementManager();
    public static AchievementManager getInstance() {
        return instance_;
    }

    /**
     * Host activity set by init; it is the context for sign-in and preferences, and it launches
     * the result screens.
     */
    private Activity activity_;

    public void init(Activity activity) {
        activity_ = activity;

        SharedPreferences sharedPref = activity_.getSharedPreferences(
                SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to false when the key was never written, so the first launch attempts sign-in.
        boolean declined = sharedPref.getBoolean(SHARED_PREFERENCE_DECLINED_NAME, false);
        Log.d(TAG, "declined is " + declined);

        // 拒否されていない場合、ログインしていない or 許可がない場合、サインインする
        // 1度拒否されたら再度、サインインの許可を求めるダイアログを出さないようにする。
        // signInSilently()の引数にあるneedSignInがtrueにすると、signInSilently()内でlogin()が呼ばれ、ダイアログを出す。
        if (!declined && isNotConnectedGoogleApi()) {
            // Passing true lets a failed silent sign-in open the interactive screen through login.
            signInSilently(true);
        }
    }

    /**
     * True when there is no cached account, or when the cached account lacks the scopes of the
     * default games sign-in options; unlock, increment and openAchievementDialog stop or sign in
     * on true.
     */
    public boolean isNotConnectedGoogleApi() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity_);
        if (account == null) {
            return true;
        }

        boolean hasPermission = GoogleSignIn.hasPermissions(account, getSinginOptions().getScopeArray());
        return !hasPermission;
    }

    public void onResume() {
        Log.d(TAG, "onResume");
        // Passing false means a failed silent sign-in on resume never opens the sign-in screen.
        signInSilently(false);
    }

    public void login() {
        Log.d(TAG, "start login.");
        // The outcome comes back to onActivityResult under REQUEST_LOGIN.
        activity_.startActivityForResult(getSignInClient().getSignInIntent(), REQUEST_LOGIN);
    }

    /**
     * Clears the declined flag before anything else, since the user asked for the screen. If not
     * signed in, it starts sign-in and returns without showing achievements, so the user has to
     * ask again afterwards.
     */
    public void openAchievementDialog() {
        Log.d(TAG, "openAchievementDialog");

        // ダイアログを出すので、拒否フラグを戻す
        updateDeclinedAchievement(false);

        // ログインしていない場合、ログイン画面を出す
        if (isNotConnectedGoogleApi()) {
            Log.d(TAG, "not connected.");
            // そもそもログインしていないのでログインする
            signInSilently(true);
            return;
        }

        // ログインしている場合、AchievementDialogを出す
        GoogleSignInAccount account = getSignInAccount();
        if (account == null) {
            Log.d(TAG, "account is null.");
            // そもそも null になっているのでログインする
            signInSilently(true);
            return;
        }

        // The intent is fetched asynchronously. On success the screen opens under
        // REQUEST_ACHIEVEMENTS; on failure the sign-in screen is shown again.
        Games.getAchievementsClient(activity_, account).getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        Log.d(TAG, "getAchievementsIntent onSuccess");
                        activity_.startActivityForResult(intent, REQUEST_ACHIEVEMENTS);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d(TAG, "getAchievementsIntent onFailure");
                        Log.d(TAG, e.getMessage());
                        // 失敗したらログイン画面を再び出す
                        login();
                    }
                });
    }

    /**
     * Fire-and-forget: nothing reports back to the caller whether the unlock reached the server,
     * and a missing sign-in drops the call silently.
     */
    public void unlock(String id) {
        if(isNotConnectedGoogleApi()){
            return;
        }

        GoogleSignInAccount account = getSignInAccount();
        if(account == null) {
            return;
        }

        Games.getAchievementsClient(activity_, account).unlock(id);
    }

    /**
     * num is passed straight through as the number of steps to add; for example, increment(id, 3)
     * adds three steps. The same sign-in guards as unlock apply.
     */
    public void increment(String id, int num) {
        if(isNotConnectedGoogleApi()){
            return;
        }

        GoogleSignInAccount account = getSignInAccount();
        if(account == null) {
            return;
        }

        Games.getAchievementsClient(activity_, account).increment(id, num);
    }

    /**
     * Always returns true, whatever the request code, including codes this class does not handle;
     * its only lasting effect is on the declined flag.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult");

        if (requestCode == REQUEST_ACHIEVEMENTS) {
            Log.d(TAG, "target request code.");
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "connect!");
            } else if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                // The achievements screen ended with reconnect required, so the flag is set and
                // later init calls stop prompting for sign-in.
                updateDeclinedAchievement(true);
                Log.d(TAG, "disconnect!");
            } else {
                Log.d(TAG, "error!");
            }
        }
        else if (requestCode == REQUEST_LOGIN) {
            Log.d(TAG, "target request code.");

            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "RESULT_OK");
                // A successful sign-in clears the flag so future launches try sign-in again.
                updateDeclinedAchievement(false);
            } else if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                // Reconnect required from the sign-in screen leaves the flag unchanged.
                Log.d(TAG, "RESULT_RECONNECT_REQUIRED");
            } else {
                Log.d(TAG, "error! resultCode = " + resultCode);
                // Any other result, such as the user cancelling, marks the user as declined; only
                // openAchievementDialog or a later successful sign-in clears it.
                updateDeclinedAchievement(true);
            }
        }
        return true;
    }

    /**
     * Built fresh on every call from the default games options with nothing added; its scope array
     * is what the permission checks compare against.
     */
    private GoogleSignInOptions getSinginOptions() {
        return new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .build();
    }

    private GoogleSignInClient getSignInClient() {
        return GoogleSignIn.getClient(activity_, getSinginOptions());
    }

    private GoogleSignInAccount getSignInAccount() {
        return GoogleSignIn.getLastSignedInAccount(activity_);
    }

    /**
     * If the cached account already has the scopes, popups are attached to the GL view at once.
     * Otherwise silentSignIn runs asynchronously: success attaches popups, and failure opens login
     * only when needSignin is true.
     */
    private void signInSilently(boolean needSignin) {
        GoogleSignInOptions signInOption = getSinginOptions();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity_);
        if (GoogleSignIn.hasPermissions(account, signInOption.getScopeArray())) {
            // account にログイン情報が入っている
            Log.d(TAG, "Already signed in.");
            // Anchors games popups, such as unlock banners, to the GL surface view.
            Games.getGamesClient(activity_, account).setViewForPopups(sGLSurfaceView);
        } else {
            // ログイン情報を復元するため、${GoogleSignInClient}の silentSignIn() を呼ぶ
            Log.d(TAG, "Try the silent sign-in first.");
            getSignInClient().silentSignIn().addOnCompleteListener(
                    new OnCompleteListener<GoogleSignInAccount>(){
                        @Override
                        public void onComplete(Task<GoogleSignInAccount> task) {
                            if (task.isSuccessful()) {
                                // Success
                                Log.d(TAG, "Successful");
                                GoogleSignInAccount account = task.getResult();
                                // GamesClientの取得
                                Games.getGamesClient(activity_, account)
                                        .setViewForPopups(sGLSurfaceView);

                            } else {
                                // Failure
                                Log.d(TAG, "failed.");
                                if (needSignin) {
                                    login();
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following read in this process already sees the new value.
     */
    private void updateDeclinedAchievement(Boolean declined)
    {
        SharedPreferences sharedPref = activity_.getSharedPreferences(
                SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(SHARED_PREFERENCE_DECLINED_NAME, declined);
        editor.apply();

        Log.d(TAG, "update declined = " + declined);
    }
}
