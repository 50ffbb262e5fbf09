/*
 * Shows pairs of strings in a RecyclerView, each row binding one descriptive label and one content
 * text from two parallel lists that share an index. The optional listener gets both strings of the
 * tapped row. setStrings swaps both lists at once and redraws every row.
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

public class StringAdapter extends RecyclerView.Adapter<StringAdapter.ViewHolder>{

    /**
     * Sets the row count, so textosDescriptivos must be at least as long, or binding throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<String> textosContenidos;
    private ArrayList<String> textosDescriptivos;
    /**
     * Stays null when the two-argument constructor is used, and then taps do nothing.
     */
    private AdapterListener adapterListener;


    public StringAdapter(ArrayList<String> textosDescriptivos, ArrayList<String> textosContenidos) {
        this.textosContenidos = textosContenidos;
        this.textosDescriptivos = textosDescriptivos;
    }

    public StringAdapter(ArrayList<String> textosDescriptivos, ArrayList<String> textosContenidos,
                         AdapterListener adapterListener ) {

        this.textosDescriptivos = textosDescriptivos;
        this.textosContenidos = textosContenidos;
        this.adapterListener = adapterListener;
    }

    @NonNull
    @Override
    public StringAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ver_orden_movil, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StringAdapter.ViewHolder viewHolder, int i) {

        // Index i reads the same slot in both lists, e.g. i = 2 shows textosDescriptivos[2] next
        // to textosContenidos[2].
        viewHolder.textoDescriptivo.setText(textosDescriptivos.get(i));
        viewHolder.textoContenido.setText(textosContenidos.get(i));
    }

    @Override
    public int getItemCount() {
        return textosContenidos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textoDescriptivo;
        TextView textoContenido;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textoDescriptivo = itemView.findViewById(R.id.texto_descriptivo);
            textoContenido = itemView.findViewById(R.id.txt_contenido);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if(adapterListener != null){
                // Passes the content first and the description second, the reverse of the
                // constructors' argument order.
                adapterListener.onClick(textosContenidos.get(getAdapterPosition()), textosDescriptivos.get(getAdapterPosition()));
            }
        }
    }

    public interface AdapterListener {

        void onClick(String dato, String descripcion);
    }

    /**
     * Takes contents first and descriptions second, the reverse of the constructors, so swapped
     * arguments would show labels as content. notifyDataSetChanged rebinds every visible row
     * because no per-item change is worked out.
     */
    public void setStrings(ArrayList<String> textosContenidos, ArrayList<String> textosDescriptivos) {
        this.textosContenidos = textosContenidos;
        this.textosDescriptivos = textosDescriptivos;
        notifyDataSetChanged();
    }
}
