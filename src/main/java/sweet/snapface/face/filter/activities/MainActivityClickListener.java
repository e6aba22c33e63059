/*
 * Single click handler for the home screen and its back-press dialogs; it dispatches on the
 * clicked view's id to start a screen, close the app, dismiss the rating dialog or open the store
 * listing.
 */
package sweet.snapface.face.filter.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import sweet.snapface.face.filter.R;

public final class MainActivityClickListener implements View.OnClickListener {
    private final MainActivity activity;

    MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.lout_btn_camera: {
                // The camera screen needs both grants; a failed camera check has already raised a
                // request, and the storage check runs only once the camera check passes.
                if (activity.isCameraPermissionGranted()) {
                    if (activity.isStoragePermissionGranted()) {
                        activity.startActivity(new Intent(activity.getApplicationContext(), CameraActivity.class));
                    }
                } else {
                    activity.isCameraPermissionGranted();
                }
                break;
            }
            case R.id.lout_gallery: {
                if (activity.isStoragePermissionGranted()) {
                    activity.startActivity(new Intent(activity.getApplicationContext(), MyGalleryActivity.class));
                }
                break;
            }
            case R.id.lout_settings:
                activity.startActivity(new Intent(activity.getApplicationContext(), SettingsActivity.class));
                break;
            case R.id.rl_yes:
                activity.finishAffinity();
                break;
            case R.id.txt_may_be_later:
                // Relies on activity.dialog holding the rating dialog built in onBackPressed; the
                // activity finishes afterwards.
                activity.dialog.dismiss();
                activity.finish();
                break;
            case R.id.lout_rate_us: {
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.lout_exit: {
                // Kills the app's own process at once.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                activity.onBackPressed();
                activity.finish();
                break;
            }
        }
    }
}
