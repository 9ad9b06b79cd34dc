/*
 * Gives typed access to the three required children of the item_widget_choose layout, whose root
 * is a RelativeLayout. inflate hands the root to bind, which finds headerLine, ivIcon and tvLabel
 * in that order. bind returns an immutable holder or throws and names the first ID it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WidgetChooseItemBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed only as View, so any view class under this ID satisfies the lookup.
     */
    @NonNull
    public final View headerLine;

    @NonNull
    public final ImageViewExt ivIcon;

    @NonNull
    public final TextViewExt tvLabel;

    private WidgetChooseItemBinding(@NonNull RelativeLayout rootView, @NonNull View headerLine,
            @NonNull ImageViewExt ivIcon, @NonNull TextViewExt tvLabel) {
        this.rootView = rootView;
        this.headerLine = headerLine;
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetChooseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; when attachToParent is true the root is added on the next
        // line, so parent must be non-null.
        View root = inflater.inflate(R.layout.item_widget_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetChooseItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // id is set before each search, so a break leaves it on the failed lookup. For example, if
        // ivIcon and tvLabel were both missing, ivIcon would be reported.
        missingId: {
            id = R.id.headerLine;
            View headerLine = ViewBindings.findChildViewById(rootView, id);
            if (headerLine == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextViewExt tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new WidgetChooseItemBinding((RelativeLayout) rootView, headerLine, ivIcon,
                    tvLabel);
        }
        // Turns the failed ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
