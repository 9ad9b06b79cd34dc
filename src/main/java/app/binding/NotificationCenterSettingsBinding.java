/*
 * Holds typed references to the views of the activity_settings_notification_center layout, so
 * callers need not look each one up by id. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind searches the tree for every required id in a fixed order
 * and passes the found views to the private constructor. If any id is absent, bind throws instead
 * of returning a partly filled object, so every view field of an existing binding is non-null. All
 * fields are final and set once; the object keeps no other state and does no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads also go
 * through bind.
 */
public final class NotificationCenterSettingsBinding {
    /**
     * The view passed to bind, cast to RelativeLayout, so a layout whose root is another type
     * fails in bind with a ClassCastException, and only after all ids were found.
     */
    private final RelativeLayout rootView;

    public final ImageViewExt ivIcon;

    public final TextViewExt tvAgree;

    public final TextViewExt tvMsg;

    public final RelativeLayout notificationCenterManager;

    public final TextViewExt notificationCenterManagerTv;

    public final TextViewExt notificationCenterManagerTvMsg;

    public final AdsBanner adsBanner;

    public final CardView cardView;

    public final CardView cardView1;

    public final AppCompatCheckBox cbManager;

    public final LinearLayout llBack;

    /**
     * Typed as plain View, so only View methods are available on it without a cast; the same holds
     * for timeColorPanelView and titleColorPanelView.
     */
    public final View msgColorPanelView;

    public final TextViewExt msgTvMsg;

    public final TextViewExt msgTvTitle;

    public final RelativeLayout rlAccessibility;

    public final RelativeLayout rlActionbar;

    public final RelativeLayout rlContent;

    public final RelativeLayout rlEnableCenterExtAcc;

    /**
     * Despite the rl prefix this field holds an AppCompatCheckBox, matched to the
     * rlEnableCenterExtAccCb id, while rlEnableCenterExtAcc holds the RelativeLayout.
     */
    public final AppCompatCheckBox rlEnableCenterExtAccCb;

    public final RelativeLayout rlMsg;

    public final RelativeLayout rlTime;

    public final RelativeLayout rlTitle;

    public final ScrollView svAll;

    public final Switch swEnable;

    public final View timeColorPanelView;

    public final TextViewExt timeTvMsg;

    public final TextViewExt timeTvTitle;

    public final View titleColorPanelView;

    public final TextViewExt titleTvMsg;

    public final TextViewExt titleTvTitle;

    public final TextViewExt tvTitle;

    /**
     * Only stores the references. The parameter order must match the argument order in bind
     * exactly, because many parameters share a type (TextViewExt appears eleven times,
     * RelativeLayout eight times besides the root), so a swap would still compile yet bind the
     * wrong view.
     */
    private NotificationCenterSettingsBinding(RelativeLayout rootView,
                                              ImageViewExt ivIcon, TextViewExt tvAgree,
                                              TextViewExt tvMsg,
                                              RelativeLayout notificationCenterManager,
                                              TextViewExt notificationCenterManagerTv,
                                              TextViewExt notificationCenterManagerTvMsg,
                                              AdsBanner adsBanner,
                                              CardView cardView,
                                              CardView cardView1,
                                              AppCompatCheckBox cbManager,
                                              LinearLayout llBack,
                                              View msgColorPanelView,
                                              TextViewExt msgTvMsg,
                                              TextViewExt msgTvTitle,
                                              RelativeLayout rlAccessibility,
                                              RelativeLayout rlActionbar,
                                              RelativeLayout rlContent,
                                              RelativeLayout rlEnableCenterExtAcc,
                                              AppCompatCheckBox rlEnableCenterExtAccCb,
                                              RelativeLayout rlMsg,
                                              RelativeLayout rlTime,
                                              RelativeLayout rlTitle,
                                              ScrollView svAll,
                                              Switch swEnable,
                                              View timeColorPanelView,
                                              TextViewExt timeTvMsg,
                                              TextViewExt timeTvTitle,
                                              View titleColorPanelView,
                                              TextViewExt titleTvMsg,
                                              TextViewExt titleTvTitle,
                                              TextViewExt tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAgree = tvAgree;
        this.tvMsg = tvMsg;
        this.notificationCenterManager = notificationCenterManager;
        this.notificationCenterManagerTv = notificationCenterManagerTv;
        this.notificationCenterManagerTvMsg = notificationCenterManagerTvMsg;
        this.adsBanner = adsBanner;
        this.cardView = cardView;
        this.cardView1 = cardView1;
        this.cbManager = cbManager;
        this.llBack = llBack;
        this.msgColorPanelView = msgColorPanelView;
        this.msgTvMsg = msgTvMsg;
        this.msgTvTitle = msgTvTitle;
        this.rlAccessibility = rlAccessibility;
        this.rlActionbar = rlActionbar;
        this.rlContent = rlContent;
        this.rlEnableCenterExtAcc = rlEnableCenterExtAcc;
        this.rlEnableCenterExtAccCb = rlEnableCenterExtAccCb;
        this.rlMsg = rlMsg;
        this.rlTime = rlTime;
        this.rlTitle = rlTitle;
        this.svAll = svAll;
        this.swEnable = swEnable;
        this.timeColorPanelView = timeColorPanelView;
        this.timeTvMsg = timeTvMsg;
        this.timeTvTitle = timeTvTitle;
        this.titleColorPanelView = titleColorPanelView;
        this.titleTvMsg = titleTvMsg;
        this.titleTvTitle = titleTvTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root that bind received; from the inflate overloads this is the freshly inflated
     * layout root, already added to parent only when attachToParent was true.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so no parent generates layout params for the root;
     * the caller must place the returned root in a container itself.
     */
    public static NotificationCenterSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent, parent.addView throws a NullPointerException.
     */
    public static NotificationCenterSettingsBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the call returns the layout's own
        // root rather than parent, while a non-null parent still supplies layout params for that
        // root.
        View root = inflater.inflate(R.layout.activity_settings_notification_center, parent, false);
        // Attaching by hand here, before bind, means the view is already inside parent if bind
        // then throws for a missing id.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind either returns a full binding or throws, so inflate never returns null.
        return bind(root);
    }

