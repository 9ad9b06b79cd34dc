/*
 * Feeds a RecyclerView with one header row followed by notification cards built from
 * StatusBarNotification arrays. The two static helpers sort notifications newest first and turn
 * them into SbnExtNew entries. One merges every kept notification by package. The other keeps
 * those from the last fifteen minutes as single entries and merges older ones per package after a
 * TITLE_OLD marker. Adapter position 0 is always the header, so row p shows items index p-1, and
 * each holder's click handlers rebuild that index, expand or collapse groups in the shared items
 * list, cancel notifications through NotificationServiceCustom.myService or report to the
 * NotificationListener; the header view captured while binding is kept so later calls can push
 * time, media state and progress into it.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.BaseApplication;
import app.binding.NotificationGroupBinding;
import app.binding.NotificationGroupTitleBinding;
import app.binding.NotificationHeaderBinding;
import app.binding.NotificationItemBinding;
import app.binding.NotificationTitleBinding;
import app.launcher.LauncherHelper;
import app.launcher.LauncherPrefs;
import app.overlay.OnIndexSelectedListener;

import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.widget.NHeader;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import util.DimensionUtils;
import util.Logger;

/**
 * The items list never holds the header; getItemCount adds one row for it, and every lookup
 * subtracts one from the adapter position.
 */
