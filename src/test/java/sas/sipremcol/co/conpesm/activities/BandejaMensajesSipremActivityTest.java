package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;

public class BandejaMensajesSipremActivityTest extends PruebaConServidor {

    /** Opens the inbox from the main screen's menu and waits for the list to show n messages. */
    private BandejaMensajesSipremActivity abrirBandeja(int mensajesEsperados) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.item_mensajes);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BandejaMensajesSipremActivity.class.getName(), intent.getComponent().getClassName());
        BandejaMensajesSipremActivity bandeja = Robolectric.buildActivity(BandejaMensajesSipremActivity.class, intent).setup().get();
        RecyclerView lista = bandeja.findViewById(R.id.recycler_mensajes_siprem);
        esperarHasta("los mensajes en la lista", () -> lista.getChildCount() == mensajesEsperados);
        return bandeja;
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theInboxFetchesTheServersNewMessagesAndOpensOne() {
        sincronizarComoElLogin();
        BandejaMensajesSipremActivity bandeja = abrirBandeja(2);
        assertEquals(2, contar("SELECT COUNT(*) FROM mensajes_siprem WHERE id IN (1, 2)"));

        RecyclerView lista = bandeja.findViewById(R.id.recycler_mensajes_siprem);
        assertEquals("Orden prioritaria", ((TextView) lista.getChildAt(1).findViewById(R.id.item_titulo_mensaje)).getText().toString());
        lista.getChildAt(1).performClick();

        Intent intent = shadowOf(bandeja).getNextStartedActivity();
        assertEquals(MensajeDetallesActivity.class.getName(), intent.getComponent().getClassName());
        MensajeDetallesActivity detalles = Robolectric.buildActivity(MensajeDetallesActivity.class, intent).setup().get();
        assertEquals("Orden prioritaria", texto(detalles, R.id.txt_titulo_mensaje_detalles));
        assertEquals("El cliente de la orden 310045871 estará en casa después de las 10 a. m.",
                texto(detalles, R.id.txt_contenido_mensaje_detalles));
    }

    @Test
    public void aPushedMessageIsStoredAndShownAndTheInboxThenAsksOnlyForTheOthers() {
        sincronizarComoElLogin();
        // The intent of the notification FirebaseMensajesServicio shows for "mostrar_mensaje".
        Intent push = new Intent(app, MensajeDetallesActivity.class)
                .putExtra("id", 1).putExtra("color", R.color.colorSipremBlue)
                .putExtra("titulo", "Bienvenido").putExtra("subtitulo", "Inicio de jornada")
                .putExtra("contenido", "Recuerde diligenciar el cuestionario").putExtra("fecha", "2024-05-02 07:30")
                .putExtra("insertar", "si");
        MensajeDetallesActivity detalles = Robolectric.buildActivity(MensajeDetallesActivity.class, push).setup().get();

        assertEquals("Recuerde diligenciar el cuestionario", texto(detalles, R.id.txt_contenido_mensaje_detalles));
        assertEquals("Recuerde diligenciar el cuestionario", valor("SELECT contenido FROM mensajes_siprem WHERE id = 1"));

        abrirBandeja(2);
        assertEquals(2, contar("SELECT COUNT(*) FROM mensajes_siprem"));
        assertEquals("Recuerde diligenciar el cuestionario", valor("SELECT contenido FROM mensajes_siprem WHERE id = 1"));
    }
}
