/*
 * Shows a list of TipoIrregularidad in a RecyclerView, each row with its description and an
 * optional observation line. The adapter is also the editable store for that list. It rejects an
 * addition when an item with the same id is already present, checks bounds on removal, and
 * notifies only the changed position. A long press on a row reports the item and its position to
 * an optional listener.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.models.forRecyclerview.TipoIrregularidad;

public class TipoIrregularidadesAdapter extends RecyclerView.Adapter<TipoIrregularidadesAdapter.TipoIrregularidadesViewHolder> {

    public interface ListenerLongClickItem {
        public void longClickTipoIrregularidad(TipoIrregularidad tipoIrregularidad, int posicion);
    }

    public class TipoIrregularidadesViewHolder extends  RecyclerView.ViewHolder implements View.OnLongClickListener {


        private TextView txtTexto;
        private final TextView txtSubTexto;
        private final LinearLayout item;

        TipoIrregularidadesViewHolder (View view) {
            super(view);
            txtTexto = view.findViewById (R.id.item_texto);
            txtSubTexto = view.findViewById (R.id.item_sub_texto);
            item = view.findViewById(R.id.cont_item_texto);
            // The long-press listener sits on the inner container cont_item_texto, so only presses
            // on that view are reported.
            item.setOnLongClickListener(this);
        }

        void setSubTexto (String subTexto) {
            // Visibility is set in both branches because holders are recycled. A row with no
            // observation, or one made only of spaces, must hide text left by an earlier row.
            if (subTexto == null || subTexto.trim().isEmpty()) {
                txtSubTexto.setVisibility(View.GONE);
            } else {
                txtSubTexto.setVisibility(View.VISIBLE);
                txtSubTexto.setText(subTexto);
            }
        }



        @Override
        public boolean onLongClick(View view) {
            if (listenerLongClickItem != null) {
                listenerLongClickItem.longClickTipoIrregularidad(tipoIrregularidades.get(getAdapterPosition()), getAdapterPosition());
            }
            // Returning false reports the long press as not consumed.
            return false;
        }
    }

    private ArrayList<TipoIrregularidad> tipoIrregularidades;
    private ListenerLongClickItem listenerLongClickItem;

    public TipoIrregularidadesAdapter(ArrayList<TipoIrregularidad> arrayList) {
        tipoIrregularidades = arrayList;
    }

    public TipoIrregularidadesAdapter(ArrayList<TipoIrregularidad> arrayList, ListenerLongClickItem listenerLongClickItem) {
        tipoIrregularidades = arrayList;
        this.listenerLongClickItem = listenerLongClickItem;
    }

    @NonNull
    @Override
    public TipoIrregularidadesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_texto, viewGroup, false);
        return new TipoIrregularidadesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TipoIrregularidadesViewHolder irregularidadesViewHolder, int i) {
        irregularidadesViewHolder.txtTexto.setText(tipoIrregularidades.get(i).getDescripcion());
        irregularidadesViewHolder.setSubTexto(tipoIrregularidades.get(i).getObservacion());
    }

    @Override
    public int getItemCount() {
        return tipoIrregularidades.size();
    }

    public void setTipoIrregularidades(ArrayList<TipoIrregularidad> tipoIrregularidades) {
        this.tipoIrregularidades = tipoIrregularidades;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it skip the notify calls that the
     * adapter's methods make.
     */
    public ArrayList<TipoIrregularidad> getTipoIrregularidades() {
        return tipoIrregularidades;
    }

    /**
     * With three items, for example, a new id is appended at index 3 and only that position is
     * notified. A repeated id leaves the list unchanged and returns false.
     */
    public boolean addTipoIrregularidad(TipoIrregularidad tipoIrregularidad) {
        if (!estaEnElArray(tipoIrregularidad.getId())) {
            tipoIrregularidades.add(tipoIrregularidad);
            notifyItemInserted(tipoIrregularidades.size()-1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans the list item by item and compares ids only, so two items with equal ids count as the
     * same whatever their other fields hold.
     */
    public boolean estaEnElArray (int id) {
        for (TipoIrregularidad tipoIrregularidad : tipoIrregularidades) {
            if (tipoIrregularidad.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public void setListenerLongClickItem(ListenerLongClickItem listenerLongClickItem) {
        this.listenerLongClickItem = listenerLongClickItem;
    }

    public void eliminarTipoIrregularidad (int posicion) {
        // Out-of-range positions, including -1 for a row no longer in the adapter, are ignored and
        // send no notification.
        if (posicion >= 0 && posicion < tipoIrregularidades.size()) {
            tipoIrregularidades.remove(posicion);
            notifyItemRemoved(posicion);
        }
    }
}
