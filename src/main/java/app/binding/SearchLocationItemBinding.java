/*
 * Wraps an item_search_location view tree and keeps typed references to its two text children, so
 * callers avoid repeated lookups. inflate builds the tree and passes its root to bind. bind
 * resolves each child by id in a fixed order and then either returns a populated instance or
 * throws, naming the first id it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and every reference is
 * resolved once there and never reassigned.
 */
public final class SearchLocationItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExt descTv;

  @NonNull
  public final TextViewExt nameTv;

  private SearchLocationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExt descTv, @NonNull TextViewExt nameTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.nameTv = nameTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root.
    // Adding the view separately keeps the returned root as the inflated view itself rather than
    // parent. parent is required here, and there is no overload without it.
    View root = inflater.inflate(R.layout.item_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocationItemBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.tvDes;
      // tvDes is checked before tvName, so if both are absent the message names tvDes.
      TextViewExt descTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewExt nameTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new SearchLocationItemBinding((RelativeLayout) rootView, descTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
