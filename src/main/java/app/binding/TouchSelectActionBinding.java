/*
 * Binds the activity_settings_touch_select_action layout: an AdsBanner, a back ImageViewExt, a
 * RecyclerView, two RelativeLayout containers and a title TextViewExt. inflate always hands the
 * new root to bind, which finds the six views by ID in declaration order. bind then returns an
 * immutable holder or throws and names the first ID that is absent. Every field of a returned
 * instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class TouchSelectActionBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AdsBanner adsBanner;

    @NonNull
    public final ImageViewExt ivBack;

    @NonNull
    public final RecyclerView rcView;

    @NonNull
    public final RelativeLayout rlActionbar;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextViewExt tvTitle;

    private TouchSelectActionBinding(@NonNull RelativeLayout rootView,
            @NonNull AdsBanner adsBanner, @NonNull ImageViewExt ivBack,
            @NonNull RecyclerView rcView, @NonNull RelativeLayout rlActionbar,
            @NonNull RelativeLayout rlContent, @NonNull TextViewExt tvTitle) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.ivBack = ivBack;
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
    public static TouchSelectActionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root is returned detached, with no layout parameters taken
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TouchSelectActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When attachToParent is true, the root is
        // added below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_settings_touch_select_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TouchSelectActionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // Each step records its ID in id before searching, so a break leaves id on the failed
        // lookup. With both rcView and tvTitle missing, rcView is reported because it is checked
        // earlier.
        missingId: {
            id = R.id.adsBanner;
            // IDs such as adsBanner and rcView also appear in other bindings, but each lookup
            // searches only below this root. A view with the same ID in another tree is never
            // picked up.
            AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageViewExt ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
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

            // The cast runs only after all six children are found, so a root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new TouchSelectActionBinding((RelativeLayout) rootView, adsBanner, ivBack,
                    rcView, rlActionbar, rlContent, tvTitle);
        }
        // id holds the ID that ended the block; its full resource name is placed in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
