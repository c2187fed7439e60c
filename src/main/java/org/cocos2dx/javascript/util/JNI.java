/*
 * Connects the game's JavaScript to Android services through static methods that the script side
 * calls by name: analytics events, ad hooks, vibration, the exit dialog and app exit. Replies go
 * back through callJsScript, which adds the prefix "cc.youluSdk._jni_" and runs the call on the GL
 * thread, while Android UI work is posted to the UI thread. Every method that posts work reads
 * SDK.mainActivity, so SDK.onCreate must run first. Ad codes parsed here are stored in SDK's
 * static fields.
 */
package org.cocos2dx.javascript.util;

import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class JNI
{
    private static String TAG = "JNI";

    public static Vibrator mVibrator;

    public static void init() {
        Log.d(TAG, "JNI init");

        // The same device id that SDK.onCreate registers as the anonymous account is passed to the
        // script, together with the channel string.
        String token = TalkingDataGA.getDeviceId(SDK.mainActivity);
        callJsScript("setUserInfo('youlu_tencent', '" + escapeJs(token) + "')");
    }

    public static void setAdCode(final String adCode) {
        Log.d(TAG, "adCode => " + adCode);
        try {
            // All three keys must be present, because getString throws on a missing key before any
            // assignment runs. A partial object therefore leaves every SDK code unchanged.
            JSONObject data = new JSONObject(adCode);
            String videoCode = data.getString("videoAdCode");
            String interstitialCode = data.getString("interstitialAdCode");
            String bannerCode = data.getString("bannerAdCode");

            // An empty string keeps the code already stored, so the script can update just one ad
            // type by sending "" for the others.
            if (videoCode.length() > 0) SDK.RewardVideoAdCode = videoCode;
            if (interstitialCode.length() > 0) SDK.InterstitialAdCode = interstitialCode;
            if (bannerCode.length() > 0) SDK.BannerAdCode = bannerCode;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void vibrate() {
        // Vibrates for 100 ms, and mVibrator must be assigned before the first call.
        mVibrator.vibrate(100);
    }

    public static void showExitBox() {
        SDK.mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Evaluated directly instead of through callJsScript, so the target is
                // cc.showExitBox with no _jni_ prefix.
                Cocos2dxJavascriptJavaBridge.evalString("cc.showExitBox()");
            }
        });
    }

    public static void exit() {
        SDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // System.exit(0) after finish() ends the whole process instead of leaving it
                // running in the background.
                SDK.mainActivity.finish();
                System.exit(0);
            }
        });
    }

    public static void gameEvent(final String name, final String paramStr) {
        SDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "游戏事件 name:" + name + " => " + paramStr);
                Map params = new HashMap();
                // paramStr must not be null, while an empty string sends the event with no
                // parameters. For example, '{"level":3}' produces params {level=3}. Invalid JSON
                // fails in the constructor, so the event is still sent with an empty map.
                if(paramStr.length() > 0) {
                    try {
                        JSONObject data = new JSONObject(paramStr);
                        Iterator<String> keys = data.keys();

                        while(keys.hasNext()) {
                            String key = keys.next();
                            params.put(key, data.get(key));
                        }
                    }catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

                TalkingDataGA.onEvent(name, params);
            }
        });
    }

    public  static void preLoadVideoAd(final String point) {
        Log.d(TAG, "preLoadVideoAd => " + point);
        SDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void showVideoAd(final String point) {
        Log.d(TAG, "showVideoAd=> " + point);
        SDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Video ads are not available in this build: report an error to the game
                _jni_onVideoAdError(point, "");
                // The Toast must be created on the UI thread, which is why this runs inside
                // runOnUiThread.
                Toast.makeText(SDK.mainActivity, "视频组件未开放", Toast.LENGTH_LONG).show();
            }
        });
    }

    public static  void _jni_onVideoAdError(final String point, final String error) {
                // For example, point "a'b" produces onVideoAdError('a\'b', '').
                callJsScript("onVideoAdError('" + escapeJs(point) + "', '" + escapeJs(error) + "')");
    }

    public static void _jni_onVideoAdShow() {
                callJsScript("onVideoAdShow()");
    }

    public static void _jni_onVideoAdClose() {
                callJsScript("onVideoAdClose()");
    }

    public static void _jni_onVideoAdReward(final String point) {
                callJsScript("onVideoAdReward('" + escapeJs(point) + "')");
    }

    public static void preLoadInterstitialAd(final String point) {
        Log.d(TAG, "preLoadInterstitialAd => " + point);
        SDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void showInterstitialAd(final String point) {
        Log.d(TAG, "showInterstitialAd => " + point);
        SDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void preLoadBannerAd(final String point) {
    }

    public static void showBannerAd(final String point) {
        Log.d(TAG, "showBannerAd => " + point);
        SDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    // 隐藏banner广告
    public static void hideBannerAd(final String point) {
        Log.d(TAG, "hideBannerAd => " + point);
        SDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    public static void reportPlayerInfo(final String userInfo) {
        SDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(final String value) {
        if (value == null) return null;
        // Backslashes are escaped first so that the backslashes added for quotes are not doubled.
        // For example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    // Calls cc.youluSdk._jni_<js> on the GL thread
    private static void callJsScript(final String js) {
        SDK.mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // For example, "onVideoAdShow()" runs as cc.youluSdk._jni_onVideoAdShow(). Running
                // on the GL thread lets the UI-thread callbacks above call this.
                Cocos2dxJavascriptJavaBridge.evalString("cc.youluSdk._jni_" + js);
            }
        });
    }

}
