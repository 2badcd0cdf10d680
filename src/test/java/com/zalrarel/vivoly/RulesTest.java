/*
 * Checks the edge rules the jobs rely on: the cap on the splash bid, which permission results open
 * a dialog, reward video loading and failure, reward with no ad module, and how analytics events
 * copy their values. A Robolectric shadow of MobclickAgent records each event map. The map is
 * copied so that the record cannot change afterwards.
 */
package com.zalrarel.vivoly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.zalrarel.jsni.Jsni;
import com.zalrarel.umeng.UMeng;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends AppTest {

    /** Keeps what the analytics SDK is asked to send. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static and shared across tests, so the test using it clears it first.
         */
        static final List<Map<String, String>> sent = new ArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String eventId, Map<String, String> map) {
            // A copy, so later changes to the caller's map do not alter what was recorded.
            sent.add(new HashMap<>(map));
        }
    }

    @Test
    public void splashBiddingCapsTheWinAtOneAndReportsALossOnANegativePrice() {
        // Bid price 5 is reported as a win of 1.
        UnifiedVivoSplashAd.price = 5;
        agreed();
        assertEquals(Integer.valueOf(1), UnifiedVivoSplashAd.winPrice);
        // A negative price leads the next splash show to report the loss array {1, 0}.
        UnifiedVivoSplashAd.price = -1;
        ((VivoLianYun) Jsni.pad).showSplashAd();
        idle();
        assertArrayEquals(new int[]{1, 0}, UnifiedVivoSplashAd.loss);
    }

    @Test
    public void permissionResultsOtherThanADenialShowNothing() {
        // Both permissions are granted before consent, so the setup finds them and sets
        // permissionOK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        agreed();
        assertTrue(Jsni.jsni.permissionOK);
        Jsni.jsni.permissionOK = false;
        // A grant with request code 0xC9 and a denial under another code must both open no dialog.
        activity.onRequestPermissionsResult(0xC9, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rewardVideoLoadsWhenNoneIsCachedAndReportsFailures() {
        launch();
        // Sent without idling; the next send idles the looper for both events.
        Jsni.native2JavaEvent("{\"name\":\"agreePrivacy\",\"data\":{}}");
        send("showvideoAD");
        assertEquals(Collections.singletonList("playADSuccess"), messages);

        messages.clear();
        StandIn.noFill = true;
        send("showvideoAD");
        // One ad is still loaded from before noFill, so this show succeeds; the next show finds
        // nothing to load and fails.
        assertEquals(Collections.singletonList("playADSuccess"), messages);
        send("showvideoAD");
        assertEquals(Arrays.asList("playADSuccess", "playADFailed"), messages);
    }

    @Test
    public void withoutAnAdModuleTheRewardSucceedsAtOnce() {
        launch();
        Jsni.setPad(null, "bai");
        // No idle is needed: with no ad module the success message is sent within the call.
        Jsni.native2JavaEvent("{\"name\":\"showvideoAD\",\"data\":{}}");
        assertEquals(Collections.singletonList("playADSuccess"), messages);
    }

    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void analyticsEventsSendTheCopiedValuesAndNeedAnActivity() throws Exception {
        ShadowMobclickAgent.sent.clear();
        Field field = UMeng.class.getDeclaredField("activity");
        field.setAccessible(true);
        // Clears UMeng's static activity so the event has no activity to send with.
        field.set(null, null);
        UMeng.umevent("level", new JSONObject("{\"n\":1}"));
        assertTrue(ShadowMobclickAgent.sent.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("UMeng").stream().anyMatch(l -> l.msg.contains("activity is null")));

        new UMeng(launch(), "test");
        // getString throws for "bad", to see what happens to the keys around it.
        JSONObject params = new JSONObject("{\"n\":1,\"bad\":2,\"later\":3}") {
            @Override
            public String getString(String name) throws JSONException {
                if (name.equals("bad")) {
                    throw new JSONException("bad value");
                }
                return super.getString(name);
            }
        };
        UMeng.umevent("level", params);
        // Only n arrives, as the string "1": "bad" fails and "later" is lost too, so copying ends
        // at the first failing value.
        assertEquals(Collections.singletonList(Collections.singletonMap("n", "1")), ShadowMobclickAgent.sent);
    }
}
