/*
 * Shows the materials stored in the local database as a vertical list with dividers. The layout is
 * inflated in onCreateView, and onViewCreated then binds the list, so the query runs once on the
 * main thread each time the view is created.
 */
package sas.sipremcol.co.conpesm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.MaterialsAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.Material;

public class MaterialsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_materials, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instanceObjects(view);
    }

    /**
     * Reads the materials synchronously on the calling thread and hands them to the adapter once.
     * Nothing here refreshes the list later; new data appears only when the view is created again.
     */
    private void instanceObjects(View view) {
        // Enlazar los View
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        // Cargar los datos
        ArrayList<Material> list = new AppDbManager(getContext()).queryMaterials();
        MaterialsAdapter adapter = new MaterialsAdapter(list);

        // Inflar los view
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Each call adds another decoration. This is reached once per newly inflated RecyclerView,
        // so the list has a single divider. requireContext throws if the fragment is detached at
        // this point.
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    }
}
