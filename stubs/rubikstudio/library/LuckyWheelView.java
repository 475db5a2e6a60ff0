// Stand-in for the LuckyWheel library (rubikstudio.library): a wheel view that is not served here.
// A small working View: it draws its items as pie slices (slice colour, top and secondary text) under a
// pointer at the top; startLuckyWheelWithTargetIndex(i) turns the wheel (the set number of rounds, then
// on to slice i, over SPIN_MILLIS) and then reports i to the LuckyRoundItemSelectedListener.
// Under Robolectric the turn runs on the main looper's clock: advance it by SPIN_MILLIS.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    public static final long SPIN_MILLIS = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Path pointer = new Path();
    private List<LuckyItem> items = new ArrayList<>();
    private int rounds = 3;
    private float rotation;
    private ValueAnimator spin;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        // Only the superclass sees attrs, so this stub ignores the wheel's own XML attributes,
        // unlike the LuckyWheel library, which styles the wheel from them.
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        items = new ArrayList<>(data);
        invalidate();
    }

    public void setRound(int round) {
        rounds = Math.max(0, round);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (spin != null) {
            spin.cancel();
        }
        float sweep = 360f / items.size();
        // Slice i is drawn from -90 + i * sweep, so this turn puts its middle under the pointer at the top.
        final float end = (((-(index + 0.5f) * sweep) % 360f) + 360f) % 360f;
        float from = rotation % 360f;
        float to = end + 360f * rounds;
        if (to <= from) {
            to += 360f;
        }
        spin = ValueAnimator.ofFloat(from, to);
        spin.setDuration(SPIN_MILLIS);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        spin.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                rotation = end;
                invalidate();
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        spin.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (300 * getResources().getDisplayMetrics().density);
        }
        int height = width;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.size();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (count == 0 || size <= 0) {
            return;
        }
        float radius = size / 2f * 0.92f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / count;
        paint.setTextSize(radius / 8f);

        canvas.save();
        canvas.rotate(rotation, cx, cy);
        // Each slice gets only its colour and two texts; this stub never draws LuckyItem.icon,
        // unlike the library, which puts each item's icon on its slice.
        for (int i = 0; i < count; i++) {
            LuckyItem item = items.get(i);
            float start = -90f + i * sweep;
            paint.setColor(item.color);
            canvas.drawArc(box, start, sweep, true, paint);

            double middle = Math.toRadians(start + sweep / 2f);
            paint.setColor(item.textColor != 0 ? item.textColor : Color.WHITE);
            drawText(canvas, item.topText, cx + (float) Math.cos(middle) * radius * 0.72f,
                    cy + (float) Math.sin(middle) * radius * 0.72f);
            drawText(canvas, item.secondaryText, cx + (float) Math.cos(middle) * radius * 0.48f,
                    cy + (float) Math.sin(middle) * radius * 0.48f);
        }
        canvas.restore();

        float tip = radius / 10f;
        pointer.reset();
        pointer.moveTo(cx - tip, cy - radius - tip);
        pointer.lineTo(cx + tip, cy - radius - tip);
        pointer.lineTo(cx, cy - radius + tip);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }

    private void drawText(Canvas canvas, String text, float x, float y) {
        if (text != null && !text.isEmpty()) {
            canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }
}
