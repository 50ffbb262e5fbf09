/*
 * Shows a list of work orders in a RecyclerView, one item_ordenes row per ItemOrdenMovil. Binding
 * copies the type, NIC, order and address text into the row. It turns the state code into a label
 * and a colour for the vertical line, and picks the image-status icon, which is shown only for
 * state "3". Each holder listens for taps on its row and passes the item and its adapter position
 * to the ListenerClickOrden given at construction. setOrdenes swaps in a whole new list and
 * redraws every row, and getOrdenes returns the same list the adapter reads from.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemOrdenMovil;

public class OrdenAdapter extends RecyclerView.Adapter<OrdenAdapter.OrdenViewHolder> {

    /**
     * Read on every bind and click, and replaced as a whole by setOrdenes, never copied.
     */
    private ArrayList <ItemOrdenMovil>items;
    private ListenerClickOrden listener;

    public OrdenAdapter(ArrayList<ItemOrdenMovil> items, ListenerClickOrden listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OrdenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView itself attaches the row later.
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordenes,parent,false);
        return new OrdenViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull OrdenViewHolder holder, int position) {
        holder.txtTipo.setText(items.get(position).getTipo());
        holder.txtNic.setText(items.get(position).getNic());
        holder.txtOrden.setText(items.get(position).getOrden());
        holder.txtDireccion.setText(items.get(position).getDireccion());

        String txt;
        // The black default survives only when the state matches no case, and the label is then
        // empty.
        int resourceColor = R.color.negro;

        // Switching on a String compares with equals, and a null state throws
        // NullPointerException. Example: state "2" gives the label "En ejecución" and the colour
        // fondo_item_en_ejecucion.
        switch (items.get(position).getEstado()){
            case "0": txt = "Pendiente";
                resourceColor = R.color.fondo_item_sin_ejecutar;
                break;
            case "1": txt = "Sin ejecutar";
                resourceColor = R.color.fondo_item_sin_ejecutar;
                break;
            case "2": txt = "En ejecución";
                resourceColor = R.color.fondo_item_en_ejecucion;
                break;
            case "3": txt = "Ejecutada";
                resourceColor = R.color.fondo_item_ejecutada;
                break;
            case "4": txt = "Comprometida";
                resourceColor = R.color.fondo_item_comprometida;
                break;
            case "5": txt = "Enviada";
                resourceColor = R.color.fondo_item_enviada;
                break;
            case "6": txt = "Desasignada";
                resourceColor = R.color.fondo_item_desasignada;
                break;

            default: txt = "";
        }

        holder.txtEstado.setText(txt);
        holder.viewLineaVertical.setBackgroundResource(resourceColor);

        // Starts as the blue play icon. Only "Falta enviar imagenes" swaps it for the red warning,
        // while "Lista para enviar" and any other value keep the default.
        int imgResource = R.drawable.ic_play_azul;
        switch (items.get(position).getEstadoImg()){
            case "Lista para enviar":break;
            case "Falta enviar imagenes":imgResource = R.drawable.ic_advertencia_roja;break;
        }
        holder.imgIconoEstadoImgs.setImageResource(imgResource);

        // Visibility is set in both branches because holders are reused; otherwise a holder last
        // bound to a state "3" row would keep its icon visible.
        if(items.get(position).getEstado().equals("3")){
            holder.imgIconoEstadoImgs.setVisibility(View.VISIBLE);
        }else{
            holder.imgIconoEstadoImgs.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //Método para actualizar los items
    public void setOrdenes(ArrayList<ItemOrdenMovil> items){
        // Keeps the caller's list rather than a copy, so later changes the caller makes to it show
        // up on the next bind.
        this .items = items;
        notifyDataSetChanged();
    }

    public ArrayList<ItemOrdenMovil> getOrdenes() {
        return items;
    }

    /**
     * Holds the row's views, looked up once per inflation so that binding does no repeated
     * findViewById calls.
     */
    public class OrdenViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtTipo,txtNic,txtOrden,txtDireccion,txtEstado;
        View viewLineaVertical;
        private ImageView imgIconoEstadoImgs;

        OrdenViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTipo = itemView.findViewById(R.id.txt_item_tipo);
            txtNic = itemView.findViewById(R.id.txt_item_nic);
            txtOrden = itemView.findViewById(R.id.txt_item_orden);
            txtDireccion = itemView.findViewById(R.id.txt_item_direccion);
            txtEstado = itemView.findViewById(R.id.txt_item_estado);
            viewLineaVertical = itemView.findViewById(R.id.linea_vertical);
            imgIconoEstadoImgs = itemView.findViewById(R.id.img_item_estado_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is attached to itemView, so a tap is forwarded only when the row root
            // carries the item_orden id.
            if(v.getId() == R.id.item_orden){
                int posicion = getAdapterPosition();
                // getAdapterPosition gives -1 (NO_POSITION) while the row is being removed or the
                // data is mid-update. This range check drops such taps instead of indexing outside
                // the list.
                if(posicion >= 0 && posicion < getItemCount())
                    listener.onClickItem(items.get(posicion),posicion);
            }
        }//fin onCLick()
    }//fin CLass

    public interface ListenerClickOrden{
        void onClickItem(ItemOrdenMovil itemOrden,int posicion);
    }

}
