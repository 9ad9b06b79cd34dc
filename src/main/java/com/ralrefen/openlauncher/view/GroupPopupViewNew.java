/*
 * Shows a folder's items as a full-screen overlay with a paged pager of 3x3 grids that scales out
 * of the folder icon and back. Taps launch items, or in edit mode uninstall or delete them. Long
 * presses open a menu or start a drag. Drops land in the current page, and drags leaving the pager
 * send the item back to the desktop. openFolder binds folderIcon and callback and rebuilds the
 * pages list, which FolderPagerAdapter reads directly. closeFolder clears both at the end of its
 * animation, so the drag and drop methods only act between those two calls. Item positions are
 * saved through ItemRepository as they change.
 */
package com.ralrefen.openlauncher.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import util.Logger;
import util.Prefs;

import app.binding.PopupGroupBinding;
import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.ItemPopup;
import app.launcher.ItemRepository;
import app.launcher.LauncherItem;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.launcher.DragState;
import app.overlay.AppItemView;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.CellLayout;
import com.launcher.launcher2022.R;

import app.callback.DragCallback;

import java.util.ArrayList;

import app.views.FolderIconDrawable;
import app.views.ItemViewFactory;

/**
 * The popup is its own DragCallback, but its removeItemView and placeItemAt do nothing. Real
 * placement on the desktop goes through the callback passed to openFolder.
 */
public class GroupPopupViewNew extends FrameLayout implements DragCallback {
	public PopupGroupBinding binding;

	private AppItemView folderIcon;
	private DragCallback callback;
	/**
	 * Each entry is one CellLayout page. FolderPagerAdapter reads this list live, so every add or
	 * remove is followed by notifyDataSetChanged for the pager to follow.
	 */
	private ArrayList pages = new ArrayList<>();
	/**
	 * Pager height in pixels, set by openFolder to three rows of icon, padding and label. It is
	 * used to centre the popup and to put the pivot at its bottom edge.
	 */
	private int folderHeight;
	/**
	 * Point next to the folder icon that the pager scales out of on open and shrinks back to on
	 * close.
	 */
	private float popupX, popupY;
	/**
	 * Page a dragged item returns to if it is dropped back into the folder. A value of -1 means
	 * unset; it is recorded at drag start and reset by placeLastItemInFolder.
	 */
	private int pendingPage = -1;
	/**
	 * Compared with PAGE_CHANGE_DELAY_MS so that edge auto-scrolling moves at most one page per
	 * second.
	 */
	private long lastPageChangeTime = 0; // Thời điểm lần chuyển trang trước

	public GroupPopupViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private CellLayout getCellContainerLayout() {
		CellLayout cellContainerLayout = new CellLayout(getContext());
		// Every folder page is a fresh 3x3 grid, so one page holds at most nine single-cell items.
		cellContainerLayout.setGridSize(3, 3);
		return cellContainerLayout;
	}

	private CellLayout getCurrentPage() {
		// Returns null when the pager index is past the list, for example after closeFolder has
		// cleared pages; onDrag checks for this.
		if (pages.size() > binding.viewPager.getCurrentItem())
			return (CellLayout) pages.get(binding.viewPager.getCurrentItem());
		return null;
	}

	private boolean removeEmptyPages() {
		// Nothing changes if no adapter is set or only one page exists at the start. Pages that
		// become empty later in the loop are still removed.
		if (binding.viewPager.getAdapter() == null) return false;
		if (pages.size() <= 1) return false; // Tối thiểu 1 trang
		boolean changed = false;

		for (int i = 0; i < pages.size(); i++) {
			if (isPageEmpty(i)) {
				pages.remove(i);
				binding.pagerIndicator.requestLayout();
				binding.pagerIndicator.postInvalidate();
				binding.viewPager.getAdapter().notifyDataSetChanged();
				// Without this, the page that slides into slot i after a removal would be skipped.
				i--; // Giảm index vì đã xóa 1 phần tử
				changed = true;
				
			}
		}

		// Chỉ lưu vào database nếu có thay đổi và có ít nhất 1 trang
		if (changed) {
			// Pages after a removed one shift down, so each item's stored page is rewritten to its
			// new index and saved only when it differs. For example, an item on page 2 becomes
			// page 1 once page 1 is removed.
			for (int i = 0; i < pages.size(); i++) {
				for (View cellLayout : ((CellLayout) pages.get(i)).getAllCells()) {
					if (cellLayout.getTag() != null && cellLayout.getTag() instanceof Item) {
						Item item1 = (Item) cellLayout.getTag();
						if (item1.getPage() != i) {
							item1.setPage(i);
							ItemRepository.getInstance().updateItem(item1);
						}
					}
				}
			}
		}
		return changed;
	}

