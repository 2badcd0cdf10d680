/*
 * Runs each app job end to end under Robolectric. The steps are launching MainActivity, sending
 * script events through Jsni and idling or advancing the main looper, so that posted and delayed
 * work runs. The tests then check Jsni's static state, the holders under the content view,
 * dialogs, permission requests and log lines. AppTest resets the shared static state after each
 * test.
 */
package com.zalrarel.vivoly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixlelor.LLab;
import com.ixlelor.TestServer;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zalrarel.jsni.Jsni;
import com.zalrarel.umeng.UMeng;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** One test for each job in the app's job list, through the app as it is joined. */
public class JobsTest extends AppTest {

    /**
     * True if any log line under the tag has exactly this message.
     */
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void appStartFetchesTheConfigAndWaitsForConsent() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VivoLyApplication);
        // Before any activity or consent, no ad module is set and the union SDK has not been told
        // of consent.
        idle();
        assertNull(Jsni.pad);
        assertFalse(VivoUnionSDK.privacyAgreed);
        // "suceess" is the spelling the init callback logs; it must not appear before consent.
        assertFalse(logged("SDKInit", "suceess"));
        // the config fetch has no server to reach here, so its answer comes back empty
        waitOnMain(() -> logged("Jsni", "get llab json object return null."), 5);
        assertTrue(logged("Jsni", "get llab json object return null."));
        assertNull(Jsni.jsni.cfg);
    }

    @Test
    public void remoteConfigReachesJsniAndAFailedFetchKeepsIt() throws Exception {
        try (TestServer server = new TestServer(200, "{\"ad\":true}")) {
            // Jsni's handler is private, so it is read by reflection to feed LLab's answer
            // straight to it.
            Field field = Jsni.class.getDeclaredField("handler");
            field.setAccessible(true);
            Handler handler = (Handler) field.get(Jsni.getInstance());
            LLab.httpGetJsonSync(server.url(), handler);
            waitOnMain(() -> Jsni.jsni.cfg != null, 5);
            JSONObject cfg = Jsni.jsni.cfg;
            assertTrue(cfg.getBoolean("ad"));
            // A later message with a null obj stands for a failed fetch, and the config from
            // before must stay.
            handler.obtainMessage(LLab.llabMsgWhat, null).sendToTarget();
            idle();
            assertEquals(cfg, Jsni.jsni.cfg);
        }
    }

    @Test
    public void scriptEventsRunOnTheMainActivity() throws Exception {
        launch();
        // The event is sent from another thread and only posted to the main looper.
        Thread script = new Thread(() -> Jsni.native2JavaEvent("{\"name\":\"exitApp\",\"data\":{}}"));
        script.start();
        script.join();
        // Not finishing yet, because the posted work runs only when the looper idles on the next
        // lines.
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyConsentStartsVivoAndSetsUpTheActivity() {
        agreed();
        assertTrue(Jsni.pad instanceof VivoLianYun);
        assertEquals(VivoLianYun.appId, VivoUnionSDK.appId);
        assertTrue(VivoUnionSDK.passPrivacy && VivoUnionSDK.privacyAgreed);
        assertTrue(logged("SDKInit", "suceess"));
        assertEquals("vivoLy", UMConfigure.sChannel);
        assertTrue(activity.getSharedPreferences("LRegisted", Context.MODE_PRIVATE).getBoolean("registed", false));
        // Four holders: banner, splash, native express, then the float icon.
        assertEquals(4, content().getChildCount());
        TextView splash = (TextView) holder(1).getChildAt(0);
        assertEquals("AD", splash.getText().toString());
        // With UnifiedVivoSplashAd.price at its reset value 0, the win price reported is 0.
        assertEquals(Integer.valueOf(0), UnifiedVivoSplashAd.winPrice);
        assertTrue(content().getChildAt(3) instanceof TextView);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0xC9, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric grants neither permission by default, so permissionOK stays false.
        assertFalse(Jsni.jsni.permissionOK);
    }

    @Test
    public void bannerShowsOnceAtTheBottomAndCloses() {
        agreed();
        send("showBanner");
        // The second show must not add a second banner.
        send("showBanner");
        assertEquals(1, holder(0).getChildCount());
        View banner = holder(0).getChildAt(0);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        send("closeBanner");
        // Sixty seconds covers any delayed removal after the close.
        advance(60);
        assertEquals(0, holder(0).getChildCount());
    }

    @Test
    public void interstitialLoadsAndShows() {
        agreed();
        // Six seconds let the interstitials load before they are shown.
        advance(6);
        int views = content().getChildCount();
        send("showChaPing");
        assertEquals(views + 1, content().getChildCount());
        advance(6);
        send("showChaPingShiPin");
        // After the video interstitial the count is again one above the start.
        assertEquals(views + 1, content().getChildCount());
    }

    @Test
    public void rewardVideoSendsSuccessAndPreloadsTheNext() {
        agreed();
        send("showvideoAD");
        // The second show succeeds too, so another ad has been loaded after the first one played.
        send("showvideoAD");
        assertEquals(Arrays.asList("playADSuccess", "playADSuccess"), messages);
    }

    @Test
    public void exitAppAndBackKeyLeaveThroughTheExitPrompt() {
        agreed();
        activity.onBackPressed();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps the app; only the positive button finishes it.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionsAskAgainOrRemindAfterTenSeconds() throws Exception {
        agreed();
        activity.onRequestPermissionsResult(0xC9, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要基础权限", shadowOf(dialog).getTitle().toString());
        // READ_PHONE_STATE is granted before the retry, so only WRITE_EXTERNAL_STORAGE is asked
        // for again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Declining shows a new reminder dialog; the wait allows up to 12 s for one due after ten.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        waitOnMain(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog, 12);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }

    @Test
    public void eventsWithoutNameOrDataAndIgnoredNamesDoNothing() {
        launch();
        // An event without data, and one without a name, must both be ignored.
        Jsni.native2JavaEvent("{\"name\":\"exitApp\"}");
        Jsni.native2JavaEvent("{\"data\":{}}");
        for (String name : new String[]{"zhendong", "iconAD", "moreGameBanner", "moreGame9", "unknown"}) {
            send(name);
        }
        assertFalse(activity.isFinishing());
        // No holders, because privacy was never agreed, so the activity setup has not run.
        assertEquals(0, content().getChildCount());
        // With no ad module and no script interface, the reward event reaches no one and no
        // message is recorded.
        Jsni.setPad(null, "bai");
        Jsni.getInstance().setJsniInterface(null);
        send("showvideoAD");
        assertTrue(messages.isEmpty());
    }

    @Test
    public void analyticsStartsAndGivesDeviceInfo() {
        launch();
        new UMeng(activity, "test");
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("test", UMConfigure.sChannel);
        // A null context gives an array of two nulls.
        assertArrayEquals(new String[2], UMeng.getTestDeviceInfo(null));
    }

    @Test
    public void splashScreensFinishAfterTheirAd() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException unless the activity is declared in the
        // manifest.
        app.getPackageManager().getActivityInfo(new ComponentName(app, SplashDetailsPortraitActivity.class), 0);
        app.getPackageManager().getActivityInfo(new ComponentName(app, SplashDetailsLandscapeActivity.class), 0);
        ActivityController<SplashDetailsPortraitActivity> portrait =
                Robolectric.buildActivity(SplashDetailsPortraitActivity.class).setup();
        idle();
        // Back does not end the portrait splash.
        portrait.get().onBackPressed();
        assertFalse(portrait.get().isFinishing());
        // The portrait splash finishes on its resume after a pause.
        portrait.pause().resume();
        assertTrue(portrait.get().isFinishing());

        ActivityController<SplashDetailsLandscapeActivity> landscape =
                Robolectric.buildActivity(SplashDetailsLandscapeActivity.class).setup();
        idle();
        landscape.pause().resume();
        // The landscape splash ignores the resume and finishes after its ad's 5 s.
        assertFalse(landscape.get().isFinishing());
        advance(5);
        assertTrue(landscape.get().isFinishing());

        // With no ad to fill, the splash activity finishes as soon as the looper idles.
        StandIn.noFill = true;
        SplashDetailsPortraitActivity noAd = Robolectric.buildActivity(SplashDetailsPortraitActivity.class).setup().get();
        idle();
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void otherAdapterCallsShowAndHideTheirAds() {
        agreed();
        VivoLianYun pad = (VivoLianYun) Jsni.pad;
        // A tap on the splash placeholder removes it from holder 1.
        holder(1).getChildAt(0).performClick();
        assertEquals(0, holder(1).getChildCount());
        pad.showSplashAd();
        idle();
        assertEquals(1, holder(1).getChildCount());
        advance(5);
        assertEquals(0, holder(1).getChildCount());

        pad.hideIconAd();
        // Hiding the float icon removes it from the content view, leaving three holders.
        assertEquals(3, content().getChildCount());
        pad.showNativeExpressAd();
        idle();
        assertEquals(1, holder(2).getChildCount());
        pad.hideNativeExpressAd();
        assertEquals(0, holder(2).getChildCount());

        send("showBanner");
        pad.hideBannerAd();
        assertEquals(0, holder(0).getChildCount());
    }
}
