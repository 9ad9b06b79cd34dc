/*
 * Binds the activity_settings_wallpaper_home layout to its RelativeLayout root and 39 required
 * children. These are 21 typed widgets (layouts, images, circle images, a SeekBar, a RecyclerView,
 * texts and bar views) and 18 plain View slots, viewDemo0 to viewDemo17. Both inflate overloads
 * end in bind, which searches each id in one fixed sequence and stops at the first that is absent.
 * Otherwise bind passes the views to the private constructor in that same sequence, so every field
 * is non-null once an instance exists.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.widget.NavigationBarEmpty;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingsWallpaperHomeBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.clDemo, not an id matching the field name. A rename on either side has to be
   * checked against the other.
   */
  @NonNull
  public final ConstraintLayout demoLayout;

  @NonNull
  public final SeekBar colorBrightnessSeekbar;

  /**
   * ImageViewExt is used by seven fields here, and each of them is cast-checked separately in
   * bind.
   */
  @NonNull
  public final ImageViewExt colorIvAdd;

  @NonNull
  public final ImageViewExt colorIvClose;

  @NonNull
  public final ImageViewExt colorIvPick;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here. The user of
   * this binding has to attach both before any items show.
   */
  @NonNull
  public final RecyclerView colorRcColor;

  @NonNull
  public final TextViewExt colorTvTitle;

  /**
   * The view under R.id.cvHome must be an androidx CardView or a subclass of it, or the cast in
   * bind throws.
   */
  @NonNull
  public final CardView cvHome;

  @NonNull
  public final ImageViewExt gradientIvAdd;

  @NonNull
  public final ImageViewExt ivBackgroundHome;

  @NonNull
  public final ImageViewExt ivBlur;

  /**
   * ivColor, ivGradient, ivPair and ivPhoto all share the CircleImageView type from the
   * de.hdodenhof library. Each is checked by the same kind of cast.
   */
  @NonNull
  public final CircleImageView ivColor;

  @NonNull
  public final CircleImageView ivGradient;

  @NonNull
  public final CircleImageView ivPair;

  @NonNull
  public final CircleImageView ivPhoto;

  /**
   * llBottom and llColor must both be LinearLayout instances, as their casts in bind demand.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llColor;

  /**
   * Typed as NavigationBarEmpty, so bind's cast rejects any other view class under this id.
   */
  @NonNull
  public final NavigationBarEmpty navigationBarEmpty;

  @NonNull
  public final ImageViewExt photoIvAdd;

  /**
   * Held as a plain View with no cast, so a view of any class under R.id.statusBar satisfies bind
   * here. OnboardingBinding, by contrast, requires StatusBarEmpty for the same id.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextViewExt tvDone;

  /**
   * The eighteen viewDemo fields are untyped Views. bind only checks that each id exists, so any
   * widget class may sit under view_demo_0 to view_demo_17.
   */
  @NonNull
  public final View viewDemo0;

  @NonNull
  public final View viewDemo1;

  /**
   * Declared right after viewDemo1 because the sequence is ordered as text: 0, 1, 10 to 17, then 2
   * to 9. bind and the constructor follow that same order.
   */
  @NonNull
  public final View viewDemo10;

  @NonNull
  public final View viewDemo11;

  @NonNull
  public final View viewDemo12;

  @NonNull
  public final View viewDemo13;

  @NonNull
  public final View viewDemo14;

  @NonNull
  public final View viewDemo15;

  @NonNull
  public final View viewDemo16;

  @NonNull
  public final View viewDemo17;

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

  /**
   * Takes the root plus 39 children as 40 positional arguments. Many share a type, such as 19
   * plain Views and 7 ImageViewExt, so swapping two of them still compiles but puts the wrong view
   * in a field.
   */
  private SettingsWallpaperHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout demoLayout, @NonNull SeekBar colorBrightnessSeekbar,
      @NonNull ImageViewExt colorIvAdd, @NonNull ImageViewExt colorIvClose,
      @NonNull ImageViewExt colorIvPick, @NonNull RecyclerView colorRcColor,
      @NonNull TextViewExt colorTvTitle, @NonNull CardView cvHome,
      @NonNull ImageViewExt gradientIvAdd, @NonNull ImageViewExt ivBackgroundHome,
      @NonNull ImageViewExt ivBlur, @NonNull CircleImageView ivColor,
      @NonNull CircleImageView ivGradient, @NonNull CircleImageView ivPair,
      @NonNull CircleImageView ivPhoto, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llColor, @NonNull NavigationBarEmpty navigationBarEmpty,
      @NonNull ImageViewExt photoIvAdd, @NonNull View statusBar, @NonNull TextViewExt tvDone,
      @NonNull View viewDemo0, @NonNull View viewDemo1, @NonNull View viewDemo10,
      @NonNull View viewDemo11, @NonNull View viewDemo12, @NonNull View viewDemo13,
      @NonNull View viewDemo14, @NonNull View viewDemo15, @NonNull View viewDemo16,
      @NonNull View viewDemo17, @NonNull View viewDemo2, @NonNull View viewDemo3,
      @NonNull View viewDemo4, @NonNull View viewDemo5, @NonNull View viewDemo6,
      @NonNull View viewDemo7, @NonNull View viewDemo8, @NonNull View viewDemo9) {
    this.rootView = rootView;
    this.demoLayout = demoLayout;
    this.colorBrightnessSeekbar = colorBrightnessSeekbar;
    this.colorIvAdd = colorIvAdd;
    this.colorIvClose = colorIvClose;
    this.colorIvPick = colorIvPick;
    this.colorRcColor = colorRcColor;
    this.colorTvTitle = colorTvTitle;
    this.cvHome = cvHome;
    this.gradientIvAdd = gradientIvAdd;
    this.ivBackgroundHome = ivBackgroundHome;
    this.ivBlur = ivBlur;
    this.ivColor = ivColor;
    this.ivGradient = ivGradient;
    this.ivPair = ivPair;
    this.ivPhoto = ivPhoto;
    this.llBottom = llBottom;
    this.llColor = llColor;
    this.navigationBarEmpty = navigationBarEmpty;
    this.photoIvAdd = photoIvAdd;
    this.statusBar = statusBar;
    this.tvDone = tvDone;
    this.viewDemo0 = viewDemo0;
    this.viewDemo1 = viewDemo1;
    this.viewDemo10 = viewDemo10;
    this.viewDemo11 = viewDemo11;
    this.viewDemo12 = viewDemo12;
    this.viewDemo13 = viewDemo13;
    this.viewDemo14 = viewDemo14;
    this.viewDemo15 = viewDemo15;
    this.viewDemo16 = viewDemo16;
    this.viewDemo17 = viewDemo17;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsWallpaperHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes get no
    // parent-derived params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsWallpaperHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the RelativeLayout root that bind casts. With
    // true it would return the parent, and that cast would target the parent instead.
    View root = inflater.inflate(R.layout.activity_settings_wallpaper_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsWallpaperHomeBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // Because a break skips everything after it, at most one missing id is reported per call. For
    // example, a layout lacking both clDemo and tvDone names only clDemo.
    missingId: {
      // The first search uses clDemo, and a failure here is reported under that resource name
      // rather than demoLayout.
      id = R.id.clDemo;
      ConstraintLayout demoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (demoLayout == null) {
        break missingId;
      }

      id = R.id.colorBrightnessSeekbar;
      SeekBar colorBrightnessSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorBrightnessSeekbar == null) {
        break missingId;
      }

      id = R.id.colorIvAdd;
      ImageViewExt colorIvAdd = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (colorIvAdd == null) {
        break missingId;
      }

      id = R.id.colorIvClose;
      ImageViewExt colorIvClose = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (colorIvClose == null) {
        break missingId;
      }

      id = R.id.colorIvPick;
      ImageViewExt colorIvPick = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (colorIvPick == null) {
        break missingId;
      }

      id = R.id.colorRcColor;
      RecyclerView colorRcColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (colorRcColor == null) {
        break missingId;
      }

      id = R.id.colorTvTitle;
      TextViewExt colorTvTitle = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (colorTvTitle == null) {
        break missingId;
      }

      id = R.id.cvHome;
      CardView cvHome = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvHome == null) {
        break missingId;
      }

      id = R.id.gradientIvAdd;
      ImageViewExt gradientIvAdd = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (gradientIvAdd == null) {
        break missingId;
      }

      id = R.id.ivBackgroundHome;
      ImageViewExt ivBackgroundHome = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundHome == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      ImageViewExt ivBlur = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivColor;
      CircleImageView ivColor = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivGradient;
      CircleImageView ivGradient = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGradient == null) {
        break missingId;
      }

      id = R.id.ivPair;
      CircleImageView ivPair = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPair == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      CircleImageView ivPhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.navigationBarEmpty;
      NavigationBarEmpty navigationBarEmpty = (NavigationBarEmpty) ViewBindings.findChildViewById(rootView, id);
      if (navigationBarEmpty == null) {
        break missingId;
      }

      id = R.id.photoIvAdd;
      ImageViewExt photoIvAdd = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (photoIvAdd == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // No cast here: findChildViewById already returns View, so the null check is the only test
      // this slot gets.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextViewExt tvDone = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Demo ids use underscores in resources (view_demo_0) while fields use camel case
      // (viewDemo0). The error message shows the resource form.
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

      // view_demo_10 is searched before view_demo_2. With both 2 and 12 absent, the block breaks
      // at 12 and the message names view_demo_12.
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

      id = R.id.view_demo_12;
      View viewDemo12 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo12 == null) {
        break missingId;
      }

      id = R.id.view_demo_13;
      View viewDemo13 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo13 == null) {
        break missingId;
      }

      id = R.id.view_demo_14;
      View viewDemo14 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo14 == null) {
        break missingId;
      }

      id = R.id.view_demo_15;
      View viewDemo15 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo15 == null) {
        break missingId;
      }

      id = R.id.view_demo_16;
      View viewDemo16 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo16 == null) {
        break missingId;
      }

      id = R.id.view_demo_17;
      View viewDemo17 = ViewBindings.findChildViewById(rootView, id);
      if (viewDemo17 == null) {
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

      // Arguments follow the constructor's parameter order exactly. Any change to the lookup list
      // must be mirrored here, in the constructor signature and in its field assignments.
      return new SettingsWallpaperHomeBinding((RelativeLayout) rootView, demoLayout,
          colorBrightnessSeekbar, colorIvAdd, colorIvClose, colorIvPick, colorRcColor,
          colorTvTitle, cvHome, gradientIvAdd, ivBackgroundHome, ivBlur, ivColor, ivGradient,
          ivPair, ivPhoto, llBottom, llColor, navigationBarEmpty, photoIvAdd, statusBar, tvDone,
          viewDemo0, viewDemo1, viewDemo10, viewDemo11, viewDemo12, viewDemo13, viewDemo14,
          viewDemo15, viewDemo16, viewDemo17, viewDemo2, viewDemo3, viewDemo4, viewDemo5, viewDemo6,
          viewDemo7, viewDemo8, viewDemo9);
    }
    // Reached only through a break, when id holds the last value assigned, which is the absent
    // child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
