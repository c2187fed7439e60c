/*
 * Robolectric tests of JNI's static bridge calls. Each test starts an AppActivity first, then
 * checks the effects: JS scripts and analytics events in the log, SDK's static ad-code fields, the
 * latest Toast, the Vibrator shadow, and the exit status.
 */
package org.cocos2dx.javascript.util;

import static java.util.Arrays.asList;
import static org.cocos2dx.javascript.AppActivityTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.tendcloud.tenddata.TalkingDataGA;

import java.security.Permission;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JNITest {
    private AppActivity activity;

    @Before
    public void start() {
        // onCreate sets JNI.mVibrator and runs SDK.onCreate, so each test starts with both in
        // place.
        activity = Robolectric.setupActivity(AppActivity.class);
    }

    private static List<String> js() {
        return messages("Cocos2dxJavascriptJavaBridge");
    }

    @Test
    public void initSendsDeviceIdToJs() {
        JNI.init();

        // The channel and the device id are quoted as JS string arguments.
        assertEquals(Collections.singletonList("cc.youluSdk._jni_setUserInfo('youlu_tencent', '"
                + TalkingDataGA.getDeviceId(activity) + "')"), js());
    }

    @Test
    public void setAdCodeKeepsPreviousCodeOnEmptyMissingOrMalformed() {
        JNI.setAdCode("{\"videoAdCode\":\"v1\",\"interstitialAdCode\":\"i1\",\"bannerAdCode\":\"b1\"}");
        JNI.setAdCode("{\"videoAdCode\":\"v2\",\"interstitialAdCode\":\"\",\"bannerAdCode\":\"b2\"}");
        JNI.setAdCode("{\"videoAdCode\":\"v3\",\"interstitialAdCode\":\"i3\"}");
        JNI.setAdCode("{\"videoAdCode\":");

        // Trace: the first call sets v1, i1, b1. The second sets v2 and b2, and the empty
        // interstitial keeps i1. The third lacks bannerAdCode and changes nothing, not even v3.
        // The malformed fourth also changes nothing.
        assertEquals(asList("v2", "i1", "b2"), asList(SDK.RewardVideoAdCode, SDK.InterstitialAdCode, SDK.BannerAdCode));
    }

    @Test
    public void gameEventSendsFlatJsonAsParameters() {
        JNI.gameEvent("win", "{\"level\":3}");
        JNI.gameEvent("start", "");
        JNI.gameEvent("lose", "{level");

        List<String> analytics = messages("TalkingDataGA");
        // Only the last three entries are compared, because startup has already logged init and
        // setAccount under this tag. Empty or malformed JSON gives an empty map.
        assertEquals(asList("onEvent win {level=3}", "onEvent start {}", "onEvent lose {}"),
                analytics.subList(analytics.size() - 3, analytics.size()));
    }

    @Test
    public void showVideoAdReportsEscapedErrorAndToast() {
        JNI.showVideoAd("a'b\\c");

        // The quote and the backslash are escaped for the JS string literal, so a'b\c becomes
        // a\'b\\c, and the second argument is empty.
        assertEquals(Collections.singletonList("cc.youluSdk._jni_onVideoAdError('a\\'b\\\\c', '')"), js());
        assertEquals("视频组件未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoAdCallbacksReachJs() {
        JNI._jni_onVideoAdShow();
        JNI._jni_onVideoAdClose();
        JNI._jni_onVideoAdReward("p1");

        assertEquals(asList("cc.youluSdk._jni_onVideoAdShow()", "cc.youluSdk._jni_onVideoAdClose()",
                "cc.youluSdk._jni_onVideoAdReward('p1')"), js());
    }

    @Test
    public void vibrateVibrates() {
        JNI.vibrate();

        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void exitFinishesAndExitsWithZero() {
        // System.exit now throws a SecurityException that carries its status instead of ending the
        // JVM. checkPermission allows everything else, including removing this manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            JNI.exit();
            // Reached only if exit returns without calling System.exit.
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Normal exit behaviour comes back for any later tests.
            System.setSecurityManager(null);
        }
        // The activity was already finishing before exit was attempted.
        assertTrue(activity.isFinishing());
    }
}
