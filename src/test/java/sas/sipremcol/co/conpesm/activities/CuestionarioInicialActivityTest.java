package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.principales.PrincipalRespuestasSeguridad;
import stubserver.ServidorStub;

public class CuestionarioInicialActivityTest extends PruebaConServidor {

    private final String hoy = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    /** Opens the questionnaire from the main screen's menu and waits for the server's questions. */
    private CuestionarioInicialActivity abrirDesdeMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.item_cuestionario);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CuestionarioInicialActivity.class.getName(), intent.getComponent().getClassName());
        CuestionarioInicialActivity activity = Robolectric.buildActivity(CuestionarioInicialActivity.class, intent).setup().get();
        TableLayout tabla = activity.findViewById(R.id.tbl_encuesta);
        esperarHasta("las preguntas del servidor", () -> tabla.getChildCount() == 20);
        return activity;
    }

    private Spinner respuesta(Activity activity, int pregunta) {
        return (Spinner) ((TableRow) ((TableLayout) activity.findViewById(R.id.tbl_encuesta)).getChildAt(pregunta - 1)).getChildAt(1);
    }

    static void tomarFoto(Activity activity, int idBoton) throws Exception {
        activity.findViewById(idBoton).performClick();
        contestarCamara(activity);
    }

    @Test
    public void answeringTheServersQuestionsStoresTodaysAnswersAndSendsThem() throws Exception {
        sincronizarComoElLogin();
        CuestionarioInicialActivity activity = abrirDesdeMain();
        TableRow primera = (TableRow) ((TableLayout) activity.findViewById(R.id.tbl_encuesta)).getChildAt(0);
        assertEquals("¿Porta casco dieléctrico?", ((TextView) primera.getChildAt(0)).getText().toString());
        assertEquals(20, contar("SELECT COUNT(*) FROM principal_preguntas_seguridad"));

        tomarFoto(activity, R.id.btn_tomarFoto_encu);
        ((TextView) activity.findViewById(R.id.edt_observacion_encu)).setText("Todo en orden");
        activity.findViewById(R.id.btn_guardar_encu).performClick();
        esperarHasta("la vuelta a la pantalla principal", activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", valor("SELECT estado FROM principal_respuestas_seguridad WHERE usuario = ? AND fecha = ?", USUARIO, hoy));
        assertEquals(1, contar("SELECT COUNT(*) FROM imagenes WHERE nombre = 'Cuestionario' AND estado = 'no_enviada'"));
        String enviada = ServidorStub.getRespuestasSeguridad().stream().filter(r -> r.contains(hoy)).findFirst().orElse("");
        assertTrue(enviada, enviada.contains("\"estado\":2") && enviada.contains("\"p20\":0") && enviada.contains("Todo en orden"));
    }

    @Test
    public void todaysAnswersComeBackAndAnAnswerNotFitIsNeitherSavedNorSent() throws Exception {
        sincronizarComoElLogin();
        PrincipalRespuestasSeguridad guardadas = new PrincipalRespuestasSeguridad();
        guardadas.setUsuario(USUARIO);
        guardadas.setFecha(hoy);
        guardadas.setP3(2);
        guardadas.setEstado(1);
        db.insertarModelo(guardadas);

        CuestionarioInicialActivity activity = abrirDesdeMain();
        assertEquals(2, respuesta(activity, 3).getSelectedItemPosition());
        assertEquals(0, respuesta(activity, 4).getSelectedItemPosition());

        tomarFoto(activity, R.id.btn_tomarFoto_encu);
        activity.findViewById(R.id.btn_guardar_encu).performClick();

        assertEquals("No se cumplen las condiciones requeridas.", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertEquals(0, contar("SELECT COUNT(*) FROM imagenes WHERE nombre = 'Cuestionario'"));
        assertTrue(ServidorStub.getRespuestasSeguridad().stream().noneMatch(r -> r.contains(hoy)));
    }
}
