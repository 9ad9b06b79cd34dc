/*
 * Wraps the wallpaper settings screen: inflate builds the layout and may attach it to a parent,
 * and bind looks up ten child views, including an ad banner, a loading frame, an action bar with
 * back and add controls, a view pager and its page indicator, in a fixed order. The first id that
 * cannot be found ends bind with an exception naming it, so a built binding holds only non-null
 * views. The root RelativeLayout is cast only once all lookups succeed and is handed back by
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.widget.PagerIndicatorNormal;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import util.ViewFinder;

public final class SettingsWallpaperBinding {
    /**
     * Private root returned by getRoot; bind fills it by casting the view it was given.
     */
    private final RelativeLayout rootView;
    /**
     * Required like every other field: a layout variant without a view under the adsBanner id
     * cannot be bound at all.
     */
    public final AdsBanner adsBanner;
    public final FrameLayout flLoading;
    public final LinearLayout llBack;
    public final LinearLayout llContent;
    /**
     * Typed as PagerIndicatorNormal and cast to it in bind, so a view of another class under this
     * id fails with ClassCastException, not the missing-view message.
     */
    public final PagerIndicatorNormal pagerIndicator;
    public final RelativeLayout rlActionbar;
    public final TextViewExt tvAddNew;
    public final TextViewExt tvCurrent;
    public final TextViewExt tvTitle;
    /**
     * Uses the androidx ViewPager class, so the layout must declare that class (or a subclass)
     * under this id for the cast in bind to succeed.
     */
    public final ViewPager viewPager;

    private SettingsWallpaperBinding(RelativeLayout rootView, AdsBanner adsBanner, FrameLayout flLoading, LinearLayout llBack, LinearLayout llContent, PagerIndicatorNormal pagerIndicator, RelativeLayout rlActionbar, TextViewExt tvAddNew, TextViewExt tvCurrent, TextViewExt tvTitle, ViewPager viewPager) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.flLoading = flLoading;
        this.llBack = llBack;
        this.llContent = llContent;
        this.pagerIndicator = pagerIndicator;
        this.rlActionbar = rlActionbar;
        this.tvAddNew = tvAddNew;
        this.tvCurrent = tvCurrent;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    /**
     * A non-null parent is used during inflation only to derive the root's layout params; the
     * explicit addView attaches it, and that call needs a non-null parent whenever attachToParent
     * is true.
     */
    public static SettingsWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(R.layout.activity_settings_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * Produces a detached root with no parent-derived layout params, for callers that set the view
     * as a whole screen themselves.
     */
    public static SettingsWallpaperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Lookups run in field order and each happens only if the previous one succeeded; the root
     * itself is not cast until construction, so a wrong root type is only noticed after all ten
     * lookups.
     */
    public static SettingsWallpaperBinding bind(View view) {
        int missingId;
        // First lookup: a missing banner ends bind immediately, before the loading frame or any
        // action bar view is searched.
        AdsBanner adsBanner = (AdsBanner) ViewFinder.findChildViewById(view, R.id.adsBanner);
        if (adsBanner == null) {
            missingId = R.id.adsBanner;
        } else {
            FrameLayout flLoading = (FrameLayout) ViewFinder.findChildViewById(view, R.id.flLoading);
            if (flLoading == null) {
                missingId = R.id.flLoading;
            } else {
                LinearLayout llBack = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llBack);
                if (llBack == null) {
                    missingId = R.id.llBack;
                } else {
                    LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llContent);
                    if (llContent == null) {
                        missingId = R.id.llContent;
                    } else {
                        // The pager indicator is searched before the view pager it sits beside, so
                        // when both are missing the message names pagerIndicator.
                        PagerIndicatorNormal pagerIndicator = (PagerIndicatorNormal) ViewFinder.findChildViewById(view, R.id.pagerIndicator);
                        if (pagerIndicator == null) {
                            missingId = R.id.pagerIndicator;
                        } else {
                            RelativeLayout rlActionbar = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlActionbar);
                            if (rlActionbar == null) {
                                missingId = R.id.rlActionbar;
                            } else {
                                TextViewExt tvAddNew = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvAddNew);
                                if (tvAddNew == null) {
                                    missingId = R.id.tvAddNew;
                                } else {
                                    TextViewExt tvCurrent = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvCurrent);
                                    if (tvCurrent == null) {
                                        missingId = R.id.tvCurrent;
                                    } else {
                                        TextViewExt tvTitle = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvTitle);
                                        if (tvTitle == null) {
                                            missingId = R.id.tvTitle;
                                        } else {
                                            // Last lookup; only its success leads to building the
                                            // binding.
                                            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(view, R.id.viewPager);
                                            if (viewPager != null) {
                                                // All ten views were found; the root is cast to
                                                // RelativeLayout here and passed first, matching the
                                                // private field.
                                                return new SettingsWallpaperBinding((RelativeLayout) view, adsBanner, flLoading, llBack, llContent, pagerIndicator, rlActionbar, tvAddNew, tvCurrent, tvTitle, viewPager);
                                            }
                                            // Reached when every other id was found but viewPager
                                            // was not.
                                            missingId = R.id.viewPager;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here; for example, with adsBanner, flLoading and llBack present
        // but llContent absent, the message carries the resource name of llContent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
