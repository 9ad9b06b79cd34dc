package com.ralrefen.openlauncher.theme;

/**
 * A theme category of the server (JSON) and its themes.
 */
public class ThemeCategoryItem {
    private String name;

    public String getName() {
        return name;
    }

    public static class ThemeChildItem {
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
