// Stand-in for the neumorphism views (soup.neumorphism): a view library that is not served here.
// A FrameLayout on a rounded neumorph background (NeumorphShapeDrawable). setBackgroundColor sets the
// card's fill colour and brings the rounded background back after a setBackgroundResource.
package soup.neumorphism;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {
    private final NeumorphShapeDrawable shape;

    public NeumorphCardView(Context context) {
        this(context, null);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        // Only FrameLayout sees attrs, so this stub ignores neumorph XML attributes such as shape
        // type, shadow colours and stroke; cards start flat with the default colours.
        super(context, attrs);
        shape = new NeumorphShapeDrawable(getResources().getDisplayMetrics().density);
        setBackground(shape);
    }

    public void setShapeType(int shapeType) {
        shape.shapeType = shapeType;
        refresh();
    }

    public void setShadowColorDark(int color) {
        shape.shadowColorDark = color;
        refresh();
    }

    public void setShadowColorLight(int color) {
        shape.shadowColorLight = color;
        refresh();
    }

    public void setStrokeColor(ColorStateList color) {
        shape.strokeColor = color;
        refresh();
    }

    @Override
    public void setBackgroundColor(int color) {
        if (shape == null) {
            super.setBackgroundColor(color);
            return;
        }
        shape.fillColor = color;
        refresh();
    }

    private void refresh() {
        setBackground(shape);
        shape.invalidateSelf();
    }
}
