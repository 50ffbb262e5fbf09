package sas.sipremcol.co.conpesm.services.principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TimerTask;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.services.intentservices.EnviarOrdenesEjecutadasIntentServices;
import stubserver.ServidorStub;

public class ServicePrincipalTest extends PruebaConServidor {

    private ServiceController<ServicePrincipal> controlador;

    /**
     * Creates the service as MainActivity's start does. Its timers would first fire after 10 s and
     * 1 min: they are cancelled, and the tests run each task's work when they need it (run() still
     * works on a cancelled task).
     */
    private void iniciarServicio() throws Exception {
        controlador = Robolectric.buildService(ServicePrincipal.class).create();
        tarea("timerSincronizarOrdenesAndPeticiones").cancel();
        tarea("timerImagenesyDatos").cancel();
    }

    private TimerTask tarea(String campo) throws Exception {
        Field f = ServicePrincipal.class.getDeclaredField(campo);
        f.setAccessible(true);
        return (TimerTask) f.get(controlador.get());
    }

    /** Runs a timer task's work on a thread of its own, as its Timer does, and waits for it. */
    private void correrTarea(String campo) throws Exception {
        Thread hilo = new Thread(tarea(campo));
        hilo.start();
        hilo.join();
    }

    private void darPosicion(double latitud, double longitud) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitud);
        location.setLongitude(longitud);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void pararServicio() {
        if (controlador != null) {
            controlador.destroy();
        }
    }

    @Test
    public void timersSyncOrdersAndRequestsAndSendExecutedOrdersAndStoredPositions() throws Exception {
        sincronizarComoElLogin();
        ServidorStub.asignarOrden("310045874", Integer.valueOf(USUARIO));
        ServidorStub.desasignarOrden("310045872");
        ServidorStub.cambiarEstadoPeticion(1, 3, "310045874", "Aprobada");
        iniciarServicio();

        correrTarea("timerSincronizarOrdenesAndPeticiones");
        esperarHasta("la orden nueva, la retirada y la petición atendida", () ->
                "1".equals(valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS='310045874'"))
                        && "6".equals(valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS='310045872'"))
                        && "3".equals(valor("SELECT estado FROM peticiones_ordenes WHERE id_server=1")));
        assertEquals("310045874", valor("SELECT orden FROM peticiones_ordenes WHERE id_server=1"));
        esperarHasta("la confirmación okOrdenes", () -> ServidorStub.getOrdenesEntregadas().contains("310045874"));

        db.ejecutarSQL("UPDATE open_ordenes SET ESTADO2='3' WHERE NUM_OS='310045871'", null);
        darPosicion(10.9936, -74.8054);
        assertEquals(1, contar("SELECT COUNT(*) FROM posiciones"));

        correrTarea("timerImagenesyDatos");

        assertEquals(0, contar("SELECT COUNT(*) FROM posiciones"));
        assertEquals(1, ServidorStub.getPosiciones().size());
        assertTrue(ServidorStub.getPosiciones().get(0), ServidorStub.getPosiciones().get(0).startsWith("10.9936,-74.8054,"));
        assertTrue(ServidorStub.getPosiciones().get(0), ServidorStub.getPosiciones().get(0).endsWith("," + BD_EMPRESA));
        Intent enviar = esperarServicioIniciado(EnviarOrdenesEjecutadasIntentServices.class);
        correrServicio(EnviarOrdenesEjecutadasIntentServices.class, enviar);
        assertEquals("5", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS='310045871'"));
    }

    @Test
    public void positionsStayWhileTheServerIsOutOfReach() throws Exception {
        sincronizarComoElLogin();
        iniciarServicio();
        darPosicion(10.9936, -74.8054);

        ServidorStub.stop();
        correrTarea("timerImagenesyDatos");

        assertEquals(1, contar("SELECT COUNT(*) FROM posiciones"));
    }

    @Test
    public void aConstraintErrorInTheSyncIsReportedToTheExceptionAddress() throws Exception {
        // the server hands out an order whose first step lacks a required column
        JsonObject datos = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(ServidorStub.RUTA_DATOS)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement orden : datos.getAsJsonArray("ordenes")) {
            if (orden.getAsJsonObject().get("numOrden").getAsString().equals("310045874")) {
                JsonArray pasos = orden.getAsJsonObject().getAsJsonObject("tablas").getAsJsonArray("openr_pasos");
                pasos.get(0).getAsJsonObject().add("OPCOND", JsonNull.INSTANCE);
            }
        }
        File archivo = File.createTempFile("datos", ".json");
        archivo.deleteOnExit();
        Files.write(archivo.toPath(), datos.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("conpesm.base_url", ServidorStub.start(0, archivo.getPath()));
        sincronizarComoElLogin();
        ServidorStub.asignarOrden("310045874", Integer.valueOf(USUARIO));
        iniciarServicio();

        correrTarea("timerSincronizarOrdenesAndPeticiones");

        esperarHasta("el informe de la excepción", () -> !ServidorStub.getExcepciones().isEmpty());
        String informe = ServidorStub.getExcepciones().get(0);
        assertTrue(informe, informe.startsWith(USUARIO + "," + BD_EMPRESA + ","));
        assertTrue(informe, informe.contains("SQLiteConstraintException"));
        esperarHasta("que se borren las excepciones enviadas", () -> contar("SELECT COUNT(*) FROM excepciones") == 0);
    }
}
