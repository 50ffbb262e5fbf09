/*
 * Collects a description, an amount and a wattage for another appliance and returns them to the
 * host activity as an OtherSupply. The add button checks that all three fields are filled, parses
 * amount and watts as integers, calls the host's DialogListener.onFinish and dismisses. The
 * toolbar close button dismisses without any callback. The host activity must implement
 * DialogListener because the button casts getActivity() to it.
 */
package sas.sipremcol.co.conpesm.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.modelos.principales.OtherSupply;

public class OtherSuplyDialog extends DialogFragment {
    public OtherSuplyDialog() {}

    /**
     * The arguments Bundle stays empty, since the dialog needs no input.
     */
    public static OtherSuplyDialog newInstance () {
        OtherSuplyDialog dialog = new OtherSuplyDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStare) {
        return inflater.inflate(R.layout.dialog_other_supply, container);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the dialog window to full width once the dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Implemented by the host activity; onFinish is called only after all three fields are filled
     * and both numbers parse.
     */
    public interface DialogListener {
        void onFinish(OtherSupply otherSupply);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView texInputEditTextDescription = view.findViewById(R.id.textinputedittext_description);
        TextView
                texInputEditTextAmount = view.findViewById(R.id.textinputedittext_amount),
                texInputEditTextWatts = view.findViewById(R.id.textinputedittext_watts);

        Button btnAddSupply = view.findViewById(R.id.button_add_supply);

        btnAddSupply.setOnClickListener(v -> {
            // Emptiness is checked on the raw text, and each value is trimmed afterwards; an
            // amount of " 12 " becomes 12.
            if (!texInputEditTextDescription.getText().toString().isEmpty() &&
                    !texInputEditTextAmount.getText().toString().isEmpty() &&
                    !texInputEditTextWatts.getText().toString().isEmpty()) {

                String
                        description = Objects.requireNonNull(texInputEditTextDescription.getText()).toString().trim(),
                        amount = Objects.requireNonNull(texInputEditTextAmount.getText()).toString().trim(),
                        watts = Objects.requireNonNull(texInputEditTextWatts.getText()).toString().trim();

                OtherSuplyDialog.DialogListener dialogListener = (OtherSuplyDialog.DialogListener) getActivity();
                // Non-numeric or too-large amount or watts text marks the field with an error and
                // keeps the dialog open.
                Integer amountValue, wattsValue;
                try {
                    amountValue = Integer.valueOf(amount);
                } catch (NumberFormatException e) {
                    texInputEditTextAmount.setError("Ingrese un número válido");
                    return;
                }
                try {
                    wattsValue = Integer.valueOf(watts);
                } catch (NumberFormatException e) {
                    texInputEditTextWatts.setError("Ingrese un número válido");
                    return;
                }
                Objects.requireNonNull(dialogListener).onFinish(new OtherSupply(description, amountValue, wattsValue));

                dismiss();
            } else {
                // Each tap marks only the first empty field, in the order description, amount,
                // watts. For example, with amount and watts both empty only amount gets the error.
                if (texInputEditTextDescription.getText().toString().isEmpty()) {
                    texInputEditTextDescription.setError("Este campo es obligatorio");
                } else if (texInputEditTextAmount.getText().toString().isEmpty()) {
                    texInputEditTextAmount.setError("Este campo es obligatorio");
                } else if (texInputEditTextWatts.getText().toString().isEmpty()) {
                    texInputEditTextWatts.setError("Este campo es obligatorio");
                }
            }
        });

        toolbar.setTitle("Agregar Otro Aparato");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        toolbar.setNavigationOnClickListener(v -> dismiss());
    }
}
