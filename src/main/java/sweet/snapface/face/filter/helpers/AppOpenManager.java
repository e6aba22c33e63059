/*
 * Keeps at most one loaded app-open ad and shows it on the next activity start. fetchAd loads an
 * ad unless one is already loading or held. showAdIfAvailable takes the held ad, clears the field
 * so each ad is shown at most once, and shows it; dismissing the ad starts the next load. With no
 * ad held, an activity start only requests one, so the app's first start shows nothing. All state
 * lives in this instance, which the constructor registers.
 */
package sweet.snapface.face.filter.helpers;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import sweet.snapface.face.filter.Application;

/**
 * Registers itself for the app's activity lifecycle. When an activity of the app comes to the
 * foreground, it shows a loaded app-open ad, or loads one for the next time.
 */
public class AppOpenManager implements android.app.Application.ActivityLifecycleCallbacks {
    private final Application application;
    private AppOpenAd appOpenAd;
    /**
     * Stops a second request while one is still pending; either load callback clears it.
     */
    private boolean isLoading;
    private boolean isShowingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void fetchAd() {
        if (isLoading || appOpenAd != null) {
            return;
        }
        isLoading = true;
        AppOpenAd.load(application, AdConstant.APP_OPEN_AD_ID, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only clears the flag, so the next activity start tries
                        // again.
                        isLoading = false;
                    }
                });
    }

    private void showAdIfAvailable(Activity activity) {
        // While an ad is on screen, or when none is held, a start only asks for a load.
        if (isShowingAd || appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        });
        AppOpenAd ad = appOpenAd;
        // Cleared before show, so a start while the ad is up finds no ad and cannot show the same
        // one twice.
        appOpenAd = null;
        ad.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        showAdIfAvailable(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
