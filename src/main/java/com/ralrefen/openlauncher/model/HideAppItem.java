/*
 * Tracks one item's visibility for hiding: a fixed default state, and a current state that starts
 * equal to it and can be changed.
 */
package com.ralrefen.openlauncher.model;

import app.launcher.DefaultAppResolver;

public class HideAppItem {
    private Item item;
    private DefaultAppResolver.ItemVisibility defaultState;
    private DefaultAppResolver.ItemVisibility currentState;

    public HideAppItem(Item item, DefaultAppResolver.ItemVisibility defaultState) {
        this.item = item;
        this.defaultState = defaultState;
        this.currentState = defaultState;
    }

    public HideAppItem(Item item, int defaultState) {
        this.item = item;
        // The int is taken as an ordinal of ItemVisibility. A value outside its range throws
        // ArrayIndexOutOfBoundsException.
        this.defaultState = DefaultAppResolver.ItemVisibility.values()[defaultState];
        this.currentState = DefaultAppResolver.ItemVisibility.values()[defaultState];
    }

    public void changeToVisible() {
        // A Gone default becomes Visible. Any other default is restored as it is, undoing a
        // current state set elsewhere.
        this.currentState = defaultState == DefaultAppResolver.ItemVisibility.Gone ? DefaultAppResolver.ItemVisibility.Visible : defaultState;
    }

    public DefaultAppResolver.ItemVisibility getCurrentState() {
        return currentState;
    }

    public DefaultAppResolver.ItemVisibility getDefaultState() {
        return defaultState;
    }

    public Item getItem() {
        return item;
    }

    public void setCurrentState(DefaultAppResolver.ItemVisibility currentState) {
        this.currentState = currentState;
    }
}
