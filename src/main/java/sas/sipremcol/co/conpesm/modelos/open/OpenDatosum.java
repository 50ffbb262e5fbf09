/*
 * Holds one record of thirty-four text fields and turns it into a table name plus a column map for
 * storage. Values enter only through the positional constructor or the per-field setters, sit
 * unchanged in private String fields, and leave through the getters or through toContentValues,
 * which copies every field under a key spelled exactly like the field. getNombreTabla and
 * toContentValues together fulfil the BaseModelo contract: the first names the table and the
 * second supplies the row, the table and values that SQLiteDatabase.insert expects. No method
 * validates, trims or converts any value.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

/**
 * Because it implements BaseModelo, code written against that interface can store this record
 * without knowing its thirty-four columns.
 */
public class OpenDatosum implements BaseModelo {
    /**
     * Like every other field this is a plain String, so numeric-looking values such as POT stay
     * text and reach the map exactly as given, including null.
     */
    private String NUM_LOTE;

    private String NIS_RAD;
    private String SEC_NIS;
    private String NIC;
    private String TIP_SERV;
    private String TIP_SUMINISTRO;
    private String COD_TAR;
    private String TIP_CONEXION;
    private String TIP_TENSION;
    private String POT;
    private String NUM_EXP;
    private String NUM_RE;
    private String RUTA;
    private String NUM_ITIN;
    private String MUNICIPIO;
    private String LOCALIDAD;
    private String DEPARTAMENTO;
    private String TIP_VIA;
    private String CALLE;
    private String NUM_PUERTA;
    private String DUPLICADOR;
    private String CGV_SUM;
    private String NOM_FINCA;
    private String REF_DIR;
    private String ACC_FINCA;
    private String APART_POSTAL;
    private String APE1_CLI;
    private String APE2_CLI;
    private String NOM_CLI;
    private String TFNO_CLI;
    private String TIP_CLI;
    private String DIRECCION;
    private String TIP_CONEXION_SGD;
    private String MATRICULA_SGD;

    /**
     * Takes all thirty-four values by position, in the order the fields are declared. Because
     * every parameter is a String, swapping two arguments still compiles and stores each value
     * under the other column: passing MUNICIPIO and LOCALIDAD in reverse order makes
     * toContentValues write the town value under LOCALIDAD.
     */
    public OpenDatosum(String NUM_LOTE, String NIS_RAD, String SEC_NIS, String NIC, String TIP_SERV,
                       String TIP_SUMINISTRO, String COD_TAR, String TIP_CONEXION, String TIP_TENSION,
                       String POT, String NUM_EXP, String NUM_RE, String RUTA, String NUM_ITIN,
                       String MUNICIPIO, String LOCALIDAD, String DEPARTAMENTO, String TIP_VIA,
                       String CALLE, String NUM_PUERTA, String DUPLICADOR, String CGV_SUM,
                       String NOM_FINCA, String REF_DIR, String ACC_FINCA, String APART_POSTAL,
                       String APE1_CLI, String APE2_CLI, String NOM_CLI, String TFNO_CLI,
                       String TIP_CLI, String DIRECCION, String TIP_CONEXION_SGD,
                       String MATRICULA_SGD) {
        // Each assignment stores the caller's reference as is, with no default or null check, so a
        // null argument later becomes a null entry in the map.
        this.NUM_LOTE = NUM_LOTE;
        this.NIS_RAD = NIS_RAD;
        this.SEC_NIS = SEC_NIS;
        this.NIC = NIC;
        this.TIP_SERV = TIP_SERV;
        this.TIP_SUMINISTRO = TIP_SUMINISTRO;
        this.COD_TAR = COD_TAR;
        this.TIP_CONEXION = TIP_CONEXION;
        this.TIP_TENSION = TIP_TENSION;
        this.POT = POT;
        this.NUM_EXP = NUM_EXP;
        this.NUM_RE = NUM_RE;
        this.RUTA = RUTA;
        this.NUM_ITIN = NUM_ITIN;
        this.MUNICIPIO = MUNICIPIO;
        this.LOCALIDAD = LOCALIDAD;
        this.DEPARTAMENTO = DEPARTAMENTO;
        this.TIP_VIA = TIP_VIA;
        this.CALLE = CALLE;
        this.NUM_PUERTA = NUM_PUERTA;
        this.DUPLICADOR = DUPLICADOR;
        this.CGV_SUM = CGV_SUM;
        this.NOM_FINCA = NOM_FINCA;
        this.REF_DIR = REF_DIR;
        this.ACC_FINCA = ACC_FINCA;
        this.APART_POSTAL = APART_POSTAL;
        this.APE1_CLI = APE1_CLI;
        this.APE2_CLI = APE2_CLI;
        this.NOM_CLI = NOM_CLI;
        this.TFNO_CLI = TFNO_CLI;
        this.TIP_CLI = TIP_CLI;
        this.DIRECCION = DIRECCION;
        this.TIP_CONEXION_SGD = TIP_CONEXION_SGD;
        this.MATRICULA_SGD = MATRICULA_SGD;
    }

