/*
 * Keeps direct references to the views of the control-center layout so that callers can reach them
 * without repeated id lookups. There are two ways to get a binding. One is to inflate
 * R.layout.view_control_center through either inflate overload, and both of those end in bind. The
 * other is to call bind on a view tree that already exists. bind walks a fixed list of resource
 * ids below the root, stops at the first id it cannot find and throws, and otherwise passes every
 * view it found to the private constructor in one call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.theme.ImageTheme;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.widget.CCItemDb;
import com.ralrefen.openlauncher.widget.TutorialView;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances come only from bind, because the constructor is private. A returned binding has every
 * id-looked-up view present, because bind throws instead of returning a partly filled object.
 */
public final class ViewControlCenterBinding {
    /**
     * This is the root of the layout, and bind passes the same object as constraintLayout, so both
     * fields always refer to one view.
     */
    private final ConstraintLayout rootView;

    /**
     * Bound to the resource id accessibility_iv_close, a snake-case id, while its two
     * accessibility neighbours use camel-case ids; renaming an id in the layout needs the same
     * change in bind.
     */
    public final ImageViewExt accessibilityIvClose;

    public final TextViewExt accessibilityTvAgree;

    public final TextViewExt accessibilityTvMsg;

    /**
     * ccMute and ccRotation are CCItemDb views. bind only checks that each exists under its id and
     * can be cast to that class.
     */
    public final CCItemDb ccMute;

    public final CCItemDb ccRotation;

    /**
     * This is not a child lookup: it is the root view itself, cast to ConstraintLayout and kept
     * under a second name.
     */
    public final ConstraintLayout constraintLayout;

    public final CardView cvBrightness;

    public final CardView cvVolume;

    /**
     * These are eight numbered CCItemDb views, dbIv0 to dbIv7, each bound to the id of the same
     * name.
     */
    public final CCItemDb dbIv0;

    public final CCItemDb dbIv1;

    public final CCItemDb dbIv2;

    public final CCItemDb dbIv3;

    public final CCItemDb dbIv4;

    public final CCItemDb dbIv5;

    public final CCItemDb dbIv6;

    public final CCItemDb dbIv7;

    /**
     * A Guideline is still a required view here: bind throws if it is absent, as it does for any
     * other id.
     */
    public final Guideline guideline;

    /**
     * ivAirplane, ivBlueTooth, ivMobileData and ivWifi are ImageTheme, while the other iv fields
     * are ImageViewExt; the declared type decides the cast in bind.
     */
    public final ImageTheme ivAirplane;

    public final ImageTheme ivBlueTooth;

    public final ImageViewExt ivBrightnessChange;

    public final ImageViewExt ivCustomPhoto;

    public final ImageTheme ivMobileData;

    public final ImageViewExt ivMpCast;

    public final ImageViewExt ivScreenMirroring;

    public final ImageViewExt ivTopMp;

    public final ImageViewExt ivTopNetwork;

    public final ImageViewExt ivVolumeChange;

    public final ImageTheme ivWifi;

    public final LinearLayout llAccessibility;

    public final LinearLayout llContent;

    public final LinearLayout llMp;

    public final LinearLayout llScreenMirroring;

    /**
     * This is not a view but a nested binding, built by NetworkSignalBinding.bind over the
     * container whose id is llStatusBar; the field is not named after that id.
     */
    public final NetworkSignalBinding statusBar;

    /**
     * Same as statusBar, but over the container with id llStatusBar1, so the two nested bindings
     * cover different subtrees.
     */
    public final NetworkSignalBinding statusBar1;

    public final ImageViewExt mpIvNext;

    public final ImageViewExt mpIvPlayPause;

    public final ImageViewExt mpIvPrev;

    public final RoundedImageView mpIvThumbnail;

    public final TextViewExt mpTvArtist;

    public final TextViewExt mpTvTitle;

    public final RelativeLayout rlHeader;

    public final RelativeLayout rlStatusBar;

