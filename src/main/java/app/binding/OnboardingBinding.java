/*
 * Binds the activity_onboarding screen: a RelativeLayout root holding a FrameLayout loading area,
 * a StatusBarEmpty and a ViewPager. The one-argument inflate supplies no parent and does no
 * attaching. Both inflate paths end in bind, which checks the children in the order flLoading,
 * statusBar, vp before constructing the instance.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.widget.StatusBarEmpty;
import com.launcher.launcher2022.R;

public final class OnboardingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  /**
   * Typed as StatusBarEmpty, so bind casts the found view to it. A view of any other class under
   * R.id.statusBar fails with ClassCastException.
   */
  @NonNull
  public final StatusBarEmpty statusBar;

  @NonNull
  public final ViewPager vp;

  private OnboardingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flLoading,
      @NonNull StatusBarEmpty statusBar, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.statusBar = statusBar;
    this.vp = vp;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_width and layout_height are not turned into layout
    // params. The returned view is also not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // If flLoading and vp are both missing, the break happens at flLoading, so only flLoading is
    // named in the message.
    missingId: {
      id = R.id.flLoading;
      FrameLayout flLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarEmpty statusBar = (StatusBarEmpty) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new OnboardingBinding((RelativeLayout) rootView, flLoading, statusBar, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
