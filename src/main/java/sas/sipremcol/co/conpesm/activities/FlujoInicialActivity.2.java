package sas.sipremcol.co.conpesm.activities;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.OtherSupplyAdapter;
import sas.sipremcol.co.conpesm.adapters.PruebaRSTAdapter;
import sas.sipremcol.co.conpesm.adapters.TipoIrregularidadesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.OtherSuplyDialog;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.principales.OtherSupply;
import sas.sipremcol.co.conpesm.modelos.recyclerview.TipoIrregularidad;

/**
 * Screen for the initial flow of an order. It acts as the click listener for its buttons, the
 * alarm list, the image lists' tap and long press, and the other-supply dialog, so each of those
 * callbacks lands here.
 */
public class FlujoInicialActivity extends AppCompatActivity implements View.OnClickListener,
                                                                      AlarmasAdapter.Listener,
                                                                      ImagenesAdapter.ImagenesListener,
                                                                      ImagenesAdapter.ImagenesLongClickListener,
                                                                      OtherSuplyDialog.DialogListener
{
    /**
     * Current step number. It is passed to ajustarCaracteresRestantesObservacion when the property
     * state changes, so it must hold the active step before that spinner fires.
     */
    private int npaso;
    /**
     * Order number used to look up stored images. It may be null; the support-image query
     * substitutes "" in that case.
     */
    private String orden;

    private EditText edtObservacion;
    private ImageView imgSello1, imgSello2, imgSello3, imgSello4, imgSello5,imgVueltaMedidor;
    private TextView edtObserSellosVm, edtV1,edtV2,edtV3,edtI1,edtI2,edtI3;
    private EditText edtCtVs,edtMtVs,edtClienteCt,edtClientePt,edtClienteFactor,edtCajaMedidores,edtNivelVoltaje,edtPersonaVs,
            edtCedulaVs,edtTestigoVs, edtCedulaTestigoVs, edtTelefonoPersonaVs, edtLecturaVs,edtNumMedidorVs, edtUsoEnergiaVs;

    private CardView cardImgPaso,cardFormIrregularidad, cardTecnicoSolicitado, cardRevision;
    private LinearLayout linearAccion;

    private EditText edtNumMedidorPp,edtMarcaPp,edtTipoMedidorPp,edtNFasesPp,edtLecturaPp,edtDigitosPp, edtValorKdKh,
            edtDecimales,edtCorrienteMaxima,edtCorrienteMinima, edtProtocolo, edtLaboratorio, edtNumCertCelebracion,
            edtResolucionAcreditacion, edtCorrienteN, edtCorrienteFN, edtVoltajeNT, edtVoltajeST, edtVoltajeRT,
            edtVoltajeRS, edtNombreTecnicoSolicitado,edtApellido1TecnicoSolicitado, edtApellido2TecnicoSolicitado
    ,edtCedulaTecnicoSolicitado, edtComteTecnicoSolicidato;

    private Button btnGuardarSellosEncontrados,btnGuardarMedidor,btnAddAlarma, btnTomarImgVueltaMedidor,btnAddIrregularidadesSec,
                    btnTomarFoto,btnGuardar,btnOrdenAnomala,btnContinuarFlujo, btnAddImgSoporte, btnAddImgCargas, btnAddImgDosificacion,
                    btnAddImgPruebasAltas, btnAddImgPruebasBaja, btnAddImgPruebasFuncionamiento, btnGuardarPruebas,
                    btnGuardarCenso, buttonAddOtherSupply;


    private ImageView imagen;
    private LinearLayout linearVs, contDatosAparatoVm, contDosificacion, contGiroRozamiento, contVoltRS,contVoltStAndRt ,contVoltAmp1,contVoltAmp2, contVoltAmp3;
    private LinearLayout linearPasoPruebas, linearTab1, linearTab2,linearTab3, linearLayoutIndirecta;

    private LinearLayout contObservacionActual;
    private LinearLayout linearRi;

    private AppDbManager db;

    private RecyclerView recyclerAlarmas,recyclerAparatos, recyclerCargas,
                        recyclerDosificaciones;
    private AlarmasAdapter alarmasAdapter;
    private OtherSupplyAdapter otherSupplyAdapter;
    private ArrayList<OtherSupply> otherSupplies;

    private TipoIrregularidadesAdapter irregularidadesAdapter;

    private ImagenesAdapter imgSoporteAdapter, imgCargasAdapter, imgDosificacionAdapter, imgPruebasAltasAdapter,
                            imgPruebasBajaAdapter, imgPruebasFuncionamientoAdapter;
    private PruebaRSTAdapter pruebaAltasAdapter, pruebasBajaAdapter, cargasAdapter, dosificacionesAdapter;

    private EditText edtPotenciaOtrosAparatos;

    /**
     * Binds every view in the layout and wires listeners and adapters. It must run after the
     * content view is set and before anything reads these fields. The phase spinner listener calls
     * the four PruebaRSTAdapter instances, which are only created further down, so they must exist
     * before that spinner first reports a selection.
     */
    private void referenciarVistas()
    {
        scrollView = (NestedScrollView)findViewById(R.id.scrollFlujoInicial);
        txtTituloFlujoInicial = (TextView)findViewById(R.id.titulo_flujo_inicial);

        cardImgPaso = (CardView)findViewById(R.id.card_img_paso);

        txtvActa = (TextView)findViewById(R.id.txtvActa);
        txtvOrden= (TextView)findViewById(R.id.txtvOrden);

        btnContinuarFlujo = (Button)findViewById(R.id.btnContinuarFlujo);
        btnOrdenAnomala= (Button)findViewById(R.id.btnOrdenAnomala);
        btnTomarFoto= (Button)findViewById(R.id.btnTomarFoto);
        btnGuardar= (Button)findViewById(R.id.btnGuardar);
        linearAccion= (LinearLayout)findViewById(R.id.linearAccion);
        txtAccion= (TextView)findViewById(R.id.txt_accion_paso);
        spnAccion = (Spinner)findViewById(R.id.spnAccionPaso);
        switchCobrable = (Switch)findViewById(R.id.switchCobrablePaso);
        edtObservacion= (EditText)findViewById(R.id.edtObservacionPaso);
        contObservacionActual= (LinearLayout)findViewById(R.id.cont_observacion_actual);
        txtObservacionActual = (TextView)findViewById(R.id.txt_observacion_actual);

        linearVs = (LinearLayout)findViewById(R.id.linearVs);
        switchEstadoVs = (Switch)findViewById(R.id.switchEstadoVs);
        switchSolicitudVs = (Switch)findViewById(R.id.switchSolicitudVs);
        spnEstadoPredioVs = (Spinner)findViewById(R.id.spnEstadoPredioVs);
        edtCtVs =(EditText)findViewById(R.id.edtCtVs);
        edtMtVs =(EditText)findViewById(R.id.edtMtVs);
        edtClienteCt =(EditText)findViewById(R.id.edittext_cliente_ct);
        edtClientePt =(EditText)findViewById(R.id.edittext_cliente_pt);
        edtClienteFactor =(EditText)findViewById(R.id.edittext_cliente_factor);
        edtCajaMedidores =(EditText)findViewById(R.id.edittext_caja);

        edtNivelVoltaje =(EditText)findViewById(R.id.edittext_voltaje);
        spnMedidaCliente = (Spinner)findViewById(R.id.spinner_cliente);

        linearLayoutIndirecta =(LinearLayout)findViewById(R.id.linearLayout_indirecto);
        linearLayoutIndirecta.setVisibility(View.GONE);

        // Selection 3 of the customer measurement spinner is the only one that shows the
        // indirect-measurement block. Every other position hides it, which matches its initial
        // GONE state.
        spnMedidaCliente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> alarmasCargadasItemSeleccionado, View view, int posc, long id) {
                // If the spinner's entries are reordered, this index must change with them.
                linearLayoutIndirecta.setVisibility(posc==3 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> alarmasCargadasItemSeleccionado) {

            }
        });

        edtPersonaVs =(EditText)findViewById(R.id.edtPersonaVs);
        edtCedulaVs =(EditText)findViewById(R.id.edtCedulaVs);
        edtTestigoVs =(EditText)findViewById(R.id.edtTestigoVs);
        edtCedulaTestigoVs =(EditText)findViewById(R.id.edtCedulaTestigoVs);
        edtTelefonoPersonaVs =(EditText)findViewById(R.id.edtTelefonoPersonaVs);
        edtLecturaVs =(EditText)findViewById(R.id.edtLectura_Vs);
        edtNumMedidorVs =(EditText)findViewById(R.id.edtNumMedidorVs);

        txtNoHayAlarmas = (TextView) findViewById(R.id.txt_no_hay_alarmas);
        btnAddAlarma = (Button)findViewById(R.id.btn_add_alarma);
        recyclerAlarmas = (RecyclerView)findViewById(R.id.recycler_alarmas);
        edtUsoEnergiaVs =(EditText)findViewById(R.id.edtUsoEnergiaVs);
        cardTecnicoSolicitado = (CardView)findViewById(R.id.card_tecnico_solicitado);
        spnPersonaRelacionConTitular = (Spinner)findViewById(R.id.spn_relacion_person_con_titular);

        edtNombreTecnicoSolicitado = (EditText)findViewById(R.id.edt_nombre_tecnico_solicitado);
        edtApellido1TecnicoSolicitado = (EditText)findViewById(R.id.edt_apellido1_tecnico_solicitado);
        edtApellido2TecnicoSolicitado = (EditText)findViewById(R.id.edt_apellido2_tecnico_solicitado);
        edtCedulaTecnicoSolicitado = (EditText)findViewById(R.id.edt_cedula_tecnico_solicitado);
        edtComteTecnicoSolicidato = (EditText)findViewById(R.id.edt_comte_tecnico_solicitado);

        // Alarms scroll horizontally. The adapter starts empty and reports item events back to
        // this activity.
        LinearLayoutManager layoutManagerAlarmas = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            recyclerAlarmas.setLayoutManager(layoutManagerAlarmas);
            alarmasAdapter = new AlarmasAdapter(new ArrayList<>(), this);
            recyclerAlarmas.setAdapter(alarmasAdapter);
            btnAddAlarma.setOnClickListener(this);

        // Any change of property state recomputes the remaining characters for the observation of
        // the current step, npaso.
        spnEstadoPredioVs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> alarmasCargadasItemSeleccionado, View view, int posc, long id) {
                ajustarCaracteresRestantesObservacion(npaso);
            }

            @Override
            public void onNothingSelected(AdapterView<?> alarmasCargadasItemSeleccionado) {

            }
        });
        //Divicion de los sellos de los medidores
        txtMedidorTapaVm = (TextView)findViewById(R.id.txtMedidorTapaVm);
        txtMedidorBorneraVm = (TextView)findViewById(R.id.txtMedidorBorneraVm);
        txtCajaVm = (TextView)findViewById(R.id.txtCajaVm);
        txtSello4Vm = (TextView)findViewById(R.id.txtSello4Vm);
        txtSello5Vm = (TextView)findViewById(R.id.txtSello5Vm);

        edtObserSellosVm =(TextView)findViewById(R.id.edtObserSellosVm);

        imgSello1 = (ImageView)findViewById(R.id.img_sello_1);
        txtDiligenciaSello1 = (TextView) findViewById(R.id.txt_diligencia_sello1);

        imgSello2 = (ImageView)findViewById(R.id.img_sello_2);
        txtDiligenciaSello2 = (TextView) findViewById(R.id.txt_diligencia_sello2);

        imgSello3 = (ImageView)findViewById(R.id.img_sello_3);
        txtDiligenciaSello3 = (TextView) findViewById(R.id.txt_diligencia_sello3);

        imgSello4 = (ImageView)findViewById(R.id.img_sello_4);
        txtDiligenciaSello4 = (TextView) findViewById(R.id.txt_diligencia_sello4);

        imgSello5 = (ImageView)findViewById(R.id.img_sello_5);
        txtDiligenciaSello5 = (TextView) findViewById(R.id.txt_diligencia_sello5);

        contGiroRozamiento = (LinearLayout) findViewById(R.id.cont_giro_rozamiento);

        contVoltRS = (LinearLayout) findViewById(R.id.cont_volt_rs);
        edtVoltajeRS = (EditText)findViewById(R.id.edt_voltaje_rs);
        contVoltStAndRt = (LinearLayout) findViewById(R.id.cont_volt_st_y_rt);

        cardRevision = (CardView) findViewById(R.id.card_revision);
        spnTiposRevision =(Spinner)findViewById(R.id.spn_tipos_revision);
        contDatosAparatoVm = (LinearLayout)findViewById(R.id.cont_existe_aparato_vm);

        spnNumeroFases =(Spinner)findViewById(R.id.spn_numero_fases);
        // Maps the phase spinner to the visible voltage rows. Position 0 changes nothing and
        // leaves fase at 0, so the test lists are not touched. Position 1 hides both extra rows, 2
        // shows only RS, and 3 shows RS plus ST/RT.
        spnNumeroFases.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int fase = 0;
                switch (i)
                {
                    case 0:
                    {

                    }break;

                    case 1:
                    {
                        contVoltRS.setVisibility(View.GONE);
                        contVoltStAndRt.setVisibility(View.GONE);
                        fase = 1;
                    }break;

                    case 2:
                    {
                        contVoltRS.setVisibility(View.VISIBLE);
                        contVoltStAndRt.setVisibility(View.GONE);
                        fase = 2;
                    }break;

                    case 3:
                    {
                        contVoltRS.setVisibility(View.VISIBLE);
                        contVoltStAndRt.setVisibility(View.VISIBLE);
                        fase = 3;
                    }break;
                }

                // Only a real phase count (1 to 3) is pushed to the four test lists. For example,
                // choosing position 2 sets phase 2 on loads, high tests, low tests and dosing
                // alike, so all four lists stay consistent.
                if (fase > 0){

                    cargasAdapter.cambiarFaseEnTodos(fase);
                    pruebaAltasAdapter.cambiarFaseEnTodos(fase);
                    pruebasBajaAdapter.cambiarFaseEnTodos(fase);
                    dosificacionesAdapter.cambiarFaseEnTodos(fase);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        contDosificacion = (LinearLayout)findViewById(R.id.cont_dosificacion);
        spnTecnologias =(Spinner)findViewById(R.id.spn_tecnologias);
        spnPropiedades =(Spinner)findViewById(R.id.spn_propiedades);
        edtNumCertCelebracion =(EditText)findViewById(R.id.edt_num_cert_calibracion);
        edtLaboratorio =(EditText)findViewById(R.id.edt_laboratorios);
        edtProtocolo =(EditText)findViewById(R.id.edt_protocolo);
        edtResolucionAcreditacion =(EditText)findViewById(R.id.edt_resolucion_acreditacion);
        imgVueltaMedidor = (ImageView) findViewById(R.id.img_vuelta_medidor);
        btnTomarImgVueltaMedidor = (Button)findViewById(R.id.btn_tomar_img_vuelta_medidor);
        btnTomarImgVueltaMedidor.setOnClickListener(this);

        spnKdKh = (Spinner)findViewById(R.id.spn_kd_kh);
        edtValorKdKh =(EditText)findViewById(R.id.edt_valor_kd_kh);
        edtDecimales =(EditText)findViewById(R.id.edt_decimales);
        spnVoltajesNominales =(Spinner)findViewById(R.id.spn_voltajes_nominales);

        edtCorrienteMaxima =(EditText)findViewById(R.id.edt_corriente_maxima);
        edtCorrienteMinima =(EditText)findViewById(R.id.edt_corriente_minima);


        // Technology spinner. Position 0 leaves visibility as it is, position 1 hides dosing and
        // rotation/friction, and positions 2 and 3 both show them.
        spnTecnologias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i)
                {
                    case 0:
                    {

                    }break;

                    case 1:
                    {
                        contDosificacion.setVisibility(View.GONE);
                        contGiroRozamiento.setVisibility(View.GONE);
                    }break;

                    case 2:
                    case 3:
                    {
                        contDosificacion.setVisibility(View.VISIBLE);
                        contGiroRozamiento.setVisibility(View.VISIBLE);
                    }break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Revision types 0 and 4 hide the device-data block; every other type shows it.
        spnTiposRevision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> alarmasCargadasItemSeleccionado, View view, int posc, long id) {

                if( posc == 0 || posc == 4)
                {
                    contDatosAparatoVm.setVisibility(View.GONE);
                }else
                {
                    contDatosAparatoVm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> alarmasCargadasItemSeleccionado) {

            }
        });

        linearRi =(LinearLayout) findViewById(R.id.linearRi);
        txtNoHayImgsSoporte = (TextView)findViewById(R.id.txt_no_hay_imgs_soporte);
        recyclerImgsSoporte = (RecyclerView)findViewById(R.id.recycler_imgs_soporte);
        btnAddImgSoporte = (Button)findViewById(R.id.btn_add_img_soporte);

        recyclerIrregularidadesSec = (RecyclerView)findViewById(R.id.recycler_irregularidades);
        txtNoHayIrregularidadesSec= (TextView)findViewById(R.id.txt_no_hay_irregularidades);
        btnAddIrregularidadesSec = (Button)findViewById(R.id.btn_add_irregularidades);
        btnAddIrregularidadesSec.setOnClickListener(this);

        cardFormIrregularidad = (CardView)findViewById(R.id.card_form_irregularidades);
        spnTipoAcometida = (Spinner)findViewById(R.id.spn_tipo_acometida);
        contVoltAmp1 = (LinearLayout)findViewById(R.id.cont_volt_apm_1);
        contVoltAmp2 = (LinearLayout)findViewById(R.id.cont_volt_apm_2);
        contVoltAmp3 = (LinearLayout)findViewById(R.id.cont_volt_apm_3);
        edtV1 =(TextView) findViewById(R.id.edt_v1_irregularidad);
        edtV2 =(TextView) findViewById(R.id.edt_v2_irregularidad);
        edtV3 =(TextView) findViewById(R.id.edt_v3_irregularidad);
        edtI1 =(TextView) findViewById(R.id.edt_i1_irregularidad);
        edtI2 =(TextView) findViewById(R.id.edt_i2_irregularidad);
        edtI3 =(TextView)findViewById(R.id.edt_i3_irregularidad);

        // Service-connection spinner. Positions 1, 2 and 3 show that many voltage/current rows,
        // cumulatively. Position 0 keeps the current visibility.
        spnTipoAcometida.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {
                    case 0: {

                    } break;

                    case 1: {
                        contVoltAmp1.setVisibility(View.VISIBLE);
                        contVoltAmp2.setVisibility(View.GONE);
                        contVoltAmp3.setVisibility(View.GONE);
                    } break;

                    case 2: {
                        contVoltAmp1.setVisibility(View.VISIBLE);
                        contVoltAmp2.setVisibility(View.VISIBLE);
                        contVoltAmp3.setVisibility(View.GONE);
                    } break;

                    case 3: {
                        contVoltAmp1.setVisibility(View.VISIBLE);
                        contVoltAmp2.setVisibility(View.VISIBLE);
                        contVoltAmp3.setVisibility(View.VISIBLE);
                    } break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Irregularities are laid out vertically with nested scrolling off, so the outer
        // NestedScrollView handles scrolling.
        LinearLayoutManager linearLayoutIrregularidades = new LinearLayoutManager(this);
            recyclerIrregularidadesSec.setLayoutManager(linearLayoutIrregularidades);
            recyclerIrregularidadesSec.setNestedScrollingEnabled(false);
            // Removing an irregularity always goes through a confirmation dialog. Only the
            // positive button deletes, by the position captured when the item was tapped.
            irregularidadesAdapter = new TipoIrregularidadesAdapter(new ArrayList<TipoIrregularidad>(),
                    (irregularidad, posicion) -> new AlertDialog.Builder(FlujoInicialActivity.this)
                            .setMessage("¿Desea eliminar la regularidad seleccionada?")
                            .setNegativeButton("cancelar", null)
                            .setPositiveButton("Si, eliminar", (dialogInterface, i) -> {
                                irregularidadesAdapter.eliminarTipoIrregularidad(posicion);
                            })
                            .create()
                            .show());
        recyclerIrregularidadesSec.setAdapter(irregularidadesAdapter);

        LinearLayoutManager layoutManagerImgsSoporte = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            recyclerImgsSoporte.setLayoutManager(layoutManagerImgsSoporte);

            // Support images for this order are loaded from the database under step key "RI_S".
            // When orden is null, "" is used as the order value so that the query argument is
            // never null.
            ArrayList<Imagen> imgSoporte = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden == null ? "" : orden, "RI_S"});

            imgSoporteAdapter = new ImagenesAdapter(this, imgSoporte, ImagenesAdapter.TIPO_HORIZONTAL);
            imgSoporteAdapter.setListener(this);
            imgSoporteAdapter.setLongClickListener(this);
            recyclerImgsSoporte.setAdapter(imgSoporteAdapter);

        btnAddImgSoporte.setOnClickListener(this);

        imagen = (ImageView)findViewById(R.id.imgFotoVs);

        // *************** PRUEBAS **************************
        btnGuardarSellosEncontrados = (Button)findViewById(R.id.btnGuardarSellosEncontrados);
        linearPasoPruebas =(LinearLayout)findViewById(R.id.linearPasoPruebas);
        linearTab1 =(LinearLayout)findViewById(R.id.linearTab1);
        edtNumMedidorPp = (EditText) findViewById(R.id.edtNumMedidorPp);
        edtMarcaPp = (EditText) findViewById(R.id.edtMarcaPp);
        edtTipoMedidorPp = (EditText) findViewById(R.id.edtTipoMedidorPp);
        edtNFasesPp = (EditText) findViewById(R.id.edtNFasesPp);
        edtLecturaPp = (EditText) findViewById(R.id.edtLecturaPp);
        edtDigitosPp = (EditText) findViewById(R.id.edtDigitosPp);
        edtCorrienteN = (EditText) findViewById(R.id.edt_corriente_n);
        edtCorrienteFN = (EditText) findViewById(R.id.edt_corriente_fn);
        edtVoltajeNT = (EditText) findViewById(R.id.edt_voltaje_nt);
        edtVoltajeST = (EditText) findViewById(R.id.edt_voltaje_st);
        edtVoltajeRT = (EditText) findViewById(R.id.edt_voltaje_rt);

        txtNoHayImgCargas = (TextView)findViewById(R.id.txt_no_hay_imgs_cargas);
        recyclerImgCargas = (RecyclerView)findViewById(R.id.recycler_imgs_cargas);
        btnAddImgCargas = (Button)findViewById(R.id.btn_add_imgs_cargas);
        txtNoHayImgDosificacion = (TextView)findViewById(R.id.txt_no_hay_imgs_dosificacion);
        recyclerImgDosificacion = (RecyclerView)findViewById(R.id.recycler_imgs_dosificacion);
        btnAddImgDosificacion = (Button)findViewById(R.id.btn_add_imgs_dosificacion);
        txtNoHayImgPruebasAltas = (TextView)findViewById(R.id.txt_no_hay_imgs_prueba_alta);
        recyclerImgPruebasAltas = (RecyclerView)findViewById(R.id.recycler_imgs_prueba_alta);
        btnAddImgPruebasAltas = (Button)findViewById(R.id.btn_add_imgs_prueba_alta);
        txtNoHayImgPruebasBaja = (TextView)findViewById(R.id.txt_no_hay_imgs_prueba_baja);
        recyclerImgPruebasBaja = (RecyclerView)findViewById(R.id.recycler_imgs_prueba_baja);
        btnAddImgPruebasBaja = (Button)findViewById(R.id.btn_add_imgs_prueba_baja);
        txtNoHayImgPruebasFuncionamiento = (TextView)findViewById(R.id.txt_no_hay_imgs_prueba_funcionamiento);
        recyclerImgPruebasFuncionamiento = (RecyclerView)findViewById(R.id.recycler_imgs_prueba_funcionamiento);
        btnAddImgPruebasFuncionamiento = (Button)findViewById(R.id.btn_add_imgs_prueba_funcionamiento);

        LinearLayoutManager linearLayoutManagerPruebasA = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerImgPruebasAltas.setLayoutManager(linearLayoutManagerPruebasA);
        LinearLayoutManager linearLayoutManagerPruebasB = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerImgPruebasBaja.setLayoutManager(linearLayoutManagerPruebasB);
        LinearLayoutManager linearLayoutManagerPruebasF = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerImgPruebasFuncionamiento.setLayoutManager(linearLayoutManagerPruebasF);
        LinearLayoutManager linearLayoutManagerImgCargas = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerImgCargas.setLayoutManager(linearLayoutManagerImgCargas);
        LinearLayoutManager linearLayoutManagerImgDosificacion = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerImgDosificacion.setLayoutManager(linearLayoutManagerImgDosificacion);

        // The test, load and dosing image lists start empty. Unlike the support images, they are
        // not loaded from the database here.
        imgPruebasAltasAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
        imgPruebasBajaAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
        imgPruebasFuncionamientoAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
        imgCargasAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
        imgDosificacionAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);

        // Every image list routes taps and long presses to this activity, so those callbacks serve
        // all six adapters.
        imgPruebasAltasAdapter.setListener(this);
        imgPruebasAltasAdapter.setLongClickListener(this);
        imgPruebasBajaAdapter.setListener(this);
        imgPruebasBajaAdapter.setLongClickListener(this);
        imgPruebasFuncionamientoAdapter.setListener(this);
        imgPruebasFuncionamientoAdapter.setLongClickListener(this);
        imgCargasAdapter.setListener(this);
        imgCargasAdapter.setLongClickListener(this);
        imgDosificacionAdapter.setListener(this);
        imgDosificacionAdapter.setLongClickListener(this);

        recyclerImgPruebasAltas.setAdapter(imgPruebasAltasAdapter);
        recyclerImgPruebasBaja.setAdapter(imgPruebasBajaAdapter);
        recyclerImgPruebasFuncionamiento.setAdapter(imgPruebasFuncionamientoAdapter);
        recyclerImgCargas.setAdapter(imgCargasAdapter);
        recyclerImgDosificacion.setAdapter(imgDosificacionAdapter);

        // Only the three test image buttons get a click listener here; the load and dosing add
        // buttons do not.
        btnAddImgPruebasAltas.setOnClickListener(this);
        btnAddImgPruebasBaja.setOnClickListener(this);
        btnAddImgPruebasFuncionamiento.setOnClickListener(this);

        btnGuardarSellosEncontrados.setOnClickListener(this);

        btnGuardarMedidor = (Button)findViewById(R.id.btnGuardarMedidor);
        linearTab2=(LinearLayout)findViewById(R.id.linearTab2);
        spnGiroPp = (Spinner)findViewById(R.id.spnGiroPp);
        spnRozamientoPp = (Spinner)findViewById(R.id.spnRozamientoPp);
        spnMedidorPp = (Spinner)findViewById(R.id.spnMedidorPp);
        spnConexionesPp = (Spinner)findViewById(R.id.spnConexionesPp);
        spnContinuidadPp = (Spinner)findViewById(R.id.spnContinuidadPp);
        spnPruebasPp = (Spinner)findViewById(R.id.spnPruebasPp);
        spnDisplayPp = (Spinner)findViewById(R.id.spnDisplayPp);
        spnEstadoIntegradorPp = (Spinner)findViewById(R.id.spnEstadoIntegradorPp);
        spnRequiereRevisionPp = (Spinner)findViewById(R.id.spnRequiereRevisionPp);
        btnGuardarPruebas = (Button)findViewById(R.id.btnGuardarPruebas);

        linearTab3 =(LinearLayout)findViewById(R.id.linearTab3);
        txtvKwPp = (TextView)findViewById(R.id.txtvKwPp);
        btnGuardarCenso =(Button)findViewById(R.id.btnGuardarCenso);
        spnTipoCenso =(Spinner)findViewById(R.id.spn_tipo_censo);

        // Toggling power state relabels the switch and recomputes the observation limit for step 1
        // specifically, not for npaso.
        switchEstadoVs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    switchEstadoVs.setText("Con Energía");
                }
                else
                {
                    switchEstadoVs.setText("Sin Energía");
                }

                ajustarCaracteresRestantesObservacion(1);
            }
        });

        switchCobrable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    switchCobrable.setText("SI");
                }
                else
                {
                    switchCobrable.setText("NO");
                }
            }
        });

        // The requested-technician card is visible only while the request switch is on.
        switchSolicitudVs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    cardTecnicoSolicitado.setVisibility(View.VISIBLE);
                    switchSolicitudVs.setText("SI");

                }else
                {
                    cardTecnicoSolicitado.setVisibility(View.GONE);
                    switchSolicitudVs.setText("NO");
                }
            }
        });

        recyclerAparatos =(RecyclerView)findViewById(R.id.recycler_aparatos);
        LinearLayoutManager linearAparatos = new LinearLayoutManager(this);
        recyclerAparatos.setNestedScrollingEnabled(false);
        recyclerAparatos.setLayoutManager(linearAparatos);


        // Para el recyclerview de otros aparatos al servicio
        recyclerViewOtherSupplies = findViewById(R.id.recyclerview_other_supplies);
        recyclerViewOtherSupplies.setLayoutManager( new LinearLayoutManager(this));

        // The adapter wraps otherSupplies, so this list backs what the recycler shows.
        otherSupplies = new ArrayList<>();
        otherSupplyAdapter = new OtherSupplyAdapter(otherSupplies, new OtherSupplyAdapter.AdapterListener() {
            @Override
            public void onClick(OtherSupply otherSupply, int pos) {
                // Deleting a supply asks for confirmation first. The toast reads the description
                // from the object captured at tap time.
                new AlertDialog.Builder(FlujoInicialActivity.this)
                        .setTitle("¿Desea eliminar este aparato?")
                        .setNegativeButton("cancelar",null)
                        .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                otherSupplyAdapter.deleteSupply(otherSupply);
                                Toast.makeText(FlujoInicialActivity.this, "Se eliminó el elemnto: " + otherSupply.getDescripcion(), Toast.LENGTH_LONG).show();
                            }
                        })
                        .create()
                        .show();
            }
        });
        recyclerViewOtherSupplies.setAdapter(otherSupplyAdapter);

        edtPotenciaOtrosAparatos = findViewById(R.id.edt_potencia_otros_aparatos);

        // Each test list is vertical, with nested scrolling off, and starts empty. The phase
        // spinner later sets the phase on all of them.
        recyclerViewPruebasPorAlta = (RecyclerView)findViewById(R.id.recycler_pruebas_alta);
        LinearLayoutManager linearpruebaPorAlta = new LinearLayoutManager(this);
        recyclerViewPruebasPorAlta.setNestedScrollingEnabled(false);
        recyclerViewPruebasPorAlta.setLayoutManager(linearpruebaPorAlta);
        pruebaAltasAdapter = new PruebaRSTAdapter(new ArrayList<>());
        recyclerViewPruebasPorAlta.setAdapter(pruebaAltasAdapter);

        recyclerPruebasBaja = (RecyclerView)findViewById(R.id.recycler_pruebas_baja);
        LinearLayoutManager linearPruebasBaja = new LinearLayoutManager(this);
        recyclerPruebasBaja.setLayoutManager(linearPruebasBaja);
        recyclerPruebasBaja.setNestedScrollingEnabled(false);
        pruebasBajaAdapter = new PruebaRSTAdapter(new ArrayList<>());
        recyclerPruebasBaja.setAdapter(pruebasBajaAdapter);

        recyclerCargas = (RecyclerView)findViewById(R.id.recycler_cargas);
        LinearLayoutManager linearCargas = new LinearLayoutManager(this);
        recyclerCargas.setLayoutManager(linearCargas);
        recyclerCargas.setNestedScrollingEnabled(false);
        cargasAdapter = new PruebaRSTAdapter(new ArrayList<>());
        recyclerCargas.setAdapter(cargasAdapter);

        recyclerDosificaciones = (RecyclerView)findViewById(R.id.recycler_dosificacion);
        LinearLayoutManager linearDosificaciones = new LinearLayoutManager(this);
        recyclerDosificaciones.setLayoutManager(linearDosificaciones);
        recyclerDosificaciones.setNestedScrollingEnabled(false);
        dosificacionesAdapter = new PruebaRSTAdapter(new ArrayList<>());
        recyclerDosificaciones.setAdapter(dosificacionesAdapter);

        // setup() must be called before adding tabs, because this TabHost is found by id rather
        // than hosted by a TabActivity. The tags TAB1 to TAB4 are matched as strings by the change
        // listener below.
        tabs = (TabHost)findViewById(R.id.tab_pruebas);
        tabs.setup();
        TabHost.TabSpec spec  = tabs.newTabSpec("TAB1");
        spec.setContent(R.id.linearTab1);
        spec.setIndicator("Sellos", null);
        tabs.addTab(spec);

        spec  = tabs.newTabSpec("TAB2");
        spec.setContent(R.id.linearTab2);
        spec.setIndicator("Medidor", null);
        tabs.addTab(spec);

        spec  = tabs.newTabSpec("TAB3");
        spec.setContent(R.id.linearTab3);
        spec.setIndicator("Pruebas", null);
        tabs.addTab(spec);

        spec  = tabs.newTabSpec("TAB4");
        spec.setContent(R.id.linearTab4);
        spec.setIndicator("Censo", null);
        tabs.addTab(spec);

        tabs.setCurrentTab(0);
        // Tabs are gated in order. Entering Medidor requires valid seals, otherwise the view
        // returns to Sellos. Entering Pruebas requires valid meter data, otherwise it returns to
        // Medidor. Entering Censo runs the meter check and then the tests check, and each failing
        // check moves to its own tab.
        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s)
            {
                switch (s)
                {
                    case "TAB2" :
                    {
                        if (!validarSellosEncontrados()){
                            tabs.setCurrentTab(0);
                        }
                    } break;

                    case "TAB3" :
                    {
                        if (!validarDatosMedidor())
                        {
                            tabs.setCurrentTab(1);
                        }
                    } break;

                    case "TAB4" :
                    {
                        if (!validarDatosMedidor())
                        {
                            tabs.setCurrentTab(1);
                        }
                        if (!validarPruebas())
                            tabs.setCurrentTab(2);
                    } break;
                }
            }
        });

        buttonAddOtherSupply = findViewById(R.id.button_other_supply);
        buttonAddOtherSupply.setOnClickListener(this);
    }

}
