/*
 * Gallery screen that lists the files in the app's output folder as a three-column grid. onCreate
 * picks that folder once by API level and keeps it in destination. Every onResume lists the folder
 * again into two parallel arrays of paths and names and hands them to a new MyGalleryAdapter, so
 * files saved elsewhere show up when the user returns.
 */
package sweet.snapface.face.filter.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

import sweet.snapface.face.filter.R;
import sweet.snapface.face.filter.adapter.MyGalleryAdapter;
import sweet.snapface.face.filter.helpers.AdConstant;

public class MyGalleryActivity extends Activity {
    /**
     * Both arrays start empty and stay index-aligned, so entry i of each comes from the same File.
     */
    public String[] FileNameStrings = new String[0];
    public String[] FilePathStrings = new String[0];
    public File destination;
    public RecyclerView rv_data;

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0, 0 removes the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(winParams);

        setContentView(R.layout.activity_mywork);

        FrameLayout adContainerView = findViewById(R.id.adView);

        if (AdConstant.BANNER_ACTIVE) {
            AdView adView = new AdView(this);
            adView.setAdUnitId(AdConstant.BANNER_AD_ID);
            adView.setAdSize(AdSize.BANNER);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adContainerView.addView(adView);
        }

        // Replaces the process-wide VM policy with one that enables no checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        if(StartingSplashActivity.mInterstitialAd != null) {
            StartingSplashActivity.mInterstitialAd.show(MyGalleryActivity.this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File[] dirs = getExternalMediaDirs();
            // From API 30 the folder is CuteSnapPage under the first app media directory. It is
            // not created here, so until something writes to it, the isDirectory check in onResume
            // fails and the grid stays empty.
            destination = new File(dirs[0].getAbsolutePath() + "/CuteSnapPage");
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// there are external storage available
                destination = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                if (!destination.exists())        //check if directory doesn't exist, create it
                {
                    destination.mkdirs();
                }
            } else {
                // Without mounted external storage it falls back to an app-private directory,
                // which getDir creates if needed.
                destination = getDir(getString(R.string.app_name), MODE_PRIVATE);
            }
        }

        rv_data = findViewById(R.id.recycler_gallery);

        RelativeLayout lout_back = findViewById(R.id.lout_back);
        lout_back.setOnClickListener((v) -> {
            onBackPressed();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the folder is missing or listFiles returns null, the arrays keep their previous
        // contents, which are empty on the first resume.
        if (destination.isDirectory()) {
            File[] files = destination.listFiles();

            if (files != null) {
                FilePathStrings = new String[files.length];
                FileNameStrings = new String[files.length];

                for (int i = 0; i < files.length; i++) {
                    FilePathStrings[i] = files[i].getAbsolutePath();
                    FileNameStrings[i] = files[i].getName();
                }
            }
        }
        // A new layout manager and adapter are built on each resume so the grid reflects the
        // latest listing.
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        rv_data.setHasFixedSize(true);
        rv_data.setLayoutManager(gridManager);

        MyGalleryAdapter adapter = new MyGalleryAdapter(this, FilePathStrings, FileNameStrings);
        rv_data.setAdapter(adapter);
    }
}
