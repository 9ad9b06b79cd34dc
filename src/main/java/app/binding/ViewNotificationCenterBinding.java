/*
 * Gives typed access to 29 children of the notification center layout under a RelativeLayout root.
 * Among them are image and text views, a SwipeMenuRecyclerView, a ViewPager with a
 * PagerIndicatorNormal, a LockScreenExt and a TutorialView. Both inflate overloads inflate
 * view_notification_center and delegate to bind. bind looks up each child by ID in a fixed order
 * and throws with the resource name of the first one absent; otherwise it passes all 29 to the
 * private constructor in that same order. Every field is final, so the holder keeps pointing at
 * the views of the tree it was built from.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.ralrefen.openlauncher.widget.LockScreenExt;
import com.ralrefen.openlauncher.widget.PagerIndicatorNormal;
import com.ralrefen.openlauncher.widget.TutorialView;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ViewNotificationCenterBinding {
    /**
     * Root of the tree that bind received; bind casts it to RelativeLayout only after all lookups
     * succeed.
     */
    private final RelativeLayout rootView;

    /**
     * tvCancel, tvLayout and tvWallpaper come from IDs prefixed customDialog_, so in the layout
     * they carry a prefix their field names lack.
     */
    @NonNull
    public final TextViewExt tvCancel;

    @NonNull
    public final TextViewExt tvLayout;

    @NonNull
    public final TextViewExt tvWallpaper;

    @NonNull
    public final FrameLayout flCustomPhoto;

    @NonNull
    public final ImageViewExt ivAirPlane;

    @NonNull
    public final ImageViewExt ivBattery;

    @NonNull
    public final ImageViewExt ivCamera;

    @NonNull
    public final ImageViewExt ivCustomPhoto;

    @NonNull
    public final ImageViewExt ivFlashlight;

    @NonNull
    public final ImageViewExt ivSignal;

    @NonNull
    public final ImageViewExt ivWifi;

    @NonNull
    public final LinearLayout llCustomDialog;

    @NonNull
    public final LinearLayout llPermission;

    /**
     * Bound from R.id.lsExt; the field name differs from the ID.
     */
    @NonNull
    public final LockScreenExt lockScreen;

    /**
     * Held alongside vpCustom, but nothing here links the indicator to the pager; any wiring is
     * left to the caller after bind.
     */
    @NonNull
    public final PagerIndicatorNormal pagerIndicator;

    @NonNull
    public final ImageViewExt permissionIvClose;

    @NonNull
    public final SwipeMenuRecyclerView rcView;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlCustom;

    @NonNull
    public final TutorialView tutorialView;

    @NonNull
    public final TextViewExt tvCustom;

    @NonNull
    public final TextViewExt tvMobileData;

    @NonNull
    public final TextViewExt tvNetwork;

    /**
     * Declared as ImageViewExt, so the view under R.id.viewBg must be of that class, not a plain
     * View.
     */
    @NonNull
    public final ImageViewExt viewBg;

    /**
     * Typed as plain View, so any widget under R.id.viewBottom passes the lookup; only its absence
     * fails bind.
     */
    @NonNull
    public final View viewBottom;

    /**
     * This and the next two fields come from snake_case IDs starting with
     * view_notification_center_, with the prefix kept and the underscores folded into camel case.
     */
    @NonNull
    public final ImageViewExt viewNotificationCenterPermissionTitleIcon;

    @NonNull
    public final LinearLayout viewNotificationCenterStatusBar;

    /**
     * Also a plain View, checked only for presence.
     */
    @NonNull
    public final View viewNotificationCenterTmpView;

    @NonNull
    public final ViewPager vpCustom;

    /**
     * Parameters follow the same order as the lookups in bind. Many share a type, so swapping two
     * ImageViewExt or TextViewExt arguments would still compile but attach views to the wrong
     * fields.
     */
    private ViewNotificationCenterBinding(@NonNull RelativeLayout rootView,
            @NonNull TextViewExt tvCancel, @NonNull TextViewExt tvLayout,
            @NonNull TextViewExt tvWallpaper, @NonNull FrameLayout flCustomPhoto,
            @NonNull ImageViewExt ivAirPlane, @NonNull ImageViewExt ivBattery,
            @NonNull ImageViewExt ivCamera, @NonNull ImageViewExt ivCustomPhoto,
            @NonNull ImageViewExt ivFlashlight, @NonNull ImageViewExt ivSignal,
            @NonNull ImageViewExt ivWifi, @NonNull LinearLayout llCustomDialog,
            @NonNull LinearLayout llPermission, @NonNull LockScreenExt lockScreen,
            @NonNull PagerIndicatorNormal pagerIndicator,
            @NonNull ImageViewExt permissionIvClose, @NonNull SwipeMenuRecyclerView rcView,
            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlCustom,
            @NonNull TutorialView tutorialView, @NonNull TextViewExt tvCustom,
            @NonNull TextViewExt tvMobileData, @NonNull TextViewExt tvNetwork,
            @NonNull ImageViewExt viewBg, @NonNull View viewBottom,
            @NonNull ImageViewExt viewNotificationCenterPermissionTitleIcon,
            @NonNull LinearLayout viewNotificationCenterStatusBar,
            @NonNull View viewNotificationCenterTmpView, @NonNull ViewPager vpCustom) {
        // Only stores references; it sets no listeners, state or text, so each view keeps what the
        // inflated layout gave it until the caller changes it.
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvLayout = tvLayout;
        this.tvWallpaper = tvWallpaper;
        this.flCustomPhoto = flCustomPhoto;
        this.ivAirPlane = ivAirPlane;
        this.ivBattery = ivBattery;
        this.ivCamera = ivCamera;
        this.ivCustomPhoto = ivCustomPhoto;
        this.ivFlashlight = ivFlashlight;
        this.ivSignal = ivSignal;
        this.ivWifi = ivWifi;
        this.llCustomDialog = llCustomDialog;
        this.llPermission = llPermission;
        this.lockScreen = lockScreen;
        this.pagerIndicator = pagerIndicator;
        this.permissionIvClose = permissionIvClose;
        this.rcView = rcView;
        this.rlContent = rlContent;
        this.rlCustom = rlCustom;
        this.tutorialView = tutorialView;
        this.tvCustom = tvCustom;
        this.tvMobileData = tvMobileData;
        this.tvNetwork = tvNetwork;
        this.viewBg = viewBg;
        this.viewBottom = viewBottom;
        this.viewNotificationCenterPermissionTitleIcon = viewNotificationCenterPermissionTitleIcon;
        this.viewNotificationCenterStatusBar = viewNotificationCenterStatusBar;
        this.viewNotificationCenterTmpView = viewNotificationCenterTmpView;
        this.vpCustom = vpCustom;
    }

    /**
     * Returns the instance cast in bind; after inflate with attachToParent true it already has a
     * parent, and Android's addView rejects a child that has one.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent; the caller must place getRoot() in a container or
        // window.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the inflater never adds root itself. parent only
        // shapes the layout params, and the addView below is the only attach step, which throws if
        // parent is null.
        View root = inflater.inflate(R.layout.view_notification_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown with root
        // already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all 29 IDs. Lookups are ordered by ID name, from
     * customDialog_tvCancel first to vpCustom last, and the first miss decides the message.
     */
    @NonNull
    public static ViewNotificationCenterBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block to report its ID.
        int id;
        missingId: {
            id = R.id.customDialog_tvCancel;
            // findChildViewById is generic, so the class check happens at this assignment. A view
            // with the right ID but another class throws ClassCastException, not the missing-view
            // NullPointerException.
            TextViewExt tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.customDialog_tvLayout;
            TextViewExt tvLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvLayout == null) {
                break missingId;
            }

            id = R.id.customDialog_tvWallpaper;
            TextViewExt tvWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (tvWallpaper == null) {
                break missingId;
            }

            id = R.id.flCustomPhoto;
            FrameLayout flCustomPhoto = ViewBindings.findChildViewById(rootView, id);
            if (flCustomPhoto == null) {
                break missingId;
            }

            id = R.id.ivAirPlane;
            ImageViewExt ivAirPlane = ViewBindings.findChildViewById(rootView, id);
            if (ivAirPlane == null) {
                break missingId;
            }

            id = R.id.ivBattery;
            ImageViewExt ivBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.ivCamera;
            ImageViewExt ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.ivCustomPhoto;
            ImageViewExt ivCustomPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomPhoto == null) {
                break missingId;
            }

            id = R.id.ivFlashlight;
            ImageViewExt ivFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (ivFlashlight == null) {
                break missingId;
            }

            id = R.id.ivSignal;
            ImageViewExt ivSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivSignal == null) {
                break missingId;
            }

            id = R.id.ivWifi;
            ImageViewExt ivWifi = ViewBindings.findChildViewById(rootView, id);
            if (ivWifi == null) {
                break missingId;
            }

            id = R.id.llCustomDialog;
            LinearLayout llCustomDialog = ViewBindings.findChildViewById(rootView, id);
            if (llCustomDialog == null) {
                break missingId;
            }

            id = R.id.llPermission;
            LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
            if (llPermission == null) {
                break missingId;
            }

            id = R.id.lsExt;
            LockScreenExt lockScreen = ViewBindings.findChildViewById(rootView, id);
            if (lockScreen == null) {
                break missingId;
            }

            id = R.id.pagerIndicator;
            PagerIndicatorNormal pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = R.id.permissionIvClose;
            ImageViewExt permissionIvClose = ViewBindings.findChildViewById(rootView, id);
            if (permissionIvClose == null) {
                break missingId;
            }

            id = R.id.rcView;
            // Typed as SwipeMenuRecyclerView here, while the hide-apps binding types its rcView as
            // RecyclerView; each binding checks against its own type.
            SwipeMenuRecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
            if (rcView == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rlCustom;
            RelativeLayout rlCustom = ViewBindings.findChildViewById(rootView, id);
            if (rlCustom == null) {
                break missingId;
            }

            id = R.id.tutorialView;
            TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
            if (tutorialView == null) {
                break missingId;
            }

            id = R.id.tvCustom;
            TextViewExt tvCustom = ViewBindings.findChildViewById(rootView, id);
            if (tvCustom == null) {
                break missingId;
            }

            id = R.id.tvMobileData;
            TextViewExt tvMobileData = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileData == null) {
                break missingId;
            }

            id = R.id.tvNetwork;
            TextViewExt tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }

            id = R.id.viewBg;
            ImageViewExt viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.view_notification_center_permission_title_icon;
            ImageViewExt viewNotificationCenterPermissionTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewNotificationCenterPermissionTitleIcon == null) {
                break missingId;
            }

            id = R.id.view_notification_center_status_bar;
            LinearLayout viewNotificationCenterStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewNotificationCenterStatusBar == null) {
                break missingId;
            }

            id = R.id.view_notification_center_tmpView;
            View viewNotificationCenterTmpView = ViewBindings.findChildViewById(rootView, id);
            if (viewNotificationCenterTmpView == null) {
                break missingId;
            }

            id = R.id.vpCustom;
            ViewPager vpCustom = ViewBindings.findChildViewById(rootView, id);
            if (vpCustom == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only here, after all lookups, so a root of
            // another class with every child present fails at this point.
            return new ViewNotificationCenterBinding((RelativeLayout) rootView, tvCancel, tvLayout,
                    tvWallpaper, flCustomPhoto, ivAirPlane, ivBattery, ivCamera, ivCustomPhoto,
                    ivFlashlight, ivSignal, ivWifi, llCustomDialog, llPermission, lockScreen,
                    pagerIndicator, permissionIvClose, rcView, rlContent, rlCustom, tutorialView,
                    tvCustom, tvMobileData, tvNetwork, viewBg, viewBottom,
                    viewNotificationCenterPermissionTitleIcon, viewNotificationCenterStatusBar,
                    viewNotificationCenterTmpView, vpCustom);
        }
        // id holds the last ID tried. For a layout lacking only lsExt, the 13 lookups before it
        // pass and id is R.id.lsExt at the break, so the message ends in the package:id/lsExt name
        // from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
