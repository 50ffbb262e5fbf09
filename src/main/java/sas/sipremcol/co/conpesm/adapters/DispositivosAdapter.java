/*
 * Shows nearby devices by name and address, and uses each device's state text to choose whether to
 * show a connect button, a disconnect button or a progress bar. Button clicks go from the holder
 * to ListenerClick with the device and its position. The caller then reports the new state through
 * cambiarEstadoItem, which finds rows by address and redraws them. getDispositivoConectado returns
 * the first device whose state is "conectado".
 */
package sas.sipremcol.co.conpesm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.models.forRecyclerview.ItemDispositivo;

public class DispositivosAdapter extends RecyclerView.Adapter<DispositivosAdapter.DispositivosViewHolder> {
    private ListenerClick miListener;
    private ArrayList<ItemDispositivo> dispositivos;

    public DispositivosAdapter(ListenerClick miListener, ArrayList<ItemDispositivo> dispositivos) {
        this.miListener = miListener;
        this.dispositivos = dispositivos;
    }

    @Override
    public DispositivosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dispositivo_sincronizado, parent, false);
        return new DispositivosViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(DispositivosViewHolder holder, int position) {
        String estado = dispositivos.get(position).getEstado();
        holder.txtNombreDisp.setText(dispositivos.get(position).getNombre());
        holder.txtDireccionDisp.setText(dispositivos.get(position).getDireccion());

        // Only "conectado", "desconectado" and "cargando" change visibility. Any other state keeps
        // whatever the recycled holder showed last. A null state would make the String switch
        // throw a NullPointerException.
        switch (estado) {
            case "conectado":
                // Exactly one of the three controls is visible in each known state. For example,
                // "cargando" hides both buttons and shows only the progress bar while an attempt
                // is in progress.
                holder.btnConectar.setVisibility(View.GONE);
                holder.btnDesconectar.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                break;
            case "desconectado":
                holder.btnConectar.setVisibility(View.VISIBLE);
                holder.btnDesconectar.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                break;
            case "cargando":
                holder.btnConectar.setVisibility(View.GONE);
                holder.btnDesconectar.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dispositivos.size();
    }

    /**
     * Returns the first connected device in list order, or null when none is connected. A null
     * state on any item checked before a match would throw.
     */
    public ItemDispositivo getDispositivoConectado() {
        for (ItemDispositivo itemDispositivo : dispositivos) {
            if (itemDispositivo.getEstado().equals("conectado")) {
                return itemDispositivo;
            }
        }

        return null;
    }

    public void setDispositivos(ArrayList<ItemDispositivo> dispositivos){
        this.dispositivos = dispositivos;
        notifyDataSetChanged();
    }

    public ArrayList<ItemDispositivo> getDispositivos() {
        return dispositivos;
    }

    /**
     * Updates every item whose address equals direccion, not only the first one, and redraws each
     * of those rows. For example, calling it with an address and "cargando" puts that row into the
     * progress state. An address that is not listed changes nothing.
     */
    public void cambiarEstadoItem(String direccion, String nuevoEstado) {
        ItemDispositivo item;
        for (int i = 0; i < getItemCount(); i++) {
            item = dispositivos.get(i);
            if(item.getDireccion().equals(direccion)){
                item.setEstado(nuevoEstado);
                dispositivos.set(i, item);
                notifyItemChanged(i);
            }
        }
    }


    public interface ListenerClick {

        void clickConectar(ItemDispositivo dispositivo, int index);
        void clickDesconectar(ItemDispositivo dispositivo, int index);
    }

    public class DispositivosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txtNombreDisp;
        public TextView txtDireccionDisp;
        public Button btnConectar;
        public Button btnDesconectar;
        public ProgressBar progressBar;

        public DispositivosViewHolder(View itemView) {
            super(itemView);
            txtNombreDisp = itemView.findViewById(R.id.item_txt_nombre_disp);
            txtDireccionDisp = itemView.findViewById(R.id.item_txt_direccion_disp);
            btnConectar = itemView.findViewById(R.id.item_btn_conectar);
            btnDesconectar = itemView.findViewById(R.id.item_btn_desconectar);
            progressBar = itemView.findViewById(R.id.item_progressbar);
            btnDesconectar.setOnClickListener(this);
            btnConectar.setOnClickListener(this);
        }

        //registrar evento click de manera individual
        @Override
        public void onClick(View v) {
            // One listener object serves both buttons, so the clicked view's id decides which
            // callback runs.
            switch (v.getId()) {
                case R.id.item_btn_conectar:
                    // miListener is called without a null check, so the adapter needs a non-null
                    // listener whenever these buttons can be pressed.
                    miListener.clickConectar(dispositivos.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.item_btn_desconectar:
                    miListener.clickDesconectar(dispositivos.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }

        }
    }


}
