/*
 * Gives typed access to seven views of the activity_weather layout, whose root must be a
 * FrameLayout. inflate builds the layout and passes its root to bind. bind looks up each id in
 * order and returns a binding holding all of them, or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.widget.PagerIndicatorWeather;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.RlSplash;
import com.launcher.launcher2022.R;

public final class WeatherBinding {
    private final FrameLayout rootView;

    public final ImageViewExt ivBg;

    public final ImageViewExt ivLocation;

    public final ImageViewExt ivSettings;

    /**
     * Typed as PagerIndicatorWeather, so the layout must use that class under the pagerIndicator
     * id; a different view class there makes bind fail with ClassCastException.
     */
    public final PagerIndicatorWeather pagerIndicator;

    public final RelativeLayout rlBottomBar;

    public final RlSplash rlSplash;

    public final ViewPager viewPager;

    private WeatherBinding(FrameLayout rootView, ImageViewExt ivBg,
                           ImageViewExt ivLocation, ImageViewExt ivSettings,
                           PagerIndicatorWeather pagerIndicator,
                           RelativeLayout rlBottomBar, RlSplash rlSplash,
                           ViewPager viewPager) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivLocation = ivLocation;
        this.ivSettings = ivSettings;
        this.pagerIndicator = pagerIndicator;
        this.rlBottomBar = rlBottomBar;
        this.rlSplash = rlSplash;
        this.viewPager = viewPager;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static WeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WeatherBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent, when given, only supplies the
        // root's layout params, and the manual addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires all seven ids under rootView; the check order only decides which id the exception
     * names when several are missing, e.g. with both ivBg and viewPager absent it names ivBg.
     */
    public static WeatherBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.ivBg;
            ImageViewExt ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivLocation;
            ImageViewExt ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.ivSettings;
            ImageViewExt ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.pagerIndicator;
            PagerIndicatorWeather pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = R.id.rlBottomBar;
            RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rlSplash;
            RlSplash rlSplash = ViewBindings.findChildViewById(rootView, id);
            if (rlSplash == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast means rootView must be a FrameLayout even though the lookups above work on
            // any view.
            return new WeatherBinding((FrameLayout) rootView, ivBg, ivLocation, ivSettings,
                    pagerIndicator, rlBottomBar, rlSplash, viewPager);
        }
        // id is the constant from the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
