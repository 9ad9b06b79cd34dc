package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages flip around their vertical axis. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class FlipTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float rotation = 180f * position;
        page.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(rotation);
        page.setTranslationX(page.getWidth() * -position);
    }
}
