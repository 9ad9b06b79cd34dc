/*
 * Builds a launcher item's long-press popup menu as a RecyclerView list: the app's own shortcuts
 * come first, then a fixed set of action rows chosen by the item's type and by whether the popup
 * opens on the home screen. The constructor loads shortcuts and checks whether the item is a photo
 * widget. getItemCount and getItemViewType turn those results into rows counted back from the end.
 * onBindViewHolder styles and labels each row, and ItemViewHolder sends a tap to the matching
 * PopupActionListener callback, while calculateHeight sizes the popup from the same row count.
 */
package app.adapter;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.DefaultAppResolver;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeConfig;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo22Provider;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.DimensionUtils;
import util.Logger;

public class PopupItemAdapter extends RecyclerView.Adapter {

    /**
     * The item the popup is for; its type selects the action rows and, for apps, its package name
     * drives shortcut loading.
     */
    private Item item;
    private Context context;
    private PopupActionListener listener;
    /**
     * True when the item's intValue matches a placed widget of one of the three photo widget
     * providers; it adds the image row to widget popups.
     */
    private boolean hasWidgets = false;
    /**
     * Holds ShortcutInfo objects; rows 0 to size-1 are always shortcuts, so its size sets where
     * the action rows start.
     */
    private ArrayList shortcuts = new ArrayList();
    private boolean isHome;

