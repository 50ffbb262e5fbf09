/*
 * Builds and opens one SQLite database whose file name and version come from DbInstancesHelper,
 * through a SQLiteOpenHelper subclass. Callers get a helper from getInstance, which lazily creates
 * one object bound to the application context and keeps it, or from getOtraInstancia, which builds
 * a new one on every call. When the framework finds no database file, onCreate runs a long fixed
 * sequence of CREATE TABLE statements. It seeds four lookup tables with literal rows, then runs
 * the table definitions held as String constants in DbInstancesHelper.CreateTables. onUpgrade
 * changes no table, so schema edits made in onCreate reach only databases created from scratch.
 */
package sas.sipremcol.co.conpesm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

import timber.log.Timber;

/**
 * Nothing is opened in the constructor. SQLiteOpenHelper waits until getReadableDatabase or
 * getWritableDatabase is first called. Only then, and only if the file has no stored version, does
 * it call onCreate, so every table below is built lazily on first access.
 */
public class AppDbOpenHelper extends SQLiteOpenHelper {

    /**
     * The helper shared through getInstance. It is null until the first call and is then kept for
     * the life of the process. getOtraInstancia never reads or assigns it.
     */
    private static AppDbOpenHelper instance;


    //***
    //** CONSTRUCTOR

    private AppDbOpenHelper(Context context){
        // The constructor is private, so outside code must go through the two static factories.
        // The null argument selects the default cursor factory. Changing DATABASE_NAME points the
        // helper at a different file, which then starts empty and goes through onCreate while the
        // old file stays on disk. Raising DATABASE_VERSION leads to onUpgrade instead, which
        // alters nothing here.
        super(context, DbInstancesHelper.DATABASE_NAME, null, DbInstancesHelper.DATABASE_VERSION);
    }


    //***
    //** CONSTRUCTORES ESTATICOS

    public static synchronized AppDbOpenHelper getInstance(Context context) {
        // Because the method is synchronized, the null check and the assignment happen as one
        // step. Two threads calling at the same moment therefore cannot both see null and build
        // two separate helpers.
        if(instance == null) {
            // The static field outlives any Activity that calls this. Storing the application
            // context instead of the caller's context keeps an Activity and its views from staying
            // reachable through the singleton.
            instance = new AppDbOpenHelper(context.getApplicationContext());
        }
        // Only the first caller's context is used. Every later call ignores its argument and
        // returns that same helper.
        return instance;
    }

    /**
     * This factory is neither cached nor synchronized. Each call creates a separate helper over
     * the same file name, which the caller owns and must close itself. It never becomes the shared
     * instance, so closing it leaves the getInstance helper untouched.
     */
    public static AppDbOpenHelper getOtraInstancia(Context context){
        // The application context is taken here too, so the returned helper does not hold on to
        // the caller's Activity.
        return new AppDbOpenHelper(context.getApplicationContext());
    }





    //******************************************************
    //*** Métodos principales
    //******************************************************

