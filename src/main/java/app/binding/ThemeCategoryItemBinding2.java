/*
 * Binds activity_theme_category_item, whose single view is a TextViewExt root. bind checks that
 * root for null and casts it, with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ThemeCategoryItemBinding2 {
    @NonNull
    private final TextViewExt rootView;

    /**
     * Same object as the root; text and getRoot() return one view.
     */
    @NonNull
    public final TextViewExt text;

    private ThemeCategoryItemBinding2(@NonNull TextViewExt rootView, @NonNull TextViewExt text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public TextViewExt getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeCategoryItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_theme_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeCategoryItemBinding2 bind(@NonNull View rootView) {
        // There are no id lookups, so this check and the cast below are the only failure paths.
        // The message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TextViewExt.
        TextViewExt text = (TextViewExt) rootView;

        return new ThemeCategoryItemBinding2((TextViewExt) rootView, text);
    }
}
