/*
 * Binds the views of the activity_settings_ls_layout screen into final typed fields on one object
 * whose root is a RelativeLayout. inflate creates the layout and passes its root to bind, and bind
 * can also wrap a root inflated elsewhere. bind looks up each required ID in a fixed order, and
 * stops at the first missing one with a NullPointerException that names it. Only bind calls the
 * private constructor, and only once every lookup has succeeded, so an existing instance has no
 * null fields. The references are fixed for the object's life, while the views themselves stay
 * mutable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.DemoWallpaperNew;
import com.ralrefen.openlauncher.widget.NHeaderTimeEdit;
import com.ralrefen.openlauncher.widget.NavigationBarEmpty;
import com.ralrefen.openlauncher.widget.WallpaperPreview;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsLsBinding {
  /**
   * The same view passed to bind, after a cast to RelativeLayout; callers reach it through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final SeekBar colorBrightnessSeekBar;

  @NonNull
  public final ImageViewExt colorCloseIcon;

  @NonNull
  public final ImageViewExt colorPickIcon;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final TextViewExt colorTitleText;

  @NonNull
  public final SeekBar editBrightnessSeekBar;

  @NonNull
  public final ImageViewExt editCloseIcon;

  @NonNull
  public final RecyclerView editRecyclerView;

  @NonNull
  public final TextViewExt editTitleText;

  @NonNull
  public final EmojiPickerView emojiPicker;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final FrameLayout setFrame;

  @NonNull
  public final ImageViewExt clearEmojiIcon;

  /**
   * Typed as plain View, so the lookup for ivColor accepts whatever view class the layout uses for
   * that ID.
   */
  @NonNull
  public final View colorIcon;

  @NonNull
  public final ImageViewExt emojiIcon;

  /**
   * Also typed as plain View, so line0 can be any view class without failing the cast in bind.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout emojiLayout;

  @NonNull
  public final LinearLayout setLayout;

  @NonNull
  public final NHeaderTimeEdit headerTimeEdit;

  @NonNull
  public final NavigationBarEmpty navigationBar;

  @NonNull
  public final RecyclerView fontRecyclerView;

  @NonNull
  public final DemoWallpaperNew demoWallpaper;

  @NonNull
  public final TextViewExt customText;

  @NonNull
  public final TextViewExt setAsText;

  /**
   * Plain View as well; bind only requires that a view with the statusBar ID exists under the
   * root.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextViewExt cancelText;

  @NonNull
  public final TextViewExt doneText;

  @NonNull
  public final TextViewExt emojiText;

  @NonNull
  public final TextViewExt emojiCountText;

  @NonNull
  public final WallpaperPreview wallpaperPreview;

  /**
   * Each argument is assigned unchanged to the field of the same name; there is no validation here
   * because bind has already rejected any null lookup.
   */
  private SettingsLsBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
      @NonNull SeekBar colorBrightnessSeekBar, @NonNull ImageViewExt colorCloseIcon,
      @NonNull ImageViewExt colorPickIcon, @NonNull RecyclerView colorRecyclerView,
      @NonNull TextViewExt colorTitleText, @NonNull SeekBar editBrightnessSeekBar,
      @NonNull ImageViewExt editCloseIcon, @NonNull RecyclerView editRecyclerView,
      @NonNull TextViewExt editTitleText, @NonNull EmojiPickerView emojiPicker,
      @NonNull FrameLayout loadingFrame, @NonNull FrameLayout setFrame,
      @NonNull ImageViewExt clearEmojiIcon, @NonNull View colorIcon,
      @NonNull ImageViewExt emojiIcon, @NonNull View dividerLine, @NonNull LinearLayout colorLayout,
      @NonNull LinearLayout editLayout, @NonNull LinearLayout emojiLayout,
      @NonNull LinearLayout setLayout, @NonNull NHeaderTimeEdit headerTimeEdit,
      @NonNull NavigationBarEmpty navigationBar, @NonNull RecyclerView fontRecyclerView,
      @NonNull DemoWallpaperNew demoWallpaper, @NonNull TextViewExt customText,
      @NonNull TextViewExt setAsText, @NonNull View statusBarView, @NonNull TextViewExt cancelText,
      @NonNull TextViewExt doneText, @NonNull TextViewExt emojiText,
      @NonNull TextViewExt emojiCountText, @NonNull WallpaperPreview wallpaperPreview) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.colorBrightnessSeekBar = colorBrightnessSeekBar;
    this.colorCloseIcon = colorCloseIcon;
    this.colorPickIcon = colorPickIcon;
    this.colorRecyclerView = colorRecyclerView;
    this.colorTitleText = colorTitleText;
    this.editBrightnessSeekBar = editBrightnessSeekBar;
    this.editCloseIcon = editCloseIcon;
    this.editRecyclerView = editRecyclerView;
    this.editTitleText = editTitleText;
    this.emojiPicker = emojiPicker;
    this.loadingFrame = loadingFrame;
    this.setFrame = setFrame;
    this.clearEmojiIcon = clearEmojiIcon;
    this.colorIcon = colorIcon;
    this.emojiIcon = emojiIcon;
    this.dividerLine = dividerLine;
    this.colorLayout = colorLayout;
    this.editLayout = editLayout;
    this.emojiLayout = emojiLayout;
    this.setLayout = setLayout;
    this.headerTimeEdit = headerTimeEdit;
    this.navigationBar = navigationBar;
    this.fontRecyclerView = fontRecyclerView;
    this.demoWallpaper = demoWallpaper;
    this.customText = customText;
    this.setAsText = setAsText;
    this.statusBarView = statusBarView;
    this.cancelText = cancelText;
    this.doneText = doneText;
    this.emojiText = emojiText;
    this.emojiCountText = emojiCountText;
    this.wallpaperPreview = wallpaperPreview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the inflated root are ignored and the view is
   * returned detached, ready to be set as content or added later.
   */
  @NonNull
  public static SettingsLsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the new root rather than parent, while
    // parent still supplies LayoutParams. Attaching is done just below when asked.
    View root = inflater.inflate(R.layout.activity_settings_ls_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static SettingsLsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a break happens it still names the lookup that
    // returned null.
    int id;
    // A break from any check jumps to the end of this labeled block, skipping the return and
    // reaching the throw. Later IDs are not looked up, so only the first gap is reported.
    missingId: {
      id = R.id.adsBanner;
      // findChildViewById searches below the root, not the root itself, and its generic result is
      // cast to the local's declared type. A view with this ID but a different class throws
      // ClassCastException rather than being treated as missing.
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.colorBrightnessSeekbar;
      SeekBar colorBrightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBrightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.colorIvClose;
      ImageViewExt colorCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorCloseIcon == null) {
        break missingId;
      }

      id = R.id.colorIvPick;
      ImageViewExt colorPickIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorPickIcon == null) {
        break missingId;
      }

      id = R.id.colorRcColor;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.colorTvTitle;
      TextViewExt colorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (colorTitleText == null) {
        break missingId;
      }

      id = R.id.editBrightnessSeekbar;
      SeekBar editBrightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (editBrightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.editIvClose;
      ImageViewExt editCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (editCloseIcon == null) {
        break missingId;
      }

      id = R.id.editRcColor;
      RecyclerView editRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editRecyclerView == null) {
        break missingId;
      }

      id = R.id.editTvTitle;
      TextViewExt editTitleText = ViewBindings.findChildViewById(rootView, id);
      if (editTitleText == null) {
        break missingId;
      }

      id = R.id.emoji_picker;
      EmojiPickerView emojiPicker = ViewBindings.findChildViewById(rootView, id);
      if (emojiPicker == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.flSet;
      FrameLayout setFrame = ViewBindings.findChildViewById(rootView, id);
      if (setFrame == null) {
        break missingId;
      }

      id = R.id.ivClearEmoji;
      ImageViewExt clearEmojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearEmojiIcon == null) {
        break missingId;
      }

      id = R.id.ivColor;
      // Because the local is a View, this lookup can only fail by returning null, never by a class
      // mismatch.
      View colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageViewExt emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.line0;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.llEmoji;
      LinearLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.llSet;
      LinearLayout setLayout = ViewBindings.findChildViewById(rootView, id);
      if (setLayout == null) {
        break missingId;
      }

      id = R.id.nHeaderTimeEdit;
      NHeaderTimeEdit headerTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (headerTimeEdit == null) {
        break missingId;
      }

      id = R.id.navigationBarEmpty;
      NavigationBarEmpty navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rcFont;
      RecyclerView fontRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontRecyclerView == null) {
        break missingId;
      }

      id = R.id.set_demoWallpaperNew;
      DemoWallpaperNew demoWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (demoWallpaper == null) {
        break missingId;
      }

      id = R.id.set_tvCustom;
      TextViewExt customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      id = R.id.set_tvSetAs;
      TextViewExt setAsText = ViewBindings.findChildViewById(rootView, id);
      if (setAsText == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // R.id.tvCancel is a single app-wide integer also used in AppLibraryBinding. The lookup is
      // scoped to this rootView, so each binding finds its own view.
      id = R.id.tvCancel;
      TextViewExt cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextViewExt doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      TextViewExt emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.tvEmojiCount;
      TextViewExt emojiCountText = ViewBindings.findChildViewById(rootView, id);
      if (emojiCountText == null) {
        break missingId;
      }

      id = R.id.wallpaperPreview;
      WallpaperPreview wallpaperPreview = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperPreview == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; since many share a type,
      // swapping two of the same class would compile yet bind the wrong views. The root cast
      // happens only here, after all lookups pass.
      return new SettingsLsBinding((RelativeLayout) rootView, adsBanner, colorBrightnessSeekBar,
          colorCloseIcon, colorPickIcon, colorRecyclerView, colorTitleText, editBrightnessSeekBar,
          editCloseIcon, editRecyclerView, editTitleText, emojiPicker, loadingFrame, setFrame,
          clearEmojiIcon, colorIcon, emojiIcon, dividerLine, colorLayout, editLayout, emojiLayout,
          setLayout, headerTimeEdit, navigationBar, fontRecyclerView, demoWallpaper, customText,
          setAsText, statusBarView, cancelText, doneText, emojiText, emojiCountText,
          wallpaperPreview);
    }
    // getResourceName yields package:type/entry, so a missing tvDone gives a message ending in
    // id/tvDone.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it, and a layout missing a view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
