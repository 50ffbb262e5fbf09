/*
 * Runs step 4 of an order's workflow: it lists the materials installed on the order's acta, adds
 * new ones chosen in InstallMaterialDialog, deletes them, and records or removes a single
 * user-contributed item. procesamiento reloads the order context (order, acta, lot, technician)
 * from AppDbManager and rebuilds both lists. It runs on every onResume and again after each add or
 * delete, so the fields it fills are the ones later inserts and deletes use. When no materials
 * apply to the order it jumps straight to Paso6Activity, and the save button moves on to
 * Paso5Activity. Failures are logged locally and the user is sent to TutorialEnviarBDActivity.
 */
package sas.sipremcol.co.conpesm.activities;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.AporteAdapter;
import sas.sipremcol.co.conpesm.adapters.MaterialeslAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.InstallMaterialDialog;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.modelos.recyclerview.Aporte;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemMateriales;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

import timber.log.Timber;

public class Paso4Activity extends AppCompatActivity implements View.OnClickListener, AporteAdapter.Listener, MaterialeslAdapter.ListenerClikMateriales, InstallMaterialDialog.DialogListener {

    /**
     * Order record loaded by getVerOrdenMovil; numlote, nisrad, acta, tipo and estado are copied
     * out of it.
     */
    private FormVerOrdenMovil dat;
    /**
     * Acta record for the order and its type; codtecnico and the final value of tipo come from it.
     */
    private Principal dat2;
    /**
     * Order number read from ManagerOrden in procesamiento and eliminarMaterial. It is the key for
     * almost every query and insert here, so it stays null until procesamiento has run.
     */
    private String orden;
    private String numlote;
    private String nisrad;
    private String acta;
    private String tipo;
    /**
     * Today's date as yyyy-MM-dd, refreshed on each reload and written to every date column in
     * guardarAporteUsuario.
     */
    private String hoy;
    private int codtecnico;
    /**
     * coducc, codarticulo, seriado and codfamilia are scratch state shared by metodoAgregar and
     * eliminarMaterial, and each call overwrites them.
     */
    private String coducc = "";
    private int codarticulo = 0;
    private int seriado = 0;
    private int codfamilia = 0;

    private Button btnGuardar4;
    private Button buttonAddMaterial;

    private RecyclerView recyclerMateriales;
    /**
     * Installed lines from dato_material, in the same order the recyclerMateriales adapter shows
     * them, because eliminarMaterial removes an entry by adapter position.
     */
    private ArrayList<ItemMateriales> itemMateriales;
    private LinearLayout layoutMatInst;

    private AppDbManager appDbManager;
    private RecyclerView             recyclerView;
    /**
     * Adapter for the list inside the contribution dialog, created again each time the dialog
     * opens; validate and the add button read the selected row from it.
     */
    private AporteAdapter            aportesAdapter;
    /**
     * Adapter on recycler_aportes showing the contributed item (zero or one row); its long click
     * goes to longClickMaterial because this activity is its listener.
     */
    private MaterialeslAdapter       aportadosAdapter;
    private Button                   btnAddAporteUsuario;
    /**
     * Full, unfiltered list of possible materials for the order, kept so the search box can filter
     * it and restore it when the text is cleared.
     */
    private ArrayList<Aporte>        aportes;
    private EditText                 edtSerieAporte;
    private TextView                 txtNoHayAportes;
    private TextView                 txtvActaPaso4;
    private TextView                 txtvOrdenPaso4;
    /**
     * Card holding the contribution section, visible only when the order has possible materials.
     */
    private CardView                 cardViewMeter;


