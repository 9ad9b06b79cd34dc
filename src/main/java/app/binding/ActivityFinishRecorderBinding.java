/*
 * Holds typed references to the views of the finish-recorder layout so callers need no repeated id
 * lookups. Either inflate overload builds the view tree and hands it to bind, which resolves seven
 * required children in a fixed order and throws naming the first one absent. bind can also wrap a
 * tree inflated elsewhere. getRoot returns the outer FrameLayout, for use as a content view or as
 * a child to add.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.launcher.launcher2022.R;

/**
 * Instances come only from bind, so every public field is non-null once an instance exists.
 */
public final class ActivityFinishRecorderBinding {
    private final FrameLayout rootView;
    public final AdsBanner banner;
    public final ImageViewExt thumbnail;
    public final LinearLayout bottomLayout;
    public final LinearLayout deleteLayout;
    public final LinearLayout shareLayout;
    public final RelativeLayout contentLayout;
    /**
     * Holds the child with id searchIvClose.
     */
    public final ImageViewExt closeIcon;

    private ActivityFinishRecorderBinding(FrameLayout frameLayout, AdsBanner adsBanner, ImageViewExt imageViewExt, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout, ImageViewExt imageViewExt2) {
        rootView = frameLayout;
        banner = adsBanner;
        thumbnail = imageViewExt;
        bottomLayout = linearLayout;
        deleteLayout = linearLayout2;
        shareLayout = linearLayout3;
        contentLayout = relativeLayout;
        closeIcon = imageViewExt2;
    }

    /**
     * Requires a FrameLayout root containing every listed id; a different root type fails with
     * ClassCastException, but only after all children are found.
     */
    public static ActivityFinishRecorderBinding bind(View view) {
        // Tracks the id being looked up so the exception below names exactly the first missing
        // child; a tree with adsBanner and ivThumbnail but no llBottom leaves llBottom here.
        int i = R.id.adsBanner;
        AdsBanner adsBanner = (AdsBanner) ViewBindings.findChildViewById(view, R.id.adsBanner);
        if (adsBanner != null) {
            i = R.id.ivThumbnail;
            ImageViewExt imageViewExt = (ImageViewExt) ViewBindings.findChildViewById(view, R.id.ivThumbnail);
            if (imageViewExt != null) {
                i = R.id.llBottom;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llBottom);
                if (linearLayout != null) {
                    i = R.id.llDelete;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llDelete);
                    if (linearLayout2 != null) {
                        i = R.id.llShare;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llShare);
                        if (linearLayout3 != null) {
                            i = R.id.rlContent;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent);
                            if (relativeLayout != null) {
                                i = R.id.searchIvClose;
                                ImageViewExt imageViewExt2 = (ImageViewExt) ViewBindings.findChildViewById(view, R.id.searchIvClose);
                                if (imageViewExt2 != null) {
                                    return new ActivityFinishRecorderBinding((FrameLayout) view, adsBanner, imageViewExt,
                                            linearLayout, linearLayout2, linearLayout3, relativeLayout, imageViewExt2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the tracked id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityFinishRecorderBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent still supplies layout params, then adds the
     * view by hand when asked; a true flag needs a non-null parent because addView is called on
     * it.
     */
    public static ActivityFinishRecorderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_finish_recorder, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
