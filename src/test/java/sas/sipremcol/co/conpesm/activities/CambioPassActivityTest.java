package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import stubserver.ServidorStub;

/** J4: restore or change the password with the code the server sends by SMS. */
public class CambioPassActivityTest extends PruebaConServidor {

    private static final int ID_USUARIO = Integer.parseInt(USUARIO);

    /** Opens the screen the way the login's "Restablecer contraseña" button does. */
    private CambioPassActivity abrirDesdeElLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_restablecer).performClick();
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CambioPassActivity.class, intent).setup().get();
    }

    private static void pedirCodigo(CambioPassActivity activity, String usuario) {
        ((EditText) activity.findViewById(R.id.edittext_user)).setText(usuario);
        activity.findViewById(R.id.button).performClick();
    }

    private static void cambiar(CambioPassActivity activity, String codigo, String pass, String repetida) {
        ((EditText) activity.findViewById(R.id.edittext_code)).setText(codigo);
        ((EditText) activity.findViewById(R.id.edittext_password)).setText(pass);
        ((EditText) activity.findViewById(R.id.edittext_password_repeat)).setText(repetida);
        activity.findViewById(R.id.button).performClick();
    }

    private static void esperarPasoDelCodigo(CambioPassActivity activity) {
        esperarHasta("el paso del código", () ->
                activity.findViewById(R.id.linearlayout_change_password).getVisibility() == View.VISIBLE);
    }

    @Test
    public void restoringThePasswordWithTheSmsCodeChangesItOnTheServer() {
        ServidorStub.setHorarioSms(0, 24);
        CambioPassActivity activity = abrirDesdeElLogin();

        pedirCodigo(activity, USUARIO);
        esperarPasoDelCodigo(activity);
        Integer codigo = ServidorStub.getCodigoSms(ID_USUARIO);
        assertNotNull(codigo);
        cambiar(activity, String.valueOf(codigo), "Nueva2025", "Nueva2025");
        esperarHasta("que la pantalla se cierre", activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Nueva2025", ServidorStub.getPassword(ID_USUARIO));
    }

    @Test
    public void noCodeOutsideTheHoursAndAWrongCodeOrRepeatChangesNothing() {
        ServidorStub.setHorarioSms(0, 0);
        CambioPassActivity activity = abrirDesdeElLogin();

        pedirCodigo(activity, USUARIO);
        esperarHasta("el aviso del horario", () -> LoginActivityTest.muestra(activity.getWindow().getDecorView(),
                "El proceso de cambio de comtraseña solo puede hacerse entre las 8 A.M. y las 9 P.M."));
        assertEquals(View.GONE, activity.findViewById(R.id.linearlayout_change_password).getVisibility());

        ServidorStub.setHorarioSms(0, 24);
        pedirCodigo(activity, USUARIO);
        esperarPasoDelCodigo(activity);
        int codigo = ServidorStub.getCodigoSms(ID_USUARIO);
        cambiar(activity, String.valueOf(codigo), "Nueva2025", "Nueva2026");
        EditText repetida = activity.findViewById(R.id.edittext_password_repeat);
        assertEquals("Las contraseñas no coinciden", String.valueOf(repetida.getError()));
        cambiar(activity, String.valueOf(codigo == 999999 ? 100000 : codigo + 1), "Nueva2025", "Nueva2025");
        EditText campoCodigo = activity.findViewById(R.id.edittext_code);
        assertEquals("El código ingresado no coincide con el código enviado", String.valueOf(campoCodigo.getError()));

        assertFalse(activity.isFinishing());
        assertEquals(PASSWORD, ServidorStub.getPassword(ID_USUARIO));
    }

    @Test
    public void theRestoreCodeScreenOpensThePasswordChangeOnlyWithItsCode() {
        Intent intent = new Intent(app, CodRestaurarPassActivity.class).putExtra("cod_rest", "4821");
        CodRestaurarPassActivity activity = Robolectric.buildActivity(CodRestaurarPassActivity.class, intent).setup().get();
        EditText campo = activity.findViewById(R.id.edt_cod_rest_pass);

        campo.setText("4820");
        activity.findViewById(R.id.btn_validar_cod_restauracion).performClick();
        assertEquals("El codigo es incorrecto", ShadowToast.getTextOfLatestToast());
        campo.setText("4821");
        activity.findViewById(R.id.btn_validar_cod_restauracion).performClick();

        assertEquals(CambioPassActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
