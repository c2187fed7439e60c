// Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here. There is no GL thread:
// runOnGLThread queues the Runnable on the main looper, so it runs after the caller returns.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
