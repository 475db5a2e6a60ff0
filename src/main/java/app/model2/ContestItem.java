/*
 * Plain data holder for one contest as listed to the user; every value but played is kept as the
 * string passed in, with no parsing or checks.
 */
package app.model2;

public class ContestItem {
    public String name;
    public String entryFee;
    public String participants;
    public String winningFees;
    public String time;
    public String id;
    public String colorCode;
    public String imageUrl;
    /**
     * Whether the user has already played this contest, taken as given by the caller.
     */
    public boolean played;

    /**
     * Positional, in the order of the contest keys; the start date and end time are not stored,
     * but callers must still supply them.
     */
    public ContestItem(String name, String entryFee, String participants, String winningFees, String time, String startDate, String id, String colorCode, String imageUrl, String endTime, boolean played) {
        this.name = name;
        this.entryFee = entryFee;
        this.participants = participants;
        this.winningFees = winningFees;
        this.time = time;
        this.id = id;
        this.colorCode = colorCode;
        this.imageUrl = imageUrl;
        this.played = played;
    }
}
