/*
 * Holds a profile's name, email, phone and address as public strings, set in constructor argument
 * order.
 */
package app.model;

public class ProfileInfo {

    public String name;
    public String email;
    public String phone;
    public String address;

    public ProfileInfo(String name, String email, String phone, String address) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.address = address;
    }
}
