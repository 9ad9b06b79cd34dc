/*
 * Wraps the confirm-shortcut layout: inflate builds the view tree and may attach it to a parent,
 * then bind looks up seven child views by id in a fixed order and keeps them in final fields. bind
 * stops at the first id it cannot find and throws, so a binding object only exists when every
 * listed view was found. The root FrameLayout is stored twice, privately for getRootView and
 * publicly as root, and bind passes the same object to both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import util.ViewFinder;

public final class ConfirmShortcutBinding {
    /**
     * Private root reference that getRootView returns; bind fills it with the same FrameLayout
     * that goes into the public root field.
     */
    private final FrameLayout child;
    public final FrameLayout root;
    public final ImageViewExt ivIcon;
    public final ImageViewExt ivPreviewWidget;
    public final LinearLayout llContent;
    public final TextViewExt tvAdd;
    public final TextViewExt tvCancel;
    public final TextViewExt tvLabel;
    public final TextViewExt tvTitle;

    /**
     * Only bind calls this, and it passes one FrameLayout as both the first and second argument,
     * so child and root end up pointing at the same view.
     */
    private ConfirmShortcutBinding(FrameLayout root, FrameLayout rootView, ImageViewExt ivIcon, ImageViewExt ivPreviewWidgetView, LinearLayout llContent, TextViewExt tvAdd, TextViewExt tvCancel, TextViewExt tvLabel, TextViewExt tvTitle) {
        this.child = root;
        this.root = rootView;
        this.ivIcon = ivIcon;
        this.ivPreviewWidget = ivPreviewWidgetView;
        this.llContent = llContent;
        this.tvAdd = tvAdd;
        this.tvCancel = tvCancel;
        this.tvLabel = tvLabel;
        this.tvTitle = tvTitle;
    }

    /**
     * The inflater gets attachToRoot false, so a non-null parent only supplies layout params to
     * the new root, and attaching is done afterwards with addView. When attachToParent is true the
     * parent must be non-null, otherwise addView throws a NullPointerException.
     */
    public static ConfirmShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(R.layout.activity_confirm_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
     * until the caller adds it somewhere.
     */
    public static ConfirmShortcutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The cast comes before any lookup, so a root that is not a FrameLayout fails with
     * ClassCastException at once. Each later id is searched only when the previous one was found,
     * so the first null result decides which id gets reported.
     */
    public static ConfirmShortcutBinding bind(View view) {
        int missingId;
        FrameLayout root = (FrameLayout) view;
        ImageViewExt ivIcon = (ImageViewExt) ViewFinder.findChildViewById(view, R.id.ivIcon);
        if (ivIcon == null) {
            missingId = R.id.ivIcon;
        } else {
            ImageViewExt ivPreviewWidget = (ImageViewExt) ViewFinder.findChildViewById(view, R.id.ivPreviewWidget);
            if (ivPreviewWidget == null) {
                missingId = R.id.ivPreviewWidget;
            } else {
                LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llContent);
                if (llContent == null) {
                    missingId = R.id.llContent;
                } else {
                    TextViewExt tvAdd = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvAdd);
                    if (tvAdd == null) {
                        missingId = R.id.tvAdd;
                    } else {
                        TextViewExt tvCancel = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvCancel);
                        if (tvCancel == null) {
                            missingId = R.id.tvCancel;
                        } else {
                            TextViewExt tvLabel = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvLabel);
                            if (tvLabel == null) {
                                missingId = R.id.tvLabel;
                            } else {
                                TextViewExt tvTitle = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvTitle);
                                if (tvTitle != null) {
                                    // Reached only when all seven lookups returned non-null views;
                                    // the same root fills both root slots.
                                    return new ConfirmShortcutBinding(root, root, ivIcon, ivPreviewWidget, llContent, tvAdd, tvCancel, tvLabel, tvTitle);
                                }
                                missingId = R.id.tvTitle;
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to this line with missingId set; for example, when
        // ivIcon, ivPreviewWidget and llContent are found but tvAdd is not, the message carries
        // the resource name of tvAdd and the remaining ids are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public FrameLayout getRootView() {
        return this.child;
    }
}
