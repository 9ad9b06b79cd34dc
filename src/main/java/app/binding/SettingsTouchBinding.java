/*
 * Wraps the activity_settings_touch view tree and exposes typed references to its views, all
 * resolved once. Both inflate overloads build the tree and pass its root to bind. bind looks up 32
 * children by id in a fixed order and casts each to its declared type. It then either builds an
 * instance or throws, naming the first id it could not find. The root is stored twice, as the
 * private rootView returned by getRoot and as the public rootLayout, so both always refer to the
 * same RelativeLayout. No field changes after construction.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * The constructor is private, so bind is the only way to build an instance; inflate also ends in
 * bind.
 */
public final class SettingsTouchBinding {
  /**
   * Holds the same object as rootLayout; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * touchAnimation, touchMove and touchSavePosition each come with a Tv and a TvMsg field. All
   * nine are looked up separately by id anywhere below rootView, so they bind as long as each id
   * is present, whatever the nesting.
   */
  @NonNull
  public final RelativeLayout touchAnimation;

  @NonNull
  public final TextViewExt touchAnimationTv;

  @NonNull
  public final TextViewExt touchAnimationTvMsg;

  /**
   * The three custom action icons must be ImageViewExt instances; a view of another class under
   * one of these ids makes bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ImageViewExt customActionDoubleIv;

  @NonNull
  public final ImageViewExt customActionLongPressIv;

  @NonNull
  public final ImageViewExt customActionSingleIv;

  @NonNull
  public final RelativeLayout touchMove;

  @NonNull
  public final TextViewExt touchMoveTv;

  @NonNull
  public final TextViewExt touchMoveTvMsg;

  @NonNull
  public final RelativeLayout touchSavePosition;

  @NonNull
  public final TextViewExt touchSavePositionTv;

  @NonNull
  public final TextViewExt touchSavePositionTvMsg;

  /**
   * adsBanner is required like every other field: a layout without the adsBanner id makes bind
   * throw, so it cannot be left out of the layout.
   */
  @NonNull
  public final AdsBanner adsBanner;

  /**
   * Not looked up by id; bind fills it by casting rootView, so it is the root itself, not a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CardView cardView0;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  /**
   * The three checkboxes are cast to AppCompatCheckBox. A plain platform CheckBox under
   * cbAnimation, cbMoveToEdge or cbSavePosition would fail the cast, because it does not extend
   * that class.
   */
  @NonNull
  public final AppCompatCheckBox animationCheckBox;

  @NonNull
  public final AppCompatCheckBox moveToEdgeCheckBox;

  @NonNull
  public final AppCompatCheckBox savePositionCheckBox;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout block0Layout;

  @NonNull
  public final RelativeLayout actionbarLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout doubleLayout;

  @NonNull
  public final RelativeLayout longPressLayout;

  @NonNull
  public final RelativeLayout singleLayout;

  @NonNull
  public final ScrollView allScrollView;

  /**
   * Typed as the platform android.widget.Switch, so the view under swEnable binds only if its
   * class extends that type.
   */
  @NonNull
  public final Switch enableSwitch;

  @NonNull
  public final TextViewExt doubleTv;

  @NonNull
  public final TextViewExt longPressTv;

  @NonNull
  public final TextViewExt singleTv;

  @NonNull
  public final TextViewExt titleTv;

