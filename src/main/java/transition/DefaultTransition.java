package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Plain slide. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class DefaultTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotationY(0f);
        page.setRotation(0f);
    }
}
