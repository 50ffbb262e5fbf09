package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

/** J9: the inspection steps of an order (openr_pasos), one screen per step, after its acta. */
public class FlujoInicialActivityTest extends PruebaConServidor {

    private static final String ORDEN = "310045871";

    /** Logs in, commits the order and saves its acta; returns the intent the acta starts. */
    private Intent ordenConActa() throws Exception {
        sincronizarComoElLogin();
        Activity acta = CrearActaPaso1ActivityTest.guardarActa(CrearActaPaso1ActivityTest.comprometer(ORDEN));
        return shadowOf(acta).getNextStartedActivity();
    }

    private static FlujoInicialActivity abrir(Intent intent) {
        return Robolectric.buildActivity(FlujoInicialActivity.class, intent).setup().get();
    }

    private static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    private static void elegir(Activity a, int id, int posicion) {
        ((Spinner) a.findViewById(id)).setSelection(posicion);
    }

    /** Fills every field the visit (VS) requires, and its photo. */
    private static void llenarVisita(FlujoInicialActivity a) throws Exception {
        elegir(a, R.id.spnEstadoPredioVs, 1);
        escribir(a, R.id.edtLectura_Vs, "4530");
        escribir(a, R.id.edtUsoEnergiaVs, "RESIDENCIAL");
        escribir(a, R.id.edtCtVs, "1");
        escribir(a, R.id.edtMtVs, "1");
        elegir(a, R.id.spinner_cliente, 1);
        escribir(a, R.id.edittext_caja, "1");
        escribir(a, R.id.edittext_voltaje, "120");
        escribir(a, R.id.edtPersonaVs, "MARIA RODRIGUEZ");
        escribir(a, R.id.edtCedulaVs, "32123456");
        elegir(a, R.id.spn_relacion_person_con_titular, 1);
        escribir(a, R.id.edtTestigoVs, "JUAN PEREZ");
        escribir(a, R.id.edtCedulaTestigoVs, "72000111");
        CrearActaPaso1ActivityTest.elegirImagenDeGaleria(a, R.id.btnTomarFoto);
    }

