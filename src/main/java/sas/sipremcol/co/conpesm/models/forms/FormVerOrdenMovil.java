/*
 * Holds the data of one order as a mutable, serializable bean. A no-argument constructor plus
 * setters, or a constructor for the first block of text fields, fills it, and getters read it
 * back. Apart from plain accessors, the only logic is getFechaLecturaFormateada, which turns the
 * stored F_LECT text into a day/month/year string for display.
 */
package sas.sipremcol.co.conpesm.models.forms;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Java serialization covers every non-transient field below, so a field added here is written with
 * the object unless it is marked transient.
 */
public class FormVerOrdenMovil implements Serializable {

    private int id;
    private String norden;
    private String acta;
    private String tipoOs;
    private String descripcion;
    private String nic;
    private String cliente;
    private String supervisor;
    private String municipio;
    private String direccion;
    private String tarifa;
    private String telefono;
    private String dir_ref;
    private String medidor;
    private String marca;
    /**
     * Kept as a boxed Double rather than a primitive, so it can be null when no value was
     * supplied; unboxing a null value into a double throws NullPointerException.
     */
    private Double deuda;
    private String cant_fact;
    private String comentario;
    private String numLote;
    private String NIS_RAD;
    private String F_ESTM_REST;
    private String F_GEN;
    private String COD_EMP_ASIG;
    private String TIP_APA;
    private String TIP_FASE;
    private String NUM_APA;
    private String CO_MARCA;

    /**
     * Leaves every String and Double field null and every int field at 0 until the setters run.
     */
    public FormVerOrdenMovil() {
    }

    /**
     * Copies its 21 arguments into fields without checks or trimming. The other 16 fields (id,
     * COD_EMP_ASIG, TIP_APA, TIP_FASE, NUM_APA, CO_MARCA, TIP_CSMO, NUM_RUE, LOCALIDAD, POT, LECT,
     * F_LECT, med_num, med_tipo, med_marca and estado) are not parameters and keep their defaults,
     * so callers must set them afterwards.
     */
    public FormVerOrdenMovil(String norden, String acta, String tipoOs, String descripcion, String nic, String cliente,
            String supervisor, String municipio, String direccion, String tarifa, String telefono,
            String dir_ref, String medidor, String marca, Double deuda, String cant_fact,
            String comentario, String numLote, String NIS_RAD, String F_ESTM_REST, String F_GEN) {
        this.norden = norden;
        this.acta = acta;
        this.tipoOs = tipoOs;
        this.descripcion = descripcion;
        this.nic = nic;
        this.cliente = cliente;
        this.supervisor = supervisor;
        this.municipio = municipio;
        this.direccion = direccion;
        this.tarifa = tarifa;
        this.telefono = telefono;
        this.dir_ref = dir_ref;
        this.medidor = medidor;
        this.marca = marca;
        this.deuda = deuda;
        this.cant_fact = cant_fact;
        this.comentario = comentario;
        this.numLote = numLote;
        this.NIS_RAD = NIS_RAD;
        this.F_ESTM_REST = F_ESTM_REST;
        this.F_GEN = F_GEN;
    }

