package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages grow out of the centre. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class ZoomCenterTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = position < 0 ? 1f + position : Math.abs(1f - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
