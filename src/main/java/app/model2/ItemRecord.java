package app.model2;

public class ItemRecord {
    public String amount;
    public String description;
    public String id;

    /**
     * Arguments map one-to-one by position; all three are stored as given, null included.
     */
    public ItemRecord(String id, String description, String amount) {
        this.id = id;
        this.description = description;
        this.amount = amount;
    }
}
