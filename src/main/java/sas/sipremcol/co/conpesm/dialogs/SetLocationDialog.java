/*
 * Lets the user pick a department and a municipality from local database tables, type a district
 * and an address, and then passes the four values to the host activity through DialogListener.
 * getInstance stores any existing location in the arguments, and onCreate reads it back.
 * instanceObjects then wires the views, calls settingSpinners to load the departments, and
 * preselects the stored department. Choosing a department queries its municipalities, rebuilds the
 * municipality spinner and selects the stored city. Both spinners keep a prompt at position 0, so
 * each label list is offset by one from its model list. The host activity must implement
 * DialogListener, because both ways out cast getActivity() to it.
 */
package sas.sipremcol.co.conpesm.dialogs;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Objects;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.android.Departamento;
import sas.sipremcol.co.conpesm.models.android.Municipio;

public class SetLocationDialog extends DialogFragment {

    private Spinner spinnerDepartments;
    private Spinner spinnerMunicipals;
    private EditText editTextDistrict;
    private EditText editTextAddress;
    /**
     * Spinner labels. Index 0 is the prompt, and index i + 1 holds the name of
     * departamentos.get(i).
     */
    private ArrayList<String> arrayListDepartments = new ArrayList<>();
    private ArrayList<String> arrayListMunicipals = new ArrayList<>();
    /**
     * Stays null until settingSpinners fills it, and the prefill loop in instanceObjects reads it
     * after that call.
     */
    private ArrayList<Departamento> departamentos;
    private ArrayList<Municipio> municipios = new ArrayList<>();
    /**
     * Values from the arguments. They prefill the fields, and city is compared each time a
     * department is selected.
     */
    private String department, city, district, address;

