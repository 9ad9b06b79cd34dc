/*
 * Holds references to two ThemeBackground views and two TextViewExt labels under a LinearLayout
 * root. Unlike the other bindings in this package, it has no inflate method. Callers must already
 * have the view and pass it to bind, which resolves the four children by ID and throws on the
 * first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ThemeOptionsBinding {
    /**
     * Exposed through getRoot; bind casts the given view to LinearLayout, so a root of another
     * class fails there.
     */
    private final LinearLayout rootView;

    @NonNull
    public final ThemeBackground themeBgClear;

    @NonNull
    public final ThemeBackground themeBgOptions;

    @NonNull
    public final TextViewExt tvClear;

    @NonNull
    public final TextViewExt tvOptions;

    private ThemeOptionsBinding(@NonNull LinearLayout rootView,
            @NonNull ThemeBackground themeBgClear,
            @NonNull ThemeBackground themeBgOptions, @NonNull TextViewExt tvClear,
            @NonNull TextViewExt tvOptions) {
        this.rootView = rootView;
        this.themeBgClear = themeBgClear;
        this.themeBgOptions = themeBgOptions;
        this.tvClear = tvClear;
        this.tvOptions = tvOptions;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only way to get this binding. rootView must already contain themeBgClear,
     * themeBgOptions, tvClear and tvOptions, which are checked in that order, so the error names
     * the earliest one absent.
     */
    @NonNull
    public static ThemeOptionsBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block to report its ID.
        int id;
        missingId: {
            id = R.id.themeBgClear;
            ThemeBackground themeBgClear = ViewBindings.findChildViewById(rootView, id);
            if (themeBgClear == null) {
                break missingId;
            }

            id = R.id.themeBgOptions;
            ThemeBackground themeBgOptions = ViewBindings.findChildViewById(rootView, id);
            if (themeBgOptions == null) {
                break missingId;
            }

            id = R.id.tvClear;
            TextViewExt tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tvOptions;
            TextViewExt tvOptions = ViewBindings.findChildViewById(rootView, id);
            if (tvOptions == null) {
                break missingId;
            }

            return new ThemeOptionsBinding((LinearLayout) rootView, themeBgClear, themeBgOptions,
                    tvClear, tvOptions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
