package app.model2;

public class DetailRecord {
    public String name;
    public String icon;
    public String contestId;
    public String color;

    /**
     * Argument order puts color before contestId, unlike the field order; both are strings, so a swap
     * compiles.
     */
    public DetailRecord(String name, String icon, String color, String contestId, String extra) {
        this.name = name;
        this.icon = icon;
        this.contestId = contestId;
        this.color = color;
    }
}
