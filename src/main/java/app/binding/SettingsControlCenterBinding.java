/*
 * Binds the activity_settings_control_center layout by looking up nineteen required child views by
 * ID and exposing them as final fields. These include two RecyclerViews, a Switch, three
 * AppCompatCheckBox controls, an AdsBanner, a CardView and several text, image and container
 * views. inflate creates the tree and always hands its root to bind. bind checks the views
 * strictly in the order listed and either returns a complete holder or throws NullPointerException
 * naming the first ID it could not find. Callers therefore never receive a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsControlCenterBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from the ID accessibility_ivIcon, not from an ID matching the field name; error
     * messages show the ID.
     */
    @NonNull
    public final ImageViewExt accessibilityIcon;

    /**
     * Bound from the ID accessibilityTvAgree, so a failure here reports that name rather than the
     * field name.
     */
    @NonNull
    public final TextViewExt accessibilityAgree;

    /**
     * Bound from the ID accessibility_tvMsg.
     */
    @NonNull
    public final TextViewExt accessibilityMsg;

    @NonNull
    public final AdsBanner adsBanner;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RecyclerView rcMore;

    @NonNull
    public final RecyclerView rcView;

    @NonNull
    public final RelativeLayout rlAccessibility;

    @NonNull
    public final RelativeLayout rlActionbar;

    @NonNull
    public final RelativeLayout rlCCExtHome;

    /**
     * Found by its own lookup under the whole root, not inside rlCCExtHome, so the binding does
     * not prove that the checkbox sits in that RelativeLayout. The same holds for the other two
     * checkbox fields.
     */
    @NonNull
    public final AppCompatCheckBox rlCCExtHomeCb;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlEnableCCExt;

    @NonNull
    public final AppCompatCheckBox rlEnableCCExtCb;

    @NonNull
    public final RelativeLayout rlEnableCenterExtAcc;

    @NonNull
    public final AppCompatCheckBox rlEnableCenterExtAccCb;

    @NonNull
    public final Switch swEnable;

    @NonNull
    public final TextViewExt tvMore;

    /**
     * Takes the nineteen views in the same order bind finds them. Only bind calls it, and only
     * after every lookup has succeeded, so no argument is null.
     */
    private SettingsControlCenterBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageViewExt accessibilityIcon, @NonNull TextViewExt accessibilityAgree,
            @NonNull TextViewExt accessibilityMsg, @NonNull AdsBanner adsBanner,
            @NonNull CardView cardView, @NonNull LinearLayout llBack, @NonNull RecyclerView rcMore,
            @NonNull RecyclerView rcView, @NonNull RelativeLayout rlAccessibility,
            @NonNull RelativeLayout rlActionbar, @NonNull RelativeLayout rlCCExtHome,
            @NonNull AppCompatCheckBox rlCCExtHomeCb, @NonNull RelativeLayout rlContent,
            @NonNull RelativeLayout rlEnableCCExt, @NonNull AppCompatCheckBox rlEnableCCExtCb,
            @NonNull RelativeLayout rlEnableCenterExtAcc,
            @NonNull AppCompatCheckBox rlEnableCenterExtAccCb, @NonNull Switch swEnable,
            @NonNull TextViewExt tvMore) {
        this.rootView = rootView;
        this.accessibilityIcon = accessibilityIcon;
        this.accessibilityAgree = accessibilityAgree;
        this.accessibilityMsg = accessibilityMsg;
        this.adsBanner = adsBanner;
        this.cardView = cardView;
        this.llBack = llBack;
        this.rcMore = rcMore;
        this.rcView = rcView;
        this.rlAccessibility = rlAccessibility;
        this.rlActionbar = rlActionbar;
        this.rlCCExtHome = rlCCExtHome;
        this.rlCCExtHomeCb = rlCCExtHomeCb;
        this.rlContent = rlContent;
        this.rlEnableCCExt = rlEnableCCExt;
        this.rlEnableCCExtCb = rlEnableCCExtCb;
        this.rlEnableCenterExtAcc = rlEnableCenterExtAcc;
        this.rlEnableCenterExtAccCb = rlEnableCenterExtAccCb;
        this.swEnable = swEnable;
        this.tvMore = tvMore;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsControlCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root is returned detached and without
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsControlCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. A non-null parent only shapes the root's layout
        // parameters, and attaching is done by the next step, which requires a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_settings_control_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsControlCenterBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // Before each search, id is set to the ID being sought, so a break leaves id pointing at
        // the failed lookup. For example, if rcView and tvMore were both absent, rcView would be
        // reported because it is checked eighth and tvMore last.
        missingId: {
            id = R.id.accessibility_ivIcon;
            // findChildViewById searches each child of the root in turn, depth first, and returns
            // the first match, so an ID repeated in the layout binds to its earliest occurrence. A
            // found view of a different class fails at this assignment with ClassCastException,
            // not with the missing-ID message.
            ImageViewExt accessibilityIcon = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityIcon == null) {
                break missingId;
            }

            id = R.id.accessibilityTvAgree;
            TextViewExt accessibilityAgree = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityAgree == null) {
                break missingId;
            }

            id = R.id.accessibility_tvMsg;
            TextViewExt accessibilityMsg = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityMsg == null) {
                break missingId;
            }

            id = R.id.adsBanner;
            AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.rcMore;
            RecyclerView rcMore = ViewBindings.findChildViewById(rootView, id);
            if (rcMore == null) {
                break missingId;
            }

            id = R.id.rcView;
            RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
            if (rcView == null) {
                break missingId;
            }

            id = R.id.rlAccessibility;
            RelativeLayout rlAccessibility = ViewBindings.findChildViewById(rootView, id);
            if (rlAccessibility == null) {
                break missingId;
            }

            id = R.id.rlActionbar;
            RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
            if (rlActionbar == null) {
                break missingId;
            }

            id = R.id.rlCCExtHome;
            RelativeLayout rlCCExtHome = ViewBindings.findChildViewById(rootView, id);
            if (rlCCExtHome == null) {
                break missingId;
            }

            id = R.id.rlCCExtHomeCb;
            AppCompatCheckBox rlCCExtHomeCb = ViewBindings.findChildViewById(rootView, id);
            if (rlCCExtHomeCb == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rlEnableCCExt;
            RelativeLayout rlEnableCCExt = ViewBindings.findChildViewById(rootView, id);
            if (rlEnableCCExt == null) {
                break missingId;
            }

            id = R.id.rlEnableCCExtCb;
            AppCompatCheckBox rlEnableCCExtCb = ViewBindings.findChildViewById(rootView, id);
            if (rlEnableCCExtCb == null) {
                break missingId;
            }

            id = R.id.rlEnableCenterExtAcc;
            RelativeLayout rlEnableCenterExtAcc = ViewBindings.findChildViewById(rootView, id);
            if (rlEnableCenterExtAcc == null) {
                break missingId;
            }

            id = R.id.rlEnableCenterExtAccCb;
            AppCompatCheckBox rlEnableCenterExtAccCb = ViewBindings.findChildViewById(rootView, id);
            if (rlEnableCenterExtAccCb == null) {
                break missingId;
            }

            id = R.id.swEnable;
            // This is the framework Switch widget, so the layout must use that class or a subclass
            // for the assignment to succeed.
            Switch swEnable = ViewBindings.findChildViewById(rootView, id);
            if (swEnable == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextViewExt tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all nineteen lookups, so a
            // wrongly typed root is detected last.
            return new SettingsControlCenterBinding((RelativeLayout) rootView, accessibilityIcon,
                    accessibilityAgree, accessibilityMsg, adsBanner, cardView, llBack, rcMore,
                    rcView, rlAccessibility, rlActionbar, rlCCExtHome, rlCCExtHomeCb, rlContent,
                    rlEnableCCExt, rlEnableCCExtCb, rlEnableCenterExtAcc, rlEnableCenterExtAccCb,
                    swEnable, tvMore);
        }
        // getResourceName yields the ID's full resource name for the message; the
        // NullPointerException is raised deliberately to report a layout that lacks a required
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
