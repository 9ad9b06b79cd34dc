package com.ralrefen.openlauncher.theme;

import java.util.ArrayList;

/**
 * A pet category of the server (JSON) and its pets.
 */
public class PetCategoryItem implements java.io.Serializable {
    private String name;
    private ArrayList<PetApiItem> list_themes = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<PetApiItem> getList_themes() {
        return list_themes == null ? new ArrayList<>() : list_themes;
    }
}
