package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages stack up behind the current one. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class ZoomStackTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < 0f) {
            float scale = Math.max(0f, 1f + position * 0.3f);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(Math.max(0f, 1f + position));
        } else {
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(1f);
        }
    }
}
