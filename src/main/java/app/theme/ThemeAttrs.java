/*
 * Static helpers that read theme attributes and colours and that show or hide the soft keyboard of
 * an AppDialog. Most attribute getters obtain a one-entry TypedArray from the context's theme,
 * read index 0 with a default, and recycle the array in a finally block so it is released even
 * when the read throws. The colour helpers derive disabled and hint shades by scaling alpha, and
 * judge darkness from weighted RGB. The keyboard helpers cast the DialogInterface to AppDialog and
 * do nothing when it has no input field.
 */
package app.theme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import dialogs.AppDialog;
import dialogs.TextGravity;

public abstract class ThemeAttrs {
    /**
     * Only the alpha channel is scaled and rounded: an opaque colour at 0.4 gets alpha round(255 *
     * 0.4) = 102, while red, green and blue stay as they are.
     */
    public static int withAlpha(int colour, float alpha) {
        return Color.argb(Math.round(Color.alpha(colour) * alpha), Color.red(colour), Color.green(colour), Color.blue(colour));
    }

    public static ColorStateList createTextColorStateList(Context context, int color) {
        // The theme's primary text colour replaces color when color is 0, so a passed value of 0
        // cannot be told apart from no colour.
        int colorAttr = getColorAttr(context, android.R.attr.textColorPrimary);
        if (color == 0) {
            color = colorAttr;
        }
        // The disabled state set comes first because the empty set matches any state and would
        // otherwise win; disabled text gets 40% of the colour's alpha.
        return new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]}, new int[]{withAlpha(color, 0.4f), color});
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getHintColor(Context context) {
        // Dark primary text gives a black hint and light primary text a white one, each at alpha
        // round(255 * 0.3) = 77.
        return withAlpha(isColorDark(getColorAttr(context, android.R.attr.textColorPrimary)) ? -16777216 : -1, 0.3f);
    }

    /**
     * Maps to the integer stored in theme attributes, START 0, CENTER 1 and END 2; getGravity
     * reverses the mapping.
     */
    private static int toGravityValue(TextGravity gravity) {
        int value = 0;
        switch (gravity) {
            case START:
                break;
            case END:
                value = 2;
                break;
            case CENTER:
                value = 1;
                break;
        }
        return value;
    }

    /**
     * Returns quietly when the dialog has no input field, no input method service is available, or
     * no window token can be found.
     */
    public static void hideKeyboard(DialogInterface di, AppDialog.Builder builder) {
        AppDialog dialog = (AppDialog) di;
        if (dialog.getInputEditText() == null) {
            return;
        }
        final InputMethodManager inputMethodManager = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // The focused view's token is preferred, with the content view as the fallback.
        View currentFocus = dialog.getCurrentFocus();
        IBinder windowToken = null;
        if (currentFocus != null) {
            windowToken = currentFocus.getWindowToken();
        } else if (dialog.getContentView() != null) {
            windowToken = dialog.getContentView().getWindowToken();
        }
        if (windowToken == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    public static boolean isColorDark(int color) {
        // Weights are red 0.299, green 0.587 and blue 0.114, and a colour counts as dark when the
        // weighted brightness is at most half. White gives 1 - 1 = 0 and is light, mid grey 128
        // gives about 0.498 and is still light, and pure red gives 0.701 and is dark.
        return 1.0d - ((((Color.red(color) * 0.299d) + (Color.green(color) * 0.587d)) + (Color.blue(color) * 0.114d)) / 255.0d) >= 0.5d;
    }

    /**
     * Returns false for a null or empty array; otherwise returns true as soon as some element's
     * equals accepts obj.
     */
    public static boolean containsEqual(Object obj, Object[] objArr) {
        if (objArr == null || objArr.length == 0) {
            return false;
        }
        for (Object element : objArr) {
            if (element.equals(obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the given colorStateList when the attribute is unset or yields no list; a plain
     * colour value is turned into an enabled/disabled list instead.
     */
    public static ColorStateList getColorStateList(Context context, int attr, ColorStateList colorStateList) {
        ColorStateList colorStateList2;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            TypedValue peekValue = obtainStyledAttributes.peekValue(0);
            if (peekValue == null) {
                return colorStateList;
            }
            int type = peekValue.type;
            // Types 28 to 31 are plain colour ints.
            if (type >= 28 && type <= 31) {
                // Wrapping goes through createTextColorStateList, so a colour value of 0 here is
                // replaced by the theme's text colour.
                colorStateList2 = createTextColorStateList(context, peekValue.data);
                return colorStateList2;
            }
            colorStateList2 = obtainStyledAttributes.getColorStateList(0);
            if (colorStateList2 != null) {
                return colorStateList2;
            }
            return colorStateList;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static boolean getBooleanAttr(Context context, int attr) {
        return getBooleanAttr(context, attr, false);
    }

    /**
     * Falls back to defaultValue when the theme does not set the attribute.
     */
    public static boolean getBooleanAttr(Context context, int attr, boolean defaultValue) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return obtainStyledAttributes.getBoolean(0, defaultValue);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * An unset attribute gives 0.
     */
    public static int getColorAttr(Context context, int attr) {
        return getColorAttr(context, attr, 0);
    }

    public static int getColorAttr(Context context, int attr, int defaultValue) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return obtainStyledAttributes.getColor(0, defaultValue);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static int getDimensionPixelSize(Context context, int attr) {
        // -1 is returned when the theme lacks the attribute.
        return getDimensionPixelSize(context, attr, -1);
    }

    private static int getDimensionPixelSize(Context context, int attr, int defaultValue) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return obtainStyledAttributes.getDimensionPixelSize(0, defaultValue);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static Drawable getDrawable(Context context, int attr) {
        // The default is null, so an unset attribute gives null.
        return getDrawable(context, attr, null);
    }

    private static Drawable getDrawable(Context context, int attr, Drawable drawable) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable drawable2 = obtainStyledAttributes.getDrawable(0);
            // The passed drawable is used only when the lookup gives null.
            return (drawable2 != null || drawable == null) ? drawable2 : drawable;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static TextGravity getGravity(Context context, int attr, TextGravity defaultGravity) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // The default is stored through toGravityValue. Value 1 gives CENTER, 2 gives END, and
            // 0 or any other number gives START.
            int value = obtainStyledAttributes.getInt(0, toGravityValue(defaultGravity));
            if (value == 1) {
                return TextGravity.CENTER;
            }
            if (value != 2) {
                return TextGravity.START;
            }
            return TextGravity.END;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static String getStringAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // References are resolved, so an attribute pointing at a string resource yields that
        // string; if resolution fails, the fresh TypedValue keeps a null string and null is
        // returned.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return (String) typedValue.string;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void showKeyboard(DialogInterface di, final AppDialog.Builder builder) {
        final AppDialog dialog = (AppDialog) di;
        if (dialog.getInputEditText() == null) {
            return;
        }
        // Posted to the input field, so the focus and keyboard requests run on its next
        // message-queue pass, after the caller returns.
        dialog.getInputEditText().post(new Runnable() {
            @Override
            public void run() {
                dialog.getInputEditText().requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(dialog.getInputEditText(), 1);
                }
            }
        });
    }
}
