/*
 * Holds the SQLite database file name and version, the table and column names used across the
 * program, and the CREATE TABLE statements built from them, all as static fields. The lowercase
 * column names are plain literals, while the U_ group holds uppercase column names, either derived
 * with toUpperCase() or written out. The CreateTables interface joins the TABLE_ names and U_
 * columns into DDL text when that interface is first initialized, so each statement contains
 * whatever those fields hold at that moment. Nothing here opens a database or runs SQL.
 */
package sas.sipremcol.co.conpesm.helpers;

/**
 * Has no declared constructor and no instance fields, so every member is reached statically and an
 * instance would carry no state.
 */
public class DbInstancesHelper {

    /**
     * Not final, so every reader fetches the value at run time rather than getting an inlined
     * copy, and any assignment elsewhere changes the name that later readers see.
     */
    public static String DATABASE_NAME = "conpes-database.db";
    /**
     * Also non-final and read at run time; it stays 1 unless some code assigns a new value.
     */
    public static int DATABASE_VERSION = 1;

    /*Columnas tabla clientes*/
    public static final String ID = "id";
    /**
     * codcliente is the key of clientes, because T_CLIENTES declares it INTEGER PRIMARY KEY
     * AUTOINCREMENT. The id column there is a plain INTEGER that may be null or repeated.
     */
    public static final String CODCLIENTE = "codcliente";
    public static final String NOMBRE = "nombre";
    public static final String NIF = "nif";
    public static final String DIRECCION = "direccion";
    public static final String CODAREA = "codarea";
    public static final String LOCALIDAD = "localidad";
    public static final String CODPROVINCIA = "codprovincia";
    /**
     * The constant's name and its value differ. The value "condentidad" is the column T_CLIENTES
     * creates, so SQL built from CODENTIDAD addresses that column.
     */
    public static final String CODENTIDAD = "condentidad";
    public static final String CUENTABANCARIA = "cuentabancaria";
    public static final String CODPOSTAL = "codpostal";
    public static final String TELEFONO = "telefono";
    public static final String MOVIL = "movil";
    public static final String EMAIL = "email";
    public static final String WEB = "web";
    public static final String BORRADO = "borrado";
    public static final String CODSUPERVISOR = "codsupervisor";
    public static final String TPO = "tpo";
    public static final String FECHA_INGRESO = "fecha_ingreso";
    public static final String BRIGADA = "brigada";
    public static final String OPERADOR_INGRESA = "operador_ingresa";
    public static final String OPERADOR_MODIFICA = "operador_modifica";
    public static final String RH = "rh";
    public static final String NIC = "nic";
    public static final String CAJA_CONPENSACION = "caja_conpensacion";
    public static final String TARJETA_PROFESIONAL = "tarjeta_profesional";
    public static final String FECHA_NACIMIENTO = "fecha_nacimiento";
    public static final String SEXO = "sexo";
    public static final String SUELDO = "sueldo";
    public static final String CONTRATO = "contrato";
    public static final String FECHA_CONTRATO = "fecha_contrato";
    public static final String FECHA_RETIRO = "fecha_retiro";
    public static final String ESTADO_CIVIL = "estado_civil";
    public static final String HIJOS = "hijos";
    public static final String CODPROFESION = "codprofesion";
    public static final String CODEPS = "codeps";
    public static final String CODFONDO = "codfondo";
    public static final String CODARL = "codarl";
    public static final String TALLA_CAMISA = "talla_camisa";
    public static final String TALLA_PANTALON = "talla_pantalon";
    public static final String TALLA_ZAPATO = "talla_zapato";
    public static final String VEHICULO = "vehiculo";
    /**
     * T_CLIENTES declares codcargo before vehiculo, the reverse of the order here, so an insert
     * that relies on column position must follow the CREATE statement rather than these fields.
     */
    public static final String CODCARGO = "codcargo";
    public static final String ANEXO1 = "anexo1";
    public static final String ANEXO2 = "anexo2";


    /**
     * Columns of the censo table. These final String literals are compile-time constants, so javac
     * copies their values into every class that reads them, and a changed value reaches those
     * classes only after they are recompiled.
     */
    public static final String CODIGO = "codigo";
    public static final String EQUIPO = "equipo";
    public static final String WATUNIDAD = "watunidad";

    /**
     * num_orden is declared TEXT in clave_orden and in every conpes_ and imagenes statement that
     * has it, so order numbers are stored and compared as text.
     */
    public static final String NUM_ORDEN = "num_orden";
    public static final String CLAVE = "clave";


    /**
     * Columns of the articulos table. codarticulo is its INTEGER PRIMARY KEY, which makes it
     * SQLite's rowid, so an insert that omits it normally gets a key one above the largest in use.
     */
    public static final String CODARTICULO = "codarticulo";
    public static final String CODFAMILIA = "codfamilia";
    public static final String REFERENCIA = "referencia";
    public static final String DESCRIPCION = "descripcion";
    public static final String IMPUESTO = "impuesto";
    public static final String CODPROVEEDOR1 = "codproveedor1";
    public static final String CODPROVEEDOR2 = "codproveedor2";
    public static final String DESCRIPCION_CORTA = "descripcion_corta";
    public static final String CODUBICACION = "codubicacion";
    public static final String STOCK = "stock";
    public static final String STOCK_MINIMO = "stock_minimo";
    public static final String AVISO_MINIMO = "aviso_minimo";
    public static final String DATOS_PRODUCTO = "datos_producto";
    public static final String FECHA_ALTA = "fecha_alta";
    public static final String CODEMBALAJE = "codembalaje";
    public static final String UNIDADES_CAJA = "unidades_caja";
    public static final String PRECIO_TICKET = "precio_ticket";
    public static final String MODIFICAR_TICKET = "modificar_ticket";
    public static final String OBSERVACIONES = "observaciones";
    public static final String PRECIO_COMPRA = "precio_compra";
    public static final String PRECIO_ALMACEN = "precio_almacen";
    public static final String PRECIO_TIENDA = "precio_tienda";
    public static final String PRECIO_PVP = "precio_pvp";
    public static final String PRECIO_IVA = "precio_iva";
    public static final String IVA = "iva";
    public static final String IMAGEN = "imagen";
    public static final String SERIE = "serie";
    public static final String CODIGOUCC = "codigoucc";

    /**
     * Columns of articuloscliente, all INTEGER: a technician code, a material code and a quantity
     * per row.
     */
    public static final String CODIGO_TECNICO = "codigo_tecnico";
    public static final String CODIGO_MATERIAL = "codigo_material";
    public static final String CANTIDAD_MATERIAL = "cantidad_material";

    /**
     * Used in lowercase as a column of marcas and, through U_COD, as the uppercase COD column of
     * open_apaconen and open_codigos.
     */
    public static final String COD = "cod";

    /**
     * Columns of irregularidades_tipo. irregularidades_id is declared TEXT there, while the id of
     * irregularidades is an INTEGER key.
     */
    public static final String COD_IRREG = "cod_irreg";
    public static final String CODGHI = "codghi";
    public static final String IRREGULARIDADES_ID = "irregularidades_id";

    public static final String MATERIAL_CODFAMILIA = "material_codfamilia";
    /**
     * material_coducc and material_cant are columns of both conpes_dato_material and
     * conpes_dato_material_ret. conpes_accmat declares material_coducc as TEXT instead of INTEGER.
     */
    public static final String MATERIAL_CODUCC = "material_coducc";
    public static final String MATERIAL_CANT = "material_cant";

    /**
     * acta, fecha, hora and tecnico are the open_acta columns. open_anom has the same columns in
     * uppercase through the U_ fields derived from these.
     */
    public static final String ACTA = "acta";
    public static final String TECNICO = "tecnico";
    public static final String FECHA = "fecha";
    public static final String HORA = "hora";
    public static final String CODTECNICO = "codtecnico";


    public static final String LECTURA = "lectura";
    public static final String IMEI = "imei";

