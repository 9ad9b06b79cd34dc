/*
 * Binds the views of the home screen layout to typed, final fields so callers can reach each child
 * without repeated findViewById calls. Control enters through an inflate method, which inflates
 * R.layout.activity_home and passes the root to bind, or through bind directly with a tree that is
 * already inflated. bind looks up every required child in a fixed sequence and casts each one to
 * its declared type. On success it hands all of them to the private constructor, which only stores
 * them. If any child is absent, bind stops at the first one and throws a NullPointerException
 * naming its resource id, so a partial binding is never returned; the root is held twice, as the
 * private root behind getRoot and as the public rootExt, and both are the same RLExt instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.al.AppLibrary;
import com.ralrefen.openlauncher.theme.DesktopLine;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.view.Desktop;
import com.ralrefen.openlauncher.view.DockNew;
import com.ralrefen.openlauncher.view.GroupPopupViewNew;
import com.ralrefen.openlauncher.view.HomeEffect;
import com.ralrefen.openlauncher.view.HomeRotation;
import com.ralrefen.openlauncher.view.SlideMenu;
import com.ralrefen.openlauncher.view.StatusBar;
import com.ralrefen.openlauncher.widget.AppItemViewTiny;
import com.ralrefen.openlauncher.widget.BlurView;
import com.ralrefen.openlauncher.widget.BlurViewColor;
import com.ralrefen.openlauncher.widget.HomeOptimizing;
import com.ralrefen.openlauncher.widget.HomeRequestPermission;
import com.ralrefen.openlauncher.widget.HomeSettingUp;
import com.ralrefen.openlauncher.widget.HomeWarningBlur;
import com.ralrefen.openlauncher.widget.PagerIndicatorHome;
import com.ralrefen.openlauncher.widget.RLExt;
import com.ralrefen.openlauncher.widget.SHApps;
import com.ralrefen.openlauncher.widget.TutorialView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnolor.base.ads.AdsNative;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An immutable holder: every field is final and assigned exactly once in the constructor, so a
 * binding stays tied to the view tree it was made from, and a new tree needs a new inflate or bind
 * call. Instances come only from bind, because the constructor is private.
 */
public final class ActivityHomeBinding {

    /**
     * Field declaration order has no link to the constructor's parameter order. Every field holds
     * a non-null view once a binding exists, because bind throws before construction if any lookup
     * returns null.
     */
    public final EditTextExt shEtSearch;

    public final SHApps shApps;

    public final ImageViewExt shIvClear;

    public final ImageViewExt shIvSearch;

    public final TextViewExt tvDoneRungLac;

    public final HomeRotation homeRotation;

    public final RelativeLayout rlHelpSwipe;

    /**
     * This is the same object as root, because bind passes the cast root view for both, and it is
     * exposed publicly with its RLExt type. It is the layout root itself, not a child found by id.
     */
    public final RLExt rootExt;

    public final ImageViewExt rlHelpSwipeTv0;

    public final FrameLayout bvHome;

    public final RelativeLayout searchExtRlWeb;

    public final TextViewExt shTvExt;

    public final StatusBar statusBar;

    public final LinearLayout helpLlHomeBar;

    public final LinearLayout searchLlExt;

    /**
     * It is typed only as View, as are the other drag views, topLeftView, topRightView, tmpBody
     * and tmpHeadline, so bind accepts any view class at these ids. Callers that need more than
     * View methods must cast.
     */
    public final View dragRight;

    public final AdsNative adsNativeSH;

    public final RelativeLayout rlRequestDefault;

    public final ThemeBackground themeBgDock;

    public final LinearLayout searchContactLlPermission;

    public final Desktop desktop;

    public final RelativeLayout searchExtRlStore;

    public final ImageViewExt searchContactPermissionIvClose;

    public final ShimmerFrameLayout shimmerSH;

    public final HomeOptimizing homeOptimizing;

    public final RoundedImageView tmpAppIcon;

    public final ConstraintLayout clDesktop;

    public final NestedScrollView svSearchHome;

    public final AppLibrary appLibrary;

    public final TextViewExt searchContactTvPermission;

    public final ImageViewExt searchExtStoreIv;

    public final View dragRightDock;

    public final LinearLayout llHelpDock;

    public final TutorialView tutorialView;

    public final HomeEffect homeEffect;

    public final SlideMenu slideMenu;

    public final View searchExtLine0;

    public final ImageViewExt desktopLineLast;

    public final ImageViewExt dockChild;

    public final HomeWarningBlur homeWarningBlur;

    public final DockNew dockNew;

    public final ImageViewExt helpSwipeCenterIvCenter;

    public final DesktopLine desktopLine;

