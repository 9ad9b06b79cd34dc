package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages swing in from the upper right. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class InRightUpTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0f);
        page.setRotation(15f * position);
    }
}
