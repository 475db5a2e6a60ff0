/*
 * Holds a label, an image URL and a language key, each set from the matching constructor argument.
 */
package app.model2;

public class ItemRecord {
    public String languageKey;
    public String imageUrl;
    public String label;

    public ItemRecord(String label, String imageUrl, String languageKey) {
        this.label = label;
        this.imageUrl = imageUrl;
        this.languageKey = languageKey;
    }
}