    public final BlurViewColor bvIndicator;

    public final TextViewExt searchContactsTvTitle;

    public final GroupPopupViewNew groupPopup;

    public final RelativeLayout rlSH;

    public final ImageViewExt rlHelpSwipeTv2;

    public final ImageViewExt helpSwipeIvCenter;

    public final View dragLeft;

    public final PagerIndicatorHome pagerIndicatorHome;

    public final ImageViewExt requestDefaultIvClose;

    public final AppItemViewTiny appItemViewTmp;

    public final RelativeLayout shRlEt;

    public final RecyclerView searchContactsRcView;

    public final HomeSettingUp homeSettingUp;

    public final ImageViewExt searchApplicationsIvExt;

    public final ImageViewExt helpSwipeCenterIvRight;

    public final RelativeLayout rlAdsSH;

    public final ImageViewExt searchContactsIvExt;

    public final TextViewExt searchApplicationsTvTitle;

    public final RelativeLayout searchExtRlMap;

    public final TextViewExt searchExtStoreTv;

    public final View tmpHeadline;

    public final BlurView dockBlurView;

    public final ImageViewExt searchExtWebIv;

    public final TextViewExt requestDefaultTvOk;

    public final TextViewExt requestDefaultTvMsg;

    public final View searchExtLine1;

    public final ImageViewExt helpSwipeCenterIvLeft;

    /**
     * The root of the bound tree, returned by getRoot. It is set from the cast rootView, so it is
     * never null once a binding exists.
     */
    private final RLExt root;

    public final TextViewExt searchExtMapTv;

    public final TextViewExt helpSwipeTvCenter;

    public final ImageViewExt rlHelpSwipeTv1;

    public final View dragLeftDock;

    public final LinearLayout shLlEt;

    public final RelativeLayout searchRlApplications;

    public final TextViewExt searchExtWebTv;

    public final RelativeLayout searchRlContacts;

    public final ImageViewExt searchExtMapIv;

    public final View tmpBody;

    /**
     * This is declared as ImageViewExt, so bind requires the layout element with this id to be
     * that class or a subclass. Any other class at this id makes bind fail with a
     * ClassCastException rather than with the missing-view exception.
     */
    public final ImageViewExt requestDefaultTvName;

    public final HomeRequestPermission homeRequestPermission;

    public final ConstraintLayout helpSwipeClCenter;

    public final TextViewExt tvAddWidget;

    public final View topLeftView;

    public final View topRightView;

