package sas.sipremcol.co.conpesm.activities;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.fragments.ImagenesFragment;
import sas.sipremcol.co.conpesm.fragments.InicioFragment;
import sas.sipremcol.co.conpesm.fragments.MapFragment;
import sas.sipremcol.co.conpesm.fragments.MaterialsFragment;
import sas.sipremcol.co.conpesm.fragments.OrdenesFragment;
import sas.sipremcol.co.conpesm.fragments.PeticionesOrdenesFragment;
import sas.sipremcol.co.conpesm.fragments.WorkOrderFragment;
import sas.sipremcol.co.conpesm.services.ConexionListeners.ConexionBroadcast;
import sas.sipremcol.co.conpesm.services.ConexionListeners.ConexionJobScheduler;
import sas.sipremcol.co.conpesm.services.principal.ServicePrincipal;

/**
 * Main screen after login: one tab per list (home, orders, map, images, materials, order requests,
 * CONPES work orders). It starts the background work: the main service, the connectivity job and
 * the connectivity receiver.
 */
public class MainActivity extends AppCompatActivity implements OrdenesFragment.ComunicadorConActivity,
        ImagenesFragment.ComunicadorConActivity, WorkOrderFragment.FragmentListener {

    private static final int ID_JOB_CONEXION = 101;

    private TabLayout tabs;
    private ConexionBroadcast conexionBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        tabs = findViewById(R.id.tabs_main);
        for (String titulo : new String[]{"Inicio", "Órdenes", "Mapa", "Imágenes", "Materiales", "Peticiones", "CONPES"}) {
            tabs.addTab(tabs.newTab().setText(titulo), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mostrarFragment(crearFragment(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabs.getTabAt(0).select();

        ContextCompat.startForegroundService(this, new Intent(this, ServicePrincipal.class));
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(new JobInfo.Builder(ID_JOB_CONEXION, new ComponentName(this, ConexionJobScheduler.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
        conexionBroadcast = new ConexionBroadcast();
        registerReceiver(conexionBroadcast, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(conexionBroadcast);
        super.onDestroy();
    }

    private Fragment crearFragment(int posicion) {
        switch (posicion) {
            case 1: return new OrdenesFragment();
            case 2: return new MapFragment();
            case 3: return new ImagenesFragment();
            case 4: return new MaterialsFragment();
            case 5: return new PeticionesOrdenesFragment();
            case 6: return new WorkOrderFragment();
            default: return new InicioFragment();
        }
    }

    private void mostrarFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.contenedor_main, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_cuestionario) {
            startActivity(new Intent(this, CuestionarioInicialActivity.class));
            return true;
        } else if (item.getItemId() == R.id.item_mensajes) {
            startActivity(new Intent(this, BandejaMensajesSipremActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void cambioEnNumeroDeOrdenes(int cantidadOrdenes) {
        tabs.getTabAt(1).setText("Órdenes (" + cantidadOrdenes + ")");
    }

    @Override
    public void cambioNumImagenes(int cantidad) {
        tabs.getTabAt(3).setText("Imágenes (" + cantidad + ")");
    }

    @Override
    public void reloadWorkOrders(int size) {
        tabs.getTabAt(6).setText("CONPES (" + size + ")");
    }
}
