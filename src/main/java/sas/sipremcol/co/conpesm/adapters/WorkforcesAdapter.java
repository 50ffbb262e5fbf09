/*
 * Lists ConpesManoObra items in a RecyclerView by description, each row with a close button.
 * Tapping that button hands the row's item to the listener. The adapter changes nothing itself, so
 * the listener's owner decides what happens and can push a new list through
 * setConpesManoObraArrayList, which redraws every row.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.models.conpes.ConpesManoObra;

public class WorkforcesAdapter extends
        RecyclerView.Adapter<WorkforcesAdapter.WorkforcesViewHolder> {

    private ArrayList<ConpesManoObra> conpesManoObraArrayList;
    /**
     * Checked for null before use, so a null listener makes the close buttons do nothing.
     */
    private AdapterListener adapterListener;

    public WorkforcesAdapter(ArrayList<ConpesManoObra> conpesManoObraArrayList,
                             AdapterListener adapterListener) {
        this.conpesManoObraArrayList = conpesManoObraArrayList;
        this.adapterListener = adapterListener;
    }

    @NonNull
    @Override
    public WorkforcesViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_workforce, parent, false);
        return new WorkforcesViewHolder(view);
    }

    @Override
    public void onBindViewHolder
            (@NonNull WorkforcesViewHolder holder, int position) {

        holder.textViewTitle.
                setText(conpesManoObraArrayList.
                        get(position).
                        getDescripcion());
    }

    @Override
    public int getItemCount() {
        return conpesManoObraArrayList.size();
    }

    public class WorkforcesViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{

        TextView textViewTitle;
        ImageButton imageButtonClose;

        WorkforcesViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.text_view_title);
            imageButtonClose = itemView.findViewById(R.id.imagebutton_close);

            // Only the close button is wired, so taps elsewhere on the row trigger nothing.
            imageButtonClose.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if(adapterListener != null) {
                // getAdapterPosition gives the row's current index, so the item is read from the
                // list as it stands when the button is tapped.
                adapterListener.onClick(conpesManoObraArrayList.get(getAdapterPosition()));
            }
        }
    }

    public interface AdapterListener {
        void onClick(ConpesManoObra conpesManoObra);
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it are not
     * announced to the RecyclerView.
     */
    public ArrayList<ConpesManoObra> getConpesManoObraArrayList() {
        return conpesManoObraArrayList;
    }

    public void setConpesManoObraArrayList(
            ArrayList<ConpesManoObra> conpesManoObraArrayList) {
        this.conpesManoObraArrayList = conpesManoObraArrayList;
        notifyDataSetChanged();
    }
}
