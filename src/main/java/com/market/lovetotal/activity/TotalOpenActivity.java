/*
 * Splash screen that tries to show a full-screen splash ad and then moves on to
 * TotalHomePageActivity. onCreate stores three config values, sets the agreement flag from the
 * stored version and requests the ad. A load error shows the static image and jumps home after
 * three seconds through the Handler. A loaded ad is attached to splashContainer, and a show error,
 * the end of the ad or a skip each go home at once. The adClicked flag is set by an ad click and
 * also on onStop, and it makes onResume go home when the user returns.
 */
package com.market.lovetotal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.market.lovetotal.R;
import com.market.lovetotal.TotalHomePageActivity;

import unnamed.AppConfig;
import unnamed.AppKeys;
import unnamed.PrefsManager;
import unnamed.TokenGenerator;

public class TotalOpenActivity extends AppCompatActivity {
    private ImageView splashImage;
    private FrameLayout splashContainer;
    /**
     * Set when the ad is clicked or the activity stops. Once it is true, the next onResume leaves
     * for the home screen.
     */
    private boolean adClicked = false;
    /**
     * Bound to the looper of the thread that constructs the activity. It carries only the delayed
     * home jump, which onDestroy removes.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_total);
        initViews();
        setupAnalytics();
        updateAgreementFlag();
        loadSplashAd();
    }

    private void showSplashAd(KsSplashScreenAd splashScreenAd) {
        // The listener's callbacks drive navigation. The returned view still has to be added to
        // splashContainer below.
        View splashView = splashScreenAd.getView(TotalOpenActivity.this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String msg) {
                goToHome();
            }

            @Override
            public void onAdShowStart() {
                // The static image is hidden once the ad starts showing.
                splashImage.setVisibility(View.GONE);
            }

            @Override
            public void onAdShowEnd() {
                goToHome();
            }

            @Override
            public void onSkippedAd() {
                // 广告被跳过
                goToHome();
            }

            @Override
            public void onAdClicked() {
                // 广告被点击，返回本页时跳转首页
                adClicked = true;
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }
        });
        // The view is attached only while the activity is not finishing, and it replaces anything
        // already in the container.
        if (!isFinishing()) {
            splashContainer.removeAllViews();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            splashContainer.addView(splashView);
        }
    }

    private void jumpToHomeDelayed() {
        // Used only when loading fails. The 3000 ms delay keeps the static image on screen before
        // the home activity starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(TotalOpenActivity.this, TotalHomePageActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    /**
     * Starts the home activity, then removes the ad view and restores the static image before
     * finishing. The ad callbacks and onResume all lead here.
     */
    private void goToHome() {
        Intent intent = new Intent(TotalOpenActivity.this, TotalHomePageActivity.class);
        startActivity(intent);
        splashContainer.removeAllViews();
        splashImage.setVisibility(View.VISIBLE);
        finish();
    }

    // 加载开屏广告
    private void loadSplashAd() {
        KsScene scene = new KsScene.Builder(0L) // 开屏广告位 ID
                .needShowMiniWindow(false)
                .build();
        // 请求开屏广告
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // On a load failure the ad container is hidden and the static image is used,
                // followed by the delayed jump.
                splashContainer.setVisibility(View.GONE);
                splashImage.setVisibility(View.VISIBLE);
                jumpToHomeDelayed();
            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
                // The container is made visible before the ad view is attached to it.
                splashContainer.setVisibility(View.VISIBLE);
                // 开屏广告加载成功
                showSplashAd(splashScreenAd);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }

    private void setupAnalytics() {
        // Stores three fixed string values under config keys. This runs before the ad is
        // requested.
        AppConfig.set(AppKeys.KEY_CONFIG_1, "10");
        AppConfig.set(AppKeys.KEY_CONFIG_2, "24");
        AppConfig.set(AppKeys.KEY_CONFIG_3, "12");
    }

    // 判断版本
    private void updateAgreementFlag() {
        String storedVersion = PrefsManager.getInstance().getString(AppKeys.KEY_STORED_VERSION, "");
        // An empty or null stored version sets the flag true. equals is called on the literal, so
        // a null value does not throw before the null test.
        if ("".equals(storedVersion) || storedVersion == null) {
            PrefsManager.getInstance().saveBoolean(AppKeys.KEY_AGREEMENT_FLAG, true);
        } else if (TokenGenerator.parseVersion(storedVersion) >= 1) {
            PrefsManager.getInstance().saveBoolean(AppKeys.KEY_AGREEMENT_FLAG, true);
        } else {
            PrefsManager.getInstance().saveBoolean(AppKeys.KEY_AGREEMENT_FLAG, false);
        }
    }

    private void initViews() {
        splashContainer = findViewById(R.id.fl_splash);
        splashImage = findViewById(R.id.iv_splash);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning after an ad click, or after any stop, leaves for the home screen.
        if (adClicked) {
            goToHome();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop sets the flag. For example, leaving for another app and coming back also goes
        // home on resume.
        if (!adClicked) {
            adClicked = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed jump, so it cannot start the home screen after this activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
