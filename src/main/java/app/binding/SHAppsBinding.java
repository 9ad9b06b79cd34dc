/*
 * Wraps the view tree of the sh_apps layout: a LinearLayout root, eight SHAppsItem views and the
 * showMoreRow LinearLayout, each held in its own field. Both inflate methods build the tree and
 * pass it to bind. bind looks up each child by id in a fixed order. It either returns a binding
 * with every field filled or throws, naming the first id it could not find. A caller can also call
 * bind directly on a tree inflated elsewhere, provided its root is a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.widget.SHAppsItem;

/**
 * Binding for sh_apps: the eight suggested-app slots of the home search, the last four in the
 * showMoreRow line.
 */
public final class SHAppsBinding {
  /**
   * Private and read through getRoot; the field is final, so the root a binding wraps never
   * changes.
   */
  private final LinearLayout rootView;

  public final SHAppsItem item0;

  public final SHAppsItem item1;

  public final SHAppsItem item2;

  public final SHAppsItem item3;

  public final SHAppsItem item4;

  public final SHAppsItem item5;

  public final SHAppsItem item6;

  public final SHAppsItem item7;

  public final LinearLayout showMoreRow;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private SHAppsBinding(LinearLayout rootView, SHAppsItem item0, SHAppsItem item1, SHAppsItem item2, SHAppsItem item3, SHAppsItem item4, SHAppsItem item5, SHAppsItem item6, SHAppsItem item7, LinearLayout showMoreRow) {
    this.rootView = rootView;
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.showMoreRow = showMoreRow;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SHAppsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SHAppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false for attach, so the inflater returns the inflated root itself rather than the
    // parent; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.sh_apps, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; passing true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SHAppsBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.item0;
      SHAppsItem item0 = ViewBindings.findChildViewById(rootView, id);
      if (item0 == null) {
        break missingId;
      }

      id = R.id.item1;
      SHAppsItem item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      SHAppsItem item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      SHAppsItem item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      SHAppsItem item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      SHAppsItem item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      SHAppsItem item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      SHAppsItem item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.showMoreRow;
      LinearLayout showMoreRow = ViewBindings.findChildViewById(rootView, id);
      if (showMoreRow == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, and it runs only
      // after all nine children were found.
      return new SHAppsBinding((LinearLayout) rootView, item0, item1, item2, item3, item4, item5, item6, item7, showMoreRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
