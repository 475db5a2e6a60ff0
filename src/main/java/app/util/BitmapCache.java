package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Hashtable;

public class BitmapCache {
    public static Hashtable<String, Bitmap> cache = new Hashtable<String, Bitmap>();

    /**
     * Each resource id is decoded once and kept for the life of the process, keyed by the id as
     * text.
     */
    public static Bitmap getBitmap(Context context, int drawable){
        Bitmap retval = cache.get("" + drawable);
        if(retval == null) {
            retval = BitmapFactory.decodeResource(context.getResources(), drawable );
            // Hashtable takes no null, so a resource that does not decode is not kept.
            if (retval != null) {
                cache.put("" + drawable, retval);
            }
        }
        return retval;
    }
}
