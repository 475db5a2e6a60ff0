package app.model;

/**
 * Single-URL holder. The constructor argument named image is stored as url.
 */
public class ImageItem2 {

    public String url;

    public ImageItem2(String image) {
        this.url = image;
    }
}
