/*
 * Represents one row of the open_recibos table as ten string fields, filled by the constructor and
 * copied into a ContentValues by toContentValues. Dates such as F_FACT and F_VCTO_FACT and amounts
 * such as IMP_TOT_REC and IMP_CTA are kept as strings. No parsing or number check happens here,
 * and the text goes out exactly as given.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenRecibos implements BaseModelo
{
    private String NUL_LOTE;
    private String NUM_OS;
    private String NIS_RAD;
    private String SEC_REC;
    private String SEC_NIS;
    private String F_FACT;
    private String SIMBOLO_VAR;
    private String F_VCTO_FACT;
    /**
     * The amount is held as text, so a value like "1500.50" is put into ContentValues as that
     * string, with no rounding or conversion.
     */
    private String IMP_TOT_REC;
    private String IMP_CTA;

    /**
     * All ten values are required at creation, since there is no empty constructor. The first
     * argument fills the field NUL_LOTE.
     */
    public OpenRecibos(String nulLote, String numOs, String nisRad, String secRec, String secNis, String fFact, String simboloVar, String fVctoFact, String impTotRec, String impCta)
    {
        NUL_LOTE = nulLote;
        NUM_OS = numOs;
        NIS_RAD = nisRad;
        SEC_REC = secRec;
        SEC_NIS = secNis;
        F_FACT = fFact;
        SIMBOLO_VAR = simboloVar;
        F_VCTO_FACT = fVctoFact;
        IMP_TOT_REC = impTotRec;
        IMP_CTA = impCta;
    }

    @Override
    public String getNombreTabla()
    {
        return "open_recibos";
    }

    @Override
    public ContentValues toContentValues()
    {
        // Keys are the open_recibos column names; the lot held as NUL_LOTE goes to NUM_LOTE.
        ContentValues values = new ContentValues();


        values.put("NUM_LOTE",NUL_LOTE);
        values.put("NUM_OS",NUM_OS);
        values.put("NIS_RAD",NIS_RAD);
        values.put("SEC_REC",SEC_REC);
        values.put("SEC_NIS",SEC_NIS);
        values.put("F_FACT",F_FACT);
        values.put("SIMBOLO_VAR",SIMBOLO_VAR);
        values.put("F_VCTO_FACT",F_VCTO_FACT);
        values.put("IMP_TOT_REC",IMP_TOT_REC);
        values.put("IMP_CTA",IMP_CTA);

        return values;
    }

    /**
     * The getter and setter keep the NUL_LOTE spelling. Code reading the lot from this class must
     * call getNUL_LOTE, not getNUM_LOTE.
     */
    public String getNUL_LOTE() {
        return NUL_LOTE;
    }

    public void setNUL_LOTE(String NUL_LOTE) {
        this.NUL_LOTE = NUL_LOTE;
    }

    public String getNIS_RAD() {
        return NIS_RAD;
    }

    public void setNIS_RAD(String NIS_RAD) {
        this.NIS_RAD = NIS_RAD;
    }

    public String getSEC_REC() {
        return SEC_REC;
    }

    public void setSEC_REC(String SEC_REC) {
        this.SEC_REC = SEC_REC;
    }

    public String getSEC_NIS() {
        return SEC_NIS;
    }

    public void setSEC_NIS(String SEC_NIS) {
        this.SEC_NIS = SEC_NIS;
    }

    public String getF_FACT() {
        return F_FACT;
    }

    public void setF_FACT(String f_FACT) {
        this.F_FACT = f_FACT;
    }

    public String getSIMBOLO_VAR() {
        return SIMBOLO_VAR;
    }

    public void setSIMBOLO_VAR(String SIMBOLO_VAR) {
        this.SIMBOLO_VAR = SIMBOLO_VAR;
    }

    public String getF_VCTO_FACT() {
        return F_VCTO_FACT;
    }

    public void setF_VCTO_FACT(String f_VCTO_FACT) {
        this.F_VCTO_FACT = f_VCTO_FACT;
    }

    public String getIMP_TOT_REC() {
        return IMP_TOT_REC;
    }

    public void setIMP_TOT_REC(String IMP_TOT_REC) {
        this.IMP_TOT_REC = IMP_TOT_REC;
    }

    public String getIMP_CTA() {
        return IMP_CTA;
    }

    public void setIMP_CTA(String IMP_CTA) {
        this.IMP_CTA = IMP_CTA;
    }

    public String getNUM_OS() {
        return NUM_OS;
    }

    public void setNUM_OS(String NUM_OS) {
        this.NUM_OS = NUM_OS;
    }
}
