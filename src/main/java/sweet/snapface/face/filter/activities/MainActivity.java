/*
 * Home screen whose camera, gallery and settings buttons all share MainActivityClickListener,
 * which calls back into the two permission checks here before starting the next screen. On
 * creation it goes full screen, shows the splash screen's interstitial if one loaded, and builds
 * an AppOpenManager for the application. Pressing back opens one of three dialogs whose buttons
 * also route to MainActivityClickListener, so the public dialog field must hold the rating dialog
 * when its later button is tapped.
 */
package sweet.snapface.face.filter.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galbevia.commonnhelper.CommonHelper;

import java.util.Random;

import sweet.snapface.face.filter.Application;
import sweet.snapface.face.filter.R;
import sweet.snapface.face.filter.helpers.AdConstant;
import sweet.snapface.face.filter.helpers.AppOpenManager;

public class MainActivity extends AppCompatActivity {
    public LinearLayout ll_my_work;
    /**
     * Set only when onBackPressed builds the rating dialog; the click listener dismisses it
     * through this field.
     */
    public Dialog dialog;
    @SuppressLint("StaticFieldLeak")
    public RelativeLayout ll_camera;
    public LinearLayout lout_settings;

    /**
     * Below API 23 it returns true, since install-time grants apply; from API 23 a missing grant
     * makes it request CAMERA with request code 1 and return false, so the user must tap again
     * after answering.
     */
    public boolean isCameraPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Returns true without asking from API 30 and below API 23; between those it checks
     * WRITE_EXTERNAL_STORAGE and, if it is missing, requests it with the same code 1 as the camera
     * check and returns false.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        Random ra = new Random();
        // nextInt(7) yields 0 to 6, so the rating dialog appears on about one back press in seven;
        // the other six values lead to an exit prompt.
        int randomNumber = ra.nextInt(7);
        if (randomNumber == 1) {
            dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rating);
            dialog.setCancelable(true);
            TextView txt_may_be_later = dialog.findViewById(R.id.txt_may_be_later);
            ImageView img_gif = dialog.findViewById(R.id.img_gif);
            // The app-version resource signature keys Glide's cached star drawable to the
            // installed build, so a new build loads it fresh.
            Glide.with(getApplicationContext()).asDrawable().load(R.drawable.star_rate).apply(new RequestOptions().signature(AndroidResourceSignature.obtain(getApplicationContext()))).into(img_gif);
            txt_may_be_later.setOnClickListener(new MainActivityClickListener(this));
            LinearLayout txt_like = dialog.findViewById(R.id.lout_rate_us);
            txt_like.setOnClickListener(new MainActivityClickListener(this));
            dialog.show();
        } else {
            // Online, a bottom sheet with an exit button is shown, plus an adaptive banner when
            // banners are enabled; offline, a plain yes/no confirmation is used instead.
            if (CommonHelper.isNetworkConnected(this)) {
                BottomSheetDialog bottomSheetDialogHome = new BottomSheetDialog(MainActivity.this);
                bottomSheetDialogHome.setContentView(R.layout.eixt_dialog);
                RelativeLayout lout_exit = bottomSheetDialogHome.findViewById(R.id.lout_exit);
                lout_exit.setOnClickListener(new MainActivityClickListener(this));
                FrameLayout adLayout = bottomSheetDialogHome.findViewById(R.id.ad_layout_banner);
                if (AdConstant.BANNER_ACTIVE) {
                    AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, 320);
                    AdView adView = new AdView(this);
                    adView.setAdUnitId(AdConstant.BANNER_AD_ID);
                    adView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adLayout.addView(adView);
                }
                bottomSheetDialogHome.show();
            } else {
                // This local dialog shadows the field, so the No button gets its own
                // DialogDismissListener; Yes goes through the shared listener, which calls
                // finishAffinity.
                final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentBackground);
                dialog.setContentView(R.layout.dialog_confirm);
                TextView txt_msg = dialog.findViewById(R.id.tv_msg);
                txt_msg.setText("Are you sure want to exit?");
                final RelativeLayout btn_yes = dialog.findViewById(R.id.rl_yes);
                btn_yes.setOnClickListener(new MainActivityClickListener(this));
                TextView txt_no = dialog.findViewById(R.id.tv_no);
                txt_no.setText("No");
                final RelativeLayout btn_no = dialog.findViewById(R.id.rl_no);
                btn_no.setOnClickListener(new DialogDismissListener(dialog));
                dialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        // OR-ing the flag keeps the window flags already set while adding full screen.
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(winParams);

        ll_camera = findViewById(R.id.lout_btn_camera);
        lout_settings = findViewById(R.id.lout_settings);
        ll_my_work = findViewById(R.id.lout_gallery);

        // The interstitial is a static held by the splash screen; it is shown only if one finished
        // loading, and the reference is not cleared here.
        if(StartingSplashActivity.mInterstitialAd != null) {
            StartingSplashActivity.mInterstitialAd.show(MainActivity.this);
        }
        // The manager is not stored in a field; only the Application is passed to it.
        new AppOpenManager((Application) getApplication());

        // Each button gets its own listener instance, but all of them dispatch by view id through
        // the same switch.
        ll_camera.setOnClickListener(new MainActivityClickListener(this));
        ll_my_work.setOnClickListener(new MainActivityClickListener(this));
        lout_settings.setOnClickListener(new MainActivityClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
