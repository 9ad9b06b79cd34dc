/*
 * An immutable record of one style choice: an id string, a label, four preview drawables and a
 * Typeface, all read back through getters. getIdInt gives the id as a number for callers that need
 * one.
 */
package com.ralrefen.openlauncher.model;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A launcher style offered on the style screen, with its previews (normal and selected, card and
 * full screen) and its label font.
 */
public class SelectThemeItem {
    private final String id;
    private final String label;
    private final Drawable preview;
    private final Drawable previewSelected;
    private final Drawable previewFullScreen;
    private final Drawable previewSelectedFullScreen;
    private final Typeface typeface;

    /**
     * The parameter order (preview, full screen, selected, selected full screen) differs from the
     * field order; callers must follow the parameters.
     */
    public SelectThemeItem(String id, String label, Drawable preview, Drawable previewFullScreen, Drawable previewSelected, Drawable previewSelectedFullScreen, Typeface typeface) {
        this.id = id;
        this.label = label;
        this.preview = preview;
        this.previewSelected = previewSelected;
        this.previewFullScreen = previewFullScreen;
        this.previewSelectedFullScreen = previewSelectedFullScreen;
        this.typeface = typeface;
    }

    public String getId() {
        return id;
    }

    public int getIdInt() {
        try {
            // "12" gives 12; a non-numeric or null id gives -1 instead of throwing.
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getLabel() {
        return label;
    }

    public Drawable getPreview() {
        return preview;
    }

    public Drawable getPreviewSelected() {
        return previewSelected;
    }

    public Drawable getPreviewFullScreen() {
        return previewFullScreen;
    }

    public Drawable getPreviewSelectedFullScreen() {
        return previewSelectedFullScreen;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
