/*
 * Wraps the apply-theme layout's view tree and keeps a typed reference to each required child, so
 * callers read fields instead of searching the tree by id. Both inflate overloads end in bind,
 * which looks up each child in a fixed order. The holder is built only when every child is found.
 * A missing child stops binding with an exception that names the first absent id, so a returned
 * binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ActivityApplyThemeBinding {
  /**
   * Private and exposed only through getRoot; bind stores the same object in container as well.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatCheckBox cbBack;

  @NonNull
  public final AppCompatCheckBox cbFont;

  @NonNull
  public final AppCompatCheckBox cbLayout;

  @NonNull
  public final AppCompatCheckBox cbWallpaper;

  /**
   * Not looked up by id: bind fills it with the root view itself, so container and getRoot return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSettings;

  /**
   * Backed by the layout id pb rather than progressBar, so a failed lookup reports pb in its
   * message.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewExt tvCancel;

  @NonNull
  public final TextViewExt tvMsg;

  @NonNull
  public final TextViewExt tvOk;

  private ActivityApplyThemeBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatCheckBox cbBack, @NonNull AppCompatCheckBox cbFont,
      @NonNull AppCompatCheckBox cbLayout, @NonNull AppCompatCheckBox cbWallpaper,
      @NonNull FrameLayout container, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSettings, @NonNull ProgressBar progressBar,
      @NonNull TextViewExt tvCancel, @NonNull TextViewExt tvMsg, @NonNull TextViewExt tvOk) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbBack = cbBack;
    this.cbFont = cbFont;
    this.cbLayout = cbLayout;
    this.cbWallpaper = cbWallpaper;
    this.container = container;
    this.llContent = llContent;
    this.llSettings = llSettings;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for root, while false holds off
    // attaching; the addView below attaches only on request. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_apply_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed;
    // reaching the return inside means every view was found.
    missingId: {
      // Lookups run in alphabetical order of their ids, so when several views are missing, only
      // the first in that order is reported.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cbBack;
      AppCompatCheckBox cbBack = ViewBindings.findChildViewById(rootView, id);
      if (cbBack == null) {
        break missingId;
      }

      id = R.id.cbFont;
      AppCompatCheckBox cbFont = ViewBindings.findChildViewById(rootView, id);
      if (cbFont == null) {
        break missingId;
      }

      id = R.id.cbLayout;
      AppCompatCheckBox cbLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbLayout == null) {
        break missingId;
      }

      id = R.id.cbWallpaper;
      AppCompatCheckBox cbWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (cbWallpaper == null) {
        break missingId;
      }

      // A cast of the root, not a lookup: it needs no id, so it cannot reach the missing-view
      // path, but it throws ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextViewExt tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewExt tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextViewExt tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new ActivityApplyThemeBinding((FrameLayout) rootView, cardView, cbBack, cbFont,
          cbLayout, cbWallpaper, container, llContent, llSettings, progressBar, tvCancel, tvMsg,
          tvOk);
    }
    // Reached only after a break. For example, if tvMsg alone is absent, the lookups through
    // tvCancel succeed, id holds R.id.tvMsg, and the message ends with that id's full resource
    // name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
