package sas.sipremcol.co.conpesm.modelos.recyclerview;

/**
 * A meter code and its description (open_codigos rows with COD like 'MC%').
 */
public class Medidor {
    private String cod;
    private String desc;

    public Medidor(String cod, String desc) {
        this.cod = cod;
        this.desc = desc;
    }
}
