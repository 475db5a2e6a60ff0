/*
 * Holds one album entry as six public strings: title, description, url, thumbnail, date and
 * author, each set from the constructor arguments in that order.
 */
package app.model;

public class AlbumItem {

    public String title;
    public String description;
    public String url;
    public String thumbnail;
    public String date;
    public String author;

    public AlbumItem(String title, String description, String url, String thumbnail, String date, String author) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.thumbnail = thumbnail;
        this.date = date;
        this.author = author;
    }
}
