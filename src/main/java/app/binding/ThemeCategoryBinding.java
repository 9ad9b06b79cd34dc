/*
 * Wraps the fragment_theme_category layout, whose root is itself a RecyclerView, so bind does no
 * child lookups and only casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

public final class ThemeCategoryBinding {
    private final RecyclerView rootView;

    /**
     * Same object as rootView; bind passes the cast root for both constructor arguments.
     */
    public final RecyclerView recyclerView;

    private ThemeCategoryBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * No one-argument overload exists, so callers always supply the parent and the attach flag;
     * attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ThemeCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_theme_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeCategoryBinding bind(@NonNull View rootView) {
        // Fails fast with a message naming the parameter; a root that is not a RecyclerView
        // instead fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;

        return new ThemeCategoryBinding((RecyclerView) rootView, recyclerView);
    }
}
