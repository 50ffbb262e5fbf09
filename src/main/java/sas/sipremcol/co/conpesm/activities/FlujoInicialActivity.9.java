package sas.sipremcol.co.conpesm.activities;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.crashlytics.android.Crashlytics;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import sas.sipremcol.co.conpesm.adapters.AdapterAparatos;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.OtherSupplyAdapter;
import sas.sipremcol.co.conpesm.adapters.PruebaRSTAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.OtherSuplyDialog;
import sas.sipremcol.co.conpesm.modelos.datos.PrincipalPruebasMec;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.principales.OtherSupply;
import sas.sipremcol.co.conpesm.modelos.recyclerview.Alarma;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemAparato;
import sas.sipremcol.co.conpesm.modelos.recyclerview.PruebasRST;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;
import sas.sipremcol.co.conpesm.utilidades.MatematicasUtils;

public class FlujoInicialActivity extends AppCompatActivity implements View.OnClickListener, AlarmasAdapter.Listener, ImagenesAdapter.ImagenesListener, ImagenesAdapter.ImagenesLongClickListener, OtherSuplyDialog.DialogListener {
    private AppDbManager db;
    private String orden, nic, fecAlarma;
    private ArrayList<ItemAparato> aparatos;

    private Spinner spnTipoCenso,

            spnGiroPp,
            spnRozamientoPp,
            spnMedidorPp,
            spnConexionesPp,
            spnContinuidadPp,
            spnPruebasPp,
            spnDisplayPp,
            spnEstadoIntegradorPp,
            spnRequiereRevisionPp;

    private TextView    txtvKwPp,
            txtNoHayAlarmas,
            txtNoHayImgPruebasAltas,
            txtNoHayImgPruebasBaja,
            txtNoHayImgPruebasFuncionamiento,
            txtNoHayImgCargas,
            txtNoHayImgDosificacion;

    private AdapterAparatos adapterAparatos;
    private OtherSupplyAdapter otherSupplyAdapter;
    private PruebaRSTAdapter pruebaAltasAdapter, pruebasBajaAdapter, cargasAdapter;
    private PruebaRSTAdapter dosificacionesAdapter;
    private AlarmasAdapter alarmasAdapter;
    private ImagenesAdapter imgPruebasAltasAdapter, imgPruebasBajaAdapter,
                            imgPruebasFuncionamientoAdapter, imgCargasAdapter,
                            imgDosificacionAdapter;

    private Spinner     spnNumeroFases;
    private LinearLayout contVoltStAndRt, contVoltRS, contDosificacion;
    private EditText    edtCorrienteN,
            edtCorrienteFN,
            edtVoltajeRS,
            edtVoltajeST,
            edtVoltajeNT,
            edtVoltajeRT, edtPotenciaOtrosAparatos;

    private ImageView imagen;
    @SuppressWarnings("FieldCanBeLocal")
    private FotoDeCamara cameraPhoto;
    private GalleryPhoto  galleryPhoto;

    private ArrayList<String> permisosFaltantes;
    private String            tipoImgTomada;
    private int               posImgEditar;

    private ArrayList<OtherSupply> otherSupplies;

