/*
 * Holds a named widget category and its list of widget items, each carrying an int theme id and
 * two strings; both types are Serializable. The list getter never hands back null.
 */
package com.ralrefen.openlauncher.theme;

import java.util.ArrayList;

/**
 * A widget category of the server (JSON) and its widgets.
 */
public class WidgetCategory implements java.io.Serializable {
    private String name;
    private ArrayList<WidgetItem> list_widgets = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<WidgetItem> getList_widgets() {
        // When the field is null, a fresh empty list is returned and not stored, so anything added
        // to it never reaches the category.
        return list_widgets == null ? new ArrayList<>() : list_widgets;
    }

    public static class WidgetItem implements java.io.Serializable {
        private int id_theme;
        private String bg;
        private String link_dl;

        public int getId_theme() {
            return id_theme;
        }

        public String getBg() {
            return bg;
        }

        public String getLink_dl() {
            return link_dl;
        }
    }
}
