package app.model2;

public class DetailRecord {
    public String id;
    public String title;
    public String date;
    public String amount;

    /**
     * Argument order puts amount before date, unlike the field order; both are strings, so a swap
     * compiles.
     */
    public DetailRecord(String id, String title, String amount, String date, String extra) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.amount = amount;
    }
}
