/*
 * Click handler that dismisses the dialog it is given when it is built; MainActivity attaches it
 * to the No button of the offline exit dialog.
 */
package sweet.snapface.face.filter.activities;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