    /**
     * Stores each argument in its matching field and does nothing else. It makes no null checks,
     * because bind calls it only after every lookup has succeeded. The first parameter becomes the
     * private root, and the later rootExt parameter fills the public field; bind passes the same
     * object for both. Because arguments are positional, a new view must be added to the parameter
     * list, to the assignments and to the call in bind at matching positions.
     */
    private ActivityHomeBinding(RLExt root, AdsNative adsNativeSH, AppItemViewTiny appItemViewTmp,
            AppLibrary appLibrary, FrameLayout bvHome, BlurViewColor bvIndicator, ConstraintLayout clDesktop,
            Desktop desktop, DesktopLine desktopLine, ImageViewExt desktopLineLast, BlurView dockBlurView,
            ImageViewExt dockChild, DockNew dockNew, View dragLeft, View dragLeftDock, View dragRight,
            View dragRightDock, GroupPopupViewNew groupPopup, LinearLayout helpLlHomeBar,
            ImageViewExt helpSwipeCenterIvCenter, ImageViewExt helpSwipeCenterIvLeft,
            ImageViewExt helpSwipeCenterIvRight, ConstraintLayout helpSwipeClCenter, ImageViewExt helpSwipeIvCenter,
            TextViewExt helpSwipeTvCenter, HomeEffect homeEffect, HomeOptimizing homeOptimizing,
            HomeRequestPermission homeRequestPermission, HomeRotation homeRotation, HomeSettingUp homeSettingUp,
            HomeWarningBlur homeWarningBlur, LinearLayout llHelpDock, PagerIndicatorHome pagerIndicatorHome,
            ImageViewExt requestDefaultIvClose, TextViewExt requestDefaultTvMsg, ImageViewExt requestDefaultTvName,
            TextViewExt requestDefaultTvOk, RelativeLayout rlAdsSH, RLExt rootExt, RelativeLayout rlHelpSwipe,
            ImageViewExt rlHelpSwipeTv0, ImageViewExt rlHelpSwipeTv1, ImageViewExt rlHelpSwipeTv2,
            RelativeLayout rlRequestDefault, RelativeLayout rlSH, ImageViewExt searchApplicationsIvExt,
            TextViewExt searchApplicationsTvTitle, LinearLayout searchContactLlPermission,
            ImageViewExt searchContactPermissionIvClose, TextViewExt searchContactTvPermission,
            ImageViewExt searchContactsIvExt, RecyclerView searchContactsRcView, TextViewExt searchContactsTvTitle,
            View searchExtLine0, View searchExtLine1, ImageViewExt searchExtMapIv, TextViewExt searchExtMapTv,
            RelativeLayout searchExtRlMap, RelativeLayout searchExtRlStore, RelativeLayout searchExtRlWeb,
            ImageViewExt searchExtStoreIv, TextViewExt searchExtStoreTv, ImageViewExt searchExtWebIv,
            TextViewExt searchExtWebTv, LinearLayout searchLlExt, RelativeLayout searchRlApplications,
            RelativeLayout searchRlContacts, SHApps shApps, EditTextExt shEtSearch, ImageViewExt shIvClear,
            ImageViewExt shIvSearch, LinearLayout shLlEt, RelativeLayout shRlEt, TextViewExt shTvExt,
            ShimmerFrameLayout shimmerSH, SlideMenu slideMenu, StatusBar statusBar, NestedScrollView svSearchHome,
            ThemeBackground themeBgDock, RoundedImageView tmpAppIcon, View tmpBody, View tmpHeadline,
            TutorialView tutorialView, TextViewExt tvAddWidget, TextViewExt tvDoneRungLac, View topLeftView,
            View topRightView) {
        this.root = root;
        this.adsNativeSH = adsNativeSH;
        this.appItemViewTmp = appItemViewTmp;
        this.appLibrary = appLibrary;
        this.bvHome = bvHome;
        this.bvIndicator = bvIndicator;
        this.clDesktop = clDesktop;
        this.desktop = desktop;
        this.desktopLine = desktopLine;
        this.desktopLineLast = desktopLineLast;
        this.dockBlurView = dockBlurView;
        this.dockChild = dockChild;
        this.dockNew = dockNew;
        this.dragLeft = dragLeft;
        this.dragLeftDock = dragLeftDock;
        this.dragRight = dragRight;
        this.dragRightDock = dragRightDock;
        this.groupPopup = groupPopup;
        this.helpLlHomeBar = helpLlHomeBar;
        this.helpSwipeCenterIvCenter = helpSwipeCenterIvCenter;
        this.helpSwipeCenterIvLeft = helpSwipeCenterIvLeft;
        this.helpSwipeCenterIvRight = helpSwipeCenterIvRight;
        this.helpSwipeClCenter = helpSwipeClCenter;
        this.helpSwipeIvCenter = helpSwipeIvCenter;
        this.helpSwipeTvCenter = helpSwipeTvCenter;
        this.homeEffect = homeEffect;
        this.homeOptimizing = homeOptimizing;
        this.homeRequestPermission = homeRequestPermission;
        this.homeRotation = homeRotation;
        this.homeSettingUp = homeSettingUp;
        this.homeWarningBlur = homeWarningBlur;
        this.llHelpDock = llHelpDock;
        this.pagerIndicatorHome = pagerIndicatorHome;
        this.requestDefaultIvClose = requestDefaultIvClose;
        this.requestDefaultTvMsg = requestDefaultTvMsg;
        this.requestDefaultTvName = requestDefaultTvName;
        this.requestDefaultTvOk = requestDefaultTvOk;
        this.rlAdsSH = rlAdsSH;
        this.rootExt = rootExt;
        this.rlHelpSwipe = rlHelpSwipe;
        this.rlHelpSwipeTv0 = rlHelpSwipeTv0;
        this.rlHelpSwipeTv1 = rlHelpSwipeTv1;
        this.rlHelpSwipeTv2 = rlHelpSwipeTv2;
        this.rlRequestDefault = rlRequestDefault;
        this.rlSH = rlSH;
        this.searchApplicationsIvExt = searchApplicationsIvExt;
        this.searchApplicationsTvTitle = searchApplicationsTvTitle;
        this.searchContactLlPermission = searchContactLlPermission;
        this.searchContactPermissionIvClose = searchContactPermissionIvClose;
        this.searchContactTvPermission = searchContactTvPermission;
        this.searchContactsIvExt = searchContactsIvExt;
        this.searchContactsRcView = searchContactsRcView;
        this.searchContactsTvTitle = searchContactsTvTitle;
        this.searchExtLine0 = searchExtLine0;
        this.searchExtLine1 = searchExtLine1;
        this.searchExtMapIv = searchExtMapIv;
        this.searchExtMapTv = searchExtMapTv;
        this.searchExtRlMap = searchExtRlMap;
        this.searchExtRlStore = searchExtRlStore;
        this.searchExtRlWeb = searchExtRlWeb;
        this.searchExtStoreIv = searchExtStoreIv;
        this.searchExtStoreTv = searchExtStoreTv;
        this.searchExtWebIv = searchExtWebIv;
        this.searchExtWebTv = searchExtWebTv;
        this.searchLlExt = searchLlExt;
        this.searchRlApplications = searchRlApplications;
        this.searchRlContacts = searchRlContacts;
        this.shApps = shApps;
        this.shEtSearch = shEtSearch;
        this.shIvClear = shIvClear;
        this.shIvSearch = shIvSearch;
        this.shLlEt = shLlEt;
        this.shRlEt = shRlEt;
        this.shTvExt = shTvExt;
        this.shimmerSH = shimmerSH;
        this.slideMenu = slideMenu;
        this.statusBar = statusBar;
        this.svSearchHome = svSearchHome;
        this.themeBgDock = themeBgDock;
        this.tmpAppIcon = tmpAppIcon;
        this.tmpBody = tmpBody;
        this.tmpHeadline = tmpHeadline;
        this.tutorialView = tutorialView;
        this.tvAddWidget = tvAddWidget;
        this.topLeftView = topLeftView;
        this.topRightView = topRightView;
        this.tvDoneRungLac = tvDoneRungLac;
    }

