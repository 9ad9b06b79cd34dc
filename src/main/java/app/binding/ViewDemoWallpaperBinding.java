/*
 * Wraps the view_demo_wallpaper_new view tree, holding its LinearLayout root and 25 child
 * references that are resolved once. The inflate overloads build the tree and hand the root to
 * bind. bind looks up each id in a fixed order and returns an instance, or throws naming the first
 * absent id. The fourteen demoView fields are typed as plain View, so their lookups carry no cast
 * and accept any view class. The other eleven are cast and fail with ClassCastException when the
 * class does not match.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Only bind calls the private constructor, so every instance has all 25 references non-null from
 * the start.
 */
public final class ViewDemoWallpaperBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * demoLayout and the four cards are resolved independently by id, so their nesting in the layout
   * does not matter as long as each id lies somewhere below the root.
   */
  @NonNull
  public final ConstraintLayout demoLayout;

  @NonNull
  public final CardView homeCard;

  @NonNull
  public final CardView homeCustomCard;

  @NonNull
  public final CardView lockScreenCard;

  @NonNull
  public final CardView lockScreenCustomCard;

  /**
   * All three icons must be ImageViewExt instances, or the cast in bind throws.
   */
  @NonNull
  public final ImageViewExt addIcon;

  @NonNull
  public final ImageViewExt homeIcon;

  @NonNull
  public final ImageViewExt lockScreenIcon;

  /**
   * timeLayout, dateTv and timeTv are separate lookups; bind does not check that the two text
   * views sit inside timeLayout.
   */
  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextViewExt dateTv;

  @NonNull
  public final TextViewExt timeTv;

  /**
   * Plain View type: bind stores whatever view carries view_demo_0, without a cast.
   */
  @NonNull
  public final View demoView0;

  @NonNull
  public final View demoView1;

  /**
   * demoView10 to demoView13 come right after demoView1, following the text order of the names
   * rather than numeric order. The constructor and bind keep that same order.
   */
  @NonNull
  public final View demoView10;

  @NonNull
  public final View demoView11;

  @NonNull
  public final View demoView12;

  @NonNull
  public final View demoView13;

  @NonNull
  public final View demoView2;

  @NonNull
  public final View demoView3;

  @NonNull
  public final View demoView4;

  @NonNull
  public final View demoView5;

  @NonNull
  public final View demoView6;

  @NonNull
  public final View demoView7;

  @NonNull
  public final View demoView8;

  @NonNull
  public final View demoView9;

  /**
   * Fourteen consecutive parameters share the View type, and the four cards share CardView.
   * Arguments are matched by position, so swapping two of them in bind compiles but stores the
   * wrong view.
   */
  private ViewDemoWallpaperBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout demoLayout, @NonNull CardView homeCard,
      @NonNull CardView homeCustomCard, @NonNull CardView lockScreenCard,
      @NonNull CardView lockScreenCustomCard, @NonNull ImageViewExt addIcon,
      @NonNull ImageViewExt homeIcon, @NonNull ImageViewExt lockScreenIcon,
      @NonNull LinearLayout timeLayout, @NonNull TextViewExt dateTv, @NonNull TextViewExt timeTv,
      @NonNull View demoView0, @NonNull View demoView1, @NonNull View demoView10,
      @NonNull View demoView11, @NonNull View demoView12, @NonNull View demoView13,
      @NonNull View demoView2, @NonNull View demoView3, @NonNull View demoView4,
      @NonNull View demoView5, @NonNull View demoView6, @NonNull View demoView7,
      @NonNull View demoView8, @NonNull View demoView9) {
    this.rootView = rootView;
    this.demoLayout = demoLayout;
    this.homeCard = homeCard;
    this.homeCustomCard = homeCustomCard;
    this.lockScreenCard = lockScreenCard;
    this.lockScreenCustomCard = lockScreenCustomCard;
    this.addIcon = addIcon;
    this.homeIcon = homeIcon;
    this.lockScreenIcon = lockScreenIcon;
    this.timeLayout = timeLayout;
    this.dateTv = dateTv;
    this.timeTv = timeTv;
    this.demoView0 = demoView0;
    this.demoView1 = demoView1;
    this.demoView10 = demoView10;
    this.demoView11 = demoView11;
    this.demoView12 = demoView12;
    this.demoView13 = demoView13;
    this.demoView2 = demoView2;
    this.demoView3 = demoView3;
    this.demoView4 = demoView4;
    this.demoView5 = demoView5;
    this.demoView6 = demoView6;
    this.demoView7 = demoView7;
    this.demoView8 = demoView8;
    this.demoView9 = demoView9;
  }

  /**
   * Returns the LinearLayout root, which is the view bind received.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no LayoutParams are built from a parent and addView is
   * never attempted.
   */
  @NonNull
  public static ViewDemoWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDemoWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself, and
    // bind casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.view_demo_wallpaper_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all 25 ids below it. Lookups stop at the first absent id,
   * and the root cast happens only after every lookup has succeeded.
   */
  @NonNull
  public static ViewDemoWallpaperBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      // clDemo is checked first, so it is the id named whenever it is absent, whatever else is
      // missing.
      id = R.id.clDemo;
      ConstraintLayout demoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (demoLayout == null) {
        break missingId;
      }

      id = R.id.cvHome;
      CardView homeCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (homeCard == null) {
        break missingId;
      }

      id = R.id.cvHomeCustom;
      CardView homeCustomCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (homeCustomCard == null) {
        break missingId;
      }

      id = R.id.cvLS;
      CardView lockScreenCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lockScreenCard == null) {
        break missingId;
      }

      id = R.id.cvLSCustom;
      CardView lockScreenCustomCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lockScreenCustomCard == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageViewExt addIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageViewExt homeIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.ivLS;
      ImageViewExt lockScreenIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (lockScreenIcon == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout timeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewExt dateTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewExt timeTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.view_demo_0;
      // No cast is needed because the field type is View, so any view class under this id is
      // accepted.
      View demoView0 = ViewBindings.findChildViewById(rootView, id);
      if (demoView0 == null) {
        break missingId;
      }

      id = R.id.view_demo_1;
      View demoView1 = ViewBindings.findChildViewById(rootView, id);
      if (demoView1 == null) {
        break missingId;
      }

      // view_demo_10 to view_demo_13 are checked before view_demo_2. For example, if view_demo_2
      // and view_demo_12 are both absent, the message names view_demo_12.
      id = R.id.view_demo_10;
      View demoView10 = ViewBindings.findChildViewById(rootView, id);
      if (demoView10 == null) {
        break missingId;
      }

      id = R.id.view_demo_11;
      View demoView11 = ViewBindings.findChildViewById(rootView, id);
      if (demoView11 == null) {
        break missingId;
      }

      id = R.id.view_demo_12;
      View demoView12 = ViewBindings.findChildViewById(rootView, id);
      if (demoView12 == null) {
        break missingId;
      }

      id = R.id.view_demo_13;
      View demoView13 = ViewBindings.findChildViewById(rootView, id);
      if (demoView13 == null) {
        break missingId;
      }

      id = R.id.view_demo_2;
      View demoView2 = ViewBindings.findChildViewById(rootView, id);
      if (demoView2 == null) {
        break missingId;
      }

      id = R.id.view_demo_3;
      View demoView3 = ViewBindings.findChildViewById(rootView, id);
      if (demoView3 == null) {
        break missingId;
      }

      id = R.id.view_demo_4;
      View demoView4 = ViewBindings.findChildViewById(rootView, id);
      if (demoView4 == null) {
        break missingId;
      }

      id = R.id.view_demo_5;
      View demoView5 = ViewBindings.findChildViewById(rootView, id);
      if (demoView5 == null) {
        break missingId;
      }

      id = R.id.view_demo_6;
      View demoView6 = ViewBindings.findChildViewById(rootView, id);
      if (demoView6 == null) {
        break missingId;
      }

      id = R.id.view_demo_7;
      View demoView7 = ViewBindings.findChildViewById(rootView, id);
      if (demoView7 == null) {
        break missingId;
      }

      id = R.id.view_demo_8;
      View demoView8 = ViewBindings.findChildViewById(rootView, id);
      if (demoView8 == null) {
        break missingId;
      }

      id = R.id.view_demo_9;
      View demoView9 = ViewBindings.findChildViewById(rootView, id);
      if (demoView9 == null) {
        break missingId;
      }

      // The root is cast last: if it is not a LinearLayout, ClassCastException comes only after
      // all 25 lookups have succeeded.
      return new ViewDemoWallpaperBinding((LinearLayout) rootView, demoLayout, homeCard,
          homeCustomCard, lockScreenCard, lockScreenCustomCard, addIcon, homeIcon, lockScreenIcon,
          timeLayout, dateTv, timeTv, demoView0, demoView1, demoView10, demoView11, demoView12,
          demoView13, demoView2, demoView3, demoView4, demoView5, demoView6, demoView7,
          demoView8, demoView9);
    }
    // id still holds the failed lookup; its full resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
