package sweet.snapface.face.filter.activities;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

import sweet.snapface.face.filter.helpers.Model;

/**
 * Click handler for the exit dialog. Action 0 only closes the camera screen, and any other action
 * value also ends the whole process.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final CameraActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                Activity activity = this.activity;
                ArrayList<Model> arrayList = CameraActivity.m;
                activity.finish();
                return;
            default:
                Activity activity2 = this.activity;
                ArrayList<Model> arrayList2 = CameraActivity.m;
                activity2.finish();
                // Runs after finish(), so the activity is asked to close before System.exit(0)
                // stops the process with status 0.
                System.exit(0);
                return;
        }
    }

    public ExitDialogClickListener(CameraActivity cameraActivity, int i) {
        this.action = i;
        this.activity = cameraActivity;
    }
}
