/*
 * Binds the children of the activity_app_lock_item layout to final typed fields, so callers can
 * reach them without repeated lookups. inflate builds the tree from the layout, adds it to the
 * parent only on request, and hands the root to bind. bind resolves five ids in order and throws
 * at the first one that is absent. The private constructor runs only after every lookup succeeds,
 * so inflate and bind are the only ways to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class AppLockItemBinding {
    private final RelativeLayout rootView;

    public final ImageViewExt ivIcon;

    public final ImageViewExt ivLock;

    /**
     * Same object as the root: bind fills it by casting the root view, not by an id lookup.
     */
    public final RelativeLayout container;

    public final RelativeLayout rlChild;

    public final TextViewExt tvLabel;

    public final TextViewExt tvMsg;

    private AppLockItemBinding(RelativeLayout rootView, ImageViewExt ivIcon,
            ImageViewExt ivLock, RelativeLayout container,
            RelativeLayout rlChild, TextViewExt tvLabel,
            TextViewExt tvMsg) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivLock = ivLock;
        this.container = container;
        this.rlChild = rlChild;
        this.tvLabel = tvLabel;
        this.tvMsg = tvMsg;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is given to the inflater with attachToRoot false, so it only supplies layout
     * parameters; addView attaches the root afterwards when attachToParent is true.
     */
    public static AppLockItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_lock_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppLockItemBinding bind(View rootView) {
        // Looks up every child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivLock;
            ImageViewExt ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after ivIcon and
            // ivLock have resolved.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.rlChild;
            RelativeLayout rlChild = ViewBindings.findChildViewById(rootView, id);
            if (rlChild == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextViewExt tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextViewExt tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            return new AppLockItemBinding((RelativeLayout) rootView, ivIcon, ivLock, container,
                    rlChild, tvLabel, tvMsg);
        }
        // id still holds the failed lookup: if ivIcon and ivLock are found but rlChild is not, the
        // message names rlChild, and tvLabel and tvMsg are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
