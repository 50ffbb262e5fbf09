package sas.sipremcol.co.conpesm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sas.sipremcol.co.conpesm.activities.LoginActivity;
import sas.sipremcol.co.conpesm.activities.MainActivity;
import sas.sipremcol.co.conpesm.services.intentservices.SyncDatosLoginIntentService;
import stubserver.ServidorStub;

/**
 * The start (README): the stand-in server, then the launcher screen in Robolectric, printing what
 * it shows; then a technician of the server's data logs in and the main screen is printed.
 * Run with: mvn -B test -Dtest=StartApp
 */
public class StartApp extends PruebaConServidor {

    @Test
    public void start() {
        System.out.println("Servidor (stand-in): " + ServidorStub.getBaseUrl());
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, lanzador).setup().get();
        imprimir(login);

        ((EditText) login.findViewById(R.id.textinputedittext_username)).setText(USUARIO);
        ((EditText) login.findViewById(R.id.textinputedittext_password)).setText(PASSWORD);
        ((EditText) login.findViewById(R.id.textinputedittext_company)).setText(EMPRESA);
        System.out.println("Entrar como " + USUARIO + " / " + EMPRESA);
        login.findViewById(R.id.btn_entrar).performClick();
        correrServicio(SyncDatosLoginIntentService.class, esperarServicioIniciado(SyncDatosLoginIntentService.class));
        esperarHasta("la pantalla principal", login::isFinishing);

        Intent principal = shadowOf(login).getNextStartedActivity();
        imprimir(Robolectric.buildActivity(MainActivity.class, principal).setup().get());
    }

    private static void imprimir(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        imprimir(activity.getWindow().getDecorView(), "");
    }

    private static void imprimir(View view, String sangria) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView texto = (TextView) view;
            String linea = texto.getText().length() > 0 ? texto.getText().toString()
                    : texto.getHint() != null ? "[" + texto.getHint() + "]" : "";
            if (!linea.isEmpty()) {
                System.out.println(sangria + view.getClass().getSimpleName() + ": " + linea);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) view;
            for (int i = 0; i < grupo.getChildCount(); i++) {
                imprimir(grupo.getChildAt(i), sangria + "  ");
            }
        }
    }
}
