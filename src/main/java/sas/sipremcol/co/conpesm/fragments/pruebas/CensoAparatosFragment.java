package sas.sipremcol.co.conpesm.fragments.pruebas;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.AdapterAparatos;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemAparato;
import sas.sipremcol.co.conpesm.utilidades.MatematicasUtils;

/**
 * Fourth tab of the tests: the census of the appliances at the premises. Save stores a row per
 * appliance with a quantity in principal_censo_datos and the total load, in kW, in principal.censo.
 */
public class CensoAparatosFragment extends Fragment {

    public interface Args {
        String NUM_ORDEN = "num_orden";
    }

    private TabsPruebasFragment.OnClickGuardarPruebasFragment onClickGuardarPruebasFragment;
    private AppDbManager db;
    private AdapterAparatos adapterAparatos;
    private TextView txtTotalCenso;
    private String orden;

    public CensoAparatosFragment() {
    }

    public static CensoAparatosFragment getInstance(String numOrden) {
        CensoAparatosFragment fragment = new CensoAparatosFragment();
        Bundle args = new Bundle();
        args.putString(Args.NUM_ORDEN, numOrden);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            orden = getArguments().getString(Args.NUM_ORDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_censo_aparatos, container, false);
        db = new AppDbManager(getContext());

        txtTotalCenso = view.findViewById(R.id.txt_total_censo_aparatos);
        RecyclerView recyclerAparatos = view.findViewById(R.id.recycler_censo_aparatos);
        recyclerAparatos.setLayoutManager(new LinearLayoutManager(getContext()));
        // Quantities already saved for this order come back with the catalogue.
        adapterAparatos = new AdapterAparatos(db.getAparatosCenso(orden));
        recyclerAparatos.setAdapter(adapterAparatos);

        view.findViewById(R.id.btn_guardar_censo_aparatos).setOnClickListener(v -> {
            guardarCenso();
            if (onClickGuardarPruebasFragment != null)
                onClickGuardarPruebasFragment.onFragmentClickGuardar(
                        TabsPruebasFragment.OnClickGuardarPruebasFragment.Fragments.CENSO_A_APARATOS);
        });
        return view;
    }

    /**
     * Same storage as FlujoInicialActivity.guardarCenso, for the appliances only: the rows of the
     * order are replaced and the total of quantity times watts goes to principal.censo in kW.
     */
    private void guardarCenso() {
        db.ejecutarSQL("DELETE FROM principal_censo_datos WHERE ca_orden=?", new String[]{orden});

        ArrayList<ItemAparato> aparatos = adapterAparatos.getAparatos();
        for (ItemAparato aparato : aparatos) {
            if (aparato.getCantidad() > 0)
                db.ejecutarSQL("INSERT INTO principal_censo_datos (ca_orden, cod_equipo, cantidad, vatios)" +
                                " VALUES (?, ?, ?, ?)",
                        new String[]{orden, aparato.getCodigo() + "", aparato.getCantidad() + "", aparato.getWatunidad() + ""});
        }

        Cursor c = db.realizarQuery("SELECT SUM(cantidad*vatios) as censo" +
                " FROM principal_censo_datos" +
                " WHERE ca_orden=?", new String[]{orden.trim()});
        double censo = 0;
        if (c.moveToFirst()) {
            censo = c.getInt(c.getColumnIndex("censo"));
        }
        c.close();

        double kW = MatematicasUtils.redondearDecimales(censo / 1000, 3);
        db.ejecutarSQL("UPDATE principal SET censo=? WHERE ca_orden=?", new String[]{kW + "", orden});
        txtTotalCenso.setText("CENSO ACTUAL " + kW + " kW");
    }

    public void setOnClickGuardarPruebasFragment(TabsPruebasFragment.OnClickGuardarPruebasFragment onClickGuardarPruebasFragment) {
        this.onClickGuardarPruebasFragment = onClickGuardarPruebasFragment;
    }
}
