/*
 * Form for filling in one seal record, which is returned to the calling activity. The caller
 * passes the seal text, its number, a type, the order and an image name suffix as intent extras.
 * The user picks a state, a position, a type and a colour, and may attach an image from the camera
 * or the gallery. onActivityResult copies the chosen image into the app's image folder and keeps
 * the path of the copy in rutaImg. guardarDiligenciaSello runs validarCampos, builds a Sello from
 * the spinner positions and that path, and returns it as RESULT_OK under EXTRA_SELLO_DILIGENCIADO.
 */
package sas.sipremcol.co.conpesm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

public class DiligenciarSelloActivity extends AppCompatActivity {

    /**
     * Values for ARG_TIPO_SELLO. INSTALADOS presets the state and hides the state and image cards.
     * ENCONTRADO leaves the form as the layout defines it.
     */
    public interface Tipos {
        int ENCONTRADO = 0;
        int INSTALADOS = 1;
    }

    /**
     * Intent keys. The caller supplies the ARG_ values, and EXTRA_SELLO_DILIGENCIADO carries the
     * finished Sello back in the result.
     */
    public static final String ARG_SELLO = "ARG_SELLO";
    public static final String ARG_NUM_SELLO = "ARG_NUM_SELLO";
    public static final String ARG_TIPO_SELLO = "ARG_TIPO_SELLO";
    public static final String ARG_ORDEN = "ARG_ORDEN";
    public static final String ARG_CON_IMAGEN = "ARG_CON_IMAGEN";
    public static final String ARG_POST_FIJO_NOMBRE_IMG = "ARG_POST_FIJO_NOMBRE_IMG";
    public static final String EXTRA_SELLO_DILIGENCIADO = "ARG_SELLO_DILIGENCIADO";

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private static final int INTENT_CAMARA = 928;
    private static final int INTENT_GALERIA = 774;

    private FotoDeCamara cameraPhoto;
    private GalleryPhoto galleryPhoto;

    private EditText edtSello;
    private Spinner spnEstados, spnPosiciones, spnTipos, spnColores;
    private CardView cardContImg;
    private ImageView img;
    private Button btnAddImg;
    private LinearLayout contDatos, contEstado;

