package sas.sipremcol.co.conpesm.services.ConexionListeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.activities.MainActivity;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.services.principal.ServicePrincipal;
import stubserver.ServidorStub;

public class ConexionBroadcastTest extends PruebaConServidor {

    /** An executed order without photos, and a photo still to send of another order. */
    private void dejarTrabajoPendiente() throws Exception {
        db.ejecutarSQL("UPDATE open_ordenes SET ESTADO2='3' WHERE NUM_OS='310045871'", null);
        File foto = escribirFoto(new File(app.getExternalFilesDir(null), "310045872_VS_1.jpg"));
        new Imagen(db, foto.getName(), "VS", foto.getAbsolutePath(), null, "no_enviada", "2024-01-01 10:00:00", null, "310045872")
                .insertarImagen();
    }

    @Test
    public void theMainScreenStartsTheBackgroundWorkAndAConnectivityChangeSendsWhatIsPending() throws Exception {
        sincronizarComoElLogin();
        dejarTrabajoPendiente();

        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(ServicePrincipal.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(ConexionJobScheduler.class.getName(), job.getService().getClassName());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(correrServiciosIniciados() >= 2);

        assertEquals("enviada", valor("SELECT estado FROM imagenes WHERE num_orden='310045872'"));
        assertEquals(1, ServidorStub.getImagenesGuardadas().size());
        assertEquals("5", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS='310045871'"));
    }

    @Test
    public void theConnectivityJobStartsTheUploadsOnlyWhenThereIsWork() throws Exception {
        sincronizarComoElLogin();
        ServiceController<ConexionJobScheduler> job = Robolectric.buildService(ConexionJobScheduler.class).create();

        job.get().onStartJob(null);
        assertNull(shadowOf(app).getNextStartedService());

        dejarTrabajoPendiente();
        job.get().onStartJob(null);
        assertTrue(correrServiciosIniciados() >= 2);

        assertEquals("5", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS='310045871'"));
        assertEquals("enviada", valor("SELECT estado FROM imagenes WHERE num_orden='310045872'"));
        assertFalse(ServidorStub.getOrdenesRecibidas().isEmpty());
    }
}
