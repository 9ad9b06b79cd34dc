package com.ralrefen.openlauncher.activity;

import android.os.Bundle;

/**
 * The "Widgets" entry of the launcher: the theme store opened on its widgets tab.
 */
public class WidgetsThemeActivity extends ThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("widgets", true);
        super.onCreate(savedInstanceState);
    }
}
