/*
 * Binds the view_home_bar layout to typed fields: three content views, three shadow views, three
 * RelativeLayout rows, and the LinearLayout root. Both inflate overloads build the tree and pass
 * it to bind; the one-argument form forwards with no parent and no attachment. bind checks nine
 * child ids in a fixed order and builds the instance only when all are present, so every field is
 * non-null. The root is held twice, privately for getRoot and publicly as contentLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.launcher.launcher2022.R;

public final class HomeBarBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six image fields are typed as plain View, so bind stores whatever view carries each id
   * without a cast, and no type mismatch can fail there.
   */
  @NonNull
  public final View contentImage0;

  @NonNull
  public final View contentImage1;

  @NonNull
  public final View contentImage2;

  @NonNull
  public final View shadowImage0;

  @NonNull
  public final View shadowImage1;

  @NonNull
  public final View shadowImage2;

  /**
   * This is the same object as rootView; bind takes it from the root rather than looking it up
   * among the children.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout row0Layout;

  @NonNull
  public final RelativeLayout row1Layout;

  @NonNull
  public final RelativeLayout row2Layout;

  private HomeBarBinding(@NonNull LinearLayout rootView, @NonNull View contentImage0,
      @NonNull View contentImage1, @NonNull View contentImage2, @NonNull View shadowImage0,
      @NonNull View shadowImage1, @NonNull View shadowImage2, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout row0Layout, @NonNull RelativeLayout row1Layout,
      @NonNull RelativeLayout row2Layout) {
    this.rootView = rootView;
    this.contentImage0 = contentImage0;
    this.contentImage1 = contentImage1;
    this.contentImage2 = contentImage2;
    this.shadowImage0 = shadowImage0;
    this.shadowImage1 = shadowImage1;
    this.shadowImage2 = shadowImage2;
    this.contentLayout = contentLayout;
    this.row0Layout = row0Layout;
    this.row1Layout = row1Layout;
    this.row2Layout = row2Layout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout
   * attributes from the XML get no container to apply them; the root is also attached nowhere.
   */
  @NonNull
  public static HomeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value the inflated root, not the parent, so bind gets the
    // right view. With attachToParent true the root is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in alphabetical order of id name, and id is set before each one, so a break
    // leaves id on the first missing view; with ivShadow1 and rl0 both absent, the message names
    // ivShadow1.
    missingId: {
      id = R.id.ivContent0;
      View contentImage0 = ViewBindings.findChildViewById(rootView, id);
      if (contentImage0 == null) {
        break missingId;
      }

      id = R.id.ivContent1;
      View contentImage1 = ViewBindings.findChildViewById(rootView, id);
      if (contentImage1 == null) {
        break missingId;
      }

      id = R.id.ivContent2;
      View contentImage2 = ViewBindings.findChildViewById(rootView, id);
      if (contentImage2 == null) {
        break missingId;
      }

      id = R.id.ivShadow0;
      View shadowImage0 = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage0 == null) {
        break missingId;
      }

      id = R.id.ivShadow1;
      View shadowImage1 = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage1 == null) {
        break missingId;
      }

      id = R.id.ivShadow2;
      View shadowImage2 = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage2 == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a LinearLayout fails with
      // ClassCastException before the row lookups run. id is left unchanged because this step
      // cannot report a missing view.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rl0;
      // A view that carries this id but is not a RelativeLayout causes a ClassCastException rather
      // than the missing-view NullPointerException.
      RelativeLayout row0Layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (row0Layout == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout row1Layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1Layout == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout row2Layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2Layout == null) {
        break missingId;
      }

      return new HomeBarBinding((LinearLayout) rootView, contentImage0, contentImage1,
          contentImage2, shadowImage0, shadowImage1, shadowImage2, contentLayout, row0Layout,
          row1Layout, row2Layout);
    }
    // getResourceName turns the int id into its "package:id/name" form, so the message names the
    // layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
