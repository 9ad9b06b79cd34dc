/*
 * Pairs a display title with the ViewPager.PageTransformer it selects; both are fixed at
 * construction and never change.
 */
package transition;

import androidx.viewpager.widget.ViewPager;

/**
 * A named page-turn effect.
 */
public class TransitionItem {
    private final String title;
    private final ViewPager.PageTransformer transformer;

    public TransitionItem(String title, ViewPager.PageTransformer transformer) {
        this.title = title;
        this.transformer = transformer;
    }

    public String getTitle() {
        return title;
    }

    public ViewPager.PageTransformer getTransformer() {
        return transformer;
    }
}
