/*
 * Runs the closing step of a work order: the screen shows four anomaly switches, one photo and a
 * technician signature, and it is keyed by the order number received in the intent extras.
 * onCreate reads the extras and binds the views, and mainProcess then restores any stored switch
 * states, photo and signature from the local database. Each later change is saved right away.
 * Switch changes upsert a principal_control row. Photos are copied into the image folder and
 * upserted in the images table under step CONPES-POST. A signature path read from the "firmas"
 * preferences in onResume is upserted under CONPES-SIG. Finishing requires both a photo and a
 * signature; it then stamps the end time, sets the status record to 3 and starts the image-sending
 * service.
 */
package sas.sipremcol.co.conpesm.activities.conpes;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.FirmaActivity;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.fragments.WorkOrderFragment;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;
import sas.sipremcol.co.conpesm.models.android.Imagen;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrinEst;
import sas.sipremcol.co.conpesm.models.principal.PrincipalControl;
import sas.sipremcol.co.conpesm.services.intentservices.EnvioImagenesIntentService;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

import timber.log.Timber;

public class PostQuestWorkOrderActivity extends AppCompatActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int INTENT_CAMARA = 101;
    private static final int INTENT_GALERIA = 102;
    /**
     * Order number taken from the "order" extra; it keys every query and write on this screen
     * (ca_orden in principal_control, num_orden elsewhere). act is only shown as header text.
     */
    private String order;
    private String act;

    private TextView textViewNotAeImages;
    private ImageView imageView;

    private Switch aSwitchAnomaly1;
    private Switch aSwitchAnomaly2;
    private Switch aSwitchAnomaly3;
    private Switch aSwitchAnomaly4;

    private ImageView imageViewSignature;

    /**
     * Flags read by validateProcess. They become true when mainProcess finds a stored row or when
     * a new photo or signature path arrives during this session.
     */
    private boolean areSignature;
    private boolean areImage;

    /**
     * Pending records written by updateLastImage and updateSignature. They stay null until a new
     * photo or signature arrives in this session, and while null those methods write nothing.
     */
    private Imagen image, imageSignature;

    private GalleryPhoto galleryPhoto;
    private FotoDeCamara fotoDeCamara;

    private AppDbManager appDbManager;
    /**
     * The "firmas" preferences file; its rutaFirmaTecnico key carries the signature image path
     * into onResume and is reset to "" once the signature has been saved.
     */
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_quest_work_order);

        sharedPreferences = getSharedPreferences("firmas", Context.MODE_PRIVATE);

        appDbManager = new AppDbManager(this);

        fotoDeCamara = new FotoDeCamara(this);
        galleryPhoto = new GalleryPhoto(this);

        // requireNonNull fails fast if the activity was started without extras; the next line
        // relies on the same bundle being present.
        order = Objects.requireNonNull(getIntent().getExtras()).getString("order");
        act = getIntent().getExtras().getString("act");

        // Flags start false before mainProcess, which may set them from stored rows.
        areImage = false;
        areSignature = false;

        instanceObjects();
    }

    /**
     * Listeners are registered before mainProcess runs. Its setChecked(true) calls therefore fire
     * onCheckedChanged and write intermediate switch states. The final row still matches the
     * stored values because the whole row was read into memory first. For example, a stored
     * 1,0,1,0 is written as 1,0,0,0 and then 1,0,1,0.
     */
    private void instanceObjects() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.text_view_act);
        TextView order_id = findViewById(R.id.text_view_order);
        textViewNotAeImages = findViewById(R.id.text_view_not_are_picture);
        imageView = findViewById(R.id.image_view);

        imageViewSignature = findViewById(R.id.imgFirmaTecnico);

        aSwitchAnomaly1 = findViewById(R.id.switch_descripcion1_anom);
        aSwitchAnomaly1.setOnCheckedChangeListener(this);

        aSwitchAnomaly2 = findViewById(R.id.switch_descripcion2_anom);
        aSwitchAnomaly2.setOnCheckedChangeListener(this);

        aSwitchAnomaly3 = findViewById(R.id.switch_descripcion3_anom);
        aSwitchAnomaly3.setOnCheckedChangeListener(this);

        aSwitchAnomaly4 = findViewById(R.id.switch_descripcion4_anom);
        aSwitchAnomaly4.setOnCheckedChangeListener(this);

        Button btnTomarFoto = findViewById(R.id.button_take_image);
        btnTomarFoto.setOnClickListener(this);

        Button btnFirmarTecnico = findViewById(R.id.btnFirmarTecnico);
        btnFirmarTecnico.setOnClickListener(this);

        Button btnCancelar = findViewById(R.id.button_cancel);
        btnCancelar.setOnClickListener(this);

        Button btnTerminar = findViewById(R.id.button_save_order);
        btnTerminar.setOnClickListener(this);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Cerrar Orden de Trabajo");

        title.setText(act);
        order_id.setText(order);

        // Placeholder text shows until a photo is loaded, either from the database or from the
        // camera or gallery.
        textViewNotAeImages.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);

        mainProcess();
    }

    /**
     * Restores stored state in three lookups: the switch row, the post photo (step CONPES-POST)
     * and the signature (step CONPES-SIG). Each lookup uses the first matching row only.
     */
    private void mainProcess() {
        try {
            Cursor principalControlCursor = appDbManager.realizarQuery("SELECT * FROM principal_control WHERE ca_orden = ?", new String[]{order});

            if (principalControlCursor.moveToFirst()) {
                PrincipalControl principalControl = PrincipalControl.fromCursor(principalControlCursor);
                // Only a stored value of exactly 1 turns a switch on; any other value leaves it in
                // its default off state.
                if (principalControl.getCon1() == 1) {
                    aSwitchAnomaly1.setChecked(true);
                }

                if (principalControl.getCon2() == 1) {
                    aSwitchAnomaly2.setChecked(true);
                }

                if (principalControl.getCon3() == 1) {
                    aSwitchAnomaly3.setChecked(true);
                }

                if (principalControl.getCon4() == 1) {
                    aSwitchAnomaly4.setChecked(true);
                }
            }
            principalControlCursor.close();

            Cursor imageCursor = appDbManager.realizarQuery("SELECT * FROM imagenes WHERE num_orden = ? AND paso = ? LIMIT 1", new String[]{order, "CONPES-POST"});
            if (imageCursor.moveToFirst()) {
                areImage = true;
                Imagen myImg = Imagen.fromCursor(imageCursor);
                imageView.setVisibility(View.VISIBLE);
                textViewNotAeImages.setVisibility(View.GONE);
                // Disk and memory caching are disabled so that a file rewritten at the same path
                // is reloaded and not served from Glide's cache.
                Glide.with(this)
                        .load(myImg.getRuta())
                        .diskCacheStrategy(DiskCacheStrategy.NONE )
                        .skipMemoryCache(true)
                        .into(imageView);
            }
            imageCursor.close();

            // A stored signature only sets the flag and the preview; imageSignature stays null, so
            // updateSignature rewrites nothing unless a new path arrives through onResume.
            Cursor signatureCursor = appDbManager.realizarQuery("SELECT * FROM " + DbInstancesHelper.TABLE_IMAGENES + " WHERE num_orden = ? AND paso = ? LIMIT 1", new String[]{order, "CONPES-SIG"});
            if (signatureCursor.moveToFirst()) {
                areSignature = true;
                Imagen myImg = Imagen.fromCursor(signatureCursor);
                Glide.with(this)
                        .load(myImg.getRuta())
                        .diskCacheStrategy(DiskCacheStrategy.NONE )
                        .skipMemoryCache(true)
                        .into(imageViewSignature);
            }
            signatureCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.w("[mainProcess] - Exception executing the main process: %s", e.toString());
        }
    }

    /**
     * The photo is checked before the signature, so at most one toast appears per attempt, naming
     * the first missing item.
     */
    private boolean validateProcess() {
        if (!areImage) {
            Toast.makeText(this, "Debe tomar la foto", Toast.LENGTH_LONG).show();
            return false;
        }

        if (!areSignature) {
            Toast.makeText(this, "Debe firmar la orden", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Upserts the switch row for this order. The object written carries only the order and the
     * four flags, built from the current switch positions. Example: with switches 1 and 3 on, it
     * writes con1=1, con2=0, con3=1, con4=0. It updates the row if one exists and inserts one
     * otherwise.
     */
    private void updateSwitchStates() {
        int sw1 = aSwitchAnomaly1.isChecked() ? 1 : 0;
        int sw2 = aSwitchAnomaly2.isChecked() ? 1 : 0;
        int sw3 = aSwitchAnomaly3.isChecked() ? 1 : 0;
        int sw4 = aSwitchAnomaly4.isChecked() ? 1 : 0;

        Cursor principalControlCursor = appDbManager.realizarQuery("SELECT * FROM principal_control WHERE ca_orden = ? LIMIT 1", new String[]{order});

        PrincipalControl principalControl = new PrincipalControl();
        principalControl.setCaOrden(order);
        principalControl.setCon1(sw1);
        principalControl.setCon2(sw2);
        principalControl.setCon3(sw3);
        principalControl.setCon4(sw4);

        if (principalControlCursor.moveToFirst()) {
            appDbManager.realizarUpdate(DbInstancesHelper.TABLE_PRINCIPAL_CONTROL, PrincipalControl.toContentValues(principalControl), "ca_orden = ?", new String[]{order});
            Timber.v("[updateSwitchStates] - State of switches updated");
        } else {
            appDbManager.realizarInsert(DbInstancesHelper.TABLE_PRINCIPAL_CONTROL, PrincipalControl.toContentValues(principalControl));
            Timber.v("[updateSwitchStates] - State of switches are created");
        }

        principalControlCursor.close();
    }

    /**
     * Upserts the post-photo row keyed by num_orden plus step CONPES-POST, so repeated calls
     * replace the single photo row and do not add more. Does nothing until a photo has been taken
     * or chosen in this session.
     */
    private void updateLastImage() {
        if (image != null) {
            Cursor imageCursor = appDbManager.realizarQuery("SELECT * FROM " + DbInstancesHelper.TABLE_IMAGENES + " WHERE num_orden = ? AND paso = ? LIMIT 1", new String[]{order, "CONPES-POST"});
            if (imageCursor.moveToFirst()) {
                appDbManager.realizarUpdate(DbInstancesHelper.TABLE_IMAGENES, Imagen.toContentValues(image), "num_orden = ? AND paso = ?", new String[]{order, "CONPES-POST"});
                Timber.v("[updateLastImage] - image updated");
            } else {
                appDbManager.realizarInsert(DbInstancesHelper.TABLE_IMAGENES, Imagen.toContentValues(image));
                Timber.v("[updateLastImage] - image inserted because not exists");
            }
            imageCursor.close();
        }
    }

    /**
     * Same upsert as updateLastImage, but for the signature row under step CONPES-SIG.
     */
    private void updateSignature() {
        if (imageSignature != null) {
            Cursor imageCursor = appDbManager.realizarQuery("SELECT * FROM " + DbInstancesHelper.TABLE_IMAGENES + " WHERE num_orden = ? AND paso = ? LIMIT 1", new String[]{order, "CONPES-SIG"});
            if (imageCursor.moveToFirst()) {
                appDbManager.realizarUpdate(DbInstancesHelper.TABLE_IMAGENES, Imagen.toContentValues(imageSignature), "num_orden = ? AND paso = ?", new String[]{order, "CONPES-SIG"});
                Timber.v("[updateSignature] - signature are updated and saved");
            } else {
                appDbManager.realizarInsert(DbInstancesHelper.TABLE_IMAGENES, Imagen.toContentValues(imageSignature));
                Timber.v("[updateSignature] - signature are inserted because not exists");
            }
            imageCursor.close();
        }
    }

    /**
     * Persists switches, photo and signature first, then clears the signature path so a later
     * onResume does not rebuild the record. It then stamps fecha_fin, updates the status record
     * and starts the upload service before closing.
     */
    private void saveWorkOrder() {
        updateSwitchStates();
        updateLastImage();
        updateSignature();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("rutaFirmaTecnico","");
        editor.apply();

        // Local-time stamp with seconds, written to fecha_fin of the matching row in the principal
        // table.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        ContentValues contentValues = new ContentValues();
        contentValues.put("fecha_fin", now);
        appDbManager.realizarUpdate(DbInstancesHelper.TABLE_CONPES_PRINCIPAL, contentValues, "num_orden = ?", new String[]{order});

        ConpesPrinEst conpesPrinEst = appDbManager.conpesPrinEst().getByOrder(order);
        // The status record returned for this order is set to 3 and written back. This assumes
        // getByOrder finds a record for the order.
        conpesPrinEst.setEstado(3);
        appDbManager.conpesPrinEst().update(conpesPrinEst);

        // Starts the image-sending service by explicit class, with the action string it is given.
        Intent intent = new Intent(getApplicationContext(), EnvioImagenesIntentService.class);
        intent.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES");
        startService(intent);

        finish();
    }

    /**
     * Results other than RESULT_OK are ignored. path stays null on any failure below, and in that
     * case nothing is copied or saved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String path = null;
            switch (requestCode) {

                case INTENT_CAMARA:
                    try {
                        // A NullPointerException from the camera helper is reported with a toast;
                        // path stays null, so nothing is copied.
                        path = fotoDeCamara.getPhotoPath();
                        fotoDeCamara.addToGallery();
                    } catch (NullPointerException e) {
                        Toast.makeText(this, "Error al cargar la foto, intente de nuevo.", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case INTENT_GALERIA:
                    // A gallery result is expected to carry an intent holding the chosen URI;
                    // requireNonNull throws if it does not.
                    galleryPhoto.setPhotoUri(Objects.requireNonNull(data).getData());

                    long pesoFile = ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath());

                    // A size of 0 reported by pesoKBytesFile is treated as an unusable file and
                    // the choice is dropped.
                    if (pesoFile == 0) {
                        Toast.makeText(this, "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
                    } else {
                        path = galleryPhoto.getPath();
                    }
                    break;
            }

            if (path != null) {
                try {
                    // Ensures the destination folder exists, then copies the source into it as
                    // order_timestamp. For example, order "123" becomes "123_" followed by the
                    // 14-digit yyyyMMddHHmmss stamp. The copy keeps the stored photo independent
                    // of the original file.
                    Constantes.crearRutaCarpetaImg();

                    String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                    String fileName = order + "_" + timeStamp;
                    File file = Constantes.getRutaDestinoImg(fileName);
                    FileUtils.copyFile(new File(path), file);

                    areImage = true;

                    // Builds the pending photo record with step CONPES-POST, the copied file path,
                    // status "no_enviada", the date taken from the file and the order number.
                    image = new Imagen(fileName, "CONPES-POST",file.getAbsolutePath(), null, "no_enviada",
                            FechaUtils.extraerFechaTomadaImagen(file.getAbsolutePath()), null, order);

                    imageView.setVisibility(View.VISIBLE);
                    textViewNotAeImages.setVisibility(View.GONE);
                    Glide.with(this)
                            .load(file.getAbsolutePath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE )
                            .skipMemoryCache(true)
                            .into(imageView);

                    // Saved immediately, so the photo is kept even if the user leaves without
                    // finishing.
                    updateLastImage();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "No se pudo guardar la imagen, revise su almacenamiento y reintente.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_take_image:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PostQuestWorkOrderActivity.this);
                alertDialog.setMessage("¿Cómo desea agregar las imagenes?");
                // The negative button opens the gallery and the positive button opens the camera;
                // both results return through onActivityResult.
                alertDialog.setNegativeButton("Galería",
                        (arg0, arg1) -> startActivityForResult(galleryPhoto.openGalleryIntent(), INTENT_GALERIA));

                alertDialog.setPositiveButton("Cámara",
                        (arg0, arg1) -> {
                            try {
                                Intent intent = fotoDeCamara.takePhotoIntent();
                                startActivityForResult(intent, INTENT_CAMARA);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        });
                AlertDialog alert = alertDialog.create();
                alert.show();
                break;
            case R.id.btnFirmarTecnico:
                // Started without a result callback. The signature comes back through the
                // rutaFirmaTecnico preference, which onResume reads when this screen is shown
                // again.
                Intent intent = new Intent(PostQuestWorkOrderActivity.this, FirmaActivity.class);
                intent.putExtra("quien", "tecnico");
                intent.putExtra("orden", order);
                intent.putExtra("type", "CONPES");
                startActivity(intent);
                break;

            // Cancel still saves the signature, photo and switch states, but skips the end time
            // and status change. updateSignature runs before the preference is cleared and uses
            // the record already held in memory.
            case R.id.button_cancel:
                updateSignature();
                sharedPreferences.edit().putString("rutaFirmaTecnico", "").apply();
                updateLastImage();
                updateSwitchStates();
                finish();
                break;
            case R.id.button_save_order:
                if (validateProcess()) {
                    saveWorkOrder();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, including from the signature screen. A
        // non-empty stored path builds the signature record named "FOT-" plus the order, shows it
        // and saves it right away.
        if (!sharedPreferences.getString("rutaFirmaTecnico", "").equals("")) {
            areSignature = true;
            imageSignature = new Imagen("FOT-"+order,"CONPES-SIG",sharedPreferences.getString("rutaFirmaTecnico",""),
                    null,"no_enviada",FechaUtils.extraerFechaTomadaImagen(sharedPreferences.getString("rutaFirmaTecnico","")),
                    null, order);

            Glide.with(this)
                    .load(sharedPreferences.getString("rutaFirmaTecnico",""))
                    .diskCacheStrategy(DiskCacheStrategy.NONE )
                    .skipMemoryCache(true)
                    .into(imageViewSignature);

            updateSignature();
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(PostQuestWorkOrderActivity.this);
        alertDialog.setMessage("¿Está seguro de salir y abandonar el proceso de creación de orden de trabajo?");
        alertDialog.setNegativeButton("cancelar", null);
        // Confirming exit saves everything the way Cancel does, shows the toast and finishes.
        alertDialog.setPositiveButton("Si, salir",
                (arg0, arg1) -> {
                    updateSignature();
                    sharedPreferences.edit().putString("rutaFirmaTecnico", "").apply();
                    updateLastImage();
                    updateSwitchStates();
                    Toast.makeText(PostQuestWorkOrderActivity.this, "Se guardó la orden", Toast.LENGTH_LONG).show();
                    // The reload is posted to run 500 ms later on the main thread on a new
                    // WorkOrderFragment instance. finish() runs right away, and any exception from
                    // the reload is only printed.
                    new Handler().postDelayed(() -> {
                        try {
                            WorkOrderFragment workOrderFragment = new WorkOrderFragment();
                            workOrderFragment.loadOrders();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 500);

                    finish();
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow shows the same exit dialog as the back button. This method
        // returns true for every item, so no item falls through to the default handling.
        if (id == android.R.id.home) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(PostQuestWorkOrderActivity.this);
            alertDialog.setMessage("¿Está seguro de salir y abandonar el proceso de creación de orden de trabajo?");
            alertDialog.setNegativeButton("cancelar", null);
            alertDialog.setPositiveButton("Si, salir",
                    (arg0, arg1) -> {
                        updateSignature();
                        sharedPreferences.edit().putString("rutaFirmaTecnico", "").apply();
                        updateLastImage();
                        updateSwitchStates();
                        Toast.makeText(PostQuestWorkOrderActivity.this, "Se guardó la orden", Toast.LENGTH_LONG).show();
                        new Handler().postDelayed(() -> {
                            try {
                                WorkOrderFragment workOrderFragment = new WorkOrderFragment();
                                workOrderFragment.loadOrders();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, 500);
                        finish();
                    });

            AlertDialog alert = alertDialog.create();
            alert.show();
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Any of the four switches triggers a rewrite of all four states. The new value b is not
        // used; updateSwitchStates reads every switch directly.
        switch (compoundButton.getId()) {
            case R.id.switch_descripcion1_anom:
            case R.id.switch_descripcion2_anom:
            case R.id.switch_descripcion3_anom:
            case R.id.switch_descripcion4_anom:
                updateSwitchStates();
            break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
