package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.conpes.BeforeStep7Activity;
import sas.sipremcol.co.conpesm.services.intentservices.EnviarOrdenesEjecutadasIntentServices;
import sas.sipremcol.co.conpesm.services.intentservices.EnvioImagenesIntentService;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

/** An order after part 1 through FlujoNuevo, Paso4 to Paso7, with their rules. */
public class EjecucionDeOrdenTest extends PruebaDeOrdenEnCurso {

    @Test
    public void flujoNuevoGuardaCadaPasoYAbrePaso4() throws Exception {
        ordenTrasParte1();
        FlujoNuevoActivity lm = Robolectric.buildActivity(FlujoNuevoActivity.class).setup().get();
        assertEquals("Paso LM", ((TextView) lm.findViewById(R.id.txt_accion_paso_flujonuevo)).getText().toString());
        lm.findViewById(R.id.btnGuardarFlujoNuevo).performClick();
        assertEquals("Debe especificar si retiró o no medidor", ShadowToast.getTextOfLatestToast());
        ((Spinner) lm.findViewById(R.id.spn_retira_medidor)).setSelection(2);
        lm.findViewById(R.id.btnGuardarFlujoNuevo).performClick();

        FlujoNuevoActivity cm = abrir(siguiente(lm));
        assertEquals("Paso CM", ((TextView) cm.findViewById(R.id.txt_accion_paso_flujonuevo)).getText().toString());
        cm.findViewById(R.id.btnGuardarFlujoNuevo).performClick();
        assertEquals("Debe tomar una imagen", ShadowToast.getTextOfLatestToast());
        elegirFotoDeGaleria(cm, R.id.btnTomarFotoFlujoNuevo);
        cm.findViewById(R.id.btnGuardarFlujoNuevo).performClick();

        assertEquals(Paso4Activity.class.getName(), siguiente(cm).getComponent().getClassName());
        assertEquals("LM01,CM01", valor("SELECT group_concat(COD_AV) FROM (SELECT COD_AV FROM openr_nuevoflujopasos WHERE NUM_OS = ? ORDER BY NO_PASO)", ORDEN));
        assertEquals(2, contar("SELECT COUNT(*) FROM openr_visita WHERE NUM_OS = ? AND PASO IN ('LM', 'CM')", ORDEN));
        assertEquals(2, contar("SELECT COUNT(*) FROM openr_observa WHERE NUM_OS = ? AND PASO IN ('LM', 'CM')", ORDEN));
        assertEquals(2, contar("SELECT COUNT(*) FROM dato_manoobra WHERE do_orden = ? AND do_codigo IN (107, 108)", ORDEN));
        assertEquals("2", valor("SELECT retiro_medidor FROM principal_3 WHERE ca_orden = ?", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM imagenes WHERE num_orden = ? AND paso = 'CM' AND estado = 'no_enviada'", ORDEN));
        assertTrue(valor("SELECT ca_observacion FROM principal WHERE ca_orden = ?", ORDEN).endsWith("LM: ; CM: ; "));
        assertEquals(-1, ManagerOrden.getNPason(app));
    }

    @Test
    public void paso4InstalaDelStockDelTecnicoYNoMasDeUnMedidorOUnaCaja() throws Exception {
        ordenTrasParte1();
        Paso4Activity paso4 = abrir(pasarFlujoNuevo());

        instalarMaterial(paso4, "CABLES Y CONECTORES", UCC_CAJA, 3);
        assertTrue(muestra(paso4, "Solo se puede instalar un medidor y una caja."));
        assertEquals(0, contar("SELECT COUNT(*) FROM dato_material WHERE dm_orden = ?", ORDEN));
        instalarMaterial(paso4, "CABLES Y CONECTORES", UCC_CAJA, 1);
        assertEquals(9, stock(UCC_CAJA));
        assertEquals("1", valor("SELECT dm_cantmat FROM dato_material WHERE dm_orden = ? AND dm_codigo = 109", ORDEN));
        assertEquals("CM01", valor("SELECT CO_ACCEJE FROM openr_sconstr WHERE NUM_OS = ? AND CO_ELEMENTO = ?", ORDEN, UCC_CAJA));

        instalarMaterial(paso4, "MEDIDORES", UCC_MEDIDOR, 2);
        assertEquals("La cantidad ingresada es mayor a la asignada o la permitida", ShadowToast.getTextOfLatestToast());
        instalarMedidor(paso4);

        assertEquals(1, stock(UCC_MEDIDOR));
        assertEquals(ORDEN, valor("SELECT orden FROM series WHERE serie = ?", SERIE_MEDIDOR));
        assertEquals(1, contar("SELECT COUNT(*) FROM dato_material WHERE dm_orden = ? AND dm_codigo = 108", ORDEN));
        assertEquals(SERIE_MEDIDOR, valor("SELECT numero FROM principal_nuevo_medidor WHERE ca_orden = ?", ORDEN));
        assertEquals(SERIE_MEDIDOR, valor("SELECT NUM_APA FROM openr_nuevoapa WHERE NUM_OS = ?", ORDEN));
    }

    @Test
    public void unArticuloSeriadoQueRecibePaso4PasaAAgregarSerieComoInstalacionNormal() throws Exception {
        ordenTrasParte1();
        Paso4Activity paso4 = abrir(pasarFlujoNuevo());
        paso4.onAdd("MEDIDOR", UCC_MEDIDOR, 1);
        AgregarSerieMovilActivity series = abrir(siguiente(paso4));
        ((EditText) series.findViewById(R.id.edtSerie)).setText(SERIE_MEDIDOR);
        series.findViewById(R.id.btnGuardarSerie).performClick();

        assertEquals("5021", valor("SELECT NUM_LOTE FROM openr_sconstr WHERE NUM_OS = ? AND CO_ACCEJE = 'CM01' AND CO_ELEMENTO = ?", ORDEN, UCC_MEDIDOR));
        assertEquals("1700345", valor("SELECT NIC FROM openr_nuevoapa WHERE NUM_OS = ? AND NUM_APA = ?", ORDEN, SERIE_MEDIDOR));
        assertEquals(1, stock(UCC_MEDIDOR));
    }

    @Test
    public void paso5RegistraElMedidorNuevoYSusSellos() throws Exception {
        ordenTrasParte1();
        Paso5Activity paso5 = abrir(hastaPaso5());
        assertEquals(SERIE_MEDIDOR, ((EditText) paso5.findViewById(R.id.edtNumMedidor5)).getText().toString());
        ((EditText) paso5.findViewById(R.id.edt_Lectura5)).setText("12");
        ((EditText) paso5.findViewById(R.id.edtSello15)).setText("S-100201");
        paso5.findViewById(R.id.btnGuardar5).performClick();
        assertEquals("Debe diligenciar el sello 1", ShadowToast.getTextOfLatestToast());

        paso5.findViewById(R.id.btn_diligenciar_sello1).performClick();
        Intent pedido = siguiente(paso5);
        DiligenciarSelloActivity sello = abrir(pedido);
        for (int spinner : new int[]{R.id.spn_posiciones_sello, R.id.spn_tipos_sello, R.id.spn_colores_sello}) {
            ((Spinner) sello.findViewById(spinner)).setSelection(1);
        }
        sello.findViewById(R.id.btn_guardar_diligencia_sello).performClick();
        shadowOf(paso5).receiveResult(pedido, shadowOf(sello).getResultCode(), shadowOf(sello).getResultIntent());
        paso5.findViewById(R.id.btnGuardar5).performClick();

        assertEquals(Paso6Activity.class.getName(), siguiente(paso5).getComponent().getClassName());
        assertEquals("12", valor("SELECT LECTURA FROM openr_conapanu WHERE NUM_OS = ? AND NUM_APA = ?", ORDEN, SERIE_MEDIDOR));
        assertEquals("12", valor("SELECT lectura FROM principal_nuevo_medidor WHERE ca_orden = ? AND numero = ?", ORDEN, SERIE_MEDIDOR));
        assertEquals("S-100201", valor("SELECT SELLO FROM openr_precirel WHERE NUM_OS = ? AND NUMAPA = ?", ORDEN, SERIE_MEDIDOR));
        assertEquals("En Nuevo Medidor", valor("SELECT observacion FROM principal_sellos WHERE ca_orden = ? AND sello = 'S-100201'", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM principal_sellos2 WHERE ca_orden = ? AND serial = 'S-100201' AND aparato = 1", ORDEN));
    }

    @Test
    public void paso6RegistraUnaBolsaDeCustodiaLibreDelTecnico() throws Exception {
        ordenTrasParte1();
        Paso6Activity paso6 = abrir(hastaPaso6());
        EditText serie = paso6.findViewById(R.id.edtSerie);
        serie.setText("B-999999");
        paso6.findViewById(R.id.btnAgregarSerie).performClick();
        assertEquals("La serie no se encuentra disponible para el tecnico", ShadowToast.getTextOfLatestToast());
        serie.setText("B-900101");
        paso6.findViewById(R.id.btnAgregarSerie).performClick();
        serie.setText("B-900102");
        paso6.findViewById(R.id.btnAgregarSerie).performClick();
        assertTrue(muestra(paso6, "Ya se ingreso una bolsa para medidores."));

        assertEquals("B-900101", valor("SELECT sello_custodia FROM principal_2 WHERE ca_orden = ?", ORDEN));
        assertEquals(ORDEN, valor("SELECT orden FROM series WHERE serie = 'B-900101'"));
        assertEquals("", valor("SELECT orden FROM series WHERE serie = 'B-900102'"));
        assertEquals(1, stock("UC3002"));
        paso6.findViewById(R.id.btn_guardar_6).performClick();
        assertEquals(BeforeStep7Activity.class.getName(), siguiente(paso6).getComponent().getClassName());
    }

    @Test
    public void paso7GuardaLasFirmasEnPngYCierraLaOrdenParaEnviarla() throws Exception {
        ordenTrasParte1();
        Paso6Activity paso6 = abrir(hastaPaso6());
        paso6.findViewById(R.id.btn_guardar_6).performClick();
        BeforeStep7Activity antesDel7 = abrir(siguiente(paso6));
        antesDel7.findViewById(R.id.button_continue).performClick();
        Paso7Activity paso7 = abrir(siguiente(antesDel7));

        paso7.findViewById(R.id.btn_guardar7).performClick();
        assertEquals("Debe agregar minimo una imagen de acta de resguardo", ShadowToast.getTextOfLatestToast());
        elegirFotoDeGaleria(paso7, R.id.btn_add_img_acta_resguardo);
        paso7.findViewById(R.id.btn_guardar7).performClick();
        assertEquals("El tecnico debe firmar.", ShadowToast.getTextOfLatestToast());
        String firmaTecnico = firmar(paso7, R.id.btnFirmarTecnico);
        String firmaUsuario = firmar(paso7, R.id.btnFirmarUsuario);
        paso7.findViewById(R.id.btn_guardar7).performClick();

        assertTrue(paso7.isFinishing());
        assertEquals(firmaTecnico, valor("SELECT ruta FROM imagenes WHERE num_orden = ? AND paso = '7' AND nombre = 'Tecnico'", ORDEN));
        assertEquals(firmaUsuario, valor("SELECT ruta FROM imagenes WHERE num_orden = ? AND paso = '7' AND nombre = 'Usuario'", ORDEN));
        for (String firma : new String[]{firmaTecnico, firmaUsuario}) {
            byte[] cabecera = new byte[4];
            try (FileInputStream entrada = new FileInputStream(firma)) {
                assertEquals(4, entrada.read(cabecera));
            }
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, cabecera);
        }
        assertTrue(firmaTecnico.endsWith("/.SipremImagenes/f-" + ORDEN + "2.png"));
        assertEquals("no_enviada", valor("SELECT estado FROM imagenes WHERE num_orden = ? AND paso = '7_R'", ORDEN));
        assertTrue(valor("SELECT clave FROM clave_orden WHERE num_orden = ?", ORDEN).matches("[A-J0-9]+"));
        assertEquals("3", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS = ?", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM principal_2 WHERE ca_orden = ? AND hora_final IS NOT NULL", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM principal_control WHERE ca_orden = ?", ORDEN));
        assertEquals(-1, ManagerOrden.getPagina(app));
        Intent envioOrdenes = shadowOf(app).getNextStartedService();
        assertEquals(EnviarOrdenesEjecutadasIntentServices.class.getName(), envioOrdenes.getComponent().getClassName());
        assertEquals("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES", envioOrdenes.getAction());
        Intent envioImagenes = shadowOf(app).getNextStartedService();
        assertEquals(EnvioImagenesIntentService.class.getName(), envioImagenes.getComponent().getClassName());
        assertEquals("com.example.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES", envioImagenes.getAction());
    }

    @Test
    public void unaOrdenMandadaAAnomalaDesdeFlujoNuevoSeCierraConSuAnomalia() throws Exception {
        ordenTrasParte1();
        FlujoNuevoActivity flujoNuevo = Robolectric.buildActivity(FlujoNuevoActivity.class).setup().get();
        flujoNuevo.findViewById(R.id.btnOrdenAnomalaNuevo).performClick();
        clickDialogo(DialogInterface.BUTTON_POSITIVE);
        BeforeStep7Activity antesDel7 = abrir(siguiente(flujoNuevo));
        antesDel7.findViewById(R.id.button_continue).performClick();
        Paso7Activity paso7 = abrir(siguiente(antesDel7));
        assertFalse(paso7.findViewById(R.id.switch_anomalia).isEnabled());
        paso7.findViewById(R.id.btn_guardar7).performClick();
        assertEquals("Seleccione una anomalia", ShadowToast.getTextOfLatestToast());

        Spinner anomalias = paso7.findViewById(R.id.spn_anomalia);
        for (int i = 0; i < anomalias.getCount(); i++) {
            if ("PREDIO CERRADO".equals(anomalias.getItemAtPosition(i))) {
                anomalias.setSelection(i);
            }
        }
        ((EditText) paso7.findViewById(R.id.edt_observacion)).setText("SIN MORADORES");
        elegirFotoDeGaleria(paso7, R.id.btn_add_img_acta_resguardo);
        firmar(paso7, R.id.btnFirmarTecnico);
        paso7.findViewById(R.id.btn_guardar7).performClick();

        assertEquals("AN01", valor("SELECT COD FROM openr_anomalia WHERE NUM_OS = ? AND OBSERVACION = 'SIN MORADORES'", ORDEN));
        assertEquals(1, contar("SELECT COUNT(*) FROM dato_manoobra WHERE do_orden = ? AND do_codigo = 109", ORDEN));
        assertEquals("3", valor("SELECT ESTADO2 FROM open_ordenes WHERE NUM_OS = ?", ORDEN));
    }

    /** Opens FirmaActivity from Paso7's button, draws a stroke and saves; returns the path it hands back. */
    private String firmar(Paso7Activity paso7, int boton) throws Exception {
        paso7.findViewById(boton).performClick();
        return shadowOf(firmar(siguiente(paso7))).getResultIntent().getStringExtra("rutaFirma");
    }

    private int stock(String ucc) {
        return contar("SELECT cantidad_material FROM articuloscliente WHERE codigo_tecnico = 501 AND codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?)", ucc);
    }
}
