/*
 * Gives callers typed access to the five required child views of the
 * activity_settings_control_center_item layout. inflate builds the view tree and passes its root
 * to bind. bind finds each child by ID in a fixed order and builds the holder through the private
 * constructor, or throws and names the first ID it could not find. Views are only located and
 * stored here, never configured.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ControlCenterItemBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageViewExt ivAction;

    @NonNull
    public final ImageViewExt ivIcon;

    @NonNull
    public final ImageViewExt ivMove;

    @NonNull
    public final View line0;

    @NonNull
    public final TextViewExt tvName;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of the final fields
     * is ever null.
     */
    private ControlCenterItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageViewExt ivAction, @NonNull ImageViewExt ivIcon,
            @NonNull ImageViewExt ivMove, @NonNull View line0, @NonNull TextViewExt tvName) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.ivIcon = ivIcon;
        this.ivMove = ivMove;
        this.line0 = line0;
        this.tvName = tvName;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlCenterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; a non-null parent only supplies layout
        // parameters for the root, and attaching happens separately below. With attachToParent
        // true, parent must not be null, or addView is invoked on null.
        View root = inflater.inflate(R.layout.activity_settings_control_center_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControlCenterItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // Each step stores its ID in id before searching, so after a break id holds exactly the
        // lookup that failed. If both ivIcon and tvName were absent, the message would name
        // ivIcon, which is checked first.
        missingId: {
            id = R.id.ivAction;
            ImageViewExt ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivMove;
            ImageViewExt ivMove = ViewBindings.findChildViewById(rootView, id);
            if (ivMove == null) {
                break missingId;
            }

            id = R.id.line0;
            View line0 = ViewBindings.findChildViewById(rootView, id);
            if (line0 == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextViewExt tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a root of another type
            // fails here with ClassCastException rather than with a missing-ID message.
            return new ControlCenterItemBinding((RelativeLayout) rootView, ivAction, ivIcon, ivMove,
                    line0, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
