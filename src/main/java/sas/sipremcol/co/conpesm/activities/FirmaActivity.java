/*
 * Captures a hand-drawn signature and saves it as a PNG image for an order. onCreate requires the
 * "quien" and "orden" extras, takes "type" if present, and finishes when either required extra is
 * missing. The save menu item renders the signature on a background thread and builds a file name
 * from the signer and the type. The image is written through ManipuladorImagen. Back on the UI
 * thread, the path is stored in the "firmas" preferences under a key for that signer and returned
 * to the caller as "rutaFirma".
 */
package sas.sipremcol.co.conpesm.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.frosquivel.magicalcamera.MagicalCamera;
import com.frosquivel.magicalcamera.MagicalPermissions;
import com.kyanogen.signatureview.SignatureView;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

public class FirmaActivity extends AppCompatActivity {

    /**
     * Passed to the MagicalCamera constructor in onCreate.
     */
    private static final int REDIMENCIONAR_IMAGEN_PORCENTAJE = 40;

    private String firmaDeQuien;
    private String orden;
    private String type;

    /**
     * Accepted values of the "quien" extra. Each maps to a code from 1 to 4 in the file name and
     * to its own preference key.
     */
    public interface FirmaDeQuien {
        String USUARIO = "usuario";
        String TECNICO = "tecnico";
        String TESTIGO = "testigo";
        String TECNICO_PARTICULAR = "tecnico_particular";
    }

    private LinearLayout layoutProgresoImagen;
    private SignatureView signatureView;
    private SharedPreferences preferencesRutasImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firma);
        this.setToolbar();

        // Saved signature paths are kept in the private "firmas" preferences file, with one key
        // per signer.
        this.preferencesRutasImg = getSharedPreferences("firmas", Context.MODE_PRIVATE);
        this.firmaDeQuien = null;
        Bundle datos = getIntent().getExtras();
        if (datos != null && datos.getString("quien") != null && datos.getString("orden") != null) {
            this.firmaDeQuien = datos.getString("quien");
            this.orden = datos.getString("orden");
            // A missing type becomes "" so that the later type.equals("CONPES") check never runs
            // on null.
            this.type =  datos.getString("type") != null ? datos.getString("type") : "";
        } else {
            // The early return skips binding the views and setting up the camera permissions.
            finish();
            Toast.makeText(this, "Orden no especificada", Toast.LENGTH_SHORT).show();
            return;
        }

        layoutProgresoImagen = findViewById(R.id.layout_progreso_firma);
        signatureView = findViewById(R.id.firma);
        /*Para la toma de la imagen*/
        String[] permisos = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        MagicalPermissions magicalPermissions = new MagicalPermissions(this, permisos);
        // The MagicalCamera instance is not kept. It is only constructed with this activity, the
        // percentage and the permissions.
        new MagicalCamera(this, REDIMENCIONAR_IMAGEN_PORCENTAJE, magicalPermissions);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_firma);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Firma");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_firma_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_limpiarfirma:
                signatureView.clearCanvas();
                return true;
            case R.id.item_guardarfirma:
                // An empty canvas shows "Debe firmar" and starts no save.
                if (!signatureView.isBitmapEmpty()) {
                    // The progress layout is shown before the work moves to a background thread.
                    layoutProgresoImagen.setVisibility(View.VISIBLE);
                    new Thread(() -> {
                        String codTipoFirma;
                        // onCreate guarantees that firmaDeQuien is not null here. An unknown value
                        // gets an empty code.
                        switch (firmaDeQuien) {
                            case FirmaDeQuien.USUARIO:
                                codTipoFirma = "1";
                                break;
                            case FirmaDeQuien.TECNICO:
                                codTipoFirma = "2";
                                break;
                            case FirmaDeQuien.TESTIGO:
                                codTipoFirma = "3";
                                break;
                            case FirmaDeQuien.TECNICO_PARTICULAR:
                                codTipoFirma = "4";
                                break;
                            default:
                                codTipoFirma = "";
                                break;
                        }
                        String nombreArchivo;
                        // For type "CONPES" the signer code is ignored. Otherwise order "555"
                        // signed by the technician gives "f-5552".
                        if (type.equals("CONPES")) {
                            nombreArchivo = "FOT-"+ orden;
                        } else {
                            nombreArchivo = "f-" + orden + codTipoFirma;
                        }
                        // The bitmap is saved as a PNG under "/.SipremImagenes/". A null path
                        // means the save failed.
                        String ruta = ManipuladorImagen.guardarBitmapEnDispositivo(signatureView.getSignatureBitmap(),
                                nombreArchivo, "/.SipremImagenes/", MagicalCamera.PNG, false, this);
                        // Writing the preferences and updating views happen back on the UI thread.
                        runOnUiThread(() -> {
                            boolean guardo = false;
                            if (firmaDeQuien != null && ruta != null) {
                                guardo = true;
                                // A signer value outside the four constants still counts as saved
                                // and returns its path, but no preference key is written.
                                android.content.SharedPreferences.Editor editor = preferencesRutasImg.edit();
                                switch (firmaDeQuien) {
                                    case FirmaDeQuien.USUARIO:
                                        editor.putString("rutaFirmaUsuario", ruta);
                                        break;
                                    case FirmaDeQuien.TECNICO:
                                        editor.putString("rutaFirmaTecnico", ruta);
                                        break;
                                    case FirmaDeQuien.TESTIGO:
                                        editor.putString("rutaFirmaTestigo", ruta);
                                        break;
                                    case FirmaDeQuien.TECNICO_PARTICULAR:
                                        editor.putString("rutaFirmaTecnicoParticular", ruta);
                                        break;
                                }
                                // commit writes the preferences synchronously before the result is
                                // returned.
                                editor.commit();
                            }
                            if (guardo) {
                                Intent back = new Intent();
                                back.putExtra("rutaFirma", ruta);
                                // The caller receives the saved path under "rutaFirma" with
                                // RESULT_OK.
                                setResult(Activity.RESULT_OK, back);
                                finish();
                                layoutProgresoImagen.setVisibility(View.GONE);
                            } else
                                Toast.makeText(this, "No se pudo guardar la firma, revise almacenamiento y vuelva a intentar.", Toast.LENGTH_SHORT).show();
                        });
                    }).start();
                } else
                    Toast.makeText(this, "Debe firmar", Toast.LENGTH_SHORT).show();
                return true;
            default:
                // Menu items other than clear and save go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
