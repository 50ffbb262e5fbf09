/*
 * Lists the mobile orders of the logged-in user and lets the user filter them with a search box in
 * the options menu. onCreateView must run before extraerOrdenesMovil, because it sets the user,
 * the database manager, the views and the adapter that the loader uses. Each resume starts a
 * background thread that turns database rows into list items. That thread then posts to the UI
 * thread, which swaps the full list, toggles the empty-state layout and reports the count to the
 * host through ComunicadorConActivity. The search listener filters that full list by the criterion
 * picked in a dialog, and a tap on an order opens VerOrdenMovilActivity.
 */
package sas.sipremcol.co.conpesm.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Objects;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.VerOrdenMovilActivity;
import sas.sipremcol.co.conpesm.adapters.OrdenAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.open.OpenOrdenes;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemOrdenMovil;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

public class OrdenesFragment extends Fragment {
    //Logs
    private final String TAG = "FragmentOrdenes";

    //Vistas
    private RecyclerView recyclerOrdenes;
    private LinearLayout layoutNoTieneOrdenes;
    private ProgressBar progressBarOrdenes;
    private boolean fondoGris = false;

    //Manejadores
    private ComunicadorConActivity comunicadorConActivity;
    /**
     * Set to "" each time the search item is selected, and to an option's label when one is tapped
     * in the dialog. Buscador switches on this value and searches the address for any other
     * string.
     */
    private String criterioDeBusqueda;

    //Recursos
    private ServicioSiprem servicioWeb;
    /**
     * Raw rows from the last load, written from the background thread in extraerOrdenesMovil.
     */
    private ArrayList<OpenOrdenes> listOpenOrdenes;
    /**
     * Full, unfiltered list from the last load. It is replaced only on the UI thread, is filtered
     * by Buscador, and is restored when the query is blank.
     */
    private ArrayList<ItemOrdenMovil> ordenes;
    private AppDbManager appDbManager;
    private OrdenAdapter ordenAdapter;
    /**
     * usuario is read in onCreateView and selects whose orders getOrdenesMovil returns.
     */
    private String usuario, fechaHoy, hora;

    public OrdenesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked and the search item never appears.
        setHasOptionsMenu(true);
        Log.v(TAG,"onCreateView");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.v(TAG,"onCreateView");
        try {
            // If the host does not implement ComunicadorConActivity, the field stays null and the
            // failure is only logged.
            comunicadorConActivity = (ComunicadorConActivity) context;
        } catch (ClassCastException e) {
            Log.e(TAG, "No se pudo castear activity en onAttach");
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            comunicadorConActivity = (ComunicadorConActivity) activity;
        } catch (ClassCastException e) {
            Log.e(TAG, "No se pudo castear activity en onAttach");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG,"onCreateView");

        View vista = inflater.inflate(R.layout.fragment_ordenes, container, false);
        usuario = ManagerLogin.getUsuarioLogueado(getActivity());

        servicioWeb = ServicioWebUtils.getServicioWeb();
        appDbManager = new AppDbManager(getActivity());

        //enlazamos las variables locales con el view
        progressBarOrdenes = vista.findViewById(R.id.progressbar_ordenes);
        recyclerOrdenes = vista.findViewById(R.id.recyclerOrdenes);
        layoutNoTieneOrdenes = vista.findViewById(R.id.layout_no_tiene_ordenes);

        //configuramos el recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerOrdenes.setLayoutManager(layoutManager);

        //configuramos el adaptador
        ArrayList<ItemOrdenMovil> listaInicial = new ArrayList<>();
        ordenAdapter = new OrdenAdapter(listaInicial, new ListenerClick());
        recyclerOrdenes.setAdapter(ordenAdapter);

