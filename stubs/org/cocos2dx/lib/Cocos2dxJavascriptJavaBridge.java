// Stand-in for the Cocos2d-x engine's JS runtime: evalString writes the script it is given to the
// log, so that a run shows what the game's JS would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
