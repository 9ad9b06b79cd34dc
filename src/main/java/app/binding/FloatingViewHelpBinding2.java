/*
 * Turns the floating_view_help_ext layout into an object holding its LinearLayout root and three
 * TextViewExt children. Both inflate overloads funnel into bind, and bind is the only caller of
 * the private constructor. As a result, the fields are set only after every child has been found
 * and has passed its cast.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class FloatingViewHelpBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExt tvStep1;

  @NonNull
  public final TextViewExt tvStep2;

  @NonNull
  public final TextViewExt tvStep3;

  private FloatingViewHelpBinding2(@NonNull LinearLayout rootView, @NonNull TextViewExt tvStep1,
      @NonNull TextViewExt tvStep2, @NonNull TextViewExt tvStep3) {
    this.rootView = rootView;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingViewHelpBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewHelpBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without attaching it. Attaching happens below through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.floating_view_help_ext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewHelpBinding2 bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // Each id is stored before its search, so a break leaves id pointing at the missing child. For
    // example, with tvStep1 found and tvStep2 absent, the message names tvStep2 and tvStep3 is
    // never searched.
    missingId: {
      id = R.id.tvStep1;
      TextViewExt tvStep1 = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextViewExt tvStep2 = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextViewExt tvStep3 = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      return new FloatingViewHelpBinding2((LinearLayout) rootView, tvStep1, tvStep2, tvStep3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
