/*
 * Reads the file path from the launching intent, decodes that file at full size with BitmapFactory
 * and puts the bitmap in the view. A file that cannot be decoded gives a null bitmap and an empty
 * view, and the back control finishes the screen.
 */
package sweet.snapface.face.filter.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import sweet.snapface.face.filter.R;

/**
 * Shows one saved image, whose file path comes under "path".
 */
public class ImagePreviewActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ImageView img_preview = findViewById(R.id.img_preview);
        img_preview.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        findViewById(R.id.lout_back).setOnClickListener(v -> finish());
    }
}
