/*
 * Gathers the single ImageViewExt under ivThumb in fragment_widget_category_item into a final
 * field, with a LinearLayout root. inflate has only the three-argument form and passes the view to
 * bind. bind throws a NullPointerException naming ivThumb when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.launcher.launcher2022.R;

public final class WidgetCategoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewExt thumb;

  private WidgetCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageViewExt thumb) {
    this.rootView = rootView;
    this.thumb = thumb;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; the attach is the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_widget_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCategoryItemBinding bind(@NonNull View rootView) {
    // id keeps the looked-up view so a missing one can be reported by name.
    int id;
    // With one lookup there is one break, so a miss always reports ivThumb.
    // ThemeCategoryItemBinding looks up the same id as a RoundedImageView, while here it must be
    // an ImageViewExt.
    missingId: {
      id = R.id.ivThumb;
      ImageViewExt thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the thumb is found.
      return new WidgetCategoryItemBinding((LinearLayout) rootView, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
