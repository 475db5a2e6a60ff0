// Stand-in for the neumorphism views (soup.neumorphism): a view library that is not served here.
// The background the stand-in card and button share: a rounded rectangle in the fill colour, raised
// (shape type 0, FLAT: light shadow up-left, dark down-right) or sunk (1 PRESSED, 2 BASIN: dark rim
// up-left), with an optional stroke.
package soup.neumorphism;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

final class NeumorphShapeDrawable extends Drawable {
    int shapeType;
    int fillColor = 0xFFECF0F3;
    int shadowColorDark = 0xFFD1D9E6;
    int shadowColorLight = Color.WHITE;
    ColorStateList strokeColor;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * This stub fixes the corner radius and offset, while the library lets the corner size and
     * elevation be set.
     */
    private final float radius;
    private final float offset;

    NeumorphShapeDrawable(float density) {
        radius = 12 * density;
        offset = 3 * density;
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        rect.inset(offset, offset);
        paint.setStyle(Paint.Style.FILL);
        if (shapeType == 0) {
            fill(canvas, shadowColorLight, -offset / 2);
            fill(canvas, shadowColorDark, offset / 2);
            fill(canvas, fillColor, 0);
        } else {
            fill(canvas, shadowColorDark, 0);
            rect.left += offset / 2;
            rect.top += offset / 2;
            fill(canvas, fillColor, 0);
            rect.left -= offset / 2;
            rect.top -= offset / 2;
        }
        if (strokeColor != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(offset * 2 / 3);
            paint.setColor(strokeColor.getColorForState(getState(), strokeColor.getDefaultColor()));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    private void fill(Canvas canvas, int color, float shift) {
        paint.setColor(color);
        rect.offset(shift, shift);
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.offset(-shift, -shift);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
