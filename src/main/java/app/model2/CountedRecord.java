/*
 * Plain holder of a name with a count and a total, each set once by the constructor.
 */
package app.model2;

public class CountedRecord {
    public int count;
    public int total;
    public String name;

    public CountedRecord(String extra, String name, int count, int total, String extra2) {
        this.name = name;
        this.count = count;
        this.total = total;
    }
}
