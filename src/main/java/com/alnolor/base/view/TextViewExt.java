/*
 * Text view that applies a shared BaseTypeface face chosen by a weight code, combined with an
 * Android text style. The weight comes from the XML fontStyle attribute at construction. Either of
 * the two setters can change it later, and each one reapplies the face immediately.
 */
package com.alnolor.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alnolor.base.dao.BaseTypeface;

import app.AdsStyleable;

public class TextViewExt extends TextView {

    // Font weight code: 0 regular, 1 medium, 2 thin, 5 bold, 6 italic
    private int fontStyle = 0;
    /**
     * Never read from XML; only setFontStyle changes it. It is passed as the style argument of
     * setTypeface, which lets Android derive or synthesize bold or italic on top of the chosen
     * face.
     */
    private int textStyle = Typeface.NORMAL;

    public TextViewExt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AdsStyleable.FontView);
            setAttributes(a);
            a.recycle();
        }
        applyTypeface();
    }

    private void applyTypeface() {
        setIncludeFontPadding(false);
        switch (fontStyle) {
            case 5:
                setTypeface(BaseTypeface.getBold(), textStyle);
                break;
            case 1:
                setTypeface(BaseTypeface.getMedium(), textStyle);
                break;
            case 6:
                setTypeface(BaseTypeface.getItalic(), textStyle);
                break;
            case 2:
                setTypeface(BaseTypeface.getThin(), textStyle);
                break;
            case 0:
            default:
                setTypeface(BaseTypeface.getRegular(), textStyle);
                break;
        }
    }

    private void setAttributes(TypedArray a) {
        if (a.hasValue(AdsStyleable.FontView_fontStyle)) {
            fontStyle = a.getInt(AdsStyleable.FontView_fontStyle, 0);
        }
    }

    /**
     * For example, setFontStyle(5, Typeface.ITALIC) takes the cached bold face and applies italic
     * styling to it.
     */
    public void setFontStyle(int typeInt, int textStyle) {
        this.fontStyle = typeInt;
        this.textStyle = textStyle;
        applyTypeface();
    }

    /**
     * Keeps the current textStyle and only swaps the weight.
     */
    public void setTypeFaceInt(int typeInt) {
        this.fontStyle = typeInt;
        applyTypeface();
    }
}
