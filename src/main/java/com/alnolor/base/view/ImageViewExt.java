package com.alnolor.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The ImageView of the app's layouts and views (AppCompat, so app:tint and app:srcCompat work).
 */
public class ImageViewExt extends AppCompatImageView {

    public ImageViewExt(Context context) {
        super(context);
    }

    public ImageViewExt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
