/*
 * Binds the activity_splash layout: a ConstraintLayout root holding an ad banner, an icon, a
 * progress bar and a loading text. Both inflate overloads end in bind, which looks up the four
 * children in order and either returns the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ActivitySplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final ImageViewExt ivIcon;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextViewExt tvLoading;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull AdsBanner adsBanner,
      @NonNull ImageViewExt ivIcon, @NonNull ProgressBar pbLoading,
      @NonNull TextViewExt tvLoading) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.ivIcon = ivIcon;
    this.pbLoading = pbLoading;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout parameters and is not attached, leaving
    // attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, not the
    // parent; that is what bind expects to cast.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block with id still set to the id that
    // failed.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextViewExt tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // getRoot is typed as ConstraintLayout, so the layout's root must be one; otherwise this
      // cast throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, adsBanner, ivIcon, pbLoading,
          tvLoading);
    }
    // Resolving the id to its resource name puts a readable id in the error message instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
