/*
 * Lists alarms by description, adds alarms only when their id is not already listed, and removes
 * alarms by index. A long press on a row goes from its holder to the Listener, together with the
 * Alarma at that position and the position itself. The Listener decides what to do with it, for
 * example calling eliminarAlarma.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.models.forRecyclerview.Alarma;

public class AlarmasAdapter extends RecyclerView.Adapter<AlarmasAdapter.AlarmasViewHolder> {
    private ArrayList<Alarma> alarmas;
    /**
     * May be null; long presses are then not consumed and nothing is reported.
     */
    private Listener listener;

    public AlarmasAdapter(ArrayList<Alarma> alarmas, Listener listener) {
        this.alarmas = alarmas;
        this.listener = listener;
    }

    @Override
    public AlarmasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_alarma, parent, false);

        // Return a new holder instance
        AlarmasViewHolder viewHolder = new AlarmasViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AlarmasViewHolder holder, int position) {
        Alarma item = this.alarmas.get(position);
        // Set the data in items
        holder.nombre.setText(item.getDescripcion());
    }

    @Override
    public int getItemCount() {
        return this.alarmas.size();
    }

    public ArrayList<Alarma> getAlarmas() {
        return this.alarmas;
    }

    public void setAlarmas(ArrayList<Alarma> alarmas) {
        this.alarmas = alarmas;
        this.notifyDataSetChanged();
    }


    public class AlarmasViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        private TextView nombre;

        public AlarmasViewHolder(View itemView) {
            super(itemView);
            nombre = itemView.findViewById(R.id.item_nombre_alarma);
            itemView.setOnLongClickListener(this);
        }

        //registrar evento click de manera individual

        @Override
        public boolean onLongClick(View v) {
            // Returns true only when a listener exists. This marks the long press as handled, and
            // with no listener the view's default handling still runs.
            if (listener != null) {
                listener.longClickAlarma(alarmas.get(getAdapterPosition()), getAdapterPosition());
                return true;
            }
            return false;
        }
    }

    /**
     * Scans the whole list and rejects the alarm if any listed alarm's getId compares == to its
     * id. It then returns false and leaves the list unchanged. Otherwise it appends the alarm.
     */
    public boolean agregarAlarma(Alarma alarma) {
        for (Alarma alarma1 : alarmas) {
            if (alarma1.getId() == alarma.getId()) {
                return false;
            }
        }
        alarmas.add(alarma);
        // New alarms always go at the end, so only that last row is announced as inserted.
        notifyItemInserted(alarmas.size() - 1);
        return true;
    }

    /**
     * index must be from 0 to size-1, or ArrayList.remove throws. Later rows shift up one place,
     * and notifyItemRemoved lets RecyclerView animate that shift instead of rebinding everything.
     */
    public void eliminarAlarma(int index) {
        alarmas.remove(index);
        notifyItemRemoved(index);
    }


    public interface Listener {
        void longClickAlarma(Alarma alarma, int index);
    }
}
