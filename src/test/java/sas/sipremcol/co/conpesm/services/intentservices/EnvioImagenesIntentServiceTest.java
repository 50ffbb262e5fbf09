package sas.sipremcol.co.conpesm.services.intentservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import java.io.File;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import stubserver.ServidorStub;

public class EnvioImagenesIntentServiceTest extends PruebaConServidor {

    /** A photo of the order as the flow screens store it: a JPEG file and its `imagenes` row. */
    private File tomarFoto(String nombre, String orden) throws Exception {
        File archivo = escribirFoto(new File(app.getExternalFilesDir(null), nombre));
        new Imagen(db, nombre, "7", archivo.getAbsolutePath(), null, "no_enviada", "2024-01-01 10:00:00", null, orden)
                .insertarImagen();
        return archivo;
    }

    @Test
    public void photosAreUploadedAndOneWhoseFileIsGoneIsMarkedRutaNula() throws Exception {
        sincronizarComoElLogin();
        db.ejecutarSQL("UPDATE open_ordenes SET ESTADO2='3' WHERE NUM_OS='310045871'", null);
        tomarFoto("310045871_7_1.jpg", "310045871");
        assertTrue(tomarFoto("310045872_7_1.jpg", "310045872").delete());

        // the intent Paso7, SendImagesDialog and ServicePrincipal start it with
        Intent intent = new Intent(app, EnvioImagenesIntentService.class);
        intent.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES");
        correrServicio(EnvioImagenesIntentService.class, intent);

        assertEquals("enviada", valor("SELECT estado FROM imagenes WHERE num_orden='310045871'"));
        assertEquals("ruta_nula", valor("SELECT estado FROM imagenes WHERE num_orden='310045872'"));
        assertEquals(1, ServidorStub.getImagenesGuardadas().size());
        assertTrue(ServidorStub.getImagenesGuardadas().get(0).endsWith(".jpg"));

        // with its photos sent, the executed order goes out next
        Intent siguiente = esperarServicioIniciado(EnviarOrdenesEjecutadasIntentServices.class);
        correrServicio(EnviarOrdenesEjecutadasIntentServices.class, siguiente);
        assertEquals("5", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS='310045871'"));
    }
}
