package com.zalrarel.vivoly;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zalrarel.jsni.Jsni;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as Android joins it: the application from the manifest, the launcher activity, and the
 * script side sending events and taking messages back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final List<String> messages = new ArrayList<>();
    protected MainActivity activity;

    @After
    public void cleanState() throws ReflectiveOperationException {
        Jsni.jsni = null;
        Jsni.pad = null;
        StandIn.noFill = false;
        VivoUnionSDK.privacyAgreed = false;
        UnifiedVivoSplashAd.price = 0;
        UnifiedVivoSplashAd.winPrice = null;
        UnifiedVivoSplashAd.loss = null;
        // the analytics SDK inits once a process: start the next test's app as a new process
        UMConfigure.isInit = false;
        // The flag is private, so it is reset through reflection.
        Field preInit = UMConfigure.class.getDeclaredField("preInitComplete");
        preInit.setAccessible(true);
        preInit.set(null, false);
    }

    /** Starts the launcher activity and hands in the script's interface. */
    protected MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, as a real launch would.
        activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Set after launch, so messages only holds what the script is sent from here on.
        Jsni.getInstance().setJsniInterface(messages::add);
        return activity;
    }

    /** Launches and agrees to privacy, so that the activity setup has run. */
    protected MainActivity agreed() {
        launch();
        send("agreePrivacy");
        return activity;
    }

    protected static void send(String name) {
        // The name goes into the JSON without escaping, so it must hold no quote or backslash.
        Jsni.native2JavaEvent("{\"name\":\"" + name + "\",\"data\":{}}");
        // Events are posted to the UI thread and do nothing until the main looper runs.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until another thread's answer has arrived, for up to the given seconds. */
    public static void waitOnMain(BooleanSupplier arrived, int seconds) throws InterruptedException {
        // Polls every 20 ms, so 10 seconds gives up to 500 tries. On timeout it returns quietly,
        // and the caller's assertion fails instead.
        for (int i = 0; i < seconds * 50 && !arrived.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    protected static void advance(int seconds) {
        // Moves the looper clock forward, so delayed posts due in that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The holders that the activity setup adds: banner, splash, native express, then the float icon. */
    protected ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    protected ViewGroup holder(int index) {
        // Only indexes 0 to 2 are ViewGroups. The float icon at 3 is a TextView, so holder(3)
        // throws ClassCastException.
        return (ViewGroup) content().getChildAt(index);
    }
}
