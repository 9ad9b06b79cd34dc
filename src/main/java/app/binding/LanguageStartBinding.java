/*
 * Binds the activity_start_language layout, whose root is a ConstraintLayout, to six typed child
 * views held in final fields. Both inflate overloads feed into bind, which resolves each id in
 * turn and builds the binding only when all six are present; otherwise it throws and names the
 * first id it failed to find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.StatusBarEmpty;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class LanguageStartBinding {
    /**
     * Returned by getRoot for use as the content view; it is the same view passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final AdsBanner adsBanner;

    public final FrameLayout adsContainer;

    public final TextViewExt continueText;

    public final RecyclerView recyclerView;

    public final StatusBarEmpty statusBarEmpty;

    public final TextViewExt titleText;

    private LanguageStartBinding(@NonNull ConstraintLayout rootView, @NonNull AdsBanner adsBanner,
            @NonNull FrameLayout adsContainer, @NonNull RecyclerView recyclerView,
            @NonNull StatusBarEmpty statusBarEmpty, @NonNull TextViewExt continueText,
            @NonNull TextViewExt titleText) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.adsContainer = adsContainer;
        this.recyclerView = recyclerView;
        this.statusBarEmpty = statusBarEmpty;
        this.continueText = continueText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout parameters are not resolved against
        // any container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the returned view instead of parent, and
        // addView then does the attaching; a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_start_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageStartBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to the shared error path below with id
        // still set to that lookup, so the lookup order decides which id is reported when several
        // are missing.
        missingId: {
            id = R.id.adsBannerLanguage;
            AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.flAds;
            FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
            if (adsContainer == null) {
                break missingId;
            }

            id = R.id.rcView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.statusBarEmpty;
            StatusBarEmpty statusBarEmpty = ViewBindings.findChildViewById(rootView, id);
            if (statusBarEmpty == null) {
                break missingId;
            }

            id = R.id.tvContinue;
            TextViewExt continueText = ViewBindings.findChildViewById(rootView, id);
            if (continueText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the constructor's parameter order
            // differs from the field order, so arguments are matched by position here.
            return new LanguageStartBinding((ConstraintLayout) rootView, adsBanner, adsContainer, recyclerView,
                    statusBarEmpty, continueText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
