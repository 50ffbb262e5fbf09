package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.dialogs.InstallMaterialDialog;
import sas.sipremcol.co.conpesm.models.data.Principal3;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

/**
 * Base of the tests of an order's second part (FlujoNuevo to Paso7): order 310045871 as part 1
 * leaves it, and the technician's way through each screen, for the tests that start further on.
 */
public abstract class PruebaDeOrdenEnCurso extends PruebaConServidor {

    protected static final String ORDEN = "310045871";
    /** Stand-in server's articles at the company's location (9998) and their technician's serials. */
    protected static final String UCC_MEDIDOR = "UC1201", UCC_CAJA = "UC2201", SERIE_MEDIDOR = "MAF-0001";

    /**
     * After the login sync, the rows part 1 writes: committed (VerOrdenMovil), acta and survey
     * (CrearActaPaso1), steps VS and VM saved with actions VS01 and VM02 and the principal_3 row
     * (FlujoInicial), and the flow pointers FlujoInicial leaves before opening FlujoNuevo.
     */
    protected void ordenTrasParte1() throws Exception {
        sincronizarComoElLogin();
        ManagerOrden.setOrden(app, ORDEN);
        db.cambiaEstadoOrden(ORDEN, 4);
        FormVerOrdenMovil orden = db.datosOrden(ORDEN);
        db.llenaEncuestaOrden(ORDEN, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, "");
        orden.setActa(ORDEN);
        orden.setCliente(valor("SELECT codcliente FROM clientes WHERE nif = ?", USUARIO));
        orden.setSupervisor(valor("SELECT codsupervisor FROM clientes WHERE nif = ?", USUARIO));
        db.crearActa(orden, app, null);
        db.cambiaEstadoOrden(ORDEN, 2);
        FormVerOrdenMovil ver = db.getVerOrdenMovil(ORDEN, USUARIO);
        ver.setF_ESTM_REST(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
        db.llenarResolurod(ver);
        String paso = "UPDATE openr_pasos SET COD_AV=?,IND_AV='1' WHERE NUM_OS=? AND NO_PASO=?";
        db.ejecutarSQL(paso, new String[]{"VS01", ORDEN, "1"});
        db.ejecutarSQL(paso, new String[]{"VM02", ORDEN, "2"});
        Principal3 principal3 = db.consultarPrincipal3(ORDEN);
        principal3.setCaOrden(ORDEN);
        db.actualizarPrincipal3(principal3, ORDEN);
        ManagerOrden.setNPaso(app, -1);
        ManagerOrden.setFlujo(app, -1);
        ManagerOrden.setNPason(app, 1);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T abrir(Intent intent) throws ClassNotFoundException {
        Class<T> clase = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    protected Intent siguiente(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("No abrió otra pantalla", intent);
        return intent;
    }

    protected static void clickDialogo(int boton) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(boton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo button, chooses the gallery and hands back a picked photo file. */
    protected void elegirFotoDeGaleria(Activity activity, int boton) throws IOException {
        activity.findViewById(boton).performClick();
        clickDialogo(DialogInterface.BUTTON_NEGATIVE);
        Intent galeria = shadowOf(activity).getNextStartedActivity();
        File foto = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "foto.jpg");
        foto.getParentFile().mkdirs();
        byte[] bytes = new byte[4096];
        Arrays.fill(bytes, (byte) 7);
        try (FileOutputStream salida = new FileOutputStream(foto)) {
            salida.write(bytes);
        }
        shadowOf(activity).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
    }

    /** FlujoNuevo's flow FL01: LM (meter not removed), then CM with its photo. Returns what CM opens. */
    protected Intent pasarFlujoNuevo() throws Exception {
        FlujoNuevoActivity lm = Robolectric.buildActivity(FlujoNuevoActivity.class).setup().get();
        ((Spinner) lm.findViewById(R.id.spn_retira_medidor)).setSelection(2);
        lm.findViewById(R.id.btnGuardarFlujoNuevo).performClick();
        FlujoNuevoActivity cm = abrir(siguiente(lm));
        elegirFotoDeGaleria(cm, R.id.btnTomarFotoFlujoNuevo);
        cm.findViewById(R.id.btnGuardarFlujoNuevo).performClick();
        return siguiente(cm);
    }

    /** Installs the company's meter with its serial, as Paso4's dialog and AgregarSerieMovil take it. */
    protected void instalarMedidor(Paso4Activity paso4) throws Exception {
        instalarMaterial(paso4, "MEDIDORES", UCC_MEDIDOR, 1);
        AgregarSerieMovilActivity series = abrir(siguiente(paso4));
        ((EditText) series.findViewById(R.id.edtSerie)).setText(SERIE_MEDIDOR);
        series.findViewById(R.id.btnGuardarSerie).performClick();
    }

    /** FlujoNuevo, then Paso4 with the meter installed; returns what Paso4's save opens. */
    protected Intent hastaPaso5() throws Exception {
        Paso4Activity paso4 = abrir(pasarFlujoNuevo());
        instalarMedidor(paso4);
        paso4.findViewById(R.id.btn_guardar_4).performClick();
        return siguiente(paso4);
    }

    /** On to Paso5 and saved as it comes (the meter's data, no seals); returns what it opens. */
    protected Intent hastaPaso6() throws Exception {
        Paso5Activity paso5 = abrir(hastaPaso5());
        paso5.findViewById(R.id.btnGuardar5).performClick();
        return siguiente(paso5);
    }

    /**
     * In InstallMaterialDialog opened from the screen's add button: picks the family, the article
     * with that UCC code and types the quantity.
     */
    protected void instalarMaterial(FragmentActivity activity, String familia, String ucc, int cantidad) {
        activity.findViewById(R.id.button_add_material).performClick();
        View dialogo = vistaDelDialogo(activity, InstallMaterialDialog.class);
        Spinner familias = dialogo.findViewById(R.id.spinner_category);
        for (int i = 0; i < familias.getCount(); i++) {
            if (familia.equals(familias.getItemAtPosition(i))) {
                familias.setSelection(i);
            }
        }
        RecyclerView articulos = dialogo.findViewById(R.id.recyclerview);
        esperarHasta("la lista de artículos de " + familia, () -> filas(articulos) > 0);
        for (int i = 0; i < articulos.getChildCount(); i++) {
            if (ucc.equals(textoDe(articulos.getChildAt(i)))) {
                articulos.getChildAt(i).performClick();
            }
        }
        AlertDialog pedirCantidad = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) pedirCantidad.findViewById(R.id.edittext_quantity)).setText(String.valueOf(cantidad));
        clickDialogo(DialogInterface.BUTTON_POSITIVE);
    }

    /** The view of the last dialog fragment of that class shown over the activity. */
    protected static View vistaDelDialogo(FragmentActivity activity, Class<? extends Fragment> clase) {
        shadowOf(Looper.getMainLooper()).idle();
        View vista = null;
        for (Fragment abierto : activity.getSupportFragmentManager().getFragments()) {
            if (clase.isInstance(abierto)) {
                vista = abierto.requireView();
            }
        }
        return vista;
    }

    /** Lays the list out as a screen would, so its rows exist; returns how many there are. */
    protected static int filas(RecyclerView lista) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        lista.layout(0, 0, 480, lista.getMeasuredHeight());
        return lista.getChildCount();
    }

    /** The UCC code a row of the article list was made for (the adapter shows its reference). */
    private String textoDe(View fila) {
        String referencia = ((TextView) fila.findViewById(R.id.text_view_description)).getText().toString();
        return valor("SELECT codigoucc FROM articulos WHERE referencia = ?", referencia);
    }

    /** Whether a view of the activity's window shows the text (a Snackbar's message, for one). */
    protected static boolean muestra(Activity activity, String texto) {
        shadowOf(Looper.getMainLooper()).idle();
        return muestra(activity.getWindow().getDecorView(), texto);
    }

    private static boolean muestra(View vista, String texto) {
        if (vista instanceof TextView && texto.contentEquals(((TextView) vista).getText())) {
            return true;
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                if (muestra(((ViewGroup) vista).getChildAt(i), texto)) {
                    return true;
                }
            }
        }
        return false;
    }
}
