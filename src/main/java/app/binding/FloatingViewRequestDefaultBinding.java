/*
 * Inflates or wraps the floating_view_request_default layout. It holds a card, a banner image,
 * message and title texts, a close image and an ok text, plus the root stored a second time as
 * container. bind looks up six children by ID and throws naming the first one missing; the
 * container needs no lookup, so it can never trigger that error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class FloatingViewRequestDefaultBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from cvContent; banner and message use IDs prefixed with the layout name, while close,
   * ok and title use ivClose, tvOk and tvTitle.
   */
  @NonNull
  public final CardView content;

  @NonNull
  public final ImageViewExt banner;

  @NonNull
  public final TextViewExt message;

  @NonNull
  public final ImageViewExt close;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewExt ok;

  @NonNull
  public final TextViewExt title;

  private FloatingViewRequestDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView content, @NonNull ImageViewExt banner, @NonNull TextViewExt message,
      @NonNull ImageViewExt close, @NonNull RelativeLayout container, @NonNull TextViewExt ok,
      @NonNull TextViewExt title) {
    this.rootView = rootView;
    this.content = content;
    this.banner = banner;
    this.message = message;
    this.close = close;
    this.container = container;
    this.ok = ok;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingViewRequestDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewRequestDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind casts to RelativeLayout
    // for both rootView and container; when asked, attaching follows below.
    View root = inflater.inflate(R.layout.floating_view_request_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewRequestDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks here with id holding that lookup's ID, so the error names the
    // first absent view in the order cvContent, banner, message, ivClose, tvOk, tvTitle.
    missingId: {
      id = R.id.cvContent;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.floating_view_request_default_ivBanner;
      ImageViewExt banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.floating_view_request_default_tvMsg;
      TextViewExt message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageViewExt close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root view itself doubles as the container.
      RelativeLayout container = (RelativeLayout) rootView;

      // id still holds ivClose's ID across the container step, but this assignment replaces it
      // before the next lookup, so error reporting stays accurate.
      id = R.id.tvOk;
      TextViewExt ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FloatingViewRequestDefaultBinding((RelativeLayout) rootView, content, banner,
          message, close, container, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
