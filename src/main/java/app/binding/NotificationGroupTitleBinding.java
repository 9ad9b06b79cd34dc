/*
 * Maps the children of the notification_group_title layout onto final fields: two image views, a
 * linear layout and two text views. inflate builds the layout, attaches it to the parent only on
 * request, and passes the root to bind. bind resolves the five ids in order and throws at the
 * first that is absent. The root is held as a plain View, so bind performs no cast on it and
 * accepts any root type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class NotificationGroupTitleBinding {
    /**
     * Typed as View: the constructor takes the root uncast, and getRoot returns it without
     * narrowing.
     */
    private final View rootView;

    public final ImageViewExt ivCollapse;

    public final ImageViewExt ivDelete;

    public final LinearLayout llShowLess;

    public final TextViewExt tvAppName;

    public final TextViewExt tvCollapse;

    private NotificationGroupTitleBinding(View rootView, ImageViewExt ivCollapse,
            ImageViewExt ivDelete, LinearLayout llShowLess,
            TextViewExt tvAppName, TextViewExt tvCollapse) {
        this.rootView = rootView;
        this.ivCollapse = ivCollapse;
        this.ivDelete = ivDelete;
        this.llShowLess = llShowLess;
        this.tvAppName = tvAppName;
        this.tvCollapse = tvCollapse;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists, so callers always state a parent and whether to
     * attach.
     */
    public static NotificationGroupTitleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater give the root layout
        // parameters from the parent without adding it; adding is left to the check below.
        View root = inflater.inflate(R.layout.notification_group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationGroupTitleBinding bind(View rootView) {
        // Looks up every child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ivCollapse;
            ImageViewExt ivCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivCollapse == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageViewExt ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.llShowLess;
            LinearLayout llShowLess = ViewBindings.findChildViewById(rootView, id);
            if (llShowLess == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            TextViewExt tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tvCollapse;
            TextViewExt tvCollapse = ViewBindings.findChildViewById(rootView, id);
            if (tvCollapse == null) {
                break missingId;
            }

            return new NotificationGroupTitleBinding(rootView, ivCollapse, ivDelete, llShowLess,
                    tvAppName, tvCollapse);
        }
        // With ivCollapse and ivDelete present but llShowLess absent, id is R.id.llShowLess and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