    /**
     * Returns a constant, so every instance names the same table whatever its field values.
     */
    @Override
    public String getNombreTabla() {
        return "open_datosum";
    }

    @Override
    public ContentValues toContentValues() {
        // A new map is built on each call. Setter changes made between two calls show up in the
        // second map, and edits to a returned map never touch this object.
        ContentValues values = new ContentValues();

        // Keys are the column names and are spelled exactly like the fields, upper case and
        // underscores included. Renaming a field does not rename its key, so a column rename has
        // to be made in the string here as well.
        values.put("NUM_LOTE", NUM_LOTE);

        values.put("NIS_RAD", NIS_RAD);
        values.put("SEC_NIS", SEC_NIS);
        values.put("NIC", NIC);
        values.put("TIP_SERV", TIP_SERV);
        values.put("TIP_SUMINISTRO", TIP_SUMINISTRO);
        values.put("COD_TAR", COD_TAR);
        values.put("TIP_CONEXION", TIP_CONEXION);
        values.put("TIP_TENSION", TIP_TENSION);
        values.put("POT", POT);
        values.put("NUM_EXP", NUM_EXP);
        values.put("NUM_RE", NUM_RE);
        values.put("RUTA", RUTA);
        values.put("NUM_ITIN", NUM_ITIN);
        values.put("MUNICIPIO", MUNICIPIO);
        values.put("LOCALIDAD", LOCALIDAD);
        values.put("DEPARTAMENTO", DEPARTAMENTO);
        values.put("TIP_VIA", TIP_VIA);
        values.put("CALLE", CALLE);
        values.put("NUM_PUERTA", NUM_PUERTA);
        values.put("DUPLICADOR", DUPLICADOR);
        values.put("CGV_SUM", CGV_SUM);
        values.put("NOM_FINCA", NOM_FINCA);
        values.put("REF_DIR", REF_DIR);
        values.put("ACC_FINCA", ACC_FINCA);
        values.put("APART_POSTAL", APART_POSTAL);
        values.put("APE1_CLI", APE1_CLI);
        values.put("APE2_CLI", APE2_CLI);
        values.put("NOM_CLI", NOM_CLI);
        values.put("TFNO_CLI", TFNO_CLI);
        values.put("TIP_CLI", TIP_CLI);
        values.put("DIRECCION", DIRECCION);
        values.put("TIP_CONEXION_SGD", TIP_CONEXION_SGD);
        // All thirty-four fields are written, one key each, so the map always has thirty-four
        // entries, null values included.
        values.put("MATRICULA_SGD", MATRICULA_SGD);

        // The caller receives the only reference to this map.
        return values;
    }

    /**
     * Getters hand back the stored String itself; Strings are immutable, so callers cannot alter
     * the record through them.
     */
    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    /**
     * Setters overwrite one field with no checks; the new value appears in the next
     * toContentValues result, not in any map already returned.
     */
    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getNIS_RAD() {
        return NIS_RAD;
    }

    public void setNIS_RAD(String NIS_RAD) {
        this.NIS_RAD = NIS_RAD;
    }

    public String getSEC_NIS() {
        return SEC_NIS;
    }

    public void setSEC_NIS(String SEC_NIS) {
        this.SEC_NIS = SEC_NIS;
    }

    public String getNIC() {
        return NIC;
    }

    public void setNIC(String NIC) {
        this.NIC = NIC;
    }

    public String getTIP_SERV() {
        return TIP_SERV;
    }

    public void setTIP_SERV(String TIP_SERV) {
        this.TIP_SERV = TIP_SERV;
    }

    public String getTIP_SUMINISTRO() {
        return TIP_SUMINISTRO;
    }

    public void setTIP_SUMINISTRO(String TIP_SUMINISTRO) {
        this.TIP_SUMINISTRO = TIP_SUMINISTRO;
    }

    public String getCOD_TAR() {
        return COD_TAR;
    }

    public void setCOD_TAR(String COD_TAR) {
        this.COD_TAR = COD_TAR;
    }

    public String getTIP_CONEXION() {
        return TIP_CONEXION;
    }

    public void setTIP_CONEXION(String TIP_CONEXION) {
        this.TIP_CONEXION = TIP_CONEXION;
    }

    public String getTIP_TENSION() {
        return TIP_TENSION;
    }

    public void setTIP_TENSION(String TIP_TENSION) {
        this.TIP_TENSION = TIP_TENSION;
    }

    /**
     * POT is returned as text, so a caller that needs a number must parse it and handle null or
     * non-numeric content itself.
     */
    public String getPOT() {
        return POT;
    }

    public void setPOT(String POT) {
        this.POT = POT;
    }

