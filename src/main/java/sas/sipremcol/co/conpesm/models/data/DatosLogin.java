package sas.sipremcol.co.conpesm.models.data;

/**
 * One login record (Room table and_datos_login).
 */
public class DatosLogin {
    private int id;
    private String username;
    private String password;
    private String date;
    private String time;
    private String company;
    private String imei;
    private String action;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getCompany() {
        return company;
    }

    public String getImei() {
        return imei;
    }

    public String getAction() {
        return action;
    }
}
