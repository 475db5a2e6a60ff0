/*
 * Holds a note's text as a single public string.
 */
package app.model;

public class NoteItem {

    public String text;

    public NoteItem(String userName, String text, String date) {
        this.text = text;
    }
}
