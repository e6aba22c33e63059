/*
 * Click handler shared by the back buttons of two screens. The constructor that is used records
 * which activity the handler holds, and onClick casts back to that type, either to finish the
 * privacy screen or to run the gallery's own back handling.
 */
package sweet.snapface.face.filter.activities;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    private final Object target;
    private final int classId;

    BackClickListener(Privacyctivity activity) {
        classId = 0;
        this.target = activity;
    }

    BackClickListener(MyGalleryActivity activity) {
        classId = 1;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (classId) {
            case 0:
                ((Privacyctivity) target).finish();
                break;
            case 1:
                ((MyGalleryActivity) target).onBackPressed();
                break;
        }
    }
}
