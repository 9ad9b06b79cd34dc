/*
 * Gives typed access to the notification_header_tv_time layout: a FrameLayout root holding five
 * ImageViews, a LinearLayout and a TextViewExt. The inflate methods build the tree and pass it to
 * bind. bind resolves all seven children in a fixed order and throws with the resource name of the
 * first one it cannot find. The root itself is reachable only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class NotificationHeaderTvTimeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final LinearLayout llImageView;

  @NonNull
  public final TextViewExt tvTime;

  private NotificationHeaderTvTimeBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv0,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView ivDot, @NonNull LinearLayout llImageView, @NonNull TextViewExt tvTime) {
    this.rootView = rootView;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivDot = ivDot;
    this.llImageView = llImageView;
    this.tvTime = tvTime;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHeaderTvTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout params from, so the root's
    // layout_ attributes are dropped until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHeaderTvTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_header_tv_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHeaderTvTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv0;
      // findChildViewById searches rootView's descendants and its result is typed by the
      // assignment, so a view with this id but another class throws ClassCastException here rather
      // than reaching the null check.
      ImageView iv0 = ViewBindings.findChildViewById(rootView, id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.llImageView;
      LinearLayout llImageView = ViewBindings.findChildViewById(rootView, id);
      if (llImageView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewExt tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the passed view to be this layout's FrameLayout root; binding a root of
      // another class throws ClassCastException even when all seven ids resolve.
      return new NotificationHeaderTvTimeBinding((FrameLayout) rootView, iv0, iv1, iv2, iv3, ivDot,
          llImageView, tvTime);
    }
    // Only reached after a break. getResourceName turns the saved numeric id into its
    // package:type/name form for the message, so if only tvTime is missing, the message names
    // tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
