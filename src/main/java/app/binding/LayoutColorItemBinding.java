/*
 * Binds activity_settings_ls_layout_color_item, whose only view is a CircleColor root. No child
 * lookups happen; bind only checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.widget.CircleColor;
import com.launcher.launcher2022.R;

public final class LayoutColorItemBinding {
    @NonNull
    private final CircleColor rootView;

    @NonNull
    public final CircleColor color;

    private LayoutColorItemBinding(@NonNull CircleColor rootView, @NonNull CircleColor color) {
        this.rootView = rootView;
        this.color = color;
    }

    @NonNull
    public CircleColor getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutColorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings_ls_layout_color_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutColorItemBinding bind(@NonNull View rootView) {
        // With no id lookups, this null check and the cast below are the only ways bind can fail.
        // The exception message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a CircleColor.
        CircleColor color = (CircleColor) rootView;

        return new LayoutColorItemBinding((CircleColor) rootView, color);
    }
}
