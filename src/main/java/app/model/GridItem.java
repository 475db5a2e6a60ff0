/*
 * Holds a grid image url and a type, which GridAdapter compares with "Grid".
 */
package app.model;

public class GridItem {

    public String url;
    public String type;

    public GridItem(String url, String type) {
        this.url = url;
        this.type = type;
    }

}
