package sas.sipremcol.co.conpesm.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.conpes.BeforeStep7Activity;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.OtherSuplyDialog;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.openr.OpenRPasos;
import sas.sipremcol.co.conpesm.modelos.recyclerview.Alarma;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

public class FlujoInicialActivity extends AppCompatActivity implements
        View.OnClickListener,
        AlarmasAdapter.Listener,
        ImagenesAdapter.ImagenesListener,
        ImagenesAdapter.ImagenesLongClickListener,

        OtherSuplyDialog.DialogListener {

    private AppDbManager db;

    private String nic;
    private String orden;

    private LinearLayout linearRi;
    private CardView cardImgPaso;


    private AlarmasAdapter alarmasAdapter;
    private TextView txtNoHayAlarmas;

    private ImageView imagen;
    private ImagenesAdapter imgSoporteAdapter;


    private Spinner spnTiposRevision;

    private TabHost tabs;

    private Button btnGuardar;

    private OpenRPasos paso;
    private String rutaImg;



    private NestedScrollView scrollView;





    private boolean guardarEnOnResumenLasPruebas;

//SELLOS
    private TextView txtMedidorTapaVm;
    private TextView txtMedidorBorneraVm;
    private TextView txtCajaVm;
    private TextView txtSello4Vm;
    private TextView txtSello5Vm;

    private Sello selloDiligenciado1;
    private Sello selloDiligenciado2;
    private Sello selloDiligenciado3;
    private Sello selloDiligenciado4;
    private Sello selloDiligenciado5;

    private int tipoSelloDiligenciar;

    private String fecAlarma;


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.btnContinuarFlujo:
                if (validarDatosMedidor()){
                    ManagerOrden.setFlujo(this, 1);

                    //Pasar a no_enviada las imagenes temporales de pasos VM de esta orden
                    ContentValues values = new ContentValues();
                    values.put("estado","no_enviada");
                    String selection = "num_orden" + " = ? " + " AND " + "estado" + " = ? " + " AND " + "paso" + " LIKE ? ";
                    String[] selectionArgs = {orden,"temporal", "%VM%"};
                    SQLiteDatabase baseDatos = this.db.abrirEnModoEscritura();
                    int res = baseDatos.update("imagenes",values,selection,selectionArgs);
                    Log.v("PRUEBA","Orden: " +orden + ", res: "+ res);
                    // Cleared before restarting so onResume does not save the tests again while
                    // the activity is being rebuilt for the next flow.
                    guardarEnOnResumenLasPruebas = false;
                    reiniciarActivity();
                }
                break;

            case R.id.btnGuardar:
                if (validarCampos()){
                    // Disabled before saving so a second tap cannot insert the images and alarms
                    // twice; it is only disabled when validation passes.
                    btnGuardar.setEnabled(false);
                    guardarImagenes();
                    db.insertarAlarmas(alarmasAdapter.getAlarmas(), nic,orden,fecAlarma);
                    metodosGuardar();
                }
                break;

            case R.id.btnGuardarCenso:
                guardarCenso();
                scrollView.scrollTo(0, 0);
                break;


            case R.id.btnOrdenAnomala: {
                // Confirmation is required because sending the order to anomaly closes this flow
                // for good: the activity finishes right after starting the anomaly step.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage("¿Esta seguro de mandar la orden a anomala?")
                        .setPositiveButton("SI", (dialog, which) -> {
                            Intent intent = new Intent(this, BeforeStep7Activity.class);
                            // Marks the anomaly as mandatory for the next screen.
                            intent.putExtra("anomalia", "obligatoria");
                            startActivity(intent);
                            finish();
                        })
                        .setNegativeButton("NO", null);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
                break;
            }



            case R.id.btnTomarFoto:
                // The image request runs only when no permissions were missing; otherwise the user
                // must tap again after granting them.
                if (!pedirPermisosFaltantes()) {
                    pedirImg("img_paso");
                }
                break;

            //Imagenes de la caja, medidor y borneras.
            case R.id.btn_tomar_img_vuelta_medidor:
                if (!pedirPermisosFaltantes()) {
                    pedirImg("VM_VM");
                }
                break;

            //Evento alarmas
            case R.id.btn_add_alarma:
                // At most one alarm per order: the picker only opens while the list is empty.
                // Duplicates are also rejected by the adapter.
                if (alarmasAdapter.getItemCount() == 0) {
                    ArrayList<Alarma> alarmas = db.getAlarmas();
                    CharSequence[] items = new CharSequence[alarmas.size()];
                    for (int i = 0; i < alarmas.size(); i++) {
                        Alarma iterator = alarmas.get(i);
                        items[i] = iterator.getDescripcion();
                    }
                    new AlertDialog.Builder(this)
                            .setTitle("Alarmas")
                            .setItems(items, (dialog, item) -> {
                                Alarma alarma = alarmas.get(item);
                                if (alarmasAdapter.agregarAlarma(alarma)) {
                                    if(alarmasAdapter.getItemCount() > 0){
                                        txtNoHayAlarmas.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(this, "Ya agregó la alarma " + alarma.getDescripcion(), Toast.LENGTH_SHORT).show();
                                }

                                // The dialog is dismissed here only if the activity is already
                                // finishing; otherwise the list dialog closes after the item is
                                // picked.
                                if (isFinishing()){
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Cancelar", null)
                            .create()
                            .show();
                } else {
                    Toast.makeText(this, "Solo puede agregar una alarma", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.btn_add_img_soporte:
                if (!pedirPermisosFaltantes()) {
                    // Support images are capped at 8; the button asks for a new one only while the
                    // adapter holds fewer.
                    if (imgSoporteAdapter.getItemCount() < 8) {
                        pedirImg("RI_S");
                    } else {
                        Toast.makeText(this, "Limite de imagenes alcanzado", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            //Boton guardar medidor
            case R.id.btnGuardarMedidor:
                if (validarDatosMedidor()){
                    guardarMedidor();
                    Toast.makeText(this, "Datos de medidor guardados", Toast.LENGTH_SHORT).show();

                    //Los tipos de revision en las posiciones 2 y 4 van a la tab 3, los demas a la tab 2
                    if(spnTiposRevision.getSelectedItemPosition() == 2 ||
                            spnTiposRevision.getSelectedItemPosition() == 4){

                        tabs.setCurrentTab(3);
                    } else tabs.setCurrentTab(2);
                }
                break;

            //Boton guardar pruebas
            case R.id.btnGuardarPruebas:
                if (validarPruebas()){
                    guardarImagenesDePruebas();
                    guardarPruebas();
                    Toast.makeText(this, "Datos de pruebas guardados", Toast.LENGTH_SHORT).show();
                    tabs.setCurrentTab(3);
                }
                break;

            //Boton guardar seccion de sellos
            case R.id.btnGuardarSellosEncontrados:
                if (validarSellosEncontrados()){
                    guardarSellosEncontrados();
                    tabs.setCurrentTab(1);
                }
                break;

            //Boton OtherSuply
            case R.id.button_other_supply:
                OtherSuplyDialog.newInstance()
                        .show(getSupportFragmentManager(), "DIALOG_OTHER_SUPPLY");
                break;

            case R.id.btn_add_irregularidades:
                // Request code 365 identifies the irregularities result when it comes back to this
                // activity.
                startActivityForResult(new Intent(FlujoInicialActivity.this, ListaIrregularidadesActivity.class), 365);
                break;

                /*
                Botones de las img de pruebas
                 */
            case R.id.btn_add_imgs_prueba_alta:
                pedirImagenPruebas("VM_PA");
                break;


            case R.id.btn_add_imgs_prueba_baja:
                pedirImagenPruebas("VM_PB");
                break;

            case R.id.btn_add_imgs_dosificacion:
                pedirImagenPruebas("VM_D");

                break;

            case R.id.btn_add_imgs_cargas:
                pedirImagenPruebas("VM_C");

                break;

            case R.id.btn_add_imgs_prueba_funcionamiento:
                pedirImagenPruebas("VM_F");
                break;

        }
    }

    /**
     * The step image is saved only while its card is shown, and the support images only while the
     * RI section is shown, so hidden sections add nothing.
     */
    private void guardarImagenes() {
        if(cardImgPaso.getVisibility() == View.VISIBLE) {
            String pasoImg = this.paso.getPASO();

            // The capture date is read from the image path itself.
            new Imagen(db,orden, pasoImg,rutaImg,"","no_enviada", FechaUtils.extraerFechaTomadaImagen(rutaImg),"",orden).insertarImagen();
        }

        if (linearRi.getVisibility() == View.VISIBLE) {
            ContentValues values = new ContentValues();
            values.put("estado","no_enviada");
            String selection = "num_orden" + " = ? " + " AND " + "estado" + " = ? " + " AND " + "paso" + " LIKE ? ";
            // This pattern has no wildcards, so LIKE matches the step "RI_S" exactly.
            String[] selectionArgs = {orden,"temporal", "RI_S"};
            SQLiteDatabase db = this.db.abrirEnModoEscritura();
            db.update("imagenes",values,selection,selectionArgs);
            final ArrayList<Imagen> imagenes = imgSoporteAdapter.getImagenes();

            for (Imagen img : imagenes) {
                img.insertarImagen();
            }
        }
    }


    /**
     * Opens the seal screen for the seal whose button was tapped, passing the number typed in its
     * field both as the seal and as the image name suffix. tipoSelloDiligenciar remembers which of
     * the five slots the result of request 624 belongs to.
     */
    public void clickGestionarSellos(View view) {
        Intent intent = new Intent(this, DiligenciarSelloActivity.class);
        intent.putExtra("ARG_ORDEN", orden);
        // Every seal is opened with type 0; the slot is told apart only through ARG_NUM_SELLO.
        intent.putExtra("ARG_TIPO_SELLO", 0);

        int idCampoSello = view.getId();

        switch (idCampoSello) {
            case R.id.btn_diligenciar_sello1:
                String numeroMedidor = txtMedidorTapaVm.getText().toString().trim();
                intent.putExtra("ARG_SELLO", numeroMedidor);
                intent.putExtra("ARG_NUM_SELLO", 1);
                intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", numeroMedidor);
                tipoSelloDiligenciar = 1;
                startActivityForResult(intent, 624);
                break;

            case R.id.btn_diligenciar_sello2:
                String numeroBornera = txtMedidorBorneraVm.getText().toString().trim();
                intent.putExtra("ARG_SELLO", numeroBornera);
                intent.putExtra("ARG_NUM_SELLO", 2);
                intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", numeroBornera);
                tipoSelloDiligenciar = 2;
                startActivityForResult(intent, 624);
                break;

            case R.id.btn_diligenciar_sello3:
                String numeroCaja = txtCajaVm.getText().toString().trim();
                intent.putExtra("ARG_SELLO", numeroCaja);
                intent.putExtra("ARG_NUM_SELLO", 3);
                intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", numeroCaja);
                tipoSelloDiligenciar = 3;
                startActivityForResult(intent, 624);
                break;

            case R.id.btn_diligenciar_sello4:
                String numeroSello4 = txtSello4Vm.getText().toString().trim();
                intent.putExtra("ARG_SELLO", numeroSello4);
                intent.putExtra("ARG_NUM_SELLO", 4);
                intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", numeroSello4);
                tipoSelloDiligenciar = 4;
                startActivityForResult(intent, 624);
                break;

            case R.id.btn_diligenciar_sello5:
                String numeroSello5 = txtSello5Vm.getText().toString().trim();
                intent.putExtra("ARG_SELLO", numeroSello5);
                intent.putExtra("ARG_NUM_SELLO", 5);
                intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", numeroSello5);
                tipoSelloDiligenciar = 5;
                startActivityForResult(intent, 624);
                break;
        }
    }


    /**
     * Writes the five seal numbers to principal_2 for this order, then rebuilds the found-seal
     * rows and their images. It assumes orden is not null, since it is trimmed for the WHERE
     * value.
     */
    private void guardarSellosEncontrados() {
            //Marca de cada sello que se guarda junto a su numero
            boolean marca1 = selloDiligenciado1 != null && (selloDiligenciado1.getEstado() != 2 || selloDiligenciado1.getEstado() != 7);
            boolean marca2 = selloDiligenciado2 != null && (selloDiligenciado2.getEstado() != 2 || selloDiligenciado2.getEstado() != 7);
            boolean marca3 = selloDiligenciado3 != null && (selloDiligenciado3.getEstado() != 2 || selloDiligenciado3.getEstado() != 7);
            boolean marca4 = selloDiligenciado4 != null && (selloDiligenciado4.getEstado() != 2 || selloDiligenciado4.getEstado() != 7);
            boolean marca5 = selloDiligenciado5 != null && (selloDiligenciado5.getEstado() != 2 || selloDiligenciado5.getEstado() != 7);

            //actualizar bd
            String[] args = new String[6];
            args[0] = txtMedidorTapaVm.getText().toString() + "~" + (marca1 ? 1 : 0);
            args[1] = txtMedidorBorneraVm.getText().toString() + "~" + (marca2 ? 1 : 0);
            args[2] = txtCajaVm.getText().toString() + "~" + (marca3 ? 1 : 0);
            args[3] = txtSello4Vm.getText().toString() + "~" + (marca4 ? 1 : 0);
            args[4] = txtSello5Vm.getText().toString() + "~" + (marca5 ? 1 : 0);
            args[5] = orden.trim();

            // Each seal column gets the text of its field, a "~" and a 1/0 flag for whether that
            // seal was filled in, so "12345" with a filled seal is stored as "12345~1"; an empty
            // field with no seal becomes "~0".
            db.ejecutarSQL("UPDATE principal_2 SET sello_tapa=?,sello_bornera=?,sello_caja=?,  sello_4=?, sello_5=?" + " WHERE ca_orden=?", args);

            // Found seals and their VM_SE1..VM_SE5 images for this order are wiped before the
            // current ones are reinserted, so saving the section again replaces the earlier set
            // instead of piling up duplicates.
            db.limpiarSellosEncontrados(orden);

            db.ejecutarSQL("DELETE FROM imagenes "
                            + " WHERE num_orden = ? "
                            + " AND (paso = ? OR paso = ? OR paso = ? OR paso = ? OR paso = ?)",
                    new String[]{orden, "VM_SE1", "VM_SE2", "VM_SE3", "VM_SE4", "VM_SE5"});

            // Only seals filled in through the seal screen are stored; a seal with no image path
            // gets its row but no image. Its images stay "temporal" until the meter flow is
            // continued.
            if (selloDiligenciado1 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado1, 0);
                if (selloDiligenciado1.getRutaImg() != null) {
                    new Imagen(db,orden + " SE1","VM_SE1",selloDiligenciado1.getRutaImg(),"","temporal",FechaUtils.extraerFechaTomadaImagen(selloDiligenciado1.getRutaImg()),"",orden).insertarImagen();
                }
            }

            if (selloDiligenciado2 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado2, 0);
                if (selloDiligenciado2.getRutaImg() != null) {
                    new Imagen(db,orden + " SE2","VM_SE2",selloDiligenciado2.getRutaImg(),"","temporal",FechaUtils.extraerFechaTomadaImagen(selloDiligenciado2.getRutaImg()),"",orden)
                            .insertarImagen();
                }
            }

            if (selloDiligenciado3 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado3, 0);
                if (selloDiligenciado3.getRutaImg() != null) {
                    new Imagen(db,orden + " SE3","VM_SE3",selloDiligenciado3.getRutaImg(),"","temporal",FechaUtils.extraerFechaTomadaImagen(selloDiligenciado3.getRutaImg()),"",orden).insertarImagen();
                }
            }

            if (selloDiligenciado4 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado4, 0);
                if (selloDiligenciado4.getRutaImg() != null) {
                    new Imagen(db,orden + " SE4","VM_SE4",selloDiligenciado4.getRutaImg(),"","temporal",FechaUtils.extraerFechaTomadaImagen(selloDiligenciado4.getRutaImg()),"",orden).insertarImagen();
                }
            }

            if (selloDiligenciado5 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado5, 0);
                if (selloDiligenciado5.getRutaImg() != null) {
                    new Imagen(db,orden + " SE5","VM_SE5",selloDiligenciado5.getRutaImg(),"","temporal",FechaUtils.extraerFechaTomadaImagen(selloDiligenciado5.getRutaImg()),"",orden).insertarImagen();
                }
            }
    }

}
