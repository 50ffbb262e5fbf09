/*
 * Compares the code the user types with the one passed in the "cod_rest" extra and, on a match,
 * opens CambioPassActivity.
 */
package sas.sipremcol.co.conpesm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sas.sipremcol.co.conpesm.R;

public class CodRestaurarPassActivity extends AppCompatActivity {

    private EditText edtCod;
    private Button btnValidarCod;

    private String cod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cod_restaurar_pass);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cod = bundle.getString("cod_rest", null);

            // When an extras bundle lacks cod_rest, the screen closes. With no extras at all, cod
            // stays null, and no typed text can equal null.
            if (cod == null) {
                finish();
                Toast.makeText(this, "Codigo no proporcionado", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        edtCod = findViewById(R.id.edt_cod_rest_pass);
        btnValidarCod = findViewById(R.id.btn_validar_cod_restauracion);
    }

    public void clickBtnValidarCod(View view) {

        // Trimmed input must equal the code exactly, case included; this screen stays open after
        // CambioPassActivity starts.
        if (edtCod.getText().toString().trim().equals(cod)) {
            startActivity(new Intent(this, CambioPassActivity.class));
        } else {
            Toast.makeText(this, "El codigo es incorrecto", Toast.LENGTH_SHORT).show();
        }
    }
}
