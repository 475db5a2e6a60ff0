// Stand-in for the LuckyWheel library (rubikstudio.library): a wheel view that is not served here.
// One slice of the wheel: its texts, icon (a drawable id), slice colour and text colour.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public String secondaryText;
    /**
     * Stored but never drawn by this stub's wheel.
     */
    public int icon;
    public int color;
    public int textColor;
}
