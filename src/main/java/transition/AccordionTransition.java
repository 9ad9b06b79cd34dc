package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages fold like an accordion. Position -1 is the page to the left, 0 the centred page, 1 the page to the right.
 */
public class AccordionTransition implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
