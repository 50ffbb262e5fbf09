/*
 * Shows a three-tab screen on a TabHost, with tabs for meter data, tests and census whose contents
 * are the layout views tab1, tab2 and tab3, and opens on the first tab.
 */
package sas.sipremcol.co.conpesm.activities;

import android.os.Bundle;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;

import sas.sipremcol.co.conpesm.R;

public class PasoPruebasActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paso_pruebas);

        TabHost th = findViewById(R.id.tab_pruebas);
        // A TabHost found by id must have setup() called before tabs are added, or addTab fails.
        th.setup();

        TabHost.TabSpec tab1 = th.newTabSpec("TAB1");
        tab1.setContent(R.id.tab1);
        tab1.setIndicator("Datos Medidor", null);
        th.addTab(tab1);

        TabHost.TabSpec tab2 = th.newTabSpec("TAB2");
        tab2.setContent(R.id.tab2);
        tab2.setIndicator("Pruebas", null);
        th.addTab(tab2);

        TabHost.TabSpec tab3 = th.newTabSpec("TAB3");
        tab3.setContent(R.id.tab3);
        tab3.setIndicator("Censo", null);
        th.addTab(tab3);

        th.setCurrentTab(0);
    }

}
