/*
 * Holds a link's title and url as two public strings.
 */
package app.model;

public class LinkItem {

    public String title;
    public String url;

    public LinkItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
