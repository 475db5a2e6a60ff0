/*
 * Holds the same id, name, phone, email and token fields as UserRecord, taken from the first,
 * fourth, eighth, eleventh and twelfth of twelve constructor arguments.
 */
package app.model2;

public class WalletRecord {

    public String email;
    public String name;
    public String phone;
    public String id;
    public String token;

    public WalletRecord(String id, String extra2, String extra3, String name, String extra5, String extra6, String extra7, String phone, String extra9, String extra10, String email, String token) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.token = token;
    }

}
