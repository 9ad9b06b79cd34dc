package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink a little while they slide. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class ZoomPageTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0.85f, 1f - Math.abs(position));
        float vertical = page.getHeight() * (1f - scale) / 2f;
        float horizontal = page.getWidth() * (1f - scale) / 2f;
        page.setTranslationX(position < 0 ? horizontal - vertical / 2f : -horizontal + vertical / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
    }
}
