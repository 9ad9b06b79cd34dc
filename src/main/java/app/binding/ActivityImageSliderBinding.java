/*
 * Wraps the image-slider layout and holds direct references to its back row, status-bar spacer and
 * view pager. Callers either call one of the two inflate overloads or pass an existing view to
 * bind, and both routes end in bind. bind looks up each child by ID and builds the immutable
 * holder, or throws if a child is absent. The root and child references are fixed at construction
 * and shared by whoever holds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.widget.StatusBarEmpty;
import com.launcher.launcher2022.R;

public final class ActivityImageSliderBinding {
    /**
     * Same object as the view passed to bind; it must be a RelativeLayout, or the cast in bind
     * fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final StatusBarEmpty statusBarEmpty;

    @NonNull
    public final ViewPager viewPager;

    private ActivityImageSliderBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llBack, @NonNull StatusBarEmpty statusBarEmpty,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.statusBarEmpty = statusBarEmpty;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so its layout params apply, but attaches by hand below; attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_image_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageSliderBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block to report its ID.
        int id;
        missingId: {
            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.statusBarEmpty;
            StatusBarEmpty statusBarEmpty = ViewBindings.findChildViewById(rootView, id);
            if (statusBarEmpty == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityImageSliderBinding((RelativeLayout) rootView, llBack, statusBarEmpty,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
