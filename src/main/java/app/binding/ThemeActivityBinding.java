/*
 * Binds activity_theme, a RelativeLayout screen with a banner ad, four bottom icons for pet,
 * theme, wallpaper and widget, a bottom LinearLayout, a category RecyclerView, a ViewPager, a
 * splash view, a progress bar, an error label with a try-again button, and an add icon. Both
 * inflate overloads funnel into bind. bind resolves thirteen child ids in a fixed order, reuses
 * the root as rootContainer and builds the binding. The first absent id aborts binding with a
 * NullPointerException naming that id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.RlSplash;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ThemeActivityBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AdsBanner adsBanner;
    @NonNull
    public final ImageViewExt bottomIvPet;
    @NonNull
    public final ImageViewExt bottomIvTheme;
    @NonNull
    public final ImageViewExt bottomIvWallpaper;
    @NonNull
    public final ImageViewExt bottomIvWidget;
    @NonNull
    public final TextViewExt btTryAgain;
    @NonNull
    public final LinearLayout llBottom;
    /**
     * Bound from the id pb, the same id AlChildSelectBinding uses for its progress bar.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rcCategory;
    /**
     * The root view again, not a child. bind assigns it without a lookup, so it equals getRoot().
     */
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final RlSplash rlSplash;
    @NonNull
    public final TextViewExt tvError;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Typed as a plain ImageView, unlike the ImageViewExt icons, so the cast in bind accepts any
     * ImageView under this id.
     */
    @NonNull
    public final ImageView wallpaperIvAdd;

    private ThemeActivityBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
            @NonNull ImageViewExt bottomIvPet, @NonNull ImageViewExt bottomIvTheme,
            @NonNull ImageViewExt bottomIvWallpaper, @NonNull ImageViewExt bottomIvWidget,
            @NonNull TextViewExt btTryAgain, @NonNull LinearLayout llBottom,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rcCategory,
            @NonNull RelativeLayout rootContainer, @NonNull RlSplash rlSplash,
            @NonNull TextViewExt tvError, @NonNull ViewPager viewPager,
            @NonNull ImageView wallpaperIvAdd) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.bottomIvPet = bottomIvPet;
        this.bottomIvTheme = bottomIvTheme;
        this.bottomIvWallpaper = bottomIvWallpaper;
        this.bottomIvWidget = bottomIvWidget;
        this.btTryAgain = btTryAgain;
        this.llBottom = llBottom;
        this.progressBar = progressBar;
        this.rcCategory = rcCategory;
        this.rootContainer = rootContainer;
        this.rlSplash = rlSplash;
        this.tvError = tvError;
        this.viewPager = viewPager;
        this.wallpaperIvAdd = wallpaperIvAdd;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes to addView rather than to the inflater. This keeps the returned view
        // the layout root that bind expects, not the parent.
        View root = inflater.inflate(R.layout.activity_theme, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeActivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Each failed lookup breaks out of this block with id still set to that lookup's id.
        // Because the order is fixed, a layout missing both tvError and btTryAgain reports
        // btTryAgain.
        missingId: {
            id = R.id.adsBanner;
            AdsBanner adsBanner = (AdsBanner) ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.bottomIvPet;
            ImageViewExt bottomIvPet = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (bottomIvPet == null) {
                break missingId;
            }

            id = R.id.bottomIvTheme;
            ImageViewExt bottomIvTheme = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (bottomIvTheme == null) {
                break missingId;
            }

            id = R.id.bottomIvWallpaper;
            ImageViewExt bottomIvWallpaper = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (bottomIvWallpaper == null) {
                break missingId;
            }

            id = R.id.bottomIvWidget;
            ImageViewExt bottomIvWidget = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (bottomIvWidget == null) {
                break missingId;
            }

            id = R.id.btTryAgain;
            TextViewExt btTryAgain = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (btTryAgain == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rcCategory;
            RecyclerView rcCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcCategory == null) {
                break missingId;
            }

            // Reuses the root as rootContainer without changing id. A root that is not a
            // RelativeLayout throws ClassCastException here, before rlSplash and the later ids are
            // checked.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.rlSplash;
            // The view found must be an RlSplash or one of its subclasses; otherwise this cast
            // throws ClassCastException.
            RlSplash rlSplash = (RlSplash) ViewBindings.findChildViewById(rootView, id);
            if (rlSplash == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextViewExt tvError = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.wallpaperIvAdd;
            ImageView wallpaperIvAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wallpaperIvAdd == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned a view, so no field of the binding
            // is null.
            return new ThemeActivityBinding((RelativeLayout) rootView, adsBanner, bottomIvPet,
                    bottomIvTheme, bottomIvWallpaper, bottomIvWidget, btTryAgain, llBottom,
                    progressBar, rcCategory, rootContainer, rlSplash, tvError, viewPager,
                    wallpaperIvAdd);
        }
        // Resolves the last attempted id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
