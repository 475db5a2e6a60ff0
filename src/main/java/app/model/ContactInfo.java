/*
 * Holds a contact's name and phone number as public strings.
 */
package app.model;

public class ContactInfo {

    public String name;
    public String phone;

    public ContactInfo(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
    }
}
