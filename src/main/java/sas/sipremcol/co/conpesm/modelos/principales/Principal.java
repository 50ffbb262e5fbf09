/*
 * Gathers twenty-eight values for one record of the principal table, six int and the rest String,
 * and converts them into a ContentValues map through toContentValues, with getNombreTabla
 * supplying the table name; both methods come from BaseModelo. An instance is filled either all at
 * once by the full constructor, or piece by piece through the setters after the empty constructor.
 * The map reflects whatever the fields hold at the moment it is built. No field is checked,
 * trimmed or converted anywhere in the class.
 */
package sas.sipremcol.co.conpesm.modelos.principales;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class Principal implements BaseModelo {

    /**
     * Included in the map like every other field, so a record made with the empty constructor and
     * never given an id is emitted with id 0.
     */
    private int id;
    private String ca_acta;
    private String ca_nic;
    private String ca_orden;
    private int ca_cod_tec;
    private int ca_codsup;
    private String ca_lineaac;
    private String ca_usugraba;
    private String ca_usumodifica;
    /**
     * The ca_f_ fields and ca_hora_legaliza are plain Strings that are never parsed, so dates and
     * times keep whichever text format the caller set; nothing here normalises them.
     */
    private String ca_f_codifica;
    private String ca_f_ejecucion;
    private String ca_f_legalizacion;
    private String ca_codingeniero;
    private String ca_hora_legaliza;
    private String ca_f_modif;
    private String ca_f_resolucion;
    private String ca_tipoacc;
    private String ca_campa;
    private String ca_placa;
    private String ca_cambiouso;
    /**
     * Like the other int fields, it stays 0 when neither the full constructor nor its setter
     * assigns it, and that 0 is then put into the map as a real value.
     */
    private int ca_envioacta;
    private int ca_codirregularidad;
    private String ca_observacion;
    private int lectura;
    private String censo;
    /**
     * This is text, not a number, so leading zeros or letters in it reach the map unchanged.
     */
    private String med_num;
    private String med_tipo;
    private String med_marca;

    /**
     * Leaves the String fields null and the int fields 0; toContentValues can still be called
     * right away and then emits every key, with null for the Strings and 0 for the ints.
     */
    public Principal() {
    }

    /**
     * Takes all twenty-eight values in the same order as the field declarations; with twenty-two
     * String parameters, many of them adjacent, two values given in swapped positions compile and
     * are stored under each other's names.
     */
    public Principal(int id, String ca_acta, String ca_nic, String ca_orden, int ca_cod_tec, int ca_codsup, String ca_lineaac, String ca_usugraba, String ca_usumodifica, String ca_f_codifica, String ca_f_ejecucion, String ca_f_legalizacion, String ca_codingeniero, String ca_hora_legaliza, String ca_f_modif, String ca_f_resolucion, String ca_tipoacc, String ca_campa, String ca_placa, String ca_cambiouso, int ca_envioacta, int ca_codirregularidad, String ca_observacion, int lectura, String censo, String med_num, String med_tipo, String med_marca) {
        this.id = id;
        this.ca_acta = ca_acta;
        this.ca_nic = ca_nic;
        this.ca_orden = ca_orden;
        this.ca_cod_tec = ca_cod_tec;
        this.ca_codsup = ca_codsup;
        this.ca_lineaac = ca_lineaac;
        this.ca_usugraba = ca_usugraba;
        this.ca_usumodifica = ca_usumodifica;
        this.ca_f_codifica = ca_f_codifica;
        this.ca_f_ejecucion = ca_f_ejecucion;
        this.ca_f_legalizacion = ca_f_legalizacion;
        this.ca_codingeniero = ca_codingeniero;
        this.ca_hora_legaliza = ca_hora_legaliza;
        this.ca_f_modif = ca_f_modif;
        this.ca_f_resolucion = ca_f_resolucion;
        this.ca_tipoacc = ca_tipoacc;
        this.ca_campa = ca_campa;
        this.ca_placa = ca_placa;
        this.ca_cambiouso = ca_cambiouso;
        this.ca_envioacta = ca_envioacta;
        this.ca_codirregularidad = ca_codirregularidad;
        this.ca_observacion = ca_observacion;
        this.lectura = lectura;
        this.censo = censo;
        this.med_num = med_num;
        this.med_tipo = med_tipo;
        this.med_marca = med_marca;
    }

    /**
     * Builds a new map on every call and puts each of the twenty-eight fields under a literal key
     * equal to its field name. A renamed field keeps its old key until the literal here is changed
     * too, and a field left out of this list is absent from the map.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The keys follow the field declaration order, which makes a dropped or doubled key easy
        // to spot; a repeated key would keep only the last value put.
        values.put("id", id);
        values.put("ca_acta", ca_acta);
        values.put("ca_nic", ca_nic);
        values.put("ca_orden", ca_orden);
        values.put("ca_cod_tec",ca_cod_tec);
        values.put("ca_codsup", ca_codsup);
        values.put("ca_lineaac", ca_lineaac);
        values.put("ca_usugraba", ca_usugraba);
        values.put("ca_usumodifica", ca_usumodifica);
        values.put("ca_f_codifica", ca_f_codifica);
        values.put("ca_f_ejecucion", ca_f_ejecucion);
        values.put("ca_f_legalizacion", ca_f_legalizacion);
        values.put("ca_codingeniero",ca_codingeniero);
        values.put("ca_hora_legaliza",ca_hora_legaliza);
        values.put("ca_f_modif", ca_f_modif);
        values.put("ca_f_resolucion", ca_f_resolucion);
        values.put("ca_tipoacc", ca_tipoacc);
        values.put("ca_campa", ca_campa);
        values.put("ca_placa", ca_placa);
        values.put("ca_cambiouso", ca_cambiouso);
        // The int fields are boxed to Integer here, so they go into the map as numbers while the
        // rest go in as text.
        values.put("ca_envioacta", ca_envioacta);
        values.put("ca_codirregularidad", ca_codirregularidad);
        values.put("ca_observacion",ca_observacion);
        values.put("lectura", lectura);
        values.put("censo", censo);
        values.put("med_num", med_num);
        values.put("med_tipo", med_tipo);
        values.put("med_marca", med_marca);

        return values;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCa_acta() {
        return ca_acta;
    }

    /**
     * Setters change only the field; a map returned earlier by toContentValues keeps the old
     * value, so call toContentValues again after the last setter.
     */
    public void setCa_acta(String ca_acta) {
        this.ca_acta = ca_acta;
    }

    public String getCa_nic() {
        return ca_nic;
    }

    public void setCa_nic(String ca_nic) {
        this.ca_nic = ca_nic;
    }

    public String getCa_orden() {
        return ca_orden;
    }

    public void setCa_orden(String ca_orden) {
        this.ca_orden = ca_orden;
    }

    public int getCa_cod_tec() {
        return ca_cod_tec;
    }

    public void setCa_cod_tec(int ca_cod_tec) {
        this.ca_cod_tec = ca_cod_tec;
    }

    public int getCa_codsup() {
        return ca_codsup;
    }

    public void setCa_codsup(int ca_codsup) {
        this.ca_codsup = ca_codsup;
    }

    public String getCa_lineaac() {
        return ca_lineaac;
    }

    public void setCa_lineaac(String ca_lineaac) {
        this.ca_lineaac = ca_lineaac;
    }

    public String getCa_usugraba() {
        return ca_usugraba;
    }

    public void setCa_usugraba(String ca_usugraba) {
        this.ca_usugraba = ca_usugraba;
    }

    public String getCa_usumodifica() {
        return ca_usumodifica;
    }

    public void setCa_usumodifica(String ca_usumodifica) {
        this.ca_usumodifica = ca_usumodifica;
    }

    public String getCa_f_codifica() {
        return ca_f_codifica;
    }

    public void setCa_f_codifica(String ca_f_codifica) {
        this.ca_f_codifica = ca_f_codifica;
    }

    public String getCa_f_ejecucion() {
        return ca_f_ejecucion;
    }

    public void setCa_f_ejecucion(String ca_f_ejecucion) {
        this.ca_f_ejecucion = ca_f_ejecucion;
    }

    public String getCa_f_legalizacion() {
        return ca_f_legalizacion;
    }

    public void setCa_f_legalizacion(String ca_f_legalizacion) {
        this.ca_f_legalizacion = ca_f_legalizacion;
    }

    public String getCa_codingeniero() {
        return ca_codingeniero;
    }

    public void setCa_codingeniero(String ca_codingeniero) {
        this.ca_codingeniero = ca_codingeniero;
    }

    public String getCa_hora_legaliza() {
        return ca_hora_legaliza;
    }

    public void setCa_hora_legaliza(String ca_hora_legaliza) {
        this.ca_hora_legaliza = ca_hora_legaliza;
    }

    public String getCa_f_modif() {
        return ca_f_modif;
    }

    public void setCa_f_modif(String ca_f_modif) {
        this.ca_f_modif = ca_f_modif;
    }

    public String getCa_f_resolucion() {
        return ca_f_resolucion;
    }

    public void setCa_f_resolucion(String ca_f_resolucion) {
        this.ca_f_resolucion = ca_f_resolucion;
    }

    public String getCa_tipoacc() {
        return ca_tipoacc;
    }

    public void setCa_tipoacc(String ca_tipoacc) {
        this.ca_tipoacc = ca_tipoacc;
    }

    public String getCa_campa() {
        return ca_campa;
    }

    public void setCa_campa(String ca_campa) {
        this.ca_campa = ca_campa;
    }

    public String getCa_placa() {
        return ca_placa;
    }

    public void setCa_placa(String ca_placa) {
        this.ca_placa = ca_placa;
    }

    public String getCa_cambiouso() {
        return ca_cambiouso;
    }

    public void setCa_cambiouso(String ca_cambiouso) {
        this.ca_cambiouso = ca_cambiouso;
    }

    public int getCa_envioacta() {
        return ca_envioacta;
    }

    public void setCa_envioacta(int ca_envioacta) {
        this.ca_envioacta = ca_envioacta;
    }

    public int getCa_codirregularidad() {
        return ca_codirregularidad;
    }

    public void setCa_codirregularidad(int ca_codirregularidad) {
        this.ca_codirregularidad = ca_codirregularidad;
    }

    public String getCa_observacion() {
        return ca_observacion;
    }

    public void setCa_observacion(String ca_observacion) {
        this.ca_observacion = ca_observacion;
    }

    public int getLectura() {
        return lectura;
    }

    public void setLectura(int lectura) {
        this.lectura = lectura;
    }

    public String getCenso() {
        return censo;
    }

    public void setCenso(String censo) {
        this.censo = censo;
    }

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
     * Returns the same constant for every instance, so every Principal record, however it was
     * built, is paired with one table name.
     */
    @Override
    public String getNombreTabla() {
        return "principal";
    }
}
