package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages fade while they slide. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class AlphaTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f - Math.abs(position));
    }
}
