/*
 * Holds a tag's name and url as two public strings.
 */
package app.model;

public class TagItem {

    public String name;
    public String url;


    public TagItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
