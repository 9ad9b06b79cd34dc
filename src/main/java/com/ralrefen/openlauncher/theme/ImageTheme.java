/*
 * An image view that swaps three control-center circle background resources for drawables from the
 * theme's cc config while a custom icon pack is active. Any other resource, and any resource when
 * no custom pack is active, is applied as usual.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.launcher.launcher2022.R;

public class ImageTheme extends AppCompatImageView {
    public ImageTheme(@NonNull Context context) {
        super(context);
    }

    public ImageTheme(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTheme(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Each match returns early, so the packaged resource is never applied over the themed
        // background.
        if (IconPackManager.get().customIconPack()) {
            if (resId == R.drawable.control_center_bg_circle_default) {
                this.setBackground(IconPackManager.get().themeConfig.cc.getBackground_circle().getDrawableBg());
                return;
            }
            // The airplane enabled state reads enable background index 0, and the generic enabled
            // state reads index 1.
            if (resId == R.drawable.control_center_bg_circle_airplane_enable) {
                this.setBackground(IconPackManager.get().themeConfig.cc.getBackground_circle_enable(0).getDrawableBg());
                return;
            }
            if (resId == R.drawable.control_center_bg_circle_enable) {
                this.setBackground(IconPackManager.get().themeConfig.cc.getBackground_circle_enable(1).getDrawableBg());
                return;
            }
        }
        super.setBackgroundResource(resId);
    }
}
