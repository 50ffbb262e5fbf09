package sas.sipremcol.co.conpesm.services.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.services.intentservices.AtenderAccionIntentService;
import sas.sipremcol.co.conpesm.services.intentservices.PedirOrdenesNuevasIntentService;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerToken;
import stubserver.ServidorStub;

public class FirebaseMensajesServicioTest extends PruebaConServidor {

    /** Delivers the intent as the messaging SDK does and waits until the service has handled it. */
    private void entregar(Intent intent) {
        FirebaseMensajesServicio servicio = Robolectric.buildService(FirebaseMensajesServicio.class, intent)
                .create().startCommand(0, 1).get();
        esperarHasta("que el servicio de mensajes termine", () -> shadowOf(servicio).isStoppedBySelf());
    }

    /** A data message with the fields given as key, value, key, value... */
    private void push(String... campos) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra("from", "servidor");
        for (int i = 0; i < campos.length; i += 2) {
            intent.putExtra(campos[i], campos[i + 1]);
        }
        entregar(intent);
    }

    @Test
    public void pedirOrdenLoadsTheNewOrderAndUnassignsTheOnesTheServerTookAway() throws Exception {
        sincronizarComoElLogin();
        ServidorStub.asignarOrden("310045874", Integer.valueOf(USUARIO));
        ServidorStub.desasignarOrden("310045872");

        push("accion", "pedir_orden", "orden", "310045874");

        Intent pedir = esperarServicioIniciado(PedirOrdenesNuevasIntentService.class);
        assertEquals("310045874", pedir.getStringExtra("orden"));
        correrServicio(PedirOrdenesNuevasIntentService.class, pedir);
        esperarHasta("la confirmación okOrdenes", () -> ServidorStub.getOrdenesEntregadas().contains("310045874"));

        assertEquals("1", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS='310045874'"));
        assertEquals(2, contar("SELECT COUNT(*) FROM openr_pasos WHERE NUM_OS='310045874'"));
        assertEquals("6", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS='310045872'"));
        assertEquals("1", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS='310045871'"));
    }

    @Test
    public void pedirOrdenAfterALogoutOnlyNotifies() throws Exception {
        sincronizarComoElLogin();
        ManagerLogin.insertarLogout(app);
        ServidorStub.asignarOrden("310045874", Integer.valueOf(USUARIO));

        push("accion", "pedir_orden", "orden", "310045874");

        NotificationManager notificaciones = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notificaciones).getNotification(24));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, contar("SELECT COUNT(*) FROM open_ordenes WHERE NUM_OS='310045874'"));
    }

    /** After a login, pushes the server's request for a file and returns the name of the file it received, once. */
    private String archivoPedido(String accion) {
        sincronizarComoElLogin();
        push("accion", accion);
        correrServicio(AtenderAccionIntentService.class, esperarServicioIniciado(AtenderAccionIntentService.class));
        esperarHasta("el archivo en el servidor", () -> !ServidorStub.getArchivosBdGuardados().isEmpty());
        assertEquals(1, ServidorStub.getNumeroReportesError());
        return ServidorStub.getArchivosBdGuardados().get(0);
    }

    @Test
    public void envioBdUploadsTheDatabaseFile() throws Exception {
        assertTrue(archivoPedido("EnvioBD").startsWith(USUARIO + "_"));
    }

    @Test
    public void envioLogUploadsTheLinesTheAppLogged() throws Exception {
        String nombre = archivoPedido("EnvioLog");
        assertTrue(nombre.startsWith("LOG_" + USUARIO + "_"));
        String logs = new String(ServidorStub.getArchivoBd(nombre), StandardCharsets.UTF_8);
        assertTrue(logs, logs.contains(" AppDbOpenHelper: [onCreate] - Database version: "));
    }

    @Test
    public void aRefreshedTokenReachesTheServerOnceSomeoneLoggedIn() {
        Intent nuevoToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1");
        entregar(nuevoToken);
        assertEquals("", ManagerToken.getToken(app));

        sincronizarComoElLogin();
        entregar(new Intent(nuevoToken).putExtra("token", "tok-2"));

        esperarHasta("el token en el servidor", () -> "tok-2".equals(ServidorStub.getToken(Integer.parseInt(USUARIO))));
        assertEquals("tok-2", ManagerToken.getToken(app));
    }
}
