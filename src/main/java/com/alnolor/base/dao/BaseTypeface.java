/*
 * Resolves the app's Typeface objects for five weights from the font family stored in preferences.
 * The static getters read the family name from Prefs, ask the matching STYLE constant to load that
 * weight, and cache the result in a static field. Later calls return the same object until reset()
 * clears the cache. Each STYLE constant loads a face either from the app's files directory (Custom
 * only) or from bundled assets, and falls back to the regular face of the same family when a
 * weight is missing. getTypeface(int, int) skips both the cache and the preference, and picks the
 * family by its position in the enum.
 */
package com.alnolor.base.dao;

import android.graphics.Typeface;

import util.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.BaseApplication;

public class BaseTypeface {

    /**
     * Shared cache filled lazily by the static getters. Each field stays null until it is first
     * requested or after reset(), so a changed font preference only takes effect once reset() has
     * run.
     */
    private static Typeface regular, medium, bold, italic, thin;

    /**
     * Copies the enum values into a mutable list and drops Custom, which leaves the 30 named
     * families.
     */
    public static ArrayList<BaseTypeface.STYLE> getAlls() {
        ArrayList<BaseTypeface.STYLE> list = new ArrayList<>(Arrays.asList(BaseTypeface.STYLE.values()));
        list.remove(BaseTypeface.STYLE.Custom);
        return list;
    }

    public static Typeface getBold() {
        if (bold == null) {
            // The stored preference string goes through STYLE.valueOf, so it must match a constant
            // name exactly, such as Exo_2, not the display name Exo 2.
            bold = STYLE.valueOf(Prefs.getInstance().getFontStyle()).getBold();
        }
        return bold;
    }

    public static Typeface getItalic() {
        if (italic == null) {
            italic = STYLE.valueOf(Prefs.getInstance().getFontStyle()).getItalic();
        }
        return italic;
    }

    public static Typeface getMedium() {
        if (medium == null) {
            medium = STYLE.valueOf(Prefs.getInstance().getFontStyle()).getMedium();
        }
        return medium;
    }

    public static Typeface getRegular() {
        if (regular == null) {
            regular = STYLE.valueOf(Prefs.getInstance().getFontStyle()).getRegular();
        }
        return regular;
    }

    public static Typeface getThin() {
        if (thin == null) {
            thin = STYLE.valueOf(Prefs.getInstance().getFontStyle()).getThin();
        }
        return thin;
    }

    // Font weight codes: 0 regular, 1 medium, 2 thin, 5 bold, 6 italic
    public static Typeface getTypeface(int fontStyle) {
        // Codes that have no case, such as 3 or 4, fall through to regular, the same as 0.
        switch (fontStyle) {
            case 5:
                return getBold();
            case 1:
                return getMedium();
            case 6:
                return getItalic();
            case 2:
                return getThin();
            case 0:
            default:
                return getRegular();
        }
    }

    /**
     * The next getter call reloads each face from the current preference. Views that were already
     * given a face keep it until they set one again.
     */
    public static void reset() {
        regular = null;
        medium = null;
        bold = null;
        italic = null;
        thin = null;
    }

    /**
     * Asset folders are named after the constant, not the display text, so Exo_2 loads from
     * fonts/Exo_2/. realName only holds the text shown to users.
     */
    public enum STYLE {
        SF_Pro("SF Pro"),
        Inter("Inter"),
        Open_Sans("Open Sans"),
        Source_Sans_Pro("Source Sans Pro"),
        Roboto("Roboto"),
        Barlow_Condensed("Barlow Condensed"),
        Changa("Changa"),
        Comfortaa("Comfortaa"),
        Cormorant_Garamond("Cormorant Garamond"),
        Crimson_Pro("Crimson Pro"),
        Dosis("Dosis"),
        Epilogue("Epilogue"),
        Exo_2("Exo 2"),
        Fira_Code("Fira Code"),
        Fira_Sans_Extra_Condensed("Fira Sans Extra Condensed"),
        Grenze_Gotisch("Grenze Gotisch"),
        Heebo("Heebo"),
        Hepta_Slab("Hepta Slab"),
        IBM_Plex_Mono("IBM Plex Mono"),
        Jost("Jost"),
        Jura("Jura"),
        Manrope("Manrope"),
        Mulish("Mulish"),
        Museo_Moderno("Museo Moderno"),
        Public_Sans("Public Sans"),
        Quicksand("Quicksand"),
        Rosario("Rosario"),
        Varta("Varta"),
        Work_Sans("Work Sans"),
        Zilla_Slab("Zilla Slab"),
        Custom("fonts");

