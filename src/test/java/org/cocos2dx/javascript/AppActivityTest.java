/*
 * Robolectric tests that start AppActivity and check its effects through the log: SDK.mainActivity
 * points at the activity, analytics init and the device-id account are logged, and the back key
 * produces one JS call. The messages helper is also used by JNITest, so both suites read results
 * the same way.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.util.SDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    // The messages logged under tag, after the main looper has run what was queued on it.
    public static List<String> messages(String tag) {
        // runOnGLThread posts its Runnable to the main looper, so queued JS calls reach the log
        // only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void startStartsSdkAndAnalyticsWithDeviceIdAccount() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);

        assertSame(activity, SDK.mainActivity);
        List<String> analytics = messages("TalkingDataGA");
        assertTrue(analytics.contains("init appId=YOUR_TALKINGDATA_APP_ID channel=youlu_tencent"));
        // getDeviceId keeps its id in SharedPreferences, so calling it again here returns the same
        // id that was set as the account.
        assertTrue(analytics.contains("setAccount " + TalkingDataGA.getDeviceId(activity)));
        assertTrue(messages("SDK").contains("init ok"));
    }

    @Test
    public void backKeyShowsExitBox() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);

        // The down and up pair together make one back press, so exactly one script is expected
        // below.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertEquals(Collections.singletonList("cc.showExitBox()"), messages("Cocos2dxJavascriptJavaBridge"));
    }
}
