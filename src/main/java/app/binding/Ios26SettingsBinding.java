/*
 * Inflates the activity_settings_ios26 layout, or wraps an already inflated root, and exposes
 * eight named child views as final fields so callers avoid repeated lookups. Either inflate
 * overload ends in bind, which looks each view up by id in a fixed order and only then calls the
 * private constructor, so an instance always holds every view non-null. A layout missing any
 * required id makes bind throw instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class Ios26SettingsBinding {
    /**
     * Kept private and returned by getRoot; bind casts the bound view to RelativeLayout, so the
     * layout's root must be that type or a ClassCastException is thrown.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout actionBarLayout;

    public final AdsBanner adsBanner;

    public final LinearLayout backLayout;

    public final RelativeLayout contentLayout;

    public final RelativeLayout enableLayout;

    public final ImageViewExt enableIcon;

    public final TextViewExt ios26Text;

    public final TextViewExt titleText;

    private Ios26SettingsBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
            @NonNull ImageViewExt enableIcon, @NonNull TextViewExt ios26Text,
            @NonNull LinearLayout backLayout, @NonNull RelativeLayout actionBarLayout,
            @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout enableLayout,
            @NonNull TextViewExt titleText) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.enableIcon = enableIcon;
        this.ios26Text = ios26Text;
        this.backLayout = backLayout;
        this.actionBarLayout = actionBarLayout;
        this.contentLayout = contentLayout;
        this.enableLayout = enableLayout;
        this.titleText = titleText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ios26SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ios26SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters while leaving attachment to the
        // next step; when attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_settings_ios26, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Ios26SettingsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so after a break it names the first view, in
        // lookup order, that was not found.
        int id;
        missingId: {
            id = R.id.adsBanner;
            // findChildViewById searches the descendants of rootView but not rootView itself, and
            // returns null when no match exists.
            AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.iOS26_ivEnable;
            ImageViewExt enableIcon = ViewBindings.findChildViewById(rootView, id);
            if (enableIcon == null) {
                break missingId;
            }

            id = R.id.iOS26_tv;
            TextViewExt ios26Text = ViewBindings.findChildViewById(rootView, id);
            if (ios26Text == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.rlActionbar;
            RelativeLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionBarLayout == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rlEnable;
            RelativeLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
            if (enableLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new Ios26SettingsBinding((RelativeLayout) rootView, adsBanner, enableIcon, ios26Text,
                    backLayout, actionBarLayout, contentLayout, enableLayout, titleText);
        }
        // getResourceName gives the full package:type/entry form of the id, which makes the
        // exception message point at the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
