/*
 * Draws the progress bitmap rotated about the view's centre by angle degrees and sizes the view to
 * the bitmap. Between frames, a RotateTicker posted on the view's handler raises angle and
 * redraws.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;

import com.app.speedo7.R;

public class SpinnerView extends View {
    public Context context = null;
    public Bitmap spinnerBitmap = null;
    public Matrix matrix = null;
    public Handler handler = null;
    public int angle = 0;
    /**
     * Delay in milliseconds between ticks. At 12 degrees a tick, a full turn takes 30 ticks, or
     * 1.5 seconds.
     */
    public int intervalMillis = 50;
    public Runnable ticker = null;

    public SpinnerView(Context context) {
        super(context);
        this.context = context;

        spinnerBitmap = BitmapCache.getBitmap(context, R.drawable.progress_1);
        matrix = new Matrix();
        // The no-argument Handler binds to the constructing thread's Looper, so the view must be
        // built on a thread that has one.
        handler = new Handler();
        ticker = new RotateTicker(this);

    }

    @Override
    public void onDraw(Canvas canvas)     {
        super.onDraw(canvas);

        matrix.setRotate(angle, getWidth()/2f, getHeight()/2f);

        if(spinnerBitmap.isRecycled()){
            spinnerBitmap = BitmapCache.getBitmap(context, R.drawable.progress_1);
        }

        canvas.drawBitmap(spinnerBitmap, matrix, null);


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(this.spinnerBitmap != null){
            // Replaces the size taken from the parent's spec with the bitmap's pixel size.
            this.setMeasuredDimension(spinnerBitmap.getWidth(), spinnerBitmap.getHeight());
        }

    }


}
