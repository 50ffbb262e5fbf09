/*
 * Lists seals (Sello), each with an editable serial, an editable observation and an availability
 * label. Text typed into either field is reported to the SellosListener along with the row
 * position, and the listener decides what to store. setSello, setSerieAndDisponibilidad and
 * setObservacion update the list and redraw one row. While a row is being bound, the listener
 * field is briefly cleared so the watchers stay silent for text the adapter puts into the fields
 * itself.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;

public class SellosAdapter extends RecyclerView.Adapter<SellosAdapter.SellosViewHolder> {

    private ArrayList<Sello> sellos;
    private SellosListener listener;

    public SellosAdapter(ArrayList<Sello> sellos, SellosListener listener) {
        this.sellos = sellos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SellosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_serie,parent,false);
        return new SellosViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull SellosViewHolder holder, int position) {
        Sello sello = sellos.get(position);
        // The listener is cleared for the rest of the bind because the setText calls below fire
        // the watchers. Without this, each rebind would echo the stored values back to the
        // listener, which could call the set methods and redraw the row again. It is restored at
        // the end, so these steps must keep this order.
        SellosListener tempListener = listener;
        listener = null;
        String disponibilidadText;
        // Availability 2 shows "No Disponible", 3 shows "Disponible", and any other value shows
        // the generic "Disponibilidad" label.
        switch (sello.getDisponibilidad()){
            case 2: disponibilidadText = "No Disponible";break;
            case 3: disponibilidadText = "Disponible";break;
            default: disponibilidadText = "Disponibilidad"; break;
        }
        holder.txtDisponibilidad.setText(disponibilidadText);
        holder.edtSerie.setText(sello.getSello());
        // Puts the cursor after the last character so typing continues at the end, e.g. at index 6
        // for a six-character serial.
        if(!sello.getSello().isEmpty()){
            holder.edtSerie.setSelection(sello.getSello().length());
        }

        holder.edtObservacion.setText(sello.getObservacion());
        if(!sello.getObservacion().isEmpty()){
            holder.edtObservacion.setSelection(sello.getObservacion().length());
        }
        listener = tempListener;
    }

    @Override
    public int getItemCount() {
        return sellos.size();
    }

    /**
     * Replaces the whole Sello at posicion and rebinds only that row. ArrayList.set throws
     * IndexOutOfBoundsException for a position outside the list.
     */
    public void setSello(Sello sello, int posicion){
        sellos.set(posicion,sello);
        notifyItemChanged(posicion);
    }

    public void setSerieAndDisponibilidad(String numSerie, int disponibilidad, int posicion){
        // Changes the existing Sello in place instead of replacing it, then rebinds only that row.
        sellos.get(posicion).setSello(numSerie);
        sellos.get(posicion).setDisponibilidad(disponibilidad);
        notifyItemChanged(posicion);
    }

    public void setObservacion(String observacion, int posicion){
        sellos.get(posicion).setObservacion(observacion);
        notifyItemChanged(posicion);
    }

    public class SellosViewHolder extends RecyclerView.ViewHolder {

        private final EditText edtSerie,edtObservacion;
        private final TextView txtDisponibilidad;

        public SellosViewHolder(@NonNull View itemView) {
            super(itemView);
            edtSerie = itemView.findViewById(R.id.edtSerie);
            edtObservacion = itemView.findViewById(R.id.edtObserva);
            txtDisponibilidad = itemView.findViewById(R.id.txtDisponibilidad);

            // The watcher fields below are initialised before this constructor body runs, so they
            // are non-null here. They read the adapter's listener field at each change, which is
            // what lets onBindViewHolder silence them.
            edtSerie.addTextChangedListener(miSerieTextWatcher);
            edtObservacion.addTextChangedListener(miObservacionTextWatcher);
        }

        private TextWatcher miSerieTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(listener != null){
                    // getAdapterPosition is read at the moment of the change, so the report names
                    // the row the holder currently shows.
                    listener.onChangeSerie(s.toString(),getAdapterPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}

        };

        private TextWatcher miObservacionTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(listener != null){
                    listener.onChangeObservacion(s.toString(),getAdapterPosition());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
    }//fin View Holder

    public interface SellosListener{
        void onChangeObservacion(String observacion, int posicion);
        void onChangeSerie(String serie, int posicion);
    }
}