    /**
     * Fills the meter-test section for the current order from the database. A missing saved record
     * leaves the fields as they are, and each image list replaces the adapter content even when it
     * is empty.
     */
    private void consultarAndLlenarCamposDePruebasMedidor() {


        PrincipalPruebasMec principalPruebasMec = db.consultarPrincipalPruebasMec(orden);


        if(principalPruebasMec != null){
            edtCorrienteN.setText(principalPruebasMec.getCn());
            edtCorrienteFN.setText(principalPruebasMec.getCfn());
            edtVoltajeNT.setText(principalPruebasMec.getVnt());
            edtVoltajeST.setText(principalPruebasMec.getVst());
            edtVoltajeRT.setText(principalPruebasMec.getVrt());
            edtVoltajeRS.setText(principalPruebasMec.getVrs());
        }

        // Only the first row for the order is read. If the order has no row, the spinners keep
        // their current selection.
        Cursor c = db.realizarQuery(
                "SELECT * FROM principal_pruebas_baja WHERE ca_orden = ? ",
                new String[]{orden});

        if (c.moveToFirst()) {
            int pos1 = c.getInt(c.getColumnIndex("giro"));
            int pos2 = c.getInt(c.getColumnIndex("rozamiento"));
            int pos3 = c.getInt(c.getColumnIndex("freno"));
            int pos4 = c.getInt(c.getColumnIndex("conexiones"));
            int pos5 = c.getInt(c.getColumnIndex("continuidad"));
            int pos6 = c.getInt(c.getColumnIndex("puentes"));
            int pos7 = c.getInt(c.getColumnIndex("display"));
            int pos8 = c.getInt(c.getColumnIndex("integrador"));
            int pos9 = c.getInt(c.getColumnIndex("revision_lab"));

            // Saved values are one lower than the spinner position, because position 0 is the
            // "nothing chosen" entry. A stored 2 selects position 3, and a stored -1 selects
            // position 0.
            spnGiroPp.setSelection(pos1 + 1);
            spnRozamientoPp.setSelection(pos2 + 1);
            spnMedidorPp.setSelection(pos3 + 1);
            spnConexionesPp.setSelection(pos4 + 1);
            spnContinuidadPp.setSelection(pos5 + 1);
            spnPruebasPp.setSelection(pos6 + 1);
            spnDisplayPp.setSelection(pos7 + 1);
            spnEstadoIntegradorPp.setSelection(pos8 + 1);
            spnRequiereRevisionPp.setSelection(pos9 + 1);
        }

        ArrayList<Imagen> imagenes;

        // Each image group is keyed by the order and a step code. The same codes are deleted and
        // reinserted in guardarImagenesDePruebas, so both methods must use the same set.
        imagenes = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, "VM_C"});
        imgCargasAdapter.setImagenes(imagenes);
        if (!imagenes.isEmpty())
            txtNoHayImgCargas.setVisibility(View.GONE);

        imagenes = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, "VM_PA"});
        imgPruebasAltasAdapter.setImagenes(imagenes);
        if (!imagenes.isEmpty())
            txtNoHayImgPruebasAltas.setVisibility(View.GONE);

        imagenes = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, "VM_PB"});
        imgPruebasBajaAdapter.setImagenes(imagenes);
        if (!imagenes.isEmpty())
            txtNoHayImgPruebasBaja.setVisibility(View.GONE);

        imagenes = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, "VM_F"});
        imgPruebasFuncionamientoAdapter.setImagenes(imagenes);
        if (!imagenes.isEmpty())
            txtNoHayImgPruebasFuncionamiento.setVisibility(View.GONE);

        imagenes = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, "VM_D"});
        imgDosificacionAdapter.setImagenes(imagenes);
        if (!imagenes.isEmpty())
            txtNoHayImgDosificacion.setVisibility(View.GONE);
    }

    /**
     * Rewrites all test images for the order. Every row for the five step codes is deleted first,
     * then the adapters' current lists are inserted, so images removed in the UI do not survive a
     * save.
     */
    private void guardarImagenesDePruebas() {
        String query = "DELETE FROM imagenes  WHERE num_orden = ?  AND (        paso = ?        OR paso = ?        OR paso = ?        OR paso = ?        OR paso = ?      )";

        db.ejecutarSQL(query,
                new String[]{orden, "VM_PA",
                        "VM_PB",
                        "VM_C",
                        "VM_F",
                        "VM_D"});

        for (Imagen imagen : imgPruebasAltasAdapter.getImagenes()) {
            imagen.insertarImagen();
        }

        for (Imagen imagen : imgPruebasBajaAdapter.getImagenes()) {
            imagen.insertarImagen();
        }

        for (Imagen imagen : imgPruebasFuncionamientoAdapter.getImagenes()) {
            imagen.insertarImagen();
        }

        for (Imagen imagen : imgCargasAdapter.getImagenes()) {
            imagen.insertarImagen();
        }

        // Dosification images are written only while their section is visible. Since the delete
        // above already cleared them, hiding the section and saving drops those images.
        if (contDosificacion.getVisibility() == View.VISIBLE) {
            for (Imagen imagen : imgDosificacionAdapter.getImagenes()) {
                imagen.insertarImagen();
            }
        }
    }

    /**
     * Replaces every test record for the order. Each table is cleared before its insert, so saving
     * twice leaves one row, not two.
     */
    private void guardarPruebas() {
        db.ejecutarSQL("DELETE FROM principal_pruebas_alta WHERE ca_orden=?", new String[]{orden.trim()});
        db.ejecutarSQL("DELETE FROM principal_pruebas_baja WHERE ca_orden=?", new String[]{orden.trim()});

        ArrayList<PruebasRST> pruebas = pruebaAltasAdapter.getPruebas();

        // Assumes the high-test adapter has at least three rows. Row 0 goes to voltaje_fn, row 2
        // to voltaje_nt and row 1 to cte_fase for each of the R, S and T phases. Unlisted columns
        // are stored as null.
        db.ejecutarSQL("INSERT INTO principal_pruebas_alta (ca_orden, voltaje_fn_r, voltaje_ff_r, voltaje_nt_r, cte_fase_r, cte_fn_r, tiempo_r, vueltas_r, factor_r, voltaje_fn_s, voltaje_ff_s, voltaje_nt_s, cte_fase_s, cte_fn_s, tiempo_s, vueltas_s, factor_s, voltaje_fn_t, voltaje_ff_t, voltaje_nt_t, cte_fase_t, cte_fn_t, tiempo_t, vueltas_t, factor_t) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new String[]{
                        orden.trim(),
                        pruebas.get(0).getValorEdtR(), null, pruebas.get(2).getValorEdtR(), pruebas.get(1).getValorEdtR(), null, null, null, null,
                        pruebas.get(0).getValorEdtS(), null, pruebas.get(2).getValorEdtS(), pruebas.get(1).getValorEdtS(), null, null, null, null,
                        pruebas.get(0).getValorEdtT(), null, pruebas.get(2).getValorEdtT(), pruebas.get(1).getValorEdtT(), null, null, null, null
                });

        // "-1" is stored for any spinner left on position 0. Otherwise the stored value is
        // position minus one, so position 4 is saved as "3".
        // consultarAndLlenarCamposDePruebasMedidor adds the one back when loading.
        String str1 = "-1";
        String str2 = "-1";
        String str3 = "-1";
        String str4 = "-1";
        String str5 = "-1";
        String str6 = "-1";
        String str7 = "-1";
        String str8 = "-1";
        String str9 = "-1";

        if (spnGiroPp.getSelectedItemPosition() > 0) {
            str1 = "" + (spnGiroPp.getSelectedItemPosition() - 1);
        }

        if (spnRozamientoPp.getSelectedItemPosition() > 0) {
            str2 = "" + (spnRozamientoPp.getSelectedItemPosition() - 1);
        }

        if (spnMedidorPp.getSelectedItemPosition() > 0) {
            str3 = "" + (spnMedidorPp.getSelectedItemPosition() - 1);
        }

        if (spnConexionesPp.getSelectedItemPosition() > 0) {
            str4 = "" + (spnConexionesPp.getSelectedItemPosition() - 1);
        }

        if (spnContinuidadPp.getSelectedItemPosition() > 0) {
            str5 = "" + (spnContinuidadPp.getSelectedItemPosition() - 1);
        }

        if (spnPruebasPp.getSelectedItemPosition() > 0) {
            str6 = "" + (spnPruebasPp.getSelectedItemPosition() - 1);
        }

        if (spnDisplayPp.getSelectedItemPosition() > 0) {
            str7 = "" + (spnDisplayPp.getSelectedItemPosition() - 1);
        }

        if (spnEstadoIntegradorPp.getSelectedItemPosition() > 0) {
            str8 = "" + (spnEstadoIntegradorPp.getSelectedItemPosition() - 1);
        }

        if (spnRequiereRevisionPp.getSelectedItemPosition() > 0) {
            str9 = "" + (spnRequiereRevisionPp.getSelectedItemPosition() - 1);
        }

        // The low-test adapter must have at least two rows. Row 0 is saved as voltaje and row 1 as
        // corriente.
        db.ejecutarSQL("INSERT INTO principal_pruebas_baja (ca_orden, voltaje, corriente, tiempo, vueltas, giro, rozamiento, freno, conexiones, continuidad, puentes, display, integrador, revision_lab, factor) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new String[]{
                        orden.trim(),
                        pruebasBajaAdapter.getPruebas().get(0).getValorEdtR(), pruebasBajaAdapter.getPruebas().get(1).getValorEdtR(),
                        null, null, str1, str2, str3,
                        str4, str5, str6, str7, str8,
                        str9,
                        null
                });

        PrincipalPruebasMec principalPruebasMec = new PrincipalPruebasMec();
        principalPruebasMec.setCn(edtCorrienteN.getText().toString().trim());
        principalPruebasMec.setCfn(edtCorrienteFN.getText().toString().trim());
        principalPruebasMec.setVnt(edtVoltajeNT.getText().toString().trim());
        // Voltages whose container is hidden are saved as empty strings, so stale text in a hidden
        // field is not stored.
        principalPruebasMec.setVrs(contVoltRS.getVisibility() == View.VISIBLE ? edtVoltajeRS.getText().toString().trim() : "");
        principalPruebasMec.setVst(contVoltStAndRt.getVisibility() == View.VISIBLE ? edtVoltajeST.getText().toString().trim() : "");
        principalPruebasMec.setVrt(contVoltStAndRt.getVisibility() == View.VISIBLE ? edtVoltajeRT.getText().toString().trim() : "");

        db.limpiarPruebasMec(orden);
        db.insertarPruebasMec(principalPruebasMec, orden);

        db.limpiarPruebas(orden);
        db.insertarPruebas(cargasAdapter.getPruebas(), orden, spnNumeroFases.getSelectedItemPosition());

        // Extra rows are appended to the lists returned by clonarPruebas, duplicating an existing
        // row under a fixed id. The high list needs at least four rows, the low list three and the
        // dosification list five, or get throws IndexOutOfBoundsException.
        ArrayList<PruebasRST> pruebasAlta = pruebaAltasAdapter.clonarPruebas();
        PruebasRST pruebasRST = pruebasAlta.get(3).clonar();
        pruebasRST.setId(27);
        pruebasAlta.add(pruebasRST);

        ArrayList<PruebasRST> pruebasBaja = pruebasBajaAdapter.clonarPruebas();
        PruebasRST pruebasRST2 = pruebasBaja.get(2).clonar();
        pruebasRST2.setId(29);
        pruebasBaja.add(pruebasRST2);


        ArrayList<PruebasRST> dosificaciones = dosificacionesAdapter.clonarPruebas();
        PruebasRST pruebasRST3 = dosificaciones.get(4).clonar();
        pruebasRST3.setId(25);
        dosificaciones.add(pruebasRST3);


        // All three lists are inserted after the single limpiarPruebas call above. Moving that
        // call between inserts would erase rows already written.
        db.insertarPruebas(pruebasAlta, orden, spnNumeroFases.getSelectedItemPosition());
        db.insertarPruebas(pruebasBaja, orden, spnNumeroFases.getSelectedItemPosition());

        // Dosification tests are saved only while their section is visible.
        if (contDosificacion.getVisibility() == View.VISIBLE) {

            db.insertarPruebas(dosificaciones, orden, spnNumeroFases.getSelectedItemPosition());
        }
    }

    /**
     * Rewrites the appliance census for the order and stores the total load in kW. The spinner
     * index is shifted by one when passed to ManagerOrden.
     */
    private void guardarCenso() {
        ManagerOrden.setTipoCenso(spnTipoCenso.getSelectedItemPosition() + 1, spnTipoCenso.getSelectedItem().toString(), this);
        db.ejecutarSQL("DELETE FROM principal_censo_datos WHERE ca_orden=?", new String[]{orden});
        db.ejecutarSQL("DELETE FROM principal_censo_otros_datos WHERE orden = ?", new String[]{orden});

        ArrayList<ItemAparato> aparatos = adapterAparatos.getAparatos();
        for (int i = 0; i < aparatos.size(); i++) {
            ItemAparato aparato = aparatos.get(i);
            // Appliances with a quantity of zero or less are not stored, so they add nothing to
            // the total.
            if (aparato.getCantidad() > 0)
                db.ejecutarSQL("INSERT INTO principal_censo_datos (ca_orden, cod_equipo, cantidad, vatios)" +
                                " VALUES (?, ?, ?, ?)",
                        new String[]{orden, aparato.getCodigo() + "", aparato.getCantidad() + "", aparato.getWatunidad() + ""});
        }

        // The sum runs after the inserts so it includes the rows just written. With no rows, SUM
        // is NULL and getInt reads it as 0.
        Cursor c = db.realizarQuery("SELECT SUM(cantidad*vatios) as censo" +
                " FROM principal_censo_datos" +
                " WHERE ca_orden=?", new String[]{orden.trim()});
        double censoCompleto = 0;

        // The free-text watts must parse as a whole number. Text such as "1.5" makes parseInt
        // throw NumberFormatException before anything below runs.
        String text = edtPotenciaOtrosAparatos.getText().toString().trim();
        if (!text.isEmpty())
            censoCompleto += Integer.parseInt(text);

        if (c.moveToFirst()) {
            int censo = c.getInt(c.getColumnIndex("censo"));
            censoCompleto = censoCompleto + censo;
        }
        c.close();

        ArrayList<OtherSupply> otherSupplies = otherSupplyAdapter.getOtherSupplies();
        for (int i = 0; i < otherSupplies.size(); i++) {
            db.ejecutarSQL("INSERT INTO principal_censo_otros_datos (orden, descripcion, cantidad, vatios) VALUES (?, ?, ?, ?)",
                    new String[]{orden, otherSupplies.get(i).getDescripcion(), otherSupplies.get(i).getAmount() + "", otherSupplies.get(i).getWatts() + ""});
        }

        // Other supplies are summed the same way as the appliances and added to the same running
        // total.
        Cursor cOtros = db.realizarQuery("SELECT SUM(cantidad*vatios) as total" +
                        " FROM principal_censo_otros_datos" +
                        " WHERE orden = ?",
                new String[]{orden.trim()});
        if (cOtros.moveToFirst()) {
            censoCompleto += cOtros.getInt(cOtros.getColumnIndex("total"));
        }
        cOtros.close();

        // The total is in watts. For example, 2 units of 100 W plus 500 W typed in gives 700 W,
        // which is 0.7 kW, rounded to three decimals and written to principal.
        double kW = censoCompleto / 1000;
        kW = MatematicasUtils.redondearDecimales(kW, 3);
        db.ejecutarSQL("UPDATE principal SET censo=? WHERE ca_orden=?", new String[]{kW + "", orden});
        txtvKwPp.setText("CENSO ACTUAL " + kW + " kW");
    }

    /**
     * Restarts the screen with the same intent, so its extras, including the order, are delivered
     * again.
     */
    private void reiniciarActivity() {
        finish();
        startActivity(getIntent());
    }

    /**
     * Checks all six runtime permissions. Each one not granted is added to permisosFaltantes, and
     * true is returned only when all are granted.
     */
    private boolean estanLosPermisosConsedidos() {
        int camaraP = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        boolean camara = camaraP == PackageManager.PERMISSION_GRANTED;
        int writePermision = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean write = writePermision == PackageManager.PERMISSION_GRANTED;
        int readPermision = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean read = readPermision == PackageManager.PERMISSION_GRANTED;
        int fineP = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean fine = fineP == PackageManager.PERMISSION_GRANTED;
        int coarseP = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean coarse = coarseP == PackageManager.PERMISSION_GRANTED;
        int phoneP = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        boolean phone = phoneP == PackageManager.PERMISSION_GRANTED;

        if (!camara) {
            permisosFaltantes.add(Manifest.permission.CAMERA);
        }
        if (!write) {
            permisosFaltantes.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!read) {
            permisosFaltantes.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!fine) {
            permisosFaltantes.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!coarse) {
            permisosFaltantes.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!phone) {
            permisosFaltantes.add(Manifest.permission.READ_PHONE_STATE);
        }

        return write && read && camara && fine && coarse && phone;
    }

    /**
     * Returns true when a permission request was started. Callers then stop, since the user's
     * answer arrives asynchronously.
     */
    private boolean pedirPermisosFaltantes() {

        if (!estanLosPermisosConsedidos()) {
            String permSinResolver[] = new String[permisosFaltantes.size()];
            ActivityCompat.requestPermissions(this, permisosFaltantes.toArray(permSinResolver), 444);
            return true;
        }
        return false;
    }

    private void mostrarTutorialEnviarBD() {
        Intent i = new Intent(this, TutorialEnviarBDActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Asks for confirmation before marking the alarm as deleted in the database and removing it
     * from the list. Once the list is empty, the empty-list message is shown again.
     */
    @Override
    public void longClickAlarma(final Alarma alarma, final int position)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("¿Seguro que quiere eliminar la alarma " + alarma.getDescripcion() + "?")
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        db.marcarAlarmaComoBorrara(alarma.getId(), nic, orden, fecAlarma);
                        alarmasAdapter.eliminarAlarma(position);
                        if (alarmasAdapter.getItemCount() == 0)
                            txtNoHayAlarmas.setVisibility(View.VISIBLE);
                        // The dialog is dismissed only while the activity is still alive, since
                        // dismissing it on a finishing activity can fail.
                        if (!FlujoInicialActivity.this.isFinishing())
                            dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", null);
        builder.create().show();
    }

    /**
     * Lets the user replace an image from the camera or the gallery. Nothing happens until all
     * permissions are granted.
     */
    @Override
    public void longClickImg(Imagen img, final int position)
    {
        boolean perTemp = pedirPermisosFaltantes();
        if (!perTemp) {
            // The step of the pressed image and its position are kept in fields so the result can
            // be stored in the same group and slot.
            tipoImgTomada = img.getPaso();
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Elija de donde tomar la imagen");
            alert.setPositiveButton("CAMARA", (dialog, which) -> {
                try {
                    posImgEditar = position;
                    // takePhotoIntent can throw IOException. In that case the error is logged to
                    // Crashlytics, Logcat and the exceptions table, and the user sees a short
                    // message instead of a crash.
                    startActivityForResult(cameraPhoto.takePhotoIntent(), 7865);
                } catch (IOException e) {
                    Crashlytics.logException(e);
                    Log.e("flujoInicialActivity", "Error al tomar la foto " + e.getClass() + " " + e.getMessage());
                    String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                    db.insertarExcepcion("", "", fecha, hora, e.getClass() + "", e.getMessage(), "Intentó tomar foto en el flujo inicial", "Linea 1019");
                    Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
                }
            });
            alert.setNegativeButton("GALERIA", (dialog, which) -> {
                posImgEditar = position;
                startActivityForResult(galleryPhoto.openGalleryIntent(), 3415);
            });

            AlertDialog alerta = alert.create();
            alerta.show();
        }
    }
}
