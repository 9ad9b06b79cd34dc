/*
 * Holds typed references to the views of the activity_weather_search_location layout: an
 * EditTextExt input, a RecyclerView list, a ProgressBar and a TextViewExt empty view under a
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind checks the four ids in
 * order. It returns a binding only when each one is found; otherwise it throws with the resource
 * name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Binds the weather location search screen. The outer area (rlAll) and the back icon (ivBack)
 * are looked up by id.
 */
public final class SearchLocationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditTextExt searchInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewExt emptyView;

  private SearchLocationBinding(@NonNull RelativeLayout rootView, @NonNull EditTextExt searchInput,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
      @NonNull TextViewExt emptyView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout root, which bind then
    // casts; parent, when given, only supplies layout parameters before the optional addView.
    View root = inflater.inflate(R.layout.activity_weather_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labelled block on null. Falling out of the block is the only
    // way to reach the throw, and returning from inside it is the only success path.
    missingId: {
      id = R.id.searchInput;
      EditTextExt searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextViewExt emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new SearchLocationBinding((RelativeLayout) rootView, searchInput, recyclerView,
          progressBar, emptyView);
    }
    // Turns the numeric id into its package:type/name form for the message. For example, a layout
    // lacking searchInput, the first id checked, fails here with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
