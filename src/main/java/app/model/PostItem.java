/*
 * Holds one post as five public strings, title, description, url, thumbnail and date, set in that
 * order by the constructor.
 */
package app.model;

public class PostItem {

    public String title;
    public String description;
    public String url;
    public String thumbnail;
    public String date;

    public PostItem(String title, String description, String url, String thumbnail, String date) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.thumbnail = thumbnail;
        this.date = date;
    }
}
