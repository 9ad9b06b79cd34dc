/*
 * Wraps the activity_settings_al_child_select layout. inflate builds the view tree from the layout
 * resource and hands it to bind, which looks up nine required child views by id and stores them,
 * with the root, in final fields. Callers then use getRoot for the top-level RelativeLayout and
 * the public fields to reach each child without further lookups. Both static paths end in bind, so
 * a layout that lacks any required id fails at construction with a NullPointerException naming
 * that id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class AlChildSelectBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AdsBanner adsBanner;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Looked up under the id pb, not under an id matching the field name.
     */
    @NonNull
    public final RecyclerView rcView;
    @NonNull
    public final RelativeLayout rlActionbar;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextViewExt tvDone;
    @NonNull
    public final TextViewExt tvMsg;
    @NonNull
    public final TextViewExt tvTitle;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no field is ever
     * null.
     */
    private AlChildSelectBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
            @NonNull LinearLayout llBack, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rcView, @NonNull RelativeLayout rlActionbar,
            @NonNull RelativeLayout rlContent, @NonNull TextViewExt tvDone,
            @NonNull TextViewExt tvMsg, @NonNull TextViewExt tvTitle) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.llBack = llBack;
        this.progressBar = progressBar;
        this.rcView = rcView;
        this.rlActionbar = rlActionbar;
        this.rlContent = rlContent;
        this.tvDone = tvDone;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlChildSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlChildSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it build layout
        // params for the parent's type. Any attach happens separately below, which keeps the
        // returned view the layout root rather than the parent, as bind needs.
        View root = inflater.inflate(R.layout.activity_settings_al_child_select, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlChildSelectBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Breaking out of this labelled block skips the return and lands on the error path with id
        // still holding the id that failed. The lookup order is fixed, so if both llBack and tvMsg
        // are absent, the message names llBack.
        missingId: {
            id = R.id.adsBanner;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has the id. A view of another type under this id throws
            // ClassCastException instead.
            AdsBanner adsBanner = (AdsBanner) ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rcView;
            RecyclerView rcView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcView == null) {
                break missingId;
            }

            id = R.id.rlActionbar;
            RelativeLayout rlActionbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlActionbar == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tvDone;
            TextViewExt tvDone = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextViewExt tvMsg = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextViewExt tvTitle = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new AlChildSelectBinding((RelativeLayout) rootView, adsBanner, llBack,
                    progressBar, rcView, rlActionbar, rlContent, tvDone, tvMsg, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
