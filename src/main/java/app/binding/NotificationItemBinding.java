/*
 * Collects the views of one notification item so a host can fill in icon, title, message and time
 * without id lookups. inflate produces the view unattached, optionally adds it to the parent, and
 * hands it to bind. bind resolves thirteen children in a fixed order, wraps the menu child in its
 * own ThemeOptionsBinding, and throws naming the first id not found. The root is kept as a plain
 * View, so no root type is required.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.widget.BlurViewNotification;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * All fields are final and are filled only by bind through the private constructor.
 */
public final class NotificationItemBinding {
    private final View rootView;
    public final BlurViewNotification blurView;
    public final ImageViewExt icon;
    public final RoundedImageView iconSmall;
    public final LinearLayout rightLayout;
    public final LinearLayout textLayout;
    public final LinearLayout contentLayout;
    /**
     * Built by ThemeOptionsBinding.bind from the notificationMenu child instead of holding the raw
     * view.
     */
    public final ThemeOptionsBinding menu;
    public final RelativeLayout allLayout;
    public final ThemeBackground themeBackground;
    public final View paddingTop;
    public final TextViewExt message;
    public final TextViewExt time;
    public final TextViewExt title;

    private NotificationItemBinding(View view, BlurViewNotification blurViewNotification,
                                    ImageViewExt imageViewExt, RoundedImageView roundedImageView,
                                    LinearLayout linearLayout, LinearLayout linearLayout2,
                                    LinearLayout linearLayout3, ThemeOptionsBinding themeOptionsBinding,
                                    RelativeLayout relativeLayout, ThemeBackground themeBackground,
                                    View view2, TextViewExt textViewExt, TextViewExt textViewExt2,
                                    TextViewExt textViewExt3) {
        rootView = view;
        blurView = blurViewNotification;
        icon = imageViewExt;
        iconSmall = roundedImageView;
        rightLayout = linearLayout;
        textLayout = linearLayout2;
        contentLayout = linearLayout3;
        menu = themeOptionsBinding;
        allLayout = relativeLayout;
        this.themeBackground = themeBackground;
        paddingTop = view2;
        message = textViewExt;
        time = textViewExt2;
        title = textViewExt3;
    }

    /**
     * Lookup order is bvItem, ivIcon, ivIconSmall, llRight, llText, notification_item_content,
     * notificationMenu, rlAll, themeBgItem, themePaddingTopItem, tvMsg, tvTime, tvTitle; the first
     * null ends the chain.
     */
    public static NotificationItemBinding bind(View view) {
        int i = R.id.bvItem;
        // Checked first, so a tree missing every id reports bvItem.
        BlurViewNotification blurViewNotification = (BlurViewNotification) ViewBindings.findChildViewById(view, R.id.bvItem);
        if (blurViewNotification != null) {
            i = R.id.ivIcon;
            ImageViewExt imageViewExt = (ImageViewExt) ViewBindings.findChildViewById(view, R.id.ivIcon);
            if (imageViewExt != null) {
                i = R.id.ivIconSmall;
                RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.ivIconSmall);
                if (roundedImageView != null) {
                    i = R.id.llRight;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llRight);
                    if (linearLayout != null) {
                        i = R.id.llText;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llText);
                        if (linearLayout2 != null) {
                            i = R.id.notification_item_content;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.notification_item_content);
                            if (linearLayout3 != null) {
                                i = R.id.notificationMenu;
                                View menuView = ViewBindings.findChildViewById(view, R.id.notificationMenu);
                                if (menuView != null) {
                                    // The menu is wrapped before rlAll is looked up, so if
                                    // ThemeOptionsBinding.bind throws, that exception propagates
                                    // and the remaining ids are never checked.
                                    ThemeOptionsBinding menuBinding = ThemeOptionsBinding.bind(menuView);
                                    i = R.id.rlAll;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAll);
                                    if (relativeLayout != null) {
                                        i = R.id.themeBgItem;
                                        ThemeBackground themeBackground = (ThemeBackground) ViewBindings.findChildViewById(view, R.id.themeBgItem);
                                        if (themeBackground != null) {
                                            i = R.id.themePaddingTopItem;
                                            // Fetched as a plain View with no cast, so a missing
                                            // id still fails below but any widget type under this
                                            // id is accepted.
                                            View paddingTopView = ViewBindings.findChildViewById(view, R.id.themePaddingTopItem);
                                            if (paddingTopView != null) {
                                                i = R.id.tvMsg;
                                                TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvMsg);
                                                if (textViewExt != null) {
                                                    i = R.id.tvTime;
                                                    TextViewExt textViewExt2 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvTime);
                                                    if (textViewExt2 != null) {
                                                        i = R.id.tvTitle;
                                                        TextViewExt textViewExt3 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                        if (textViewExt3 != null) {
                                                            // view is passed uncast as the root, so rootView is
                                                            // whatever view bind was given.
                                                            return new NotificationItemBinding(view,
                                                                    blurViewNotification, imageViewExt,
                                                                    roundedImageView, linearLayout,
                                                                    linearLayout2, linearLayout3, menuBinding,
                                                                    relativeLayout, themeBackground, paddingTopView,
                                                                    textViewExt, textViewExt2,
                                                                    textViewExt3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout lacking only tvTime reaches here with the tracked id set to
        // tvTime, and the message ends with that id's full resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * There is no parentless overload; with the flag true the parent must be non-null because
     * addView is called on it.
     */
    public static NotificationItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                  boolean z) {
        // attachToRoot stays false so bind inspects the inflated item, not the parent.
        View inflate = layoutInflater.inflate(R.layout.notification_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root exactly as it was passed to bind, typed only as View.
     */
    public View getRoot() {
        return rootView;
    }
}
