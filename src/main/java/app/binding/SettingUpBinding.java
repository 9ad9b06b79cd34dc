/*
 * Gives typed access to the views of the home_setting_up layout. The inflate overloads build that
 * layout and pass its root to bind. bind looks up ten ids in a fixed order and either constructs
 * the binding with all of them or throws, naming the first missing id. The cast in bind requires
 * the root to be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnolor.base.ads.AdsNative;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SettingUpBinding {
    private final RelativeLayout rootView;

    public final AdsNative adsNativeSettingUp;

    public final ImageViewExt ivSettingUp;

    public final ProgressBar pbLoading;

    public final RelativeLayout rlPb;

    public final ShimmerFrameLayout shimmer;

    public final RoundedImageView tmpAppIcon;

    /**
     * tmpBody and tmpHeadline are platform TextView, not TextViewExt like tvProgress and
     * tvSettingUp, so methods defined only on TextViewExt are not available on them without a
     * cast.
     */
    public final TextView tmpBody;

    public final TextView tmpHeadline;

    public final TextViewExt tvProgress;

    public final TextViewExt tvSettingUp;

    private SettingUpBinding(RelativeLayout rootView,
                             AdsNative adsNativeSettingUp,
                             ImageViewExt ivSettingUp,
                             ProgressBar pbLoading,
                             RelativeLayout rlPb,
                             ShimmerFrameLayout shimmer,
                             RoundedImageView tmpAppIcon,
                             TextView tmpBody,
                             TextView tmpHeadline,
                             TextViewExt tvProgress,
                             TextViewExt tvSettingUp) {
        this.rootView = rootView;
        this.adsNativeSettingUp = adsNativeSettingUp;
        this.ivSettingUp = ivSettingUp;
        this.pbLoading = pbLoading;
        this.rlPb = rlPb;
        this.shimmer = shimmer;
        this.tmpAppIcon = tmpAppIcon;
        this.tmpBody = tmpBody;
        this.tmpHeadline = tmpHeadline;
        this.tvProgress = tvProgress;
        this.tvSettingUp = tvSettingUp;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SettingUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingUpBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so parent only supplies layout params;
        // attaching happens below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.home_setting_up, parent, false);
        // The view is added before bind runs, so it stays in parent even when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all ten ids; lookups stop at the first absent one, and
     * a view of a different type under a listed id fails with ClassCastException at its
     * assignment.
     */
    public static SettingUpBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.adsNativeSettingUp;
            AdsNative adsNativeSettingUp = ViewBindings.findChildViewById(rootView, id);
            if (adsNativeSettingUp == null) {
                break missingId;
            }

            id = R.id.ivSettingUp;
            ImageViewExt ivSettingUp = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingUp == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.rlPb;
            RelativeLayout rlPb = ViewBindings.findChildViewById(rootView, id);
            if (rlPb == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            // tmp_app_icon, tmp_body and tmp_headline map to camelCase fields, so these constants,
            // not the field names, must track the layout ids.
            id = R.id.tmp_app_icon;
            RoundedImageView tmpAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (tmpAppIcon == null) {
                break missingId;
            }

            id = R.id.tmp_body;
            TextView tmpBody = ViewBindings.findChildViewById(rootView, id);
            if (tmpBody == null) {
                break missingId;
            }

            id = R.id.tmp_headline;
            TextView tmpHeadline = ViewBindings.findChildViewById(rootView, id);
            if (tmpHeadline == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextViewExt tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvSettingUp;
            TextViewExt tvSettingUp = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingUp == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views, and the cast fails unless
            // rootView is a RelativeLayout.
            return new SettingUpBinding((RelativeLayout) rootView, adsNativeSettingUp, ivSettingUp,
                    pbLoading, rlPb, shimmer, tmpAppIcon, tmpBody, tmpHeadline, tvProgress,
                    tvSettingUp);
        }
        // id still holds the constant of the lookup that failed, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