    /**
     * id_mr is the AUTOINCREMENT key of material_retirado and a plain column of dato_material_ret.
     * No FOREIGN KEY clause ties them, so SQLite does not check that a referenced row exists.
     */
    public static final String ID_MR = "id_mr";
    public static final String ACCION_MATERIAL = "accion_material";

    public static final String VATIOS = "vatios";

    /**
     * Columns of principal_control: one order reference and four integer counters that default to
     * 0.
     */
    public static final String CA_ORDEN = "ca_orden";
    public static final String CON1 = "con1";
    public static final String CON2 = "con2";
    public static final String CON3 = "con3";
    public static final String CON4 = "con4";

    /**
     * Columns of conpes_principal_nuevo_medidor, which stores one meter description per row keyed
     * by ca_orden.
     */
    public static final String MARCA = "marca";
    public static final String TIPO = "tipo";
    public static final String LABORATORIO = "laboratorio";
    public static final String PROTOCOLO = "protocolo";
    public static final String DIGITOS = "digitos";
    public static final String FASES = "fases";
    public static final String RANGO = "rango";

    public static final String CANT_LIMIT = "cant_limit";

    /**
     * The lowercase num_lote column of open_lotes. Uppercased into U_NUM_LOTE, it is also the NOT
     * NULL lot column of many open_ tables and a plain TEXT column of the two conpes_ apparatus
     * tables.
     */
    public static final String NUM_LOTE = "num_lote";

    /**
     * observacion belongs to excepciones, observa to open_lotes, and code to both
     * and_departamentos and and_municipios.
     */
    public static final String OBSERVACION = "observacion";
    public static final String OBSERVA = "observa";
    public static final String CODE = "code";

    /**
     * Columns of dato_manoobra (do_) and dato_material (dm_). Of these, only dm_cobrable is NOT
     * NULL, and because it has no default every insert into dato_material must supply it.
     */
    public static final String DO_ACTA = "do_acta";
    public static final String DO_CODIGO = "do_codigo";
    public static final String DO_ORDEN = "do_orden";
    public static final String DO_CODTEC = "do_codtec";
    public static final String DM_ACTA = "dm_acta";
    public static final String DM_CODIGO = "dm_codigo";
    public static final String DM_CANTMAT = "dm_cantmat";
    public static final String DM_ORDEN = "dm_orden";
    public static final String DM_CODTEC = "dm_codtec";
    public static final String DM_COBRABLE = "dm_cobrable";

    public static final String LOG = "log";

    public static final String MENSAJE = "mensaje";

    /**
     * Columns of the login table, all TEXT and all nullable.
     */
    public static final String USUARIO = "usuario";
    public static final String PASS = "pass";
    public static final String EMPRESA = "empresa";
    public static final String ACCION = "accion";

    public static final String CLASE = "clase";

    /**
     * The constant's name and its value differ. "id_country" is the column T_AND_DEPARTAMENTOS
     * creates.
     */
    public static final String ID_COUNTY = "id_country";

    public static final String DEPARTMENT_ID = "department_id";

    public static final String ADVERTENCIA = "advertencia";
    public static final String CONTENIDO = "contenido";

    /**
     * id_alarma and estado are INTEGER columns of alarmas_suministros. id_alarma holds an alarmas
     * id by value only.
     */
    public static final String ID_ALARMA = "id_alarma";
    public static final String ESTADO = "estado";

    public static final String CAJA_MEDIDOR = "caja_medidor";
    public static final String NIVEL_VOLTAJE = "nivel_voltaje";

    public static final String NUMERO = "numero";
    public static final String ORDEN = "orden";

    public static final String BARRIO = "barrio";
    public static final String CANTIDAD = "cantidad";
    public static final String CIUDAD = "ciudad";
    public static final String CT = "ct";
    public static final String CT_CLIENTE = "ct_cliente";
    public static final String DATOS_ADICIONALES = "datos_adicionales";
    public static final String DEPARTAMENTO = "departamento";
    public static final String DIRECCION_REFERENCIA = "direccion_referencia";
    /**
     * The constant's name and its value differ. "factor_multiplicador" is the column
     * T_CONPES_PRINCIPAL creates.
     */
    public static final String FACTOR_MULTIPLICAFOR = "factor_multiplicador";
    public static final String FECHA_BORRADA = "fecha_borrada";
    public static final String FECHA_FIN = "fecha_fin";
    public static final String FECHA_GUARDADA = "fecha_guardada";
    public static final String FECHA_INICIO = "fecha_inicio";
    public static final String FUNCION = "funcion";
    public static final String IRREGULARIDADES = "irregularidades";
    public static final String LATITUD = "latitud";
    public static final String LONGITUD = "longitud";
    public static final String MANO_OBRA_ID = "mano_obra_id";
    public static final String MEDIDA_CLIENTE = "medida_cliente";
    public static final String MOSTRAR_FORM = "mostrar_form";
    public static final String MO_CODIGO = "mo_codigo";
    /**
     * Differs from MO_CODIGO only by the trailing underscore. Both are separate columns of
     * mano_obras, and mo_codigo is that table's primary key.
     */
    public static final String MO_CODIGO_ = "mo_codigo_";
    public static final String MO_CODUCC = "mo_coducc";
    public static final String MO_DESCRIP = "mo_descrip";
    public static final String MO_TIPO = "mo_tipo";
    public static final String MO_VALOR = "mo_valor";
    public static final String MT = "mt";
    public static final String NAME = "name";
    public static final String PASO = "paso";
    public static final String PT_CLIENTE = "pt_cliente";
    public static final String RUTA = "ruta";
    public static final String RUTA_COMPRIMIDA = "ruta_comprimida";
    public static final String SUBTITULO = "subtitulo";
    public static final String TITULO = "titulo";
    public static final String VALOR = "valor";

