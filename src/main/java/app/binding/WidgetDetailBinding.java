/*
 * Exposes the views of the activity_widget_detail layout as final fields: an AdsBanner, an
 * ImageViewExt, a LinearLayout, a RecyclerView, a RelativeLayout and two TextViewExt views.
 * Callers obtain it from inflate, which builds the tree and optionally attaches it, or from bind
 * on an existing root. bind resolves seven ids in a fixed order and returns a binding only when
 * each is present. Otherwise it reports the first absent id by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WidgetDetailBinding {
    /**
     * The layout's root RelativeLayout, reachable only through getRoot.
     */
    private final RelativeLayout rootView;

    public final AdsBanner adsBanner;

    public final ImageViewExt ivBack;

    public final LinearLayout llDownload;

    public final RecyclerView rcView;

    public final RelativeLayout rlActionbar;

    public final TextViewExt tvDownload;

    public final TextViewExt tvDownloadExt;

    private WidgetDetailBinding(RelativeLayout rootView, AdsBanner adsBanner,
            ImageViewExt ivBack, LinearLayout llDownload,
            RecyclerView rcView, RelativeLayout rlActionbar,
            TextViewExt tvDownload, TextViewExt tvDownloadExt) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.ivBack = ivBack;
        this.llDownload = llDownload;
        this.rcView = rcView;
        this.rlActionbar = rlActionbar;
        this.tvDownload = tvDownload;
        this.tvDownloadExt = tvDownloadExt;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the caller is responsible for adding
     * getRoot() to a view hierarchy.
     */
    public static WidgetDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than the
        // parent, and that root is what bind receives.
        View root = inflater.inflate(R.layout.activity_widget_detail, parent, false);
        // When attaching, parent must be non-null, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetDetailBinding bind(View rootView) {
        // Looks up every child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.adsBanner;
            AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageViewExt ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llDownload;
            LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
            if (llDownload == null) {
                break missingId;
            }

            id = R.id.rcView;
            RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
            if (rcView == null) {
                break missingId;
            }

            id = R.id.rlActionbar;
            RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
            if (rlActionbar == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextViewExt tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvDownloadExt;
            TextViewExt tvDownloadExt = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadExt == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the root is cast here, so a root other
            // than a RelativeLayout fails with ClassCastException.
            return new WidgetDetailBinding((RelativeLayout) rootView, adsBanner, ivBack, llDownload,
                    rcView, rlActionbar, tvDownload, tvDownloadExt);
        }
        // With adsBanner, ivBack and llDownload found but rcView absent, id equals R.id.rcView,
        // and rlActionbar, tvDownload and tvDownloadExt are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
