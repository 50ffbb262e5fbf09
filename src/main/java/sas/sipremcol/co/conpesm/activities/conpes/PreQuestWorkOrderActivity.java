/*
 * Runs the pre-operational questionnaire for a work order received in the "order" extra. Questions
 * come from the database, and each one becomes a table row with a Si/No or Si/No/N.A. spinner; the
 * spinner positions are kept in posSpinnerSeleccionado, indexed by question id. A photo from the
 * camera or the gallery is copied to a file named after the order, and Guardar stores the image
 * record and the answers, then returns an "acta" value to the caller. While the activity lives,
 * location updates refresh posicion; they start in onCreate only if fine location is granted and
 * are removed in onDestroy.
 */
package sas.sipremcol.co.conpesm.activities.conpes;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.LoginActivity;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.principales.PrincipalPreguntas;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

import timber.log.Timber;

public class PreQuestWorkOrderActivity extends AppCompatActivity implements View.OnClickListener {

	private TableLayout tablePreguntas;
	private ImageView imgFoto;
	private LinearLayout layoutProgresoImagen;
	private ProgressBar barraProgreso;
	private EditText edtObservacion, edtActa;
	private CardView cardActa;

	private TextView txtvNordenCrear, txtvFecha;
	private Button btnTomarFotoCuest, btnGuardar;
	private FotoDeCamara cameraPhoto;
	private GalleryPhoto galleryPhoto;
	/**
	 * Path of the chosen photo: null until one is picked, and set back to null if copying fails.
	 * After a successful copy it points at the copied file, and validarCampos refuses to save
	 * while it is null.
	 */
	private String rutaImg;
	/**
	 * Request codes that tell camera results from gallery results apart in onActivityResult.
	 */
	private static final int INTENT_CAMARA = 9786;
	private static final int INTENT_GALERIA = 3243;
	private String order;
	/**
	 * Filled by estanLosPermisosConsedidos with each permission it finds missing, then handed to
	 * requestPermissions as an array.
	 */
	private ArrayList<String> permisosFaltantes;
	private AppDbManager appDbManager;

