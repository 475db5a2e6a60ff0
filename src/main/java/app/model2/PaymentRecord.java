/*
 * Holds a payment's id, name, type, date, status, phone and email as strings; callers pass type
 * fourth, date fifth, status seventh, phone eighth and email ninth of nine arguments.
 */
package app.model2;

public class PaymentRecord {
    public String status;
    public String phone;
    public String email;
    public String date;
    public String name;
    public String id;
    public String type;

    public PaymentRecord(String id, String name, String extra, String type, String date, String extra2, String status, String phone, String email) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.date = date;
        this.status = status;
        this.phone = phone;
        this.email = email;
    }
}
