/*
 * Looks up the views of the activity_settings_app_lock_pass layout by ID and holds them in final
 * fields, so callers can reach each child without more findViewById calls. Both inflate overloads
 * end in bind. bind resolves every required child in a fixed order and only then calls the private
 * constructor, so any instance returned has all ten child fields set. A missing child stops
 * binding at the first gap and raises a NullPointerException that names that ID. Instances hold no
 * state beyond these view references.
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
import androidx.appcompat.widget.AppCompatButton;

import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.widget.KeyBoardPIN;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class AppLockPassBinding {
  /**
   * This is the root passed to bind, cast to FrameLayout. getRoot returns it, and it is not one of
   * the children looked up by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout actionbar;

  @NonNull
  public final ImageViewExt back;

  @NonNull
  public final AppCompatButton done;

  @NonNull
  public final AppCompatButton reset;

  @NonNull
  public final ImageViewExt change;

  @NonNull
  public final KeyBoardPIN keyboardPin;

  @NonNull
  public final PatternLockView patternLock;

  @NonNull
  public final TextViewExt changeTitle;

  @NonNull
  public final TextViewExt change4Digit;

  @NonNull
  public final TextViewExt msg;

  private AppLockPassBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout actionbar,
      @NonNull ImageViewExt back, @NonNull AppCompatButton done, @NonNull AppCompatButton reset,
      @NonNull ImageViewExt change, @NonNull KeyBoardPIN keyboardPin,
      @NonNull PatternLockView patternLock, @NonNull TextViewExt changeTitle,
      @NonNull TextViewExt change4Digit, @NonNull TextViewExt msg) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.back = back;
    this.done = done;
    this.reset = reset;
    this.change = change;
    this.keyboardPin = keyboardPin;
    this.patternLock = patternLock;
    this.changeTitle = changeTitle;
    this.change4Digit = change4Digit;
    this.msg = msg;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static AppLockPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the optional attach is done by addView
    // below. The parent is still passed so it can supply layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_settings_app_lock_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockPassBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, with id still holding
    // the ID being searched. Reaching the return inside the block means every lookup succeeded.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one here is
      // reported. Each cast throws ClassCastException if the view with that ID has a different
      // class.
      id = R.id.activity_settings_app_lock_pass_actionbar;
      RelativeLayout actionbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.activity_settings_app_lock_pass_ivBack;
      ImageViewExt back = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btDone;
      AppCompatButton done = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.btReset;
      AppCompatButton reset = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageViewExt change = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.keyBoardPIN;
      KeyBoardPIN keyboardPin = (KeyBoardPIN) ViewBindings.findChildViewById(rootView, id);
      if (keyboardPin == null) {
        break missingId;
      }

      id = R.id.patternLockView;
      PatternLockView patternLock = (PatternLockView) ViewBindings.findChildViewById(rootView, id);
      if (patternLock == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextViewExt changeTitle = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (changeTitle == null) {
        break missingId;
      }

      id = R.id.tvChange4digit;
      TextViewExt change4Digit = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (change4Digit == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewExt msg = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The root itself is cast here, not searched for. A root that is not a FrameLayout fails
      // only after all children were found.
      return new AppLockPassBinding((FrameLayout) rootView, actionbar, back, done, reset, change,
          keyboardPin, patternLock, changeTitle, change4Digit, msg);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
