/*
 * Holds a video's url, thumbnail and title as public strings, set in constructor order.
 */
package app.model;

public class VideoItem {

    public String url;
    public String thumbnail;
    public String title;

    public VideoItem(String url, String thumbnail, String title) {
        this.url = url;
        this.thumbnail = thumbnail;
        this.title = title;
    }
}