    /**
     * numSello is 0 when the caller omits it. rutaImg stays null until an image has been copied
     * successfully.
     */
    private int numSello;
    private String orden;
    private String rutaImg;
    private String postFijoNombreImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diligenciar_sello);

        cameraPhoto = new FotoDeCamara(this);
        galleryPhoto = new GalleryPhoto(this);

        String sello = getIntent().getStringExtra(ARG_SELLO);
        numSello = getIntent().getIntExtra(ARG_NUM_SELLO, 0);
        int tipo = getIntent().getIntExtra(ARG_TIPO_SELLO, -1);
        orden = getIntent().getStringExtra(ARG_ORDEN);
        postFijoNombreImg = getIntent().getStringExtra(ARG_POST_FIJO_NOMBRE_IMG);

        // enlazarXML must run before setText, because edtSello is only bound there.
        enlazarXML();
        edtSello.setText(sello);

        // A missing type gives -1, and the screen closes with a toast before any preset is
        // applied.
        if (tipo == -1) {
            Toast.makeText(this, "Tipo no especificado", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (tipo == Tipos.INSTALADOS) {
            // Position 2 is not one of 0, 1 or 7, so the state listener also keeps contDatos
            // visible.
            spnEstados.setSelection(2);
            contEstado.setVisibility(View.GONE);
            contDatos.setVisibility(View.VISIBLE);
            // Hiding the image card means validarCampos does not require an image for installed
            // seals.
            cardContImg.setVisibility(View.GONE);
        }
    }

    private void enlazarXML() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_gestion_sello));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The seal number is appended only when it is positive. For example, numSello 3 gives
            // "Digilenciar sello 3".
            String titulo = numSello > 0 ? "Digilenciar sello " + numSello : "Digilenciar sello ";
            getSupportActionBar().setTitle(titulo);
        }

        edtSello = findViewById(R.id.edt_sello);
        spnEstados = findViewById(R.id.spn_estados_sello);
        spnPosiciones = findViewById(R.id.spn_posiciones_sello);
        spnTipos = findViewById(R.id.spn_tipos_sello);
        spnColores = findViewById(R.id.spn_colores_sello);
        cardContImg = findViewById(R.id.card_cont_img);
        img = findViewById(R.id.img_sello);
        btnAddImg = findViewById(R.id.btn_add_img_sello);
        contDatos = findViewById(R.id.cont_datos_sello);
        contEstado = findViewById(R.id.cont_estado);

        spnEstados.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // States 0, 1 and 7 hide the data block. validarCampos then stops after the state
                // check, so position, type, colour and image are not required.
                if (position == 0 || position == 1 || position == 7) {
                    contDatos.setVisibility(View.GONE);
                } else {
                    contDatos.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    public void guardarDiligenciaSello(View v) {
        if (!validarCampos()) return;

        String sello = edtSello.getText().toString().trim();
        // The Sello stores spinner positions, not labels. When the data block is hidden, position,
        // type and colour may still be 0, the placeholder that validation otherwise rejects.
        int estado = spnEstados.getSelectedItemPosition();
        int posicion = spnPosiciones.getSelectedItemPosition();
        int tipo = spnTipos.getSelectedItemPosition();
        int color = spnColores.getSelectedItemPosition();

        Sello seloNuevo = new Sello();
        seloNuevo.setSello(sello);
        seloNuevo.setEstado(estado);
        seloNuevo.setPosicion(posicion);
        seloNuevo.setTipo(tipo);
        seloNuevo.setColor(color);
        // rutaImg is null here when no image was attached.
        seloNuevo.setRutaImg(rutaImg);

        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELLO_DILIGENCIADO, seloNuevo);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void clickAddImgSello(View v) {
        AlertDialog.Builder alerta = new AlertDialog.Builder(this);
        alerta.setMessage("Elija de donde tomar la imagen")
                .setPositiveButton("CAMARA", (dialog, which) -> {
                    try {
                        startActivityForResult(cameraPhoto.takePhotoIntent(), INTENT_CAMARA);
                    } catch (IOException e) {
                        Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("GALERIA", (dialog, which) -> {
            startActivityForResult(galleryPhoto.openGalleryIntent(), INTENT_GALERIA);
        });
        alerta.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, so a cancelled pick keeps the previous image
        // and rutaImg.
        if (resultCode == RESULT_OK) {
            String ruta = null;
            switch (requestCode) {
                case INTENT_GALERIA:
                    galleryPhoto.setPhotoUri(data.getData());
                    float tamaño = ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath());
                    // A gallery file whose size is reported as 0 KB is rejected, and nothing is
                    // copied.
                    if (tamaño != 0) {
                        ruta = galleryPhoto.getPath();
                        btnAddImg.setText(R.string.cambiar);
                    } else {
                        Toast.makeText(this, "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                case INTENT_CAMARA:
                    try {
                        // A NullPointerException while reading the camera path is reported by a
                        // toast and stops processing.
                        ruta = cameraPhoto.getPhotoPath();
                        btnAddImg.setText(R.string.cambiar);
                    } catch (NullPointerException e) {
                        Toast.makeText(this, "Error al cargar la foto, intente de nuevo.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
            }
            // ruta is still null only when the request code is neither camera nor gallery.
            if (ruta != null) {
                try {
                    // The destination folder is created first so that the copy has a place to go.
                    Constantes.crearRutaCarpetaImg();
                    // The name is chosen in this order: the suffix first, then the typed seal
                    // text, then a TEMP name from the seal number. With order "123", suffix "X"
                    // gives "o-123_X". With an empty suffix and seal text "ABC" it gives
                    // "o-123_ABC". With both empty and numSello 2 it gives "o-123_TEMP2".
                    String nombreImagen = postFijoNombreImg.isEmpty() ? !edtSello.getText().toString().isEmpty() ?
                            "o-" + orden + "_" + edtSello.getText().toString() : "o-" + orden + "_TEMP" + numSello : "o-" + orden + "_" + postFijoNombreImg;
                    File archivoFinal = Constantes.getRutaDestinoImg(nombreImagen);
                    File archivoOriginal = new File(ruta);
                    // Commons IO copyFile overwrites an existing destination, so picking again
                    // under the same name replaces the earlier image.
                    FileUtils.copyFile(archivoOriginal, archivoFinal);

                    // The preview is loaded from the source path with disk and memory caching off,
                    // so a replaced image is never shown from a cache.
                    Glide.with(getApplicationContext()).load(ruta)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .into(img);

                    // rutaImg is updated only after the copy succeeded. If IOException occurs, it
                    // keeps its earlier value.
                    rutaImg = archivoFinal.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Inconveniente al guardar la imagen", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "No se guardó la ruta de la imagen", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks run in screen order, and the first failure shows its message and stops the save.
     */
    private boolean validarCampos() {
        //SELLO
        if (edtSello.getText().toString().trim().isEmpty()) {
            edtSello.setError("Campo obligatorio");
            edtSello.requestFocus();
            return false;
        }

        //ESTADO
        if (spnEstados.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Debe seleccionar el estado", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A hidden data block ends validation here, once the seal text and state are set.
        if (contDatos.getVisibility() != View.VISIBLE) return true;

        //POSICION
        if (spnPosiciones.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Debe seleccionar la posición", Toast.LENGTH_SHORT).show();
            return false;
        }

        //TIPO
        if (spnTipos.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Debe seleccionar el tipo", Toast.LENGTH_SHORT).show();
            return false;
        }

        //COLOR
        if (spnColores.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Debe seleccionar el color", Toast.LENGTH_SHORT).show();
            return false;
        }

        //IMAGEN
        if (cardContImg.getVisibility() == View.VISIBLE && rutaImg == null) {
            Toast.makeText(this, "Debe tomar la imagen", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Leaving through the up arrow sets no result, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
