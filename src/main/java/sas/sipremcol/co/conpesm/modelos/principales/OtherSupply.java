package sas.sipremcol.co.conpesm.modelos.principales;

/**
 * A census entry typed in by hand: description, amount and watts. Kept in memory until the census
 * is saved to principal_censo_otros_datos.
 */
public class OtherSupply {
    private String descripcion;
    private Integer amount;
    private Integer watts;

    public OtherSupply(String descripcion, Integer amount, Integer watts) {
        this.descripcion = descripcion;
        this.amount = amount;
        this.watts = watts;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getWatts() {
        return watts;
    }
}