    /**
     * Works on any already-inflated view whose subtree holds all 31 required ids, checked one at a
     * time in the order below and stopping at the first absent one. A view of the wrong Java type
     * under a correct id is not reported by the null checks: the generic lookup result is cast to
     * the declared local type on assignment and fails with ClassCastException.
     */
    public static NotificationCenterSettingsBinding bind(View rootView) {
        // Declared outside the labelled block so its last value, the id being looked up when the
        // block was left, is still readable after it.
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            // Some ids differ in prefix or casing from their field names (accessibility_ivIcon
            // feeds ivIcon), so renaming an id in the layout means editing the constant here, not
            // the field.
            id = R.id.accessibility_ivIcon;
            ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.accessibilityTvAgree;
            TextViewExt tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.accessibility_tvMsg;
            TextViewExt tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.activity_settings_notification_center_manager;
            RelativeLayout notificationCenterManager = ViewBindings.findChildViewById(rootView, id);
            if (notificationCenterManager == null) {
                break missingId;
            }

            id = R.id.activity_settings_notification_center_manager_tv;
            TextViewExt notificationCenterManagerTv = ViewBindings.findChildViewById(rootView, id);
            if (notificationCenterManagerTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_notification_center_manager_tvMsg;
            TextViewExt notificationCenterManagerTvMsg = ViewBindings.findChildViewById(rootView, id);
            if (notificationCenterManagerTvMsg == null) {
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

            id = R.id.cardView1;
            CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
            if (cardView1 == null) {
                break missingId;
            }

            id = R.id.cbManager;
            AppCompatCheckBox cbManager = ViewBindings.findChildViewById(rootView, id);
            if (cbManager == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.msgColorPanelView;
            View msgColorPanelView = ViewBindings.findChildViewById(rootView, id);
            if (msgColorPanelView == null) {
                break missingId;
            }

            id = R.id.msg_tvMsg;
            TextViewExt msgTvMsg = ViewBindings.findChildViewById(rootView, id);
            if (msgTvMsg == null) {
                break missingId;
            }

            id = R.id.msg_tvTitle;
            TextViewExt msgTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (msgTvTitle == null) {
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

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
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

            id = R.id.rlMsg;
            RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
            if (rlMsg == null) {
                break missingId;
            }

            id = R.id.rlTime;
            RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
            if (rlTime == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.svAll;
            ScrollView svAll = ViewBindings.findChildViewById(rootView, id);
            if (svAll == null) {
                break missingId;
            }

            id = R.id.swEnable;
            Switch swEnable = ViewBindings.findChildViewById(rootView, id);
            if (swEnable == null) {
                break missingId;
            }

            id = R.id.timeColorPanelView;
            View timeColorPanelView = ViewBindings.findChildViewById(rootView, id);
            if (timeColorPanelView == null) {
                break missingId;
            }

            id = R.id.time_tvMsg;
            TextViewExt timeTvMsg = ViewBindings.findChildViewById(rootView, id);
            if (timeTvMsg == null) {
                break missingId;
            }

            id = R.id.time_tvTitle;
            TextViewExt timeTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (timeTvTitle == null) {
                break missingId;
            }

            id = R.id.titleColorPanelView;
            View titleColorPanelView = ViewBindings.findChildViewById(rootView, id);
            if (titleColorPanelView == null) {
                break missingId;
            }

            id = R.id.title_tvMsg;
            TextViewExt titleTvMsg = ViewBindings.findChildViewById(rootView, id);
            if (titleTvMsg == null) {
                break missingId;
            }

            id = R.id.title_tvTitle;
            TextViewExt titleTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (titleTvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded, so no argument is null; arguments go in
            // the constructor's parameter order.
            return new NotificationCenterSettingsBinding((RelativeLayout) rootView, ivIcon, tvAgree,
                    tvMsg, notificationCenterManager, notificationCenterManagerTv,
                    notificationCenterManagerTvMsg, adsBanner, cardView, cardView1, cbManager, llBack,
                    msgColorPanelView, msgTvMsg, msgTvTitle, rlAccessibility, rlActionbar, rlContent,
                    rlEnableCenterExtAcc, rlEnableCenterExtAccCb, rlMsg, rlTime, rlTitle, svAll,
                    swEnable, timeColorPanelView, timeTvMsg, timeTvTitle, titleColorPanelView,
                    titleTvMsg, titleTvTitle, tvTitle);
        }
        // Runs only after a break, with id still set to the failing lookup; getResourceName turns
        // it into package:type/name form, so a missing cbManager gives a name ending in
        // id/cbManager.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name in the message points the failure at the layout id rather than at a
        // later null dereference somewhere in the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
