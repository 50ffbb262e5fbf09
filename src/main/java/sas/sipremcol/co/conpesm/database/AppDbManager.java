/*
 * AppDbManager is the app's single gateway to its local SQLite database. Each method gets a handle
 * from the shared AppDbOpenHelper, stores it in the sqLiteDatabase field, and then runs one
 * focused job. These jobs cover reading and writing work orders (open_ordenes joined to
 * open_datosum), acta records (the principal tables), images awaiting upload, messages, alarms,
 * electrical tests, order petitions and diagnostic logs. Some methods build the comma- or
 * '#'-separated strings that are sent to the server. Several methods return an open Cursor, which
 * the caller must close. The lazy accessors at the top hand out per-table model objects built with
 * this manager's context.
 */
package sas.sipremcol.co.conpesm.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Location;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sas.sipremcol.co.conpesm.modelos.Material;
import sas.sipremcol.co.conpesm.modelos.datos.DatosLogin;
import sas.sipremcol.co.conpesm.models.data.PeticionOrden;
import sas.sipremcol.co.conpesm.models.data.PosOrden;
import sas.sipremcol.co.conpesm.models.data.Principal3;
import sas.sipremcol.co.conpesm.models.data.PrincipalPruebasMec;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.models.forms.FormIrregularidades;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.impresion.DatosImprimir;
import sas.sipremcol.co.conpesm.models.printed.ManoObra;
import sas.sipremcol.co.conpesm.models.printed.MaterialInstalado;
import sas.sipremcol.co.conpesm.modelos.open.OpenCodigos;
import sas.sipremcol.co.conpesm.modelos.open.OpenOrdenes;
import sas.sipremcol.co.conpesm.modelos.open.OpenOsaccion;
import sas.sipremcol.co.conpesm.modelos.open.OpenOsaccionFlujo;
import sas.sipremcol.co.conpesm.modelos.open.OpenPasosFlujo;
import sas.sipremcol.co.conpesm.modelos.open.OpenTipos;
import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;
import sas.sipremcol.co.conpesm.modelos.openr.OpenRPasos;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.modelos.principales.Principal2;
import sas.sipremcol.co.conpesm.modelos.principales.PrincipalPreguntas;
import sas.sipremcol.co.conpesm.modelos.principales.PrincipalPreguntasSeguridad;
import sas.sipremcol.co.conpesm.modelos.principales.PrincipalPruebasBaja;
import sas.sipremcol.co.conpesm.modelos.principales.PrincipalRespuestasSeguridad;
import sas.sipremcol.co.conpesm.models.forRecyclerview.Alarma;
import sas.sipremcol.co.conpesm.modelos.recyclerview.Aporte;
import sas.sipremcol.co.conpesm.models.forRecyclerview.Irregularidad;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemAparato;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemImagen;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemMensaje;
import sas.sipremcol.co.conpesm.modelos.recyclerview.Medidor;
import sas.sipremcol.co.conpesm.models.forRecyclerview.PruebasRST;
import sas.sipremcol.co.conpesm.models.forRecyclerview.TipoIrregularidad;
import sas.sipremcol.co.conpesm.models.android.Articulos;
import sas.sipremcol.co.conpesm.models.android.Familias;
import sas.sipremcol.co.conpesm.models.conpes.ConpesConapanu;
import sas.sipremcol.co.conpesm.models.conpes.ConpesDatoMaterial;
import sas.sipremcol.co.conpesm.models.conpes.ConpesManoObra;
import sas.sipremcol.co.conpesm.models.conpes.ConpesNuevoapa;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrinEst;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrincipal;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrincipalManoObra;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrincipalNuevoMedidor;
import sas.sipremcol.co.conpesm.models.principal.PrincipalControl;
import sas.sipremcol.co.conpesm.respuestasjson.MensajeTecnico;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;

/**
 * Esta clase maneja la comunicación con la base de datos local de la aplicación.
 */
public class AppDbManager implements Serializable {

    /**
     * Variables modelo
     */
    private Articulos articulos;
    /**
     * Each of these model holders starts null and is created only when its accessor below is first
     * called. The constructor gets the context stored by this manager. Later calls return that
     * same instance, so any state a model keeps lasts as long as this manager.
     */
    private ConpesConapanu conpesConapanu;
    private ConpesDatoMaterial conpesDatoMaterial;
    private ConpesManoObra conpesManoObra;
    private ConpesNuevoapa conpesNuevoapa;
    private ConpesPrinEst conpesPrinEst;
    private ConpesPrincipal conpesPrincipal;
    private ConpesPrincipalManoObra conpesPrincipalManoObra;
    private ConpesPrincipalNuevoMedidor conpesPrincipalNuevoMedidor;
    private Familias familias;
    private PrincipalControl principalControl;


    /**
     * The lazy accessors follow one pattern: test the field for null, build the model with the
     * stored context, cache it, and return it. They depend on the constructor having set context
     * first. Nothing here synchronizes them, so two threads calling at once could each build an
     * instance.
     */
    public Articulos articulos() {
        if (articulos == null) {
            articulos = new Articulos(context);
        }
        return articulos;
    }

    public ConpesConapanu conpesConapanu() {
        if (conpesConapanu == null) {
            conpesConapanu = new ConpesConapanu(context);
        }
        return conpesConapanu;
    }

    public ConpesDatoMaterial conpesDatoMaterial() {
        if (conpesDatoMaterial == null) {
            conpesDatoMaterial = new ConpesDatoMaterial(context);
        }
        return conpesDatoMaterial;
    }

    public ConpesManoObra conpesManoObra() {
        if (conpesManoObra == null) {
            conpesManoObra = new ConpesManoObra(context);
        }
        return conpesManoObra;
    }

    public ConpesNuevoapa conpesNuevoapa() {
        if (conpesNuevoapa == null) {
            conpesNuevoapa = new ConpesNuevoapa(context);
        }
        return conpesNuevoapa;
    }

    public ConpesPrincipalManoObra conpesPrincipalManoObra() {
        if (conpesPrincipalManoObra == null) {
            conpesPrincipalManoObra = new ConpesPrincipalManoObra(context);
        }
        return conpesPrincipalManoObra;
    }

    public ConpesPrincipalNuevoMedidor conpesPrincipalNuevoMedidor() {
        if (conpesPrincipalNuevoMedidor == null) {
            conpesPrincipalNuevoMedidor = new ConpesPrincipalNuevoMedidor(context);
        }
        return conpesPrincipalNuevoMedidor;
    }

    /**
     * Same lazy pattern as the other accessors. The ConpesPrincipal built here takes the context,
     * while getOrdenesConpesListasParaEnviar uses its no-argument constructor to build plain data
     * holders instead.
     */
    public ConpesPrincipal conpesPrincipal() {
        if (conpesPrincipal == null) {
            conpesPrincipal = new ConpesPrincipal(context);
        }
        return conpesPrincipal;
    }

    public ConpesPrinEst conpesPrinEst() {
        if (conpesPrinEst == null) {
            conpesPrinEst = new ConpesPrinEst(context);
        }
        return conpesPrinEst;
    }

    public Familias familias() {
        if (familias == null) {
            familias = new Familias(context);
        }
        return familias;
    }

    public PrincipalControl principalControl() {
        if (principalControl == null) {
            principalControl = new PrincipalControl(context);
        }
        return principalControl;
    }



    /**
     * This is the handle from the most recent open. The query and write methods reassign it before
     * using it, so it does not carry meaningful state from one public call to the next. Only
     * closeBaseDeDatos acts on whatever value was left behind.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Every manager gets its helper from the static AppDbOpenHelper.getInstance factory rather
     * than constructing its own.
     */
    private AppDbOpenHelper appDbOpenHelper;
    /**
     * The stored context is passed to the lazily built models and to the new AppDbManager that
     * each Imagen receives in the image queries.
     */
    private Context context;

    /**
     * No database is opened here. The first call to a query or write method triggers the open
     * through the helper.
     */
    public AppDbManager(Context context) {
        appDbOpenHelper = AppDbOpenHelper.getInstance(context);
        this.context = context;
    }

    /**
     * Per SQLiteOpenHelper, getWritableDatabase returns the cached connection once it is open, and
     * on the first open it may run the helper's create or upgrade logic. The synchronized keyword
     * locks only this manager instance, not other managers that share the same helper.
     */
    public synchronized SQLiteDatabase abrirEnModoEscritura() {
        return appDbOpenHelper.getWritableDatabase();
    }

    /**
     * Per SQLiteOpenHelper, getReadableDatabase normally returns the same read-write connection as
     * getWritableDatabase. It falls back to a read-only one only when the database cannot be
     * opened for writing. That is why delete and update calls issued after this open normally
     * still succeed.
     */
    private synchronized SQLiteDatabase abrirEnModoLectura() {
        return appDbOpenHelper.getReadableDatabase();
    }

    /**
     * Closes whatever handle the last method stored in the field. A later call to either open
     * method gets a connection back through the helper.
     */
    private synchronized void closeBaseDeDatos() {
        sqLiteDatabase.close();
    }

    /**
     * The model supplies both the target table and its column values. SQLiteDatabase.insert
     * reports a failed row by returning -1 instead of throwing, and that result is discarded here.
     */
    public void insertarModelo(BaseModelo modelo) {
        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.insert(modelo.getNombreTabla(), null, modelo.toContentValues());
    }

    /**
     * Returns the newest login entry, or null when the login table holds no row whose accion is
     * 'login'.
     */
    public DatosLogin getDatosLogin() {

        sqLiteDatabase = abrirEnModoLectura();
        // Sorting by contador in descending order with LIMIT 1 picks the row with the highest
        // counter, which this code treats as the current session.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM login WHERE accion=? ORDER BY contador DESC LIMIT 1", new String[] { "login" });

        DatosLogin datosLogin = null;

        if (cursor.moveToFirst()) {

            // Only usuario (read as int) and empresa are taken from the row. The other login
            // columns are not read here.
            datosLogin = new DatosLogin(
                    cursor.getInt(cursor.getColumnIndex("usuario")),
                    cursor.getString(cursor.getColumnIndex("empresa")) );
        }

        cursor.close();

        return datosLogin;
    }

    /**
     * 1: si existe y no está enviada el acta
     * 2: si está enviada el acta
     * 3: si no existe en la base de datos
     */
    public int tengoEsaOrden(String numOrden){

        // ESTADO2 is read as a string and compared with "6". A row with any other state, including
        // "3", leaves the result at 1.
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT NUM_OS, ESTADO2 FROM open_ordenes WHERE NUM_OS=? ";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{numOrden});

        int resultado = 1;

        // On a fresh cursor, moveToNext moves to the first row, so this branch is taken exactly
        // when at least one order matched. Only that first row's state is examined, even if NUM_OS
        // appears more than once.
        if(cursor.moveToNext() && cursor.getCount() > 0) {
            String estado = cursor.getString(cursor.getColumnIndex("ESTADO2"));
            if (estado.equals("6")){
                resultado = 2;
            }
        } else {
            resultado = 3;
        }

        cursor.close();

        return resultado;
    }

    /**
     * Returns one ItemAparato per appliance in principal_censo, sorted by code, carrying this
     * order's recorded quantity.
     */
    public ArrayList<ItemAparato> getAparatosCenso(String numOrden) {

        sqLiteDatabase = abrirEnModoLectura();
        String sql;

        // The LEFT JOIN keeps every appliance in principal_censo, even ones this order never
        // counted; those come back with a NULL cantidad. The subquery narrows
        // principal_censo_datos to the given order before the join, so quantities from other
        // orders cannot attach to the list.
        sql = "SELECT pc.*, pcd.cantidad "
                + "FROM principal_censo pc "
                + "LEFT JOIN (  "
                + "  SELECT * "
                + "  FROM principal_censo_datos pcd "
                + "  WHERE ca_orden  = ?  "
                + ") AS pcd  "
                + "ON pc.codigo = pcd.cod_equipo "
                + "ORDER BY pc.codigo ASC";

        ItemAparato itemAparato;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{numOrden});
        ArrayList<ItemAparato> listaCenso = new ArrayList<>();

