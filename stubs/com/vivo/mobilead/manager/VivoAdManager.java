// Stand-in of the vivo ad SDK: the ad manager; init answers success, or failure on an empty media id.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        StandIn.post(() -> {
            String mediaId = config.getMediaId();
            if (mediaId == null || mediaId.isEmpty()) {
                callback.failed(new VivoAdError(40101, "empty media id"));
            } else {
                callback.suceess();
            }
        }, 0);
    }
}
