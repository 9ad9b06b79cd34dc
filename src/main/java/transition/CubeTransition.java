package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages turn on the faces of a cube. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class CubeTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }
}
