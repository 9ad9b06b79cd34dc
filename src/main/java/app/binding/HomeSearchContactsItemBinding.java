/*
 * Wraps the home_search_contacts_item layout in an object whose fields point at its seven named
 * child views. Callers either inflate through inflate, which hands the new root to bind, or call
 * bind directly on a root they already hold. bind fetches the children one by one in declaration
 * order and throws with the resource name of the first one that is missing, so it never returns a
 * partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class HomeSearchContactsItemBinding {
  private final RelativeLayout rootView;

  public final ImageViewExt ivCall;

  public final ImageViewExt ivSms;

  public final ImageViewExt ivThumbnail;

  public final View line;

  public final TextViewExt tvName;

  public final TextViewExt tvPhoneNumber;

  public final TextViewExt tvThumbnail;

  private HomeSearchContactsItemBinding(RelativeLayout rootView,
      ImageViewExt ivCall, ImageViewExt ivSms,
      ImageViewExt ivThumbnail, View line, TextViewExt tvName,
      TextViewExt tvPhoneNumber, TextViewExt tvThumbnail) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivSms = ivSms;
    this.ivThumbnail = ivThumbnail;
    this.line = line;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvThumbnail = tvThumbnail;
  }

  /**
   * Returns the view passed to bind, already cast to RelativeLayout; every child field lives
   * inside it.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no single-argument overload, so callers always pass a parent argument, which
   * may be null only when attachToParent is false.
   */
  public static HomeSearchContactsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the item root instead of the parent, and the parent is used
    // only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.home_search_contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeSearchContactsItemBinding bind(View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the failed id. For example,
    // if ivThumbnail is absent, ivCall and ivSms are found first and the message names
    // ivThumbnail; the later views are never searched.
    missingId: {
      id = R.id.ivCall;
      ImageViewExt ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivSms;
      ImageViewExt ivSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageViewExt ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewExt tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextViewExt tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvThumbnail;
      TextViewExt tvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnail == null) {
        break missingId;
      }

      return new HomeSearchContactsItemBinding((RelativeLayout) rootView, ivCall, ivSms, ivThumbnail,
          line, tvName, tvPhoneNumber, tvThumbnail);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