  /**
   * Arguments are matched by position, and many neighbours share a type: three CardViews, five
   * RelativeLayouts after block0Layout, and several TextViewExt. Swapping two same-typed arguments
   * in bind still compiles but stores the wrong view in a field.
   */
  private SettingsTouchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout touchAnimation, @NonNull TextViewExt touchAnimationTv,
      @NonNull TextViewExt touchAnimationTvMsg, @NonNull ImageViewExt customActionDoubleIv,
      @NonNull ImageViewExt customActionLongPressIv, @NonNull ImageViewExt customActionSingleIv,
      @NonNull RelativeLayout touchMove, @NonNull TextViewExt touchMoveTv,
      @NonNull TextViewExt touchMoveTvMsg, @NonNull RelativeLayout touchSavePosition,
      @NonNull TextViewExt touchSavePositionTv, @NonNull TextViewExt touchSavePositionTvMsg,
      @NonNull AdsBanner adsBanner, @NonNull RelativeLayout rootLayout,
      @NonNull CardView cardView0, @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull AppCompatCheckBox animationCheckBox, @NonNull AppCompatCheckBox moveToEdgeCheckBox,
      @NonNull AppCompatCheckBox savePositionCheckBox, @NonNull LinearLayout backLayout,
      @NonNull LinearLayout block0Layout, @NonNull RelativeLayout actionbarLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout doubleLayout,
      @NonNull RelativeLayout longPressLayout, @NonNull RelativeLayout singleLayout,
      @NonNull ScrollView allScrollView, @NonNull Switch enableSwitch,
      @NonNull TextViewExt doubleTv, @NonNull TextViewExt longPressTv,
      @NonNull TextViewExt singleTv, @NonNull TextViewExt titleTv) {
    this.rootView = rootView;
    this.touchAnimation = touchAnimation;
    this.touchAnimationTv = touchAnimationTv;
    this.touchAnimationTvMsg = touchAnimationTvMsg;
    this.customActionDoubleIv = customActionDoubleIv;
    this.customActionLongPressIv = customActionLongPressIv;
    this.customActionSingleIv = customActionSingleIv;
    this.touchMove = touchMove;
    this.touchMoveTv = touchMoveTv;
    this.touchMoveTvMsg = touchMoveTvMsg;
    this.touchSavePosition = touchSavePosition;
    this.touchSavePositionTv = touchSavePositionTv;
    this.touchSavePositionTvMsg = touchSavePositionTvMsg;
    this.adsBanner = adsBanner;
    this.rootLayout = rootLayout;
    this.cardView0 = cardView0;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.animationCheckBox = animationCheckBox;
    this.moveToEdgeCheckBox = moveToEdgeCheckBox;
    this.savePositionCheckBox = savePositionCheckBox;
    this.backLayout = backLayout;
    this.block0Layout = block0Layout;
    this.actionbarLayout = actionbarLayout;
    this.contentLayout = contentLayout;
    this.doubleLayout = doubleLayout;
    this.longPressLayout = longPressLayout;
    this.singleLayout = singleLayout;
    this.allScrollView = allScrollView;
    this.enableSwitch = enableSwitch;
    this.doubleTv = doubleTv;
    this.longPressTv = longPressTv;
    this.singleTv = singleTv;
    this.titleTv = titleTv;
  }

  /**
   * Returns rootView, which is the same object as the public rootLayout field.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent from which to build the root's LayoutParams.
   * Passing false keeps addView from being called on that null parent.
   */
  @NonNull
  public static SettingsTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than
    // parent, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_settings_touch, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with all 32 ids somewhere below it. A missing id ends in
   * NullPointerException, and a wrong class ends in ClassCastException.
   */
  @NonNull
  public static SettingsTouchBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first absent id stops the block. For example, if
      // both cbAnimation and tvTitle are absent, the message names cbAnimation and tvTitle is
      // never checked.
      id = R.id.activity_settings_touch_animation;
      RelativeLayout touchAnimation = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (touchAnimation == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_animation_tv;
      TextViewExt touchAnimationTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (touchAnimationTv == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_animation_tvMsg;
      TextViewExt touchAnimationTvMsg = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (touchAnimationTvMsg == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_custom_action_double_iv;
      ImageViewExt customActionDoubleIv = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (customActionDoubleIv == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_custom_action_long_press_iv;
      ImageViewExt customActionLongPressIv = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (customActionLongPressIv == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_custom_action_single_iv;
      ImageViewExt customActionSingleIv = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (customActionSingleIv == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_move;
      RelativeLayout touchMove = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (touchMove == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_move_tv;
      TextViewExt touchMoveTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (touchMoveTv == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_move_tvMsg;
      TextViewExt touchMoveTvMsg = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (touchMoveTvMsg == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_save_position;
      RelativeLayout touchSavePosition = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (touchSavePosition == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_save_position_tv;
      TextViewExt touchSavePositionTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (touchSavePositionTv == null) {
        break missingId;
      }

      id = R.id.activity_settings_touch_save_position_tvMsg;
      TextViewExt touchSavePositionTvMsg = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (touchSavePositionTvMsg == null) {
        break missingId;
      }

      id = R.id.adsBanner;
      AdsBanner adsBanner = (AdsBanner) ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence, after the first 13 lookups. If
      // activity_settings_touch_animation is absent, the cast is never reached and the error names
      // that id. If all 13 are present but the root is not a RelativeLayout, ClassCastException is
      // thrown before cardView0 is looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.cardView0;
      CardView cardView0 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView0 == null) {
        break missingId;
      }

      id = R.id.cardView1;
      CardView cardView1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cbAnimation;
      AppCompatCheckBox animationCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (animationCheckBox == null) {
        break missingId;
      }

      id = R.id.cbMoveToEdge;
      AppCompatCheckBox moveToEdgeCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (moveToEdgeCheckBox == null) {
        break missingId;
      }

      id = R.id.cbSavePosition;
      AppCompatCheckBox savePositionCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (savePositionCheckBox == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout backLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.llBlock0;
      LinearLayout block0Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (block0Layout == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout actionbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rlDouble;
      RelativeLayout doubleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (doubleLayout == null) {
        break missingId;
      }

      id = R.id.rlLongPress;
      RelativeLayout longPressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (longPressLayout == null) {
        break missingId;
      }

      id = R.id.rlSingle;
      RelativeLayout singleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (singleLayout == null) {
        break missingId;
      }

      id = R.id.svAll;
      ScrollView allScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (allScrollView == null) {
        break missingId;
      }

      id = R.id.swEnable;
      Switch enableSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.tvDouble;
      TextViewExt doubleTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (doubleTv == null) {
        break missingId;
      }

      id = R.id.tvLongPress;
      TextViewExt longPressTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (longPressTv == null) {
        break missingId;
      }

      id = R.id.tvSingle;
      TextViewExt singleTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (singleTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt titleTv = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootLayout is passed twice, first as rootView and again as the rootLayout field, which is
      // how the two fields end up identical.
      return new SettingsTouchBinding(rootLayout, touchAnimation, touchAnimationTv,
          touchAnimationTvMsg, customActionDoubleIv, customActionLongPressIv,
          customActionSingleIv, touchMove, touchMoveTv, touchMoveTvMsg, touchSavePosition,
          touchSavePositionTv, touchSavePositionTvMsg, adsBanner, rootLayout, cardView0,
          cardView1, cardView2, animationCheckBox, moveToEdgeCheckBox, savePositionCheckBox,
          backLayout, block0Layout, actionbarLayout, contentLayout, doubleLayout,
          longPressLayout, singleLayout, allScrollView, enableSwitch, doubleTv, longPressTv,
          singleTv, titleTv);
    }
    // Reached only through a break, when id still holds the lookup that failed. getResourceName
    // turns it into the full resource name, and the failure is reported as a NullPointerException
    // carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
