/*
 * Builds a shimmering grey block that fills whatever container it is added to. create is the only
 * way to build one, and it starts the shimmer at once. The caller adds getView() to its own layout
 * and removes or hides it there.
 */
package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Banner-sized placeholder: a shimmering grey block drawn over the AdView until the ad loads or
 * fails.
 */
public class BannerContainer {
    public final ShimmerFrameLayout shimmer;

    private BannerContainer(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    public static BannerContainer create(LayoutInflater inflater) {
        ShimmerFrameLayout shimmer = new ShimmerFrameLayout(inflater.getContext());
        View block = new View(inflater.getContext());
        // This is the light grey block that the shimmer animation sweeps over.
        block.setBackgroundColor(Color.parseColor("#E0E0E0"));
        shimmer.addView(block, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The shimmer runs from creation and nothing here stops it, so the owner calls stopShimmer
        // on the shimmer field when it is done.
        shimmer.startShimmer();
        return new BannerContainer(shimmer);
    }

    public View getView() {
        return shimmer;
    }
}
