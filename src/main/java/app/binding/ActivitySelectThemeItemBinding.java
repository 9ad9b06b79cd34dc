/*
 * Wraps the views of the activity_select_theme_item layout in one object whose public fields hold
 * a bottom LinearLayout, two ImageViewExt views and a TextViewExt. inflate builds the view tree
 * and hands its root to bind. bind looks up each child by id and either returns a filled binding
 * or throws, naming the first id it could not find. getRoot returns the RelativeLayout at the top
 * of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ActivitySelectThemeItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activitySelectThemeItemBottom;

  @NonNull
  public final ImageViewExt ivCb;

  @NonNull
  public final ImageViewExt ivPreview;

  @NonNull
  public final TextViewExt tvStyle;

  private ActivitySelectThemeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activitySelectThemeItemBottom, @NonNull ImageViewExt ivCb,
      @NonNull ImageViewExt ivPreview, @NonNull TextViewExt tvStyle) {
    this.rootView = rootView;
    this.activitySelectThemeItemBottom = activitySelectThemeItemBottom;
    this.ivCb = ivCb;
    this.ivPreview = ivPreview;
    this.tvStyle = tvStyle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the parent only supplies layout parameters.
    // Attaching, when asked for, happens on the next line, so a null parent with attachToParent
    // true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectThemeItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it identifies the view that was not
    // found.
    int id;
    // Any lookup that returns null breaks out of this block to the throw below; the return inside
    // runs only when all four lookups succeed.
    missingId: {
      id = R.id.activity_select_theme_item_bottom;
      LinearLayout activitySelectThemeItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectThemeItemBottom == null) {
        break missingId;
      }

      id = R.id.ivCb;
      ImageViewExt ivCb = ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageViewExt ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextViewExt tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelectThemeItemBinding((RelativeLayout) rootView,
          activitySelectThemeItemBottom, ivCb, ivPreview, tvStyle);
    }
    // getResourceName turns the int id into its full resource name (package, type and entry, such
    // as one ending in id/ivCb) so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
