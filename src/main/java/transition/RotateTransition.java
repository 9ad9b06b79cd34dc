package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages rotate around their centre. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class RotateTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotation(30f * position);
    }
}
