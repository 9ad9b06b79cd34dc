/*
 * Exposes the four required child views of the view_group_popup_new layout: a LinearLayout, a
 * PagerIndicator, an EditTextExt label field and a ViewPager. Both inflate overloads end in bind,
 * which looks each view up by ID in the order written. bind returns a holder only when all four
 * exist; otherwise it throws and names the first ID it failed to find. The one-argument inflate
 * suits callers that have no parent and place the root themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.widget.PagerIndicator;
import com.alnolor.base.view.EditTextExt;
import com.launcher.launcher2022.R;

public final class PopupGroupBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llPager;

    @NonNull
    public final PagerIndicator pagerIndicator;

    @NonNull
    public final EditTextExt labelField;

    @NonNull
    public final ViewPager viewPager;

    private PopupGroupBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llPager,
            @NonNull PagerIndicator pagerIndicator, @NonNull EditTextExt labelField,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.llPager = llPager;
        this.pagerIndicator = pagerIndicator;
        this.labelField = labelField;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach request, so the root gets no parent-derived layout
        // parameters and comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. When attaching is requested it
        // happens below, and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_group_popup_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupGroupBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.llPager;
            LinearLayout llPager = ViewBindings.findChildViewById(rootView, id);
            if (llPager == null) {
                break missingId;
            }

            id = R.id.pagerIndicator;
            PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            // The field is called labelField but the layout ID is tvLabel, so a failure at this
            // step reports tvLabel.
            EditTextExt labelField = ViewBindings.findChildViewById(rootView, id);
            if (labelField == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails at this cast with ClassCastException,
            // and only once every child lookup has passed.
            return new PopupGroupBinding((ConstraintLayout) rootView, llPager, pagerIndicator,
                    labelField, viewPager);
        }
        // id still holds the ID of the lookup that broke out of the block; getResourceName turns
        // it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
