/*
 * Lists ItemMensaje entries as title, subtitle, date, time and a letter over a colored background.
 * A row click passes the clicked view and the row's adapter position to the listener given at
 * construction. getMensajes exposes the held list, and setMensaje replaces the reference.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemMensaje;

public class MensajesSipremAdapter extends RecyclerView.Adapter<MensajesSipremAdapter.MensajeViewHolder> {

    private Context contexto;
    private ArrayList<ItemMensaje> mensajes;
    /**
     * Supplied at construction; onClick calls it directly.
     */
    private ListenerClickMensaje miListener;

    public interface ListenerClickMensaje{
        void clickItem(View view, int posicion);
    }

    public MensajesSipremAdapter(Context contexto, ArrayList<ItemMensaje> mensajes, ListenerClickMensaje miListener) {
        this.contexto = contexto;
        this.mensajes = mensajes;
        this.miListener = miListener;
    }

    @NonNull
    @Override
    public MensajesSipremAdapter.MensajeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int tipoVista) {
        View vista = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mensajes_siprem, viewGroup, false);
        return new MensajeViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull MensajeViewHolder viewHolder, int posicion) {

        viewHolder.txtTitulo.setText(mensajes.get(posicion).getTitulo());
        viewHolder.txtSubtitulo.setText(mensajes.get(posicion).getSubtitulo());
        viewHolder.txtFecha.setText(mensajes.get(posicion).getFecha());
        viewHolder.txtHora.setText(mensajes.get(posicion).getHora());
        // Concatenating with an empty string turns the letter into a String before setText.
        viewHolder.txtLetra.setText(mensajes.get(posicion).getLetra()+"");
        // getColor is passed to setBackgroundResource, so it is used as a resource id rather than
        // an ARGB value.
        viewHolder.layoutFondoLetra.setBackgroundResource(mensajes.get(posicion).getColor());
    }

    @Override
    public int getItemCount() {
        return mensajes.size();
    }

    public ArrayList<ItemMensaje> getMensajes() {
        return mensajes;
    }

    /**
     * Swaps only the reference, so the caller must call a notify method for the list to redraw.
     */
    public void setMensaje(ArrayList<ItemMensaje> mensajes) {
        this.mensajes = mensajes;
    }


    public class MensajeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView txtTitulo,txtSubtitulo,txtFecha,txtHora,txtLetra;
        private LinearLayout layoutFondoLetra;

        public MensajeViewHolder(@NonNull View itemView) {
            super(itemView);

            txtTitulo = itemView.findViewById(R.id.item_titulo_mensaje);
            txtSubtitulo = itemView.findViewById(R.id.item_subtitulo_mensaje);
            txtFecha = itemView.findViewById(R.id.item_fecha_mensaje);
            txtHora = itemView.findViewById(R.id.item_hora_mensaje);
            txtLetra = itemView.findViewById(R.id.item_letra_mensaje);
            layoutFondoLetra = itemView.findViewById(R.id.item_layout_letra_mensaje);

            // The click handler sits on the row's root view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwards only when the clicked view's id is item_mensaje_siprem, so clicks reach the
            // listener only if the root of item_mensajes_siprem has that id.
            if(view.getId() == R.id.item_mensaje_siprem)
                miListener.clickItem(view, this.getAdapterPosition());
        }
    }
}