	private String TAG = "PreQuestWorkOrderActivity";
	/**
	 * Spinner positions keyed by question id: 0 means Si, 1 No, 2 N.A. Slot 0 is a filler so that
	 * id 1 lands at index 1.
	 */
	private ArrayList<Integer> posSpinnerSeleccionado;
	/**
	 * Flips after every row, so rows alternate gray and default, starting with gray.
	 */
	private boolean fondoGris = false;
	/**
	 * Latest location fix, from getLastLocation or from PosicionesCallback; it stays null if fine
	 * location was not granted.
	 */
	private Location posicion;
	private FusedLocationProviderClient posicionCliente;
	private PosicionesCallback miPosicionCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pre_quest_work_order);

		galleryPhoto = new GalleryPhoto(this);
		cameraPhoto = new FotoDeCamara(this);
		appDbManager = new AppDbManager(this);
		permisosFaltantes = new ArrayList<>();

		Bundle data = getIntent().getExtras();
		if (data != null) {
			// Without extras, order stays null, and that null flows into the header, the image
			// file name and the saved answers.
			order = data.getString("order");
		}

		instanceObjects();
		txtvNordenCrear.setText(order);
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		String currentTime = dateFormat.format(new Date());
		txtvFecha.setText(currentTime);
		rutaImg = null;
		// Called before extraerPreguntas, which reads the questions back through
		// listarPreguntasSeguridad.
		appDbManager.llenarTablaCuestionarioCrearActa();
		extraerPreguntas();

		posicionCliente = LocationServices.getFusedLocationProviderClient(this);
		LocationRequest request = new LocationRequest();
		// An interval of 0 with high accuracy asks for fixes as often as the provider can deliver
		// them.
		request.setInterval(0);
		request.setFastestInterval(0);
		request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		miPosicionCallback = new PosicionesCallback();
		if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			// With a null Looper the callback runs on the calling thread's looper, here the main
			// thread, so writes to posicion stay on the UI thread.
			posicionCliente.requestLocationUpdates(request, miPosicionCallback, null);
			posicionCliente.getLastLocation()
					.addOnSuccessListener(posicion -> {
						if (posicion != null) {
							this.posicion = posicion;
						}
					});
		}

	}

	void instanceObjects() {
		Toolbar toolbar = findViewById(R.id.toolbar_app);
		tablePreguntas = findViewById(R.id.tabla_cuestionario);
		layoutProgresoImagen = findViewById(R.id.layout_progreso_cuest);
		txtvNordenCrear = findViewById(R.id.txtv_norden_crear);
		txtvFecha = findViewById(R.id.txtv_fecha);
		edtActa = findViewById(R.id.edt_acta);
		edtObservacion = findViewById(R.id.edt_observacion);
		imgFoto = findViewById(R.id.img_foto);
		barraProgreso = findViewById(R.id.barra_progreso);
		btnTomarFotoCuest = findViewById(R.id.btn_tomar_foto_cuest);
		btnGuardar = findViewById(R.id.btn_guardar);
		Button btnCancelar = findViewById(R.id.btn_cancelar);
		// This replaces the barra_progreso lookup above, so the bar hidden after the questions
		// load is progressbar_cuestionario.
		barraProgreso = findViewById(R.id.progressbar_cuestionario);
		CheckBox checkEsActa = findViewById(R.id.check_es_acta);
		cardActa = findViewById(R.id.card_edt_acta);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		btnTomarFotoCuest.setOnClickListener(this);
		btnGuardar.setOnClickListener(this);
		btnCancelar.setOnClickListener(this);

		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		String currentTime = dateFormat.format(date);
		txtvFecha.setText(currentTime);


		// The card's visibility, not the checkbox itself, is what validarCampos and the save step
		// read to decide whether an acta number is required and returned.
		checkEsActa.setOnCheckedChangeListener((compoundButton, isCheck) -> cardActa.setVisibility(isCheck ? View.VISIBLE : View.GONE));
	}


	//region Tabla
	private void extraerPreguntas() {
		posSpinnerSeleccionado = new ArrayList<>(15);
		// The filler at index 0 lets agregarFila insert each question at its own id.
		posSpinnerSeleccionado.add(0, 0);

		// The background thread only posts the work back to the UI thread, so the database query
		// and the row building both run on the main thread.
		new Thread(() -> runOnUiThread(() -> {
			Timber.v("comenzó");
			List<PrincipalPreguntas> lista_preguntas = appDbManager.listarPreguntasSeguridad();

			for (PrincipalPreguntas p : lista_preguntas) {
				agregarFila(p.getId(), p.getPregunta(), p.getOpcion(), 0);
			}

			// Hidden only after every row has been added.
			barraProgreso.setVisibility(View.GONE);
		})).start();
	}

	private void agregarFila(final int id_pregunta, final String textoPregunta, String id_opcion,
							 final int seleccion) {
		TableRow row = new TableRow(this);

		String[] opcionesSiNo = {"Si", "No"};
		String[] opcionesSiNonNA = {"Si", "No", "N.A."};

		ArrayAdapter<String> adaptador;
		// The option string is split on '|', and its last segment picks the choices: "x|0" gives
		// Si/No/N.A., while "x|1" gives Si/No. An empty string splits to [""], which is not "0",
		// so it also gives Si/No.
		String[] id_opcion_spinner = id_opcion.split("\\|");

		if (id_opcion_spinner[id_opcion_spinner.length - 1].equals("0")) {
			adaptador = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
					opcionesSiNonNA);
		} else {
			adaptador = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, opcionesSiNo);
		}
		adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


		row.setClickable(true);
		row.setWeightSum(5f);

		TextView textView = new TextView(this);
		Spinner spinner = new Spinner(this);

		textView.setText(textoPregunta);
		textView.setTextSize(16);
		textView.setPadding(5, 5, 5, 5);
		textView.setGravity(Gravity.CENTER);
		// Weights 4 and 1 out of a weight sum of 5 give the question text 80% of the row and the
		// spinner 20%.
		textView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 4));

		spinner.setAdapter(adaptador);
		spinner.setSelection(seleccion, true);
		spinner.setPadding(10, 15, 15, 10);
		spinner.setGravity(Gravity.CENTER);
		spinner.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1));

		// add(index, value) inserts instead of replacing, so ids must arrive as 1, 2, 3 and so on
		// in order. An id larger than the list's current size throws IndexOutOfBoundsException.
		posSpinnerSeleccionado.add(id_pregunta, seleccion);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long idSpinner) {

				// Overwrites the stored position for this question; an adapter position maps to
				// Si, No or N.A. in that order.
				posSpinnerSeleccionado.set(id_pregunta, position);

				Timber.v(id_pregunta + " -> " + posSpinnerSeleccionado.get(id_pregunta));

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		row.addView(textView);
		row.addView(spinner);
		if (!fondoGris) {
			row.setBackgroundColor(Color.LTGRAY);
		}
		fondoGris = !fondoGris;

		tablePreguntas.addView(row);
	}
	//endregion

	//region Validaciones y permisos
	private boolean validarCampos() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setPositiveButton("Okay", null);

		// The acta check comes first, so when both the acta and the photo are missing, only the
		// acta field error is shown.
		if (cardActa.getVisibility() == View.VISIBLE && edtActa.getText().toString().trim().isEmpty()) {
			edtActa.setError("Este campo es obligatorio");
			edtActa.requestFocus();
			return false;
		}

		if (rutaImg == null) {
			String msg = "Debe tomar una imagen";
			dialog.setMessage(msg);
			dialog.create().show();
			return false;
		}

		return true;
	}

	private boolean estanLosPermisosConsedidos() {

		boolean result = true;

		// Each flag is 1 when granted and 0 when not. The method returns true only if all six are
		// granted, and every missing one is appended to permisosFaltantes.
		int permisoCamara = (ContextCompat.checkSelfPermission(this, permission.CAMERA)
				== PackageManager.PERMISSION_GRANTED) ? 1 : 0,
				permisoEscritura = (ContextCompat.checkSelfPermission(this,
						permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) ? 1 : 0,
				permisoLectura = (ContextCompat.checkSelfPermission(this,
						permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) ? 1 : 0,
				permisoGPS1 = (ContextCompat.checkSelfPermission(this,
						permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ? 1 : 0,
				permisoGPS2 = (ContextCompat.checkSelfPermission(this,
						permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ? 1 : 0,
				permisoSimCard = (ContextCompat.checkSelfPermission(this,
						permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) ? 1 : 0;

		if (permisoCamara == 0) {
			permisosFaltantes.add(permission.CAMERA);
			result = false;
		}
		if (permisoEscritura == 0) {
			permisosFaltantes.add(permission.WRITE_EXTERNAL_STORAGE);
			result = false;
		}
		if (permisoLectura == 0) {
			permisosFaltantes.add(permission.READ_EXTERNAL_STORAGE);
			result = false;
		}
		if (permisoGPS1 == 0) {
			permisosFaltantes.add(permission.ACCESS_FINE_LOCATION);
			result = false;
		}
		if (permisoGPS2 == 0) {
			permisosFaltantes.add(permission.ACCESS_COARSE_LOCATION);
			result = false;
		}
		if (permisoSimCard == 0) {
			permisosFaltantes.add(permission.READ_PHONE_STATE);
			result = false;
		}
		return result;
	}

	private boolean pedirPermisosFaltantes() {
		boolean pedirPermisos = false;
		if (!estanLosPermisosConsedidos()) {
			String[] permisos = new String[permisosFaltantes.size()];
			// Request code 444 has no case in onRequestPermissionsResult, which acts only on
			// 12345, so the result of this request triggers nothing there.
			ActivityCompat.requestPermissions(this, permisosFaltantes.toArray(permisos),
					444);
			// True means a request was issued. onClick then returns, and the user has to tap the
			// photo button again after answering.
			pedirPermisos = true;
		}
		return pedirPermisos;
	}

	//endregion

	//region Eventos camara o galeria
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled result leaves any earlier rutaImg and preview as they were.
		if (resultCode == RESULT_OK) {
			btnTomarFotoCuest.setText("");
			layoutProgresoImagen.setVisibility(View.VISIBLE);

			switch (requestCode) {
				case INTENT_CAMARA:
					rutaImg = cameraPhoto.getPhotoPath();
					btnTomarFotoCuest.setText(R.string.cambiar);
					layoutProgresoImagen.setVisibility(View.GONE);
					break;
				case INTENT_GALERIA:
					galleryPhoto.setPhotoUri(data.getData());
					// A gallery file that measures 0 KB is rejected and the method returns early,
					// keeping the previous rutaImg.
					if (ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath()) == 0) {
						Toast.makeText(this, "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
						layoutProgresoImagen.setVisibility(View.GONE);
						btnTomarFotoCuest.setText(R.string.cambiar);
						return;
					}
					rutaImg = galleryPhoto.getPath();
					btnTomarFotoCuest.setText(R.string.cambiar);
					layoutProgresoImagen.setVisibility(View.GONE);
					break;
			}

			if (rutaImg != null) {
				Constantes.crearRutaCarpetaImg();

				// The copy is named from the order number plus "_1", so each photo taken for the
				// same order gets the same destination name.
				String nombreFinal = order + "_1";
				File forigen = new File(rutaImg);
				File fdestino;

				try {
					fdestino = Constantes.getRutaDestinoImg(nombreFinal);

					FileUtils.copyFile(forigen, fdestino);

					// The original path is loaded with both caches off, so a replaced photo is not
					// shown from a stale cache.
					Glide.with(getApplicationContext()).load(rutaImg).
							diskCacheStrategy(DiskCacheStrategy.NONE).
							skipMemoryCache(true).into(imgFoto);

					// From here on rutaImg points at the copy, which is the path the Imagen record
					// stores on save.
					rutaImg = fdestino.getAbsolutePath();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, "No se pudo guardar la imagen.", Toast.LENGTH_SHORT).show();

					// Clearing the path blocks saving until a copy succeeds, and the preview goes
					// back to the add-image placeholder.
					rutaImg = null;
					Glide.with(getApplicationContext()).load("").placeholder(R.drawable.img_add_image).
							diskCacheStrategy(DiskCacheStrategy.NONE).
							skipMemoryCache(true).into(imgFoto);

					String formato = "yyyy-MM-dd";
					SimpleDateFormat dateFormat = new SimpleDateFormat(formato, Locale.getDefault());
					String fecha_toma = dateFormat.format(new Date());
					formato = "HH:mm";
					dateFormat = new SimpleDateFormat(formato, Locale.getDefault());
					String hora_toma = dateFormat.format(new Date());
					// The failure is stored with yyyy-MM-dd and HH:mm stamps, the exception class
					// and message, the source path and the SDK level.
					appDbManager.insertarExcepcion("", "", fecha_toma, hora_toma, e.getClass() + "",
							e.getMessage(), "No se pudo copiar la imagen a la carpeta " +
									"sipremImagnes", "Ruta original " + forigen.getPath() + "  Version android " + android.os.Build.VERSION.SDK_INT);
				}
			}
		}
	}
	//endregion

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 12345:
				// An empty grantResults, as from an interrupted request, is ignored.
				if (grantResults.length > 0) {
					boolean sonTodosLosPermisosConsedidos = true;
					for (int grantResult : grantResults) {
						if (grantResult != PackageManager.PERMISSION_GRANTED) {
							sonTodosLosPermisosConsedidos = false;
							Toast.makeText(this, "Debe conceder los permisos.", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					// Any denied location or phone-state permission logs the user out and sends
					// them back to LoginActivity.
					if (!sonTodosLosPermisosConsedidos) {
						ManagerLogin.insertarLogout(this);
						Intent intent = new Intent(this, LoginActivity.class);
						startActivity(intent);
						finish();
					}
				}
				break;
		}
	}

	private class PosicionesCallback extends LocationCallback {
		@Override
		public void onLocationResult(LocationResult locationResult) {
			super.onLocationResult(locationResult);
			if (locationResult != null) {
				// Locations in a result run from oldest to newest, so the loop leaves posicion at
				// the newest fix.
				for (Location loc : locationResult.getLocations()) {
					posicion = loc;
				}
			}
		}

		@Override
		public void onLocationAvailability(LocationAvailability locationAvailability) {
			super.onLocationAvailability(locationAvailability);

		}
	}

	private void pedirPermisosPosicionamiento() {
		String[] permisoPosicion = {permission.ACCESS_FINE_LOCATION,
				permission.ACCESS_COARSE_LOCATION, permission.READ_PHONE_STATE};
		// Uses code 12345, the only request code that onRequestPermissionsResult handles.
		ActivityCompat.requestPermissions(this, permisoPosicion, 12345);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		switch (id) {
			case R.id.btn_tomar_foto_cuest:
				if (pedirPermisosFaltantes()) {
					return;
				}
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage("Elija de donde tomar la imagen").
						setPositiveButton("CAMARA", (dialogInterface, i) -> {
							try {
								Intent intent = cameraPhoto.takePhotoIntent();
								startActivityForResult(intent, INTENT_CAMARA);
							} catch (IOException e) {
								Crashlytics.logException(e);
								Timber.tag(TAG)
										.e("Error al tomar la foto " + e.getClass() + " " + e.getMessage());
								// The literal ", " in the pattern is what the two splits below use
								// to separate the yyyy-MM-dd date from the HH:mm time.
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd', 'HH:mm", Locale.getDefault());
								String currentDateandTime = sdf.format(new Date());
								String fechaSinHora = currentDateandTime.split(", ")[0];
								String horaSinFecha = currentDateandTime.split(", ")[1];
								appDbManager.insertarExcepcion("", "", fechaSinHora, horaSinFecha, e.getClass() + "",
										e.getMessage(), "Intentó tomar foto en Crear acta paso 1", "Linea 457");
								Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
							}
										}).
						setNegativeButton("GALERIA", (dialogInterface, i) ->
								startActivityForResult(galleryPhoto.openGalleryIntent(),
										INTENT_GALERIA));
				dialog.create().show();
				break;
			case R.id.btn_guardar:
				if (validarCampos()) {
					// Disabled before the database writes so that a second tap cannot insert the
					// image and the answers again.
					btnGuardar.setEnabled(false);
					Imagen img = new Imagen(appDbManager, "PRE-OPERACIONAL", "CONPES-PRE",
							rutaImg, "", "no_enviada",
							FechaUtils.extraerFechaTomadaImagen(rutaImg), "", order);
					img.insertarImagen();

					// Reads indexes 1 to 11, that is question ids 1 to 11. If fewer than 11
					// questions were loaded, get throws IndexOutOfBoundsException.
					appDbManager.preOperationalConpes(order,
							posSpinnerSeleccionado.get(1), posSpinnerSeleccionado.get(2),
							posSpinnerSeleccionado.get(3), posSpinnerSeleccionado.get(4),
							posSpinnerSeleccionado.get(5), posSpinnerSeleccionado.get(6),
							posSpinnerSeleccionado.get(7), posSpinnerSeleccionado.get(8),
							posSpinnerSeleccionado.get(9), posSpinnerSeleccionado.get(10),
							posSpinnerSeleccionado.get(11), edtObservacion.getText().toString());

					// The caller receives the typed acta when the acta card is visible, and the
					// order number otherwise.
					String acta = cardActa.getVisibility() == View.VISIBLE ? edtActa.getText().toString().trim() : order;
					Intent data = new Intent();
					data.putExtra("acta", acta);
					setResult(Activity.RESULT_OK, data);
					finish();
				}
				break;
			case R.id.btn_cancelar:
				finish();
				break;
		}
	}

	//Borrado de callback de localizacion
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (posicionCliente != null && miPosicionCallback != null) {
			// Stops the updates so that PosicionesCallback no longer receives fixes after the
			// activity is destroyed.
			posicionCliente.removeLocationUpdates(miPosicionCallback);
		}
	}
}