    /**
     * Only builds the screen and wires the buttons; data is loaded by procesamiento from onResume,
     * which also runs after the first onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paso4);
        // Tinting the status bar needs API 21, so older devices keep the default colour.
        if(Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.fondo_item_enviada_oscuro));
        }

        appDbManager = new AppDbManager(this);
        instanceObjects();
        btnGuardar4.setOnClickListener(this);
        buttonAddMaterial.setOnClickListener(this);
        btnAddAporteUsuario.setOnClickListener(this);

    }

    /**
     * Binds the views. recycler_aportes gets its adapter here with an empty list so procesamiento
     * can later swap the items through setMateriales, while recyclerMateriales gets a new adapter
     * on every procesamiento call.
     */
    void instanceObjects(){
        recyclerMateriales = findViewById(R.id.recyclerMateriales);
        recyclerView               = findViewById(R.id.recycler_aportes);
        recyclerView.setLayoutManager       (new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter           (aportadosAdapter = new MaterialeslAdapter(new ArrayList<>(), this));
        txtNoHayAportes     = findViewById(R.id.txt_no_hay_aportes);
        txtvActaPaso4       = findViewById(R.id.txtv_acta_paso4);
        txtvOrdenPaso4      = findViewById(R.id.txtv_orden_paso4);
        btnAddAporteUsuario = findViewById(R.id.btn_add_aporte_usaurio);
        layoutMatInst = findViewById(R.id.layout_mat_inst);
        btnGuardar4 = findViewById(R.id.btn_guardar_4);
        buttonAddMaterial = findViewById(R.id.button_add_material);
        cardViewMeter = findViewById(R.id.card_aportes);


    }
    /**
     * Reloads everything this screen shows. It reads the order context, counts the materials that
     * apply to the order, and leaves for step 6 when there are none. Otherwise it rebuilds the
     * installed-materials list from dato_material, the contributed-item list from orden_aporte,
     * and the contribution card's visibility. Any exception is logged and sends the user to the
     * tutorial screen.
     */
    private void procesamiento() {
        try{
            Timber.v("----------------- procesamiento: entra al metodo ----------------");
            // Stores 4 as the current page of the order flow.
            ManagerOrden.setPagina(this, 4);

            dat = new FormVerOrdenMovil();
            dat2 = new Principal();

            orden = ManagerOrden.getOrden(this);
            String usuario = ManagerLogin.getUsuarioLogueado(this);

            dat = appDbManager.getVerOrdenMovil(orden, usuario);
            // The acta lookup needs the order type from the first record, so the two reads must
            // stay in this order.
            dat2 = appDbManager.verActaOrden(orden,dat.getTipoOs());

            numlote = dat.getNumLote();
            nisrad = dat.getNIS_RAD();
            acta = dat.getActa();
            int estado;
            tipo = dat.getTipoOs();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            hoy = sdf.format(new Date());

            codtecnico = dat2.getCa_cod_tec();
            // tipo is replaced here by the acta's action type, so only this second value remains
            // in the field.
            tipo = dat2.getCa_tipoacc();


            Timber.v("procesamiento: Tipo: %s", tipo );
            Timber.v("procesamiento: Orden: %s", orden );
            Timber.v("procesamiento: codTecnico: %s", codtecnico );

            estado = dat.getEstado();
            // A state other than 2 is only logged; processing continues either way.
            if(estado!=2) {
                Timber.v("procesamiento: estado es distinto de 2, ir a OrdenesMovil");
            }

            // Count the distinct materials available for this order
            Map mapMaterial = new HashMap();
            // mapMaterial is keyed by CO_ELEMENTO and shared by both queries, so a code found in
            // both tables counts once. Example: the first query returns A and B and the second B
            // and C, giving kmat = 3.
            Cursor resultSet;
            int kmat = 0;
            Cursor resultSet2;
            // First source of applicable materials: the action codes on the order's rows in
            // openr_nuevoflujopasos.
            String datosSQL2 = "SELECT DISTINCT open_mater_i.CO_ELEMENTO AS coducc, open_desc_mi.DESC_ELEMENTO AS descripcion " +
                    "FROM    open_mater_i, openr_nuevoflujopasos, open_desc_mi " +
                    "WHERE    openr_nuevoflujopasos.NUM_OS=? " +
                    "AND open_mater_i.CO_ACCEJE=openr_nuevoflujopasos.COD_AV " +
                    " AND    open_mater_i.CO_ELEMENTO=open_desc_mi.CO_ELEMENTO  ORDER BY open_desc_mi.DESC_ELEMENTO ASC";

            resultSet = appDbManager.realizarQuery(datosSQL2, new String[]{String.valueOf(orden)});


            if (resultSet.moveToFirst()) {
                do {
                    Timber.v("procesamiento: primera fila, ciclo ");

                    String codigo      =       resultSet.getString(resultSet.getColumnIndex("coducc"));
                    if( !mapMaterial.containsKey(codigo) ) {
                        Timber.v("procesamiento: primera fila, añadminos un valor al mapa");
                        mapMaterial.put(codigo,resultSet.getString(resultSet.getColumnIndex("descripcion")));
                        kmat++;
                    }
                } while (resultSet.moveToNext());
            }

            // Second source: the same join against openr_pasos. It yields the same column aliases,
            // so the loop below can reuse the map.
            datosSQL2 = "SELECT DISTINCT open_mater_i.CO_ELEMENTO AS coducc, open_desc_mi.DESC_ELEMENTO AS descripcion " +
                    "FROM    open_mater_i, openr_pasos, open_desc_mi " +
                    "WHERE    openr_pasos.NUM_OS=? " +
                    "AND open_mater_i.CO_ACCEJE=openr_pasos.COD_AV " +
                    " AND    open_mater_i.CO_ELEMENTO=open_desc_mi.CO_ELEMENTO  ORDER BY open_desc_mi.DESC_ELEMENTO ASC";

            resultSet2 = appDbManager.realizarQuery(datosSQL2, new String[]{String.valueOf(orden)});


            if (resultSet2.moveToFirst()) {
                do {
                    Timber.v("procesamiento: primera fila, ciclo ");

                    String codigo      =       resultSet2.getString(resultSet2.getColumnIndex("coducc"));
                    if( !mapMaterial.containsKey(codigo) ) {
                        Timber.v("procesamiento: primera fila, añadminos un valor al mapa");
                        mapMaterial.put(codigo,resultSet2.getString(resultSet2.getColumnIndex("descripcion")));
                        kmat++;
                    }
                } while (resultSet2.moveToNext());
            }
            resultSet2.close();
            // With no applicable material this step has nothing to do. It opens step 6 and
            // finishes so Back does not return here, and returns before any view is filled.
            if(kmat == 0) {
                startActivity(new Intent(this, Paso6Activity.class));
                Timber.v("kmat = 0, mandar a paso 6");
                finish();
                return;
            }
            txtvActaPaso4.setText(acta);
            txtvOrdenPaso4.setText(orden);
            
            // Installed lines for this acta and order, joined to articulos for reference and
            // description; the row id is kept so a line can be deleted later.
            Cursor data = appDbManager.realizarQuery("SELECT articulos.codarticulo as codigo, articulos.referencia, articulos.descripcion, dato_material.id, dato_material.dm_cantmat FROM dato_material, articulos  WHERE dato_material.dm_acta = ? AND articulos.codarticulo = dato_material.dm_codigo AND dato_material.dm_orden = ?", new String[]{acta, orden});
            itemMateriales = new ArrayList<>();
            if(data.moveToFirst()){
                do {
                    int id = data.getInt(data.getColumnIndex("id"));
                    String referencia = data.getString(data.getColumnIndex("referencia"));
                    String name = data.getString(data.getColumnIndex("descripcion"));
                    int quant = data.getInt(data.getColumnIndex("dm_cantmat"));
                    // The sign of the quantity decides the label: -1 gives "Desinstalado", while 3
                    // (or 0) gives "Instalado".
                    String status = quant < 0 ? "Desinstalado" : "Instalado";
                    ItemMateriales materiales = new ItemMateriales(name, String.valueOf(quant), status, referencia);
                    materiales.setId(String.valueOf(id));
                    itemMateriales.add(materiales);
                } while (data.moveToNext());
            }
            data.close();
            LinearLayoutManager linearLayout = new LinearLayoutManager(this);
            linearLayout.setOrientation(RecyclerView.VERTICAL);
            recyclerMateriales.setLayoutManager(linearLayout);

            Timber.e("ItemMateriales: %s", Arrays.toString(itemMateriales.toArray()));

            // A tap asks for confirmation, then deletes the line by its dato_material id. The
            // quantity string was built with String.valueOf, so parseInt reads back the stored
            // number.
            MaterialeslAdapter materialeslAdapter = new MaterialeslAdapter(itemMateriales, (ItemMateriales materiales, int posicion) -> {
                new AlertDialog.Builder(Paso4Activity.this).setMessage("¿Esta seguro de borrar el material " + materiales.getReferencia() + "?").setPositiveButton("SI", (dialogInterface, i) -> {
                    eliminarMaterial(materiales.getId(), Integer.parseInt(materiales.getCantidad()), posicion);
                    // Reloading after the delete rebuilds the list and adapter from the database,
                    // replacing the in-memory removal done in eliminarMaterial.
                    procesamiento();
                }).setNegativeButton("NO",null).create().show();
            });
            recyclerMateriales.setAdapter(materialeslAdapter);

            if(!itemMateriales.isEmpty()) layoutMatInst.setVisibility(View.VISIBLE);
            else layoutMatInst.setVisibility(View.GONE);


            // This local list shadows the field; it only feeds aportadosAdapter, so the field
            // keeps the installed lines.
            ArrayList<ItemMateriales> itemMateriales = new ArrayList<>();
            // Only the first contributed row is shown, always with quantity "1" and status
            // "Instalado".
            Aporte aporteUsuario = getAporteUsuario();
            if (aporteUsuario != null) {
                itemMateriales.add(new ItemMateriales(aporteUsuario.getDescripcion(), "1", "Instalado", aporteUsuario.getReferencia()));
            }
            aportadosAdapter.setMateriales(itemMateriales);


            if(aportadosAdapter.getItemCount() > 0){
                txtNoHayAportes.setVisibility(View.GONE);
            }else{
                txtNoHayAportes.setVisibility(View.VISIBLE);
            }

            cardViewMeter.setVisibility(appDbManager.getPosiblesMateriales(orden).isEmpty() ? View.GONE : View.VISIBLE);

        }catch(Exception e){
            Crashlytics.logException(e);
            e.printStackTrace();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String fecha = dateFormat.format(new Date());

            dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String time = dateFormat.format(new Date());

            String infoDispositivo = "Orden: " + orden + ", paso: 4, acta: " + acta + ", lote: " + numlote;

            appDbManager.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this), fecha, time, ""+e.getClass(), e.getMessage(), "Error en procesamiento() en el paso 4", infoDispositivo);

            mostrarTutorialEnviarBD();
        }
    }

    /**
     * Adds extra units of the material whose UCC code is extra1. It refuses contributed materials,
     * resolves the action code (cod_av), looks up the article, applies the family and duplicate
     * checks, and then either hands off to the series screen for serialized articles or writes the
     * lines directly and reloads.
     */
    private void metodoAgregar(String extra1, int extra) {
        try {
            coducc = extra1;

            // A material already recorded as the user's contribution for this order cannot also be
            // installed from stock.
            if(verificarSiElMaterialFueAportado(coducc)){
                Toast.makeText(this, "Este material fue aportado por el usuario", Toast.LENGTH_SHORT).show();
                return;
            }

            String datosSQL2;
            String cod_av;

            // The action code comes from openr_nuevoflujopasos first. It falls back to openr_pasos
            // when there is no row or the value is empty, and ends as "" when neither table has
            // one.
            datosSQL2 = "SELECT open_mater_i.CO_ACCEJE AS cod_av FROM open_mater_i,openr_nuevoflujopasos WHERE " +
                    "open_mater_i.CO_ELEMENTO=? " +
                    "AND open_mater_i.CO_ACCEJE=openr_nuevoflujopasos.COD_AV " +
                    " AND openr_nuevoflujopasos.NUM_OS=? LIMIT 1";

            Cursor result = appDbManager.realizarQuery(datosSQL2, new String[]{String.valueOf(coducc), String.valueOf(orden)});

            if (result.moveToFirst()) {
                if(!result.getString(result.getColumnIndex("cod_av")).equals(""))
                    cod_av = result.getString(result.getColumnIndex("cod_av"));
                else {
                    datosSQL2 = "SELECT open_mater_i.CO_ACCEJE AS cod_av FROM open_mater_i,openr_pasos WHERE " +
                            "open_mater_i.CO_ELEMENTO=? " +
                            "AND open_mater_i.CO_ACCEJE=openr_pasos.COD_AV " +
                            " AND openr_pasos.NUM_OS=? LIMIT 1";

                    result = appDbManager.realizarQuery(datosSQL2, new String[]{String.valueOf(coducc), String.valueOf(orden)});
                    if (result.moveToFirst()) {
                        cod_av = result.getString(result.getColumnIndex("cod_av"));
                    } else cod_av = "";
                }
            } else {
                datosSQL2 = "SELECT open_mater_i.CO_ACCEJE AS cod_av FROM open_mater_i,openr_pasos WHERE " +
                        "open_mater_i.CO_ELEMENTO=? " +
                        "AND open_mater_i.CO_ACCEJE=openr_pasos.COD_AV " +
                        " AND openr_pasos.NUM_OS=? LIMIT 1";

                result = appDbManager.realizarQuery(datosSQL2, new String[]{String.valueOf(coducc), String.valueOf(orden)});
                if (result.moveToFirst()) {
                    cod_av = result.getString(result.getColumnIndex("cod_av"));
                } else cod_av = "";
            }



            Cursor resultSet = appDbManager.realizarQuery("SELECT codarticulo, codfamilia, serie FROM articulos WHERE codigoucc=? AND borrado='0' LIMIT 1", new String[]{String.valueOf(coducc)});

            // codarticulo, seriado and codfamilia are fields, so when no article matches this code
            // the add stops here instead of running the checks below against the values left by
            // the previous add or delete.
            if (resultSet.moveToFirst()) {
                codarticulo = resultSet.getInt(resultSet.getColumnIndex("codarticulo"));
                seriado = resultSet.getInt(resultSet.getColumnIndex("serie"));
                codfamilia = resultSet.getInt(resultSet.getColumnIndex("codfamilia"));
            } else {
                resultSet.close();
                Toast.makeText(this, "El material no se encuentra disponible", Toast.LENGTH_SHORT).show();
                return;
            }

            // Family 1 is limited to one per order: if principal_nuevo_medidor already has a row
            // for the order (guardarAporteUsuario also inserts one), the add is refused.
            if(codfamilia == 1){
                if(hayMedidorInstalado()){
                    Toast.makeText(this, "Solo puede agregar un medidor", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Families 1 and 2 take only one unit per add. Example: extra = 2 with codfamilia = 2
            // is refused, while codfamilia = 3 passes.
            if(extra > 1 && codfamilia <= 2){
                Snackbar.make(findViewById(android.R.id.content), "Solo se puede instalar un medidor y una caja.", Snackbar.LENGTH_LONG).show();
                return;
            }

            // Only one dato_material line per article on the same acta and order; a second add of
            // the same article is refused instead of merged.
            Cursor cursor = appDbManager.realizarQuery("SELECT COUNT(*) as total FROM dato_material WHERE dm_acta = ? AND dm_codigo = ? AND dm_orden = ?", new String[]{String.valueOf(acta), String.valueOf(codarticulo), String.valueOf(orden)});
            if(cursor.moveToFirst()){
                int total = cursor.getInt(cursor.getColumnIndex("total"));
                if(total > 0){
                    Snackbar.make(findViewById(android.R.id.content), "Ya se ingresó una línea con ese código.", Snackbar.LENGTH_LONG).show();
                    return;
                }
            }
            cursor.close();

            // Serialized articles are not inserted here. AgregarSerieMovilActivity receives the
            // full context, including cobro 2, and this list refreshes through onResume when the
            // user comes back.
            if (seriado != 0) {
                Intent intent = new Intent(Paso4Activity.this, AgregarSerieMovilActivity.class);
                intent.putExtra("cantidad", extra);
                intent.putExtra("codtecnico", "" + codtecnico);
                intent.putExtra("codarticulo", "" + codarticulo);
                intent.putExtra("codfamilia", codfamilia);
                intent.putExtra("cod_av", cod_av);
                intent.putExtra("coducc", coducc);
                intent.putExtra("cobro", 2);
                intent.putExtra("acta", acta);
                intent.putExtra("numlote", numlote);
                intent.putExtra("nisrad", nisrad);
                intent.putExtra("orden", orden);

                intent.putExtra("type", InstallMaterialDialog.Types.NORMAL);
                startActivity(intent);
            } else {
                // Non-serialized path: a dato_material line with dm_cobrable 2, an openr_sconstr
                // line with COBRABLE "N", and then the technician's stock in articuloscliente is
                // reduced by the quantity. Example: stock 10, extra 3 leaves 7.
                String[] datosSQLINSERT = {acta, "" + codarticulo, "" + extra, orden, "" + codtecnico, "" + 2};

                appDbManager.ejecutarSQL("INSERT INTO dato_material (dm_acta,dm_codigo,dm_cantmat,dm_orden,dm_codtec,dm_cobrable) VALUES (?,?,?,?,?,?)", datosSQLINSERT);

                datosSQLINSERT = new String[]{numlote, orden, cod_av, coducc, "" + extra, "N"};

                appDbManager.ejecutarSQL("INSERT INTO openr_sconstr (NUM_LOTE,NUM_OS,CO_ACCEJE,CO_ELEMENTO,CANTIDAD,COBRABLE) VALUES (?,?,?,?,?,?)", datosSQLINSERT);

                datosSQLINSERT = new String[]{"" + extra};
                appDbManager.ejecutarSQL("UPDATE articuloscliente SET cantidad_material=(cantidad_material-?) WHERE codigo_tecnico='" + codtecnico + "' AND codigo_material='" + codarticulo + "'", datosSQLINSERT);

                // Reload so the new line and the card visibility are shown.
                procesamiento();
            }
        }catch(Exception e){
            Crashlytics.logException(e);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String fecha = dateFormat.format(new Date());

            dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String time = dateFormat.format(new Date());

            String infoDispositivo = "Orden: " + orden + " paso: 4 acta: " + acta + " lote: " + numlote;

            appDbManager.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this), fecha, time, ""+e.getClass(), e.getMessage(), "Error en metodoAgregar() en el paso 4", infoDispositivo);

            mostrarTutorialEnviarBD();
        }
    }

    /**
     * Deletes one installed line and undoes its side effects. It first re-reads the order context
     * so the deletes and the stock update use current order, acta and technician values. It then
     * resolves the article and its UCC code and family from the row id, frees the article's
     * serials on this acta and order, deletes the line and its openr_sconstr rows, and returns
     * positive quantities to stock. The caller reloads the screen afterwards.
     */
    private void eliminarMaterial(String id, int cantidad, int posicion){

        // Removes the entry by adapter position before the database work; procesamiento rebuilds
        // the list afterwards anyway.
        itemMateriales.remove(posicion);
        dat = new FormVerOrdenMovil();
        dat2 = new Principal();

        orden = ManagerOrden.getOrden(this);
        String usuario = ManagerLogin.getUsuarioLogueado(this);

        dat = appDbManager.getVerOrdenMovil(orden, usuario);
        dat2 = appDbManager.verActaOrden(orden,dat.getTipoOs());
        numlote = dat.getNumLote();
        nisrad = dat.getNIS_RAD();
        acta = dat.getActa();
        int estado;
        tipo = dat.getTipoOs();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        hoy = sdf.format(new Date());

        codtecnico = dat2.getCa_cod_tec();
        tipo = dat2.getCa_tipoacc();

        estado = dat.getEstado();


        Cursor cursor = appDbManager.realizarQuery("SELECT dm_codigo FROM dato_material WHERE id=?", new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            codarticulo = cursor.getInt(cursor.getColumnIndex("dm_codigo"));
        }

        Cursor cursor2 = appDbManager.realizarQuery("SELECT codigoucc,codfamilia FROM articulos WHERE codarticulo='" + codarticulo + "'", null);
        if (cursor2.moveToFirst()) {
            coducc = cursor2.getString(cursor2.getColumnIndex("codigoucc"));
            codfamilia = cursor2.getInt(cursor2.getColumnIndex("codfamilia"));
        }

        // Each serial of this article assigned to this acta and order has its seal and new-meter
        // rows removed first, because those rows are matched by serial value and not by order
        // alone.
        Cursor cursor3 = appDbManager.realizarQuery("SELECT serie FROM series WHERE codarticulo = ? AND actalega = ? AND orden = ?", new String[]{"" + codarticulo, acta, orden});
        if (cursor3.moveToFirst()) {
            do {
                String serial = cursor3.getString(cursor3.getColumnIndex("serie"));
                appDbManager.ejecutarSQL("DELETE FROM principal_sellos WHERE sello = ?", new String[]{serial});
                appDbManager.ejecutarSQL("DELETE FROM principal_nuevo_medidor WHERE numero = ?", new String[]{serial});
                appDbManager.ejecutarSQL("DELETE FROM principal_sellos2 WHERE serial = ? AND ca_orden = ?", new String[]{serial, orden});
            } while (cursor3.moveToNext());
        }
        cursor3.close();

        appDbManager.ejecutarSQL("DELETE FROM dato_material WHERE id=?", new String[]{String.valueOf(id)});

        // openr_sconstr is matched by order and element code, so every row for that code on the
        // order is removed, not just one.
        appDbManager.ejecutarSQL("DELETE FROM  openr_sconstr WHERE NUM_OS=? AND CO_ELEMENTO=?", new String[]{String.valueOf(orden), String.valueOf(coducc)});

        // Clearing actalega and orden unassigns the serials so they can be picked again.
        appDbManager.ejecutarSQL("UPDATE series SET actalega='',orden='' WHERE actalega=? AND codarticulo='" + codarticulo + "' AND orden=?", new String[]{String.valueOf(acta), String.valueOf(orden)});

        // For family 1 the order-level meter records in openr_nuevoapa and openr_conapanu are
        // removed as well.
        if (codfamilia == 1) {

            appDbManager.ejecutarSQL("DELETE FROM  openr_nuevoapa WHERE NUM_OS=?", new String[]{String.valueOf(orden)});

            appDbManager.ejecutarSQL("DELETE FROM  openr_conapanu WHERE NUM_OS=?", new String[]{String.valueOf(orden)});

        }

        // Only positive quantities go back to the technician's stock. Example: 2 adds 2, while an
        // uninstalled line with -1 leaves stock unchanged.
        if (cantidad > 0) {
            String[] sqlDatos3 = {String.valueOf(cantidad)};
            appDbManager.ejecutarSQL("UPDATE articuloscliente SET cantidad_material=cantidad_material + ? WHERE codigo_tecnico='" + codtecnico + "' AND codigo_material='" + codarticulo + "'", sqlDatos3);

        }

    }

    /**
     * Common exit after a logged failure; finishing keeps Back from returning to a half-loaded
     * screen.
     */
    private void mostrarTutorialEnviarBD(){
        startActivity(new Intent(Paso4Activity.this, TutorialEnviarBDActivity.class));
        finish();
    }

    /**
     * Builds a full-screen dialog (-1 is MATCH_PARENT for width and height) for picking the
     * contributed material and typing its serial. It includes a search box over the possible
     * materials, a read-only list of available series, and an add button that validates, saves and
     * reloads.
     */
    private void mostarDialogAgregarAporteUsuario(){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_add_aporte_usuario);
        dialog.getWindow().setLayout(-1, -1);

        RecyclerView recycler = dialog.findViewById(R.id.recycler_mat_aporte);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setNestedScrollingEnabled(false);
        // The possible materials are re-read every time the dialog opens, so the list reflects the
        // current database.
        aportes = appDbManager.getPosiblesMateriales(orden);
        recycler.setAdapter(aportesAdapter = new AporteAdapter(aportes, this));

        EditText edtBuscarMatAporte = dialog.findViewById(R.id.edt_buscar_mat_aporte);
        edtBuscarMatAporte.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on the description over the full list. Example:
                // "med" keeps "MEDIDOR X", and blank or whitespace-only text restores the full
                // list.
                String text = s + "";
                if (!text.trim().isEmpty()) {
                    ArrayList<Aporte> aportes = new ArrayList<>();
                    for (Aporte a : Paso4Activity.this.aportes) {
                        if (a.getDescripcion().toLowerCase().contains(text.toLowerCase())) {
                            aportes.add(a);
                        }
                    }
                    aportesAdapter.setAportes(aportes);
                } else {
                    aportesAdapter.setAportes(Paso4Activity.this.aportes);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        edtSerieAporte = dialog.findViewById(R.id.edt_serie_mat_aporte);

        // The dialog is dismissed only while the activity is not finishing, since its window
        // belongs to the activity.
        dialog.findViewById(R.id.image_view_close).setOnClickListener(v -> { if (!isFinishing()) dialog.dismiss(); });

        dialog.findViewById(R.id.button_view_series).setOnClickListener(v -> {
            // The series are only displayed; passing a null item listener means tapping one does
            // nothing.
            CharSequence[] series = appDbManager.getSeries();
            new AlertDialog.Builder(this)
                    .setTitle("Series Disponibles")
                    .setItems(series, null)
                    .setPositiveButton("Entendido", null)
                    .create()
                    .show();
        });

        dialog.findViewById(R.id.button_add_contribute).setOnClickListener(v -> {
            // Saving happens only after validate passes, and the reload afterwards makes the new
            // contribution appear in aportadosAdapter.
            if (validate()) {
                guardarAporteUsuario(edtSerieAporte.getText().toString().trim(), aportesAdapter.getSeleccionado());
                if (!isFinishing()) dialog.dismiss();
                procesamiento();
            }
        });

        dialog.show();
    }

    /**
     * Marks the tapped row as selected in the dialog adapter; validate and the add button read
     * that selection.
     */
    @Override
    public void clickAporte(Aporte aporte, int posicion) {
        aportesAdapter.seleccionarAporte(posicion);
    }

    /**
     * Checks in this order: a material is selected, the serial is not blank, and the typed serial
     * exists in series for the selected article. A failure shows a message and returns false, so
     * nothing is saved.
     */
    private boolean validate(){
        if(!aportesAdapter.hayAlgunoSeleccionado()){
            Toast.makeText(this, "Debe seleccionar un material", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(edtSerieAporte.getText().toString().trim().isEmpty()){
            edtSerieAporte.setError("Digite la serie");
            edtSerieAporte.requestFocus();
            return false;
        }

        Cursor cursor = appDbManager.realizarQuery("SELECT * FROM series WHERE serie = ? AND codarticulo = ?", new String[]{edtSerieAporte.getText().toString(), aportesAdapter.getSeleccionado().getCodarticulo()});
        if(!cursor.moveToFirst()){
            Toast.makeText(this, "La serie no se encuentra disponible", Toast.LENGTH_LONG).show();
            cursor.close();
            return false;
        }

        return true;
    }

    /**
     * Records the contribution in four tables. openr_nuevoapa gets fixed codes and today's date in
     * all five date columns; openr_conapanu gets fixed reading constants; principal_nuevo_medidor
     * gets the serial, which makes hayMedidorInstalado true; and orden_aporte gets the
     * order-to-article link read by getAporteUsuario and verificarSiElMaterialFueAportado.
     */
    private void guardarAporteUsuario(String serie, Aporte aporte) {
        appDbManager.ejecutarSQL("INSERT INTO openr_nuevoapa (NUM_LOTE, NUM_OS, NIC, NUM_APA ,CO_MARCA, PROP_APA, AOL_APA, CONS_APARAT, TIP_TENSION, FECHA_INSTA, FECHA_FABR, FECHA_ULT_REVISI, TIPO_REGULADOR, LONGITUD_CONEXION, FECHA_PROXIMA_CALIBRAC, FECHA_PROX_VERIFICAC, TIPO_NATURALEZA, DIAMETRO) VALUES (?, ?, ?, ?, ?,'PA001','10','1','TT001', ?, ?, ?,'RE000','0', ?, ?,'RF001','0')", new String[]{numlote, orden, nisrad, serie, aporte.getCodmarca(), hoy, hoy, hoy, hoy, hoy});
        appDbManager.ejecutarSQL("INSERT INTO openr_conapanu (NUM_LOTE, NUM_OS, NIC, TIP_CSMO, NUM_RUEDAS, COEF_PERDIDAS, CONSTANTE, LECTURA) VALUES (?, ?, ?,'CO011','5','0','1','1')", new String[]{numlote, orden, nisrad});
        appDbManager.ejecutarSQL("INSERT INTO principal_nuevo_medidor (ca_orden,numero,marca,laboratorio,protocolo,tipo,lectura,digitos,  fases,rango) VALUES (?, ?,'','','','','0','0','','')", new String[]{orden, serie});

        appDbManager.ejecutarSQL("INSERT INTO orden_aporte (num_orden, cod_articulo) VALUES (?, ?)", new String[]{orden, aporte.getCodarticulo()});
    }

    /**
     * Returns the possible material linked to this order through orden_aporte, built from the
     * first matching row, or null when the order has none.
     */
    public Aporte getAporteUsuario() {
        Aporte aporte = null;
        Cursor cursor = appDbManager.realizarQuery("SELECT posibles_materiales.* FROM posibles_materiales, orden_aporte WHERE posibles_materiales.codarticulo = orden_aporte.cod_articulo AND orden_aporte.num_orden = ?", new String[]{orden});
        if(cursor.moveToFirst()){
            aporte = new Aporte(
                    cursor.getString(cursor.getColumnIndex("codarticulo")),
                    cursor.getString(cursor.getColumnIndex("referencia")),
                    cursor.getString(cursor.getColumnIndex("descripcion")),
                    cursor.getString(cursor.getColumnIndex("codigoucc")),
                    cursor.getString(cursor.getColumnIndex("codmarca")),
                    cursor.getString(cursor.getColumnIndex("marca"))
            );
        }
        cursor.close();
        return aporte;
    }

    /**
     * True when the order's contributed article has this UCC code; metodoAgregar uses it to block
     * installing the same material.
     */
    public boolean verificarSiElMaterialFueAportado(String codigo) {
        Cursor cursor = appDbManager.realizarQuery("SELECT posibles_materiales.* FROM posibles_materiales, orden_aporte WHERE posibles_materiales.codarticulo = orden_aporte.cod_articulo AND orden_aporte.num_orden = ?  AND posibles_materiales.codigoucc = ?  ", new String[]{orden, codigo});
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    /**
     * True when principal_nuevo_medidor has any row for the order, whether it came from a
     * contribution or another source.
     */
    public boolean hayMedidorInstalado() {
        Cursor cursor = appDbManager.realizarQuery("SELECT * FROM principal_nuevo_medidor WHERE ca_orden = ?", new String[]{orden});
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    /**
     * True when the serial is listed in series for the current technician.
     */
    private boolean tieneEsaSerie(String serie) {
        Cursor cursor = appDbManager.realizarQuery("SELECT serie FROM series WHERE codtecnico=? AND serie=? ", new String[]{"" + codtecnico, serie});
        boolean t = cursor.moveToFirst();
        cursor.close();
        return t;
    }

    /**
     * Undoes guardarAporteUsuario by order. Every row for the order in these four tables is
     * deleted, including any principal_nuevo_medidor row not created by the contribution.
     */
    private void eliminarAporteMaterial() {
        appDbManager.ejecutarSQL("DELETE FROM principal_nuevo_medidor WHERE ca_orden = ?", new String[]{orden});
        appDbManager.ejecutarSQL("DELETE FROM  openr_nuevoapa WHERE NUM_OS=?", new String[]{orden});
        appDbManager.ejecutarSQL("DELETE FROM  openr_conapanu WHERE NUM_OS=?", new String[]{orden});
        appDbManager.ejecutarSQL("DELETE FROM  orden_aporte WHERE num_orden=?", new String[]{orden});
    }

    /**
     * Long click on the contributed item asks for confirmation, removes the contribution records
     * and reloads, which empties aportadosAdapter.
     */
    @Override
    public void longClickMaterial(ItemMateriales material, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Paso4Activity.this);
        builder.setMessage("¿Esta seguro de borrar el aporte " + material.getReferencia() + "?").setPositiveButton("SI", (dialog, id) -> {
            eliminarAporteMaterial();
            procesamiento();
        }).setNegativeButton("NO",null);
        builder.create().show();
    }

    /**
     * Routes the three buttons wired in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guardar_4:
                // Disabling the button before starting step 5 keeps a double tap from opening it
                // twice; finish removes this step from the back stack.
                btnGuardar4.setEnabled(false);
                startActivity(new Intent(Paso4Activity.this, Paso5Activity.class));
                finish();
                break;
            case R.id.btn_add_aporte_usaurio:
                mostarDialogAgregarAporteUsuario();
                break;
            case R.id.button_add_material:
                // The dialog receives the order and acta; the chosen material comes back through
                // onAdd.
                InstallMaterialDialog.getInstance(this, InstallMaterialDialog.Types.NORMAL, orden, acta)
                        .show(getSupportFragmentManager(), "DIALOG_INSTALL_MATERIAL");
                break;
        }
    }

    /**
     * Reloading on every resume picks up rows written while another screen was on top, such as
     * after AgregarSerieMovilActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        procesamiento();
    }

    /**
     * Callback from InstallMaterialDialog; a selection with a null description or code is ignored.
     */
    @Override
    public void onAdd(String descripcion, String codigoUcc, int cantidad) {
        if(descripcion != null && codigoUcc != null) {
            metodoAgregar(codigoUcc, cantidad);
        }
    }
}
