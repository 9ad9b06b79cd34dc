/*
 * A text view that, when constructed, creates a ThemeManager from its context and then takes its
 * text color from the ThemeManager instance.
 */
package com.lorlarix.appcon.clock.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import theme.ThemeManager;

public class TextViewConfig extends AppCompatTextView {
    public TextViewConfig(Context context,  @Nullable AttributeSet attr) {
        super(context, attr);
        new ThemeManager(context);
        setTextColor(ThemeManager.getInstance().getTextColor());
    }
}
