package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity. The engine's Cocos2dxActivity and its GL view are not part of this
 * project, so this only joins AchievementManager and AdvertisingVideo to the activity's life.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdvertisingVideo.getInstance().setActivity(this);
        AchievementManager.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AchievementManager.getInstance().onResume();
        AdvertisingVideo.getInstance().onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AchievementManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
