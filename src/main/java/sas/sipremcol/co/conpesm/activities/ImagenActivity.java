package sas.sipremcol.co.conpesm.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

import sas.sipremcol.co.conpesm.R;

/**
 * Shows one image file, whose path comes in the extra "arg_ruta_imagen".
 */
public class ImagenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagen);
        String ruta = getIntent().getStringExtra("arg_ruta_imagen");
        ImageView imagen = findViewById(R.id.img_imagen_completa);
        Glide.with(this).load(new File(ruta)).into(imagen);
    }
}
