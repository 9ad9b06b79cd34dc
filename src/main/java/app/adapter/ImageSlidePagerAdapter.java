/*
 * Pages through an array of image URLs, creating one image view per page on demand, loading it
 * with Glide and removing it when the pager destroys that page. The view itself is returned as the
 * page key, which isViewFromObject matches by identity.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.alnolor.base.view.ImageViewExt;

public class ImageSlidePagerAdapter extends PagerAdapter {
    private String[] imageUrls;
    private Context context;

    public ImageSlidePagerAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is just the page index as text, e.g. "0".
        return position + "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageViewExt imageView = new ImageViewExt(context);
        Glide.with(context).load(imageUrls[position]).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
