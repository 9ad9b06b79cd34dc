package com.lorlarix.appcon.calculator;

import android.view.View;

/**
 * Attached to the calculator's result view. The first commit shows nothing it adds to the view,
 * so attaching leaves the view as it is.
 */
public class NavigationController {
    public static void attach(View view) {
    }
}
