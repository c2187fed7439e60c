package org.cocos2dx.javascript;

import android.os.Bundle;
import android.os.Vibrator;

import org.cocos2dx.javascript.util.JNI;
import org.cocos2dx.javascript.util.SDK;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: starts the SDK before the game's scripts call JNI.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JNI.mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        SDK.onCreate(this);
    }

    // The back key asks the game's JS for its exit box, whose confirm calls JNI.exit.
    @Override
    public void onBackPressed() {
        JNI.showExitBox();
    }
}
