package sas.sipremcol.co.conpesm.activities.conpes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.Paso7Activity;
import sas.sipremcol.co.conpesm.activities.PruebaDeOrdenEnCurso;
import sas.sipremcol.co.conpesm.dialogs.FindWorkforceDialog;

/** BeforeStep7 on an order after part 1, opened as Paso6 opens it. */
public class BeforeStep7ActivityTest extends PruebaDeOrdenEnCurso {

    @Test
    public void registraLaManoDeObraDeLaOrdenUnaSolaVezYSigueAPaso7() throws Exception {
        ordenTrasParte1();
        BeforeStep7Activity antesDel7 = abrir(new Intent(app, BeforeStep7Activity.class));

        elegirManoDeObra(antesDel7, "NORMALIZACION DE ACOMETIDA");
        assertEquals(View.VISIBLE, antesDel7.findViewById(R.id.recyclerview_workforces).getVisibility());
        elegirManoDeObra(antesDel7, "NORMALIZACION DE ACOMETIDA");
        assertEquals("No se puede agregar dos veces la misma mano de obra", ShadowToast.getTextOfLatestToast());
        assertEquals(1, contar("SELECT COUNT(*) FROM conpes_principal_mano_obra WHERE num_orden = ? AND mano_obra_id = 2", ORDEN));

        antesDel7.findViewById(R.id.button_continue).performClick();
        Intent paso7 = siguiente(antesDel7);
        assertEquals(Paso7Activity.class.getName(), paso7.getComponent().getClassName());
        assertEquals("", paso7.getStringExtra("anomalia"));
    }

    /** Opens FindWorkforceDialog from the add button and taps the workforce with that description. */
    private void elegirManoDeObra(BeforeStep7Activity activity, String descripcion) {
        activity.findViewById(R.id.button_add_workforces).performClick();
        RecyclerView lista = vistaDelDialogo(activity, FindWorkforceDialog.class).findViewById(R.id.recyclerview);
        for (int i = 0; i < filas(lista); i++) {
            View fila = lista.getChildAt(i);
            if (descripcion.equals(((TextView) fila.findViewById(R.id.text_view_title)).getText().toString())) {
                fila.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
