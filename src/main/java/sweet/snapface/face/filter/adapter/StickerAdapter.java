/*
 * Binds a list of Model items to a RecyclerView with one image per row, inflated from
 * adapter_sticker. The item count is the list size. Each bind replaces the row's image with the
 * drawable whose resource id comes from the model at that position, so a recycled row never keeps
 * its old image.
 */
package sweet.snapface.face.filter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sweet.snapface.face.filter.R;
import sweet.snapface.face.filter.helpers.Model;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    public ArrayList<Model> models;
    public Context context;
    public final LayoutInflater mInflater;

    public StickerAdapter(Context context, ArrayList<Model> models) {
        mInflater = LayoutInflater.from(context);
        this.models = models;
        this.context = context;

    }

    public int getItemCount() {
        return models.size();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Drawables are resolved through the context given to the constructor. No padding or other
        // per-row state is set here, unlike the animal sticker rows.
        viewHolder.img.setImageDrawable(context.getResources().getDrawable(this.models.get(position).getImage()));

    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_sticker, viewGroup, false));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView img;

        public ViewHolder(View view) {
            super(view);
            this.img = view.findViewById(R.id.img);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
        }
    }
}
