/*
 * Hosts the four steps of a meter test for one order as child fragments stacked in one layout, and
 * shows only the container that matches the selected tab. enlazarXML binds the views, adds or
 * reuses each child, wires the children to each other and to a shared save listener, then shows
 * the first container. A save in a child moves to the next tab. Every tab change, whether made by
 * the user or by code, first validates the earlier steps and falls back to the first one that
 * fails.
 */
package sas.sipremcol.co.conpesm.fragments.pruebas;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import sas.sipremcol.co.conpesm.R;

public class TabsPruebasFragment extends Fragment {
    private int spnTipoRevisionPos;
    private int spnNumFasesPos;
    private String orden;

    private TabLayout tabs;
    private FrameLayout contFragmentSellosEncontrados;
    private FrameLayout contFragmentDatosMedidor;
    private FrameLayout contFragmentPruebas;
    private FrameLayout contFragmentCenso;

    private SellosEncontradosFragment sellosEncontradosFragment;
    private DatosDelMedidorFragment datosDelMedidorFragment;
    private PruebasMedidorFragment pruebasMedidorFragment;
    private CensoAparatosFragment censoAparatosFragment;

    /**
     * Shared by the children: a save in step n (1-based) selects tab n (0-based), which is the
     * next step. For example, DATOS_DEL_MEDIDOR = 2 selects tab 2, the tests. Any other value,
     * such as CENSO_A_APARATOS, leaves the tab unchanged.
     */
    OnClickGuardarPruebasFragment onClickGuardarPruebasFragment = new OnClickGuardarPruebasFragment() {
        @Override
        public void onFragmentClickGuardar(int numFragment) {
            Log.e("PROBANDO", "Click en guardar del fragment: " + numFragment);

            switch (numFragment) {
                case OnClickGuardarPruebasFragment.Fragments.SELLOS_ENCONTRADOS:
                    seleccionarTabAt(1);
                    break;

                case OnClickGuardarPruebasFragment.Fragments.DATOS_DEL_MEDIDOR:
                    seleccionarTabAt(2);
                    break;

                case OnClickGuardarPruebasFragment.Fragments.PRUEBAS_AL_MEDIDOR:
                    seleccionarTabAt(3);
                    break;
            }
        }
    };

    /**
     * Stores the order number in the arguments bundle under Args.NUM_ORDEN, so onCreate reads it
     * back, also when the system recreates the fragment.
     */
    public static TabsPruebasFragment getInstance(String orden) {
        TabsPruebasFragment fragment = new TabsPruebasFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Args.NUM_ORDEN, orden);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, orden stays null and the children are created with a null order.
        if (getArguments() != null) {
            this.orden = getArguments().getString(Args.NUM_ORDEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tabs_pruebas, container, false);
        // onCreate has already run, so orden is set before enlazarXML builds the children with it.
        enlazarXML(v);

        return v;
    }

