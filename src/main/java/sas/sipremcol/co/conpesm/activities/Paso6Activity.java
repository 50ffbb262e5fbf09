/*
 * Runs step 6 of an order, where removed materials and one meter bag serial are recorded against
 * the order's act. Removed materials are stored with negative quantities in openr_sconstr and
 * dato_material_ret. The bag is written to dato_material, series, articuloscliente and
 * principal_2. procesamiento is the central refresh: it marks page 6, reloads order and act data,
 * fills the material spinner from two step queries and rebuilds both lists. It runs on start,
 * after each successful add and after each confirmed delete. When neither step query returns a row
 * it moves on to BeforeStep7Activity, and any exception is logged to Crashlytics and the local
 * exception table before the user is sent to TutorialEnviarBDActivity.
 */
package sas.sipremcol.co.conpesm.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.conpes.BeforeStep7Activity;
import sas.sipremcol.co.conpesm.adapters.MaterialeslAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemMateriales;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

/**
 * Registra el Sello
 * Registra Desmontaje
 */
public class Paso6Activity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = Paso6Activity.class.getSimpleName();

    private int estado, lectura;
    private String orden, tecnico, acta, numlote;
    private String marca;
    private String cod_emp, nic, nisrad, tipo, f_est, num_apa;
    private String hoy, hoy2, censo;
    private int codtecnico;

    /**
     * Matched against articulos.referencia to find the bag article; agregarSerie uses it to get
     * codarticulo, and the bag list query in procesamiento uses it to pick bag rows out of
     * dato_material.
     */
    private String refbolsa = "474647";
    /**
     * Set by agregarSerie from the articulos lookup; it stays 0 until a lookup finds a row.
     */
    private int codarticulo = 0;
    private String serie = "";
    private int cantidad = 0;
    /**
     * Working values for agregar and eliminarMaterialRetirado: the selected UCC code, its action
     * code from open_mater_r and its id_mr from material_retirado.
     */
    private String coducc = "", co_acceje, id_mr = "", ca_lineaac = "";

    private AppDbManager appDbManager;
    private FormVerOrdenMovil dat;
    private Principal dat2;

    private TextView txtvActaPaso6;
    private TextView txtvOrdenPaso6;
    private Spinner spnMaterial6;
    private EditText edtCantidad6;
    private Button btnAgregar6;
    private Button btnAgregarSerie;
    private Button btnGuardar6;
    private RecyclerView recyclerMateriales;
    private RecyclerView recyclerSeries;
    private LinearLayout linearBolsas;
    private EditText edtSerie;

    private MaterialeslAdapter materialesAdapter;
    private MaterialeslAdapter seriesAdapter;

    /**
     * Kept parallel to the spinner's description list, so position n of the spinner maps to
     * codsUcc.get(n) in agregar; both lists are rebuilt together in procesamiento.
     */
    private ArrayList<String> codsUcc;
    /**
     * Rows built by procesamiento: removed materials go here, bags with their dato_material id go
     * to seriesArray. The long-press handlers treat an empty id as a removed material and any
     * other id as a dato_material row.
     */
    private ArrayList<ItemMateriales> materialesArray = new ArrayList<>();
    private ArrayList<ItemMateriales> seriesArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paso6);

        // Must exist before procesamiento, which runs every query through it.
        appDbManager = new AppDbManager(this);

        // Views have to be bound first, because the listeners below and procesamiento write to
        // them.
        referenciaVistas();
        btnAgregar6.setOnClickListener(this);
        btnAgregarSerie.setOnClickListener(this);
        btnGuardar6.setOnClickListener(this);

        procesamiento();
    }

    /**
     * Binds the views and sets up both recycler views with empty adapters; procesamiento fills
     * them later through setMateriales. Both adapters get the same delete flow, differing only in
     * which list they read.
     */
    void referenciaVistas() {
        txtvActaPaso6 = findViewById(R.id.txtv_acta_paso_6);
        txtvOrdenPaso6 = findViewById(R.id.txtv_orden_paso_6);
        spnMaterial6 = findViewById(R.id.spn_material_6);
        edtCantidad6 = findViewById(R.id.edt_cantidad_6);
        btnAgregar6 = findViewById(R.id.btn_agregar_6);
        btnGuardar6 = findViewById(R.id.btn_guardar_6);

        linearBolsas = findViewById(R.id.linearBolsas);
        edtSerie = findViewById(R.id.edtSerie);
        btnAgregarSerie = findViewById(R.id.btnAgregarSerie);

        recyclerMateriales = findViewById(R.id.recyclerMateriales);
        recyclerMateriales.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerMateriales.setLayoutManager(layoutManager);

        // A long press asks for confirmation; on SI the rows are deleted from the database, the
        // item is dropped from the list and procesamiento rebuilds everything from the database.
        materialesAdapter = new MaterialeslAdapter(new ArrayList<ItemMateriales>(), new MaterialeslAdapter.ListenerClikMateriales() {
            @Override
            public void longClickMaterial(ItemMateriales material, int posicion) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(Paso6Activity.this);
                dialog.setMessage("¿Esta seguro de borrar el material " + material.getReferencia() + "?").setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // An empty id means the row came from openr_sconstr, so it is deleted by
                        // UCC code; otherwise the id is a dato_material row id read with getInt,
                        // so parseInt gets a number.
                        if (materialesArray.get(posicion).getId().equals("")) {
                            eliminarMaterialRetirado(material.getCodigo());
                        } else {
                            eliminarBolsaMedidor(Integer.parseInt(material.getId()));
                        }

                        materialesArray.remove(posicion);
                        // Reloads both lists and the spinner from the database, so the list shown
                        // matches what was deleted.
                        procesamiento();
                    }
                }).setNegativeButton("NO", null);

                AlertDialog alert = dialog.create();
                alert.show();

            }
        });

        recyclerMateriales.setAdapter(materialesAdapter);

        recyclerSeries = findViewById(R.id.recycler_series);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this);
        recyclerSeries.setLayoutManager(layoutManager2);
        recyclerSeries.setNestedScrollingEnabled(false);

        seriesAdapter = new MaterialeslAdapter(new ArrayList<ItemMateriales>(), new MaterialeslAdapter.ListenerClikMateriales() {
            @Override
            public void longClickMaterial(ItemMateriales material, int posicion) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(Paso6Activity.this);
                dialog.setMessage("¿Esta seguro de borrar el material " + material.getReferencia() + "?").setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Same rule as the materials list: empty id deletes by code, otherwise by
                        // dato_material id.
                        if (seriesArray.get(posicion).getId().equals("")) {
                            eliminarMaterialRetirado(material.getCodigo());
                        } else {
                            eliminarBolsaMedidor(Integer.parseInt(material.getId()));
                        }

                        seriesArray.remove(posicion);
                        procesamiento();
                    }
                }).setNegativeButton("NO", null);

                AlertDialog alert = dialog.create();
                alert.show();

            }
        });

        recyclerSeries.setAdapter(seriesAdapter);
    }

    /**
     * Reloads all state for the current order and rebuilds the screen. The order comes from
     * ManagerOrden and the user from ManagerLogin, and the order and act rows come from
     * AppDbManager. If either lookup returns null, the getter calls throw, the catch block runs,
     * and the screen is replaced by the tutorial.
     */
    private void procesamiento() {

        try {

            // Records that the order is now on step 6.
            ManagerOrden.setPagina(this, 6);
            orden = ManagerOrden.getOrden(this);
            tecnico = ManagerLogin.getUsuarioLogueado(this);
            dat = appDbManager.getVerOrdenMovil(orden, tecnico);
            // The act lookup uses the order type just read from dat, so the order row must be
            // loaded first.
            dat2 = appDbManager.verActaOrden(orden, dat.getTipoOs());

            estado = dat.getEstado();
            numlote = dat.getNumLote();
            cod_emp = dat.getCOD_EMP_ASIG();
            nic = dat.getNic();
            nisrad = dat.getNIS_RAD();
            num_apa = dat.getNUM_APA();
            marca = dat.getMarca();
            acta = dat.getActa();
            tipo = dat.getTipoOs();
            f_est = dat.getF_ESTM_REST();
            hoy = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            codtecnico = dat2.getCa_cod_tec();
            hoy2 = dat2.getCa_f_ejecucion();
            // Replaces the order type set a few lines above with the act's action type.
            tipo = dat2.getCa_tipoacc();
            lectura = dat2.getLectura();
            censo = dat2.getCenso();
            ca_lineaac = dat2.getCa_lineaac();

            // A state other than 2 is only logged; the screen still continues.
            if (estado != 2) {
                Log.v(TAG, "procesamiento: Lo mando a Ordenes Movil");
            }

            txtvActaPaso6.setText(acta);
            txtvOrdenPaso6.setText(orden);

            // The bag section is hidden only when the act line is exactly "SCR"; any other value,
            // including empty, shows it.
            if (!ca_lineaac.equals("SCR")) {
                linearBolsas.setVisibility(View.VISIBLE);
            } else {
                linearBolsas.setVisibility(View.GONE);
            }

            // Rebuilt on every call so it stays aligned with the new descriptions list.
            codsUcc = new ArrayList<>();
            String coducc, descricion, cc = "";
            ArrayList descripciones = new ArrayList();

            // Counts every row from both queries, including skipped duplicates; zero means the
            // order has no material step.
            int indice = 0;
            // Lists the removable elements allowed for the order's action codes, joined through
            // openr_nuevoflujopasos; the second query does the same through openr_pasos.
            Cursor c = appDbManager.realizarQuery("SELECT  DISTINCT open_desc_mr.DESC_ELEMENTO AS descripcion,open_mater_r.CO_ELEMENTO AS coducc" +
                    " FROM open_mater_r,openr_nuevoflujopasos,open_desc_mr" +
                    " WHERE openr_nuevoflujopasos.NUM_OS=? AND open_mater_r.CO_ACCEJE=openr_nuevoflujopasos.COD_AV " +
                    " AND open_mater_r.CO_ELEMENTO=open_desc_mr.CO_ELEMENTO " +
                    " ORDER BY open_desc_mr.DESC_ELEMENTO ASC", new String[]{orden});

            if (c.moveToFirst()) {

                do {

                    coducc = c.getString(c.getColumnIndex("coducc"));
                    descricion = c.getString(c.getColumnIndex("descripcion"));

                    // Only a code equal to the row just before it is skipped. For example, rows
                    // (Cable, 10), (Cable, 10), (Tape, 12) add 10 and 12 once each. cc carries
                    // over into the second query, so its first row is skipped if it repeats the
                    // last code of the first query.
                    if (!cc.equals(coducc)) {
                        codsUcc.add(coducc);
                        descripciones.add(descricion);
                    }

                    cc = coducc;
                    indice++;

                } while (c.moveToNext());
            }

            c = appDbManager.realizarQuery("SELECT  DISTINCT open_desc_mr.DESC_ELEMENTO AS descripcion,open_mater_r.CO_ELEMENTO AS coducc" +
                    " FROM open_mater_r,openr_pasos,open_desc_mr" +
                    " WHERE openr_pasos.NUM_OS=? AND open_mater_r.CO_ACCEJE=openr_pasos.COD_AV " +
                    " AND open_mater_r.CO_ELEMENTO=open_desc_mr.CO_ELEMENTO " +
                    " ORDER BY open_desc_mr.DESC_ELEMENTO ASC", new String[]{orden});

            if (c.moveToFirst()) {
                do {

                    coducc = c.getString(c.getColumnIndex("coducc"));
                    descricion = c.getString(c.getColumnIndex("descripcion"));

                    if (!cc.equals(coducc)) {
                        codsUcc.add(coducc);
                        descripciones.add(descricion);
                    }

                    cc = coducc;
                    indice++;

                } while (c.moveToNext());
            }

            // Built from descripciones in the same order as codsUcc, which keeps spinner positions
            // and codes aligned.
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, descripciones);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnMaterial6.setAdapter(adapter);

            // si hay pasos continua
            if (indice == 0) {
                // With no step rows the order skips to step 7, and the return keeps the lists from
                // being built for a finished screen.
                startActivity(new Intent(this, BeforeStep7Activity.class));
                Log.v(TAG, "procesamiento: Lo mando al paso 7");
                finish();
                return;
            }

            // Numbers rows across both lists: removed materials get 1..n and bags continue from
            // n+1.
            int i = 0;
            materialesArray = new ArrayList<>();
            seriesArray = new ArrayList<>();

            // si hay cantidades de openr_sconstr
            c = appDbManager.realizarQuery("SELECT DISTINCT CO_ELEMENTO,CANTIDAD FROM openr_sconstr WHERE NUM_OS=? AND CANTIDAD<'0'", new String[]{orden});
            // Each saved removed-material line becomes a list row, with its description looked up
            // per code and left empty if open_desc_mr has none.
            if (c.moveToFirst()) {

                do {

                    i++;
                    String codigo = c.getString(c.getColumnIndex("CO_ELEMENTO"));
                    int cantidad = c.getInt(c.getColumnIndex("CANTIDAD"));
                    String descripcion = "";
                    Cursor c2 = appDbManager.realizarQuery("SELECT DESC_ELEMENTO FROM open_desc_mr WHERE CO_ELEMENTO=? LIMIT 1", new String[]{codigo});
                    if (c2.moveToFirst()) {
                        descripcion = c2.getString(0);
                    }
                    c2.close();

                    String estado = "";
                    // agregar always stores negated quantities, so lines added here show as
                    // Desinstalado; other values show as Instalado.
                    if (cantidad < 0) {
                        estado = "Desinstalado";
                    } else {
                        estado = "Instalado";
                    }

                    ItemMateriales materiales = new ItemMateriales(i + "", "", codigo, descripcion, cantidad + "", estado);
                    materialesArray.add(materiales);

                } while (c.moveToNext());
            }

            // bolsas
            c = appDbManager.realizarQuery("SELECT articulos.codarticulo as codigo,articulos.referencia,articulos.descripcion,dato_material.id,dato_material.dm_cantmat FROM dato_material, articulos WHERE dato_material.dm_acta=? AND dato_material.dm_codigo=articulos.codarticulo AND articulos.referencia=? AND dato_material.dm_orden=?",
                    new String[]{acta, refbolsa, orden});
            // Bag rows keep the dato_material id as the item id, which eliminarBolsaMedidor later
            // needs; the shown code is the article reference.
            if (c.moveToFirst()) {
                do {
                    i++;

                    int id = c.getInt(c.getColumnIndex("id"));
                    String codigo = c.getString(c.getColumnIndex("referencia"));
                    String descripcion = c.getString(c.getColumnIndex("descripcion"));
                    int cantidad = c.getInt(c.getColumnIndex("dm_cantmat"));
                    String estado = "Instalado";

                    ItemMateriales materiales = new ItemMateriales(i + "", "" + id, codigo, descripcion, cantidad + "", estado);
                    seriesArray.add(materiales);

                } while (c.moveToNext());
            }

            if (!c.isClosed()) {
                c.close();
            }

            // Pushes the rebuilt lists into the adapters; the long-press handlers read
            // materialesArray and seriesArray by the same positions.
            materialesAdapter.setMateriales(materialesArray);
            seriesAdapter.setMateriales(seriesArray);

        } catch (Exception ex) {
            // Any failure is reported remotely and also stored locally with the order, act and lot
            // for later sending.
            Crashlytics.logException(ex);

            String fecha = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            String detalles = "Orden: " + orden + " paso: 6 acta: " + acta + " lote: " + numlote;
            appDbManager.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this)
                    , fecha, hora, ex.getClass() + "", ex.getMessage(), "Error en procesamiento() en el paso 6"
                    , detalles);

            // Replaces this screen, so a half-loaded step 6 is not left open.
            mostrarTutorialEnviarBD();
        }

    }

    /**
     * Registers the typed serial as the order's meter bag. It returns false only when the act and
     * order already have a bag. It returns true otherwise, even when the serial is not available,
     * so the caller refreshes in both cases.
     */
    private boolean agregarSerie() {
        serie = edtSerie.getText().toString();

        Cursor c = appDbManager.realizarQuery("SELECT codarticulo FROM articulos WHERE referencia=? LIMIT 1", new String[]{refbolsa});
        if (c.moveToFirst()) {
            codarticulo = c.getInt(c.getColumnIndex("codarticulo"));
        }

        // Only one bag row is allowed per act and order in dato_material.
        c = appDbManager.realizarQuery("SELECT COUNT(*) as total FROM dato_material WHERE dm_acta=? AND dm_codigo=? AND dm_orden =?",
                new String[]{acta, String.valueOf(codarticulo), orden});
        if (c.moveToFirst()) {

            if (c.getInt(0) > 0) {
                Snackbar.make(findViewById(android.R.id.content), "Ya se ingreso una bolsa para medidores.", Snackbar.LENGTH_LONG)
                        .setAction("Aceptar", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setActionTextColor(getResources().getColor(R.color.colorAccent))
                        .show();
                c.close();
                return false;
            }
        }

        // la serie la escribe el usuario, se pasa como parametro
        c = appDbManager.realizarQuery("SELECT COUNT(*) as total FROM series WHERE codtecnico=? AND codarticulo=? AND serie=? AND actalega='' AND orden=''",
                new String[]{String.valueOf(codtecnico), String.valueOf(codarticulo), serie});
        // The serial must be held by this technician for the bag article and not yet tied to any
        // act or order.
        if (c.moveToFirst() && c.getInt(0) > 0) {

            // Four writes together: tie the serial to the act and order, add a dato_material row
            // with quantity 1, take 1 from the technician's stock and store the serial as
            // sello_custodia. eliminarBolsaMedidor undoes the first three.
            appDbManager.ejecutarSQL("UPDATE series SET actalega=?,orden=? WHERE codarticulo=? AND serie=?",
                    new String[]{acta, orden, String.valueOf(codarticulo), serie});

            appDbManager.ejecutarSQL("INSERT INTO dato_material (dm_acta,dm_codigo,dm_cantmat,dm_orden,dm_codtec,dm_cobrable)" +
                            " VALUES " +
                            "(?,?,?,?,?,?)",
                    new String[]{acta, String.valueOf(codarticulo), "1", orden, String.valueOf(codtecnico), "0"});

            appDbManager.ejecutarSQL("UPDATE articuloscliente SET cantidad_material=(cantidad_material-1) WHERE codigo_tecnico=? AND codigo_material=?",
                    new String[]{String.valueOf(codtecnico), String.valueOf(codarticulo)});

            appDbManager.ejecutarSQL("UPDATE principal_2 SET sello_custodia=? WHERE ca_orden=?",
                    new String[]{serie, orden});

            Toast.makeText(this, "Registro Actualizado", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, "La serie no se encuentra disponible para el tecnico", Toast.LENGTH_SHORT).show();
        }

        if (!c.isClosed()) {
            c.close();
        }


        return true;
    }

    /**
     * Adds one removed-material line for the selected element. onClick has already checked that
     * the quantity is not blank, but parseInt still throws on text that is not an integer. It
     * returns false when the quantity is not positive or the code is already on the order.
     */
    private boolean agregar() {

        cantidad = Integer.parseInt(edtCantidad6.getText().toString());
        coducc = codsUcc.get(spnMaterial6.getSelectedItemPosition());

        if (cantidad <= 0) {
            edtCantidad6.setError("La cantidad no puede ser Cero (0)", getResources().getDrawable(android.R.drawable.stat_notify_error));
            Toast.makeText(this, "La cantidad no puede ser Cero (0)", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Stored negated: entering 3 saves -3, which procesamiento then lists as Desinstalado.
            cantidad = cantidad * -1;
        }

        // An empty code only warns; the method still goes on to insert.
        if (coducc.equals("")) {
            Toast.makeText(this, "No existe el codigo UCC", Toast.LENGTH_SHORT).show();
        }

        // One openr_sconstr line per element and order; a second add of the same code is refused.
        Cursor c = appDbManager.realizarQuery("SELECT COUNT(*) as ingresado FROM openr_sconstr WHERE NUM_OS=? AND CO_ELEMENTO=?", new String[]{orden, coducc});
        if (c.moveToFirst()) {

            if (c.getInt(0) > 0) {
                Snackbar.make(findViewById(android.R.id.content), "Ya se ingresó una línea con ese código.", Snackbar.LENGTH_LONG).show();
                return false;
            }

        }

        // Takes the action code from the first open_mater_r row for the element, needed by the
        // openr_sconstr row.
        c = appDbManager.realizarQuery("SELECT CO_ACCEJE FROM  open_mater_r WHERE CO_ELEMENTO=? LIMIT 1", new String[]{coducc});
        if (c.moveToFirst()) {
            co_acceje = c.getString(0);
        }


        appDbManager.ejecutarSQL("INSERT INTO openr_sconstr (NUM_LOTE, NUM_OS, CO_ACCEJE, CO_ELEMENTO, CANTIDAD, COBRABLE)" +
                        " VALUES " +
                        "(?,?,?,?,?,?)",
                new String[]{numlote, orden, co_acceje, coducc, String.valueOf(cantidad), "N"});

        c = appDbManager.realizarQuery("SELECT id_mr FROM  material_retirado WHERE codigoucc=? LIMIT 1", new String[]{coducc});
        if (c.moveToFirst()) {
            id_mr = c.getString(0);
        }

        // Mirrors the line in dato_material_ret with the same negative quantity, linked through
        // id_mr; eliminarMaterialRetirado removes both.
        appDbManager.ejecutarSQL("INSERT INTO dato_material_ret (acta,id_mr,cantidad,orden,codtecnico)" +
                        " VALUES " +
                        "(?,?,?,?,?)",
                new String[]{acta, id_mr, String.valueOf(cantidad), orden, String.valueOf(codtecnico)});

        return true;
    }

    /**
     * Undoes agregar for one code. The openr_sconstr line is always deleted. The dato_material_ret
     * rows for the order are deleted only if material_retirado maps the code to an id_mr.
     */
    private void eliminarMaterialRetirado(String codigoucc) {
        appDbManager.ejecutarSQL("DELETE FROM  openr_sconstr WHERE NUM_OS=? AND CO_ELEMENTO=?",
                new String[]{orden, codigoucc});

        Cursor c = appDbManager.realizarQuery("SELECT id_mr FROM  material_retirado WHERE codigoucc=? LIMIT 1", new String[]{codigoucc});
        if (c.moveToFirst()) {
            id_mr = c.getString(0);

            appDbManager.ejecutarSQL("DELETE FROM  dato_material_ret WHERE orden=? AND id_mr=?",
                    new String[]{orden, id_mr});
        }

        c.close();
    }

    /**
     * Undoes agregarSerie for one dato_material row: deletes it, frees the serials tied to this
     * act, order and article, and returns 1 to the technician's stock. Nothing changes when the id
     * is not found.
     */
    private void eliminarBolsaMedidor(int id) {

        Cursor c = appDbManager.realizarQuery("SELECT dm_codigo FROM dato_material WHERE id=?", new String[]{String.valueOf(id)});
        if (c.moveToFirst()) {

            String codigoArticulo = c.getString(0);

            appDbManager.ejecutarSQL("DELETE FROM dato_material WHERE id=?", new String[]{String.valueOf(id)});

            appDbManager.ejecutarSQL("UPDATE series SET actalega='',orden='' WHERE actalega=? AND codarticulo=? AND orden=?",
                    new String[]{acta, codigoArticulo, orden});

            //sumar al inventario del tecnico
            appDbManager.ejecutarSQL("UPDATE articuloscliente SET cantidad_material=(cantidad_material+1) WHERE codigo_tecnico=? AND codigo_material=?",
                    new String[]{String.valueOf(codtecnico), codigoArticulo});
        }

    }

    /**
     * Opens the tutorial screen and closes this one; the catch block in procesamiento relies on it
     * to leave step 6.
     */
    private void mostrarTutorialEnviarBD() {
        startActivity(new Intent(this, TutorialEnviarBDActivity.class));
        finish();
    }

    /**
     * Each add button checks its field is not blank before calling its method; refresh happens
     * only when that method returns true.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_agregar_6:

                if (edtCantidad6.getText().toString().trim().isEmpty()) {
                    edtCantidad6.setError("Completa este campo");
                    edtCantidad6.requestFocus();
                } else {
                    if (!agregar()) {
                        break;
                    }

                    procesamiento();
                }
                break;

            // Moves on without extra writes, since each add and delete is already saved when it
            // happens.
            case R.id.btn_guardar_6:
                startActivity(new Intent(this, BeforeStep7Activity.class));

                finish();
                break;

            case R.id.btnAgregarSerie:
                if (edtSerie.getText().toString().trim().isEmpty()) {
                    edtSerie.setError("Completa este campo");
                    edtSerie.requestFocus();
                } else {
                    if (agregarSerie()) {
                        procesamiento();
                    }
                }
                break;

        }

    }
}
