package sas.sipremcol.co.conpesm.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.TipoIrregularidadesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.OtherSuplyDialog;
import sas.sipremcol.co.conpesm.modelos.datos.Principal3;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.modelos.formularios.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.open.OpenOsaccion;
import sas.sipremcol.co.conpesm.modelos.openr.OpenRPasos;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.modelos.principales.Principal2;
import sas.sipremcol.co.conpesm.modelos.recyclerview.PruebasRST;
import sas.sipremcol.co.conpesm.modelos.recyclerview.TipoIrregularidad;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

import timber.log.Timber;

public class FlujoInicialActivity extends AppCompatActivity
        implements View.OnClickListener,
        AlarmasAdapter.Listener,
        ImagenesAdapter.ImagenesListener,
        ImagenesAdapter.ImagenesLongClickListener, OtherSuplyDialog.DialogListener{

    private OpenRPasos paso;
    private AlarmasAdapter alarmasAdapter;
    private Switch switchEstadoVs, switchSolicitudVs;
    private String codEmp, acta, orden, nisRad, numLote, tecnico, cc_tecnico, cliente, eserv[];
    private EditText edtLecturaVs, edtNumMedidorVs, edtUsoEnergiaVs,
            edtPersonaVs, edtTelefonoPersonaVs,
            edtCedulaVs, edtTestigoVs, edtCedulaTestigoVs, edtCajaMedidores,
            edtCtVs, edtMtVs, edtClienteCt, edtClientePt, edtClienteFactor,
            edtNivelVoltaje;
    private Spinner spnEstadoPredioVs, spnAccion, spnTipoAcometida, spnMedidaCliente, spnPersonaRelacionConTitular;

    private int npaso, numpasos, napaconen, codTecnico, codirreg;
    private String observa_irreg;
    private Switch switchCobrable;
    private int irregmed;

    private FormVerOrdenMovil dat;
    private Principal dat2;
    private Principal2 dat3;
    private ArrayList<OpenOsaccion> osaccions;

    private AppDbManager db;
    private int idConpes;
    private CardView cardFormIrregularidad ;

    private TextView edtV1, edtI1, edtV2, edtI2, edtV3, edtI3;
    private LinearLayout contVoltAmp1, contVoltAmp2, contVoltAmp3;
    private String censo;

    private LinearLayout linearRi;
    private EditText edtObservacion;
    private TipoIrregularidadesAdapter irregularidadesAdapter;

    private CardView  cardTecnicoSolicitado;
    private EditText edtNombreTecnicoSolicitado, edtApellido1TecnicoSolicitado,
            edtApellido2TecnicoSolicitado, edtCedulaTecnicoSolicitado,
            edtComteTecnicoSolicidato;

    /**
     * Saves the current step of the order flow and then moves to the next step or, after the last
     * one, back to FlujoNuevoActivity. Writes go straight to the local database in sequence with
     * no enclosing transaction, so an exception partway leaves earlier writes in place.
     */
    private void metodosGuardar() {

        String obse = "";
        // Step 1 starts the order over: every row this flow produced for the order is deleted and
        // the accumulated observation is emptied, so repeating step 1 does not duplicate rows.
        if (npaso == 1) {
            ContentValues cvp1 = new ContentValues();
            cvp1.put("ca_observacion", "");
            db.realizarDelete("dato_manoobra", "do_orden=?", orden);
            db.realizarDelete("openr_nuevoflujopasos", "NUM_OS=?", orden);
            db.realizarDelete("openr_lectuapa", "NUM_OS=?", orden);
            db.realizarDelete("openr_visita", "NUM_OS=?", orden);
            db.realizarDelete("openr_observa", "NUM_OS=?", orden);
            db.realizarUpdate("principal", cvp1, "ca_acta=? AND ca_orden=?", new String[]{acta, orden});
            Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos principal");
        }

        // Irregularity data is saved only while its section is shown. The first listed
        // irregularity becomes the order's main code, so the list must not be empty here.
        if (linearRi.getVisibility()==View.VISIBLE) {
            codirreg = irregularidadesAdapter.getTipoIrregularidades().get(0).getIdIrregularidad();
            observa_irreg = edtObservacion.getText().toString();
            Log.v("flujoInicialActivity", "codigoIregularidad: se obtuvo "+codirreg);

            ContentValues cvp1 = new ContentValues();
            cvp1.put("ca_codirregularidad", codirreg);
            db.realizarUpdate("principal", cvp1, "ca_acta = ? AND ca_orden=?", new String[]{acta, orden});
            ContentValues cv = new ContentValues();
            cv.put("obser_irreg", observa_irreg);

            cv.put("obser_irreg", observa_irreg);
            db.realizarUpdate("principal_2", cv, "ca_orden = ?", new String[]{orden});
            Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos principal y principal_2");

            // Rows are inserted without deleting earlier ones for the order, so saving this screen
            // again adds the same irregularities again.
            for (TipoIrregularidad t:irregularidadesAdapter.getTipoIrregularidades()){
                ContentValues valores = new ContentValues();
                valores.put("numorden", orden);
                valores.put("codigo_irreg", t.getId());
                valores.put("observacion", t.getObservacion());
                db.ejecutarInsert("principal_irregularidades", valores);
            }

            if(cardFormIrregularidad.getVisibility() == View.VISIBLE){
                ContentValues cv1 =new ContentValues();
                cv1.put("numorden",orden);
                // Only phases whose container is visible are written; hidden phases leave v/i
                // columns unset.
                if(contVoltAmp1.getVisibility() == View.VISIBLE){
                    cv1.put("v1",edtV1.getText().toString().trim());
                    cv1.put("i1",edtI1.getText().toString().trim());
                }
                if(contVoltAmp2.getVisibility() == View.VISIBLE){
                    cv1.put("v2",edtV2.getText().toString().trim());
                    cv1.put("i2",edtI2.getText().toString().trim());
                }
                if(contVoltAmp3.getVisibility() == View.VISIBLE){
                    cv1.put("v3",edtV3.getText().toString().trim());
                    cv1.put("i3",edtI3.getText().toString().trim());
                }
                // Stores the spinner position, not its text, so the order of the spinner's entries
                // is part of the stored meaning.
                cv1.put("med_anomalia",spnTipoAcometida.getSelectedItemPosition());
                db.ejecutarInsert("principal_medanomalia",cv1);
            }
        }

        // irregmed is 1 when an irregularity code was taken and 2 when codirreg stayed 0.
        irregmed = 1;
        if (codirreg == 0)
            irregmed = 2;

        if (paso.getPASO().equals("VS")) {
            cliente = dat.getCliente();
            tecnico = db.getNombreTecnico(ManagerLogin.getUsuarioLogueado(this));
            cc_tecnico = ManagerLogin.getUsuarioLogueado(this);
            String cedula = edtCedulaVs.getText().toString().trim();
            String persona = edtPersonaVs.getText().toString().trim();
            String telefono_persona = edtTelefonoPersonaVs.getText().toString().trim();
            // The first switch is stored inverted (checked gives "0") while the service switch is
            // stored direct (checked gives "1"); the argument order must match the placeholders
            // one for one, with orden last for the WHERE.
            db.ejecutarSQL("UPDATE principal_2 SET cliente = ?, tarifa = ?, ciudad = ?, direccion = ?, barrio = ?, solicita_asesoria = ?, es_predio = ?, es_servicio = ?, usuario = ?, cc_usuario = ?, tecnico = ?, cc_tecnico = ?, testigo = ?, cc_testigo = ?, carga_kva = ?, ct = ?, mt = ?, medida_cliente = ?," +
                            "ct_cliente = ?,pt_cliente = ?,factor_multiplicador = ?,caja_medidor = ?,nivel_voltaje = ? WHERE ca_orden = ?",
                    new String[]{cliente, dat.getTarifa(), dat.getMunicipio(), dat.getDireccion(), dat.getLOCALIDAD(),
                            switchSolicitudVs.isChecked() ? "0" : "1", spnEstadoPredioVs.getSelectedItem().toString(),
                            switchEstadoVs.isChecked() ? "1" : "0", persona, cedula, tecnico,
                            cc_tecnico, edtTestigoVs.getText().toString().trim(), edtCedulaTestigoVs.getText().toString().trim(),
                            dat.getPOT(), edtCtVs.getText().toString(), edtMtVs.getText().toString(), String.valueOf(spnMedidaCliente.getSelectedItemPosition()),
                            edtClienteCt.getText().toString(),edtClientePt.getText().toString(),
                            edtClienteFactor.getText().toString(),edtCajaMedidores.getText().toString(),
                            edtNivelVoltaje.getText().toString(), orden
                    });

            // Inserts a new attending-person row each time step VS is saved; rows are not removed
            // first.
            db.ejecutarSQL("INSERT INTO persona_atiende VALUES (null, ?, ?, ?, ?)", new String[]{cedula, persona, telefono_persona, orden});
            db.ejecutarSQL("UPDATE principal SET lectura = ?, med_num = ?, ca_cambiouso = ?, id_conpes = ? " +
                    "WHERE ca_acta=? AND ca_orden=?", new String[]{edtLecturaVs.getText().toString(),
                    edtNumMedidorVs.getText().toString(), edtUsoEnergiaVs.getText().toString(), String.valueOf(idConpes), acta, orden});
            Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos principal");
            Cursor ca = db.realizarQuery("SELECT count(*) as apaconen FROM open_apaconen WHERE NUM_OS=?", new String[]{orden});
            if(ca.moveToFirst()){
                napaconen = ca.getInt(0);
            }
            ca.close();
            // A reading row is written only when the order has a linked apparatus in open_apaconen
            // and a type in open_aparatos; otherwise openr_lectuapa gets nothing for this visit.
            if(napaconen>0) {
                ca = db.realizarQuery("SELECT * FROM open_apaconen WHERE NUM_OS=? LIMIT 1", new String[]{orden});
                ca.moveToFirst();
                ca.getInt(ca.getColumnIndex("NUM_APA"));
                String marca = ca.getString(ca.getColumnIndex("CO_MARCA"));
                String tip_csmo = ca.getString(ca.getColumnIndex("TIP_CSMO"));
                int num_rue = ca.getInt(ca.getColumnIndex("NUM_RUE"));
                float cte = ca.getFloat(ca.getColumnIndex("CTE"));
                ca.close();
                ca = db.realizarQuery("SELECT TIP_APA FROM open_aparatos WHERE NUM_OS=? LIMIT 1", new String[]{orden});
                if(ca.moveToFirst()){
                    String tip_apa = ca.getString(ca.getColumnIndex("TIP_APA"));
                    db.ejecutarSQL("INSERT INTO openr_lectuapa (NUM_LOTE,NUM_OS,NIC,NUM_APA,MARCA,TIP_CSMO,TIP_APA, NUM_RUEDAS,CONSTANTE,LECTURA)" +
                            " VALUES (?,?,?,?,?,?,?,?,?,?)", new String[]{numLote,orden,nisRad,dat.getMedidor(),marca,tip_csmo, tip_apa,
                            String.valueOf(num_rue),String.valueOf(cte),edtLecturaVs.getText().toString()});
                    Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Insertamos en openr_lectuapa");
                }
                ca.close();
            }

            Principal3 p = db.consultarPrincipal3(orden);
            p.setCaOrden(orden);
            p.setRelacionPersona(spnPersonaRelacionConTitular.getSelectedItemPosition());
            // Requested-technician fields are copied only when their card is shown; otherwise the
            // values already in Principal3 are kept.
            if(cardTecnicoSolicitado.getVisibility()==View.VISIBLE){
                String nom, ape1, ape2, cc,coment;
                nom = edtNombreTecnicoSolicitado.getText().toString().trim();
                ape1 = edtApellido1TecnicoSolicitado.getText().toString().trim();
                ape2 = edtApellido2TecnicoSolicitado.getText().toString().trim();
                cc = edtCedulaTecnicoSolicitado.getText().toString().trim();
                coment = edtComteTecnicoSolicidato.getText().toString().trim();
                p.setNomTecnico(nom);
                p.setApe1Tecnico(ape1);
                p.setApe2Tecnico(ape2);
                p.setCedulaTecnico(cc);
                p.setComteTecnico(coment);
            }
            db.actualizarPrincipal3(p, orden);
        }

        if (npaso >= 1) {
            String fec = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String hor = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            // The action spinner's position is shifted down by one before indexing osaccions, so
            // position 0 must be a placeholder row; with position 0 selected, get(-1) throws
            // IndexOutOfBoundsException and nothing from this step onward is saved.
            String acceje = osaccions.get(spnAccion.getSelectedItemPosition() - 1).getCO_ACCEJE();
            Timber.e("acceje: %s",acceje);
            String obs = "";
            if (npaso == 1) {
                String pred = spnEstadoPredioVs.getSelectedItem().toString();
                // eserv index 0 is used when the service switch is checked and index 1 otherwise,
                // so eserv needs at least two entries.
                String serv = eserv[switchEstadoVs.isChecked() ? 0 : 1];
                String desAnomal ="";
                // Only the first alarm's description is added to the observation.
                if(alarmasAdapter.getAlarmas().size()>0){
                    desAnomal= " - "+alarmasAdapter.getAlarmas().get(0).getDescripcion();
                }
                obs = "FECHA: " + fec + " " + dat3.getHora_inicio() + " ACTA: " + acta + " TECNICO: " + tecnico + "; PREDIO: " + pred + " - " + serv + desAnomal +
                        "; ATENDIÓ: " + edtPersonaVs.getText().toString() + "; " + edtObservacion.getText().toString();
            }

            if (npaso == 2) {
                Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos los sellos de principal_2");
                String[] ps = {"-CAJ", "-TP", "-BOR"};
                StringBuilder builder = new StringBuilder();
                for (Sello sello: db.consultarSellosEncontrados(orden))
                    if (sello.getEstado()!=1&&sello.getEstado()!=7) {
                        builder.append(" ");
                        builder.append(ps[sello.getPosicion()-1]);
                        builder.append(" ");
                        builder.append(sello.getSello());
                    }
                String se = "" + builder.toString();
                String sellos = se.equals("") ? "" : " SELLOS ENCON. " + se;

                // A census of "0" or "0.0" counts as none and adds nothing to the text.
                if (dat2.getCenso().equals("0.0") || dat2.getCenso().equals("0")) {
                    censo = "";
                } else {
                    censo = ", CENSO: " + dat2.getCenso() + " Kw. " + ManagerOrden.getDescripcionTipoCenso(this) + "; ";
                }

                String pealta = "";
                // Test id 26 fills the high-side part from R, S and T; test id 28 fills the
                // low-side part from R only. Blank or missing values are skipped.
                PruebasRST r = db.consultarUnaPrueba("id_prueba = ? AND ca_orden = ?", new String[]{"26", orden});
                if (r != null) {
                    String valPrueba = r.getValorEdtR();
                    if (valPrueba != null && !valPrueba.trim().isEmpty()) {
                        pealta = " P. ALTA: R " + valPrueba;
                    }
                    valPrueba = r.getValorEdtS();
                    if (valPrueba != null && !valPrueba.trim().isEmpty()) {
                        pealta += " S " + valPrueba;
                    }
                    valPrueba = r.getValorEdtT();
                    if (valPrueba != null && !valPrueba.trim().isEmpty()) {
                        pealta += " T " + valPrueba;
                    }
                }
                String pebaja = "";
                r = db.consultarUnaPrueba("id_prueba = ? AND ca_orden = ?", new String[]{"28", orden});
                if (r != null) {
                    String valPrueba = r.getValorEdtR();
                    if (valPrueba != null && !valPrueba.trim().isEmpty()) {
                        pebaja = " P. BAJA: " + valPrueba + " ";
                    }
                }
                obs = "MEDIDOR # " + dat2.getMed_num() + " LECTURA: " + dat2.getLectura() + " , "
                        + "CT: " + dat3.getCt() + " MT: " + dat3.getMt() + ", " + censo + sellos + pealta + " " + pebaja + edtObservacion.getText().toString();

                Principal3 p3= db.consultarPrincipal3(orden);
                p3.setTipoCenso(ManagerOrden.getTipoCenso(this));
                db.actualizarPrincipal3(p3, orden);
            }

            if (npaso > 2)
                obs = edtObservacion.getText().toString();

            // Only openr_observa receives the shortened text; the principal observation keeps it whole
            String obsCorta = obs.length() > 199 ? obs.substring(0, 199) : obs;

            int cobrable = switchCobrable.isChecked() ? 1 : 2;

            // A matching labour code above 0 replaces any existing row for the same act, code and
            // order, so it is stored once per code.
            Cursor c = db.realizarQuery("SELECT mo_codigo FROM mano_obras WHERE mo_tipo=?", new String[]{acceje});
            if (c.moveToFirst()) {
                if (c.getInt(0) > 0) {
                    int codigo = c.getInt(0);
                    db.ejecutarSQL("DELETE FROM dato_manoobra WHERE do_acta=? AND do_codigo=? AND do_orden=?", new String[]{acta, String.valueOf(codigo), orden});
                    db.ejecutarSQL("INSERT INTO dato_manoobra (do_acta, do_codigo, do_orden, do_codtec) VALUES (?,?,?,?)", new String[]{acta, String.valueOf(codigo), orden, String.valueOf(codTecnico)});
                }
                c.close();
            } else Log.v("consultaVacia", "Consulta a mano_obras vacia");
            // The cursor is closed inside the branch only when a row exists; this closes it on the
            // empty path.
            if (!c.isClosed()) c.close();

            db.ejecutarSQL("UPDATE openr_pasos SET COD_AV=?,IND_AV='1' WHERE NUM_OS=? AND NO_PASO=?", new String[]{acceje, orden, String.valueOf(npaso)});
            Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos openr_pasos");
            // The PASO text read here labels the visit and observation rows and prefixes the
            // principal observation; if no row matches it stays empty.
            c = db.realizarQuery("SELECT PASO FROM openr_pasos WHERE NUM_OS=? AND NO_PASO=? LIMIT 1", new String[]{orden, String.valueOf(npaso)});
            String tipoAnomalia = "";
            if (c.moveToFirst())
                tipoAnomalia = c.getString(0);
            c.close();

            // Old rows for the step are deleted before the inserts so a repeated save keeps one
            // row each.
            db.ejecutarSQL("DELETE FROM openr_visita WHERE NUM_OS=? AND PASO=?", new String[]{orden, String.valueOf(paso)});
            db.ejecutarSQL("DELETE FROM openr_observa WHERE NUM_OS=? AND PASO=?", new String[]{orden, String.valueOf(paso)});

            db.ejecutarSQL("INSERT INTO openr_visita (NUM_LOTE,NUM_OS,FECHA,PASO,HORA_INICIO,HORA_FIN,COD_EMP_ASIG, IRREG_MEDIDOR) VALUES (?,?,?,?,?,?,?,?)",
                    new String[]{numLote, orden, fec, tipoAnomalia, hor, hor, codEmp, String.valueOf(cobrable)});
            db.ejecutarSQL("INSERT INTO openr_observa (NUM_LOTE,NUM_OS,NO_PASO,OBSERVACION,PASO) VALUES (?,?,?,?,?)",
                    new String[]{numLote, orden, String.valueOf(npaso), obsCorta, tipoAnomalia});
            Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Insertamos en openr_visita y openr_observa");
            obse = tipoAnomalia + ": " + obs;
        }

        // Appends to the existing principal observation rather than replacing it, so each step
        // adds "<anomaly type>: <text>; " in turn. On the first step ca_observacion was reset to
        // an empty string above, so the chain starts clean; a NULL there would turn the whole
        // concatenation NULL.
        db.ejecutarSQL("UPDATE principal SET ca_observacion = (SELECT ca_observacion FROM principal WHERE ca_acta=? AND ca_orden=?) || ? WHERE ca_acta=? "
                + " AND ca_orden=?", new String[]{acta, orden, obse + "; ", acta, orden});
        Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos la observacion de principal");

        Log.v("flujoInicialActivity", "procesamiento: npaso < numpasos : " + npaso + " < " + numpasos);
       // While steps remain, the step counter is saved and the screen reloads for the next step;
       // after the last step the stored step and flow are reset and the flow screen opens.
       if (npaso < numpasos) {
            npaso = npaso + 1;
            ManagerOrden.setNPaso(this, npaso);
            reiniciarActivity();
        } else {
            ManagerOrden.setNPaso(this, -1);
            ManagerOrden.setFlujo(this, -1);       // RESETEA AL FLUJO ORIGINAL
            ManagerOrden.setNPason(this, 1);       // MANTIENE LA ORDEN EN 1RA POSICION ANTES DE INGRESAR
            startActivity(new Intent(this, FlujoNuevoActivity.class));
            finish();
        }
    }
}
