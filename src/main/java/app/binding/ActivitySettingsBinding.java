/*
 * Holds typed references to the views of the activity_settings layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads or passes an existing root to bind, and both paths end in bind. bind looks up each
 * required view from rootView in a fixed sequence, stops at the first id whose lookup yields null,
 * and throws a NullPointerException that names that id. When every lookup succeeds, bind hands all
 * views to the private constructor, which stores them in final fields, so a returned binding has
 * no null field. getRoot returns the same RelativeLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrefen.openlauncher.widget.BannerTheme;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.ads.AdsNative;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.RlSplash;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import util.ViewFinder;

/**
 * Every field is final and assigned once in the constructor, and the constructor is private, so
 * bind is the only way the shown code builds an instance. Most field names mirror their layout ids
 * in camel case; the exceptions are noted where they occur. The binding holds strong references to
 * the live views, so the whole hierarchy stays reachable for as long as the binding is held.
 */
public final class ActivitySettingsBinding {
    /**
     * Exposed only through getRoot. bind casts the root it receives to RelativeLayout before
     * storing it. A layout whose top element is another type therefore fails with
     * ClassCastException once bind reaches its rlRoot step, unless an earlier id is already
     * missing.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared at the top of the field list, but bind looks it up after the last
     * activity_settings_* id. Field order carries no meaning. Only the constructor's parameter
     * order has to match the argument order in bind.
     */
    @NonNull
    public final AdsBanner adsBanner;

    /**
     * Filled from id tvApply through the constructor parameter tvApply. The field name differs
     * from both, so a search for tvApply finds the lookup and the parameter but not this field.
     */
    @NonNull
    public final TextViewExt applyText;

    /**
     * Filled from id actionbarTvTitle through the parameter of the same name. The field drops the
     * Tv part that most other TextViewExt fields keep.
     */
    @NonNull
    public final TextViewExt actionbarTitle;

    /**
     * Container of the al entry, whose arrow, icon and text follow as separate fields. Because
     * bind requires the container as well as each child, the layout must keep all four ids for
     * binding to succeed.
     */
    @NonNull
    public final RelativeLayout activitySettingsAl;

    /**
     * Spelled Ivarrow with a lower-case a, but assigned from the constructor parameter
     * activitySettingsAlIvArrow, which bind fills from id activity_settings_al_ivArrow. The same
     * lower-case spelling holds for the other Ivarrow and Ivicon fields of this series. Other,
     * FanPage, Policy and several more keep the capitals (IvArrow, IvIcon).
     */
    @NonNull
    public final ImageViewExt activitySettingsAlIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsAlIvicon;

    @NonNull
    public final TextViewExt activitySettingsAlTv;

    /**
     * One of the entries that has a RelativeLayout container field in the activity_settings
     * series. Others with one are darkmode, fanPage, fonts, home bar, manager subs, policy, theme,
     * weather and web.
     */
    @NonNull
    public final RelativeLayout activitySettingsAppDefault;

    @NonNull
    public final ImageViewExt activitySettingsAppDefaultIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsAppDefaultIvicon;

    @NonNull
    public final TextViewExt activitySettingsAppDefaultTv;

    /**
     * The app lock entry has arrow, icon and text fields but no activitySettingsAppLock container
     * field. The same holds for control center, desktop, dock, hide app, language, lock screen,
     * notification center, other, system lock, touch, transformer and wallpaper.
     */
    @NonNull
    public final ImageViewExt activitySettingsAppLockIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsAppLockIvicon;

    @NonNull
    public final TextViewExt activitySettingsAppLockTv;

    @NonNull
    public final ImageViewExt activitySettingsControlCenterIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsControlCenterIvicon;

    @NonNull
    public final TextViewExt activitySettingsControlCenterTv;

    @NonNull
    public final RelativeLayout activitySettingsDarkmode;

    @NonNull
    public final ImageViewExt activitySettingsDarkmodeIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsDarkmodeIvicon;

    @NonNull
    public final TextViewExt activitySettingsDarkmodeTv;

    /**
     * Default select has only an icon and a text field. bind never looks for an arrow for this
     * entry, so the layout may omit one without breaking binding.
     */
    @NonNull
    public final ImageViewExt activitySettingsDefaultSelectIvicon;

    @NonNull
    public final TextViewExt activitySettingsDefaultSelectTv;

    @NonNull
    public final ImageViewExt activitySettingsDesktopIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsDesktopIvicon;

    @NonNull
    public final TextViewExt activitySettingsDesktopTv;

    @NonNull
    public final ImageViewExt activitySettingsDockIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsDockIvicon;

    @NonNull
    public final TextViewExt activitySettingsDockTv;

    @NonNull
    public final RelativeLayout activitySettingsFanPage;

    @NonNull
    public final ImageViewExt activitySettingsFanPageIvIcon;

    @NonNull
    public final TextViewExt activitySettingsFanPageTv;

    /**
     * Filled from id activity_settings_faq_ivIcon. Unlike its neighbours, the field name leaves
     * out the Iv part, so it does not match the id word for word.
     */
    @NonNull
    public final ImageViewExt activitySettingsFaqIcon;

    @NonNull
    public final TextViewExt activitySettingsFaqTv;

    @NonNull
    public final RelativeLayout activitySettingsFonts;

    @NonNull
    public final ImageViewExt activitySettingsFontsIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsFontsIvicon;

    @NonNull
    public final TextViewExt activitySettingsFontsTv;

    @NonNull
    public final ImageViewExt activitySettingsHideAppIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsHideAppIvicon;

    @NonNull
    public final TextViewExt activitySettingsHideAppTv;

    @NonNull
    public final RelativeLayout activitySettingsHomeBar;

    @NonNull
    public final ImageViewExt activitySettingsHomeBarIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsHomeBarIvicon;

    @NonNull
    public final TextViewExt activitySettingsHomeBarTv;

    @NonNull
    public final ImageViewExt activitySettingsLanguageIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsLanguageIvicon;

    @NonNull
    public final TextViewExt activitySettingsLanguageTv;

    @NonNull
    public final ImageViewExt activitySettingsLockScreenIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsLockScreenIvicon;

    @NonNull
    public final TextViewExt activitySettingsLockScreenTv;

    @NonNull
    public final RelativeLayout activitySettingsManagerSubs;

    @NonNull
    public final ImageViewExt activitySettingsManagerSubsIvicon;

    @NonNull
    public final TextViewExt activitySettingsManagerSubsTv;

    @NonNull
    public final ImageViewExt activitySettingsNewActionbarIvShare;

    @NonNull
    public final ImageViewExt activitySettingsNewIgGamesIvIcon;

    /**
     * Declared as TextViewExt despite the Bt suffix, and bind casts the view to TextViewExt. If
     * the layout element changes class, this field, the constructor parameter and the cast in bind
     * must change together.
     */
    @NonNull
    public final TextViewExt activitySettingsNewRlDefaultBt;

    @NonNull
    public final ImageViewExt activitySettingsNewRlDefaultIvIcon;

    @NonNull
    public final TextViewExt activitySettingsNewRlDefaultTv;

    @NonNull
    public final ImageViewExt activitySettingsNotificationCenterIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsNotificationCenterIvicon;

    @NonNull
    public final TextViewExt activitySettingsNotificationCenterTv;

    @NonNull
    public final ImageViewExt activitySettingsOtherIvArrow;

    @NonNull
    public final ImageViewExt activitySettingsOtherIvIcon;

    @NonNull
    public final TextViewExt activitySettingsOtherTv;

    @NonNull
    public final RelativeLayout activitySettingsPolicy;

    @NonNull
    public final ImageViewExt activitySettingsPolicyIvIcon;

    @NonNull
    public final TextViewExt activitySettingsPolicyTv;

    @NonNull
    public final ImageViewExt activitySettingsPurchaseIvIcon;

    @NonNull
    public final TextViewExt activitySettingsPurchaseTv;

    @NonNull
    public final ImageViewExt activitySettingsRateFeedBackIvIcon;

    @NonNull
    public final TextViewExt activitySettingsRateFeedBackTv;

    @NonNull
    public final ImageViewExt activitySettingsResetIvIcon;

    @NonNull
    public final TextViewExt activitySettingsResetTv;

    @NonNull
    public final ImageViewExt activitySettingsShareIvIcon;

    @NonNull
    public final TextViewExt activitySettingsShareTv;

    /**
     * Only the icon of the support entry carries the activitySettings prefix. The entry's text
     * field is tvSupport and its container is rlSupport, both looked up near the end of bind.
     */
    @NonNull
    public final ImageViewExt activitySettingsSupportIvIcon;

    @NonNull
    public final ImageViewExt activitySettingsSystemLockIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsSystemLockIvicon;

    @NonNull
    public final TextViewExt activitySettingsSystemLockTv;

    @NonNull
    public final RelativeLayout activitySettingsTheme;

    @NonNull
    public final ImageViewExt activitySettingsThemeIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsThemeIvicon;

    @NonNull
    public final TextViewExt activitySettingsThemeTv;

    @NonNull
    public final ImageViewExt activitySettingsTiktokIvIcon;

    @NonNull
    public final ImageViewExt activitySettingsTouchIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsTouchIvicon;

    @NonNull
    public final TextViewExt activitySettingsTouchTv;

