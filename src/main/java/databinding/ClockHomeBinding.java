/*
 * Binds the views of the clock_home layout: a LinearLayout root with the ad banner, the banner and
 * the bottom navigation. The private constructor fails fast through Views.require if any of these
 * three ids is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.launcher.launcher2022.R;

/**
 * Views of clock_home.
 */
public final class ClockHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adBanner;
    public final LinearLayout banner;
    public final BottomNavigationView bottomNavigation;

    private ClockHomeBinding(View root) {
        // Throws ClassCastException unless the clock_home root is a LinearLayout.
        rootView = (LinearLayout) root;
        adBanner = Views.require(root, R.id.adBanner);
        banner = Views.require(root, R.id.banner);
        bottomNavigation = Views.require(root, R.id.bottom_navigation);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ClockHomeBinding inflate(LayoutInflater inflater) {
        // Inflated detached with a null parent; the caller attaches getRoot().
        return new ClockHomeBinding(inflater.inflate(R.layout.clock_home, null, false));
    }
}
