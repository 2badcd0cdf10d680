// Stand-in of the vivo ad SDK: what every stand-in ad shares (answers posted to the main thread, the placeholder, no fill).
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;

public final class StandIn {

    /** Set by a test to have every ad load fail as with no fill. */
    public static boolean noFill = false;

    private StandIn() {}

    /** Posts an SDK answer to the main thread, later than the call. */
    public static void post(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** Loads an ad: it fails with no fill or with no position id, else it is ready. */
    public static void load(String positionId, Consumer<VivoAdError> failed, Runnable ready) {
        post(() -> {
            if (noFill) {
                failed.accept(new VivoAdError(40218, "no ad fill"));
            } else if (positionId == null || positionId.isEmpty()) {
                failed.accept(new VivoAdError(40201, "empty position id"));
            } else {
                ready.run();
            }
        }, 0);
    }

    /** Makes the view a solid block of one colour with the word "AD"; a size of 0 is left to the layout. */
    public static <V extends TextView> V placeholder(V view, int color, int widthDp, int heightDp) {
        float density = view.getResources().getDisplayMetrics().density;
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        if (widthDp > 0) {
            view.setWidth((int) (widthDp * density));
        }
        if (heightDp > 0) {
            view.setHeight((int) (heightDp * density));
        }
        return view;
    }

    public static TextView placeholder(Context context, int color, int widthDp, int heightDp) {
        return placeholder(new TextView(context), color, widthDp, heightDp);
    }
}
