package com.ralrefen.openlauncher.theme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A pet from the pet server's theme list (read with Gson), passed to ThemeDetailActivity as
 * "data".
 */
public class PetApiItem implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String desc;
    private String link_dl;
    private List<String> screenshot = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink_dl() {
        return link_dl;
    }

    public List<String> getScreenshot() {
        return screenshot;
    }
}
