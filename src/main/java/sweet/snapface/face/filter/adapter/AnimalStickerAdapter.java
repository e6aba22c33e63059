/*
 * Binds a list of Model items to a RecyclerView and shows each item's image as a drawable inside a
 * padded row. The inflater is taken once from the constructor's context, and rows are inflated
 * from adapter_animal_sticker. Each bind sets the image and then picks the padding from the
 * current screen orientation.
 */
package sweet.snapface.face.filter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sweet.snapface.face.filter.R;
import sweet.snapface.face.filter.helpers.Model;

public class AnimalStickerAdapter extends RecyclerView.Adapter<AnimalStickerAdapter.ViewHolder> {

    public ArrayList<Model> models;
    public Context context;
    public final LayoutInflater mInflater;

    public AnimalStickerAdapter(Context context, ArrayList<Model> models) {
        mInflater = LayoutInflater.from(context);
        this.models = models;
        this.context = context;

    }

    public int getItemCount() {
        return models.size();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The getImage value is used as a drawable resource id and looked up through the context's
        // resources on every bind.
        viewHolder.img.setImageDrawable(context.getResources().getDrawable(this.models.get(position).getImage()));
        // Padding is in pixels. Landscape puts 20 above and below, and portrait puts 20 left and
        // right. It is reset on each bind, so a recycled row takes the orientation current at bind
        // time.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewHolder.rl_main.setPadding(0, 20, 0, 20);
        } else {
            viewHolder.rl_main.setPadding(20, 0, 20, 0);
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_animal_sticker, viewGroup, false));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout rl_main;
        public ImageView img;

        public ViewHolder(View view) {
            super(view);
            this.img = view.findViewById(R.id.img);
            this.rl_main = view.findViewById(R.id.rl_main);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
        }
    }
}