    public void enlazarXML(View v) {
        tabs = v.findViewById(R.id.tabs);
        contFragmentSellosEncontrados = v.findViewById(R.id.cont_fragment_sellos_encontrados);
        contFragmentDatosMedidor = v.findViewById(R.id.cont_fragment_datos_medidor);
        contFragmentPruebas = v.findViewById(R.id.cont_fragment_pruebas_medidor);
        contFragmentCenso = v.findViewById(R.id.cont_fragment_censo);

        // Agregar fragments
        FragmentManager fragmentManager = getChildFragmentManager();
        // findFragmentById returns a child already restored into the container, so only a missing
        // one is added. The listener is set either way, so a recreated child also reports to this
        // host.
        sellosEncontradosFragment = (SellosEncontradosFragment) fragmentManager.findFragmentById(R.id.cont_fragment_sellos_encontrados);
        if (sellosEncontradosFragment == null) {
            sellosEncontradosFragment = SellosEncontradosFragment.getInstance(orden);
            fragmentManager.beginTransaction().add(R.id.cont_fragment_sellos_encontrados, sellosEncontradosFragment).commit();
        }
        sellosEncontradosFragment.setOnClickGuardarPruebasFragment(onClickGuardarPruebasFragment); // Agregar listener

        // The tests fragment must exist before the meter data fragment registers it below as its
        // phase-count and technology listener.
        pruebasMedidorFragment = (PruebasMedidorFragment) fragmentManager.findFragmentById(R.id.cont_fragment_pruebas_medidor);
        if (pruebasMedidorFragment == null) {
            pruebasMedidorFragment = PruebasMedidorFragment.getInstance(orden);
            fragmentManager.beginTransaction().add(R.id.cont_fragment_pruebas_medidor, pruebasMedidorFragment).commit();
        }
        pruebasMedidorFragment.setonClickGuardarPruebasFragment(onClickGuardarPruebasFragment); // Agregar listener

        datosDelMedidorFragment = (DatosDelMedidorFragment) fragmentManager.findFragmentById(R.id.cont_fragment_datos_medidor);
        if (datosDelMedidorFragment == null) {
            datosDelMedidorFragment = DatosDelMedidorFragment.getInstance(orden);
            fragmentManager.beginTransaction().add(R.id.cont_fragment_datos_medidor, datosDelMedidorFragment).commit();
        }
        datosDelMedidorFragment.setOnChangeSpnNumFasesListener(pruebasMedidorFragment); // Agregar listener
        datosDelMedidorFragment.setOnChangeSpnTecnologiaListener(pruebasMedidorFragment); // Agregar listener
        datosDelMedidorFragment.setOnClickGuardarPruebasFragment(onClickGuardarPruebasFragment); // Agregar listener

        censoAparatosFragment = (CensoAparatosFragment) fragmentManager.findFragmentById(R.id.cont_fragment_censo);
        if (censoAparatosFragment == null) {
            censoAparatosFragment = CensoAparatosFragment.getInstance(orden);
            fragmentManager.beginTransaction().add(R.id.cont_fragment_censo, censoAparatosFragment).commit();
        }
        censoAparatosFragment.setOnClickGuardarPruebasFragment(onClickGuardarPruebasFragment); // Agregar listener

        // Tab changes go through validation. When it fails, validarCambioDeFragments selects an
        // earlier tab, which re-enters this listener, so the shown container follows the tab that
        // ends up selected.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (validarCambioDeFragments(tab.getPosition())) {
                    permutarFragments(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Shows the first step directly, without validation and without firing the tab listener.
        permutarFragments(0);
    }

    /**
     * Valida los fragments de los tabs anteriores al elegido; si alguno no es válido, selecciona su tab
     */
    private boolean validarCambioDeFragments(int tabPos) {
        // Worked case: tapping tab 3 with valid seals but invalid meter data selects tab 1. The
        // nested call validates only the seals and shows tab 1, and this call returns false, so
        // tab 3's container is never shown. Tab 0 and any unknown position pass.
        switch (tabPos) {
            case 1:
                if (!sellosEncontradosFragment.validarSellosEncontrados()) {
                    seleccionarTabAt(0);
                    return false;
                }
                break;

            case 2:
                if (!sellosEncontradosFragment.validarSellosEncontrados()) {
                    seleccionarTabAt(0);
                    return false;
                }
                if (!datosDelMedidorFragment.validarDatosMedidor()) {
                    seleccionarTabAt(1);
                    return false;
                }
                break;

            case 3:
                if (!sellosEncontradosFragment.validarSellosEncontrados()) {
                    seleccionarTabAt(0);
                    return false;
                }

                if (!datosDelMedidorFragment.validarDatosMedidor()) {
                    seleccionarTabAt(1);
                    return false;
                }

                if (!pruebasMedidorFragment.validarPruebas()) {
                    seleccionarTabAt(2);
                    return false;
                }
                break;
        }

        return true;
    }

    /**
     * Hides all four containers first, so exactly one stays visible, or none for a position
     * outside 0 to 3.
     */
    private void permutarFragments(int tabPos) {
        contFragmentSellosEncontrados.setVisibility(View.GONE);
        contFragmentDatosMedidor.setVisibility(View.GONE);
        contFragmentPruebas.setVisibility(View.GONE);
        contFragmentCenso.setVisibility(View.GONE);

        switch (tabPos) {
            case 0:
                contFragmentSellosEncontrados.setVisibility(View.VISIBLE);
                break;

            case 1:
                contFragmentDatosMedidor.setVisibility(View.VISIBLE);
                break;

            case 2:
                contFragmentPruebas.setVisibility(View.VISIBLE);
                break;

            case 3:
                contFragmentCenso.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * getTabAt gives null for a position outside the tab list, and that case is ignored. select()
     * fires the tab listener, so this path also validates. Selecting the tab that is already
     * selected fires onTabReselected instead, which does nothing here.
     */
    private void seleccionarTabAt(int position) {
        TabLayout.Tab tab = tabs.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    public interface Args {
        /**
         * Key shared by getInstance and onCreate for the order number.
         */
        String NUM_ORDEN = "num_orden";
    }

    public interface OnClickGuardarPruebasFragment {
        void onFragmentClickGuardar(int numFragment);

        /**
         * Sender ids, 1-based and in the same order as the tabs, so each one maps to the tab after
         * its own.
         */
        interface Fragments {
            int SELLOS_ENCONTRADOS = 1;
            int DATOS_DEL_MEDIDOR = 2;
            int PRUEBAS_AL_MEDIDOR = 3;
            int CENSO_A_APARATOS = 4;
        }
    }
}