    /**
     * Neither constructor sets id, so it reads 0 until setId is called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNorden() {
        return norden;
    }

    public void setNorden(String norden) {
        this.norden = norden;
    }

    public String getActa() {
        return acta;
    }

    public void setActa(String acta) {
        this.acta = acta;
    }

    public String getTipoOs() {
        return tipoOs;
    }

    public void setTipoOs(String tipoOs) {
        this.tipoOs = tipoOs;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getNic() {
        return nic;
    }

    public void setNic(String nic) {
        this.nic = nic;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getTarifa() {
        return tarifa;
    }

    public void setTarifa(String tarifa) {
        this.tarifa = tarifa;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getDir_ref() {
        return dir_ref;
    }

    public void setDir_ref(String dir_ref) {
        this.dir_ref = dir_ref;
    }

    public String getMedidor() {
        return medidor;
    }

    public void setMedidor(String medidor) {
        this.medidor = medidor;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public Double getDeuda() {
        return deuda;
    }

    public void setDeuda(Double deuda) {
        this.deuda = deuda;
    }

    public String getCant_fact() {
        return cant_fact;
    }

    public void setCant_fact(String cant_fact) {
        this.cant_fact = cant_fact;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public String getNumLote() {
        return numLote;
    }

    public void setNumLote(String numLote) {
        this.numLote = numLote;
    }

    public String getNIS_RAD() {
        return NIS_RAD;
    }

    public void setNIS_RAD(String NIS_RAD) {
        this.NIS_RAD = NIS_RAD;
    }

    public String getF_ESTM_REST() {
        return F_ESTM_REST;
    }

    public void setF_ESTM_REST(String F_ESTM_REST) {
        this.F_ESTM_REST = F_ESTM_REST;
    }

    public String getF_GEN() {
        return F_GEN;
    }

    public void setF_GEN(String F_GEN) {
        this.F_GEN = F_GEN;
    }

    public String getCOD_EMP_ASIG() {
        return COD_EMP_ASIG;
    }

    public void setCOD_EMP_ASIG(String COD_EMP_ASIG) {
        this.COD_EMP_ASIG = COD_EMP_ASIG;
    }

    public String getTIP_APA() {
        return TIP_APA;
    }

    public void setTIP_APA(String TIP_APA) {
        this.TIP_APA = TIP_APA;
    }

    public String getTIP_FASE() {
        return TIP_FASE;
    }

    public void setTIP_FASE(String TIP_FASE) {
        this.TIP_FASE = TIP_FASE;
    }

    public String getNUM_APA() {
        return NUM_APA;
    }

    public void setNUM_APA(String NUM_APA) {
        this.NUM_APA = NUM_APA;
    }

    public String getCO_MARCA() {
        return CO_MARCA;
    }

    public void setCO_MARCA(String CO_MARCA) {
        this.CO_MARCA = CO_MARCA;
    }

    public String getTIP_CSMO() {
        return TIP_CSMO;
    }

    public void setTIP_CSMO(String TIP_CSMO) {
        this.TIP_CSMO = TIP_CSMO;
    }

    public int getNUM_RUE() {
        return NUM_RUE;
    }

    public void setNUM_RUE(int NUM_RUE) {
        this.NUM_RUE = NUM_RUE;
    }

    public String getLOCALIDAD() {
        return LOCALIDAD;
    }

    public void setLOCALIDAD(String LOCALIDAD) {
        this.LOCALIDAD = LOCALIDAD;
    }

    public String getPOT() {
        return POT;
    }

    public void setPOT(String POT) {
        this.POT = POT;
    }

    public String getLECT() {
        return LECT;
    }

    public void setLECT(String LECT) {
        this.LECT = LECT;
    }

    public String getF_LECT() {
        return F_LECT;
    }

    public void setF_LECT(String F_LECT) {
        this.F_LECT = F_LECT;
    }

    /**
     * F_LECT ("yyyy-MM-dd...") shown as dd/MM/yyyy; text that does not parse is returned as is.
     */
    public String getFechaLecturaFormateada() {
        // A null F_LECT comes back as null here; passed to parse, it would throw
        // NullPointerException, which the ParseException catch below would not handle.
        if (F_LECT == null) {
            return F_LECT;
        }
        try {
            // New formatters are built on each call because SimpleDateFormat keeps mutable state
            // and is not thread-safe. parse(String) reads from the start and ignores trailing
            // text, so a value with a time after the date still parses on its date part alone. The
            // formatter is lenient by default, so a month of 13 rolls into January of the next
            // year instead of failing.
            Date fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(F_LECT);
            // Only the day, month and year survive; any time of day that followed the date in
            // F_LECT is dropped from the output.
            return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(fecha);
        } catch (ParseException e) {
            return F_LECT;
        }
    }

    /**
     * These fields are declared after the methods that use them; Java resolves fields across the
     * whole class body, so their placement changes nothing.
     */
    private String TIP_CSMO;
    /**
     * NUM_RUE and estado are primitive ints that no constructor sets, so each reads 0 until its
     * setter runs, and that 0 can't be told from a real zero.
     */
    private int NUM_RUE;
    private String LOCALIDAD;
    private String POT;
    private String LECT;
    /**
     * The setter stores this text without validation, so a badly formed value shows up only as an
     * unchanged return from getFechaLecturaFormateada.
     */
    private String F_LECT;

    public String getMed_num() {
        return med_num;
    }

    public void setMed_num(String med_num) {
        this.med_num = med_num;
    }

    public String getMed_tipo() {
        return med_tipo;
    }

    public void setMed_tipo(String med_tipo) {
        this.med_tipo = med_tipo;
    }

    public String getMed_marca() {
        return med_marca;
    }

    public void setMed_marca(String med_marca) {
        this.med_marca = med_marca;
    }

    /**
     * These three fields are separate from medidor and marca above; nothing in the class copies
     * values between them, so each must be filled on its own.
     */
    private String med_num;
    private String med_tipo;
    private String med_marca;

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * Never set by either constructor; a value of 0 may mean the field was never set rather than a
     * chosen state.
     */
    private int estado;
}
