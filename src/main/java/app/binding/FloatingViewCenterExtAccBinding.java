/*
 * Wraps the floating center layout whose root is a ConstraintLayout: inflate builds it and may
 * attach it to a parent, and bind looks up six child ids in a fixed order and keeps the found
 * views in final fields. A failed lookup ends bind with an exception naming the first missing id,
 * so every field of a built binding is non-null. The root is held both in a private field for
 * getRoot and in the public rootView field, and bind gives both the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import util.ViewFinder;

public final class FloatingViewCenterExtAccBinding {
    /**
     * Returned by getRoot; bind stores the same ConstraintLayout here and in rootView.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout rootView;
    public final Guideline guideLine;
    public final ImageViewExt ivHand;
    public final TextViewExt tvMsg;
    /**
     * These three are kept as plain View, so bind applies no cast to them and any view class
     * carrying these ids is accepted.
     */
    public final View viewBg;
    public final View viewBgIcon0;
    public final View viewBgIcon1;

    private FloatingViewCenterExtAccBinding(ConstraintLayout root, ConstraintLayout rootView, Guideline guideLine, ImageViewExt ivHand, TextViewExt tvMsg, View viewBg, View viewBgIcon0, View viewBgIcon1) {
        this.root = root;
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.ivHand = ivHand;
        this.tvMsg = tvMsg;
        this.viewBg = viewBg;
        this.viewBgIcon0 = viewBgIcon0;
        this.viewBgIcon1 = viewBgIcon1;
    }

    /**
     * The parent, when non-null, only shapes the root's layout params during inflation; attachment
     * happens through addView, which needs a non-null parent whenever attachToParent is true.
     */
    public static FloatingViewCenterExtAccBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(R.layout.floating_view_center_ext_acc, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * Builds the layout detached and without parent layout params.
     */
    public static FloatingViewCenterExtAccBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is cast to ConstraintLayout before any lookup, so a layout with another root type
     * fails with ClassCastException, not with the missing-view message.
     */
    public static FloatingViewCenterExtAccBinding bind(View view) {
        int missingId;
        ConstraintLayout root = (ConstraintLayout) view;
        Guideline guideLine = (Guideline) ViewFinder.findChildViewById(view, R.id.guideLine);
        if (guideLine == null) {
            missingId = R.id.guideLine;
        } else {
            ImageViewExt ivHand = (ImageViewExt) ViewFinder.findChildViewById(view, R.id.ivHand);
            if (ivHand == null) {
                missingId = R.id.ivHand;
            } else {
                TextViewExt tvMsg = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvMsg);
                if (tvMsg == null) {
                    missingId = R.id.tvMsg;
                } else {
                    // From here on no cast is applied, so only the presence of viewBg, viewBgIcon0
                    // and viewBgIcon1 is checked, not their type.
                    View viewBg = ViewFinder.findChildViewById(view, R.id.viewBg);
                    if (viewBg == null) {
                        missingId = R.id.viewBg;
                    } else {
                        View viewBgIcon0 = ViewFinder.findChildViewById(view, R.id.viewBgIcon0);
                        if (viewBgIcon0 == null) {
                            missingId = R.id.viewBgIcon0;
                        } else {
                            View viewBgIcon1 = ViewFinder.findChildViewById(view, R.id.viewBgIcon1);
                            if (viewBgIcon1 != null) {
                                // All six ids were found; the root is passed twice to fill both
                                // root fields.
                                return new FloatingViewCenterExtAccBinding(root, root, guideLine, ivHand, tvMsg, viewBg, viewBgIcon0, viewBgIcon1);
                            }
                            missingId = R.id.viewBgIcon1;
                        }
                    }
                }
            }
        }
        // Reports only the first id that was not found; for example, with guideLine and ivHand
        // present and tvMsg absent, the message names tvMsg and the three background ids are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
