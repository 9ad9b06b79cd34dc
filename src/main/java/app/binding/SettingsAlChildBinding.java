/*
 * Gathers the views of activity_settings_al_child into final fields after checking that each one
 * is present. Both inflate overloads pass the inflated root to bind, which looks up seven children
 * by id, casts the root to RelativeLayout and builds the object. A failed lookup throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsAlChildBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout actionbar;

  /**
   * This is the same object as rootView, because bind passes the cast root for both. It needs no
   * id lookup, and getRoot returns it as well.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextViewExt titleText;

  private SettingsAlChildBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsBanner adsBanner, @NonNull LinearLayout back, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout actionbar,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout content,
      @NonNull TextViewExt titleText) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.back = back;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.actionbar = actionbar;
    this.rootLayout = rootLayout;
    this.content = content;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAlChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAlChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the optional attach is a separate
    // addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_settings_al_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAlChildBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out with id left on that view; for example, if llBack is found
    // but pb is not, the block ends at pb and rcView is never searched.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after the first five children are found and before rlContent is
      // checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rlContent;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // root is passed twice, filling both rootView and rootLayout with the same view.
      return new SettingsAlChildBinding(root, adsBanner, back, progressBar,
          recyclerView, actionbar, root, content, titleText);
    }
    // If pb is absent, id still holds R.id.pb here, and getResourceName turns it into the full
    // name, so the message ends in :id/pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
