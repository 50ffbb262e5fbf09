/*
 * Builds, checks and empties the on-device SQLite schema behind AppDatabase, and hands out one
 * lazily built instance of each of its 26 DAOs. Room asks createOpenHelper for a helper whose
 * RoomOpenHelper delegate creates every table on a new file, drops them all on destructive
 * migration, records the open connection and compares each table's columns with the expected
 * layout. createInvalidationTracker lists the same 26 table names so observers learn which table
 * was written. That table list appears again in the create, drop, validate, tracker and clear
 * steps, so adding or renaming a table means editing each of those lists together.
 */
package sas.sipremcol.co.conpesm.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sas.sipremcol.co.conpesm.interfaces.Datos.DatosLoginDao;
import sas.sipremcol.co.conpesm.interfaces.Datos.DatosLoginDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.Datos.PeticionOrdenDao;
import sas.sipremcol.co.conpesm.interfaces.Datos.PeticionOrdenDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.Datos.PosOrdenDao;
import sas.sipremcol.co.conpesm.interfaces.Datos.PosOrdenDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.Datos.PosicionDao;
import sas.sipremcol.co.conpesm.interfaces.Datos.PosicionDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.Datos.Principal3Dao;
import sas.sipremcol.co.conpesm.interfaces.Datos.Principal3Dao_Impl;
import sas.sipremcol.co.conpesm.interfaces.Datos.PrincipalPruebasMecDao;
import sas.sipremcol.co.conpesm.interfaces.Datos.PrincipalPruebasMecDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.ImagenDao;
import sas.sipremcol.co.conpesm.interfaces.ImagenDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.Open.OpenOsFlujoDao;
import sas.sipremcol.co.conpesm.interfaces.Open.OpenOsFlujoDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRAnomaliaDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRAnomaliaDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRConApaNuDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRConApaNuDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRLectuApaDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRLectuApaDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRNuevoApaDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRNuevoApaDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRNuevoFlujoPasosDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRNuevoFlujoPasosDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRObservaDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRObservaDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRPasosDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRPasosDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRPrecirelDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRPrecirelDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRResulordDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRResulordDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRSconstrDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRSconstrDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRTipoPagoDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRTipoPagoDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRVisitaDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRVisitaDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.Principal.DatoManoObraDao;
import sas.sipremcol.co.conpesm.interfaces.Principal.DatoManoObraDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.Principal.DatoMaterialDao;
import sas.sipremcol.co.conpesm.interfaces.Principal.DatoMaterialDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.android.DepartamentosDao;
import sas.sipremcol.co.conpesm.interfaces.android.DepartamentosDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.android.MunicipiosDao;
import sas.sipremcol.co.conpesm.interfaces.android.MunicipiosDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.forRecyclerview.AlarmaDao;
import sas.sipremcol.co.conpesm.interfaces.forRecyclerview.AlarmaDao_Impl;
import sas.sipremcol.co.conpesm.interfaces.forRecyclerview.IrregularidadDao;
import sas.sipremcol.co.conpesm.interfaces.forRecyclerview.IrregularidadDao_Impl;