    /**
     * Returns the layout root as RLExt, the same object as rootExt. This is the view to place on
     * screen, because every other field is a descendant found below it.
     */
    public RLExt getRoot() {
        return root;
    }

    /**
     * This overload is equivalent to inflate(inflater, null, false). The layout is inflated
     * detached, so its root gets no layout params from a parent, and the caller must add it to a
     * container itself.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the home layout and binds it in one step. parent may be null only when
     * attachToParent is false. If attachToParent is true and parent is null, addView is called on
     * null and throws a NullPointerException before any binding happens.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always passed as false, even when the caller asked to attach. With attach
        // true, LayoutInflater returns the parent rather than the inflated root, and bind must
        // receive the layout root so it can cast it to RLExt and search below it. Passing parent
        // still lets the inflater build layout params for the root that suit that parent's type.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            // Attachment happens here instead, after inflation and before binding. bind's lookups
            // do not depend on it, because they search downward from the root.
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached. If a required child is
        // missing, bind throws, and an attached root stays in parent because addView has already
        // run.
        return bind(root);
    }

    /**
     * Wraps an already inflated activity_home tree. Each lookup uses
     * ViewBindings.findChildViewById, which searches the children of rootView and their
     * descendants but not rootView itself. Each result is cast to the variable's declared type, so
     * a view of the wrong class at an id throws ClassCastException here. An absent id instead
     * leads to the NullPointerException after the block. rootView itself must be an RLExt.
     */
    public static ActivityHomeBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block and is reported by id.
        int id;
        // The labeled block gives failure a single exit. Every break leaves id holding the
        // resource id of the view just searched, and the code after the block turns that id into
        // the error. A full pass never falls out of the block, because the block ends with a
        // return.
        missingId: {
            // The lookup order decides which id is reported when several views are missing,
            // because only the earliest in this sequence is named. For example, if both
            // adsNativeSH and topRightView were absent, the message would name adsNativeSH, and
            // topRightView would never be searched.
            id = R.id.adsNativeSH;
            AdsNative adsNativeSH = ViewBindings.findChildViewById(rootView, id);
            if (adsNativeSH == null) {
                break missingId;
            }

            id = R.id.appItemViewTmp;
            AppItemViewTiny appItemViewTmp = ViewBindings.findChildViewById(rootView, id);
            if (appItemViewTmp == null) {
                break missingId;
            }

            // Each lookup assigns the shared id variable before calling findChildViewById. That
            // order must stay: if the two were reversed, a break would report the previous view's
            // id instead of the one that was actually missing.
            id = R.id.appLibrary;
            AppLibrary appLibrary = ViewBindings.findChildViewById(rootView, id);
            if (appLibrary == null) {
                break missingId;
            }

            id = R.id.bvHome;
            FrameLayout bvHome = ViewBindings.findChildViewById(rootView, id);
            if (bvHome == null) {
                break missingId;
            }

            id = R.id.bvIndicator;
            BlurViewColor bvIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bvIndicator == null) {
                break missingId;
            }

            id = R.id.clDesktop;
            ConstraintLayout clDesktop = ViewBindings.findChildViewById(rootView, id);
            if (clDesktop == null) {
                break missingId;
            }

            id = R.id.desktop;
            Desktop desktop = ViewBindings.findChildViewById(rootView, id);
            if (desktop == null) {
                break missingId;
            }