        private String realName;

        STYLE(String realName) {
            this.realName = realName;
        }

        public Typeface getBold() {
            try {
                // Only Custom tries the files directory first. If that load throws, control drops
                // to the asset path below, which for Custom is fonts/Custom/bold.ttf.
                if (this == Custom) {
                    return Typeface.createFromFile(new File(BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/bold.tff"));
                }
            } catch (Exception e) {
                // fall back to the bundled asset
            }
            try {
                return Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/" + name() + "/" + "bold" + ".ttf");
            } catch (Exception ex) {
                // A missing bold asset yields the regular face of the same family, and that face
                // can itself be null.
                return getRegular();
            }
        }

        public Typeface getItalic() {
            try {
                if (this == Custom) {
                    return Typeface.createFromFile(new File(BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/" + "italic" + ".tff"));
                }
            } catch (Exception e) {
                // fall back to the bundled asset
            }
            try {
                return Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/" + name() + "/" + "italic" + ".ttf");
            } catch (Exception ex) {
                return getRegular();
            }
        }

        public Typeface getMedium() {
            try {
                if (this == Custom) {
                    return Typeface.createFromFile(new File(BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/medium.tff"));
                }
            } catch (Exception e) {
                // fall back to the bundled asset
            }
            try {
                return Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/" + name() + "/medium.ttf");
            } catch (Exception ex) {
                return getRegular();
            }
        }

        public String getRealName() {
            return realName;
        }

        /**
         * Regular is the end of every fallback chain. When neither the file nor the asset loads it
         * returns null, so every getter of a family without a regular face can return null.
         */
        public Typeface getRegular() {
            try {
                if (this == Custom) {
                    return Typeface.createFromFile(new File(BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/regular.tff"));
                }
            } catch (Exception e) {
                // fall back to the bundled asset
            }
            try {
                return Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/" + name() + "/regular.ttf");
            } catch (Exception ex) {
                return null;
            }
        }

        /**
         * Searches in this order: the Custom thin file, the thin asset, the Custom light file, the
         * light asset, and finally regular. A family that bundles only light.ttf still answers
         * thin requests.
         */
        public Typeface getThin() {
            try {
                if (this == Custom) {
                    return Typeface.createFromFile(new File(BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/thin.tff"));
                }
            } catch (Exception e) {
                // fall back to the bundled asset
            }
            try {
                return Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/" + name() + "/thin.ttf");
            } catch (Exception ex) {
                // no thin variant, try light instead
                try {
                    if (this == Custom) {
                        return Typeface.createFromFile(new File(BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/light.tff"));
                    }
                } catch (Exception ignored) {
                    // fall back to the bundled asset
                }
                try {
                    return Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/" + name() + "/light.ttf");
                } catch (Exception exx) {
                    return getRegular();
                }
            }
        }
    }

    /**
     * Loads straight from the chosen family on every call, without reading or filling the static
     * cache.
     */
    public static Typeface getTypeface(int styleInt, int fontStyle) {
        try {
            // Picks the family by ordinal, so 4 gives Roboto. An index outside 0 to 30 throws, and
            // the catch below returns Roboto regular instead.
            STYLE style = STYLE.values()[styleInt];
            switch (fontStyle) {
                case 5:
                    return style.getBold();
                case 1:
                    return style.getMedium();
                case 6:
                    return style.getItalic();
                case 2:
                    return style.getThin();
                case 0:
                default:
                    return style.getRegular();
            }
        } catch (Exception e) {
            return STYLE.Roboto.getRegular();
        }
    }
}