    /**
     * Interface fields are implicitly public, static and final, but these are not compile-time
     * constants because they read the non-final TABLE_ fields and the U_ fields computed by
     * toUpperCase(). They are built once, when CreateTables is first initialized. That step first
     * initializes DbInstancesHelper if needed, so the TABLE_ and U_ values are set even though
     * they are declared after this interface. Each statement is a bare CREATE TABLE with no IF NOT
     * EXISTS, so running it where the table already exists raises an SQLite error.
     */
    public interface CreateTables {
        /**
         * Every data column is TEXT with no constraint, so each may be null. AUTOINCREMENT keeps
         * ids rising, and the id of a deleted row is not reused.
         */
        String T_LOGIN = "CREATE TABLE " + TABLE_LOGIN + " (id INTEGER PRIMARY KEY AUTOINCREMENT, usuario TEXT, pass TEXT, fecha TEXT, hora TEXT, empresa TEXT, imei TEXT, accion TEXT);";
        /**
         * borrado is INTEGER with no default, so it stays null unless an insert sets it.
         */
        String T_MARCAS = "CREATE TABLE " + TABLE_MARCAS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, descripcion TEXT, cod TEXT, borrado INTEGER);";
        /**
         * Each column repeats its name in backticks after the plain name. SQLite reads the extra
         * word as part of the declared type, for example `dm_codigo` INTEGER, and affinity still
         * follows the substring rules: INT gives integer affinity, TEXT gives text, and NUMERIC
         * falls through to numeric. dm_cobrable is NOT NULL with no default, so an insert that
         * omits it fails.
         */
        String T_DATO_MATERIAL = "CREATE TABLE "+TABLE_DATO_MATERIAL+" (id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "dm_acta  `dm_acta` TEXT DEFAULT NULL," +
                "dm_codigo  `dm_codigo` INTEGER DEFAULT NULL," +
                "dm_cantmat  `dm_cantmat` NUMERIC DEFAULT NULL," +
                "dm_orden  `dm_orden` TEXT DEFAULT NULL," +
                "dm_codtec  `dm_codtec` INTEGER DEFAULT NULL," +
                "dm_cobrable  `dm_cobrable` INTEGER NOT NULL);";
        /**
         * Plain single-word column definitions, all nullable. Several do_ rows may share one
         * do_orden because nothing makes it unique.
         */
        String T_DATO_MAOOBRA = "CREATE TABLE "+TABLE_DATO_MANOOBRA+" ("+
                "id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "do_acta TEXT DEFAULT NULL,"+
                "do_codigo INTEGER DEFAULT NULL,"+
                "do_orden TEXT DEFAULT NULL,"+
                "do_codtec INTEGER DEFAULT NULL"+
                ");";
        /**
         * Uses the same doubled-name pattern as dato_material. Every declared type still ends in
         * TEXT and contains no INT, so each column gets text affinity.
         */
        String T_EXCEPCIONES = "CREATE TABLE "+TABLE_EXCEPCIONES+" ("+
                "id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "usuario  `usuario` TEXT,"+
                "empresa  `empresa` TEXT,"+
                "fecha  `fecha` TEXT,"+
                "hora  `hora` TEXT,"+
                "clase  `clase` TEXT,"+
                "mensaje  `mensaje` TEXT,"+
                "observacion  `observacion` TEXT,"+
                "datos_adicionales  `datos_adicionales` TEXT"+
                ");";
        /**
         * Has no id and no PRIMARY KEY, so rows are told apart only by SQLite's hidden rowid and
         * identical rows can repeat. NUM_LOTE and NIC come from U_ fields, and the other names are
         * literals that match the uppercase constants at the end of the class. CONS_APARAT,
         * LONGITUD_CONEXION and DIAMETRO are NUMERIC, so text that looks like a number is stored
         * as a number.
         */
        String T_CONPES_NUEVOAPA = "CREATE TABLE " + TABLE_CONPES_NUEVOAPA + " (" + ""
                + U_NUM_LOTE + " TEXT," + ""
                + "NUM_OS TEXT," + ""
                + U_NIC + " TEXT," + ""
                + "NUM_APA TEXT," + ""
                + "CO_MARCA TEXT," + ""
                + "TIP_APA TEXT," + ""
                + "PROP_APA TEXT," + ""
                + "AOL_APA TEXT," + ""
                + "TIP_FASE TEXT," + ""
                + "TIP_TENSION TEXT," + ""
                + "FECHA_INSTA TEXT," + ""
                + "TIP_INTENSIDAD TEXT," + ""
                + "CONS_APARAT NUMERIC," + ""
                + "FECHA_FABR TEXT," + ""
                + "FECHA_ULT_REVISI TEXT," + ""
                + "TIPO_REGULADOR TEXT," + ""
                + "LONGITUD_CONEXION NUMERIC," + ""
                + "FECHA_PROXIMA_CALIBRAC TEXT," + ""
                + "FECHA_PROX_VERIFICAC TEXT," + ""
                + "TIPO_MATERIAL TEXT," + ""
                + "TIPO_NATURALEZA TEXT," + ""
                + "DIAMETRO NUMERIC" + ""
                + ");";
        /**
         * Also keyless, so only the hidden rowid tells rows apart. NUM_RUEDAS has integer
         * affinity, COEF_PERDIDAS and CONSTANTE have numeric affinity, and LECTURA is TEXT, unlike
         * the INTEGER lectura column of conpes_principal_nuevo_medidor.
         */
        String T_CONPES_CONAPANU = "CREATE TABLE " + TABLE_CONPES_CONAPANU + " (" + ""
                + U_NUM_LOTE + " TEXT," + ""
                + "NUM_OS TEXT," + ""
                + U_NIC + " TEXT," + ""
                + "NUM_APA TEXT," + ""
                + "CO_MARCA TEXT," + ""
                + "TIP_CSMO TEXT," + ""
                + "NUM_RUEDAS INTEGER," + ""
                + "COEF_PERDIDAS NUMERIC," + ""
                + "CONSTANTE NUMERIC," + ""
                + "LECTURA TEXT" + ""
                + ");";
        /**
         * Creates principal_control. con1 to con3 repeat their name, which SQLite folds into the
         * declared type, for example con1 INTEGER, and that still contains INT. The quoted '0'
         * defaults are stored as the integer 0 because of integer affinity. With NOT NULL, an
         * omitted counter becomes 0, while an explicit null makes the insert fail.
         */
        String X = "CREATE TABLE " + TABLE_PRINCIPAL_CONTROL + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "ca_orden ca_orden TEXT, " +
                "con1 con1 INTEGER NOT NULL DEFAULT '0', " +
                "con2 con2 INTEGER NOT NULL DEFAULT '0', " +
                "con3 con3 INTEGER NOT NULL DEFAULT '0', " +
                "con4 INTEGER NOT NULL DEFAULT '0');";
        /**
         * id here is the value alarmas_suministros.id_alarma refers to, with no constraint tying
         * the two.
         */
        String T_ALARMAS = "CREATE TABLE " + TABLE_ALARMAS + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "descripcion TEXT);";
        /**
         * codigo and watunidad have integer affinity, so numeric text given for them is stored as
         * an integer.
         */
        String T_CENSO = "CREATE TABLE " + TABLE_CENSO + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "codigo INTEGER," +
                "equipo TEXT," +
                "watunidad INTEGER);";
        /**
         * codfamilia, not id, is the AUTOINCREMENT key here. borrado is TEXT with default '0', so
         * it stays the text '0', unlike the INTEGER borrado of clientes.
         */
        String T_FAMILIAS = "CREATE TABLE " + TABLE_FAMILIAS + " (" +
                "codfamilia INTEGER PRIMARY KEY AUTOINCREMENT," +
                "nombre TEXT DEFAULT NULL," +
                "borrado TEXT DEFAULT '0');";
        /**
         * One row per log entry, with date, time, class and function kept as separate TEXT
         * columns.
         */
        String T_LOGGER = "CREATE TABLE " + TABLE_LOGGER + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "fecha TEXT, " +
                "hora TEXT, " +
                "clase TEXT, " +
                "funcion TEXT, " +
                "log TEXT);";
        /**
         * id_mr is the key here, and dato_material_ret stores it in a column of the same name.
         */
        String T_MATERIAL_RETIRADO = "CREATE TABLE " + TABLE_MATERIAL_RETIRADO + " (" +
                "id_mr INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "codigoucc TEXT, " +
                "descripcion TEXT);";
        /**
         * Stores messages as title, subtitle and content, with date and time as separate TEXT
         * columns.
         */
        String T_MENSAJES_SIPREM = "CREATE TABLE " + TABLE_MENSAJES_SIPREM + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "titulo TEXT, " +
                "subtitulo TEXT, " +
                "contenido TEXT, " +
                "fecha TEXT, " +
                "hora TEXT);";
        /**
         * nic and orden are TEXT while id_alarma and estado are INTEGER. estado has no default, so
         * it is null unless an insert sets it.
         */
        String T_ALARMAS_SUMINISTROS = "CREATE TABLE " + TABLE_ALARMAS_SUMINISTROS + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "nic TEXT," +
                "id_alarma INTEGER," +
                "orden TEXT," +
                "estado INTEGER," +
                "fecha TEXT);";
        /**
         * code is INTEGER, so codes are stored as numbers. Numeric text given for it loses leading
         * zeros.
         */
        String T_AND_DEPARTAMENTOS = "CREATE TABLE " + TABLE_AND_DEPARTAMENTOS + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_country INTEGER," +
                "name TEXT," +
                "code INTEGER);";
        /**
         * department_id holds an and_departamentos id by value only. No FOREIGN KEY clause checks
         * it.
         */
        String T_AND_MUNICIPIOS = "CREATE TABLE " + TABLE_AND_MUNICIPIOS + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "department_id INTEGER," +
                "name TEXT," +
                "code INTEGER);";
        /**
         * codcliente is the AUTOINCREMENT key, and id is a plain nullable INTEGER. The quoted '0'
         * defaults of codarea, codprovincia, condentidad and borrado are stored as the integer 0
         * because those columns are INTEGER.
         */
        String T_CLIENTES = "CREATE TABLE " + TABLE_CLIENTES + " (" +
                "id INTEGER," +
                "codcliente INTEGER PRIMARY KEY AUTOINCREMENT," +
                "nombre TEXT," +
                "nif TEXT," +
                "direccion TEXT," +
                "codarea INTEGER DEFAULT '0'," +
                "localidad TEXT," +
                "codprovincia INTEGER DEFAULT '0'," +
                "condentidad INTEGER DEFAULT '0'," +
                "cuentabancaria TEXT," +
                "codpostal TEXT," +
                "telefono TEXT," +
                "movil TEXT," +
                "email TEXT," +
                "web TEXT," +
                "borrado INTEGER DEFAULT '0'," +
                "codsupervisor INTEGER," +
                "tpo TEXT," +
                "fecha_ingreso TEXT," +
                "brigada TEXT," +
                "operador_ingresa TEXT," +
                "operador_modifica TEXT," +
                "rh TEXT," +
                "nic TEXT," +
                "caja_conpensacion TEXT," +
                "tarjeta_profesional TEXT," +
                "fecha_nacimiento TEXT," +
                "sexo TEXT," +
                "sueldo TEXT," +
                "contrato TEXT," +
                "fecha_contrato TEXT," +
                "fecha_retiro TEXT," +
                "estado_civil TEXT," +
                "hijos INTEGER," +
                "codprofesion INTEGER," +
                "codeps INTEGER," +
                "codfondo INTEGER," +
                "codarl INTEGER," +
                "talla_camisa TEXT," +
                "talla_pantalon TEXT," +
                "talla_zapato TEXT," +
                "codcargo INTEGER," +
                "vehiculo TEXT," +
                "anexo1 TEXT," +
                "anexo2 TEXT);";
        /**
         * num_orden is not unique, so one order may have several clave rows.
         */
        String T_CLAVE_ORDEN = "CREATE TABLE " + TABLE_CLAVE_ORDEN + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "num_orden TEXT," +
                "clave TEXT);";
        /**
         * mo_codigo is a TEXT PRIMARY KEY, not a rowid alias, so SQLite keeps a separate unique
         * index for it. An insert that repeats an existing code fails with a constraint error
         * unless it uses a conflict clause such as REPLACE.
         */
        String T_MANO_OBRAS = "CREATE TABLE " + TABLE_MANO_OBRAS + " ("+
                "mo_codigo TEXT PRIMARY KEY, mo_coducc TEXT DEFAULT NULL, mo_codigo_ TEXT DEFAULT NULL, mo_tipo TEXT DEFAULT NULL, mo_descrip TEXT, mo_valor TEXT DEFAULT NULL);";
        /**
         * Each row links an order, a mano_obra_id, a material code and a quantity. Nothing makes
         * that combination unique, so repeated inserts add more rows.
         */
        String T_CONPES_DATO_MATERIAL = "CREATE TABLE " +TABLE_CONPES_DATO_MATERIAL+" ("+
                "id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "material_coducc INTEGER,"+
                "material_cant INTEGER,"+
                "mano_obra_id INTEGER,"+
                "num_orden TEXT);";
        /**
         * Uses the doubled-name pattern, and each declared type still ends in INTEGER or TEXT. The
         * repeated names contain no INT or TEXT, so affinity follows the final keyword.
         */
        String T_DATO_MATERIAL_RET = "CREATE TABLE " + TABLE_DATO_MATERIAL_RET +" (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "acta  `acta` TEXT DEFAULT NULL," +
                "id_mr  `id_mr` INTEGER DEFAULT NULL," +
                "cantidad  `cantidad` INTEGER DEFAULT NULL," +
                "orden  `orden` TEXT DEFAULT NULL," +
                "codtecnico  `codtecnico` INTEGER DEFAULT NULL);";
        /**
         * Its columns equal those of conpes_dato_material, so code written against one table's
         * columns fits the other with only the table name changed.
         */
        String T_CONPES_DATO_MATERIAL_RET = "CREATE TABLE "+TABLE_CONPES_DATO_MATERIAL_RET+" (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "material_coducc INTEGER," +
                "material_cant INTEGER," +
                "mano_obra_id INTEGER," +
                "num_orden TEXT);";
        /**
         * estado and paso are INTEGER here. The spaces before their names do not change the column
         * names.
         */
        String T_CONPES_PRINEST = "CREATE TABLE " +TABLE_CONPES_PRINEST+" ("+
                "id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "num_orden TEXT,"+
                " estado INTEGER,"+
                " paso INTEGER);";
        /**
         * No PRIMARY KEY, and id is a plain INTEGER, so duplicate rows are allowed.
         * material_coducc is TEXT here, and cant_limit holds an integer limit per mano_obra_id and
         * material pair.
         */
        String T_CONPES_ACCMAT = "CREATE TABLE " + TABLE_CONPES_ACCMAT + " ("+
                "id INTEGER,"+
                "mano_obra_id INTEGER,"+
                "material_coducc TEXT,"+
                "cant_limit INTEGER);";
        /**
         * id is INTEGER PRIMARY KEY without AUTOINCREMENT, so a supplied id is stored as given.
         * Inserting an id that already exists fails. DOUBLE contains DOUB, which gives valor REAL
         * affinity.
         */
        String T_CONPES_MANO_OBRA = "CREATE TABLE " + TABLE_CONPES_MANO_OBRA + " (" +
                "id INTEGER PRIMARY KEY," +
                "descripcion TEXT," +
                "valor DOUBLE, accion_material INTEGER);";
        /**
         * lectura and digitos are NOT NULL with default '0', stored as the integer 0 when omitted.
         * Every other data column is nullable TEXT.
         */
        String T_CONPES_PRINCIPAL_NUEVO_MEDIDOR = "CREATE TABLE " + TABLE_CONPES_PRINCIPAL_NUEVO_MEDIDOR +" ("+
                "id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "ca_orden TEXT,"+
                "numero TEXT DEFAULT NULL,"+
                "marca TEXT DEFAULT NULL,"+
                "laboratorio TEXT DEFAULT NULL,"+
                "protocolo TEXT DEFAULT NULL,"+
                "tipo TEXT DEFAULT NULL,"+
                "lectura INTEGER NOT NULL DEFAULT '0',"+
                "digitos INTEGER NOT NULL DEFAULT '0',"+
                "fases TEXT DEFAULT NULL,"+
                "rango TEXT DEFAULT NULL"+
                ");";
        /**
         * Links orders to mano_obra ids. One num_orden may appear with several mano_obra_id
         * values.
         */
        String T_CONPES_PRINCIPAL_MANO_OBRA = "CREATE TABLE " + TABLE_CONPES_PRINCIPAL_MANO_OBRA +" ("+
                "id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "mano_obra_id INTEGER, "+
                "num_orden TEXT);";
        /**
         * medida_cliente is the only INTEGER data column, and the rest are TEXT. latitud and
         * longitud therefore keep the exact text given and compare as text, not as numbers.
         */
        String T_CONPES_PRINCIPAL = "CREATE TABLE " + TABLE_CONPES_PRINCIPAL +" ("+
                "id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "num_orden TEXT, "+
                "acta TEXT, "+
                "ct TEXT, "+
                "mt TEXT, "+
                "medida_cliente INTEGER, "+
                "ct_cliente TEXT, "+
                "pt_cliente TEXT, "+
                "factor_multiplicador TEXT, "+
                "caja_medidor TEXT, "+
                "nivel_voltaje TEXT, "+
                "usuario TEXT, "+
                "fecha_inicio TEXT, "+
                "fecha_fin TEXT, " +
                "departamento TEXT, " +
                "ciudad TEXT, " +
                "barrio TEXT, " +
                "direccion_referencia TEXT, " +
                "latitud TEXT, " +
                "longitud TEXT, "+
                "observaciones TEXT);";
        /**
         * All three data columns are INTEGER, and nothing stops duplicate technician and material
         * pairs.
         */
        String T_ARTICULOSCLIENTE = "CREATE TABLE " + TABLE_ARTICULOSCLIENTE +" ("+
                "id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "codigo_tecnico INTEGER,"+
                "codigo_material INTEGER,"+
                "cantidad_material INTEGER);";
        /**
         * paso, ruta, ruta_comprimida, fecha_guardada and fecha_borrada repeat their names, which
         * SQLite folds into a declared type ending in TEXT. estado and paso are TEXT here, while
         * conpes_prinest declares them INTEGER.
         */
        String T_IMAGENES = "CREATE TABLE "+TABLE_IMAGENES +" ("+
                "id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "nombre TEXT,"+
                " paso paso TEXT,"+
                " ruta ruta TEXT,"+
                " ruta_comprimida ruta_comprimida TEXT,"+
                " estado TEXT,"+
                " fecha_guardada fecha_guardada TEXT,"+
                " fecha_borrada fecha_borrada TEXT,"+
                " num_orden TEXT);";
        /**
         * codarticulo is the INTEGER PRIMARY KEY and rowid alias, and id is a plain nullable
         * INTEGER. codproveedor1 is NUMERIC NOT NULL with default '1', which numeric affinity
         * stores as the number 1. The TEXT NOT NULL columns with default '0' keep the text '0'.
         */
        String T_ARTICULOS = "CREATE TABLE " + TABLE_ARTICULOS +" ("+
                "id INTEGER,"+
                "codarticulo INTEGER PRIMARY KEY,"+
                "codfamilia INTEGER,"+
                "referencia TEXT,"+
                "descripcion TEXT,"+
                "impuesto NUMERIC,"+
                "codproveedor1 NUMERIC NOT NULL DEFAULT '1',"+
                "codproveedor2 NUMERIC,"+
                "descripcion_corta TEXT,"+
                "codubicacion INTEGER,"+
                "stock INTEGER,"+
                "stock_minimo INTEGER,"+
                "aviso_minimo TEXT NOT NULL DEFAULT '0',"+
                "datos_producto TEXT,"+
                "fecha_alta TEXT NOT NULL DEFAULT '0000-00-00',"+
                "codembalaje INTEGER,"+
                "unidades_caja INTEGER,"+
                "precio_ticket TEXT NOT NULL DEFAULT '0',"+
                "modificar_ticket TEXT NOT NULL DEFAULT '0',"+
                "observaciones TEXT,"+
                "precio_compra NUMERIC DEFAULT NULL,"+
                "precio_almacen NUMERIC DEFAULT NULL,"+
                "precio_tienda NUMERIC DEFAULT NULL,"+
                "precio_pvp NUMERIC DEFAULT NULL,"+
                "precio_iva NUMERIC DEFAULT NULL,"+
                "iva NUMERIC,"+
                "imagen TEXT,"+
                "borrado TEXT NOT NULL DEFAULT '0',"+
                "serie INTEGER,"+
                "codigoucc TEXT);";
        /**
         * orden is TEXT, while cantidad and vatios are INTEGER, one row per extra census entry.
         */
        String T_PRINCIPAL_CENSO_OTROS_DATOS = "CREATE TABLE " + TABLE_PRINCIPAL_CENSO_OTROS_DATOS +" ("+
                "id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "orden TEXT, "+
                "descripcion TEXT, "+
                "cantidad INTEGER, "+
                "vatios INTEGER);";
        /**
         * mostrar_form defaults to the integer 0 when an insert omits it.
         */
        String T_IRREGULARIDADES = "CREATE TABLE " + TABLE_IRREGULARIDADES + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "irregularidades TEXT," +
                "mostrar_form INTEGER DEFAULT 0);";
        /**
         * cod_irreg is INTEGER, while irregularidades_id and codghi are TEXT.
         */
        String T_IRREGULARIDADES_TIPO = "CREATE TABLE " + TABLE_IRREGULARIDADES_TIPO + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "irregularidades_id TEXT DEFAULT '', " +
                "cod_irreg INTEGER, " +
                "descripcion TEXT, " +
                "codghi TEXT);";
        /**
         * id is INTEGER PRIMARY KEY without AUTOINCREMENT. Every other column is NOT NULL with no
         * default, so each insert must supply fecha, hora, acta, orden and tecnico or it fails.
         */
        String T_OPEN_ACTA = "CREATE TABLE " + TABLE_OPEN_ACTA + " (" +
                "id INTEGER PRIMARY KEY, " +
                "fecha TEXT NOT NULL, " +
                "hora TEXT NOT NULL, " +
                "acta TEXT NOT NULL, " +
                "orden TEXT NOT NULL, " +
                "tecnico TEXT NOT NULL);";
        /**
         * Same shape as open_acta, but the column names come from the U_ fields, for example
         * U_FECHA gives FECHA. SQLite matches column names without regard to ASCII case, so SQL
         * written with the lowercase FECHA constant also reaches these columns.
         */
        String T_OPEN_ANOM = "CREATE TABLE " + TABLE_OPEN_ANOM + " ("
                + U_ID + " INTEGER PRIMARY KEY, "
                + U_FECHA + " TEXT NOT NULL, "
                + U_HORA + " TEXT NOT NULL, "
                + U_ACTA + " TEXT NOT NULL, "
                + U_ORDEN + " TEXT NOT NULL, "
                + U_TECNICO + " TEXT NOT NULL);";
        /**
         * Spells the key as lowercase id where its neighbours use U_ID. To SQLite both name the
         * same column. Only NUM_LOTE is required.
         */
        String T_OPEN_APACONEN = "CREATE TABLE " + TABLE_OPEN_APACONEN + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + U_COD + " TEXT DEFAULT NULL, "
                + "DESC_COD TEXT DEFAULT NULL);";
        /**
         * Only NUM_LOTE is NOT NULL. Every other column defaults to null and is TEXT, including
         * the date and average-consumption columns.
         */
        String T_OPEN_APARATOS = "CREATE TABLE " + TABLE_OPEN_APARATOS + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + "NUM_OS TEXT DEFAULT NULL, "
                + "NIS_RAD TEXT DEFAULT NULL, "
                + "NUM_APA TEXT DEFAULT NULL, "
                + "CO_MARCA TEXT DEFAULT NULL, "
                + "TIP_APA TEXT DEFAULT NULL, "
                + "EST_APA TEXT DEFAULT NULL, "
                + "AOL_APA TEXT DEFAULT NULL, "
                + "TIP_INTENSIDAD TEXT DEFAULT NULL, "
                + "TIP_FASE TEXT DEFAULT NULL, "
                + "TIP_TENSION TEXT DEFAULT NULL, "
                + "F_INST TEXT DEFAULT NULL, "
                + "F_FABRIC TEXT DEFAULT NULL, "
                + "CSMO_PROM TEXT DEFAULT NULL);";
        /**
         * Same columns as open_clases_r. NUM_PASO and NUEVO_FLUJO are INTEGER, and the rest
         * besides NUM_LOTE are nullable TEXT.
         */
        String T_OPEN_CLASES_I = "CREATE TABLE " + TABLE_OPEN_CLASES_I + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + "NUM_PASO INTEGER  DEFAULT NULL, "
                + "CO_ACCEJE TEXT DEFAULT NULL, "
                + "COD_CLASE TEXT DEFAULT NULL, "
                + "DESC_CLASE TEXT DEFAULT NULL, "
                + "NUEVO_FLUJO INTEGER DEFAULT NULL);";
        /**
         * Identical in shape to open_clases_i, so a reader for one works for the other with only
         * the table name changed.
         */
        String T_OPEN_CLASES_R = "CREATE TABLE " + TABLE_OPEN_CLASES_R + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + "NUM_PASO INTEGER DEFAULT NULL, "
                + "CO_ACCEJE TEXT DEFAULT NULL, "
                + "COD_CLASE TEXT DEFAULT NULL, "
                + "DESC_CLASE TEXT DEFAULT NULL, "
                + "NUEVO_FLUJO INTEGER DEFAULT NULL);";
        /**
         * Unlike its neighbours, this table has no NUM_LOTE column: just a key, a code and its
         * description.
         */
        String T_OPEN_CODIGOS = "CREATE TABLE " + TABLE_OPEN_CODIGOS + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_COD + " TEXT DEFAULT NULL, "
                + "DESC_COD TEXT DEFAULT NULL);";
        /**
         * Besides the key, only NUM_LOTE is required. TIP_CSMO, TIP_APA and IND_BAJA_TEN default
         * to null.
         */
        String T_OPEN_CONSUAPA = "CREATE TABLE " + TABLE_OPEN_CONSUAPA + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + "TIP_CSMO TEXT DEFAULT NULL, "
                + "TIP_APA TEXT DEFAULT NULL, "
                + "IND_BAJA_TEN TEXT DEFAULT NULL);";
        /**
         * NIC, DEPARTAMENTO and DIRECCION come from U_ fields, and the other names are literals
         * that match the U_ constants near the end of the class. Every column except the key and
         * NUM_LOTE defaults to null.
         */
        String T_OPEN_DATOSUM = "CREATE TABLE " + TABLE_OPEN_DATOSUM + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + "NIS_RAD TEXT DEFAULT NULL, "
                + "SEC_NIS TEXT DEFAULT NULL, "
                + U_NIC + " TEXT DEFAULT NULL, "
                + "TIP_SERV TEXT DEFAULT NULL, "
                + "TIP_SUMINISTRO TEXT DEFAULT NULL, "
                + "COD_TAR TEXT DEFAULT NULL, "
                + "TIP_CONEXION TEXT DEFAULT NULL, "
                + "TIP_TENSION TEXT DEFAULT NULL, "
                + "POT TEXT DEFAULT NULL, "
                + "NUM_EXP TEXT DEFAULT NULL, "
                + "NUM_RE TEXT DEFAULT NULL, "
                + "RUTA TEXT DEFAULT NULL, "
                + "NUM_ITIN TEXT DEFAULT NULL, "
                + "MUNICIPIO TEXT DEFAULT NULL, "
                + "LOCALIDAD TEXT DEFAULT NULL, "
                + U_DEPARTAMENTO + " TEXT DEFAULT NULL, "
                + "TIP_VIA TEXT DEFAULT NULL, "
                + "CALLE TEXT DEFAULT NULL, "
                + "NUM_PUERTA TEXT DEFAULT NULL, "
                + "DUPLICADOR TEXT DEFAULT NULL, "
                + "CGV_SUM TEXT DEFAULT NULL, "
                + "NOM_FINCA TEXT DEFAULT NULL, "
                + "REF_DIR TEXT DEFAULT NULL, "
                + "ACC_FINCA TEXT DEFAULT NULL, "
                + "APART_POSTAL TEXT DEFAULT NULL, "
                + "APE1_CLI TEXT DEFAULT NULL, "
                + "APE2_CLI TEXT DEFAULT NULL, "
                + "NOM_CLI TEXT DEFAULT NULL, "
                + "TFNO_CLI TEXT DEFAULT NULL, "
                + "TIP_CLI TEXT DEFAULT NULL, "
                + U_DIRECCION + " TEXT DEFAULT NULL, "
                + "TIP_CONEXION_SGD TEXT DEFAULT NULL, "
                + "MATRICULA_SGD TEXT DEFAULT NULL);";
        /**
         * Same columns as open_desc_mr, each element code with its description and an INTEGER
         * NUEVO_FLUJO.
         */
        String T_OPEN_DESC_MI = "CREATE TABLE " + TABLE_OPEN_DESC_MI + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + "CO_ELEMENTO TEXT DEFAULT NULL, "
                + "DESC_ELEMENTO TEXT DEFAULT NULL, "
                + "NUEVO_FLUJO INTEGER DEFAULT NULL);";
        /**
         * Identical in shape to open_desc_mi.
         */
        String T_OPEN_DESC_MR = "CREATE TABLE " + TABLE_OPEN_DESC_MR + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + "CO_ELEMENTO TEXT DEFAULT NULL, "
                + "DESC_ELEMENTO TEXT DEFAULT NULL, "
                + "NUEVO_FLUJO INTEGER DEFAULT NULL);";
        /**
         * ESTADO is TEXT here, while the lowercase estado column is INTEGER in
         * alarmas_suministros, conpes_prinest and open_lotes.
         */
        String T_OPEN_ESTADOS = "CREATE TABLE " + TABLE_OPEN_ESTADOS + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + U_ESTADO + " TEXT DEFAULT NULL, "
                + "DESC_EST TEXT DEFAULT NULL);";
        /**
         * One optional label description per row, tied to a required lot.
         */
        String T_OPEN_ETIQUETA = "CREATE TABLE " + TABLE_OPEN_ETIQUETA + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + "DESC_ETIQ TEXT DEFAULT NULL);";
        /**
         * Written with lowercase literal names, not U_ fields. Every data column is NOT NULL with
         * no default, so an insert must supply all five, and estado has integer affinity.
         */
        String T_OPEN_LOTES = "CREATE TABLE " + TABLE_OPEN_LOTES + " (" +
                "id INTEGER PRIMARY KEY, " +
                "fecha TEXT NOT NULL, " +
                "num_lote TEXT NOT NULL, " +
                "observa TEXT NOT NULL, " +
                "estado INTEGER NOT NULL, " +
                "usuario TEXT NOT NULL);";
        /**
         * Same columns as open_mater_r. NUEVO_FLUJO is INTEGER, and the rest besides NUM_LOTE are
         * nullable TEXT.
         */
        String T_OPEN_MATER_I = "CREATE TABLE " + TABLE_OPEN_MATER_I + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + "COD_CLASE TEXT DEFAULT NULL, "
                + "CO_ACCEJE TEXT DEFAULT NULL, "
                + "CO_ELEMENTO TEXT DEFAULT NULL, "
                + "TIP_ELEMENTO TEXT DEFAULT NULL, "
                + "PREF_ELEMENTO TEXT DEFAULT NULL, "
                + "IND_FORMATO TEXT DEFAULT NULL, "
                + "NUEVO_FLUJO INTEGER DEFAULT NULL);";
        /**
         * Identical in shape to open_mater_i.
         */
        String T_OPEN_MATER_R = "CREATE TABLE " + TABLE_OPEN_MATER_R + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + U_NUM_LOTE + " TEXT NOT NULL, "
                + "COD_CLASE TEXT DEFAULT NULL, "
                + "CO_ACCEJE TEXT DEFAULT NULL, "
                + "CO_ELEMENTO TEXT DEFAULT NULL, "
                + "TIP_ELEMENTO TEXT DEFAULT NULL, "
                + "PREF_ELEMENTO TEXT DEFAULT NULL, "
                + "IND_FORMATO TEXT DEFAULT NULL, "
                + "NUEVO_FLUJO INTEGER DEFAULT NULL);";
        /**
         * This statement and the nine after it create tables whose only column is ID, so an insert
         * can store nothing but a new AUTOINCREMENT key.
         */
        String T_OPEN_ORDENES = "CREATE TABLE " + TABLE_OPEN_ORDENES + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";
        String T_OPEN_OSACCION = "CREATE TABLE " + TABLE_OPEN_OSACCION + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";
        String T_OPEN_OSACCIONFLUJO = "CREATE TABLE " + TABLE_OPEN_OSACCIONFLUJO + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";
        String T_OPEN_OSFLUJO = "CREATE TABLE " + TABLE_OPEN_OSFLUJO + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";
        String T_OPEN_PASOS = "CREATE TABLE " + TABLE_OPEN_PASOS + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";
        String T_OPEN_PASOSFLUJO = "CREATE TABLE " + TABLE_OPEN_PASOSFLUJO + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";
        String T_OPEN_PRECIN = "CREATE TABLE " + TABLE_OPEN_PRECIN + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";
        String T_OPEN_RECIBOS = "CREATE TABLE " + TABLE_OPEN_RECIBOS + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";
        String T_OPEN_TARIFAS = "CREATE TABLE " + TABLE_OPEN_TARIFAS + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";
        String T_OPEN_TIPOS = "CREATE TABLE " + TABLE_OPEN_TIPOS + " ("
                + U_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";
    }

    // Nombres de columna en mayúsculas derivados de los nombres en minúsculas
    public static final String U_ID = ID.toUpperCase();
    /**
     * Each call to toUpperCase() runs during class initialization, so these fields are not
     * compile-time constants and are not inlined into other classes. For example, NUM_LOTE
     * "num_lote" becomes U_NUM_LOTE "NUM_LOTE", the same spelling as the literal uppercase columns
     * in the open_ statements.
     */
    public static final String U_ACTA = ACTA.toUpperCase();
    public static final String U_COD = COD.toUpperCase();
    public static final String U_DEPARTAMENTO = DEPARTAMENTO.toUpperCase();
    public static final String U_DIRECCION = DIRECCION.toUpperCase();
    public static final String U_ESTADO = ESTADO.toUpperCase();
    public static final String U_FECHA = FECHA.toUpperCase();
    public static final String U_HORA = HORA.toUpperCase();
    public static final String U_NIC = NIC.toUpperCase();
    public static final String U_NUM_LOTE = NUM_LOTE.toUpperCase();
    public static final String U_ORDEN = ORDEN.toUpperCase();
    public static final String U_TECNICO = TECNICO.toUpperCase();

    /**
     * Table names are non-final. CreateTables copies their values into its statements once, at its
     * own initialization, so a later assignment changes the table name used by other SQL but not
     * the CREATE text already built.
     */
    public static String TABLE_AND_DEPARTAMENTOS = "and_departamentos";
    public static String TABLE_AND_MUNICIPIOS = "and_municipios";
    public static String TABLE_ALARMAS = "alarmas";
    public static String TABLE_ALARMAS_SUMINISTROS = "alarmas_suministros";
    public static String TABLE_CLIENTES = "clientes";
    public static String TABLE_CLAVE_ORDEN = "clave_orden";
    public static String TABLE_EXCEPCIONES = "excepciones";
    public static String TABLE_LOGGER = "logger";
    public static String TABLE_MARCAS = "marcas";
    public static String TABLE_LOGIN = "login";
    public static String TABLE_MATERIAL_RETIRADO = "material_retirado";
    public static String TABLE_MENSAJES_SIPREM = "mensajes_siprem";
    public static String TABLE_PAQUETESJSON_ENVIADOS = "paquetesjson_enviados";
    public static String TABLE_PETICIONES_ORDENES = "peticiones_ordenes";
    public static String TABLE_PETICIONES_ORDEN_IRREGULARIDAD = "peticion_orden_irregularidad";
    public static String TABLE_POSIBLES_MATERIALES = "posibles_materiales";
    public static String TABLE_POSICION_ORDEN = "posicion_orden";
    public static String TABLE_PRINCIPAL = "principal";
    public static String TABLE_PRINCIPAL_2 = "principal_2";
    public static String TABLE_PRINCIPAL_3 = "principal_3";
    public static String TABLE_PRINCIPAL_ENCUESTA = "principal_encuesta";
    public static String TABLE_PRINCIPAL_MEDANOMALIA = "principal_medanomalia";
    public static String TABLE_PRINCIPAL_NUEVO_MEDIDOR = "principal_nuevo_medidor";
    public static String TABLE_PRINCIPAL_CONTROL = "principal_control";
    public static String TABLE_PRINCIPAL_CONTROL_PREGUNTAS = "principal_control_preguntas";
    public static String TABLE_PRINCIPAL_CENSO_DATOS = "principal_censo_datos";
    public static String TABLE_PRINCIPAL_ALARMAS = "principal_alarmas";
    public static String TABLE_PRINCIPAL_NORMAL = "principal_normal";
    public static String TABLE_PRINCIPAL_SELLOS = "principal_sellos";
    public static String TABLE_PRINCIPAL_SELLOS_2 = "principal_sellos2";
    public static String TABLE_PRINCIPAL_IRREGULARIDAD = "principal_irregularidades";
    public static String TABLE_PRINCIPAL_CENSO = "principal_censo";
    public static String TABLE_PRINCIPAL_PRUEBAS_ALTA = "principal_pruebas_alta";
    public static String TABLE_PRINCIPAL_PRUEBAS_BAJA = "principal_pruebas_baja";
    public static String TABLE_PRINCIPAL_PRUEBASMEC = "principal_pruebasmec";
    public static String TABLE_PRINCIPAL_CENSO_OTROS_DATOS = "principal_censo_otros_datos";
    public static String TABLE_PRINCIPAL_RESPUESTAS_SEGURIDAD = "principal_respuestas_seguridad";
    public static String TABLE_PERSONA_ATIENDE = "persona_atiende";
    public static String TABLE_PRINCIPAL_PREGUNTAS = "principal_preguntas";
    public static String TABLE_MATERIAL_LIMITE = "material_limite";
    public static String TABLE_ORDENES = "ordenes";
    public static String TABLE_DATO_MATERIAL = "dato_material";
    public static String TABLE_DATO_MANOOBRA = "dato_manoobra";
    public static String TABLE_FAMILIAS = "familias";
    public static String TABLE_CENSO = "censo";
    public static String TABLE_IRREGULARIDADES = "irregularidades";
    public static String TABLE_MANO_OBRAS = "mano_obras";
    public static String TABLE_IRREGULARIDADES_TIPO = "irregularidades_tipo";
    public static String TABLE_ARTICULOS = "articulos";
    public static String TABLE_SERIE = "serie";
    public static String TABLE_ARTICULOSCLIENTE = "articuloscliente";

    /**
     * Names of the conpes_ tables that CreateTables builds, along with imagenes and
     * dato_material_ret.
     */
    public static String TABLE_CONPES_PRINCIPAL_NUEVO_MEDIDOR = "conpes_principal_nuevo_medidor";
    public static String TABLE_CONPES_PRINCIPAL = "conpes_principal";
    public static String TABLE_CONPES_DATO_MATERIAL = "conpes_dato_material";
    public static String TABLE_CONPES_PRINCIPAL_MANO_OBRA = "conpes_principal_mano_obra";
    public static String TABLE_IMAGENES = "imagenes";
    public static String TABLE_CONPES_PRINEST = "conpes_prinest";
    public static String TABLE_CONPES_MANO_OBRA = "conpes_mano_obra";
    public static String TABLE_CONPES_ACCMAT = "conpes_accmat";
    public static String TABLE_DATO_MATERIAL_RET = "dato_material_ret";
    public static String TABLE_CONPES_DATO_MATERIAL_RET = "conpes_dato_material_ret";

    /**
     * conpes_nuevoapa and conpes_conapanu use the uppercase column style of the open_ tables.
     */
    public static String TABLE_CONPES_NUEVOAPA = "conpes_nuevoapa";
    public static String TABLE_CONPES_CONAPANU = "conpes_conapanu";
    public static String TABLE_TIPO_OS = "tipo_os";

    /**
     * Names of the open_ and openr_ tables. Each open_ name here is the exact table name its
     * CreateTables statement creates.
     */
    public static String TABLE_OPEN_CODIGOS = "open_codigos";
    public static String TABLE_OPENR_TIPOPAGO = "openr_tipopago";
    public static String TABLE_OPENR_SCONSTR = "openr_sconstr";
    public static String TABLE_OPENR_CONAPANU = "openr_conapanu";
    public static String TABLE_OPENR_PRECIREL = "openr_precirel";
    public static String TABLE_OPENR_LECTUAPA = "openr_lectuapa";
    public static String TABLE_OPENR_OBSERVA = "openr_observa";
    public static String TABLE_OPENR_APORTE = "openr_aporte";
    public static String TABLE_OPENR_NUEVOAPA = "openr_nuevoapa";
    /**
     * The constant's name and its value differ. The value "openr_nuevoflujopasos" is what SQL
     * built from this field will use.
     */
    public static String TABLE_OPENR_NUEVIFLUJOPASOS = "openr_nuevoflujopasos";
    public static String TABLE_OPENR_PASOS = "openr_pasos";
    public static String TABLE_OPENR_ANOMALIA = "openr_anomalia";
    public static String TABLE_OPENR_VISITA = "openr_visita";
    public static String TABLE_OPEN_APACONEN = "open_apaconen";
    public static String TABLE_OPEN_APARATOS = "open_aparatos";
    public static String TABLE_OPEN_CLASES_R = "open_clases_r";
    public static String TABLE_OPEN_TIPOS = "open_tipos";
    public static String TABLE_OPEN_PRECIN = "open_precin";
    public static String TABLE_OPEN_LOTES = "open_lotes";
    public static String TABLE_OPEN_OSFLUJO = "open_osflujo";
    public static String TABLE_OPEN_DESC_MI = "open_desc_mi";
    /**
     * The value "open_ordernes" is the exact name T_OPEN_ORDENES creates, so SQL must use this
     * field rather than a hand-typed name.
     */
    public static String TABLE_OPEN_ORDENES = "open_ordernes";
    public static String TABLE_OPEN_CLASES_I = "open_clases_i";
    public static String TABLE_OPEN_ETIQUETA = "open_etiqueta";
    public static String TABLE_OPEN_ESTADOS = "open_estados";
    public static String TABLE_OPEN_PASOS = "open_pasos";
    public static String TABLE_OPEN_RECIBOS = "open_recibos";
    public static String TABLE_OPEN_TARIFAS = "open_tarifas";
    public static String TABLE_OPEN_OSACCIONFLUJO = "open_osaccionflujo";
    public static String TABLE_OPEN_MATER_I = "open_mater_i";
    public static String TABLE_OPEN_PASOSFLUJO = "open_pasosflujo";
    public static String TABLE_OPEN_MATER_R = "open_mater_r";
    public static String TABLE_OPEN_DATOSUM = "open_datosum";
    public static String TABLE_OPEN_DESC_MR = "open_desc_mr";
    public static String TABLE_OPEN_ACTA = "open_acta";
    public static String TABLE_OPEN_CONSUAPA = "open_consuapa";
    public static String TABLE_OPEN_OSACCION = "open_osaccion";
    public static String TABLE_OPEN_ANOM = "open_anom";

    /**
     * Uppercase column names of open_datosum. The CREATE statement spells the same names as
     * separate literals rather than reading these fields, so renaming a column means changing both
     * places.
     */
    public static final String U_NIS_RAD = "NIS_RAD";
    public static final String U_SEC_NIS = "SEC_NIS";
    public static final String U_TIP_SERV = "TIP_SERV";
    public static final String U_TIP_SUMINISTRO = "TIP_SUMINISTRO";
    public static final String U_COD_TAR = "COD_TAR";
    public static final String U_TIP_CONEXION = "TIP_CONEXION";
    public static final String U_TIP_TENSION = "TIP_TENSION";
    public static final String U_POT = "POT";
    public static final String U_NUM_EXP = "NUM_EXP";
    public static final String U_NUM_RE = "NUM_RE";
    public static final String U_RUTA = "RUTA";
    public static final String U_NUM_ITIN = "NUM_ITIN";
    public static final String U_MUNICIPIO = "MUNICIPIO";
    public static final String U_LOCALIDAD = "LOCALIDAD";
    public static final String U_TIP_VIA = "TIP_VIA";
    public static final String U_CALLE = "CALLE";
    public static final String U_NUM_PUERTA = "NUM_PUERTA";
    public static final String U_DUPLICADOR = "DUPLICADOR";
    public static final String U_CGV_SUM = "CGV_SUM";
    public static final String U_NOM_FINCA = "NOM_FINCA";
    public static final String U_REF_DIR = "REF_DIR";
    public static final String U_ACC_FINCA = "ACC_FINCA";
    public static final String U_APART_POSTAL = "APART_POSTAL";
    public static final String U_APE1_CLI = "APE1_CLI";
    public static final String U_APE2_CLI = "APE2_CLI";
    public static final String U_NOM_CLI = "NOM_CLI";
    public static final String U_TFNO_CLI = "TFNO_CLI";
    public static final String U_TIP_CLI = "TIP_CLI";
    public static final String U_TIP_CONEXION_SGD = "TIP_CONEXION_SGD";
    public static final String U_MATRICULA_SGD = "MATRICULA_SGD";

    /**
     * Apparatus columns shared by open_aparatos and the two conpes_ apparatus tables. NUM_OS,
     * NUM_APA and CO_MARCA appear in all three tables.
     */
    public static final String U_NUM_OS = "NUM_OS";
    public static final String U_NUM_APA = "NUM_APA";
    public static final String U_CO_MARCA = "CO_MARCA";
    public static final String U_TIP_APA = "TIP_APA";
    public static final String U_EST_APA = "EST_APA";
    public static final String U_AOL_APA = "AOL_APA";
    public static final String U_TIP_INTENSIDAD = "TIP_INTENSIDAD";
    public static final String U_TIP_FASE = "TIP_FASE";
    public static final String U_F_INST = "F_INST";
    public static final String U_F_FABRIC = "F_FABRIC";
    public static final String U_CSMO_PROM = "CSMO_PROM";

    /**
     * The NUM_PASO column of open_clases_i and open_clases_r, declared INTEGER there.
     */
    public static final String U_NUM_PASO = "NUM_PASO";

    /**
     * CO_ACCEJE and COD_CLASE occur in the clases and mater tables. NUEVO_FLUJO also occurs in the
     * desc tables.
     */
    public static final String U_CO_ACCEJE = "CO_ACCEJE";
    public static final String U_COD_CLASE = "COD_CLASE";
    public static final String U_DESC_CLASE = "DESC_CLASE";
    public static final String U_NUEVO_FLUJO = "NUEVO_FLUJO";

    public static final String U_DESC_ETIQ = "DESC_ETIQ";

    /**
     * CO_ELEMENTO is a column of open_desc_mi, open_desc_mr and both mater tables. DESC_ELEMENTO
     * is a column of the desc tables only.
     */
    public static final String U_CO_ELEMENTO = "CO_ELEMENTO";
    public static final String U_DESC_ELEMENTO = "DESC_ELEMENTO";

    /**
     * The description column paired with COD in open_apaconen and open_codigos.
     */
    public static final String U_DESC_COD = "DESC_COD";

    public static final String U_DESC_EST = "DESC_EST";

    /**
     * Element columns that only open_mater_i and open_mater_r declare.
     */
    public static final String U_TIP_ELEMENTO = "TIP_ELEMENTO";
    public static final String U_PREF_ELEMENTO = "PREF_ELEMENTO";
    public static final String U_IND_FORMATO = "IND_FORMATO";

    /**
     * Columns of conpes_conapanu. TIP_CSMO also appears in open_consuapa, and LECTURA is TEXT in
     * that table.
     */
    public static final String U_TIP_CSMO = "TIP_CSMO";
    public static final String U_NUM_RUEDAS = "NUM_RUEDAS";
    public static final String U_COEF_PERDIDAS = "COEF_PERDIDAS";
    public static final String U_CONSTANTE = "CONSTANTE";
    public static final String U_LECTURA = "LECTURA";

    public static final String U_IND_BAJA_TEN = "IND_BAJA_TEN";

    /**
     * Columns that only conpes_nuevoapa declares. CONS_APARAT, LONGITUD_CONEXION and DIAMETRO are
     * its NUMERIC ones.
     */
    public static final String U_PROP_APA = "PROP_APA";
    public static final String U_FECHA_INSTA = "FECHA_INSTA";
    public static final String U_FECHA_FABR = "FECHA_FABR";
    public static final String U_FECHA_ULT_REVISI = "FECHA_ULT_REVISI";
    public static final String U_TIPO_REGULADOR = "TIPO_REGULADOR";
    public static final String U_LONGITUD_CONEXION = "LONGITUD_CONEXION";
    public static final String U_FECHA_PROXIMA_CALIBRAC = "FECHA_PROXIMA_CALIBRAC";
    public static final String U_FECHA_PROX_VERIFICAC = "FECHA_PROX_VERIFICAC";
    public static final String U_TIPO_MATERIAL = "TIPO_MATERIAL";
    public static final String U_TIPO_NATURALEZA = "TIPO_NATURALEZA";
    public static final String U_DIAMETRO = "DIAMETRO";
    public static final String U_CONS_APARAT = "CONS_APARAT";

}
