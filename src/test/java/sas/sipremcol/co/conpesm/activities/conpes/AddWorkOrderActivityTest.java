package sas.sipremcol.co.conpesm.activities.conpes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;

public class AddWorkOrderActivityTest extends PruebaConServidor {

    private static final String ORDEN = "900001";
    private static final String CABLE = "CABLE CONCENTRICO 2X8 AWG CONPES (METRO)";
    private static final String CONECTOR = "CONECTOR BIMETALICO CONPES";

    @Before
    public void posicion() {
        // a GPS fix for the order
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.9634);
        fix.setLongitude(-74.7801);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the dialog on screen (androidx or platform AlertDialog). */
    private static void aceptarDialogo() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        if (dialogo instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialogo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialogo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /** The camera answers the request on screen with a picture written where it was asked to. */
    private static void tomarFoto(Activity activity) throws Exception {
        aceptarDialogo();
        contestarCamara(activity);
    }

    private static View dialogo(FragmentActivity activity, String tag) {
        idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getView();
    }

    /** The row of the list whose text view shows the text (the list is laid out first). */
    private static View fila(RecyclerView lista, int idTexto, String texto) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        lista.layout(0, 0, 480, lista.getMeasuredHeight());
        for (int i = 0; i < lista.getChildCount(); i++) {
            View fila = lista.getChildAt(i);
            if (((TextView) fila.findViewById(idTexto)).getText().toString().equals(texto)) {
                return fila;
            }
        }
        throw new AssertionError("no está en la lista: " + texto);
    }

    /** Clicks the row of the dialog's list whose title is the text. */
    private static void elegir(View dialogo, String titulo) {
        fila(dialogo.findViewById(R.id.recyclerview), R.id.text_view_title, titulo).performClick();
        idle();
    }

