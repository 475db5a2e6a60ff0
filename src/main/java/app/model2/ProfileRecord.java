/*
 * Holds a profile entry's id, name, type and value as strings; the constructor takes them in that
 * order.
 */
package app.model2;

public class ProfileRecord {
    public String id;
    public String value;
    public String name;
    public String type;

    public ProfileRecord(String id, String name, String type, String value, String extra) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.value = value;
    }
}
