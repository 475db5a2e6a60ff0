/*
 * Holds an order's id, name, type, date and value as strings, each set from the constructor
 * argument in that same order.
 */
package app.model2;

public class OrderRecord {
    public String date;
    public String value;
    public String type;
    public String name;
    public String id;

    public OrderRecord(String id, String name, String type, String date, String value) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.date = date;
        this.value = value;
    }
}
