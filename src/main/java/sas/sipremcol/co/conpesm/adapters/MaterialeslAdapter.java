/*
 * Renders ItemMateriales rows with reference, description, quantity and status text, and reports
 * long presses on a whole row to the listener. The listener comes from the constructor, and its
 * field is public, so it can be replaced later. Rows have no plain-click handling, and
 * setMateriales swaps the list and redraws all rows.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemMateriales;

public class MaterialeslAdapter extends RecyclerView.Adapter<MaterialeslAdapter.ViewHolder> {

    private static final String TAG = "AdaptadorMat";
    private ArrayList<ItemMateriales> materiales;
    public ListenerClikMateriales listener;


    public interface ListenerClikMateriales{
        void longClickMaterial(ItemMateriales material, int posicion);
    }

    public MaterialeslAdapter(ArrayList<ItemMateriales> materiales, ListenerClikMateriales listener) {
        this.materiales = materiales;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materiales, parent, false);
        return new ViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txtReferencia.setText(materiales.get(position).getReferencia());
        holder.txtDescripcion.setText(materiales.get(position).getDescripcion());
        holder.txtCantidad.setText(materiales.get(position).getCantidad());
        holder.txtEstado.setText(materiales.get(position).getEstado());
    }

    @Override
    public int getItemCount() {
        return materiales.size();
    }

    /**
     * Replaces the held list and redraws all rows.
     */
    public void setMateriales(ArrayList<ItemMateriales> materiales){
        this.materiales = materiales;
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener{

        TextView txtReferencia;
        TextView txtDescripcion;
        TextView txtCantidad;
        TextView txtEstado;
        public ViewHolder(@NonNull View vista) {
            super(vista);

            txtReferencia = vista.findViewById(R.id.txtvReferencia);
            txtDescripcion = vista.findViewById(R.id.txtvDescripcion);
            txtCantidad = vista.findViewById(R.id.txtvCantidad);
            txtEstado = vista.findViewById(R.id.txtvEstado);

            // The long-press handler sits on the row's root view, so a press anywhere on the row
            // counts.
            vista.setOnLongClickListener(this);

        }

        @Override
        public boolean onLongClick(View v) {

            // Returns true only when a listener took the press; otherwise it stays unconsumed.
            if(listener != null){
                listener.longClickMaterial(materiales.get(getAdapterPosition()), getAdapterPosition());
                return true;
            }
            return false;
        }
    }
}
