/*
 * Exposes the views of the dialog_more_app layout as final typed fields: four image views, a
 * frame, two relative layouts counting the root, and four text views. Callers get an instance
 * through inflate, which builds the tree from the layout and then calls bind, or by calling bind
 * directly on an already inflated root. bind checks ten ids in declaration order and constructs
 * the object only after all of them resolve, so each looked-up field of a returned binding is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class MoreAppDialogBinding {
    /**
     * Returned by getRoot; the constructor receives it already cast, so it and container refer to
     * the same view.
     */
    private final RelativeLayout rootView;

    public final ImageViewExt draweeThumbnail;

    public final FrameLayout flThumbnail;

    public final ImageViewExt ivIcon;

    public final ImageViewExt ivThumbnail;

    /**
     * Not found by id: bind assigns the root view here, so changes made through container apply to
     * the root.
     */
    public final RelativeLayout container;

    public final RelativeLayout rlContent;

    public final ImageViewExt searchIvClose;

    public final TextViewExt tvDes;

    public final TextViewExt tvDownload;

    public final TextViewExt tvInstall;

    public final TextViewExt tvLabel;

    private MoreAppDialogBinding(RelativeLayout rootView,
            ImageViewExt draweeThumbnail, FrameLayout flThumbnail,
            ImageViewExt ivIcon, ImageViewExt ivThumbnail,
            RelativeLayout container, RelativeLayout rlContent,
            ImageViewExt searchIvClose, TextViewExt tvDes,
            TextViewExt tvDownload, TextViewExt tvInstall,
            TextViewExt tvLabel) {
        this.rootView = rootView;
        this.draweeThumbnail = draweeThumbnail;
        this.flThumbnail = flThumbnail;
        this.ivIcon = ivIcon;
        this.ivThumbnail = ivThumbnail;
        this.container = container;
        this.rlContent = rlContent;
        this.searchIvClose = searchIvClose;
        this.tvDes = tvDes;
        this.tvDownload = tvDownload;
        this.tvInstall = tvInstall;
        this.tvLabel = tvLabel;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, leaving the caller to add getRoot() to a
     * hierarchy.
     */
    public static MoreAppDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MoreAppDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater returns the new root rather than the parent;
        // the optional addView below then attaches it.
        View root = inflater.inflate(R.layout.dialog_more_app, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MoreAppDialogBinding bind(View rootView) {
        // Looks up every child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.draweeThumbnail;
            ImageViewExt draweeThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (draweeThumbnail == null) {
                break missingId;
            }

            id = R.id.flThumbnail;
            FrameLayout flThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (flThumbnail == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ImageViewExt ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of the wrong type fails with
            // ClassCastException only after the first four ids have resolved.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.searchIvClose;
            ImageViewExt searchIvClose = ViewBindings.findChildViewById(rootView, id);
            if (searchIvClose == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextViewExt tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextViewExt tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvInstall;
            TextViewExt tvInstall = ViewBindings.findChildViewById(rootView, id);
            if (tvInstall == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextViewExt tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            return new MoreAppDialogBinding((RelativeLayout) rootView, draweeThumbnail, flThumbnail,
                    ivIcon, ivThumbnail, container, rlContent, searchIvClose, tvDes, tvDownload,
                    tvInstall, tvLabel);
        }
        // If the first six lookups succeed and tvDes is absent, id is R.id.tvDes here and the
        // message names it; tvDownload, tvInstall and tvLabel are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
