/* Plain stand-in for the ad SDK's splash ad: it ends 5 s after it is attached, unless detached. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class KsSplashScreenAd {

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final Runnable end = new Runnable() {
            @Override
            public void run() { listener.onAdShowEnd(); }
        };
        // A plain text view with no skip button, so onSkippedAd, onAdShowError and the
        // download-tip callbacks are never called, unlike the SDK's ad view.
        final TextView view = new TextView(context);
        view.setText("AD");
        view.setBackgroundColor(0xFFFFC107);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
                view.postDelayed(end, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) { view.removeCallbacks(end); }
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