    public String getNUM_EXP() {
        return NUM_EXP;
    }

    public void setNUM_EXP(String NUM_EXP) {
        this.NUM_EXP = NUM_EXP;
    }

    public String getNUM_RE() {
        return NUM_RE;
    }

    public void setNUM_RE(String NUM_RE) {
        this.NUM_RE = NUM_RE;
    }

    public String getRUTA() {
        return RUTA;
    }

    public void setRUTA(String RUTA) {
        this.RUTA = RUTA;
    }

    public String getNUM_ITIN() {
        return NUM_ITIN;
    }

    public void setNUM_ITIN(String NUM_ITIN) {
        this.NUM_ITIN = NUM_ITIN;
    }

    public String getMUNICIPIO() {
        return MUNICIPIO;
    }

    public void setMUNICIPIO(String MUNICIPIO) {
        this.MUNICIPIO = MUNICIPIO;
    }

    public String getLOCALIDAD() {
        return LOCALIDAD;
    }

    public void setLOCALIDAD(String LOCALIDAD) {
        this.LOCALIDAD = LOCALIDAD;
    }

    public String getDEPARTAMENTO() {
        return DEPARTAMENTO;
    }

    public void setDEPARTAMENTO(String DEPARTAMENTO) {
        this.DEPARTAMENTO = DEPARTAMENTO;
    }

    public String getTIP_VIA() {
        return TIP_VIA;
    }

    public void setTIP_VIA(String TIP_VIA) {
        this.TIP_VIA = TIP_VIA;
    }

    public String getCALLE() {
        return CALLE;
    }

    public void setCALLE(String CALLE) {
        this.CALLE = CALLE;
    }

    public String getNUM_PUERTA() {
        return NUM_PUERTA;
    }

    public void setNUM_PUERTA(String NUM_PUERTA) {
        this.NUM_PUERTA = NUM_PUERTA;
    }

    public String getDUPLICADOR() {
        return DUPLICADOR;
    }

    public void setDUPLICADOR(String DUPLICADOR) {
        this.DUPLICADOR = DUPLICADOR;
    }

    public String getCGV_SUM() {
        return CGV_SUM;
    }

    public void setCGV_SUM(String CGV_SUM) {
        this.CGV_SUM = CGV_SUM;
    }

    public String getNOM_FINCA() {
        return NOM_FINCA;
    }

    public void setNOM_FINCA(String NOM_FINCA) {
        this.NOM_FINCA = NOM_FINCA;
    }

    public String getREF_DIR() {
        return REF_DIR;
    }

    public void setREF_DIR(String REF_DIR) {
        this.REF_DIR = REF_DIR;
    }

    public String getACC_FINCA() {
        return ACC_FINCA;
    }

    public void setACC_FINCA(String ACC_FINCA) {
        this.ACC_FINCA = ACC_FINCA;
    }

    public String getAPART_POSTAL() {
        return APART_POSTAL;
    }

    public void setAPART_POSTAL(String APART_POSTAL) {
        this.APART_POSTAL = APART_POSTAL;
    }

    public String getAPE1_CLI() {
        return APE1_CLI;
    }

    public void setAPE1_CLI(String APE1_CLI) {
        this.APE1_CLI = APE1_CLI;
    }

    public String getAPE2_CLI() {
        return APE2_CLI;
    }

    public void setAPE2_CLI(String APE2_CLI) {
        this.APE2_CLI = APE2_CLI;
    }

    public String getNOM_CLI() {
        return NOM_CLI;
    }

    public void setNOM_CLI(String NOM_CLI) {
        this.NOM_CLI = NOM_CLI;
    }

    public String getTFNO_CLI() {
        return TFNO_CLI;
    }

    public void setTFNO_CLI(String TFNO_CLI) {
        this.TFNO_CLI = TFNO_CLI;
    }

    public String getTIP_CLI() {
        return TIP_CLI;
    }

    public void setTIP_CLI(String TIP_CLI) {
        this.TIP_CLI = TIP_CLI;
    }

    /**
     * DIRECCION is stored independently of CALLE, NUM_PUERTA and the other location fields;
     * nothing here builds or checks it from them, so updating one leaves the others as they were.
     */
    public String getDIRECCION() {
        return DIRECCION;
    }

    public void setDIRECCION(String DIRECCION) {
        this.DIRECCION = DIRECCION;
    }

    public String getTIP_CONEXION_SGD() {
        return TIP_CONEXION_SGD;
    }

    public void setTIP_CONEXION_SGD(String TIP_CONEXION_SGD) {
        this.TIP_CONEXION_SGD = TIP_CONEXION_SGD;
    }

    public String getMATRICULA_SGD() {
        return MATRICULA_SGD;
    }

    public void setMATRICULA_SGD(String MATRICULA_SGD) {
        this.MATRICULA_SGD = MATRICULA_SGD;
    }
}
