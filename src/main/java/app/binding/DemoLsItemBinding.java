/*
 * Holds typed references to the views of the view_demo_ls_item layout, with the view under
 * R.id.header wrapped in its own NotificationHeaderTimeBinding. inflate builds the view tree and
 * hands it to bind. bind looks up six children in order and passes them to the private
 * constructor. The first missing child ends binding with a NullPointerException that names its
 * resource ID.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DemoLsItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Nested binding whose root is the view found under R.id.header, not this item's root.
   */
  @NonNull
  public final NotificationHeaderTimeBinding header;

  @NonNull
  public final ImageViewExt add;

  @NonNull
  public final ImageViewExt remove;

  @NonNull
  public final TextViewExt type;

  @NonNull
  public final RoundedImageView background;

  private DemoLsItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull NotificationHeaderTimeBinding header, @NonNull ImageViewExt add,
      @NonNull ImageViewExt remove, @NonNull TextViewExt type,
      @NonNull RoundedImageView background) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.add = add;
    this.remove = remove;
    this.type = type;
    this.background = background;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoLsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the view is added with addView
   * after it is inflated unattached.
   */
  @NonNull
  public static DemoLsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_demo_ls_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoLsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View, because it only serves as the root for the nested binding below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind searches inside the header view. Any exception it throws passes through
      // here unchanged, so problems in the header are not reported with this class's message.
      NotificationHeaderTimeBinding binding_header = NotificationHeaderTimeBinding.bind(header);

      id = R.id.ivAdd;
      ImageViewExt add = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageViewExt remove = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextViewExt type = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.viewBg;
      RoundedImageView background = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, after every child lookup has succeeded.
      return new DemoLsItemBinding((RelativeLayout) rootView, content, binding_header, add, remove,
          type, background);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
