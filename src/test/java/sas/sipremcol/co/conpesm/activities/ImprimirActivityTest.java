package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

/** Printing the act of an executed order on a paired Bluetooth printer. */
public class ImprimirActivityTest extends PruebaConServidor {

    private static final String ORDEN = "310045871";

    private BluetoothAdapter bluetooth;

    @Before
    public void impresoraVinculada() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice impresora = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
        shadowOf(impresora).setName("PT-210");
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(impresora));
    }

    /** The order executed (Paso7 leaves it in ESTADO2 3 with its act, principal, and its key). */
    private void ordenEjecutada() {
        sincronizarComoElLogin();
        db.ejecutarSQL("UPDATE open_ordenes SET ESTADO2 = '3' WHERE NUM_OS = ?", new String[]{ORDEN});
        db.ejecutarSQL("INSERT INTO principal (ca_orden, ca_acta, ca_lineaac, med_num, lectura, ca_observacion) VALUES (?, ?, ?, ?, ?, ?)",
                new String[]{ORDEN, "88120", db.verLineaAcc("TO801"), "M4578123", "4530", "Medidor revisado sin novedad"});
        db.ejecutarSQL("INSERT INTO clave_orden (num_orden, clave) VALUES (?, ?)", new String[]{ORDEN, "K7Q2"});
    }

    /** A seal photo and the technician's signature, named and stored as DiligenciarSello, Firma and Paso7 do. */
    private void fotosYFirma() {
        Bitmap firma = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        firma.eraseColor(Color.BLACK);
        String rutaFirma = ManipuladorImagen.guardarBitmapEnDispositivo(firma, "f-" + ORDEN + "2", "/.SipremImagenes/",
                Bitmap.CompressFormat.PNG, false, app);
        new Imagen(db, ORDEN + " P-778801", "4", Constantes.getRutaDestinoImg("o-" + ORDEN + "_P-778801").getAbsolutePath(),
                "", "no_enviada", "", "", ORDEN).insertarImagen();
        new Imagen(db, "Tecnico", "7", rutaFirma, "", "no_enviada", "", "", ORDEN).insertarImagen();
    }

    /** The order's screen, as the orders list opens it; its button opens printing for an executed order. */
    private ImprimirActivity abrirDesdeLaOrden() throws Exception {
        ManagerOrden.setOrden(app, ORDEN);
        VerOrdenMovilActivity verOrden = Robolectric.buildActivity(VerOrdenMovilActivity.class).setup().get();
        verOrden.findViewById(R.id.btn_modificar).performClick();
        Intent intent = shadowOf(verOrden).getNextStartedActivity();
        assertEquals(ImprimirActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImprimirActivity.class, intent).setup().get();
    }

    private static View fila(ImprimirActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_dispositivos_imprimir)).getChildAt(0);
    }

    /** What reached the printer: the bytes the activity wrote to its connected socket. */
    private static InputStream impresora(ImprimirActivity activity) throws Exception {
        Field socket = ImprimirActivity.class.getDeclaredField("socket");
        socket.setAccessible(true);
        return shadowOf((BluetoothSocket) socket.get(activity)).getOutputStreamSink();
    }

    private static void leerDisponible(InputStream entrada, ByteArrayOutputStream leido) {
        try {
            int n;
            while ((n = entrada.available()) > 0) {
                byte[] bytes = new byte[n];
                leido.write(bytes, 0, entrada.read(bytes));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void printingAnExecutedOrderWritesItsActToThePrintersSocket() throws Exception {
        shadowOf(bluetooth).setEnabled(true);
        ordenEjecutada();
        fotosYFirma();
        ImprimirActivity activity = abrirDesdeLaOrden();

        fila(activity).findViewById(R.id.item_btn_conectar).performClick();
        esperarHasta("la conexión con la impresora",
                () -> fila(activity).findViewById(R.id.item_btn_desconectar).getVisibility() == View.VISIBLE);
        InputStream impresora = impresora(activity);
        activity.findViewById(R.id.btn_imprimir_acta).performClick();

        ByteArrayOutputStream impreso = new ByteArrayOutputStream();
        esperarHasta("el acta en la impresora", () -> {
            boolean enviada = "Acta enviada a la impresora".equals(ShadowToast.getTextOfLatestToast());
            leerDisponible(impresora, impreso);
            return enviada;
        });
        byte[] bytes = impreso.toByteArray();
        assertTrue(bytes.length > 2 && bytes[0] == 27 && bytes[1] == 64);
        String acta = new String(bytes, StandardCharsets.ISO_8859_1);
        assertTrue(acta, acta.contains("ACTA DE REVISIÓN E") && acta.contains("ORDEN: " + ORDEN)
                && acta.contains("Acta: 88120") && acta.contains("Medidor revisado sin novedad") && acta.contains("Clave: K7Q2")
                && acta.contains("Firma del tecnico"));
        assertTrue("la firma como raster GS v 0", acta.contains("\u001dv0"));
    }

    @Test
    public void withBluetoothOffItAsksToTurnItOnAndPrintsNothingUntilAPrinterIsConnected() throws Exception {
        shadowOf(bluetooth).setEnabled(false);
        ordenEjecutada();
        ImprimirActivity activity = abrirDesdeLaOrden();

        ShadowActivity.IntentForResult activar = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, activar.intent.getAction());
        activity.findViewById(R.id.btn_imprimir_acta).performClick();
        assertEquals("Conecte una impresora", ShadowToast.getTextOfLatestToast());

        shadowOf(bluetooth).setEnabled(true);
        shadowOf(activity).receiveResult(activar.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lista = activity.findViewById(R.id.recycler_dispositivos_imprimir);
        assertEquals(1, lista.getAdapter().getItemCount());
    }
}