    public PopupItemAdapter(Context context, Item item, PopupActionListener popupActionListener, boolean isHome) {
        this.item = item;
        this.context = context;
        this.listener = popupActionListener;
        this.isHome = isHome;

        // Only APP items get shortcuts, so for groups, widgets and every other type the list stays
        // empty and all rows are actions.
        if (item.getType() == Item.Type.APP) {
            shortcuts.addAll(loadShortcuts(context, item.getPackageName()));
        }

        // Ids from the three photo providers are merged into one list so a single contains check
        // can tell whether this item is a photo widget.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(Application.getInstance2().getApplicationContext());

        ArrayList<Integer> appWidgetIds = new ArrayList<>();
        int[] type4Ids = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, Photo11Provider.class));
        for (int id : type4Ids) {
            appWidgetIds.add(id);
        }
        int[] type3Ids = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, Photo21Provider.class));
        for (int id : type3Ids) {
            appWidgetIds.add(id);
        }
        int[] type2Ids = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, Photo22Provider.class));
        for (int id : type2Ids) {
            appWidgetIds.add(id);
        }

        if (appWidgetIds.contains(item.intValue)) {
            hasWidgets = true;
        }
    }

    /**
     * Returns the package's shortcuts on API 25 and above; below that, or when the query or the
     * null check throws, it returns an empty list, so the result is never null.
     */
    private List loadShortcuts(Context context, String str) {
        ArrayList arrayList = new ArrayList();
        if (Build.VERSION.SDK_INT >= 25) {
            try {
                Stubs.noOp();
                LauncherApps.ShortcutQuery shortcutQueryNewShortcutQuery = ShortcutQueries.newShortcutQuery();
                shortcutQueryNewShortcutQuery.setQueryFlags(11);
                shortcutQueryNewShortcutQuery.setPackage(str);
                List<ShortcutInfo> shortcuts = ((LauncherApps) context.getSystemService("launcherapps")).getShortcuts(shortcutQueryNewShortcutQuery, android.os.Process.myUserHandle());
                // A null result throws here and is swallowed by the catch below, leaving the list
                // empty.
                Objects.requireNonNull(shortcuts);
                arrayList.addAll(shortcuts);
            } catch (Exception unused) {
            }
        }
        return arrayList;
    }

    /**
     * Returns the popup height in pixels: rows times row height in dp, plus 8 dp when shortcuts
     * exist, plus padding. Example: 3 shortcuts on a home-screen app of another package give 10
     * rows, so 10 × 42 + 8 = 428 dp in pixels, plus padding.
     */
    public int calculateHeight() {
        int padding = 0;
        // With a custom icon pack, the theme's top and bottom padding is added as given, without a
        // dp conversion.
        if (IconPackManager.get().customIconPack()) {
            ThemeConfig.Padding padding2 = IconPackManager.get().themeConfig.popup_touch.getPadding();
            padding = padding2.getTop() + padding2.getBottom();
        }
        int height = 42;
        // The iOS 26 mode replaces any theme padding with 12 dp and uses 32 dp rows;
        // onCreateViewHolder inflates a separate row layout in the same mode.
        if (LauncherPrefs.getInstance().isIos26()) {
            padding = DimensionUtils.dpToPx(context, 12);
            height = 32;
        }

        int dpToPx = 0;
        // The 8 dp is added only when the shortcut block exists, the same case in which
        // onBindViewHolder shows the second divider after the last shortcut.
        if (shortcuts.size() > 0) {
            dpToPx = DimensionUtils.dpToPx(context, 8 + getItemCount() * height);
        } else {
            dpToPx = DimensionUtils.dpToPx(context, getItemCount() * height);
        }
        return dpToPx + padding;
    }

    /**
     * The count is the number of shortcuts plus a fixed number of action rows for each case, and
     * getItemViewType finds rows by offsets from this count, so the two must change together.
     */
    @Override
    public int getItemCount() {
        // Action and ad items get edit home screen plus remove on the home screen, and only remove
        // elsewhere.
        if (item.getType() == Item.Type.ACTION || item.getType() == Item.Type.AppAds) {
            return isHome ? 2 : 1;
        } else if (item.getType() == Item.Type.GROUP) {
            return shortcuts.size() + 2;
        } else if (item.getType() == Item.Type.WIDGET || item.getType() == Item.Type.WGC) {
            if (isHome) {
                return shortcuts.size() + 4 + (hasWidgets ? 1 : 0);
            } else {
                return shortcuts.size() + 2 + (hasWidgets ? 1 : 0);
            }
        } else if (this.isHome) {
            if (item.getPackageName().equals(context.getPackageName())) {
                return shortcuts.size() + 6;
            } else {
                return shortcuts.size() + 7;
            }
        } else if (item.getType() == Item.Type.APP && ItemRepository.getInstance().getVisibility(item) == DefaultAppResolver.ItemVisibility.Delete.ordinal()) {
            return shortcuts.size() + 5;
        } else {
            return shortcuts.size() + 4;
        }
    }

    // View types: 0 shortcut, 1 edit/rename, 2 share, 3 info, 4 edit home screen, 5 uninstall/remove,
    // 6 image, 7 hide app, 8 add to home, 9 remove from home, 10 resize
    @Override
    public int getItemViewType(int i) {
        // Any index below shortcuts.size() is a shortcut row; the remaining indices are matched
        // against offsets from the end of getItemCount().
        if (i < shortcuts.size()) {
            return 0;
        }
        if (item.getType() != Item.Type.ACTION && item.getType() != Item.Type.AppAds) {
            if (item.getType() == Item.Type.GROUP) {
                if (i == getItemCount() - 2) {
                    return 1;
                } else if (i == getItemCount() - 1) {
                    return 4;
                } else {
                    return -1;
                }
            } else if (item.getType() == Item.Type.WIDGET || item.getType() == Item.Type.WGC) {
                // Home-screen photo widget: hasWidgets makes the count 5, so rows 0 to 4 are
                // image, rename, resize, edit home screen and remove; without it the count is 4,
                // count-5 is -1, and the image row disappears.
                if (isHome) {
                    if (i == getItemCount() - 5) {
                        return 6;
                    } else if (i == getItemCount() - 4) {
                        return 1;
                    } else if (i == getItemCount() - 3) {
                        return 10;
                    } else if (i == getItemCount() - 2) {
                        return 4;
                    } else if (i == getItemCount() - 1) {
                        return 5;
                    } else {
                        return -1;
                    }
                } else {
                    if (i == getItemCount() - 3) {
                        return 6;
                    } else if (i == getItemCount() - 2) {
                        return 10;
                    } else if (i == getItemCount() - 1) {
                        return 5;
                    } else {
                        return -1;
                    }
                }
            } else if (isHome) {
                if (i == getItemCount() - 7) {
                    return 7;
                } else if (i == getItemCount() - 6) {
                    return 1;
                } else if (i == getItemCount() - 5) {
                    return 2;
                } else if (i == getItemCount() - 4) {
                    return 3;
                } else if (i == getItemCount() - 3) {
                    return 4;
                } else if (i == getItemCount() - 2) {
                    return 9;
                } else if (i == getItemCount() - 1) {
                    return 5;
                } else {
                    return -1;
                }
            } else if (i == getItemCount() - 5) {
                return 8;
            } else if (i == getItemCount() - 4) {
                return 1;
            } else if (i == getItemCount() - 3) {
                return 2;
            } else if (i == getItemCount() - 2) {
                return 3;
            } else if (i == getItemCount() - 1) {
                return 5;
            } else {
                return -1;
            }
        } else if (i == getItemCount() - 2) {
            return 4;
        } else if (i == getItemCount() - 1) {
            return 5;
        } else {
            return -1;
        }
    }

    /**
     * Colours are set before the per-type content because the uninstall branch then overrides
     * them; each branch sets label and icon because recycled holders keep the previous row's
     * values.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // With a custom icon pack, colours, divider sizes and margins come from the theme's
        // popup_touch config; the icon is tinted only when icon_style is 0.
        if (IconPackManager.get().customIconPack()) {
            itemViewHolder.label.setTextColor(IconPackManager.get().themeConfig.popup_touch.getText_color());
            if (IconPackManager.get().themeConfig.popup_touch.icon_style == 0) {
                itemViewHolder.icon.setColorFilter(IconPackManager.get().themeConfig.popup_touch.getIcon_color());
            }
            itemViewHolder.line.setBackgroundColor(IconPackManager.get().themeConfig.popup_touch.getLine_color());
            itemViewHolder.secondLine.setBackgroundColor(IconPackManager.get().themeConfig.popup_touch.getLine1_color());
            ThemeConfig.Padding line_padding = IconPackManager.get().themeConfig.popup_touch.getLine_padding();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemViewHolder.line.getLayoutParams();
            // line_size and line1_size are converted from dp, while the theme's left and right
            // padding are used directly as pixel margins.
            layoutParams.height = DimensionUtils.dpToPx(context, IconPackManager.get().themeConfig.popup_touch.line_size);
            layoutParams.leftMargin = line_padding.getLeft();
            layoutParams.rightMargin = line_padding.getRight();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) itemViewHolder.secondLine.getLayoutParams();
            layoutParams2.height = DimensionUtils.dpToPx(context, IconPackManager.get().themeConfig.popup_touch.line1_size);
            layoutParams2.leftMargin = line_padding.getLeft();
            layoutParams2.rightMargin = line_padding.getRight();
        } else if (LauncherPrefs.getInstance().isDarkMode()) {
            itemViewHolder.label.setTextColor(Color.WHITE);
            itemViewHolder.icon.setColorFilter(Color.WHITE);
            itemViewHolder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.white10));
            itemViewHolder.secondLine.setBackgroundColor(ContextCompat.getColor(context, R.color.black10));
        } else {
            itemViewHolder.label.setTextColor(Color.BLACK);
            itemViewHolder.icon.clearColorFilter();
            itemViewHolder.secondLine.setBackgroundColor(Color.parseColor("#b9b8b6"));
        }

        // Shortcut rows clear the tint set above so the shortcut's own icon is shown uncoloured;
        // below API 25 these rows are left unbound.
        if (getItemViewType(i) == 0) {
            if (Build.VERSION.SDK_INT >= 25) {
                // i indexes the shortcut list directly because shortcut rows occupy positions 0 to
                // size-1.
                ShortcutInfo shortcutInfo = (ShortcutInfo) shortcuts.get(i);
                LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
                itemViewHolder.icon.clearColorFilter();
                itemViewHolder.icon.setImageDrawable(launcherApps.getShortcutIconDrawable(shortcutInfo, context.getResources().getDisplayMetrics().densityDpi));
                itemViewHolder.label.setText(shortcutInfo.getShortLabel());
            }
        } else if (getItemViewType(i) == 1) {
            itemViewHolder.icon.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(R.drawable.popup_ic_edit));
            if (item.getType() == Item.Type.GROUP || item.getType() == Item.Type.WIDGET || item.getType() == Item.Type.WGC) {
                itemViewHolder.label.setText(context.getString(R.string.home_search_popup_rename));
            } else {
                itemViewHolder.label.setText(context.getString(R.string.home_search_popup_edit));
            }
        } else if (getItemViewType(i) == 2) {
            itemViewHolder.icon.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(R.drawable.popup_ic_share));
            itemViewHolder.label.setText(context.getString(R.string.home_search_popup_share));
        } else if (getItemViewType(i) == 3) {
            itemViewHolder.icon.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(R.drawable.popup_ic_info));
            itemViewHolder.label.setText(context.getString(R.string.home_search_popup_info));
        } else if (getItemViewType(i) == 4) {
            itemViewHolder.icon.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(R.drawable.popup_ic_edit_home));
            itemViewHolder.label.setText(context.getString(R.string.home_search_popup_edit_home_screen));
        } else if (getItemViewType(i) == 5) {
            // The uninstall row overrides the text colour set above: it uses the theme's uninstall
            // colours with a custom pack, and otherwise a fixed red with the icon tint cleared.
            if (IconPackManager.get().customIconPack()) {
                itemViewHolder.label.setTextColor(IconPackManager.get().themeConfig.popup_touch.getText_colorUnInstall());
                if (IconPackManager.get().themeConfig.popup_touch.icon_style_uninstall == 0) {
                    itemViewHolder.icon.setColorFilter(IconPackManager.get().themeConfig.popup_touch.getIcon_colorUnInstall());
                }
            } else {
                itemViewHolder.icon.clearColorFilter();
                itemViewHolder.label.setTextColor(Color.parseColor("#F53634"));
            }
            itemViewHolder.icon.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(R.drawable.popup_ic_uninstall));
            // Widgets get the widget text plus the quoted widget label, actions, shortcuts and ads
            // get a shortcut text, and apps get an uninstall text on the home screen and a delete
            // text elsewhere.
            if (item.getType() == Item.Type.WIDGET || item.getType() == Item.Type.WGC) {
                itemViewHolder.label.setText(context.getString(R.string.home_search_popup_uninstall_widget) + " \"" + context.getString(R.string.widget_label) + "\"");
            } else if (item.getType() == Item.Type.ACTION || item.getType() == Item.Type.SHORTCUT || item.getType() == Item.Type.AppAds) {
                itemViewHolder.label.setText(R.string.home_search_popup_uninstall_shortcut);
            } else {
                if (isHome) {
                    itemViewHolder.label.setText(R.string.home_search_popup_uninstall_app);
                } else {
                    itemViewHolder.label.setText(R.string.home_dialog_remove_app_delete);
                }
            }

        } else if (getItemViewType(i) == 6) {
            itemViewHolder.icon.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(R.drawable.popup_ic_image));
            itemViewHolder.label.setText(context.getString(R.string.home_search_popup_image));
        } else if (getItemViewType(i) == 7) {
            itemViewHolder.icon.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(R.drawable.popup_ic_hide_app));
            itemViewHolder.label.setText(context.getString(R.string.home_search_popup_hide_app));
        } else if (getItemViewType(i) == 8) {
            itemViewHolder.icon.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(R.drawable.popup_ic_add));
            itemViewHolder.label.setText(context.getString(R.string.home_search_popup_add_to_home));
        } else if (getItemViewType(i) == 9) {
            itemViewHolder.icon.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(R.drawable.popup_ic_remove_from_home));
            itemViewHolder.label.setText(context.getString(R.string.home_dialog_remove_app_remove));
        } else if (getItemViewType(i) == 10) {
            itemViewHolder.label.setText(context.getString(R.string.home_search_popup_resize));
            itemViewHolder.icon.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(R.drawable.popup_ic_edit));
        }

        if (i == getItemCount() - 1) {
            itemViewHolder.line.setVisibility(View.GONE);
        } else {
            itemViewHolder.line.setVisibility(View.VISIBLE);
        }

        // The last shortcut swaps its divider for the second divider, which separates shortcuts
        // from actions; the else branch hides the second divider so recycled holders don't keep
        // it.
        if (getItemViewType(i) == 0 && i == shortcuts.size() - 1) {
            itemViewHolder.secondLine.setVisibility(View.VISIBLE);
            itemViewHolder.line.setVisibility(View.GONE);
        } else {
            itemViewHolder.secondLine.setVisibility(View.GONE);
        }

        // In iOS 26 mode both dividers become INVISIBLE, keeping their space but drawing nothing,
        // whatever the steps above set.
        if (LauncherPrefs.getInstance().isIos26()) {
            itemViewHolder.line.setVisibility(View.INVISIBLE);
            itemViewHolder.secondLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout depends only on the iOS 26 flag, not on the view type, so every row type
        // shares one holder class.
        if (LauncherPrefs.getInstance().isIos26()) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popup_window_ext_item26, viewGroup, false));
        }
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popup_window_ext_item, viewGroup, false));
    }

    /**
     * The click listener is attached once and looks up the row type at click time, so it stays
     * correct after the holder is rebound to another position.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextViewExt label;
        private ImageView icon;
        private View line, secondLine;

        public ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition returns -1 while the row has no adapter position,
                    // so such clicks, and clicks made when no listener is set, are ignored.
                    if (getBindingAdapterPosition() >= 0 && listener != null) {
                        if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 0) {
                            if (Build.VERSION.SDK_INT >= 25) {
                                try {
                                    // Launch errors are only logged, and onShortcut is still
                                    // called afterwards; below API 25 a shortcut tap does nothing.
                                    LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
                                    if (launcherApps != null) {
                                        launcherApps.startShortcut((ShortcutInfo) shortcuts.get(getBindingAdapterPosition()), null, null);
                                    }
                                } catch (Exception e) {
                                    Logger.error("startShortcut", e);
                                }
                                listener.onShortcut();
                            }
                        } else if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 1) {
                            listener.onEdit();
                        } else if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 2) {
                            listener.onShare();
                        } else if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 3) {
                            listener.onInfo();
                        } else if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 4) {
                            listener.onEditHome();
                        } else if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 5) {
                            listener.onUninstall();
                        } else if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 6) {
                            listener.onImage();
                        } else if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 7) {
                            listener.onHideApp();
                        } else if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 8) {
                            listener.onAddToHome();
                        } else if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 9) {
                            listener.onRemoveFromHome();
                        } else if (PopupItemAdapter.this.getItemViewType(getBindingAdapterPosition()) == 10) {
                            listener.onResize();
                        }
                    }

                }
            });
            label = view.findViewById(R.id.tvLabel);
            icon = view.findViewById(R.id.ivIcon);
            line = view.findViewById(R.id.line);
            secondLine = view.findViewById(R.id.line1);
        }
    }
}
