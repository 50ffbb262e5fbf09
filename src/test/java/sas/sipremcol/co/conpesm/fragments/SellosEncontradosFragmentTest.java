package sas.sipremcol.co.conpesm.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.fragments.pruebas.SellosEncontradosFragment;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;

/** The found-seals part of the meter tests: the seals saved for an order come back in their slots. */
public class SellosEncontradosFragmentTest extends PruebaConServidor {

    private static final String ORDEN = "5001";

    @Test
    public void aSealSavedInTheSecondSlotAloneComesBackThereAndKeepsItsPhoto() throws Exception {
        // saved earlier with slot 1 empty and slot 2 filled in, with its photo
        db.ejecutarSQL("INSERT INTO principal_2 (ca_orden, sello_tapa, sello_bornera, sello_caja, sello_4, sello_5)"
                + " VALUES (?, '~0', 'S-202~0', '~0', '~0', '~0')", new String[]{ORDEN});
        Sello sello = new Sello();
        sello.setNumOrden(ORDEN);
        sello.setSello("S-202");
        sello.setEstado(2);
        db.insertarSelloDiligenciado(sello, 0);
        File foto = new File(app.getFilesDir(), "se2.jpg");
        foto.createNewFile();
        new Imagen(db, ORDEN + " SE2", "VM_SE2", foto.getAbsolutePath(), "", "temporal", "", "", ORDEN).insertarImagen();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SellosEncontradosFragment fragment = SellosEncontradosFragment.getInstance(ORDEN);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View vista = fragment.getView();

        assertEquals("", ((EditText) vista.findViewById(R.id.edt_sello_1)).getText().toString());
        assertEquals("S-202", ((EditText) vista.findViewById(R.id.edt_sello_2)).getText().toString());
        vista.findViewById(R.id.btn_guardar_sellos_encontrados).performClick();
        assertEquals("~0|S-202~0", valor("SELECT sello_tapa || '|' || sello_bornera FROM principal_2 WHERE ca_orden = ?", ORDEN));
        assertEquals(foto.getAbsolutePath(), valor("SELECT ruta FROM imagenes WHERE num_orden = ? AND paso = 'VM_SE2'", ORDEN));
    }
}