	/**
	 * Runs when a drag leaves the folder. The dragged view goes to the desktop, its item is taken
	 * out of the group and saved as a visible desktop item, and the folder record is saved. Then
	 * arrangeGroupRemoval may dissolve the folder, and the popup closes.
	 */
	private void moveLastItemToDesktop() {
		if (lastItem != null && folderIcon != null) {
			Home.instance.binding.desktop.setLastItem(lastItem);
			Item itemTmp = (Item) lastItem.getTag();
			Item itemTmpFolder = (Item) folderIcon.getTag();
			itemTmpFolder.getGroupItems().remove(itemTmp);
			ItemRepository.getInstance().updateItem(itemTmpFolder);
			itemTmp.setItemPosition(DefaultAppResolver.ItemLocation.Desktop);
			itemTmp.setState(DefaultAppResolver.ItemVisibility.Visible.ordinal());
			ItemRepository.getInstance().updateItem(itemTmp);
			// The cast fails if the icon is not a FolderIconDrawable. The failure is ignored so
			// the removal still finishes.
			try {
				((FolderIconDrawable) folderIcon.getIcon()).refresh(true);
			} catch (Exception e) {
				//do nothing
			}
			folderIcon.invalidate();
			// Cleared before closing so placeLastItemInFolder will not put the same view back into
			// a page.
			clearLastItem();
			arrangeGroupRemoval(callback, itemTmpFolder, folderIcon);
			closeFolder();
		}
	}


