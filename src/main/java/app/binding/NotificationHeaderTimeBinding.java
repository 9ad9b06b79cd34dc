/*
 * Binds the notification_header_time layout into one object: a plain ImageView, an ImageViewExt,
 * an NHeaderTvTime view and two TextViewExt fields. inflate produces the view tree from the layout
 * and hands it to bind; bind can also be used on a root inflated elsewhere. Five ids are resolved
 * in a fixed order, and the constructor runs only when each one has been found, so every child
 * field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.NHeaderTvTime;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class NotificationHeaderTimeBinding {
    private final RelativeLayout rootView;

    public final ImageView ivBean;

    public final ImageViewExt ivLock;

    /**
     * Looked up under R.id.nHeaderTvTime; the field name differs from the id, so an error message
     * shows the id's name, not this one.
     */
    public final NHeaderTvTime headerTime;

    public final TextViewExt tvDate;

    public final TextViewExt tvTime;

    private NotificationHeaderTimeBinding(RelativeLayout rootView,
            ImageView ivBean, ImageViewExt ivLock,
            NHeaderTvTime headerTime, TextViewExt tvDate,
            TextViewExt tvTime) {
        this.rootView = rootView;
        this.ivBean = ivBean;
        this.ivLock = ivLock;
        this.headerTime = headerTime;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent and no attachment: the root gets no layout parameters from a parent and is not
     * added anywhere.
     */
    public static NotificationHeaderTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationHeaderTimeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_header_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationHeaderTimeBinding bind(View rootView) {
        // Looks up every child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ivBean;
            ImageView ivBean = ViewBindings.findChildViewById(rootView, id);
            if (ivBean == null) {
                break missingId;
            }

            id = R.id.ivLock;
            ImageViewExt ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.nHeaderTvTime;
            NHeaderTvTime headerTime = ViewBindings.findChildViewById(rootView, id);
            if (headerTime == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextViewExt tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextViewExt tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root that is not a
            // RelativeLayout passes every id check and then fails with ClassCastException.
            return new NotificationHeaderTimeBinding((RelativeLayout) rootView, ivBean, ivLock,
                    headerTime, tvDate, tvTime);
        }
        // If ivBean, ivLock and nHeaderTvTime resolve but tvDate does not, id is R.id.tvDate here
        // and tvTime is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
