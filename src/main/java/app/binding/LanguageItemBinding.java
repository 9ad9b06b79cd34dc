/*
 * Holds typed references to the five children of the item_activity_settings_language layout and to
 * its RelativeLayout root. The only inflate offered takes three arguments, so callers always pass
 * a parent and an attach choice. It inflates the tree and hands it to bind. bind resolves the
 * children in order and throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class LanguageItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewExt check;

  @NonNull
  public final ImageView clickAnimation;

  /**
   * Typed as a plain View, so a view of any class under R.id.line is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextViewExt second;

  @NonNull
  public final TextViewExt title;

  private LanguageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt check,
      @NonNull ImageView clickAnimation, @NonNull View line, @NonNull TextViewExt second,
      @NonNull TextViewExt title) {
    this.rootView = rootView;
    this.check = check;
    this.clickAnimation = clickAnimation;
    this.line = line;
    this.second = second;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps attaching optional. parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.item_activity_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageViewExt check = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.ivClickAnimation;
      ImageView clickAnimation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clickAnimation == null) {
        break missingId;
      }

      id = R.id.line;
      // There is no cast here, so this lookup can fail only on a missing ID, not on a wrong class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextViewExt second = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children were found.
      return new LanguageItemBinding((RelativeLayout) rootView, check, clickAnimation, line,
          second, title);
    }
    // id holds the ID of the lookup that broke out, so the message names only the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
