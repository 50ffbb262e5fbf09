package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

/** J8: commit an order from its detail and create its acta. */
public class CrearActaPaso1ActivityTest extends PruebaConServidor {

    private static final String ORDEN = "310045871";

    @Test
    public void committingTheOrderAndSavingTheActaStartsItsInspection() throws Exception {
        sincronizarComoElLogin();

        Intent aActa = comprometer(ORDEN);

        assertEquals("4", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS = ?", ORDEN));
        assertEquals(CrearActaPaso1Activity.class.getName(), aActa.getComponent().getClassName());
        assertEquals(ORDEN, aActa.getStringExtra("n_orden"));

        CrearActaPaso1Activity acta = guardarActa(aActa);

        assertEquals("2", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS = ?", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM principal WHERE ca_orden = ? AND ca_acta = ?", ORDEN, ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM principal_2 WHERE ca_orden = ?", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM principal_encuesta WHERE ca_orden = ?", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM imagenes WHERE num_orden = ? AND paso = '1'", ORDEN));
        assertEquals(FlujoInicialActivity.class.getName(),
                shadowOf(acta).getNextStartedActivity().getComponent().getClassName());
        assertTrue(acta.isFinishing());
    }

    @Test
    public void aSecondOrderCannotBeCommittedWhileOneIsInProcess() throws Exception {
        sincronizarComoElLogin();
        comprometer(ORDEN);

        assertNull(comprometer("310045872"));

        assertEquals("No puede comprometer mas de una orden", mensajeDelUltimoDialogo());
        assertEquals("1", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS = ?", "310045872"));
    }

    @Test
    public void theActaIsNotSavedWithoutItsPhotoOrWithItsNumberEmpty() throws Exception {
        sincronizarComoElLogin();
        CrearActaPaso1Activity acta = Robolectric.buildActivity(CrearActaPaso1Activity.class, comprometer(ORDEN)).setup().get();

        acta.findViewById(R.id.btn_guardar).performClick();
        assertEquals("Debe tomar una imagen", mensajeDelUltimoDialogo());

        elegirImagenDeGaleria(acta, R.id.btn_tomar_foto_cuest);
        ((CheckBox) acta.findViewById(R.id.check_es_acta)).setChecked(true);
        acta.findViewById(R.id.btn_guardar).performClick();
        assertEquals("Este campo es obligatorio", ((EditText) acta.findViewById(R.id.edt_acta)).getError().toString());

        assertEquals("4", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS = ?", ORDEN));
        assertEquals(0, contar("SELECT COUNT(*) FROM principal WHERE ca_orden = ?", ORDEN));
        assertFalse(acta.isFinishing());
    }

    private static String mensajeDelUltimoDialogo() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens the order's detail as the order list does and presses its button; returns the screen it starts. */
    static Intent comprometer(String orden) throws Exception {
        ManagerOrden.setOrden(RuntimeEnvironment.getApplication(), orden);
        VerOrdenMovilActivity detalle = Robolectric.buildActivity(VerOrdenMovilActivity.class).setup().get();
        detalle.findViewById(R.id.btn_modificar).performClick();
        return shadowOf(detalle).getNextStartedActivity();
    }

    /** Answers the acta's questions with their defaults, picks its photo and saves it. */
    static CrearActaPaso1Activity guardarActa(Intent aActa) throws IOException {
        CrearActaPaso1Activity acta = Robolectric.buildActivity(CrearActaPaso1Activity.class, aActa).setup().get();
        TableLayout preguntas = acta.findViewById(R.id.tabla_cuestionario);
        esperarHasta("las preguntas del acta", () -> preguntas.getChildCount() == 11);
        elegirImagenDeGaleria(acta, R.id.btn_tomar_foto_cuest);
        acta.findViewById(R.id.btn_guardar).performClick();
        return acta;
    }

    /** Presses the button, picks GALERIA in its dialog and answers the picker with a file of the device. */
    static void elegirImagenDeGaleria(Activity activity, int boton) throws IOException {
        activity.findViewById(boton).performClick();
        contestarGaleria(activity);
    }

    /** Chooses the gallery in the dialog on screen and answers it with a picture. */
    static void contestarGaleria(Activity activity) throws IOException {
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent galeria = shadowOf(activity).getNextStartedActivityForResult().intent;
        File foto = File.createTempFile("foto", ".jpg", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(foto)) {
            out.write(new byte[4096]);
        }
        shadowOf(activity).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
    }
}
