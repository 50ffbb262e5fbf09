package sas.sipremcol.co.conpesm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.respuestasjson.MensajeTecnico;

/**
 * Shows one message from the office. Opened from a push notification ("insertar" = "si") the
 * whole message comes in the extras and is stored first; opened from the inbox its content is
 * read from mensajes_siprem by id.
 */
public class MensajeDetallesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensaje_detalles);

        AppDbManager dbManager = new AppDbManager(this);
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", 0);
        String titulo = intent.getStringExtra("titulo");
        String subtitulo = intent.getStringExtra("subtitulo");
        String contenido = intent.getStringExtra("contenido");
        String fecha = intent.getStringExtra("fecha");

        if ("si".equals(intent.getStringExtra("insertar"))) {
            dbManager.insertarMensaje(new MensajeTecnico(id, titulo, subtitulo, contenido, fecha));
        }
        if (contenido == null) {
            contenido = dbManager.getContenidoMensaje(id);
        }

        TextView txtLetra = findViewById(R.id.txt_letra_mensaje_detalles);
        // The color extra is a drawable or colour resource id, as in the inbox list.
        int color = intent.getIntExtra("color", 0);
        if (color != 0) {
            txtLetra.setBackgroundResource(color);
        }
        txtLetra.setText(titulo != null && !titulo.isEmpty() ? titulo.substring(0, 1).toUpperCase() : "");

        ((TextView) findViewById(R.id.txt_titulo_mensaje_detalles)).setText(titulo);
        ((TextView) findViewById(R.id.txt_subtitulo_mensaje_detalles)).setText(subtitulo);
        ((TextView) findViewById(R.id.txt_fecha_mensaje_detalles)).setText(fecha != null ? fecha : "");
        ((TextView) findViewById(R.id.txt_contenido_mensaje_detalles)).setText(contenido);
    }
}
