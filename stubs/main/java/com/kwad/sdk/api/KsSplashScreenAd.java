/*
 * Plain stand-in for the Kuaishou ad SDK's splash ad (see KsAdSDK): "AD" on one solid colour,
 * starting when attached to a window and ending 5 s later unless detached by then.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsSplashScreenAd {

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable end = new Runnable() {
            @Override
            public void run() { listener.onAdShowEnd(); }
        };
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextSize(48);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFFC107);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
                handler.postDelayed(end, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) { handler.removeCallbacks(end); }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { listener.onAdClicked(); }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
