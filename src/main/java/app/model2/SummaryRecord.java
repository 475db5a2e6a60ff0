package app.model2;

public class SummaryRecord {
    public String status;
    public String time;
    public String title;
    public String id;

    /**
     * The third argument is stored in status and the fourth in time; swapped strings still
     * compile.
     */
    public SummaryRecord(String id, String title, String amount, String time, String extra) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.status = amount;
    }
}
