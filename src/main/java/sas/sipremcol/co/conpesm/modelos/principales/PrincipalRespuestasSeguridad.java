package sas.sipremcol.co.conpesm.modelos.principales;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

/**
 * One day's answers of a user to the safety questionnaire (principal_respuestas_seguridad), also
 * the item of the server's answer list. accion and empresa travel with the upload and have no
 * column; p1..p20 stay null when unanswered.
 */
public class PrincipalRespuestasSeguridad implements BaseModelo {
    private int id;
    private String usuario;
    private String fecha;
    private String accion;
    private String empresa;
    private String observacion;
    private int estado;
    private Integer p1;
    private Integer p2;
    private Integer p3;
    private Integer p4;
    private Integer p5;
    private Integer p6;
    private Integer p7;
    private Integer p8;
    private Integer p9;
    private Integer p10;
    private Integer p11;
    private Integer p12;
    private Integer p13;
    private Integer p14;
    private Integer p15;
    private Integer p16;
    private Integer p17;
    private Integer p18;
    private Integer p19;
    private Integer p20;

    public PrincipalRespuestasSeguridad() {
    }

    @Override
    public String getNombreTabla() {
        return "principal_respuestas_seguridad";
    }

    /**
     * The id column is left out so that the database assigns it.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = toContentValuesToUpdate();
        contentValues.put("usuario", usuario);
        contentValues.put("fecha", fecha);
        return contentValues;
    }

    /**
     * Answers, estado and observacion; usuario and fecha identify the row to update.
     */
    public ContentValues toContentValuesToUpdate() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("p1", p1);
        contentValues.put("p2", p2);
        contentValues.put("p3", p3);
        contentValues.put("p4", p4);
        contentValues.put("p5", p5);
        contentValues.put("p6", p6);
        contentValues.put("p7", p7);
        contentValues.put("p8", p8);
        contentValues.put("p9", p9);
        contentValues.put("p10", p10);
        contentValues.put("p11", p11);
        contentValues.put("p12", p12);
        contentValues.put("p13", p13);
        contentValues.put("p14", p14);
        contentValues.put("p15", p15);
        contentValues.put("p16", p16);
        contentValues.put("p17", p17);
        contentValues.put("p18", p18);
        contentValues.put("p19", p19);
        contentValues.put("p20", p20);
        contentValues.put("estado", estado);
        contentValues.put("observacion", observacion);
        return contentValues;
    }

    /**
     * The row as a value tuple in the column order of the table, for the manageTabla upload:
     * (id, 'usuario', 'fecha', p1, ..., p20, estado, 'observacion'); unanswered questions are null.
     */
    public String getValoresRespuestas() {
        return "(" + id + ", '" + escapar(usuario) + "', '" + escapar(fecha) + "', "
                + p1 + ", " + p2 + ", " + p3 + ", " + p4 + ", " + p5 + ", "
                + p6 + ", " + p7 + ", " + p8 + ", " + p9 + ", " + p10 + ", "
                + p11 + ", " + p12 + ", " + p13 + ", " + p14 + ", " + p15 + ", "
                + p16 + ", " + p17 + ", " + p18 + ", " + p19 + ", " + p20 + ", "
                + estado + ", '" + escapar(observacion) + "')";
    }

    private static String escapar(String valor) {
        return String.valueOf(valor).replace("'", "''");
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public void setP1(Integer p1) {
        this.p1 = p1;
    }

    public void setP2(Integer p2) {
        this.p2 = p2;
    }

    public void setP3(Integer p3) {
        this.p3 = p3;
    }

    public void setP4(Integer p4) {
        this.p4 = p4;
    }

    public void setP5(Integer p5) {
        this.p5 = p5;
    }

    public void setP6(Integer p6) {
        this.p6 = p6;
    }

    public void setP7(Integer p7) {
        this.p7 = p7;
    }

    public void setP8(Integer p8) {
        this.p8 = p8;
    }

    public void setP9(Integer p9) {
        this.p9 = p9;
    }

    public void setP10(Integer p10) {
        this.p10 = p10;
    }

    public void setP11(Integer p11) {
        this.p11 = p11;
    }

    public void setP12(Integer p12) {
        this.p12 = p12;
    }

    public void setP13(Integer p13) {
        this.p13 = p13;
    }

    public void setP14(Integer p14) {
        this.p14 = p14;
    }

    public void setP15(Integer p15) {
        this.p15 = p15;
    }

    public void setP16(Integer p16) {
        this.p16 = p16;
    }

    public void setP17(Integer p17) {
        this.p17 = p17;
    }

    public void setP18(Integer p18) {
        this.p18 = p18;
    }

    public void setP19(Integer p19) {
        this.p19 = p19;
    }

    public void setP20(Integer p20) {
        this.p20 = p20;
    }
}
