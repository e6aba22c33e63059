/*
 * Shows a fullscreen splash, loads an interstitial ad and moves on to the main screen as soon as
 * that load either succeeds or fails. With a network connection, onCreate first posts the package
 * name to a server through a fresh Volley queue, and both the success and the error callbacks call
 * loadAd. Without a connection, onCreate calls loadAd directly. The ads flag lets next run at most
 * once, even though loadAd can run again later. A loaded ad is kept in the static mInterstitialAd,
 * which is cleared when the ad is shown or fails to show and reloaded after it is dismissed.
 */
package sweet.snapface.face.filter.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.galbevia.commonnhelper.CommonHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import sweet.snapface.face.filter.R;
import sweet.snapface.face.filter.helpers.AdConstant;

@SuppressLint("CustomSplashScreen")
public class StartingSplashActivity extends Activity {

    /**
     * The field is static so the loaded ad outlives this activity, which finishes right after the
     * first load result. A null value means no ad is ready.
     */
    public static InterstitialAd mInterstitialAd;

    /**
     * This flag is false until the first load result arrives, then turns true and stays true.
     * Because of that, later reloads never start the main screen again.
     */
    public boolean ads;

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AdConstant.INTER_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error
                        if (!ads) {
                            ads = true;
                            next();
                        }
                        // After a failed load the field is set to null, so a caller checking it
                        // sees that no ad is available.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        if (!ads) {
                            ads = true;
                            next();
                        }
                        Log.i("a1", "onAdLoaded");

                        // This callback reaches back into this activity through loadAd, so
                        // dismissing the ad later starts a new load from this instance.
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        if (AdConstant.INTER_ACTIVE) {
                                            // Reloading after a dismissal refills mInterstitialAd.
                                            // Since ads is already true, the result of that reload
                                            // does not call next again.
                                            loadAd();
                                        }
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });

                    }

                });

    }

    /**
     * Finishing the splash removes it from the back stack, so pressing back from the main screen
     * does not return here.
     */
    public void next() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // An offline device skips the server call and goes straight to loading the ad, so the
        // splash still advances.
        if(CommonHelper.isNetworkConnected(this)) {

            BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());
            Context context = getApplicationContext();
            File cacheDir = new File(context.getCacheDir(), "volley");
            Cache cache = new DiskBasedCache(cacheDir);
            // A new queue with a disk cache under cacheDir/volley is built on each launch. start()
            // begins its dispatching, and the answer or the error stops it again.
            RequestQueue requestQueue = new RequestQueue(cache, basicNetwork);
            requestQueue.start();

            // Both outcomes of the request lead to the same step: the queue is stopped and the ad
            // load begins. A failed request therefore does not keep the splash from advancing.
            Request request = new StringRequest(Request.Method.POST, "http://app-server.example:3010/app",
                    response -> {
                        requestQueue.stop();
                        loadAd();
                    },
                    volleyError -> {
                        requestQueue.stop();
                        loadAd();
                    }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("package", "sweet.snapface.face.filter");
                    return params;
                }
            };
            requestQueue.add(request);
        }else{
            loadAd();
        }


    }
}
