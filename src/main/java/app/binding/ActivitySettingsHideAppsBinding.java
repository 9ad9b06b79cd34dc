/*
 * Holds typed references to the hide-apps settings screen's views: an ad banner, a back row, a
 * progress bar, a list, an action bar, a content area and a title. The inflate overloads build the
 * layout and pass its root to bind. bind resolves seven children by ID in a fixed order and either
 * returns a holder or throws, naming the first ID it cannot find. The root is exposed twice, once
 * through getRoot and once as rlRoot, and both point at the same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ActivitySettingsHideAppsBinding {
    private final RelativeLayout rootView;

    /**
     * The root view itself rather than a child: bind assigns it from the cast of rootView, so it
     * is the same object getRoot() returns.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final AdsBanner adsBanner;

    @NonNull
    public final LinearLayout llBack;

    /**
     * Looked up under R.id.pb, so renaming that ID in the layout breaks bind even though this
     * field's name does not match it.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rcView;

    @NonNull
    public final RelativeLayout rlActionbar;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextViewExt tvTitle;

    private ActivitySettingsHideAppsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlRoot, @NonNull AdsBanner adsBanner,
            @NonNull LinearLayout llBack, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rcView, @NonNull RelativeLayout rlActionbar,
            @NonNull RelativeLayout rlContent, @NonNull TextViewExt tvTitle) {
        this.rootView = rootView;
        this.rlRoot = rlRoot;
        this.adsBanner = adsBanner;
        this.llBack = llBack;
        this.progressBar = progressBar;
        this.rcView = rcView;
        this.rlActionbar = rlActionbar;
        this.rlContent = rlContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsHideAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsHideAppsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings_hide_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of activity_settings_hide_apps. rlRoot is taken from a cast before any
     * lookup, so a root of another class throws ClassCastException before a missing child can be
     * reported.
     */
    @NonNull
    public static ActivitySettingsHideAppsBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block to report its ID.
        RelativeLayout rlRoot = (RelativeLayout) rootView;

        int id;
        missingId: {
            id = R.id.adsBanner;
            AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rcView;
            RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
            if (rcView == null) {
                break missingId;
            }

            id = R.id.rlActionbar;
            RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
            if (rlActionbar == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast again here even though rlRoot already holds it, so the first two
            // constructor arguments are one and the same view.
            return new ActivitySettingsHideAppsBinding((RelativeLayout) rootView, rlRoot, adsBanner,
                    llBack, progressBar, rcView, rlActionbar, rlContent, tvTitle);
        }
        // Reached only through a break, and id still holds the ID of the failed lookup; for
        // example, a layout without tvTitle gives a message ending in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
