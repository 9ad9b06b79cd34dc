package com.ralrefen.openlauncher.theme;

/**
 * A pet category of the server (JSON).
 */
public class PetCategoryItem {
    private String name;

    public String getName() {
        return name;
    }
}
