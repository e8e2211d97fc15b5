/* Plain stand-in for the Kuaishou ad SDK's loader: see KsAdSDK. */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

public class KsLoadManager {

    /**
     * Ignores the scene and never reports onError or onRequestResult, which the SDK's loader can.
     */
    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() { listener.onSplashScreenAdLoad(new KsSplashScreenAd()); }
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