/**
 * Final subclass supplying the open helper, invalidation tracker, table clearing, converter map
 * and DAO getters that AppDatabase declares or inherits from Room's base class. The annotation
 * silences unchecked and deprecation warnings for the whole class, so code added here will not
 * surface those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for departamentosDao(); null until its first call, then the single instance for this
  // database object. volatile lets the getter's unlocked null check see an instance that another
  // thread finished building inside the lock.
  private volatile DepartamentosDao _departamentosDao;

  // Set once by municipiosDao() and read without locking on every later call.
  private volatile MunicipiosDao _municipiosDao;

  // Filled by loginInfoDao(), whose name does not follow this field's type, so search by the type
  // when tracing it.
  private volatile DatosLoginDao _datosLoginDao;

  // Filled by orderRequestDao(); the getter name is unrelated to PeticionOrdenDao, which matters
  // when looking for callers.
  private volatile PeticionOrdenDao _peticionOrdenDao;

  // Filled by posicionDao(); stays null if that getter is never called, so no implementation is
  // built for an unused DAO.
  private volatile PosicionDao _posicionDao;

  // Filled by orderPositionDao(), not by a getter named after PosOrdenDao.
  private volatile PosOrdenDao _posOrdenDao;

  // Holds the Principal3Dao_Impl built on the first principal3Dao() call.
  private volatile Principal3Dao _principal3Dao;

  // Holds the instance built on the first principalPruebasMecDao() call.
  private volatile PrincipalPruebasMecDao _principalPruebasMecDao;

  // Holds the ImagenDao_Impl that imagenDao() creates once per database object.
  private volatile ImagenDao _imagenDao;

  // Built on demand by openOsFlujoDao() and never reassigned afterwards.
  private volatile OpenOsFlujoDao _openOsFlujoDao;

  // Built by openRAnomaliaDao(); like every DAO field here it is written only inside the
  // synchronized block.
  private volatile OpenRAnomaliaDao _openRAnomaliaDao;

  // Built by openRConApaNuDao() on first use.
  private volatile OpenRConApaNuDao _openRConApaNuDao;

  // Built by openRLectuApaDao() on first use.
  private volatile OpenRLectuApaDao _openRLectuApaDao;

  // Built by openRNuevoApaDao() on first use.
  private volatile OpenRNuevoApaDao _openRNuevoApaDao;

  // Built by openRNuevoFlujoPasosDao() on first use.
  private volatile OpenRNuevoFlujoPasosDao _openRNuevoFlujoPasosDao;

  // Built by openRObservaDao() on first use.
  private volatile OpenRObservaDao _openRObservaDao;

  // Built by openRPasosDao() on first use.
  private volatile OpenRPasosDao _openRPasosDao;

  // Built by openRPrecirelDao() on first use.
  private volatile OpenRPrecirelDao _openRPrecirelDao;

  // Built by openRResulordDao() on first use.
  private volatile OpenRResulordDao _openRResulordDao;

  // Built by openRSconstrDao() on first use.
  private volatile OpenRSconstrDao _openRSconstrDao;

  // Built by openRTipoPagoDao() on first use.
  private volatile OpenRTipoPagoDao _openRTipoPagoDao;

  // Built by openRVisitaDao() on first use.
  private volatile OpenRVisitaDao _openRVisitaDao;

  // Built by datoManoObraDao(); null before that call.
  private volatile DatoManoObraDao _datoManoObraDao;

  // Built by datoMaterialDao(); null before that call.
  private volatile DatoMaterialDao _datoMaterialDao;

  // Built by alarmaDao(); null before that call.
  private volatile AlarmaDao _alarmaDao;

  // Built by irregularidadDao(); the last of the 26 cached DAO fields.
  private volatile IrregularidadDao _irregularidadDao;

  // Wraps the schema delegate below in a RoomOpenHelper, then asks the factory held in the
  // configuration to build the SupportSQLiteOpenHelper through which Room opens the file. Because
  // the helper owns this callback, every create, upgrade, open and validation step defined below
  // runs through it.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two strings after the delegate are the identity
    // hash and the legacy hash that RoomOpenHelper compares with room_master_table when an
    // existing file is opened; if neither matches, the open fails instead of using tables whose
    // layout is unknown.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a brand new file and, during destructive migration, right after dropAllTables.
      // Every table uses an AUTOINCREMENT integer id, so SQLite keeps a per-table counter in
      // sqlite_sequence and does not hand out an id again even after its row is deleted. IF NOT
      // EXISTS keeps a statement from failing when its table is already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NOT NULL on country_id corresponds to notNull=true in its validation entry; name and
        // code may be null. Column names, types and nullability here must stay identical to the
        // TableInfo built in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `and_departamentos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country_id` INTEGER NOT NULL, `name` TEXT, `code` TEXT)");
        // department_id is the only column besides id that rejects null; a null bound to it makes
        // the insert fail in SQLite rather than storing an empty value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `and_municipios` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `department_id` INTEGER NOT NULL, `name` TEXT, `code` TEXT)");
        // Every column but id is nullable TEXT, including date and time, so ordering on them is
        // textual: '9' sorts after '10' unless values are zero-padded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `and_datos_login` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `password` TEXT, `date` TEXT, `time` TEXT, `company` TEXT, `imei` TEXT, `action` TEXT)");
        // id_server is INTEGER NOT NULL, while latitud and longitud are TEXT here, unlike the REAL
        // coordinates of posicion and posicion_orden; numeric comparisons on them need a cast.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `peticion_orden` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_server` INTEGER NOT NULL, `orden` TEXT, `numMedidorMarca` TEXT, `nic` TEXT, `nic_referencia` TEXT, `direccion` TEXT, `direccion_referencia` TEXT, `fecha` TEXT, `hora` TEXT, `observaciones_analista` TEXT, `latitud` TEXT, `longitud` TEXT, `estado` TEXT)");
        // Both coordinates are REAL NOT NULL, so a row here can never hold a null latitud or
        // longitud.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `posicion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL)");
        // Same REAL NOT NULL coordinates as posicion but with English column names and a nullable
        // text order_number; no foreign key ties order_number to any other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `posicion_orden` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_number` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        // 27 columns in all; besides id, the 11 INTEGER NOT NULL columns are relacion_persona,
        // tipo_rev, num_fases, texnologias, propiedad, kdkh, retiro_medidor, dest_medidor,
        // tipo_pago, tipo_censo and voltaje_nominal. num_cuotas is TEXT here, while openr_tipopago
        // keeps NUM_CUOTAS as INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `principal_3` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ca_orden` TEXT, `relacion_persona` INTEGER NOT NULL, `cedula_tecnico` TEXT, `nom_tecnico` TEXT, `ape1_tecnico` TEXT, `ape2_tecnico` TEXT, `comte_tecnico` TEXT, `tipo_rev` INTEGER NOT NULL, `num_fases` INTEGER NOT NULL, `texnologias` INTEGER NOT NULL, `propiedad` INTEGER NOT NULL, `cert_calibracion` TEXT, `laboratorio` TEXT, `protocolo` TEXT, `resol_acreditacion` TEXT, `kdkh` INTEGER NOT NULL, `valor_kdkh` TEXT, `c_max` TEXT, `c_min` TEXT, `retiro_medidor` INTEGER NOT NULL, `dest_medidor` INTEGER NOT NULL, `tipo_pago` INTEGER NOT NULL, `num_cuotas` TEXT, `tipo_censo` INTEGER NOT NULL, `decimales` TEXT, `voltaje_nominal` INTEGER NOT NULL)");
        // Seven nullable TEXT columns after id, keyed by ca_orden as in principal_3; with no
        // unique constraint, the same ca_orden may appear on several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `principal_pruebas_mec` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ca_orden` TEXT, `cn` TEXT, `cfn` TEXT, `vnt` TEXT, `vrs` TEXT, `vst` TEXT, `vrt` TEXT)");
        // Nullable TEXT throughout, including both path columns and both date columns; with no
        // index declared, lookups by orden or estado read the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `and_imagenes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nombre` TEXT, `paso` TEXT, `ruta` TEXT, `ruta_comprimida` TEXT, `estado` TEXT, `fecha_guardada` TEXT, `fecha_borrada` TEXT, `orden` TEXT)");
        // Only five columns and no NUM_OS, unlike most openr_ tables, which carry both NUM_LOTE
        // and NUM_OS.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `open_osflujo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `TIP_FLUJO` TEXT, `TIP_OS` TEXT, `CO_ACCEJE` TEXT)");
        // FECHA and HORA are separate nullable text columns, so ordering rows by moment needs both
        // of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_anomalia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `COD` TEXT, `FECHA` TEXT, `HORA` TEXT, `OBSERVACION` TEXT)");
        // COEF_PERDIDAS and CONSTANTE are REAL NOT NULL here, whereas openr_lectuapa declares its
        // CONSTANTE as nullable TEXT; code moving values between the two must convert them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_conapanu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `NIC` TEXT, `NUM_APA` TEXT, `CO_MARCA` TEXT, `TIP_CSMO` TEXT, `NUM_RUEDAS` TEXT, `COEF_PERDIDAS` REAL NOT NULL, `CONSTANTE` REAL NOT NULL, `LECTURA` TEXT)");
        // Eleven columns, all nullable TEXT apart from id; numbers written into CONSTANTE or
        // NUM_RUEDAS are stored as text because of the column affinity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_lectuapa` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `NIC` TEXT, `NUM_APA` TEXT, `MARCA` TEXT, `TIP_CSMO` TEXT, `TIP_APA` TEXT, `NUM_RUEDAS` TEXT, `CONSTANTE` TEXT, `LECTURA` TEXT)");
        // 23 columns; besides id, only CONS_APARAT and LONGITUD_CONEXION are NOT NULL, both REAL,
        // and every date column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_nuevoapa` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `NIC` TEXT, `NUM_APA` TEXT, `CO_MARCA` TEXT, `TIP_APA` TEXT, `PROP_APA` TEXT, `AOL_APA` TEXT, `TIP_FASE` TEXT, `TIP_TENSION` TEXT, `FECHA_INSTA` TEXT, `TIP_INTENSIDAD` TEXT, `CONS_APARAT` REAL NOT NULL, `FECHA_FABR` TEXT, `FECHA_ULT_REVISI` TEXT, `TIPO_REGULARIDOR` TEXT, `LONGITUD_CONEXION` REAL NOT NULL, `FECHA_PROXIMA_CALIBRAC` TEXT, `FECHA_PROX_VERIFICAC` TEXT, `TIPO_MATERIAL` TEXT, `TIPO_NATURALEZA` TEXT, `DIAMETRO` TEXT)");
        // Same column names as openr_pasos, but NO_PASO is nullable TEXT here and INTEGER NOT NULL
        // there, so ordering by NO_PASO here puts '10' before '2'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_nuevoflujopasos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `NO_PASO` TEXT, `OPCOND` TEXT, `PASO` TEXT, `CONDICION` TEXT, `CUMPLIDO` TEXT, `IND_AV` TEXT, `COD_AV` TEXT)");
        // Six columns; the order column is spelled NUM_OD and the step column NO_PASOS, so queries
        // written with the NUM_OS and NO_PASO names of other openr_ tables will not find them
        // here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_observa` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OD` TEXT, `NO_PASOS` TEXT, `OBSERVACION` TEXT, `PASO` TEXT)");
        // NO_PASO is INTEGER NOT NULL, so steps sort numerically, 2 before 10, and no row can be
        // stored without one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_pasos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `NO_PASO` INTEGER NOT NULL, `OPCOND` TEXT, `PASO` TEXT, `CONDICION` TEXT, `CUMPLIDO` TEXT, `IND_AV` TEXT, `COD_AV` TEXT)");
        // The meter column is NUMAPA, without the underscore that openr_conapanu, openr_lectuapa
        // and openr_nuevoapa use in NUM_APA.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_precirel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `NUMAPA` TEXT, `MARCA` TEXT, `SELLO` TEXT, `FECHA` TEXT)");
        // Eight nullable TEXT columns after id, holding both NIS_RAD and NIC; F_ESTM_REST and
        // HORA_CITA are stored as plain text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_resulord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `NIS_RAD` TEXT, `NIC` TEXT, `F_ESTM_REST` TEXT, `HORA_CITA` TEXT, `COD_EMP_ASIG` TEXT)");
        // CANTIDAD and COBRABLE are nullable TEXT, so quantities here are kept as strings and any
        // arithmetic on them needs a cast.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_sconstr` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `CO_ACCEJE` TEXT, `CO_ELEMENTO` TEXT, `CANTIDAD` TEXT, `COBRABLE` TEXT)");
        // NUM_CUOTAS is INTEGER NOT NULL, the one column besides id here that rejects null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_tipopago` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `TIPO` TEXT, `NUM_CUOTAS` INTEGER NOT NULL)");
        // Nine columns; HORA_INICIO and HORA_FIN are separate text fields, so a visit's duration
        // has to be computed by parsing them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `openr_visita` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUM_LOTE` TEXT, `NUM_OS` TEXT, `FECHA` TEXT, `PASO` TEXT, `HORA_INICIO` TEXT, `HORA_FIN` TEXT, `COD_EMP_ASIG` TEXT, `IRREG_MEDIDOR` TEXT)");
        // do_codigo and do_codtec are INTEGER NOT NULL; do_acta and do_orden are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dato_manobra` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `do_acta` TEXT, `do_codigo` INTEGER NOT NULL, `do_orden` TEXT, `do_codtec` INTEGER NOT NULL)");
        // Four INTEGER NOT NULL columns besides id: dm_codigo, dm_contmat, dm_doctec and
        // dm_cobrable; dm_acta and dm_orden are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dato_material` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dm_acta` TEXT, `dm_codigo` INTEGER NOT NULL, `dm_contmat` INTEGER NOT NULL, `dm_orden` TEXT, `dm_doctec` INTEGER NOT NULL, `dm_cobrable` INTEGER NOT NULL)");
        // Smallest entity table: id plus a nullable descripcion.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarmas` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `descripcion` TEXT)");
        // mostrar_form is INTEGER NOT NULL, so rows without a value for it are rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `irregularidades` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `irregularidad` TEXT, `mostrar_form` INTEGER NOT NULL)");
        // room_master_table stores the identity hash that Room checks on later opens; its id is a
        // plain INTEGER PRIMARY KEY without AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE at the fixed id 42 keeps exactly one row, overwriting any earlier one;
        // the hash written here equals the first hash passed to RoomOpenHelper, which is what lets
        // the next open of this file pass the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c8cbadf0fe984331a026fd62d931252')");
      }

      // Used by RoomOpenHelper for destructive migration: drops every entity table that
      // createAllTables builds, then notifies each registered callback through
      // onDestructiveMigration. room_master_table is left in place; createAllTables rewrites its
      // row afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets a file that lacks some of these tables be dropped without an error.
        _db.execSQL("DROP TABLE IF EXISTS `and_departamentos`");
        _db.execSQL("DROP TABLE IF EXISTS `and_municipios`");
        _db.execSQL("DROP TABLE IF EXISTS `and_datos_login`");
        _db.execSQL("DROP TABLE IF EXISTS `peticion_orden`");
        _db.execSQL("DROP TABLE IF EXISTS `posicion`");
        _db.execSQL("DROP TABLE IF EXISTS `posicion_orden`");
        _db.execSQL("DROP TABLE IF EXISTS `principal_3`");
        _db.execSQL("DROP TABLE IF EXISTS `principal_pruebas_mec`");
        _db.execSQL("DROP TABLE IF EXISTS `and_imagenes`");
        _db.execSQL("DROP TABLE IF EXISTS `open_osflujo`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_anomalia`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_conapanu`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_lectuapa`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_nuevoapa`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_nuevoflujopasos`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_observa`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_pasos`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_precirel`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_resulord`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_sconstr`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_tipopago`");
        _db.execSQL("DROP TABLE IF EXISTS `openr_visita`");
        _db.execSQL("DROP TABLE IF EXISTS `dato_manobra`");
        _db.execSQL("DROP TABLE IF EXISTS `dato_material`");
        _db.execSQL("DROP TABLE IF EXISTS `alarmas`");
        _db.execSQL("DROP TABLE IF EXISTS `irregularidades`");
        // mCallbacks may be null, so the loop is guarded; callbacks hear about the destructive
        // migration only after all tables are gone.
        if (mCallbacks != null) {
          // The size is read once and callbacks are invoked by index in list order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called by RoomOpenHelper after createAllTables has built a new file, so a callback's
      // onCreate can rely on every table and the master row existing.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after any creation or migration. Order matters: the
      // connection is stored and the invalidation tracker initialised before user callbacks run,
      // so callbacks see both already in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection on the base class so later base-class operations reach it.
        mDatabase = _db;
        // Attaches the invalidation tracker to this connection; it works from the table names
        // given in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps and removes the triggers Room keeps for FTS content tables;
      // the empty shadow-table map in createInvalidationTracker matches a schema that declares no
      // FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // For each of the 26 tables, builds the expected TableInfo with its columns, no foreign keys
      // and no indexes, reads the actual layout from the file and returns failure at the first
      // table that differs. The message names the table and entity class, then prints the expected
      // and found layouts, which shows which column's type or nullability drifted. Tables after
      // the first mismatch are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 4 equals the number of columns put below; the map is keyed by column name, so
        // the order of the puts does not affect equality.
        final HashMap<String, TableInfo.Column> _columnsDepartamentos = new HashMap<String, TableInfo.Column>(4);
        // Arguments are column name, declared type, notNull, primary-key position (1 for the
        // single key column, 0 for all others), default value and origin; a null default means no
        // default value is expected.
        _columnsDepartamentos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // true here corresponds to country_id INTEGER NOT NULL in createAllTables; changing one
        // without the other makes the comparison fail.
        _columnsDepartamentos.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartamentos.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartamentos.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the table declares no foreign keys and no indexes; an index
        // created on the table without an entry here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepartamentos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepartamentos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepartamentos = new TableInfo("and_departamentos", _columnsDepartamentos, _foreignKeysDepartamentos, _indicesDepartamentos);
        // Reads the actual columns, foreign keys and indexes of and_departamentos from the open
        // file.
        final TableInfo _existingDepartamentos = TableInfo.read(_db, "and_departamentos");
        // An extra or missing column, or a difference in a column's type affinity, nullability or
        // key position, fails here.
        if (!_infoDepartamentos.equals(_existingDepartamentos)) {
          // Returning an invalid result stops the open; RoomOpenHelper raises an error carrying
          // this text.
          return new RoomOpenHelper.ValidationResult(false, "and_departamentos(sas.sipremcol.co.conpesm.models.android.Departamento).\n"
                  + " Expected:\n" + _infoDepartamentos + "\n"
                  + " Found:\n" + _existingDepartamentos);
        }
        // Same four-column shape as the and_departamentos check, with department_id in place of
        // country_id as the only notNull column besides id.
        final HashMap<String, TableInfo.Column> _columnsMunicipios = new HashMap<String, TableInfo.Column>(4);
        _columnsMunicipios.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMunicipios.put("department_id", new TableInfo.Column("department_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMunicipios.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMunicipios.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMunicipios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMunicipios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMunicipios = new TableInfo("and_municipios", _columnsMunicipios, _foreignKeysMunicipios, _indicesMunicipios);
        final TableInfo _existingMunicipios = TableInfo.read(_db, "and_municipios");
        if (!_infoMunicipios.equals(_existingMunicipios)) {
          return new RoomOpenHelper.ValidationResult(false, "and_municipios(sas.sipremcol.co.conpesm.models.android.Municipio).\n"
                  + " Expected:\n" + _infoMunicipios + "\n"
                  + " Found:\n" + _existingMunicipios);
        }
        // Eight columns, every one but id nullable TEXT; capacity 8 matches the puts and the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDatosLogin = new HashMap<String, TableInfo.Column>(8);
        _columnsDatosLogin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosLogin.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosLogin.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosLogin.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosLogin.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosLogin.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosLogin.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosLogin.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDatosLogin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDatosLogin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDatosLogin = new TableInfo("and_datos_login", _columnsDatosLogin, _foreignKeysDatosLogin, _indicesDatosLogin);
        final TableInfo _existingDatosLogin = TableInfo.read(_db, "and_datos_login");
        if (!_infoDatosLogin.equals(_existingDatosLogin)) {
          return new RoomOpenHelper.ValidationResult(false, "and_datos_login(sas.sipremcol.co.conpesm.models.data.DatosLogin).\n"
                  + " Expected:\n" + _infoDatosLogin + "\n"
                  + " Found:\n" + _existingDatosLogin);
        }
        // 14 columns; id and id_server are the only notNull entries, and latitud and longitud are
        // expected as TEXT, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPeticionOrden = new HashMap<String, TableInfo.Column>(14);
        _columnsPeticionOrden.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("id_server", new TableInfo.Column("id_server", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("orden", new TableInfo.Column("orden", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("numMedidorMarca", new TableInfo.Column("numMedidorMarca", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("nic", new TableInfo.Column("nic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("nic_referencia", new TableInfo.Column("nic_referencia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("direccion", new TableInfo.Column("direccion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("direccion_referencia", new TableInfo.Column("direccion_referencia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("fecha", new TableInfo.Column("fecha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("hora", new TableInfo.Column("hora", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("observaciones_analista", new TableInfo.Column("observaciones_analista", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("latitud", new TableInfo.Column("latitud", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("longitud", new TableInfo.Column("longitud", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeticionOrden.put("estado", new TableInfo.Column("estado", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeticionOrden = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeticionOrden = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeticionOrden = new TableInfo("peticion_orden", _columnsPeticionOrden, _foreignKeysPeticionOrden, _indicesPeticionOrden);
        final TableInfo _existingPeticionOrden = TableInfo.read(_db, "peticion_orden");
        if (!_infoPeticionOrden.equals(_existingPeticionOrden)) {
          return new RoomOpenHelper.ValidationResult(false, "peticion_orden(sas.sipremcol.co.conpesm.models.data.PeticionOrden).\n"
                  + " Expected:\n" + _infoPeticionOrden + "\n"
                  + " Found:\n" + _existingPeticionOrden);
        }
        // Three columns; latitud and longitud are expected as REAL notNull, so a file where they
        // are TEXT fails even though SQLite would accept the values.
        final HashMap<String, TableInfo.Column> _columnsPosicion = new HashMap<String, TableInfo.Column>(3);
        _columnsPosicion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosicion.put("latitud", new TableInfo.Column("latitud", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosicion.put("longitud", new TableInfo.Column("longitud", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosicion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosicion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosicion = new TableInfo("posicion", _columnsPosicion, _foreignKeysPosicion, _indicesPosicion);
        final TableInfo _existingPosicion = TableInfo.read(_db, "posicion");
        if (!_infoPosicion.equals(_existingPosicion)) {
          return new RoomOpenHelper.ValidationResult(false, "posicion(sas.sipremcol.co.conpesm.models.data.Posicion).\n"
                  + " Expected:\n" + _infoPosicion + "\n"
                  + " Found:\n" + _existingPosicion);
        }
        // Checked against the PosOrden entity named in the message; latitude and longitude must be
        // REAL notNull and order_number nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsPosicionOrden = new HashMap<String, TableInfo.Column>(4);
        _columnsPosicionOrden.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosicionOrden.put("order_number", new TableInfo.Column("order_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosicionOrden.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosicionOrden.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosicionOrden = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosicionOrden = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosicionOrden = new TableInfo("posicion_orden", _columnsPosicionOrden, _foreignKeysPosicionOrden, _indicesPosicionOrden);
        final TableInfo _existingPosicionOrden = TableInfo.read(_db, "posicion_orden");
        if (!_infoPosicionOrden.equals(_existingPosicionOrden)) {
          return new RoomOpenHelper.ValidationResult(false, "posicion_orden(sas.sipremcol.co.conpesm.models.data.PosOrden).\n"
                  + " Expected:\n" + _infoPosicionOrden + "\n"
                  + " Found:\n" + _existingPosicionOrden);
        }
        // Largest check at 27 columns; the 11 notNull INTEGER entries plus id must line up one for
        // one with the INTEGER NOT NULL columns of principal_3, and num_cuotas is expected as
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsPrincipal3 = new HashMap<String, TableInfo.Column>(27);
        _columnsPrincipal3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("ca_orden", new TableInfo.Column("ca_orden", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("relacion_persona", new TableInfo.Column("relacion_persona", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("cedula_tecnico", new TableInfo.Column("cedula_tecnico", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("nom_tecnico", new TableInfo.Column("nom_tecnico", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("ape1_tecnico", new TableInfo.Column("ape1_tecnico", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("ape2_tecnico", new TableInfo.Column("ape2_tecnico", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("comte_tecnico", new TableInfo.Column("comte_tecnico", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("tipo_rev", new TableInfo.Column("tipo_rev", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("num_fases", new TableInfo.Column("num_fases", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("texnologias", new TableInfo.Column("texnologias", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("propiedad", new TableInfo.Column("propiedad", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("cert_calibracion", new TableInfo.Column("cert_calibracion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("laboratorio", new TableInfo.Column("laboratorio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("protocolo", new TableInfo.Column("protocolo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("resol_acreditacion", new TableInfo.Column("resol_acreditacion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("kdkh", new TableInfo.Column("kdkh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("valor_kdkh", new TableInfo.Column("valor_kdkh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("c_max", new TableInfo.Column("c_max", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("c_min", new TableInfo.Column("c_min", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("retiro_medidor", new TableInfo.Column("retiro_medidor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("dest_medidor", new TableInfo.Column("dest_medidor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("tipo_pago", new TableInfo.Column("tipo_pago", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("num_cuotas", new TableInfo.Column("num_cuotas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("tipo_censo", new TableInfo.Column("tipo_censo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("decimales", new TableInfo.Column("decimales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipal3.put("voltaje_nominal", new TableInfo.Column("voltaje_nominal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrincipal3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrincipal3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrincipal3 = new TableInfo("principal_3", _columnsPrincipal3, _foreignKeysPrincipal3, _indicesPrincipal3);
        final TableInfo _existingPrincipal3 = TableInfo.read(_db, "principal_3");
        if (!_infoPrincipal3.equals(_existingPrincipal3)) {
          return new RoomOpenHelper.ValidationResult(false, "principal_3(sas.sipremcol.co.conpesm.models.data.Principal3).\n"
                  + " Expected:\n" + _infoPrincipal3 + "\n"
                  + " Found:\n" + _existingPrincipal3);
        }
        // Eight columns, all nullable TEXT except id, compared against the PrincipalPruebasMec
        // entity.
        final HashMap<String, TableInfo.Column> _columnsPrincipalPruebasMec = new HashMap<String, TableInfo.Column>(8);
        _columnsPrincipalPruebasMec.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipalPruebasMec.put("ca_orden", new TableInfo.Column("ca_orden", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipalPruebasMec.put("cn", new TableInfo.Column("cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipalPruebasMec.put("cfn", new TableInfo.Column("cfn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipalPruebasMec.put("vnt", new TableInfo.Column("vnt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipalPruebasMec.put("vrs", new TableInfo.Column("vrs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipalPruebasMec.put("vst", new TableInfo.Column("vst", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrincipalPruebasMec.put("vrt", new TableInfo.Column("vrt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrincipalPruebasMec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrincipalPruebasMec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrincipalPruebasMec = new TableInfo("principal_pruebas_mec", _columnsPrincipalPruebasMec, _foreignKeysPrincipalPruebasMec, _indicesPrincipalPruebasMec);
        final TableInfo _existingPrincipalPruebasMec = TableInfo.read(_db, "principal_pruebas_mec");
        if (!_infoPrincipalPruebasMec.equals(_existingPrincipalPruebasMec)) {
          return new RoomOpenHelper.ValidationResult(false, "principal_pruebas_mec(sas.sipremcol.co.conpesm.models.data.PrincipalPruebasMec).\n"
                  + " Expected:\n" + _infoPrincipalPruebasMec + "\n"
                  + " Found:\n" + _existingPrincipalPruebasMec);
        }
        // Nine columns, all nullable TEXT except id; ruta and ruta_comprimida are checked as two
        // separate columns.
        final HashMap<String, TableInfo.Column> _columnsImagenes = new HashMap<String, TableInfo.Column>(9);
        _columnsImagenes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagenes.put("nombre", new TableInfo.Column("nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagenes.put("paso", new TableInfo.Column("paso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagenes.put("ruta", new TableInfo.Column("ruta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagenes.put("ruta_comprimida", new TableInfo.Column("ruta_comprimida", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagenes.put("estado", new TableInfo.Column("estado", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagenes.put("fecha_guardada", new TableInfo.Column("fecha_guardada", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagenes.put("fecha_borrada", new TableInfo.Column("fecha_borrada", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagenes.put("orden", new TableInfo.Column("orden", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImagenes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImagenes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImagenes = new TableInfo("and_imagenes", _columnsImagenes, _foreignKeysImagenes, _indicesImagenes);
        final TableInfo _existingImagenes = TableInfo.read(_db, "and_imagenes");
        if (!_infoImagenes.equals(_existingImagenes)) {
          return new RoomOpenHelper.ValidationResult(false, "and_imagenes(sas.sipremcol.co.conpesm.models.android.Imagen).\n"
                  + " Expected:\n" + _infoImagenes + "\n"
                  + " Found:\n" + _existingImagenes);
        }
        // Five columns; capacity and CREATE statement both count id plus four nullable TEXT
        // columns.
        final HashMap<String, TableInfo.Column> _columnsOpenOsflujo = new HashMap<String, TableInfo.Column>(5);
        _columnsOpenOsflujo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenOsflujo.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenOsflujo.put("TIP_FLUJO", new TableInfo.Column("TIP_FLUJO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenOsflujo.put("TIP_OS", new TableInfo.Column("TIP_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenOsflujo.put("CO_ACCEJE", new TableInfo.Column("CO_ACCEJE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenOsflujo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenOsflujo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenOsflujo = new TableInfo("open_osflujo", _columnsOpenOsflujo, _foreignKeysOpenOsflujo, _indicesOpenOsflujo);
        final TableInfo _existingOpenOsflujo = TableInfo.read(_db, "open_osflujo");
        if (!_infoOpenOsflujo.equals(_existingOpenOsflujo)) {
          return new RoomOpenHelper.ValidationResult(false, "open_osflujo(sas.sipremcol.co.conpesm.models.open.OpenOsFlujo).\n"
                  + " Expected:\n" + _infoOpenOsflujo + "\n"
                  + " Found:\n" + _existingOpenOsflujo);
        }
        // Seven columns, all nullable TEXT after id.
        final HashMap<String, TableInfo.Column> _columnsOpenrAnomalia = new HashMap<String, TableInfo.Column>(7);
        _columnsOpenrAnomalia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrAnomalia.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrAnomalia.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrAnomalia.put("COD", new TableInfo.Column("COD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrAnomalia.put("FECHA", new TableInfo.Column("FECHA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrAnomalia.put("HORA", new TableInfo.Column("HORA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrAnomalia.put("OBSERVACION", new TableInfo.Column("OBSERVACION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrAnomalia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrAnomalia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrAnomalia = new TableInfo("openr_anomalia", _columnsOpenrAnomalia, _foreignKeysOpenrAnomalia, _indicesOpenrAnomalia);
        final TableInfo _existingOpenrAnomalia = TableInfo.read(_db, "openr_anomalia");
        if (!_infoOpenrAnomalia.equals(_existingOpenrAnomalia)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_anomalia(sas.sipremcol.co.conpesm.models.openR.OpenRAnomalia).\n"
                  + " Expected:\n" + _infoOpenrAnomalia + "\n"
                  + " Found:\n" + _existingOpenrAnomalia);
        }
        // 11 columns; COEF_PERDIDAS and CONSTANTE must read back as REAL notNull, the rest as
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsOpenrConapanu = new HashMap<String, TableInfo.Column>(11);
        _columnsOpenrConapanu.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrConapanu.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrConapanu.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrConapanu.put("NIC", new TableInfo.Column("NIC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrConapanu.put("NUM_APA", new TableInfo.Column("NUM_APA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrConapanu.put("CO_MARCA", new TableInfo.Column("CO_MARCA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrConapanu.put("TIP_CSMO", new TableInfo.Column("TIP_CSMO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrConapanu.put("NUM_RUEDAS", new TableInfo.Column("NUM_RUEDAS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrConapanu.put("COEF_PERDIDAS", new TableInfo.Column("COEF_PERDIDAS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrConapanu.put("CONSTANTE", new TableInfo.Column("CONSTANTE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrConapanu.put("LECTURA", new TableInfo.Column("LECTURA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrConapanu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrConapanu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrConapanu = new TableInfo("openr_conapanu", _columnsOpenrConapanu, _foreignKeysOpenrConapanu, _indicesOpenrConapanu);
        final TableInfo _existingOpenrConapanu = TableInfo.read(_db, "openr_conapanu");
        if (!_infoOpenrConapanu.equals(_existingOpenrConapanu)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_conapanu(sas.sipremcol.co.conpesm.models.openR.OpenRConApaNu).\n"
                  + " Expected:\n" + _infoOpenrConapanu + "\n"
                  + " Found:\n" + _existingOpenrConapanu);
        }
        // 11 columns, all nullable TEXT after id; if CONSTANTE were expected as REAL here,
        // existing files would fail this comparison until a migration changed the table.
        final HashMap<String, TableInfo.Column> _columnsOpenrLectuapa = new HashMap<String, TableInfo.Column>(11);
        _columnsOpenrLectuapa.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrLectuapa.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrLectuapa.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrLectuapa.put("NIC", new TableInfo.Column("NIC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrLectuapa.put("NUM_APA", new TableInfo.Column("NUM_APA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrLectuapa.put("MARCA", new TableInfo.Column("MARCA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrLectuapa.put("TIP_CSMO", new TableInfo.Column("TIP_CSMO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrLectuapa.put("TIP_APA", new TableInfo.Column("TIP_APA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrLectuapa.put("NUM_RUEDAS", new TableInfo.Column("NUM_RUEDAS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrLectuapa.put("CONSTANTE", new TableInfo.Column("CONSTANTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrLectuapa.put("LECTURA", new TableInfo.Column("LECTURA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrLectuapa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrLectuapa = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrLectuapa = new TableInfo("openr_lectuapa", _columnsOpenrLectuapa, _foreignKeysOpenrLectuapa, _indicesOpenrLectuapa);
        final TableInfo _existingOpenrLectuapa = TableInfo.read(_db, "openr_lectuapa");
        if (!_infoOpenrLectuapa.equals(_existingOpenrLectuapa)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_lectuapa(sas.sipremcol.co.conpesm.models.openR.OpenRLectuApa).\n"
                  + " Expected:\n" + _infoOpenrLectuapa + "\n"
                  + " Found:\n" + _existingOpenrLectuapa);
        }
        // 23 columns; CONS_APARAT and LONGITUD_CONEXION are the only REAL notNull entries besides
        // id.
        final HashMap<String, TableInfo.Column> _columnsOpenrNuevoapa = new HashMap<String, TableInfo.Column>(23);
        _columnsOpenrNuevoapa.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("NIC", new TableInfo.Column("NIC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("NUM_APA", new TableInfo.Column("NUM_APA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("CO_MARCA", new TableInfo.Column("CO_MARCA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("TIP_APA", new TableInfo.Column("TIP_APA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("PROP_APA", new TableInfo.Column("PROP_APA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("AOL_APA", new TableInfo.Column("AOL_APA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("TIP_FASE", new TableInfo.Column("TIP_FASE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("TIP_TENSION", new TableInfo.Column("TIP_TENSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("FECHA_INSTA", new TableInfo.Column("FECHA_INSTA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("TIP_INTENSIDAD", new TableInfo.Column("TIP_INTENSIDAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("CONS_APARAT", new TableInfo.Column("CONS_APARAT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("FECHA_FABR", new TableInfo.Column("FECHA_FABR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("FECHA_ULT_REVISI", new TableInfo.Column("FECHA_ULT_REVISI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("TIPO_REGULARIDOR", new TableInfo.Column("TIPO_REGULARIDOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("LONGITUD_CONEXION", new TableInfo.Column("LONGITUD_CONEXION", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("FECHA_PROXIMA_CALIBRAC", new TableInfo.Column("FECHA_PROXIMA_CALIBRAC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("FECHA_PROX_VERIFICAC", new TableInfo.Column("FECHA_PROX_VERIFICAC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("TIPO_MATERIAL", new TableInfo.Column("TIPO_MATERIAL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("TIPO_NATURALEZA", new TableInfo.Column("TIPO_NATURALEZA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoapa.put("DIAMETRO", new TableInfo.Column("DIAMETRO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrNuevoapa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrNuevoapa = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrNuevoapa = new TableInfo("openr_nuevoapa", _columnsOpenrNuevoapa, _foreignKeysOpenrNuevoapa, _indicesOpenrNuevoapa);
        final TableInfo _existingOpenrNuevoapa = TableInfo.read(_db, "openr_nuevoapa");
        if (!_infoOpenrNuevoapa.equals(_existingOpenrNuevoapa)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_nuevoapa(sas.sipremcol.co.conpesm.models.openR.OpenRNuevoApa).\n"
                  + " Expected:\n" + _infoOpenrNuevoapa + "\n"
                  + " Found:\n" + _existingOpenrNuevoapa);
        }
        // Ten columns, all nullable TEXT after id, including NO_PASO.
        final HashMap<String, TableInfo.Column> _columnsOpenrNuevoflujopasos = new HashMap<String, TableInfo.Column>(10);
        _columnsOpenrNuevoflujopasos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoflujopasos.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoflujopasos.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoflujopasos.put("NO_PASO", new TableInfo.Column("NO_PASO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoflujopasos.put("OPCOND", new TableInfo.Column("OPCOND", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoflujopasos.put("PASO", new TableInfo.Column("PASO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoflujopasos.put("CONDICION", new TableInfo.Column("CONDICION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoflujopasos.put("CUMPLIDO", new TableInfo.Column("CUMPLIDO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoflujopasos.put("IND_AV", new TableInfo.Column("IND_AV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrNuevoflujopasos.put("COD_AV", new TableInfo.Column("COD_AV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrNuevoflujopasos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrNuevoflujopasos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrNuevoflujopasos = new TableInfo("openr_nuevoflujopasos", _columnsOpenrNuevoflujopasos, _foreignKeysOpenrNuevoflujopasos, _indicesOpenrNuevoflujopasos);
        final TableInfo _existingOpenrNuevoflujopasos = TableInfo.read(_db, "openr_nuevoflujopasos");
        if (!_infoOpenrNuevoflujopasos.equals(_existingOpenrNuevoflujopasos)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_nuevoflujopasos(sas.sipremcol.co.conpesm.models.openR.OpenRNuevoFlujoPasos).\n"
                  + " Expected:\n" + _infoOpenrNuevoflujopasos + "\n"
                  + " Found:\n" + _existingOpenrNuevoflujopasos);
        }
        // Six columns, using the NUM_OD and NO_PASOS names exactly as created.
        final HashMap<String, TableInfo.Column> _columnsOpenrObserva = new HashMap<String, TableInfo.Column>(6);
        _columnsOpenrObserva.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrObserva.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrObserva.put("NUM_OD", new TableInfo.Column("NUM_OD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrObserva.put("NO_PASOS", new TableInfo.Column("NO_PASOS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrObserva.put("OBSERVACION", new TableInfo.Column("OBSERVACION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrObserva.put("PASO", new TableInfo.Column("PASO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrObserva = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrObserva = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrObserva = new TableInfo("openr_observa", _columnsOpenrObserva, _foreignKeysOpenrObserva, _indicesOpenrObserva);
        final TableInfo _existingOpenrObserva = TableInfo.read(_db, "openr_observa");
        if (!_infoOpenrObserva.equals(_existingOpenrObserva)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_observa(sas.sipremcol.co.conpesm.models.openR.OpenRObserva).\n"
                  + " Expected:\n" + _infoOpenrObserva + "\n"
                  + " Found:\n" + _existingOpenrObserva);
        }
        // Ten columns; NO_PASO as INTEGER notNull is the one difference from the
        // openr_nuevoflujopasos check.
        final HashMap<String, TableInfo.Column> _columnsOpenrPasos = new HashMap<String, TableInfo.Column>(10);
        _columnsOpenrPasos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPasos.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPasos.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPasos.put("NO_PASO", new TableInfo.Column("NO_PASO", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPasos.put("OPCOND", new TableInfo.Column("OPCOND", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPasos.put("PASO", new TableInfo.Column("PASO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPasos.put("CONDICION", new TableInfo.Column("CONDICION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPasos.put("CUMPLIDO", new TableInfo.Column("CUMPLIDO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPasos.put("IND_AV", new TableInfo.Column("IND_AV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPasos.put("COD_AV", new TableInfo.Column("COD_AV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrPasos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrPasos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrPasos = new TableInfo("openr_pasos", _columnsOpenrPasos, _foreignKeysOpenrPasos, _indicesOpenrPasos);
        final TableInfo _existingOpenrPasos = TableInfo.read(_db, "openr_pasos");
        if (!_infoOpenrPasos.equals(_existingOpenrPasos)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_pasos(sas.sipremcol.co.conpesm.models.openR.OpenRPasos).\n"
                  + " Expected:\n" + _infoOpenrPasos + "\n"
                  + " Found:\n" + _existingOpenrPasos);
        }
        // Seven columns, all nullable TEXT after id, with NUMAPA spelled as in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsOpenrPrecirel = new HashMap<String, TableInfo.Column>(7);
        _columnsOpenrPrecirel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPrecirel.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPrecirel.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPrecirel.put("NUMAPA", new TableInfo.Column("NUMAPA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPrecirel.put("MARCA", new TableInfo.Column("MARCA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPrecirel.put("SELLO", new TableInfo.Column("SELLO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrPrecirel.put("FECHA", new TableInfo.Column("FECHA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrPrecirel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrPrecirel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrPrecirel = new TableInfo("openr_precirel", _columnsOpenrPrecirel, _foreignKeysOpenrPrecirel, _indicesOpenrPrecirel);
        final TableInfo _existingOpenrPrecirel = TableInfo.read(_db, "openr_precirel");
        if (!_infoOpenrPrecirel.equals(_existingOpenrPrecirel)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_precirel(sas.sipremcol.co.conpesm.models.openR.OpenRPrecirel).\n"
                  + " Expected:\n" + _infoOpenrPrecirel + "\n"
                  + " Found:\n" + _existingOpenrPrecirel);
        }
        // Eight columns, all nullable TEXT after id.
        final HashMap<String, TableInfo.Column> _columnsOpenrResulord = new HashMap<String, TableInfo.Column>(8);
        _columnsOpenrResulord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrResulord.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrResulord.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrResulord.put("NIS_RAD", new TableInfo.Column("NIS_RAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrResulord.put("NIC", new TableInfo.Column("NIC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrResulord.put("F_ESTM_REST", new TableInfo.Column("F_ESTM_REST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrResulord.put("HORA_CITA", new TableInfo.Column("HORA_CITA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrResulord.put("COD_EMP_ASIG", new TableInfo.Column("COD_EMP_ASIG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrResulord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrResulord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrResulord = new TableInfo("openr_resulord", _columnsOpenrResulord, _foreignKeysOpenrResulord, _indicesOpenrResulord);
        final TableInfo _existingOpenrResulord = TableInfo.read(_db, "openr_resulord");
        if (!_infoOpenrResulord.equals(_existingOpenrResulord)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_resulord(sas.sipremcol.co.conpesm.models.openR.OpenRResulord).\n"
                  + " Expected:\n" + _infoOpenrResulord + "\n"
                  + " Found:\n" + _existingOpenrResulord);
        }
        // Seven columns, all nullable TEXT after id, including CANTIDAD and COBRABLE.
        final HashMap<String, TableInfo.Column> _columnsOpenrSconstr = new HashMap<String, TableInfo.Column>(7);
        _columnsOpenrSconstr.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrSconstr.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrSconstr.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrSconstr.put("CO_ACCEJE", new TableInfo.Column("CO_ACCEJE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrSconstr.put("CO_ELEMENTO", new TableInfo.Column("CO_ELEMENTO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrSconstr.put("CANTIDAD", new TableInfo.Column("CANTIDAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrSconstr.put("COBRABLE", new TableInfo.Column("COBRABLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrSconstr = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrSconstr = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrSconstr = new TableInfo("openr_sconstr", _columnsOpenrSconstr, _foreignKeysOpenrSconstr, _indicesOpenrSconstr);
        final TableInfo _existingOpenrSconstr = TableInfo.read(_db, "openr_sconstr");
        if (!_infoOpenrSconstr.equals(_existingOpenrSconstr)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_sconstr(sas.sipremcol.co.conpesm.models.openR.OpenRSconstr).\n"
                  + " Expected:\n" + _infoOpenrSconstr + "\n"
                  + " Found:\n" + _existingOpenrSconstr);
        }
        // Five columns; NUM_CUOTAS is the INTEGER notNull entry.
        final HashMap<String, TableInfo.Column> _columnsOpenrTipopago = new HashMap<String, TableInfo.Column>(5);
        _columnsOpenrTipopago.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrTipopago.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrTipopago.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrTipopago.put("TIPO", new TableInfo.Column("TIPO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrTipopago.put("NUM_CUOTAS", new TableInfo.Column("NUM_CUOTAS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrTipopago = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrTipopago = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrTipopago = new TableInfo("openr_tipopago", _columnsOpenrTipopago, _foreignKeysOpenrTipopago, _indicesOpenrTipopago);
        final TableInfo _existingOpenrTipopago = TableInfo.read(_db, "openr_tipopago");
        if (!_infoOpenrTipopago.equals(_existingOpenrTipopago)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_tipopago(sas.sipremcol.co.conpesm.models.openR.OpenRTipoPago).\n"
                  + " Expected:\n" + _infoOpenrTipopago + "\n"
                  + " Found:\n" + _existingOpenrTipopago);
        }
        // Nine columns, all nullable TEXT after id.
        final HashMap<String, TableInfo.Column> _columnsOpenrVisita = new HashMap<String, TableInfo.Column>(9);
        _columnsOpenrVisita.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrVisita.put("NUM_LOTE", new TableInfo.Column("NUM_LOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrVisita.put("NUM_OS", new TableInfo.Column("NUM_OS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrVisita.put("FECHA", new TableInfo.Column("FECHA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrVisita.put("PASO", new TableInfo.Column("PASO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrVisita.put("HORA_INICIO", new TableInfo.Column("HORA_INICIO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrVisita.put("HORA_FIN", new TableInfo.Column("HORA_FIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrVisita.put("COD_EMP_ASIG", new TableInfo.Column("COD_EMP_ASIG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpenrVisita.put("IRREG_MEDIDOR", new TableInfo.Column("IRREG_MEDIDOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenrVisita = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenrVisita = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenrVisita = new TableInfo("openr_visita", _columnsOpenrVisita, _foreignKeysOpenrVisita, _indicesOpenrVisita);
        final TableInfo _existingOpenrVisita = TableInfo.read(_db, "openr_visita");
        if (!_infoOpenrVisita.equals(_existingOpenrVisita)) {
          return new RoomOpenHelper.ValidationResult(false, "openr_visita(sas.sipremcol.co.conpesm.models.openR.OpenRVisita).\n"
                  + " Expected:\n" + _infoOpenrVisita + "\n"
                  + " Found:\n" + _existingOpenrVisita);
        }
        // Five columns; do_codigo and do_codtec are the INTEGER notNull entries.
        final HashMap<String, TableInfo.Column> _columnsDatoManobra = new HashMap<String, TableInfo.Column>(5);
        _columnsDatoManobra.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatoManobra.put("do_acta", new TableInfo.Column("do_acta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatoManobra.put("do_codigo", new TableInfo.Column("do_codigo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatoManobra.put("do_orden", new TableInfo.Column("do_orden", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatoManobra.put("do_codtec", new TableInfo.Column("do_codtec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDatoManobra = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDatoManobra = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDatoManobra = new TableInfo("dato_manobra", _columnsDatoManobra, _foreignKeysDatoManobra, _indicesDatoManobra);
        final TableInfo _existingDatoManobra = TableInfo.read(_db, "dato_manobra");
        if (!_infoDatoManobra.equals(_existingDatoManobra)) {
          return new RoomOpenHelper.ValidationResult(false, "dato_manobra(sas.sipremcol.co.conpesm.models.principal.DatoManoObra).\n"
                  + " Expected:\n" + _infoDatoManobra + "\n"
                  + " Found:\n" + _existingDatoManobra);
        }
        // Seven columns; four INTEGER notNull entries besides id.
        final HashMap<String, TableInfo.Column> _columnsDatoMaterial = new HashMap<String, TableInfo.Column>(7);
        _columnsDatoMaterial.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatoMaterial.put("dm_acta", new TableInfo.Column("dm_acta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatoMaterial.put("dm_codigo", new TableInfo.Column("dm_codigo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatoMaterial.put("dm_contmat", new TableInfo.Column("dm_contmat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatoMaterial.put("dm_orden", new TableInfo.Column("dm_orden", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatoMaterial.put("dm_doctec", new TableInfo.Column("dm_doctec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatoMaterial.put("dm_cobrable", new TableInfo.Column("dm_cobrable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDatoMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDatoMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDatoMaterial = new TableInfo("dato_material", _columnsDatoMaterial, _foreignKeysDatoMaterial, _indicesDatoMaterial);
        final TableInfo _existingDatoMaterial = TableInfo.read(_db, "dato_material");
        if (!_infoDatoMaterial.equals(_existingDatoMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "dato_material(sas.sipremcol.co.conpesm.models.principal.DatoMaterial).\n"
                  + " Expected:\n" + _infoDatoMaterial + "\n"
                  + " Found:\n" + _existingDatoMaterial);
        }
        // Two columns, id and a nullable descripcion.
        final HashMap<String, TableInfo.Column> _columnsAlarmas = new HashMap<String, TableInfo.Column>(2);
        _columnsAlarmas.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmas.put("descripcion", new TableInfo.Column("descripcion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmas = new TableInfo("alarmas", _columnsAlarmas, _foreignKeysAlarmas, _indicesAlarmas);
        final TableInfo _existingAlarmas = TableInfo.read(_db, "alarmas");
        if (!_infoAlarmas.equals(_existingAlarmas)) {
          return new RoomOpenHelper.ValidationResult(false, "alarmas(sas.sipremcol.co.conpesm.models.forRecyclerview.Alarma).\n"
                  + " Expected:\n" + _infoAlarmas + "\n"
                  + " Found:\n" + _existingAlarmas);
        }
        // Last check; three columns with mostrar_form as INTEGER notNull.
        final HashMap<String, TableInfo.Column> _columnsIrregularidades = new HashMap<String, TableInfo.Column>(3);
        _columnsIrregularidades.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIrregularidades.put("irregularidad", new TableInfo.Column("irregularidad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIrregularidades.put("mostrar_form", new TableInfo.Column("mostrar_form", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIrregularidades = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIrregularidades = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIrregularidades = new TableInfo("irregularidades", _columnsIrregularidades, _foreignKeysIrregularidades, _indicesIrregularidades);
        final TableInfo _existingIrregularidades = TableInfo.read(_db, "irregularidades");
        if (!_infoIrregularidades.equals(_existingIrregularidades)) {
          return new RoomOpenHelper.ValidationResult(false, "irregularidades(sas.sipremcol.co.conpesm.models.forRecyclerview.Irregularidad).\n"
                  + " Expected:\n" + _infoIrregularidades + "\n"
                  + " Found:\n" + _existingIrregularidades);
        }
        // Reached only when all 26 tables matched; the message is null because nothing failed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Empty, so nothing is done after migration steps finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "1c8cbadf0fe984331a026fd62d931252", "0dd70b3b667abb7d7ece6bb74eb38bb1");
    // Builds the helper configuration from the context and file name given to Room, with the
    // RoomOpenHelper as callback; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation in use is
    // chosen there, not in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the 26 tables whose writes Room tracks to notify observers; a table missing from this
  // list is not watched. Both maps are empty because the schema declares no FTS shadow tables and
  // no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match createAllTables exactly, since the tracker refers to tables only by these
    // strings.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "and_departamentos","and_municipios","and_datos_login","peticion_orden","posicion","posicion_orden","principal_3","principal_pruebas_mec","and_imagenes","open_osflujo","openr_anomalia","openr_conapanu","openr_lectuapa","openr_nuevoapa","openr_nuevoflujopasos","openr_observa","openr_pasos","openr_precirel","openr_resulord","openr_sconstr","openr_tipopago","openr_visita","dato_manobra","dato_material","alarmas","irregularidades");
  }

  // Deletes every row of every entity table in one transaction, then checkpoints the write-ahead
  // log and vacuums to give the space back. Tables and room_master_table stay, so the schema and
  // identity hash are unchanged afterwards. It throws on the main thread unless the database
  // allows main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database may first create or migrate the file if it was not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 26 deletes commit together or not at all; if one throws, the finally block ends the
      // transaction without the success mark and the earlier deletes are rolled back.
      super.beginTransaction();
      // DELETE without WHERE leaves sqlite_sequence alone, so AUTOINCREMENT ids continue: a table
      // whose last id was 10 gives 11 to its next insert after clearing.
      _db.execSQL("DELETE FROM `and_departamentos`");
      _db.execSQL("DELETE FROM `and_municipios`");
      _db.execSQL("DELETE FROM `and_datos_login`");
      _db.execSQL("DELETE FROM `peticion_orden`");
      _db.execSQL("DELETE FROM `posicion`");
      _db.execSQL("DELETE FROM `posicion_orden`");
      _db.execSQL("DELETE FROM `principal_3`");
      _db.execSQL("DELETE FROM `principal_pruebas_mec`");
      _db.execSQL("DELETE FROM `and_imagenes`");
      _db.execSQL("DELETE FROM `open_osflujo`");
      _db.execSQL("DELETE FROM `openr_anomalia`");
      _db.execSQL("DELETE FROM `openr_conapanu`");
      _db.execSQL("DELETE FROM `openr_lectuapa`");
      _db.execSQL("DELETE FROM `openr_nuevoapa`");
      _db.execSQL("DELETE FROM `openr_nuevoflujopasos`");
      _db.execSQL("DELETE FROM `openr_observa`");
      _db.execSQL("DELETE FROM `openr_pasos`");
      _db.execSQL("DELETE FROM `openr_precirel`");
      _db.execSQL("DELETE FROM `openr_resulord`");
      _db.execSQL("DELETE FROM `openr_sconstr`");
      _db.execSQL("DELETE FROM `openr_tipopago`");
      _db.execSQL("DELETE FROM `openr_visita`");
      _db.execSQL("DELETE FROM `dato_manobra`");
      _db.execSQL("DELETE FROM `dato_material`");
      _db.execSQL("DELETE FROM `alarmas`");
      _db.execSQL("DELETE FROM `irregularidades`");
      // Reached only when every delete succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure; without the success mark the deletes are undone.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; this check skips it when the caller still has an
      // outer transaction open, in which case the file is not shrunk.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are returned to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, which
  // Room reads at setup to match against the converters supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO, 26 in all, listed in the same order as the getters below.
    _typeConvertersMap.put(DepartamentosDao.class, DepartamentosDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MunicipiosDao.class, MunicipiosDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DatosLoginDao.class, DatosLoginDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PeticionOrdenDao.class, PeticionOrdenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PosicionDao.class, PosicionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PosOrdenDao.class, PosOrdenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Principal3Dao.class, Principal3Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrincipalPruebasMecDao.class, PrincipalPruebasMecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImagenDao.class, ImagenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenOsFlujoDao.class, OpenOsFlujoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRAnomaliaDao.class, OpenRAnomaliaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRConApaNuDao.class, OpenRConApaNuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRLectuApaDao.class, OpenRLectuApaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRNuevoApaDao.class, OpenRNuevoApaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRNuevoFlujoPasosDao.class, OpenRNuevoFlujoPasosDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRObservaDao.class, OpenRObservaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRPasosDao.class, OpenRPasosDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRPrecirelDao.class, OpenRPrecirelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRResulordDao.class, OpenRResulordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRSconstrDao.class, OpenRSconstrDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRTipoPagoDao.class, OpenRTipoPagoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenRVisitaDao.class, OpenRVisitaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DatoManoObraDao.class, DatoManoObraDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DatoMaterialDao.class, DatoMaterialDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlarmaDao.class, AlarmaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IrregularidadDao.class, IrregularidadDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: later calls return the cached instance without locking, while on
  // the first call the lock on this database object and a second null check make racing threads
  // build one DepartamentosDao_Impl and all receive that same one.
  @Override
  public DepartamentosDao departamentosDao() {
    // Fast path through the volatile field, taken on every call after the first.
    if (_departamentosDao != null) {
      return _departamentosDao;
    } else {
      // The lock is the database object itself, shared by every DAO getter here, so first calls to
      // different DAOs briefly wait on one another.
      synchronized(this) {
        // Second check: another thread may have set the field while this one waited for the lock.
        if(_departamentosDao == null) {
          // The implementation is handed this database object, so each database instance gets its
          // own DAO.
          _departamentosDao = new DepartamentosDao_Impl(this);
        }
        return _departamentosDao;
      }
    }
  }

  // Same lazy pattern as departamentosDao(); returns one MunicipiosDao_Impl per database object.
  @Override
  public MunicipiosDao municipiosDao() {
    if (_municipiosDao != null) {
      return _municipiosDao;
    } else {
      synchronized(this) {
        if(_municipiosDao == null) {
          _municipiosDao = new MunicipiosDao_Impl(this);
        }
        return _municipiosDao;
      }
    }
  }

  // Exposed as loginInfoDao() though it returns a DatosLoginDao held in _datosLoginDao; the first
  // call builds it under the lock.
  @Override
  public DatosLoginDao loginInfoDao() {
    if (_datosLoginDao != null) {
      return _datosLoginDao;
    } else {
      synchronized(this) {
        if(_datosLoginDao == null) {
          _datosLoginDao = new DatosLoginDao_Impl(this);
        }
        return _datosLoginDao;
      }
    }
  }

  // orderRequestDao() returns the PeticionOrdenDao cached in _peticionOrdenDao, built on first use
  // with the same locking as the other getters.
  @Override
  public PeticionOrdenDao orderRequestDao() {
    if (_peticionOrdenDao != null) {
      return _peticionOrdenDao;
    } else {
      synchronized(this) {
        if(_peticionOrdenDao == null) {
          _peticionOrdenDao = new PeticionOrdenDao_Impl(this);
        }
        return _peticionOrdenDao;
      }
    }
  }

  // Builds PosicionDao_Impl once; later calls skip the lock.
  @Override
  public PosicionDao posicionDao() {
    if (_posicionDao != null) {
      return _posicionDao;
    } else {
      synchronized(this) {
        if(_posicionDao == null) {
          _posicionDao = new PosicionDao_Impl(this);
        }
        return _posicionDao;
      }
    }
  }

  // orderPositionDao() serves PosOrdenDao from _posOrdenDao, created on the first call.
  @Override
  public PosOrdenDao orderPositionDao() {
    if (_posOrdenDao != null) {
      return _posOrdenDao;
    } else {
      synchronized(this) {
        if(_posOrdenDao == null) {
          _posOrdenDao = new PosOrdenDao_Impl(this);
        }
        return _posOrdenDao;
      }
    }
  }

  // Returns the single Principal3Dao_Impl for this database, creating it under the lock only if
  // the field is still null.
  @Override
  public Principal3Dao principal3Dao() {
    if (_principal3Dao != null) {
      return _principal3Dao;
    } else {
      synchronized(this) {
        if(_principal3Dao == null) {
          _principal3Dao = new Principal3Dao_Impl(this);
        }
        return _principal3Dao;
      }
    }
  }

  // Returns the single PrincipalPruebasMecDao_Impl, created on first call.
  @Override
  public PrincipalPruebasMecDao principalPruebasMecDao() {
    if (_principalPruebasMecDao != null) {
      return _principalPruebasMecDao;
    } else {
      synchronized(this) {
        if(_principalPruebasMecDao == null) {
          _principalPruebasMecDao = new PrincipalPruebasMecDao_Impl(this);
        }
        return _principalPruebasMecDao;
      }
    }
  }

  // Returns the single ImagenDao_Impl, created on first call.
  @Override
  public ImagenDao imagenDao() {
    if (_imagenDao != null) {
      return _imagenDao;
    } else {
      synchronized(this) {
        if(_imagenDao == null) {
          _imagenDao = new ImagenDao_Impl(this);
        }
        return _imagenDao;
      }
    }
  }

  // Returns the single OpenOsFlujoDao_Impl, created on first call.
  @Override
  public OpenOsFlujoDao openOsFlujoDao() {
    if (_openOsFlujoDao != null) {
      return _openOsFlujoDao;
    } else {
      synchronized(this) {
        if(_openOsFlujoDao == null) {
          _openOsFlujoDao = new OpenOsFlujoDao_Impl(this);
        }
        return _openOsFlujoDao;
      }
    }
  }

  // Returns the single OpenRAnomaliaDao_Impl, created on first call.
  @Override
  public OpenRAnomaliaDao openRAnomaliaDao() {
    if (_openRAnomaliaDao != null) {
      return _openRAnomaliaDao;
    } else {
      synchronized(this) {
        if(_openRAnomaliaDao == null) {
          _openRAnomaliaDao = new OpenRAnomaliaDao_Impl(this);
        }
        return _openRAnomaliaDao;
      }
    }
  }

  // Returns the single OpenRConApaNuDao_Impl, created on first call.
  @Override
  public OpenRConApaNuDao openRConApaNuDao() {
    if (_openRConApaNuDao != null) {
      return _openRConApaNuDao;
    } else {
      synchronized(this) {
        if(_openRConApaNuDao == null) {
          _openRConApaNuDao = new OpenRConApaNuDao_Impl(this);
        }
        return _openRConApaNuDao;
      }
    }
  }

  // Returns the single OpenRLectuApaDao_Impl, created on first call.
  @Override
  public OpenRLectuApaDao openRLectuApaDao() {
    if (_openRLectuApaDao != null) {
      return _openRLectuApaDao;
    } else {
      synchronized(this) {
        if(_openRLectuApaDao == null) {
          _openRLectuApaDao = new OpenRLectuApaDao_Impl(this);
        }
        return _openRLectuApaDao;
      }
    }
  }

  // Returns the single OpenRNuevoApaDao_Impl, created on first call.
  @Override
  public OpenRNuevoApaDao openRNuevoApaDao() {
    if (_openRNuevoApaDao != null) {
      return _openRNuevoApaDao;
    } else {
      synchronized(this) {
        if(_openRNuevoApaDao == null) {
          _openRNuevoApaDao = new OpenRNuevoApaDao_Impl(this);
        }
        return _openRNuevoApaDao;
      }
    }
  }

  // Returns the single OpenRNuevoFlujoPasosDao_Impl, created on first call.
  @Override
  public OpenRNuevoFlujoPasosDao openRNuevoFlujoPasosDao() {
    if (_openRNuevoFlujoPasosDao != null) {
      return _openRNuevoFlujoPasosDao;
    } else {
      synchronized(this) {
        if(_openRNuevoFlujoPasosDao == null) {
          _openRNuevoFlujoPasosDao = new OpenRNuevoFlujoPasosDao_Impl(this);
        }
        return _openRNuevoFlujoPasosDao;
      }
    }
  }

  // Returns the single OpenRObservaDao_Impl, created on first call.
  @Override
  public OpenRObservaDao openRObservaDao() {
    if (_openRObservaDao != null) {
      return _openRObservaDao;
    } else {
      synchronized(this) {
        if(_openRObservaDao == null) {
          _openRObservaDao = new OpenRObservaDao_Impl(this);
        }
        return _openRObservaDao;
      }
    }
  }

  // Returns the single OpenRPasosDao_Impl, created on first call.
  @Override
  public OpenRPasosDao openRPasosDao() {
    if (_openRPasosDao != null) {
      return _openRPasosDao;
    } else {
      synchronized(this) {
        if(_openRPasosDao == null) {
          _openRPasosDao = new OpenRPasosDao_Impl(this);
        }
        return _openRPasosDao;
      }
    }
  }

  // Returns the single OpenRPrecirelDao_Impl, created on first call.
  @Override
  public OpenRPrecirelDao openRPrecirelDao() {
    if (_openRPrecirelDao != null) {
      return _openRPrecirelDao;
    } else {
      synchronized(this) {
        if(_openRPrecirelDao == null) {
          _openRPrecirelDao = new OpenRPrecirelDao_Impl(this);
        }
        return _openRPrecirelDao;
      }
    }
  }

  // Returns the single OpenRResulordDao_Impl, created on first call.
  @Override
  public OpenRResulordDao openRResulordDao() {
    if (_openRResulordDao != null) {
      return _openRResulordDao;
    } else {
      synchronized(this) {
        if(_openRResulordDao == null) {
          _openRResulordDao = new OpenRResulordDao_Impl(this);
        }
        return _openRResulordDao;
      }
    }
  }

  // Returns the single OpenRSconstrDao_Impl, created on first call.
  @Override
  public OpenRSconstrDao openRSconstrDao() {
    if (_openRSconstrDao != null) {
      return _openRSconstrDao;
    } else {
      synchronized(this) {
        if(_openRSconstrDao == null) {
          _openRSconstrDao = new OpenRSconstrDao_Impl(this);
        }
        return _openRSconstrDao;
      }
    }
  }

  // Returns the single OpenRTipoPagoDao_Impl, created on first call.
  @Override
  public OpenRTipoPagoDao openRTipoPagoDao() {
    if (_openRTipoPagoDao != null) {
      return _openRTipoPagoDao;
    } else {
      synchronized(this) {
        if(_openRTipoPagoDao == null) {
          _openRTipoPagoDao = new OpenRTipoPagoDao_Impl(this);
        }
        return _openRTipoPagoDao;
      }
    }
  }

  // Returns the single OpenRVisitaDao_Impl, created on first call.
  @Override
  public OpenRVisitaDao openRVisitaDao() {
    if (_openRVisitaDao != null) {
      return _openRVisitaDao;
    } else {
      synchronized(this) {
        if(_openRVisitaDao == null) {
          _openRVisitaDao = new OpenRVisitaDao_Impl(this);
        }
        return _openRVisitaDao;
      }
    }
  }

  // Returns the single DatoManoObraDao_Impl, created on first call.
  @Override
  public DatoManoObraDao datoManoObraDao() {
    if (_datoManoObraDao != null) {
      return _datoManoObraDao;
    } else {
      synchronized(this) {
        if(_datoManoObraDao == null) {
          _datoManoObraDao = new DatoManoObraDao_Impl(this);
        }
        return _datoManoObraDao;
      }
    }
  }

  // Returns the single DatoMaterialDao_Impl, created on first call.
  @Override
  public DatoMaterialDao datoMaterialDao() {
    if (_datoMaterialDao != null) {
      return _datoMaterialDao;
    } else {
      synchronized(this) {
        if(_datoMaterialDao == null) {
          _datoMaterialDao = new DatoMaterialDao_Impl(this);
        }
        return _datoMaterialDao;
      }
    }
  }

  // Returns the single AlarmaDao_Impl, created on first call.
  @Override
  public AlarmaDao alarmaDao() {
    if (_alarmaDao != null) {
      return _alarmaDao;
    } else {
      synchronized(this) {
        if(_alarmaDao == null) {
          _alarmaDao = new AlarmaDao_Impl(this);
        }
        return _alarmaDao;
      }
    }
  }

  // Returns the single IrregularidadDao_Impl, created on first call; like the other getters it
  // returns from inside the lock on the slow path, so the value read there is the one just checked
  // or set.
  @Override
  public IrregularidadDao irregularidadDao() {
    if (_irregularidadDao != null) {
      return _irregularidadDao;
    } else {
      synchronized(this) {
        if(_irregularidadDao == null) {
          _irregularidadDao = new IrregularidadDao_Impl(this);
        }
        return _irregularidadDao;
      }
    }
  }
}