    @NonNull
    public final ImageViewExt activitySettingsTransformerIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsTransformerIvicon;

    @NonNull
    public final TextViewExt activitySettingsTransformerTv;

    @NonNull
    public final ImageViewExt activitySettingsWallpaperIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsWallpaperIvicon;

    @NonNull
    public final TextViewExt activitySettingsWallpaperTv;

    @NonNull
    public final RelativeLayout activitySettingsWeather;

    @NonNull
    public final ImageViewExt activitySettingsWeatherIvarrow;

    @NonNull
    public final ImageViewExt activitySettingsWeatherIvicon;

    @NonNull
    public final TextViewExt activitySettingsWeatherTv;

    @NonNull
    public final RelativeLayout activitySettingsWeb;

    @NonNull
    public final ImageViewExt activitySettingsWebIvIcon;

    @NonNull
    public final TextViewExt activitySettingsWebTv;

    @NonNull
    public final ImageViewExt activitySettingsYoutubeIvIcon;

    /**
     * bind casts the view found under id adsNative to AdsNative. A view of an unrelated class
     * under that id raises ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final AdsNative adsNative;

    /**
     * Spelled acitivity to match its id, acitivity_settings_header_line. Declared as plain View,
     * so bind stores whatever view carries that id without a cast. Renaming the field alone would
     * not change which id is used.
     */
    @NonNull
    public final View acitivitySettingsHeaderLine;

    /**
     * Not looked up by id: bind casts rootView itself. This field and the private rootView
     * therefore refer to the same object, the one getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final ImageViewExt drawerBannerIvVip;

    @NonNull
    public final TextViewExt drawerBannerTvName;

    /**
     * Fetched by id drawerLayout like any other view, not taken from the root cast. The root stays
     * a RelativeLayout, and this DrawerLayout is a separate view found from it.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout drawerLlBanner;

    /**
     * The gotoLauncher group holds an arrow, an icon, a message and a title. It is the only group
     * here that has an arrow and two text views.
     */
    @NonNull
    public final ImageViewExt gotoLauncherIvArrow;

    @NonNull
    public final ImageViewExt gotoLauncherIvIcon;

    @NonNull
    public final TextViewExt gotoLauncherTvMsg;

    @NonNull
    public final TextViewExt gotoLauncherTvTitle;

    @NonNull
    public final ImageViewExt iOs26IvArrow;

    @NonNull
    public final ImageViewExt iOs26IvIcon;

    @NonNull
    public final TextViewExt iOs26Tv;

    @NonNull
    public final ImageViewExt ivMenu;

    @NonNull
    public final ImageViewExt ivPre;

    /**
     * Like acitivitySettingsHeaderLine, declared as plain View and fetched without a cast. Any
     * view class under id lineIgGames is accepted.
     */
    @NonNull
    public final View lineIgGames;

    /**
     * llBlock0 to llBlock3 are four separate fields with four separate lookups, not an array. Code
     * that walks them has to name each field.
     */
    @NonNull
    public final LinearLayout llBlock0;

    @NonNull
    public final LinearLayout llBlock1;

    @NonNull
    public final LinearLayout llBlock2;

    @NonNull
    public final LinearLayout llBlock3;

    /**
     * Paired with llIgGamesItem. Both halves of this pair must be present for bind to succeed, and
     * the same holds for llMoreApps/llMoreAppsItem and llMoreTools/llMoreToolsItem.
     */
    @NonNull
    public final LinearLayout llIgGames;

    @NonNull
    public final LinearLayout llIgGamesItem;

    @NonNull
    public final LinearLayout llMoreApps;

    @NonNull
    public final LinearLayout llMoreAppsItem;

    @NonNull
    public final LinearLayout llMoreTools;

    @NonNull
    public final LinearLayout llMoreToolsItem;

    @NonNull
    public final LinearLayout llTikTok0;

    @NonNull
    public final ImageViewExt notificationPermissionIvIcon;

    @NonNull
    public final TextViewExt notificationPermissionTvAgree;

    @NonNull
    public final TextViewExt notificationPermissionTvMess;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final ImageViewExt petIvArrow;

    @NonNull
    public final ImageViewExt petIvIcon;

    @NonNull
    public final TextViewExt petTv;

    @NonNull
    public final RelativeLayout rlActionbar;

    @NonNull
    public final RelativeLayout rlAppLock;

    /**
     * Despite the rl prefix, this is a BannerTheme, not a RelativeLayout, and bind casts the
     * rlBannerTheme view to BannerTheme. Changing the layout element type means changing this
     * field, the constructor parameter and that cast together.
     */
    @NonNull
    public final BannerTheme rlBannerTheme;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlControlCenter;

    @NonNull
    public final RelativeLayout rlDefault;

    @NonNull
    public final RelativeLayout rlDesktop;

    @NonNull
    public final RelativeLayout rlDock;

    @NonNull
    public final RelativeLayout rlFAQ;

    @NonNull
    public final RelativeLayout rlGoToLauncher;

    @NonNull
    public final RelativeLayout rlHideApps;

    @NonNull
    public final RelativeLayout rlLanguage;

    @NonNull
    public final RelativeLayout rlLockScreen;

    @NonNull
    public final RelativeLayout rlNotificationCenter;

    @NonNull
    public final RelativeLayout rlNotificationPermission;

    @NonNull
    public final RelativeLayout rlOthers;

    @NonNull
    public final RelativeLayout rlPet;

    @NonNull
    public final RelativeLayout rlPurchase;

    @NonNull
    public final RelativeLayout rlRateFeedback;

    @NonNull
    public final RelativeLayout rlReset;

    @NonNull
    public final RelativeLayout rlSelectDefault;

    @NonNull
    public final RelativeLayout rlShare;

    /**
     * Also declared with its own class, RlSplash, rather than RelativeLayout, and cast to that
     * class in bind.
     */
    @NonNull
    public final RlSplash rlSplash;

    @NonNull
    public final RelativeLayout rlSupport;

    @NonNull
    public final RelativeLayout rlSystemLock;

    @NonNull
    public final RelativeLayout rlTikTok;

    @NonNull
    public final RelativeLayout rlTouch;

    @NonNull
    public final RelativeLayout rlTransformer;

    @NonNull
    public final RelativeLayout rlWallpaper;

    @NonNull
    public final RelativeLayout rlYoutube;

    @NonNull
    public final RelativeLayout rliOS26;

    @NonNull
    public final ScrollView svLeft;

    @NonNull
    public final ImageViewExt tiktok0IvAvatar;

    @NonNull
    public final ImageViewExt tiktok0IvClose;

    @NonNull
    public final ImageViewExt tiktok0IvFollow;

    @NonNull
    public final TextViewExt tiktok0TvMsg;

    @NonNull
    public final TextViewExt tiktok0TvTitle;

    /**
     * Last field declared and last view bind looks up. A missing tvSupport is reported only when
     * every earlier lookup has succeeded.
     */
    @NonNull
    public final TextViewExt tvSupport;


