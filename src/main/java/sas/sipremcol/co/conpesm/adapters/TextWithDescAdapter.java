/*
 * Lists titles in a RecyclerView in one of two modes, chosen by whether the description list is
 * empty. An empty list gives plain CONPES rows. Otherwise each description is a UCC code looked up
 * in the local database: first in articulos for its reference and article code, then in
 * articuloscliente, by that article code, for a quantity. The listener gets the tapped title plus
 * its code, or an empty string in CONPES mode. setTitles and setDescriptions each replace one list
 * and redraw all rows, so changing mode only needs a new description list.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.database.AppDbManager;

public class TextWithDescAdapter extends
        RecyclerView.Adapter<TextWithDescAdapter.TextViewHolder> {

    private ArrayList<String> arrayListTitle;
    /**
     * When not empty, it must run parallel to arrayListTitle and be at least as long, since rows
     * are counted from the titles.
     */
    private ArrayList<String> arrayListDescription;
    private AdapterListener adapterListener;
    /**
     * Used only to open AppDbManager while binding.
     */
    private Context context;

    public TextWithDescAdapter(ArrayList<String> arrayListTitle,
                               ArrayList<String> arrayListDescription,
                               AdapterListener adapterListener,
                               Context context) {
        this.arrayListTitle = arrayListTitle;
        this.arrayListDescription = arrayListDescription;
        this.adapterListener = adapterListener;
        this.context = context;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_text_with_desc, viewGroup, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder tvH, int pos) {

        // Instanciando la base de datos
        AppDbManager database = new AppDbManager(context);

        // The check looks at the whole list, not the row, so all rows share one mode.
        if ( arrayListDescription.isEmpty() ) {
            // Mostrar otros tipos de elementos

            tvH.textViewTitle.setText(arrayListTitle.get(pos).toUpperCase());
            tvH.textViewDescription.setText("Tipo: CONPES");
            // The quantity card is hidden here and made visible again in the UCC branch.
            tvH.cardViewQuantity.setVisibility(View.GONE);

        } else {
            // Mostrar elementos UCC

            // Hacer la consulta
            String query = "SELECT referencia, codarticulo " +
                    "FROM articulos WHERE codigoucc = ? LIMIT 1";
            // The code goes in as a bound argument rather than being joined into the SQL text.
            Cursor cursor = database.
                    realizarQuery(query, new String[]{arrayListDescription.get(pos)});

            tvH.textViewTitle.setText(arrayListTitle.get(pos).toUpperCase());
            tvH.cardViewQuantity.setVisibility(View.VISIBLE);
            // Description and quantity are cleared first because a recycled holder may still show
            // another row's values.
            tvH.textViewDescription.setText("");
            tvH.textViewQuantity.setText("");

            // When no article matches the code, the description and quantity stay empty.
            if ( cursor.moveToFirst() ) {
                tvH.textViewDescription.setText(cursor.getString(cursor.getColumnIndex("referencia")));

                query = "SELECT cantidad_material FROM articuloscliente WHERE codigo_material = ?" +
                        " LIMIT 1";

                // The second lookup chains on codarticulo, e.g. code X finds article A, then the
                // cantidad_material of the articuloscliente row whose codigo_material is A.
                Cursor cursor2 = database.realizarQuery(query, new String[]{cursor.getString(cursor.getColumnIndex("codarticulo"))});

                if ( cursor2.moveToFirst() ) {
                    tvH.textViewQuantity.setText(cursor2.getString(cursor2.getColumnIndex("cantidad_material")));
                }
                // Each cursor is closed once read, and cursor2 is nested so it closes before the
                // outer cursor.
                cursor2.close();
            }

            cursor.close();
        }
    }

    @Override
    public int getItemCount() {

        return arrayListTitle.size();
    }



    public class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewTitle;
        TextView textViewDescription;
        TextView textViewQuantity;
        CardView cardViewQuantity;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.text_view_title);
            textViewDescription = itemView.findViewById(R.id.text_view_description);
            textViewQuantity = itemView.findViewById(R.id.text_view_quantity);
            cardViewQuantity = itemView.findViewById(R.id.card_view_quantity);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // Mirrors the mode check in binding and sends "" as the description instead of
            // indexing an empty list.
            if(arrayListDescription.isEmpty()) {
                adapterListener.onClick(arrayListTitle.get(getAdapterPosition()), "");
            } else {
                adapterListener.onClick(arrayListTitle.get(getAdapterPosition()), arrayListDescription.get(getAdapterPosition()));
            }
        }
    }

    public void setTitles(ArrayList<String> title) {
        this.arrayListTitle = title;
        notifyDataSetChanged();
    }

    public void setDescriptions(ArrayList<String> description) {
        this.arrayListDescription = description;
        notifyDataSetChanged();
    }

    public interface AdapterListener {

        void onClick(String title, String description);
    }
}
