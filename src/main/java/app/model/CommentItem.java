/*
 * Holds a comment's title and url as two public strings.
 */
package app.model;

public class CommentItem {

    public String title;
    public String url;

    public CommentItem(String title, String url, String description) {
        this.title = title;
        this.url = url;
    }
}
