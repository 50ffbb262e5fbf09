/*
 * Shows a horizontal strip of Imagen thumbnails with their names, each with a delete card. Tapping
 * the picture opens the ViewImage dialog for that path through the FragmentManager given at
 * construction. Tapping the delete card only forwards the item and its position to
 * AdapterListener, and the adapter itself never removes anything. Glide loads each path with
 * caching off.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.dialogs.ViewImage;
import sas.sipremcol.co.conpesm.models.android.Imagen;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageViewHolder> {

    private AdapterListener adapterListener;
    /**
     * Used only to show the full-size picture dialog when an image is tapped.
     */
    private FragmentManager fragmentManager;
    private Context context;
    private ArrayList<Imagen> images;

    public ImagesAdapter(ArrayList<Imagen> images, AdapterListener adapterListener,
                         FragmentManager fragmentManager, Context context)
    {
        this.images = images;
        this.adapterListener = adapterListener;
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    @NonNull
    @Override
    public ImagesAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_horizontal, null);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagesAdapter.ImageViewHolder holder, int position) {

        // With disk and memory caching off, each bind reads the file at ruta again.
        Glide.with(context)
                .load(images.get(position).getRuta())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.imageViewImage);
        holder.textViewName.setText(images.get(position).getNombre());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public ArrayList<Imagen> getImages() {
        return images;
    }

    /**
     * Replaces the held list and redraws every row.
     */
    public void setImages(ArrayList<Imagen> images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    public interface AdapterListener
    {
        void onClick(Imagen image, int position);
    }

    /**
     * The image and the delete card both register this handler; the name text takes no clicks.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView imageViewImage;
        CardView cardViewDelete;
        TextView textViewName;

        ImageViewHolder(@NonNull View itemView)
        {
            super(itemView);
            imageViewImage = itemView.findViewById(R.id.imageview_image);
            imageViewImage.setOnClickListener(this);
            cardViewDelete = itemView.findViewById(R.id.cardview_delete);
            cardViewDelete.setOnClickListener(this);
            textViewName = itemView.findViewById(R.id.textview_name);
        }

        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                // Nothing is removed from images here; the listener must change the list and
                // notify the adapter itself.
                case R.id.cardview_delete:

                    if (adapterListener != null)
                        adapterListener.onClick(images.get(getAdapterPosition()), getAdapterPosition());

                    break;
                case R.id.imageview_image:

                    // The dialog gets only the file path, and the tag names the fragment in the
                    // manager.
                    ViewImage
                            .newInstance(images.get(getAdapterPosition()).getRuta())
                            .show(fragmentManager, "DIALOG_VIEW_PICTURE");

                    break;
            }
        }
    }
}
