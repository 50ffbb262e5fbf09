/*
 * Shows order requests (PeticionOrden) as rows of NIC, meter, order number, address and state,
 * with the state's colour on a vertical line. Blank fields are replaced with fallbacks at bind
 * time. The state text and colour come from static helpers on PeticionOrden. Taps on each row's
 * inner container reach the optional ListenerPeticionClick with the request and its position.
 * setPeticiones replaces the whole list and redraws it.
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
import sas.sipremcol.co.conpesm.models.data.PeticionOrden;

public class PeticionOrdenAdapter extends RecyclerView.Adapter<PeticionOrdenAdapter.PeticionOrdenViewHolder> {

    private ListenerPeticionClick listener;

    private ArrayList<PeticionOrden> peticiones;

    public PeticionOrdenAdapter(ArrayList<PeticionOrden> peticiones, ListenerPeticionClick listener) {
        this.peticiones = peticiones;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PeticionOrdenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_peticion_orden,parent,false);
        return new PeticionOrdenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PeticionOrdenViewHolder holder, int position) {
        PeticionOrden p = peticiones.get(position);
        // trim().isEmpty() also treats whitespace-only values as blank, so a NIC of "  " is shown
        // as "---"; the meter below follows the same rule.
        holder.txtNic.setText(p.getNic().trim().isEmpty() ? "---" : p.getNic());

        holder.txtMedidor.setText(p.getNumMedidorMarca().trim().isEmpty() ? "---" : p.getNumMedidorMarca());

        // State 1 shows "Sin generar" in place of the order number, whatever getOrden holds.
        holder.txtOrden.setText(p.getEstado() == 1 ? "Sin generar" : p.getOrden());

        String direccion = p.getDireccion();
        // When the main address is blank, the reference address is shown instead, even if it is
        // blank too.
        if(direccion.trim().isEmpty()){
            direccion = p.getDireccionReferencia();
        }
        holder.txtDireccion.setText(direccion);

        holder.txtEstado.setText(PeticionOrden.pasarEstadoToTexto(p.getEstado()));
        holder.lineaVertical.setBackgroundResource(PeticionOrden.getResourseColoDeEstado(p.getEstado()));
    }

    @Override
    public int getItemCount() {
        return peticiones.size();
    }

    public void setPeticiones(ArrayList<PeticionOrden> peticiones) {
        this.peticiones = peticiones;
        notifyDataSetChanged();
    }

    public class PeticionOrdenViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        private final TextView txtNic,txtMedidor,txtDireccion,txtEstado,txtOrden;
        private final View lineaVertical;
        private final LinearLayout contItem;


        public PeticionOrdenViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNic = itemView.findViewById(R.id.item_txt_nic);
            txtMedidor = itemView.findViewById(R.id.item_txt_medidor);
            txtDireccion = itemView.findViewById(R.id.item_txt_direccion);
            txtEstado = itemView.findViewById(R.id.item_txt_estado);
            txtOrden = itemView.findViewById(R.id.item_txt_orden);
            lineaVertical = itemView.findViewById(R.id.linea_vertical);
            contItem = itemView.findViewById(R.id.cont_item);
            // The click listener sits on cont_item rather than the row root, so only taps that
            // land on that container are reported.
            contItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, and without one, taps do nothing.
            if(listener != null){
                listener.onClickPeticionOrden(peticiones.get(getAdapterPosition()),getAdapterPosition());
            }
        }
    }

    public interface ListenerPeticionClick{
        void onClickPeticionOrden(PeticionOrden peticion, int posicion);
    }

}
