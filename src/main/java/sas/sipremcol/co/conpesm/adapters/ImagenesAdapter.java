/*
 * Binds a list of Imagen records to RecyclerView cards and draws each card according to the
 * record's estado string. The item layout is picked once, from the tipo given at construction.
 * Thumbnails are loaded by Glide from the record's ruta with disk and memory caching both off, so
 * each bind decodes the file again. The adapter holds the caller's list by reference and changes
 * it in place through setImagen, agregarImagen, eliminarImagen and actualizarImagen, each paired
 * with the matching fine-grained notify call, while setImagenes swaps the whole list and redraws
 * everything. Card taps, card long presses and add-button taps are forwarded with the item and its
 * current adapter position to listeners set after construction.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;

public class ImagenesAdapter extends RecyclerView.Adapter<ImagenesAdapter.ImagenesViewHolder> {

    /**
     * Layout selectors passed as tipo; any value other than TIPO_GRILLA, TIPO_HORIZONTAL included,
     * gets the fixed-width layout.
     */
    public static int TIPO_GRILLA = 1;
    public static int TIPO_HORIZONTAL = 2;
    private ArrayList<Imagen> imagenes;
    private ImagenesListener listener;
    private ImagenesLongClickListener longClickListener;
    private Context contexto;
    /**
     * Set once in the constructor and read in onCreateViewHolder, so every holder of one adapter
     * shares the same layout.
     */
    private int tipo;

    public ImagenesAdapter(Context contexto, ArrayList<Imagen> imagenes, int tipo) {
        this.contexto = contexto;
        this.tipo = tipo;
        this.imagenes = imagenes;
    }
    @NonNull
    @Override
    public ImagenesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int tipoVista) {
        View vista;
        // The viewType argument is not consulted; only the adapter-wide tipo decides which layout
        // is inflated.
        vista = (tipo == TIPO_GRILLA)?
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_imagenes, viewGroup, false):
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_imagen_ancho_definido, viewGroup, false);

        return new ImagenesViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagenesViewHolder holder, int posicion) {

        // estado is the receiver of equals, so every item must carry a non-null state. Pending
        // images (no_enviada or temporal) show only the photo.
        String estado = imagenes.get(posicion).getEstado();
        if (estado.equals("no_enviada") || estado.equals("temporal"))
        {
            Glide.with(contexto)
                    .load(imagenes.get(posicion).getRuta())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.imagen);
            holder.imagen.setVisibility(View.VISIBLE);
            holder.layoutImgBorrada.setVisibility(View.GONE);
            holder.txtTexto.setVisibility(View.GONE);
        }
        else
        if (estado.equals("ruta_nula"))
        {

            // ruta_nula still attempts to load ruta, then shows the photo together with the
            // deleted-image panel, whose button leads to clickAddImgBorrada.
            Glide.with(contexto)
                    .load(imagenes.get(posicion).getRuta())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.imagen);

            holder.layoutImgBorrada.setVisibility(View.VISIBLE);
            holder.txtTexto.setVisibility(View.GONE);
            holder.imagen.setVisibility(View.VISIBLE);
        }
        else if (estado.equals("enviada"))
        {
            // For enviada no load is made and the ImageView goes INVISIBLE, which keeps its space
            // but hides any bitmap a recycled holder still has, while fixed text takes its place.
            holder.layoutImgBorrada.setVisibility(View.GONE);
            holder.txtTexto.setText("Imagen enviada");
            holder.txtTexto.setVisibility(View.VISIBLE);
            holder.imagen.setVisibility(View.INVISIBLE);
        }
        else
        {
            // Any other state hides the photo, the panel and the text, leaving only step and name.
            holder.layoutImgBorrada.setVisibility(View.GONE);
            holder.txtTexto.setVisibility(View.GONE);
            holder.imagen.setVisibility(View.INVISIBLE);
        }
        // Step and name are set for every state, after the branch.
        holder.txtPaso.setText(imagenes.get(posicion).getPaso());
        holder.txtOrden.setText(imagenes.get(posicion).getNombre());
    }

    @Override
    public int getItemCount() {
        return imagenes.size();
    }

    /**
     * The adapter keeps this exact list, so later add, set and remove calls also change the
     * caller's list.
     */
    public void setImagenes(ArrayList<Imagen> imagenes) {
        this.imagenes = imagenes;
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position appends instead of failing. With 3 items, posicion -1 or 3 adds at
     * index 3 and notifies an insert there, while posicion 1 replaces that item and notifies a
     * change.
     */
    public void setImagen(Imagen imagen,int posicion)
    {
        if (posicion < 0 || posicion >= imagenes.size())
        {
            imagenes.add(imagen);
            this.notifyItemInserted(imagenes.size() - 1);
        }
        else
        {
            imagenes.set(posicion, imagen);
            this.notifyItemChanged(posicion);
        }
    }
    /**
     * Inserting at the head shifts every existing row down, so an item formerly at position p is
     * now at p + 1.
     */
    public void agregarImagen(Imagen imagen)
    {
        imagenes.add(0, imagen);
        this.notifyItemInserted(0);
    }

    public ArrayList<Imagen> getImagenes() {
        return imagenes;
    }

    public void setListener(ImagenesListener listener) {
        this.listener = listener;
    }

    public void setLongClickListener(ImagenesLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


    /**
     * posicion must be in range, because ArrayList.remove throws before the notify runs.
     */
    public void eliminarImagen(int posicion)
    {
        this.imagenes.remove(posicion);
        this.notifyItemRemoved(posicion);
    }

    /**
     * Linear scan by id. posActualizado supplies the index that for-each lacks. Only the first
     * match is replaced and notified; returns false with the list untouched when no id matches.
     */
    public boolean actualizarImagen(Imagen imagen){
        int posActualizado = 0;
        for (Imagen item:imagenes){
            if (item.getId() == imagen.getId()) {
                imagenes.set(posActualizado, imagen);
                this.notifyItemChanged(posActualizado);
                return true;
            }
            posActualizado++;
        }
        return false;
    }

    /**
     * Returns the first item with this id, or null when none has it.
     */
    public Imagen getImagen(int id) {
        for (Imagen item:imagenes){
            if (item.getId() == id)
                return item;
        }
        return null;
    }

    public interface ImagenesLongClickListener{
        void longClickImg(Imagen imagen, int posicion);
    }

    public interface ImagenesListener{

        void clickImg(Imagen imagen, int posicion);
        void clickAddImgBorrada(Imagen imagen, int posicion);
    }

    /**
     * Its views are public so onBindViewHolder can set them directly. The card takes both clicks
     * and long clicks and the add button takes clicks, all routed to this holder.
     */
    public class ImagenesViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,
            View.OnClickListener{

        public ImageView imagen;
        public TextView txtPaso;
        public TextView txtOrden;
        public TextView txtTexto;
        public LinearLayout layoutImgBorrada;
        public Button btnAddImgBorrada;
        private final CardView cardItem;


        public ImagenesViewHolder(@NonNull View itemView) {
            super(itemView);

            cardItem = itemView.findViewById(R.id.card_item_imagen);
            layoutImgBorrada = itemView.findViewById(R.id.layout_img_borrada);
            btnAddImgBorrada = itemView.findViewById(R.id.item_btn_agregar_img_borrada);
            txtOrden = itemView.findViewById(R.id.item_txt_orden);
            txtPaso = itemView.findViewById(R.id.item_txt_paso);
            imagen = itemView.findViewById(R.id.item_img_paso);
            txtTexto = itemView.findViewById(R.id.item_texto);

            cardItem.setOnClickListener(this);
            cardItem.setOnLongClickListener(this);

            btnAddImgBorrada.setOnClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            if(longClickListener != null)
            {
                longClickListener.longClickImg(imagenes.get(getAdapterPosition()), getAdapterPosition());
                return true;
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            // One handler serves both the card and the button, so the clicked view's id chooses
            // the callback. Without a listener, taps do nothing.
            if (listener != null)
            {
                switch (v.getId())
                {
                    case R.id.card_item_imagen:
                        listener.clickImg(imagenes.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.item_btn_agregar_img_borrada:
                        listener.clickAddImgBorrada(imagenes.get(getAdapterPosition()), getAdapterPosition());
                        break;
                }
            }
        }
    }
}