        if (cursor.moveToFirst()) {

            do {
                itemAparato = new ItemAparato(
                        cursor.getInt(cursor.getColumnIndex("codigo")),
                        cursor.getString(cursor.getColumnIndex("equipo")),
                        cursor.getInt(cursor.getColumnIndex("watunidad")),
                        cursor.getInt(cursor.getColumnIndex("cantidad")));
                listaCenso.add(itemAparato);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return listaCenso;
    }

    @Deprecated
    public ArrayList<ItemAparato> getAparatosCensoDeprecado() {

        ArrayList<ItemAparato> lista = new ArrayList<>();

        lista.add(new ItemAparato(1, "ABANICO DE TECHO", 167, 0));
        lista.add(new ItemAparato(2, "ABANICO DE MESA", 57, 0));
        lista.add(new ItemAparato(3, "AIRE ACOND 3/4 HP", 710, 0));
        lista.add(new ItemAparato(4, "AIRE ACOND 1 HP", 1700, 0));
        lista.add(new ItemAparato(5, "AIRE ACOND 1.5 HP", 2251, 0));
        lista.add(new ItemAparato(6, "AIRE ACOND 2 HP", 2654, 0));
        lista.add(new ItemAparato(7, "ASADOR", 1500, 0));
        lista.add(new ItemAparato(8, "ASPIRADORA ", 435, 0));
        lista.add(new ItemAparato(9, "BATIDORA", 151, 0));
        lista.add(new ItemAparato(10, "BRILLADORA", 150, 0));
        lista.add(new ItemAparato(11, "BOTELLERO GDE 19 PIES", 493, 0));
        lista.add(new ItemAparato(12, "BOTELLERO MED 10 PIES", 464, 0));
        lista.add(new ItemAparato(13, "BOTELLERO PQÑ 7 PIES", 303, 0));
        lista.add(new ItemAparato(14, "CAFETERA", 625, 0));
        lista.add(new ItemAparato(15, "CALENTADOR", 1755, 0));
        lista.add(new ItemAparato(16, "COMPUTADOR", 100, 0));
        lista.add(new ItemAparato(17, "CONGELADOR GRANDE", 417, 0));
        lista.add(new ItemAparato(18, "CONGELADOR PQÑ", 250, 0));
        lista.add(new ItemAparato(19, "EQUIPO DE SONIDO", 60, 0));
        lista.add(new ItemAparato(20, "ESTUFA 1 HORNILLA", 1085, 0));
        lista.add(new ItemAparato(21, "ESTUFA 2 HORNILLA", 2170, 0));
        lista.add(new ItemAparato(22, "ESTUFA 3 HORNILLA", 3255, 0));
        lista.add(new ItemAparato(23, "ESTUFA 4 HORNILLA", 4340, 0));
        lista.add(new ItemAparato(24, "ENFRIADOR 2 CUERPOS (COOLER BANK)", 987, 0));
        lista.add(new ItemAparato(25, "ENFRIADOR 3 CUERPOS (COOLER BANK)", 2831, 0));
        lista.add(new ItemAparato(26, "FOCO (BONBILLO) 60W", 60, 0));
        lista.add(new ItemAparato(27, "FOCO (BONBILLO) 100W", 100, 0));
        lista.add(new ItemAparato(28, "FOTOCOPIADORA PEQUEÑA", 700, 0));
        lista.add(new ItemAparato(29, "FOTOCOPIADORA GRANDE", 1102, 0));
        lista.add(new ItemAparato(30, "GRABADORA", 22, 0));
        lista.add(new ItemAparato(31, "HORNO ELECTRICO", 2400, 0));
        lista.add(new ItemAparato(32, "HORNO MICROONDAS", 770, 0));
        lista.add(new ItemAparato(33, "LAMPARA FLUORES 20 W", 20, 0));
        lista.add(new ItemAparato(34, "LAMPARA FLUORES 40 W", 40, 0));
        lista.add(new ItemAparato(35, "LAMPARA FLUORES 96 W", 75, 0));
        lista.add(new ItemAparato(36, "LAVADORA DE ROPA PQÑ", 330, 0));
        lista.add(new ItemAparato(37, "LAVADORA DE ROPA GDE", 450, 0));
        lista.add(new ItemAparato(38, "LAVADOR PLATOS AUT.", 450, 0));
        lista.add(new ItemAparato(39, "LICUADORA", 100, 0));
        lista.add(new ItemAparato(40, "MAQUINA DE COSER", 110, 0));
        lista.add(new ItemAparato(41, "ELECTROBOMBA 1 HP", 746, 0));
        lista.add(new ItemAparato(42, "ELECTROBOMBA 1.5 HP", 1200, 0));
        lista.add(new ItemAparato(43, "ELECTROBOMBA 2 HP", 1500, 0));
        lista.add(new ItemAparato(44, "NEVERA MOSTRADOR DOBLE", 776, 0));
        lista.add(new ItemAparato(45, "NEVERA MOSTRADOR SENCILLA", 426, 0));
        lista.add(new ItemAparato(46, "NEVERA GRANDE", 227, 0));
        lista.add(new ItemAparato(47, "NEVERA MEDIANA", 189, 0));
        lista.add(new ItemAparato(48, "NEVERA PEQUEÑA", 140, 0));
        lista.add(new ItemAparato(49, "PLANCHA", 1100, 0));
        lista.add(new ItemAparato(50, "RADIO", 22, 0));
        lista.add(new ItemAparato(51, "REPRODUCTOR DE DVD", 25, 0));
        lista.add(new ItemAparato(52, "REGISTRADORA", 40, 0));
        lista.add(new ItemAparato(53, "SECADOR DE PELO", 516, 0));
        lista.add(new ItemAparato(54, "SECADOR DE ROPA", 1500, 0));
        lista.add(new ItemAparato(55, "SOLDADOR", 2000, 0));
        lista.add(new ItemAparato(56, "TALADRO", 150, 0));
        lista.add(new ItemAparato(57, "TOSTADORA DE PAN", 750, 0));
        lista.add(new ItemAparato(58, "TRITURADORA", 550, 0));
        lista.add(new ItemAparato(59, "TELEVISOR GRANDE", 100, 0));
        lista.add(new ItemAparato(60, "TELEVISOR PEQUEÑO", 55, 0));
        lista.add(new ItemAparato(61, "TELEVISOR LCD 19pg", 100, 0));
        lista.add(new ItemAparato(62, "TELEVISOR LCD 26pg", 124, 0));
        lista.add(new ItemAparato(63, "TELEVISOR LCD 32pg", 155, 0));
        lista.add(new ItemAparato(64, "TELEVISOR PLASMA 32pg", 190, 0));
        lista.add(new ItemAparato(65, "TELEVISOR PLASMA 42pg", 330, 0));
        lista.add(new ItemAparato(66, "VENTILADOR PATTON PQÑ", 160, 0));
        lista.add(new ItemAparato(67, "VENTILADOR PATTON GND", 240, 0));
        lista.add(new ItemAparato(68, "VITRINA CALENADORA", 100, 0));
        lista.add(new ItemAparato(69, "VITRINA ENFRIADORA ", 278, 0));
        lista.add(new ItemAparato(70, "VIDEO", 60, 0));
        lista.add(new ItemAparato(71, "WAFLERA", 1100, 0));
        //Equipos agregados.
        lista.add(new ItemAparato(72, "ESPRIMIDOR", 125, 0));
        lista.add(new ItemAparato(73, "IMPRESORA RESIDENCIAL", 180, 0));

        return lista;
    }

    /**
     * Counts the images still waiting for upload, meaning those in state no_enviada or ruta_nula.
     * It returns 0 when the query fails to open the database; that exception is logged to
     * Crashlytics.
     */
    public int getNumImgNoEnviadas() {
        sqLiteDatabase = abrirEnModoLectura();
        int cantImg = 0;
        Cursor cursor = null;

        try {
            // COUNT(*) always yields exactly one row, so the do/while loop runs once and cantImg
            // ends up as that count. Only this query sits inside the try block; a failure in
            // abrirEnModoLectura just above it is not caught here.
            cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) as total FROM imagenes WHERE estado = ? OR estado = ?", new String[]{"no_enviada", "ruta_nula"});
            if (cursor.moveToFirst()) {
                do {
                    cantImg = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            Crashlytics.logException(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return cantImg;
    }

    /**
     * Builds the upload queue of image records, attaching a fresh AppDbManager to each Imagen.
     */
    public ArrayList<Imagen> getImagenesParaEnviar() {

        sqLiteDatabase = abrirEnModoLectura();

        // This subquery and the one on the next line take order numbers from the legacy ordenes
        // table and from conpes_prinest, where estado is 3.
        String numOrdenEnviada = "SELECT orden FROM ordenes WHERE estado = 3";
        String numOrdenConpesEnviada = "SELECT num_orden FROM conpes_prinest WHERE estado = 3";

        String sql = "SELECT * FROM imagenes WHERE estado = ? OR estado = ?";

        // GROUP BY ruta returns a single row per file path even if the same photo was registered
        // twice. ORDER BY id then lists them by ascending id.
        sql += " AND num_orden = (" + numOrdenConpesEnviada + ") OR num_orden = (" + numOrdenEnviada + ") GROUP BY ruta ORDER BY id";

        Cursor cursor = sqLiteDatabase.rawQuery(sql,
                new String[] {"no_enviada", "ruta_nula"});

        ArrayList<Imagen> listaImagenes = new ArrayList<>();

        if (cursor.moveToFirst()) {
            Imagen imagen;
            do {
                imagen = new Imagen(new AppDbManager(context),
                        cursor.getString(cursor.getColumnIndex("nombre")),
                        cursor.getString(cursor.getColumnIndex("paso")),
                        cursor.getString(cursor.getColumnIndex("ruta")),
                        cursor.getString(cursor.getColumnIndex("ruta_comprimida")),
                        cursor.getString(cursor.getColumnIndex("estado")),
                        cursor.getString(cursor.getColumnIndex("fecha_guardada")),
                        cursor.getString(cursor.getColumnIndex("fecha_borrada")),
                        cursor.getString(cursor.getColumnIndex("num_orden"))
                );
                // The stored estado is replaced in memory by a check of the file system. An
                // existing file becomes no_enviada and a missing one becomes ruta_nula. The new
                // value is not written back to the table.
                String estado = new File(imagen.getRuta()).exists() ? "no_enviada" : "ruta_nula";
                imagen.setEstado(estado);
                listaImagenes.add(imagen);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaImagenes;
    }

    /**
     * A general query on the imagenes table. A null clausulaWhere, with null argumentos, returns
     * every row. Unlike getImagenesParaEnviar, this keeps the row id and does not group by path.
     */
    public ArrayList<Imagen> getImagenes(String clausulaWhere, String[] argumentos) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.query(
                "imagenes",
                null,
                clausulaWhere,
                argumentos,
                null,
                null,
                null);

        ArrayList<Imagen> listaImagenes = new ArrayList<>();

        if (cursor.moveToFirst()) {
            Imagen imagen;
            do {
                imagen = new Imagen(
                        new AppDbManager(context),
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("nombre")),
                        cursor.getString(cursor.getColumnIndex("paso")),
                        cursor.getString(cursor.getColumnIndex("ruta")),
                        cursor.getString(cursor.getColumnIndex("ruta_comprimida")),
                        cursor.getString(cursor.getColumnIndex("estado")),
                        cursor.getString(cursor.getColumnIndex("fecha_guardada")),
                        cursor.getString(cursor.getColumnIndex("fecha_borrada")),
                        cursor.getString(cursor.getColumnIndex("num_orden"))
                );
                // Rows marked borrada keep that state even if the file still exists. Any other row
                // keeps its stored state while the file is present and becomes ruta_nula once the
                // file is gone. For example, a stored "enviada" image whose file was removed is
                // returned as "ruta_nula", but only in memory.
                if (!imagen.getEstado().equals("borrada")) {
                    String estado = new File(imagen.getRuta()).exists() ? imagen.getEstado() : "ruta_nula";
                    imagen.setEstado(estado);
                }
                listaImagenes.add(imagen);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaImagenes;
    }

    /**
     * Borra todos los registros de la tabla "imagenes" cuyo estado este marcado como "borrada"
     */
    public void borrarRegistrosImgBorradas() {
        // Uses execSQL with a bound argument, so the literal "borrada" is never spliced into the
        // SQL text.
        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.execSQL("DELETE FROM imagenes WHERE estado = ?", new String[]{"borrada"});
    }

    /**
     * Metodo que consulta el estado del cuestionario inicial en la base de datos.
     * @param usuario Es la identificación del tecnico en curso.
     * @return Un entero que representa el estado del cuestionario inicial.
     * -1 indica que no hay respuestas.
     */
    public int getEstadoCuestionarioInicial(String usuario) {
        // The check is scoped to today. The date is formatted as yyyy-MM-dd in the default locale
        // and must match the stored fecha text exactly. usuario is trimmed before binding, so
        // leading or trailing spaces in the caller's value do not affect the match.
        sqLiteDatabase = abrirEnModoLectura();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String fecha =sdf.format(new Date());
        int estado;
        String sql = "SELECT estado FROM principal_respuestas_seguridad " +
                "WHERE usuario=? AND fecha=? LIMIT 1";
        Cursor c = sqLiteDatabase.rawQuery(sql, new String[]{usuario.trim(),fecha});
        // A column index does not depend on the cursor's position, so it can be computed before
        // moveToFirst.
        int index = c.getColumnIndex("estado");
        if(c.moveToFirst()){
            // Only the first matching row counts. The LIMIT 1 in the query already guarantees
            // there is at most one.
            estado = c.getInt(index);
            c.close();
            return estado;
        }else{
            c.close();
            return -1;
        }
    }

    /**
     * Metodo que graba un acta de inicio.
     * @param orden Ese el forma que contiene las caracteristicas del acta.
     * @param context Es el contexto de la aplicación.
     * @param posicion Es la posicion a la hora de la creación del acta.
     */
    public void crearActa(FormVerOrdenMovil orden, Context context, Location posicion){
        // All new acta data lands in a single row of the principal table, keyed by acta, NIC and
        // order number.
        sqLiteDatabase = abrirEnModoEscritura();

        // The date and the time are formatted separately from two different Date instances, so a
        // call made exactly at midnight could pair a date with a time from the next day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String fecha =sdf.format(new Date());

        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String hora = sdf2.format(new Date());

        // verLineaAcc reopens the database in read mode and returns null when the order type has
        // no tipo_os row. ContentValues then stores SQL NULL in ca_lineaac.
        String lineaAcc = verLineaAcc(orden.getTipoOs());
        // "NA" is stored in both coordinates when no Location is supplied.
        String latitud = "NA";
        String longitud = "NA";

        if (posicion != null) {
            latitud = "" + posicion.getLatitude();
            longitud= "" + posicion.getLongitude();
            // For strings longer than 10 characters, length minus (length minus 9) is always 9, so
            // the coordinate is cut to its first 9 characters. For example, "10.987654321" (12
            // chars) becomes "10.987654" and "-74.8123456789" becomes "-74.81234". A string of
            // exactly 10 characters is kept whole.
            if (latitud.length() > 10) {
                latitud = latitud.substring(0, latitud.length() - (latitud.length() - 9));
            }
            if (longitud.length() > 10) {
                longitud = longitud.substring(0, longitud.length() - (longitud.length() - 9));
            }
        }

        final ContentValues contentValues = new ContentValues();
        contentValues.put("ca_acta",orden.getActa());
        contentValues.put("ca_nic",orden.getNic());
        contentValues.put("ca_orden",orden.getNorden());
        contentValues.put("ca_cod_tec",orden.getCliente());
        contentValues.put("ca_lineaac",lineaAcc);
        // The logged-in user is resolved through ManagerLogin using the context passed to this
        // method, not the one stored in the field.
        contentValues.put("ca_usugraba",ManagerLogin.getUsuarioLogueado(context));
        // The codification, execution and legalization dates all start as today. The legalization
        // hour is the current time.
        contentValues.put("ca_f_codifica",fecha);
        contentValues.put("ca_f_ejecucion",fecha);
        contentValues.put("ca_f_legalizacion",fecha);
        contentValues.put("ca_hora_legaliza",hora);
        // Placeholders: an empty plate, observation and meter type, plus 0 for censo and lectura.
        // Later screens fill them in with updates.
        contentValues.put("ca_placa", "");
        contentValues.put("ca_tipoacc",orden.getTipoOs());
        contentValues.put("ca_observacion", "");
        contentValues.put("censo", 0);
        contentValues.put("lectura", 0);
        contentValues.put("med_num", orden.getMedidor());
        contentValues.put("med_tipo", "");
        contentValues.put("med_marca", orden.getCO_MARCA());
        contentValues.put("latitud", latitud);
        contentValues.put("longitud", longitud);

        // The insert result is not checked. A failed insert returns -1 without throwing, and the
        // acta row is then simply absent.
        sqLiteDatabase.insert("principal", null, contentValues);
    }

    /**
     * A null whereClause makes delete remove every row, so the whole safety questionnaire table is
     * emptied.
     */
    public void borrarPreguntasCuestionario(){
        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.delete("principal_preguntas_seguridad", null, null);
    }

    /**
     * Every stored answer is removed, for all users and dates, not only today's.
     */
    public void borrarRespuestasAnterioresCuestionario(){
        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.delete("principal_respuestas_seguridad", null, null);
    }

    /**
     * Returns the description of an open_codigos code. It returns "" both when the code is missing
     * and when its DESC_COD is NULL, so callers never receive null.
     */
    public String getDescripcionOpenCodigos(String valor){
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT DESC_COD FROM open_codigos WHERE COD=?";
        Cursor c = sqLiteDatabase.rawQuery(sql,new String[]{valor});
        if(c.moveToFirst()){
            int indexDesc = c.getColumnIndex("DESC_COD");
            String desc = c.getString(indexDesc);
            if(desc!=null){
                c.close();
                return desc;
            }
        }
        c.close();
        return "";
    }

    /**
     * Same lookup as getDescripcionOpenCodigos, against open_tipos. Missing rows and NULL
     * descriptions both give "".
     */
    public String getDescripcionOpenTipos(String valor){
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT DESC_TIPO FROM open_tipos WHERE TIPO=?";
        Cursor c = sqLiteDatabase.rawQuery(sql,new String[]{valor});
        if(c.moveToFirst()){
            int indexDesc = c.getColumnIndex("DESC_TIPO");
            String desc = c.getString(indexDesc);
            if(desc!=null) {
                c.close();
                return desc;
            }
        }
        c.close();
        return "";
    }

    /**
     * Reads the safety questions in ascending id order. Each question carries an integer opcion,
     * unlike principal_preguntas, where opcion is a string.
     */
    public ArrayList<PrincipalPreguntasSeguridad> getPreguntasSeguridad(){
        sqLiteDatabase = abrirEnModoLectura();
        ArrayList<PrincipalPreguntasSeguridad> listaPrincipalPreguntasSeguridad = new ArrayList<>();
        PrincipalPreguntasSeguridad principalPreguntasSeguridad;
        String sql = "SELECT * FROM principal_preguntas_seguridad ORDER BY id ASC";
        Cursor c = sqLiteDatabase.rawQuery(sql,null);
        if(c.moveToFirst()){
            do{
                principalPreguntasSeguridad = new PrincipalPreguntasSeguridad();
                principalPreguntasSeguridad.setId(c.getInt(c.getColumnIndex("id")));
                principalPreguntasSeguridad.setPregunta(c.getString(c.getColumnIndex("pregunta")));
                principalPreguntasSeguridad.setOpcion(c.getInt(c.getColumnIndex("opcion")));
                listaPrincipalPreguntasSeguridad.add(principalPreguntasSeguridad);
            }while (c.moveToNext());
        }
        c.close();
        return listaPrincipalPreguntasSeguridad;
    }

    /**
     * Returns an open cursor already moved to the first row, if one exists. The caller must check
     * for an empty result and close the cursor. Unlike getEstadoCuestionarioInicial, usuario is
     * bound without trimming.
     */
    public Cursor getRespuestasCuestionarioInicial(String usuario){
        sqLiteDatabase = abrirEnModoLectura();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String fecha =sdf.format(new Date());
        ArrayList<PrincipalRespuestasSeguridad> listaPreguntasGuardadas = new ArrayList<>();
        String sql = "SELECT * FROM principal_respuestas_seguridad " +
                "WHERE usuario=? AND fecha=? LIMIT 1";
        Cursor c = sqLiteDatabase.rawQuery(sql, new String[]{usuario,fecha});
        c.moveToFirst();
        return c;
    }

    /**
     * Updates every row matching the model's usuario and fecha. Both the table name and the values
     * to write come from the model.
     */
    public void actualizarRespuestasSeguridad(PrincipalRespuestasSeguridad seguridad){
        sqLiteDatabase = abrirEnModoEscritura();
        String condicion = "usuario=? AND fecha=?";
        String[] parametros = {seguridad.getUsuario(),seguridad.getFecha()};
        sqLiteDatabase.update(seguridad.getNombreTabla(),seguridad.toContentValuesToUpdate(),condicion,parametros);
    }

    /**
     * Metodo que retorna el numero de ordenes que hay en la base de datos.
     * @return Es un entero que representa el número de ordenes.
     */
    public int getNumeroDeOrdenes(String usuario){
        // COUNT(*) always returns one row, so moveToFirst cannot fail here. The count covers every
        // row in open_ordenes.
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT COUNT(*) FROM open_ordenes";
        Cursor c = sqLiteDatabase.rawQuery(sql, null);
        c.moveToFirst();
        int valor = c.getInt(0);
        c.close();
        return valor;
    }

    /**
     * Método que retorna una lista con las ordenes que están en estado 3,
     * pero este método desprecia las ordenes que tienen imagenes pendientes de envio.
     * @return ArrayList<OpenOrdenes>
     */
    public ArrayList<OpenOrdenes> getOrdenesListasParaEnviar() {
        // Only orders in state "3" are candidates. An order is skipped while any of its images is
        // still no_enviada or ruta_nula.
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT NUM_OS, NUM_LOTE, NIC FROM open_ordenes WHERE ESTADO2= ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[] {"3"});
        ArrayList<OpenOrdenes> listaOrdenes = new ArrayList<>();
        OpenOrdenes openOrdenes;

        if(cursor.moveToFirst()) {
            do {
                String numOs = cursor.getString(cursor.getColumnIndex("NUM_OS"));
                String numLote = cursor.getString(cursor.getColumnIndex("NUM_LOTE"));
                String nic = cursor.getString(cursor.getColumnIndex("NIC"));
                String consultaImagenesPendiente = "SELECT COUNT(*) FROM imagenes WHERE " +
                        "num_orden = ? AND (estado = ? OR estado = ?)";
                // A second query runs for each candidate order on the same connection, counting
                // that order's pending images.
                Cursor cursor2 = sqLiteDatabase.rawQuery(consultaImagenesPendiente,
                        new String[] {numOs, "no_enviada", "ruta_nula"});
                if (cursor2.moveToFirst())  {
                    int imagenesPendiente = cursor2.getInt(0);
                    if (imagenesPendiente > 0) {
                        cursor2.close();
                        // Inside a do/while, continue jumps straight to the moveToNext condition,
                        // so the skipped order is not added and the loop goes on to the next row.
                        // For example, order A with 2 pending images is dropped, while order B
                        // with 0 is added.
                        continue;
                    }
                }
                cursor2.close();
                openOrdenes = new OpenOrdenes();
                openOrdenes.setNUM_OS(numOs);
                openOrdenes.setNUM_LOTE(numLote );
                openOrdenes.setNIC(nic);
                listaOrdenes.add(openOrdenes);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaOrdenes;
    }

    /**
     * Returns conpes orders in state 3 whose images have all been uploaded, as ConpesPrincipal
     * data holders.
     */
    public ArrayList<ConpesPrincipal> getOrdenesConpesListasParaEnviar() {
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT * FROM conpes_prinest WHERE estado = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[] {"3"});
        ArrayList<ConpesPrincipal> listaOrdenes = new ArrayList<>();

        if(cursor.moveToFirst()) {
            // The conpes_principal rows are looked up by the num_orden of the row the first cursor
            // is on.
            String sqlPrincipal = "SELECT * FROM conpes_principal WHERE num_orden = ?";
            String numOrden = cursor.getString(cursor.getColumnIndex("num_orden"));
            Cursor cursor2 = sqLiteDatabase.rawQuery(sqlPrincipal, new String[] {numOrden});
            if (cursor2.moveToFirst()) {
                String numOs;
                do {
                    numOs = cursor2.getString(cursor2.getColumnIndex("num_orden"));
                    String consultaImagenesPendiente = "SELECT COUNT(*) FROM imagenes WHERE " +
                            "num_orden = ? AND (estado = ? OR estado = ?)";
                    Cursor cursor3 = sqLiteDatabase.rawQuery(consultaImagenesPendiente,
                            new String[] {numOs, "no_enviada", "ruta_nula"});
                    if (cursor3.moveToFirst())  {
                        int imagenesPendiente = cursor3.getInt(0);
                        if (imagenesPendiente > 0) {
                            cursor3.close();
                            // As in getOrdenesListasParaEnviar, continue moves the inner do/while
                            // on to cursor2.moveToNext, so a record with pending images is left
                            // out.
                            continue;
                        }
                    }
                    cursor3.close();
                    ConpesPrincipal conpesPrincipal = new ConpesPrincipal();
                    conpesPrincipal.setNumOrden(cursor2.getString(cursor2.getColumnIndex("num_orden"))    );
                    conpesPrincipal.setActa(cursor2.getString(cursor2.getColumnIndex("acta")));
                    conpesPrincipal.setCt(cursor2.getString(cursor2.getColumnIndex("ct")));
                    conpesPrincipal.setMt(cursor2.getString(cursor2.getColumnIndex("mt")));
                    conpesPrincipal.setUsuario(cursor2.getString(cursor2.getColumnIndex("usuario")));
                    conpesPrincipal.setFechaInicio(cursor2.getString(cursor2.getColumnIndex("fecha_inicio")));
                    conpesPrincipal.setFechaFin(cursor2.getString(cursor2.getColumnIndex("fecha_fin")));
                    conpesPrincipal.setDepartamento(cursor2.getString(cursor2.getColumnIndex("departamento")));
                    conpesPrincipal.setCiudad(cursor2.getString(cursor2.getColumnIndex("ciudad")));
                    conpesPrincipal.setBarrio(cursor2.getString(cursor2.getColumnIndex("barrio")));
                    conpesPrincipal.setDireccionReferencia(cursor2.getString(cursor2.getColumnIndex("direccion_referencia")));
                    conpesPrincipal.setLatitud(cursor2.getString(cursor2.getColumnIndex("latitud")));
                    conpesPrincipal.setLongitud(cursor2.getString(cursor2.getColumnIndex("longitud")));

                    listaOrdenes.add(conpesPrincipal);
                } while (cursor2.moveToNext());
            }
            cursor2.close();
        }
        cursor.close();
        return listaOrdenes;
    }

    /**
     * Metodo que lista las ordenes de la base de datos y cuyo estado sea menor a 7.
     * @param usuario Es la identificación del usuario.
     * @return Un ArrayList de OpenOrdenes en cada posición.
     */
    public ArrayList<OpenOrdenes> getOrdenesMovil(String usuario){
        // Lists the user's orders with a state below 7, one OpenOrdenes per joined row, each
        // carrying a readable address and its pending-image count.
        ArrayList<OpenOrdenes> listaOrdenes = new ArrayList<>();
        sqLiteDatabase = abrirEnModoLectura();

        // Orders are matched to their supply data on both NIC and NUM_LOTE. The result is sorted
        // by department, municipality, locality, street type, street, duplicator and door number.
        // The positional reads below depend on this exact column order: 0 NUM_LOTE to 6 ESTADO2,
        // then 7 DEPARTAMENTO, 8 MUNICIPIO, 9 LOCALIDAD, 10 TIP_VIA, 11 CALLE, 12 DUPLICADOR and
        // 13 NUM_PUERTA.
        String sql = "SELECT DISTINCT open_ordenes.NUM_LOTE,open_ordenes.F_GEN,open_ordenes.NUM_OS," +
                "open_ordenes.NIC,open_ordenes.TIP_OS," +
                "open_ordenes.USUARIO,open_ordenes.ESTADO2, " +
                "open_datosum.DEPARTAMENTO,open_datosum.MUNICIPIO,open_datosum.LOCALIDAD," +
                "open_datosum.TIP_VIA, open_datosum.CALLE ," +
                "open_datosum.DUPLICADOR, open_datosum.NUM_PUERTA " +
                "FROM open_ordenes,open_datosum WHERE  " +
                "open_ordenes.USUARIO=? AND ESTADO2<7 " +
                "AND open_ordenes.NIC=open_datosum.NIC " +
                "AND open_ordenes.NUM_LOTE = open_datosum.NUM_LOTE " +
                "ORDER BY open_datosum.DEPARTAMENTO,open_datosum.MUNICIPIO ASC," +
                "open_datosum.LOCALIDAD ASC," +
                "open_datosum.TIP_VIA ASC, open_datosum.CALLE ASC," +
                "open_datosum.DUPLICADOR ASC, open_datosum.NUM_PUERTA ASC";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[] { String.valueOf(usuario) });

        if(cursor.moveToFirst()) {
            OpenOrdenes openOrdenes;

            do {
                openOrdenes = new OpenOrdenes();
                openOrdenes.setNUM_LOTE(cursor.getString(0));
                openOrdenes.setF_GEN(cursor.getString(1));
                openOrdenes.setNUM_OS(cursor.getString(2));
                openOrdenes.setNIC(cursor.getString(3));
                openOrdenes.setTIP_OS(cursor.getString(4));
                openOrdenes.setUSUARIO(cursor.getString(5));
                openOrdenes.setESTADO2(cursor.getString(6));

                String sqlTipoDir = "SELECT DISTINCT TIPO,DESC_TIPO " +
                "FROM open_tipos " +
                "WHERE TIPO LIKE ?";
                // The street type code (column 10) is matched with LIKE '%code%', so any TIPO
                // containing it qualifies, and the first row returned is used.
                Cursor cursorTipoDir = sqLiteDatabase.rawQuery(sqlTipoDir,
                        new String[] {"%" + cursor.getString(10) + "%"});

                if(cursorTipoDir.moveToFirst()){

                    String tipoDir = cursorTipoDir.getString(1);
                    // The last two characters of DESC_TIPO are cut off. A description "ABCDEF"
                    // becomes "ABCD", and one shorter than two characters would throw
                    // StringIndexOutOfBoundsException.
                    tipoDir = tipoDir.substring(0,tipoDir.length()-2);
                    // The address takes the form "DEPARTAMENTO - MUNICIPIO - LOCALIDAD - tipo
                    // CALLE No. DUPLICADOR - NUM_PUERTA", for example "D - M - L - T 10 No. 5 -
                    // 20". When no street type is found, DIRECCION stays unset.
                    String direccion = cursor.getString(7)+" - "+cursor.getString(8)+" - "+cursor.getString(9)+" - "+tipoDir+" "
                            + cursor.getString(11)+ " No. " + cursor.getString(12)
                            + " - " + cursor.getString(13);
                    openOrdenes.setDIRECCION(direccion);

                }

                // The object is added before its counters are filled. That is fine because the
                // list holds a reference, so the setters below still reach the listed item.
                listaOrdenes.add(openOrdenes);
                openOrdenes.setCantidadImgPendientes(0);

                Cursor cursorImagenes = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM imagenes WHERE " +
                                "num_orden = ? AND (estado = ? OR estado = ?)",
                        new String[] {openOrdenes.getNUM_OS(), "no_enviada", "ruta_nula"});
                if (cursorImagenes.moveToFirst())  {
                    int imagenesPendiente = cursorImagenes.getInt(0);
                    openOrdenes.setCantidadImgPendientes(imagenesPendiente);
                }
                cursorImagenes.close();
                cursorTipoDir.close();

            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaOrdenes;
    }

    /**
     * Same join and address logic as getOrdenesMovil, limited to one order number and to the user
     * in the newest login row. It returns null when nothing matches, or the last matching row if
     * there are several.
     */
    public OpenOrdenes getDatosOrden(String numOrden){
        sqLiteDatabase = abrirEnModoLectura();

        String sql = "SELECT DISTINCT open_ordenes.NUM_LOTE,open_ordenes.F_GEN,open_ordenes.NUM_OS," +
                "open_ordenes.NIC,open_ordenes.TIP_OS," +
                "open_ordenes.USUARIO,open_ordenes.ESTADO2,  open_datosum.DEPARTAMENTO,open_datosum.MUNICIPIO," +
                "open_datosum.LOCALIDAD,open_datosum.TIP_VIA, open_datosum.CALLE ," +
                "open_datosum.DUPLICADOR, open_datosum.NUM_PUERTA  " +
                "FROM open_ordenes,open_datosum WHERE  " +
                "open_ordenes.USUARIO=? AND ESTADO2<7  " +
                "AND open_ordenes.NIC=open_datosum.NIC " +
                "AND open_ordenes.NUM_LOTE = open_datosum.NUM_LOTE " +
                "AND open_ordenes.NUM_OS = ?  " +
                "ORDER BY open_datosum.DEPARTAMENTO,open_datosum.MUNICIPIO ASC," +
                "open_datosum.LOCALIDAD ASC,open_datosum.TIP_VIA ASC, open_datosum.CALLE ASC," +
                "open_datosum.DUPLICADOR  ASC, open_datosum.NUM_PUERTA ASC";
        // Java reads the sqLiteDatabase field as the call target before it evaluates the
        // arguments. getUsuarioLogueado then reopens through realizarQuery, and the user it
        // returns is bound in the first placeholder.
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[] { getUsuarioLogueado(), numOrden });

        OpenOrdenes openOrdenes = null;

        if(cursor.moveToFirst()) {
            do {
                openOrdenes = new OpenOrdenes();
                openOrdenes.setNUM_LOTE(cursor.getString(0));
                openOrdenes.setF_GEN(cursor.getString(1));
                openOrdenes.setNUM_OS(cursor.getString(2));
                openOrdenes.setNIC(cursor.getString(3));
                openOrdenes.setTIP_OS(cursor.getString(4));
                openOrdenes.setUSUARIO(cursor.getString(5));
                openOrdenes.setESTADO2(cursor.getString(6));

                String sqlTipoDir = "SELECT DISTINCT TIPO,DESC_TIPO " +
                        "FROM open_tipos " +
                        "WHERE TIPO LIKE ?";
                Cursor cursorTipoDir = sqLiteDatabase.rawQuery(sqlTipoDir,
                        new String[] {"%" + cursor.getString(10) + "%"});

                if(cursorTipoDir.moveToFirst()){

                    String tipoDir = cursorTipoDir.getString(1);
                    tipoDir = tipoDir.substring(0,tipoDir.length()-2);
                    String direccion = cursor.getString(7)+" - "+cursor.getString(8)+" - "+cursor.getString(9)+" - "+tipoDir+" "
                            + cursor.getString(11)+ " No. " + cursor.getString(12)
                            + " - " + cursor.getString(13);
                    openOrdenes.setDIRECCION(direccion);

                }
                openOrdenes.setCantidadImgPendientes(0);
                Cursor cursorImagenes = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM imagenes WHERE " +
                        "num_orden = ? AND (estado = ? OR estado = ?)", new String[] {openOrdenes.getNUM_OS(),
                        "no_enviada", "ruta_nula"});
                if (cursorImagenes.moveToFirst())  {
                    int imagenesPendiente = cursorImagenes.getInt(0);
                    openOrdenes.setCantidadImgPendientes(imagenesPendiente);
                }
                cursorImagenes.close();
                cursorTipoDir.close();

            } while (cursor.moveToNext());
        }
        cursor.close();
        return openOrdenes;
    }

    /**
     * Keeps a local record of each JSON payload that was sent, together with the date the caller
     * supplies.
     */
    public void insertarPaqueteEnviado(String datos, String fecha) {
        sqLiteDatabase = abrirEnModoEscritura();
        ContentValues contentValues = new ContentValues();
        contentValues.put("fecha", fecha);
        contentValues.put("datos", datos);
        sqLiteDatabase.insert("paquetesjson_enviados", null, contentValues);
    }

    /**
     * Retorna una lista con referencias de las series en la base de datos.
     */
    public CharSequence[] getSeries() {

        sqLiteDatabase = abrirEnModoLectura();

        //Consulta la base de datos bajo esta tabla.
        String sql = "SELECT articulos.referencia, articulos.descripcion FROM series, articulos " +
                "WHERE series.codarticulo=articulos.codarticulo " +
                "GROUP BY articulos.referencia";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        // Both arrays are sized from getCount, so index i in refs, descripciones and series always
        // refers to the same article.
        String[] refs = new String[cursor.getCount()];
        String[] descripciones = new String[cursor.getCount()];

        if(cursor.moveToFirst()) {

            // A counted for loop with a manual moveToNext visits each of the getCount rows once.
            for (int i = 0; i < cursor.getCount(); i++) {

                refs[i] = cursor.getString(cursor.getColumnIndex("referencia"));
                descripciones[i] = cursor.getString(cursor.getColumnIndex("descripcion"));
                cursor.moveToNext();
            }
        }

        cursor.close();

        String[] series = new String[refs.length];

        for (int i = 0; i < refs.length; i++) {

            sql = "SELECT series.serie FROM series, articulos " +
                    "WHERE series.codarticulo=articulos.codarticulo " +
                    "AND articulos.referencia=?";
            // Reassigning cursor reuses the variable for each reference. The cursor from the
            // previous iteration was already closed at the end of that iteration.
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{refs[i]});
            if (cursor.moveToFirst()) {
                String cadenaSeries = "";

                for (int j = 0; j < cursor.getCount(); j++) {

                    cadenaSeries += cursor.getString(cursor.getColumnIndex("serie")) + ", ";
                    cursor.moveToNext();
                }

                // Removes the final ", " and ends the list with a period. For serials S1 and S2,
                // "S1, S2, " becomes "S1, S2.".
                cadenaSeries = cadenaSeries.substring(0, cadenaSeries.length() - 2) + ".";
                series[i] = cadenaSeries;
            }
            cursor.close();
        }

        CharSequence[] lineasSpinner = new CharSequence[refs.length];

        for (int i = 0; i < lineasSpinner.length; i++) {

            // Each line reads "REF - DESC - Series: S1, S2.".
            String linea = refs[i] + " - " + descripciones[i] + " - Series: " + series[i];
            lineasSpinner[i] = linea;
        }

        return lineasSpinner;
    }

    /**
     * Assembles everything the order detail screen shows. The data comes from one main query plus
     * separate lookups for debt, overdue receipts, tariff, order type, meter, brand, appliance and
     * any existing acta. Fields whose lookup finds nothing are left unset, apart from the explicit
     * "" and "N.A." defaults.
     */
    public FormVerOrdenMovil getVerOrdenMovil(String norden,String usuario){

        FormVerOrdenMovil ordenMovil = new FormVerOrdenMovil();
        sqLiteDatabase = abrirEnModoLectura();

        // The positional reads below depend on this column order. The ones in use are 1 NUM_OS, 2
        // TIP_OS, 7 NUM_LOTE, 10 REF_DIR, 12 COD_TAR, 13 MUNICIPIO, 16 TIP_VIA, 20 DIRECCION, 21
        // APE1_CLI, 22 APE2_CLI, 23 NOM_CLI, 24 NIC and 25 TFNO_CLI. LIMIT 1 keeps a single joined
        // row.
        String sql="SELECT open_ordenes.F_GEN,open_ordenes.NUM_OS,open_ordenes.TIP_OS," +
                "open_ordenes.F_ESTM_REST, open_ordenes.HORA_CITA," +
                "open_ordenes.COMENT_OS," +
                "open_ordenes.COD_EMP_ASIG,open_ordenes.NUM_LOTE," +
                "open_ordenes.NIS_RAD, open_ordenes.USUARIO, open_datosum.REF_DIR, open_ordenes.ESTADO2, " +
                "open_datosum.COD_TAR, open_datosum.MUNICIPIO, open_datosum.LOCALIDAD," +
                "open_datosum.DEPARTAMENTO, open_datosum.TIP_VIA, open_datosum.CALLE ," +
                "open_datosum.DUPLICADOR, open_datosum.NUM_PUERTA, open_datosum.DIRECCION, " +
                "open_datosum.APE1_CLI, open_datosum.APE2_CLI, open_datosum.NOM_CLI," +
                "open_datosum.NIC, open_datosum.TFNO_CLI, open_datosum.POT  " +
                "FROM open_ordenes,open_datosum WHERE open_ordenes.NUM_OS=? " +
                "AND open_ordenes.USUARIO=? AND open_ordenes.NIC=open_datosum.NIC " +
                "AND open_ordenes.NUM_LOTE=open_datosum.NUM_LOTE LIMIT 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{norden, String.valueOf(usuario)});

        // Debt is the sum of (IMP_TOT_REC - IMP_CTA) across the order's receipts. SUM yields NULL
        // when there are none. For example, receipts (100, 40) and (50, 50) give a debt of 60.
        String sqlEstado = "SELECT SUM(IMP_TOT_REC - IMP_CTA) as deuda FROM open_recibos WHERE NUM_OS=?";
        Cursor cursorDeuda = sqLiteDatabase.rawQuery(sqlEstado,new String[]{norden});

        // Counts only receipts with a positive balance. In the same example the count is 1, and it
        // is stored as the string "1".
        String sqlCountVentencidas = "SELECT COUNT(*) AS ven FROM open_recibos WHERE NUM_OS = ? AND (IMP_TOT_REC - IMP_CTA) > 0";
        Cursor cursorVencidas = sqLiteDatabase.rawQuery(sqlCountVentencidas, new String[]{norden});
        if(cursorVencidas.moveToFirst()) {
            String val = "" + cursorVencidas.getInt(cursorVencidas.getColumnIndex("ven"));
            ordenMovil.setCant_fact(val);
        }
        cursorVencidas.close();

        Cursor cursorTarifa = null;
        Cursor cursorTipo = null;
        Cursor cursorTipoDireccion = null;

        // These three lookups depend on values from the main row, so they run only when that row
        // exists. Otherwise their cursors stay null, which is why they are null-checked later.
        if(cursor.moveToFirst()) {
            //Consulta la tabla de tarifas.

            String cod_tarifa = cursor.getString(12);
            String sqlTar = "SELECT DESC_TAR FROM open_tarifas WHERE COD_TAR =?";
            cursorTarifa = sqLiteDatabase.rawQuery(sqlTar, new String[]{String.valueOf(cod_tarifa)});

            String sqlTipo = "SELECT DESC_TIPO FROM open_tipos WHERE TIPO=?";
            cursorTipo = sqLiteDatabase.rawQuery(sqlTipo,new String[]{String.valueOf(cursor.getString(2))});

            String sqlTipoDireccion = "SELECT DESC_TIPO FROM open_tipos WHERE TIPO=?";
            cursorTipoDireccion = sqLiteDatabase.rawQuery(sqlTipoDireccion,new String[]{String.valueOf(cursor.getString(16))});
        }

        String sqlApaconen = "SELECT NUM_APA,CO_MARCA,TIP_CSMO,NUM_RUE,LECT, F_LECT FROM open_apaconen WHERE NUM_OS =? LIMIT 1";
        Cursor cursorApaconen= sqLiteDatabase.rawQuery(sqlApaconen,new String[]{norden});

        String sqlApa = "SELECT TIP_APA,TIP_FASE FROM open_aparatos WHERE NUM_OS =? LIMIT 1";
        Cursor cursorAparatos= sqLiteDatabase.rawQuery(sqlApa,new String[]{norden});

        String sqlOrden = "SELECT COUNT(*) as total FROM principal  WHERE ca_orden=?";
        Cursor cursorPrincipal = sqLiteDatabase.rawQuery(sqlOrden,new String[]{norden});

        Cursor cursorMarca = null;
        Cursor cursorActa = null;

        if(cursorApaconen.moveToFirst()) {
            ordenMovil.setCO_MARCA(cursorApaconen.getString(cursorApaconen.getColumnIndex("CO_MARCA")));
            ordenMovil.setTIP_CSMO(cursorApaconen.getString(cursorApaconen.getColumnIndex("TIP_CSMO")));
            ordenMovil.setLECT(cursorApaconen.getString(cursorApaconen.getColumnIndex("LECT")));
            ordenMovil.setF_LECT(cursorApaconen.getString(cursorApaconen.getColumnIndex("F_LECT")));
            String sqlMarca = "SELECT DESC_COD FROM open_codigos WHERE COD =?";
            // Column 1 of the open_apaconen query is CO_MARCA, so the brand description is looked
            // up by the meter's brand code.
            cursorMarca = sqLiteDatabase.rawQuery(sqlMarca,new String[]{String.valueOf(cursorApaconen.getString(1))});
        }

        // The acta number is shown only when a principal row already exists for this order.
        // Otherwise the form shows "N.A.".
        if (cursorPrincipal.moveToFirst() && cursorPrincipal.getInt(0) > 0) {
            //consultamos acta
            String sqlActa = "SELECT ca_acta FROM principal WHERE ca_orden=?";
            cursorActa = sqLiteDatabase.rawQuery(sqlActa, new String[]{norden});
            if(cursorActa.moveToFirst()){
                ordenMovil.setActa(cursorActa.getString(cursorActa.getColumnIndex("ca_acta")));
            }
        } else {
            ordenMovil.setActa("N.A.");
        }

        if(cursor.moveToFirst()){
            //Recupera datos de la tabla de ordenes
            ordenMovil.setNorden(cursor.getString(1));
            ordenMovil.setTipoOs(cursor.getString(2));

            //Recupera datos de la tabla de datosum
            ordenMovil.setNic(cursor.getString(24));
            // The client name is assembled as "NOM_CLI APE1_CLI APE2_CLI".
            ordenMovil.setCliente(cursor.getString(23)+" "+cursor.getString(21)+" "+cursor.getString(22));
            ordenMovil.setMunicipio(cursor.getString(13));
            ordenMovil.setDireccion(cursor.getString(20));
            ordenMovil.setDir_ref(cursor.getString(cursor.getColumnIndex("REF_DIR")));
            //Comentario
            ordenMovil.setComentario(cursor.getString(cursor.getColumnIndex("COMENT_OS")));

            ordenMovil.setEstado(cursor.getInt(cursor.getColumnIndex("ESTADO2")));

            ordenMovil.setTelefono(cursor.getString(25));
            ordenMovil.setDir_ref(cursor.getString(10));

            ordenMovil.setNumLote(cursor.getString(7));

            //Nis
            ordenMovil.setNIS_RAD(cursor.getString(cursor.getColumnIndex("NIS_RAD")));
            //Fecha Estimada de Restauración
            ordenMovil.setF_ESTM_REST(cursor.getString(cursor.getColumnIndex("F_ESTM_REST")));
            //CO_EMP_ASIG
            ordenMovil.setCOD_EMP_ASIG(cursor.getString(cursor.getColumnIndex("COD_EMP_ASIG")));
            ordenMovil.setLOCALIDAD(cursor.getString(cursor.getColumnIndex("LOCALIDAD")));
            ordenMovil.setPOT(cursor.getString(cursor.getColumnIndex("POT")));
        }

        if(cursorDeuda.moveToFirst()){
            ordenMovil.setDeuda(cursorDeuda.getDouble(0));
        }

        if(cursorApaconen.moveToFirst()){
            // moveToFirst can be called again on the same cursor. The meter number falls back to
            // "" when the order has no open_apaconen row.
            ordenMovil.setMedidor(cursorApaconen.getString(cursorApaconen.getColumnIndex("NUM_APA")));
        } else {
            ordenMovil.setMedidor("");
        }

        if(cursorTipo != null && cursorTipo.moveToFirst()){
            ordenMovil.setDescripcion(cursorTipo.getString(cursorTipo.getColumnIndex("DESC_TIPO")));
        }

        if(cursorMarca != null && cursorMarca.moveToFirst()){
            ordenMovil.setMarca(cursorMarca.getString(0));
        }

        if(cursorTarifa != null && cursorTarifa.moveToFirst()){
            ordenMovil.setTarifa(cursorTarifa.getString(0));
        }

        // Appliance type and phase both fall back to "" when the order has no open_aparatos row.
        if(cursorAparatos.moveToFirst()){
            ordenMovil.setTIP_APA(cursorAparatos.getString(cursorAparatos.getColumnIndex("TIP_APA")));
            ordenMovil.setTIP_FASE(cursorAparatos.getString(cursorAparatos.getColumnIndex("TIP_FASE")));
        } else {
            ordenMovil.setTIP_FASE("");
            ordenMovil.setTIP_APA("");
        }

        // Every cursor is closed here. The ones that may never have been created are null-checked
        // first.
        cursor.close();
        cursorDeuda.close();
        if (cursorTarifa != null) {
            cursorTarifa.close();
        }
        if (cursorTipo != null) {
            cursorTipo.close();
        }
        if (cursorTipoDireccion != null) {
            cursorTipoDireccion.close();
        }
        cursorApaconen.close();
        cursorAparatos.close();
        cursorPrincipal.close();
        if (cursorMarca != null) {
            cursorMarca.close();
        }
        if (cursorActa != null) {
            cursorActa.close();
        }

        return ordenMovil;
    }

    /**
     * Counts the user's orders whose ESTADO2 is '2' or '4'.
     */
    public int consultarOrdenesProceso(String usuario){

        sqLiteDatabase = abrirEnModoLectura();
        int respuesta=0;

        String sql = "SELECT COUNT(*) as total FROM open_ordenes " +
                " WHERE  open_ordenes.usuario=? " +
                "AND (ESTADO2='2' OR ESTADO2='4')";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(usuario)});

        if(cursor.moveToFirst()){
            respuesta = cursor.getInt(cursor.getColumnIndex("total"));
        }
        cursor.close();
        return respuesta;

    }

    /**
     * The update matches on NUM_OS alone, so every row carrying that order number takes the new
     * state.
     */
    public void cambiaEstadoOrden(String norden,int estado){
        String fecha_importado = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        sqLiteDatabase = abrirEnModoEscritura();
        ContentValues modifica = new ContentValues();
        modifica.put("ESTADO2",estado);
        sqLiteDatabase.update("open_ordenes",modifica,"NUM_OS = ?",new String[] {norden});
    }

    /**
     * Changes the state column of the conpes_prinest rows whose num_orden matches.
     */
    public void changeStateConpesOrder(String norden,int estado){
        sqLiteDatabase = abrirEnModoEscritura();
        ContentValues modifica = new ContentValues();
        modifica.put("estado",estado);
        sqLiteDatabase.update("conpes_prinest",modifica,"num_orden = ?",new String[] {norden});
    }

    /** Cambia el estado de todas las ordenes.
     * @param estado Nuevo estado de las ordenes.
     */
    public void cambiarEstadoATodasLasOrdenes(int estado) {
        // Null where arguments make this update reach every row in open_ordenes.
        sqLiteDatabase = abrirEnModoEscritura();
        ContentValues modifica = new ContentValues();
        modifica.put("ESTADO2", estado);
        sqLiteDatabase.update("open_ordenes", modifica, null, null);
    }

    /**
     * Returns the stored ESTADO2 text, or "" when the order is not found.
     */
    public String getEstadoOrden(String numOrden){
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS=?", new String[]{numOrden});
        String estado = "";
        if(cursor.moveToFirst()){
            estado = cursor.getString(cursor.getColumnIndex("ESTADO2"));
        }
        cursor.close();
        return estado;
    }

    /**
     * Metodo que elimina todas las ordenes en estado 5 o 6 y sus datos asociados.
     */
    public void eliminarOrdenesEstado5y6() {
        // The orders are selected through the read handle first. The field is then switched to the
        // writable handle for the deletes, while the already-created cursor keeps iterating.
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT NUM_OS, NIC, NUM_LOTE FROM open_ordenes WHERE ESTADO2='5' OR ESTADO2='6'";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        String numOs, nic, numLote;

        sqLiteDatabase = abrirEnModoEscritura();

        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            do {
                numOs = cursor.getString(cursor.getColumnIndex("NUM_OS"));
                nic = cursor.getString(cursor.getColumnIndex("NIC"));
                numLote = cursor.getString(cursor.getColumnIndex("NUM_LOTE"));

                ArrayList<String> listaSentencias = new ArrayList<>();
                // Supply data is removed per order by both NIC and NUM_LOTE, before the per-table
                // deletes below.
                sqLiteDatabase.delete("open_datosum", "NIC = ? AND NUM_LOTE = ?",
                        new String[]{String.valueOf(nic), String.valueOf(numLote)});
                // Each entry is "table:column". Splitting on ':' yields a table and a where
                // prefix, and "=?" is appended to the prefix. For example, "openr_pasos:IND_AV='1'
                // AND NUM_OS" becomes the where "IND_AV='1' AND NUM_OS=?", bound to the order
                // number.
                listaSentencias.add("series:orden");
                listaSentencias.add("openr_pasos:IND_AV='1' AND NUM_OS");
                listaSentencias.add("open_ordenes:NUM_OS");
                listaSentencias.add("dato_manoobra:do_orden");
                listaSentencias.add("dato_material:dm_orden");
                listaSentencias.add("dato_material_ret:orden");
                listaSentencias.add("openr_anomalia:NUM_OS");
                listaSentencias.add("openr_conapanu:NUM_OS");
                listaSentencias.add("openr_lectuapa:NUM_OS");
                listaSentencias.add("openr_nuevoapa:NUM_OS");
                listaSentencias.add("openr_nuevoflujopasos:NUM_OS");
                listaSentencias.add("openr_observa:NUM_OS");
                listaSentencias.add("openr_precirel:NUM_OS");
                listaSentencias.add("openr_resulord:NUM_OS");
                listaSentencias.add("openr_sconstr:NUM_OS");
                listaSentencias.add("openr_tipopago:NUM_OS");
                listaSentencias.add("openr_visita:NUM_OS");
                listaSentencias.add("principal:ca_orden");
                listaSentencias.add("principal_2:ca_orden");
                listaSentencias.add("principal_censo_datos:ca_orden");
                listaSentencias.add("principal_control:ca_orden");
                listaSentencias.add("principal_encuesta:ca_orden");
                listaSentencias.add("principal_normal:ca_orden");
                listaSentencias.add("principal_nuevo_medidor:ca_orden");
                listaSentencias.add("principal_pruebas_alta:ca_orden");
                listaSentencias.add("principal_pruebas_baja:ca_orden");
                listaSentencias.add("principal_sellos:ca_orden");
                listaSentencias.add("clave_orden:num_orden");
                listaSentencias.add("persona_atiende:num_orden");
                // The order's number is bound as the single argument of each delete.
                for (String s : listaSentencias) {
                    String[] partes = s.split(":");
                    sqLiteDatabase.delete(partes[0], partes[1] + "=?", new String[]{String.valueOf(numOs)});
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Metodo que elimina todas las filas de las tablas de datos de las ordenes.
     */
    public void limpiarTodaLaBaseDeDatos() {
        // Empties 24 order-data tables in one pass. open_ordenes, open_datosum, imagenes and the
        // catalog tables are not in the list and keep their rows.
        sqLiteDatabase = abrirEnModoEscritura();

        final ArrayList<String> listaTablas = new ArrayList<>();
        listaTablas.add("dato_manoobra");
        listaTablas.add("dato_material");
        listaTablas.add("dato_material_ret");
        listaTablas.add("openr_anomalia");
        listaTablas.add("openr_conapanu");
        listaTablas.add("openr_lectuapa");
        listaTablas.add("openr_nuevoapa");
        listaTablas.add("openr_nuevoflujopasos");
        listaTablas.add("openr_observa");
        listaTablas.add("openr_precirel");
        listaTablas.add("openr_resulord");
        listaTablas.add("openr_sconstr");
        listaTablas.add("openr_tipopago");
        listaTablas.add("openr_visita");
        listaTablas.add("principal");
        listaTablas.add("principal_2");
        listaTablas.add("principal_censo_datos");
        listaTablas.add("principal_control");
        listaTablas.add("principal_encuesta");
        listaTablas.add("principal_normal");
        listaTablas.add("principal_nuevo_medidor");
        listaTablas.add("principal_pruebas_alta");
        listaTablas.add("principal_pruebas_baja");
        listaTablas.add("principal_sellos");

        for (String tabla : listaTablas) {

            // The table name is concatenated into the statement because SQLite cannot bind
            // identifiers. The names come only from the fixed list above.
            String sentencia = "DELETE FROM ";
            sentencia += tabla;


            sqLiteDatabase.execSQL(sentencia);
        }
    }

    /**
     * Removes one order's data from the legacy and OPEN tables. Some of these statements also
     * clear rows that are not tied to this order.
     */
    public void eliminarTablasSegunOrden(String norden) {

        sqLiteDatabase = abrirEnModoEscritura();

        String sentencia = "";

        final ArrayList<String> listaTablas = new ArrayList<>();

        sqLiteDatabase.delete("ordenes", "orden=?", new String[]{norden});
        sqLiteDatabase.delete("series", "orden=?", new String[]{norden});
        // "articuloscliente:1=1" becomes "DELETE FROM articuloscliente WHERE 1=1", which empties
        // that table for all orders. The openr_pasos entry likewise removes every row with
        // IND_AV=1, whatever the order.
        listaTablas.add("articuloscliente:1=1");
        listaTablas.add("openr_pasos:IND_AV=1");

        String[] partes;
        for (String s : listaTablas) {
            partes = s.split(":");
            sentencia = "DELETE FROM ";
            sentencia += partes[0] + " WHERE " + partes[1];

            sqLiteDatabase.execSQL(sentencia);
        }

        String nic = "0";
        // The NIC has to be read before open_ordenes loses this order in the loop below. Without
        // it the open_datosum delete would have no key.
        String sql = "SELECT NIC FROM open_ordenes WHERE NUM_OS=?";
        String[] args = new String[1];
        args[0] = norden;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, args);
        ArrayList<String> listaTablas2 = new ArrayList<>();

        if (cursor.moveToFirst()) {
            nic = cursor.getString(cursor.getColumnIndex("NIC"));
            // This delete matches on NIC alone, so it removes supply data from every lot with that
            // NIC.
            sqLiteDatabase.delete("open_datosum", "NIC=?", new String[]{String.valueOf(nic)});
        }
        cursor.close();

        String partes2[];

        listaTablas2.add("open_ordenes:NUM_OS");
        listaTablas2.add("dato_manoobra:do_orden");
        listaTablas2.add("dato_material:dm_orden");
        listaTablas2.add("dato_material_ret:orden");
        listaTablas2.add("openr_anomalia:NUM_OS");
        listaTablas2.add("openr_conapanu:NUM_OS");
        listaTablas2.add("openr_lectuapa:NUM_OS");
        listaTablas2.add("openr_nuevoapa:NUM_OS");
        listaTablas2.add("openr_nuevoflujopasos:NUM_OS");
        listaTablas2.add("openr_observa:NUM_OS");
        listaTablas2.add("openr_precirel:NUM_OS");
        listaTablas2.add("openr_resulord:NUM_OS");
        listaTablas2.add("openr_sconstr:NUM_OS");
        listaTablas2.add("openr_tipopago:NUM_OS");
        listaTablas2.add("openr_visita:NUM_OS");
        listaTablas2.add("principal:ca_orden");
        listaTablas2.add("principal_2:ca_orden");
        listaTablas2.add("principal_censo_datos:ca_orden");
        listaTablas2.add("principal_control:ca_orden");
        listaTablas2.add("principal_encuesta:ca_orden");
        listaTablas2.add("principal_normal:ca_orden");
        listaTablas2.add("principal_nuevo_medidor:ca_orden");
        listaTablas2.add("principal_pruebas_alta:ca_orden");
        listaTablas2.add("principal_pruebas_baja:ca_orden");
        listaTablas2.add("principal_sellos:ca_orden");

        for (String s : listaTablas2) {
            partes2 = s.split(":");
            // As in eliminarOrdenesEstado5y6, each "table:column" entry becomes a delete with
            // "column=?" bound to norden.
            sqLiteDatabase.delete(partes2[0], partes2[1] + "=?", new String[]{norden});
        }
    }

    /**
     * Queues a device position for later upload in the posiciones table.
     */
    public void insertarPosiciones(String latitud, String longitud, String fecha, String hora,
                                   String usuario, String imei, String baseDeDatos) {
        String latitudFinal = latitud;
        String longitudFinal = longitud;
        // This uses the same 9-character cut as crearActa: only strings longer than 10 characters
        // are shortened. For example, "11.0041234567" becomes "11.004123".
        if (latitud.length() > 10) {
            latitudFinal = latitud.substring(0, latitud.length() - (latitud.length() - 9));
        }
        if (longitud.length() > 10) {
            longitudFinal = longitud.substring(0, longitud.length() - (longitud.length() - 9));
        }

        sqLiteDatabase = abrirEnModoEscritura();
        ContentValues contentValues = new ContentValues();

        contentValues.put("latitud", latitudFinal);
        contentValues.put("longitud", longitudFinal);
        contentValues.put("fecha", fecha);
        contentValues.put("hora", hora);
        contentValues.put("usuario", usuario);
        contentValues.put("imei", imei);
        contentValues.put("bd", baseDeDatos);

        sqLiteDatabase.insert("posiciones", null, contentValues);
    }

    /**
     * Queues one exception record for later upload.
     */
    public void insertarExcepcion(String usuario, String empresa, String fecha, String hora, String clase,
                                  String funcion, String parentesis, String mensaje) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("usuario", usuario);
        contentValues.put("empresa", empresa);
        contentValues.put("fecha", fecha);
        contentValues.put("hora", hora);
        contentValues.put("clase", clase);
        // The parameters map onto differently named columns: funcion goes to mensaje, parentesis
        // to observacion and mensaje to datos_adicionales. getCadenaExcepciones reads them back in
        // that column order.
        contentValues.put("mensaje", funcion);
        contentValues.put("observacion", parentesis);
        contentValues.put("datos_adicionales", mensaje);

        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.insert("excepciones", null, contentValues);
    }

    /**
     * Serializes every queued exception. Fields are separated by ',' and rows by '#', and the
     * trailing '#' is removed. Two rows give "u,e,f,h,c,m,o,d#u2,e2,f2,h2,c2,m2,o2,d2". An empty
     * table gives "", and a NULL column is written as the text "null".
     */
    public String getCadenaExcepciones() {
        String cadena = "";

        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT * FROM excepciones";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                cadena += cursor.getString(cursor.getColumnIndex("usuario")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("empresa")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("fecha")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("hora")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("clase")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("mensaje")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("observacion")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("datos_adicionales")) + "#";
            } while (cursor.moveToNext());
            // This runs only inside the non-empty branch, so there is always a trailing '#' to
            // strip.
            cadena = cadena.substring(0, cadena.length() - 1);
        }

        cursor.close();

        return cadena;
    }

