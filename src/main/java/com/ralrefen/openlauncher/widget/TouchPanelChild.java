package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.binding.TouchPanelChildBinding;

import com.ralrefen.openlauncher.theme.IconPackManager;

/**
 * One button of the touch panel: an icon over a title, both taken from the layout
 * (android:src and android:text). With theme icon style 0 the icon takes the theme colour.
 */
public class TouchPanelChild extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private TouchPanelChildBinding binding;

    public TouchPanelChild(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        binding = TouchPanelChildBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        try {
            if (a.getDrawable(0) != null) binding.icon.setImageDrawable(a.getDrawable(0));
            if (a.getText(1) != null) binding.title.setText(a.getText(1));
        } finally {
            a.recycle();
        }
        try {
            if (IconPackManager.get().themeConfig.ass.icon_style == 0) {
                binding.icon.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            }
        } catch (Exception ignored) {
        }
    }
}
