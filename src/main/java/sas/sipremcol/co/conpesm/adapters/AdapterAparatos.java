/*
 * Shows a list of appliance items, each with a name and an editable quantity, and writes every
 * quantity edit back into the same ItemAparato objects it displays. Edits go from the EditText
 * through ObservadorDeCambios into the item at the holder's current adapter position. getTotal
 * then reads those quantities to compute a total over the whole list. The list is kept by
 * reference rather than copied, so the caller's list, getAparatos and setAparatos all share one
 * set of items that edits change in place.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemAparato;

public class AdapterAparatos extends RecyclerView.Adapter<AdapterAparatos.ViewHolder> {
    private String TAG = "AdapterAparatos";
    private ArrayList<ItemAparato> aparatos;

    public AdapterAparatos(ArrayList<ItemAparato> itemsConsumo) {
        this.aparatos = itemsConsumo;
    }

    @Override
    public AdapterAparatos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_aparato_censo, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AdapterAparatos.ViewHolder holder, int position) {
        // set the data in items
        holder.textoNombreAparato.setText(aparatos.get(position).getEquipo());
        int cantidad = aparatos.get(position).getCantidad();
        // Zero or a negative quantity shows as an empty field. This setText also fires
        // ObservadorDeCambios, which writes the shown value back into the item, so an empty field
        // stores 0.
        holder.edtCantidadAparato.setText((cantidad > 0) ? cantidad + "" : "");
    }

    public ArrayList<ItemAparato> getAparatos() {
        return aparatos;
    }

    @Override
    public int getItemCount() {
        return aparatos.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textoNombreAparato;
        public EditText edtCantidadAparato;

        public ViewHolder(View itemView) {
            super(itemView);
            textoNombreAparato = itemView.findViewById(R.id.txt_nombre_aparato);
            edtCantidadAparato = itemView.findViewById(R.id.edt_cantidad_aparato);
            // The watcher is attached once per holder, not on each bind, so it follows whichever
            // item the holder shows at the time, using getAdapterPosition.
            edtCantidadAparato.addTextChangedListener(new ObservadorDeCambios());
        }

        private class ObservadorDeCambios implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Text made only of spaces counts as blank and sets the quantity to 0. Any other
                // text is parsed as the new quantity.
                if (!charSequence.toString().trim().isEmpty()) {
                    // The field takes digits only, at most nine, so the text always fits an int;
                    // blank text is mapped to 0.
                    aparatos.get(getAdapterPosition()).setCantidad(Integer.parseInt(charSequence + ""));
                    Log.v(TAG, "cantidad actualizada a: " + charSequence);
                } else {
                    aparatos.get(getAdapterPosition()).setCantidad(0);
                    Log.v(TAG, "cantidad actualizada a: 0");

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        }
    }


    /**
     * Each item adds its quantity times its getWatunidad value. For example, items with (2, 100)
     * and (3, 40) give 200 + 120 = 320. An empty list gives 0.
     */
    public double getTotal() {
        double total = 0;
        for (ItemAparato item : aparatos
                ) {
            total += (item.getCantidad() * item.getWatunidad());
        }
        return total;
    }

    /**
     * Replaces the whole list and redraws every row, because positions in the old list no longer
     * match the new one.
     */
    public void setAparatos(ArrayList<ItemAparato> aparatos) {
        this.aparatos = aparatos;
        notifyDataSetChanged();
    }


}
