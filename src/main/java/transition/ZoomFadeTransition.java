package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink and fade. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class ZoomFadeTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = 1f - Math.min(Math.abs(position), 1f) * 0.5f;
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - Math.min(Math.abs(position), 1f));
    }
}
