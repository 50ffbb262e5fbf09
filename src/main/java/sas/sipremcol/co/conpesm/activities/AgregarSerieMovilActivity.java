/*
 * Builds one input row for each unit of an article that a technician is installing and checks each
 * typed series against that technician's unused series for the article. Rows of any family other
 * than 1 also require a seal, filled in on DiligenciarSelloActivity. Saving marks the series as
 * used, writes the material rows and reduces the technician's stock. For family 1 it also writes
 * meter records, and it stores the seal photos. onCreate reads the extras, then procesamiento
 * loads the series and inflates the rows. layoutsSeries and sellos are filled together, so index i
 * in both lists means the same row. The save button runs verificarCampos, then guardarSerie, then
 * finishes.
 */
package sas.sipremcol.co.conpesm.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.models.conpes.ConpesConapanu;
import sas.sipremcol.co.conpesm.models.conpes.ConpesNuevoapa;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrincipalNuevoMedidor;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;

import timber.log.Timber;

public class AgregarSerieMovilActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Number of rows to build. guardarSerie also uses it as its loop bound, so it must equal the
     * size of layoutsSeries and sellos.
     */
    private int cantidad;
    private String codtecnico;
    private int codarticulo;
    private int cobro;
    private String coducc;
    private String acta;
    private String orden;
    private String numlote;
    private String nisrad;
    private String cod_av;

    private int seriado = 0;
    /**
     * Number of filled entries in series. buscarSerie scans only this many.
     */
    private int numart = 0;

    /**
     * Starts empty, so if the technician has no unused series, every non-blank entry reads "NO
     * DISPONIBLE".
     */
    private String[] series = new String[]{};
    private String TAG = "AgregarSerieActi";
    /**
     * type and typeConpes pick which tables guardarSerie writes. codfamilia 1 hides the seal card
     * and triggers the meter records; codfamilia 3 shows the observation field and writes
     * principal_sellos.
     */
    private int item, type, typeConpes, codfamilia = 0,codubicacion;
    private LayoutInflater inflater;
    private ViewGroup layout;
    private List<LinearLayout> layoutsSeries;
    /**
     * Request code that matches the seal screen's result in onActivityResult.
     */
    private static final int COD_DILIGENCIAR_SELLO = 634;
    private Button btnGuardarSerie;
    private AppDbManager appDbManager;
    /**
     * One slot per row, aligned with layoutsSeries. A slot stays null until a seal is returned for
     * that row.
     */
    private ArrayList<Sello> sellos;
    /**
     * Row that opened the seal screen, read back when the result arrives. Only one seal can be in
     * progress at a time.
     */
    private int posicionDiligenciar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sellos = new ArrayList<>();
        // Defaults for when the extras lack these keys or the bundle is null.
        codfamilia = 0;
        cod_av = "";
        setContentView(R.layout.activity_agregar_serie_movil);
        Bundle extras = getIntent().getExtras();
        layoutsSeries = new ArrayList<>();
        appDbManager = new AppDbManager(this);
        layout = findViewById(R.id.contentSeries);
        // Clears any placeholder children so that row index i in layoutsSeries matches child i of
        // the container.
        layout.removeAllViews();
        inflater = LayoutInflater.from(this);
        item = R.layout.layout_serie;

        Button btnCancelarSerie = findViewById(R.id.btnCancelarSerie);
        btnGuardarSerie = findViewById(R.id.btnGuardarSerie);
        Button btnVerSeries = findViewById(R.id.btn_ver_series);

        btnGuardarSerie.setOnClickListener(this);
        btnCancelarSerie.setOnClickListener(this);
        btnVerSeries.setOnClickListener(this);

        // With no extras there is no article to work on, so the screen closes at once.
        if(extras != null){
            cantidad = extras.getInt("cantidad");
            codtecnico = extras.getString("codtecnico");

            String codArticulo = extras.getString("codarticulo");
            // A missing codarticulo makes requireNonNull throw, and a non-numeric value makes
            // parseInt throw, so the screen fails before any rows are built.
            codarticulo  = Integer.parseInt(Objects.requireNonNull(codArticulo));

            // Bundle.getInt gives 0 when the key is absent, so a missing family behaves like a
            // family with no seal exemption and no observation field.
            codfamilia = extras.getInt("codfamilia");

            cobro = extras.getInt("cobro");
            cod_av = extras.getString("cod_av");
            coducc = extras.getString("coducc");
            acta = extras.getString("acta");
            orden = extras.getString("orden");
            numlote = extras.getString("numlote");
            nisrad = extras.getString("nisrad");

            type = extras.getInt("type");
            typeConpes = extras.getInt("type_conpes");
            codubicacion = extras.getInt("codubicacion");

            Timber.v("procesamiento: codarticulo %s", codarticulo);
            Timber.v("procesamiento: codfamilia %s", codfamilia);
            Timber.v("procesamiento: cod_av %s", cod_av);
            Timber.v("procesamiento: coducc %s", coducc);


            // Must run after codfamilia is read, because agregarSeries uses it to decide which
            // parts of each row to show.
            procesamiento(cantidad, codtecnico, codarticulo);
        }else{
            finish();
            Toast.makeText(this, "bundle nulo", Toast.LENGTH_SHORT).show();
        }

    }

    private void procesamiento(int cantidad, String codtecnico, int codarticulo){
        // Series count as unused only while both actalega and orden are empty. guardarSerie fills
        // both, so a saved series drops out of this list the next time the screen opens.
        Cursor cur = appDbManager.realizarQuery("SELECT serie FROM series WHERE codtecnico = ? AND codarticulo = ? AND actalega = '' AND orden = ''",
                new String[]{codtecnico, String.valueOf(codarticulo)});
        if (cur.moveToFirst()) {
            numart = 0;
            // The array is sized to the row count. For example, 3 matching rows give series.length
            // 3 and numart 3.
            series = new String[cur.getCount()];
            do {
                series[numart] = cur.getString(cur.getColumnIndex("serie"));
                numart++;
            } while (cur.moveToNext());
        }
        cur.close();
        // A null is added to sellos before each row is inflated, so the seal slot for row i exists
        // as soon as the row's button can be tapped. With cantidad 0 no rows are built, and
        // nothing is saved.
        for(int i=0;i<cantidad;i++){
            sellos.add(null);
            agregarSeries(i);
        }
    }

    /**
     * Checks for an existing line, writes the used series, material, stock, meter and image rows,
     * and relies on verificarCampos having passed.
     */
    private void guardarSerie(){
        String cobrable;
        // Only cobro 1 maps to "S"; any other value gives "N". The letter goes to openr_sconstr,
        // while dato_material receives the raw number.
        if(cobro == 1){
            cobrable = "S";
        }else{
            cobrable = "N";
        }


        // A duplicate guard: if a material line already exists for this order, the screen closes
        // without writing anything. typeConpes 0 checks conpes_dato_material through the article's
        // codigoucc, and 1 checks dato_material by acta, article and order. Any other value skips
        // the check.
        switch (typeConpes) {
            case 0:
                Cursor query = appDbManager.realizarQuery("SELECT COUNT(*) as total FROM conpes_dato_material WHERE material_coducc = (SELECT codigoucc FROM articulos WHERE codarticulo = ?) AND num_orden = ?",
                        new String[]{String.valueOf(codarticulo), orden});
                // COUNT(*) always returns one row, so moveToFirst only fails if the query itself
                // returns no cursor rows.
                if (query.moveToFirst()) {
                    int total = query.getInt(query.getColumnIndex("total"));
                    if (total > 0) {
                        Toast.makeText(this, "Ya se ingresó una línea con ese código", Toast.LENGTH_SHORT).show();
                        query.close();
                        finish();
                        return;
                    }
                }
                if (!query.isClosed()) {
                    query.close();
                }
                break;
            case 1:
                query = appDbManager.realizarQuery("SELECT COUNT(*) as total FROM dato_material WHERE dm_acta=? AND dm_codigo=? AND dm_orden = ?",
                        new String[]{acta, String.valueOf(codarticulo), orden});
                if (query.moveToFirst()) {
                    int total = query.getInt(query.getColumnIndex("total"));
                    if (total > 0) {
                        Toast.makeText(this, "Ya se ingresó una línea con ese código", Toast.LENGTH_SHORT).show();
                        query.close();
                        finish();
                        return;
                    }
                }
                if (!query.isClosed()) {
                    query.close();
                }
                break;
        }

        // Keyed by series, so the same series typed into two rows is marked and counted once. For
        // example, rows "A", "A" and "B", all available, give contador 2.
        Map<String, Integer> seriesIngresadas = new HashMap<>();
        int contador = 0;
        // Kept outside the loop; before the meter inserts below it is set to the last available
        // series saved in the loop.
        String iserie = "";
        String serieGuardada = "";
        String idisp;
        String iobservacion;
        Cursor query;
        for(int i = 0; i < cantidad; i++){
            iserie = ((EditText) layoutsSeries.get(i).findViewById(R.id.edtSerie)).getText().toString();
            idisp = ((TextView) layoutsSeries.get(i).findViewById(R.id.txtDisponibilidad)).getText().toString();

            Timber.v("procesamiento: iserie "+iserie+", idisp "+idisp);

            // Relies on the label that the TextWatcher set. Rows reading "NO DISPONIBLE" or
            // "DISPONIBILIDAD" are skipped silently, and verificarCampos does not reject them.
            if(idisp.equals("DISPONIBLE")){
                if(!seriesIngresadas.containsKey(iserie)) {

                    Timber.v("procesamiento: actualizamos series");
                    // Marking the series with the act and order removes it from the unused set
                    // that procesamiento reads.
                    appDbManager.ejecutarSQL("UPDATE series SET actalega = ?, orden = ? WHERE serie = ? AND  codarticulo = ?",
                            new String[]{acta, orden, iserie, String.valueOf(codarticulo)});
                    contador++;
                    seriesIngresadas.put(iserie, contador);
                    serieGuardada = iserie;

                    // For family 3 each series is also recorded as a seal with the article's
                    // description and the row's observation. If the article has no description
                    // row, no seal is written.
                    if(codfamilia == 3) {
                        iobservacion = ((EditText) layoutsSeries.get(i).findViewById(R.id.edtObserva)).getText().toString();
                        query = appDbManager.realizarQuery("SELECT descripcion FROM articulos WHERE codarticulo = ? LIMIT 1", new String[]{String.valueOf(codarticulo)});
                        if (query.moveToFirst()) {
                            String idescripcion = query.getString(query.getColumnIndex("descripcion"));
                            Timber.v("procesamiento: insertamos en principal_sellos");
                            appDbManager.ejecutarSQL("INSERT INTO principal_sellos (ca_orden, sello, tipo, observacion) VALUES (?, ?, ?, ?)",
                                    new String[]{orden, iserie, idescripcion, iobservacion});
                        }
                        query.close();
                    }
                }

                // This sits outside the duplicate check, so a seal from a repeated row is still
                // stored. It is only reached for available rows.
                Sello selloDiligenciado = sellos.get(i);
                if(selloDiligenciado != null){
                    selloDiligenciado.setNumOrden(orden);
                    appDbManager.insertarSelloDiligenciado(selloDiligenciado, 1);
                }

            }

        }



        Timber.v("procesamiento: contador %s", contador);
        // When no row was available, none of the material, stock or meter writes happen.
        if(contador > 0){
            // type 0 writes dato_material and openr_sconstr; types 2 and 3 write
            // conpes_dato_material. Any other type writes no material line, but the stock
            // decrement below still runs.
            switch (type) {
                case 0:
                    appDbManager.ejecutarSQL("INSERT INTO dato_material (dm_acta,dm_codigo,dm_cantmat,dm_orden,dm_codtec,dm_cobrable) VALUES (?, ?, ?, ?, ?, ?)",
                            new String[]{acta, String.valueOf(codarticulo), String.valueOf(contador), orden, codtecnico, String.valueOf(cobro)});
                    // openr_sconstr receives a single row, whatever the typeConpes, family and
                    // location.
                    appDbManager.ejecutarSQL("INSERT INTO openr_sconstr (NUM_LOTE, NUM_OS, CO_ACCEJE, CO_ELEMENTO,CANTIDAD,COBRABLE) VALUES (?, ?, ?, ?, ?, ?)",
                            new String[]{numlote, orden, cod_av, coducc, String.valueOf(contador), cobrable});
                    break;
                case 2:
                case 3:
                    ContentValues values = new ContentValues();
                    values.put("material_coducc", coducc);
                    // Like the other branches, this stores contador, the number of series actually
                    // used.
                    values.put("material_cant", contador);
                    values.put("num_orden", orden);
                    // Goes through realizarInsert with ContentValues rather than a raw SQL string
                    // like the other branches.
                    appDbManager.realizarInsert("conpes_dato_material", values);
                    break;
            }
            // Stock drops by the number of series used. For example, cantidad_material 10 with
            // contador 2 becomes 8.
            appDbManager.ejecutarSQL("UPDATE articuloscliente SET cantidad_material = (cantidad_material - ?) WHERE codigo_tecnico = ? AND codigo_material = ?",
                    new String[]{String.valueOf(contador), codtecnico, String.valueOf(codarticulo)});


        }



        // Family 1 is the meter family. Only one meter is recorded, using the last available
        // series saved in the loop.
        if(codfamilia == 1 && contador > 0){
            iserie = serieGuardada;
            // Today's date as dd/MM/yyyy, used for every date column of the new meter.
            String fechaActual = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            // Looks up the brand of the chosen series. If no row matches, the openr_nuevoapa
            // insert is skipped but the other meter rows are still written.
            Cursor curapa = appDbManager.realizarQuery("SELECT codmarca FROM  series WHERE codarticulo=? AND serie=? LIMIT 1",
                    new String[]{String.valueOf(codarticulo), iserie});
            switch (type) {
                // type 4 writes the same three meter rows as types 0 and 2 and first adds an
                // orden_aporte link.
                case 4:
                    appDbManager.ejecutarSQL("INSERT INTO orden_aporte (num_orden, cod_articulo) VALUES (?, ?)",
                            new String[]{orden, String.valueOf(codarticulo)});
                    if (curapa.moveToFirst()) {
                        String idcomarca = curapa.getString(curapa.getColumnIndex("codmarca"));
                        appDbManager.ejecutarSQL("INSERT INTO openr_nuevoapa (NUM_LOTE, NUM_OS, NIC, NUM_APA ,CO_MARCA, PROP_APA, AOL_APA, CONS_APARAT, TIP_TENSION, FECHA_INSTA, FECHA_FABR, FECHA_ULT_REVISI, TIPO_REGULADOR, LONGITUD_CONEXION, FECHA_PROXIMA_CALIBRAC, FECHA_PROX_VERIFICAC, TIPO_NATURALEZA, DIAMETRO) VALUES (?, ?, ?, ?, ?,'PA001','10','1','TT001', ?, ?, ?,'RE000','0', ?, ?,'RF001','0')",
                                new String[]{numlote, orden, nisrad, iserie, idcomarca, fechaActual, fechaActual, fechaActual, fechaActual, fechaActual});
                    }
                    curapa.close();
                    appDbManager.ejecutarSQL("INSERT INTO openr_conapanu (NUM_LOTE, NUM_OS, NIC, TIP_CSMO, NUM_RUEDAS, COEF_PERDIDAS, CONSTANTE, LECTURA) VALUES (?, ?, ?,'CO011','5','0','1','1')",
                            new String[]{numlote, orden, nisrad});
                    appDbManager.ejecutarSQL("INSERT INTO principal_nuevo_medidor (ca_orden,numero,marca,laboratorio,protocolo,tipo,lectura,digitos,  fases,rango) VALUES (?, ?,'','','','','0','0','','')",
                            new String[]{orden, iserie});
                    break;

                // type 3 writes the same values through the conpes DAOs instead of raw SQL, using
                // its own brand lookup.
                case 3:
                    Timber.v("procesamiento: if de por si hay un medidor");
                    String fecha = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                    Cursor cursor = appDbManager.realizarQuery("SELECT codmarca FROM  series WHERE codarticulo=? AND serie=? LIMIT 1",
                            new String[]{String.valueOf(codarticulo), iserie});
                    if (cursor.moveToFirst()) {
                        String idcomarca = cursor.getString(cursor.getColumnIndex("codmarca"));
                        ConpesNuevoapa conpesNuevoapa = new ConpesNuevoapa();
                        conpesNuevoapa.setNUM_LOTE(numlote);
                        conpesNuevoapa.setNUM_OS(orden);
                        conpesNuevoapa.setNIC(nisrad);
                        conpesNuevoapa.setNUM_APA(iserie);
                        conpesNuevoapa.setCO_MARCA(idcomarca);
                        conpesNuevoapa.setPROP_APA("PA001");
                        conpesNuevoapa.setAOL_APA("10");
                        conpesNuevoapa.setCONS_APARAT(1);
                        conpesNuevoapa.setTIP_TENSION("TT001");
                        conpesNuevoapa.setFECHA_INSTA(fecha);
                        conpesNuevoapa.setFECHA_FABR(fecha);
                        conpesNuevoapa.setFECHA_ULT_REVISI(fecha);
                        conpesNuevoapa.setTIPO_REGULADOR("RE000");
                        conpesNuevoapa.setLONGITUD_CONEXION(0);
                        conpesNuevoapa.setFECHA_PROXIMA_CALIBRAC(fecha);
                        conpesNuevoapa.setFECHA_PROX_VERIFICAC(fecha);
                        conpesNuevoapa.setTIPO_NATURALEZA("RF001");
                        conpesNuevoapa.setDIAMETRO(0);
                        appDbManager.conpesNuevoapa().insert(conpesNuevoapa);
                    }
                    cursor.close();
                    ConpesConapanu conpesConapanu = new ConpesConapanu();
                    conpesConapanu.setNUM_LOTE(numlote);
                    conpesConapanu.setNUM_OS(orden);
                    conpesConapanu.setNIC(nisrad);
                    conpesConapanu.setTIP_CSMO("CO011");
                    conpesConapanu.setNUM_RUEDAS(5);
                    conpesConapanu.setCOEF_PERDIDAS(0);
                    conpesConapanu.setCONSTANTE(1);
                    conpesConapanu.setLECTURA("1");
                    appDbManager.conpesConapanu().insert(conpesConapanu);

                    ConpesPrincipalNuevoMedidor conpesPrincipalNuevoMedidor = new ConpesPrincipalNuevoMedidor();
                    conpesPrincipalNuevoMedidor.setCaOrden(orden);
                    conpesPrincipalNuevoMedidor.setNumero(iserie);
                    conpesPrincipalNuevoMedidor.setMarca("");
                    conpesPrincipalNuevoMedidor.setLaboratorio("");
                    conpesPrincipalNuevoMedidor.setProtocolo("");
                    conpesPrincipalNuevoMedidor.setTipo("");
                    conpesPrincipalNuevoMedidor.setLectura(0);
                    conpesPrincipalNuevoMedidor.setDigitos(0);
                    conpesPrincipalNuevoMedidor.setFases("");
                    conpesPrincipalNuevoMedidor.setRango("");
                    appDbManager.conpesPrincipalNuevoMedidor().insert(conpesPrincipalNuevoMedidor);
                    break;

                // Same rows as type 4 without orden_aporte.
                case 0:
                case 2:
                    Timber.v("procesamiento: if de por si hay un medidor");
                    if (curapa.moveToFirst()) {
                        String idcomarca = curapa.getString(curapa.getColumnIndex("codmarca"));
                        appDbManager.ejecutarSQL("INSERT INTO openr_nuevoapa (NUM_LOTE, NUM_OS, NIC, NUM_APA ,CO_MARCA, PROP_APA, AOL_APA, CONS_APARAT, TIP_TENSION, FECHA_INSTA, FECHA_FABR, FECHA_ULT_REVISI, TIPO_REGULADOR, LONGITUD_CONEXION, FECHA_PROXIMA_CALIBRAC, FECHA_PROX_VERIFICAC, TIPO_NATURALEZA, DIAMETRO) VALUES (?, ?, ?, ?, ?,'PA001','10','1','TT001', ?, ?, ?,'RE000','0', ?, ?,'RF001','0')",
                                new String[]{numlote, orden, nisrad, iserie, idcomarca, fechaActual, fechaActual, fechaActual, fechaActual, fechaActual});
                    }
                    curapa.close();
                    appDbManager.ejecutarSQL("INSERT INTO openr_conapanu (NUM_LOTE, NUM_OS, NIC, TIP_CSMO, NUM_RUEDAS, COEF_PERDIDAS, CONSTANTE, LECTURA) VALUES (?, ?, ?,'CO011','5','0','1','1')",
                            new String[]{numlote, orden, nisrad});
                    appDbManager.ejecutarSQL("INSERT INTO principal_nuevo_medidor (ca_orden,numero,marca,laboratorio,protocolo,tipo,lectura,digitos,  fases,rango) VALUES (?, ?,'','','','','0','0','','')",
                            new String[]{orden, iserie});
                    break;
            }
        }


        // n advances for every slot, null or not, so the suffix is the 1-based row number. For
        // example, orden "123" and a photo on row 2 give "123 SI2".
        int n = 1;
        for(Sello selloDiligenciado : sellos){
            // Only seals that carry a photo path produce an image row.
            if(selloDiligenciado != null && selloDiligenciado.getRutaImg() != null){
                String timestampFileName = orden + " SI" + n;
                String tipo = "4";
                String ima = selloDiligenciado.getRutaImg();
                String obs = "";
                String procesado = "no_enviada";
                // The capture time comes from the image path through FechaUtils.
                String tomado = FechaUtils.extraerFechaTomadaImagen(selloDiligenciado.getRutaImg());
                String latitud = "";
                // The order number is passed in the longitud position, and latitud is empty.
                String longitud = orden;
                // Queued with the state "no_enviada".
                new Imagen(appDbManager, timestampFileName, tipo, ima, obs, procesado, tomado, latitud, longitud).insertarImagen();
            }
            n++;
        }
    }

    /**
     * Stops at the first invalid row and focuses it. A row needs a non-blank series and, when its
     * seal card is shown (any family but 1), a returned seal. Availability is not checked here.
     */
    private boolean verificarCampos(){
        boolean camposValidos = true;
        int i = 0;
        // i follows the row index, so sellos.get(i) is the seal for this row.
        for(LinearLayout item : layoutsSeries) {
            EditText editTextSerie = item.findViewById(R.id.edtSerie);
            String serie = editTextSerie.getText().toString().trim();
            CardView cardIrDiligenciarSello = item.findViewById(R.id.card_ir_diligenciar_sello);
            if(serie.isEmpty()){
                editTextSerie.setError("Campo obligatorio");
                editTextSerie.requestFocus();
                camposValidos = false;
                break;
            }else if(cardIrDiligenciarSello.getVisibility() == View.VISIBLE && sellos.get(i) == null){
                editTextSerie.requestFocus();
                camposValidos = false;
                Toast.makeText(this, "Debe diligenciar el sello "+(i+1), Toast.LENGTH_SHORT).show();
                break;
            }
            i++;
        }
        return camposValidos;
    }

    /**
     * Inflates one row, wires its seal button and availability label, and appends it. pos equals
     * the row's index because rows are appended in order.
     */
    private void agregarSeries(final int pos) {
        // Inflated without a parent and attached later by layout.addView.
        final LinearLayout view = (LinearLayout) inflater.inflate(item, null, false);

        final EditText edtSerie = view.findViewById(R.id.edtSerie);
        final LinearLayout layoutObserva = view.findViewById(R.id.linearObserva);
        EditText txtObserva = view.findViewById(R.id.edtObserva);
        TextView txtDisponibilidad = view.findViewById(R.id.txtDisponibilidad);
        CardView cardIrDiligenciarSello = view.findViewById(R.id.card_ir_diligenciar_sello);
        final ImageView imgSello = view.findViewById(R.id.img_sello);
        TextView txtDiligenciaSello = view.findViewById(R.id.txt_diligencia_sello);
        final Button btnDiligenciarSello = view.findViewById(R.id.btn_diligenciar_sello);


        // Family 1 rows never need a seal, so verificarCampos skips the seal check for them.
        if(codfamilia == 1) {
            cardIrDiligenciarSello.setVisibility(View.GONE);
        }else{
            btnDiligenciarSello.setOnClickListener(v -> {
                // Reads the field at tap time through layoutsSeries, so it uses the series as
                // currently typed.
                EditText edtSerie_ = layoutsSeries.get(pos).findViewById(R.id.edtSerie);
                String serie_ = edtSerie_.getText().toString().trim();
                // The seal screen opens only for a series that is available right now.
                if(!serie_.isEmpty() && buscarSerie(serie_).equals("DISPONIBLE")) {
                    Intent intent = new Intent(AgregarSerieMovilActivity.this, DiligenciarSelloActivity.class);
                    intent.putExtra("ARG_ORDEN", orden);
                    intent.putExtra("ARG_TIPO_SELLO", 1);
                    intent.putExtra("ARG_SELLO", serie_);
                    intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", serie_);
                    intent.putExtra("ARG_NUM_SELLO", 0);
                    // Set before launching, so onActivityResult knows which row and slot to fill.
                    this.posicionDiligenciar = pos;
                    startActivityForResult(intent, COD_DILIGENCIAR_SELLO);
                }else{
                    Toast.makeText(this,"Debe digitar una serie disponible",Toast.LENGTH_SHORT).show();
                }
            });
        }
        edtSerie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every keystroke, so the label always reflects the current text.
                LinearLayout item = layoutsSeries.get(pos);
                TextView txtDisponibilidad = item.findViewById(R.id.txtDisponibilidad);
                txtDisponibilidad.setText(buscarSerie(String.valueOf(s)));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        // Only family 3 collects an observation, and guardarSerie reads it only for that family.
        if(codfamilia == 3){
            Timber.v("codfamilia = 3, agregamos la observacion");
            layoutObserva.setVisibility(View.VISIBLE);
        }else{
            Timber.v("codfamilia != 3, ocultamos la observacion");
            layoutObserva.setVisibility(View.GONE);
        }

        layoutsSeries.add(view);
        layout.addView(view);
    }


    /**
     * Returns the label text that guardarSerie later tests. Blank input gives the neutral
     * "DISPONIBILIDAD", an exact case-sensitive match gives "DISPONIBLE", and anything else gives
     * "NO DISPONIBLE". For example, with series {"A1","B2"}, "B2" is available and "b2" is not.
     */
    private String buscarSerie(String serie){
        // Only the blank test trims; a non-blank value is compared untrimmed, so " A1" does not
        // match "A1".
        if(serie.trim().isEmpty()){
            return "DISPONIBILIDAD";
        }

        for(int i=0;i<numart;i++){
            if(series[i].equals(serie)){
                return "DISPONIBLE";
            }
        }
        return "NO DISPONIBLE";
    }

    /**
     * Read-only list of series from appDbManager.getSeries(). Items have no click handler, so the
     * dialog does not fill any row.
     */
    private void mostrarDialogListaSeries(){
        AlertDialog.Builder abuilder = new AlertDialog.Builder(AgregarSerieMovilActivity.this);
        final CharSequence[] s = appDbManager.getSeries();
        abuilder.setTitle("Series Disponibles").setItems(s, null)
                .setPositiveButton("Aceptar", null);
        AlertDialog dialog = abuilder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnGuardarSerie:
                boolean validarCampos = verificarCampos();
                if(validarCampos){
                    // Disabled before saving so a second tap cannot run guardarSerie again while
                    // it writes.
                    btnGuardarSerie.setEnabled(false);
                    guardarSerie();
                    finish();
                }
                // A failed check leaves the screen open with the offending row focused.
                return;
            case R.id.btn_ver_series:
                mostrarDialogListaSeries();
                return;
            // Every other registered view, which is the cancel button, closes the screen without
            // saving.
            default:
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave the row's seal slot null, so verificarCampos keeps
        // blocking the save.
        if(resultCode == RESULT_OK && requestCode == COD_DILIGENCIAR_SELLO){
            Sello sello = (Sello) data.getSerializableExtra("ARG_SELLO_DILIGENCIADO");
            TextView txtDiligenciaSello = layoutsSeries.get(posicionDiligenciar).findViewById(R.id.txt_diligencia_sello);
            ImageView imgSello = layoutsSeries.get(posicionDiligenciar).findViewById(R.id.img_sello);
            // Stored before the display update, so the seal is kept even if the row has no summary
            // view.
            sellos.set(posicionDiligenciar, sello);
            if(txtDiligenciaSello != null){
                if(sello.getRutaImg() != null){
                    imgSello.setVisibility(View.VISIBLE);
                    // Caching is off so a new photo saved at the same path is loaded fresh rather
                    // than shown from cache.
                    Glide.with(getApplicationContext()).load(sello.getRutaImg()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgSello);
                }
                String[] estados = getResources().getStringArray(R.array.estados_sellos);
                String[] posiciones = getResources().getStringArray(R.array.posiciones_sellos);
                String[] tipos = getResources().getStringArray(R.array.tipos_sellos);
                String[] colores = getResources().getStringArray(R.array.colores_sello);

                // The seal's estado, posicion, tipo and color are used as indexes into these
                // resource arrays.
                String estado = estados[sello.getEstado()];
                String posicion = posiciones[sello.getPosicion()];
                String tipo = tipos[sello.getTipo()];
                String color = colores[sello.getColor()];

                StringBuilder info = new StringBuilder("Estado: "+estado);
                // For estado 1 or 7 only the state is shown; for any other state the position,
                // type and color are appended.
                if(sello.getEstado() != 1 && sello.getEstado() != 7){
                    info.append("Posicion: ");
                    info.append(posicion);
                    info.append(", ");
                    info.append("Tipo: ");
                    info.append(tipo);
                    info.append(", ");
                    info.append("Color: ");
                    info.append(color);
                }
                txtDiligenciaSello.setText(info.toString());
            }

            Timber.v("sellos array: %s", new Gson().toJson(sellos));



        }
    }
}
