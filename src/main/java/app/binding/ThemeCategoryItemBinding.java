/*
 * Gathers the two children of fragment_theme_category_item into final fields on a LinearLayout
 * root: a RoundedImageView under ivThumb and a TextViewExt under tvName. inflate has only the
 * three-argument form and hands its result to bind. bind throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ThemeCategoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView thumb;

  @NonNull
  public final TextViewExt name;

  private ThemeCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView thumb, @NonNull TextViewExt name) {
    this.rootView = rootView;
    this.thumb = thumb;
    this.name = name;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; the addView below does the
    // attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_theme_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeCategoryItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // ivThumb is checked before tvName, so if both are missing only ivThumb is reported, in a
    // message ending in :id/ivThumb.
    missingId: {
      id = R.id.ivThumb;
      RoundedImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewExt name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found.
      return new ThemeCategoryItemBinding((LinearLayout) rootView, thumb, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
