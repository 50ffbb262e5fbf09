/*
 * Lists CONPES work orders read from two local tables and reports their number to the host
 * activity through FragmentListener. loadOrders walks every conpes_principal row and takes its
 * state from the matching conpes_prinest row by num_orden. Loading runs when the view is created,
 * when its state is restored and on each resume. A tap shows a blocking progress dialog and opens
 * ViewWorkOrderActivity with the order number. The dialog is dismissed on resume or when the view
 * is destroyed.
 */
package sas.sipremcol.co.conpesm.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.conpes.ViewWorkOrderActivity;
import sas.sipremcol.co.conpesm.adapters.OrdenAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemOrdenMovil;

/**
 * Fragment for the list of work orders
 */
public class WorkOrderFragment extends Fragment implements OrdenAdapter.ListenerClickOrden {

    private OrdenAdapter ordenAdapter;

    /**
     * Replaced by a new list on every load, then handed to the adapter.
     */
    private ArrayList<ItemOrdenMovil> itemOrdenMoviles;

    private ProgressDialog progressDialog;

    private FragmentListener fragmentListener;

    /**
     * Counts every conpes_principal row, including rows skipped for lacking a state. With 5
     * principal rows, one of which has no conpes_prinest row, 4 orders are shown and this is 5.
     */
    private int orders;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement FragmentListener only prints the error. onResume
            // casts getActivity again.
            fragmentListener = (FragmentListener) context;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_orden_interna, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressDialog = new ProgressDialog(getContext());
        // Not cancelable, so only onResume or onDestroyView closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Cargando, por favor espere un momento...");
        instanceObjects(view);
    }

    /**
     * Instance the objects of the work order
     */
    private void instanceObjects(View view) {
        // Enlazar los View
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        // Cargar los datos
        itemOrdenMoviles = new ArrayList<>();
        ordenAdapter = new OrdenAdapter(itemOrdenMoviles, this);
        recyclerView.setAdapter(ordenAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list scrolls together with any scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // First load. onViewStateRestored and onResume load again, so at creation the tables are
        // read three times.
        loadOrders();
    }

    /**
     * Load orders
     */
    public void loadOrders() {
        itemOrdenMoviles = new ArrayList<>();
        AppDbManager db = new AppDbManager(getContext());
        //Select all orders of conpes_principal
        Cursor cPrincipal = db.realizarQuery("SELECT * FROM conpes_principal", null);
        // An empty conpes_principal table skips the loop, leaving an empty list and a count of 0.
        if (cPrincipal.moveToFirst()) {
            do {
                // One query per order; an order with no row in conpes_prinest is left out of the
                // list. Both cursors are closed after use.
                Cursor cEstados = db.realizarQuery(
                        "SELECT * FROM conpes_prinest WHERE num_orden = ?",
                        new String[]{cPrincipal.getString(cPrincipal.getColumnIndex("num_orden"))}
                );
                if (cEstados.moveToFirst()) {
                    // Nic and send state are the literal text "NULL". Type is always "CONPES".
                    itemOrdenMoviles.add(new ItemOrdenMovil("CONPES", "NULL",
                            cPrincipal.getString(cPrincipal.getColumnIndex("num_orden")),
                            cPrincipal.getString(cPrincipal.getColumnIndex("direccion_referencia")),
                            cEstados.getString(cEstados.getColumnIndex("estado")),
                            "NULL"
                    ));
                }
                cEstados.close();
            } while (cPrincipal.moveToNext());
        }
        // Read before closing, because a closed cursor cannot report its count.
        orders = cPrincipal.getCount();
        cPrincipal.close();
        ordenAdapter.setOrdenes(itemOrdenMoviles);
    }

    @Override
    public void onClickItem(ItemOrdenMovil orden, int posicion) {
        // The dialog stays up, blocking input, until onResume dismisses it when the user comes
        // back.
        progressDialog.show();
        Intent orderView = new Intent(getContext(), ViewWorkOrderActivity.class);
        // The order number travels in the "order" extra.
        orderView.putExtra("order", orden.getOrden());
        startActivity(orderView);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated, so it reloads the orders and reports the count as soon as the
        // view's state is restored.
        loadOrders();
        fragmentListener.reloadWorkOrders(orders);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOrders();
        // The host is read again on every resume. requireNonNull throws if the fragment has no
        // activity.
        fragmentListener = (FragmentListener) getActivity();
        Objects.requireNonNull(fragmentListener).reloadWorkOrders(orders);
        if (progressDialog != null)
            if (progressDialog.isShowing())
                progressDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog still showing, so its window does not outlive the fragment's view.
        if (progressDialog != null)
            if (progressDialog.isShowing())
                progressDialog.dismiss();
    }

    public interface FragmentListener {

        /**
         * size is the number of conpes_principal rows, which can exceed the number of rows shown.
         */
        void reloadWorkOrders(int size);
    }
}