            id = R.id.desktopLine;
            DesktopLine desktopLine = ViewBindings.findChildViewById(rootView, id);
            if (desktopLine == null) {
                break missingId;
            }

            id = R.id.desktopLineLast;
            ImageViewExt desktopLineLast = ViewBindings.findChildViewById(rootView, id);
            if (desktopLineLast == null) {
                break missingId;
            }

            id = R.id.dockBlurView;
            BlurView dockBlurView = ViewBindings.findChildViewById(rootView, id);
            if (dockBlurView == null) {
                break missingId;
            }

            id = R.id.dockChild;
            ImageViewExt dockChild = ViewBindings.findChildViewById(rootView, id);
            if (dockChild == null) {
                break missingId;
            }

            id = R.id.dockNew;
            DockNew dockNew = ViewBindings.findChildViewById(rootView, id);
            if (dockNew == null) {
                break missingId;
            }

            id = R.id.dragLeft;
            View dragLeft = ViewBindings.findChildViewById(rootView, id);
            if (dragLeft == null) {
                break missingId;
            }

            id = R.id.dragLeftDock;
            View dragLeftDock = ViewBindings.findChildViewById(rootView, id);
            if (dragLeftDock == null) {
                break missingId;
            }

            id = R.id.dragRight;
            View dragRight = ViewBindings.findChildViewById(rootView, id);
            if (dragRight == null) {
                break missingId;
            }

            id = R.id.dragRightDock;
            View dragRightDock = ViewBindings.findChildViewById(rootView, id);
            if (dragRightDock == null) {
                break missingId;
            }

            id = R.id.groupPopup;
            GroupPopupViewNew groupPopup = ViewBindings.findChildViewById(rootView, id);
            if (groupPopup == null) {
                break missingId;
            }

            // Resource ids such as help_llHomeBar use underscores while the fields use camel case.
            // The R.id name is the form that appears in the error message, so search the layout
            // for that form when tracing a failure.
            id = R.id.help_llHomeBar;
            LinearLayout helpLlHomeBar = ViewBindings.findChildViewById(rootView, id);
            if (helpLlHomeBar == null) {
                break missingId;
            }

            id = R.id.help_swipe_center_ivCenter;
            ImageViewExt helpSwipeCenterIvCenter = ViewBindings.findChildViewById(rootView, id);
            if (helpSwipeCenterIvCenter == null) {
                break missingId;
            }

            id = R.id.help_swipe_center_ivLeft;
            ImageViewExt helpSwipeCenterIvLeft = ViewBindings.findChildViewById(rootView, id);
            if (helpSwipeCenterIvLeft == null) {
                break missingId;
            }

            id = R.id.help_swipe_center_ivRight;
            ImageViewExt helpSwipeCenterIvRight = ViewBindings.findChildViewById(rootView, id);
            if (helpSwipeCenterIvRight == null) {
                break missingId;
            }

            id = R.id.help_swipe_clCenter;
            ConstraintLayout helpSwipeClCenter = ViewBindings.findChildViewById(rootView, id);
            if (helpSwipeClCenter == null) {
                break missingId;
            }

            id = R.id.help_swipe_ivCenter;
            ImageViewExt helpSwipeIvCenter = ViewBindings.findChildViewById(rootView, id);
            if (helpSwipeIvCenter == null) {
                break missingId;
            }

            id = R.id.help_swipe_tvCenter;
            TextViewExt helpSwipeTvCenter = ViewBindings.findChildViewById(rootView, id);
            if (helpSwipeTvCenter == null) {
                break missingId;
            }

            id = R.id.homeEffect;
            HomeEffect homeEffect = ViewBindings.findChildViewById(rootView, id);
            if (homeEffect == null) {
                break missingId;
            }

            id = R.id.homeOptimizing;
            HomeOptimizing homeOptimizing = ViewBindings.findChildViewById(rootView, id);
            if (homeOptimizing == null) {
                break missingId;
            }

            id = R.id.homeRequestPermission;
            HomeRequestPermission homeRequestPermission = ViewBindings.findChildViewById(rootView, id);
            if (homeRequestPermission == null) {
                break missingId;
            }

            id = R.id.homeRotation;
            HomeRotation homeRotation = ViewBindings.findChildViewById(rootView, id);
            if (homeRotation == null) {
                break missingId;
            }

            id = R.id.homeSettingUp;
            HomeSettingUp homeSettingUp = ViewBindings.findChildViewById(rootView, id);
            if (homeSettingUp == null) {
                break missingId;
            }

            id = R.id.homeWarningBlur;
            HomeWarningBlur homeWarningBlur = ViewBindings.findChildViewById(rootView, id);
            if (homeWarningBlur == null) {
                break missingId;
            }

