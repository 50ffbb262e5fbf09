package sas.sipremcol.co.conpesm.activities.conpes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.services.intentservices.EnvioImagenesIntentService;
import stubserver.ServidorStub;

public class PostQuestWorkOrderActivityTest extends PruebaConServidor {

    private static final String ORDEN = "900001";

    /** Chooses the camera in the dialog on screen; the camera writes a picture where it was asked to. */
    private static void tomarFoto(Activity activity) throws Exception {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        contestarCamara(activity);
    }

    @Test
    public void theSignatureClosesTheOrderAndItIsSentToTheServer() throws Exception {
        sincronizarComoElLogin();
        Intent cerrar = new Intent(app, PostQuestWorkOrderActivity.class);
        cerrar.putExtra("order", ORDEN);
        cerrar.putExtra("act", ORDEN);
        ActivityController<PostQuestWorkOrderActivity> controller = Robolectric.buildActivity(PostQuestWorkOrderActivity.class, cerrar).setup();
        PostQuestWorkOrderActivity activity = controller.get();

        activity.findViewById(R.id.button_take_image).performClick();
        tomarFoto(activity);
        activity.findViewById(R.id.btnFirmarTecnico).performClick();
        Intent pedidoFirma = shadowOf(activity).getNextStartedActivity();
        assertEquals("tecnico", pedidoFirma.getStringExtra("quien"));
        controller.pause();
        firmar(pedidoFirma);
        controller.resume();
        activity.findViewById(R.id.button_save_order).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("3", valor("SELECT estado FROM conpes_prinest WHERE num_orden = ?", ORDEN));
        assertNotNull(valor("SELECT fecha_fin FROM conpes_principal WHERE num_orden = ? AND fecha_fin <> ''", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM imagenes WHERE num_orden = ? AND paso = 'CONPES-POST'", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM imagenes WHERE num_orden = ? AND paso = 'CONPES-SIG'", ORDEN));

        // the photos go up, then SendWorkOrdersExecutedIntent sends the order
        assertEquals(EnvioImagenesIntentService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
        assertEquals(2, correrServiciosIniciados());

        assertEquals("5", valor("SELECT estado FROM conpes_prinest WHERE num_orden = ?", ORDEN));
        String recibida = ServidorStub.getOrdenRecibida(ORDEN);
        assertNotNull(recibida);
        assertTrue(recibida, recibida.contains("{\"tabla\":\"conpes_principal\",\"valores\":\"(null, '900001', "));
        assertTrue(ServidorStub.getImagenesGuardadas().contains("FOT-" + ORDEN + ".png"));
    }
}
