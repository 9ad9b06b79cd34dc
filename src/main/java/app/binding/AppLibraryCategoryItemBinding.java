/*
 * Binds the view_app_library_item_category layout: a LinearLayout root holding a CategoryFolder
 * and a TextViewExt name label. inflate builds the tree without attaching, attaches only on
 * request, then delegates to bind. bind finds both children by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.al.CategoryFolder;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class AppLibraryCategoryItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CategoryFolder categoryFolder;
    @NonNull
    public final TextViewExt tvName;

    private AppLibraryCategoryItemBinding(@NonNull LinearLayout rootView,
            @NonNull CategoryFolder categoryFolder, @NonNull TextViewExt tvName) {
        this.rootView = rootView;
        this.categoryFolder = categoryFolder;
        this.tvName = tvName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppLibraryCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only a three-argument inflate exists here, so callers always pass a parent argument,
        // which may be null when attachToParent is false. The inflater never attaches, so bind
        // always receives the layout root.
        View root = inflater.inflate(R.layout.view_app_library_item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppLibraryCategoryItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // categoryFolder is checked before tvName, so when both are absent the message names
        // categoryFolder.
        missingId: {
            id = R.id.categoryFolder;
            CategoryFolder categoryFolder = (CategoryFolder) ViewBindings.findChildViewById(rootView, id);
            if (categoryFolder == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextViewExt tvName = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new AppLibraryCategoryItemBinding((LinearLayout) rootView, categoryFolder,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
