/*
 * Pairs a string key with a string value, both set at construction.
 */
package app.model2;

public class LabelValue {
    public String value;
    public String key;

    public LabelValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
