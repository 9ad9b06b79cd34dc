/*
 * Gives typed access to the three required children of the
 * activity_settings_touch_select_action_item layout, whose root is a LinearLayout. inflate hands
 * the root to bind, which looks up ivCheck, line and tvName in that order. bind returns a holder
 * or throws and names the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class TouchSelectActionItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageViewExt ivCheck;

    @NonNull
    public final View line;

    @NonNull
    public final TextViewExt tvName;

    /**
     * Reachable only through bind, so all three child fields are guaranteed non-null.
     */
    private TouchSelectActionItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageViewExt ivCheck, @NonNull View line, @NonNull TextViewExt tvName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.line = line;
        this.tvName = tvName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TouchSelectActionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; attachToParent true requires a non-null parent, because the
        // root is added to it on the next line.
        View root = inflater.inflate(R.layout.activity_settings_touch_select_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TouchSelectActionItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // id is updated before each search, so on a break it names the failed lookup. For example,
        // if line and tvName were both absent, line would be reported.
        missingId: {
            id = R.id.ivCheck;
            ImageViewExt ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextViewExt tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException after
            // all three lookups have passed.
            return new TouchSelectActionItemBinding((LinearLayout) rootView, ivCheck, line, tvName);
        }
        // Converts the failed ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
