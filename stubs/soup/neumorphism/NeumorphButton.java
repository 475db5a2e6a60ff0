// Stand-in for the neumorphism views (soup.neumorphism): a view library that is not served here.
// An AppCompatButton on a rounded neumorph background (NeumorphShapeDrawable), raised or pressed by
// setShapeType.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class NeumorphButton extends AppCompatButton {
    private final NeumorphShapeDrawable shape;

    public NeumorphButton(Context context) {
        this(context, null);
    }

    public NeumorphButton(Context context, AttributeSet attrs) {
        // This stub ignores neumorph XML attributes, unlike the library, which reads shape type
        // and shadow settings from them.
        super(context, attrs);
        shape = new NeumorphShapeDrawable(getResources().getDisplayMetrics().density);
        setBackground(shape);
    }

    public void setShapeType(int shapeType) {
        shape.shapeType = shapeType;
        shape.invalidateSelf();
    }

    public void setShadowColorDark(int color) {
        shape.shadowColorDark = color;
        shape.invalidateSelf();
    }

    public void setShadowColorLight(int color) {
        shape.shadowColorLight = color;
        shape.invalidateSelf();
    }
}