    private ActivitySettingsBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View acitivitySettingsHeaderLine,
            @NonNull TextViewExt actionbarTvTitle,
            @NonNull RelativeLayout activitySettingsAl,
            @NonNull ImageViewExt activitySettingsAlIvArrow,
            @NonNull ImageViewExt activitySettingsAlIvIcon,
            @NonNull TextViewExt activitySettingsAlTv,
            @NonNull RelativeLayout activitySettingsAppDefault,
            @NonNull ImageViewExt activitySettingsAppDefaultIvArrow,
            @NonNull ImageViewExt activitySettingsAppDefaultIvIcon,
            @NonNull TextViewExt activitySettingsAppDefaultTv,
            @NonNull ImageViewExt activitySettingsAppLockIvArrow,
            @NonNull ImageViewExt activitySettingsAppLockIvIcon,
            @NonNull TextViewExt activitySettingsAppLockTv,
            @NonNull ImageViewExt activitySettingsControlCenterIvArrow,
            @NonNull ImageViewExt activitySettingsControlCenterIvIcon,
            @NonNull TextViewExt activitySettingsControlCenterTv,
            @NonNull RelativeLayout activitySettingsDarkmode,
            @NonNull ImageViewExt activitySettingsDarkmodeIvArrow,
            @NonNull ImageViewExt activitySettingsDarkmodeIvIcon,
            @NonNull TextViewExt activitySettingsDarkmodeTv,
            @NonNull ImageViewExt activitySettingsDefaultSelectIvIcon,
            @NonNull TextViewExt activitySettingsDefaultSelectTv,
            @NonNull ImageViewExt activitySettingsDesktopIvArrow,
            @NonNull ImageViewExt activitySettingsDesktopIvIcon,
            @NonNull TextViewExt activitySettingsDesktopTv,
            @NonNull ImageViewExt activitySettingsDockIvArrow,
            @NonNull ImageViewExt activitySettingsDockIvIcon,
            @NonNull TextViewExt activitySettingsDockTv,
            @NonNull RelativeLayout activitySettingsFanPage,
            @NonNull ImageViewExt activitySettingsFanPageIvIcon,
            @NonNull TextViewExt activitySettingsFanPageTv,
            @NonNull ImageViewExt activitySettingsFaqIcon,
            @NonNull TextViewExt activitySettingsFaqTv,
            @NonNull RelativeLayout activitySettingsFonts,
            @NonNull ImageViewExt activitySettingsFontsIvArrow,
            @NonNull ImageViewExt activitySettingsFontsIvIcon,
            @NonNull TextViewExt activitySettingsFontsTv,
            @NonNull ImageViewExt activitySettingsHideAppIvArrow,
            @NonNull ImageViewExt activitySettingsHideAppIvIcon,
            @NonNull TextViewExt activitySettingsHideAppTv,
            @NonNull RelativeLayout activitySettingsHomeBar,
            @NonNull ImageViewExt activitySettingsHomeBarIvArrow,
            @NonNull ImageViewExt activitySettingsHomeBarIvIcon,
            @NonNull TextViewExt activitySettingsHomeBarTv,
            @NonNull ImageViewExt activitySettingsLanguageIvArrow,
            @NonNull ImageViewExt activitySettingsLanguageIvIcon,
            @NonNull TextViewExt activitySettingsLanguageTv,
            @NonNull ImageViewExt activitySettingsLockScreenIvArrow,
            @NonNull ImageViewExt activitySettingsLockScreenIvIcon,
            @NonNull TextViewExt activitySettingsLockScreenTv,
            @NonNull RelativeLayout activitySettingsManagerSubs,
            @NonNull ImageViewExt activitySettingsManagerSubsIvIcon,
            @NonNull TextViewExt activitySettingsManagerSubsTv,
            @NonNull ImageViewExt activitySettingsNewActionbarIvShare,
            @NonNull ImageViewExt activitySettingsNewIgGamesIvIcon,
            @NonNull TextViewExt activitySettingsNewRlDefaultBt,
            @NonNull ImageViewExt activitySettingsNewRlDefaultIvIcon,
            @NonNull TextViewExt activitySettingsNewRlDefaultTv,
            @NonNull ImageViewExt activitySettingsNotificationCenterIvArrow,
            @NonNull ImageViewExt activitySettingsNotificationCenterIvIcon,
            @NonNull TextViewExt activitySettingsNotificationCenterTv,
            @NonNull ImageViewExt activitySettingsOtherIvArrow,
            @NonNull ImageViewExt activitySettingsOtherIvIcon,
            @NonNull TextViewExt activitySettingsOtherTv,
            @NonNull RelativeLayout activitySettingsPolicy,
            @NonNull ImageViewExt activitySettingsPolicyIvIcon,
            @NonNull TextViewExt activitySettingsPolicyTv,
            @NonNull ImageViewExt activitySettingsPurchaseIvIcon,
            @NonNull TextViewExt activitySettingsPurchaseTv,
            @NonNull ImageViewExt activitySettingsRateFeedBackIvIcon,
            @NonNull TextViewExt activitySettingsRateFeedBackTv,
            @NonNull ImageViewExt activitySettingsResetIvIcon,
            @NonNull TextViewExt activitySettingsResetTv,
            @NonNull ImageViewExt activitySettingsShareIvIcon,
            @NonNull TextViewExt activitySettingsShareTv,
            @NonNull ImageViewExt activitySettingsSupportIvIcon,
            @NonNull ImageViewExt activitySettingsSystemLockIvArrow,
            @NonNull ImageViewExt activitySettingsSystemLockIvIcon,
            @NonNull TextViewExt activitySettingsSystemLockTv,
            @NonNull RelativeLayout activitySettingsTheme,
            @NonNull ImageViewExt activitySettingsThemeIvArrow,
            @NonNull ImageViewExt activitySettingsThemeIvIcon,
            @NonNull TextViewExt activitySettingsThemeTv,
            @NonNull ImageViewExt activitySettingsTiktokIvIcon,
            @NonNull ImageViewExt activitySettingsTouchIvArrow,
            @NonNull ImageViewExt activitySettingsTouchIvIcon,
            @NonNull TextViewExt activitySettingsTouchTv,
            @NonNull ImageViewExt activitySettingsTransformerIvArrow,
            @NonNull ImageViewExt activitySettingsTransformerIvIcon,
            @NonNull TextViewExt activitySettingsTransformerTv,
            @NonNull ImageViewExt activitySettingsWallpaperIvArrow,
            @NonNull ImageViewExt activitySettingsWallpaperIvIcon,
            @NonNull TextViewExt activitySettingsWallpaperTv,
            @NonNull RelativeLayout activitySettingsWeather,
            @NonNull ImageViewExt activitySettingsWeatherIvArrow,
            @NonNull ImageViewExt activitySettingsWeatherIvIcon,
            @NonNull TextViewExt activitySettingsWeatherTv,
            @NonNull RelativeLayout activitySettingsWeb,
            @NonNull ImageViewExt activitySettingsWebIvIcon,
            @NonNull TextViewExt activitySettingsWebTv,
            @NonNull ImageViewExt activitySettingsYoutubeIvIcon,
            @NonNull AdsBanner adsBanner,
            @NonNull AdsNative adsNative,
            @NonNull RelativeLayout rlRoot,
            @NonNull ImageViewExt drawerBannerIvVip,
            @NonNull TextViewExt drawerBannerTvName,
            @NonNull DrawerLayout drawerLayout,
            @NonNull LinearLayout drawerLlBanner,
            @NonNull ImageViewExt gotoLauncherIvArrow,
            @NonNull ImageViewExt gotoLauncherIvIcon,
            @NonNull TextViewExt gotoLauncherTvMsg,
            @NonNull TextViewExt gotoLauncherTvTitle,
            @NonNull ImageViewExt iOsIvArrow,
            @NonNull ImageViewExt iOsIvIcon,
            @NonNull TextViewExt iOsTv,
            @NonNull ImageViewExt ivMenu,
            @NonNull ImageViewExt ivPre,
            @NonNull View lineIgGames,
            @NonNull LinearLayout llBlock0,
            @NonNull LinearLayout llBlock1,
            @NonNull LinearLayout llBlock2,
            @NonNull LinearLayout llBlock3,
            @NonNull LinearLayout llIgGames,
            @NonNull LinearLayout llIgGamesItem,
            @NonNull LinearLayout llMoreApps,
            @NonNull LinearLayout llMoreAppsItem,
            @NonNull LinearLayout llMoreTools,
            @NonNull LinearLayout llMoreToolsItem,
            @NonNull LinearLayout llTikTok0,
            @NonNull ImageViewExt notificationPermissionIvIcon,
            @NonNull TextViewExt notificationPermissionTvAgree,
            @NonNull TextViewExt notificationPermissionTvMess,
            @NonNull ProgressBar pb,
            @NonNull ImageViewExt petIvArrow,
            @NonNull ImageViewExt petIvIcon,
            @NonNull TextViewExt petTv,
            @NonNull RelativeLayout rlActionbar,
            @NonNull RelativeLayout rlAppLock,
            @NonNull BannerTheme rlBannerTheme,
            @NonNull RelativeLayout rlContent,
            @NonNull RelativeLayout rlControlCenter,
            @NonNull RelativeLayout rlDefault,
            @NonNull RelativeLayout rlDesktop,
            @NonNull RelativeLayout rlDock,
            @NonNull RelativeLayout rlFAQ,
            @NonNull RelativeLayout rlGoToLauncher,
            @NonNull RelativeLayout rlHideApps,
            @NonNull RelativeLayout rlLanguage,
            @NonNull RelativeLayout rlLockScreen,
            @NonNull RelativeLayout rlNotificationCenter,
            @NonNull RelativeLayout rlNotificationPermission,
            @NonNull RelativeLayout rlOthers,
            @NonNull RelativeLayout rlPet,
            @NonNull RelativeLayout rlPurchase,
            @NonNull RelativeLayout rlRateFeedback,
            @NonNull RelativeLayout rlReset,
            @NonNull RelativeLayout rlSelectDefault,
            @NonNull RelativeLayout rlShare,
            @NonNull RlSplash rlSplash,
            @NonNull RelativeLayout rlSupport,
            @NonNull RelativeLayout rlSystemLock,
            @NonNull RelativeLayout rlTikTok,
            @NonNull RelativeLayout rlTouch,
            @NonNull RelativeLayout rlTransformer,
            @NonNull RelativeLayout rlWallpaper,
            @NonNull RelativeLayout rlYoutube,
            @NonNull RelativeLayout rliOS26,
            @NonNull ScrollView svLeft,
            @NonNull ImageViewExt tiktok0IvAvatar,
            @NonNull ImageViewExt tiktok0IvClose,
            @NonNull ImageViewExt tiktok0IvFollow,
            @NonNull TextViewExt tiktok0TvMsg,
            @NonNull TextViewExt tiktok0TvTitle,
            @NonNull TextViewExt tvApply,
            @NonNull TextViewExt tvSupport
    ) {
        // rootView and rlRoot receive the same object from bind. The first is kept private for
        // getRoot, and the second is public.
        this.rootView = rootView;
        this.acitivitySettingsHeaderLine = acitivitySettingsHeaderLine;
        // The parameter actionbarTvTitle lands in the field actionbarTitle.
        this.actionbarTitle = actionbarTvTitle;
        this.activitySettingsAl = activitySettingsAl;
        // Parameters spelled IvArrow and IvIcon land in fields spelled Ivarrow and Ivicon. The
        // case difference exists only in the field names, so each assignment still maps arrow to
        // arrow and icon to icon.
        this.activitySettingsAlIvarrow = activitySettingsAlIvArrow;
        this.activitySettingsAlIvicon = activitySettingsAlIvIcon;
        this.activitySettingsAlTv = activitySettingsAlTv;
        this.activitySettingsAppDefault = activitySettingsAppDefault;
        this.activitySettingsAppDefaultIvarrow = activitySettingsAppDefaultIvArrow;
        this.activitySettingsAppDefaultIvicon = activitySettingsAppDefaultIvIcon;
        this.activitySettingsAppDefaultTv = activitySettingsAppDefaultTv;
        this.activitySettingsAppLockIvarrow = activitySettingsAppLockIvArrow;
        this.activitySettingsAppLockIvicon = activitySettingsAppLockIvIcon;
        this.activitySettingsAppLockTv = activitySettingsAppLockTv;
        this.activitySettingsControlCenterIvarrow = activitySettingsControlCenterIvArrow;
        this.activitySettingsControlCenterIvicon = activitySettingsControlCenterIvIcon;
        this.activitySettingsControlCenterTv = activitySettingsControlCenterTv;
        this.activitySettingsDarkmode = activitySettingsDarkmode;
        this.activitySettingsDarkmodeIvarrow = activitySettingsDarkmodeIvArrow;
        this.activitySettingsDarkmodeIvicon = activitySettingsDarkmodeIvIcon;
        this.activitySettingsDarkmodeTv = activitySettingsDarkmodeTv;
        this.activitySettingsDefaultSelectIvicon = activitySettingsDefaultSelectIvIcon;
        this.activitySettingsDefaultSelectTv = activitySettingsDefaultSelectTv;
        this.activitySettingsDesktopIvarrow = activitySettingsDesktopIvArrow;
        this.activitySettingsDesktopIvicon = activitySettingsDesktopIvIcon;
        this.activitySettingsDesktopTv = activitySettingsDesktopTv;
        this.activitySettingsDockIvarrow = activitySettingsDockIvArrow;
        this.activitySettingsDockIvicon = activitySettingsDockIvIcon;
        this.activitySettingsDockTv = activitySettingsDockTv;
        this.activitySettingsFanPage = activitySettingsFanPage;
        this.activitySettingsFanPageIvIcon = activitySettingsFanPageIvIcon;
        this.activitySettingsFanPageTv = activitySettingsFanPageTv;
        this.activitySettingsFaqIcon = activitySettingsFaqIcon;
        this.activitySettingsFaqTv = activitySettingsFaqTv;
        this.activitySettingsFonts = activitySettingsFonts;
        this.activitySettingsFontsIvarrow = activitySettingsFontsIvArrow;
        this.activitySettingsFontsIvicon = activitySettingsFontsIvIcon;
        this.activitySettingsFontsTv = activitySettingsFontsTv;
        this.activitySettingsHideAppIvarrow = activitySettingsHideAppIvArrow;
        this.activitySettingsHideAppIvicon = activitySettingsHideAppIvIcon;
        this.activitySettingsHideAppTv = activitySettingsHideAppTv;
        this.activitySettingsHomeBar = activitySettingsHomeBar;
        this.activitySettingsHomeBarIvarrow = activitySettingsHomeBarIvArrow;
        this.activitySettingsHomeBarIvicon = activitySettingsHomeBarIvIcon;
        this.activitySettingsHomeBarTv = activitySettingsHomeBarTv;
        this.activitySettingsLanguageIvarrow = activitySettingsLanguageIvArrow;
        this.activitySettingsLanguageIvicon = activitySettingsLanguageIvIcon;
        this.activitySettingsLanguageTv = activitySettingsLanguageTv;
        this.activitySettingsLockScreenIvarrow = activitySettingsLockScreenIvArrow;
        this.activitySettingsLockScreenIvicon = activitySettingsLockScreenIvIcon;
        this.activitySettingsLockScreenTv = activitySettingsLockScreenTv;
        this.activitySettingsManagerSubs = activitySettingsManagerSubs;
        this.activitySettingsManagerSubsIvicon = activitySettingsManagerSubsIvIcon;
        this.activitySettingsManagerSubsTv = activitySettingsManagerSubsTv;
        this.activitySettingsNewActionbarIvShare = activitySettingsNewActionbarIvShare;
        this.activitySettingsNewIgGamesIvIcon = activitySettingsNewIgGamesIvIcon;
        this.activitySettingsNewRlDefaultBt = activitySettingsNewRlDefaultBt;
        this.activitySettingsNewRlDefaultIvIcon = activitySettingsNewRlDefaultIvIcon;
        this.activitySettingsNewRlDefaultTv = activitySettingsNewRlDefaultTv;
        this.activitySettingsNotificationCenterIvarrow = activitySettingsNotificationCenterIvArrow;
        this.activitySettingsNotificationCenterIvicon = activitySettingsNotificationCenterIvIcon;
        this.activitySettingsNotificationCenterTv = activitySettingsNotificationCenterTv;
        this.activitySettingsOtherIvArrow = activitySettingsOtherIvArrow;
        this.activitySettingsOtherIvIcon = activitySettingsOtherIvIcon;
        this.activitySettingsOtherTv = activitySettingsOtherTv;
        this.activitySettingsPolicy = activitySettingsPolicy;
        this.activitySettingsPolicyIvIcon = activitySettingsPolicyIvIcon;
        this.activitySettingsPolicyTv = activitySettingsPolicyTv;
        this.activitySettingsPurchaseIvIcon = activitySettingsPurchaseIvIcon;
        this.activitySettingsPurchaseTv = activitySettingsPurchaseTv;
        this.activitySettingsRateFeedBackIvIcon = activitySettingsRateFeedBackIvIcon;
        this.activitySettingsRateFeedBackTv = activitySettingsRateFeedBackTv;
        this.activitySettingsResetIvIcon = activitySettingsResetIvIcon;
        this.activitySettingsResetTv = activitySettingsResetTv;
        this.activitySettingsShareIvIcon = activitySettingsShareIvIcon;
        this.activitySettingsShareTv = activitySettingsShareTv;
        this.activitySettingsSupportIvIcon = activitySettingsSupportIvIcon;
        this.activitySettingsSystemLockIvarrow = activitySettingsSystemLockIvArrow;
        this.activitySettingsSystemLockIvicon = activitySettingsSystemLockIvIcon;
        this.activitySettingsSystemLockTv = activitySettingsSystemLockTv;
        this.activitySettingsTheme = activitySettingsTheme;
        this.activitySettingsThemeIvarrow = activitySettingsThemeIvArrow;
        this.activitySettingsThemeIvicon = activitySettingsThemeIvIcon;
        this.activitySettingsThemeTv = activitySettingsThemeTv;
        this.activitySettingsTiktokIvIcon = activitySettingsTiktokIvIcon;
        this.activitySettingsTouchIvarrow = activitySettingsTouchIvArrow;
        this.activitySettingsTouchIvicon = activitySettingsTouchIvIcon;
        this.activitySettingsTouchTv = activitySettingsTouchTv;
        this.activitySettingsTransformerIvarrow = activitySettingsTransformerIvArrow;
        this.activitySettingsTransformerIvicon = activitySettingsTransformerIvIcon;
        this.activitySettingsTransformerTv = activitySettingsTransformerTv;
        this.activitySettingsWallpaperIvarrow = activitySettingsWallpaperIvArrow;
        this.activitySettingsWallpaperIvicon = activitySettingsWallpaperIvIcon;
        this.activitySettingsWallpaperTv = activitySettingsWallpaperTv;
        this.activitySettingsWeather = activitySettingsWeather;
        this.activitySettingsWeatherIvarrow = activitySettingsWeatherIvArrow;
        this.activitySettingsWeatherIvicon = activitySettingsWeatherIvIcon;
        this.activitySettingsWeatherTv = activitySettingsWeatherTv;
        this.activitySettingsWeb = activitySettingsWeb;
        this.activitySettingsWebIvIcon = activitySettingsWebIvIcon;
        this.activitySettingsWebTv = activitySettingsWebTv;
        this.activitySettingsYoutubeIvIcon = activitySettingsYoutubeIvIcon;
        this.adsBanner = adsBanner;
        this.adsNative = adsNative;
        this.rlRoot = rlRoot;
        this.drawerBannerIvVip = drawerBannerIvVip;
        this.drawerBannerTvName = drawerBannerTvName;
        this.drawerLayout = drawerLayout;
        this.drawerLlBanner = drawerLlBanner;
        this.gotoLauncherIvArrow = gotoLauncherIvArrow;
        this.gotoLauncherIvIcon = gotoLauncherIvIcon;
        this.gotoLauncherTvMsg = gotoLauncherTvMsg;
        this.gotoLauncherTvTitle = gotoLauncherTvTitle;
        // These three parameters lack the digits that their field names carry. The mapping is
        // still one to one: arrow to arrow, icon to icon, text to text.
        this.iOs26IvArrow = iOsIvArrow;
        this.iOs26IvIcon = iOsIvIcon;
        this.iOs26Tv = iOsTv;
        this.ivMenu = ivMenu;
        this.ivPre = ivPre;
        this.lineIgGames = lineIgGames;
        this.llBlock0 = llBlock0;
        this.llBlock1 = llBlock1;
        this.llBlock2 = llBlock2;
        this.llBlock3 = llBlock3;
        this.llIgGames = llIgGames;
        this.llIgGamesItem = llIgGamesItem;
        this.llMoreApps = llMoreApps;
        this.llMoreAppsItem = llMoreAppsItem;
        this.llMoreTools = llMoreTools;
        this.llMoreToolsItem = llMoreToolsItem;
        this.llTikTok0 = llTikTok0;
        this.notificationPermissionIvIcon = notificationPermissionIvIcon;
        this.notificationPermissionTvAgree = notificationPermissionTvAgree;
        this.notificationPermissionTvMess = notificationPermissionTvMess;
        this.pb = pb;
        this.petIvArrow = petIvArrow;
        this.petIvIcon = petIvIcon;
        this.petTv = petTv;
        this.rlActionbar = rlActionbar;
        this.rlAppLock = rlAppLock;
        this.rlBannerTheme = rlBannerTheme;
        this.rlContent = rlContent;
        this.rlControlCenter = rlControlCenter;
        this.rlDefault = rlDefault;
        this.rlDesktop = rlDesktop;
        this.rlDock = rlDock;
        this.rlFAQ = rlFAQ;
        this.rlGoToLauncher = rlGoToLauncher;
        this.rlHideApps = rlHideApps;
        this.rlLanguage = rlLanguage;
        this.rlLockScreen = rlLockScreen;
        this.rlNotificationCenter = rlNotificationCenter;
        this.rlNotificationPermission = rlNotificationPermission;
        this.rlOthers = rlOthers;
        this.rlPet = rlPet;
        this.rlPurchase = rlPurchase;
        this.rlRateFeedback = rlRateFeedback;
        this.rlReset = rlReset;
        this.rlSelectDefault = rlSelectDefault;
        this.rlShare = rlShare;
        this.rlSplash = rlSplash;
        this.rlSupport = rlSupport;
        this.rlSystemLock = rlSystemLock;
        this.rlTikTok = rlTikTok;
        this.rlTouch = rlTouch;
        this.rlTransformer = rlTransformer;
        this.rlWallpaper = rlWallpaper;
        this.rlYoutube = rlYoutube;
        this.rliOS26 = rliOS26;
        this.svLeft = svLeft;
        this.tiktok0IvAvatar = tiktok0IvAvatar;
        this.tiktok0IvClose = tiktok0IvClose;
        this.tiktok0IvFollow = tiktok0IvFollow;
        this.tiktok0TvMsg = tiktok0TvMsg;
        this.tiktok0TvTitle = tiktok0TvTitle;
        // tvApply is stored as applyText, reversing the word order of its parameter and id.
        this.applyText = tvApply;
        this.tvSupport = tvSupport;
    }

    /**
     * Returns the RelativeLayout that bind was given. It is the same object stored in rlRoot, so
     * either reference can be used.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater has no
     * container to build LayoutParams from, so the root's layout attributes are not applied. The
     * container the caller later adds the root to supplies its own params.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the activity_settings layout and binds it. parent is used during inflation to build
     * the root's LayoutParams and, when attachToParent is true, as the container the root is added
     * to. Passing attachToParent true with a null parent throws NullPointerException at addView,
     * before bind runs.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is passed as false so that inflate returns the layout's own root; with
        // true, LayoutInflater would return parent instead. Attaching is done by hand below, which
        // keeps root pointing at the view bind needs.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // Attaching happens before bind. If a required view is missing, the root has already been
        // added to parent when the NullPointerException is thrown, and it stays there.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, never parent, so every lookup starts from the layout's
        // own top view.
        return bind(root);
    }

    /**
     * Builds the binding only if every required view is found from rootView. Each step writes the
     * id into id, calls ViewFinder.find and leaves the labelled block on a null result. The
     * block's only normal exit is the return, so reaching the code after it means a lookup failed
     * and id still names that view. Results are cast straight to their field types, so a view of
     * the wrong class under a correct id raises ClassCastException, not the missing-view error.
     */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // A labelled block used as a forward jump: break missingId skips the remaining lookups and
        // the constructor call and lands on the throw. The label and the String declared after the
        // block share the name missingId without conflict, because Java keeps labels and local
        // variables in separate namespaces.
        missingId:
        {
            // First lookup. The order of the steps decides which id is reported when several are
            // missing: only the first missing one in this sequence is named. Once that view is
            // added to the layout, the next run may report another.
            id = R.id.acitivity_settings_header_line;
            View acitivitySettingsHeaderLine = ViewFinder.find(rootView, id);
            if (acitivitySettingsHeaderLine == null) {
                break missingId;
            }

            // From here on, each result is cast to the field's declared type before the null
            // check. Casting null succeeds in Java, so a missing view still reaches the null check
            // and the labelled break rather than failing in the cast.
            id = R.id.actionbarTvTitle;
            TextViewExt actionbarTvTitle = (TextViewExt) ViewFinder.find(rootView, id);
            if (actionbarTvTitle == null) {
                break missingId;
            }

            // Entries with a container are fetched container first, then arrow, icon and text. If
            // the al entry has a container but no arrow, bind stops before trying the icon or the
            // text.
            id = R.id.activity_settings_al;
            RelativeLayout activitySettingsAl = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsAl == null) {
                break missingId;
            }

            // Example: if the layout lacks activity_settings_al_ivArrow, id holds that value when
            // the null check breaks out. The thrown message then reads "Missing required view with
            // ID: " followed by a resource name ending in id/activity_settings_al_ivArrow, and the
            // icon and text lookups after it never run.
            id = R.id.activity_settings_al_ivArrow;
            ImageViewExt activitySettingsAlIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsAlIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_al_ivIcon;
            ImageViewExt activitySettingsAlIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsAlIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_al_tv;
            TextViewExt activitySettingsAlTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsAlTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_app_default;
            RelativeLayout activitySettingsAppDefault = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsAppDefault == null) {
                break missingId;
            }

            id = R.id.activity_settings_app_default_ivArrow;
            ImageViewExt activitySettingsAppDefaultIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsAppDefaultIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_app_default_ivIcon;
            ImageViewExt activitySettingsAppDefaultIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsAppDefaultIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_app_default_tv;
            TextViewExt activitySettingsAppDefaultTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsAppDefaultTv == null) {
                break missingId;
            }

            // No activity_settings_app_lock container is fetched; this entry's arrow, icon and
            // text are looked up on their own.
            id = R.id.activity_settings_app_lock_ivArrow;
            ImageViewExt activitySettingsAppLockIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsAppLockIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_app_lock_ivIcon;
            ImageViewExt activitySettingsAppLockIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsAppLockIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_app_lock_tv;
            TextViewExt activitySettingsAppLockTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsAppLockTv == null) {
                break missingId;
            }

            // Arrow, icon and text of an entry are fetched in that order. If a whole entry without
            // a container is absent from the layout, the message names its arrow id.
            id = R.id.activity_settings_control_center_ivArrow;
            ImageViewExt activitySettingsControlCenterIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsControlCenterIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_control_center_ivIcon;
            ImageViewExt activitySettingsControlCenterIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsControlCenterIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_control_center_tv;
            TextViewExt activitySettingsControlCenterTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsControlCenterTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_darkmode;
            RelativeLayout activitySettingsDarkmode = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsDarkmode == null) {
                break missingId;
            }

            id = R.id.activity_settings_darkmode_ivArrow;
            ImageViewExt activitySettingsDarkmodeIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDarkmodeIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_darkmode_ivIcon;
            ImageViewExt activitySettingsDarkmodeIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDarkmodeIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_darkmode_tv;
            TextViewExt activitySettingsDarkmodeTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDarkmodeTv == null) {
                break missingId;
            }

            // Default select gets only an icon and a text lookup. Nothing here requires an arrow
            // view for this entry.
            id = R.id.activity_settings_default_select_ivIcon;
            ImageViewExt activitySettingsDefaultSelectIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDefaultSelectIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_default_select_tv;
            TextViewExt activitySettingsDefaultSelectTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDefaultSelectTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_desktop_ivArrow;
            ImageViewExt activitySettingsDesktopIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDesktopIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_desktop_ivIcon;
            ImageViewExt activitySettingsDesktopIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDesktopIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_desktop_tv;
            TextViewExt activitySettingsDesktopTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDesktopTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_dock_ivArrow;
            ImageViewExt activitySettingsDockIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDockIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_dock_ivIcon;
            ImageViewExt activitySettingsDockIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDockIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_dock_tv;
            TextViewExt activitySettingsDockTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsDockTv == null) {
                break missingId;
            }

            // fanPage, policy and web are fetched as container, icon and text, with no arrow.
            // Their id constants keep their own casing, such as fanPage here and web_IvIcon
            // further on, and must match the layout spelling exactly.
            id = R.id.activity_settings_fanPage;
            RelativeLayout activitySettingsFanPage = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsFanPage == null) {
                break missingId;
            }

            id = R.id.activity_settings_fanPage_ivIcon;
            ImageViewExt activitySettingsFanPageIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsFanPageIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_fanPage_tv;
            TextViewExt activitySettingsFanPageTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsFanPageTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_faq_ivIcon;
            ImageViewExt activitySettingsFaqIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsFaqIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_faq_tv;
            TextViewExt activitySettingsFaqTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsFaqTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_fonts;
            RelativeLayout activitySettingsFonts = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsFonts == null) {
                break missingId;
            }

            id = R.id.activity_settings_fonts_ivArrow;
            ImageViewExt activitySettingsFontsIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsFontsIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_fonts_ivIcon;
            ImageViewExt activitySettingsFontsIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsFontsIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_fonts_tv;
            TextViewExt activitySettingsFontsTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsFontsTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_hide_app_ivArrow;
            ImageViewExt activitySettingsHideAppIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsHideAppIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_hide_app_ivIcon;
            ImageViewExt activitySettingsHideAppIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsHideAppIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_hide_app_tv;
            TextViewExt activitySettingsHideAppTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsHideAppTv == null) {
                break missingId;
            }

            // Home bar is fetched container first. When such an entry is absent entirely, the
            // container id is the one reported, not any of its children.
            id = R.id.activity_settings_home_bar;
            RelativeLayout activitySettingsHomeBar = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsHomeBar == null) {
                break missingId;
            }

            id = R.id.activity_settings_home_bar_ivArrow;
            ImageViewExt activitySettingsHomeBarIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsHomeBarIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_home_bar_ivIcon;
            ImageViewExt activitySettingsHomeBarIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsHomeBarIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_home_bar_tv;
            TextViewExt activitySettingsHomeBarTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsHomeBarTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_language_ivArrow;
            ImageViewExt activitySettingsLanguageIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsLanguageIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_language_ivIcon;
            ImageViewExt activitySettingsLanguageIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsLanguageIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_language_tv;
            TextViewExt activitySettingsLanguageTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsLanguageTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_lock_screen_ivArrow;
            ImageViewExt activitySettingsLockScreenIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsLockScreenIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_lock_screen_ivIcon;
            ImageViewExt activitySettingsLockScreenIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsLockScreenIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_lock_screen_tv;
            TextViewExt activitySettingsLockScreenTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsLockScreenTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_manager_subs;
            RelativeLayout activitySettingsManagerSubs = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsManagerSubs == null) {
                break missingId;
            }

            id = R.id.activity_settings_manager_subs_ivIcon;
            ImageViewExt activitySettingsManagerSubsIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsManagerSubsIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_manager_subs_tv;
            TextViewExt activitySettingsManagerSubsTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsManagerSubsTv == null) {
                break missingId;
            }

            // Ids that contain a new segment are looked up the same way as the rest. Each is
            // required, so leaving one out of the layout fails bind like any other missing id.
            id = R.id.activity_settings_new_actionbar_ivShare;
            ImageViewExt activitySettingsNewActionbarIvShare = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsNewActionbarIvShare == null) {
                break missingId;
            }

            id = R.id.activity_settings_new_ig_games_ivIcon;
            ImageViewExt activitySettingsNewIgGamesIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsNewIgGamesIvIcon == null) {
                break missingId;
            }

            // This view is cast to TextViewExt despite the bt ending of its id, matching the field
            // type declared above.
            id = R.id.activity_settings_new_rlDefault_bt;
            TextViewExt activitySettingsNewRlDefaultBt = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsNewRlDefaultBt == null) {
                break missingId;
            }

            id = R.id.activity_settings_new_rlDefault_ivIcon;
            ImageViewExt activitySettingsNewRlDefaultIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsNewRlDefaultIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_new_rlDefault_tv;
            TextViewExt activitySettingsNewRlDefaultTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsNewRlDefaultTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_notification_center_ivArrow;
            ImageViewExt activitySettingsNotificationCenterIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsNotificationCenterIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_notification_center_ivIcon;
            ImageViewExt activitySettingsNotificationCenterIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsNotificationCenterIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_notification_center_tv;
            TextViewExt activitySettingsNotificationCenterTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsNotificationCenterTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_other_ivArrow;
            ImageViewExt activitySettingsOtherIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsOtherIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_other_ivIcon;
            ImageViewExt activitySettingsOtherIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsOtherIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_other_tv;
            TextViewExt activitySettingsOtherTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsOtherTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_policy;
            RelativeLayout activitySettingsPolicy = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsPolicy == null) {
                break missingId;
            }

            id = R.id.activity_settings_policy_ivIcon;
            ImageViewExt activitySettingsPolicyIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsPolicyIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_policy_tv;
            TextViewExt activitySettingsPolicyTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsPolicyTv == null) {
                break missingId;
            }

            // Purchase, rate feedback, reset and share contribute only an icon and a text to this
            // series.
            id = R.id.activity_settings_purchase_ivIcon;
            ImageViewExt activitySettingsPurchaseIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsPurchaseIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_purchase_tv;
            TextViewExt activitySettingsPurchaseTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsPurchaseTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_rate_feed_back_ivIcon;
            ImageViewExt activitySettingsRateFeedBackIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsRateFeedBackIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_rate_feed_back_tv;
            TextViewExt activitySettingsRateFeedBackTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsRateFeedBackTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_reset_ivIcon;
            ImageViewExt activitySettingsResetIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsResetIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_reset_tv;
            TextViewExt activitySettingsResetTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsResetTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_share_ivIcon;
            ImageViewExt activitySettingsShareIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsShareIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_share_tv;
            TextViewExt activitySettingsShareTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsShareTv == null) {
                break missingId;
            }

            // Only the icon of the support entry is fetched here. Its text comes from id
            // tvSupport, the final lookup.
            id = R.id.activity_settings_support_ivIcon;
            ImageViewExt activitySettingsSupportIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsSupportIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_system_lock_ivArrow;
            ImageViewExt activitySettingsSystemLockIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsSystemLockIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_system_lock_ivIcon;
            ImageViewExt activitySettingsSystemLockIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsSystemLockIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_system_lock_tv;
            TextViewExt activitySettingsSystemLockTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsSystemLockTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_theme;
            RelativeLayout activitySettingsTheme = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsTheme == null) {
                break missingId;
            }

            id = R.id.activity_settings_theme_ivArrow;
            ImageViewExt activitySettingsThemeIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsThemeIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_theme_ivIcon;
            ImageViewExt activitySettingsThemeIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsThemeIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_theme_tv;
            TextViewExt activitySettingsThemeTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsThemeTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_tiktok_ivIcon;
            ImageViewExt activitySettingsTiktokIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsTiktokIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_touch_ivArrow;
            ImageViewExt activitySettingsTouchIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsTouchIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_touch_ivIcon;
            ImageViewExt activitySettingsTouchIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsTouchIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_touch_tv;
            TextViewExt activitySettingsTouchTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsTouchTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_transformer_ivArrow;
            ImageViewExt activitySettingsTransformerIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsTransformerIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_transformer_ivIcon;
            ImageViewExt activitySettingsTransformerIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsTransformerIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_transformer_tv;
            TextViewExt activitySettingsTransformerTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsTransformerTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_wallpaper_ivArrow;
            ImageViewExt activitySettingsWallpaperIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsWallpaperIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_wallpaper_ivIcon;
            ImageViewExt activitySettingsWallpaperIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsWallpaperIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_wallpaper_tv;
            TextViewExt activitySettingsWallpaperTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsWallpaperTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_weather;
            RelativeLayout activitySettingsWeather = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsWeather == null) {
                break missingId;
            }

            id = R.id.activity_settings_weather_ivArrow;
            ImageViewExt activitySettingsWeatherIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsWeatherIvArrow == null) {
                break missingId;
            }

            id = R.id.activity_settings_weather_ivIcon;
            ImageViewExt activitySettingsWeatherIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsWeatherIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_weather_tv;
            TextViewExt activitySettingsWeatherTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsWeatherTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_web;
            RelativeLayout activitySettingsWeb = (RelativeLayout) ViewFinder.find(rootView, id);
            if (activitySettingsWeb == null) {
                break missingId;
            }

            id = R.id.activity_settings_web_IvIcon;
            ImageViewExt activitySettingsWebIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsWebIvIcon == null) {
                break missingId;
            }

            id = R.id.activity_settings_web_tv;
            TextViewExt activitySettingsWebTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsWebTv == null) {
                break missingId;
            }

            id = R.id.activity_settings_youtube_ivIcon;
            ImageViewExt activitySettingsYoutubeIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (activitySettingsYoutubeIvIcon == null) {
                break missingId;
            }

            // After the activity_settings_* ids, the remaining ids follow roughly in alphabetical
            // order of their field names, starting with the two ad views.
            id = R.id.adsBanner;
            AdsBanner adsBanner = (AdsBanner) ViewFinder.find(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.adsNative;
            AdsNative adsNative = (AdsNative) ViewFinder.find(rootView, id);
            if (adsNative == null) {
                break missingId;
            }

            // No lookup and no null check: rlRoot is the root itself, cast to RelativeLayout. The
            // cast throws ClassCastException if the root is another type, which can only happen
            // after every earlier lookup has succeeded. id is not updated here and still holds
            // adsNative, which is harmless because no break comes before the next assignment.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            // Ids in this stretch mix snake case and camel case (drawer_banner_ivVip,
            // drawerLayout, drawer_llBanner). Each constant must match the layout id exactly,
            // while the Java names are camel case throughout.
            id = R.id.drawer_banner_ivVip;
            ImageViewExt drawerBannerIvVip = (ImageViewExt) ViewFinder.find(rootView, id);
            if (drawerBannerIvVip == null) {
                break missingId;
            }

            id = R.id.drawer_banner_tvName;
            TextViewExt drawerBannerTvName = (TextViewExt) ViewFinder.find(rootView, id);
            if (drawerBannerTvName == null) {
                break missingId;
            }

            // Fetched by id from the root like the other views, not derived from the root cast
            // above.
            id = R.id.drawerLayout;
            DrawerLayout drawerLayout = (DrawerLayout) ViewFinder.find(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.drawer_llBanner;
            LinearLayout drawerLlBanner = (LinearLayout) ViewFinder.find(rootView, id);
            if (drawerLlBanner == null) {
                break missingId;
            }

            id = R.id.gotoLauncher_ivArrow;
            ImageViewExt gotoLauncherIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (gotoLauncherIvArrow == null) {
                break missingId;
            }

            id = R.id.gotoLauncher_ivIcon;
            ImageViewExt gotoLauncherIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (gotoLauncherIvIcon == null) {
                break missingId;
            }

            id = R.id.gotoLauncher_tvMsg;
            TextViewExt gotoLauncherTvMsg = (TextViewExt) ViewFinder.find(rootView, id);
            if (gotoLauncherTvMsg == null) {
                break missingId;
            }

            id = R.id.gotoLauncher_tvTitle;
            TextViewExt gotoLauncherTvTitle = (TextViewExt) ViewFinder.find(rootView, id);
            if (gotoLauncherTvTitle == null) {
                break missingId;
            }

            id = R.id.iOS26_ivArrow;
            ImageViewExt iOsIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (iOsIvArrow == null) {
                break missingId;
            }

            id = R.id.iOS26_ivIcon;
            ImageViewExt iOsIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (iOsIvIcon == null) {
                break missingId;
            }

            id = R.id.iOS26_tv;
            TextViewExt iOsTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (iOsTv == null) {
                break missingId;
            }

            id = R.id.ivMenu;
            ImageViewExt ivMenu = (ImageViewExt) ViewFinder.find(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.ivPre;
            ImageViewExt ivPre = (ImageViewExt) ViewFinder.find(rootView, id);
            if (ivPre == null) {
                break missingId;
            }

            // The last uncast lookup. Its result goes into a plain View, as the header line's did
            // at the start.
            id = R.id.lineIgGames;
            View lineIgGames = ViewFinder.find(rootView, id);
            if (lineIgGames == null) {
                break missingId;
            }

            // The four block containers are required one by one. A layout with only three of them
            // would fail at llBlock3, with that id in the message.
            id = R.id.llBlock0;
            LinearLayout llBlock0 = (LinearLayout) ViewFinder.find(rootView, id);
            if (llBlock0 == null) {
                break missingId;
            }

            id = R.id.llBlock1;
            LinearLayout llBlock1 = (LinearLayout) ViewFinder.find(rootView, id);
            if (llBlock1 == null) {
                break missingId;
            }

            id = R.id.llBlock2;
            LinearLayout llBlock2 = (LinearLayout) ViewFinder.find(rootView, id);
            if (llBlock2 == null) {
                break missingId;
            }

            id = R.id.llBlock3;
            LinearLayout llBlock3 = (LinearLayout) ViewFinder.find(rootView, id);
            if (llBlock3 == null) {
                break missingId;
            }

            id = R.id.llIgGames;
            LinearLayout llIgGames = (LinearLayout) ViewFinder.find(rootView, id);
            if (llIgGames == null) {
                break missingId;
            }

            id = R.id.llIgGamesItem;
            LinearLayout llIgGamesItem = (LinearLayout) ViewFinder.find(rootView, id);
            if (llIgGamesItem == null) {
                break missingId;
            }

            id = R.id.llMoreApps;
            LinearLayout llMoreApps = (LinearLayout) ViewFinder.find(rootView, id);
            if (llMoreApps == null) {
                break missingId;
            }

            id = R.id.llMoreAppsItem;
            LinearLayout llMoreAppsItem = (LinearLayout) ViewFinder.find(rootView, id);
            if (llMoreAppsItem == null) {
                break missingId;
            }

            id = R.id.llMoreTools;
            LinearLayout llMoreTools = (LinearLayout) ViewFinder.find(rootView, id);
            if (llMoreTools == null) {
                break missingId;
            }

            id = R.id.llMoreToolsItem;
            LinearLayout llMoreToolsItem = (LinearLayout) ViewFinder.find(rootView, id);
            if (llMoreToolsItem == null) {
                break missingId;
            }

            id = R.id.llTikTok0;
            LinearLayout llTikTok0 = (LinearLayout) ViewFinder.find(rootView, id);
            if (llTikTok0 == null) {
                break missingId;
            }

            // bind checks only that these views exist, not whether they are visible. The
            // notification permission views must therefore stay in the layout for binding to work.
            id = R.id.notificationPermission_ivIcon;
            ImageViewExt notificationPermissionIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (notificationPermissionIvIcon == null) {
                break missingId;
            }

            id = R.id.notificationPermission_tvAgree;
            TextViewExt notificationPermissionTvAgree = (TextViewExt) ViewFinder.find(rootView, id);
            if (notificationPermissionTvAgree == null) {
                break missingId;
            }

            id = R.id.notificationPermission_tvMess;
            TextViewExt notificationPermissionTvMess = (TextViewExt) ViewFinder.find(rootView, id);
            if (notificationPermissionTvMess == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = (ProgressBar) ViewFinder.find(rootView, id);
            if (pb == null) {
                break missingId;
            }

            // Like gotoLauncher, the pet group has no activity_settings prefix and is fetched as
            // arrow, icon, then text.
            id = R.id.pet_ivArrow;
            ImageViewExt petIvArrow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (petIvArrow == null) {
                break missingId;
            }

            id = R.id.pet_ivIcon;
            ImageViewExt petIvIcon = (ImageViewExt) ViewFinder.find(rootView, id);
            if (petIvIcon == null) {
                break missingId;
            }

            id = R.id.pet_tv;
            TextViewExt petTv = (TextViewExt) ViewFinder.find(rootView, id);
            if (petTv == null) {
                break missingId;
            }

            // Start of the rl-prefixed ids, fetched in case-sensitive alphabetical order. That is
            // why the one with a lower-case letter right after rl comes last.
            id = R.id.rlActionbar;
            RelativeLayout rlActionbar = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlActionbar == null) {
                break missingId;
            }

            id = R.id.rlAppLock;
            RelativeLayout rlAppLock = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlAppLock == null) {
                break missingId;
            }

            // Among the rl ids, this one and rlSplash are cast to their own classes; the others
            // are cast to RelativeLayout.
            id = R.id.rlBannerTheme;
            BannerTheme rlBannerTheme = (BannerTheme) ViewFinder.find(rootView, id);
            if (rlBannerTheme == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rlControlCenter;
            RelativeLayout rlControlCenter = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlControlCenter == null) {
                break missingId;
            }

            id = R.id.rlDefault;
            RelativeLayout rlDefault = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlDefault == null) {
                break missingId;
            }

            id = R.id.rlDesktop;
            RelativeLayout rlDesktop = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlDesktop == null) {
                break missingId;
            }

            id = R.id.rlDock;
            RelativeLayout rlDock = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlDock == null) {
                break missingId;
            }

            id = R.id.rlFAQ;
            RelativeLayout rlFAQ = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlFAQ == null) {
                break missingId;
            }

            id = R.id.rlGoToLauncher;
            RelativeLayout rlGoToLauncher = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlGoToLauncher == null) {
                break missingId;
            }

            id = R.id.rlHideApps;
            RelativeLayout rlHideApps = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlHideApps == null) {
                break missingId;
            }

            id = R.id.rlLanguage;
            RelativeLayout rlLanguage = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlLanguage == null) {
                break missingId;
            }

            id = R.id.rlLockScreen;
            RelativeLayout rlLockScreen = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlLockScreen == null) {
                break missingId;
            }

            id = R.id.rlNotificationCenter;
            RelativeLayout rlNotificationCenter = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlNotificationCenter == null) {
                break missingId;
            }

            id = R.id.rlNotificationPermission;
            RelativeLayout rlNotificationPermission = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlNotificationPermission == null) {
                break missingId;
            }

            id = R.id.rlOthers;
            RelativeLayout rlOthers = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlOthers == null) {
                break missingId;
            }

            id = R.id.rlPet;
            RelativeLayout rlPet = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlPet == null) {
                break missingId;
            }

            id = R.id.rlPurchase;
            RelativeLayout rlPurchase = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlPurchase == null) {
                break missingId;
            }

            id = R.id.rlRateFeedback;
            RelativeLayout rlRateFeedback = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlRateFeedback == null) {
                break missingId;
            }

            id = R.id.rlReset;
            RelativeLayout rlReset = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlReset == null) {
                break missingId;
            }

            id = R.id.rlSelectDefault;
            RelativeLayout rlSelectDefault = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlSelectDefault == null) {
                break missingId;
            }

            id = R.id.rlShare;
            RelativeLayout rlShare = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlShare == null) {
                break missingId;
            }

            id = R.id.rlSplash;
            RlSplash rlSplash = (RlSplash) ViewFinder.find(rootView, id);
            if (rlSplash == null) {
                break missingId;
            }

            id = R.id.rlSupport;
            RelativeLayout rlSupport = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlSupport == null) {
                break missingId;
            }

            id = R.id.rlSystemLock;
            RelativeLayout rlSystemLock = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlSystemLock == null) {
                break missingId;
            }

            id = R.id.rlTikTok;
            RelativeLayout rlTikTok = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlTikTok == null) {
                break missingId;
            }

            id = R.id.rlTouch;
            RelativeLayout rlTouch = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlTouch == null) {
                break missingId;
            }

            id = R.id.rlTransformer;
            RelativeLayout rlTransformer = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlTransformer == null) {
                break missingId;
            }

            id = R.id.rlWallpaper;
            RelativeLayout rlWallpaper = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlWallpaper == null) {
                break missingId;
            }

            id = R.id.rlYoutube;
            RelativeLayout rlYoutube = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rlYoutube == null) {
                break missingId;
            }

            id = R.id.rliOS26;
            RelativeLayout rliOS26 = (RelativeLayout) ViewFinder.find(rootView, id);
            if (rliOS26 == null) {
                break missingId;
            }

            id = R.id.svLeft;
            ScrollView svLeft = (ScrollView) ViewFinder.find(rootView, id);
            if (svLeft == null) {
                break missingId;
            }

            id = R.id.tiktok0_iv_avatar;
            ImageViewExt tiktok0IvAvatar = (ImageViewExt) ViewFinder.find(rootView, id);
            if (tiktok0IvAvatar == null) {
                break missingId;
            }

            id = R.id.tiktok0_ivClose;
            ImageViewExt tiktok0IvClose = (ImageViewExt) ViewFinder.find(rootView, id);
            if (tiktok0IvClose == null) {
                break missingId;
            }

            id = R.id.tiktok0_iv_follow;
            ImageViewExt tiktok0IvFollow = (ImageViewExt) ViewFinder.find(rootView, id);
            if (tiktok0IvFollow == null) {
                break missingId;
            }

            id = R.id.tiktok0_tvMsg;
            TextViewExt tiktok0TvMsg = (TextViewExt) ViewFinder.find(rootView, id);
            if (tiktok0TvMsg == null) {
                break missingId;
            }

            id = R.id.tiktok0_tvTitle;
            TextViewExt tiktok0TvTitle = (TextViewExt) ViewFinder.find(rootView, id);
            if (tiktok0TvTitle == null) {
                break missingId;
            }

            // tvApply feeds the applyText field. The local variable keeps the id's name, but the
            // field does not.
            id = R.id.tvApply;
            TextViewExt tvApply = (TextViewExt) ViewFinder.find(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            // Last required view. Passing this check means every lookup returned non-null, so the
            // constructor call below gets no null argument.
            id = R.id.tvSupport;
            TextViewExt tvSupport = (TextViewExt) ViewFinder.find(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }

            // Arguments must line up one for one with the constructor's parameter list; this list,
            // not the field order, defines which view goes where. The root is cast to
            // RelativeLayout a second time for the rootView parameter. It is the same object as
            // rlRoot, so that cast already succeeded at the rlRoot step.
            return new ActivitySettingsBinding((RelativeLayout) rootView, acitivitySettingsHeaderLine,
                    actionbarTvTitle, activitySettingsAl, activitySettingsAlIvArrow,
                    activitySettingsAlIvIcon, activitySettingsAlTv, activitySettingsAppDefault,
                    activitySettingsAppDefaultIvArrow, activitySettingsAppDefaultIvIcon,
                    activitySettingsAppDefaultTv, activitySettingsAppLockIvArrow,
                    activitySettingsAppLockIvIcon, activitySettingsAppLockTv,
                    activitySettingsControlCenterIvArrow, activitySettingsControlCenterIvIcon,
                    activitySettingsControlCenterTv, activitySettingsDarkmode,
                    activitySettingsDarkmodeIvArrow, activitySettingsDarkmodeIvIcon,
                    activitySettingsDarkmodeTv, activitySettingsDefaultSelectIvIcon,
                    activitySettingsDefaultSelectTv, activitySettingsDesktopIvArrow,
                    activitySettingsDesktopIvIcon, activitySettingsDesktopTv,
                    activitySettingsDockIvArrow, activitySettingsDockIvIcon,
                    activitySettingsDockTv, activitySettingsFanPage, activitySettingsFanPageIvIcon,
                    activitySettingsFanPageTv, activitySettingsFaqIcon, activitySettingsFaqTv,
                    activitySettingsFonts, activitySettingsFontsIvArrow,
                    activitySettingsFontsIvIcon, activitySettingsFontsTv,
                    activitySettingsHideAppIvArrow, activitySettingsHideAppIvIcon,
                    activitySettingsHideAppTv, activitySettingsHomeBar,
                    activitySettingsHomeBarIvArrow, activitySettingsHomeBarIvIcon,
                    activitySettingsHomeBarTv, activitySettingsLanguageIvArrow,
                    activitySettingsLanguageIvIcon, activitySettingsLanguageTv,
                    activitySettingsLockScreenIvArrow, activitySettingsLockScreenIvIcon,
                    activitySettingsLockScreenTv, activitySettingsManagerSubs,
                    activitySettingsManagerSubsIvIcon, activitySettingsManagerSubsTv,
                    activitySettingsNewActionbarIvShare, activitySettingsNewIgGamesIvIcon,
                    activitySettingsNewRlDefaultBt, activitySettingsNewRlDefaultIvIcon,
                    activitySettingsNewRlDefaultTv, activitySettingsNotificationCenterIvArrow,
                    activitySettingsNotificationCenterIvIcon, activitySettingsNotificationCenterTv,
                    activitySettingsOtherIvArrow, activitySettingsOtherIvIcon,
                    activitySettingsOtherTv, activitySettingsPolicy, activitySettingsPolicyIvIcon,
                    activitySettingsPolicyTv, activitySettingsPurchaseIvIcon,
                    activitySettingsPurchaseTv, activitySettingsRateFeedBackIvIcon,
                    activitySettingsRateFeedBackTv, activitySettingsResetIvIcon,
                    activitySettingsResetTv, activitySettingsShareIvIcon, activitySettingsShareTv,
                    activitySettingsSupportIvIcon, activitySettingsSystemLockIvArrow,
                    activitySettingsSystemLockIvIcon, activitySettingsSystemLockTv,
                    activitySettingsTheme, activitySettingsThemeIvArrow,
                    activitySettingsThemeIvIcon, activitySettingsThemeTv,
                    activitySettingsTiktokIvIcon, activitySettingsTouchIvArrow,
                    activitySettingsTouchIvIcon, activitySettingsTouchTv,
                    activitySettingsTransformerIvArrow, activitySettingsTransformerIvIcon,
                    activitySettingsTransformerTv, activitySettingsWallpaperIvArrow,
                    activitySettingsWallpaperIvIcon, activitySettingsWallpaperTv,
                    activitySettingsWeather, activitySettingsWeatherIvArrow,
                    activitySettingsWeatherIvIcon, activitySettingsWeatherTv, activitySettingsWeb,
                    activitySettingsWebIvIcon, activitySettingsWebTv, activitySettingsYoutubeIvIcon,
                    adsBanner, adsNative, rlRoot, drawerBannerIvVip, drawerBannerTvName,
                    drawerLayout, drawerLlBanner, gotoLauncherIvArrow, gotoLauncherIvIcon,
                    gotoLauncherTvMsg, gotoLauncherTvTitle, iOsIvArrow, iOsIvIcon, iOsTv,
                    ivMenu, ivPre, lineIgGames, llBlock0, llBlock1, llBlock2, llBlock3,
                    llIgGames, llIgGamesItem, llMoreApps, llMoreAppsItem, llMoreTools,
                    llMoreToolsItem, llTikTok0, notificationPermissionIvIcon,
                    notificationPermissionTvAgree, notificationPermissionTvMess, pb,
                    petIvArrow, petIvIcon, petTv, rlActionbar, rlAppLock, rlBannerTheme,
                    rlContent, rlControlCenter, rlDefault, rlDesktop, rlDock, rlFAQ,
                    rlGoToLauncher, rlHideApps, rlLanguage, rlLockScreen, rlNotificationCenter,
                    rlNotificationPermission, rlOthers, rlPet, rlPurchase, rlRateFeedback,
                    rlReset, rlSelectDefault, rlShare, rlSplash, rlSupport, rlSystemLock,
                    rlTikTok, rlTouch, rlTransformer, rlWallpaper, rlYoutube, rliOS26,
                    svLeft, tiktok0IvAvatar, tiktok0IvClose, tiktok0IvFollow, tiktok0TvMsg,
                    tiktok0TvTitle, tvApply, tvSupport);
        }
        // Reached only through break missingId, since the block above otherwise always returns.
        // getResourceName turns the numeric id into its full resource name, package:type/entry as
        // in <package>:id/tvSupport. That name is easier to match against the layout than the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown deliberately to report the missing view. The message is
        // the fixed prefix plus that resource name, and no binding is returned, so callers never
        // receive a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
