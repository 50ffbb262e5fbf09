package sas.sipremcol.co.conpesm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import sas.sipremcol.co.conpesm.activities.FirmaActivity;
import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.database.AppDbOpenHelper;
import sas.sipremcol.co.conpesm.services.intentservices.SyncDatosLoginIntentService;

import stubserver.ServidorStub;
import timber.log.Timber;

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
        // As on a phone, the public Pictures folder lies inside the external storage that the
        // app's FileProvider shares, and a camera app answers ACTION_IMAGE_CAPTURE.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        ResolveInfo camara = new ResolveInfo();
        camara.activityInfo = new ActivityInfo();
        camara.activityInfo.packageName = "com.android.camera";
        camara.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camara);
    }

    @After
    public void pararServidor() throws Exception {
        ServidorStub.stop();
        System.clearProperty("conpesm.base_url");
        reiniciarBaseDeDatos();
        // LocalBroadcastManager keeps one instance, with its receivers, for the process.
        Field instancia = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instancia.setAccessible(true);
        instancia.set(null, null);
        // Timber keeps the trees each test's Application planted for the process.
        Timber.uprootAll();
    }

    /**
     * AppDbOpenHelper and AppDatabaseAccess keep one helper for the process, and FileProvider the
     * storage roots it first saw: drop them so each test opens its own files.
     */
    private static void reiniciarBaseDeDatos() throws Exception {
        Field instancia = AppDbOpenHelper.class.getDeclaredField("instance");
        instancia.setAccessible(true);
        AppDbOpenHelper helper = (AppDbOpenHelper) instancia.get(null);
        if (helper != null) {
            helper.close();
            instancia.set(null, null);
        }
        Field deLosModelos = AppDatabaseAccess.class.getDeclaredField("appDbOpenHelper");
        deLosModelos.setAccessible(true);
        deLosModelos.set(null, null);
        Field raices = FileProvider.class.getDeclaredField("sCache");
        raices.setAccessible(true);
        ((Map<?, ?>) raices.get(null)).clear();
    }

    /**
     * Answers the camera request the activity has just started, as a camera app does: a picture in
     * the file behind the content URI it was given (the provider's "external_files" root).
     */
    protected static void contestarCamara(Activity activity) throws Exception {
        ShadowActivity.IntentForResult pedido = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.intent.getAction());
        Uri destino = pedido.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        escribirFoto(new File(Environment.getExternalStorageDirectory(), destino.getPath().replaceFirst("^/external_files/", "")));
        shadowOf(activity).receiveResult(pedido.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small JPEG picture in the file, as a camera leaves one. */
    protected static File escribirFoto(File archivo) throws IOException {
        try (OutputStream salida = new FileOutputStream(archivo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, salida);
        }
        return archivo;
    }

    /** Opens FirmaActivity for the request, draws a stroke on the pad and saves; returns it finished. */
    protected static FirmaActivity firmar(Intent pedido) {
        FirmaActivity firma = Robolectric.buildActivity(FirmaActivity.class, pedido).setup().get();
        View pad = firma.findViewById(R.id.firma);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 20, 0));
        shadowOf(firma).clickMenuItem(R.id.item_guardarfirma);
        esperarHasta("la firma guardada", firma::isFinishing);
        return firma;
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

    /**
     * Starts an IntentService for the intent and waits until its own worker thread has done the
     * work and stopped it, as on Android, while the main looper delivers the replies it waits for.
     */
    protected static <T extends IntentService> T correrServicio(Class<T> clase, Intent intent) {
        T servicio = Robolectric.buildService(clase, intent).create().startCommand(0, 1).get();
        esperarHasta("que termine " + clase.getSimpleName(), () -> shadowOf(servicio).isStoppedBySelf());
        return servicio;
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
