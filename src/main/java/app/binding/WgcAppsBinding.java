/*
 * Gathers eight AppItemViewTiny children of view_wgc_apps, held in fields item0 to item7, on a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks the children up in index
 * order. The object is built only when all eight are found; otherwise bind throws a
 * NullPointerException naming the first missing id. The items are separate fields, not an array,
 * so code that walks them has to name each one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.AppItemViewTiny;
import com.launcher.launcher2022.R;

public final class WgcAppsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each itemN field is looked up under the id of the same name, R.id.item0 through R.id.item7.
   */
  @NonNull
  public final AppItemViewTiny item0;

  @NonNull
  public final AppItemViewTiny item1;

  @NonNull
  public final AppItemViewTiny item2;

  @NonNull
  public final AppItemViewTiny item3;

  @NonNull
  public final AppItemViewTiny item4;

  @NonNull
  public final AppItemViewTiny item5;

  @NonNull
  public final AppItemViewTiny item6;

  @NonNull
  public final AppItemViewTiny item7;

  /**
   * Called only from bind once all eight lookups are non-null.
   */
  private WgcAppsBinding(@NonNull ConstraintLayout rootView, @NonNull AppItemViewTiny item0,
      @NonNull AppItemViewTiny item1, @NonNull AppItemViewTiny item2,
      @NonNull AppItemViewTiny item3, @NonNull AppItemViewTiny item4,
      @NonNull AppItemViewTiny item5, @NonNull AppItemViewTiny item6,
      @NonNull AppItemViewTiny item7) {
    this.rootView = rootView;
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WgcAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WgcAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the attach below calls addView on it,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_wgc_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WgcAppsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Index order decides the report: if item3 and item6 are both missing, the break happens at
    // item3 and only that id is named.
    missingId: {
      id = R.id.item0;
      // findChildViewById is generic, so a view under item0 that is not an AppItemViewTiny throws
      // ClassCastException at this assignment instead of reaching the missing-id path.
      AppItemViewTiny item0 = ViewBindings.findChildViewById(rootView, id);
      if (item0 == null) {
        break missingId;
      }

      id = R.id.item1;
      AppItemViewTiny item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      AppItemViewTiny item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      AppItemViewTiny item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      AppItemViewTiny item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      AppItemViewTiny item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      AppItemViewTiny item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      AppItemViewTiny item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found.
      return new WgcAppsBinding((ConstraintLayout) rootView, item0, item1, item2, item3, item4,
          item5, item6, item7);
    }
    // getResourceName turns id into its full package:id/entry name, so a missing item5 gives a
    // message ending in :id/item5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
