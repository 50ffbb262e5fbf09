package sas.sipremcol.co.conpesm.services.intentservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import stubserver.ServidorStub;

public class EnviarOrdenesEjecutadasIntentServicesTest extends PruebaConServidor {

    private static final String ORDEN = "310045871";

    /** What Paso7 leaves behind when an order is closed: ESTADO2 3 and its key. */
    private void cerrarComoPaso7(String orden) {
        db.ejecutarSQL("UPDATE open_ordenes SET ESTADO2='3' WHERE NUM_OS=?", new String[]{orden});
        db.ejecutarSQL("INSERT INTO clave_orden (num_orden, clave) VALUES (?, ?)", new String[]{orden, "K123"});
    }

    /** The intent Paso7 and ServicePrincipal start the service with. */
    private void enviarOrdenes() {
        Intent intent = new Intent(app, EnviarOrdenesEjecutadasIntentServices.class);
        intent.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES");
        correrServicio(EnviarOrdenesEjecutadasIntentServices.class, intent);
    }

    @Test
    public void executedOrderIsSentHeldByTheServerAndMarkedSent() {
        sincronizarComoElLogin();
        cerrarComoPaso7(ORDEN);
        // today's answers to the safety questionnaire go out with it
        String hoy = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        db.ejecutarSQL("INSERT INTO principal_respuestas_seguridad (usuario, fecha, observacion) VALUES (?, ?, ?)",
                new String[]{USUARIO, hoy, "ZONA SEGURA"});

        enviarOrdenes();

        assertEquals("5", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS=?", ORDEN));
        assertEquals(1, ServidorStub.getOrdenesRecibidas().size());
        String recibida = ServidorStub.getOrdenRecibida(ORDEN);
        assertTrue(recibida, recibida.contains("K123"));
        assertTrue(recibida, recibida.contains("SET ESTADO2='3' WHERE NUM_OS=" + ORDEN + " AND NUM_LOTE = "));
        assertTrue(recibida, recibida.contains("ZONA SEGURA"));
        // request and reply are both kept in the local log
        assertEquals(2, contar("SELECT COUNT(*) FROM paquetesjson_enviados"));
    }

    @Test
    public void ordersWithPendingImagesOrNoServerReplyStayExecuted() {
        sincronizarComoElLogin();
        cerrarComoPaso7(ORDEN);
        new Imagen(db, "foto.jpg", "7", "/no/existe/foto.jpg", null, "no_enviada", "2024-01-01", null, ORDEN).insertarImagen();

        enviarOrdenes();

        assertEquals("3", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS=?", ORDEN));
        assertTrue(ServidorStub.getOrdenesRecibidas().isEmpty());

        // the images are sent, but the server is out of reach: the order waits for the next run
        db.ejecutarSQL("UPDATE imagenes SET estado='enviada'", null);
        ServidorStub.stop();
        enviarOrdenes();

        assertEquals("3", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS=?", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM paquetesjson_enviados WHERE datos LIKE 'Petición falló%'"));
    }
}