	/**
	 * Each folder cell view gets three handlers: a click that launches or removes, a long press
	 * that opens a menu or drags, and a touch listener that cancels a pending delayed drag.
	 */
	private AppItemView createItemView(final Item item) {
		final AppItemView itemView = ItemViewFactory.createAppItemView(getContext(), item, LauncherPrefs.getInstance().getIconSize());

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// In edit mode a tap removes instead of launching. Apps go to the system uninstall
				// screen, and shortcuts or actions ask for confirmation before deletion. The
				// folder closes either way.
				if (Home.instance != null && Home.instance.editMode) {
					try {
						if (item.getType() == Item.Type.APP) {
							App itemTmp = AppRepository.getInstance(getContext()).findApp(item);
							if (itemTmp != null) {
								// Bit 1 of ApplicationInfo.flags is FLAG_SYSTEM, so system apps
								// only get a toast. A missing package makes getApplicationInfo
								// throw, which the catch below logs.
								if ((getContext().getPackageManager().getApplicationInfo(item.getPackageName(), 0).flags & 1) != 0) {
									Toast.makeText(getContext(), getContext().getString(R.string.do_not_uninstall_launcher_app), Toast.LENGTH_SHORT).show();
								} else {
									// Uninstall is offered for any other package, and for this
									// app's own package only when the item points at
									// SettingsActivity.
									if (!itemTmp.getPackageName().equals(getContext().getPackageName()) || itemTmp.getClassName().equals(SettingsActivity.class.getName())) {
										Intent intent = new Intent("android.intent.action.DELETE");
										intent.setData(Uri.parse("package:" + item.getPackageName()));
										// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
										intent.addFlags(268435456);
										getContext().startActivity(intent);
									} else {
										Toast.makeText(getContext(), getContext().getString(R.string.do_not_uninstall_launcher_app), Toast.LENGTH_SHORT).show();
									}
								}
							}

						} else if (item.getType() == Item.Type.SHORTCUT || item.getType() == Item.Type.ACTION) {
							AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
							builder.setTitle(getContext().getString(R.string.shortcut_dialog_delete_title));
							builder.setMessage(getContext().getString(R.string.shortcut_dialog_delete_msg) + " " + item.getLabel());
							builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									//do nothing
								}
							});
							builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The item's views are removed from the dock and the desktop,
									// and pages left empty are dropped, before the record is
									// deleted.
									if (Home.instance != null) {
										if (Home.instance.binding != null) {
											Home.instance.binding.dockNew.removeItemById(item);
											Home.instance.binding.dockNew.removeEmptyPages();
										}
										if (Home.instance.binding != null) {
											Home.instance.binding.desktop.removeItemFromPages(item);
											Home.instance.binding.desktop.removeEmptyPages();
										}
									}
									ItemRepository.getInstance().deleteItem(item, false);
								}
							});
							builder.setCancelable(false);
							builder.create().show();
						}
					} catch (Exception e) {
						Logger.error("click item folder", e);
					}
					closeFolder();
					return;
				}
				// Outside edit mode, apps launch only if the repository finds them, shortcuts go
				// through launchItem and AppAds through openMoreApp. Other types just close the
				// folder.
				if (item.getType() == Item.Type.APP) {
					App itemTmp = AppRepository.getInstance(getContext()).findApp(item);
					if (itemTmp != null) {
						LauncherUtils.launchAppWithView(itemView.getContext(), itemTmp, itemView);
					}
				} else if (item.getType() == Item.Type.SHORTCUT) {
					LauncherUtils.launchItem(getContext(), item);
				} else if (item.getType() == Item.Type.AppAds) {
					LauncherUtils.openMoreApp(getContext(), item);
				}
				closeFolder();
			}
		});

		// One DragStarter per view is shared by the long-press and touch listeners, so either one
		// can cancel its pending run.
		DragStarter dragStarter = new DragStarter(item, itemView);
		itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// In edit mode the drag starts at once. Otherwise the menu shows and the drag is
				// scheduled after DRAG_START_DELAY_MS, so holding still for 1.5 s turns the press
				// into a drag.
				if (Home.instance.editMode) {
					dragStarter.run();
				} else {
					// Ad items get neither a menu nor a drag outside edit mode; returning true
					// still consumes the press.
					if (item.getType() == Item.Type.AppAds) return true;
					ItemPopup.showItemMenu(
							(Activity) getContext(),
							itemView,
							item,
							new ItemPopup.ItemMenuListener() {
								@Override
								public void onItemEdited(Item item) {
									super.onItemEdited(item);
									closeFolder();
								}
							},
							true,
							false
					);
					try {
						// Any earlier pending run is removed first so only one drag is queued per
						// view.
						itemView.removeCallbacks(dragStarter);
					} catch (Exception ex) {
						//do nothing
					}
					itemView.postDelayed(dragStarter, DRAG_START_DELAY_MS);
				}
				return true;
			}
		});
		itemView.setOnTouchListener(new OnTouchListener() {
			// chặn popup nếu tay bị trược lên điện thoại
			private float downX;
			private float downY;

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downX = event.getRawX();
						downY = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						float deltaX = event.getRawX() - downX;
						float deltaY = event.getRawY() - downY;
						// The threshold is 36 raw pixels on either axis. For example, a press at x
						// 100 that moves to x 137 gives a delta of 37 and cancels the drag.
						if (Math.abs(deltaX) >= 36 || Math.abs(deltaY) >= 36) {
							try {
								itemView.removeCallbacks(dragStarter);
							} catch (Exception ex) {
								//do nothing
							}
						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						try {
							itemView.removeCallbacks(dragStarter);
						} catch (Exception ex) {
							//do nothing
						}
						break;
				}
				// Every event records the local touch point in Home's static fields. Returning
				// false leaves the click and long-press listeners working.
				Home.touchX = (int) event.getX();
				Home.touchY = (int) event.getY();
				return false;
			}
		});
		return itemView;
	}

	/**
	 * The layout is inflated and attached once, with the page listener and tap-to-close wired up.
	 * After the first frame it is hidden again and detached; openFolder attaches it anew.
	 */
	private void initViews() {
		setVisibility(View.INVISIBLE);
		binding = PopupGroupBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		//init view
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		binding.getRoot().setLayoutParams(lp);
		addView(binding.getRoot(), binding.getRoot().getLayoutParams());

		binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int i) {
			}

			@Override
			public void onPageScrolled(int i, float v, int i2) {
			}

			@Override
			public void onPageSelected(int i) {
				try {
					if (Home.instance == null) return;
					// While editing, swiping the pager makes Home edit the page now shown. A bad
					// index is ignored.
					if (Home.instance.editMode) Home.instance.setEditingCellLayout((CellLayout) pages.get(i));
				} catch (Exception ignored) {
					//do nothing
				}
			}
		});

		bringToFront();
		// Taps on the frame outside the pager close the folder.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeFolder();
			}
		});
		// Posted so it runs after the current layout pass. removeAllViews detaches the binding
		// root, which openFolder adds back.
		post(() -> {
			binding.labelField.setAlpha(0.0f);
			binding.llPager.setVisibility(View.INVISIBLE);
			removeAllViews();
			setVisibility(View.GONE);

		});
	}

	/**
	 * Handles a folder after an item has left it. With no items left, the record and icon view are
	 * deleted. With one left, the folder is deleted, and if that app is still found, the lone item
	 * takes the folder's cell, page and location, is saved as visible and is placed. With two or
	 * more, the icon view is removed and placed again at the same cell.
	 */
	private void arrangeGroupRemoval(DragCallback callback, Item item, View view) {
		if (item.getGroupItems().size() == 0) {
			ItemRepository.getInstance().deleteItem(item, false);
			callback.removeItemView(view);
		} else if (item.getGroupItems().size() == 1) {
			ItemRepository.getInstance().deleteItem(item, false);
			callback.removeItemView(view);
			// If the package lookup returns null, the folder is still deleted but the remaining
			// item is not placed.
			App app = AppRepository.getInstance(getContext()).findAppByPackage(((Item) item.getGroupItems().get(0)).getPackageName());
			if (app != null) {
				Item item1 = (Item) item.getGroupItems().get(0);
				item1.setX(item.getX());
				item1.setY(item.getY());
				item1.setPage(item.getPage());
				item1.setItemPosition(item.getItemPosition());
				ItemRepository.getInstance().deleteItem(item, true);//xóa nhóm ở db, xong ghi lại item lẻ
				item1.setState(DefaultAppResolver.ItemVisibility.Visible.ordinal());
				ItemRepository.getInstance().saveItem(item1);
				callback.placeItemAt(item1, item1.getX(), item1.getY());
			}
			if(Home.instance!=null){
				Home.instance.binding.desktop.requestLayout();
			}
		} else {
			// Removing and placing again makes the desktop draw the icon for the smaller group.
			callback.removeItemView(view);
			callback.placeItemAt(item, item.getX(), item.getY());
		}
	}

	@Override
	public void removeItemView(View v) {
		//do nothing
	}

	@Override
	public boolean placeItemAt(Item item, int x, int y) {
		// Always false, so nothing is placed in the popup through the callback interface.
		return false;
	}

	/**
	 * Turns a drop point into a grid cell on the current page and marks the item as in the folder.
	 * It adds its view hidden, flies Home's shared shadow view from the drop point to the cell,
	 * then shows the real view. Returns false if no cell is given or any step throws, for example
	 * when there is no current page.
	 */
	public boolean addItemToPoint(Item item, int x, int y) {
		try {
			// A null result means no cell could be taken, and the method falls through to return
			// false.
			CellLayout.LayoutParams cellLayoutParams = getCurrentPage().positionToLayoutParams(x, y, item.getSpanX(), item.getSpanY());
			if (cellLayoutParams != null) {
				item.setX(cellLayoutParams.x);
				item.setY(cellLayoutParams.y);
				item.setPage(binding.viewPager.getCurrentItem());
				item.setItemPosition(DefaultAppResolver.ItemLocation.Folder);
				item.setState(DefaultAppResolver.ItemVisibility.InFolder.ordinal());
				AppItemView app_itemView = createItemView(item);//trả về item view
				app_itemView.setLayoutParams(cellLayoutParams);
				//hide item để nó ẩn đi khi animation kết thúc sẽ show lên

				app_itemView.setAlpha(0);
				getCurrentPage().addView(app_itemView);

				int[] locationFolder = new int[2];
				binding.viewPager.getLocationInWindow(locationFolder);
				int endX, endY;
				// Vẽ bóng item bay tới vị trí trong folder
				endX = locationFolder[0] + item.getX() * getCurrentPage().cellWidth + (2 * LauncherPrefs.getInstance().getCellSpacing());
				endY = locationFolder[1] + item.getY() * getCurrentPage().cellHeight + (int) AppItemView.offsetY;
				Home.instance.binding.appItemViewTmp.setItem(item);
				// The shadow starts centred on the drop point, which is converted to window space
				// by adding the pager's window offset.
				Home.instance.binding.appItemViewTmp.setX(x + locationFolder[0] - ((float) LauncherPrefs.getInstance().getIconSize() / 2));
				Home.instance.binding.appItemViewTmp.setY(y + locationFolder[1] - ((float) LauncherPrefs.getInstance().getIconSize() / 2));
				Home.instance.binding.appItemViewTmp.setAlpha(1);
				Home.instance.binding.appItemViewTmp.setVisibility(VISIBLE);
				Home.instance.binding.appItemViewTmp.animate()
						.x(endX)
						.y(endY)
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								super.onAnimationEnd(animation);
								// The real view is shown only when the flight ends, so the item
								// never appears twice.
								app_itemView.setAlpha(1);
								//ẩn bóng đi
								Home.instance.binding.appItemViewTmp.setVisibility(GONE);
							}
						})
						.setUpdateListener(null).start();
				// Refreshing the drawable makes the folder icon preview include the new item.
				try {
					((FolderIconDrawable) folderIcon.getIcon()).refresh(true);
				} catch (Exception ex) {
					//do nothing
				}
				folderIcon.invalidate();
				return true;
			}
		} catch (Exception ex) {
			Logger.error("addItemToPoint", ex);
			return false;
		}
		return false;
	}

	/**
	 * Adds a view at the item's stored cell on the given page without saving the item. It refuses
	 * an out-of-range page or occupied cells; for example, page 3 with only 2 pages returns false.
	 */
	public boolean addItemToPage(Item item, int page) {
		if (page < 0) return false;
		if (pages.size() <= page) return false;
		Point p = new Point(item.getX(), item.getY());
		if (((CellLayout) pages.get(page)).isOccupied(p, item.getSpanX(), item.getSpanY())) {
			Logger.debug("folder addItemToPage đã có item không add được " + item);
			// Vị trí đã tồn tại, không thể thêm
			return false;
		}
		item.setPage(page);
		AppItemView itemView = createItemView(item);
		((CellLayout) pages.get(page)).addViewToGrid(itemView, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
		return true;
	}

	//dảm bảo item đích danh đã có ở trang xác định
	public void ensurePageForItem(Item item, int desiredPage) {
		// Acts only while the popup is visible with its own adapter. It adds pages until
		// desiredPage exists, then uses the first free cell from that page onward, adding one more
		// page if all are full. The item is saved as in-folder before its view is added.
		if (getVisibility() != View.VISIBLE || !(binding.viewPager.getAdapter() instanceof FolderPagerAdapter))
			return;

		FolderPagerAdapter adapter = (FolderPagerAdapter) binding.viewPager.getAdapter();

		// Đảm bảo đủ số trang
		while (desiredPage >= pages.size()) {
			adapter.addPage();
		}

		// Thử thêm vào trang mong muốn trước
		for (int i = desiredPage; i < pages.size(); i++) {
			// A null point means this page has no free cell.
			Point point = ((CellLayout) pages.get(i)).findFreeCell();
			if (point != null) {
				item.setX(point.x);
				item.setY(point.y);
				item.setState(DefaultAppResolver.ItemVisibility.InFolder.ordinal());
				item.setPage(i);
				item.setItemPosition(DefaultAppResolver.ItemLocation.Folder);
				ItemRepository.getInstance().updateItem(item);
				addItemToPage(item, i);
				return;
			} else {
				// Nếu đã kiểm tra tới trang cuối mà vẫn chưa tìm được chỗ trống, tạo mới
				if (i == pages.size() - 1) {
					adapter.addPage();
					// The item goes to the first free cell of the newly added, empty last page.
					Point point1 = ((CellLayout) pages.get(pages.size() - 1)).findFreeCell();
					item.setX(point1.x);
					item.setY(point1.y);
					item.setPage(pages.size() - 1);
					item.setItemPosition(DefaultAppResolver.ItemLocation.Folder);
					item.setState(DefaultAppResolver.ItemVisibility.InFolder.ordinal());
					ItemRepository.getInstance().updateItem(item);
					addItemToPage(item, pages.size() - 1);
					return;
				}
			}
		}
	}


	/**
	 * Dragged folder view, set by setLastItem when a drag ends. moveLastItemToDesktop or
	 * placeLastItemInFolder consume it, and a successful drop clears it.
	 */
	public View lastItem;

	public void clearLastItem() {
		lastItem = null;
	}

	/**
	 * With an icon bound, empty pages are dropped and a changed name is saved. Then the keyboard
	 * is hidden, Home is told, and the pager shrinks back to the opening point. When the animation
	 * ends, views are detached, pages cleared and the frame hidden, and folderIcon and callback
	 * are unbound.
	 */
	public void closeFolder() {
		if(folderIcon!=null){
			boolean hasRemove = removeEmptyPages();
			if (hasRemove) {
				try {
					((FolderIconDrawable) folderIcon.getIcon()).refresh(true);
				} catch (Exception ex) {
					//do nothing
				}
			}
			try {
				Item item = (Item) folderIcon.getTag();
				String labelField = binding.labelField.getText().toString();
				// A blank or unchanged name leaves the stored label as it is.
				if (!TextUtils.isEmpty(labelField) && !labelField.equals(item.getLabel())) {
					item.setLabel(labelField);
					ItemRepository.getInstance().updateItem(item);
					folderIcon.setLabel(labelField);
				}
			} catch (Exception ex) {
				//do nothing
			}
			folderIcon.invalidate();
		}
		// Runs even when no icon is bound.
		LauncherUtils.hideKeyboard(getContext(), binding.labelField);
		if (Home.instance != null)
			Home.instance.onFolderClosed(null, null);
		binding.labelField.animate().alpha(0.0f).start();
		// Shrinks to zero scale at popupX and popupY, reversing the opening animation from
		// openFolder.
		binding.llPager.animate().x(popupX).y(popupY).scaleX(0.0f).scaleY(0.0f).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				binding.llPager.setVisibility(View.INVISIBLE);
				removeAllViews();
				if (folderIcon != null) {
					boolean hasRemove = removeEmptyPages();
					if (hasRemove) {
						try {
							((FolderIconDrawable) folderIcon.getIcon()).refresh(true);
						} catch (Exception ex) {
							//do nothing
						}

					}
				}
				// Page views are thrown away here; openFolder rebuilds them from the group's items
				// on every open.
				pages.clear();
				if (binding.viewPager.getAdapter() != null) {
					binding.viewPager.getAdapter().notifyDataSetChanged();
				}
				setVisibility(GONE);
				// kiểm tra tên thư mục
				try {
					// With no icon bound, this lookup throws and the label step is skipped.
					Item item = (Item) folderIcon.getTag();
					String labelField = binding.labelField.getText().toString();
					if (!TextUtils.isEmpty(labelField) && !labelField.equals(item.getLabel())) {
						item.setLabel(labelField);
						ItemRepository.getInstance().updateItem(item);
						folderIcon.setLabel(labelField);
					}
				} catch (Exception ex) {
					//do nothing
				}
				if (folderIcon != null) {
					folderIcon.invalidate();
				}
				// Unbinding makes moveLastItemToDesktop do nothing until the next openFolder.
				folderIcon = null;
				callback = null;

			}
		}).start();
	}

	@Override
	public void setLastItem(View v) {
		lastItem = v;
		// Detaching the view frees its cells, so placeLastItemInFolder or the desktop can add it
		// elsewhere without a parent conflict.
		if (lastItem.getParent() != null && lastItem.getParent() instanceof CellLayout) {
			((CellLayout) lastItem.getParent()).removeView(lastItem);
		}
	}

	public boolean onDrag(View v, DragEvent event) {
		// Drag coordinates are made local to the pager. For example, a drag at x 500 with llPager
		// at 60 and the pager at 20 gives localX 420. Y is also shifted by the desktop top margin
		// and the top inset.
		float localX = event.getX() - binding.llPager.getX() - binding.viewPager.getX();
		float localY = event.getY() - binding.llPager.getY() - binding.viewPager.getY() + getResources().getDimensionPixelSize(R.dimen.cl_desktop_margin_top) + Prefs.getInstance().getTopInset();
		switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				// The start page is remembered so an item dropped back into the folder returns to
				// it through placeLastItemInFolder.
				pendingPage = binding.viewPager.getCurrentItem();
				return true;
			case DragEvent.ACTION_DRAG_ENTERED:
				return true;
			case DragEvent.ACTION_DRAG_EXITED:
				moveLastItemToDesktop();
				return true;
			case DragEvent.ACTION_DRAG_ENDED:
				// Turns the name field back on after DragStarter disabled it.
				binding.labelField.setEnabled(true);
				return true;
			case DragEvent.ACTION_DRAG_LOCATION:
				// Drag movement is ignored while the popup is still scaling, that is, while the
				// scale is not exactly 1.
				if (binding.llPager.getScaleX() == 1 && binding.llPager.getScaleY() == 1) {
					//nếu kéo ra ngoài vùng pager thì đưa item ra desktop
					if (localY < -50 || localY > binding.llPager.getHeight()) {
						moveLastItemToDesktop();
					} else {
						if (DragState.item != null && getCurrentPage() != null) {
							getCurrentPage().onDragOver((int) localX, (int) localY, DragState.item);
							// Tự động chuyển trang khi chạm cạnh
							autoScrollPages(localX, localY);

						}
					}
				}
				return true;
			case DragEvent.ACTION_DROP:
				// The dragged item comes from the shared DragState, not from the event's clip
				// data.
				final Item item = DragState.item;
				if (item == null) {
					return false;
				}
				boolean isAdded = addItemToPoint(item, (int) localX, (int) localY);
				if (isAdded) {
					// Cleared so placeLastItemInFolder does not add the same view a second time.
					clearLastItem();
					ItemRepository.getInstance().updateItem(item);
					return true;
				} else {
					return false;
				}
		}
		return false;
	}

	public boolean isPageEmpty(int page) {
		// An out-of-range page counts as non-empty.
		if (pages.size() <= page) return false;
		return ((CellLayout) pages.get(page)).getChildCount() == 0;
	}

	/**
	 * Puts a returning dragged view into the first free space on the drag's start page, or on the
	 * current page if no start was recorded, and saves it as in-folder. If that page does not
	 * exist or has no room, the view is not added. pendingPage is always reset.
	 */
	public void placeLastItemInFolder() {
		if (lastItem != null && lastItem.getTag() instanceof Item) {
			Item item1 = (Item) lastItem.getTag();

			// pendingPage phải là field lưu lại lúc drag bắt đầu
			if (pendingPage == -1) {
				pendingPage = binding.viewPager.getCurrentItem();
			}

			if (pages.size() > pendingPage) {
				CellLayout targetPage = (CellLayout) pages.get(pendingPage);
				//tìm ô trống mới được chiếm đóng nếu folder đang đầy sẽ null
				Point point = targetPage.findFreeSpace(item1.spanX, item1.spanY);
				if (point != null) {
					item1.x = point.x;
					item1.y = point.y;
					item1.setPage(pendingPage);
					item1.setItemPosition(DefaultAppResolver.ItemLocation.Folder);
					item1.setState(DefaultAppResolver.ItemVisibility.InFolder.ordinal());
					ItemRepository.getInstance().updateItem(item1);
					targetPage.addViewToGrid(lastItem, point.x, point.y, item1.spanX, item1.spanY);
				}
			}
			lastItem = null;
		}

		pendingPage = -1;
	}

	/**
	 * Returns false if the popup is already showing. It binds the icon and callback, picks the
	 * background, and rebuilds pages from the group in two passes. It then sizes the pager,
	 * attaches the adapter and layout, and after layout animates from the icon to the centre.
	 */
	public boolean openFolder(AppItemView appItemView, DragCallback callback, boolean isHiddenPopup) {
		if (getVisibility() == VISIBLE) {
			return false;
		}
		folderIcon = appItemView;
		this.callback = callback;
		Item item = (Item) appItemView.getTag();
		if (LauncherPrefs.getInstance().isIos26()) {
			binding.llPager.setBackgroundResource(R.drawable.folder_26_bg);
		} else if (LauncherPrefs.getInstance().isDarkMode()) {
			binding.llPager.setBackgroundResource(R.drawable.bg_popup_folder_dark);
		} else {
			binding.llPager.setBackgroundResource(R.drawable.bg_popup_folder);
		}
		if (isHiddenPopup) {
			// In hidden mode the pages are built and the animation runs, but the frame stays
			// invisible and Home is not told that a folder opened.
			setVisibility(View.INVISIBLE);
		} else {
			setVisibility(View.VISIBLE);
			binding.llPager.setVisibility(View.GONE);
			binding.labelField.setAlpha(0.0f);
		}
		binding.labelField.setText(item.getLabel());
		binding.labelField.setEnabled(true);

		// First pass: items not marked as in-folder are reset to -1 so they are placed later.
		// Items with a valid stored cell go back there, with pages created up to their index.
		// Items whose cell is already taken are reset.
		for (Item i : item.getGroupItems()) {
			if (i.getItemPosition() != DefaultAppResolver.ItemLocation.Folder) {
				i.setItemPosition(DefaultAppResolver.ItemLocation.Folder);
				i.setState(DefaultAppResolver.ItemVisibility.InFolder.ordinal());
				i.setX(-1);
				i.setY(-1);
				i.setPage(-1);
				continue;
			}
			int page = i.getPage();
			int x = i.getX();
			int y = i.getY();

			if (page < 0 || x < 0 || y < 0) continue;
			// For example, an item stored on page 2 with an empty list adds three pages.
			while (pages.size() <= page) {
				pages.add(getCellContainerLayout());
			}
			AppItemView itemView = createItemView(i);
			CellLayout cell = (CellLayout) pages.get(page);
			Point p = new Point(i.getX(), i.getY());
			if (!cell.isOccupied(p, i.getSpanX(), i.getSpanY())) {
				cell.addViewToGrid(itemView, i.getX(), i.getY(), i.getSpanX(), i.getSpanY());
			} else {
				//ô đã bị chiếm thì xếp lại item này ở vòng sau
				i.setX(-1);
				i.setY(-1);
				i.setPage(-1);
			}
		}

		// Second pass: each unplaced item takes the first page with free space. When no page has
		// room, a page is appended at index pages.size() and tried.
		for (Item i : item.getGroupItems()) {
			int x = i.getX();
			int y = i.getY();
			int page = i.getPage();

			// Nếu item đã có vị trí hợp lệ thì bỏ qua
			if (x >= 0 && y >= 0 && page >= 0) {
				continue;
			}
			// Item chưa có vị trí, tìm vị trí mới cho nó
			for (int k = 0; k <= pages.size(); k++) {
				if (k == pages.size()) {
					pages.add(getCellContainerLayout());
				}
				CellLayout cell = (CellLayout) pages.get(k);
				Point point = cell.findFreeSpace(i.getSpanX(), i.getSpanY());
				if (point != null) {
					cell.addViewToGrid(createItemView(i), point.x, point.y, i.getSpanX(), i.getSpanY());
					i.setX(point.x);
					i.setY(point.y);
					i.setPage(k);

					ItemRepository.getInstance().saveItem(i);//đã chạy setItemPosition
					break;
				}
			}

		}
		int folderRow = 3;
		int cellSize = LauncherPrefs.getInstance().getIconSize();

		int paddingLabel = getResources().getDimensionPixelSize(R.dimen.folder_height_padding);
		int labelHeight = (int) LauncherPrefs.getInstance().getLabelHeight();
		// For example, icon 150, padding 20 and label 40 give (150 + 20 + 40) × 3 = 630 px.
		folderHeight = (cellSize + paddingLabel + labelHeight) * folderRow;
		binding.viewPager.getLayoutParams().height = folderHeight;
		if (getResources().getBoolean(R.bool.isTablet)) {
			// On tablets the popup is as wide as the pager is tall.
			binding.llPager.getLayoutParams().width = folderHeight;
		}
		// A new adapter is set on each open because the pages list has been rebuilt.
		binding.viewPager.setAdapter(new FolderPagerAdapter());
		// The indicator is hidden when there is only one page.
		if (binding.viewPager.getAdapter().getCount() == 1) {
			binding.pagerIndicator.setVisibility(View.GONE);
		} else {
			binding.pagerIndicator.setVisibility(View.VISIBLE);
		}
		binding.pagerIndicator.setViewPager(binding.viewPager);

		try {
			// A view that still has a parent cannot be added again, so the root is detached first
			// if a previous open left it attached.
			if (binding.getRoot().getParent() != null) {
				((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
			}
		} catch (Exception ignored) {
			//do nothing
		}
		addView(binding.getRoot(), binding.getRoot().getLayoutParams());

		// Posted so that the widths and positions read below are already measured.
		post(() -> {
			try {
				float offsetY = AppItemView.offsetY;
				// Horizontal gap between the view's edge and its icon; for example, a view 200
				// wide with icon 150 gives 25.
				float popupMinPadding = (appItemView.getWidth() - appItemView.getIconSize()) / 2.0f;
				int statusBarHeight = 0;
				try {
					statusBarHeight = Home.instance.binding.statusBar.getHeight();
				} catch (Exception ex) {
					//do nothing
				}
				// In the left half, the popup starts at the icon's left edge. Otherwise its right
				// edge lines up with the icon's right edge, with the pivot on the same side.
				if ((appItemView.getX() + popupMinPadding) < getWidth() / 2.0f) {
					// icon nằm nửa trái thì popup mở từ cạnh trái
					popupX = appItemView.getX() + popupMinPadding;
					binding.llPager.setPivotX(0);
				} else {
					//ngược lại thì mở từ cạnh phải
					popupX = appItemView.getX() + appItemView.getIconSize() + popupMinPadding - binding.llPager.getWidth();
					binding.llPager.setPivotX(binding.llPager.getWidth());
				}

				// Desktop icons in the top half open downward and those in the bottom half open
				// upward. Icons elsewhere are measured from below the desktop and the home page
				// indicator and always open upward.
				if (item.getItemPosition() == DefaultAppResolver.ItemLocation.Desktop) {
					if ((appItemView.getY() + offsetY + statusBarHeight) < getHeight() / 2.0f) {
						popupY = appItemView.getY() + offsetY + statusBarHeight;
						binding.llPager.setPivotY(0);
					} else {
						popupY = appItemView.getY() + offsetY + statusBarHeight + appItemView.getIconSize() - folderHeight;
						binding.llPager.setPivotY(folderHeight);
					}
				} else {
					popupY = appItemView.getY() + offsetY + statusBarHeight + appItemView.getIconSize() - folderHeight;
					if (Home.instance.binding != null)
						popupY += Home.instance.binding.desktop.getHeight();
					if (Home.instance.binding != null) {
						popupY += Home.instance.binding.pagerIndicatorHome.getHeight();
						popupY += getContext().getResources().getDimensionPixelSize(R.dimen.pager_indicator_margin_bottom);
					}
					binding.llPager.setPivotY(folderHeight);
				}


				binding.llPager.setX(popupX);
				binding.llPager.setY(popupY);
				binding.labelField.setAlpha(0.0f);
				binding.llPager.setScaleX(0.0f);
				binding.llPager.setScaleY(0.0f);


				int actualWidth = binding.llPager.getWidth();
				// Fallback when not yet measured: the full width minus folder_margin on each side.
				if (actualWidth == 0) {
					// Nếu chưa được measure, tính từ chiều rộng và margin
					actualWidth = getWidth() - 2 * getResources().getDimensionPixelSize(R.dimen.folder_margin);
				}
				// Ends centred at full scale. PopupAnimationListener shows the pager when the
				// animation starts and fades in the name when it ends.
				binding.llPager.animate().x((this.getWidth() - actualWidth) / 2.0f).y((this.getHeight() - folderHeight) / 2.0f).scaleX(1.0f).scaleY(1.0f).setListener(new PopupAnimationListener(GroupPopupViewNew.this, isHiddenPopup)).start();
			} catch (Exception e) {
				Logger.error("group popup view new", e);
			}
			// In edit mode the pager jumps to the page item.findFreePage reports, if that page
			// exists.
			if (!isHiddenPopup && Home.instance != null) {
				Home.instance.onFolderOpened(null, null, false);
				if (Home.instance.editMode) {
					int freePage = item.findFreePage();
					if (pages.size() > freePage) {
						binding.viewPager.setCurrentItem(freePage);
					}
				}
			}
		});
		return true;
	}

	private static final long PAGE_CHANGE_DELAY_MS = 1000; // delay giữa 2 lần chuyển trang
	/**
	 * Hold time before a long press outside edit mode becomes a drag.
	 */
	private static final long DRAG_START_DELAY_MS = 1500;

	// Tự động chuyển trang khi kéo tới cạnh
	public void autoScrollPages(float localX, float localY) {
		// A band of cellSpacing × 2 at each edge moves the pager; with spacing 10 that is 20 px.
		// The left band goes back a page and the right band goes forward, appending an empty page
		// past the last one.
		long now = System.currentTimeMillis();
		if (now - lastPageChangeTime < PAGE_CHANGE_DELAY_MS) {
			return; // Đang trong delay, không chuyển trang
		}
		int currentItem = binding.viewPager.getCurrentItem();

		float cellSpacing = LauncherPrefs.getInstance().getCellSpacing();

		if (localX >= -binding.viewPager.getX() && localX <= cellSpacing * 2) {
			// The timestamp is set even on the first page, where no move happens, so the delay
			// still applies.
			lastPageChangeTime = now;
			if (currentItem > 0) {
				currentItem--;
				binding.viewPager.setCurrentItem(currentItem, true);
			}
		} else if (localX <= binding.viewPager.getWidth() + binding.viewPager.getX() && localX >= binding.viewPager.getWidth() - (cellSpacing * 2)) {
			lastPageChangeTime = now;
			currentItem++;
			// Moving past the last page creates a new one, so a drag can reach an empty page.
			if (currentItem >= binding.viewPager.getAdapter().getCount()) {
				// Thêm trang mới
				pages.add(getCellContainerLayout());
				// cập nhật adapter với trang mới
				binding.viewPager.getAdapter().notifyDataSetChanged();
				binding.pagerIndicator.requestLayout(); // đảm bảo cập nhật layout
				binding.pagerIndicator.postInvalidate(); // vẽ lại

			}
			binding.viewPager.setCurrentItem(currentItem, true);
		}
	}


	/**
	 * Dismisses the menu, enters edit mode if needed and prepares the desktop. Then, except for ad
	 * items, it disables the name field and starts the drag through DragState.
	 */
	class DragStarter implements Runnable {
		private Item item;
		private AppItemView itemView;

		public DragStarter(Item item, AppItemView itemView) {
			this.item = item;
			this.itemView = itemView;
		}

		@Override
		public void run() {
			ItemPopup.dismiss();
			if (!Home.instance.editMode) {
				Home.instance.startEditMode();
				Home.instance.setEditingCellLayout(getCurrentPage());
			}
			if (Home.instance != null) {
				if (Home.instance.binding != null)
					Home.instance.binding.desktop.prepareForDrag();
			}
			if (item.getType() == Item.Type.AppAds) {
				return;
			}
			// An enabled name field takes text drags, which would make this frame the drag's
			// target over the whole screen, so the desktop would not get the drag events it
			// hands on here. It is enabled again when the drag ends or the folder opens.
			binding.labelField.setEnabled(false);
			DragState.startDrag(itemView, item, (item.getType() == Item.Type.SHORTCUT) ? LauncherItem.ItemType.SHORTCUT : LauncherItem.ItemType.APP, new AppItemView.DragCallback() {
				@Override
				public boolean canDrag(View view) {
					return true;
				}

				@Override
				public void onDragEnd(View view) {
					// When the drag ends, the view is kept and detached through setLastItem, to be
					// placed on the desktop or back in the folder.
					setLastItem(itemView);
				}
			});
		}
	}

	/**
	 * POSITION_NONE makes the pager rebuild every page on each notifyDataSetChanged, which is
	 * needed because pages are removed from the middle of the list and appended.
	 */
	public class FolderPagerAdapter extends PagerAdapter {
		public void addPage() {
			pages.add(getCellContainerLayout());
			notifyDataSetChanged();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The stored CellLayout itself is added and destroyItem removes it again, so the same
			// page view is reused across swipes.
			ViewGroup v = (ViewGroup) pages.get(position);
			container.addView(v);
			return v;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
