package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.services.intentservices.EnviarPeticionOrdenIntentService;
import sas.sipremcol.co.conpesm.utilidades.PedirOrdenPref;
import stubserver.ServidorStub;

/** An order request, from the requests tab of the main screen to the server. */
public class PedirOrdenActivityTest extends PruebaConServidor {

    private MainActivity main;
    private ActivityController<PedirOrdenActivity> formulario;

    /** The requests tab of the main screen, then its button: the request form. */
    private PedirOrdenActivity abrirFormulario() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_pedir_orden).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PedirOrdenActivity.class.getName(), intent.getComponent().getClassName());
        formulario = Robolectric.buildActivity(PedirOrdenActivity.class, intent).setup();
        return formulario.get();
    }

    /** Fills the form with a photo and an irregularity (as ListaIrregularidadesActivity returns it) and sends it. */
    private Intent llenarYEnviar(PedirOrdenActivity activity) throws Exception {
        ((EditText) activity.findViewById(R.id.edt_num_med_marca_po)).setText("M998877 ELSTER");
        ((EditText) activity.findViewById(R.id.edt_nic_po)).setText("7021111");
        ((EditText) activity.findViewById(R.id.edt_direccion_po)).setText("CR 45 # 12-30");
        activity.findViewById(R.id.btn_agregar_irregularidad_po).performClick();
        ShadowActivity.IntentForResult lista = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ListaIrregularidadesActivity.class.getName(), lista.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(lista.intent, Activity.RESULT_OK, new Intent()
                .putExtra(ListaIrregularidadesActivity.EXTRA_ID_TIPO_IRREGULARIDAD_SELECCIONADO, 2)
                .putExtra(ListaIrregularidadesActivity.EXTRA_OBSERVACION, "Puente visible"));
        CuestionarioInicialActivityTest.tomarFoto(activity, R.id.btn_tomar_foto_po);

        Location aqui = new Location(LocationManager.GPS_PROVIDER);
        aqui.setLatitude(10.9878);
        aqui.setLongitude(-74.7889);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(aqui);
        activity.findViewById(R.id.btn_enviar_peticion_po).performClick();
        return esperarServicioIniciado(EnviarPeticionOrdenIntentService.class);
    }

    @Test
    public void aRequestWithItsPhotoReachesTheServerAndAppearsInTheRequestsTab() throws Exception {
        sincronizarComoElLogin();
        PedirOrdenActivity activity = abrirFormulario();
        RecyclerView peticiones = main.findViewById(R.id.recycler_peticiones_ordenes);
        int antes = peticiones.getAdapter().getItemCount();

        Intent envio = llenarYEnviar(activity);
        String fotoTomada = valor("SELECT fecha_guardada FROM imagenes WHERE paso = 'PO'");
        correrServicio(EnviarPeticionOrdenIntentService.class, envio);
        esperarHasta("la respuesta de peticion_orden.php", activity::isFinishing);
        formulario.pause().stop().destroy();

        assertEquals(Collections.singletonList(USUARIO + "_" + fotoTomada), ServidorStub.getImagenesPeticionGuardadas());
        String idServer = valor("SELECT id_server FROM peticiones_ordenes WHERE nic = '7021111'");
        assertEquals(Integer.valueOf(1), ServidorStub.getEstadoPeticion(Integer.parseInt(idServer)));
        assertEquals("10.9878", valor("SELECT latitud FROM peticiones_ordenes WHERE id_server = ?", idServer));
        assertEquals("-74.7889", valor("SELECT longitud FROM peticiones_ordenes WHERE id_server = ?", idServer));
        assertEquals(1, contar("SELECT COUNT(*) FROM peticion_orden_irregularidad WHERE observacion = 'Puente visible'"));
        assertEquals(0, contar("SELECT COUNT(*) FROM imagenes WHERE paso = 'PO'"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(antes + 1, peticiones.getAdapter().getItemCount());
        assertEquals("", new PedirOrdenPref(app).pref().getString(PedirOrdenPref.NIC, ""));
    }

    @Test
    public void whenThePhotoCannotBeUploadedTheRequestIsNotSentAndTheFormKeepsIt() throws Exception {
        sincronizarComoElLogin();
        PedirOrdenActivity activity = abrirFormulario();
        Intent envio = llenarYEnviar(activity);
        assertFalse(activity.findViewById(R.id.btn_enviar_peticion_po).isEnabled());

        ServidorStub.stop();
        correrServicio(EnviarPeticionOrdenIntentService.class, envio);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.btn_enviar_peticion_po).isEnabled());
        assertEquals(1, contar("SELECT COUNT(*) FROM imagenes WHERE paso = 'PO' AND estado = 'temporal'"));
        assertEquals(0, contar("SELECT COUNT(*) FROM peticiones_ordenes WHERE nic = '7021111'"));
    }
}
