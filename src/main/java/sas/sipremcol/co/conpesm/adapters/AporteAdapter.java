/*
 * Shows a list of Aporte entries in which at most one is marked as selected through each item's
 * seleccionado flag. A check icon shows only on selected rows. Row clicks go to the Listener,
 * which can then call seleccionarAporte. That method clears every selection before it marks one,
 * so the single-selection rule holds. hayAlgunoSeleccionado and getSeleccionado read the same
 * flags to report the current choice.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.recyclerview.Aporte;

public class AporteAdapter extends RecyclerView.Adapter<AporteAdapter.AporteViewHolder> {
    private ArrayList<Aporte> aportes;
    private Listener listener;

    public AporteAdapter(ArrayList<Aporte> aportes, Listener listener) {
        this.aportes = aportes;
        this.listener = listener;
    }

    @Override
    public AporteAdapter.AporteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_simple, parent, false);

        // Return a new holder instance
        AporteViewHolder viewHolder = new AporteViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AporteAdapter.AporteViewHolder holder, int position) {
        Aporte item = aportes.get(position);

        // Set the data in items
        holder.txt.setText(item.getDescripcion());
        // Both branches are needed because holders are recycled. A row that once showed the check
        // must hide it again when it is bound to an unselected item.
        if (item.isSeleccionado()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return aportes.size();
    }

    public void setAportes(ArrayList<Aporte> aportes) {
        this.aportes = aportes;
        notifyDataSetChanged();
    }


    public class AporteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txt;
        private ImageView imgCheck;

        public AporteViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.item_aporte_texto);
            imgCheck = itemView.findViewById(R.id.item_aporte_img_check);
            itemView.setOnClickListener(this);
        }

        //registrar evento click de manera individual
        @Override
        public void onClick(View v) {
            // Clicks only notify the listener. The adapter does not change the selection itself,
            // and with a null listener clicks are ignored.
            if (listener != null)
                listener.clickAporte(aportes.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * i follows the position of each item in the loop, so only rows that were actually selected
     * are redrawn.
     */
    public void desseleccionarTodos() {
        int i = 0;
        for (Aporte aporte : aportes
                ) {

            if (aporte.isSeleccionado()) {
                aporte.setSeleccionado(false);
                notifyItemChanged(i);
            }
            i++;
        }
    }

    /**
     * For example, if row 2 is selected and position 5 is chosen, row 2 is cleared and redrawn,
     * then row 5 is marked and redrawn. Choosing the row that is already selected clears it and
     * sets it again. position must be a valid index.
     */
    public void seleccionarAporte(int position) {
        desseleccionarTodos();
        aportes.get(position).setSeleccionado(true);
        notifyItemChanged(position);
    }

    public boolean hayAlgunoSeleccionado() {
        for (Aporte aporte : aportes
                ) {
            if (aporte.isSeleccionado()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first selected item, or null when none is selected or the list is empty.
     */
    public Aporte getSeleccionado() {
        for (Aporte aporte : aportes
                ) {
            if (aporte.isSeleccionado()) {
                return aporte;
            }
        }
        return null;
    }

    /**
     * index must be a valid position. Removing the selected item leaves no selection.
     */
    public void eliminarAporte(int index) {
        aportes.remove(index);
        notifyItemRemoved(index);
    }


    public interface Listener {
        void clickAporte(Aporte aporte, int index);
    }
}
