/*
 * Shows the order requests stored locally, with a button to create a new request and a tap on a
 * row to open its details. The adapter starts empty in onCreateView. onResume reloads it from the
 * database and toggles the empty-state layout. While the view exists, a local broadcast carrying
 * ACTUALIZAR_LISTA_PETICIONES also reloads the list. The receiver is registered in onCreateView
 * and unregistered in onDestroyView, so it lives exactly as long as the view.
 */
package sas.sipremcol.co.conpesm.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.DetallesPeticionOrdenActivity;
import sas.sipremcol.co.conpesm.activities.PedirOrdenActivity;
import sas.sipremcol.co.conpesm.adapters.PeticionOrdenAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.data.PeticionOrden;

public class PeticionesOrdenesFragment extends Fragment implements PeticionOrdenAdapter.ListenerPeticionClick {
    private AppDbManager db;
    private PeticionOrdenAdapter peticionesAdapter;
    private LinearLayout contNoHayPeticiones;
    private MiReceriver receiver;

    public PeticionesOrdenesFragment() {}

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a request created in PedirOrdenActivity is listed on return.
        // The empty-state check must follow setPeticiones because it reads the adapter's count.
        peticionesAdapter.setPeticiones(db.consultarPeticionesDeOrden());
        toggleVisibilidadNoHayPeticiones();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_peticiones_ordenes, container, false);

        db = new AppDbManager(getContext());
        enlazarXML(v);

        receiver = new MiReceriver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Acciones.ACTUALIZAR_LISTA_PETICIONES);
        // LocalBroadcastManager delivers only within this app's process. Senders must use
        // Acciones.ACTUALIZAR_LISTA_PETICIONES.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).registerReceiver(receiver, filter);

        return v;
    }

    private void enlazarXML(View v) {
        RecyclerView recyclerView = v.findViewById(R.id.recycler_peticiones_ordenes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        //crear el adaptador con una lista vacía
        ArrayList<PeticionOrden> datos = new ArrayList<>();
        peticionesAdapter = new PeticionOrdenAdapter(datos, this);
        recyclerView.setAdapter(peticionesAdapter);

        contNoHayPeticiones = v.findViewById(R.id.layout_no_hay_peticiones_ordenes);
        v.findViewById(R.id.btn_pedir_orden).setOnClickListener(b -> startActivity(new Intent(getContext(), PedirOrdenActivity.class)));
    }

    @Override
    public void onClickPeticionOrden(PeticionOrden peticionOrden, int posicion) {
        Intent intent = new Intent(getContext(), DetallesPeticionOrdenActivity.class);
        // The details screen receives the request through the "id_peticion" extra, so renaming the
        // key means changing both sides.
        intent.putExtra("id_peticion", peticionOrden.getId());
        startActivity(intent);
    }

    private void toggleVisibilidadNoHayPeticiones() {
        // An item count of 0 shows the "no requests" layout; any other count hides it.
        contNoHayPeticiones.setVisibility(peticionesAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed without onCreateView having created and
        // registered a receiver.
        if (receiver != null)
            LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(receiver);
    }

    private class MiReceriver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (Acciones.ACTUALIZAR_LISTA_PETICIONES.equals(intent.getAction())) {
                    // This reload updates only the list; the empty-state layout keeps whatever the
                    // last onResume set.
                    peticionesAdapter.setPeticiones(db.consultarPeticionesDeOrden());
                }
            }
        }
    }

    public interface Acciones {
        /**
         * Prefixing the action with the class name keeps it distinct from other local actions.
         */
        String ACTUALIZAR_LISTA_PETICIONES = "PeticionesOrdenesFragment.ACTUALIZAR_LISTA_PETICIONES";
    }

}
