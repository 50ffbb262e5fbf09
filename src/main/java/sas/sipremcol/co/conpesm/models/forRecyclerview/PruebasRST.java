/*
 * Model for one measurement row of a test, holding up to three values (R, S and T), flags for
 * which of them are requested, a label and a length limit for R. The request flags come from a
 * phase count given to the five-argument constructor or setFase, or are passed in directly by the
 * other constructors. getTitulo maps the Ids constants to display labels, and Fazes numbers both
 * set the flags and select a value slot in setValorRespectivo.
 */
package sas.sipremcol.co.conpesm.models.forRecyclerview;

import java.io.Serializable;

public class PruebasRST implements Serializable {

    //Metodos Contructores
    public PruebasRST() {
        // Chains to PruebasRST(int) with id 0, giving a three-phase row with empty values.
        this(0);
    }

    /**
     * Defaults to FASE_3, so all three values are requested; title stays null because the
     * five-argument constructor does not assign it.
     */
    public PruebasRST(int id) {
        this(id, "", "", "", PruebasRST.Fazes.FASE_3);
    }

    /**
     * Derives the flags from fases: FASE_1 requests R only, FASE_2 requests R and S, FASE_3
     * requests all three. NO_DEPENDE or any other value leaves every flag false, the default for a
     * new object. title is not assigned, so it is null until setId or setTitle.
     */
    public PruebasRST(int id, String valorEdtR, String valorEdtS, String valorEdtT, int fases) {
        this.id         = id;

        this.valorEdtR  = valorEdtR;
        this.valorEdtS  = valorEdtS;
        this.valorEdtT  = valorEdtT;

        this.fases      = fases;
        // Every constructor sets the R length limit to 6; only setMaxLengthR changes it.
        maxLengthR      = 6;
        switch (fases) {
            case Fazes.NO_DEPENDE:

                break;
            case Fazes.FASE_1:
                pedirR  = true;
                pedirS  = false;
                pedirT  = false;
                break;
            case Fazes.FASE_2:
                pedirR  = true;
                pedirS  = true;
                pedirT  = false;
                break;
            case Fazes.FASE_3:
                pedirR  = true;
                pedirS  = true;
                pedirT  = true;
                break;
        }

    }

    /**
     * Takes the flags as given instead of deriving them, and stores fases as NO_DEPENDE so
     * getFases reports that no phase count chose them; title comes from getTitulo(id).
     */
    public PruebasRST(int id, String valorEdtR, String valorEdtS, String valorEdtT, boolean pedirR, boolean pedirS, boolean pedirT) {
        this.id         = id;
        this.title      = getTitulo(id);

        this.valorEdtR  = valorEdtR;
        this.valorEdtS  = valorEdtS;
        this.valorEdtT  = valorEdtT;

        this.fases      = Fazes.NO_DEPENDE;
        
        this.pedirR     = pedirR;
        this.pedirS     = pedirS;
        this.pedirT     = pedirT;
        
        maxLengthR      = 6;

    }

    /**
     * Explicit flags with empty values, like the constructor above.
     */
    public PruebasRST(int id, boolean pedirR, boolean pedirS, boolean pedirT) {
        this(id, "", "", "", pedirR, pedirS, pedirT);
    }

    //Metodos de acceso y establecimiento
    public int getId() {
        return id;
    }

