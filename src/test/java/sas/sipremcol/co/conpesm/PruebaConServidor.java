package sas.sipremcol.co.conpesm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.database.AppDbOpenHelper;
import sas.sipremcol.co.conpesm.services.intentservices.SyncDatosLoginIntentService;
import stubserver.ServidorStub;

/**
 * Base of the tests that talk to the stand-in server: a fresh server and a fresh local database
 * for each test, the permissions and GPS a technician's phone has, and ways to wait for the
 * app's background work and to run the services it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaConServidor {

    /** A technician of the stand-in server's data (company code SERV01). */
    protected static final String USUARIO = "72145830";
    protected static final String PASSWORD = "Tecnico2024";
    protected static final String EMPRESA = "SERV01";
    protected static final String BD_EMPRESA = "siprem_servienergia";

    protected Application app;
    protected AppDbManager db;

    @Before
    public void prepararServidorYDispositivo() throws Exception {
        System.setProperty("conpesm.base_url", ServidorStub.start(0));
        app = RuntimeEnvironment.getApplication();
        reiniciarBaseDeDatos();
        db = new AppDbManager(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void pararServidor() throws Exception {
        ServidorStub.stop();
        System.clearProperty("conpesm.base_url");
        reiniciarBaseDeDatos();
    }

    /** AppDbOpenHelper keeps one helper for the process: close it so each test opens its own file. */
    private static void reiniciarBaseDeDatos() throws Exception {
        Field instancia = AppDbOpenHelper.class.getDeclaredField("instance");
        instancia.setAccessible(true);
        AppDbOpenHelper helper = (AppDbOpenHelper) instancia.get(null);
        if (helper != null) {
            helper.close();
            instancia.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds; the app's network replies arrive there. */
    protected static void esperarHasta(String que, BooleanSupplier condicion) {
        long limite = System.currentTimeMillis() + 20000;
        while (!condicion.getAsBoolean()) {
            assertTrue("No ocurrió a tiempo: " + que, System.currentTimeMillis() < limite);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs an IntentService's work for the intent, as Android does on its worker thread. */
    protected static <T extends IntentService> T correrServicio(Class<T> clase, Intent intent) {
        return Robolectric.buildIntentService(clase, intent).create().handleIntent().get();
    }

    /**
     * Runs every IntentService the app has started so far, in order, and returns how many ran;
     * other services are left alone.
     */
    @SuppressWarnings("unchecked")
    protected int correrServiciosIniciados() throws ClassNotFoundException {
        int corridos = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<?> clase = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(clase)) {
                correrServicio((Class<? extends IntentService>) clase, intent);
                corridos++;
            }
        }
        return corridos;
    }

    /** Waits until the app starts the service of that class and returns its intent; others are passed over. */
    protected Intent esperarServicioIniciado(Class<? extends Service> clase) {
        final Intent[] iniciado = new Intent[1];
        esperarHasta("que se inicie " + clase.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (intent.getComponent().getClassName().equals(clase.getName())) {
                    iniciado[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return iniciado[0];
    }

    /** The sync the login starts, for tests that begin after a login. */
    protected void sincronizarComoElLogin(String usuario, String password, String bd) {
        Intent intent = new Intent(app, SyncDatosLoginIntentService.class);
        intent.setAction("com.example.contador.manipularimagen.services.extra.RUN_SYNC");
        intent.putExtra("usuario", usuario);
        intent.putExtra("empresa", bd);
        intent.putExtra("pass", password);
        correrServicio(SyncDatosLoginIntentService.class, intent);
        esperarHasta("la fila de login de la sincronización", () -> contar("SELECT COUNT(*) FROM login") > 0);
    }

    protected void sincronizarComoElLogin() {
        sincronizarComoElLogin(USUARIO, PASSWORD, BD_EMPRESA);
    }

    protected int contar(String sql, String... args) {
        try (Cursor c = db.realizarQuery(sql, args.length == 0 ? null : args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    protected String valor(String sql, String... args) {
        try (Cursor c = db.realizarQuery(sql, args.length == 0 ? null : args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
