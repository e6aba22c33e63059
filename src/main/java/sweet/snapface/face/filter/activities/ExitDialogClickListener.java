/*
 * Dialog button handler for leaving the camera screen. Action 0 only finishes the activity. Any
 * other action finishes it and then calls System.exit(0), which ends the whole process.
 */
package sweet.snapface.face.filter.activities;

import android.content.DialogInterface;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final CameraActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                // Runs after finish(), so the process ends without waiting for the activity's
                // normal shutdown callbacks.
                System.exit(0);
                return;
        }
    }

    public ExitDialogClickListener(CameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
