package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.services.intentservices.SyncDatosLoginIntentService;
import stubserver.ServidorStub;

public class LoginActivityTest extends PruebaConServidor {

    private LoginActivity abrir() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    private void escribir(LoginActivity activity, String usuario, String password, String empresa) {
        ((EditText) activity.findViewById(R.id.textinputedittext_username)).setText(usuario);
        ((EditText) activity.findViewById(R.id.textinputedittext_password)).setText(password);
        ((EditText) activity.findViewById(R.id.textinputedittext_company)).setText(empresa);
        activity.findViewById(R.id.btn_entrar).performClick();
    }

    @Test
    public void goodLoginSyncsTheServerDataAndOpensTheMainScreen() throws Exception {
        LoginActivity activity = abrir();

        escribir(activity, USUARIO, PASSWORD, EMPRESA);

        Intent sync = esperarServicioIniciado(SyncDatosLoginIntentService.class);
        assertEquals(BD_EMPRESA, sync.getStringExtra("empresa"));
        correrServicio(SyncDatosLoginIntentService.class, sync);
        esperarHasta("MainActivity", activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(USUARIO, valor("SELECT usuario FROM login WHERE accion = 'login'"));
        assertTrue(contar("SELECT COUNT(*) FROM open_ordenes WHERE USUARIO = ?", USUARIO) > 0);
        assertEquals(0, contar("SELECT COUNT(*) FROM open_ordenes WHERE ESTADO2 <> '1'"));
    }
}
