/*
 * Inflates or wraps the view_settings_transformer_demo1 layout, a ConstraintLayout root holding
 * twelve plain View children with IDs view_demo_0 through view_demo_11. The inflate overloads
 * create the tree and pass its root to bind. bind resolves all twelve IDs and either returns a
 * holder whose fields are all non-null or throws naming the first missing ID. The children are
 * typed only as View, so callers use them without casts to any specific widget class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

public final class ViewSettingsTransformerDemo1Binding {
  /**
   * Root of the layout; bind casts it to ConstraintLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewDemo0;

  @NonNull
  public final View viewDemo1;

  /**
   * Declared after viewDemo1 and before viewDemo2 because fields, parameters and lookups all
   * follow the string order of the IDs, where view_demo_10 sorts before view_demo_2.
   */
  @NonNull
  public final View viewDemo10;

  @NonNull
  public final View viewDemo11;

  @NonNull
  public final View viewDemo2;

  @NonNull
  public final View viewDemo3;

  @NonNull
  public final View viewDemo4;

  @NonNull
  public final View viewDemo5;

  @NonNull
  public final View viewDemo6;

  @NonNull
  public final View viewDemo7;

  @NonNull
  public final View viewDemo8;

  @NonNull
  public final View viewDemo9;

  private ViewSettingsTransformerDemo1Binding(@NonNull ConstraintLayout rootView,
      @NonNull View viewDemo0, @NonNull View viewDemo1, @NonNull View viewDemo10,
      @NonNull View viewDemo11, @NonNull View viewDemo2, @NonNull View viewDemo3,
      @NonNull View viewDemo4, @NonNull View viewDemo5, @NonNull View viewDemo6,
      @NonNull View viewDemo7, @NonNull View viewDemo8, @NonNull View viewDemo9) {
    this.rootView = rootView;
    this.viewDemo0 = viewDemo0;
    this.viewDemo1 = viewDemo1;
    this.viewDemo10 = viewDemo10;
    this.viewDemo11 = viewDemo11;
    this.viewDemo2 = viewDemo2;
    this.viewDemo3 = viewDemo3;
    this.viewDemo4 = viewDemo4;
    this.viewDemo5 = viewDemo5;
    this.viewDemo6 = viewDemo6;
    this.viewDemo7 = viewDemo7;
    this.viewDemo8 = viewDemo8;
    this.viewDemo9 = viewDemo9;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsTransformerDemo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsTransformerDemo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_settings_transformer_demo1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsTransformerDemo1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in the order 0, 1, 10, 11, then 2 to 9, and the first null jumps to the throw;
    // so if view_demo_2 and view_demo_10 are both missing, the message names view_demo_10.
    missingId: {
      id = R.id.view_demo_0;
      View viewDemo0 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo0 == null) {
        break missingId;
      }

      id = R.id.view_demo_1;
      View viewDemo1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo1 == null) {
        break missingId;
      }

      id = R.id.view_demo_10;
      View viewDemo10 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo10 == null) {
        break missingId;
      }

      id = R.id.view_demo_11;
      View viewDemo11 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo11 == null) {
        break missingId;
      }

      id = R.id.view_demo_2;
      View viewDemo2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo2 == null) {
        break missingId;
      }

      id = R.id.view_demo_3;
      View viewDemo3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo3 == null) {
        break missingId;
      }

      id = R.id.view_demo_4;
      View viewDemo4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo4 == null) {
        break missingId;
      }

      id = R.id.view_demo_5;
      View viewDemo5 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo5 == null) {
        break missingId;
      }

      id = R.id.view_demo_6;
      View viewDemo6 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo6 == null) {
        break missingId;
      }

      id = R.id.view_demo_7;
      View viewDemo7 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo7 == null) {
        break missingId;
      }

      id = R.id.view_demo_8;
      View viewDemo8 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo8 == null) {
        break missingId;
      }

      id = R.id.view_demo_9;
      View viewDemo9 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo9 == null) {
        break missingId;
      }

      // Argument order must match the constructor's, which groups 10 and 11 after 1; swapping two
      // arguments would still compile because all share the View type, and it would bind the wrong
      // view without any error.
      return new ViewSettingsTransformerDemo1Binding((ConstraintLayout) rootView, viewDemo0,
          viewDemo1, viewDemo10, viewDemo11, viewDemo2, viewDemo3, viewDemo4, viewDemo5, viewDemo6,
          viewDemo7, viewDemo8, viewDemo9);
    }
    // getResourceName yields the full name in package:type/entry form, so the message ends with
    // id/ followed by the missing view's ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
