package sas.sipremcol.co.conpesm.activities.conpes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;

public class ViewWorkOrderActivityTest extends PruebaConServidor {

    private static final String ORDEN = "900001";

    private ViewWorkOrderActivity abrir() {
        Intent intent = new Intent(app, ViewWorkOrderActivity.class);
        intent.putExtra("order", ORDEN);
        return Robolectric.buildActivity(ViewWorkOrderActivity.class, intent).setup().get();
    }

    private static String texto(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndModifyResumesItsFillInAtTheStoredStep() {
        sincronizarComoElLogin();
        ViewWorkOrderActivity activity = abrir();

        assertEquals(ORDEN, texto(activity, R.id.textview_order));
        assertEquals("ATLANTICO", texto(activity, R.id.textview_department));
        assertEquals("BARRANQUILLA", texto(activity, R.id.textview_city));
        assertEquals("CL 17 # 9-45 BARRIO LA CHINITA", texto(activity, R.id.textview_address));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_modify).getVisibility());

        activity.findViewById(R.id.button_modify).performClick();

        Intent siguiente = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddWorkOrderActivity.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(ORDEN, siguiente.getStringExtra("order"));
        assertEquals(1, siguiente.getIntExtra("step", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyAnOrderInState2IsDeletedAndItsMaterialsGoBackToStock() {
        sincronizarComoElLogin();
        ContentValues estado = new ContentValues();
        estado.put("estado", 3);
        db.realizarUpdate("conpes_prinest", estado, "num_orden = ?", new String[]{ORDEN});
        ViewWorkOrderActivity cerrada = abrir();
        assertEquals(View.GONE, cerrada.findViewById(R.id.button_modify).getVisibility());
        assertEquals(View.GONE, cerrada.findViewById(R.id.button_delete).getVisibility());
        estado.put("estado", 2);
        db.realizarUpdate("conpes_prinest", estado, "num_orden = ?", new String[]{ORDEN});

        // 5 m of cable (UC2001, codarticulo 102: 50 in stock) were installed, so 45 are left
        ContentValues material = new ContentValues();
        material.put("material_coducc", "UC2001");
        material.put("material_cant", 5);
        material.put("mano_obra_id", 1);
        material.put("num_orden", ORDEN);
        db.realizarInsert("conpes_dato_material", material);
        ContentValues stock = new ContentValues();
        stock.put("cantidad_material", 45);
        db.realizarUpdate("articuloscliente", stock, "codigo_material = ?", new String[]{"102"});

        ViewWorkOrderActivity activity = abrir();
        activity.findViewById(R.id.button_delete).performClick();
        AlertDialog confirmar = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("50", valor("SELECT cantidad_material FROM articuloscliente WHERE codigo_material = 102"));
        assertEquals(0, contar("SELECT COUNT(*) FROM conpes_dato_material WHERE num_orden = ?", ORDEN));
        assertEquals(0, contar("SELECT COUNT(*) FROM conpes_principal WHERE num_orden = ?", ORDEN));
        assertEquals(0, contar("SELECT COUNT(*) FROM conpes_prinest WHERE num_orden = ?", ORDEN));
        assertTrue(activity.isFinishing());
    }
}
