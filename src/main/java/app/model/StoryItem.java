/*
 * Holds a story's text, taken from the first constructor argument, and a drawable resource id.
 */
package app.model;

public class StoryItem {

    public String text;
    public int iconRes;

    public StoryItem(String url, int iconRes, String thumbnail) {
        this.text = url;
        this.iconRes = iconRes;
    }
}
