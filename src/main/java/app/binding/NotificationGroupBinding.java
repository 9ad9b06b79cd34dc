/*
 * Holds typed references to each required view of the notification group layout, plus a nested
 * binding for its embedded options menu. inflate inflates the layout and hands the root to bind.
 * bind looks the views up in a fixed order and either returns a fully populated instance or throws
 * for the first view it cannot find. The root is kept as a plain View with no cast, and only the
 * three-argument inflate exists, so callers always pass a parent argument, which may be null.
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

import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.widget.BlurViewNotificationGroup;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NotificationGroupBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BlurViewNotificationGroup bvGroup;

  @NonNull
  public final ImageViewExt ivIcon;

  @NonNull
  public final RoundedImageView ivIconSmall;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout notificationGroupContent;

  /**
   * This is not a view but a binding built over the included options sub-layout, so the views
   * inside that sub-layout are reached through this field's own fields.
   */
  @NonNull
  public final ThemeOptionsBinding notificationMenu;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final ThemeBackground themeBgGroup;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View themePaddingTopGroup;

  @NonNull
  public final TextViewExt tvMsg;

  @NonNull
  public final TextViewExt tvTime;

  @NonNull
  public final TextViewExt tvTitle;

  /**
   * Private, so instances come only from bind, which calls this only after every argument has been
   * found.
   */
  private NotificationGroupBinding(@NonNull View rootView, @NonNull BlurViewNotificationGroup bvGroup,
      @NonNull ImageViewExt ivIcon, @NonNull RoundedImageView ivIconSmall,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llText,
      @NonNull LinearLayout notificationGroupContent, @NonNull ThemeOptionsBinding notificationMenu,
      @NonNull RelativeLayout rlAll, @NonNull ThemeBackground themeBgGroup,
      @NonNull View themePaddingTopGroup, @NonNull TextViewExt tvMsg, @NonNull TextViewExt tvTime,
      @NonNull TextViewExt tvTitle) {
    this.rootView = rootView;
    this.bvGroup = bvGroup;
    this.ivIcon = ivIcon;
    this.ivIconSmall = ivIconSmall;
    this.llRight = llRight;
    this.llText = llText;
    this.notificationGroupContent = notificationGroupContent;
    this.notificationMenu = notificationMenu;
    this.rlAll = rlAll;
    this.themeBgGroup = themeBgGroup;
    this.themePaddingTopGroup = themePaddingTopGroup;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build layout parameters from the parent
    // without attaching. addView below attaches only when asked, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.notification_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationGroupBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // The lookups run in declaration order and stop at the first null, so only one missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.bvGroup;
      BlurViewNotificationGroup bvGroup = ViewBindings.findChildViewById(rootView, id);
      if (bvGroup == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconSmall;
      RoundedImageView ivIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSmall == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case; the id name is what
      // appears in the error message.
      id = R.id.notification_group_content;
      LinearLayout notificationGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationGroupContent == null) {
        break missingId;
      }

      id = R.id.notificationMenu;
      // Looked up as a plain View because it is the root of an included sub-layout, not a widget
      // this class types directly.
      View notificationMenu = ViewBindings.findChildViewById(rootView, id);
      if (notificationMenu == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before rlAll and the remaining
      // lookups run, so any exception from ThemeOptionsBinding.bind surfaces ahead of a later
      // missing view.
      ThemeOptionsBinding binding_notificationMenu = ThemeOptionsBinding.bind(notificationMenu);

      id = R.id.rlAll;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.themeBgGroup;
      ThemeBackground themeBgGroup = ViewBindings.findChildViewById(rootView, id);
      if (themeBgGroup == null) {
        break missingId;
      }

      id = R.id.themePaddingTopGroup;
      View themePaddingTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (themePaddingTopGroup == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewExt tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewExt tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationGroupBinding(rootView, bvGroup, ivIcon, ivIconSmall, llRight, llText,
          notificationGroupContent, binding_notificationMenu, rlAll, themeBgGroup,
          themePaddingTopGroup, tvMsg, tvTime, tvTitle);
    }
    // This line is reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name; for example, a missing tvTime gives a message ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
