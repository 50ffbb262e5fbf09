package sas.sipremcol.co.conpesm.activities;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.crashlytics.android.Crashlytics;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.PruebaRSTAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.OtherSuplyDialog;
import sas.sipremcol.co.conpesm.modelos.datos.Principal3;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;

// Vista donde el usuario llena datos del medidor, los sellos encontrados y el formulario de
// pruebas RST con la toma de imagenes adjuntas.
public class FlujoInicialActivity extends AppCompatActivity implements View.OnClickListener,
        AlarmasAdapter.Listener, ImagenesAdapter.ImagenesListener,
        ImagenesAdapter.ImagenesLongClickListener, OtherSuplyDialog.DialogListener {

    private AppDbManager db;
    private FotoDeCamara cameraPhoto;
    private GalleryPhoto galleryPhoto;

    // pantallaVM
    private TextView txtMedidorTapaVm, txtMedidorBorneraVm, txtCajaVm, txtSello4Vm, txtSello5Vm;
    private String rutaImgVueltaMedidor, tipoImgTomada, orden;

    // Sellos
    private Sello selloDiligenciado1, selloDiligenciado2, selloDiligenciado3, selloDiligenciado4, selloDiligenciado5;

    // Datos aparato
    private LinearLayout contDatosAparatoVm;
    private EditText edtNumCertCelebracion, edtLaboratorio, edtProtocolo, edtResolucionAcreditacion,
            edtValorKdKh, edtDecimales, edtCorrienteMaxima, edtCorrienteMinima;
    private Spinner spnNumeroFases, spnTecnologias, spnVoltajesNominales, spnPropiedades, spnKdKh;

    // Pantalla pruebas puentes y revisión lógica
    private Spinner spnMedidorPp, spnGiroPp, spnRozamientoPp, spnTiposRevision, spnConexionesPp,
            spnContinuidadPp, spnPruebasPp, spnDisplayPp, spnEstadoIntegradorPp, spnRequiereRevisionPp;
    private LinearLayout contVoltRS, contVoltStAndRt, contGiroRozamiento, contDosificacion;
    private EditText edtCorrienteN, edtCorrienteFN, edtVoltajeRS, edtVoltajeST, edtVoltajeRT, edtVoltajeNT,
            edtDigitosPp, edtNumMedidorPp, edtMarcaPp;
    private PruebaRSTAdapter cargasAdapter, pruebaAltasAdapter, pruebasBajaAdapter, dosificacionesAdapter;
    private ImagenesAdapter imgCargasAdapter, imgPruebasAltasAdapter, imgPruebasBajaAdapter, imgDosificacionAdapter,
            imgPruebasFuncionamientoAdapter;
    private String txtNFasesPp, txtTipoMedidorPp;
    private int rangoDeCorrienteMedidor;

    /**
     * Saves the meter data of the current order to principal, principal_2, openr_lectuapa and
     * principal3 through the shared db manager. It reads the widgets directly and does no
     * validation, so validarPruebas is expected to run first.
     */
    private void guardarMedidor() {
        // NUM_RUEDAS in openr_lectuapa is updated only when open_apaconen has at least one row for
        // this order. Otherwise the digit count is saved only to principal_2 below.
        Cursor cursorApaconen = db.realizarQuery("SELECT count(*) as apaconen FROM open_apaconen WHERE NUM_OS=?",
                new String[]{orden.trim()});
        if (cursorApaconen.moveToFirst()) {
            int count = cursorApaconen.getInt(cursorApaconen.getColumnIndex("apaconen"));
            if (count > 0) {
                db.ejecutarSQL("UPDATE openr_lectuapa SET NUM_RUEDAS=? WHERE NUM_OS=?",
                        new String[]{edtDigitosPp.getText().toString().trim(), orden.trim()});
            } else {
                Log.v("flujoInicialActivity", "guardarMedidor: count apaconen menor que cero (apaconen <= 0)");
            }
        } else {
            Log.v("flujoInicialActivity", "guardarMedidor: cursorApaconen vacio");
        }
        // The cursor is closed whether or not the count matched, so every path through the block
        // releases it.
        cursorApaconen.close();

        db.ejecutarSQL("UPDATE principal SET med_num=?, med_tipo=?, med_marca=? WHERE ca_orden=?",
                new String[]{edtNumMedidorPp.getText().toString().trim(), txtTipoMedidorPp, edtMarcaPp.getText().toString().trim(), orden});

        db.ejecutarSQL("UPDATE principal_2 SET med_digitos=?, med_kh=?, med_kd=?, med_corriente=?, med_fases=? WHERE ca_orden=?",
                new String[]{edtDigitosPp.getText().toString(), spnKdKh.getSelectedItemPosition() == 1 ? edtValorKdKh.getText().toString() : "",
                        spnKdKh.getSelectedItemPosition() == 2 ? edtValorKdKh.getText().toString() : "", "" + rangoDeCorrienteMedidor, txtNFasesPp, orden});

        // principal3 is loaded first and only the fields changed here are overwritten, so columns
        // this screen does not edit keep their stored values when actualizarPrincipal3 writes the
        // row back.
        Principal3 principal3 = db.consultarPrincipal3(orden);
        principal3.setCaOrden(orden);
        principal3.setTipoRev(spnTiposRevision.getSelectedItemPosition());
        // The device data and the VM_VM image are only written while the device data container is
        // visible. When it is hidden, principal3 keeps whatever values consultarPrincipal3 loaded,
        // apart from caOrden and tipoRev.
        if (contDatosAparatoVm.getVisibility() == View.VISIBLE) {
            int numFases = spnNumeroFases.getSelectedItemPosition();
            int tecnologia = spnTecnologias.getSelectedItemPosition();
            // Spinner position 3 is stored as technology 2, so two spinner entries map to the same
            // saved code; positions 0 to 2 pass through unchanged.
            tecnologia = (tecnologia == 3) ? 2 : tecnologia;
            int propiedad = spnPropiedades.getSelectedItemPosition();
            String certCalibracion = edtNumCertCelebracion.getText().toString().trim();
            String laboratorio = edtLaboratorio.getText().toString().trim();
            String protocolo = edtProtocolo.getText().toString().trim();
            String resolAcreditacion = edtResolucionAcreditacion.getText().toString().trim();
            int kdkh = spnKdKh.getSelectedItemPosition();
            String valorKdkh = edtValorKdKh.getText().toString().trim();
            String decimales = edtDecimales.getText().toString().trim();
            int voltajeNominal = spnVoltajesNominales.getSelectedItemPosition();
            String cMax = edtCorrienteMaxima.getText().toString().trim();
            String cMin = edtCorrienteMinima.getText().toString().trim();

            principal3.setNumFases(numFases);
            principal3.setTecnologia(tecnologia);
            principal3.setPropiedad(propiedad);
            principal3.setCertCalibracion(certCalibracion);
            principal3.setLaboratorio(laboratorio);
            principal3.setProtocolo(protocolo);
            principal3.setResolAcreditacion(resolAcreditacion);
            principal3.setKdkh(kdkh);
            principal3.setValorKdkh(valorKdkh);
            principal3.setDecimales(decimales);
            principal3.setVoltajeNominal(voltajeNominal);
            principal3.setcMax(cMax);
            principal3.setcMin(cMin);

            // The VM_VM image row is deleted before the insert so that saving twice leaves at most
            // one record for that step. If rutaImgVueltaMedidor is null, the delete still runs and
            // the order ends with no VM_VM image.
            db.ejecutarSQL("DELETE FROM imagenes WHERE num_orden = ? AND paso = ?", new String[]{orden, "VM_VM"});
            if (rutaImgVueltaMedidor != null) {
                new Imagen(db, orden, "VM_VM", rutaImgVueltaMedidor, "", "temporal",
                        FechaUtils.extraerFechaTomadaImagen(rutaImgVueltaMedidor), "", orden).insertarImagen();
            }
        }
        db.actualizarPrincipal3(principal3, orden);
    }

    /**
     * Returns early while permissions are still being requested. Each photo step has its own
     * limit: VM_C 4, VM_PA and VM_PB 6, VM_D and VM_F 3. An unknown step is treated like a full
     * one and only shows the limit message.
     */
    private void pedirImagenPruebas(String paso) {
        if (pedirPermisosFaltantes()) // si hay permisos faltantes sale
            return;

        boolean seguirConLaAccion = true;
        int tamanioAdapter;
        switch (paso) {
            case "VM_C":
                tamanioAdapter = imgCargasAdapter.getItemCount();
                if (tamanioAdapter >= 4)
                    seguirConLaAccion = false;
                break;
            case "VM_PA":
                tamanioAdapter = imgPruebasAltasAdapter.getItemCount();
                if (tamanioAdapter >= 6)
                    seguirConLaAccion = false;
                break;
            case "VM_PB":
                tamanioAdapter = imgPruebasBajaAdapter.getItemCount();
                if (tamanioAdapter >= 6)
                    seguirConLaAccion = false;
                break;
            case "VM_D":
                tamanioAdapter = imgDosificacionAdapter.getItemCount();
                if (tamanioAdapter >= 3)
                    seguirConLaAccion = false;
                break;
            case "VM_F":
                tamanioAdapter = imgPruebasFuncionamientoAdapter.getItemCount();
                if (tamanioAdapter >= 3)
                    seguirConLaAccion = false;
                break;
            default:
                seguirConLaAccion = false;
                break;
        }

        if (seguirConLaAccion)
            pedirImg(paso);
        else
            Toast.makeText(this, "Limite de imagenes alcanzado", Toast.LENGTH_SHORT).show();
    }

    private void pedirImg(String paso) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Elija de donde tomar la imagen")
                .setPositiveButton("CAMARA", (di, which) -> {
                    try {
                        // tipoImgTomada is set before the activity starts so the result handler
                        // knows which step the new image belongs to. Request codes 7865 (camera)
                        // and 3415 (gallery) must match the ones checked when the result comes
                        // back.
                        tipoImgTomada = paso;
                        startActivityForResult(cameraPhoto.takePhotoIntent(), 7865);
                    } catch (IOException e) {
                        // If the camera intent cannot be created, the error is reported to
                        // Crashlytics, logged, and stored as an exception row with the local date
                        // and time, and the user is told the camera did not start. No activity is
                        // started in that case.
                        Crashlytics.logException(e);
                        Log.e("flujoInicialActivity", "Error al tomar la foto " + e.getClass() + " " + e.getMessage());
                        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        String hour = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());

                        db.insertarExcepcion("", "", date, hour, e.getClass() + "", e.getMessage(), "Intentó tomar foto en el flujo inicial", "Linea 1019");
                        Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("GALERIA", (dialog, which) -> {
            tipoImgTomada = paso;
            startActivityForResult(galleryPhoto.openGalleryIntent(), 3415);
        });
        builder.create().show();
    }

    /**
     * Revision types 2 and 4 skip every check and are always valid. For other types, checks run in
     * screen order and stop at the first failure, so only one field is flagged or one toast is
     * shown at a time.
     */
    private boolean validarPruebas() {
        if ((spnTiposRevision.getSelectedItemPosition() != 2) && (spnTiposRevision.getSelectedItemPosition() != 4)) {
            if (edtCorrienteN.getText().toString().trim().isEmpty()) {
                edtCorrienteN.setError(getString(R.string.campo_obligatorio));
                edtCorrienteN.requestFocus();
                return false;
            }
            if (edtCorrienteFN.getText().toString().trim().isEmpty()) {
                edtCorrienteFN.setError(getString(R.string.campo_obligatorio));
                edtCorrienteFN.requestFocus();
                return false;
            }
            if (edtVoltajeNT.getText().toString().trim().isEmpty()) {
                edtVoltajeNT.setError(getString(R.string.campo_obligatorio));
                edtVoltajeNT.requestFocus();
                return false;
            }
            // The RS, ST and RT voltages are only required when their container is visible. This
            // lets the phase-dependent layout decide which voltages apply.
            if (contVoltRS.getVisibility() == View.VISIBLE) {
                if (edtVoltajeRS.getText().toString().trim().isEmpty()) {
                    edtVoltajeRS.setError(getString(R.string.campo_obligatorio));
                    edtVoltajeRS.requestFocus();
                    return false;
                }
            }
            if (contVoltStAndRt.getVisibility() == View.VISIBLE) {
                if (edtVoltajeST.getText().toString().trim().isEmpty()) {
                    edtVoltajeST.setError(getString(R.string.campo_obligatorio));
                    edtVoltajeST.requestFocus();
                    return false;
                }
                if (edtVoltajeRT.getText().toString().trim().isEmpty()) {
                    edtVoltajeRT.setError(getString(R.string.campo_obligatorio));
                    edtVoltajeRT.requestFocus();
                    return false;
                }
            }
            // Each test table reports its first empty field by name, or null when it is complete.
            // A table also needs at least one photo before moving on to the next one.
            String campoFaltanteCargas = cargasAdapter.getCampoFaltantePorLlenar();
            if (campoFaltanteCargas != null) {
                Toast.makeText(this, "Falta llenar el campo " + campoFaltanteCargas + " en las cargas", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (imgCargasAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe tomar al menos una imagen de las cargas", Toast.LENGTH_SHORT).show();
                return false;
            }

            String campoFaltanteAltas = pruebaAltasAdapter.getCampoFaltantePorLlenar();
            if (campoFaltanteAltas != null) {
                Toast.makeText(this, "Falta llenar el campo " + campoFaltanteAltas + " en las pruebas por alta", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (imgPruebasAltasAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe tomar al menos una imagen de pruebas por alta", Toast.LENGTH_SHORT).show();
                return false;
            }

            String campoFaltanteBajas = pruebasBajaAdapter.getCampoFaltantePorLlenar();
            if (campoFaltanteBajas != null) {
                Toast.makeText(this, "Falta llenar el campo " + campoFaltanteBajas + " en las pruebas por baja", Toast.LENGTH_SHORT).show();
                return false;
            }
            // For these three selectors, position 0 counts as "not chosen". They are checked only
            // when the rotation and friction block is visible.
            if (contGiroRozamiento.getVisibility() == View.VISIBLE) {
                if (spnGiroPp.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, "Seleccione el giro", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (spnRozamientoPp.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, "Seleccione si hay rozamiento", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (spnMedidorPp.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, "Seleccione si se frena el medidor", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (imgPruebasBajaAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe tomar al menos una imagen de pruebas por baja", Toast.LENGTH_SHORT).show();
                return false;
            }

            // Dosing values and the dosing photo are required only when the dosing container is
            // shown.
            if (contDosificacion.getVisibility() == View.VISIBLE) {
                String campoFaltanteDosificacion = dosificacionesAdapter.getCampoFaltantePorLlenar();
                if (campoFaltanteDosificacion != null) {
                    Toast.makeText(this, "Falta llenar el campo " + campoFaltanteDosificacion + " en las pruebas de dosificación", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (imgDosificacionAdapter.getItemCount() == 0) {
                    Toast.makeText(this, "Debe tomar al menos una imagen de dosificación", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if (spnConexionesPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones las conexiones", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnContinuidadPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones la continuidad", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnPruebasPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones las pruebas puentes", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnDisplayPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones el display", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Connections is checked a second time here with the same position-0 rule, so this
            // check can never fail once the earlier one has passed.
            if (spnConexionesPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones las conexiones", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnEstadoIntegradorPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones el estado del integrador", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnRequiereRevisionPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones si requiere revisión de laboratorio", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (imgPruebasFuncionamientoAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe tomar al menos una imagen de pruebas de funcionamiento", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Fills up to five seal slots in the order the database returns them. Seal n goes to its own
     * text view and step VM_SEn, and seals past the fifth are ignored. Slots with no seal keep
     * their previous field value and view state.
     */
    private void consultarAndLlenarCamposDeSellosEncontrados() {
        ArrayList<Sello> sellosEncontrados = db.consultarSellosEncontrados(orden);
        if (sellosEncontrados.size() > 0) {
            selloDiligenciado1 = sellosEncontrados.get(0);
            txtMedidorTapaVm.setText(selloDiligenciado1.getSello());
            txtMedidorTapaVm.setVisibility(View.VISIBLE);

            ArrayList<Imagen> imagenesSello1 = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden, "VM_SE1"});
            // Only the first image stored for the step is used. With no image, the path is set to
            // null, so an old path never carries over to the seal.
            if (!imagenesSello1.isEmpty()) {
                selloDiligenciado1.setRutaImg(imagenesSello1.get(0).getRuta());
            } else {
                selloDiligenciado1.setRutaImg(null);
            }

            setearDatosSelloDiligenciado(selloDiligenciado1, 1);
        }
        if (sellosEncontrados.size() > 1) {
            selloDiligenciado2 = sellosEncontrados.get(1);
            txtMedidorBorneraVm.setText(selloDiligenciado2.getSello());
            txtMedidorBorneraVm.setVisibility(View.VISIBLE);

            ArrayList<Imagen> imagenesSello2 = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden, "VM_SE2"});
            if (!imagenesSello2.isEmpty()) {
                selloDiligenciado2.setRutaImg(imagenesSello2.get(0).getRuta());
            } else {
                selloDiligenciado2.setRutaImg(null);
            }

            setearDatosSelloDiligenciado(selloDiligenciado2, 2);
        }
        if (sellosEncontrados.size() > 2) {
            selloDiligenciado3 = sellosEncontrados.get(2);
            txtCajaVm.setText(selloDiligenciado3.getSello());
            txtCajaVm.setVisibility(View.VISIBLE);

            ArrayList<Imagen> imagenesSello3 = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden, "VM_SE3"});
            if (!imagenesSello3.isEmpty()) {
                selloDiligenciado3.setRutaImg(imagenesSello3.get(0).getRuta());
            } else {
                selloDiligenciado3.setRutaImg(null);
            }

            setearDatosSelloDiligenciado(selloDiligenciado3, 3);
        }
        if (sellosEncontrados.size() > 3) {
            selloDiligenciado4 = sellosEncontrados.get(3);
            txtSello4Vm.setText(selloDiligenciado4.getSello());
            txtSello4Vm.setVisibility(View.VISIBLE);

            ArrayList<Imagen> imagenesSello4 = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden, "VM_SE4"});
            if (!imagenesSello4.isEmpty()) {
                selloDiligenciado4.setRutaImg(imagenesSello4.get(0).getRuta());
            } else {
                selloDiligenciado4.setRutaImg(null);
            }

            setearDatosSelloDiligenciado(selloDiligenciado4, 4);
        }
        if (sellosEncontrados.size() > 4) {
            selloDiligenciado5 = sellosEncontrados.get(4);
            txtSello5Vm.setText(selloDiligenciado5.getSello());
            txtSello5Vm.setVisibility(View.VISIBLE);

            ArrayList<Imagen> imagenesSello5 = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden, "VM_SE5"});
            if (!imagenesSello5.isEmpty()) {
                selloDiligenciado5.setRutaImg(imagenesSello5.get(0).getRuta());
            } else {
                selloDiligenciado5.setRutaImg(null);
            }

            setearDatosSelloDiligenciado(selloDiligenciado5, 5);
        }
    }

}
