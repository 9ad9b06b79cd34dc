/*
 * Holds typed references to the views of the view_app_library layout, so callers use fields
 * instead of repeated ID lookups. Callers either call inflate, which creates the layout and passes
 * its root to bind, or call bind on a root view that already exists. bind looks up each required
 * ID in a fixed order and builds the object only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing ID. All fields are final, so the references are
 * fixed once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.al.CellContainerScroll;
import com.ralrefen.openlauncher.al.FastScrollView;
import com.ralrefen.openlauncher.widget.BlurViewColor;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class AppLibraryBinding {
  /**
   * The view handed to bind, cast to FrameLayout and returned by getRoot; it is kept private and
   * exposed only through that getter.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurViewColor blurView;

  @NonNull
  public final CellContainerScroll scroll;

  @NonNull
  public final EditTextExt searchEdit;

  @NonNull
  public final FastScrollView fastScrollView;

  @NonNull
  public final FrameLayout panelFrame;

  @NonNull
  public final ImageViewExt searchIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout mask;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ImageViewExt searchClose;

  @NonNull
  public final TextViewExt cancelText;

  @NonNull
  public final TextViewExt categoryNameText;

  private AppLibraryBinding(@NonNull FrameLayout rootView, @NonNull BlurViewColor blurView,
      @NonNull CellContainerScroll scroll, @NonNull EditTextExt searchEdit,
      @NonNull FastScrollView fastScrollView, @NonNull FrameLayout panelFrame,
      @NonNull ImageViewExt searchIcon, @NonNull LinearLayout content, @NonNull LinearLayout mask,
      @NonNull LinearLayout panelLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout searchLayout,
      @NonNull ImageViewExt searchClose, @NonNull TextViewExt cancelText,
      @NonNull TextViewExt categoryNameText) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.scroll = scroll;
    this.searchEdit = searchEdit;
    this.fastScrollView = fastScrollView;
    this.panelFrame = panelFrame;
    this.searchIcon = searchIcon;
    this.content = content;
    this.mask = mask;
    this.panelLayout = panelLayout;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.searchLayout = searchLayout;
    this.searchClose = searchClose;
    this.cancelText = cancelText;
    this.categoryNameText = categoryNameText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to create LayoutParams from, so layout_
   * attributes on the layout's root are not applied and the view starts detached.
   */
  @NonNull
  public static AppLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root's layout params come from
    // that parent. The inflater also returns the new root itself rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.view_app_library, parent, false);
    // Passing true with a null parent fails here, because addView is then called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLibraryBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so after a break it still holds the ID that came back
    // null and the exception can name it.
    int id;
    // Any break leaves this labeled block and skips the return, so execution falls through to the
    // throw below. Lookups after the first missing view are never run.
    missingId: {
      id = R.id.bvHeader;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // the result is cast to the declared local type. A view of another class with this ID would
      // throw ClassCastException here.
      BlurViewColor blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.ccScroll;
      CellContainerScroll scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditTextExt searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.fastScrollView;
      FastScrollView fastScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollView == null) {
        break missingId;
      }

      id = R.id.flPanel;
      FrameLayout panelFrame = ViewBindings.findChildViewById(rootView, id);
      if (panelFrame == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageViewExt searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.llMask;
      LinearLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.llPanel;
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchIvClose;
      ImageViewExt searchClose = ViewBindings.findChildViewById(rootView, id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextViewExt cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextViewExt categoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameText == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing child is reported before a root
      // that is not a FrameLayout would cause a ClassCastException.
      return new AppLibraryBinding((FrameLayout) rootView, blurView, scroll, searchEdit,
          fastScrollView, panelFrame, searchIcon, content, mask, panelLayout, recyclerView,
          headerLayout, searchLayout, searchClose, cancelText, categoryNameText);
    }
    // getResourceName returns the full package:type/entry form, so if ccScroll is absent the
    // message ends in id/ccScroll, which locates the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