    /**
     * Keeps title in step with the id, replacing any title set through setTitle; an id outside Ids
     * gives an empty title.
     */
    public void setId(int id) {
        this.id = id;
        this.title = getTitulo(id);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overrides the derived label; a later setId replaces it again.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getValorEdtR() {
        return valorEdtR;
    }

    public void setValorEdtR(String valorEdtR) {
        this.valorEdtR = valorEdtR;
    }

    public String getValorEdtS() {
        return valorEdtS;
    }

    public void setValorEdtS(String valorEdtS) {
        this.valorEdtS = valorEdtS;
    }

    public String getValorEdtT() {
        return valorEdtT;
    }

    public void setValorEdtT(String valorEdtT) {
        this.valorEdtT = valorEdtT;
    }

    public int getFases() {
        return fases;
    }

    /**
     * Stores the number only and leaves the pedir flags as they are; setFase is what recomputes
     * the flags.
     */
    public void setFases(int fases) {
        this.fases = fases;
    }

    public boolean isPedirR() {
        return pedirR;
    }

    public void setPedirR(boolean pedirR) {
        this.pedirR = pedirR;
    }

    public boolean isPedirS() {
        return pedirS;
    }

    public void setPedirS(boolean pedirS) {
        this.pedirS = pedirS;
    }

    public boolean isPedirT() {
        return pedirT;
    }

    public void setPedirT(boolean pedirT) {
        this.pedirT = pedirT;
    }

    /**
     * Length limit for the R value, 6 from every constructor.
     */
    public int getMaxLengthR() {
        return maxLengthR;
    }

    public void setMaxLengthR(int maxLengthR) {
        this.maxLengthR = maxLengthR;
    }

    //Metodos personalizados
    /**
     * Copy of this row with every field, so editing the copy leaves this one unchanged.
     */
    public PruebasRST clonar() {
        // The seven-argument constructor sets title from the id and fases to NO_DEPENDE, so the
        // next lines copy the stored title, fases and maxLengthR over those defaults; without them
        // a copy of a FASE_3 row would report NO_DEPENDE.
        PruebasRST copia = new PruebasRST(id, valorEdtR, valorEdtS, valorEdtT, pedirR, pedirS, pedirT);
        copia.title = title;
        copia.fases = fases;
        copia.maxLengthR = maxLengthR;
        return copia;
    }

    /**
     * Label of this row's id; see getTitulo(int).
     */
    public String getTitulo() {
        return getTitulo(id);
    }

    /**
     * Recomputes only the flags and does not change the fases field; NO_DEPENDE or an unknown
     * value leaves the current flags untouched. Example: setFase(Fazes.FASE_2) sets R and S to
     * true and T to false.
     */
    public void setFase(int fase) {
        switch (fase) {
            case Fazes.NO_DEPENDE:

                break;
            case Fazes.FASE_1:
                pedirR  = true;
                pedirS  = false;
                pedirT  = false;
                break;
            case Fazes.FASE_2:
                pedirR  = true;
                pedirS  = true;
                pedirT  = false;
                break;
            case Fazes.FASE_3:
                pedirR  = true;
                pedirS  = true;
                pedirT  = true;
                break;
        }
    }

    /**
     * Maps a phase number to one value slot: FASE_1 writes R, FASE_2 writes S, FASE_3 writes T,
     * and NO_DEPENDE or any other number is ignored. The pedir flags are not checked, so a slot
     * can be filled even when it is not requested.
     */
    public void setValorRespectivo(int fase, String valor) {
        switch (fase) {
            case Fazes.FASE_1:
                valorEdtR = valor;
                break;
            case Fazes.FASE_2:
                valorEdtS = valor;
                break;
            case Fazes.FASE_3:
                valorEdtT = valor;
                break;
            default:
                break;
        }
    }

    /**
     * Returns the display label for an Ids constant, or an empty string for any other id. Labels
     * repeat across groups, for example CARGA_VOLTAJE_F_N and ALTA_VOLTAJE_F_N both give Voltaje
     * F-N, so a label alone does not identify its id.
     */
    public String getTitulo(int id) {
        String titulo = "";
        switch (id) {
            case Ids.CARGA_VOLTAJE_F_N:
                titulo = "Voltaje F-N";
                break;
            case Ids.CARGA_VOLTAJE_F_T:
                titulo = "Voltaje F-T";
                break;
            case Ids.CARGA_CTE_FASE_A:
                titulo = "CTE Fase(A)";
                break;
            case Ids.ALTA_VOLTAJE_F_N:
                titulo = "Voltaje F-N";
                break;
            case Ids.ALTA_VOLTAJE_F_T:
                titulo = "Voltaje F-T";
                break;
            case Ids.ALTA_CTE_FASE_A:
                titulo = "CTE Fase(A)";
                break;
            case Ids.ALTA_CTE_F_MAS_N:
                titulo = "CTE F+N(A)";
                break;
            case Ids.ALTA_TIEMPO:
                titulo = "Tiempo (>60 seg)";
                break;
            case Ids.ALTA_VUELTAS:
                titulo = "Vueltas";
                break;
            case Ids.ALTA_FACTOR_PRUEBA:
                titulo = "Factor Prueba";
                break;
            case Ids.ALTA_VOLTAJE_N_T:
                titulo = "Voltaje N-T";
                break;
            case Ids.ALTA_RESULTADO_AVM:
                titulo = "Resultado AVM";
                break;
            case Ids.BAJA_VOLTAJE:
                titulo = "Voltaje";
                break;
            case Ids.BAJA_CORRIENTE:
                titulo = "Corriente";
                break;
            case Ids.BAJA_TIEMPO:
                titulo = "Tiempo";
                break;
            case Ids.BAJA_VUELTAS:
                titulo = "Vueltas";
                break;
            case Ids.BAJA_FACTOR_PRUEBA:
                titulo = "Factor de prueba";
                break;
            case Ids.BAJA_RESULTADO_AVM:
                titulo = "Resultado AVM";
                break;
            case Ids.DOSIFICACION_VOLTAJE_FN:
                titulo = "Voltaje";
                break;
            case Ids.DOSIFICACION_CORRIENTE:
                titulo = "Corriente";
                break;
            case Ids.DOSIFICACION_LECTURA_INICIAL:
                titulo = "Lectura Inicial";
                break;
            case Ids.DOSIFICACION_LECTURA_FINAL:
                titulo = "Lectura Final";
                break;
            case Ids.DOSIFICACION_TIEMPO:
                titulo = "Tiempo";
                break;
            case Ids.DOSIFICACION_ERROR_PRUEBA_AVM:
                titulo = "Error Prueba AVM";
                break;
            case Ids.DOSIFICACION_ERROR_PRUEBA:
                titulo = "Error Prueba";
                break;
            case Ids.ALTA_ERROR_PRUEBA_AVM:
                titulo = "Error Prueba AVM";
                break;
            case Ids.ALTA_ERROR_PRUEBA:
                titulo = "Error Prueba";
                break;
            case Ids.BAJA_ERROR_PRUEBA_AVM:
                titulo = "Error Prueba AVM";
                break;
            case Ids.BAJA_ERROR_PRUEBA:
                titulo = "Error Prueba";
                break;
            default:
                break;
        }

        return titulo;
    }

    //Atributos
    private int     id;
    /**
     * Set from getTitulo(id) by setId and the seven-argument constructor; null after the other
     * constructors until set.
     */
    private String  title;
    private String  valorEdtR;
    private String  valorEdtS;
    private String  valorEdtT;
    /**
     * Phase count that derived the pedir flags, or NO_DEPENDE when the flags were given directly.
     */
    private int     fases;
    /**
     * Whether the R, S and T values are requested; they can be set one by one apart from fases.
     */
    private boolean pedirR;
    private boolean pedirS;
    private boolean pedirT;
    private int     maxLengthR;


    //Declaración de interfaces de ids de los items
    public interface Ids{
        /**
         * Ids run from 1 to 29, each used once: CARGA 1-3, ALTA 4-12 and 26-27, BAJA 13-18 and
         * 28-29, DOSIFICACION 19-25, and getTitulo has a case for each. They must stay distinct,
         * since getTitulo switches on them and duplicate case labels would not compile.
         */
        int CARGA_VOLTAJE_F_N           = 1;
        int CARGA_VOLTAJE_F_T           = 2;
        int CARGA_CTE_FASE_A            = 3;

        int ALTA_VOLTAJE_F_N            = 4;
        int ALTA_VOLTAJE_F_T            = 5;
        int ALTA_CTE_FASE_A             = 6;
        int ALTA_CTE_F_MAS_N            = 7;
        int ALTA_TIEMPO                 = 8;
        int ALTA_VUELTAS                = 9;
        int ALTA_FACTOR_PRUEBA          = 10;
        int ALTA_VOLTAJE_N_T            = 11;
        int ALTA_RESULTADO_AVM          = 12;
        int ALTA_ERROR_PRUEBA_AVM       = 26;
        int ALTA_ERROR_PRUEBA           = 27;

        int BAJA_VOLTAJE                = 13;
        int BAJA_CORRIENTE              = 14;
        int BAJA_TIEMPO                 = 15;
        int BAJA_VUELTAS                = 16;
        int BAJA_FACTOR_PRUEBA          = 17;
        int BAJA_RESULTADO_AVM          = 18;
        int BAJA_ERROR_PRUEBA_AVM       = 28;
        int BAJA_ERROR_PRUEBA           = 29;

        int DOSIFICACION_VOLTAJE_FN     = 19;
        int DOSIFICACION_CORRIENTE      = 20;
        int DOSIFICACION_LECTURA_INICIAL= 21;
        int DOSIFICACION_LECTURA_FINAL  = 22;
        int DOSIFICACION_TIEMPO         = 23;
        int DOSIFICACION_ERROR_PRUEBA_AVM   = 24;
        int DOSIFICACION_ERROR_PRUEBA       = 25;
    }


    //Declaración de interfaces para claificación de las pruebas
    public interface Fazes{
        /**
         * Values 1 to 3 also select the R, S and T slots in setValorRespectivo; NO_DEPENDE (4)
         * matches no slot there.
         */
        int FASE_1      = 1;
        int FASE_2      = 2;
        int FASE_3      = 3;
        int NO_DEPENDE  = 4;
    }
}
