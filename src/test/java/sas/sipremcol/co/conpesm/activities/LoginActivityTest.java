package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.dialogs.SendImagesDialog;
import sas.sipremcol.co.conpesm.services.intentservices.EnviarOrdenesEjecutadasIntentServices;
import sas.sipremcol.co.conpesm.services.intentservices.EnvioImagenesIntentService;
import sas.sipremcol.co.conpesm.services.intentservices.SyncDatosLoginIntentService;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import stubserver.ServidorStub;

/** J1 log in, J2 the sync after it and J3 the pending images sent before it. */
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
        assertEquals(0, contar("SELECT COUNT(*) FROM login WHERE pass = ?", PASSWORD));
        assertTrue(ManagerLogin.primerLogin(app, USUARIO, PASSWORD));
        assertTrue(contar("SELECT COUNT(*) FROM open_ordenes WHERE USUARIO = ?", USUARIO) > 0);
        assertEquals("CLIENTE RECLAMA ALTO CONSUMO; LLAMAR ANTES", valor("SELECT COMENT_OS FROM open_ordenes WHERE NUM_OS = '310045871'"));
        assertEquals(0, contar("SELECT COUNT(*) FROM open_ordenes WHERE ESTADO2 <> '1'"));
    }

    @Test
    public void emptyFieldsOrGpsOffStopTheLoginBeforeAnythingIsSent() throws Exception {
        LoginActivity activity = abrir();

        escribir(activity, "", PASSWORD, EMPRESA);
        EditText usuario = activity.findViewById(R.id.textinputedittext_username);
        assertEquals("Este campo es obligatorio.", String.valueOf(usuario.getError()));

        escribir(activity, USUARIO, PASSWORD, "");
        EditText empresa = activity.findViewById(R.id.textinputedittext_company);
        assertEquals("Este campo es obligatorio.", String.valueOf(empresa.getError()));

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        escribir(activity, USUARIO, PASSWORD, EMPRESA);
        AlertDialog gps = esperarDialogo("Debe activar el GPS");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, pulsarAceptar(gps, activity).getAction());

        // The progress dialog is shown right before the login request: it never was.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog);
        }
        assertNull(ServidorStub.getToken(Integer.parseInt(USUARIO)));
        assertTrue(serviciosIniciados().isEmpty());
    }

    @Test
    public void badCredentialsShowTheirMessageAndAPasswordChangeOpensItsScreen() throws Exception {
        LoginActivity activity = abrir();

        escribir(activity, USUARIO, "Otra2024", EMPRESA);
        esperarTexto(activity, "Contraseña incorrecta");
        escribir(activity, "99999999", PASSWORD, EMPRESA);
        esperarTexto(activity, "El usuario no existe");
        escribir(activity, USUARIO, PASSWORD, "CARIBE02");
        esperarTexto(activity, "Código de empresa no valido");
        escribir(activity, "80234567", "Inicial01", EMPRESA);
        esperarHasta("CambioPassActivity", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent cambio = shadowOf(activity).getNextStartedActivity();
        assertEquals(CambioPassActivity.class.getName(), cambio.getComponent().getClassName());
        assertEquals("80234567", cambio.getStringExtra("usuario"));
        assertFalse(activity.isFinishing());
        assertEquals(0, contar("SELECT COUNT(*) FROM login"));
    }

    @Test
    public void anOutdatedVersionShowsTheUpdateDialog() throws Exception {
        ServidorStub.setVersionMinima("9.0");
        LoginActivity activity = abrir();

        escribir(activity, USUARIO, PASSWORD, EMPRESA);
        AlertDialog dialogo = esperarDialogo("Tiene una version antigua de la aplicación, debe actualizarla.");
        Intent tienda = pulsarAceptar(dialogo, activity);
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), tienda.getDataString());
        assertTrue(serviciosIniciados().isEmpty());
    }

    @Test
    public void aServerClockMoreThanFiveMinutesOffAsksToSetTheTime() throws Exception {
        ServidorStub.setDesfaseHora(-10);
        LoginActivity activity = abrir();

        escribir(activity, USUARIO, PASSWORD, EMPRESA);
        AlertDialog dialogo = esperarDialogo("Debe configurar la hora");
        ServidorStub.setDesfaseHora(10);
        escribir(activity, USUARIO, PASSWORD, EMPRESA);
        esperarHasta("un segundo diálogo de la hora", () -> ShadowDialog.getLatestDialog() != dialogo
                && esDialogo(ShadowDialog.getLatestDialog(), "Debe configurar la hora"));
        assertEquals(Settings.ACTION_DATE_SETTINGS,
                pulsarAceptar((AlertDialog) ShadowDialog.getLatestDialog(), activity).getAction());
        assertTrue(serviciosIniciados().isEmpty());
        assertEquals(0, contar("SELECT COUNT(*) FROM login"));
    }

    @Test
    public void executedOrdersWaitingToBeSentAreSentInsteadOfTheSync() throws Exception {
        sincronizarComoElLogin();
        ContentValues ejecutada = new ContentValues();
        ejecutada.put("ESTADO2", "3");
        db.realizarUpdate("open_ordenes", ejecutada, "NUM_OS = ?", new String[]{"310045871"});
        LoginActivity activity = abrir();

        escribir(activity, USUARIO, PASSWORD, EMPRESA);

        esperarHasta("que se inicie un servicio", () -> !serviciosIniciados().isEmpty());
        assertEquals(Collections.singletonList(EnviarOrdenesEjecutadasIntentServices.class.getName()), serviciosIniciados());
    }

    @Test
    public void pendingImagesOpenSendImagesDialogWhichUploadsThemAndThenTheLoginGoesOn() throws Exception {
        sincronizarComoElLogin();
        File foto = escribirFoto(new File(app.getFilesDir(), "310045871_1.jpg"));
        ContentValues imagen = new ContentValues();
        imagen.put("nombre", "Foto");
        imagen.put("paso", "1");
        imagen.put("ruta", foto.getAbsolutePath());
        imagen.put("estado", "no_enviada");
        imagen.put("fecha_guardada", "2024-05-01 10:00");
        imagen.put("num_orden", "310045871");
        db.realizarInsert("imagenes", imagen);
        LoginActivity activity = abrir();

        escribir(activity, USUARIO, PASSWORD, EMPRESA);
        esperarHasta("SendImagesDialog", () -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG_SEND_IMAGES") != null);
        SendImagesDialog dialogo = (SendImagesDialog) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_SEND_IMAGES");
        RecyclerView lista = dialogo.requireView().findViewById(R.id.recyclerview_images);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertTrue(serviciosIniciados().isEmpty());

        dialogo.requireView().findViewById(R.id.materialbutton_send_images).performClick();
        correrServicio(EnvioImagenesIntentService.class, esperarServicioIniciado(EnvioImagenesIntentService.class));
        esperarHasta("la lista vacía", () -> lista.getAdapter().getItemCount() == 0);

        assertEquals(Collections.singletonList(foto.getName()), ServidorStub.getImagenesGuardadas());
        assertEquals("enviada", valor("SELECT estado FROM imagenes WHERE ruta = ?", foto.getAbsolutePath()));
        dialogo.requireDialog().cancel();
        escribir(activity, USUARIO, PASSWORD, EMPRESA);
        correrServicio(SyncDatosLoginIntentService.class, esperarServicioIniciado(SyncDatosLoginIntentService.class));
        esperarHasta("MainActivity", activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Class names of the IntentServices the app started so far (the messaging token's service left out). */
    private List<String> serviciosIniciados() {
        List<String> nombres = new ArrayList<>();
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            try {
                if (IntentService.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()))) {
                    nombres.add(intent.getComponent().getClassName());
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return nombres;
    }

    /** Presses the dialog's positive button and returns the screen it opens (the click is handled on the looper). */
    private static Intent pulsarAceptar(AlertDialog dialogo, LoginActivity activity) {
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperarHasta("la pantalla del botón", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog esperarDialogo(String mensaje) {
        esperarHasta("el diálogo «" + mensaje + "»", () -> esDialogo(ShadowDialog.getLatestDialog(), mensaje));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean esDialogo(Dialog dialogo, String mensaje) {
        if (!(dialogo instanceof AlertDialog) || !dialogo.isShowing()) return false;
        TextView texto = dialogo.findViewById(android.R.id.message);
        return texto != null && mensaje.contentEquals(texto.getText());
    }

    /** Waits until a view of the screen (a Snackbar's among them) shows the text. */
    private static void esperarTexto(LoginActivity activity, String texto) {
        esperarHasta("el texto «" + texto + "»", () -> muestra(activity.getWindow().getDecorView(), texto));
    }

    /** Whether a view of the tree shows the text. */
    static boolean muestra(View vista, String texto) {
        if (vista instanceof TextView && texto.contentEquals(((TextView) vista).getText())) return true;
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                if (muestra(((ViewGroup) vista).getChildAt(i), texto)) return true;
            }
        }
        return false;
    }
}