    @Override
    public void onCreate(SQLiteDatabase dbMovil) {
        // SQLiteOpenHelper wraps onCreate in a transaction and only stamps the version after
        // onCreate returns, so this log shows 0 for a fresh file. If any execSQL below throws,
        // every table created so far is rolled back and onCreate runs again on the next open.
        Timber.v("[onCreate] - Database version: %s", dbMovil.getVersion());

        // Only id is typed, as an AUTOINCREMENT key. Under AUTOINCREMENT, SQLite keeps the highest
        // id ever issued in sqlite_sequence and never reuses a deleted row's id. The date and time
        // land in separate TEXT columns, and with no NOT NULL anywhere a row may carry any subset
        // of them.
        dbMovil.execSQL("CREATE TABLE `excepciones` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `usuario` TEXT," +
                "  `empresa` TEXT," +
                "  `fecha` TEXT," +
                "  `hora` TEXT," +
                "  `clase` TEXT," +
                "  `mensaje` TEXT," +
                "  `observacion` TEXT," +
                "  `datos_adicionales` TEXT);");

        // Because codigo is declared INTEGER PRIMARY KEY, it becomes the rowid alias. Inserting a
        // codigo that already exists therefore fails with a constraint error instead of adding a
        // second row.
        dbMovil.execSQL("CREATE TABLE `censo` (" +
                "  `codigo` INTEGER PRIMARY KEY," +
                "  `equipo` TEXT," +
                "  `watunidad` INTEGER);");

        // One multi-row INSERT seeds 73 rows with codes 1 through 73. If any single tuple failed,
        // the whole statement would fail and, inside the onCreate transaction, abort creation.
        // Some equipo values end in a space, for example 'ASPIRADORA ' and 'VITRINA ENFRIADORA ',
        // so exact string matches on equipo must include that space.
        dbMovil.execSQL("INSERT INTO `censo` (`codigo`, `equipo`, `watunidad`) VALUES" +
                " (1, 'ABANICO DE TECHO', 167), (2, 'ABANICO DE MESA', 57), (3, 'AIRE ACOND 3/4 HP', 710)," +
                " (4, 'AIRE ACOND 1 HP', 1700), (5, 'AIRE ACOND 1.5 HP', 2251), (6, 'AIRE ACOND 2 HP', 2654)," +
                " (7, 'ASADOR', 1500), (8, 'ASPIRADORA ', 435), (9, 'BATIDORA', 151)," +
                " (10, 'BRILLADORA', 150), (11, 'BOTELLERO GDE 19 PIES', 493), (12, 'BOTELLERO MED 10 PIES', 464)," +
                " (13, 'BOTELLERO PQÑ 7 PIES', 303), (14, 'CAFETERA', 625), (15, 'CALENTADOR', 1755)," +
                " (16, 'COMPUTADOR', 100), (17, 'CONGELADOR GRANDE', 417), (18, 'CONGELADOR PQÑ', 250)," +
                " (19, 'EQUIPO DE SONIDO', 60), (20, 'ESTUFA 1 HORNILLA', 1085), (21, 'ESTUFA 2 HORNILLA', 2170)," +
                " (22, 'ESTUFA 3 HORNILLA', 3255), (23, 'ESTUFA 4 HORNILLA', 4340), (24, 'ENFRIADOR 2 CUERPOS (COOLER BANK)', 987)," +
                " (25, 'ENFRIADOR 3 CUERPOS (COOLER BANK)', 2831), (26, 'FOCO (BONBILLO) 60W', 60), (27, 'FOCO (BONBILLO) 100W', 100)," +
                " (28, 'FOTOCOPIADORA PEQUEÑA', 700), (29, 'FOTOCOPIADORA GRANDE', 1102), (30, 'GRABADORA', 22)," +
                " (31, 'HORNO ELECTRICO', 2400), (32, 'HORNO MICROONDAS', 770), (33, 'LAMPARA FLUORES 20 W', 20)," +
                " (34, 'LAMPARA FLUORES 40 W', 40), (35, 'LAMPARA FLUORES 96 W', 75), (36, 'LAVADORA DE ROPA PQÑ', 330)," +
                " (37, 'LAVADORA DE ROPA GDE', 450), (38, 'LAVADOR PLATOS AUT.', 450), (39, 'LICUADORA', 100)," +
                " (40, 'MAQUINA DE COSER', 110), (41, 'ELECTROBOMBA 1 HP', 746), (42, 'ELECTROBOMBA 1.5 HP', 1200)," +
                " (43, 'ELECTROBOMBA 2 HP', 1500), (44, 'NEVERA MOSTRADOR DOBLE', 776), (45, 'NEVERA MOSTRADOR SENCILLA', 426)," +
                " (46, 'NEVERA GRANDE', 227), (47, 'NEVERA MEDIANA', 189), (48, 'NEVERA PEQUEÑA', 140)," +
                " (49, 'PLANCHA', 1100), (50, 'RADIO', 22), (51, 'REPRODUCTOR DE DVD', 25)," +
                " (52, 'REGISTRADORA', 40), (53, 'SECADOR DE PELO', 516), (54, 'SECADOR DE ROPA', 1500)," +
                " (55, 'SOLDADOR', 2000), (56, 'TALADRO', 150), (57, 'TOSTADORA DE PAN', 750)," +
                " (58, 'TRITURADORA', 550), (59, 'TELEVISOR GRANDE', 100), (60, 'TELEVISOR PEQUEÑO', 55)," +
                " (61, 'TELEVISOR LCD 19pg', 100), (62, 'TELEVISOR LCD 26pg', 124), (63, 'TELEVISOR LCD 32pg', 155)," +
                " (64, 'TELEVISOR PLASMA 32pg', 190), (65, 'TELEVISOR PLASMA 42pg', 330), (66, 'VENTILADOR PATTON PQÑ', 160)," +
                " (67, 'VENTILADOR PATTON GND', 240), (68, 'VITRINA CALENADORA', 100), (69, 'VITRINA ENFRIADORA ', 278)," +
                " (70, 'VIDEO', 60), (71, 'WAFLERA', 1100), (72, 'ESPRIMIDOR', 125), (73, 'IMPRESORA RESIDENCIAL', 180);");

        // Here id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so the seed below supplies it
        // explicitly. The three to_ columns carry no uniqueness rule, so nothing stops two rows
        // sharing a to_codigo.
        dbMovil.execSQL("CREATE TABLE `tipo_os` (" +
                "  `id` INTEGER PRIMARY KEY," +
                "  `to_codigo` TEXT DEFAULT NULL," +
                "  `to_descripcion` TEXT DEFAULT NULL," +
                "  `to_programa` TEXT DEFAULT NULL);");

        // Seeds 58 rows: ids 1 through 51 and 53 through 59, with no row at id 52. Across these
        // rows, to_programa takes only four values: PQR, SCR, CAMPAÑA and ESCRITORIO. Rows 53 to
        // 56 use mixed-case descriptions, so case-sensitive comparisons on to_descripcion treat
        // them differently from the upper-case rows.
        dbMovil.execSQL("INSERT INTO `tipo_os` (`id`, `to_codigo`, `to_descripcion`, `to_programa`) VALUES " +
                "(1, 'TO103', 'SEGUIMIENTO Y REVICION DE LA INSTALACION', 'PQR')," +
                "(2, 'TO111', 'RETIRO DE ACOMETIDA', 'SCR')," +
                "(3, 'TO154', 'INSPECCION NORMALIZACION', 'PQR')," +
                "(4, 'TO155', 'MODIFICACION POTENCIA', 'PQR')," +
                "(5, 'TO250', 'NORMALIZACION REVICION', 'CAMPAÑA')," +
                "(6, 'TO252', 'NOMALIZACION LECTURAS', 'CAMPAÑA')," +
                "(7, 'TO253', 'REVICION SUMINISTRO/MEDIDOR MD (CAMPAÑA)', 'CAMPAÑA')," +
                "(8, 'TO254', 'ADECUACION DE ACOMETIDA', 'CAMPAÑA')," +
                "(9, 'TO256', 'INSPECCION MD CAMPAÑA)', 'CAMPAÑA')," +
                "(10, 'TO279', 'REVICION CON AVM (CAMPAÑA)', 'CAMPAÑA')," +
                "(11, 'TO281', 'INSTALACION/CAMBIO DE MEDIDOR MD', 'ESCRITORIO')," +
                "(12, 'TO283', 'INSTALACION/CAMBIO DE MEDIDOR MD (CAMPAÑ', 'CAMPAÑA')," +
                "(13, 'TO309', 'VERIFICACION TARIFA', 'CAMPAÑA')," +
                "(14, 'TO311', 'INSPECCION MD (FACT)', 'PQR')," +
                "(15, 'TO416', 'REUBICACION DE MDDOR MD (LECT)', 'CAMPAÑA')," +
                "(16, 'TO417', 'MEDIDOR DAÑADO (LEC)', 'CAMPAÑA')," +
                "(17, 'TO429', 'REVISION POR POSIBLE IRREGULARIDAD', 'CAMPAÑA')," +
                "(18, 'TO500', 'SUSPENSION TECNICA MANUAL', 'SCR')," +
                "(19, 'TO501', 'SUSPENSIÓN DEL SERVICIO MD', 'SCR')," +
                "(20, 'TO502', 'RECONEXION SERVICIO MD', 'SCR')," +
                "(21, 'TO503', 'REVISION DE SUSPENSION MD', 'SCR')," +
                "(22, 'TO504', 'SUSPENSIÓN DEL SERVICIO MI/MS', 'SCR')," +
                "(23, 'TO505', 'RECONEXION MI/MS', 'SCR')," +
                "(24, 'TO506', 'REVISION DE SUSPENSION', 'SCR')," +
                "(25, 'TO507', 'REVERSION DE LA SUSPENSION', 'SCR')," +
                "(26, 'TO508', 'SEGUIMIENTO DE LA SUSPENSION MD', 'SCR')," +
                "(27, 'TO510', 'LEVANTAMIENTO DE MEDIDOR/EQUIPODE MEDIDA', 'ESCRITORIO')," +
                "(28, 'TO511', 'INSTALACION DE MEDIDOR MD', 'CAMPAÑA')," +
                "(29, 'TO520', 'INSTALACION DE ACOMETIDA', 'PQR')," +
                "(30, 'TO527', 'CONEX. SUM. TEMPORAL MD SIN MEDIDOR', 'PQR')," +
                "(31, 'TO528', 'BAJA.SUM. TEMPORAL MD SIN MEDIDOR', 'PQR')," +
                "(32, 'TO543', 'CORTE BAJA OTRAS CAUSAS', 'PQR')," +
                "(33, 'TO549', 'CAMBIO DE MEDIDOR MD', 'CAMPAÑA')," +
                "(34, 'TO550', 'VERIFICACION FUNCIONAMIENTO DE MED', 'CAMPAÑA')," +
                "(35, 'TO581', 'SUSPENSION DEL SERVICIO DIRIGIDA MD', 'SCR')," +
                "(36, 'TO583', 'RECONEXION DIRIGIDA MANUAL MD', 'SCR')," +
                "(37, 'TO584', 'SUSPENSION DEL SERVICIO DIRIGIDA MI/MS', 'SCR')," +
                "(38, 'TO586', 'RECONEXION DIRIGIDA MANUAL MI/MS', 'SCR')," +
                "(39, 'TO600', 'REVICION DIRIGIDA DE LA SUSPENSIÓN MD', 'SCR')," +
                "(40, 'TO801', 'REVICION SUMINISTRO/MEDIDOR MD (PQR)', 'PQR')," +
                "(41, 'TO802', 'REV SUM C/MED POR RECLAMO MI/MS', 'CAMPAÑA')," +
                "(42, 'TO804', 'INSPECCION MD (PQR)', 'PQR')," +
                "(43, 'TO806', 'INSTALACION DE MEDIDOOR Y/O ACOMETIDA BT', 'PQR')," +
                "(44, 'TO811', 'DAÑO MEDIDOR Y/O ACOMETIDA', 'PQR')," +
                "(45, 'TO816', 'CAMBIO DE MEDIDOR MD (PETICION)', 'CAMPAÑA')," +
                "(46, 'TO818', 'REUBICACION DE MDDOR MD (PQR)', 'PQR')," +
                "(47, 'TO821', 'RECLAMACION POR TARIFA', 'PQR')," +
                "(48, 'TO823', 'FACTURACION INVERTIDA', 'CAMPAÑA')," +
                "(49, 'TO824', 'INSTALACION DE MEDIDOR MD', 'CAMPAÑA')," +
                "(50, 'TO827', 'DIAGNOSTICO ENERGETICO', 'CAMPAÑA')," +
                "(51, 'TO833', 'INSTALACION/CAMBIO DE MEDIDOR MD (PQR)', 'PQR')," +
                "(53, 'TO418', 'Adecuacion caja portamedidor', 'PQR')," +
                "(54, 'TO313', 'Revision Suministro/medidor MD (FACT)', 'PQR')," +
                "(55, 'TO812', 'Reclamacion de daños por siniestros', 'PQR')," +
                "(56, 'TO419', 'Medidor no identificado - No encontrado (', 'PQR')," +
                "(57, 'TO162', 'VIGILANTE PCI', 'CAMPAÑA')," +
                "(58, 'TO591', 'REVISION OP COBRO', 'SCR')," +
                "(59, 'TO590', 'SUSPENSION OP COBROS', 'SCR');");

        // The identifiers are unquoted here, while most tables use backticks; SQLite accepts both
        // forms, so the resulting names are the same. Both dates are kept as TEXT, and num_orden
        // ties an image to an order by value only, with no foreign key.
        dbMovil.execSQL("CREATE TABLE imagenes (" +
                " id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  nombre TEXT," +
                "  paso TEXT," +
                "  ruta TEXT," +
                "  ruta_comprimida TEXT," +
                "  estado TEXT," +
                "  fecha_guardada TEXT," +
                "  fecha_borrada TEXT," +
                "  num_orden TEXT" +
                " )");

        // latitud is the only NOT NULL column, so an insert that omits it fails, while longitud
        // and fecha may stay NULL. The table records user, imei and bd alongside each point, and
        // id grows under AUTOINCREMENT.
        dbMovil.execSQL("CREATE TABLE `posiciones` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `latitud` TEXT NOT NULL," +
                "  `longitud` TEXT DEFAULT NULL," +
                "  `fecha` TEXT DEFAULT NULL," +
                "  `hora` TEXT," +
                "  `usuario` TEXT," +
                "  `imei` TEXT," +
                "  `bd` TEXT);");

        // id is supplied by the writer because there is no AUTOINCREMENT. mostrar_form becomes
        // integer 0 whenever an insert leaves it out.
        dbMovil.execSQL("CREATE TABLE irregularidades (" +
                " id INTEGER PRIMARY KEY," +
                "  irregularidad TEXT," +
                "  mostrar_form INTEGER DEFAULT 0 );");

        // This id is a TEXT column with an empty-string default and no key. Several rows may share
        // an id, and an insert that omits it stores an empty string rather than NULL.
        dbMovil.execSQL("CREATE TABLE irregularidades_tipo (" +
                "  id TEXT DEFAULT ''," +
                "  cod_irreg INTEGER," +
                "  descripcion TEXT," +
                "  codhgi TEXT ) ");

        // numorden has INTEGER affinity, so a numeric-looking string loses its leading zeros on
        // storage. For example, '00123' is stored as 123 and no longer equals the TEXT value
        // '00123' kept in ca_orden-style columns elsewhere.
        dbMovil.execSQL("CREATE TABLE principal_irregularidades (" +
                "  id TEXT DEFAULT ''," +
                "  numorden INTEGER," +
                "  codigo_irreg INTEGER," +
                "  observacion TEXT )");

        // The six measurement columns v1 to v3 and i1 to i3 are TEXT, so values keep exactly the
        // string form they were written with. med_anomalia and numorden use INTEGER affinity.
        dbMovil.execSQL("CREATE TABLE principal_medanomalia (" +
                "  id TEXT DEFAULT ''," +
                "  numorden INTEGER," +
                "  v1 TEXT," +
                "  v2 TEXT," +
                "  v3 TEXT," +
                "  i1 TEXT," +
                "  i2 TEXT," +
                "  i3 TEXT," +
                "  med_anomalia INTEGER )");

        // Unlike the two tables above, the order here is held in ca_orden as TEXT, which preserves
        // leading zeros. estado, posicion, tipo, color and aparato are integer codes.
        dbMovil.execSQL("CREATE TABLE principal_sellos2 (" +
                "  id TEXT DEFAULT ''," +
                "  ca_orden TEXT," +
                "  serial TEXT," +
                "  estado INTEGER," +
                "  posicion INTEGER," +
                "  tipo INTEGER," +
                "  color INTEGER," +
                "  aparato INTEGER )");

        // This is one wide row per ca_orden, and no column is marked NOT NULL, so a partial insert
        // leaves the omitted fields NULL. Calibration and laboratory data stay TEXT, while the
        // choice-style fields such as tipo_rev, num_fases, tipo_pago and num_cuotas are INTEGER.
        dbMovil.execSQL("CREATE TABLE principal_3 (" +
                "  id TEXT DEFAULT ''," +
                "  ca_orden TEXT," +
                "  relacion_persona INTEGER," +
                "  nom_tecnico TEXT," +
                "  ape1_tecnico TEXT," +
                "  ape2_tecnico TEXT," +
                "  cedula_tecnico TEXT," +
                "  comte_tecnico TEXT," +
                "  tipo_rev INTEGER," +
                "  num_fases INTEGER," +
                "  tecnologia INTEGER," +
                "  propiedad INTEGER," +
                "  cert_calibracion TEXT," +
                "  laboratorio TEXT," +
                "  protocolo TEXT," +
                "  resol_acreditacion TEXT," +
                "  kdkh INTEGER," +
                "  valor_kdkh TEXT," +
                "  c_max INTEGER," +
                "  c_min INTEGER," +
                "  retiro_medidor INTEGER," +
                "  dest_medidor INTEGER," +
                "  tipo_pago INTEGER," +
                "  num_cuotas INTEGER," +
                "  tipo_censo INTEGER," +
                "  decimales TEXT," +
                "  voltaje_nominal INTEGER)");

        // Each row carries r, s and t values as TEXT for one id_prueba of one ca_orden. Nothing
        // prevents duplicate id_prueba rows for the same order.
        dbMovil.execSQL("CREATE TABLE principal_pruebas (" +
                "  id TEXT DEFAULT ''," +
                "  id_prueba INTEGER," +
                "  ca_orden TEXT," +
                "  r TEXT," +
                "  s TEXT," +
                "  t TEXT )");

        // The seven measurement columns are TEXT, so decimal input keeps its original formatting,
        // such as '220.0', instead of being normalised to a number.
        dbMovil.execSQL("CREATE TABLE principal_pruebasmec (" +
                "  id TEXT DEFAULT ''," +
                "  ca_orden TEXT," +
                "  cn TEXT," +
                "  cfn TEXT," +
                "  vnt TEXT," +
                "  vrs TEXT," +
                "  vst TEXT," +
                "  vrt TEXT )");

        // codarticulo is the rowid alias, so the writer supplies it and duplicates are rejected.
        // Defaults on NOT NULL columns apply only when a column is omitted; an explicit NULL, for
        // instance from ContentValues.putNull, still fails. Under INTEGER affinity,
        // codproveedor1's default '1' is stored as integer 1. fecha_alta keeps its all-zero date
        // default as plain text.
        dbMovil.execSQL("CREATE TABLE `articulos` (" +
                "  `codarticulo` INTEGER PRIMARY KEY," +
                "  `codfamilia` INTEGER," +
                "  `referencia` TEXT," +
                "  `descripcion` TEXT," +
                "  `impuesto` NUMERIC," +
                "  `codproveedor1` INTEGER NOT NULL DEFAULT '1'," +
                "  `codproveedor2` INTEGER," +
                "  `descripcion_corta` TEXT," +
                "  `codubicacion` INTEGER," +
                "  `stock` INTEGER," +
                "  `stock_minimo` INTEGER," +
                "  `aviso_minimo` TEXT NOT NULL DEFAULT '0'," +
                "  `datos_producto` TEXT," +
                "  `fecha_alta` TEXT NOT NULL DEFAULT '0000-00-00'," +
                "  `codembalaje` INTEGER," +
                "  `unidades_caja` INTEGER," +
                "  `precio_ticket` TEXT NOT NULL DEFAULT '0'," +
                "  `modificar_ticket` TEXT NOT NULL DEFAULT '0'," +
                "  `observaciones` TEXT," +
                "  `precio_compra` NUMERIC DEFAULT NULL," +
                "  `precio_almacen` NUMERIC DEFAULT NULL," +
                "  `precio_tienda` NUMERIC DEFAULT NULL," +
                "  `precio_pvp` NUMERIC DEFAULT NULL," +
                "  `precio_iva` NUMERIC DEFAULT NULL," +
                "  `iva` NUMERIC," +
                "  `imagen` TEXT," +
                "  `borrado` TEXT NOT NULL DEFAULT '0'," +
                "  `serie` INTEGER," +
                "  `codigoucc` TEXT);");

        // A plain link table that stores technician code, material code and quantity as integers.
        // Nothing stops the same technician and material pair from appearing twice.
        dbMovil.execSQL("CREATE TABLE `articuloscliente` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `codigo_tecnico` INTEGER," +
                "  `codigo_material` INTEGER," +
                "  `cantidad_material` INTEGER);");

        // codcliente grows under AUTOINCREMENT. The defaults '0' on codarea, codprovincia,
        // codentidad and borrado are written as text, but INTEGER affinity stores them as integer
        // 0. All dates, such as fecha_ingreso and fecha_nacimiento, are TEXT.
        dbMovil.execSQL("CREATE TABLE `clientes` (" +
                "  `codcliente` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `nombre` TEXT," +
                "  `nif` TEXT," +
                "  `direccion` TEXT," +
                "  `codarea` INTEGER DEFAULT '0'," +
                "  `localidad` TEXT," +
                "  `codprovincia` INTEGER DEFAULT '0'," +
                "  `codentidad` INTEGER DEFAULT '0'," +
                "  `cuentabancaria` TEXT," +
                "  `codpostal` TEXT," +
                "  `telefono` TEXT," +
                "  `movil` TEXT," +
                "  `email` TEXT," +
                "  `web` TEXT," +
                "  `borrado` INTEGER DEFAULT '0'," +
                "  `codsupervisor` INTEGER," +
                "  `tpo` TEXT," +
                "  `fecha_ingreso` TEXT," +
                "  `brigada` TEXT," +
                "  `operador_ingresa` TEXT," +
                "  `operador_modifica` TEXT," +
                "  `rh` TEXT," +
                "  `nic` TEXT," +
                "  `caja_compensacion` TEXT," +
                "  `tarjeta_profesional` TEXT," +
                "  `fecha_nacimiento` TEXT," +
                "  `sexo` TEXT," +
                "  `sueldo` NUMERIC," +
                "  `contrato` TEXT," +
                "  `fecha_contrato` TEXT," +
                "  `fecha_retiro` TEXT," +
                "  `estado_civil` TEXT," +
                "  `hijos` INTEGER," +
                "  `codprofesion` INTEGER," +
                "  `codeps` INTEGER," +
                "  `codfondo` INTEGER," +
                "  `codarl` INTEGER," +
                "  `talla_camisa` TEXT," +
                "  `talla_pantalon` TEXT," +
                "  `talla_zapato` TEXT," +
                "  `codcargo` INTEGER," +
                "  `vehiculo` TEXT," +
                "  `anexo1` TEXT," +
                "  `anexo2` TEXT);");

        // borrado is TEXT here, with a default of '0', so it stays the string '0'. In marcas just
        // below, borrado is an INTEGER column with no default.
        dbMovil.execSQL("CREATE TABLE `familias` (" +
                "  `codfamilia` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `nombre` TEXT DEFAULT NULL," +
                "  `borrado` TEXT DEFAULT '0');");

        // Because borrado has no default, a row inserted without it holds NULL. A filter such as
        // borrado = 0 therefore skips that row, and only borrado IS NULL or IFNULL catches it.
        dbMovil.execSQL("CREATE TABLE `marcas` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `descripcion` TEXT," +
                "  `COD` TEXT," +
                "  `borrado` INTEGER);");

        // Links a serial to its article, brand, supplier and technician by value. codarticulo is
        // INTEGER, matching articulos, but codmarca is TEXT, so a join against marcas.id, an
        // INTEGER column, relies on SQLite applying numeric affinity to the text side.
        dbMovil.execSQL("CREATE TABLE `series` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `codarticulo` INTEGER," +
                "  `serie` TEXT," +
                "  `codmarca` TEXT," +
                "  `codproveedor` INTEGER," +
                "  `codalbaranalta` INTEGER," +
                "  `id_linea_albaranalta` INTEGER," +
                "  `codtecnico` INTEGER," +
                "  `codmovinterno` INTEGER," +
                "  `actalega` TEXT," +
                "  `orden` TEXT," +
                "  `usuariolega` TEXT," +
                "  `codalbaranbaja` INTEGER);");

        // id_mr is the key that dato_material_ret.id_mr points at by value. AUTOINCREMENT means a
        // deleted id is never handed out again.
        dbMovil.execSQL("CREATE TABLE `material_retirado` (" +
                "  `id_mr` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `codigoucc` TEXT," +
                "  `descripcion` TEXT);");

        // id has no AUTOINCREMENT, so an insert without id gets one more than the current maximum
        // rowid. estado is the only INTEGER field besides id.
        dbMovil.execSQL("CREATE TABLE `ordenes` (" +
                "  `id` INTEGER PRIMARY KEY," +
                "  `orden` TEXT," +
                "  `tipo_os` TEXT," +
                "  `lote` TEXT," +
                "  `fecha_ingreso` TEXT," +
                "  `fecha_proceso` TEXT," +
                "  `tecnico` TEXT DEFAULT NULL," +
                "  `estado` INTEGER);");

        // id must be supplied or falls back to the next rowid. titulo, subtitulo, contenido, fecha
        // and hora are all free TEXT.
        dbMovil.execSQL("CREATE TABLE `mensajes_siprem` (" +
                "  `id` INTEGER PRIMARY KEY," +
                "  `titulo` TEXT," +
                "  `subtitulo` TEXT," +
                "  `contenido` TEXT," +
                "  `fecha` TEXT," +
                "  `hora` TEXT);");

        // datos is TEXT with no length limit, so a whole serialised payload fits in one row. Each
        // row is stamped with fecha and gets an AUTOINCREMENT id.
        dbMovil.execSQL("CREATE TABLE `paquetesjson_enviados` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `fecha` TEXT," +
                "  `datos` TEXT );");

        // None of the openr_ tables declares a key, so identical rows can be inserted twice, and
        // updates or deletes must filter on columns such as NUM_LOTE and NUM_OS. In this table COD
        // is the only nullable column.
        dbMovil.execSQL("CREATE TABLE `openr_anomalia` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT NOT NULL," +
                "  `COD` TEXT DEFAULT NULL," +
                "  `FECHA` TEXT NOT NULL," +
                "  `HORA` TEXT NOT NULL," +
                "  `OBSERVACION` TEXT NOT NULL);");

        // Every column is nullable. COEF_PERDIDAS and CONSTANTE have NUMERIC affinity, so '0.5' is
        // stored as the real 0.5 and '10.0' as the integer 10. A value written as text may
        // therefore read back in a different form.
        dbMovil.execSQL("CREATE TABLE `openr_conapanu` (" +
                "  `NUM_LOTE` TEXT," +
                "  `NUM_OS` TEXT," +
                "  `NIC` TEXT," +
                "  `NUM_APA` TEXT," +
                "  `CO_MARCA` TEXT," +
                "  `TIP_CSMO` TEXT," +
                "  `NUM_RUEDAS` INTEGER," +
                "  `COEF_PERDIDAS` NUMERIC," +
                "  `CONSTANTE` NUMERIC," +
                "  `LECTURA` TEXT);");

        // This table has the same kind of reading data as openr_conapanu, but here all ten columns
        // are NOT NULL TEXT, including NUM_RUEDAS and CONSTANTE, so numbers keep the exact text
        // they were written with.
        dbMovil.execSQL("CREATE TABLE `openr_lectuapa` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT NOT NULL," +
                "  `NIC` TEXT NOT NULL," +
                "  `NUM_APA` TEXT NOT NULL," +
                "  `MARCA` TEXT NOT NULL," +
                "  `TIP_CSMO` TEXT NOT NULL," +
                "  `TIP_APA` TEXT NOT NULL," +
                "  `NUM_RUEDAS` TEXT NOT NULL," +
                "  `CONSTANTE` TEXT NOT NULL," +
                "  `LECTURA` TEXT NOT NULL);");

        // All columns are nullable. CONS_APARAT, LONGITUD_CONEXION and DIAMETRO have NUMERIC
        // affinity, while the four date columns are TEXT.
        dbMovil.execSQL("CREATE TABLE `openr_nuevoapa` (" +
                "  `NUM_LOTE` TEXT," +
                "  `NUM_OS` TEXT," +
                "  `NIC` TEXT," +
                "  `NUM_APA` TEXT," +
                "  `CO_MARCA` TEXT," +
                "  `TIP_APA` TEXT," +
                "  `PROP_APA` TEXT," +
                "  `AOL_APA` TEXT," +
                "  `TIP_FASE` TEXT," +
                "  `TIP_TENSION` TEXT," +
                "  `FECHA_INSTA` TEXT," +
                "  `TIP_INTENSIDAD` TEXT," +
                "  `CONS_APARAT` NUMERIC," +
                "  `FECHA_FABR` TEXT," +
                "  `FECHA_ULT_REVISI` TEXT," +
                "  `TIPO_REGULADOR` TEXT," +
                "  `LONGITUD_CONEXION` NUMERIC," +
                "  `FECHA_PROXIMA_CALIBRAC` TEXT," +
                "  `FECHA_PROX_VERIFICAC` TEXT," +
                "  `TIPO_MATERIAL` TEXT," +
                "  `TIPO_NATURALEZA` TEXT," +
                "  `DIAMETRO` NUMERIC);");

        // NO_PASO is TEXT here but INTEGER in openr_pasos. Ordering by it here sorts as text, so
        // '10' comes before '2'; in openr_pasos the same values sort as numbers.
        dbMovil.execSQL("CREATE TABLE `openr_nuevoflujopasos` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT NOT NULL," +
                "  `NO_PASO` TEXT NOT NULL," +
                "  `OPCOND` TEXT NOT NULL," +
                "  `PASO` TEXT NOT NULL," +
                "  `CONDICION` TEXT NOT NULL," +
                "  `CUMPLIDO` TEXT NOT NULL," +
                "  `IND_AV` TEXT NOT NULL," +
                "  `COD_AV` TEXT NOT NULL);");

        // Every column is NOT NULL, so an observation row must name NUM_LOTE, NUM_OS, NO_PASO,
        // OBSERVACION and PASO. NO_PASO is TEXT here.
        dbMovil.execSQL("CREATE TABLE `openr_observa` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT NOT NULL," +
                "  `NO_PASO` TEXT NOT NULL," +
                "  `OBSERVACION` TEXT NOT NULL," +
                "  `PASO` TEXT NOT NULL);");

        // Has the same nine NOT NULL columns as openr_nuevoflujopasos, apart from NO_PASO's
        // INTEGER type. Code that copies rows between the two tables meets that type difference.
        dbMovil.execSQL("CREATE TABLE `openr_pasos` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT NOT NULL," +
                "  `NO_PASO` INTEGER NOT NULL," +
                "  `OPCOND` TEXT NOT NULL," +
                "  `PASO` TEXT NOT NULL," +
                "  `CONDICION` TEXT NOT NULL," +
                "  `CUMPLIDO` TEXT NOT NULL," +
                "  `IND_AV` TEXT NOT NULL," +
                "  `COD_AV` TEXT NOT NULL);");

        // NUMAPA is the only column that may be NULL. MARCA, SELLO and FECHA must always be given.
        dbMovil.execSQL("CREATE TABLE `openr_precirel` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT NOT NULL," +
                "  `NUMAPA` TEXT," +
                "  `MARCA` TEXT NOT NULL," +
                "  `SELLO` TEXT NOT NULL," +
                "  `FECHA` TEXT NOT NULL);");

        // Every column is NOT NULL TEXT, including F_ESTM_REST and HORA_CITA. An insert that
        // leaves out any one of the seven fails.
        dbMovil.execSQL("CREATE TABLE `openr_resulord` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT NOT NULL," +
                "  `NIS_RAD` TEXT NOT NULL," +
                "  `NIC` TEXT NOT NULL," +
                "  `F_ESTM_REST` TEXT NOT NULL," +
                "  `HORA_CITA` TEXT NOT NULL," +
                "  `COD_EMP_ASIG` TEXT NOT NULL);");

        // CANTIDAD is NOT NULL TEXT, so a quantity keeps its written form. Summing it in SQL
        // relies on SQLite's conversion of the text to a number.
        dbMovil.execSQL("CREATE TABLE `openr_sconstr` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT NOT NULL," +
                "  `CO_ACCEJE` TEXT NOT NULL," +
                "  `CO_ELEMENTO` TEXT NOT NULL," +
                "  `CANTIDAD` TEXT NOT NULL," +
                "  `COBRABLE` TEXT NOT NULL);");

        // NUM_CUOTAS is the only INTEGER column among the openr_ tables apart from
        // openr_pasos.NO_PASO, and it must always be supplied.
        dbMovil.execSQL("CREATE TABLE `openr_tipopago` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT NOT NULL," +
                "  `TIPO` TEXT NOT NULL," +
                "  `NUM_CUOTAS` INTEGER NOT NULL);");

        // All eight columns are NOT NULL, so start and end times, the assigned employee code and
        // IRREG_MEDIDOR must be known before the row can be written.
        dbMovil.execSQL("CREATE TABLE `openr_visita` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT NOT NULL," +
                "  `FECHA` TEXT NOT NULL," +
                "  `PASO` TEXT NOT NULL," +
                "  `HORA_INICIO` TEXT NOT NULL," +
                "  `HORA_FIN` TEXT NOT NULL," +
                "  `COD_EMP_ASIG` TEXT NOT NULL," +
                "  `IRREG_MEDIDOR` TEXT NOT NULL);");

        // ID is the rowid alias; the other five columns are NOT NULL TEXT. Unlike the openr_
        // tables, this table has no NUM_LOTE.
        dbMovil.execSQL("CREATE TABLE `open_acta` (" +
                "  `ID` INTEGER PRIMARY KEY," +
                "  `FECHA` TEXT NOT NULL," +
                "  `HORA` TEXT NOT NULL," +
                "  `ACTA` TEXT NOT NULL," +
                "  `ORDEN` TEXT NOT NULL," +
                "  `TECNICO` TEXT NOT NULL);");

        // Only NUM_LOTE is required. COD and DESC_COD default to NULL, so a lookup of a code
        // description can come back empty.
        dbMovil.execSQL("CREATE TABLE `open_anom` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `COD` TEXT DEFAULT NULL," +
                "  `DESC_COD` TEXT DEFAULT NULL);");

        // CTE is declared REAL, so an integer such as 5 is stored as 5.0. NUM_RUE has INTEGER
        // affinity, and LECT, F_LECT and CSMO stay TEXT.
        dbMovil.execSQL("CREATE TABLE `open_apaconen` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT DEFAULT NULL," +
                "  `CO_MARCA` TEXT DEFAULT NULL," +
                "  `NUM_APA` TEXT DEFAULT NULL," +
                "  `TIP_CSMO` TEXT DEFAULT NULL," +
                "  `NUM_RUE` INTEGER  DEFAULT NULL," +
                "  `CTE` REAL DEFAULT NULL," +
                "  `LECT` TEXT DEFAULT NULL," +
                "  `F_LECT` TEXT DEFAULT NULL," +
                "  `CSMO` TEXT DEFAULT NULL," +
                "  `NIS_RAD` TEXT DEFAULT NULL);");

        // Only NUM_LOTE is required, and every other descriptive column defaults to NULL. Dates
        // such as F_INST and F_FABRIC, and even CSMO_PROM, are TEXT.
        dbMovil.execSQL("CREATE TABLE `open_aparatos` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT DEFAULT NULL," +
                "  `NIS_RAD` TEXT DEFAULT NULL," +
                "  `NUM_APA` TEXT DEFAULT NULL," +
                "  `CO_MARCA` TEXT DEFAULT NULL," +
                "  `TIP_APA` TEXT DEFAULT NULL," +
                "  `EST_APA` TEXT DEFAULT NULL," +
                "  `AOL_APA` TEXT DEFAULT NULL," +
                "  `TIP_INTENSIDAD` TEXT DEFAULT NULL," +
                "  `TIP_FASE` TEXT DEFAULT NULL," +
                "  `TIP_TENSION` TEXT DEFAULT NULL," +
                "  `F_INST` TEXT DEFAULT NULL," +
                "  `F_FABRIC` TEXT DEFAULT NULL," +
                "  `CSMO_PROM` TEXT DEFAULT NULL);");

        // open_clases_i and open_clases_r, below, share the same six columns. Code that reads one
        // can read the other with the same column list.
        dbMovil.execSQL("CREATE TABLE `open_clases_i` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_PASO` INTEGER  DEFAULT NULL," +
                "  `CO_ACCEJE` TEXT DEFAULT NULL," +
                "  `COD_CLASE` TEXT DEFAULT NULL," +
                "  `DESC_CLASE` TEXT DEFAULT NULL," +
                "  `NUEVO_FLUJO` INTEGER  DEFAULT NULL);");

        // Has the same layout as open_clases_i, so code written for one table applies to the other
        // unchanged.
        dbMovil.execSQL("CREATE TABLE `open_clases_r` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_PASO` INTEGER  DEFAULT NULL," +
                "  `CO_ACCEJE` TEXT DEFAULT NULL," +
                "  `COD_CLASE` TEXT DEFAULT NULL," +
                "  `DESC_CLASE` TEXT DEFAULT NULL," +
                "  `NUEVO_FLUJO` INTEGER  DEFAULT NULL);");

        // Unlike most open_ tables, this one has no NUM_LOTE column, and neither do open_tarifas
        // or open_tipos. Rows are not tied to any NUM_LOTE value, and nothing marks COD as unique.
        dbMovil.execSQL("CREATE TABLE `open_codigos` (" +
                "  `COD` TEXT DEFAULT NULL," +
                "  `DESC_COD` TEXT DEFAULT NULL);");

        // Three optional TEXT attributes hang off a required NUM_LOTE. No column is unique.
        dbMovil.execSQL("CREATE TABLE `open_consuapa` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `TIP_CSMO` TEXT DEFAULT NULL," +
                "  `TIP_APA` TEXT DEFAULT NULL," +
                "  `IND_BAJA_TEN` TEXT DEFAULT NULL);");

        // Every column except NUM_LOTE is nullable TEXT, including POT and the address fields. A
        // partly filled row is accepted, and any numeric handling happens in Java, not in SQL.
        dbMovil.execSQL("CREATE TABLE `open_datosum` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NIS_RAD` TEXT DEFAULT NULL," +
                "  `SEC_NIS` TEXT DEFAULT NULL," +
                "  `NIC` TEXT DEFAULT NULL," +
                "  `TIP_SERV` TEXT DEFAULT NULL," +
                "  `TIP_SUMINISTRO` TEXT DEFAULT NULL," +
                "  `COD_TAR` TEXT DEFAULT NULL," +
                "  `TIP_CONEXION` TEXT DEFAULT NULL," +
                "  `TIP_TENSION` TEXT DEFAULT NULL," +
                "  `POT` TEXT DEFAULT NULL," +
                "  `NUM_EXP` TEXT DEFAULT NULL," +
                "  `NUM_RE` TEXT DEFAULT NULL," +
                "  `RUTA` TEXT DEFAULT NULL," +
                "  `NUM_ITIN` TEXT DEFAULT NULL," +
                "  `MUNICIPIO` TEXT DEFAULT NULL," +
                "  `LOCALIDAD` TEXT DEFAULT NULL," +
                "  `DEPARTAMENTO` TEXT DEFAULT NULL," +
                "  `TIP_VIA` TEXT DEFAULT NULL," +
                "  `CALLE` TEXT DEFAULT NULL," +
                "  `NUM_PUERTA` TEXT DEFAULT NULL," +
                "  `DUPLICADOR` TEXT DEFAULT NULL," +
                "  `CGV_SUM` TEXT DEFAULT NULL," +
                "  `NOM_FINCA` TEXT DEFAULT NULL," +
                "  `REF_DIR` TEXT DEFAULT NULL," +
                "  `ACC_FINCA` TEXT DEFAULT NULL," +
                "  `APART_POSTAL` TEXT DEFAULT NULL," +
                "  `APE1_CLI` TEXT DEFAULT NULL," +
                "  `APE2_CLI` TEXT DEFAULT NULL," +
                "  `NOM_CLI` TEXT DEFAULT NULL," +
                "  `TFNO_CLI` TEXT DEFAULT NULL," +
                "  `TIP_CLI` TEXT DEFAULT NULL," +
                "  `DIRECCION` TEXT DEFAULT NULL," +
                "  `TIP_CONEXION_SGD` TEXT DEFAULT NULL," +
                "  `MATRICULA_SGD` TEXT DEFAULT NULL);");

        // open_desc_mi and open_desc_mr, below, share the same four columns. NUEVO_FLUJO is
        // INTEGER, so it compares as a number.
        dbMovil.execSQL("CREATE TABLE `open_desc_mi` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `CO_ELEMENTO` TEXT DEFAULT NULL," +
                "  `DESC_ELEMENTO` TEXT DEFAULT NULL," +
                "  `NUEVO_FLUJO` INTEGER  DEFAULT NULL);");

        // Has the same layout as open_desc_mi, so the same queries apply with only the table name
        // changed.
        dbMovil.execSQL("CREATE TABLE `open_desc_mr` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `CO_ELEMENTO` TEXT DEFAULT NULL," +
                "  `DESC_ELEMENTO` TEXT DEFAULT NULL," +
                "  `NUEVO_FLUJO` INTEGER  DEFAULT NULL);");

        // Holds NUM_LOTE with two optional TEXT columns. ESTADO is TEXT here, while other tables
        // keep estado as INTEGER.
        dbMovil.execSQL("CREATE TABLE `open_estados` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `ESTADO` TEXT DEFAULT NULL," +
                "  `DESC_EST` TEXT DEFAULT NULL);");

        // The smallest open_ table, with a required NUM_LOTE and one optional description.
        dbMovil.execSQL("CREATE TABLE `open_etiqueta` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `DESC_ETIQ` TEXT DEFAULT NULL);");

        // id is the rowid alias, and every other column is NOT NULL. estado is INTEGER, and
        // num_lote here is the same kind of TEXT value that the NUM_LOTE columns of the other
        // open_ tables hold.
        dbMovil.execSQL("CREATE TABLE `open_lotes` (" +
                "  `id` INTEGER PRIMARY KEY," +
                "  `fecha` TEXT NOT NULL," +
                "  `num_lote` TEXT NOT NULL," +
                "  `observa` TEXT NOT NULL," +
                "  `estado` INTEGER NOT NULL," +
                "  `usuario` TEXT NOT NULL);");

        // open_mater_i and open_mater_r, below, share the same eight columns. NUEVO_FLUJO is the
        // only INTEGER column.
        dbMovil.execSQL("CREATE TABLE `open_mater_i` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `COD_CLASE` TEXT DEFAULT NULL," +
                "  `CO_ACCEJE` TEXT DEFAULT NULL," +
                "  `CO_ELEMENTO` TEXT DEFAULT NULL," +
                "  `TIP_ELEMENTO` TEXT DEFAULT NULL," +
                "  `PREF_ELEMENTO` TEXT DEFAULT NULL," +
                "  `IND_FORMATO` TEXT DEFAULT NULL," +
                "  `NUEVO_FLUJO` INTEGER  DEFAULT NULL);");

        // Has the same layout as open_mater_i, so inserts can use the same ContentValues keys for
        // both tables.
        dbMovil.execSQL("CREATE TABLE `open_mater_r` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `COD_CLASE` TEXT DEFAULT NULL," +
                "  `CO_ACCEJE` TEXT DEFAULT NULL," +
                "  `CO_ELEMENTO` TEXT DEFAULT NULL," +
                "  `TIP_ELEMENTO` TEXT DEFAULT NULL," +
                "  `PREF_ELEMENTO` TEXT DEFAULT NULL," +
                "  `IND_FORMATO` TEXT DEFAULT NULL," +
                "  `NUEVO_FLUJO` INTEGER  DEFAULT NULL);");

        // USUARIO, ESTADO2 and ID_CONPES are NOT NULL with no default, so every insert must supply
        // all three. NUM_LOTE is nullable here, unlike in the other open_ tables. Both a TEXT
        // ESTADO and an INTEGER ESTADO2 exist side by side.
        dbMovil.execSQL("CREATE TABLE `open_ordenes` (" +
                "  `NUM_OS` TEXT DEFAULT NULL," +
                "  `TIP_OS` TEXT DEFAULT NULL," +
                "  `TIP_SERV` TEXT DEFAULT NULL," +
                "  `F_GEN` TEXT DEFAULT NULL," +
                "  `F_ESTM_REST` TEXT DEFAULT NULL," +
                "  `HORA_CITA` TEXT DEFAULT NULL," +
                "  `CO_PRIOR_ORD` TEXT DEFAULT NULL," +
                "  `NIS_RAD` TEXT DEFAULT NULL," +
                "  `NIC` TEXT DEFAULT NULL," +
                "  `SEC_NIS` TEXT DEFAULT NULL," +
                "  `NUM_LOTE` TEXT DEFAULT NULL," +
                "  `COD_EMP_ASIG` TEXT DEFAULT NULL," +
                "  `NUM_CAMP` TEXT DEFAULT NULL," +
                "  `IND_MAT_UUCC` TEXT DEFAULT NULL," +
                "  `IND_ACTA` TEXT DEFAULT NULL," +
                "  `COMENT_OS` TEXT DEFAULT NULL," +
                "  `COMENT_OS2` TEXT DEFAULT NULL," +
                "  `DESC_TIPO_ORDEN` TEXT DEFAULT NULL," +
                "  `DESC_COD_PRIORIDAD` TEXT DEFAULT NULL," +
                "  `DIRECCION` TEXT DEFAULT NULL," +
                "  `RUTAITIN` TEXT DEFAULT NULL," +
                "  `ESTADO` TEXT DEFAULT NULL," +
                "  `USUARIO` TEXT NOT NULL," +
                "  `ESTADO2` INTEGER NOT NULL," +
                "  `ID_CONPES` INTEGER NOT NULL);");

        // NUM_PASO has INTEGER affinity, so ordering steps by it sorts 2 before 10. Every column
        // except NUM_LOTE is optional.
        dbMovil.execSQL("CREATE TABLE `open_osaccion` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `TIP_OS` TEXT DEFAULT NULL," +
                "  `NUM_PASO` INTEGER  DEFAULT NULL," +
                "  `CO_ACCEJE` TEXT DEFAULT NULL," +
                "  `IND_LIQUIDABLE` TEXT DEFAULT NULL," +
                "  `DESC_COD` TEXT DEFAULT NULL);");

        // Has the same columns as open_osaccion plus TIP_FLUJO. Rows from open_osaccion can be
        // copied here by adding that one value.
        dbMovil.execSQL("CREATE TABLE `open_osaccionflujo` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `TIP_OS` TEXT DEFAULT NULL," +
                "  `NUM_PASO` INTEGER  DEFAULT NULL," +
                "  `CO_ACCEJE` TEXT DEFAULT NULL," +
                "  `IND_LIQUIDABLE` TEXT DEFAULT NULL," +
                "  `DESC_COD` TEXT DEFAULT NULL," +
                "  `TIP_FLUJO` TEXT DEFAULT NULL);");

        // Pairs a TIP_FLUJO with a TIP_OS and a CO_ACCEJE under a NUM_LOTE. No column is unique,
        // so duplicate pairs are possible.
        dbMovil.execSQL("CREATE TABLE `open_osflujo` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `TIP_FLUJO` TEXT DEFAULT NULL," +
                "  `TIP_OS` TEXT DEFAULT NULL," +
                "  `CO_ACCEJE` TEXT DEFAULT NULL);");

        // Step numbers and the flag-like OPCOND, CONDICION, ELSEACCION, CUMPLIDO and IND_DECISOR
        // are INTEGER here. The matching openr_ step tables keep CUMPLIDO and the other flags as
        // TEXT.
        dbMovil.execSQL("CREATE TABLE `open_pasos` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT DEFAULT NULL," +
                "  `NUM_PASO` INTEGER  DEFAULT NULL," +
                "  `OPCOND` INTEGER  DEFAULT NULL," +
                "  `DESCRIPCION` TEXT DEFAULT NULL," +
                "  `CONDICION` INTEGER  DEFAULT NULL," +
                "  `ELSEACCION` INTEGER  DEFAULT NULL," +
                "  `CUMPLIDO` INTEGER  DEFAULT NULL," +
                "  `CO_ACCEJE` TEXT DEFAULT NULL," +
                "  `IND_DECISOR` INTEGER  DEFAULT NULL);");

        // This table is keyed by TIP_FLUJO rather than NUM_OS. It has no CUMPLIDO or IND_DECISOR,
        // so a row copied into open_pasos leaves those two NULL.
        dbMovil.execSQL("CREATE TABLE `open_pasosflujo` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `TIP_FLUJO` TEXT DEFAULT NULL," +
                "  `NUM_PASO` INTEGER  DEFAULT NULL," +
                "  `OPCOND` INTEGER  DEFAULT NULL," +
                "  `DESCRIPCION` TEXT DEFAULT NULL," +
                "  `CONDICION` INTEGER  DEFAULT NULL," +
                "  `ELSEACCION` INTEGER  DEFAULT NULL," +
                "  `CO_ACCEJE` TEXT DEFAULT NULL);");

        // Links a NUM_PRECIN to a meter through NUM_APA and CO_MARCA. Every column except NUM_LOTE
        // is optional.
        dbMovil.execSQL("CREATE TABLE `open_precin` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT DEFAULT NULL," +
                "  `NUM_APA` TEXT DEFAULT NULL," +
                "  `CO_MARCA` TEXT DEFAULT NULL," +
                "  `NUM_PRECIN` TEXT DEFAULT NULL);");

        // IMP_TOT_REC and IMP_CTA have NUMERIC affinity, so a written value such as '1500.00' is
        // stored as the integer 1500 and comes back without decimals when read as text.
        dbMovil.execSQL("CREATE TABLE `open_recibos` (" +
                "  `NUM_LOTE` TEXT NOT NULL," +
                "  `NUM_OS` TEXT DEFAULT NULL," +
                "  `NIS_RAD` TEXT DEFAULT NULL," +
                "  `SEC_REC` TEXT DEFAULT NULL," +
                "  `SEC_NIS` TEXT DEFAULT NULL," +
                "  `F_FACT` TEXT DEFAULT NULL," +
                "  `SIMBOLO_VAR` TEXT DEFAULT NULL," +
                "  `F_VCTO_FACT` TEXT DEFAULT NULL," +
                "  `IMP_TOT_REC` NUMERIC DEFAULT NULL," +
                "  `IMP_CTA` NUMERIC DEFAULT NULL);");

        // Has no NUM_LOTE, so its rows are not tied to any NUM_LOTE value. COD_TAR is not unique.
        dbMovil.execSQL("CREATE TABLE `open_tarifas` (" +
                "  `COD_TAR` TEXT DEFAULT NULL," +
                "  `DESC_TAR` TEXT DEFAULT NULL);");

        // Is shaped the same way as open_tarifas: a TIPO paired with its DESC_TIPO, both optional
        // TEXT.
        dbMovil.execSQL("CREATE TABLE `open_tipos` (" +
                "  `TIPO` TEXT DEFAULT NULL," +
                "  `DESC_TIPO` TEXT DEFAULT NULL);");

        // do_codigo is INTEGER while mano_obras.mo_codigo is TEXT. A join between them compares
        // numbers, so '12' in mano_obras matches 12 here.
        dbMovil.execSQL("CREATE TABLE `dato_manoobra` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `do_acta` TEXT DEFAULT NULL," +
                "  `do_codigo` INTEGER DEFAULT NULL," +
                "  `do_orden` TEXT DEFAULT NULL," +
                "  `do_codtec` INTEGER DEFAULT NULL);");

        // mo_codigo is a TEXT primary key, not a rowid alias, so it gets a unique index and a
        // second insert with the same code fails. mo_valor is TEXT, so a value keeps its written
        // form.
        dbMovil.execSQL("CREATE TABLE `mano_obras` (" +
                "  `mo_codigo` TEXT PRIMARY KEY," +
                "  `mo_coducc` TEXT DEFAULT NULL," +
                "  `mo_codigo_` TEXT DEFAULT NULL," +
                "  `mo_tipo` TEXT DEFAULT NULL," +
                "  `mo_descrip` TEXT," +
                "  `mo_valor` TEXT DEFAULT NULL);");

        // dm_cobrable is NOT NULL with no default, so every insert must set it explicitly.
        // dm_cantmat has NUMERIC affinity and keeps decimals, such as 1.5.
        dbMovil.execSQL("CREATE TABLE `dato_material` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `dm_acta` TEXT DEFAULT NULL," +
                "  `dm_codigo` INTEGER DEFAULT NULL," +
                "  `dm_cantmat` NUMERIC DEFAULT NULL," +
                "  `dm_orden` TEXT DEFAULT NULL," +
                "  `dm_codtec` INTEGER DEFAULT NULL," +
                "  `dm_cobrable` INTEGER NOT NULL);");

        // id_mr refers to material_retirado by value only. cantidad is INTEGER, unlike
        // dato_material's NUMERIC quantity, so a value like '1.5' is stored as the real 1.5 rather
        // than truncated.
        dbMovil.execSQL("CREATE TABLE `dato_material_ret` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `acta` TEXT DEFAULT NULL," +
                "  `id_mr` INTEGER DEFAULT NULL," +
                "  `cantidad` INTEGER DEFAULT NULL," +
                "  `orden` TEXT DEFAULT NULL," +
                "  `codtecnico` INTEGER DEFAULT NULL);");

        // lectura has INTEGER affinity, so a reading written as '00452' is stored as 452 and loses
        // its leading zeros. id_conpes is declared INT, which gets the same integer affinity, and
        // ca_orden stays TEXT.
        dbMovil.execSQL("CREATE TABLE `principal` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `ca_acta` TEXT DEFAULT NULL," +
                "  `ca_nic` TEXT DEFAULT NULL," +
                "  `ca_orden` TEXT DEFAULT NULL," +
                "  `ca_cod_tec` INTEGER DEFAULT NULL," +
                "  `ca_codsup` INTEGER DEFAULT NULL," +
                "  `ca_lineaac` TEXT DEFAULT NULL," +
                "  `ca_usugraba` TEXT DEFAULT NULL," +
                "  `ca_usumodifica` TEXT DEFAULT NULL," +
                "  `ca_f_codifica` TEXT DEFAULT NULL," +
                "  `ca_f_ejecucion` TEXT DEFAULT NULL," +
                "  `ca_f_legalizacion` TEXT DEFAULT NULL," +
                "  `ca_codingeniero` TEXT DEFAULT NULL," +
                "  `ca_hora_legaliza` TEXT DEFAULT NULL," +
                "  `ca_f_modif` TEXT DEFAULT NULL," +
                "  `ca_f_resolucion` TEXT DEFAULT NULL," +
                "  `ca_tipoacc` TEXT DEFAULT NULL," +
                "  `ca_campa` TEXT DEFAULT NULL," +
                "  `ca_placa` TEXT DEFAULT NULL," +
                "  `ca_cambiouso` TEXT DEFAULT NULL," +
                "  `ca_envioacta` INTEGER DEFAULT NULL," +
                "  `ca_codirregularidad` INTEGER DEFAULT NULL," +
                "  `ca_observacion` TEXT," +
                "  `lectura` INTEGER," +
                "  `censo` TEXT DEFAULT NULL," +
                "  `med_num` TEXT," +
                "  `med_tipo` TEXT," +
                "  `med_marca` TEXT," +
                "  `latitud` TEXT," +
                "  `longitud` TEXT," +
                "  `id_conpes` INT DEFAULT NULL);");

        // alarma and med_digitos are NOT NULL with a default of '0', stored as integer 0. The last
        // six columns are written without backticks, which SQLite accepts the same way. Time
        // fields such as hora_inicio are TEXT.
        dbMovil.execSQL("CREATE TABLE `principal_2` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `ca_orden` TEXT," +
                "  `cliente` TEXT," +
                "  `tarifa` TEXT DEFAULT NULL," +
                "  `ciudad` TEXT," +
                "  `direccion` TEXT," +
                "  `barrio` TEXT," +
                "  `hora_inicio` TEXT DEFAULT NULL," +
                "  `hora_final` TEXT DEFAULT NULL," +
                "  `obser_irreg` TEXT," +
                "  `solicita_asesoria` INT DEFAULT NULL," +
                "  `alarma` INT NOT NULL DEFAULT '0'," +
                "  `med_digitos` INT NOT NULL DEFAULT '0'," +
                "  `med_kh` TEXT DEFAULT NULL," +
                "  `med_kd` TEXT DEFAULT NULL," +
                "  `med_corriente` TEXT DEFAULT NULL," +
                "  `med_fases` TEXT DEFAULT NULL," +
                "  `sello_tapa` TEXT DEFAULT NULL," +
                "  `sello_bornera` TEXT DEFAULT NULL," +
                "  `sello_caja` TEXT DEFAULT NULL," +
                "  `sello_custodia` TEXT DEFAULT NULL," +
                "  `obser_sellos` TEXT," +
                "  `carga_kva` INT DEFAULT NULL," +
                "  `es_predio` INT DEFAULT NULL," +
                "  `es_servicio` INT DEFAULT NULL," +
                "  `usuario` TEXT," +
                "  `cc_usuario` TEXT," +
                "  `tecnico` TEXT," +
                "  `cc_tecnico` TEXT," +
                "  `testigo` TEXT," +
                "  `cc_testigo` TEXT," +
                "  `ct` TEXT DEFAULT NULL," +
                "  `mt` TEXT DEFAULT NULL," +
                "  `sello_4` TEXT," +
                "  `sello_5` TEXT, " +
                "medida_cliente INTEGER, " +
                "ct_cliente TEXT, " +
                "pt_cliente TEXT, " +
                "factor_multiplicador TEXT, " +
                "caja_medidor TEXT, " +
                "nivel_voltaje TEXT" +
                ");");

        // A simple list where alarma text gets an AUTOINCREMENT id_alarma. It is not seeded here.
        dbMovil.execSQL("CREATE TABLE `principal_alarmas` (" +
                "  `id_alarma` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `alarma` TEXT);");

        // Has the same three columns and key as censo, but is created empty and filled by the
        // separate INSERT further down.
        dbMovil.execSQL("CREATE TABLE `principal_censo` (" +
                "  `codigo` INTEGER PRIMARY KEY," +
                "  `equipo` TEXT," +
                "  `watunidad` INTEGER);");

        // cod_equipo, cantidad and vatios are all NOT NULL and default to 0, so a row inserted
        // with only ca_orden has zeros rather than NULLs.
        dbMovil.execSQL("CREATE TABLE `principal_censo_datos` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `ca_orden` TEXT," +
                "  `cod_equipo` INTEGER NOT NULL DEFAULT '0'," +
                "  `cantidad` INTEGER NOT NULL DEFAULT '0'," +
                "  `vatios` INTEGER NOT NULL DEFAULT '0');");

        // Four integer answers per ca_orden, each NOT NULL with a default of 0. The questions live
        // in principal_control_preguntas, which is left empty here.
        dbMovil.execSQL("CREATE TABLE `principal_control` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `ca_orden` TEXT," +
                "  `con1` INTEGER NOT NULL DEFAULT '0'," +
                "  `con2` INTEGER NOT NULL DEFAULT '0'," +
                "  `con3` INTEGER NOT NULL DEFAULT '0'," +
                "  `con4` INTEGER NOT NULL DEFAULT '0');");

        // pregunta is NOT NULL. id is supplied explicitly, since no seeding happens in onCreate.
        dbMovil.execSQL("CREATE TABLE `principal_control_preguntas` (" +
                "  `id` INTEGER PRIMARY KEY," +
                "  `pregunta` TEXT NOT NULL);");

        // There are eleven pre columns, the same count as the eleven question rows seeded into
        // principal_preguntas below. Each defaults to 0. The type of observacion is written in
        // lower case, which SQLite treats the same as TEXT.
        dbMovil.execSQL("CREATE TABLE `principal_encuesta` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `ca_orden` TEXT," +
                "  `pre1` INTEGER NOT NULL DEFAULT '0'," +
                "  `pre2` INTEGER NOT NULL DEFAULT '0'," +
                "  `pre3` INTEGER NOT NULL DEFAULT '0'," +
                "  `pre4` INTEGER NOT NULL DEFAULT '0'," +
                "  `pre5` INTEGER NOT NULL DEFAULT '0'," +
                "  `pre6` INTEGER NOT NULL DEFAULT '0'," +
                "  `pre7` INTEGER NOT NULL DEFAULT '0'," +
                "  `pre8` INTEGER NOT NULL DEFAULT '0'," +
                "  `pre9` INTEGER NOT NULL DEFAULT '0'," +
                "  `pre10` INTEGER NOT NULL DEFAULT '0'," +
                "  `pre11` INTEGER NOT NULL DEFAULT '0'," +
                "  `observacion` text);");

        // Ten integer answers, cam1 to cam10, per ca_orden, each NOT NULL with a default of 0.
        dbMovil.execSQL("CREATE TABLE `principal_normal` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `ca_orden` TEXT," +
                "  `cam1` INTEGER NOT NULL DEFAULT '0'," +
                "  `cam2` INTEGER NOT NULL DEFAULT '0'," +
                "  `cam3` INTEGER NOT NULL DEFAULT '0'," +
                "  `cam4` INTEGER NOT NULL DEFAULT '0'," +
                "  `cam5` INTEGER NOT NULL DEFAULT '0'," +
                "  `cam6` INTEGER NOT NULL DEFAULT '0'," +
                "  `cam7` INTEGER NOT NULL DEFAULT '0'," +
                "  `cam8` INTEGER NOT NULL DEFAULT '0'," +
                "  `cam9` INTEGER NOT NULL DEFAULT '0'," +
                "  `cam10` INTEGER NOT NULL DEFAULT '0');");

        // lectura and digitos are NOT NULL and default to 0. The other meter details, such as
        // numero, marca and rango, are optional TEXT.
        dbMovil.execSQL("CREATE TABLE `principal_nuevo_medidor` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `ca_orden` TEXT," +
                "  `numero` TEXT DEFAULT NULL," +
                "  `marca` TEXT DEFAULT NULL," +
                "  `laboratorio` TEXT DEFAULT NULL," +
                "  `protocolo` TEXT DEFAULT NULL," +
                "  `tipo` TEXT DEFAULT NULL," +
                "  `lectura` INTEGER NOT NULL DEFAULT '0'," +
                "  `digitos` INTEGER NOT NULL DEFAULT '0'," +
                "  `fases` TEXT DEFAULT NULL," +
                "  `rango` TEXT DEFAULT NULL);");

        // opcion is TEXT because the seed below stores three values joined by a bar. id is
        // supplied explicitly by that seed.
        dbMovil.execSQL("CREATE TABLE `principal_preguntas` (" +
                "  `id` INTEGER PRIMARY KEY," +
                "  `pregunta` TEXT," +
                "  `opcion` TEXT);");

        // Holds one set of eight columns for each of r, s and t, plus three totals. Types are
        // mixed within each set: voltaje_fn and voltaje_ff are INTEGER while voltaje_nt, cte_fase
        // and factor are TEXT, so only the INTEGER ones lose a fractional written form.
        dbMovil.execSQL("CREATE TABLE `principal_pruebas_alta` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `ca_orden` TEXT," +
                "  `voltaje_fn_r` INTEGER DEFAULT NULL," +
                "  `voltaje_ff_r` INTEGER DEFAULT NULL," +
                "  `voltaje_nt_r` TEXT," +
                "  `cte_fase_r` TEXT DEFAULT NULL," +
                "  `cte_fn_r` INTEGER DEFAULT NULL," +
                "  `tiempo_r` INTEGER DEFAULT NULL," +
                "  `vueltas_r` INTEGER DEFAULT NULL," +
                "  `factor_r` TEXT DEFAULT NULL," +
                "  `voltaje_fn_s` INTEGER DEFAULT NULL," +
                "  `voltaje_ff_s` INTEGER DEFAULT NULL," +
                "  `voltaje_nt_s` TEXT DEFAULT NULL," +
                "  `cte_fase_s` TEXT DEFAULT NULL," +
                "  `cte_fn_s` INTEGER DEFAULT NULL," +
                "  `tiempo_s` INTEGER DEFAULT NULL," +
                "  `vueltas_s` INTEGER DEFAULT NULL," +
                "  `factor_s` TEXT DEFAULT NULL," +
                "  `voltaje_fn_t` INTEGER DEFAULT NULL," +
                "  `voltaje_ff_t` INTEGER DEFAULT NULL," +
                "  `voltaje_nt_t` TEXT DEFAULT NULL," +
                "  `cte_fase_t` TEXT DEFAULT NULL," +
                "  `cte_fn_t` INTEGER DEFAULT NULL," +
                "  `tiempo_t` INTEGER DEFAULT NULL," +
                "  `vueltas_t` INTEGER DEFAULT NULL," +
                "  `factor_t` TEXT DEFAULT NULL," +
                "  `total_fn` TEXT DEFAULT NULL," +
                "  `total_ff` TEXT DEFAULT NULL," +
                "  `total_nt` TEXT DEFAULT NULL);");

        // continuidad is the only NOT NULL check, with a default of 0. conexiones, puentes,
        // display, integrador and revision_lab default to 0 but may still be set to NULL
        // explicitly.
        dbMovil.execSQL("CREATE TABLE `principal_pruebas_baja` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `ca_orden` TEXT," +
                "  `voltaje` INTEGER DEFAULT NULL," +
                "  `corriente` TEXT DEFAULT NULL," +
                "  `tiempo` INTEGER DEFAULT NULL," +
                "  `vueltas` INTEGER DEFAULT NULL," +
                "  `giro` INTEGER DEFAULT NULL," +
                "  `rozamiento` INTEGER DEFAULT NULL," +
                "  `freno` INTEGER DEFAULT NULL," +
                "  `conexiones` INTEGER DEFAULT '0'," +
                "  `continuidad` INTEGER NOT NULL DEFAULT '0'," +
                "  `puentes` INTEGER DEFAULT '0'," +
                "  `display` INTEGER DEFAULT '0'," +
                "  `integrador` INTEGER DEFAULT '0'," +
                "  `revision_lab` INTEGER DEFAULT '0'," +
                "  `factor` TEXT);");

        // Each row is one sello with its tipo and observacion for a ca_orden. This differs from
        // principal_sellos2, which uses integer codes.
        dbMovil.execSQL("CREATE TABLE `principal_sellos` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `ca_orden` TEXT," +
                "  `sello` TEXT DEFAULT NULL," +
                "  `tipo` TEXT DEFAULT NULL," +
                "  `observacion` TEXT);");

        // opcion is INTEGER here, whereas principal_preguntas stores a bar-joined TEXT. The table
        // is not seeded in onCreate.
        dbMovil.execSQL("CREATE TABLE `principal_preguntas_seguridad` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `pregunta` TEXT," +
                "  `opcion` INTEGER);");

        // There are twenty nullable answer columns, p1 to p20, so an unanswered question reads
        // back as NULL rather than 0. estado defaults to 0.
        dbMovil.execSQL("CREATE TABLE `principal_respuestas_seguridad` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `usuario` TEXT," +
                "  `fecha` TEXT," +
                "  `p1` INTEGER DEFAULT NULL," +
                "  `p2` INTEGER DEFAULT NULL," +
                "  `p3` INTEGER DEFAULT NULL," +
                "  `p4` INTEGER DEFAULT NULL," +
                "  `p5` INTEGER DEFAULT NULL," +
                "  `p6` INTEGER DEFAULT NULL," +
                "  `p7` INTEGER DEFAULT NULL," +
                "  `p8` INTEGER DEFAULT NULL," +
                "  `p9` INTEGER DEFAULT NULL," +
                "  `p10` INTEGER DEFAULT NULL," +
                "  `p11` INTEGER DEFAULT NULL," +
                "  `p12` INTEGER DEFAULT NULL," +
                "  `p13` INTEGER DEFAULT NULL," +
                "  `p14` INTEGER DEFAULT NULL," +
                "  `p15` INTEGER DEFAULT NULL," +
                "  `p16` INTEGER DEFAULT NULL," +
                "  `p17` INTEGER DEFAULT NULL," +
                "  `p18` INTEGER DEFAULT NULL," +
                "  `p19` INTEGER DEFAULT NULL," +
                "  `p20` INTEGER DEFAULT NULL," +
                "  `estado` INTEGER DEFAULT '0'," +
                "  `observacion` TEXT);");

        // Seeds 11 questions with ids 1 to 11. Each opcion holds three values joined by '|',
        // either '0|0|1' or '0|0|0'. In Java, String.split takes a regular expression, so
        // splitting on a bare | would split around every character; the bar has to be escaped.
        dbMovil.execSQL("INSERT INTO `principal_preguntas` (`id`, `pregunta`, `opcion`) VALUES" +
                " (1, '¿Es posible el acceso al lugar de trabajo?', '0|0|1')," +
                "(2, 'En trabajos a la interperie, ¿Las condiciones climáticas permiten la ejecución con seguridad?', '0|0|0')," +
                "(3, '¿Existe trabajo en altura? ¿Existe riesgo de trabajo en altura?', '0|0|1')," +
                "(4, '¿Se encuentra la instalación en correcto estado antes de iniciar los trabajos?', '0|0|1')," +
                "(5, '¿Es necesaria la supervisión (Auxiliar de brigada) de un recurso preventivo?', '0|0|1')," +
                "(6, '¿Es necesaria la delimitación y/o señalización de la zona de trabajo? ¿El tráfico de vehículos puede incidir en la seguridad a la hora de realizar los trabajos?', '0|0|0')," +
                "(7, '¿Se ha realizado el corte de tensión previo a la realización de los trabajos?', '0|0|0')," +
                "(8, '¿Se ha verificado ausencia de tensión?', '0|0|0')," +
                "(9, '¿Se han tomado medidas para evitar una retroalimentación accidental de la tensión?', '0|0|0')," +
                "(10, 'En trabajos en tensión, ¿se han protegido las partes activas de la instalación? (Entramados, armarios de chapa, ...)', '0|0|0')," +
                "(11, 'En trabajos en tensión, ¿se dispone y porta los equipos de protección individual?', '0|0|0');");

        // Seeds 71 rows with codes 1 to 71, while censo has 73. Several codes carry different
        // values in the two tables: code 3 is 710 in censo and 1300 here, code 41 is ELECTROBOMBA
        // there and MOTOBOMBA here, and code 62 reads 26pg there and 25pg here. A lookup by codigo
        // therefore depends on which table is queried.
        dbMovil.execSQL("INSERT INTO `principal_censo` (`codigo`, `equipo`, `watunidad`) VALUES" +
                " (1, 'ABANICO DE TECHO', 167),(2, 'ABANICO DE MESA', 57),(3, 'AIRE ACOND 3/4 HP', 1300)," +
                "(4, 'AIRE ACOND 1 HP', 1700),(5, 'AIRE ACOND 1.5 HP', 2534),(6, 'AIRE ACOND 2 HP', 3400)," +
                "(7, 'ASADOR', 1400),(8, 'ASPIRADORA ', 615),(9, 'BATIDORA', 138)," +
                "(10, 'BRILLADORA', 330),(11, 'BOTELLERO GDE 19 PIES', 493),(12, 'BOTELLERO MED 10 PIES', 464)," +
                "(13, 'BOTELLERO PQÑ 7 PIES', 303),(14, 'CAFETERA', 625),(15, 'CALENTADOR', 1755)," +
                "(16, 'COMPUTADOR', 100),(17, 'CONGELADOR GRANDE', 417),(18, 'CONGELADOR PQÑ', 250)," +
                "(19, 'EQUIPO DE SONIDO', 60),(20, 'ESTUFA 1 HORNILLA', 1085),(21, 'ESTUFA 2 HORNILLA', 2170)," +
                "(22, 'ESTUFA 3 HORNILLA', 3255),(23, 'ESTUFA 4 HORNILLA', 4340),(24, 'ENFRIADOR 2 CUERPOS (COOLER BANK)', 987)," +
                "(25, 'ENFRIADOR 3 CUERPOS (COOLER BANK)', 2831),(26, 'FOCO (BONBILLO) 60W', 60),(27, 'FOCO (BONBILLO) 100W', 100)," +
                "(28, 'FOTOCOPIADORA PEQUEÑA', 700),(29, 'FOTOCOPIADORA GRANDE', 1102),(30, 'GRABADORA', 22)," +
                "(31, 'HORNO ELECTRICO', 2400),(32, 'HORNO MICROONDAS', 770),(33, 'LAMPARA FLUORES 20 W', 20)," +
                "(34, 'LAMPARA FLUORES 40 W', 40),(35, 'LAMPARA FLUORES 96 W', 75),(36, 'LAVADORA DE ROPA PQÑ', 330)," +
                "(37, 'LAVADORA DE ROPA GDE', 450),(38, 'LAVADOR PLATOS AUT.', 450),(39, 'LICUADORA', 300)," +
                "(40, 'MAQUINA DE COSER', 110),(41, 'MOTOBOMBA 1 HP', 820),(42, 'MOTOBOMBA 1.5 HP', 1231)," +
                "(43, 'MOTOBOMBA 2 HP', 1641),(44, 'NEVERA MOSTRADOR DOBLE', 1035),(45, 'NEVERA MOSTRADOR SENCILLA', 345)," +
                "(46, 'NEVERA GRANDE', 250),(47, 'NEVERA MEDIANA', 194),(48, 'NEVERA PEQUEÑA', 156)," +
                "(49, 'PLANCHA', 1100),(50, 'RADIO', 22),(51, 'REPRODUCTOR DE DVD', 25)," +
                "(52, 'REGISTRADORA', 40),(53, 'SECADOR DE PELO', 800),(54, 'SECADOR DE ROPA', 1760)," +
                "(55, 'SOLDADOR', 2000),(56, 'TALADRO', 374),(57, 'TOSTADORA DE PAN', 900)," +
                "(58, 'TRITURADORA', 550),(59, 'TELEVISOR GRANDE', 100),(60, 'TELEVISOR PEQUEÑO', 55)," +
                "(61, 'TELEVISOR LCD 19pg', 100),(62, 'TELEVISOR LCD 25pg', 124),(63, 'TELEVISOR LCD 32pg', 190)," +
                "(64, 'TELEVISOR PLASMA 32pg', 190),(65, 'TELEVISOR PLASMA 42pg', 330),(66, 'VENTILADOR PATTON PQÑ', 160)," +
                "(67, 'VENTILADOR PATTON GND', 240),(68, 'VITRINA CALENADORA', 100),(69, 'VITRINA ENFRIADORA ', 278)," +
                "(70, 'VIDEO', 60),(71, 'WAFLERA', 1100);");

        // contador grows under AUTOINCREMENT, one row per recorded accion. Every other column is
        // free TEXT.
        dbMovil.execSQL("CREATE TABLE `login` (" +
                "  `contador` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `usuario` TEXT," +
                "  `pass` TEXT," +
                "  `fecha` TEXT," +
                "  `hora` TEXT," +
                "  `empresa` TEXT," +
                "  `imei` TEXT," +
                "  `accion` TEXT);");

        // Has no key and stores codarticulo as TEXT, while articulos.codarticulo is INTEGER. Joins
        // between the two rely on SQLite's numeric comparison of the text side.
        dbMovil.execSQL("CREATE TABLE `posibles_materiales` (" +
                "  `codarticulo` TEXT," +
                "  `referencia` TEXT," +
                "  `descripcion` TEXT," +
                "  `codigoucc` TEXT," +
                "  `codmarca` TEXT," +
                "  `marca` TEXT);");

        // id is INTEGER but not a primary key, so it is not a rowid alias and duplicate ids are
        // accepted.
        dbMovil.execSQL("CREATE TABLE `alarmas` (" +
                "  `id` INTEGER," +
                "  `descripcion` TEXT);");

        // Both id and NIC are TEXT here. id_alarma and estado are integers, and nothing stops
        // repeated rows for the same NIC and alarm.
        dbMovil.execSQL("CREATE TABLE `alarmas_suministros` (" +
                "  `id` TEXT DEFAULT NULL," +
                "  `NIC` TEXT," +
                "  `id_alarma` INTEGER," +
                "  `orden` TEXT," +
                "  `estado` INTEGER," +
                "  `fecha` TEXT);");

        // posicion_orden, orden_aporte and clave_orden, below, have no keys or constraints. One
        // num_orden can hold several rows, so replacing a value means deleting the old rows first.
        dbMovil.execSQL("CREATE TABLE `posicion_orden` (" +
                "  `num_orden` TEXT," +
                "  `latitud` TEXT," +
                "  `longitud` TEXT);");

        // Pairs a num_orden with a cod_articulo, and an order may list many articles. Both columns
        // are TEXT.
        dbMovil.execSQL("CREATE TABLE `orden_aporte` (" +
                "  `num_orden` TEXT," +
                "  `cod_articulo` TEXT);");

        // Holds one clave per row for a num_orden. A second insert for the same order adds a
        // second row instead of replacing the first.
        dbMovil.execSQL("CREATE TABLE `clave_orden` (" +
                "  `num_orden` TEXT," +
                "  `clave` TEXT);");

        // id is TEXT with a NULL default, so rows are found by num_orden or cedula rather than by
        // id.
        dbMovil.execSQL("CREATE TABLE `persona_atiende` (" +
                "  `id` TEXT DEFAULT NULL," +
                "  `cedula` TEXT," +
                "  `nombre` TEXT," +
                "  `telefono` TEXT," +
                "  `num_orden` TEXT);");

        // id is the local AUTOINCREMENT key, and id_server is a separate integer with no
        // constraint, so a row can exist before the server has assigned an id.
        dbMovil.execSQL("CREATE TABLE `peticiones_ordenes` (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `id_server` INTEGER," +
                "  `orden` TEXT," +
                "  `numero_medidor_marca` TEXT," +
                "  `nic` TEXT," +
                "  `nic_referencia` TEXT," +
                "  `direccion` TEXT," +
                "  `direccion_referencia` TEXT," +
                "  `fecha` TEXT," +
                "  `hora` TEXT," +
                "  `latitud` TEXT," +
                "  `longitud` TEXT," +
                "  `estado` INTEGER," +
                "  `observacion_de_analista` TEXT" +
                ");");

        dbMovil.execSQL("CREATE TABLE peticion_orden_irregularidad (" +
                "  id_peticion INTEGER," +
                "  id_tipo_irregularidad TEXT," +
                "  observacion TEXT," +
                "  FOREIGN KEY (id_peticion) REFERENCES peticiones_ordenes (id)," +
                "  FOREIGN KEY (id_tipo_irregularidad) REFERENCES irregularidades_tipo (id)" +
                " )");

        // The key is named _id, the column name Android's CursorAdapter requires, unlike the id
        // columns elsewhere. Rows store fecha, hora, clase, funcion and the log text.
        dbMovil.execSQL("CREATE TABLE logger (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "fecha TEXT, " +
                "hora TEXT, " +
                "clase TEXT, " +
                "funcion TEXT, " +
                "log TEXT);");



        //***
        //*** Creación de tablas CONPES

        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_AND_DEPARTAMENTOS);
        // From here on, each statement comes from a String constant in
        // DbInstancesHelper.CreateTables. execSQL runs one statement per call, so each constant
        // must hold exactly one. A table name that repeats any created above makes onCreate throw
        // and roll back the whole creation.
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_AND_MUNICIPIOS);


        // These definitions run after every local table exists, in the order written. They still
        // execute inside the same onCreate transaction, so a failure here also undoes all of the
        // earlier tables.
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_CONPES_ACCMAT);
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_CONPES_CONAPANU);
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_CONPES_DATO_MATERIAL);
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_CONPES_DATO_MATERIAL_RET);
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_CONPES_MANO_OBRA);
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_CONPES_NUEVOAPA);
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_CONPES_PRINCIPAL);
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_CONPES_PRINCIPAL_MANO_OBRA);
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_CONPES_PRINCIPAL_NUEVO_MEDIDOR);
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_CONPES_PRINEST);

        // This constant runs last, after both censo tables exist and have been seeded.
        dbMovil.execSQL(DbInstancesHelper.CreateTables.T_PRINCIPAL_CENSO_OTROS_DATOS);
    }


    /**
     * The framework calls onUpgrade when the stored version is lower than DATABASE_VERSION, and
     * stamps the new number once it returns. No table changes here, so a table added to onCreate
     * never appears on a device whose database already existed.
     */
    @Override
    public void onUpgrade(SQLiteDatabase dbMovil, int oldVersion, int newVersion) {
        // Whatever the two numbers are, no table is dropped, added or altered. The only possible
        // effect is the warning logged below.
        if(oldVersion > newVersion){
            Timber.w("[onUpgrade] - A new version of database are detected, old: %s, new: %s", oldVersion, newVersion);
        }
    }
}
