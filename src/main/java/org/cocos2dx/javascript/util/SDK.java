/*
 * Holds the activity and ad unit codes that JNI shares, and starts TalkingData analytics with a
 * fixed channel. onCreate must run before any JNI method because they dereference mainActivity.
 */
package org.cocos2dx.javascript.util;

import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.javascript.AppActivity;

public class SDK {
    private static String TAG = "SDK";
    public static AppActivity mainActivity;
    public static final String CHANNEL="youlu_tencent";

    /**
     * These stay empty until JNI.setAdCode stores non-empty values.
     */
    public static String RewardVideoAdCode = "";
    public static String InterstitialAdCode = "";
    public static String BannerAdCode = "";


    public static void onCreate(AppActivity _activity) {
        mainActivity = _activity;
        TalkingDataGA.init(mainActivity, "YOUR_TALKINGDATA_APP_ID", CHANNEL);

        // Uses the device id as an anonymous account, so no login is needed.
        TDGAAccount.setAccount(TalkingDataGA.getDeviceId(mainActivity)).setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        Log.d(TAG, "init ok");
    }

}
