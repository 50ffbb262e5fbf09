/*
 * Full-screen, non-cancelable dialog that lists workforce descriptions read from conpes_mano_obra,
 * filters them as the user types, and hands the chosen one back to the hosting activity.
 * getInstance stores the order number in the fragment arguments, and onCreate reads it back.
 * onViewCreated then loads the list and wires the toolbar, the search box and the adapter. A
 * selection reaches onClick, which rejects a description already linked to this order in
 * conpes_principal_mano_obra. Otherwise it calls DialogListener.onFinish with the parsed quantity
 * and dismisses. Closing from the toolbar reports null and -1 instead. The host activity must
 * implement DialogListener.
 */
package sas.sipremcol.co.conpesm.dialogs;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.TextWithDescAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;

public class FindWorkforceDialog extends DialogFragment implements TextWithDescAdapter.AdapterListener {

    /**
     * This is the full sorted list, which the search filter always starts from.
     */
    private ArrayList<String> workforces;
    private TextWithDescAdapter adapter;
    private AppDbManager appDbManager;
    private String order;

    /**
     * Implemented by the host activity, which is reached by casting getActivity(). A null
     * workforce with quantity -1 means the user closed without choosing.
     */
    public interface DialogListener {
        void onFinish(String workforce, int quantity);
    }

    /**
     * The order is kept in the arguments bundle so it survives when the framework recreates the
     * fragment.
     */
    public static FindWorkforceDialog getInstance(String order) {
        FindWorkforceDialog fragment = new FindWorkforceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("order", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public FindWorkforceDialog() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This throws if the fragment was created without getInstance, because then no arguments
        // exist.
        order = Objects.requireNonNull(getArguments()).getString("order");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog has started, so the full-screen size is applied
        // here rather than in onCreateView.
        if (getDialog() != null && null != getDialog().getWindow()) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().setCancelable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_find_workforce, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instanceObjects(view);
    }

    private void instanceObjects(View v) {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        SearchView searchView = v.findViewById(R.id.searchview);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerview);

        toolbar.setTitle("Seleccionar Acción");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_black_24dp));
        // The close button is the only exit other than a valid selection, since the dialog is not
        // cancelable.
        toolbar.setNavigationOnClickListener(v1 -> {
            // The cast throws ClassCastException if the host activity does not implement
            // DialogListener.
            DialogListener dialogListener = (DialogListener) getActivity();
            Objects.requireNonNull(dialogListener).onFinish(null, -1);
            dismiss();
        });

        // search_src_text is the SearchView's inner text field. Its text and hint colors are set
        // directly because SearchView has no setter for them.
        EditText editText = searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(getResources().getColor(android.R.color.darker_gray));
        editText.setHintTextColor(getResources().getColor(android.R.color.darker_gray));
        searchView.setOnQueryTextListener(new Search());

        // Workforces

        workforces = new ArrayList<>();
        appDbManager = new AppDbManager(getContext());
        // No arguments are bound because the query has no placeholders. An empty table leaves the
        // list empty, and moveToFirst returns false.
        Cursor cursor = appDbManager.realizarQuery("SELECT * FROM conpes_mano_obra ORDER BY descripcion ASC",
                null);
        if (cursor.moveToFirst()) {
            do {
                workforces.add(cursor.getString(cursor.getColumnIndex("descripcion")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The adapter gets this fragment as its listener, so taps arrive in onClick.
        adapter = new TextWithDescAdapter(workforces, new ArrayList<>(), this, getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext()),
                DividerItemDecoration.VERTICAL));
    }

    /**
     * This returns false and shows a toast when a row with this description already belongs to the
     * order. For example, if "Cableado" is already recorded for the order, the subquery contains
     * its id, the cursor has a row, and the selection is refused.
     */
    private boolean validateSelected(String workforce) {
        boolean[] validate = {true};
        Cursor cursor = appDbManager.realizarQuery("SELECT * FROM conpes_mano_obra WHERE descripcion = ? AND id in " +
                        "(SELECT mano_obra_id FROM conpes_principal_mano_obra WHERE num_orden = ?)",
                new String[]{ workforce, order });
        if (cursor.moveToFirst()) {
            Toast.makeText(getContext(), "No se puede agregar dos veces la misma mano de obra",
                    Toast.LENGTH_LONG).show();
            validate[0] = false;
        }
        return validate[0];
    }

    @Override
    public void onClick(String workforce, String quantity) {
        if (validateSelected(workforce)) {
            DialogListener dialogListener = (DialogListener) getActivity();
            Objects.requireNonNull(dialogListener).onFinish(workforce,
                    quantity.isEmpty() ? 0 : Integer.parseInt(quantity));
            dismiss();
        }
    }

    private class Search implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting does nothing extra because filtering already happens on every text
            // change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // A blank or whitespace-only query restores the full list. Otherwise matching is a
            // case-insensitive substring test, so "cab" keeps "Cableado".
            if (!query.trim().isEmpty()) {
                ArrayList<String> tempWorkforces = new ArrayList<>();
                // toLowerCase uses the default locale, on both the query and each entry.
                query = query.toLowerCase();
                for (int i = 0; i < workforces.size(); i++) {
                    if (workforces.get(i).toLowerCase().contains(query)) {
                        tempWorkforces.add(workforces.get(i));
                    }
                }
                adapter.setTitles(tempWorkforces);
            } else {
                adapter.setTitles(workforces);
            }
            return false;
        }
    }
}
