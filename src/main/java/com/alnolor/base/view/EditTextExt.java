/*
 * Edit text field that takes its weight from an XML fontStyle attribute and applies the matching
 * shared face from BaseTypeface. The constructor reads the attribute, recycles the array, and then
 * applies the face once. Unlike the text view variant, it offers no setter for changing the weight
 * afterwards.
 */
package com.alnolor.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.alnolor.base.dao.BaseTypeface;

import app.AdsStyleable;

public class EditTextExt extends AppCompatEditText {

    // Font weight code: 0 regular, 1 medium, 2 thin, 5 bold, 6 italic
    private int fontStyle = 0;

    public EditTextExt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A view built without attributes skips the lookup and keeps weight 0, which is regular.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AdsStyleable.FontView);
            setAttributes(a);
            a.recycle();
        }
        applyTypeface();
    }

    private void applyTypeface() {
        // Turns off the extra top and bottom space that the view reserves for the font's ascent
        // and descent.
        setIncludeFontPadding(false);
        switch (fontStyle) {
            case 5:
                setTypeface(BaseTypeface.getBold());
                break;
            case 1:
                setTypeface(BaseTypeface.getMedium());
                break;
            case 6:
                setTypeface(BaseTypeface.getItalic());
                break;
            case 2:
                setTypeface(BaseTypeface.getThin());
                break;
            case 0:
            default:
                setTypeface(BaseTypeface.getRegular());
                break;
        }
    }

    private void setAttributes(TypedArray a) {
        // The field is written only when the attribute is present, so an unset attribute keeps the
        // default 0.
        if (a.hasValue(AdsStyleable.FontView_fontStyle)) {
            fontStyle = a.getInt(AdsStyleable.FontView_fontStyle, 0);
        }
    }
}
