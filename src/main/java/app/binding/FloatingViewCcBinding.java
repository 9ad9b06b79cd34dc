/*
 * Wraps the floating_view_cc layout so callers get its root ConstraintLayout and four child views
 * as typed fields instead of repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind, which finds each child by id and fails at the first absent one. Instances come
 * only from bind, so every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

public final class FloatingViewCcBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line0;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBgIcon0;

  @NonNull
  public final View viewBgIcon1;

  private FloatingViewCcBinding(@NonNull ConstraintLayout rootView, @NonNull View line0,
      @NonNull View viewBg, @NonNull View viewBgIcon0, @NonNull View viewBgIcon1) {
    this.rootView = rootView;
    this.line0 = line0;
    this.viewBg = viewBg;
    this.viewBgIcon0 = viewBgIcon0;
    this.viewBgIcon1 = viewBgIcon1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingViewCcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.floating_view_cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewCcBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, a missing viewBg ends the search before viewBgIcon0 and viewBgIcon1 are looked up,
    // and the message names viewBg.
    missingId: {
      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewBgIcon0;
      View viewBgIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgIcon0 == null) {
        break missingId;
      }

      id = R.id.viewBgIcon1;
      View viewBgIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgIcon1 == null) {
        break missingId;
      }

      return new FloatingViewCcBinding((ConstraintLayout) rootView, line0, viewBg, viewBgIcon0,
          viewBgIcon1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
