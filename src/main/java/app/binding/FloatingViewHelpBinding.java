/*
 * Binds the floating help view: an icon and three step text views under a ConstraintLayout root.
 * Both inflate overloads inflate floating_view_help and hand the root to bind. bind fetches the
 * four children by ID in order and builds an immutable holder, or throws with the resource name of
 * the first one absent. getRoot exposes the root for the caller to place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class FloatingViewHelpBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.floating_view_help_ivIcon, not from an ID named ivIcon, so the field name is
     * no guide when editing the layout.
     */
    @NonNull
    public final ImageViewExt ivIcon;

    @NonNull
    public final TextViewExt tvStep1;

    @NonNull
    public final TextViewExt tvStep1Ext;

    @NonNull
    public final TextViewExt tvStep2;

    private FloatingViewHelpBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageViewExt ivIcon, @NonNull TextViewExt tvStep1,
            @NonNull TextViewExt tvStep1Ext, @NonNull TextViewExt tvStep2) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvStep1 = tvStep1;
        this.tvStep1Ext = tvStep1Ext;
        this.tvStep2 = tvStep2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingViewHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatingViewHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to inflate. With false there, the parent only supplies
        // layout params, and the addView below is the single attach step, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.floating_view_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingViewHelpBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block to report its ID.
        int id;
        missingId: {
            id = R.id.floating_view_help_ivIcon;
            ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvStep1;
            TextViewExt tvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = R.id.tvStep1Ext;
            TextViewExt tvStep1Ext = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1Ext == null) {
                break missingId;
            }

            id = R.id.tvStep2;
            TextViewExt tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a root that is not a
            // ConstraintLayout but has every child throws ClassCastException here instead of the
            // missing-view exception.
            return new FloatingViewHelpBinding((ConstraintLayout) rootView, ivIcon, tvStep1,
                    tvStep1Ext, tvStep2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
