/*
 * Holds the views of one view_theme_gift_item layout, laid out as a row with an icon, a label, a
 * description and a dividing view. inflate builds the tree and passes it to bind. bind finds four
 * children by id and reuses the root itself as the container, so the root appears twice in the
 * finished holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

import util.ViewFinder;

public final class ThemeGiftItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view class declared under line0.
   */
  @NonNull
  public final View line;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewExt description;

  @NonNull
  public final TextViewExt label;

  private ThemeGiftItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView icon,
      @NonNull View line, @NonNull RelativeLayout container, @NonNull TextViewExt description,
      @NonNull TextViewExt label) {
    this.rootView = rootView;
    this.icon = icon;
    this.line = line;
    this.container = container;
    this.description = description;
    this.label = label;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the root's LayoutParams. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_theme_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivIcon;
      RoundedImageView icon = (RoundedImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line0;
      View line = ViewFinder.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so no id is recorded and this step cannot break
      // out. It must still be a RelativeLayout, or the cast throws.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvDes;
      TextViewExt description = (TextViewExt) ViewFinder.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextViewExt label = (TextViewExt) ViewFinder.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only after all four id lookups succeed. rootView is passed both as the root and,
      // through container, as a field.
      return new ThemeGiftItemBinding((RelativeLayout) rootView, icon, line, container, description,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the name of the first missing id from the order ivIcon, line0, tvDes, tvLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
