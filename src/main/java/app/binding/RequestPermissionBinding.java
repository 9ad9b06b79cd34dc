/*
 * Gives typed access to the views of the home_request_permission layout. The inflate overloads
 * build the tree and pass its root to bind. bind checks the root type first, then looks up each
 * required child in turn. It throws on the first missing ID, naming it, so a returned binding
 * always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class RequestPermissionBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageViewExt ivIconApp;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextViewExt tvAgree;

  @NonNull
  public final TextViewExt tvCancel;

  @NonNull
  public final TextViewExt tvMsg;

  @NonNull
  public final TextViewExt tvTitle;

  private RequestPermissionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull ImageViewExt ivIconApp, @NonNull LinearLayout llContent, @NonNull TextViewExt tvAgree,
      @NonNull TextViewExt tvCancel, @NonNull TextViewExt tvMsg, @NonNull TextViewExt tvTitle) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.ivIconApp = ivIconApp;
    this.llContent = llContent;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params; the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break here leaves id holding the first missing ID.
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before missing children are checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.ivIconApp;
      ImageViewExt ivIconApp = ViewBindings.findChildViewById(rootView, R.id.ivIconApp);
      if (ivIconApp == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextViewExt tvAgree = ViewBindings.findChildViewById(rootView, R.id.tvAgree);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextViewExt tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewExt tvMsg = ViewBindings.findChildViewById(rootView, R.id.tvMsg);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six child lookups succeed.
      return new RequestPermissionBinding((FrameLayout) rootView, rootFrame, ivIconApp, llContent,
          tvAgree, tvCancel, tvMsg, tvTitle);
    }
    // Turns the numeric ID into its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
