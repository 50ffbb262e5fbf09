package sas.sipremcol.co.conpesm.activities;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.TipoIrregularidadesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.OtherSuplyDialog;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.openr.OpenRPasos;
import sas.sipremcol.co.conpesm.modelos.recyclerview.TipoIrregularidad;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

/**
 * Screen for the first step of an order. It collects the main photo, the meter-turn photo, six
 * galleries of supporting photos, up to five filled-in seals and the chosen irregularity types.
 * Results from the gallery, camera, seal and irregularity screens all come back through
 * onActivityResult.
 */
public class FlujoInicialActivity extends AppCompatActivity implements View.OnClickListener,
        AlarmasAdapter.Listener,
        ImagenesAdapter.ImagenesListener,
        ImagenesAdapter.ImagenesLongClickListener,
        OtherSuplyDialog.DialogListener {
    /**************************** VIEWS **********************************************************/
    private Button
            btnAddImgCargas,
            btnAddImgDosificacion,
            btnAddImgPruebasAltas,
            btnAddImgPruebasBaja,
            btnAddImgPruebasFuncionamiento,
            btnAddImgSoporte,
            btnGuardar,
            btnTomarFoto,
            btnTomarImgVueltaMedidor;
    private CardView cardFormIrregularidad;
    private ImageView
            imagen,
            imgSello1,
            imgSello2,
            imgSello3,
            imgSello4,
            imgSello5,
            imgVueltaMedidor;
    private RecyclerView
            recyclerImgCargas,
            recyclerImgDosificacion,
            recyclerImgPruebasAltas,
            recyclerImgPruebasBaja,
            recyclerImgsSoporte,
            recyclerImgPruebasFuncionamiento;
    private TextView
            txtCajaVm,
            txtDiligenciaSello1,
            txtDiligenciaSello2,
            txtDiligenciaSello3,
            txtDiligenciaSello4,
            txtDiligenciaSello5,
            txtMedidorBorneraVm,
            txtMedidorTapaVm,
            txtNoHayImgCargas,
            txtNoHayImgDosificacion,
            txtNoHayImgPruebasAltas,
            txtNoHayImgPruebasBaja,
            txtNoHayImgsSoporte,
            txtNoHayImgPruebasFuncionamiento,
            txtSello4Vm,
            txtSello5Vm,
            txtNoHayIrregularidadesSec;
    /**************************** OTROS **********************************************************/
    private AppDbManager db;
    // Recyclerview adapters
    private ImagenesAdapter
            imgCargasAdapter,
            imgDosificacionAdapter,
            imgPruebasAltasAdapter,
            imgPruebasBajaAdapter,
            imgPruebasFuncionamientoAdapter,
            imgSoporteAdapter;
    private TipoIrregularidadesAdapter irregularidadesAdapter;
    private GalleryPhoto galleryPhoto;
    private FotoDeCamara cameraPhoto;
    private String orden;
    private String rutaImg;
    private String rutaImgVueltaMedidor;
    private OpenRPasos paso;
    private Sello
            selloDiligenciado1,
            selloDiligenciado2,
            selloDiligenciado3,
            selloDiligenciado4,
            selloDiligenciado5;

    private String tipoImgTomada;
    private int tipoSelloDiligenciar;
    private int posImgEditar;
    /********************************************RESTO****************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This stays null for the seal (624) and irregularity (365) results, so the image-copy
        // block further down runs only for gallery (3415) and camera (7865) results.
        String rutaImagen = null;
        if (resultCode == Activity.RESULT_OK) {
            btnTomarFoto.setText("");
            switch (requestCode) {

                case 3415:
                    galleryPhoto.setPhotoUri(data.getData());

                    // A file of zero kilobytes is treated as an unusable pick. Returning here
                    // skips the copy entirely, so no empty file is written into the image folder.
                    if (ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath()) == 0) {
                        Toast.makeText(FlujoInicialActivity.this, "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
                        btnTomarFoto.setText(R.string.cambiar);
                        return;
                    }
                    rutaImagen = galleryPhoto.getPath();
                    btnTomarFoto.setText(R.string.cambiar);

                    break;

                case 7865:
                    try {
                        rutaImagen = cameraPhoto.getPhotoPath();
                        btnTomarFoto.setText(R.string.cambiar);
                    } catch (NullPointerException e) {
                        Toast.makeText(FlujoInicialActivity.this, "Error al cargar la foto, intente de nuevo.", Toast.LENGTH_SHORT).show();
                        btnTomarFoto.setText(R.string.cambiar);
                    }
                    break;

                case 624:
                    // The seal returns as a serialized extra. The slot it fills (1 to 5) is the
                    // one stored in tipoSelloDiligenciar before the seal screen was opened.
                    Sello selloDiligenciado = (Sello) data.getSerializableExtra("ARG_SELLO_DILIGENCIADO");
                    setearDatosSelloDiligenciado(selloDiligenciado, tipoSelloDiligenciar);
                    break;

                case 365:

                    // Irregularidad
                    int numIdIrregularidadSeleccionada = data.getIntExtra("extra_id_tipo_irregularidad_seleccionado", -1);
                    String observacion = data.getStringExtra("extra_observacion");

                    if (numIdIrregularidadSeleccionada > -1) {
                        TipoIrregularidad tipoIrregularidad = db.consultarUnTipoIrregularidad(numIdIrregularidadSeleccionada);
                        if (tipoIrregularidad != null) {
                            // addTipoIrregularidad returns false for a type already in the list.
                            // In that case the observation is not applied and the form card
                            // visibility is not re-evaluated.
                            if (!irregularidadesAdapter.addTipoIrregularidad(tipoIrregularidad)) {
                                Toast.makeText(this, "No puede agregar dos veces la misma irregularidad", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                tipoIrregularidad.setObservacion(observacion);
                                txtNoHayIrregularidadesSec.setVisibility(View.GONE);
                                // This runs after the add so the newly added type counts when
                                // deciding whether to show the irregularity form.
                                validarSiMostratFormIrregularidad();
                            }
                        } else {
                            Toast.makeText(this, "Irregularidad nula", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Irregularidad seleccionada no valida", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            if (rutaImagen != null) {
                try {
                    File rutaDestinoImg;
                    // The target folder is ensured before every copy, so the first image taken on
                    // a fresh install can still be saved.
                    Constantes.crearRutaCarpetaImg();

                    // tipoImgTomada selects the destination file name, the adapter that receives
                    // the image and the view that regains focus. Any unlisted value, including the
                    // main photo, falls through to default.
                    switch (tipoImgTomada) {

                        case "VM_VM":
                            // There is one fixed name per order and step, so a new meter-turn
                            // photo overwrites the previous file. For example, orden "123" and
                            // step 2 give "o-123_2_VM_VM".
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_VM_VM");

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);

                            // Glide caching is disabled because the same path can hold a newer
                            // image after a retake. A cached copy would then show the old picture.
                            Glide.with(getApplicationContext())
                                    .load(rutaImagen)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imgVueltaMedidor);

                            rutaImgVueltaMedidor = rutaDestinoImg.getAbsolutePath();
                            // This brings the section's button back into view after returning from
                            // the picker.
                            btnTomarImgVueltaMedidor.getParent().requestChildFocus(btnTomarImgVueltaMedidor, btnTomarImgVueltaMedidor);

                            break;
                        case "RI_S":
                            // The file name is numbered from the current item count plus one. With
                            // 2 images already present, orden "123" and step 2, the name is
                            // "o-123_22". No separator is placed before the number here.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + (imgSoporteAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgSoporte = rutaDestinoImg.getAbsolutePath();

                            // By default the new image is appended as count + 1, so positions are
                            // 1-based.
                            int posImagen = imgSoporteAdapter.getItemCount() + 1;
                            // When posImgEditar is not -1, the pick replaces the image at that
                            // position instead of appending. It is reset to -1 straight away so
                            // that the next result appends again.
                            if (posImgEditar != -1) {
                                posImagen = posImgEditar;
                                posImgEditar = -1;
                            }
                            // Support images start with state "no_enviada", while the gallery
                            // images below start with "temporal". The capture date is read from
                            // the copied file, not from the source.
                            Imagen imagenSoporte = new Imagen(db, orden + " S" + posImagen, "RI_S", rutaImgSoporte, "", "no_enviada", FechaUtils.extraerFechaTomadaImagen(rutaImgSoporte), "", orden);
                            imgSoporteAdapter.setImagen(imagenSoporte, posImagen);
                            // Scrolling to position 0 keeps the list at its start after an insert
                            // or a replacement.
                            recyclerImgsSoporte.smoothScrollToPosition(0);

                            if (txtNoHayImgsSoporte.getVisibility() == View.VISIBLE) {
                                txtNoHayImgsSoporte.setVisibility(View.GONE);
                            }

                            btnAddImgSoporte.getParent().requestChildFocus(btnAddImgSoporte, btnAddImgSoporte);
                            break;

                        case "VM_PA":

                            // The pattern is "o-<orden>_<paso>_PALTA_<n>". With 0 images the first
                            // file is "o-123_2_PALTA_1".
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_PALTA_" + (imgPruebasAltasAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgPruebaAlta = rutaDestinoImg.getAbsolutePath();

                            int posImagenPruebaAlta = imgPruebasAltasAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagenPruebaAlta = posImgEditar;
                                posImgEditar = -1;
                            }
                            // The label is "<orden> P<n>". The high-test, low-test, dosing, load
                            // and function-test galleries all share the "P" prefix and differ only
                            // by the type code.
                            Imagen imagenPruebasAltas = new Imagen(db, orden + " " + "P" + posImagenPruebaAlta, "VM_PA", rutaImgPruebaAlta, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImgPruebaAlta), "", orden);
                            imgPruebasAltasAdapter.setImagen(imagenPruebasAltas, posImagenPruebaAlta);
                            recyclerImgPruebasAltas.smoothScrollToPosition(0);

                            if (txtNoHayImgPruebasAltas.getVisibility() == View.VISIBLE) {
                                txtNoHayImgPruebasAltas.setVisibility(View.GONE);
                            }

                            btnAddImgPruebasAltas.getParent().requestChildFocus(btnAddImgPruebasAltas, btnAddImgPruebasAltas);
                            break;

                        case "VM_PB":
                            // The pattern is "_PBAJA_<n>", numbered like the other galleries from
                            // the item count plus one.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_PBAJA_" + (imgPruebasBajaAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgPruebasBaja = rutaDestinoImg.getAbsolutePath();

                            int posImagenPruebaBaja = imgPruebasBajaAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagenPruebaBaja = posImgEditar;
                                posImgEditar = -1;
                            }

                            Imagen imagenPruebasBaja = new Imagen(db, orden + " " + "P" + posImagenPruebaBaja, "VM_PB", rutaImgPruebasBaja, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImgPruebasBaja), "", orden);
                            imgPruebasBajaAdapter.setImagen(imagenPruebasBaja, posImagenPruebaBaja);
                            recyclerImgPruebasBaja.smoothScrollToPosition(0);

                            if (txtNoHayImgPruebasBaja.getVisibility() == View.VISIBLE) {
                                txtNoHayImgPruebasBaja.setVisibility(View.GONE);
                            }

                            btnAddImgPruebasBaja.getParent().requestChildFocus(btnAddImgPruebasBaja, btnAddImgPruebasBaja);
                            break;

                        case "VM_D":

                            // The pattern is "_DOSI_<n>", numbered from the item count plus one.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_DOSI_" + (imgDosificacionAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgDosificacion = rutaDestinoImg.getAbsolutePath();

                            int posImagenDosificacion = imgDosificacionAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagenDosificacion = posImgEditar;
                                posImgEditar = -1;
                            }
                            Imagen imagenDosificacion = new Imagen(db, orden + " " + "P" + posImagenDosificacion, "VM_D", rutaImgDosificacion, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImgDosificacion), "", orden);
                            imgDosificacionAdapter.setImagen(imagenDosificacion, posImagenDosificacion);
                            recyclerImgDosificacion.smoothScrollToPosition(0);

                            if (txtNoHayImgDosificacion.getVisibility() == View.VISIBLE) {
                                txtNoHayImgDosificacion.setVisibility(View.GONE);
                            }

                            btnAddImgDosificacion.getParent().requestChildFocus(btnAddImgDosificacion, btnAddImgDosificacion);
                            break;

                        case "VM_C":
                            // The pattern is "_CARGA_<n>", numbered from the item count plus one.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_CARGA_" + (imgCargasAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgCargas = rutaDestinoImg.getAbsolutePath();

                            int posImagenCarga = imgCargasAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagenCarga = posImgEditar;
                                posImgEditar = -1;
                            }
                            Imagen imagenCargas = new Imagen(db, orden + " " + "P" + posImagenCarga, "VM_C", rutaImgCargas, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImgCargas), "", orden);
                            imgCargasAdapter.setImagen(imagenCargas, posImagenCarga);

                            recyclerImgCargas.smoothScrollToPosition(0);

                            if (txtNoHayImgCargas.getVisibility() == View.VISIBLE) {
                                txtNoHayImgCargas.setVisibility(View.GONE);
                            }

                            btnAddImgCargas.getParent().requestChildFocus(btnAddImgCargas, btnAddImgCargas);
                            break;

                        case "VM_F":
                            // The pattern is "_PFUNC_<n>", numbered from the item count plus one.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_PFUNC_" + (imgPruebasFuncionamientoAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgPruebasFuncionamiento = rutaDestinoImg.getAbsolutePath();

                            int posImagenPruebaFuncionamiento = imgPruebasFuncionamientoAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagenPruebaFuncionamiento = posImgEditar;
                                posImgEditar = -1;
                            }
                            Imagen imagenPruebasFuncionamiento = new Imagen(db, orden + " " + "P" + posImagenPruebaFuncionamiento, "VM_F", rutaImgPruebasFuncionamiento, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImgPruebasFuncionamiento), "", orden);
                            imgPruebasFuncionamientoAdapter.setImagen(imagenPruebasFuncionamiento, posImagenPruebaFuncionamiento);
                            recyclerImgPruebasFuncionamiento.smoothScrollToPosition(0);

                            if (txtNoHayImgPruebasFuncionamiento.getVisibility() == View.VISIBLE) {
                                txtNoHayImgPruebasFuncionamiento.setVisibility(View.GONE);
                            }

                            btnAddImgPruebasFuncionamiento.getParent().requestChildFocus(btnAddImgPruebasFuncionamiento, btnAddImgPruebasFuncionamiento);
                            break;
                        default:
                            // The main photo has a single fixed name per order and step, for
                            // example "o-123_2". Each retake overwrites it.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO());

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);

                            Glide.with(getApplicationContext())
                                    .load(rutaImagen)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imagen);
                            // rutaImg points to the copied file, not the picked source, so later
                            // steps use the app's own copy.
                            rutaImg = rutaDestinoImg.getAbsolutePath();
                            btnGuardar.getParent().requestChildFocus(btnGuardar, btnGuardar);
                            break;


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("flujoInicialActivity", "carga imagen error");
                    Toast.makeText(FlujoInicialActivity.this, "No se pudo guardar la imagen, revise su almacenamiento y reintente.", Toast.LENGTH_SHORT).show();
                    // On a failed copy the main photo is cleared and its view shows the add-image
                    // placeholder again.
                    rutaImg = null;
                    Glide.with(getApplicationContext())
                            .load("")
                            .placeholder(R.drawable.img_add_image)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(imagen);
                    // Date and time are formatted separately in the device locale before the
                    // exception is stored in the database.
                    String fechaError = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    String horaError = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                    db.insertarExcepcion("", "", fechaError, horaError, e.getClass() + "", e.getMessage(), "No se pudo copiar la imagen a la carpeta sipremImagnes", "Ruta original " + rutaImg);

                }
            }
        }
    }

    /**
     * Stores the seal in slot 1 to 5, tags it with the current order and fills that slot's views.
     * Slot 1 uses the cover field, slot 2 the terminal-block field, slot 3 the box field, and
     * slots 4 and 5 their own fields.
     */
    private void setearDatosSelloDiligenciado(Sello sello, int tipoSelloDiligenciar) {
        ImageView imgDibujoSello = null;
        TextView txtDescripcionSelloDiligenciado = null;
        TextView txtSello = null;

        switch (tipoSelloDiligenciar) {
            case 1:
                selloDiligenciado1 = sello;
                // Each stored seal is tied to the current order number.
                selloDiligenciado1.setNumOrden(orden);
                imgDibujoSello = imgSello1;
                txtDescripcionSelloDiligenciado = txtDiligenciaSello1;
                txtSello = txtMedidorTapaVm;
                break;
            case 2:
                selloDiligenciado2 = sello;
                selloDiligenciado2.setNumOrden(orden);
                imgDibujoSello = imgSello2;
                txtDescripcionSelloDiligenciado = txtDiligenciaSello2;
                txtSello = txtMedidorBorneraVm;
                break;
            case 3:
                selloDiligenciado3 = sello;
                selloDiligenciado3.setNumOrden(orden);
                imgDibujoSello = imgSello3;
                txtDescripcionSelloDiligenciado = txtDiligenciaSello3;
                txtSello = txtCajaVm;
                break;
            case 4:
                selloDiligenciado4 = sello;
                selloDiligenciado4.setNumOrden(orden);
                imgDibujoSello = imgSello4;
                txtDescripcionSelloDiligenciado = txtDiligenciaSello4;
                txtSello = txtSello4Vm;
                break;
            case 5:
                selloDiligenciado5 = sello;
                selloDiligenciado5.setNumOrden(orden);
                imgDibujoSello = imgSello5;
                txtDescripcionSelloDiligenciado = txtDiligenciaSello5;
                txtSello = txtSello5Vm;
                break;
        }
        // This stays null only when the slot is outside 1 to 5. In that case the seal is not
        // stored and no view changes.
        if (txtDescripcionSelloDiligenciado != null) {
            txtSello.setText(sello.getSello());
            txtSello.setVisibility(View.VISIBLE);
            imgDibujoSello.setVisibility(View.VISIBLE);
            // A seal without a drawing path hides its image view instead of leaving an empty
            // placeholder.
            if (sello.getRutaImg() != null) {
                Glide.with(getApplicationContext())
                        .load(sello.getRutaImg())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imgDibujoSello);
            } else {
                imgDibujoSello.setVisibility(View.GONE);
            }

            // Estado, posicion, tipo and color are used as direct indexes into these resource
            // arrays. Each must be in range for its array, or the lookup throws.
            String estado = getResources().getStringArray(R.array.estados_sellos)[sello.getEstado()];
            String posicion = getResources().getStringArray(R.array.posiciones_sellos)[sello.getPosicion()];
            String tipo = getResources().getStringArray(R.array.tipos_sellos)[sello.getTipo()];
            String color = getResources().getStringArray(R.array.colores_sello)[sello.getColor()];

            // The summary always starts with the state. The other three fields are appended only
            // when the condition below allows them.
            StringBuilder pila = new StringBuilder("Estado: " + estado);
            // Los estados 1 y 7 solo muestran el estado
            if (sello.getEstado() != 1
                    && sello.getEstado() != 7) {
                pila.append(", ").append("Posicion: ")
                        .append(posicion)
                        .append(", ").append("Tipo: ")
                        .append(tipo)
                        .append(", ").append("Color: ")
                        .append(color);
            }
            txtDescripcionSelloDiligenciado.setText(pila.toString());
        }
    }

    /**
     * Verifica si al menos una irregularidad es tipo form. Si al menos una es tipo form muestra el cardView del formulario de irregularidad.
     */
    private void validarSiMostratFormIrregularidad() {
        // The first irregularity type flagged with mostrarForm == 1 shows the card and stops the
        // loop. If none is flagged, or the list is empty, the card is hidden.
        for (TipoIrregularidad ti : irregularidadesAdapter.getTipoIrregularidades()) {
            if (db.consultarUnaIrregularidad("id = ?",
                            new String[]{ti.getIdIrregularidad() + ""})
                    .getMostrarForm() == 1) {
                cardFormIrregularidad.setVisibility(View.VISIBLE);
                return;
            }
        }
        cardFormIrregularidad.setVisibility(View.GONE);
    }
}