    /**
     * Empties the exception queue. It is meant to run once the string from getCadenaExcepciones
     * has been delivered, since nothing else marks rows as sent.
     */
    public void borrarExcepciones() {
        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.delete("excepciones", null, null);
    }

    /**
     * Serializes the queued positions as seven comma-separated fields per row, with rows joined by
     * '#' and the final '#' removed. An empty table gives "".
     */
    public String getCadenaPosiciones() {

        String cadena = "";

        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT * FROM posiciones";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                cadena += cursor.getString(cursor.getColumnIndex("latitud")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("longitud")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("fecha")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("hora")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("usuario")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("imei")) + ",";
                cadena += cursor.getString(cursor.getColumnIndex("bd")) + "#";
            } while (cursor.moveToNext());
            cadena = cadena.substring(0, cadena.length() - 1);
        }

        cursor.close();

        return cadena;

    }

    /**
     * Empties the position queue, the counterpart of getCadenaPosiciones.
     */
    public void borrarPosiciones() {
        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.delete("posiciones", null, null);
    }

    /**
     * Fills only the basic order fields from the first matching open_ordenes row. An unknown order
     * returns an empty form, not null.
     */
    public FormVerOrdenMovil datosOrden(String numOrden){

        FormVerOrdenMovil formVerOrdenMovil = new FormVerOrdenMovil();
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT NUM_OS,NIC,ESTADO2,TIP_OS,COD_EMP_ASIG,NUM_LOTE,F_GEN FROM open_ordenes WHERE NUM_OS=?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{numOrden});

        if(cursor.moveToFirst()){

            formVerOrdenMovil.setNorden(cursor.getString(cursor.getColumnIndex("NUM_OS")));
            formVerOrdenMovil.setNic(cursor.getString(cursor.getColumnIndex("NIC")));
            formVerOrdenMovil.setEstado(cursor.getInt(cursor.getColumnIndex("ESTADO2")));

            formVerOrdenMovil.setTipoOs(cursor.getString(cursor.getColumnIndex("TIP_OS")));
            formVerOrdenMovil.setCOD_EMP_ASIG(cursor.getString(cursor.getColumnIndex("COD_EMP_ASIG")));
            formVerOrdenMovil.setNumLote(cursor.getString(cursor.getColumnIndex("NUM_LOTE")));
            formVerOrdenMovil.setF_GEN(cursor.getString(cursor.getColumnIndex("F_GEN")));

        }
        cursor.close();
        return formVerOrdenMovil;
    }

    /**
     * Writes two rows. principal_2 gets the order and a start time in HH:mm:ss taken from the
     * device clock, and principal_encuesta gets the eleven answers plus the observation. The
     * insert results are kept in locals but not checked.
     */
    public void llenaEncuestaOrden(String ca_orden, int op1,int op2, int op3, int op4, int op5,
                                   int op6, int op7, int op8, int op9, int op10, int op11,String observacion) {

        sqLiteDatabase = abrirEnModoEscritura();

        SimpleDateFormat formato = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String fecha = formato.format(new Date());

        ContentValues contentValues = new ContentValues();
        contentValues.put("ca_orden", ca_orden);
        contentValues.put("hora_inicio", fecha);
        Long inserto = sqLiteDatabase.insert("principal_2",null,contentValues);

        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("ca_orden", ca_orden);
        contentValues2.put("pre1", op1);
        contentValues2.put("pre2", op2);
        contentValues2.put("pre3", op3);
        contentValues2.put("pre4", op4);
        contentValues2.put("pre5", op5);
        contentValues2.put("pre6", op6);
        contentValues2.put("pre7", op7);
        contentValues2.put("pre8", op8);
        contentValues2.put("pre9", op9);
        contentValues2.put("pre10", op10);
        contentValues2.put("pre11", op11);
        contentValues2.put("observacion", observacion);
        Long inserto2 = sqLiteDatabase.insert("principal_encuesta",null,contentValues2);

    }

    /**
     * Stores the same eleven answers and observation in principal_encuesta as llenaEncuestaOrden,
     * but creates no principal_2 row and records no start time.
     */
    public void preOperationalConpes(String ca_orden, int op1, int op2, int op3, int op4, int op5,
                                   int op6, int op7, int op8, int op9, int op10, int op11, String observacion) {

        sqLiteDatabase = abrirEnModoEscritura();

        ContentValues contentValues = new ContentValues();
        contentValues.put("ca_orden", ca_orden);
        contentValues.put("pre1", op1);
        contentValues.put("pre2", op2);
        contentValues.put("pre3", op3);
        contentValues.put("pre4", op4);
        contentValues.put("pre5", op5);
        contentValues.put("pre6", op6);
        contentValues.put("pre7", op7);
        contentValues.put("pre8", op8);
        contentValues.put("pre9", op9);
        contentValues.put("pre10", op10);
        contentValues.put("pre11", op11);
        contentValues.put("observacion", observacion);

        sqLiteDatabase.insert("principal_encuesta",null,contentValues);

    }

    /**
     * Reads principal_preguntas in id order. Here opcion is read as a string, such as the
     * pipe-separated values seeded by llenarTablaCuestionarioCrearActa.
     */
    public ArrayList<PrincipalPreguntas> listarPreguntasSeguridad(){

        ArrayList<PrincipalPreguntas> listaPreguntas=new ArrayList<PrincipalPreguntas>();
        PrincipalPreguntas preguntas;
        Cursor cursor;


        sqLiteDatabase = abrirEnModoLectura();
        String sql="SELECT * FROM principal_preguntas ORDER BY id ASC";
        cursor=sqLiteDatabase.rawQuery(sql,null);

        if(cursor.moveToFirst()){
            do{
                preguntas=new PrincipalPreguntas();
                preguntas.setId(cursor.getInt(cursor.getColumnIndex("id")));
                preguntas.setPregunta(cursor.getString(cursor.getColumnIndex("pregunta")));
                preguntas.setOpcion(cursor.getString(cursor.getColumnIndex("opcion")));
                listaPreguntas.add(preguntas);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return listaPreguntas;
    }

    /**
     * Returns an open cursor that the caller must close. The filter borrado!='1' also drops rows
     * whose borrado is NULL, because comparing NULL yields NULL, which counts as false.
     */
    public Cursor verClienteMovil(String cliente){
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT codcliente, codsupervisor FROM clientes WHERE nif=? AND borrado!='1'";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{cliente});
        return cursor;
    }

    /**
     * Seeds the censo catalog only when the table is empty, so calling this on every start does
     * not duplicate codes.
     */
    public void llenarTablaCenso() {
        sqLiteDatabase = abrirEnModoLectura();
        try {
            Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM censo", null);
            // Any existing row ends the method early. If the query throws an SQLiteException, it
            // is logged and the insert is still attempted.
            if(c.moveToFirst() && c.getCount() > 0) return;
            c.close();
        } catch (SQLiteException e) {
            Crashlytics.logException(e);
        }
        sqLiteDatabase = abrirEnModoEscritura();
        // A single multi-row INSERT writes all 73 appliances, with the same codes, names and watts
        // as getAparatosCensoDeprecado.
        String sql = "INSERT INTO `censo` (`codigo`, `equipo`, `watunidad`) VALUES " +
                "(1, 'ABANICO DE TECHO', 167), " +
                "(2, 'ABANICO DE MESA', 57), " +
                "(3, 'AIRE ACOND 3/4 HP', 710), " +
                "(4, 'AIRE ACOND 1 HP', 1700), " +
                "(5, 'AIRE ACOND 1.5 HP', 2251), " +
                "(6, 'AIRE ACOND 2 HP', 2654), " +
                "(7, 'ASADOR', 1500), " +
                "(8, 'ASPIRADORA ', 435), " +
                "(9, 'BATIDORA', 151), " +
                "(10, 'BRILLADORA', 150), " +
                "(11, 'BOTELLERO GDE 19 PIES', 493), " +
                "(12, 'BOTELLERO MED 10 PIES', 464), " +
                "(13, 'BOTELLERO PQÑ 7 PIES', 303), " +
                "(14, 'CAFETERA', 625), " +
                "(15, 'CALENTADOR', 1755), " +
                "(16, 'COMPUTADOR', 100), " +
                "(17, 'CONGELADOR GRANDE', 417), " +
                "(18, 'CONGELADOR PQÑ', 250), " +
                "(19, 'EQUIPO DE SONIDO', 60), " +
                "(20, 'ESTUFA 1 HORNILLA', 1085), " +
                "(21, 'ESTUFA 2 HORNILLA', 2170), " +
                "(22, 'ESTUFA 3 HORNILLA', 3255), " +
                "(23, 'ESTUFA 4 HORNILLA', 4340), " +
                "(24, 'ENFRIADOR 2 CUERPOS (COOLER BANK)', 987), " +
                "(25, 'ENFRIADOR 3 CUERPOS (COOLER BANK)', 2831), " +
                "(26, 'FOCO (BONBILLO) 60W', 60), " +
                "(27, 'FOCO (BONBILLO) 100W', 100), " +
                "(28, 'FOTOCOPIADORA PEQUEÑA', 700), " +
                "(29, 'FOTOCOPIADORA GRANDE', 1102), " +
                "(30, 'GRABADORA', 22), " +
                "(31, 'HORNO ELECTRICO', 2400), " +
                "(32, 'HORNO MICROONDAS', 770), " +
                "(33, 'LAMPARA FLUORES 20 W', 20), " +
                "(34, 'LAMPARA FLUORES 40 W', 40), " +
                "(35, 'LAMPARA FLUORES 96 W', 75), " +
                "(36, 'LAVADORA DE ROPA PQÑ', 330), " +
                "(37, 'LAVADORA DE ROPA GDE', 450), " +
                "(38, 'LAVADOR PLATOS AUT.', 450), " +
                "(39, 'LICUADORA', 100), " +
                "(40, 'MAQUINA DE COSER', 110), " +
                "(41, 'ELECTROBOMBA 1 HP', 746), " +
                "(42, 'ELECTROBOMBA 1.5 HP', 1200), " +
                "(43, 'ELECTROBOMBA 2 HP', 1500), " +
                "(44, 'NEVERA MOSTRADOR DOBLE', 776), " +
                "(45, 'NEVERA MOSTRADOR SENCILLA', 426), " +
                "(46, 'NEVERA GRANDE', 227), " +
                "(47, 'NEVERA MEDIANA', 189), " +
                "(48, 'NEVERA PEQUEÑA', 140), " +
                "(49, 'PLANCHA', 1100), " +
                "(50, 'RADIO', 22), " +
                "(51, 'REPRODUCTOR DE DVD', 25), " +
                "(52, 'REGISTRADORA', 40), " +
                "(53, 'SECADOR DE PELO', 516), " +
                "(54, 'SECADOR DE ROPA', 1500), " +
                "(55, 'SOLDADOR', 2000), " +
                "(56, 'TALADRO', 150), " +
                "(57, 'TOSTADORA DE PAN', 750), " +
                "(58, 'TRITURADORA', 550), " +
                "(59, 'TELEVISOR GRANDE', 100), " +
                "(60, 'TELEVISOR PEQUEÑO', 55), " +
                "(61, 'TELEVISOR LCD 19pg', 100), " +
                "(62, 'TELEVISOR LCD 26pg', 124), " +
                "(63, 'TELEVISOR LCD 32pg', 155), " +
                "(64, 'TELEVISOR PLASMA 32pg', 190), " +
                "(65, 'TELEVISOR PLASMA 42pg', 330), " +
                "(66, 'VENTILADOR PATTON PQÑ', 160), " +
                "(67, 'VENTILADOR PATTON GND', 240), " +
                "(68, 'VITRINA CALENADORA', 100), " +
                "(69, 'VITRINA ENFRIADORA ', 278), " +
                "(70, 'VIDEO', 60), " +
                "(71, 'WAFLERA', 1100), " +
                "(72, 'ESPRIMIDOR', 125), " +
                "(73, 'IMPRESORA RESIDENCIAL', 180);";
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Seeds the eleven crear-acta questions only when principal_preguntas has no rows. Unlike
     * llenarTablaCenso, nothing catches a failed query here.
     */
    public void llenarTablaCuestionarioCrearActa(){
        sqLiteDatabase = abrirEnModoLectura();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM principal_preguntas", null);
        if(c.moveToFirst() && c.getCount() > 0) return;
        c.close();

        sqLiteDatabase = abrirEnModoEscritura();
        // Each question's opcion is a three-part string separated by '|', and
        // listarPreguntasSeguridad returns it unchanged.
        String sql = "INSERT INTO `principal_preguntas` (`id`, `pregunta`, `opcion`) VALUES " +
                "(1, '¿Es posible el acceso al lugar de trabajo?', '0|0|1')," +
                "(2, 'En trabajos a la interperie, ¿Las condiciones climáticas permiten la ejecución con seguridad?', '0|0|0')," +
                "(3, '¿Existe trabajo en altura? ¿Existe riesgo de trabajo en altura?', '0|0|1')," +
                "(4, '¿Se encuentra la instalación en correcto estado antes de iniciar los trabajos?', '0|0|1')," +
                "(5, '¿Es necesaria la supervisión (Auxiliar de brigada) de un recurso preventivo?', '0|0|1')," +
                "(6, '¿Es necesaria la delimitación y/o señalización de la zona de trabajo? ¿El tráfico de vehículos puede incidir en la seguridad a la hora de realizar los trabajos?', '0|0|0')," +
                "(7, '¿Se ha realizado el corte de tensión previo a la realización de los trabajos?', '0|0|0')," +
                "(8, '¿Se ha verificado ausencia de tensión?', '0|0|0')," +
                "(9, '¿Se han tomado medidas para evitar una retroalimentación accidental de la tensión?', '0|0|0')," +
                "(10, 'En trabajos en tensión, ¿se han protegido las partes activas de la instalación? (Entramados, armarios de chapa, ...)', '0|0|0')," +
                "(11, 'En trabajos en tensión, ¿se dispone y porta los equipos de protección individual?', '0|0|0');";
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Creates the openr_resulord row for an order from the detail form, stamping HORA_CITA with
     * the current time.
     */
    public void llenarResolurod(FormVerOrdenMovil ordenMovil) {

        sqLiteDatabase = abrirEnModoEscritura();

        SimpleDateFormat formato = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String fecha = formato.format(new Date());
        // The company code keeps COD_EMP_ASIG from index 2 onward, prefixed with "11". For
        // example, "07123" becomes "11123". A code shorter than two characters would make
        // substring throw.
        String cod_emp = "11"+ordenMovil.getCOD_EMP_ASIG().substring(2);

        ContentValues contentValues = new ContentValues();

        contentValues.put("NUM_LOTE", ordenMovil.getNumLote());
        contentValues.put("NUM_OS", ordenMovil.getNorden());
        contentValues.put("NIS_RAD", ordenMovil.getNIS_RAD());
        contentValues.put("NIC", ordenMovil.getNic());
        contentValues.put("F_ESTM_REST", ordenMovil.getF_ESTM_REST() );
        contentValues.put("HORA_CITA", fecha);
        contentValues.put("COD_EMP_ASIG", cod_emp);

        Long inserto = sqLiteDatabase.insert("openr_resulord",null,contentValues);
    }

    /**
     * Maps an order type code to its to_programa line and returns null when tipo_os has no
     * matching row.
     */
    public String verLineaAcc(String codigo){

        sqLiteDatabase = abrirEnModoLectura();

        String sql ="SELECT to_programa FROM tipo_os WHERE to_codigo=?";
        String linea = null;
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{codigo});
        if(cursor.moveToFirst()){
            int index = cursor.getColumnIndex("to_programa");
            linea=cursor.getString(index);
            cursor.close();
            return linea;
        }

        cursor.close();
        return linea;
    }

    /**
     * The action line comes from tipo_os, keyed by the trimmed tipoOrden, and is set even when no
     * acta exists. The remaining fields come from the order's first principal row. The result is
     * never null.
     */
    public Principal verActaOrden(String ordenActa, String tipoOrden) {

        Principal principal = new Principal();
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor;
        Cursor cursor2;

        String sql1 = "SELECT * FROM principal WHERE ca_orden=? LIMIT 1";
        cursor = sqLiteDatabase.rawQuery(sql1, new String[]{String.valueOf(ordenActa)});

        String sql3 = "SELECT to_programa FROM tipo_os WHERE to_codigo=?";
        cursor2 = sqLiteDatabase.rawQuery(sql3, new String[]{tipoOrden.trim()});

        if(cursor2.moveToFirst()){
            principal.setCa_lineaac(cursor2.getString(cursor2.getColumnIndex("to_programa")));
        }

        if (cursor.moveToFirst()) {

            principal.setId(cursor.getInt(cursor.getColumnIndex("id")));
            principal.setCa_acta(cursor.getString(cursor.getColumnIndex("ca_acta")));
            principal.setCa_nic(cursor.getString(cursor.getColumnIndex("ca_nic")));
            principal.setCa_orden(cursor.getString(cursor.getColumnIndex("ca_orden")));
            principal.setCa_cod_tec(cursor.getInt(cursor.getColumnIndex("ca_cod_tec")));
            principal.setCa_codsup(cursor.getInt(cursor.getColumnIndex("ca_codsup")));
            principal.setCa_usugraba(cursor.getString(cursor.getColumnIndex("ca_usugraba")));
            principal.setCa_usumodifica(cursor.getString(cursor.getColumnIndex("ca_usumodifica")));
            principal.setCa_f_codifica(cursor.getString(cursor.getColumnIndex("ca_f_codifica")));
            principal.setCa_f_ejecucion(cursor.getString(cursor.getColumnIndex("ca_f_ejecucion")));
            principal.setCa_f_legalizacion(cursor.getString(cursor.getColumnIndex("ca_f_legalizacion")));
            principal.setCa_codingeniero(cursor.getString(cursor.getColumnIndex("ca_codingeniero")));
            principal.setCa_hora_legaliza(cursor.getString(cursor.getColumnIndex("ca_hora_legaliza")));
            principal.setCa_f_modif(cursor.getString(cursor.getColumnIndex("ca_f_modif")));
            principal.setCa_f_resolucion(cursor.getString(cursor.getColumnIndex("ca_f_resolucion")));
            principal.setCa_tipoacc(cursor.getString(cursor.getColumnIndex("ca_tipoacc")));
            principal.setCa_campa(cursor.getString(cursor.getColumnIndex("ca_campa")));
            principal.setCa_placa(cursor.getString(cursor.getColumnIndex("ca_placa")));
            principal.setCa_cambiouso(cursor.getString(cursor.getColumnIndex("ca_cambiouso")));
            principal.setCa_envioacta(cursor.getInt(cursor.getColumnIndex("ca_envioacta")));
            principal.setCa_codirregularidad(cursor.getInt(cursor.getColumnIndex("ca_codirregularidad")));
            principal.setCa_observacion(cursor.getString(cursor.getColumnIndex("ca_observacion")));
            principal.setLectura(cursor.getInt(cursor.getColumnIndex("lectura")));
            principal.setCenso(cursor.getString(cursor.getColumnIndex("censo")));
            principal.setMed_num(cursor.getString(cursor.getColumnIndex("med_num")));
            principal.setMed_tipo(cursor.getString(cursor.getColumnIndex("med_tipo")));
            principal.setMed_marca(cursor.getString(cursor.getColumnIndex("med_marca")));
        }

        cursor.close();
        cursor2.close();
        return principal;
    }

    /**
     * Copies the first principal_2 row of the order into a Principal2. An order without that row
     * yields an empty object.
     */
    public Principal2 verPrincipal2(String ca_orden) {

        Principal2 principal2 = new Principal2();

        sqLiteDatabase = abrirEnModoLectura();
        String sql1 = "SELECT * FROM principal_2 WHERE ca_orden=? LIMIT 1";

        Cursor cursor;

        cursor = sqLiteDatabase.rawQuery(sql1, new String[]{String.valueOf(ca_orden)});

        if (cursor.moveToFirst()) {

            principal2.setId(cursor.getInt(cursor.getColumnIndex("id")));
            principal2.setCa_orden(cursor.getString(cursor.getColumnIndex("ca_orden")));
            principal2.setCliente(cursor.getString(cursor.getColumnIndex("cliente")));
            principal2.setTarifa(cursor.getString(cursor.getColumnIndex("tarifa")));
            principal2.setCiudad(cursor.getString(cursor.getColumnIndex("ciudad")));
            principal2.setDireccion(cursor.getString(cursor.getColumnIndex("direccion")));
            principal2.setBarrio(cursor.getString(cursor.getColumnIndex("barrio")));
            principal2.setHora_inicio(cursor.getString(cursor.getColumnIndex("hora_inicio")));
            principal2.setHora_fina(cursor.getString(cursor.getColumnIndex("hora_final")));
            principal2.setObser_irreg(cursor.getString(cursor.getColumnIndex("obser_irreg")));
            principal2.setSolicita_acesoria(cursor.getInt(cursor.getColumnIndex("solicita_asesoria")));
            principal2.setAlarma(cursor.getInt(cursor.getColumnIndex("alarma")));
            principal2.setMed_digitos(cursor.getInt(cursor.getColumnIndex("med_digitos")));
            principal2.setMed_kh(cursor.getString(cursor.getColumnIndex("med_kh")));
            principal2.setMed_kd(cursor.getString(cursor.getColumnIndex("med_kd")));
            principal2.setMed_corriente(cursor.getString(cursor.getColumnIndex("med_corriente")));
            principal2.setMed_fases(cursor.getString(cursor.getColumnIndex("med_fases")));
            principal2.setSello_tapa(cursor.getString(cursor.getColumnIndex("sello_tapa")));
            principal2.setSello_bornera(cursor.getString(cursor.getColumnIndex("sello_bornera")));
            principal2.setSello_caja(cursor.getString(cursor.getColumnIndex("sello_caja")));
            principal2.setSello_custodia(cursor.getString(cursor.getColumnIndex("sello_custodia")));
            principal2.setObser_sellos(cursor.getString(cursor.getColumnIndex("obser_sellos")));
            principal2.setCarga_kva(cursor.getInt(cursor.getColumnIndex("carga_kva")));
            principal2.setEs_predio(cursor.getInt(cursor.getColumnIndex("es_predio")));
            principal2.setEs_servicio(cursor.getInt(cursor.getColumnIndex("es_servicio")));
            principal2.setUsuario(cursor.getString(cursor.getColumnIndex("usuario")));
            principal2.setCc_usuario(cursor.getString(cursor.getColumnIndex("cc_usuario")));
            principal2.setTecnico(cursor.getString(cursor.getColumnIndex("tecnico")));
            principal2.setCc_tenico(cursor.getString(cursor.getColumnIndex("cc_tecnico")));
            principal2.setTestigo(cursor.getString(cursor.getColumnIndex("testigo")));
            principal2.setCc_testigo(cursor.getString(cursor.getColumnIndex("cc_testigo")));
            principal2.setCt(cursor.getString(cursor.getColumnIndex("ct")));
            principal2.setMt(cursor.getString(cursor.getColumnIndex("mt")));
            principal2.setSello_4(cursor.getString(cursor.getColumnIndex("sello_4")));
            principal2.setSello_5(cursor.getString(cursor.getColumnIndex("sello_5")));
        }

        cursor.close();

        return principal2;

    }

    /**
     * Joins the numbers of all orders not in state '6' with commas, for example "100,101". It
     * gives "" when there are none or when the query cannot open the database.
     */
    public String getNumOrdenesEnCadena() {
        sqLiteDatabase = abrirEnModoLectura();
        String numOrdenes = "";
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT NUM_OS FROM open_ordenes WHERE ESTADO2<>'6'", null);
            if (cursor.moveToFirst()) {
                do {
                    numOrdenes += cursor.getString(cursor.getColumnIndex("NUM_OS")) + ",";
                } while (cursor.moveToNext());
                // This runs only when at least one number was added, so a trailing comma is always
                // there to strip.
                numOrdenes = numOrdenes.substring(0, numOrdenes.length() - 1);
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            Crashlytics.logException(e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return numOrdenes;
    }

    /**
     * Like getNumOrdenesEnCadena, but each entry pairs the number with its state, for example
     * "100:3,101:2". It returns "" on an empty result or a failed open.
     */
    public String getNumOrdenesConEstadoEnCadena() {
        sqLiteDatabase = abrirEnModoLectura();
        String numOrdenes = "";
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT NUM_OS, ESTADO2 FROM open_ordenes WHERE ESTADO2<>'6'", null);
            if (cursor.moveToFirst()) {
                do {
                    numOrdenes += cursor.getString(cursor.getColumnIndex("NUM_OS")) + ":";
                    numOrdenes += cursor.getString(cursor.getColumnIndex("ESTADO2")) + ",";
                } while (cursor.moveToNext());
                numOrdenes = numOrdenes.substring(0, numOrdenes.length() - 1);
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            Log.e("getNumOrdenesCadena", "No se pudo abrir la base de datos");
            Crashlytics.logException(e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return numOrdenes;
    }

    /**
     * Both keys are trimmed before binding, so padded values match stored ones without spaces.
     */
    public int contarNumPasos(String numOrden, String numLote){

        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT COUNT(*) as numpasos FROM openr_pasos WHERE NUM_OS=? AND NUM_LOTE=?";
        String[] args = new String[2];
        args[0] = numOrden.trim();
        args[1] = numLote.trim();

        Cursor cursor = sqLiteDatabase.rawQuery(sql,args);

        int num = 0;

        if(cursor.moveToFirst()){
            num = cursor.getInt(cursor.getColumnIndex("numpasos"));
        }

        cursor.close();
        return num;
    }

    /**
     * Resolves the flow type of an order in two lookups. The first gets the COD_AV recorded at
     * step 2 in openr_pasos, and the second finds open_osflujo's TIP_FLUJO for the pair (tipo,
     * COD_AV). "0" is returned when either lookup finds nothing.
     */
    public String tipoFlujoMovil(String norden,String tipo){

        sqLiteDatabase = abrirEnModoLectura();

        String sql = "SELECT COD_AV FROM openr_pasos WHERE NUM_OS=? AND NO_PASO='2'";
        String tipoFlujo = "0";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(norden)});

        if(cursor.moveToFirst()){
            String sql2 = "SELECT TIP_FLUJO FROM open_osflujo WHERE TIP_OS=? AND CO_ACCEJE=?";
            Cursor cursor2 = sqLiteDatabase.rawQuery(sql2, new String[]{String.valueOf(tipo),
                    String.valueOf(cursor.getString(cursor.getColumnIndex("COD_AV")))});
            if(cursor2.moveToFirst()){
                tipoFlujo = cursor2.getString(cursor2.getColumnIndex("TIP_FLUJO"));
            }
            cursor2.close();
        }
        cursor.close();
        return tipoFlujo;
    }

    /**
     * Empties five catalog tables. SQLite table names are case-insensitive, so "open_pasosFlujo"
     * is the same table that contarNumPasosFlujo reads as open_pasosflujo.
     */
    public void borrarTablasReenviadas(){

        sqLiteDatabase = abrirEnModoLectura();
        sqLiteDatabase.delete("open_mater_i", null, null);
        sqLiteDatabase.delete("open_mater_r", null, null);
        sqLiteDatabase.delete("open_desc_mi", null, null);
        sqLiteDatabase.delete("open_desc_mr", null, null);
        sqLiteDatabase.delete("open_pasosFlujo", null, null);

    }

    /**
     * Counts the steps defined for the flow type passed as tipo.
     */
    public int contarNumPasosFlujo(String norden,String tipo){

        sqLiteDatabase = abrirEnModoLectura();

        String sql = "SELECT COUNT(*) as numpasos FROM open_pasosflujo WHERE TIP_FLUJO=? ";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(tipo)});

        int num = 0;

        if(cursor.moveToFirst()){
            num = cursor.getInt(0);
        }
        cursor.close();
        return num;
    }

    /**
     * Lists the action codes configured for an order type, in ascending code order, with their
     * settlement flag.
     */
    public ArrayList<OpenOsaccionFlujo> listarAvPaso2(String tipoDatoos,String norden){

        ArrayList<OpenOsaccionFlujo> listaAv2 = new ArrayList<>();

        sqLiteDatabase = abrirEnModoLectura();

        String sql = "SELECT CO_ACCEJE,IND_LIQUIDABLE FROM open_osaccionflujo WHERE TIP_OS=? ORDER BY CO_ACCEJE ASC";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(tipoDatoos)});

        OpenOsaccionFlujo av2;


        if(cursor.moveToFirst()){
            do{

                av2 = new OpenOsaccionFlujo();
                av2.setCO_ACCEJE(cursor.getString(cursor.getColumnIndex("CO_ACCEJE")));
                av2.setIND_LIQUIDABLE(cursor.getString(cursor.getColumnIndex("IND_LIQUIDABLE")));

                listaAv2.add(av2);

            }while(cursor.moveToNext());
        }

        cursor.close();

        return listaAv2;

    }

    /**
     * Counts the open_osaccionflujo rows for an order type, which is the size of the list
     * listarAvPaso2 returns.
     */
    public int contarAvPaso2(String tipo,String norden){

        sqLiteDatabase = abrirEnModoLectura();

        String sql = "SELECT count(*) as numpasos FROM open_osaccionflujo WHERE TIP_OS=?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(tipo)});

        int num = 0;

        if(cursor.moveToFirst()){
            num = cursor.getInt(0);
        }
        cursor.close();
        return num;

    }

    /**
     * Looks up the step whose TIP_FLUJO equals the paso argument and whose NUM_PASO equals noPaso.
     * An empty OpenPasosFlujo is returned when there is no such step.
     */
    public OpenPasosFlujo verPasoOrdenNuevoFlujo(String id,String paso,int noPaso){

        OpenPasosFlujo openPasos = new OpenPasosFlujo();
        sqLiteDatabase = abrirEnModoLectura();

        //Busqueda en open_pasosflujo
        String sql = "SELECT * FROM open_pasosflujo WHERE TIP_FLUJO=? AND NUM_PASO=?";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(paso), "" + noPaso});

        if(cursor.moveToFirst()){
            openPasos.setNUM_LOTE(cursor.getString(cursor.getColumnIndex("NUM_LOTE")));
            openPasos.setTIP_FLUJO(cursor.getString(cursor.getColumnIndex("TIP_FLUJO")));
            openPasos.setNUM_PASO(cursor.getInt(cursor.getColumnIndex("NUM_PASO")));
            openPasos.setOPCOND(cursor.getInt(cursor.getColumnIndex("OPCOND")));
            openPasos.setDESCRIPCION(cursor.getString(cursor.getColumnIndex("DESCRIPCION")));
            openPasos.setCONDICION(cursor.getInt(cursor.getColumnIndex("CONDICION")));
            openPasos.setELSEACCION(cursor.getInt(cursor.getColumnIndex("ELSEACCION")));
            openPasos.setCO_ACCEJE(cursor.getString(cursor.getColumnIndex("CO_ACCEJE")));
        }

        cursor.close();
        return openPasos;
    }

    /**
     * The first argument is matched against NUM_OS. Returns that order's step NO_PASO, or an empty
     * OpenRPasos when none exists.
     */
    public OpenRPasos verPasoOrden(String paso, int NO_PASO){

        OpenRPasos openPasos = new OpenRPasos();
        sqLiteDatabase = abrirEnModoLectura();

        //Busqueda en openr_pasos
        String sql = "SELECT * FROM openr_pasos  WHERE  NUM_OS=? AND NO_PASO=?";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(paso), "" + NO_PASO});

        if(cursor.moveToFirst()){

            openPasos.setNUM_LOTE(cursor.getString(cursor.getColumnIndex("NUM_LOTE")));
            openPasos.setNUM_OS(cursor.getString(cursor.getColumnIndex("NUM_OS")));
            openPasos.setNO_PASO(cursor.getInt(cursor.getColumnIndex("NO_PASO")));
            openPasos.setOPCOND(cursor.getString(cursor.getColumnIndex("OPCOND")));
            openPasos.setPASO(cursor.getString(cursor.getColumnIndex("PASO")));
            openPasos.setCONDICION(cursor.getString(cursor.getColumnIndex("CONDICION")));
            openPasos.setCUMPLIDO(cursor.getString(cursor.getColumnIndex("CUMPLIDO")));
            openPasos.setIND_AV(cursor.getString(cursor.getColumnIndex("IND_AV")));
            openPasos.setCOD_AV(cursor.getString(cursor.getColumnIndex("COD_AV")));

        }

        cursor.close();
        return openPasos;

    }

    public ArrayList<FormIrregularidades> listarIrregularidades(){

        ArrayList<FormIrregularidades>irregularidades=new ArrayList<FormIrregularidades>();
        FormIrregularidades formVerOrdenIrregularidades;
        Cursor c;

        sqLiteDatabase = abrirEnModoLectura();

        String sql="SELECT * FROM irregularidades ORDER BY id ASC";
        c =sqLiteDatabase.rawQuery(sql,null);
        if(c.moveToFirst()){
            do{

                formVerOrdenIrregularidades=new FormIrregularidades();
                // The positional reads assume id is the table's first column and the description
                // its second, because SELECT * follows the declared column order.
                formVerOrdenIrregularidades.setId(c.getInt(0));
                formVerOrdenIrregularidades.setIrregularidad(c.getString(1));
                irregularidades.add(formVerOrdenIrregularidades);

            }while (c.moveToNext());
        }

        c.close();
        return irregularidades;
    }

    /**
     * When selection and selectionArg are both null, every row is deleted. Otherwise selectionArg
     * fills the single '?' in selection. Returns the number of rows removed.
     */
    public int realizarDelete(String table, String selection, String selectionArg) {
        sqLiteDatabase = abrirEnModoEscritura();
        if (selection == null && selectionArg == null) {
            return sqLiteDatabase.delete(table, null, null);
        } else {
            return sqLiteDatabase.delete(table, selection, new String[]{selectionArg});
        }
    }

    /**
     * A thin wrapper around SQLiteDatabase.update. It returns the number of rows changed, which is
     * 0 when nothing matched.
     */
    public int realizarUpdate(String table, ContentValues contentValues, String selection, String[] selectionArg) {
        int resultado;
        sqLiteDatabase = abrirEnModoEscritura();
        resultado = sqLiteDatabase.update(table, contentValues, selection, selectionArg);
        return resultado;
    }

    /**
     * Returns an open cursor that the caller must close. Note that the other methods of this class
     * use it too, so each call also replaces the shared handle.
     */
    public Cursor realizarQuery(String sql, String[] args) {
        Cursor cursor;
        sqLiteDatabase = abrirEnModoLectura();
        cursor = sqLiteDatabase.rawQuery(sql, args);
        return cursor;
    }

    /**
     * Counts the orders in state '3', giving 0 if the query cannot open the database.
     */
    public int getCantidadOrdenesEstado3(){
        int cantidad = 0;
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = null;
        String sql = "SELECT COUNT(*) as total FROM open_ordenes WHERE ESTADO2='3'";
        try{
            cursor=sqLiteDatabase.rawQuery(sql,null);
            if(cursor.moveToFirst()){
                cantidad = cursor.getInt(cursor.getColumnIndex("total"));
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            Crashlytics.logException(e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return cantidad;
    }

    /**
     * Returns the new rowid, or -1 when SQLiteDatabase.insert cannot store the row.
     */
    public long ejecutarInsert(String table, ContentValues contentValues) {
        long resultado;
        sqLiteDatabase = abrirEnModoEscritura();
        resultado = sqLiteDatabase.insert(table, null, contentValues);
        return resultado;
    }

    /**
     * A null or empty statement is ignored without opening the database. Null args selects the
     * execSQL overload without bindings.
     */
    public void ejecutarSQL(String sql, String[] args) throws SQLiteConstraintException {
        if (sql != null && !sql.isEmpty()) {
            sqLiteDatabase = abrirEnModoEscritura();
            if (args == null) {
                sqLiteDatabase.execSQL(sql);
            } else {
                sqLiteDatabase.execSQL(sql, args);
            }
        }
    }

    /**
     * Deletes every row of the table and returns how many were removed.
     */
    public long ejecutarDelete(String table){
        long resultado;
        sqLiteDatabase = abrirEnModoEscritura();
        resultado = sqLiteDatabase.delete(table, null, null);
        return resultado;
    }

    /**
     * Reads the same newest login row as getDatosLogin, but returns only usuario as text. It gives
     * "" when there is none or when the query cannot open the database.
     */
    private String getUsuarioLogueado(){
        String user = "";
        Cursor cursor = null;
        try{
            String sql = "SELECT usuario FROM login WHERE accion=?  ORDER BY contador DESC LIMIT 1";
            cursor = realizarQuery(sql, new String[]{"login"});
            if(cursor.moveToFirst()){
                user = cursor.getString(cursor.getColumnIndex("usuario"));
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            Crashlytics.logException(e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return user;
    }

    /**
     * Returns the empresa of the newest login row, or "" when there is none. Here a failed open is
     * not caught.
     */
    public String getEmpresaDeUsuario() {
        String empresa = "";
        Cursor cursor = null;
        String sql = "SELECT empresa FROM login WHERE accion=? ORDER BY contador DESC LIMIT 1";
        cursor = realizarQuery(sql, new String[]{"login"});
        if(cursor.moveToFirst()){
            empresa = cursor.getString(cursor.getColumnIndex("empresa"));
        }
        cursor.close();

        return empresa;
    }

    /**
     * Same as ejecutarInsert, but the rowid (-1 on failure) comes back boxed as a Long.
     */
    public Long realizarInsert(String table, ContentValues contentValues){
        Long resultado;
        sqLiteDatabase = abrirEnModoEscritura();
        resultado = sqLiteDatabase.insert(table,null,contentValues);
        return resultado;
    }

    /**
     * Deletes the rows matching the selection and its arguments and returns the count. Null
     * selection empties the table.
     */
    public int ejecutarDelete(String table, String selection, String[] selectionArgs) {
        int resultado;
        sqLiteDatabase = abrirEnModoLectura();
        resultado = sqLiteDatabase.delete(table, selection, selectionArgs);
        return resultado;
    }

    /**
     * Looks up a client's name by nif and returns "" when no client matches.
     */
    public String getNombreTecnico(String codigoCliente){
        String nombre = "";
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor;
        String sql = "SELECT nombre FROM clientes WHERE nif=?";
        cursor = sqLiteDatabase.rawQuery(sql, new String[]{codigoCliente});
        if(cursor.moveToFirst()){
            nombre = cursor.getString(cursor.getColumnIndex("nombre"));
            cursor.close();
            return nombre;
        }
        cursor.close();
        return nombre;
    }

    /**
     * Loads every stored message header (id, titles, date and time). The body is fetched
     * separately through getContenidoMensaje.
     */
    public ArrayList<ItemMensaje> getMensajesSiprem(){
        sqLiteDatabase = abrirEnModoLectura();
        ArrayList<ItemMensaje> mensajes = new ArrayList<ItemMensaje>();
        Cursor cursor;
        String sql = "SELECT * FROM mensajes_siprem";
        cursor = sqLiteDatabase.rawQuery(sql,null);
        if(cursor.moveToFirst()){
            ItemMensaje mensaje;
            do {
                mensaje = new ItemMensaje();
                mensaje.setId(cursor.getInt(cursor.getColumnIndex("id")));
                mensaje.setTitulo(cursor.getString(cursor.getColumnIndex("titulo")));
                mensaje.setSubtitulo(cursor.getString(cursor.getColumnIndex("subtitulo")));
                mensaje.setFecha(cursor.getString(cursor.getColumnIndex("fecha")));
                mensaje.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                mensajes.add(mensaje);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mensajes;
    }

    /**
     * Joins all stored message ids with commas, for example "4,7,9", and gives "" for an empty
     * table.
     */
    public String getMensajesEnCadena(){
        String cadena = "";
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor;
        String sql = "SELECT id FROM mensajes_siprem";
        cursor = sqLiteDatabase.rawQuery(sql,null);
        if(cursor.moveToFirst()){
            do{
                cadena += cursor.getString(0) + ",";
            } while (cursor.moveToNext());
            cadena = cadena.substring(0,cadena.length()-1);
        }
        return cadena;
    }

    /**
     * SQLiteDatabase.insert returns -1 for a row it cannot store instead of throwing, so one
     * message that fails does not stop the rest of the loop.
     */
    public void insertarListaMensajes(List<MensajeTecnico> listaMensajeTecnicos) {
        sqLiteDatabase = abrirEnModoEscritura();
        for (MensajeTecnico mensajeTecnico : listaMensajeTecnicos) {
            sqLiteDatabase.insert(mensajeTecnico.getNombreTabla(), null, mensajeTecnico.toContentValues());
        }
    }

    /**
     * Stores one message in the table its model names, leaving any existing message with the same
     * key as it is.
     */
    public void insertarMensaje(MensajeTecnico mensajeTecnico) {
        sqLiteDatabase = abrirEnModoEscritura();
        try {
            sqLiteDatabase.insert(mensajeTecnico.getNombreTabla(), null, mensajeTecnico.toContentValues());
        } catch (SQLiteConstraintException e) {
            //Se ignora la violacion de restricciones (mensaje ya existente).
        }
    }

    /**
     * Returns the body of the message with this id, or "" when the id is unknown.
     */
    public String getContenidoMensaje(int id){
        String cadena = "";
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor;
        String sql = "SELECT contenido FROM mensajes_siprem WHERE id=?";
        cursor = sqLiteDatabase.rawQuery(sql,new String[]{""+id});
        if(cursor.moveToFirst()){
            cadena = cursor.getString(0);
        }
        cursor.close();
        return cadena;
    }

    /**
     * Unlike getDescripcionOpenCodigos, this returns a NULL DESC_COD as null. It gives "" only
     * when no row matches.
     */
    public String buscarCodigoOpen(String codigo){
        String descripcion = "";
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = null;
        String sql = "SELECT DESC_COD FROM open_codigos WHERE COD=? LIMIT 1";
        cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(codigo)});
        if(cursor.moveToFirst()){
            descripcion = cursor.getString(cursor.getColumnIndex("DESC_COD"));
        }
        cursor.close();
        return descripcion;
    }

    /**
     * Same as buscarCodigoOpen, for open_tipos: "" when the code is absent, null when its
     * description is NULL.
     */
    public String buscarTipoOpen(String codigo){
        String descripcion = "";
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = null;
        String sql = "SELECT DESC_TIPO FROM open_tipos WHERE TIPO=? LIMIT 1";
        cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(codigo)});
        if(cursor.moveToFirst()){
            descripcion = cursor.getString(cursor.getColumnIndex("DESC_TIPO"));
        }
        cursor.close();
        return descripcion;
    }

    /**
     * Substring search on COD. The param "MC" matches "MC01" as well as "XMC". An empty param
     * matches every row, and results are sorted by description.
     */
    public ArrayList<OpenCodigos> listarOpenCodigos(String param){
        ArrayList<OpenCodigos> openCodigos = new ArrayList<>();
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT DISTINCT * FROM open_codigos WHERE COD like ? ORDER BY DESC_COD ASC";
        Cursor c =sqLiteDatabase.rawQuery(sql, new String[]{"%" + param + "%"});
        if(c.moveToFirst()){
            do{
                OpenCodigos openCodigo = new OpenCodigos();
                openCodigo.setCOD(c.getString(c.getColumnIndex("COD")));
                openCodigo.setDESC_COD(c.getString(c.getColumnIndex("DESC_COD")));
                openCodigos.add(openCodigo);
            }while (c.moveToNext());
        }
        c.close();
        return openCodigos;
    }

    /**
     * Same substring search and description ordering as listarOpenCodigos, applied to
     * open_tipos.TIPO.
     */
    public ArrayList<OpenTipos> listarOpenTipos(String param){
        ArrayList<OpenTipos> openTipos = new ArrayList<>();
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT DISTINCT * FROM open_tipos WHERE TIPO like ? ORDER BY DESC_TIPO ASC";
        Cursor c =sqLiteDatabase.rawQuery(sql, new String[]{"%" + param + "%"});
        if(c.moveToFirst()){
            do{
                OpenTipos openTipo = new OpenTipos();
                openTipo.setTIPO(c.getString(c.getColumnIndex("TIPO")));
                openTipo.setDESC_TIPO(c.getString(c.getColumnIndex("DESC_TIPO")));
                openTipos.add(openTipo);
            }while (c.moveToNext());
        }
        c.close();
        return openTipos;
    }

    /**
     * Needs both the acta and the order number. It returns "" when nothing matches and logs query
     * failures to Crashlytics.
     */
    public String getObservacionPrincipal(String acta, String orden) {
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT ca_observacion FROM principal WHERE ca_acta=? AND ca_orden=?";
        Cursor cursor = null;
        String observacion = "";
        try {
            cursor = sqLiteDatabase.rawQuery(sql, new String[] {acta, orden});
            if(cursor.moveToFirst()){
                observacion = cursor.getString(cursor.getColumnIndex("ca_observacion"));
            }
        } catch (SQLiteException e) {
            Crashlytics.logException(e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return observacion;
    }

    /**
     * Dumps every image as "ruta, estado", with entries joined by '#', for example "/a.jpg,
     * enviada#/b.jpg, no_enviada". An empty table gives "".
     */
    public String getCadenaListaImagenes() {
        String cadena = "";
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT * FROM imagenes";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                cadena += cursor.getString(cursor.getColumnIndex("ruta")) + ", ";
                cadena += cursor.getString(cursor.getColumnIndex("estado")) + "#";
            } while (cursor.moveToNext());
            cadena = cadena.substring(0, cadena.length() - 1);
        }

        cursor.close();
        return cadena;
    }

    /**
     * Returns images that are neither enviada nor borrada, sorted by their state text. A row with
     * NULL estado is excluded as well, because comparisons with NULL are never true.
     */
    public ArrayList<ItemImagen> getImagenesRecycler() {
        sqLiteDatabase = abrirEnModoLectura();
        ArrayList<ItemImagen> imagenesRecycler = new ArrayList<>();
        ItemImagen itemImagen;
        Cursor cursor;
        String sql = "SELECT * FROM imagenes  WHERE estado <> 'enviada' AND estado <> 'borrada' ORDER BY estado";
        cursor = sqLiteDatabase.rawQuery(sql,null);
        if(cursor.moveToFirst()){
            String ruta, estado;
            do {
                ruta = cursor.getString(cursor.getColumnIndex("ruta"));
                estado = cursor.getString(cursor.getColumnIndex("estado"));
                itemImagen = new ItemImagen("", "", ruta, estado);
                imagenesRecycler.add(itemImagen);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return imagenesRecycler;
    }

    /**
     * Only rows whose stored state is exactly no_enviada are returned. Unlike the upload queue,
     * the file's existence is not checked.
     */
    public ArrayList<ItemImagen> getImagenesNoEnviadas() {
        sqLiteDatabase = abrirEnModoLectura();
        ArrayList<ItemImagen> imagenesRecycler = new ArrayList<>();
        ItemImagen itemImagen;
        Cursor cursor;
        String sql = "SELECT * FROM imagenes  WHERE estado = ?";
        cursor = sqLiteDatabase.rawQuery(sql, new String[] {"no_enviada"});
        if(cursor.moveToFirst()){
            String ruta, estado;
            do {
                ruta = cursor.getString(cursor.getColumnIndex("ruta"));
                estado = cursor.getString(cursor.getColumnIndex("estado"));
                itemImagen = new ItemImagen("", "", ruta, estado);
                imagenesRecycler.add(itemImagen);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return imagenesRecycler;
    }

    /**
     * Gathers the printable acta from about a dozen tables, one section at a time. A missing
     * section leaves its fields unset rather than stopping the method. Where a section's query
     * could return several rows, only the first is used, except for mano de obra and materials,
     * which are listed in full.
     */
    public DatosImprimir getDatosImprimir(String orden) {

        DatosImprimir datosImprimir = new DatosImprimir();
        sqLiteDatabase = abrirEnModoLectura();
        String sql;
        Cursor cursor;
        Cursor cursor2;
        Cursor cursor3;
        Cursor cursor4;
        Cursor cursor5;
        Cursor cursor6;
        Cursor cursor7;
        Cursor cursor8;
        Cursor cursor9;
        Cursor cursor10;

        //Buscamos los datos generales de la orden.
        sql = "SELECT * FROM open_ordenes WHERE NUM_OS=?";
        cursor = sqLiteDatabase.rawQuery(sql, new String[]{orden});
        if(cursor.moveToFirst()){
            datosImprimir.setNumOrden(cursor.getString(cursor.getColumnIndex("NUM_OS")));
            datosImprimir.setCodigo(cursor.getString(cursor.getColumnIndex("TIP_OS")));
            // DESC_TIPO_ORDEN is read from open_ordenes itself, not looked up in open_tipos.
            datosImprimir.setTipo(cursor.getString(cursor.getColumnIndex("DESC_TIPO_ORDEN")));
            datosImprimir.setNic(cursor.getString(cursor.getColumnIndex("NIC")));
        }
        cursor.close();

        //Buscamos los datos del principal_2.
        sql = "SELECT * FROM  principal_2 WHERE ca_orden=?";
        cursor2 = sqLiteDatabase.rawQuery(sql, new String[]{orden});
        if(cursor2.moveToFirst()){
            String tarifa = cursor2.getString(cursor2.getColumnIndex("tarifa"));
            // The client type is the tarifa without its last two characters, for example "ABCDEF"
            // becomes "ABCD". A value of two characters or fewer, or a NULL one, prints as "".
            if (tarifa != null && tarifa.length() > 2) {
                datosImprimir.setTipoCliente(tarifa.substring(0, tarifa.length() - 2));
            } else {
                datosImprimir.setTipoCliente("");
            }
            datosImprimir.setUsuario(cursor2.getString(cursor2.getColumnIndex("usuario")));
            datosImprimir.setCcUsuario(cursor2.getString(cursor2.getColumnIndex("cc_usuario")));
            datosImprimir.setUsuarioCliente(cursor2.getString(cursor2.getColumnIndex("cliente")));
            datosImprimir.setDireccion(cursor2.getString(cursor2.getColumnIndex("direccion")));
            datosImprimir.setBarrio(cursor2.getString(cursor2.getColumnIndex("barrio")));
            datosImprimir.setMt(cursor2.getString(cursor2.getColumnIndex("mt")));
            datosImprimir.setCt(cursor2.getString(cursor2.getColumnIndex("ct")));
            datosImprimir.setCarga(cursor2.getString(cursor2.getColumnIndex("carga_kva")));
            datosImprimir.setTecnico(cursor2.getString(cursor2.getColumnIndex("tecnico")));
            datosImprimir.setHoraInicio(cursor2.getString(cursor2.getColumnIndex("hora_inicio")));
            datosImprimir.setHoraFin(cursor2.getString(cursor2.getColumnIndex("hora_final")));
            datosImprimir.setCiudad(cursor2.getString(cursor2.getColumnIndex("ciudad")));
            int aux = cursor2.getInt(cursor2.getColumnIndex("solicita_asesoria"));
            // A stored 0 prints as "SI" and any other value as "NO".
            datosImprimir.setSolicitaAsesoria(aux == 0? "SI" : "NO");
        }
        cursor2.close();

        //Buscamos los datos del principal.
        sql = "SELECT * FROM principal WHERE ca_orden=?";
        cursor3 = sqLiteDatabase.rawQuery(sql, new String[]{orden});
        if(cursor3.moveToFirst()){
            datosImprimir.setFecha(cursor3.getString(cursor3.getColumnIndex("ca_f_ejecucion")));
            datosImprimir.setNumeroMedidor(cursor3.getString(cursor3.getColumnIndex("med_num")));
            datosImprimir.setLecturaMedidor(cursor3.getString(cursor3.getColumnIndex("lectura")));
            datosImprimir.setGeolocalizacion(cursor3.getString(cursor3.getColumnIndex("latitud"))
                    + ", " + cursor3.getString(cursor3.getColumnIndex("longitud")));
            datosImprimir.setObservacion(cursor3.getString(cursor3.getColumnIndex("ca_observacion")));
            datosImprimir.setActa(cursor3.getString(cursor3.getColumnIndex("ca_acta")));
            datosImprimir.setLineaAccion(cursor3.getString(cursor3.getColumnIndex("ca_lineaac")));
            datosImprimir.setCenso(cursor3.getString(cursor3.getColumnIndex("censo")));
        }
        cursor3.close();

        //Buscamos los datos para saber si tiene mano de obra
        sql = "SELECT mano_obras.mo_tipo, mano_obras.mo_descrip FROM dato_manoobra, mano_obras " +
                "WHERE mano_obras.mo_codigo = dato_manoobra.do_codigo AND dato_manoobra.do_orden=? " +
                "AND mano_obras.mo_valor != '0.00'";
        cursor8 = sqLiteDatabase.rawQuery(sql,new String[]{orden});
        ArrayList<ManoObra> listaManoObra = new ArrayList<>();
        if (cursor8.moveToFirst()) {
            ManoObra manoObra;
            int contador = 1;
            String tipo, descripcion;
            do {
                tipo = cursor8.getString(cursor8.getColumnIndex("mo_tipo"));
                descripcion = cursor8.getString(cursor8.getColumnIndex("mo_descrip"));
                manoObra = new ManoObra(contador++, tipo, descripcion);
                listaManoObra.add(manoObra);
            } while (cursor8.moveToNext());
        }
        cursor8.close();

        //Buscamos los datos del principal_control
        sql = "SELECT * FROM principal_control WHERE ca_orden=?";
        cursor4 = sqLiteDatabase.rawQuery(sql, new String[]{orden});
        if(cursor4.moveToFirst()){
            datosImprimir.setRespControlOperacional1(cursor4.getString(cursor4.getColumnIndex("con1")));
            datosImprimir.setRespControlOperacional2(cursor4.getString(cursor4.getColumnIndex("con2")));
            datosImprimir.setRespControlOperacional3(cursor4.getString(cursor4.getColumnIndex("con3")));
            datosImprimir.setRespControlOperacional4(cursor4.getString(cursor4.getColumnIndex("con4")));
        }
        cursor4.close();

        //Cargamos la lista de mano de obras por referencia.
        datosImprimir.setManoObras(listaManoObra);

        //Buscamos el nombre de la empresa
        sql = "SELECT contrato FROM clientes";
        cursor5 = sqLiteDatabase.rawQuery(sql,null);
        if(cursor5.moveToFirst()){
            datosImprimir.setEmpresa(cursor5.getString(cursor5.getColumnIndex("contrato")));
        }
        cursor5.close();

        sql = "SELECT * FROM principal_pruebas_alta WHERE ca_orden=? LIMIT 1";
        cursor6 = sqLiteDatabase.rawQuery(sql, new String[]{orden});
        if (cursor6.moveToFirst()) {
            datosImprimir.setFactorR(cursor6.getString(cursor6.getColumnIndex("factor_r")));
            datosImprimir.setFactorS(cursor6.getString(cursor6.getColumnIndex("factor_s")));
            datosImprimir.setFactorT(cursor6.getString(cursor6.getColumnIndex("factor_t")));
        }
        cursor6.close();

        sql = "SELECT * FROM principal_pruebas_baja WHERE ca_orden=? LIMIT 1";
        cursor7 = sqLiteDatabase.rawQuery(sql, new String[]{orden});
        if (cursor7.moveToFirst()) {
            String[] opcionesConformidad = {"CONFORME", "NO CONFORME"};
            String[] opcionesRegistra = {"REGISTRA", "NO REGISTRA"};
            String[] opcionesSiNo = {"SI", "NO"};
            int conformidad, registra, siNo;
            conformidad = cursor7.getInt(cursor7.getColumnIndex("conexiones"));
            // The tests screen stores the spinner position minus one: -1 when nothing was chosen,
            // which prints as an empty string, 0 for the first label and 1 for the second.
            datosImprimir.setConexiones(conformidad >= 0 ? opcionesConformidad[conformidad] : "");
            conformidad = cursor7.getInt(cursor7.getColumnIndex("puentes"));
            datosImprimir.setPuentes(conformidad >= 0 ? opcionesConformidad[conformidad] : "");
            conformidad = cursor7.getInt(cursor7.getColumnIndex("continuidad"));
            datosImprimir.setContinuidad(conformidad >= 0 ? opcionesConformidad[conformidad] : "");
            conformidad = cursor7.getInt(cursor7.getColumnIndex("display"));
            datosImprimir.setDisplay(conformidad >= 0 ? opcionesConformidad[conformidad] : "");
            registra = cursor7.getInt(cursor7.getColumnIndex("integrador"));
            // The integrador and revision_lab columns use the same convention as the fields above,
            // with -1 printing as "" and 0 or 1 choosing the first or second label.
            datosImprimir.setIntegrador(registra >= 0 ? opcionesRegistra[registra] : "");
            siNo = cursor7.getInt(cursor7.getColumnIndex("revision_lab"));
            datosImprimir.setRevisionLab(siNo >= 0 ? opcionesSiNo[siNo] : "");
            datosImprimir.setFactor(cursor7.getString(cursor7.getColumnIndex("factor")));
        }
        cursor7.close();

        sql = "SELECT * FROM principal_nuevo_medidor  WHERE  ca_orden = ? LIMIT 1";
        cursor9 = sqLiteDatabase.rawQuery(sql, new String[]{orden});
        if (cursor9.moveToFirst()) {
            datosImprimir.setIdNuevoMedidor(cursor9.getInt(cursor9.getColumnIndex("id")));
            datosImprimir.setLecturaNuevoMedidor(cursor9.getInt(cursor9.getColumnIndex("lectura")));
            datosImprimir.setDigitosNuevoMedidor(cursor9.getInt(cursor9.getColumnIndex("digitos")));
            datosImprimir.setNumeroNuevoMedidor(cursor9.getString(cursor9.getColumnIndex("numero")));
            datosImprimir.setMarcaNuevoMedidor(cursor9.getString(cursor9.getColumnIndex("marca")));
            datosImprimir.setLabNuevoMedidor(cursor9.getString(cursor9.getColumnIndex("laboratorio")));
            datosImprimir.setProtocoloNuevoMedidor(cursor9.getString(cursor9.getColumnIndex("protocolo")));
            datosImprimir.setTipoNuevoMedidor(cursor9.getString(cursor9.getColumnIndex("tipo")));
            datosImprimir.setRangoNuevoMedidor(cursor9.getString(cursor9.getColumnIndex("rango")));
            datosImprimir.setFasesNuevoMedidor(cursor9.getString(cursor9.getColumnIndex("fases")));
        }
        cursor9.close();

        //Buscamos todos los indicios del numero de material instalado.
        sql = "SELECT COUNT(*) as total FROM dato_material WHERE dm_acta = ? AND dm_orden = ?";
        Cursor cursorCount = sqLiteDatabase.rawQuery(sql,new String[]{
                        datosImprimir.getActa(),
                        orden});
        if (cursorCount.moveToFirst()) {
            datosImprimir.setCountMaterialInstalado(cursorCount.getInt(0));
            if (datosImprimir.getCountMaterialInstalado() > 0) {
                ArrayList<MaterialInstalado> listaMateriales = new ArrayList<>();
                MaterialInstalado materialInstalado;
                // DISTINCT removes repeated (description, quantity) pairs, so two identical
                // entries for the same article are printed once.
                sql = "SELECT DISTINCT articulos.descripcion, dato_material.dm_cantmat  as cantidad " +
                        " FROM dato_material,articulos " +
                        " WHERE dato_material.dm_acta= ? AND dato_material.dm_orden= ? " +
                        " AND dato_material.dm_codigo=articulos.codarticulo";
                Cursor cursorListaMaterialInstalado = sqLiteDatabase.rawQuery(sql,new String[]{
                        datosImprimir.getActa(),
                        orden});

                if (cursorListaMaterialInstalado.moveToFirst()) {
                    do {
                        materialInstalado = new MaterialInstalado();
                        materialInstalado.setCantidad(
                                cursorListaMaterialInstalado.getInt(
                                        cursorListaMaterialInstalado.getColumnIndex("cantidad")));
                        materialInstalado.setDescripcion(cursorListaMaterialInstalado.getString(
                                cursorListaMaterialInstalado.getColumnIndex("descripcion")));
                        listaMateriales.add(materialInstalado);
                    } while (cursorListaMaterialInstalado.moveToNext());
                    // The material list is set only when rows come back. Otherwise
                    // getMaterialesInstalados keeps whatever default DatosImprimir has.
                    datosImprimir.setMaterialesInstalados(listaMateriales);
                }
                cursorListaMaterialInstalado.close();
            }
        }
        cursorCount.close();

        sql = "SELECT clave FROM clave_orden WHERE num_orden = ?";
        cursor10 = sqLiteDatabase.rawQuery(sql, new String[] {orden});
        if (cursor10.moveToFirst()) {
            datosImprimir.setClave(cursor10.getString(cursor10.getColumnIndex("clave")));
        }
        cursor10.close();

        return datosImprimir;
    }

    public String getRutaFirmaTectino(String numOrden) {
        sqLiteDatabase = abrirEnModoLectura();
        String rutaFirma = null;
        // Candidates are live images whose path contains "f". The order number is what lies between
        // the last '-' in the file name and its last character (FirmaActivity names the technician's
        // signature "f-" + orden + "2"). For "/fotos/f-123456782.png" the order is "12345678", and
        // the name starts with 'f' and ends with '2', so the path is returned.
        String sql = "SELECT ruta FROM imagenes WHERE estado != 'ruta_nula' AND estado != 'borrada' AND ruta LIKE '%f%'";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                String ruta = cursor.getString(cursor.getColumnIndex("ruta"));
                // The file name is the part between the last '/' and the last '.' of the path,
                // without its extension.
                String nombreFoto = ruta.substring(ruta.lastIndexOf('/') + 1, ruta.lastIndexOf('.'));
                // Math.max keeps the end index from falling before the start. A name ending in
                // '-', such as "f-", then yields "" instead of throwing. The last character is
                // always left out of the extracted order number.
                String numOrden2 = nombreFoto.substring(nombreFoto.lastIndexOf('-') + 1, Math.max(nombreFoto.lastIndexOf('-') + 1, nombreFoto.length() - 1));
                if (numOrden2.equals(numOrden)) {
                    if (nombreFoto.charAt(0) == 'f') {
                        if (nombreFoto.charAt(nombreFoto.length() - 1) == '2') {

                            cursor.close();
                            return ruta;

                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Returns null when no stored path matches the order.
        return rutaFirma;
    }

    /**
     * Reports whether any order number occurs more than once in open_ordenes. When moveToFirst
     * succeeds there is at least one group, so the method returns true.
     */
    public boolean hayOrdenesRepetidas() {
        boolean existenOrdenesRepetidas = false;
        sqLiteDatabase = abrirEnModoLectura();
        String sentencia = "SELECT NUM_OS FROM open_ordenes GROUP BY NUM_OS HAVING COUNT(*) > 1 ";
        Cursor cursor = sqLiteDatabase.rawQuery(sentencia, null);
        if (cursor.moveToFirst()) {
            if (cursor.getCount() > 0) {
                existenOrdenesRepetidas = true;
            }
            cursor.close();
            return existenOrdenesRepetidas;
        }
        cursor.close();
        return false;
    }

    /**
     * Selects the codes that begin with "MC". SQLite's LIKE ignores ASCII case, so "mc" codes
     * match too, and the lowercase cod resolves to the same column as COD.
     */
    public ArrayList<Medidor> getMedidores()
    {
        sqLiteDatabase = abrirEnModoLectura();
        ArrayList<Medidor> listaMedidores = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM open_codigos WHERE cod LIKE 'MC%' ", null);
        if(cursor.moveToFirst()){
            do {
                listaMedidores.add(new Medidor(
                        cursor.getString(cursor.getColumnIndex("COD")),
                        cursor.getString(cursor.getColumnIndex("DESC_COD"))
                    )
                );

            } while (cursor.moveToNext());
        }
        return listaMedidores;
    }

    /**
     * Returns the active alarms (estado '0') recorded for the NIC on its most recent fecha. The
     * subquery picks the greatest fecha stored for that NIC, compared as text. Rows from earlier
     * dates are ignored even if they are still active.
     */
    public ArrayList<Alarma> getUltimasAlarmas(String NIC)
    {
        sqLiteDatabase = abrirEnModoLectura();
        ArrayList<Alarma> listaMedidores = new ArrayList<>();
        String sql = "SELECT DISTINCT alarmas.*, alarmas_suministros.estado  " +
                "FROM  alarmas, alarmas_suministros  " +
                "WHERE alarmas.id = alarmas_suministros.id_alarma " +
                " AND fecha = (SELECT fecha FROM alarmas_suministros WHERE NIC = ? ORDER BY fecha DESC LIMIT 1)" +
                " AND alarmas_suministros.NIC = ?" +
                " AND alarmas_suministros.estado = ? ";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[] {NIC, NIC, "0"});
        if(cursor.moveToFirst()){
            do {
                listaMedidores.add(
                        new Alarma(
                                cursor.getInt(cursor.getColumnIndex("id")),
                                cursor.getString(cursor.getColumnIndex("descripcion")),
                                cursor.getInt(cursor.getColumnIndex("estado"))
                        )
                );

            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaMedidores;
    }

    public ArrayList<Alarma> getAlarmas()
    {
        sqLiteDatabase = abrirEnModoLectura();
        ArrayList<Alarma> listaMedidores = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM alarmas", null);
        if(cursor.moveToFirst()){
            do {
                listaMedidores.add(
                        new Alarma(
                                cursor.getInt(cursor.getColumnIndex("id")),
                                cursor.getString(cursor.getColumnIndex("descripcion"))
                        )
                );
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaMedidores;
    }

    /**
     * Marks each alarm as active (estado 0) for this NIC and order. An existing link is updated
     * and keeps its original fecha, and a missing one is inserted with the given fecha.
     */
    public void insertarAlarmas(ArrayList<Alarma> listaAlarmas, String NIC_inUse, String orden_inUse, String fecha) {
        sqLiteDatabase = abrirEnModoEscritura();
        for (Alarma alarma : listaAlarmas) {
            Cursor cursor = sqLiteDatabase.rawQuery(
                "SELECT * FROM alarmas_suministros " +
                " WHERE id_alarma = ? AND NIC = ? AND orden = ?",
                new String[] {alarma.getId() + "", NIC_inUse, orden_inUse});
            if (cursor.moveToFirst()) {
                sqLiteDatabase.execSQL(
                    "UPDATE alarmas_suministros SET estado = 0 " +
                    " WHERE id_alarma = ? AND NIC = ? AND orden = ?",
                    new String[] {alarma.getId() + "", NIC_inUse, orden_inUse});
            } else {
                // The VALUES list is positional, so it must follow the declared column order of
                // alarmas_suministros. The null in the first position lets SQLite assign the row
                // id.
                sqLiteDatabase.execSQL(
                        "INSERT INTO alarmas_suministros VALUES (null, ?, ?, ?, 0, ?)",
                        new String[] {NIC_inUse, alarma.getId() + "", orden_inUse, fecha});
            }
            cursor.close();
        }
    }

    /**
     * Appends a new row with estado 1 instead of updating the active one. The same alarm and order
     * can then have both a 0 row and a 1 row.
     */
    public void marcarAlarmaComoBorrara(int idAlarma, String NIC_inUse, String orden_inUse, String fecha) {
        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.execSQL(
                "INSERT INTO alarmas_suministros VALUES (null, ?, ?, ?, 1, ?)",
                new String[] {NIC_inUse, idAlarma + "", orden_inUse, fecha});
    }

    /**
     * Returns every row of posibles_materiales as an Aporte.
     */
    public ArrayList<Aporte> getPosiblesMateriales(String numOs) {

        sqLiteDatabase = abrirEnModoLectura();
        ArrayList<Aporte> listaMedidores = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM posibles_materiales", null);
        if(cursor.moveToFirst()){
            do {
                listaMedidores.add(
                        new Aporte(

                                cursor.getString(cursor.getColumnIndex("codarticulo")),
                                cursor.getString(cursor.getColumnIndex("referencia")),
                                cursor.getString(cursor.getColumnIndex("descripcion")),
                                cursor.getString(cursor.getColumnIndex("codigoucc")),
                                cursor.getString(cursor.getColumnIndex("codmarca")),
                                cursor.getString(cursor.getColumnIndex("marca"))
                        )
                );

            } while (cursor.moveToNext());
        }

        cursor.close();
        return listaMedidores;
    }

    /**
     * A material is allowed when its code is linked to any action code the order carries. The
     * check looks first at openr_nuevoflujopasos and then at openr_pasos. The join with
     * open_desc_mi also requires the element to have a description.
     */
    private boolean esElMaterialPermitidoPorElFlujo(String codigoMaterial, String numOs) {
        sqLiteDatabase = abrirEnModoLectura();
        boolean esMaterialPermitido = false;
        Cursor cursor = null;
        String sql = "SELECT  DISTINCT open_mater_i.CO_ELEMENTO AS coducc, " +
                "open_desc_mi.DESC_ELEMENTO AS descripcion " +
                "FROM open_mater_i, openr_nuevoflujopasos, open_desc_mi  " +
                "WHERE openr_nuevoflujopasos.NUM_OS=? " +
                " AND open_mater_i.CO_ACCEJE=openr_nuevoflujopasos.COD_AV  " +
                " AND open_mater_i.CO_ELEMENTO=open_desc_mi.CO_ELEMENTO  " +
                " AND open_mater_i.CO_ELEMENTO= ?";
        cursor = sqLiteDatabase.rawQuery(sql, new String[]{numOs, codigoMaterial});
        if (cursor.moveToFirst()) {
            esMaterialPermitido = true;
        } else {
            sql = "SELECT  DISTINCT open_mater_i.CO_ELEMENTO AS coducc, " +
                    "open_desc_mi.DESC_ELEMENTO AS descripcion " +
                    "FROM  open_mater_i, openr_pasos, open_desc_mi   " +
                    "WHERE openr_pasos.NUM_OS=? " +
                    "  AND open_mater_i.CO_ACCEJE=openr_pasos.COD_AV  " +
                    "  AND open_mater_i.CO_ELEMENTO=open_desc_mi.CO_ELEMENTO " +
                    " AND open_mater_i.CO_ELEMENTO=?";
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{numOs, codigoMaterial});
            if (cursor.moveToFirst()) {
                esMaterialPermitido = true;
            }
        }
        cursor.close();
        return esMaterialPermitido;
    }

    /**
     * Returns the stored coordinates of an order, or null when it has none.
     */
    public PosOrden getPosicion(String orden) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = null;
        String sql = "SELECT * FROM posicion_orden WHERE num_orden = ?";
        cursor = sqLiteDatabase.rawQuery(sql, new String[] {orden});
        PosOrden posOrden = null;
        if (cursor.moveToFirst()) {
            posOrden = new PosOrden(
                    cursor.getString(cursor.getColumnIndex("num_orden")),
                    cursor.getDouble(cursor.getColumnIndex("latitud")),
                    cursor.getDouble(cursor.getColumnIndex("longitud"))
            );
        }
        cursor.close();
        return posOrden;
    }

    /**
     * Returns every stored order position with latitude and longitude read as doubles.
     */
    public ArrayList<PosOrden> getPosicionesOrden() {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = null;
        String sql = "SELECT * FROM posicion_orden";
        cursor = sqLiteDatabase.rawQuery(sql, null);
        ArrayList<PosOrden> posOrdenes = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                posOrdenes.add(
                    new PosOrden(
                            cursor.getString(cursor.getColumnIndex("num_orden")),
                            cursor.getDouble(cursor.getColumnIndex("latitud")),
                            cursor.getDouble(cursor.getColumnIndex("longitud"))
                    )
                );
            } while (cursor.moveToNext());
        }
        cursor.close();
        return posOrdenes;
    }

    /**
     * Returns the first matching irregularity, or null when nothing matches.
     */
    public Irregularidad consultarUnaIrregularidad(String whereClause, String[] whereArgs) {
        Irregularidad irregularidad;
        ArrayList<Irregularidad> listaIrregularidades = consultarIrregularidades(whereClause, whereArgs);
        irregularidad = !listaIrregularidades.isEmpty() ? listaIrregularidades.get(0) : null;
        return irregularidad;
    }

    public ArrayList<Irregularidad> consultarIrregularidades() {
        return consultarIrregularidades(null, null);
    }

    /**
     * With a null whereClause and null whereArgs, every irregularity is returned. Building each
     * row is left to Irregularidad.cursorToIrregularidad.
     */
    public ArrayList<Irregularidad> consultarIrregularidades(String whereClause, String[] whereArgs) {
        sqLiteDatabase = abrirEnModoEscritura();
        Cursor cursor = sqLiteDatabase.query("irregularidades", null, whereClause, whereArgs, null, null, null);
        ArrayList<Irregularidad> listaIrregularidades = new ArrayList<>();
        if (cursor.moveToFirst()) {
            Irregularidad irregularidad;
            do {
                irregularidad = Irregularidad.cursorToIrregularidad(cursor);
                listaIrregularidades.add(irregularidad);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaIrregularidades;
    }

    /**
     * Returns one NIC per open_ordenes row, so a NIC shared by several orders appears several
     * times.
     */
    public ArrayList<String> consultarNics() {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM open_ordenes", null);
        ArrayList<String> listaNics = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                listaNics.add(cursor.getString(cursor.getColumnIndex("NIC")));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return listaNics;
    }

    /**
     * Returns the irregularity type with this id, or null when there is none.
     */
    public TipoIrregularidad consultarUnTipoIrregularidad(int idTipoIrregularidad) {
        sqLiteDatabase = abrirEnModoEscritura();
        TipoIrregularidad tipoIrregularidad = null;
        String sql = "SELECT * FROM  irregularidades_tipo it  WHERE it.id = ? ";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{"" + idTipoIrregularidad});
        if (cursor.moveToFirst()) {
            tipoIrregularidad = TipoIrregularidad.cursorToTipoIrregularidad(cursor);
        }
        cursor.close();
        return tipoIrregularidad;
    }

    /**
     * Joins each irregularity with its types through cod_irreg, filtered to one irregularity id.
     */
    public ArrayList<TipoIrregularidad> consultarTipoIrregularidadesDeUnaOrden(int idIrregularidad) {
        sqLiteDatabase = abrirEnModoEscritura();
        String sql = "SELECT * FROM irregularidades i, irregularidades_tipo it "
                + " WHERE i.id = it.cod_irreg "
                + " AND i.id = ? ";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{"" + idIrregularidad});
        ArrayList<TipoIrregularidad> listaIrregularidades = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                listaIrregularidades.add(TipoIrregularidad.cursorToTipoIrregularidad(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaIrregularidades;
    }

    /**
     * Unlike consultarPrincipalPruebasMec, this never returns null. An order without a principal_3
     * row gets a freshly constructed Principal3.
     */
    public Principal3 consultarPrincipal3(String ca_orden) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.query(
                "principal_3",
                null,
                "ca_orden = ?",
                new String[] {ca_orden},
                null,
                null,
                null
        );
        Principal3 principal3 = new Principal3();
        if (cursor.moveToFirst()) {
            principal3 = Principal3.cursorToPrincipal3(cursor);
        }
        cursor.close();
        return principal3;
    }

    /**
     * Only seals stored with aparato = 0 are returned. insertarSelloDiligenciado writes that flag
     * for each seal.
     */
    public ArrayList<Sello> consultarSellosEncontrados(String ca_orden) {
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT * FROM principal_sellos2 "
                + " WHERE ca_orden = ? "
                + " AND aparato = ? ";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{ca_orden, "0"});
        ArrayList<Sello> listaSellosEncontrados = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Sello sello = Sello.cursorToSello(cursor);
                listaSellosEncontrados.add(sello);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaSellosEncontrados;
    }

    /**
     * Removes all of an order's seals, whatever their aparato value.
     */
    public void limpiarSellosEncontrados(String ca_orden) {
        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.delete("principal_sellos2", "ca_orden = ?", new String[]{ca_orden});
    }

    /**
     * The aparato flag is added to the seal's own values before inserting. The method returns the
     * rowid, or -1 on failure.
     */
    public long insertarSelloDiligenciado(Sello sello, int aparato) {
        sqLiteDatabase = abrirEnModoEscritura();
        ContentValues contentValues = sello.toContentValues();
        contentValues.put("aparato", aparato);
        return sqLiteDatabase.insert("principal_sellos2", null, contentValues);
    }

    public long insertarPrincipal3(Principal3 principal3) {
        sqLiteDatabase = abrirEnModoEscritura();
        return sqLiteDatabase.insert("principal_3", null, principal3.toContentValues());
    }

    /**
     * Behaves as an upsert. It updates the order's row, and when no row was changed it inserts a
     * new one. The returned number therefore means different things: the first save returns the
     * new rowid (for example 5), a later save returns the count of updated rows (1), and a failed
     * insert returns -1.
     */
    public long actualizarPrincipal3(Principal3 principal3, String ca_orden) {
        sqLiteDatabase = abrirEnModoEscritura();
        long result = sqLiteDatabase.update(
                "principal_3",
                principal3.toContentValues(),
                "ca_orden = ?",
                new String[] {ca_orden}
        );
        if (result <= 0) {
            result = sqLiteDatabase.insert("principal_3", null, principal3.toContentValues());
        }
        return result;
    }

    /**
     * Updates only the given columns and returns 0 when the order has no principal_3 row, without
     * inserting one.
     */
    public long actualizarPrincipal3(ContentValues contentValues, String ca_orden) {
        sqLiteDatabase = abrirEnModoEscritura();
        return sqLiteDatabase.update(
                "principal_3",
                contentValues,
                "ca_orden = ?",
                new String[] {ca_orden}
        );
    }

    /**
     * Returns null when the order has no principal_pruebasmec row.
     */
    public PrincipalPruebasMec consultarPrincipalPruebasMec(String ca_orden) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.query(
                "principal_pruebasmec",
                null,
                "ca_orden = ?",
                new String[] {ca_orden},
                null,
                null,
                null
        );
        PrincipalPruebasMec principal3 = null;
        if (cursor.moveToFirst()) {
            principal3 = PrincipalPruebasMec.cursoToPrincipalPruebasMec(cursor);
        }
        cursor.close();
        return principal3;
    }

    public void limpiarPruebasMec(String ca_orden) {
        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.delete("principal_pruebasmec", "ca_orden = ?", new String[]{ca_orden});
    }

    /**
     * Each call adds a row. limpiarPruebasMec removes the order's earlier rows.
     */
    public void insertarPruebasMec(PrincipalPruebasMec pruebasMec, String ca_orden) {
        sqLiteDatabase = abrirEnModoEscritura();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ca_orden", ca_orden);
        contentValues.put("cn", pruebasMec.getCn());
        contentValues.put("cfn", pruebasMec.getCfn());
        contentValues.put("vnt", pruebasMec.getVnt());
        contentValues.put("vrs", pruebasMec.getVrs());
        contentValues.put("vst", pruebasMec.getVst());
        contentValues.put("vrt", pruebasMec.getVrt());
        sqLiteDatabase.insert("principal_pruebasmec", null, contentValues);
    }

    /**
     * Removes every principal_pruebas row of the order, whatever test id it has.
     */
    public void limpiarPruebas(String ca_orden) {
        sqLiteDatabase = abrirEnModoEscritura();
        sqLiteDatabase.delete("principal_pruebas", "ca_orden = ?", new String[]{ca_orden});
    }

    public ArrayList<PruebasRST> consultarPruebasPorAlta(String ca_orden) {
        sqLiteDatabase = abrirEnModoLectura();
        // Each of these wrappers passes a fixed, parenthesized list of test ids, which the private
        // consultarPruebas splices into an IN clause. The same private method then reopens the
        // database itself.
        return consultarPruebas("(4,6,11,26)", ca_orden);
    }

    public ArrayList<PruebasRST> consultarPruebasCargas(String ca_orden) {
        sqLiteDatabase = abrirEnModoLectura();
        return consultarPruebas("(1,2,3)", ca_orden);
    }

    public ArrayList<PruebasRST> consultarPruebasBaja(String ca_orden) {
        sqLiteDatabase = abrirEnModoLectura();
        return consultarPruebas("(13,14,28)", ca_orden);
    }

    public ArrayList<PruebasRST> consultarPruebasDosificacion(String ca_orden) {
        sqLiteDatabase = abrirEnModoLectura();
        return consultarPruebas("(19,20,21,22,24)", ca_orden);
    }

    public PruebasRST consultarPruebaPorId(int id_prueba) {
        // Matches the test id across all orders and returns the first row, or null.
        return consultarUnaPrueba("id_prueba = ?", new String[]{"" + id_prueba});
    }

    public PruebasRST consultarUnaPrueba(String whereClause, String[] whereArgs) {
        PruebasRST pruebasRST;
        // This passes a String[], so overload resolution calls the public where-clause version,
        // not the private one that takes an id list.
        ArrayList<PruebasRST> listaPruebas = consultarPruebas(whereClause, whereArgs);
        pruebasRST = !listaPruebas.isEmpty() ? listaPruebas.get(0) : null;
        return pruebasRST;
    }

    /**
     * A generic query on principal_pruebas. Rows are turned into PruebasRST objects by
     * cursorToPruebasRTS, which applies the per-id input settings.
     */
    public ArrayList<PruebasRST> consultarPruebas(String whereClause, String[] whereArgs) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.query(
                "principal_pruebas",
                null,
                whereClause,
                whereArgs,
                null,
                null,
                null
        );
        ArrayList<PruebasRST> listaPruebas = cursorToPruebasRTS(cursor);
        cursor.close();
        return listaPruebas;
    }

    /**
     * The ids string goes straight into the SQL and must be a parenthesized list such as
     * "(1,2,3)". Within this class it is only ever given constant literals, while the order number
     * is bound.
     */
    private ArrayList<PruebasRST> consultarPruebas(String ids, String ca_orden) {
        sqLiteDatabase = abrirEnModoLectura();
        String sql = "SELECT * FROM principal_pruebas "
                + " WHERE id_prueba IN " + ids
                + " AND ca_orden = ? ";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{ca_orden});
        ArrayList<PruebasRST> listaPruebas = cursorToPruebasRTS(cursor);
        cursor.close();
        return listaPruebas;
    }

    /**
     * DISTINCT applies to the three selected columns together. Rows are ordered by DESC_COD in
     * descending order.
     */
    public ArrayList<OpenOsaccionFlujo> consultarOpenOsaccionsFlujo(String whereClause, String[] whereArgs) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.query(
                true,
                "open_osaccionflujo",
                new String[]{"CO_ACCEJE", "IND_LIQUIDABLE", "DESC_COD"},
                whereClause,
                whereArgs,
                null,
                null,
                "DESC_COD DESC",
                null
        );
        ArrayList<OpenOsaccionFlujo> listaOpenPruebasFlujo = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                listaOpenPruebasFlujo.add(OpenOsaccionFlujo.cursorToOpenOsaccionFlujo(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaOpenPruebasFlujo;
    }

    public ArrayList<OpenOsaccion> consultarOpenOsaccions(String whereClause, String[] whereArgs) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.query(
                true,
                "open_osaccion",
                new String[]{"CO_ACCEJE", "IND_LIQUIDABLE", "DESC_COD"},
                whereClause,
                whereArgs,
                null,
                null,
                "DESC_COD DESC",
                null
        );
        ArrayList<OpenOsaccion> listaOpenPruebasFlujo = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                listaOpenPruebasFlujo.add(OpenOsaccion.cursorToOpenOsaccion(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaOpenPruebasFlujo;
    }

    /**
     * Same query as consultarOpenOsaccions, but only rows whose CO_ACCEJE is AV010 or AV168 are
     * kept, filtered in Java after reading.
     */
    public ArrayList<OpenOsaccion> consultarOpenOsaccionsOnlyTwo(String whereClause, String[] whereArgs) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.query(
                true,
                "open_osaccion",
                new String[]{"CO_ACCEJE", "IND_LIQUIDABLE", "DESC_COD"},
                whereClause,
                whereArgs,
                null,
                null,
                "DESC_COD DESC",
                null
        );
        ArrayList<OpenOsaccion> listaOpenPruebasFlujo = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                OpenOsaccion openOsaccion = OpenOsaccion.cursorToOpenOsaccion(cursor);
                if (openOsaccion.getCO_ACCEJE().equals("AV010")
                        || openOsaccion.getCO_ACCEJE().equals("AV168"))
                    listaOpenPruebasFlujo.add(openOsaccion);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaOpenPruebasFlujo;
    }

    /**
     * Returns null when the order has no principal_pruebas_baja row.
     */
    public PrincipalPruebasBaja consultarPrincipalPruebasBaja(String ca_orden) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.query(
                "principal_pruebas_baja",
                null,
                "ca_orden = ?",
                new String[] {ca_orden},
                null,
                null,
                null
        );
        PrincipalPruebasBaja principalPruebasBaja = null;
        if (cursor.moveToFirst()) {
            principalPruebasBaja = PrincipalPruebasBaja.cursorToPrincipalPruebasBaja(cursor);
        }
        cursor.close();
        return principalPruebasBaja;
    }

    /**
     * Rebuilds each test from its stored r, s and t values, then sets the input options by test
     * id. Ids 21 and 22 take four phases, ask only for R and cap R at 9 characters. Ids 19, 20,
     * 24, 11 and 25 take four phases and ask only for R. Any other id keeps the defaults of
     * PruebasRST.
     */
    private ArrayList<PruebasRST> cursorToPruebasRTS(Cursor cursor) {
        ArrayList<PruebasRST> listaPruebas = new ArrayList<>();
        if (cursor.moveToFirst()) {
            PruebasRST pruebasRST;
            do {
                pruebasRST = new PruebasRST();
                pruebasRST.setId(cursor.getInt(cursor.getColumnIndex("id_prueba")));
                pruebasRST.setValorEdtR(cursor.getString(cursor.getColumnIndex("r")));
                pruebasRST.setValorEdtS(cursor.getString(cursor.getColumnIndex("s")));
                pruebasRST.setValorEdtT(cursor.getString(cursor.getColumnIndex("t")));
                switch (pruebasRST.getId()) {
                    case 21:
                    case 22:
                        pruebasRST.setFases(4);
                        pruebasRST.setPedirR(true);
                        pruebasRST.setPedirS(false);
                        pruebasRST.setPedirT(false);
                        pruebasRST.setMaxLengthR(9);
                        break;
                    case 19:
                    case 20:
                    case 24:
                    case 11:
                    case 25:
                        pruebasRST.setFases(4);
                        pruebasRST.setPedirR(true);
                        pruebasRST.setPedirS(false);
                        pruebasRST.setPedirT(false);
                        break;
                }
                listaPruebas.add(pruebasRST);
            } while (cursor.moveToNext());
        }
        return listaPruebas;
    }

    /**
     * The fases value decides which phase values are stored. A value of 0 stores r, s and t. A
     * value of 1 stores only r, 2 stores r and s, 3 stores all three, and 4 or more stores r and
     * s. A negative value stores none. A value of exactly "0" is saved as "". For example, fases 2
     * with R "5", S "0" and T "7" stores r "5", s "" and t "".
     */
    public void insertarPruebas(ArrayList<PruebasRST> listaPruebas, String ca_orden, int fases) {
        sqLiteDatabase = abrirEnModoEscritura();
        for (PruebasRST pruebasRST : listaPruebas) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id_prueba", pruebasRST.getId());
            contentValues.put("ca_orden", ca_orden);
            if (fases == 0 || fases >= 1) {
                contentValues.put("r", pruebasRST.getValorEdtR().equals("0") ? "" : pruebasRST.getValorEdtR());
            } else {
                contentValues.put("r", "");
            }
            if (fases == 0 || fases >= 2) {
                contentValues.put("s", pruebasRST.getValorEdtS().equals("0") ? "" : pruebasRST.getValorEdtS());
            } else {
                contentValues.put("s", "");
            }
            if (fases == 0 || fases == 3) {
                contentValues.put("t", pruebasRST.getValorEdtT().equals("0") ? "" : pruebasRST.getValorEdtT());
            } else {
                contentValues.put("t", "");
            }
            sqLiteDatabase.insert("principal_pruebas", null, contentValues);
        }
    }

    /**
     * Each type comes with the observation saved on the petition's link row, and those links are
     * matched by id_peticion.
     */
    public ArrayList<TipoIrregularidad> consultarTipoIrregularidadesDePeticion(int idPeticion) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.rawQuery(
                    "SELECT it.*, poi.observacion " +
                                "  FROM irregularidades_tipo it, peticion_orden_irregularidad poi " +
                                " WHERE it.id = poi.id_tipo_irregularidad " +
                                " AND poi.id_peticion = ?",
                new String[]{"" + idPeticion});
        ArrayList<TipoIrregularidad> lista = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                TipoIrregularidad irregularidad = TipoIrregularidad.cursorToTipoIrregularidad(cursor);
                irregularidad.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                lista.add(irregularidad);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lista;
    }

    /**
     * Each type is joined to the order's principal_irregularidades rows by codigo_irreg and
     * carries that row's observation.
     */
    public ArrayList<TipoIrregularidad> consultarTipoIrregularidadesDeUnaOrden(String orden) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.rawQuery(
                    "SELECT it.*, pi.observacion " +
                                "  FROM irregularidades_tipo it, principal_irregularidades pi " +
                                " WHERE it.id = pi.codigo_irreg " +
                                " AND pi.numorden = ?",
                new String[]{orden});
        ArrayList<TipoIrregularidad> lista = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                TipoIrregularidad irregularidad = TipoIrregularidad.cursorToTipoIrregularidad(cursor);
                irregularidad.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                lista.add(irregularidad);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lista;
    }

    /**
     * The petition's new rowid, cast to int, is stamped on each irregularity before it is inserted
     * into the link table. When the petition insert fails, id is -1, and that value is what the
     * links receive and what is returned.
     */
    public long insertarPeticionOrden(PeticionOrden peticionOrden) {
        sqLiteDatabase = abrirEnModoEscritura();
        long id = sqLiteDatabase.insert("peticiones_ordenes", null, peticionOrden.toContentValues());
        for (TipoIrregularidad irregularidad : peticionOrden.getTipoIrregularidades()) {
            irregularidad.setIdPeticion((int) id);
            sqLiteDatabase.insert("peticion_orden_irregularidad", null, irregularidad.toContentValues());
        }
        return id;
    }

    /**
     * Returns the first matching petition, or null when there is none.
     */
    public PeticionOrden consultarUnaPeticionesDeOrden(String whereClause, String[] whereArgs) {
        PeticionOrden peticionOrden;
        ArrayList<PeticionOrden> listaOpenPruebasFlujo = consultarPeticionesDeOrden(whereClause, whereArgs);
        peticionOrden = !listaOpenPruebasFlujo.isEmpty() ? listaOpenPruebasFlujo.get(0) : null;
        return peticionOrden;
    }

    public ArrayList<PeticionOrden> consultarPeticionesDeOrden() {
        return consultarPeticionesDeOrden(null, null);
    }

    /**
     * With a null whereClause and null whereArgs, every petition is read.
     * PeticionOrden.cursorToPeticionOrden builds each one.
     */
    public ArrayList<PeticionOrden> consultarPeticionesDeOrden(String whereClause, String[] whereArgs) {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.query(
                "peticiones_ordenes",
                null,
                whereClause,
                whereArgs,
                null,
                null,
                null
        );
        ArrayList<PeticionOrden> listaOpenPruebasFlujo = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                PeticionOrden peticionOrden = PeticionOrden.cursorToPeticionOrden(cursor);
                listaOpenPruebasFlujo.add(peticionOrden);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaOpenPruebasFlujo;
    }


    /**
     * Applies the state, order and analyst observation of each petition, matched by its server id.
     * A petition without a local row changes nothing.
     */
    public void actualizarEstadoPeticiones(ArrayList<PeticionOrden> peticionOrdenes) {
        sqLiteDatabase = abrirEnModoEscritura();
        for (PeticionOrden peticion : peticionOrdenes) {
            actualizarEstadoPeticion(peticion.getIdServer(), peticion.getEstado()
                    , peticion.getOrden(), peticion.getObservacionDeAnalista());
        }
    }

    public void actualizarEstadoPeticion(int idServer, int estado, String orden, String observacionDeAnalista) {
        sqLiteDatabase = abrirEnModoEscritura();
        ContentValues contentValues = new ContentValues();
        contentValues.put("orden", orden);
        contentValues.put("estado", estado);
        contentValues.put("observacion_de_analista", observacionDeAnalista);
        sqLiteDatabase.update("peticiones_ordenes", contentValues,
                "id_server = ?", new String[]{"" + idServer});
    }

    /**
     * Serializes the petitions as "id_server:estado" pairs joined by commas, for example
     * "12:1,13:2". The trailing comma is cut only when at least one row was added, so an empty
     * table gives "".
     */
    public String getPeticionesConEstadoEnCadena() {
        sqLiteDatabase = abrirEnModoLectura();
        Cursor cursor = sqLiteDatabase.query(
                "peticiones_ordenes",
                new String[]{"id_server", "estado"},
                null,
                null,
                null,
                null,
                null
        );
        StringBuilder cadena = new StringBuilder("");
        if (cursor.moveToFirst()) {
            do {
                cadena.append(cursor.getInt(cursor.getColumnIndex("id_server")));
                cadena.append(":");
                cadena.append(cursor.getInt(cursor.getColumnIndex("estado")));
                cadena.append(",");
            } while (cursor.moveToNext());
        }
        String cadenaFinal = cadena.toString();
        cadenaFinal = cadenaFinal.length() > 0 ? cadenaFinal.substring(0, cadenaFinal.length() - 1) : cadenaFinal;
        cursor.close();
        return cadenaFinal;
    }

    /**
     * Lists the articles present in articuloscliente, sorted by description. Each one is paired
     * with the first cantidad_material found for its code. Both queries go through realizarQuery,
     * which reopens the database in read mode.
     */
    public ArrayList<Material> queryMaterials() {
        sqLiteDatabase = abrirEnModoEscritura();
        ArrayList<Material> list = new ArrayList<>();
        String sql = "SELECT * FROM articulos WHERE codarticulo in (SELECT codigo_material FROM articuloscliente)"
                + " ORDER BY descripcion ASC";
        Cursor cursor = realizarQuery(sql, null);
        if (cursor.moveToFirst()) {
            String codigoMaterial;
            String sql2;
            Cursor cursor2 = null;
            do {
                codigoMaterial = cursor.getString(cursor.getColumnIndex("codarticulo"));
                sql2 = "SELECT cantidad_material FROM articuloscliente WHERE codigo_material = ? LIMIT 1";
                cursor2 = realizarQuery(sql2, new String[] {codigoMaterial});
                if (cursor2.moveToFirst()) {
                    list.add(
                            new Material(
                                    cursor.getString(cursor.getColumnIndex("descripcion")),
                                    cursor.getInt(cursor.getColumnIndex("referencia")),
                                    cursor2.getInt(cursor2.getColumnIndex("cantidad_material")),
                                    cursor.getInt(cursor.getColumnIndex("codubicacion"))
                            )
                    );
                }
                cursor2.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Stamps the log entry with the current date and time from the device clock before writing it
     * to the logger table.
     */
    public void insertarLog(String clase, String funcion, String log) {
        sqLiteDatabase = abrirEnModoEscritura();
        ContentValues contentValues = new ContentValues();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String fecha =sdf.format(new Date());
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String hora = sdf2.format(new Date());
        contentValues.put("fecha", fecha);
        contentValues.put("hora", hora);
        contentValues.put("clase", clase);
        contentValues.put("funcion", funcion);
        contentValues.put("log", log);
        sqLiteDatabase.insert("logger", null, contentValues);
    }
}
