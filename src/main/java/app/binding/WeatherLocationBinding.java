/*
 * Wraps the activity_weather_location view tree with typed references to a header layout, a search
 * layout and a RecyclerView. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the three ids in order and either returns an instance or throws, naming the first id it
 * could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

public final class WeatherLocationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only path to an instance, and all three children are non-null once
   * built.
   */
  private WeatherLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout searchLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.searchLayout = searchLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent to build the root's LayoutParams from. Passing
    // false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_weather_location, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherLocationBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so the error names the one that is missing.
    int id;
    // The order is llHeader, llSearch, then rcView. If llSearch and rcView are both absent, the
    // message names llSearch and rcView is never checked.
    missingId: {
      id = R.id.llHeader;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only when every child was found.
      return new WeatherLocationBinding((RelativeLayout) rootView, headerLayout, searchLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
