/*
 * Builds a fullscreen settings screen that can show an adaptive banner ad and links four menu rows
 * and a back button to their actions. All the work happens in onCreate. It sets the window flag,
 * inflates the layout and adds the banner when the ad switch is on. It then looks up each row and
 * attaches a click listener. Two rows open other activities in this app, one shares a store link
 * for this package as plain text, and one opens the store page through a market URI.
 */
package sweet.snapface.face.filter.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import sweet.snapface.face.filter.R;
import sweet.snapface.face.filter.helpers.AdConstant;

public class SettingsActivity extends AppCompatActivity {

    /**
     * These rows are assigned in onCreate after setContentView and stay null before that.
     */
    public LinearLayout lout_my_creation, lout_rate, lout_share, lout_privacy_policy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        FrameLayout bannerContainer = findViewById(R.id.ad_layout_banner);
        // When the ad switch is off, the banner container stays empty. Otherwise the AdView is
        // created in code and sized as an inline adaptive banner 320 dp wide for the current
        // orientation.
        if (AdConstant.BANNER_ACTIVE) {

            AdRequest.Builder adRequestBuilder;
            AdView adView;

            adView = new AdView(this);
            adView.setAdUnitId(AdConstant.BANNER_AD_ID);
            adView.setAdSize(AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getApplicationContext(), 320));

            adRequestBuilder = new AdRequest.Builder();

            adView.loadAd(adRequestBuilder.build());
            bannerContainer.addView(adView);
        }

        lout_my_creation = findViewById(R.id.lout_my_creation);
        lout_share = findViewById(R.id.lout_share);
        lout_rate = findViewById(R.id.lout_rate);
        lout_privacy_policy = findViewById(R.id.lout_privacy_policy);
        lout_my_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MyGalleryActivity.class));
            }
        });

        lout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The shared text is built from getPackageName, so it follows whatever package the
                // app is installed under.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });

        lout_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // On a device with no app that handles market URIs, this call throws
                // ActivityNotFoundException. It is caught here and reported with a long toast
                // instead of ending the activity.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        lout_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Privacyctivity.class));
            }
        });

        RelativeLayout lout_back = findViewById(R.id.lout_back);
        lout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing closes settings and returns to the activity that started it.
                finish();
            }
        });

    }


}