    /**
     * The status-bar ids use two spellings, statusBar_ and statusbar_, and the field names follow
     * them, so check the exact id in bind before renaming either.
     */
    public final ImageViewExt statusBarIvAirPlane;

    public final ImageViewExt statusBarIvBattery;

    public final ImageViewExt statusBarIvWifi;

    public final TextViewExt statusBarTvBattery;

    public final FrameLayout statusbarFlAdd;

    public final FrameLayout statusbarFlPower;

    public final ImageViewExt statusbarIvAdd;

    public final ImageViewExt statusbarIvPower;

    /**
     * The Selected brightness and volume backgrounds have ids of their own and are required just
     * like the plain ones.
     */
    public final ThemeBackground themeBgBrightness;

    public final ThemeBackground themeBgBrightnessSelected;

    public final ThemeBackground themeBgMp;

    public final ThemeBackground themeBgNetwork;

    public final ThemeBackground themeBgScreenMirroring;

    public final ThemeBackground themeBgVolume;

    public final ThemeBackground themeBgVolumeSelected;

    public final TutorialView tutorialView;

    public final TextViewExt tvMobileData;

    public final TextViewExt tvScreenMirroring;

    public final TextViewExt tvToast;

    public final LinearLayout viewControlCenterLl2;

    public final LinearLayout viewControlCenterLl3;

