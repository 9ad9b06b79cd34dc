/*
 * A category of server themes; each ThemeChildItem carries an id, a name and a thumb_v2 value
 * filled from the JSON.
 */
package com.ralrefen.openlauncher.theme;

import java.util.ArrayList;

/**
 * A theme category of the server (JSON) and its themes.
 */
public class ThemeCategoryItem implements java.io.Serializable {
    private String name;
    private ArrayList<ThemeChildItem> list_themes = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<ThemeChildItem> getList_themes() {
        // A null list gives a fresh empty list that is not stored, so additions to it are lost.
        return list_themes == null ? new ArrayList<>() : list_themes;
    }

    public static class ThemeChildItem implements java.io.Serializable {
        private int id;
        private String name;
        private String thumb_v2;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb_v2() {
            return thumb_v2;
        }
    }
}
