/*
 * Holds typed references to the views of the home_warning_blur layout. inflate creates the tree
 * and passes it to bind. bind looks up seven children in order and builds an instance from them
 * plus the root. The root fills two fields, so getRoot and contentFrame return the same
 * FrameLayout object. If any child is missing, binding stops at the first gap and throws a
 * NullPointerException naming its ID.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class HomeWarningBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; it is not a child looked up by ID.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageViewExt iconWarning;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextViewExt custom;

  @NonNull
  public final TextViewExt dont;

  @NonNull
  public final TextViewExt later;

  @NonNull
  public final TextViewExt msg;

  @NonNull
  public final TextViewExt select;

  @NonNull
  public final TextViewExt title;

  private HomeWarningBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull ImageViewExt iconWarning, @NonNull LinearLayout content,
      @NonNull TextViewExt custom, @NonNull TextViewExt dont, @NonNull TextViewExt later,
      @NonNull TextViewExt msg, @NonNull TextViewExt select, @NonNull TextViewExt title) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.iconWarning = iconWarning;
    this.content = content;
    this.custom = custom;
    this.dont = dont;
    this.later = later;
    this.msg = msg;
    this.select = select;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that addView below attaches it only on request. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.home_warning_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when every child exists.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // Children are searched in this order. If several are missing, only the first is named in
      // the exception.
      id = R.id.ivIconWarning;
      ImageViewExt iconWarning = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (iconWarning == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextViewExt custom = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.tvDont;
      TextViewExt dont = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (dont == null) {
        break missingId;
      }

      id = R.id.tvLater;
      TextViewExt later = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewExt msg = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextViewExt select = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeWarningBinding((FrameLayout) rootView, frameLayout, iconWarning, content,
          custom, dont, later, msg, select, title);
    }
    // Reached only by a break, with id left at the failed lookup. For example, id is R.id.tvLater
    // when the first four lookups succeeded and that one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
