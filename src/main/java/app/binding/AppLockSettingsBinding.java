/*
 * Holds typed references to the views of the activity_settings_app_lock layout, so callers need no
 * id lookups of their own. Either inflate overload inflates that layout and passes the new root to
 * bind. bind looks up each required descendant by id in a fixed order and, once all are found,
 * hands them with the root to the private constructor. If any lookup returns null, bind stops at
 * that view and throws a NullPointerException naming its resource id, so a returned binding has
 * every looked-up field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class AppLockSettingsBinding {
    /**
     * Same object as rlRoot; it is private and reached through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final ImageViewExt ivIcon;

    /**
     * Bound to the id activity_settings_app_lock_tv0, not to an id that matches the field name;
     * check the pairing in bind before renaming either one.
     */
    @NonNull
    public final TextViewExt tvHint;

    /**
     * Bound to activity_settings_app_lock_tvTitle, so it is a different view from tvTitle, which
     * bind fills from the id tvTitle.
     */
    @NonNull
    public final TextViewExt tvAppLockTitle;

    @NonNull
    public final AdsBanner adsBanner;

    @NonNull
    public final EditTextExt etSearch;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final ImageViewExt ivCloseSearch;

    @NonNull
    public final ImageViewExt ivResetPass;

    @NonNull
    public final ImageViewExt ivSearch;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RecyclerView rcView;

    @NonNull
    public final RelativeLayout rlActionbar;

    /**
     * Not looked up by id: bind fills it from the root view passed in, so it is the same view that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final TextViewExt tvLock;

    @NonNull
    public final TextViewExt tvMsg1;

    @NonNull
    public final TextViewExt tvTitle;

    /**
     * Only bind calls this, after every lookup has returned non-null; it just stores its arguments
     * and checks nothing.
     */
    private AppLockSettingsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionBar,
            @NonNull ImageViewExt ivIcon, @NonNull TextViewExt tvHint,
            @NonNull TextViewExt tvAppLockTitle, @NonNull AdsBanner adsBanner,
            @NonNull EditTextExt etSearch, @NonNull FrameLayout flLoading,
            @NonNull ImageViewExt ivCloseSearch, @NonNull ImageViewExt ivResetPass,
            @NonNull ImageViewExt ivSearch, @NonNull LinearLayout llBack,
            @NonNull RecyclerView rcView, @NonNull RelativeLayout rlActionbar,
            @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlContent,
            @NonNull RelativeLayout rlSearch, @NonNull TextViewExt tvLock,
            @NonNull TextViewExt tvMsg1, @NonNull TextViewExt tvTitle) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.ivIcon = ivIcon;
        this.tvHint = tvHint;
        this.tvAppLockTitle = tvAppLockTitle;
        this.adsBanner = adsBanner;
        this.etSearch = etSearch;
        this.flLoading = flLoading;
        this.ivCloseSearch = ivCloseSearch;
        this.ivResetPass = ivResetPass;
        this.ivSearch = ivSearch;
        this.llBack = llBack;
        this.rcView = rcView;
        this.rlActionbar = rlActionbar;
        this.rlRoot = rlRoot;
        this.rlContent = rlContent;
        this.rlSearch = rlSearch;
        this.tvLock = tvLock;
        this.tvMsg1 = tvMsg1;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and the
     * caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static AppLockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout parameters suited to that parent even when not
     * attaching; with attachToParent true, parent must be non-null because addView is called on
     * it.
     */
    @NonNull
    public static AppLockSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the call returns the layout's own root rather than parent;
        // attaching is then done separately so bind still receives that root.
        View root = inflater.inflate(R.layout.activity_settings_app_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere, as long as it is a RelativeLayout holding every
     * required id.
     */
    @NonNull
    public static AppLockSettingsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when the block is left early it holds the id of the view that
        // was not found.
        int id;
        // Labelled block used as the single failure exit: any break skips the return and reaches
        // the error code after the block. The label and the String below share a name, which Java
        // allows because labels have their own namespace.
        missingId: {
            id = R.id.activity_settings_app_lock_actionbar;
            // The generic result is cast to the declared type at this assignment, so a view with
            // this id but of another class throws ClassCastException instead of breaking out.
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.activity_settings_app_lock_ivIcon;
            ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_app_lock_tv0;
            TextViewExt tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.activity_settings_app_lock_tvTitle;
            TextViewExt tvAppLockTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAppLockTitle == null) {
                break missingId;
            }

            id = R.id.adsBanner;
            AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditTextExt etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.flLoading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.ivCloseSearch;
            ImageViewExt ivCloseSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseSearch == null) {
                break missingId;
            }

            id = R.id.ivResetPass;
            ImageViewExt ivResetPass = ViewBindings.findChildViewById(rootView, id);
            if (ivResetPass == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageViewExt ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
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

            // Cast rather than looked up because the root is the view passed in; a root that is
            // not a RelativeLayout throws ClassCastException here.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rlSearch;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            id = R.id.tvLock;
            TextViewExt tvLock = ViewBindings.findChildViewById(rootView, id);
            if (tvLock == null) {
                break missingId;
            }

            id = R.id.tvMsg1;
            TextViewExt tvMsg1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg1 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new AppLockSettingsBinding((RelativeLayout) rootView, actionBar, ivIcon, tvHint,
                    tvAppLockTitle, adsBanner, etSearch, flLoading, ivCloseSearch, ivResetPass,
                    ivSearch, llBack, rcView, rlActionbar, rlRoot, rlContent, rlSearch, tvLock,
                    tvMsg1, tvTitle);
        }
        // getResourceName returns the package-qualified name, so a missing ivIcon gives a message
        // ending in ":id/activity_settings_app_lock_ivIcon". Only the first missing view in lookup
        // order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
