/*
 * Serializable data holders for theme listings. A named category holds a list of theme items, an
 * item carries an id, name and thumbnail, and a fuller detail record adds download and description
 * fields. Items compute a normalized search name on first request and cache it in their own field.
 */
package com.ralrefen.openlauncher.theme;

import android.text.TextUtils;

import util.DimensionUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings({"unused"})
public class ThemeCategory implements Serializable {
    private String name = "";
    // Returned live by getList_themes, so callers add items straight into this list.
    private ArrayList<ThemeItem> list_themes = new ArrayList<>();

    public ThemeCategory(String name) {
        this.name = name;
    }

    public ArrayList<ThemeItem> getList_themes() {
        return list_themes;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ThemeCategory{" +
                "name='" + name + '\'' +
                '}';
    }

    public static class ThemeItem implements Serializable {
        private int id;
        private String name;
        private String searchName;
        private String thumb;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSearchName() {
            // The normalized form is computed only when no search name is stored and the name is
            // non-empty, and it is cached for later calls. A null or empty name leaves searchName
            // as it was, which may be null.
            if (TextUtils.isEmpty(this.searchName) && !TextUtils.isEmpty(this.getName())) {
                this.searchName = DimensionUtils.normalize(this.getName(), true, true);
            }
            return this.searchName;
        }

        public String getThumb() {
            return thumb;
        }

        /**
         * True only when every field still holds its default, as for an item deserialized from an
         * empty JSON object.
         */
        public boolean isNull() {
            return name == null && searchName == null && thumb == null && id == 0;
        }
    }

    public class ThemeDetail implements Serializable {
        private String banner;
        private String desc;
        private String icon;
        private int id;
        private String link_download;
        private String name;
        private ArrayList<String> list_thumb = new ArrayList<>();
        /**
         * Java can't use package as a field name, so this Gson annotation maps the JSON key onto
         * packageName.
         */
        @SerializedName("package")
        private String packageName;

        public String getBanner() {
            return banner;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getLink_download() {
            return link_download;
        }

        public ArrayList<String> getList_thumb() {
            return list_thumb;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        @Override
        public String toString() {
            return "ThemeDetail{" +
                    "name='" + name + '\'' +
                    ", id=" + id +
                    ", link_download='" + link_download + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", desc='" + desc + '\'' +
                    ", icon='" + icon + '\'' +
                    ", banner='" + banner + '\'' +
                    '}';
        }
    }
}
