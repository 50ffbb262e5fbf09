/*
 * A spinner adapter for strings that draws the selected value with the platform's
 * simple_spinner_item layout and each drop-down entry with the item_texto layout. It keeps its own
 * items list, which getCount, both views and obtenerItem read. This lets setItems replace the
 * shown entries without touching the list given to ArrayAdapter. Every view is inflated fresh and
 * convertView is not reused.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import sas.sipremcol.co.conpesm.R;

public class SpnUnaLineaAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    private Context context;
    private List<String> items;

    public SpnUnaLineaAdapter(@NonNull Context context, int resource, @NonNull String[] _items ) {
        super(context, resource,_items);
        this.context = context;
        // The array is copied into a new ArrayList, so later changes to the adapter's list do not
        // write into the caller's array.
        this.items = new ArrayList<>(_items.length);
        Collections.addAll(this.items,_items);
    }

    public SpnUnaLineaAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        this.context = context;
        // This constructor keeps the caller's list itself, so changes the caller makes to it
        // appear after the next notifyDataSetChanged.
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getDropDownCustomView(position, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, parent);
    }

    @Override
    public int getCount() {
        // Counting from items rather than the superclass keeps the count in step with setItems.
        return items.size();
    }

    private View getCustomView(int position, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        TextView txtText = view.findViewById(android.R.id.text1);
        txtText.setText(items.get(position));
        return view;
    }

    private View getDropDownCustomView(int position,ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Throws NullPointerException at once if the inflater service is not available, rather
        // than failing later at inflate.
        Objects.requireNonNull(inflater);
        View view = inflater.inflate(R.layout.item_texto,parent,false);
        TextView txtItemsTexto = view.findViewById(R.id.item_texto);
        txtItemsTexto.setText(items.get(position));
        return view;
    }

    public void setItems(List<String> items){
        // Only this adapter's list is replaced. Inherited ArrayAdapter methods such as getItem
        // keep reading the list given to the constructor, so obtenerItem is the way to read the
        // current entries.
        this.items = items;
        notifyDataSetChanged();
    }

    public String obtenerItem(int posicion){
        return items.get(posicion);
    }
}
