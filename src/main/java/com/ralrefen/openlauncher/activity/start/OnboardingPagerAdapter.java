/*
 * Supplies the five onboarding pages to a view pager. It keeps its own map from page index to
 * fragment so that refreshAd can reach a page later, and it passes one shared next-listener to
 * each page it creates.
 */
package com.ralrefen.openlauncher.activity.start;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;

public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Filled from both instantiateItem and getItem; instantiateItem stores the fragment actually
     * attached, which can be one restored from saved state.
     */
    private HashMap fragments = new HashMap();
    private OnNextListener nextListener;

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        fragments.put(position, item);
        return item;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.containsKey(position)) {
            // A cached fragment is returned as is, so a listener set after it was created never
            // reaches it.
            return ((OnboardingFragment) fragments.get(position));
        }
        OnboardingFragment fragment = OnboardingFragment.newInstance(position);
        // The listener must be set on the adapter before the pager asks for pages, or new pages
        // get null.
        fragment.setNextListener(nextListener);
        fragments.put(position, fragment);
        return fragment;
    }

    /**
     * Makes a page load a native ad again, for example once an ad has loaded after that page was
     * built.
     */
    public void refreshAd(int position) {
        Fragment fragment = getItem(position);
        if (fragment instanceof OnboardingFragment) {
            ((OnboardingFragment) fragment).showNativeAd();
        }
    }

    public void setNextListener(OnNextListener nextListener) {
        this.nextListener = nextListener;
    }

    public interface OnNextListener {
        void onNext();
    }

    @Override
    public int getCount() {
        // Matches the five cases, 0 to 4, in OnboardingFragment.setupPage.
        return 5;
    }
}
