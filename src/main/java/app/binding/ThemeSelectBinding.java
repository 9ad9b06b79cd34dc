/*
 * Binds the activity_select_theme_v3 layout, a RelativeLayout root with an action bar, ad banner,
 * fullscreen check box, progress bar, view pager and three text views, to typed final fields. Each
 * inflate overload inflates detached, attaches to parent on request and hands the root to bind.
 * bind resolves nine ids in a fixed order and constructs the binding only when all are found,
 * otherwise throwing with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ThemeSelectBinding {
    /**
     * Exposed only through getRoot; bind casts the given view to RelativeLayout, so binding a
     * layout with a different root type throws ClassCastException.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout actionBarLayout;

    public final AdsBanner adsBanner;

    public final LinearLayout backLayout;

    public final AppCompatCheckBox fullscreenCheckBox;

    public final TextViewExt messageText;

    public final ProgressBar progressBar;

    public final TextViewExt startText;

    public final TextViewExt titleSwipeText;

    public final ViewPager viewPager;

    private ThemeSelectBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
            @NonNull AppCompatCheckBox fullscreenCheckBox, @NonNull LinearLayout backLayout,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout actionBarLayout,
            @NonNull TextViewExt messageText, @NonNull TextViewExt startText,
            @NonNull TextViewExt titleSwipeText, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.fullscreenCheckBox = fullscreenCheckBox;
        this.backLayout = backLayout;
        this.progressBar = progressBar;
        this.actionBarLayout = actionBarLayout;
        this.messageText = messageText;
        this.startText = startText;
        this.titleSwipeText = titleSwipeText;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the root unattached and its XML
        // layout parameters unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps root as the inflated layout rather than the parent; addView below
        // does the attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_select_theme_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeSelectBinding bind(@NonNull View rootView) {
        // Set before every lookup, so when a lookup returns null the break leaves it naming that
        // view; with several missing views only the first in this order, adsBanner through vp, is
        // reported.
        int id;
        missingId: {
            id = R.id.adsBanner;
            // findChildViewById searches below rootView without matching rootView itself, and its
            // generic result is cast to AdsBanner at this assignment, so an id on a view of
            // another type throws ClassCastException.
            AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.cbFullscreen;
            AppCompatCheckBox fullscreenCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenCheckBox == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlActionbar;
            RelativeLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionBarLayout == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextViewExt messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tvStart;
            TextViewExt startText = ViewBindings.findChildViewById(rootView, id);
            if (startText == null) {
                break missingId;
            }

            id = R.id.tvTitleSwipe;
            TextViewExt titleSwipeText = ViewBindings.findChildViewById(rootView, id);
            if (titleSwipeText == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which differs from the field
            // order, so reordering the parameters means updating this call to match.
            return new ThemeSelectBinding((RelativeLayout) rootView, adsBanner, fullscreenCheckBox, backLayout,
                    progressBar, actionBarLayout, messageText, startText, titleSwipeText, viewPager);
        }
        // getResourceName turns the numeric id into package:type/entry text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