public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of SbnExtNew entries, where index i is drawn at adapter row i+1. Click handlers
     * edit it in place, and the "old" title's delete button replaces it with a new list object.
     */
    public ArrayList items = new ArrayList<>();
    public static long expandDuration = 120;
    private PackageManager packageManager;
    private Context context;
    /**
     * May be null, and every use checks it first. Single items report removal and options taps to
     * it, and groups report expansion as onClearAll.
     */
    private NotificationListener actionListener;
    /**
     * Handed to the header on each media-state refresh; it stays null until setController is
     * called.
     */
    private OnIndexSelectedListener controller;
    /**
     * When true and no custom icon pack is active, title rows get white or dark label text
     * depending on wallpaper darkness. It is also passed to the header's lock icon.
     */
    private boolean useThemeColors = false;
    /**
     * Assigned only when row 0 is bound, so updateMediaState, refreshHeader and setHeaderInfo do
     * nothing until the header has been shown once.
     */
    private NHeader header = null;

    public NotificationAdapter(Context context, NotificationListener actionListener, boolean use_theme_color) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.actionListener = actionListener;
        this.useThemeColors = use_theme_color;
    }
    /**
     * Sorts the caller's array in place, newest first, and keeps only notifications whose
     * classification is 0. Because the newest notification of a package is met first, it creates
     * that package's entry, and later ones are appended in falling time order. For example, posts
     * A@300, B@200, A@100 give [A(300,100), B(200)]. The package search is linear, so the cost
     * grows with the number of notifications times the number of entries.
     */
    public static ArrayList groupNotifications(StatusBarNotification[] sbns) {
        ArrayList datas = new ArrayList<SbnExtNew>();
        Arrays.sort(sbns, new Comparator<StatusBarNotification>() {
            @Override
            public int compare(final StatusBarNotification object1, final StatusBarNotification object2) {
                // Long.compare returns only -1, 0 or 1, so negating it reverses the order without
                // overflow; equal post times keep their relative order, as Arrays.sort on objects
                // is stable.
                return Long.compare(object1.getPostTime(), object2.getPostTime()) * -1;
            }
        });

        for (StatusBarNotification sbn : sbns) {
            // Notifications with any classification other than 0 are dropped here and never shown.
            if (LauncherHelper.classifyNotification(BaseApplication.getInstance(), sbn) == 0) {
                boolean isHave = false;
                for (Object obj : datas) {
                    SbnExtNew link = (SbnExtNew) obj;
                    if (link.getPackageName().equals(sbn.getPackageName())) {
                        link.addSbn(sbn);
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    SbnExtNew linkNew = new SbnExtNew(sbn);
                    datas.add(linkNew);
                }
            }
        }
        return datas;
    }

    // Notifications older than 15 minutes are grouped per package after an "old" title; newer ones stay single on top
    public static ArrayList groupNotificationsByAge(StatusBarNotification[] sbns) {
        // Holds the merged per-package entries for notifications older than the cutoff; recent
        // ones collect separately and are put in front at the end.
        ArrayList datas = new ArrayList<SbnExtNew>();
        Arrays.sort(sbns, new Comparator<StatusBarNotification>() {
            @Override
            public int compare(final StatusBarNotification object1, final StatusBarNotification object2) {
                return Long.compare(object1.getPostTime(), object2.getPostTime()) * -1;
            }
        });
        // Recent notifications each get their own entry, even when several come from the same
        // package.
        ArrayList recent = new ArrayList();
        for (StatusBarNotification sbn : sbns) {
            if (LauncherHelper.classifyNotification(BaseApplication.getInstance(), sbn) == 0) {

                // Stays true when no entry for this package exists yet among the older groups, so
                // a new one must be created.
                boolean quencen = true;
                long timePush = sbn.getPostTime();

                // The cutoff is 900000 ms, fifteen minutes, and the test is strict. A notification
                // posted exactly fifteen minutes ago still counts as recent; one posted twenty
                // minutes ago is merged. The clock is read once per notification, so a boundary
                // case can vary slightly within one call.
                if (System.currentTimeMillis() - timePush > 1000*60*15L) {
                    for (Object obj : datas) {
                        SbnExtNew link = (SbnExtNew) obj;
                        if (link.getPackageName().equals(sbn.getPackageName())) {
                            link.addSbn(sbn);
                            quencen = false;
                            break;
                        }
                    }
                    if (quencen) {
                        SbnExtNew linkNew = new SbnExtNew(sbn);
                        datas.add(linkNew);
                    }
                } else {
                    SbnExtNew link = new SbnExtNew(sbn);
                    recent.add(link);
                }
            }
        }

        // The marker is only added when at least one older group exists. It goes after the last
        // recent entry, so the result reads: recent singles, then TITLE_OLD, then older groups.
        if (datas.size() > 0) {
            recent.add(new SbnExtNew(SbnExtNew.ITEM_TYPE.TITLE_OLD));
        }
        // With two recent notifications and one old package, the list becomes [r1, r2, TITLE_OLD,
        // oldGroup].
        datas.addAll(0, recent);
        return datas;
    }

    /**
     * Wraps the header layout. Its NHeader view is picked up by onBindViewHolder and stored in the
     * adapter's header field.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private NotificationHeaderBinding binding;

        public HeaderViewHolder(NotificationHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Registering a listener marks the root clickable, so taps on the row are consumed
            // here instead of passing to the views behind it.
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * One card per single-notification entry. Its listeners are attached once and look up the
     * entry by the holder's current position at click time, because recycled holders are rebound
     * to other rows.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        private NotificationItemBinding binding;

        public NotificationViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            NotificationViewHolder itemHolder = this;
            // Tapping the card reports its first notification as removed, drops the entry and
            // animates the removal at adapter row pos+1. For example, row 3 removes items[2] and
            // calls notifyItemRemoved(3). A header row or an unbound holder (-1) gives a negative
            // pos and is ignored.
            this.binding.allLayout.setOnClickListener(v ->  {
                int pos = itemHolder.getBindingAdapterPosition() - 1;
                if (pos < 0) return;
                try {
                    SbnExtNew sbnNew = (SbnExtNew) itemHolder.getAdapter().items.get(pos);
                    // Only the first notification of the entry is used; an empty list throws, and
                    // the exception is logged and the click ignored.
                    StatusBarNotification sbn = (StatusBarNotification) sbnNew.getList().get(0);
                    if (sbn != null && itemHolder.getAdapter().actionListener != null)
                        itemHolder.getAdapter().actionListener.onNotificationRemoved(sbn);
                    itemHolder.getAdapter().items.remove(pos);
                    itemHolder.getAdapter().notifyItemRemoved(pos + 1);
                } catch (Exception e) {
                    Logger.error("itemHolder", e);
                }
            });
            // The options button reports the entry's first notification through
            // onNotificationPosted and leaves the list untouched.
            this.binding.menu.tvOptions.setOnClickListener(v -> {
                int pos = itemHolder.getBindingAdapterPosition() - 1;
                if (pos < 0) return;
                try {
                    SbnExtNew sbnNew = (SbnExtNew) itemHolder.getAdapter().items.get(pos);
                    StatusBarNotification sbn = (StatusBarNotification) sbnNew.getList().get(0);
                    if (sbn != null && itemHolder.getAdapter().actionListener != null) {
                        itemHolder.getAdapter().actionListener.onNotificationPosted(sbn);
                    }
                } catch (Exception e) {
                    Logger.error("itemHolder options", e);
                }
            });
            // Clear cancels every notification of this entry and removes it, through the same path
            // as a swipe.
            this.binding.menu.tvClear.setOnClickListener(v -> {
                itemHolder.getAdapter().onSwipeDelete(itemHolder);
            });

            // With a custom icon pack, fonts and backgrounds come from themeConfig.notification.
            // They are applied once per holder at creation, not per bound item.
            if (IconPackManager.get().customIconPack()) {
                this.binding.title.setFontStyle(IconPackManager.get().themeConfig.notification.item_title_typeface, IconPackManager.get().themeConfig.notification.item_title_typeface_ext);
                this.binding.time.setFontStyle(IconPackManager.get().themeConfig.notification.item_time_typeface, IconPackManager.get().themeConfig.notification.item_time_typeface_ext);
                this.binding.message.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);

                this.binding.menu.tvOptions.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                this.binding.menu.tvClear.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);

                //set padding top for binding
                if (IconPackManager.get().themeConfig.notification.getBackground_item() != null && IconPackManager.get().themeConfig.notification.getBackground_item().getPaddingTop() > 0) {
                    // The spacer's layout params are cast to LinearLayout.LayoutParams, so
                    // paddingTop must sit inside a LinearLayout. Its height becomes the theme
                    // background's top padding.
                    LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) this.binding.paddingTop.getLayoutParams();
                    parms.height = IconPackManager.get().themeConfig.notification.getBackground_item().getPaddingTop();
                    this.binding.paddingTop.setLayoutParams(parms);
                }
                this.binding.themeBackground.setBg(IconPackManager.get().themeConfig.notification.getBackground_item());

                // The theme's menu top padding is added to the buttons' existing padding: an
                // existing 8 and a theme value of 4 give 12. Since this runs in the constructor,
                // it is added only once per holder.
                if (IconPackManager.get().themeConfig.notification.getBackground_Menu() != null && IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop() > 0) {
                    int padding_top = IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop();
                    this.binding.menu.tvClear.setPadding(this.binding.menu.tvClear.getPaddingLeft(), this.binding.menu.tvClear.getPaddingTop() + padding_top, this.binding.menu.tvClear.getPaddingRight(), this.binding.menu.tvClear.getPaddingBottom());
                    this.binding.menu.tvOptions.setPadding(this.binding.menu.tvOptions.getPaddingLeft(), this.binding.menu.tvOptions.getPaddingTop() + padding_top, this.binding.menu.tvOptions.getPaddingRight(), this.binding.menu.tvOptions.getPaddingBottom());

                }

                this.binding.menu.themeBgClear.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                this.binding.menu.themeBgOptions.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
            }

            // Preference colours are applied after any theme fonts, and in every case, icon pack
            // or not.
            this.binding.title.setTextColor(LauncherPrefs.getInstance().getNotificationTitleColor());
            this.binding.time.setTextColor(LauncherPrefs.getInstance().getNotificationTimeColor());
            this.binding.message.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            this.binding.menu.tvOptions.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            this.binding.menu.tvClear.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());

            // Sets the single-line background and a three-line message limit here.
            // onBindViewHolder may later switch the backgrounds once the message's real line count
            // is known.
            if (LauncherPrefs.getInstance().isIos26()) {
                this.binding.contentLayout.setBackgroundResource(R.drawable.nc_26_bg_2);
                this.binding.menu.tvOptions.setBackgroundResource(R.drawable.nc_26_bg_2_options);
                this.binding.menu.tvClear.setBackgroundResource(R.drawable.nc_26_bg_2_options);
                this.binding.message.setMaxLines(3);
                this.binding.blurView.setAlpha(0.32f);
            }
        }

        /**
         * Gives the lambdas the enclosing adapter instance, whose items and listener are shared
         * with all holders.
         */
        private NotificationAdapter getAdapter(){
            return NotificationAdapter.this;
        }
    }

    /**
     * Card for a collapsed per-package entry. Tapping it expands the entry into a title row
     * followed by one single-notification row per contained notification.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        private NotificationGroupBinding binding;

        public GroupViewHolder(NotificationGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            GroupViewHolder groupItem = this;
            // The position is shifted by +1 and then -2, which is the same items index (row - 1)
            // the other handlers use.
            this.binding.rlAll.setOnClickListener(v -> {
                int pos = groupItem.getBindingAdapterPosition() + 1;
                pos -= 2;
                if (pos < 0) return;
                // Guards against a position past the end after concurrent list changes; such taps
                // are ignored.
                if (groupItem.getAdapter().items.size() <= pos) return;
                try {
                    // onClearAll is reported before the list changes, even if the expansion later
                    // throws.
                    if (actionListener != null) {
                        actionListener.onClearAll();
                    }
                    SbnExtNew sbnNew = (SbnExtNew) groupItem.getAdapter().items.get(pos);
                    // The group's slot becomes a TITLE_GROUP for the same package, and its singles
                    // are inserted right after it. For a group at row 2 holding 3 notifications,
                    // items[1] becomes the title, items[2..4] the singles, row 2 is changed and
                    // rows 3–5 are inserted. The inserted count comes from getList().size(), so it
                    // must equal the number of entries getListSbnExtNew returns.
                    groupItem.getAdapter().items.set(pos, new SbnExtNew(SbnExtNew.ITEM_TYPE.TITLE_GROUP, sbnNew.getPackageName()));
                    groupItem.getAdapter().items.addAll(pos + 1, sbnNew.getListSbnExtNew());
                    groupItem.getAdapter().notifyItemChanged(pos + 1);
                    groupItem.getAdapter().notifyItemRangeInserted(pos + 2, sbnNew.getList().size());
                } catch (Exception e) {
                    Logger.error("expand groupItem", e);
                }

            });
            // Options on a group reports only the group's first notification.
            this.binding.notificationMenu.tvOptions.setOnClickListener(v -> {
                int pos = groupItem.getBindingAdapterPosition() - 1;
                if (pos < 0) return;
                if (groupItem.getAdapter().items.size() <= pos) return;
                try {

                    SbnExtNew sbnNew = (SbnExtNew) groupItem.getAdapter().items.get(pos);
                    if (sbnNew.getList().get(0) != null && actionListener != null) {
                        actionListener.onNotificationPosted((StatusBarNotification) sbnNew.getList().get(0));
                    }
                } catch (Exception e) {
                    Logger.error("GroupHolder options", e);
                }
            });
            // Clearing a group cancels every notification it holds, not just the one shown.
            this.binding.notificationMenu.tvClear.setOnClickListener(v -> {
                groupItem.getAdapter().onSwipeDelete(groupItem);
            });
            // The menu's clear button is relabelled as clear-all, since it acts on the whole
            // group.
            this.binding.notificationMenu.tvClear.setText(R.string.notification_menu_clear_all);

            // Same theme handling as single cards, using the group background and the group spacer
            // instead.
            if (IconPackManager.get().customIconPack()) {
                this.binding.tvTitle.setFontStyle(IconPackManager.get().themeConfig.notification.item_title_typeface, IconPackManager.get().themeConfig.notification.item_title_typeface_ext);
                this.binding.tvTime.setFontStyle(IconPackManager.get().themeConfig.notification.item_time_typeface, IconPackManager.get().themeConfig.notification.item_time_typeface_ext);
                this.binding.tvMsg.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);

                this.binding.notificationMenu.tvOptions.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                this.binding.notificationMenu.tvClear.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);

                //set padding top for group
                if (IconPackManager.get().themeConfig.notification.getBackground_group() != null && IconPackManager.get().themeConfig.notification.getBackground_group().getPaddingTop() > 0) {
                    LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) this.binding.themePaddingTopGroup.getLayoutParams();
                    parms.height = IconPackManager.get().themeConfig.notification.getBackground_group().getPaddingTop();
                    this.binding.themePaddingTopGroup.setLayoutParams(parms);
                }
                this.binding.themeBgGroup.setBg(IconPackManager.get().themeConfig.notification.getBackground_group());
                // As for single cards, the theme's menu top padding is added once to the buttons'
                // existing padding.
                if (IconPackManager.get().themeConfig.notification.getBackground_Menu() != null && IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop() > 0) {
                    int padding_top = IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop();
                    this.binding.notificationMenu.tvClear.setPadding(this.binding.notificationMenu.tvClear.getPaddingLeft(), this.binding.notificationMenu.tvClear.getPaddingTop() + padding_top, this.binding.notificationMenu.tvClear.getPaddingRight(), this.binding.notificationMenu.tvClear.getPaddingBottom());
                    this.binding.notificationMenu.tvOptions.setPadding(this.binding.notificationMenu.tvOptions.getPaddingLeft(), this.binding.notificationMenu.tvOptions.getPaddingTop() + padding_top, this.binding.notificationMenu.tvOptions.getPaddingRight(), this.binding.notificationMenu.tvOptions.getPaddingBottom());

                }
                this.binding.notificationMenu.themeBgClear.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                this.binding.notificationMenu.themeBgOptions.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
            }

            this.binding.tvTitle.setTextColor(LauncherPrefs.getInstance().getNotificationTitleColor());
            this.binding.tvTime.setTextColor(LauncherPrefs.getInstance().getNotificationTimeColor());
            this.binding.tvMsg.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            this.binding.notificationMenu.tvOptions.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            this.binding.notificationMenu.tvClear.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());

            // Group messages are limited to two lines here; unlike single cards, onBindViewHolder
            // does not adjust the group background by line count.
            if (LauncherPrefs.getInstance().isIos26()) {
                this.binding.notificationGroupContent.setBackgroundResource(R.drawable.nc_26_bg_group);
                this.binding.notificationMenu.tvOptions.setBackgroundResource(R.drawable.nc_26_bg_3_options);
                this.binding.notificationMenu.tvClear.setBackgroundResource(R.drawable.nc_26_bg_3_options);
                this.binding.tvMsg.setMaxLines(2);
                this.binding.bvGroup.setAlpha(0.32f);
            }
        }


        private NotificationAdapter getAdapter(){
            return NotificationAdapter.this;
        }
    }

    /**
     * Header row of an expanded group. Show-less folds the following singles back into one entry,
     * and delete cancels and removes the whole expanded group.
     */
    class TitleGroupViewHolder extends RecyclerView.ViewHolder {

        private NotificationGroupTitleBinding binding;

        public TitleGroupViewHolder(NotificationGroupTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // This colour can be overridden below by the icon pack, and again in onBindViewHolder
            // when theme colours are on.
            this.binding.tvAppName.setTextColor(LauncherPrefs.getInstance().getNotificationTitleColor());
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            this.binding.llShowLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing only acts when the tapped row still holds a TITLE_GROUP entry;
                    // other entry types are ignored.
                    int pos = getBindingAdapterPosition() - 1;
                    if (pos < 0) return;
                    SbnExtNew item = (SbnExtNew) items.get(pos);
                    if (item.getType() == SbnExtNew.ITEM_TYPE.TITLE_GROUP) {
                        SbnExtNew sbnExtNewNew = new SbnExtNew(SbnExtNew.ITEM_TYPE.NOTIFICATION);
                        int currentSize = items.size();
                        int index = pos + 1;
                        // The size is re-read on every pass because the list shrinks. The index is
                        // never advanced, since each removal shifts the next entry into the same
                        // slot. Scanning stops at the first entry that is not a NOTIFICATION of
                        // the same package.
                        while (index < items.size()) {
                            SbnExtNew newItem = (SbnExtNew) items.get(index);
                            if (newItem.getType() == SbnExtNew.ITEM_TYPE.NOTIFICATION && newItem.getPackageName().equals(item.getPackageName())) {
                                if (newItem.getList().size() > 0) {
                                    // Only the first notification of each single entry is carried
                                    // into the rebuilt entry.
                                    sbnExtNewNew.addSbn((StatusBarNotification) newItem.getList().get(0));
                                }
                                items.remove(newItem);
                            } else {
                                break;
                            }

                        }
                        // The title's slot is replaced by the rebuilt entry, which was created
                        // with the NOTIFICATION type and filled by addSbn.
                        items.set(pos, sbnExtNewNew);

                        // Counts the removed rows. With the title at items[1] and three singles
                        // after it, the size drops from 8 to 5, so row 2 is changed and rows 3–5
                        // are removed.
                        int removeSize = currentSize - items.size();
                        notifyItemChanged(pos + 1);
                        notifyItemRangeRemoved(pos + 2, removeSize);

                    }
                }
            });

            this.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting starts at the title itself, so the title is removed too, along with
                    // every following entry of the same package, up to the first entry from
                    // another package.
                    int pos = getBindingAdapterPosition() - 1;
                    if (pos < 0) return;
                    SbnExtNew item = (SbnExtNew) items.get(pos);
                    if (item.getType() == SbnExtNew.ITEM_TYPE.TITLE_GROUP) {
                        while (pos < items.size()) {
                            SbnExtNew newItem = (SbnExtNew) items.get(pos);
                            if (newItem.getPackageName().equals(item.getPackageName())) {
                                // Only NOTIFICATION entries are cancelled through the service, and
                                // only while it is running; the title is just dropped from the
                                // list.
                                if (newItem.getType() == SbnExtNew.ITEM_TYPE.NOTIFICATION && newItem.getList().size() > 0) {
                                    StatusBarNotification sbn = (StatusBarNotification) newItem.getList().get(0);
                                    if (NotificationServiceCustom.myService != null)
                                        NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                                }
                                items.remove(newItem);
                            } else {
                                break;
                            }
                        }
                        // A full refresh is used because the number of removed rows is not counted
                        // here.
                        notifyDataSetChanged();
                    }
                }
            });

            // With an icon pack, the title and collapse colours and the delete icon come from the
            // theme, and the show-less background must be a GradientDrawable because it is cast.
            // Without one, dark mode gives a black delete icon and the dark collapse background,
            // while light mode only tints the icon white.
            if (IconPackManager.get().customIconPack()) {
                this.binding.tvAppName.setTextColor(IconPackManager.get().themeConfig.notification.getTitle_text_color());
                if (IconPackManager.get().themeConfig.notification.title_icon_style == 0) {
                    this.binding.ivDelete.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_icon_color());
                } else {
                    this.binding.ivDelete.setImageDrawable(IconPackManager.get().themeConfig.notification.getTitleIcDelete(R.drawable.notification_ic_delete));
                }
                ((GradientDrawable) this.binding.llShowLess.getBackground()).setColor(IconPackManager.get().themeConfig.notification.getTitle_text_color());
                this.binding.tvCollapse.setTextColor(IconPackManager.get().themeConfig.notification.getTitle_less_text_color());
                this.binding.ivCollapse.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_less_text_color());
            } else {
                if (LauncherPrefs.getInstance().isDarkMode()) {
                    this.binding.ivDelete.setColorFilter(Color.BLACK);
                    this.binding.llShowLess.setBackgroundResource(R.drawable.notification_collapse_bg_dark);
                    this.binding.ivCollapse.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    this.binding.tvCollapse.setTextColor(ContextCompat.getColor(context, R.color.white60));
                } else {
                    this.binding.ivDelete.setColorFilter(Color.WHITE);
                }
            }
        }
    }

    /**
     * Row for the TITLE_OLD marker that separates recent singles from older grouped notifications.
     * Its delete button clears everything from the marker onward.
     */
    class TitleOldViewHolder extends RecyclerView.ViewHolder {

        private NotificationTitleBinding binding;

        public TitleOldViewHolder(NotificationTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.tvTitle.setTextColor(LauncherPrefs.getInstance().getNotificationTitleColor());
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            this.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keep the items before the "old" title, cancel the title and everything after it
                    ArrayList sbns = new ArrayList();
                    // Turns false at the first TITLE_OLD and never back. Entries before it are
                    // kept; the marker and everything after it are cancelled and dropped.
                    boolean isRecent = true;
                    // Iterates over a copy, so building the kept list cannot disturb the loop.
                    for (Object obj : new ArrayList<>(items)) {
                        SbnExtNew item = (SbnExtNew) obj;
                        if (item.getType() == SbnExtNew.ITEM_TYPE.TITLE_OLD) {
                            isRecent = false;
                        }
                        if (isRecent) {
                            sbns.add(item);
                        } else {
                            try {
                                // Every notification of each entry after the marker is cancelled;
                                // an exception is logged and the loop goes on with the next entry.
                                for (StatusBarNotification sbn : (ArrayList<StatusBarNotification>) item.getList()) {
                                    if (NotificationServiceCustom.myService != null) {
                                        NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                                    }
                                }
                            } catch (Exception e) {
                                Logger.error("ivDelete", e);
                            }
                        }
                    }
                    // Replaces the list object itself rather than clearing it in place.
                    // notifyDataSetChanged then redraws all rows.
                    items = sbns;
                    notifyDataSetChanged();
                }
            });

            // Theme handling matches the group title, except that there is no show-less control to
            // style.
            if (IconPackManager.get().customIconPack()) {
                this.binding.tvTitle.setTextColor(IconPackManager.get().themeConfig.notification.getTitle_text_color());
                if (IconPackManager.get().themeConfig.notification.title_icon_style == 0) {
                    this.binding.ivDelete.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_icon_color());
                } else {
                    this.binding.ivDelete.setImageDrawable(IconPackManager.get().themeConfig.notification.getTitleIcDelete(R.drawable.notification_ic_delete));
                }
            } else {
                if (LauncherPrefs.getInstance().isDarkMode()) {
                    this.binding.ivDelete.setColorFilter(Color.BLACK);
                } else {
                    this.binding.ivDelete.setColorFilter(Color.WHITE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header
        if (position == 0) {
            // -1 marks the header; entry types use enum ordinals, which are never negative, so
            // they cannot collide with it.
            return -1;
        }
        SbnExtNew sbn = (SbnExtNew) items.get(position - 1);
        // The entry type's ordinal is the view type, so onCreateViewHolder compares against the
        // same ordinals.
        return sbn.getType().ordinal();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header.
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header is inflated with the parent's own context, not the launcher-mode inflater the
        // cards use.
        if (viewType == -1) {
            return new HeaderViewHolder(NotificationHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        // Cards use an inflater whose night mode follows the launcher's dark-mode setting.
        LayoutInflater inflater = launcherModeInflater(parent.getContext());
        if (viewType == SbnExtNew.ITEM_TYPE.NOTIFICATION.ordinal()) {
            return new NotificationViewHolder(NotificationItemBinding.inflate(inflater, parent, false));
        } else if (viewType == SbnExtNew.ITEM_TYPE.GROUP.ordinal()) {
            return new GroupViewHolder(NotificationGroupBinding.inflate(inflater, parent, false));
        } else if (viewType == SbnExtNew.ITEM_TYPE.TITLE_GROUP.ordinal()) {
            return new TitleGroupViewHolder(NotificationGroupTitleBinding.inflate(inflater, parent, false));
        } else {
            // Every view type not matched above, including TITLE_OLD, gets the old-title row.
            return new TitleOldViewHolder(NotificationTitleBinding.inflate(inflater, parent, false));
        }
    }

    /**
     * Maps the holder to items index row-1, cancels every notification of that entry, removes it,
     * then refreshes all rows. A holder with no position gives index -2, which throws and is
     * logged without changes.
     */
    public void onSwipeDelete(final RecyclerView.ViewHolder holder) {
        try {
            int pos = holder.getBindingAdapterPosition() - 1;
            ArrayList<StatusBarNotification> all = ((SbnExtNew) items.get(pos)).getList();
            for (final StatusBarNotification sbn : all) {
                if (NotificationServiceCustom.myService != null)
                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
            }
            items.remove(pos);
            try {
                if (items.size() > 0) {
                    // If removing the entry leaves TITLE_OLD as the last item, there are no older
                    // groups left after it, so the marker is dropped too. For example, [r1,
                    // TITLE_OLD, g1] minus g1 becomes [r1].
                    SbnExtNew old = (SbnExtNew) items.get(items.size() - 1);
                    if (old.getType() == SbnExtNew.ITEM_TYPE.TITLE_OLD) {
                        items.remove(old);
                    }
                }
            } catch (Exception ex) {
                Logger.error("onSwipe Notification Adapter 0", ex);
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error("onSwipe Notification Adapter", e);
        }

    }

    /**
     * An inflater whose night mode is the launcher's own dark-mode setting, so that the cards'
     * backgrounds (drawable-night) follow that setting, as their text colours do, rather than the
     * system's night mode.
     */
    public static LayoutInflater launcherModeInflater(Context context) {
        // Only the night bits of uiMode are set; other fields of the empty Configuration stay
        // undefined, so they do not override the context's values.
        Configuration mode = new Configuration();
        mode.uiMode = LauncherPrefs.getInstance().isDarkMode() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        // applyOverrideConfiguration must run before the wrapper's resources are first used, which
        // is why it comes straight after construction.
        ContextThemeWrapper cards = new ContextThemeWrapper(context, context.getTheme());
        cards.applyOverrideConfiguration(mode);
        return LayoutInflater.from(cards);
    }

    /**
     * Takes effect the next time the header's media state is refreshed, either by updateMediaState
     * or by rebinding row 0.
     */
    public void setController(OnIndexSelectedListener controller){
        this.controller = controller;
    }

    public void updateMediaState(boolean isPlaying) {
        if (header != null) {
            // Posting runs the refresh on the header view's UI thread after its pending work, so
            // callers on any thread can use this.
            header.post(() -> header.refreshMediaState(isPlaying, controller));
        }
    }

    public void refreshHeader(){
        if (header != null) {
            // Posted to the header's queue like the media refresh; it does nothing before the
            // header is first bound.
            header.post(() -> header.updateProgress());
        }
    }

    public void setHeaderInfo(String time, String date){
        if(header != null) {
            // Unlike the two methods above, this calls the view immediately on the calling thread.
            header.setTimeAndDate(time, date);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        // Dispatches on the holder's class and maps row i to items index i-1. Any exception is
        // logged and the row keeps whatever a recycled holder last showed.
        try {
            if(holder instanceof HeaderViewHolder) {
                HeaderViewHolder header_holder = (HeaderViewHolder) holder;
                // Each bind of row 0 stores the current header view, so later updates go to the
                // view on screen.
                header = header_holder.binding.header;
                header.setupViews();

                String timeAndDate = LauncherPrefs.getInstance().getCurrentTimeText();
                String weather = LauncherPrefs.getInstance().getWeatherSummary();
                header.setTimeAndDate(timeAndDate, weather);

                NotificationServiceCustom instance = NotificationServiceCustom.myService;
                // Media state is only refreshed while the notification service instance exists.
                if(instance != null) {
                    header.refreshMediaState(instance.checkMpController(), controller);
                }
                header.setLockIcon(useThemeColors);

            } else if (holder instanceof NotificationViewHolder) {
                NotificationViewHolder itemHolder = (NotificationViewHolder) holder;
                SbnExtNew sbnNew = (SbnExtNew) items.get(i - 1);
                // Uses "HH:mm" when the 24-hour preference is on, otherwise 12-hour with an AM/PM
                // marker.
                itemHolder.binding.time.setText(DimensionUtils.formatTime(sbnNew.getPostTime(), LauncherPrefs.getInstance().isUse24hTimeFormat() ? "HH:mm" : "hh:mm a"));
                // The icon is set on every bind, since recycled holders still show the previous
                // entry's icon.
                itemHolder.binding.icon.setImageDrawable(sbnNew.getIcon());
                // Visibility is set in both branches because a recycled holder may have hidden the
                // view for an earlier entry.
                if (TextUtils.isEmpty(sbnNew.getTitle())) {
                    itemHolder.binding.title.setVisibility(View.GONE);
                } else {
                    itemHolder.binding.title.setVisibility(View.VISIBLE);
                    itemHolder.binding.title.setText(sbnNew.getTitle());
                }
                if (TextUtils.isEmpty(sbnNew.getMsg())) {
                    itemHolder.binding.message.setVisibility(View.GONE);
                } else {
                    itemHolder.binding.message.setVisibility(View.VISIBLE);
                    itemHolder.binding.message.setText(sbnNew.getMsg());
                    if (LauncherPrefs.getInstance().isIos26()) {
                        // Posted so the line count is read after layout, when getLineCount is set.
                        // One, two or three lines pick matching card and button backgrounds; any
                        // other count, such as 0 before layout, leaves the current backgrounds.
                        // For example, a two-line message gets the bg_3 set.
                        itemHolder.binding.message.post(() -> {
                            int lines = itemHolder.binding.message.getLineCount();
                            switch (lines) {
                                case 1:
                                    itemHolder.binding.contentLayout.setBackgroundResource(R.drawable.nc_26_bg_2);
                                    itemHolder.binding.menu.tvOptions.setBackgroundResource(R.drawable.nc_26_bg_2_options);
                                    itemHolder.binding.menu.tvClear.setBackgroundResource(R.drawable.nc_26_bg_2_options);
                                    break;
                                case 2:
                                    itemHolder.binding.contentLayout.setBackgroundResource(R.drawable.nc_26_bg_3);
                                    itemHolder.binding.menu.tvOptions.setBackgroundResource(R.drawable.nc_26_bg_3_options);
                                    itemHolder.binding.menu.tvClear.setBackgroundResource(R.drawable.nc_26_bg_3_options);
                                    break;
                                case 3:
                                    itemHolder.binding.contentLayout.setBackgroundResource(R.drawable.nc_26_bg_4);
                                    itemHolder.binding.menu.tvOptions.setBackgroundResource(R.drawable.nc_26_bg_4_options);
                                    itemHolder.binding.menu.tvClear.setBackgroundResource(R.drawable.nc_26_bg_4_options);
                                    break;
                            }
                        });
                    }
                }
                itemHolder.binding.iconSmall.setImageDrawable(sbnNew.getIconSmall());

            } else if (holder instanceof GroupViewHolder) {
                GroupViewHolder groupItem = (GroupViewHolder) holder;
                // Binds a collapsed group from the entry's own post time, icon, title and message,
                // with the same hide-when-empty rules as single cards.
                SbnExtNew sbnNew = (SbnExtNew) items.get(i - 1);
                groupItem.binding.tvTime.setText(DimensionUtils.formatTime(sbnNew.getPostTime(), LauncherPrefs.getInstance().isUse24hTimeFormat() ?  "HH:mm" : "hh:mm a"));
                groupItem.binding.ivIcon.setImageDrawable(sbnNew.getIcon());
                if (TextUtils.isEmpty(sbnNew.getTitle())) {
                    groupItem.binding.tvTitle.setVisibility(View.GONE);
                } else {
                    groupItem.binding.tvTitle.setVisibility(View.VISIBLE);
                    groupItem.binding.tvTitle.setText(sbnNew.getTitle());
                }
                if (TextUtils.isEmpty(sbnNew.getMsg())) {
                    groupItem.binding.tvMsg.setVisibility(View.GONE);
                } else {
                    groupItem.binding.tvMsg.setVisibility(View.VISIBLE);
                    groupItem.binding.tvMsg.setText(sbnNew.getMsg());
                }
                groupItem.binding.ivIconSmall.setImageDrawable(sbnNew.getIconSmall());

            } else if (holder instanceof TitleGroupViewHolder) {
                TitleGroupViewHolder titleGroupViewHolder = (TitleGroupViewHolder) holder;
                try {
                    SbnExtNew sbnExtendTitle = (SbnExtNew) items.get(i - 1);
                    // The group title shows the app label looked up from the package name. A
                    // failed lookup, such as for a package no longer installed, is logged and
                    // leaves the previous text.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(sbnExtendTitle.getPackageName(), PackageManager.GET_META_DATA);
                    String appName = (String) packageManager.getApplicationLabel(applicationInfo);
                    titleGroupViewHolder.binding.tvAppName.setText(appName);

                } catch (Exception e) {
                    Logger.error("titleGroupViewHolder", e);
                }
                // Theme colours only apply without a custom icon pack: white text on a dark
                // wallpaper, the dark label colour otherwise.
                if (useThemeColors && !IconPackManager.get().customIconPack()) {
                    if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                        titleGroupViewHolder.binding.tvAppName.setTextColor(Color.WHITE);
                    } else {
                        titleGroupViewHolder.binding.tvAppName.setTextColor(ContextCompat.getColor(context, R.color.label_text_color_black));
                    }
                }


            } else if(holder instanceof TitleOldViewHolder){
				// The old title has no data to bind; only its text colour can change here, by the
				// same wallpaper rule as group titles.
				TitleOldViewHolder titleOldViewHolder = (TitleOldViewHolder) holder;
                if (useThemeColors && !IconPackManager.get().customIconPack()) {
                    if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                        titleOldViewHolder.binding.tvTitle.setTextColor(Color.WHITE);
                    } else {
                        titleOldViewHolder.binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.label_text_color_black));
                    }
                }

            }
        } catch (Exception e) {
            // Covers errors from every branch, including an items lookup out of range when the
            // list changed between notify and bind.
            Logger.error("onBindViewHolder Notification Adapter", e);
        }

    }

}