            id = R.id.llHelpDock;
            LinearLayout llHelpDock = ViewBindings.findChildViewById(rootView, id);
            if (llHelpDock == null) {
                break missingId;
            }

            id = R.id.pagerIndicatorHome;
            PagerIndicatorHome pagerIndicatorHome = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicatorHome == null) {
                break missingId;
            }

            id = R.id.request_default_ivClose;
            ImageViewExt requestDefaultIvClose = ViewBindings.findChildViewById(rootView, id);
            if (requestDefaultIvClose == null) {
                break missingId;
            }

            id = R.id.request_default_tvMsg;
            TextViewExt requestDefaultTvMsg = ViewBindings.findChildViewById(rootView, id);
            if (requestDefaultTvMsg == null) {
                break missingId;
            }

            id = R.id.request_default_tvName;
            ImageViewExt requestDefaultTvName = ViewBindings.findChildViewById(rootView, id);
            if (requestDefaultTvName == null) {
                break missingId;
            }

            id = R.id.request_default_tvOk;
            TextViewExt requestDefaultTvOk = ViewBindings.findChildViewById(rootView, id);
            if (requestDefaultTvOk == null) {
                break missingId;
            }

            id = R.id.rlAdsSH;
            RelativeLayout rlAdsSH = ViewBindings.findChildViewById(rootView, id);
            if (rlAdsSH == null) {
                break missingId;
            }

            // This is not a lookup: the root is cast directly, because findChildViewById never
            // matches rootView itself. No null check is needed here, but if the inflated root is
            // not an RLExt, this cast throws ClassCastException instead of reaching the missing-id
            // path. Because of where it sits, the views after it are searched only once the cast
            // succeeds.
            RLExt rootExt = (RLExt) rootView;

            id = R.id.rlHelpSwipe;
            RelativeLayout rlHelpSwipe = ViewBindings.findChildViewById(rootView, id);
            if (rlHelpSwipe == null) {
                break missingId;
            }

            id = R.id.rlHelpSwipe_tv0;
            ImageViewExt rlHelpSwipeTv0 = ViewBindings.findChildViewById(rootView, id);
            if (rlHelpSwipeTv0 == null) {
                break missingId;
            }

            id = R.id.rlHelpSwipe_tv1;
            ImageViewExt rlHelpSwipeTv1 = ViewBindings.findChildViewById(rootView, id);
            if (rlHelpSwipeTv1 == null) {
                break missingId;
            }

            id = R.id.rlHelpSwipe_tv2;
            ImageViewExt rlHelpSwipeTv2 = ViewBindings.findChildViewById(rootView, id);
            if (rlHelpSwipeTv2 == null) {
                break missingId;
            }

            id = R.id.rlRequestDefault;
            RelativeLayout rlRequestDefault = ViewBindings.findChildViewById(rootView, id);
            if (rlRequestDefault == null) {
                break missingId;
            }

            id = R.id.rlSH;
            RelativeLayout rlSH = ViewBindings.findChildViewById(rootView, id);
            if (rlSH == null) {
                break missingId;
            }

            id = R.id.search_applications_ivExt;
            ImageViewExt searchApplicationsIvExt = ViewBindings.findChildViewById(rootView, id);
            if (searchApplicationsIvExt == null) {
                break missingId;
            }

            id = R.id.search_applications_tvTitle;
            TextViewExt searchApplicationsTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchApplicationsTvTitle == null) {
                break missingId;
            }

            id = R.id.search_contact_llPermission;
            LinearLayout searchContactLlPermission = ViewBindings.findChildViewById(rootView, id);
            if (searchContactLlPermission == null) {
                break missingId;
            }

            id = R.id.search_contact_permission_ivClose;
            ImageViewExt searchContactPermissionIvClose = ViewBindings.findChildViewById(rootView, id);
            if (searchContactPermissionIvClose == null) {
                break missingId;
            }

            id = R.id.search_contact_tvPermission;
            TextViewExt searchContactTvPermission = ViewBindings.findChildViewById(rootView, id);
            if (searchContactTvPermission == null) {
                break missingId;
            }

            id = R.id.search_contacts_ivExt;
            ImageViewExt searchContactsIvExt = ViewBindings.findChildViewById(rootView, id);
            if (searchContactsIvExt == null) {
                break missingId;
            }

            // Only the view is bound here; no adapter or layout manager is set on it. A
            // RecyclerView lays out no items until it has both, so the caller has to supply them.
            id = R.id.search_contacts_rcView;
            RecyclerView searchContactsRcView = ViewBindings.findChildViewById(rootView, id);
            if (searchContactsRcView == null) {
                break missingId;
            }

            id = R.id.search_contacts_tvTitle;
            TextViewExt searchContactsTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchContactsTvTitle == null) {
                break missingId;
            }

            id = R.id.search_ext_line0;
            View searchExtLine0 = ViewBindings.findChildViewById(rootView, id);
            if (searchExtLine0 == null) {
                break missingId;
            }

            id = R.id.search_ext_line1;
            View searchExtLine1 = ViewBindings.findChildViewById(rootView, id);
            if (searchExtLine1 == null) {
                break missingId;
            }

            id = R.id.search_ext_map_iv;
            ImageViewExt searchExtMapIv = ViewBindings.findChildViewById(rootView, id);
            if (searchExtMapIv == null) {
                break missingId;
            }

            id = R.id.search_ext_map_tv;
            TextViewExt searchExtMapTv = ViewBindings.findChildViewById(rootView, id);
            if (searchExtMapTv == null) {
                break missingId;
            }

            id = R.id.search_ext_rlMap;
            RelativeLayout searchExtRlMap = ViewBindings.findChildViewById(rootView, id);
            if (searchExtRlMap == null) {
                break missingId;
            }

            id = R.id.search_ext_rlStore;
            RelativeLayout searchExtRlStore = ViewBindings.findChildViewById(rootView, id);
            if (searchExtRlStore == null) {
                break missingId;
            }

            id = R.id.search_ext_rlWeb;
            RelativeLayout searchExtRlWeb = ViewBindings.findChildViewById(rootView, id);
            if (searchExtRlWeb == null) {
                break missingId;
            }

            id = R.id.search_ext_store_iv;
            ImageViewExt searchExtStoreIv = ViewBindings.findChildViewById(rootView, id);
            if (searchExtStoreIv == null) {
                break missingId;
            }

            id = R.id.search_ext_store_tv;
            TextViewExt searchExtStoreTv = ViewBindings.findChildViewById(rootView, id);
            if (searchExtStoreTv == null) {
                break missingId;
            }

            id = R.id.search_ext_web_iv;
            ImageViewExt searchExtWebIv = ViewBindings.findChildViewById(rootView, id);
            if (searchExtWebIv == null) {
                break missingId;
            }

            id = R.id.search_ext_web_tv;
            TextViewExt searchExtWebTv = ViewBindings.findChildViewById(rootView, id);
            if (searchExtWebTv == null) {
                break missingId;
            }

            id = R.id.search_llExt;
            LinearLayout searchLlExt = ViewBindings.findChildViewById(rootView, id);
            if (searchLlExt == null) {
                break missingId;
            }

            id = R.id.search_rlApplications;
            RelativeLayout searchRlApplications = ViewBindings.findChildViewById(rootView, id);
            if (searchRlApplications == null) {
                break missingId;
            }

            id = R.id.search_rlContacts;
            RelativeLayout searchRlContacts = ViewBindings.findChildViewById(rootView, id);
            if (searchRlContacts == null) {
                break missingId;
            }

            // The sh-prefixed group follows, and the all-or-nothing rule applies within it too. If
            // shApps is missing, the search field, clear button and the other sh views are never
            // looked up, and no binding exists for any of them.
            id = R.id.shApps;
            SHApps shApps = ViewBindings.findChildViewById(rootView, id);
            if (shApps == null) {
                break missingId;
            }

            // The text field is only bound here. No listener or input setting is applied, so a new
            // binding starts with whatever the layout declares.
            id = R.id.sh_etSearch;
            EditTextExt shEtSearch = ViewBindings.findChildViewById(rootView, id);
            if (shEtSearch == null) {
                break missingId;
            }

            id = R.id.sh_ivClear;
            ImageViewExt shIvClear = ViewBindings.findChildViewById(rootView, id);
            if (shIvClear == null) {
                break missingId;
            }

            id = R.id.sh_ivSearch;
            ImageViewExt shIvSearch = ViewBindings.findChildViewById(rootView, id);
            if (shIvSearch == null) {
                break missingId;
            }

            id = R.id.sh_llEt;
            LinearLayout shLlEt = ViewBindings.findChildViewById(rootView, id);
            if (shLlEt == null) {
                break missingId;
            }

            id = R.id.sh_rlEt;
            RelativeLayout shRlEt = ViewBindings.findChildViewById(rootView, id);
            if (shRlEt == null) {
                break missingId;
            }

            id = R.id.sh_tvExt;
            TextViewExt shTvExt = ViewBindings.findChildViewById(rootView, id);
            if (shTvExt == null) {
                break missingId;
            }

            id = R.id.shimmerSH;
            ShimmerFrameLayout shimmerSH = ViewBindings.findChildViewById(rootView, id);
            if (shimmerSH == null) {
                break missingId;
            }

            id = R.id.slideMenu;
            SlideMenu slideMenu = ViewBindings.findChildViewById(rootView, id);
            if (slideMenu == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.svSearchHome;
            NestedScrollView svSearchHome = ViewBindings.findChildViewById(rootView, id);
            if (svSearchHome == null) {
                break missingId;
            }

            id = R.id.themeBgDock;
            ThemeBackground themeBgDock = ViewBindings.findChildViewById(rootView, id);
            if (themeBgDock == null) {
                break missingId;
            }

            // tmp_app_icon is a RoundedImageView from the makeramen library. Like every other id
            // in this method, the tmp_ ids are required, so a layout without them fails to bind.
            id = R.id.tmp_app_icon;
            RoundedImageView tmpAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (tmpAppIcon == null) {
                break missingId;
            }

            id = R.id.tmp_body;
            View tmpBody = ViewBindings.findChildViewById(rootView, id);
            if (tmpBody == null) {
                break missingId;
            }

            id = R.id.tmp_headline;
            View tmpHeadline = ViewBindings.findChildViewById(rootView, id);
            if (tmpHeadline == null) {
                break missingId;
            }

            id = R.id.tutorialView;
            TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
            if (tutorialView == null) {
                break missingId;
            }

            id = R.id.tvAddWidget;
            TextViewExt tvAddWidget = ViewBindings.findChildViewById(rootView, id);
            if (tvAddWidget == null) {
                break missingId;
            }

            id = R.id.tvDoneRungLac;
            TextViewExt tvDoneRungLac = ViewBindings.findChildViewById(rootView, id);
            if (tvDoneRungLac == null) {
                break missingId;
            }

            id = R.id.topLeftView;
            View topLeftView = ViewBindings.findChildViewById(rootView, id);
            if (topLeftView == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means every required view was
            // found and the root cast succeeded.
            id = R.id.topRightView;
            View topRightView = ViewBindings.findChildViewById(rootView, id);
            if (topRightView == null) {
                break missingId;
            }

            // The arguments are positional and must follow the constructor's parameter order.
            // rootExt appears twice: first for the private root and again for the public rootExt
            // field. Many neighbouring arguments share a type, such as ImageViewExt and
            // TextViewExt, so a swapped pair would still compile while silently binding fields to
            // the wrong views.
            return new ActivityHomeBinding(rootExt, adsNativeSH, appItemViewTmp, appLibrary, bvHome,
                    bvIndicator, clDesktop, desktop, desktopLine, desktopLineLast,
                    dockBlurView, dockChild, dockNew, dragLeft, dragLeftDock, dragRight,
                    dragRightDock, groupPopup, helpLlHomeBar, helpSwipeCenterIvCenter, helpSwipeCenterIvLeft,
                    helpSwipeCenterIvRight, helpSwipeClCenter, helpSwipeIvCenter, helpSwipeTvCenter, homeEffect,
                    homeOptimizing, homeRequestPermission, homeRotation, homeSettingUp, homeWarningBlur,
                    llHelpDock, pagerIndicatorHome, requestDefaultIvClose, requestDefaultTvMsg, requestDefaultTvName,
                    requestDefaultTvOk, rlAdsSH, rootExt, rlHelpSwipe, rlHelpSwipeTv0,
                    rlHelpSwipeTv1, rlHelpSwipeTv2, rlRequestDefault, rlSH, searchApplicationsIvExt,
                    searchApplicationsTvTitle, searchContactLlPermission, searchContactPermissionIvClose,
                    searchContactTvPermission, searchContactsIvExt, searchContactsRcView, searchContactsTvTitle,
                    searchExtLine0, searchExtLine1, searchExtMapIv, searchExtMapTv, searchExtRlMap,
                    searchExtRlStore, searchExtRlWeb, searchExtStoreIv, searchExtStoreTv, searchExtWebIv,
                    searchExtWebTv, searchLlExt, searchRlApplications, searchRlContacts,
                    shApps, shEtSearch, shIvClear, shIvSearch, shLlEt,
                    shRlEt, shTvExt, shimmerSH, slideMenu, statusBar,
                    svSearchHome, themeBgDock, tmpAppIcon, tmpBody,
                    tmpHeadline, tutorialView, tvAddWidget, tvDoneRungLac, topLeftView, topRightView);
        }
        // This line is reached only through a break, so id holds the first missing view's id.
        // getResourceName returns the full package:type/entry form; for example, a missing
        // topRightView yields a name ending in id/topRightView.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException with the resource name appended, so the trace
        // points at bind and the message names the layout element that must be present. Nothing is
        // bound or returned in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
