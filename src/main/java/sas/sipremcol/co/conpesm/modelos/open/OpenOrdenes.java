/*
 * Holds one work order row as plain text fields and turns it into an Android ContentValues map for
 * the open_ordenes table. Through the BaseModelo contract, toContentValues supplies the column
 * values and getNombreTabla names the table they belong to, so a caller can write the row using
 * both. Fields are filled either all at once by the long constructor, or one by one through
 * setters after the no-argument constructor. Besides the table columns, the object carries a
 * pending-image count that lives only in memory, and the nested Estados class gathers fixed state
 * texts.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenOrdenes implements BaseModelo {
    /**
     * Fixed state texts kept as plain strings, so anything compared against them has to match the
     * exact characters, including the accent in EN_EJECUCION.
     */
    public static class Estados {
        public static final String FALTA_ENVIAR_IMGS = "Falta enviar imagenes";
        public static final String LISTA_PARA_ENVIAR = "Lista para enviar";
        public static final String EN_EJECUCION = "En ejecución";
    }
    /**
     * Every column, dates and hours included, is kept as a String, so this class does no parsing
     * or format check, and what is set is exactly what gets written.
     */
    private String NUM_OS;
    private String TIP_OS;
    private String TIP_SERV;
    private String F_GEN;
    private String F_ESTM_REST;
    private String HORA_CITA;
    private String CO_PRIOR_ORD;
    private String NIS_RAD;
    private String NIC;
    private String SEC_NIS;
    private String NUM_LOTE;
    private String COD_EMP_ASIG;
    private String NUM_CAMP;
    private String IND_MAT_UUCC;
    private String IND_ACTA;
    private String COMENT_OS;
    private String COMENT_OS2;
    private String DESC_TIPO_ORDEN;
    private String DESC_COD_PRIORIDAD;
    private String DIRECCION;
    private String RUTAITIN;
    /**
     * ESTADO and ESTADO2 go to separate columns, "estado" and "estado2", and setting one never
     * changes the other.
     */
    private String ESTADO;
    private String USUARIO;
    private String ESTADO2;

    /**
     * Not among the values put by toContentValues, so it never reaches the table; it starts at 0
     * and only changes through its setter.
     */
    private int cantidadImgPendientes;

    /**
     * Leaves every String field null and the image count at 0, so toContentValues on such an
     * object puts null for all 24 columns.
     */
    public   OpenOrdenes(){

    }

    /**
     * Arguments are positional and all Strings, so two swapped values still compile; their order
     * follows the columns put by toContentValues, from NUM_OS through estado2.
     */
    public OpenOrdenes(String NUM_OS, String TIP_OS, String TIP_SERV, String f_GEN,
                       String f_ESTM_REST, String HORA_CITA, String CO_PRIOR_ORD, String NIS_RAD,
                       String NIC, String SEC_NIS, String NUM_LOTE, String COD_EMP_ASIG,
                       String NUM_CAMP, String IND_MAT_UUCC, String IND_ACTA, String COMENT_OS,
                       String COMENT_OS2, String DESC_TIPO_ORDEN, String DESC_COD_PRIORIDAD,
                       String direccion, String rutaitin, String ESTADO, String USUARIO, String estado2) {
        this.NUM_OS = NUM_OS;
        this.TIP_OS = TIP_OS;
        this.TIP_SERV = TIP_SERV;
        // The parameter f_GEN differs in case from the field F_GEN, so the bare name already
        // refers to the field and needs no this. prefix; the same holds for F_ESTM_REST on the
        // next line.
        F_GEN = f_GEN;
        F_ESTM_REST = f_ESTM_REST;
        this.HORA_CITA = HORA_CITA;
        this.CO_PRIOR_ORD = CO_PRIOR_ORD;
        this.NIS_RAD = NIS_RAD;
        this.NIC = NIC;
        this.SEC_NIS = SEC_NIS;
        this.NUM_LOTE = NUM_LOTE;
        this.COD_EMP_ASIG = COD_EMP_ASIG;
        this.NUM_CAMP = NUM_CAMP;
        this.IND_MAT_UUCC = IND_MAT_UUCC;
        this.IND_ACTA = IND_ACTA;
        this.COMENT_OS = COMENT_OS;
        this.COMENT_OS2 = COMENT_OS2;
        this.DESC_TIPO_ORDEN = DESC_TIPO_ORDEN;
        this.DESC_COD_PRIORIDAD = DESC_COD_PRIORIDAD;
        this.DIRECCION = direccion;
        this.RUTAITIN = rutaitin;
        this.ESTADO = ESTADO;
        this.USUARIO = USUARIO;
        this.ESTADO2 = estado2;
    }

    /**
     * Builds a new map on each call and reads every value through its getter, keyed by lower-case
     * column names, so renaming a column means changing the matching put here. Example: an order
     * with NUM_OS "123" and ESTADO null yields num_os=123 and estado=null among its 24 entries.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues valores = new ContentValues();
        valores.put("num_os", getNUM_OS());
        valores.put("tip_os", getTIP_OS());
        valores.put("tip_serv", getTIP_SERV());
        valores.put("f_gen", getF_GEN());
        valores.put("f_estm_rest", getF_ESTM_REST());
        valores.put("hora_cita", getHORA_CITA());
        valores.put("co_prior_ord", getCO_PRIOR_ORD());
        valores.put("nis_rad", getNIS_RAD());
        valores.put("nic", getNIC());
        valores.put("sec_nis", getSEC_NIS());
        valores.put("num_lote", getNUM_LOTE());
        valores.put("cod_emp_asig", getCOD_EMP_ASIG());
        valores.put("num_camp", getNUM_CAMP());
        valores.put("ind_mat_uucc", getIND_MAT_UUCC());
        valores.put("ind_acta", getIND_ACTA());
        valores.put("coment_os", getCOMENT_OS());
        valores.put("coment_os2", getCOMENT_OS2());
        valores.put("desc_tipo_orden", getDESC_TIPO_ORDEN());
        valores.put("desc_cod_prioridad", getDESC_COD_PRIORIDAD());
        valores.put("direccion", getDIRECCION());
        valores.put("rutaitin", getRUTAITIN());
        valores.put("estado", getESTADO());
        valores.put("usuario", getUSUARIO());
        valores.put("estado2", getESTADO2());
        return valores;
    }

    /**
     * Returns the in-memory count last given to setCantidadImgPendientes, or 0 if it was never
     * set.
     */
    public int getCantidadImgPendientes() {
        return cantidadImgPendientes;
    }

    /**
     * Accepts any int with no range check, negatives included.
     */
    public void setCantidadImgPendientes(int cantidadImgPendientes) {
        this.cantidadImgPendientes = cantidadImgPendientes;
    }

    public String getNUM_OS() {
        return NUM_OS;
    }

    public void setNUM_OS(String NUM_OS) {
        this.NUM_OS = NUM_OS;
    }

    public String getTIP_OS() {
        return TIP_OS;
    }

    public void setTIP_OS(String TIP_OS) {
        this.TIP_OS = TIP_OS;
    }

    public String getTIP_SERV() {
        return TIP_SERV;
    }

    public void setTIP_SERV(String TIP_SERV) {
        this.TIP_SERV = TIP_SERV;
    }

    public String getF_GEN() {
        return F_GEN;
    }

    public void setF_GEN(String f_GEN) {
        F_GEN = f_GEN;
    }

    public String getF_ESTM_REST() {
        return F_ESTM_REST;
    }

    public void setF_ESTM_REST(String f_ESTM_REST) {
        F_ESTM_REST = f_ESTM_REST;
    }

    public String getHORA_CITA() {
        return HORA_CITA;
    }

    public void setHORA_CITA(String HORA_CITA) {
        this.HORA_CITA = HORA_CITA;
    }

    public String getCO_PRIOR_ORD() {
        return CO_PRIOR_ORD;
    }

    public void setCO_PRIOR_ORD(String CO_PRIOR_ORD) {
        this.CO_PRIOR_ORD = CO_PRIOR_ORD;
    }

    public String getNIS_RAD() {
        return NIS_RAD;
    }

    public void setNIS_RAD(String NIS_RAD) {
        this.NIS_RAD = NIS_RAD;
    }

    public String getNIC() {
        return NIC;
    }

    public void setNIC(String NIC) {
        this.NIC = NIC;
    }

    public String getSEC_NIS() {
        return SEC_NIS;
    }

    public void setSEC_NIS(String SEC_NIS) {
        this.SEC_NIS = SEC_NIS;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getCOD_EMP_ASIG() {
        return COD_EMP_ASIG;
    }

    public void setCOD_EMP_ASIG(String COD_EMP_ASIG) {
        this.COD_EMP_ASIG = COD_EMP_ASIG;
    }

    public String getNUM_CAMP() {
        return NUM_CAMP;
    }

    public void setNUM_CAMP(String NUM_CAMP) {
        this.NUM_CAMP = NUM_CAMP;
    }

    public String getIND_MAT_UUCC() {
        return IND_MAT_UUCC;
    }

    public void setIND_MAT_UUCC(String IND_MAT_UUCC) {
        this.IND_MAT_UUCC = IND_MAT_UUCC;
    }

    public String getIND_ACTA() {
        return IND_ACTA;
    }

    public void setIND_ACTA(String IND_ACTA) {
        this.IND_ACTA = IND_ACTA;
    }

    public String getCOMENT_OS() {
        return COMENT_OS;
    }

    public void setCOMENT_OS(String COMENT_OS) {
        this.COMENT_OS = COMENT_OS;
    }

    public String getCOMENT_OS2() {
        return COMENT_OS2;
    }

    public void setCOMENT_OS2(String COMENT_OS2) {
        this.COMENT_OS2 = COMENT_OS2;
    }

    public String getDESC_TIPO_ORDEN() {
        return DESC_TIPO_ORDEN;
    }

    public void setDESC_TIPO_ORDEN(String DESC_TIPO_ORDEN) {
        this.DESC_TIPO_ORDEN = DESC_TIPO_ORDEN;
    }

    public String getDESC_COD_PRIORIDAD() {
        return DESC_COD_PRIORIDAD;
    }

    public void setDESC_COD_PRIORIDAD(String DESC_COD_PRIORIDAD) {
        this.DESC_COD_PRIORIDAD = DESC_COD_PRIORIDAD;
    }

    public String getDIRECCION() {
        return DIRECCION;
    }

    public void setDIRECCION(String direccion) {
        this.DIRECCION = direccion;
    }

    public String getRUTAITIN() {
        return RUTAITIN;
    }

    public void setRUTAITIN(String rutaitin) {
        this.RUTAITIN = rutaitin;
    }

    public String getESTADO() {
        return ESTADO;
    }

    public void setESTADO(String ESTADO) {
        this.ESTADO = ESTADO;
    }

    public String getUSUARIO() {
        return this.USUARIO;
    }

    public void setUSUARIO(String USUARIO) {
        this.USUARIO = USUARIO;
    }

    public String getESTADO2() {
        return this.ESTADO2;
    }

    public void setESTADO2(String estado2) {
        this.ESTADO2 = estado2;
    }

    /**
     * Paired with toContentValues under BaseModelo, so the keys put there have to be columns of
     * this table.
     */
    @Override
    public String getNombreTabla() {
        return "open_ordenes";
    }
}
