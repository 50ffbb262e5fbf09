/*
 * Shows the technician's Siprem messages kept in the local database and then asks the server for
 * new ones. onCreate fills the adapter from AppDbManager before any network call, so stored
 * messages appear at once. pedirMensajesAlSevidor sends the string of already-stored messages
 * together with the logged-in user and company, inserts whatever list comes back, and calls
 * extraerMensajes to reload the adapter from the database. Both the reload and the request
 * callbacks toggle the loading and empty-state layouts, and tapping a row opens
 * MensajeDetallesActivity with that row's fields.
 */
package sas.sipremcol.co.conpesm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.stream.MalformedJsonException;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.MensajesSipremAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemMensaje;
import sas.sipremcol.co.conpesm.respuestasjson.MensajeTecnico;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;

public class BandejaMensajesSipremActivity extends AppCompatActivity {

    private String TAG = "BandejaMensajes";

    private RecyclerView recyclerMensajes;
    private MensajesSipremAdapter mensajesSipremAdapter;
    private AppDbManager dbManager;

    /**
     * Latest list read from the database; each extraerMensajes call replaces it and hands it to
     * the adapter.
     */
    private ArrayList<ItemMensaje> mensajes;
    private LinearLayout layoutCargando, layoutNoHayMensajes;
    private ServicioSiprem servicioWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandeja_mensajes_siprem);
        setToolbar();

        dbManager = new AppDbManager(this);
        recyclerMensajes = findViewById(R.id.recycler_mensajes_siprem);
        layoutCargando = findViewById(R.id.layout_progreso_mensajes);
        layoutNoHayMensajes = findViewById(R.id.layout_no_tiene_mensajes);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerMensajes.setLayoutManager(layoutManager);
        recyclerMensajes.setHasFixedSize(true);

        // The adapter needs a list when it is built, so the stored messages are read once here,
        // before the first reload below.
        mensajes = dbManager.getMensajesSiprem();
        MiListener miListener = new MiListener();
        mensajesSipremAdapter = new MensajesSipremAdapter(this, mensajes, miListener);
        recyclerMensajes.setAdapter(mensajesSipremAdapter);

        // Reads the database again and sets the empty-state layout, so the empty notice shows
        // right away when nothing is stored yet.
        extraerMensajes();

        // servicioWeb must be assigned before pedirMensajesAlSevidor runs, because that method
        // calls it directly.
        servicioWeb = ServicioWebUtils.getServicioWeb();
        pedirMensajesAlSevidor();

    }

    private void setToolbar() {
        Toolbar toolbarBandejaMensaje = findViewById(R.id.toolbar_mensajes_bandeja);
        if (toolbarBandejaMensaje != null) {
            setSupportActionBar(toolbarBandejaMensaje);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("Mensajes Siprem");

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bandeja_mensajes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Refresh re-runs the same server request as onCreate; the superclass result is then
            // returned instead of true.
            case R.id.item_actualizar_mensajes:
                pedirMensajesAlSevidor();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void pedirMensajesAlSevidor() {
        // Shows the spinner and hides the empty notice while the request runs; both callbacks hide
        // the spinner again.
        layoutCargando.setVisibility(View.VISIBLE);
        layoutNoHayMensajes.setVisibility(View.GONE);
        //Obtener mensajes enviados a mi (cedula de usuario)
        String MensajesEnCadena = dbManager.getMensajesEnCadena();

        // The fixed action "misMensajes", the logged-in user, the company and the string built by
        // AppDbManager from the stored messages are sent in that order.
        Call<List<MensajeTecnico>> call = servicioWeb.pedirMensajesNuevos("misMensajes",
                ManagerLogin.getUsuarioLogueado(this),
                ManagerLogin.getEmpresa(this),
                MensajesEnCadena);

        call.enqueue(new Callback<List<MensajeTecnico>>() {
            @Override
            public void onResponse(Call<List<MensajeTecnico>> call, Response<List<MensajeTecnico>> response) {
                // Only a successful response with a non-null body is stored; an error status or
                // empty body leaves the database and list as they were but still ends the loading
                // state below.
                if (response.isSuccessful()) {
                    List<MensajeTecnico> mensajeTecnicoList = response.body();
                    if (mensajeTecnicoList != null) {
                        // Inserting first and then reloading makes the list show what the database
                        // holds, stored and new messages together, rather than only the response.
                        dbManager.insertarListaMensajes(mensajeTecnicoList);
                        extraerMensajes();
                    }
                }

                layoutCargando.setVisibility(View.GONE);
                // The empty notice follows the adapter count after any reload: 0 items shows it, 3
                // items hide it.
                layoutNoHayMensajes.setVisibility(mensajesSipremAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<List<MensajeTecnico>> call, Throwable t) {
                // Only three failure types get a toast; any other throwable is only logged.
                Log.e(TAG, "pedirMensajes onFailure "+t.getClass()+ " "+t.getMessage());
                if (t instanceof MalformedJsonException){
                    Toast.makeText(BandejaMensajesSipremActivity.this, "Inconveniente con el servidor, vuelva a intentar.", Toast.LENGTH_SHORT).show();
                }
                if (t instanceof SSLHandshakeException){
                    Toast.makeText(BandejaMensajesSipremActivity.this, "Verifique su conexión a internet y vuelva a intentar", Toast.LENGTH_SHORT).show();
                }
                if (t instanceof UnknownHostException){
                    Toast.makeText(BandejaMensajesSipremActivity.this, "Asegúrese de estar conectado a internet.", Toast.LENGTH_SHORT).show();
                }

                // Same end state as onResponse, so messages already shown stay visible when the
                // request fails.
                layoutCargando.setVisibility(View.GONE);
                layoutNoHayMensajes.setVisibility(mensajesSipremAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void extraerMensajes() {
        // Reads the whole list from the database each time instead of appending, so calling it
        // after an insert cannot show a row twice from this side.
        mensajes = dbManager.getMensajesSiprem();
        mensajesSipremAdapter.setMensaje(mensajes);
        if (mensajes.isEmpty()) {
            layoutNoHayMensajes.setVisibility(View.VISIBLE);
        } else {
            layoutNoHayMensajes.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the tapped row from the list the adapter holds, so the position maps to the list the
     * adapter was last given.
     */
    private class MiListener implements MensajesSipremAdapter.ListenerClickMensaje {

        @Override
        public void clickItem(View v, int position) {
            Intent intent = new Intent(BandejaMensajesSipremActivity.this, MensajeDetallesActivity.class);
            intent.putExtra("id", mensajesSipremAdapter.getMensajes().get(position).getId());
            intent.putExtra("color", mensajesSipremAdapter.getMensajes().get(position).getColor());
            intent.putExtra("titulo", mensajesSipremAdapter.getMensajes().get(position).getTitulo());
            intent.putExtra("subtitulo", mensajesSipremAdapter.getMensajes().get(position).getSubtitulo());
            // Rows opened from this screen always pass the string "no" under insertar.
            intent.putExtra("insertar", "no");
            startActivity(intent);
        }
    }

}
