package app.model2;

public class SummaryRecord {
    public String status;
    public String time;
    public String title;
    public String id;

    /**
     * The third argument (the date) is stored in time and the fourth (the type) in status.
     */
    public SummaryRecord(String id, String title, String time, String status, String extra) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.status = status;
    }
}