    /**
     * Any argument may be null. The prefill in instanceObjects runs only when all four are
     * non-null, so passing nulls opens an empty form.
     */
    public static SetLocationDialog getInstance(String department, String city, String district, String address){
        SetLocationDialog setLocationDialog = new SetLocationDialog();

        Bundle bundle = new Bundle();
        bundle.putString("department", department);
        bundle.putString("city", city);
        bundle.putString("district", district);
        bundle.putString("address", address);

        setLocationDialog.setArguments(bundle);

        return setLocationDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_set_location, null);

    }

    @Override
    public void onStart() {
        super.onStart();

        if(getDialog() != null){
            // Stretches the window to full width and content height. Turning off cancel leaves the
            // toolbar close button and a valid save as the only ways to close the dialog.
            Objects.requireNonNull(getDialog().getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCancelable(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the four fields stay null, which skips the prefill.
        if(getArguments() != null){
            department = getArguments().getString("department");
            city = getArguments().getString("city");
            district = getArguments().getString("district");
            address = getArguments().getString("address");
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view lookups need the inflated layout, so setup waits until this callback.
        instanceObjects(view);
    }

    private void instanceObjects(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        Button buttonAddLocation = view.findViewById(R.id.button_add_location);
        buttonAddLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLocation();
            }
        });
        spinnerDepartments = view.findViewById(R.id.spinner_department);
        spinnerMunicipals = view.findViewById(R.id.spinner_municipals);
        editTextDistrict = view.findViewById(R.id.edittext_district);
        editTextAddress = view.findViewById(R.id.edittext_address);

        toolbar.setTitle("Seleccionar Ubicación");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A close reports four nulls, which lets the host tell a cancel apart from a save.
                Objects.requireNonNull(((DialogListener)getActivity())).onFinish(null, null, null, null);
                dismiss();
            }
        });

        // Must run before the prefill below, which reads departamentos and selects a spinner
        // position that needs the adapter set.
        settingSpinners();

        if(department != null && city != null && district != null && address != null){
            // Stays at 0, the prompt, when no name matches. A match at list index i maps to
            // spinner position i + 1, so the third department (i = 2) selects position 3. If names
            // repeat, the last match wins.
            int departmentIndex = 0;
            for (int i = 0; i < departamentos.size(); i++) {
                if(departamentos.get(i).getName().equals(department)){
                    departmentIndex = i + 1;
                }
            }
            // This selection triggers the item-selected listener, which loads that department's
            // municipalities and selects the stored city.
            spinnerDepartments.setSelection(departmentIndex);
            editTextDistrict.setText(district);
            editTextAddress.setText(address);
        }

    }

    private void settingSpinners() {
        // Declared final because the department listener captures it to run the municipality
        // queries.
        final AppDbManager appDbManager = new AppDbManager(getContext());
        departamentos = new ArrayList<>();

        // Sorting by name in SQL keeps the spinner in alphabetical order, matching the order of
        // departamentos.
        Cursor cursor = appDbManager.realizarQuery("SELECT *  FROM and_departamentos ORDER BY name ASC", null);

        // On an empty table moveToFirst is false, and the spinner shows only the prompt.
        if (cursor.moveToFirst()){
            do {
                departamentos.add(
                    new Departamento(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getInt(cursor.getColumnIndex("id_country")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("code"))
                    )
                );
            } while (cursor.moveToNext());
        }

        arrayListDepartments.add("Seleccionar departamento");

        // The municipality prompt is added here, but no adapter is set until a department is
        // selected.
        arrayListMunicipals.add("Seleccionar municipio");

        for (Departamento d:departamentos) {
            arrayListDepartments.add(d.getName());
        }

        ArrayAdapter<String> adapterDepartments = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, arrayListDepartments);
        adapterDepartments.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDepartments.setAdapter(adapterDepartments);

        spinnerDepartments.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the prompt, so only real departments trigger a query.
                if(position != 0){
                    // Both lists are cleared so that switching departments does not pile up the
                    // previous department's municipalities.
                    arrayListMunicipals.clear();
                    municipios.clear();

                    arrayListMunicipals.add("Seleccionar municipio");
                    // Undoes the prompt offset. Spinner position 1 maps to departamentos.get(0),
                    // and that department's id is bound as the query argument.
                    String[] selectionArgs = {String.valueOf(departamentos.get(position - 1).getId())};

                    Cursor cursor = appDbManager.realizarQuery("SELECT * FROM and_municipios WHERE department_id = ? ORDER BY name ASC", selectionArgs);

                    if (cursor.moveToFirst()){
                        do {
                            municipios.add(
                                new Municipio(
                                    cursor.getInt(cursor.getColumnIndex("id")),
                                    cursor.getInt(cursor.getColumnIndex("department_id")),
                                    cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("code"))
                                )
                            );
                        } while (cursor.moveToNext());
                    }

                    for (Municipio m:municipios) {
                        arrayListMunicipals.add(m.getName());
                    }

                    // Each new adapter replaces the old one and starts at position 0.
                    ArrayAdapter<String> adapterMunicipals = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, arrayListMunicipals);
                    adapterMunicipals.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerMunicipals.setAdapter(adapterMunicipals);

                    // Compares against the city from the arguments on every department change, not
                    // only during the prefill. A null city matches nothing and leaves the prompt
                    // selected.
                    for (int i = 0; i < municipios.size(); i++) {
                        if(municipios.get(i).getName().equals(city)){
                            spinnerMunicipals.setSelection(i + 1);
                        }
                    }

                } else {
                    // Going back to the department prompt resets municipalities to the prompt
                    // alone, so validateData rejects a save.
                    arrayListMunicipals.clear();
                    arrayListMunicipals.add("Seleccionar municipio");

                    ArrayAdapter<String> adapterMunicipals = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, arrayListMunicipals);
                    adapterMunicipals.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerMunicipals.setAdapter(adapterMunicipals);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Sends the selected spinner labels (names, not ids) together with the trimmed district and
     * address.
     */
    private void saveLocation() {
        if(validateData()){
            Objects.requireNonNull(((DialogListener)getActivity())).onFinish(
                    arrayListDepartments.get(spinnerDepartments.getSelectedItemPosition()),
                    arrayListMunicipals.get(spinnerMunicipals.getSelectedItemPosition()),
                    editTextDistrict.getText().toString().trim(),
                    editTextAddress.getText().toString().trim()
            );
            dismiss();
        }
    }

    private boolean validateData() {
        // Checks run in a fixed order: district, address, department, municipality. The first
        // failure shows its message and stops.
        if(editTextDistrict.getText().toString().isEmpty()){
            editTextDistrict.setError("Este campo es obligatorio");
            editTextDistrict.requestFocus();
            return false;
        }
        if(editTextAddress.getText().toString().isEmpty()){
            editTextAddress.setError("Este campo es obligatorio");
            editTextAddress.requestFocus();
            return false;
        }
        if(spinnerDepartments.getSelectedItemPosition() == 0){
            Toast.makeText(getContext(), "Debe seleccionar un departamento", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(spinnerMunicipals.getSelectedItemPosition() == 0){
            Toast.makeText(getContext(), "Debe seleccionar un Municipio", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Implemented by the host activity. onFinish receives four nulls on close and the chosen
     * values on save.
     */
    public interface DialogListener{

        void onFinish(String department, String city, String district, String address);

    }

}
