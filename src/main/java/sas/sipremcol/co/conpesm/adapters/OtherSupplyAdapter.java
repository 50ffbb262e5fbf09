/*
 * Lists OtherSupply entries, showing each one's description, amount and watts, and reports row
 * taps to an optional AdapterListener. The adapter works directly on the list handed to its
 * constructor. setSupply adds to that same list and deleteSupply removes from it, and both then
 * redraw every row. The caller's list and getOtherSupplies therefore stay in step with what is
 * shown.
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
import sas.sipremcol.co.conpesm.modelos.principales.OtherSupply;

public class OtherSupplyAdapter extends RecyclerView.Adapter<OtherSupplyAdapter.SupplyViewHolder> {

    private ArrayList<OtherSupply> otherSupplies;

    private AdapterListener adapterListener;

    public OtherSupplyAdapter(ArrayList<OtherSupply> otherSupplies, AdapterListener adapterListener) {
        this.otherSupplies = otherSupplies;
        this.adapterListener = adapterListener;
    }

    @NonNull
    @Override
    public SupplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_supply, null);
        SupplyViewHolder supplyViewHolder = new SupplyViewHolder(view);
        return supplyViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SupplyViewHolder holder, int position) {
        holder.textViewDescription.setText(otherSupplies.get(position).getDescripcion());
        // setText needs a CharSequence to show the value itself, so the numbers pass through
        // String.valueOf first.
        holder.textViewAmount.setText(String.valueOf(otherSupplies.get(position).getAmount()));
        holder.textViewKiloWatts.setText(String.valueOf(otherSupplies.get(position).getWatts()));
    }

    @Override
    public int getItemCount() {
        return otherSupplies.size();
    }

    public ArrayList<OtherSupply> getOtherSupplies() {
        return otherSupplies;
    }

    public void setSupply(OtherSupply otherSupply)
    {
        // Appends to the caller's list, so the caller sees the new entry too. notifyDataSetChanged
        // redraws all rows, not just the added one.
        this.otherSupplies.add(otherSupply);
        notifyDataSetChanged();
    }

    public void deleteSupply(OtherSupply otherSupply)
    {
        // List.remove(Object) drops only the first entry equal to the argument. If nothing
        // matches, the list is unchanged but the rows are still redrawn.
        this.otherSupplies.remove(otherSupply);
        notifyDataSetChanged();
    }

    class SupplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView textViewDescription;
        TextView textViewAmount;
        TextView textViewKiloWatts;

        SupplyViewHolder(View view)
        {
            super(view);
            textViewDescription = view.findViewById(R.id.text_view_description);
            textViewAmount = view.findViewById(R.id.textview_amount);
            textViewKiloWatts = view.findViewById(R.id.textview_kilowatts);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, and with none set, taps are ignored.
            if(adapterListener != null)
                adapterListener.onClick(otherSupplies.get(getAdapterPosition()),getAdapterPosition());
        }
    }

    public interface AdapterListener{
        void onClick(OtherSupply otherSupply, int posicion);
    }
}
