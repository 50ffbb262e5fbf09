package sas.sipremcol.co.conpesm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.services.intentservices.AtenderAccionIntentService;

/**
 * Shown when saving a step fails: tells the technician what happened and lets them send the
 * database to the server so the order can be recovered.
 */
public class TutorialEnviarBDActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_enviar_bd);
    }

    public void clickEnviarBD(View view) {
        Intent intent = new Intent(this, AtenderAccionIntentService.class);
        intent.setAction("com.example.dev.contador.manipularimagen.services.extra.ACCION_FIN_ENVIAR_BD");
        startService(intent);
        Toast.makeText(this, "Enviando la base de datos...", Toast.LENGTH_SHORT).show();
        finish();
    }
}
