/*
 * Lists the irregularities stored in the local database and, when one is tapped, opens a dialog
 * where the user picks an irregularity type and writes an observation. The activity is the
 * adapter's click listener, so a tap goes from IrregularidadesAdapter to clickIrregularidad, which
 * builds a dialog for that item's id. The dialog's accept handler checks both inputs, hides the
 * keyboard, returns the chosen type id and the observation through setResult with RESULT_OK, and
 * then finishes the activity. Leaving through the up arrow finishes without calling setResult.
 */
package sas.sipremcol.co.conpesm.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.IrregularidadesAdapter;
import sas.sipremcol.co.conpesm.adapters.SpnUnaLineaAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.forRecyclerview.Irregularidad;
import sas.sipremcol.co.conpesm.models.forRecyclerview.TipoIrregularidad;

public class ListaIrregularidadesActivity extends AppCompatActivity implements IrregularidadesAdapter.ListenerClick {

    /**
     * Opened in onCreate and used again by crearDialogo on every tap, so it must be set before the
     * list can receive clicks.
     */
    private AppDbManager db;

    /**
     * Keys the caller reads from the result Intent: the trimmed observation text and the id of the
     * chosen type.
     */
    public static final String EXTRA_OBSERVACION = "extra_observacion";
    public static final String EXTRA_ID_TIPO_IRREGULARIDAD_SELECCIONADO =
            "extra_id_tipo_irregularidad_seleccionado";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_irregularidades);

        db = new AppDbManager(this);

        Toolbar toolbar = findViewById(R.id.toolbar_lista_irregularidades);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_irregularidades);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is read once, when the activity is created, and is not reloaded while the
        // activity stays open.
        ArrayList<Irregularidad> irregularidades = db.consultarIrregularidades();
        IrregularidadesAdapter adapter = new IrregularidadesAdapter(irregularidades);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the dialog but does not show it. idOrden is the tapped Irregularidad's id, and it
     * selects which types are loaded into the spinner.
     */
    private AlertDialog crearDialogo(int idOrden) {
        // Notar que el spinner está vacio y se lleno al instanciar el dialogo para poder ser usado
        // dentro de la funcion setPositiveButton() como variable final.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        final View vistaDialogo = inflater.inflate(R.layout.dialog_tipo_irregularidad, null);

        final Spinner spnTipoIrregularidad = vistaDialogo.findViewById(R.id.dialog_spn_tipo_irregularidad);
        final EditText edtObservacion = vistaDialogo.findViewById(R.id.dialog_edt_observacion_irregularidad);

        // The spinner shows the labels from tipoIrregularidadesToStrings, but the lookup below
        // indexes this list. The handler treats position 0 as no choice and uses position minus
        // one, so the code expects exactly one extra label before the types.
        ArrayList<TipoIrregularidad> lista = db.consultarTipoIrregularidadesDeUnaOrden(idOrden);
        SpnUnaLineaAdapter spnAdapter = new SpnUnaLineaAdapter(
                this,
                R.layout.item_texto,
                TipoIrregularidad.tipoIrregularidadesToStrings(lista)
        );
        spnTipoIrregularidad.setAdapter(spnAdapter);

        // Null listeners only create the two buttons. The positive button gets its real handler in
        // the show listener below.
        builder.setView(vistaDialogo)
                .setNegativeButton("cancelar", null)
                .setPositiveButton("agregar", null);
        final AlertDialog dialogo = builder.create();
        // The button only exists once the dialog is shown, so the handler is attached on show.
        // Setting it directly replaces the built-in click handling that would close the dialog.
        dialogo.setOnShowListener(d -> dialogo.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    // The positive button checks its input and returns early when it fails; the
                    // dialog stays open on that return, so the error or toast is shown to the user.
                    String observacion = edtObservacion.getText().toString().trim();

                    if (observacion.isEmpty()) {
                        edtObservacion.setError("Campo requerido");
                        edtObservacion.requestFocus();
                        return;
                    }
                    if (spnTipoIrregularidad.getSelectedItemPosition() == 0) {
                        Toast.makeText(ListaIrregularidadesActivity.this,
                                "Debe seleccionar un tipo de irregularidad",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Spinner position 3 reads lista.get(2), the third type loaded for the order.
                    TipoIrregularidad tipoIrregularidad = lista.get(spnTipoIrregularidad.getSelectedItemPosition() - 1);

                    // Cuando crea el dialogo con builder.create(), un inputmethodmanager (teclado virtual) queda pendiente,
                    // entonces se oculta al obtener exito

                    // Para ocultar teclado
                    InputMethodManager imm = (InputMethodManager) vistaDialogo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(vistaDialogo.getWindowToken(), 0);
                    }

                    Intent resultado = new Intent();
                    resultado.putExtra(EXTRA_ID_TIPO_IRREGULARIDAD_SELECCIONADO, tipoIrregularidad.getId());
                    resultado.putExtra(EXTRA_OBSERVACION, observacion);
                    setResult(RESULT_OK, resultado);
                    // The dialog window is closed before the activity finishes.
                    dialogo.dismiss();
                    finish();
                }));
        return dialogo;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate ends the screen and leaves the result as it is.
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void clickIrregularidad(Irregularidad irregularidad, int position) {
        // A new dialog is built on each tap and queries the types again. The position argument is
        // not used.
        crearDialogo(irregularidad.getId()).show();
    }
}
