/*
 * Holds the three views of the activity_settings_transformer layout under its RelativeLayout root:
 * a back LinearLayout, a RecyclerView and a ViewPager. inflate builds the tree and passes it to
 * bind. bind finds llBack, rcView and viewPager in that order. It returns a binding only if all
 * three exist; otherwise it throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;

/**
 * Binds the page-scroll effect screen: the list of effects and the two-page demo pager.
 */
public final class SettingsTransformerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; instances come only from bind, after each argument was checked for null.
   */
  private SettingsTransformerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBack, @NonNull RecyclerView rcView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rcView = rcView;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTransformerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTransformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root, which bind needs; when
    // asked, attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_settings_transformer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTransformerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens after the three lookups, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new SettingsTransformerBinding((RelativeLayout) rootView, llBack, rcView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
