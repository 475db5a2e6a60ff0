/*
 * Pairs a string key with a string value, both set at construction.
 */
package app.model2;

public class KeyValue {
    public String value;
    public String key;

    public KeyValue(String key, String value, String extra) {
        this.key = key;
        this.value = value;
    }
}
