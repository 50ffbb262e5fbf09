/*
 * Room database that exposes one abstract accessor per DAO, and that Room implements in generated
 * code. getInstance lazily creates a single process-wide instance and returns that same object on
 * every later call, so all callers share one connection pool. The builder options allow queries on
 * the main thread, truncate the rollback journal instead of using write-ahead logging, and let
 * Room drop and recreate tables when the schema version changes without a migration.
 */
package sas.sipremcol.co.conpesm.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;
import sas.sipremcol.co.conpesm.interfaces.Datos.DatosLoginDao;
import sas.sipremcol.co.conpesm.interfaces.Datos.PeticionOrdenDao;
import sas.sipremcol.co.conpesm.interfaces.Datos.PosOrdenDao;
import sas.sipremcol.co.conpesm.interfaces.Datos.PosicionDao;
import sas.sipremcol.co.conpesm.interfaces.Datos.Principal3Dao;
import sas.sipremcol.co.conpesm.interfaces.Datos.PrincipalPruebasMecDao;
import sas.sipremcol.co.conpesm.interfaces.ImagenDao;
import sas.sipremcol.co.conpesm.interfaces.Open.OpenOsFlujoDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRAnomaliaDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRConApaNuDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRLectuApaDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRNuevoApaDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRNuevoFlujoPasosDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRObservaDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRPasosDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRPrecirelDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRResulordDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRSconstrDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRTipoPagoDao;
import sas.sipremcol.co.conpesm.interfaces.OpenR.OpenRVisitaDao;
import sas.sipremcol.co.conpesm.interfaces.Principal.DatoManoObraDao;
import sas.sipremcol.co.conpesm.interfaces.Principal.DatoMaterialDao;
import sas.sipremcol.co.conpesm.interfaces.android.DepartamentosDao;
import sas.sipremcol.co.conpesm.interfaces.android.MunicipiosDao;
import sas.sipremcol.co.conpesm.interfaces.forRecyclerview.AlarmaDao;
import sas.sipremcol.co.conpesm.interfaces.forRecyclerview.IrregularidadDao;

/**
 * Abstract because Room generates the concrete subclass and the DAO implementations.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Shared by every caller for the life of the process once set.
     */
    private static AppDatabase instance;

    /**
     * Synchronized so that two threads making the first call at the same moment cannot build two
     * databases.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the database never holds on to an activity
            // passed in as the context.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, DbInstancesHelper.DATABASE_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .setJournalMode(JournalMode.TRUNCATE)
                    .build();
        }
        // After the first call the context argument is ignored and the existing instance is
        // returned.
        return instance;
    }

    // DAO's

    public abstract DatosLoginDao loginInfoDao();
    /**
     * Each accessor returns the Room-generated implementation of that DAO, backed by this same
     * database instance.
     */
    public abstract DepartamentosDao departamentosDao();
    public abstract MunicipiosDao municipiosDao();
    public abstract PeticionOrdenDao orderRequestDao();
    public abstract PosOrdenDao orderPositionDao();
    public abstract Principal3Dao principal3Dao();
    public abstract PosicionDao posicionDao();
    public abstract DatoManoObraDao datoManoObraDao();
    public abstract DatoMaterialDao datoMaterialDao();

    public abstract ImagenDao imagenDao();
    public abstract PrincipalPruebasMecDao principalPruebasMecDao();
    public abstract IrregularidadDao irregularidadDao();

    /**
     * DAOs for the Open and OpenR table groups follow, one per table type.
     */
    public abstract OpenOsFlujoDao openOsFlujoDao();
    public abstract OpenRVisitaDao openRVisitaDao();
    public abstract OpenRPrecirelDao openRPrecirelDao();
    public abstract OpenRNuevoApaDao openRNuevoApaDao();
    public abstract OpenRPasosDao openRPasosDao();
    public abstract OpenRNuevoFlujoPasosDao openRNuevoFlujoPasosDao();
    public abstract OpenRObservaDao openRObservaDao();
    public abstract OpenRResulordDao openRResulordDao();
    public abstract OpenRSconstrDao openRSconstrDao();
    public abstract OpenRAnomaliaDao openRAnomaliaDao();
    public abstract OpenRLectuApaDao openRLectuApaDao();
    public abstract OpenRConApaNuDao openRConApaNuDao();
    public abstract OpenRTipoPagoDao openRTipoPagoDao();

    /**
     * Used for alarm records shown in lists.
     */
    public abstract AlarmaDao alarmaDao();
}
