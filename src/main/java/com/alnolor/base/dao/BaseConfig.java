/*
 * Holds the remote config as Gson fills it; each nested lowercase class mirrors one JSON object.
 * When the JSON lacks an object or list, its getter creates an empty one on first call and stores
 * it in the field. Later calls, and changes made to a returned list, therefore act on the same
 * instance. initMoreApps prunes that stored list in place, which affects every later getMore_apps
 * call. All classes are Serializable, so the whole tree serializes as one.
 */
package com.alnolor.base.dao;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's remote config (Gson; field names are the JSON keys): the promoted apps, tools and
 * games, the slide-menu banners, social pages and the pro package. Every list and group reads as
 * empty when the JSON lacks it; only referer_link.wallpaper may be null.
 */
public class BaseConfig implements Serializable {
    private referer_link referer_link;
    private config_ads config_ads;
    private config_apps config_apps;
    private List<more_apps> more_apps;
    /**
     * more_tool reuses the more_apps entry type.
     */
    private List<more_apps> more_tool;
    private List<ig_games> list_ig_games;

    public referer_link getReferer_link() {
        if (referer_link == null) referer_link = new referer_link();
        return referer_link;
    }

    public config_ads getConfig_ads() {
        if (config_ads == null) config_ads = new config_ads();
        return config_ads;
    }

    public config_apps getConfig_apps() {
        if (config_apps == null) config_apps = new config_apps();
        return config_apps;
    }

    public List<more_apps> getMore_apps() {
        if (more_apps == null) more_apps = new ArrayList<>();
        return more_apps;
    }

    public List<more_apps> getMore_tool() {
        if (more_tool == null) more_tool = new ArrayList<>();
        return more_tool;
    }

    public List<ig_games> getList_ig_games() {
        if (list_ig_games == null) list_ig_games = new ArrayList<>();
        return list_ig_games;
    }

    /**
     * Readies the more-apps list for display: entries without a package, or for this app itself,
     * are dropped.
     */
    public void initMoreApps(Context context) {
        List<more_apps> list = getMore_apps();
        // Walks backwards so that removing an entry does not shift the next one to check: with [a,
        // self, self], index 2 and then index 1 are removed without skipping. Empty or null
        // package names count as missing.
        for (int i = list.size() - 1; i >= 0; i--) {
            String packageName = list.get(i).getPackagename();
            if (TextUtils.isEmpty(packageName) || packageName.equals(context.getPackageName())) list.remove(i);
        }
    }

    /**
     * Groups the slide-menu and wallpaper links; its list and page getters default lazily like the
     * outer ones.
     */
    public static class referer_link implements Serializable {
        private List<String> banner;
        private social_page tiktok_page;
        private social_page youtube_page;
        private more_apps wallpaper;

        /**
         * Image URLs of the slide-menu banners, in order.
         */
        public List<String> getBanner() {
            if (banner == null) banner = new ArrayList<>();
            return banner;
        }

        public social_page getTiktok_page() {
            if (tiktok_page == null) tiktok_page = new social_page();
            return tiktok_page;
        }

        public social_page getYoutube_page() {
            if (youtube_page == null) youtube_page = new social_page();
            return youtube_page;
        }

        /**
         * The wallpaper app promoted in the wallpaper screen, or null.
         */
        public more_apps getWallpaper() {
            return wallpaper;
        }
    }

    public static class social_page implements Serializable {
        /**
         * Both fields keep Java defaults when the JSON lacks them: inactive and a null URL.
         */
        private boolean active;
        private String url_follow;

        public boolean isActive() {
            return active;
        }

        public String getUrl_follow() {
            return url_follow;
        }
    }

    public static class config_ads implements Serializable {
        private String package_app_pro;

        /**
         * package_app_pro, like fanpage below, may be null; neither getter makes a default.
         */
        public String getPackage_app_pro() {
            return package_app_pro;
        }
    }

    public static class config_apps implements Serializable {
        private String fanpage;

        public String getFanpage() {
            return fanpage;
        }
    }

    /**
     * One promoted app; each string getter returns the raw field, which is null when the key is
     * missing.
     */
    public static class more_apps implements Serializable {
        private String title;
        private String description;
        private String icon;
        private String thumbai;
        private String packagename;
        private String button_name;
        /**
         * Set from the JSON key is_static and read through isStatic; false when absent.
         */
        private boolean is_static;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getThumbai() {
            return thumbai;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getButton_name() {
            return button_name;
        }

        /**
         * A still thumbnail (Glide) rather than an animated one.
         */
        public boolean isStatic() {
            return is_static;
        }
    }

    /**
     * Game entries carry two link URLs, url_fb_app and url_web, and no package name, so
     * initMoreApps does not touch them.
     */
    public static class ig_games implements Serializable {
        private String title;
        private String title_label;
        private String description;
        private String icon;
        private String thumbai;
        private String button_name;
        private String url_fb_app;
        private String url_web;

        public String getTitle() {
            return title;
        }

        public String getTitle_label() {
            return title_label;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getThumbai() {
            return thumbai;
        }

        public String getButton_name() {
            return button_name;
        }

        public String getUrl_fb_app() {
            return url_fb_app;
        }

        public String getUrl_web() {
            return url_web;
        }
    }
}