    private static void seleccionar(Spinner spinner, String texto) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(texto)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no está en la lista: " + texto);
    }

    /** Opens the install or remove dialog on the category of the CONPES cables and connectors. */
    private static View materiales(AddWorkOrderActivity activity, int boton) {
        activity.findViewById(boton).performClick();
        View dialogo = dialogo(activity, "INSTALL_MATERIAL_DIALOG");
        seleccionar(dialogo.findViewById(R.id.spinner_category), "CABLES Y CONECTORES");
        return dialogo;
    }

    /** Picks a material of the dialog's list and types its quantity. */
    private static void cantidad(View dialogo, String titulo, String cantidad) {
        elegir(dialogo, titulo);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_quantity)).setText(cantidad);
        aceptarDialogo();
    }

    private int stock(String codArticulo) {
        return Integer.parseInt(valor("SELECT cantidad_material FROM articuloscliente WHERE codigo_material = ?", codArticulo));
    }

    @Test
    public void fillsInTheOrderFromThePreQuestionnaireToTheClosingForm() throws Exception {
        sincronizarComoElLogin();
        Intent modificar = new Intent(app, AddWorkOrderActivity.class);
        modificar.putExtra("action", "modify");
        modificar.putExtra("step", 1);
        modificar.putExtra("order", ORDEN);
        AddWorkOrderActivity activity = Robolectric.buildActivity(AddWorkOrderActivity.class, modificar).setup().get();

        // step 1: the pre-questionnaire, with its photo
        ShadowActivity.IntentForResult pre = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PreQuestWorkOrderActivity.class.getName(), pre.intent.getComponent().getClassName());
        PreQuestWorkOrderActivity preQuest = Robolectric.buildActivity(PreQuestWorkOrderActivity.class, pre.intent).setup().get();
        esperarHasta("las preguntas", () -> ((ViewGroup) preQuest.findViewById(R.id.tabla_cuestionario)).getChildCount() >= 11);
        preQuest.findViewById(R.id.btn_tomar_foto_cuest).performClick();
        tomarFoto(preQuest);
        ((EditText) preQuest.findViewById(R.id.edt_observacion)).setText("SIN NOVEDAD");
        preQuest.findViewById(R.id.btn_guardar).performClick();
        assertTrue(preQuest.isFinishing());
        assertEquals(1, contar("SELECT COUNT(*) FROM imagenes WHERE num_orden = ? AND paso = 'CONPES-PRE'", ORDEN));
        assertEquals("SIN NOVEDAD", valor("SELECT observacion FROM principal_encuesta WHERE ca_orden = ?", ORDEN));
        shadowOf(activity).receiveResult(pre.intent, shadowOf(preQuest).getResultCode(), shadowOf(preQuest).getResultIntent());
        idle();
        // the GPS fix is stored 3 s after it arrives
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2", valor("SELECT paso FROM conpes_prinest WHERE num_orden = ?", ORDEN));
        assertEquals("10.9634", valor("SELECT latitud FROM conpes_principal WHERE num_orden = ?", ORDEN));

        // step 2: location from the department and municipality lists
        activity.findViewById(R.id.button_location).performClick();
        View ubicacion = dialogo(activity, "DIALOG_SET_LOCATION");
        seleccionar(ubicacion.findViewById(R.id.spinner_department), "BOLIVAR");
        seleccionar(ubicacion.findViewById(R.id.spinner_municipals), "TURBACO");
        ((EditText) ubicacion.findViewById(R.id.edittext_district)).setText("EL CENTRO");
        ((EditText) ubicacion.findViewById(R.id.edittext_address)).setText("CL 20 # 14-30");
        ubicacion.findViewById(R.id.button_add_location).performClick();
        idle();

        // workforce, then the materials it allows
        activity.findViewById(R.id.button_add_workforces).performClick();
        elegir(dialogo(activity, "DIALOG_FIND_WORKFORCE"), "NORMALIZACION DE ACOMETIDA");
        assertEquals(1, contar("SELECT COUNT(*) FROM conpes_principal_mano_obra WHERE num_orden = ? AND mano_obra_id = 2", ORDEN));
        cantidad(materiales(activity, R.id.button_add_material), CABLE, "12");
        cantidad(materiales(activity, R.id.button_remove_material), CONECTOR, "3");
        assertEquals("12", valor("SELECT material_cant FROM conpes_dato_material WHERE num_orden = ? AND material_coducc = 'UC2101'", ORDEN));
        assertEquals("3", valor("SELECT material_cant FROM conpes_dato_material_ret WHERE num_orden = ? AND material_coducc = 'UC2102'", ORDEN));
        assertEquals(88, stock("106"));

        // photos, the fields, and the order goes on to its closing form
        activity.findViewById(R.id.button_add_images).performClick();
        tomarFoto(activity);
        assertEquals(1, contar("SELECT COUNT(*) FROM imagenes WHERE num_orden = ? AND paso = 'CONPES'", ORDEN));
        ((EditText) activity.findViewById(R.id.edittext_transform_plate)).setText("MT-4471");
        ((EditText) activity.findViewById(R.id.edittext_transform_center)).setText("CT-0192");
        ((EditText) activity.findViewById(R.id.edittext_observations)).setText("ACOMETIDA NORMALIZADA");
        seleccionar(activity.findViewById(R.id.spinner_cliente), "Directa");
        activity.findViewById(R.id.button_close_order).performClick();

        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostQuestWorkOrderActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(ORDEN, post.getStringExtra("order"));
        assertEquals(ORDEN, post.getStringExtra("act"));
        assertEquals("3", valor("SELECT paso FROM conpes_prinest WHERE num_orden = ?", ORDEN));
        String datos = "SELECT departamento || '|' || ciudad || '|' || barrio || '|' || direccion_referencia || '|' || mt || '|' || ct"
                + " || '|' || observaciones || '|' || medida_cliente FROM conpes_principal WHERE num_orden = ?";
        assertEquals("BOLIVAR|TURBACO|EL CENTRO|CL 20 # 14-30|MT-4471|CT-0192|ACOMETIDA NORMALIZADA|1", valor(datos, ORDEN));

        // opened again at its closing step, the order keeps what was filled in
        Robolectric.buildActivity(AddWorkOrderActivity.class, modificar).setup();
        assertEquals("BOLIVAR|TURBACO|EL CENTRO|CL 20 # 14-30|MT-4471|CT-0192|ACOMETIDA NORMALIZADA|1", valor(datos, ORDEN));
    }

    @Test
    public void installedMaterialTakesFromTheStockWithinItsLimitAndDeletingItGivesItBack() {
        sincronizarComoElLogin();
        // the order is past its pre-questionnaire and has a workforce that installs and removes
        ContentValues paso = new ContentValues();
        paso.put("paso", 2);
        db.realizarUpdate("conpes_prinest", paso, "num_orden = ?", new String[]{ORDEN});
        ContentValues manoObra = new ContentValues();
        manoObra.put("mano_obra_id", 2);
        manoObra.put("num_orden", ORDEN);
        db.realizarInsert("conpes_principal_mano_obra", manoObra);
        Intent modificar = new Intent(app, AddWorkOrderActivity.class);
        modificar.putExtra("action", "modify");
        modificar.putExtra("step", 2);
        modificar.putExtra("order", ORDEN);
        ActivityController<AddWorkOrderActivity> pantalla = Robolectric.buildActivity(AddWorkOrderActivity.class, modificar).setup();
        AddWorkOrderActivity activity = pantalla.get();

        // above the article's limit (30 m of cable) nothing is installed and the dialog stays
        View instalar = materiales(activity, R.id.button_add_material);
        cantidad(instalar, CABLE, "31");
        assertEquals(0, contar("SELECT COUNT(*) FROM conpes_dato_material WHERE num_orden = ?", ORDEN));
        assertEquals(100, stock("106"));

        cantidad(instalar, CABLE, "30");
        // the remove dialog is made again with its screen (a rotation) and still removes
        materiales(activity, R.id.button_remove_material);
        activity = pantalla.recreate().get();
        View retirar = dialogo(activity, "INSTALL_MATERIAL_DIALOG");
        seleccionar(retirar.findViewById(R.id.spinner_category), "CABLES Y CONECTORES");
        cantidad(retirar, CONECTOR, "3");
        assertEquals(70, stock("106"));
        assertEquals(40, stock("107"));

        // deleting the installed cable puts it back in stock; the removed connectors never left it
        RecyclerView materiales = activity.findViewById(R.id.recyclerview_materials);
        fila(materiales, R.id.textview_state, "Instalado").performLongClick();
        aceptarDialogo();
        fila(materiales, R.id.textview_state, "Retirado").performLongClick();
        aceptarDialogo();
        assertEquals(100, stock("106"));
        assertEquals(40, stock("107"));
        assertEquals(0, contar("SELECT COUNT(*) FROM conpes_dato_material WHERE num_orden = ?", ORDEN));
        assertEquals(0, contar("SELECT COUNT(*) FROM conpes_dato_material_ret WHERE num_orden = ?", ORDEN));

        // removing the workforce from this order leaves it on another order that uses it
        manoObra.put("num_orden", "900002");
        db.realizarInsert("conpes_principal_mano_obra", manoObra);
        fila(activity.findViewById(R.id.recyclerview_workforces), R.id.text_view_title, "NORMALIZACION DE ACOMETIDA")
                .findViewById(R.id.imagebutton_close).performClick();
        aceptarDialogo();
        assertEquals(0, contar("SELECT COUNT(*) FROM conpes_principal_mano_obra WHERE num_orden = ?", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM conpes_principal_mano_obra WHERE num_orden = '900002'"));
    }
}
