package sas.sipremcol.co.conpesm.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.open.OpenOrdenes;
import sas.sipremcol.co.conpesm.modelos.open.OpenRecibos;
import sas.sipremcol.co.conpesm.modelos.principales.Principal2;

/**
 * AppDbManager as the screens and services call it, on AppDbOpenHelper's schema.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDbManagerTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private AppDbManager db;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        db = new AppDbManager(context);
    }

    @Test
    public void ordersLoadedAsTheSyncDoesAreReadBackByUserAndState() {
        String cadena = "INSERT INTO open_ordenes (NUM_OS, TIP_OS, NIC, NUM_LOTE, USUARIO, ESTADO2, F_GEN, ID_CONPES) VALUES"
                + " ('5001', 'SCR', '700', 'L1', '1001', '1', '2026-12-01', 0);"
                + "INSERT INTO open_ordenes (NUM_OS, TIP_OS, NIC, NUM_LOTE, USUARIO, ESTADO2, F_GEN, ID_CONPES) VALUES"
                + " ('5002', 'PQR', '701', 'L1', '1001', '7', '2026-12-01', 0);"
                + "INSERT INTO open_ordenes (NUM_OS, TIP_OS, NIC, NUM_LOTE, USUARIO, ESTADO2, F_GEN, ID_CONPES) VALUES"
                + " ('5003', 'SCR', '702', 'L1', '2002', '1', '2026-12-01', 0);"
                + "INSERT INTO open_datosum (NUM_LOTE, NIC, DEPARTAMENTO, MUNICIPIO, LOCALIDAD, TIP_VIA, CALLE, DUPLICADOR, NUM_PUERTA)"
                + " VALUES ('L1', '700', 'ATLANTICO', 'SOLEDAD', 'CENTRO', 'CL', '10', '2', '15');"
                + "INSERT INTO open_datosum (NUM_LOTE, NIC, DEPARTAMENTO, MUNICIPIO, LOCALIDAD, TIP_VIA, CALLE, DUPLICADOR, NUM_PUERTA)"
                + " VALUES ('L1', '701', 'ATLANTICO', 'SOLEDAD', 'CENTRO', 'CL', '11', '3', '16');"
                + "INSERT INTO open_datosum (NUM_LOTE, NIC, DEPARTAMENTO, MUNICIPIO, LOCALIDAD, TIP_VIA, CALLE, DUPLICADOR, NUM_PUERTA)"
                + " VALUES ('L1', '702', 'ATLANTICO', 'SOLEDAD', 'CENTRO', 'CL', '12', '4', '17')";
        for (String sentencia : cadena.split(";")) {
            db.ejecutarSQL(sentencia, null);
        }

        ArrayList<OpenOrdenes> ordenes = db.getOrdenesMovil("1001");

        // 5002 is in state 7 and 5003 belongs to another technician
        assertEquals(1, ordenes.size());
        assertEquals("5001", ordenes.get(0).getNUM_OS());
        assertEquals("700", ordenes.get(0).getNIC());
        assertEquals("1", ordenes.get(0).getESTADO2());
    }

    @Test
    public void aReceiptModelIsInsertedWithAllItsColumns() {
        db.insertarModelo(new OpenRecibos("L1", "5001", "700", "3", "1", "2026-11-01", "$", "2026-11-20", "125000", "40000"));

        Cursor c = db.realizarQuery("SELECT NUM_LOTE, NIS_RAD, F_VCTO_FACT, IMP_TOT_REC FROM open_recibos WHERE NUM_OS = ?", new String[]{"5001"});
        assertTrue(c.moveToFirst());
        assertEquals("L1|700|2026-11-20|125000", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getInt(3));
        c.close();
    }

    @Test
    public void imagesToSendAreTheUnsentOnesWithTheirFileStateRecomputed() throws Exception {
        File existente = carpeta.newFile("a.jpg");
        insertarImagen("a", existente.getAbsolutePath(), "no_enviada");
        insertarImagen("b", new File(carpeta.getRoot(), "borrada.jpg").getAbsolutePath(), "no_enviada");
        insertarImagen("c", carpeta.newFile("c.jpg").getAbsolutePath(), "enviada");

        ArrayList<Imagen> imagenes = db.getImagenesParaEnviar();

        assertEquals(2, imagenes.size());
        assertEquals("a", imagenes.get(0).getNombre());
        assertEquals("no_enviada", imagenes.get(0).getEstado());
        assertEquals("b", imagenes.get(1).getNombre());
        assertEquals("ruta_nula", imagenes.get(1).getEstado());
    }

    @Test
    public void foundSealsAreWrittenAndReadBackForTheirOrder() {
        Sello sello = new Sello();
        sello.setNumOrden("5001");
        sello.setSello("AB123");
        sello.setEstado(2);
        sello.setPosicion(1);
        sello.setTipo(3);
        sello.setColor(4);
        db.insertarSelloDiligenciado(sello, 0);
        Sello deAparato = new Sello();
        deAparato.setNumOrden("5001");
        deAparato.setSello("ZZ9");
        db.insertarSelloDiligenciado(deAparato, 1);

        ArrayList<Sello> encontrados = db.consultarSellosEncontrados("5001");

        assertEquals(1, encontrados.size());
        Sello leido = encontrados.get(0);
        assertEquals("AB123", leido.getSello());
        assertEquals(2, leido.getEstado());
        assertEquals(1, leido.getPosicion());
        assertEquals(3, leido.getTipo());
        assertEquals(4, leido.getColor());
    }

    @Test
    public void principal2GivesTheSealColumnsByName() {
        db.ejecutarSQL("INSERT INTO principal_2 (ca_orden, sello_tapa, sello_bornera, sello_caja, sello_4, sello_5)"
                + " VALUES (?, ?, ?, ?, ?, ?)", new String[]{"5001", "T1~2", "B1~1", "C1~2", "S4~1", "S5~2"});

        Principal2 principal2 = db.verPrincipal2("5001");

        assertEquals("T1~2", principal2.get("sello_tapa"));
        assertEquals("B1~1", principal2.get("sello_bornera"));
        assertEquals("C1~2", principal2.get("sello_caja"));
        assertEquals("S4~1", principal2.get("sello_4"));
        assertEquals("S5~2", principal2.get("sello_5"));
        assertNull(principal2.get("ct"));
    }

    private void insertarImagen(String nombre, String ruta, String estado) {
        db.ejecutarSQL("INSERT INTO imagenes (nombre, paso, ruta, estado, num_orden) VALUES (?, ?, ?, ?, ?)",
                new String[]{nombre, "1", ruta, estado, "5001"});
    }
}
