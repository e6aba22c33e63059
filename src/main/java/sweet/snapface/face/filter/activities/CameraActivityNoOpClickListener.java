/*
 * Click listener that does nothing when its view is tapped.
 */
package sweet.snapface.face.filter.activities;

import android.view.View;

public class CameraActivityNoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
