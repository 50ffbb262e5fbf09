/*
 * Runs one step of an order form. It loads the new-meter record for the current order from the
 * local database and shows it in text fields and ten code spinners. On save it writes the edited
 * values back to several tables and then opens Paso6Activity. onCreate binds the views, then
 * procesamiento loads order data and calls validarPaso, which fills the widgets and builds the
 * code tables that metodosGuardar later indexes by spinner position, so saving depends on
 * validarPaso having taken its found-row branch. Each of the two seal fields can be completed in
 * DiligenciarSelloActivity, and the returned Sello objects are held in fields, shown as a
 * thumbnail and summary, required by validarCampos and stored on save. Exceptions in loading or
 * saving are logged to Crashlytics and to a local exception record, and the user is then sent to
 * TutorialEnviarBDActivity.
 */
package sas.sipremcol.co.conpesm.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.open.OpenCodigos;
import sas.sipremcol.co.conpesm.modelos.open.OpenTipos;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

import timber.log.Timber;

/**
 * Handles clicks for save and for both seal buttons itself, telling them apart by view id in
 * onClick.
 */
public class Paso5Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Header labels for act, order and NIC, set once in procesamiento and never edited.
     */
    private TextView txtvActa5;
    private TextView txtvOrden5;
    private TextView txtvNic5;
    private Spinner spnMarca5;
    private Spinner spnTipoMedidor5;
    private Spinner spnPropiedadMed5;
    private Spinner spnTipoMaterial5;
    private Spinner spnTipoNaturaleza5;
    private Spinner spnTipoFase5;
    private Spinner spnTipoTension5;
    private Spinner spnTipoIntensidad5;
    private Spinner spnTipoRegulador5;
    private Spinner spnTipoCSMO5;
    /**
     * Editable meter fields. validarPaso fills them and metodosGuardar reads them back as raw
     * text, except the reading, which must parse as an int.
     */
    private EditText edtNumMedidor5;
    private EditText edtAOL5;
    private EditText edtConstante5;
    private EditText edtLongitud5;
    private EditText edtDiametro5;
    private EditText edtNumRuedas5;
    private EditText edtCoeficiente5;
    private EditText edtLectura5;
    /**
     * Seal numbers typed by the user. Non-blank text makes save insert that seal, and requires it
     * to be completed in DiligenciarSelloActivity first.
     */
    private EditText edtSello15;
    private EditText edtSello25;
    private EditText edtProtocolo;
    private EditText edtLaboratorio;

    /**
     * Thumbnail and summary for each completed seal, filled in onActivityResult. The two buttons
     * open DiligenciarSelloActivity for the typed seal.
     */
    private ImageView imgSello1;
    private TextView txtDiligenciaSello1;
    private Button btnDiligenciarSello1;
    private ImageView imgSello2;
    private TextView txtDiligenciaSello2;
    private Button btnDiligenciarSello2;

    private Button btnGuardar5;

    /**
     * Local database helper created in onCreate. Every read and write in this activity goes
     * through it.
     */
    private AppDbManager db;
    /**
     * Order number read from ManagerOrden in procesamiento. It is the key (NUM_OS or ca_orden) in
     * every query and update here, and it prefixes stored image names.
     */
    private String orden;
    private FormVerOrdenMovil dat;
    private Principal dat2;
    private String acta;
    private String marca;
    private String tipo;
    private String cod_emp;
    private int codtecnico;
    private String hoy2;
    /**
     * Meter reading. It is loaded as an int from openr_conapanu, replaced by the parsed reading
     * field on save, and written back as its decimal string.
     */
    private int lectura;
    private String censo;
    private String nic;
    private int estado;
    private String tecnico;
    private String numlote;
    private String nisrad;
    /**
     * Meter number. It is first taken from the order form, then overwritten by openr_nuevoapa in
     * validarPaso and by the meter-number field on save.
     */
    private String f_est;
    private String num_apa;
    /**
     * Current date as day/month/four-digit year. It is recomputed at save and bound into every
     * date slot of the seal inserts and the meter update.
     */
    private String hoy;

    private String TAG = "Paso5Activity";


    /**
     * Code tables behind the spinners. Row i holds the code and description for spinner position
     * i, built in validarPaso, and metodosGuardar reads column 0 of the selected row, so each
     * table must keep its spinner's order.
     */
    String[][] fila;//MARCA
    String[][] filasTipMedidor;//TIPO MEDIDOR
    String[][] filasPropMedidor;//PROPIEDAD MEDIDOR
    /**
     * Working values of the meter fields. validarPaso fills them from the database rows, and
     * metodosGuardar overwrites them from the widgets before binding them into SQL parameters.
     */
    String co_marca, tip_apa, prop_apa, aol_apa, tip_fase, tip_tension, tip_inten, constante, tip_regula,
            longitud, tipo_mate, tipo_nat, diametro, num_ruedas, sello1, sello2, tip_csmo, coeficiente;
    /**
     * Same row layout as the tables above. For tension, regulator and material only column 0 is
     * filled, which is the only column metodosGuardar reads.
     */
    String[][] filasTipoFase;//TIPO FASE
    String[][] filasTipoTension;//TIPO TENSION
    String[][] filasTipoIntensidad;//TIPO INTENSIDAD
    String[][] filasTipoRegula; //TIPO REGULADOR
    String[][] filasTipoMate;//TIPO MATERIAL
    String[][] filasTipoNatura;//TIPO NATURALEZA
    String[][] filasTiposCSMO;//TIPOS CSMO


    /**
     * Request code for DiligenciarSelloActivity. onActivityResult acts only on OK results carrying
     * this code.
     */
    private static final int COD_DILIGENCIAR_SELLO = 534;
    /**
     * Completed seal details for seal 1 and seal 2. Each stays null until DiligenciarSelloActivity
     * returns OK for that seal, and validarCampos blocks saving while a typed seal still has null
     * here.
     */
    private Sello selloDiligenciado1;
    private Sello selloDiligenciado2;
    /**
     * Which seal button started the pending DiligenciarSelloActivity (1 or 2). onActivityResult
     * uses it to pick the field, thumbnail and summary to update.
     */
    private int tipoSelloDiligenciar;

    /**
     * Order matters here. db must exist before procesamiento queries, and referenciarVistas must
     * bind every widget before procesamiento and validarPaso write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paso5);

        db = new AppDbManager(this);

        referenciarVistas();

        // The seal buttons get this listener inside referenciarVistas, while the save button gets
        // it here.
        btnGuardar5.setOnClickListener(this);

        procesamiento();

    }

    /**
     * Binds all widgets from activity_paso5 and registers this activity as click listener for both
     * seal buttons.
     */
    private void referenciarVistas() {
        txtvActa5 = findViewById(R.id.txtvActa5);
        txtvOrden5 = findViewById(R.id.txtvOrden5);
        txtvNic5 = findViewById(R.id.txtvNic5);
        edtSello25 = findViewById(R.id.edtSello25);
        edtSello15 = findViewById(R.id.edtSello15);
        edtDiametro5 = findViewById(R.id.edtDiametro5);
        edtLongitud5 = findViewById(R.id.edtLongitud5);
        edtConstante5 = findViewById(R.id.edtConstante5);
        edtAOL5 = findViewById(R.id.edtAOL5);
        edtLectura5 = findViewById(R.id.edt_Lectura5);
        edtCoeficiente5 = findViewById(R.id.edtCoeficiente5);
        edtNumRuedas5 = findViewById(R.id.edtNumRuedas5);
        edtNumMedidor5 = findViewById(R.id.edtNumMedidor5);
        edtProtocolo = findViewById(R.id.edtProtocolo5);
        edtLaboratorio = findViewById(R.id.edtLaboratorio5);

        spnMarca5 = findViewById(R.id.spnMarca5);
        spnTipoMedidor5 =  findViewById(R.id.spnTipoMedidor5);
        spnPropiedadMed5 = findViewById(R.id.spnPropiedadMed5);
        spnTipoCSMO5 = findViewById(R.id.spnTipoCSMO5);
        spnTipoFase5 = findViewById(R.id.spnTipoFase5);
        spnTipoTension5 = findViewById(R.id.spnTipoTension5);
        spnTipoIntensidad5 = findViewById(R.id.spnTipoIntensidad5);
        spnTipoRegulador5 = findViewById(R.id.spnTipoRegulador5);
        spnTipoMaterial5 =  findViewById(R.id.spnTipoMaterial5);
        spnTipoNaturaleza5 = findViewById(R.id.spnTipoNaturaleza5);

        imgSello1 = findViewById(R.id.img_sello_1);
        txtDiligenciaSello1 = findViewById(R.id.txt_diligencia_sello1);
        btnDiligenciarSello1 = findViewById(R.id.btn_diligenciar_sello1);
        imgSello2 = findViewById(R.id.img_sello_2);
        txtDiligenciaSello2 = findViewById(R.id.txt_diligencia_sello2);
        btnDiligenciarSello2 = findViewById(R.id.btn_diligenciar_sello2);

        btnGuardar5 = findViewById(R.id.btnGuardar5);

        btnDiligenciarSello1.setOnClickListener(this);
        btnDiligenciarSello2.setOnClickListener(this);
    }

    /**
     * Loads the order-form row for the logged-in user and the act record, and copies their values
     * into fields. It then shows act, order and NIC in the header and hands off to validarPaso to
     * fill the editable fields.
     */
    private void procesamiento() {

        // Stores 5 as the current page for this order through ManagerOrden before the data is
        // loaded.
        ManagerOrden.setPagina(this, 5);

        dat = new FormVerOrdenMovil();
        dat2 = new Principal();
        // The order number from ManagerOrden and the user from ManagerLogin together pick which
        // order-form row is read.
        orden = ManagerOrden.getOrden(this);
        String usuario = ManagerLogin.getUsuarioLogueado(this);

        // Both records are keyed by the order number; the act lookup passes an empty string as its
        // second argument.
        dat = db.getVerOrdenMovil(orden, usuario);
        dat2 = db.verActaOrden(orden, "");
        estado = dat.getEstado();

        tecnico = usuario;
        numlote = dat.getNumLote();
        cod_emp = dat.getCOD_EMP_ASIG();
        nic = dat.getNic();
        nisrad = dat.getNIS_RAD();
        num_apa = dat.getNUM_APA();
        marca = dat.getMarca();
        acta = dat.getActa();
        tipo = dat.getTipoOs();
        f_est = dat.getF_ESTM_REST();
        // Formats the current date with the device locale as two-digit day, two-digit month and
        // four-digit year separated by slashes.
        hoy = (new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())).format(new Date());

        // Values from the act record. tipo is reassigned here, replacing the order-form value
        // taken a few lines above.
        codtecnico = dat2.getCa_cod_tec();
        hoy2 = dat2.getCa_f_ejecucion();
        tipo = dat2.getCa_tipoacc();
        lectura = dat2.getLectura();
        censo = dat2.getCenso();

        txtvActa5.setText(acta);
        txtvOrden5.setText(orden);
        txtvNic5.setText(nic);

        if (estado != 2) {
            Log.v(TAG, "procesamiento: estado != 2, mandar a activityMain");
        }

        // validarPaso may finish this activity and open Paso6Activity when no new-meter row exists
        // for the order.
        validarPaso();

    }

    /**
     * Reads every widget and replaces this order's openr_precirel rows with one row per non-empty
     * seal. It then updates openr_conapanu, openr_nuevoapa and principal_nuevo_medidor, stores
     * completed seals and moves to Paso6Activity. It relies on the code tables built by
     * validarPaso: a spinner with no items reports position -1, the array lookup throws, and like
     * any other failure this ends in the catch block.
     */
    private void metodosGuardar() {

        try {

            // Deleting first means each save rebuilds this order's openr_precirel rows from the
            // current seal text instead of adding to rows from an earlier save.
            db.realizarDelete("openr_precirel", "NUM_OS=?", orden);

            num_apa = edtNumMedidor5.getText().toString();
            // Each spinner position is turned back into its stored code through the matching
            // table. For example, with marca rows {X1, A} and {X2, B} and the second item
            // selected, co_marca becomes X2.
            co_marca = fila[spnMarca5.getSelectedItemPosition()][0];
            tip_apa = filasTipMedidor[spnTipoMedidor5.getSelectedItemPosition()][0];
            prop_apa = filasPropMedidor[spnPropiedadMed5.getSelectedItemPosition()][0];
            aol_apa = edtAOL5.getText().toString();
            tip_fase = filasTipoFase[spnTipoFase5.getSelectedItemPosition()][0];
            tip_tension = filasTipoTension[spnTipoTension5.getSelectedItemPosition()][0];
            tip_inten = filasTipoIntensidad[spnTipoIntensidad5.getSelectedItemPosition()][0];
            constante = edtConstante5.getText().toString();
            tip_regula = filasTipoRegula[spnTipoRegulador5.getSelectedItemPosition()][0];
            longitud = edtLongitud5.getText().toString();
            tipo_mate = filasTipoMate[spnTipoMaterial5.getSelectedItemPosition()][0];
            tipo_nat = filasTipoNatura[spnTipoNaturaleza5.getSelectedItemPosition()][0];
            diametro = edtDiametro5.getText().toString();
            tip_csmo = filasTiposCSMO[spnTipoCSMO5.getSelectedItemPosition()][0];
            num_ruedas = edtNumRuedas5.getText().toString();
            coeficiente = edtCoeficiente5.getText().toString();

            // A blank or non-integer reading such as 12.5 makes parseInt throw. The field then
            // shows an error and takes focus, and the method returns before any insert, update or
            // navigation.
            try {
                lectura = Integer.parseInt(edtLectura5.getText().toString());
            } catch (NumberFormatException n) {
                edtLectura5.setError("La lectura debe ser un numero entero.");
                edtLectura5.requestFocus();
                return;
            }

            sello1 = edtSello15.getText().toString();
            sello2 = edtSello25.getText().toString();

            // The date is taken again at save time, so the seal rows and date columns carry the
            // day of the save, not the day the screen opened.
            hoy = (new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())).format(new Date());

            //Si hay valor en sello 1, insertamos en precirel y principal sellos
            if (!sello1.trim().equalsIgnoreCase("")) {
                // A seal counts as present only when it has non-whitespace text. Each present seal
                // adds one openr_precirel row (lot, order, meter number, brand code, seal, date)
                // and one principal_sellos row with an empty type and a fixed observation.
                String[] parametros;
                parametros = new String[6];
                parametros[0] = numlote;
                parametros[1] = orden;
                parametros[2] = num_apa;
                parametros[3] = co_marca;
                parametros[4] = sello1;
                parametros[5] = hoy;

                db.ejecutarSQL("INSERT INTO  openr_precirel (NUM_LOTE,NUM_OS,NUMAPA,MARCA,SELLO,FECHA) VALUES (?,?,?,?,?,?)",
                        parametros);

                parametros = new String[4];
                parametros[0] = orden;
                parametros[1] = sello1;
                parametros[2] = "";
                parametros[3] = "En Nuevo Medidor";

                db.ejecutarSQL("INSERT INTO principal_sellos (ca_orden,sello,tipo,observacion) VALUES (?,?,?,?)",
                        parametros);
            }

            //Si hay valor en sello 2, insertamos en precirel y principal sellos
            if (!sello2.trim().equalsIgnoreCase("")) {
                // Same two inserts as for seal 1, using the second seal text. With both seals
                // filled, the order ends up with two openr_precirel rows and two principal_sellos
                // rows.
                String[] parametros;

                parametros = new String[6];
                parametros[0] = numlote;
                parametros[1] = orden;
                parametros[2] = num_apa;
                parametros[3] = co_marca;
                parametros[4] = sello2;
                parametros[5] = hoy;
                db.ejecutarSQL("INSERT INTO  openr_precirel (NUM_LOTE,NUM_OS,NUMAPA,MARCA,SELLO,FECHA) VALUES (?,?,?,?,?,?)",
                        parametros);

                parametros = new String[4];
                parametros[0] = orden;
                parametros[1] = sello2;
                parametros[2] = "";
                parametros[3] = "En Nuevo Medidor";

                db.ejecutarSQL("INSERT INTO principal_sellos (ca_orden,sello,tipo,observacion) VALUES (?,?,?,?)",
                        parametros);
            }

            //Actualizando los datos del medidor, lectura y número de ruedas en CONAPANU
            String[] parametros;
            // Parameters bind in order to the placeholders of the UPDATE below, with the order
            // number last for the WHERE clause. A new column needs its value inserted before that
            // last slot.
            parametros = new String[8];
            parametros[0] = num_apa;
            parametros[1] = co_marca;
            parametros[2] = tip_csmo;
            parametros[3] = num_ruedas;
            parametros[4] = coeficiente;
            parametros[5] = constante;
            // The reading goes back as text after parseInt, so an input of 0042 is stored as 42.
            parametros[6] = String.valueOf(lectura);
            parametros[7] = orden;

            db.ejecutarSQL("UPDATE openr_conapanu SET NUM_APA=?,CO_MARCA=?,TIP_CSMO=?,NUM_RUEDAS=?,"
                    + "COEF_PERDIDAS=?,CONSTANTE=?,LECTURA=? WHERE NUM_OS=?", parametros);

            //Actualizando el nuevo medidor
            parametros = new String[20];
            // Twenty values fill twenty placeholders: nineteen columns, then NUM_OS. Slots 7, 10,
            // 11, 14 and 15 all get today's date, so installation, manufacture, last revision and
            // next calibration and verification dates all become the save date.
            parametros[0] = num_apa;
            parametros[1] = co_marca;
            parametros[2] = tip_apa;
            parametros[3] = prop_apa;
            parametros[4] = aol_apa;
            parametros[5] = tip_fase;
            parametros[6] = tip_tension;
            parametros[7] = hoy;
            parametros[8] = tip_inten;
            parametros[9] = constante;
            parametros[10] = hoy;
            parametros[11] = hoy;
            parametros[12] = tip_regula;
            parametros[13] = longitud;
            parametros[14] = hoy;
            parametros[15] = hoy;
            parametros[16] = tipo_mate;
            parametros[17] = tipo_nat;
            parametros[18] = diametro;
            parametros[19] = orden;

            db.ejecutarSQL("UPDATE openr_nuevoapa SET NUM_APA=?,CO_MARCA=?,TIP_APA=?,PROP_APA=?,AOL_APA=?,"
                    + "TIP_FASE=?,TIP_TENSION=?,FECHA_INSTA=?,TIP_INTENSIDAD=?,CONS_APARAT=?,"
                    + "FECHA_FABR=?,FECHA_ULT_REVISI=?,TIPO_REGULADOR=?,LONGITUD_CONEXION=?,"
                    + "FECHA_PROXIMA_CALIBRAC=?,FECHA_PROX_VERIFICAC=?,TIPO_MATERIAL=?,"
                    + "TIPO_NATURALEZA=?,DIAMETRO=?" + " WHERE NUM_OS=?", parametros);


            String cmarca, ltapa, lfase, lrango;

            // principal_nuevo_medidor stores the values returned by buscarCodigoOpen and
            // buscarTipoOpen for the selected codes, not the raw codes written to the openr_
            // tables.
            cmarca = db.buscarCodigoOpen(co_marca);
            ltapa = db.buscarTipoOpen(tip_apa);

            lfase = db.buscarTipoOpen(tip_fase);
            lrango = db.buscarTipoOpen(tip_inten);

            // Laboratory and protocol are trimmed before storing. The order number stays last to
            // match WHERE ca_orden.
            String[] argumentos = {cmarca, ltapa, String.valueOf(lectura), num_ruedas,
                    lfase, lrango, edtLaboratorio.getText().toString().trim(),
                    edtProtocolo.getText().toString().trim(), orden};

            db.ejecutarSQL("UPDATE principal_nuevo_medidor SET marca=?,tipo=?,lectura=?,digitos=?," +
                    "fases=?,rango=?,laboratorio=?,protocolo=? " +
                    "WHERE ca_orden=?", argumentos);

            Log.v(TAG, "procesamiento: mandamos al paso 6");

            // Completed seals are stored only after all updates have run, each passed with 1 as
            // the second argument. A seal that was never completed is skipped.
            if (selloDiligenciado1 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado1, 1);
            }

            if (selloDiligenciado2 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado2, 1);
            }

            // finish removes this step from the back stack, so Back from Paso6Activity does not
            // return here.
            startActivity(new Intent(this, Paso6Activity.class));
            finish();

        } catch (Exception e) {

            // Any failure above lands here, including a missing code table or an out-of-range
            // spinner index. The error goes to Crashlytics and is saved locally with user,
            // company, date, 24-hour HH:mm time, exception class and message, and an observation
            // such as "Orden: 123 paso: 5 acta: 9 lote: 4".
            Crashlytics.logException(e);

            String fecha = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            String observacion = "Orden: " + orden  + " paso: 5 acta: " + acta + " lote: " + numlote;

            db.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this),
                    fecha, hora, (e.getClass()) + "", e.getMessage(), "Error en validarPaso() en el paso 5",
                    observacion);

            // After logging, the user is moved to TutorialEnviarBDActivity and this screen closes,
            // so the typed input is not kept.
            mostrarTutorialEnviarBD();

        }


    }


    /**
     * Fills the form from the order's openr_nuevoapa row and, when present, its openr_conapanu
     * row, then builds the ten spinners and preselects the stored codes. With no openr_nuevoapa
     * row it skips straight to Paso6Activity. Errors follow the same logging path as saving.
     */
    private void validarPaso() {

        try {

            Cursor c = db.realizarQuery("SELECT * FROM openr_nuevoapa WHERE NUM_OS = ?", new String[]{orden});

            //llenamos las variables
            if (c.moveToFirst()) {

                // Only the first row for the order is read. Null column values leave the matching
                // text field empty and the spinner at position 0.
                num_apa = c.getString(c.getColumnIndex("NUM_APA"));
                co_marca = c.getString(c.getColumnIndex("CO_MARCA"));
                tip_apa = c.getString(c.getColumnIndex("TIP_APA"));
                prop_apa = c.getString(c.getColumnIndex("PROP_APA"));
                aol_apa = c.getString(c.getColumnIndex("AOL_APA"));
                tip_fase = c.getString(c.getColumnIndex("TIP_FASE"));
                tip_tension = c.getString(c.getColumnIndex("TIP_TENSION"));
                tip_inten = c.getString(c.getColumnIndex("TIP_INTENSIDAD"));
                constante = c.getString(c.getColumnIndex("CONS_APARAT"));
                tip_regula = c.getString(c.getColumnIndex("TIPO_REGULADOR"));
                longitud = c.getString(c.getColumnIndex("LONGITUD_CONEXION"));
                tipo_mate = c.getString(c.getColumnIndex("TIPO_MATERIAL"));
                tipo_nat = c.getString(c.getColumnIndex("TIPO_NATURALEZA"));
                diametro = c.getString(c.getColumnIndex("DIAMETRO"));

                //llenamos los datos en las vistas
                edtNumMedidor5.setText(num_apa);


                // Consumption type, dial count, loss coefficient and reading come from
                // openr_conapanu. Without a row those fields keep whatever they held before, and
                // their three text fields are not filled.
                Cursor c1 = db.realizarQuery("SELECT * FROM openr_conapanu WHERE NUM_OS=?", new String[]{orden});

                if (c1.moveToFirst()) {
                    tip_csmo = c1.getString(c1.getColumnIndex("TIP_CSMO"));
                    num_ruedas = c1.getString(c1.getColumnIndex("NUM_RUEDAS"));
                    coeficiente = c1.getString(c1.getColumnIndex("COEF_PERDIDAS"));
                    lectura = c1.getInt(c1.getColumnIndex("LECTURA"));

                    edtNumRuedas5.setText(num_ruedas);
                    edtCoeficiente5.setText(coeficiente);
                    edtLectura5.setText(String.valueOf(lectura));
                }

                c1.close();

                edtAOL5.setText(aol_apa);
                edtConstante5.setText(constante);
                edtLongitud5.setText(longitud);
                edtDiametro5.setText(diametro);

                // Each spinner is built the same way: list codes for a key, copy code and
                // description into the table, show descriptions, and remember the index whose code
                // equals the stored value. With codes X1, X2, X3 and co_marca X2, index 1 is
                // selected. A null or unmatched value gives index 0, and a repeated code resolves
                // to its last match because the loop never stops early.
                ArrayList<OpenCodigos> lista = db.listarOpenCodigos("MC");
                fila = new String[lista.size()][2];
                String[] datos = new String[lista.size()];
                int posicionSpnMarca = 0;
                String descripcion;

                for (int i = 0; i < lista.size(); i++) {
                    fila[i][0] = lista.get(i).getCOD();
                    fila[i][1] = lista.get(i).getDESC_COD();
                    descripcion = lista.get(i).getDESC_COD();
                    datos[i] = descripcion;

                    if (co_marca != null && co_marca.equals(lista.get(i).getCOD())) {
                        posicionSpnMarca = i;
                    }
                }
                // Adapters show descriptions only; the codes live in the parallel table, so
                // position i maps back to fila[i][0].
                ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datos);
                adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spnMarca5.setAdapter(adaptador);
                spnMarca5.setSelection(posicionSpnMarca);

                //ITEMS LISTA TIPO MEDIDOR
                ArrayList<OpenTipos> listaTiposApa = db.listarOpenTipos("TA");
                // Meter types come as OpenTipos, read through getTIPO and getDESC_TIPO rather than
                // getCOD and getDESC_COD.
                filasTipMedidor = new String[listaTiposApa.size()][2];
                String[] datos2 = new String[listaTiposApa.size()];
                int posicionSpnTipMedid = 0;
                String descripcion2;

                for (int i = 0; i < listaTiposApa.size(); i++) {
                    filasTipMedidor[i][0] = listaTiposApa.get(i).getTIPO();
                    filasTipMedidor[i][1] = listaTiposApa.get(i).getDESC_TIPO();
                    descripcion2 = listaTiposApa.get(i).getDESC_TIPO();
                    datos2[i] = descripcion2;
                    if (tip_apa != null && tip_apa.equals(listaTiposApa.get(i).getTIPO())) {
                        posicionSpnTipMedid = i;
                    }
                }
                ArrayAdapter<String> adaptador2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datos2);
                adaptador2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnTipoMedidor5.setAdapter(adaptador2);
                spnTipoMedidor5.setSelection(posicionSpnTipMedid);

                // Clearing these lists after their adapters are built does not affect the
                // spinners, which show the separate description arrays.
                if (lista.size() > 0) {
                    lista.clear();
                }

                //ITEMS LISTA PROPIEDAD MEDIDOR
                ArrayList<OpenCodigos> listaPropMedidor = db.listarOpenCodigos("PA");
                // Meter ownership uses the OpenCodigos lookup, like the brand list.
                filasPropMedidor = new String[listaPropMedidor.size()][2];
                String[] datos3 = new String[listaPropMedidor.size()];
                int posicionSpnPropMedidor = 0;
                String descripcion3;

                for (int i = 0; i < listaPropMedidor.size(); i++) {
                    filasPropMedidor[i][0] = listaPropMedidor.get(i).getCOD();
                    filasPropMedidor[i][1] = listaPropMedidor.get(i).getDESC_COD();
                    descripcion3 = listaPropMedidor.get(i).getDESC_COD();
                    datos3[i] = descripcion3;

                    if (prop_apa != null && prop_apa.equals(listaPropMedidor.get(i).getCOD())) {
                        posicionSpnPropMedidor = i;
                    }
                }

                ArrayAdapter<String> adaptador3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datos3);
                adaptador3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spnPropiedadMed5.setAdapter(adaptador3);
                spnPropiedadMed5.setSelection(posicionSpnPropMedidor);

                if (listaTiposApa.isEmpty() == false) {
                    listaTiposApa.clear();
                }

                //ITEMS LISTA CSMO
                ArrayList<OpenTipos> listaCSMO = db.listarOpenTipos("CO");
                // Consumption type is preselected from tip_csmo, which comes from openr_conapanu.
                // If that row was missing and tip_csmo is null, position 0 is used.
                filasTiposCSMO = new String[listaCSMO.size()][2];
                String[] datos4 = new String[listaCSMO.size()];
                int posicionSpnCSMO = 0;
                String descripcion4;

                for (int i = 0; i < listaCSMO.size(); i++) {
                    filasTiposCSMO[i][0] = listaCSMO.get(i).getTIPO();
                    filasTiposCSMO[i][1] = listaCSMO.get(i).getDESC_TIPO();
                    descripcion4 = listaCSMO.get(i).getDESC_TIPO();
                    datos4[i] = descripcion4;

                    if (tip_csmo != null && tip_csmo.equals(listaCSMO.get(i).getTIPO())) {
                        posicionSpnCSMO = i;
                    }

                }
                ArrayAdapter<String> adaptador4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datos4);
                adaptador4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spnTipoCSMO5.setAdapter(adaptador4);
                spnTipoCSMO5.setSelection(posicionSpnCSMO);

                if (listaCSMO.isEmpty() == false) {
                    listaCSMO.clear();
                }

                //ITEMS LISTA TIPO FASE
                ArrayList<OpenTipos> listaTipoFase = db.listarOpenTipos("FA");
                // The selected phase code is also mapped through buscarTipoOpen into
                // principal_nuevo_medidor.fases on save.
                filasTipoFase = new String[listaTipoFase.size()][2];
                String[] datos5 = new String[listaTipoFase.size()];
                int posicionSpnTipoFase = 0;
                String descripcion5;

                for (int i = 0; i < listaTipoFase.size(); i++) {
                    filasTipoFase[i][0] = listaTipoFase.get(i).getTIPO();
                    filasTipoFase[i][1] = listaTipoFase.get(i).getDESC_TIPO();
                    descripcion5 = listaTipoFase.get(i).getDESC_TIPO();
                    datos5[i] = descripcion5;

                    if (tip_fase != null && tip_fase.equals(listaTipoFase.get(i).getTIPO())) {
                        posicionSpnTipoFase = i;
                    }
                }
                ArrayAdapter<String> adaptador5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datos5);
                adaptador5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spnTipoFase5.setAdapter(adaptador5);
                spnTipoFase5.setSelection(posicionSpnTipoFase);

                if (listaTipoFase.isEmpty() == false) {
                    listaTipoFase.clear();
                }

                //ITEMS LISTA TIPO TENSION
                ArrayList<OpenTipos> listaTipoTension = db.listarOpenTipos("TT");
                // Only column 0 of filasTipoTension is filled; metodosGuardar reads just that
                // column.
                filasTipoTension = new String[listaTipoTension.size()][2];
                String[] datos6 = new String[listaTipoTension.size()];
                int posicionSpnTipoTension = 0;
                String descripcion6;

                for (int i = 0; i < listaTipoTension.size(); i++) {
                    filasTipoTension[i][0] = listaTipoTension.get(i).getTIPO();
                    descripcion6 = listaTipoTension.get(i).getDESC_TIPO();
                    datos6[i] = descripcion6;

                    if (tip_tension != null && tip_tension.equals(listaTipoTension.get(i).getTIPO())) {
                        posicionSpnTipoTension = i;
                    }
                }
                ArrayAdapter<String> adaptador6 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datos6);
                adaptador6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spnTipoTension5.setAdapter(adaptador6);
                spnTipoTension5.setSelection(posicionSpnTipoTension);

                if (listaTipoTension.isEmpty() == false) {
                    listaTipoTension.clear();
                }

                //ITEMS LISTA TIPO INTENSIDAD
                ArrayList<OpenTipos> listaTipoIntensidad = db.listarOpenTipos("AP");
                // The selected intensity code feeds openr_nuevoapa.TIP_INTENSIDAD and, through
                // buscarTipoOpen, principal_nuevo_medidor.rango.
                filasTipoIntensidad = new String[listaTipoIntensidad.size()][2];
                String[] datos7 = new String[listaTipoIntensidad.size()];
                int posicionSpnTipoIntensidad = 0;
                String descripcion7;

                for (int i = 0; i < listaTipoIntensidad.size(); i++) {
                    filasTipoIntensidad[i][0] = listaTipoIntensidad.get(i).getTIPO();
                    filasTipoIntensidad[i][1] = listaTipoIntensidad.get(i).getDESC_TIPO();
                    descripcion7 = listaTipoIntensidad.get(i).getDESC_TIPO();
                    datos7[i] = descripcion7;
                    if (tip_inten != null && tip_inten.equals(listaTipoIntensidad.get(i).getTIPO())) {
                        posicionSpnTipoIntensidad = i;
                    }
                }
                ArrayAdapter<String> adaptador7 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datos7);
                adaptador7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spnTipoIntensidad5.setAdapter(adaptador7);
                spnTipoIntensidad5.setSelection(posicionSpnTipoIntensidad);

                if (listaTipoIntensidad.isEmpty() == false) {
                    listaTipoIntensidad.clear();
                }

                //ITEMS LISTA TIPO REGULADOR
                ArrayList<OpenTipos> listaTipoRegulacion = db.listarOpenTipos("RE");
                filasTipoRegula = new String[listaTipoRegulacion.size()][2];
                String[] datos8 = new String[listaTipoRegulacion.size()];
                int posicionSpnTipoRegulacion = 0;
                String descripcion8;

                for (int i = 0; i < listaTipoRegulacion.size(); i++) {
                    filasTipoRegula[i][0] = listaTipoRegulacion.get(i).getTIPO();
                    descripcion8 = listaTipoRegulacion.get(i).getDESC_TIPO();
                    datos8[i] = descripcion8;

                    if (tip_regula != null && tip_regula.equals(listaTipoRegulacion.get(i).getTIPO())) {
                        posicionSpnTipoRegulacion = i;
                    }
                }
                ArrayAdapter<String> adaptador8 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datos8);
                adaptador8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spnTipoRegulador5.setAdapter(adaptador8);
                spnTipoRegulador5.setSelection(posicionSpnTipoRegulacion);

                if (listaTipoRegulacion.isEmpty() == false) {
                    listaTipoRegulacion.clear();
                }

                //ITEMS LISTA TIPO MATERIAL
                ArrayList<OpenTipos> listaTipoMaterial = db.listarOpenTipos("MA");
                filasTipoMate = new String[listaTipoMaterial.size()][2];
                String[] datos9 = new String[listaTipoMaterial.size()];
                int posicionSpnTipoMaterial = 0;
                String descripcion9;

                for (int i = 0; i < listaTipoMaterial.size(); i++) {
                    filasTipoMate[i][0] = listaTipoMaterial.get(i).getTIPO();
                    descripcion9 = listaTipoMaterial.get(i).getDESC_TIPO();
                    datos9[i] = descripcion9;

                    if (tipo_mate != null && tipo_mate.equals(listaTipoMaterial.get(i).getTIPO())) {
                        posicionSpnTipoMaterial = i;
                    }

                }
                ArrayAdapter<String> adaptador9 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datos9);
                adaptador9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spnTipoMaterial5.setAdapter(adaptador9);
                spnTipoMaterial5.setSelection(posicionSpnTipoMaterial);

                if (listaTipoMaterial.isEmpty() == false) {
                    listaTipoMaterial.clear();
                }

                //ITEMS LISTA TIPO NATURALEZA
                ArrayList<OpenTipos> listaTipoNaturaleza = db.listarOpenTipos("RF");
                // Last spinner. All tables are built only in this branch, so when this method
                // jumps to Paso6Activity none of them exist.
                filasTipoNatura = new String[listaTipoNaturaleza.size()][2];
                String[] datos10 = new String[listaTipoNaturaleza.size()];
                int posicionSpnTipoNaturaleza    = 0;
                String descripcion10;

                for (int i = 0; i < listaTipoNaturaleza.size(); i++) {
                    filasTipoNatura[i][0] = listaTipoNaturaleza.get(i).getTIPO();
                    filasTipoNatura[i][1] = listaTipoNaturaleza.get(i).getDESC_TIPO();
                    descripcion10 = listaTipoNaturaleza.get(i).getDESC_TIPO();
                    datos10[i] = descripcion10;

                    if (tipo_nat != null && tipo_nat.equals(listaTipoNaturaleza.get(i).getTIPO())) {
                        posicionSpnTipoNaturaleza  = i;
                    }
                }

                ArrayAdapter<String> adaptador10 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datos10);
                adaptador10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spnTipoNaturaleza5.setAdapter(adaptador10);
                spnTipoNaturaleza5.setSelection(posicionSpnTipoNaturaleza );

            } else {
                // No openr_nuevoapa row for the order, so this step is skipped and the next one
                // opened.
                Timber.v("procesamiento: no entró al if NIC distinto de vacio, ir a Paso 6");

                startActivity(new Intent(this, Paso6Activity.class));
                finish();

            }

            // Closed after either branch; c1 is opened and closed inside the first branch only.
            c.close();


        } catch (Exception e) {
            // Same reporting as in metodosGuardar, but here the observation separates its parts
            // with commas, as in "Orden: 123, paso: 5, acta: 9, lote: 4".
            Crashlytics.logException(e);
            e.printStackTrace();

            String fecha = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            String observacion = "Orden: " + orden  + ", paso: 5, acta: " + acta + ", lote: " + numlote;

            db.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this),
                    fecha, hora, (e.getClass()) + "", e.getMessage(), "Error en validarPaso() en el paso 5",
                    observacion);

            mostrarTutorialEnviarBD();

        }

    }

    /**
     * Returns false and shows a toast for the first typed seal that has not been completed through
     * DiligenciarSelloActivity; a blank seal field never blocks saving. For example, seal 1 "A12"
     * with selloDiligenciado1 null gives the seal-1 message, and seal 2 is not checked.
     */
    private boolean validarCampos() {
        if (!edtSello15.getText().toString().trim().isEmpty() && selloDiligenciado1 == null) {
            Toast.makeText(this, "Debe diligenciar el sello 1", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!edtSello25.getText().toString().trim().isEmpty() && selloDiligenciado2 == null) {
            Toast.makeText(this, "Debe diligenciar el sello 2", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Shared exit after a logged exception. finish keeps Back from returning to this step.
     */
    private void mostrarTutorialEnviarBD() {

        startActivity(new Intent(this, TutorialEnviarBDActivity.class));
        finish();

    }

    /**
     * Registers each completed seal's photo in the image table. Names are the order plus SE1 or
     * SE2 (order 123 gives "123 SE1"), tagged "5", marked no_enviada and dated by FechaUtils from
     * the image path. Seals without a photo path are skipped. It runs before metodosGuardar, so
     * these rows are written whatever that method later does.
     */
    private void guardarImagenes() {

        if (selloDiligenciado1 != null && selloDiligenciado1.getRutaImg() != null) {

            Imagen imagenSello = new Imagen(db, orden + " SE1", "5",
                    selloDiligenciado1.getRutaImg(), "",
                    "no_enviada", FechaUtils.extraerFechaTomadaImagen(selloDiligenciado1.getRutaImg()),
                    "", orden);

            imagenSello.insertarImagen();
        }

        if (selloDiligenciado2 != null && selloDiligenciado2.getRutaImg() != null) {

            Imagen imagenSello = new Imagen(db, orden + " SE2", "5",
                    selloDiligenciado2.getRutaImg(), "",
                    "no_enviada", FechaUtils.extraerFechaTomadaImagen(selloDiligenciado2.getRutaImg()),
                    "", orden);

            imagenSello.insertarImagen();
        }

    }

    /**
     * Save runs validation, then images, then the database writes, and returns. Either seal button
     * falls through to the shared code below with that seal's trimmed text and number.
     */
    @Override
    public void onClick(View v) {
        String sello = null;
        int numSello = -1;

        switch (v.getId()) {
            case R.id.btnGuardar5:

                if (validarCampos()) {
                    guardarImagenes();
                    metodosGuardar();
                }

                return;
            case R.id.btn_diligenciar_sello1:
                sello = edtSello15.getText().toString().trim();
                numSello = 1;
                break;
            case R.id.btn_diligenciar_sello2:
                sello = edtSello25.getText().toString().trim();
                numSello = 2;
                break;
        }

        // An empty seal field only shows a toast. Otherwise DiligenciarSelloActivity gets the
        // order, type 1, the seal text, its number 1 or 2, and the seal text again as the
        // image-name suffix.
        if (sello != null && !sello.trim().isEmpty()) {
            Intent intentDiligenciar = new Intent(this, DiligenciarSelloActivity.class);
            intentDiligenciar.putExtra("ARG_ORDEN", orden);
            intentDiligenciar.putExtra("ARG_TIPO_SELLO", 1);
            intentDiligenciar.putExtra("ARG_SELLO", sello);
            intentDiligenciar.putExtra("ARG_NUM_SELLO", numSello);
            intentDiligenciar.putExtra("ARG_POST_FIJO_NOMBRE_IMG", sello);
            // Stored before launch because the result intent is not read for the seal number;
            // onActivityResult relies on this field to route the result.
            tipoSelloDiligenciar = numSello;

            startActivityForResult(intentDiligenciar, COD_DILIGENCIAR_SELLO);
        } else {
            Toast.makeText(this, "Debe digitar el sello", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only OK results for COD_DILIGENCIAR_SELLO are handled. A cancelled completion leaves any
     * earlier Sello for that seal in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == COD_DILIGENCIAR_SELLO) {
                // The returned Sello replaces any previous one for the same seal and is given this
                // order's number before it is stored on save.
                Sello selloDiligenciado = (Sello) data.getSerializableExtra("ARG_SELLO_DILIGENCIADO");
                ImageView imgSello = null;
                TextView txtDiligencia = null;

                switch (tipoSelloDiligenciar) {
                    case 1:
                        this.selloDiligenciado1 = selloDiligenciado;
                        selloDiligenciado1.setNumOrden(orden);
                        imgSello = imgSello1;
                        txtDiligencia = txtDiligenciaSello1;
                        break;
                    case 2:
                        this.selloDiligenciado2 = selloDiligenciado;
                        selloDiligenciado2.setNumOrden(orden);
                        imgSello = imgSello2;
                        txtDiligencia = txtDiligenciaSello2;
                        break;
                }

                // txtDiligencia stays null only when tipoSelloDiligenciar is neither 1 nor 2, and
                // then nothing is shown.
                if (txtDiligencia != null) {
                    imgSello.setVisibility(View.VISIBLE);

                    // Glide loads the photo with disk and memory caching off, so a retaken photo
                    // at the same path shows the new file rather than a cached one. Without a path
                    // the thumbnail is hidden again.
                    if (selloDiligenciado.getRutaImg() != null) {
                        Glide.with(getApplicationContext())
                                .load(selloDiligenciado.getRutaImg())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(imgSello);
                    } else {
                        imgSello.setVisibility(View.GONE);
                    }

                    // Estado, posicion, tipo and color are indexes into string-array resources; an
                    // index outside its array throws here.
                    String estadoSello = getResources().getStringArray(R.array.estados_sellos)[selloDiligenciado.getEstado()];
                    String posicionSello = getResources().getStringArray(R.array.posiciones_sellos)[selloDiligenciado.getPosicion()];
                    String tipoSello = getResources().getStringArray(R.array.tipos_sellos)[selloDiligenciado.getTipo()];
                    String colorSello = getResources().getStringArray(R.array.colores_sello)[selloDiligenciado.getColor()];

                    StringBuilder textoEstado = new StringBuilder("Estado: " + estadoSello);

                    // For states 1 and 7 the summary holds only the state text; other states
                    // append position, type and color after it.
                    if (selloDiligenciado.getEstado() != 1 && selloDiligenciado.getEstado() != 7) {
                        textoEstado.append("Posicion: ");
                        textoEstado.append(posicionSello);
                        textoEstado.append(", ");
                        textoEstado.append("Tipo: ");
                        textoEstado.append(tipoSello);
                        textoEstado.append(", ");
                        textoEstado.append("Color: ");
                        textoEstado.append(colorSello);
                    }

                    txtDiligencia.setText(textoEstado.toString());
                }
            }
        }
    }
}
