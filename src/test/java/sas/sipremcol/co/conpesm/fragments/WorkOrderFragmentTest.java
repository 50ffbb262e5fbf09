package sas.sipremcol.co.conpesm.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.MainActivity;
import sas.sipremcol.co.conpesm.activities.conpes.ViewWorkOrderActivity;

public class WorkOrderFragmentTest extends PruebaConServidor {

    @Test
    public void theConpesTabListsTheSyncedOrderAndOpensIt() {
        sincronizarComoElLogin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs_main);

        tabs.getTabAt(6).select();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("CONPES (1)", tabs.getTabAt(6).getText().toString());
        RecyclerView lista = main.findViewById(R.id.recyclerview);
        lista.measure(0, 0);
        lista.layout(0, 0, 480, 800);
        assertEquals(1, lista.getAdapter().getItemCount());
        RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(0);
        assertEquals("900001", ((TextView) fila.itemView.findViewById(R.id.txt_item_orden)).getText().toString());

        fila.itemView.performClick();

        Intent siguiente = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewWorkOrderActivity.class.getName(), siguiente.getComponent().getClassName());
        assertEquals("900001", siguiente.getStringExtra("order"));
    }
}
