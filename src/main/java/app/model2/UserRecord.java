/*
 * Holds a user's id, name, phone, email and auth token; the constructor takes these as its second
 * through sixth arguments.
 */
package app.model2;

public class UserRecord {
    public String email;
    public String name;
    public String phone;
    public String id;
    public String token;

    public UserRecord(String extra, String id, String name, String phone, String email, String token) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.token = token;
    }
}
