/*
 * Shows saved images from file paths in a RecyclerView and opens a preview screen when a card is
 * tapped. The path array is kept as given, and its length sets the item count. Each bind decodes
 * the file at that position into the row's image. It also attaches a click listener that passes
 * the same path to ImagePreviewActivity under the extra key path.
 */
package sweet.snapface.face.filter.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import sweet.snapface.face.filter.R;
import sweet.snapface.face.filter.activities.ImagePreviewActivity;

public class MyGalleryAdapter extends RecyclerView.Adapter<MyGalleryAdapter.viewHolder> {
    public Activity activity;
    /**
     * Each entry is one row, so a null array would fail as soon as getItemCount runs.
     */
    public final String[] filepath;

    public MyGalleryAdapter(Activity activity, String[] filePathStrings, String[] name) {
        this.activity = activity;
        this.filepath = filePathStrings;
    }


    public int getItemCount() {
        return this.filepath.length;
    }

    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(viewHolder viewholder, int position) {
        // BitmapFactory.decodeFile returns null for a file it cannot read or decode, which leaves
        // the row without an image instead of throwing.
        viewholder.img.setImageBitmap(BitmapFactory.decodeFile(this.filepath[position]));
        viewholder.card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putExtra("path", filepath[position]);
                activity.startActivity(intent);
            }
        });


    }

    public viewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new viewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_mywork, viewGroup, false));
    }

    public static class viewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView img;

        public viewHolder(View view) {
            super(view);
            this.img = view.findViewById(R.id.img_gallery);
            this.card = view.findViewById(R.id.card);


        }
    }
}