    /**
     * Stores each argument in the matching final field without any checks. Many parameters share a
     * type, so a swapped argument in the call from bind would still compile but would wire the
     * wrong view to a field; keep that call in the same order as this list.
     */
    private ViewControlCenterBinding(ConstraintLayout rootView, ImageViewExt accessibilityIvClose,
            TextViewExt accessibilityTvAgree, TextViewExt accessibilityTvMsg, CCItemDb ccMute,
            CCItemDb ccRotation, ConstraintLayout constraintLayout, CardView cvBrightness,
            CardView cvVolume, CCItemDb dbIv0, CCItemDb dbIv1, CCItemDb dbIv2, CCItemDb dbIv3,
            CCItemDb dbIv4, CCItemDb dbIv5, CCItemDb dbIv6, CCItemDb dbIv7, Guideline guideline,
            ImageTheme ivAirplane, ImageTheme ivBlueTooth, ImageViewExt ivBrightnessChange,
            ImageViewExt ivCustomPhoto, ImageTheme ivMobileData, ImageViewExt ivMpCast,
            ImageViewExt ivScreenMirroring, ImageViewExt ivTopMp, ImageViewExt ivTopNetwork,
            ImageViewExt ivVolumeChange, ImageTheme ivWifi, LinearLayout llAccessibility,
            LinearLayout llContent, LinearLayout llMp, LinearLayout llScreenMirroring,
            NetworkSignalBinding statusBar, NetworkSignalBinding statusBar1, ImageViewExt mpIvNext,
            ImageViewExt mpIvPlayPause, ImageViewExt mpIvPrev, RoundedImageView mpIvThumbnail,
            TextViewExt mpTvArtist, TextViewExt mpTvTitle, RelativeLayout rlHeader,
            RelativeLayout rlStatusBar, ImageViewExt statusBarIvAirPlane,
            ImageViewExt statusBarIvBattery, ImageViewExt statusBarIvWifi,
            TextViewExt statusBarTvBattery, FrameLayout statusbarFlAdd, FrameLayout statusbarFlPower,
            ImageViewExt statusbarIvAdd, ImageViewExt statusbarIvPower,
            ThemeBackground themeBgBrightness, ThemeBackground themeBgBrightnessSelected,
            ThemeBackground themeBgMp, ThemeBackground themeBgNetwork,
            ThemeBackground themeBgScreenMirroring, ThemeBackground themeBgVolume,
            ThemeBackground themeBgVolumeSelected, TutorialView tutorialView,
            TextViewExt tvMobileData, TextViewExt tvScreenMirroring, TextViewExt tvToast,
            LinearLayout viewControlCenterLl2, LinearLayout viewControlCenterLl3) {
        this.rootView = rootView;
        this.accessibilityIvClose = accessibilityIvClose;
        this.accessibilityTvAgree = accessibilityTvAgree;
        this.accessibilityTvMsg = accessibilityTvMsg;
        this.ccMute = ccMute;
        this.ccRotation = ccRotation;
        this.constraintLayout = constraintLayout;
        this.cvBrightness = cvBrightness;
        this.cvVolume = cvVolume;
        this.dbIv0 = dbIv0;
        this.dbIv1 = dbIv1;
        this.dbIv2 = dbIv2;
        this.dbIv3 = dbIv3;
        this.dbIv4 = dbIv4;
        this.dbIv5 = dbIv5;
        this.dbIv6 = dbIv6;
        this.dbIv7 = dbIv7;
        this.guideline = guideline;
        this.ivAirplane = ivAirplane;
        this.ivBlueTooth = ivBlueTooth;
        this.ivBrightnessChange = ivBrightnessChange;
        this.ivCustomPhoto = ivCustomPhoto;
        this.ivMobileData = ivMobileData;
        this.ivMpCast = ivMpCast;
        this.ivScreenMirroring = ivScreenMirroring;
        this.ivTopMp = ivTopMp;
        this.ivTopNetwork = ivTopNetwork;
        this.ivVolumeChange = ivVolumeChange;
        this.ivWifi = ivWifi;
        this.llAccessibility = llAccessibility;
        this.llContent = llContent;
        this.llMp = llMp;
        this.llScreenMirroring = llScreenMirroring;
        this.statusBar = statusBar;
        this.statusBar1 = statusBar1;
        this.mpIvNext = mpIvNext;
        this.mpIvPlayPause = mpIvPlayPause;
        this.mpIvPrev = mpIvPrev;
        this.mpIvThumbnail = mpIvThumbnail;
        this.mpTvArtist = mpTvArtist;
        this.mpTvTitle = mpTvTitle;
        this.rlHeader = rlHeader;
        this.rlStatusBar = rlStatusBar;
        this.statusBarIvAirPlane = statusBarIvAirPlane;
        this.statusBarIvBattery = statusBarIvBattery;
        this.statusBarIvWifi = statusBarIvWifi;
        this.statusBarTvBattery = statusBarTvBattery;
        this.statusbarFlAdd = statusbarFlAdd;
        this.statusbarFlPower = statusbarFlPower;
        this.statusbarIvAdd = statusbarIvAdd;
        this.statusbarIvPower = statusbarIvPower;
        this.themeBgBrightness = themeBgBrightness;
        this.themeBgBrightnessSelected = themeBgBrightnessSelected;
        this.themeBgMp = themeBgMp;
        this.themeBgNetwork = themeBgNetwork;
        this.themeBgScreenMirroring = themeBgScreenMirroring;
        this.themeBgVolume = themeBgVolume;
        this.themeBgVolumeSelected = themeBgVolumeSelected;
        this.tutorialView = tutorialView;
        this.tvMobileData = tvMobileData;
        this.tvScreenMirroring = tvScreenMirroring;
        this.tvToast = tvToast;
        this.viewControlCenterLl2 = viewControlCenterLl2;
        this.viewControlCenterLl3 = viewControlCenterLl3;
    }

