/*
 * Pages a ViewPager through a list of ImageItem images. instantiateItem inflates one slider page
 * per position, loads the item's url into it with Glide and adds it to the container itself.
 * destroyItem removes that same view, and isViewFromObject matches a page by identity.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewpager.widget.PagerAdapter;

import app.model.ImageItem;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageSliderAdapter extends PagerAdapter {
    public ArrayList<ImageItem> images;
    public Context context;

    public ImageSliderAdapter(Context context, ArrayList<ImageItem> images) {
        this.context = context;
        this.images = images;
    }


    @Override
    public int getCount() {
        // The page count follows the list directly, so the list must be non-null.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem() returns the view it added to the container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Without this removal, pages the pager discards would stay attached to the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated unattached and then added by hand. Removing it in destroyItem() undoes that.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_slider_image, container, false);
        ImageView imageView = view.findViewById(R.id.postimage);
        Glide.with(context).load(images.get(position).url).into(imageView);
        container.addView(view);
        return view;
    }

}
