/*
 * Starts the app from its manifest under Robolectric and replays script events from a file. The
 * file is named by the system property events and holds one JSON event per line. After each event
 * it runs the main looper for one second and prints the view tree, any showing dialog, the last
 * permission request and whether the activity is finishing.
 */
package com.zalrarel.vivoly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrarel.jsni.Jsni;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command: Android starts the app from the manifest, then this plays the script's part,
 * sending each line of the file named by -Devents and printing what it did.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is taken from the manifest's launch intent rather than named here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + app.getClass().getName() + " and " + launcher.getName());
        Jsni.getInstance().setJsniInterface(msg -> System.out.println("  to script: " + msg));
        // If the events property is unset, Paths.get receives null and the run fails here.
        for (String event : Files.readAllLines(Paths.get(System.getProperty("events")))) {
            System.out.println("event " + event);
            Jsni.native2JavaEvent(event);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(activity.findViewById(android.R.id.content), "  ");
            // The latest dialog may be one shown earlier, so it is printed only while it is
            // showing.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
            }
            // This is the last request so far, so it is printed again after each later event.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                System.out.println("  permissions requested: " + String.join(", ", request.requestedPermissions));
            }
            System.out.println("  finishing: " + activity.isFinishing());
        }
    }

    /**
     * Prints one line per view, with its class name, size and any TextView text. Children are
     * indented two more spaces, depth first.
     */
    private static void print(View view, String indent) {
        String word = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + word);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
