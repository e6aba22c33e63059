/*
 * A custom View whose overrides only call View's own methods, so it adds no drawing or drag
 * behaviour; @Keep keeps it from being removed or renamed by code shrinking.
 */
package sweet.snapface.face.filter.Camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

@Keep
public class CameraMovie extends View {

    public CameraMovie(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setOnDragListener(OnDragListener l) {
        super.setOnDragListener(l);
    }

    /**
     * The attribute-set constructors let it be inflated from XML, with or without a default style.
     */
    public CameraMovie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraMovie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraMovie(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
