/*
 * Read-only list of Material stock entries showing name, reference and stock count. The label text
 * for each row depends on its code location. It has no click handling and no method to replace the
 * list after construction.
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
import sas.sipremcol.co.conpesm.modelos.Material;

public class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.MaterialsViewHolder> {

    private ArrayList<Material> materials;

    public MaterialsAdapter(ArrayList<Material> materials)
    {
        this.materials = materials;
    }

    @NonNull
    @Override
    public MaterialsAdapter.MaterialsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_material, null);
        return new MaterialsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialsAdapter.MaterialsViewHolder holder, int position)
    {
        Material material = materials.get(position);
        // Only a code location of exactly 9999 keeps the description unchanged and appends the
        // first suffix. Any other value, 1 for example, prefixes the description and appends the
        // other suffix.
        if (material.getCodeLocation() == 9999)
        {
            holder.name.setText(material.getDescription());
            holder.reference.setText(material.getReference() + " - CONPES");
        }
        else
        {
            holder.name.setText("AFINIA - " + material.getDescription());
            holder.reference.setText(material.getReference() + " - AFINIA");
        }
        // String.valueOf turns the stock number into text before setText.
        holder.stock.setText(String.valueOf(material.getStock()));
    }

    @Override
    public int getItemCount()
    {
        return materials.size();
    }

    /**
     * Static because it reads no adapter state; it only caches its three TextViews.
     */
    static class MaterialsViewHolder extends RecyclerView.ViewHolder
    {
        TextView name;
        TextView reference;
        TextView stock;

        MaterialsViewHolder(@NonNull View itemView)
        {
            super(itemView);
            name = itemView.findViewById(R.id.textview_name);
            reference = itemView.findViewById(R.id.textview_reference);
            stock = itemView.findViewById(R.id.textview_stock);
        }
    }
}
