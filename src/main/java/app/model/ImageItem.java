/*
 * Plain model carrying a single image URL string.
 */
package app.model;

/**
 * Single-URL holder. The constructor argument named image is stored as url.
 */
public class ImageItem {

    public String url;

    public ImageItem(String image) {
        this.url = image;
    }
}
