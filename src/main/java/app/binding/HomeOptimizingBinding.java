/*
 * Binds the home_optimizing layout. Its RelativeLayout root carries a native ad view, a header, a
 * progress area, an app-added row with info, launch and store icons, a shimmer container and
 * several tmp-prefixed image and text views. inflate builds the tree detached, attaches it only
 * when asked, then runs bind. bind resolves eighteen child ids one after another and stores them,
 * plus the root itself, in final public fields. The first id not found stops binding and raises a
 * NullPointerException carrying that id's resource name, so a partly filled binding is never
 * returned.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnolor.base.ads.AdsNative;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeOptimizingBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AdsNative adsNativeOptimizing;
    @NonNull
    public final ImageViewExt appAddedIvInfo;
    @NonNull
    public final ImageViewExt appAddedIvLaunch;
    @NonNull
    public final ImageViewExt appAddedIvStore;
    @NonNull
    public final ConstraintLayout clHeader;
    @NonNull
    public final ImageViewExt ivClose;
    @NonNull
    public final CircleImageView ivIconApp;
    @NonNull
    public final LinearLayout llAppAdded;
    @NonNull
    public final ProgressBar pbLoading;
    /**
     * Same object as rootView. bind assigns it from the root instead of looking it up, so this
     * field and getRoot() return one view.
     */
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final RelativeLayout rlProgress;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    /**
     * Found under the id tmp_app_icon; the two fields below likewise use tmp_body and
     * tmp_headline.
     */
    @NonNull
    public final RoundedImageView tmpAppIcon;
    @NonNull
    public final TextView tmpBody;
    @NonNull
    public final TextView tmpHeadline;
    @NonNull
    public final TextViewExt tvAppName;
    @NonNull
    public final TextViewExt tvInfo;
    @NonNull
    public final TextViewExt tvOptimizing;
    @NonNull
    public final TextViewExt tvProgress;

    /**
     * Takes all twenty views in the order bind collects them. Only bind calls it, after each
     * lookup has returned a non-null view.
     */
    private HomeOptimizingBinding(@NonNull RelativeLayout rootView,
            @NonNull AdsNative adsNativeOptimizing, @NonNull ImageViewExt appAddedIvInfo,
            @NonNull ImageViewExt appAddedIvLaunch, @NonNull ImageViewExt appAddedIvStore,
            @NonNull ConstraintLayout clHeader, @NonNull ImageViewExt ivClose,
            @NonNull CircleImageView ivIconApp, @NonNull LinearLayout llAppAdded,
            @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rootContainer,
            @NonNull RelativeLayout rlProgress, @NonNull ShimmerFrameLayout shimmer,
            @NonNull RoundedImageView tmpAppIcon, @NonNull TextView tmpBody,
            @NonNull TextView tmpHeadline, @NonNull TextViewExt tvAppName,
            @NonNull TextViewExt tvInfo, @NonNull TextViewExt tvOptimizing,
            @NonNull TextViewExt tvProgress) {
        this.rootView = rootView;
        this.adsNativeOptimizing = adsNativeOptimizing;
        this.appAddedIvInfo = appAddedIvInfo;
        this.appAddedIvLaunch = appAddedIvLaunch;
        this.appAddedIvStore = appAddedIvStore;
        this.clHeader = clHeader;
        this.ivClose = ivClose;
        this.ivIconApp = ivIconApp;
        this.llAppAdded = llAppAdded;
        this.pbLoading = pbLoading;
        this.rootContainer = rootContainer;
        this.rlProgress = rlProgress;
        this.shimmer = shimmer;
        this.tmpAppIcon = tmpAppIcon;
        this.tmpBody = tmpBody;
        this.tmpHeadline = tmpHeadline;
        this.tvAppName = tvAppName;
        this.tvInfo = tvInfo;
        this.tvOptimizing = tvOptimizing;
        this.tvProgress = tvProgress;
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that rootContainer holds.
        return rootView;
    }

    @NonNull
    public static HomeOptimizingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root is inflated with no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeOptimizingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. Passing parent only supplies layout
        // params, and addView below performs any attach, so bind always receives the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.home_optimizing, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeOptimizingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Breaking out of this labelled block skips the return and lands on the exception code,
        // with id left at the failing lookup. The lookup order below decides which id is named
        // when several are missing; for example, appAddedIvLaunch is reported ahead of tvInfo.
        missingId: {
            id = R.id.adsNativeOptimizing;
            // findChildViewById looks among the root's descendants and returns null when no view
            // carries the id. A view of the wrong class here throws ClassCastException instead of
            // reaching the message below.
            AdsNative adsNativeOptimizing = (AdsNative) ViewBindings.findChildViewById(rootView, id);
            if (adsNativeOptimizing == null) {
                break missingId;
            }

            id = R.id.appAddedIvInfo;
            ImageViewExt appAddedIvInfo = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (appAddedIvInfo == null) {
                break missingId;
            }

            id = R.id.appAddedIvLaunch;
            ImageViewExt appAddedIvLaunch = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (appAddedIvLaunch == null) {
                break missingId;
            }

            id = R.id.appAddedIvStore;
            ImageViewExt appAddedIvStore = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (appAddedIvStore == null) {
                break missingId;
            }

            id = R.id.clHeader;
            ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageViewExt ivClose = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivIconApp;
            CircleImageView ivIconApp = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconApp == null) {
                break missingId;
            }

            id = R.id.llAppAdded;
            LinearLayout llAppAdded = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAppAdded == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            // The root itself is reused as rootContainer with no id lookup, and id is left
            // unchanged. If the root is not a RelativeLayout, this cast throws ClassCastException
            // before the remaining lookups run.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.rlProgress;
            RelativeLayout rlProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlProgress == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.tmp_app_icon;
            RoundedImageView tmpAppIcon = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (tmpAppIcon == null) {
                break missingId;
            }

            id = R.id.tmp_body;
            TextView tmpBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tmpBody == null) {
                break missingId;
            }

            id = R.id.tmp_headline;
            TextView tmpHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tmpHeadline == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            TextViewExt tvAppName = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextViewExt tvInfo = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvOptimizing;
            TextViewExt tvOptimizing = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvOptimizing == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextViewExt tvProgress = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The rootView and rootContainer passed here are one object, cast twice.
            return new HomeOptimizingBinding((RelativeLayout) rootView, adsNativeOptimizing,
                    appAddedIvInfo, appAddedIvLaunch, appAddedIvStore, clHeader, ivClose,
                    ivIconApp, llAppAdded, pbLoading, rootContainer, rlProgress, shimmer,
                    tmpAppIcon, tmpBody, tmpHeadline, tvAppName, tvInfo, tvOptimizing,
                    tvProgress);
        }
        // getResourceName expands the int id into package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