        return vista;
    }

    /**
     * The progress bar call is wrapped so that a call made before onCreateView only logs the error
     * and does not throw. The database read then runs off the main thread.
     */
    public void extraerOrdenesMovil() throws NullPointerException {
        try {
            progressBarOrdenes.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            Log.e(TAG, "progressBarOrdenes nulo");
        }
        Thread thread = new Thread(() -> {
            try {
                listOpenOrdenes = appDbManager.getOrdenesMovil(usuario);
                ArrayList<ItemOrdenMovil> nuevasOrdenes = new ArrayList<>();
                String estadoEnvio;
                for (OpenOrdenes openOrden : listOpenOrdenes) {
                    // An order with 0 pending images gets "Lista para enviar". One with, for
                    // example, 2 pending gets "Falta enviar imagenes".
                    estadoEnvio = openOrden.getCantidadImgPendientes() == 0 ? "Lista para enviar" : "Falta enviar imagenes";
                    nuevasOrdenes.add(new ItemOrdenMovil(openOrden.getTIP_OS(),
                            openOrden.getNIC(),
                            openOrden.getNUM_OS(),
                            openOrden.getDIRECCION(),
                            openOrden.getESTADO2(),
                            estadoEnvio));
                }

                // getActivity is null once the fragment is detached. requireNonNull then throws,
                // the catch below takes the exception, and the loaded list is discarded without
                // touching the views.
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    // The list is assigned on the UI thread, the same thread the search listener
                    // runs on, so a filter never reads a list that is still being built.
                    ordenes = nuevasOrdenes;
                    if (ordenes.size() > 0) {
                        layoutNoTieneOrdenes.setVisibility(View.GONE);
                    } else {
                        layoutNoTieneOrdenes.setVisibility(View.VISIBLE);
                    }
                    // Shows the full list again and replaces any filter in effect. The count sent
                    // to the host is always the unfiltered size.
                    ordenAdapter.setOrdenes(ordenes);
                    progressBarOrdenes.setVisibility(View.GONE);
                    comunicadorConActivity.cambioEnNumeroDeOrdenes(ordenes.size());
                });

            } catch (NullPointerException e) {
                Log.v(TAG, "activity destruida");
            }
        });
        thread.start();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_ordenes, menu);
        // The SearchView is the action view of the search item. Its hint and listener are set
        // again each time the menu is created.
        SearchView searchView = (SearchView)menu.findItem(R.id.item_buscar).getActionView();
        searchView.setQueryHint("Buscar...");
        searchView.setOnQueryTextListener(new Buscador());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_buscar:
                // These labels are also the case labels in Buscador, so changing a label here
                // means changing it there too.
                CharSequence[] opciones = {"Tipo", "Nic", "Orden", "Dirección"};
                // Reset before the dialog opens. Index 3 ("Dirección") is preselected only
                // visually: onClick runs only on a tap. Accepting without a tap leaves "", and the
                // filter falls to its default branch, which is also the address.
                criterioDeBusqueda = "";
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Buscar por...")
                        .setSingleChoiceItems(opciones, 3, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                criterioDeBusqueda = String.valueOf(opciones[which]);
                            }
                        })
                        .setPositiveButton("Aceptar", null);
                // The dialog cannot be dismissed by back or an outside tap. The positive button,
                // which has a null listener, only closes it.
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Loading on every resume makes changes made in VerOrdenMovilActivity show when the
            // user returns.
            extraerOrdenesMovil();
            Log.e(TAG, "onResume cargamos lista ordenes");
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            Log.e(TAG, "onResume " + e.getClass() + " " + e.getMessage());
        }
    }

    public interface ComunicadorConActivity {
        /**
         * Receives the unfiltered number of orders after each load.
         */
        void cambioEnNumeroDeOrdenes(int cantidadOrdenes);
    }

    private class ListenerClick implements OrdenAdapter.ListenerClickOrden {

        @Override
        public void onClickItem(ItemOrdenMovil orden, int posicion) {
            try {
                // The order number is stored through ManagerOrden, and the Intent carries no
                // extras, so the order reaches the next screen only through what ManagerOrden
                // keeps.
                ManagerOrden.setOrden(getActivity(), orden.getOrden());
                Intent intent = new Intent(getActivity(), VerOrdenMovilActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class Buscador implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the SearchView; filtering happens as the
            // text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // A blank query restores the full list; any other text filters it. Trimming is used
            // only for this check. Matching is a case-insensitive substring test on the untrimmed
            // text, so "CaLLe" matches "Calle 10", but " calle" with a leading space needs that
            // space in the field.
            if (!newText.trim().isEmpty()) {
                ArrayList<ItemOrdenMovil> listaFiltrada = new ArrayList<>();
                for (ItemOrdenMovil orden : ordenes) {
                    String criterio = "";
                    switch (criterioDeBusqueda) {
                        case "Tipo":
                            criterio = orden.getTipo().toLowerCase();
                            break;

                        case "Nic":
                            criterio = orden.getNic().toLowerCase();
                            break;

                        case "Orden":
                            criterio = orden.getOrden().toLowerCase();
                            break;

                        case "Dirección":
                            criterio = orden.getDireccion().toLowerCase();
                            break;

                        default:
                            criterio = orden.getDireccion().toLowerCase();
                            break;
                    }

                    //do search by criterio
                    if (criterio.contains(newText.toLowerCase()))
                        listaFiltrada.add(orden);

                }
                ordenAdapter.setOrdenes(listaFiltrada);
            } else {
                ordenAdapter.setOrdenes(ordenes);
            }

            // Returning false keeps the SearchView's own default handling of text changes.
            return false;
        }
    }

}