    @Test
    public void theFirstStepIsShownAndSavingItWritesItsRowsAndOpensTheNext() throws Exception {
        Intent aFlujo = ordenConActa();
        FlujoInicialActivity visita = abrir(aFlujo);

        assertEquals(Constantes.getDescripcionPaso("VS"), ((TextView) visita.findViewById(R.id.titulo_flujo_inicial)).getText().toString());
        assertEquals(View.VISIBLE, visita.findViewById(R.id.linearVs).getVisibility());

        llenarVisita(visita);
        visita.findViewById(R.id.btnGuardar).performClick();

        assertEquals("VS01", valor("SELECT COD_AV FROM openr_pasos WHERE NUM_OS = ? AND NO_PASO = 1 AND IND_AV = '1'", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM openr_visita WHERE NUM_OS = ? AND PASO = 'VS'", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM openr_observa WHERE NUM_OS = ? AND NO_PASO = 1", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM dato_manoobra WHERE do_orden = ? AND do_codigo = 101", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM persona_atiende WHERE num_orden = ?", ORDEN));
        assertEquals("MARIA RODRIGUEZ", valor("SELECT usuario FROM principal_2 WHERE ca_orden = ?", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM imagenes WHERE num_orden = ? AND paso = 'VS'", ORDEN));
        assertEquals(2, ManagerOrden.getNPaso(app));

        Intent siguiente = shadowOf(visita).getNextStartedActivity();
        assertEquals(FlujoInicialActivity.class.getName(), siguiente.getComponent().getClassName());
        FlujoInicialActivity medidor = abrir(siguiente);
        assertEquals(Constantes.getDescripcionPaso("VM"), ((TextView) medidor.findViewById(R.id.titulo_flujo_inicial)).getText().toString());
        assertEquals(View.VISIBLE, medidor.findViewById(R.id.linearPasoPruebas).getVisibility());
    }

    @Test
    public void aRequiredFieldLeftEmptyStopsTheSaveWithItsMessage() throws Exception {
        FlujoInicialActivity visita = abrir(ordenConActa());
        llenarVisita(visita);

        escribir(visita, R.id.edtPersonaVs, " ");
        visita.findViewById(R.id.btnGuardar).performClick();
        assertEquals(visita.getString(R.string.campo_obligatorio),
                ((EditText) visita.findViewById(R.id.edtPersonaVs)).getError().toString());

        escribir(visita, R.id.edtPersonaVs, "MARIA RODRIGUEZ");
        elegir(visita, R.id.spnEstadoPredioVs, 0);
        visita.findViewById(R.id.btnGuardar).performClick();
        assertEquals("Debe elegir un estado del predio", ShadowToast.getTextOfLatestToast());

        assertEquals("0", valor("SELECT IND_AV FROM openr_pasos WHERE NUM_OS = ? AND NO_PASO = 1", ORDEN));
        assertEquals(0, contar("SELECT COUNT(*) FROM openr_visita WHERE NUM_OS = ?", ORDEN));
        assertEquals(1, ManagerOrden.getNPaso(app));
        assertFalse(visita.isFinishing());
    }

    @Test
    public void afterTheMeterTestsTheLastStepSavesItsActionAndOpensTheNewFlow() throws Exception {
        Intent aFlujo = ordenConActa();
        ManagerOrden.setNPaso(app, 2);
        FlujoInicialActivity pruebas = abrir(aFlujo);

        pruebas.findViewById(R.id.btnContinuarFlujo).performClick();
        assertEquals("Debe seleccionar un tipo de revisión", ShadowToast.getTextOfLatestToast());
        elegir(pruebas, R.id.spn_tipos_revision, 4);
        pruebas.findViewById(R.id.btnContinuarFlujo).performClick();
        assertEquals(1, ManagerOrden.getFlujo(app));

        FlujoInicialActivity accion = abrir(shadowOf(pruebas).getNextStartedActivity());
        assertEquals(View.VISIBLE, accion.findViewById(R.id.linearAccion).getVisibility());
        assertEquals(View.GONE, accion.findViewById(R.id.linearPasoPruebas).getVisibility());
        accion.findViewById(R.id.btnGuardar).performClick();
        assertEquals("Debe elegir una acción", ShadowToast.getTextOfLatestToast());
        elegir(accion, R.id.spnAccionPaso, 1);
        CrearActaPaso1ActivityTest.elegirImagenDeGaleria(accion, R.id.btnTomarFoto);
        accion.findViewById(R.id.btnGuardar).performClick();

        assertEquals("VM01", valor("SELECT COD_AV FROM openr_pasos WHERE NUM_OS = ? AND NO_PASO = 2 AND IND_AV = '1'", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM dato_manoobra WHERE do_orden = ? AND do_codigo = 102", ORDEN));
        assertEquals(-1, ManagerOrden.getNPaso(app));
        assertEquals(-1, ManagerOrden.getFlujo(app));
        assertEquals(FlujoNuevoActivity.class.getName(), shadowOf(accion).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the seal's screen from its button, fills it in as "Bueno" with a photo and hands its result back. */
    private static Intent diligenciarSello(FlujoInicialActivity medidor, int boton) throws Exception {
        medidor.findViewById(boton).performClick();
        Intent aSello = shadowOf(medidor).getNextStartedActivityForResult().intent;
        DiligenciarSelloActivity diligencia = Robolectric.buildActivity(DiligenciarSelloActivity.class, aSello).setup().get();
        elegir(diligencia, R.id.spn_estados_sello, 2);
        elegir(diligencia, R.id.spn_posiciones_sello, 1);
        elegir(diligencia, R.id.spn_tipos_sello, 1);
        elegir(diligencia, R.id.spn_colores_sello, 1);
        CrearActaPaso1ActivityTest.elegirImagenDeGaleria(diligencia, R.id.btn_add_img_sello);
        diligencia.findViewById(R.id.btn_guardar_diligencia_sello).performClick();
        assertTrue(diligencia.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(diligencia).getResultCode());
        shadowOf(medidor).receiveResult(aSello, Activity.RESULT_OK, shadowOf(diligencia).getResultIntent());
        return aSello;
    }

    @Test
    public void aSealFilledInItsScreenComesBackToTheStepAndTheMeterIsSavedOnLeaving() throws Exception {
        Intent aFlujo = ordenConActa();
        ManagerOrden.setNPaso(app, 2);
        ActivityController<FlujoInicialActivity> pantalla = Robolectric.buildActivity(FlujoInicialActivity.class, aFlujo).setup();
        FlujoInicialActivity medidor = pantalla.get();
        String sello = ((TextView) medidor.findViewById(R.id.txtMedidorTapaVm)).getText().toString();

        Intent aSello = diligenciarSello(medidor, R.id.btn_diligenciar_sello1);

        assertEquals(DiligenciarSelloActivity.class.getName(), aSello.getComponent().getClassName());
        assertEquals(sello, aSello.getStringExtra(DiligenciarSelloActivity.ARG_SELLO));
        assertTrue(((TextView) medidor.findViewById(R.id.txt_diligencia_sello1)).getText().toString()
                .startsWith("Estado: Bueno, Posicion: Tapa"));

        medidor.findViewById(R.id.btnGuardarSellosEncontrados).performClick();
        assertEquals("Debe diligenciar el sello 2", ShadowToast.getTextOfLatestToast());
        diligenciarSello(medidor, R.id.btn_diligenciar_sello2);
        medidor.findViewById(R.id.btnGuardarSellosEncontrados).performClick();

        assertEquals(sello + "~1", valor("SELECT sello_tapa FROM principal_2 WHERE ca_orden = ?", ORDEN));
        assertEquals(2, contar("SELECT COUNT(*) FROM principal_sellos2 WHERE ca_orden = ?", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM imagenes WHERE num_orden = ? AND paso = 'VM_SE1'", ORDEN));

        elegir(medidor, R.id.spn_kd_kh, Arrays.asList(medidor.getResources().getStringArray(R.array.kd_kh)).indexOf("KH"));
        escribir(medidor, R.id.edt_valor_kd_kh, "1.8");
        pantalla.pause();
        assertEquals("1.8|", valor("SELECT med_kh || '|' || med_kd FROM principal_2 WHERE ca_orden = ?", ORDEN));
    }

    @Test
    public void aCensusQuantityTakesNoMoreDigitsThanItsCountHolds() throws Exception {
        Intent aFlujo = ordenConActa();
        ManagerOrden.setNPaso(app, 2);
        FlujoInicialActivity medidor = abrir(aFlujo);
        RecyclerView aparatos = medidor.findViewById(R.id.recycler_aparatos);
        aparatos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        aparatos.layout(0, 0, 480, aparatos.getMeasuredHeight());

        EditText cantidad = aparatos.getChildAt(0).findViewById(R.id.edt_cantidad_aparato);
        cantidad.setText("12345678901");

        assertEquals("123456789", cantidad.getText().toString());
    }

    @Test
    public void anIrregularityChosenInItsListIsSavedWithTheIrregularityStep() throws Exception {
        String orden = "310045873";
        sincronizarComoElLogin("1045678901", "Medidor55", BD_EMPRESA);
        Intent aFlujo = shadowOf(CrearActaPaso1ActivityTest.guardarActa(CrearActaPaso1ActivityTest.comprometer(orden))).getNextStartedActivity();
        ManagerOrden.setNPaso(app, 3);
        FlujoInicialActivity ri = abrir(aFlujo);

        assertEquals(View.GONE, ri.findViewById(R.id.linearRi).getVisibility());
        elegir(ri, R.id.spnAccionPaso, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IRREGULARIDAD NORMALIZADA", ((Spinner) ri.findViewById(R.id.spnAccionPaso)).getSelectedItem());
        assertEquals(View.VISIBLE, ri.findViewById(R.id.linearRi).getVisibility());

        // The list of irregularities: tapping a row opens the dialog of its types.
        ri.findViewById(R.id.btn_add_irregularidades).performClick();
        Intent aLista = shadowOf(ri).getNextStartedActivityForResult().intent;
        ListaIrregularidadesActivity lista = Robolectric.buildActivity(ListaIrregularidadesActivity.class, aLista).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView fila = ((RecyclerView) lista.findViewById(R.id.recycler_irregularidades))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_texto);
        assertEquals("MEDIDOR MANIPULADO", fila.getText().toString());
        fila.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog tipos = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) tipos.findViewById(R.id.dialog_spn_tipo_irregularidad)).setSelection(1);
        ((EditText) tipos.findViewById(R.id.dialog_edt_observacion_irregularidad)).setText("REGISTRADOR DETENIDO CON IMAN");
        tipos.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lista.isFinishing());
        shadowOf(ri).receiveResult(aLista, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());

        // A type whose irregularity asks for the form shows it: one phase, its voltage and current.
        assertEquals(View.VISIBLE, ri.findViewById(R.id.card_form_irregularidades).getVisibility());
        elegir(ri, R.id.spn_tipo_acometida, 1);
        shadowOf(Looper.getMainLooper()).idle();
        escribir(ri, R.id.edt_v1_irregularidad, "118");
        escribir(ri, R.id.edt_i1_irregularidad, "4");
        escribir(ri, R.id.edtObservacionPaso, "SE NORMALIZA LA MEDIDA");
        ri.findViewById(R.id.btnGuardar).performClick();
        assertEquals("Debe agregar al menos una imagen de soporte", ShadowToast.getTextOfLatestToast());
        CrearActaPaso1ActivityTest.elegirImagenDeGaleria(ri, R.id.btn_add_img_soporte);
        // replaced by a long press, the support photo keeps a file of its own apart from one added after it
        RecyclerView soportes = ri.findViewById(R.id.recycler_imgs_soporte);
        soportes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        soportes.layout(0, 0, 480, soportes.getMeasuredHeight());
        soportes.getChildAt(0).findViewById(R.id.card_item_imagen).performLongClick();
        CrearActaPaso1ActivityTest.contestarGaleria(ri);
        CrearActaPaso1ActivityTest.elegirImagenDeGaleria(ri, R.id.btn_add_img_soporte);
        ri.findViewById(R.id.btnGuardar).performClick();

        assertEquals("3|REGISTRADOR DETENIDO CON IMAN", valor("SELECT codigo_irreg || '|' || observacion FROM principal_irregularidades WHERE numorden = ?", orden));
        assertEquals("2", valor("SELECT ca_codirregularidad FROM principal WHERE ca_orden = ?", orden));
        assertEquals("SE NORMALIZA LA MEDIDA", valor("SELECT obser_irreg FROM principal_2 WHERE ca_orden = ?", orden));
        assertEquals("1|118|4", valor("SELECT med_anomalia || '|' || v1 || '|' || i1 FROM principal_medanomalia WHERE numorden = ?", orden));
        assertEquals(2, contar("SELECT COUNT(DISTINCT ruta) FROM imagenes WHERE num_orden = ? AND paso = 'RI_S'", orden));
        assertEquals("RI01", valor("SELECT COD_AV FROM openr_pasos WHERE NUM_OS = ? AND NO_PASO = 3 AND IND_AV = '1'", orden));
        assertEquals(FlujoNuevoActivity.class.getName(), shadowOf(ri).getNextStartedActivity().getComponent().getClassName());
    }
}