    /**
     * Returns the ConstraintLayout that holds every other view of this binding; it is the same
     * object as the constraintLayout field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes get no LayoutParams from a parent
     * and the root is left unattached; the caller must add getRoot() to a hierarchy itself.
     */
    public static ViewControlCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch calls
     * parent.addView on it directly.
     */
    public static ViewControlCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false. Passing parent still lets the inflater build
        // LayoutParams for the root from the parent's type. Leaving it unattached makes inflate
        // return the layout root instead of parent, and bind relies on that root being the
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.view_control_center, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs, so if bind then throws, the root has already
            // been added to parent.
            parent.addView(root);
        }
        // Hands off to bind, so an inflated layout that lacks a required id fails with the same
        // exception as binding an existing tree.
        return bind(root);
    }

    /**
     * Works on any existing view tree, not only one just inflated. Each lookup is by resource id,
     * so the views only have to sit somewhere below rootView, whatever their nesting.
     */
    public static ViewControlCenterBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        // This labeled block works as a forward jump: break missingId skips the remaining lookups
        // and the return, and lands on the error path after the block with id intact.
        missingId: {
            id = R.id.accessibility_iv_close;
            // findChildViewById searches the views below rootView. Its generic result is cast to
            // the declared type on assignment, so a view with the right id but another class fails
            // with ClassCastException, not with the missing-view message.
            ImageViewExt accessibilityIvClose = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityIvClose == null) {
                break missingId;
            }

            // The id for this view is camel case (accessibilityTvAgree), unlike the snake-case
            // accessibility_iv_close just above; the field names hide that difference.
            id = R.id.accessibilityTvAgree;
            TextViewExt accessibilityTvAgree = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityTvAgree == null) {
                break missingId;
            }

            id = R.id.accessibilityTvMsg;
            TextViewExt accessibilityTvMsg = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityTvMsg == null) {
                break missingId;
            }

            id = R.id.ccMute;
            CCItemDb ccMute = ViewBindings.findChildViewById(rootView, id);
            if (ccMute == null) {
                break missingId;
            }

            id = R.id.ccRotation;
            CCItemDb ccRotation = ViewBindings.findChildViewById(rootView, id);
            if (ccRotation == null) {
                break missingId;
            }

            // There is no id lookup or null check here, because the root is reused as the
            // constraintLayout field. The cast sits between lookups, so a root of another type
            // fails with ClassCastException only after the five lookups above have succeeded.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.cvBrightness;
            CardView cvBrightness = ViewBindings.findChildViewById(rootView, id);
            if (cvBrightness == null) {
                break missingId;
            }

            id = R.id.cvVolume;
            CardView cvVolume = ViewBindings.findChildViewById(rootView, id);
            if (cvVolume == null) {
                break missingId;
            }

            // The dbIv lookups run in index order, and only the first gap is reported. For
            // example, if dbIv2 and dbIv5 are both absent, id is R.id.dbIv2 at the break, so only
            // that name reaches the message.
            id = R.id.dbIv0;
            CCItemDb dbIv0 = ViewBindings.findChildViewById(rootView, id);
            if (dbIv0 == null) {
                break missingId;
            }

            id = R.id.dbIv1;
            CCItemDb dbIv1 = ViewBindings.findChildViewById(rootView, id);
            if (dbIv1 == null) {
                break missingId;
            }

            id = R.id.dbIv2;
            CCItemDb dbIv2 = ViewBindings.findChildViewById(rootView, id);
            if (dbIv2 == null) {
                break missingId;
            }

            id = R.id.dbIv3;
            CCItemDb dbIv3 = ViewBindings.findChildViewById(rootView, id);
            if (dbIv3 == null) {
                break missingId;
            }

            id = R.id.dbIv4;
            CCItemDb dbIv4 = ViewBindings.findChildViewById(rootView, id);
            if (dbIv4 == null) {
                break missingId;
            }

            id = R.id.dbIv5;
            CCItemDb dbIv5 = ViewBindings.findChildViewById(rootView, id);
            if (dbIv5 == null) {
                break missingId;
            }

            id = R.id.dbIv6;
            CCItemDb dbIv6 = ViewBindings.findChildViewById(rootView, id);
            if (dbIv6 == null) {
                break missingId;
            }

            id = R.id.dbIv7;
            CCItemDb dbIv7 = ViewBindings.findChildViewById(rootView, id);
            if (dbIv7 == null) {
                break missingId;
            }

            // The guideline is checked like any visible view, so removing it from the layout
            // breaks binding.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // The cast target comes from the declared type ImageTheme, so changing this view's
            // class in the layout needs the matching change here.
            id = R.id.ivAirplane;
            ImageTheme ivAirplane = ViewBindings.findChildViewById(rootView, id);
            if (ivAirplane == null) {
                break missingId;
            }

            id = R.id.ivBlueTooth;
            ImageTheme ivBlueTooth = ViewBindings.findChildViewById(rootView, id);
            if (ivBlueTooth == null) {
                break missingId;
            }

            id = R.id.ivBrightnessChange;
            ImageViewExt ivBrightnessChange = ViewBindings.findChildViewById(rootView, id);
            if (ivBrightnessChange == null) {
                break missingId;
            }

            id = R.id.ivCustomPhoto;
            ImageViewExt ivCustomPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomPhoto == null) {
                break missingId;
            }

            id = R.id.ivMobileData;
            ImageTheme ivMobileData = ViewBindings.findChildViewById(rootView, id);
            if (ivMobileData == null) {
                break missingId;
            }

            id = R.id.ivMpCast;
            ImageViewExt ivMpCast = ViewBindings.findChildViewById(rootView, id);
            if (ivMpCast == null) {
                break missingId;
            }

            id = R.id.ivScreenMirroring;
            ImageViewExt ivScreenMirroring = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenMirroring == null) {
                break missingId;
            }

            id = R.id.ivTopMp;
            ImageViewExt ivTopMp = ViewBindings.findChildViewById(rootView, id);
            if (ivTopMp == null) {
                break missingId;
            }

            id = R.id.ivTopNetwork;
            ImageViewExt ivTopNetwork = ViewBindings.findChildViewById(rootView, id);
            if (ivTopNetwork == null) {
                break missingId;
            }

            id = R.id.ivVolumeChange;
            ImageViewExt ivVolumeChange = ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeChange == null) {
                break missingId;
            }

            id = R.id.ivWifi;
            ImageTheme ivWifi = ViewBindings.findChildViewById(rootView, id);
            if (ivWifi == null) {
                break missingId;
            }

            // The LinearLayout containers are required in the same way as the leaf views inside
            // them; each is checked on its own id, not implied by its children being found.
            id = R.id.llAccessibility;
            LinearLayout llAccessibility = ViewBindings.findChildViewById(rootView, id);
            if (llAccessibility == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llMp;
            LinearLayout llMp = ViewBindings.findChildViewById(rootView, id);
            if (llMp == null) {
                break missingId;
            }

            id = R.id.llScreenMirroring;
            LinearLayout llScreenMirroring = ViewBindings.findChildViewById(rootView, id);
            if (llScreenMirroring == null) {
                break missingId;
            }

            // The container is found as a plain View, because only NetworkSignalBinding needs to
            // work with it. The null check comes before the nested bind, so a missing container is
            // reported under llStatusBar and not from inside NetworkSignalBinding.bind.
            id = R.id.llStatusBar;
            View llStatusBar = ViewBindings.findChildViewById(rootView, id);
            NetworkSignalBinding statusBar;
            if (llStatusBar == null) {
                break missingId;
            }
            // Anything NetworkSignalBinding.bind throws leaves bind directly and does not pass
            // through the missingId path, so the message comes from that call.
            statusBar = NetworkSignalBinding.bind(llStatusBar);

            // The second container is looked up only after the first nested binding was built. id
            // now holds llStatusBar1, so a missing second container is named correctly.
            id = R.id.llStatusBar1;
            View llStatusBar1 = ViewBindings.findChildViewById(rootView, id);
            NetworkSignalBinding statusBar1;
            if (llStatusBar1 == null) {
                break missingId;
            }
            statusBar1 = NetworkSignalBinding.bind(llStatusBar1);

            // The mp controls, thumbnail and text views are all required as well, in the order
            // prev/next/play-pause is not kept: next is looked up first, then play-pause, then
            // prev.
            id = R.id.mpIvNext;
            ImageViewExt mpIvNext = ViewBindings.findChildViewById(rootView, id);
            if (mpIvNext == null) {
                break missingId;
            }

            id = R.id.mpIvPlayPause;
            ImageViewExt mpIvPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (mpIvPlayPause == null) {
                break missingId;
            }

            id = R.id.mpIvPrev;
            ImageViewExt mpIvPrev = ViewBindings.findChildViewById(rootView, id);
            if (mpIvPrev == null) {
                break missingId;
            }

            // The thumbnail is cast to RoundedImageView from its library, so the layout must
            // declare that exact class or a subclass for this id.
            id = R.id.mpIvThumbnail;
            RoundedImageView mpIvThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (mpIvThumbnail == null) {
                break missingId;
            }

            id = R.id.mpTvArtist;
            TextViewExt mpTvArtist = ViewBindings.findChildViewById(rootView, id);
            if (mpTvArtist == null) {
                break missingId;
            }

            id = R.id.mpTvTitle;
            TextViewExt mpTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (mpTvTitle == null) {
                break missingId;
            }

            id = R.id.rlHeader;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.rlStatusBar;
            RelativeLayout rlStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (rlStatusBar == null) {
                break missingId;
            }

            // Here the prefix is statusBar_ with a capital B; the statusbar_ ids a few lookups
            // below use a lower-case b, and both are kept exactly as written.
            id = R.id.statusBar_ivAirPlane;
            ImageViewExt statusBarIvAirPlane = ViewBindings.findChildViewById(rootView, id);
            if (statusBarIvAirPlane == null) {
                break missingId;
            }

            id = R.id.statusBar_ivBattery;
            ImageViewExt statusBarIvBattery = ViewBindings.findChildViewById(rootView, id);
            if (statusBarIvBattery == null) {
                break missingId;
            }

            id = R.id.statusBar_ivWifi;
            ImageViewExt statusBarIvWifi = ViewBindings.findChildViewById(rootView, id);
            if (statusBarIvWifi == null) {
                break missingId;
            }

            id = R.id.statusBar_tvBattery;
            TextViewExt statusBarTvBattery = ViewBindings.findChildViewById(rootView, id);
            if (statusBarTvBattery == null) {
                break missingId;
            }

            id = R.id.statusbar_flAdd;
            FrameLayout statusbarFlAdd = ViewBindings.findChildViewById(rootView, id);
            if (statusbarFlAdd == null) {
                break missingId;
            }

            id = R.id.statusbar_flPower;
            FrameLayout statusbarFlPower = ViewBindings.findChildViewById(rootView, id);
            if (statusbarFlPower == null) {
                break missingId;
            }

            id = R.id.statusbar_ivAdd;
            ImageViewExt statusbarIvAdd = ViewBindings.findChildViewById(rootView, id);
            if (statusbarIvAdd == null) {
                break missingId;
            }

            id = R.id.statusbar_ivPower;
            ImageViewExt statusbarIvPower = ViewBindings.findChildViewById(rootView, id);
            if (statusbarIvPower == null) {
                break missingId;
            }

            // The themeBg backgrounds are looked up plain-then-Selected, so a missing plain
            // brightness background is reported before its Selected variant.
            id = R.id.themeBgBrightness;
            ThemeBackground themeBgBrightness = ViewBindings.findChildViewById(rootView, id);
            if (themeBgBrightness == null) {
                break missingId;
            }

            id = R.id.themeBgBrightnessSelected;
            ThemeBackground themeBgBrightnessSelected = ViewBindings.findChildViewById(rootView, id);
            if (themeBgBrightnessSelected == null) {
                break missingId;
            }

            id = R.id.themeBgMp;
            ThemeBackground themeBgMp = ViewBindings.findChildViewById(rootView, id);
            if (themeBgMp == null) {
                break missingId;
            }

            id = R.id.themeBgNetwork;
            ThemeBackground themeBgNetwork = ViewBindings.findChildViewById(rootView, id);
            if (themeBgNetwork == null) {
                break missingId;
            }

            id = R.id.themeBgScreenMirroring;
            ThemeBackground themeBgScreenMirroring = ViewBindings.findChildViewById(rootView, id);
            if (themeBgScreenMirroring == null) {
                break missingId;
            }

            id = R.id.themeBgVolume;
            ThemeBackground themeBgVolume = ViewBindings.findChildViewById(rootView, id);
            if (themeBgVolume == null) {
                break missingId;
            }

            id = R.id.themeBgVolumeSelected;
            ThemeBackground themeBgVolumeSelected = ViewBindings.findChildViewById(rootView, id);
            if (themeBgVolumeSelected == null) {
                break missingId;
            }

            // The tutorial view is required like every other entry, so a layout variant without it
            // cannot be bound by this class.
            id = R.id.tutorialView;
            TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
            if (tutorialView == null) {
                break missingId;
            }

            id = R.id.tvMobileData;
            TextViewExt tvMobileData = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileData == null) {
                break missingId;
            }

            id = R.id.tvScreenMirroring;
            TextViewExt tvScreenMirroring = ViewBindings.findChildViewById(rootView, id);
            if (tvScreenMirroring == null) {
                break missingId;
            }

            id = R.id.tvToast;
            TextViewExt tvToast = ViewBindings.findChildViewById(rootView, id);
            if (tvToast == null) {
                break missingId;
            }

            // The snake-case ids view_control_center_ll2 and ll3 map to the fields
            // viewControlCenterLl2 and viewControlCenterLl3.
            id = R.id.view_control_center_ll2;
            LinearLayout viewControlCenterLl2 = ViewBindings.findChildViewById(rootView, id);
            if (viewControlCenterLl2 == null) {
                break missingId;
            }

            // This is the last lookup: getting past this check means every required id in the list
            // was found.
            id = R.id.view_control_center_ll3;
            LinearLayout viewControlCenterLl3 = ViewBindings.findChildViewById(rootView, id);
            if (viewControlCenterLl3 == null) {
                break missingId;
            }

            // rootView is cast again for the first parameter, but the same cast already succeeded
            // for constraintLayout, so it cannot fail here. The arguments follow the constructor's
            // parameter order one to one.
            return new ViewControlCenterBinding((ConstraintLayout) rootView, accessibilityIvClose,
                    accessibilityTvAgree, accessibilityTvMsg, ccMute, ccRotation, constraintLayout,
                    cvBrightness, cvVolume, dbIv0, dbIv1, dbIv2, dbIv3, dbIv4, dbIv5, dbIv6, dbIv7,
                    guideline, ivAirplane, ivBlueTooth, ivBrightnessChange, ivCustomPhoto,
                    ivMobileData, ivMpCast, ivScreenMirroring, ivTopMp, ivTopNetwork, ivVolumeChange,
                    ivWifi, llAccessibility, llContent, llMp, llScreenMirroring, statusBar, statusBar1,
                    mpIvNext, mpIvPlayPause, mpIvPrev, mpIvThumbnail, mpTvArtist, mpTvTitle,
                    rlHeader, rlStatusBar, statusBarIvAirPlane, statusBarIvBattery, statusBarIvWifi,
                    statusBarTvBattery, statusbarFlAdd, statusbarFlPower, statusbarIvAdd,
                    statusbarIvPower, themeBgBrightness, themeBgBrightnessSelected, themeBgMp,
                    themeBgNetwork, themeBgScreenMirroring, themeBgVolume, themeBgVolumeSelected,
                    tutorialView, tvMobileData, tvScreenMirroring, tvToast, viewControlCenterLl2,
                    viewControlCenterLl3);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name,
        // of the form package:id/entry; for example, if tvToast was absent, the name ends in
        // id/tvToast.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never get a binding with holes in it. The
        // message is the fixed prefix followed by the resource name computed above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
