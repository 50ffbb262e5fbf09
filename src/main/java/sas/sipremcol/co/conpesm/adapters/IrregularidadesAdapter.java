/*
 * Lists Irregularidad entries as one line of text each, with a secondary line that is shown only
 * for non-blank text. Tapping the main text passes the item and its adapter position to a
 * ListenerClick set through setListener; with none set, taps do nothing. setIrregularidades swaps
 * the held list and redraws all rows.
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
import sas.sipremcol.co.conpesm.models.forRecyclerview.Irregularidad;

public class IrregularidadesAdapter extends RecyclerView.Adapter<IrregularidadesAdapter.IrregularidadesViewHolder> {

    private ArrayList<Irregularidad> irregularidades;
    private ListenerClick listener;

    public interface ListenerClick{
        void clickIrregularidad(Irregularidad irregularidad, int posicion);
    }

    public class IrregularidadesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /**
         * Only txtTexto listens for clicks; taps on the secondary line are not forwarded.
         */
        private TextView txtTexto,txtSubTexto;
        public IrregularidadesViewHolder(@NonNull View itemView) {
            super(itemView);

            txtTexto = itemView.findViewById(R.id.item_texto);
            txtSubTexto = itemView.findViewById(R.id.item_sub_texto);

            txtTexto.setOnClickListener(this);
        }

        /**
         * Null, empty or whitespace-only text sets GONE, which removes the line's space: "  "
         * trims to empty and hides it. Otherwise the untrimmed text is shown.
         */
        public void setSubTexto(String subTexto){
            if (subTexto != null && !subTexto.trim().isEmpty())
            {
                txtSubTexto.setVisibility(View.VISIBLE);
                txtSubTexto.setText(subTexto);
            }
            else
                txtSubTexto.setVisibility(View.GONE);

        }

        @Override
        public void onClick(View view) {
            if(listener != null){
                listener.clickIrregularidad(irregularidades.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public IrregularidadesAdapter(ArrayList<Irregularidad> irregularidades) {

        this.irregularidades = irregularidades;
    }

    @NonNull
    @Override
    public IrregularidadesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int tipovista) {
        View vista = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_texto, viewGroup, false);
        return new IrregularidadesAdapter.IrregularidadesViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull IrregularidadesViewHolder holder, int posicion) {

        holder.txtTexto.setText(irregularidades.get(posicion).getIrregularidad());
        // subtexto is null here, so every bind hides the secondary line.
        String subtexto = null;

        holder.setSubTexto(subtexto);
    }

    @Override
    public int getItemCount() {
        return irregularidades.size();
    }

    public void setIrregularidades(ArrayList<Irregularidad> irregularidades) {
        this.irregularidades = irregularidades;
        this.notifyDataSetChanged();
    }

    public ArrayList<Irregularidad> getIrregularidades() {
        return irregularidades;
    }

    /**
     * Out-of-range positions throw, as ArrayList.get does.
     */
    public Irregularidad getIrregularidad(int posicion)
    {
        return irregularidades.get(posicion);
    }

    public void setListener(ListenerClick listener) {
        this.listener = listener;
    }
}
