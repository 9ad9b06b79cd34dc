/*
 * Shows the newest notification groups as a stack of up to three cards and drives them with touch
 * gestures. A group is added or moved to the front of groups, then refreshCards binds cards 0 to 2
 * to the first three groups and places them at offsets computed from the measured card heights.
 * onTouchEvent picks a mode from the current look of the views on each press: collapsed, count
 * summary or expanded detail. Drags then move the cards, switch between those states, hide the
 * whole view, or swipe a single card to dismiss it or show its menu. The Y-offset fields are
 * shared by every path and must be recomputed whenever the number of groups changes.
 */
package com.ralrefen.openlauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.DimensionUtils;
import util.Logger;

import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.alnolor.base.dao.BaseTypeface;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.launcher.LauncherPrefs;

import app.adapter.NotificationAdapter;
import app.binding.LsExtNewBinding;

import app.overlay.NotificationActionListener;

import text.CustomTypefaceSpan;

/**
 * Card rl0 always shows groups[0], rl1 shows groups[1] and rl2 shows groups[2]; groups beyond the
 * third are kept in the list but get no card until earlier ones are removed.
 */
public class LockScreenExt extends FrameLayout {
    /**
     * Public so the host can reach the inflated views directly; every card, menu and text view
     * used here comes from this binding.
     */
    public LsExtNewBinding binding;
    /**
     * Raw screen coordinates at ACTION_DOWN; every drag delta is measured from them, so a card
     * moving under the finger does not change the delta.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * Y of the press in this view's own coordinates, compared with card getY() values to find
     * which card a horizontal swipe or a tap started on.
     */
    private float touchLocalY;
    /**
     * Receives settings, open and hide requests; when it is null the clear and options buttons and
     * taps on cards do nothing.
     */
    private NotificationActionListener listener;

    /**
     * Distance that all stack offsets are measured up from; it stays 0 until the first post in
     * setupViews has run.
     */
    private float baseOffset = 0;
    /**
     * Collapsed translationY of each card. With three groups the cards are staggered upwards by
     * half the height of the cards below them, so they peek out from behind one another.
     */
    private float firstCardY = 0;
    private float secondCardY = 0;
    private float thirdCardY = 0;

    /**
     * Expanded translationY of each card, laid out as a column with 12dp gaps; onTouchEvent
     * compares rl0's offset with expandedThirdY to detect the expanded state.
     */
    private float expandedFirstY = 0;
    private float expandedSecondY = 0;
    private float expandedThirdY = 0;

    /**
     * Collapsed scales of the rear cards; expandStack sets them to 1, and onTouchEvent reads rl1
     * at scale 1 as meaning the stack is expanded.
     */
    private float secondCardScale = 0.96f;
    private float thirdCardScale = 0.92f;

    /**
     * Groups in newest-first order, one per package; only indices 0 to 2 are drawn, and removal
     * listeners delete by fixed index.
     */
    public ArrayList<SbnExtNew> groups = new ArrayList<>();
    /**
     * Set once a drag has triggered a state change, so the rest of the same gesture neither
     * triggers it again nor runs the release handling.
     */
    private boolean gestureConsumed = false;

    public int swipeMode = 0; // 0: collapsed, 1: summary, 2: detail
    /**
     * Wall-clock time of ACTION_DOWN; the release code uses it to tell taps (under 100 ms) and
     * flings (faster than 1 px/ms) from slow drags.
     */
    private long gestureStartTime;
    /**
     * Axis of the current drag in detail mode, locked once the finger moves 36px in either
     * direction and reset at every ACTION_DOWN.
     */
    private int swipeAxis = 0; // 0: none, 1: horizontal, 2: vertical
    /**
     * Card being swiped sideways in detail mode, with its index and its menu; they are set during
     * ACTION_MOVE and read at release.
     */
    private int swipedIndex = -1;
    private RelativeLayout swipedCard = null;
    private View swipedBackground = null;
    /**
     * Guards hideLockScreen from running twice while its fade-out is still playing.
     */
    private boolean dismissing = false;

    /**
     * Inflates and sets up the views at once; card geometry and theme styling are applied later by
     * a posted task, after layout.
     */
    public LockScreenExt(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Animates back to the collapsed look: cards return to their staggered offsets and scales, and
     * the rear cards swap their full header and message for the one-line summary and small icon.
     */
    private void collapseStack() {
        // setListener(null) is needed because a ViewPropertyAnimator keeps its last listener, so
        // without it a remove-group listener from an earlier clear could fire again at the end of
        // this animation.
        this.binding.rl0.animate().translationY(this.firstCardY).setListener(null).start();
        this.binding.rl1.animate().translationY(this.secondCardY).scaleX(secondCardScale).scaleY(secondCardScale).setListener(null).start();
        this.binding.rl2.animate().translationY(this.thirdCardY).scaleX(thirdCardScale).scaleY(thirdCardScale).setListener(null).start();
        this.binding.rlHeader1.animate().alpha(0).setListener(null).start();
        this.binding.tvMsg1.animate().alpha(0).setListener(null).start();
        this.binding.tvMsg11.animate().alpha(1).setListener(null).start();
        this.binding.ivIconSmall1.animate().alpha(1).setListener(null).start();
        this.binding.rlHeader2.animate().alpha(0).setListener(null).start();
        this.binding.tvMsg2.animate().alpha(0).setListener(null).start();
        this.binding.tvMsg22.animate().alpha(1).setListener(null).start();
        this.binding.ivIconSmall2.animate().alpha(1).setListener(null).start();
    }

    /**
     * Animates to the expanded column: the rear cards reach full scale, all cards slide back to
     * translationX 0, and the rear cards show their header and full message instead of the summary
     * line.
     */
    private void expandStack() {
        Logger.debug("clickRl012 -------");
        this.binding.rl0.animate().translationY(this.expandedFirstY).translationX(0).setListener(null).start();
        this.binding.rl1.animate().translationY(this.expandedSecondY).translationX(0).scaleX(1).scaleY(1).setListener(null).start();
        this.binding.rl2.animate().translationY(this.expandedThirdY).translationX(0).scaleX(1).scaleY(1).setListener(null).start();
        // Pushes each swipe menu one card width to the right, out of view; rl0's width serves for
        // all three because the cards share a width.
        this.binding.rl0Menu.getRoot().animate().translationX(binding.rl0.getWidth()).setListener(null).start();
        this.binding.rl1Menu.getRoot().animate().translationX(binding.rl0.getWidth()).setListener(null).start();
        this.binding.rl2Menu.getRoot().animate().translationX(binding.rl0.getWidth()).setListener(null).start();
        this.binding.rlHeader1.animate().alpha(1).setListener(null).start();
        this.binding.tvMsg1.animate().alpha(1).setListener(null).start();
        this.binding.tvMsg11.animate().alpha(0).setListener(null).start();
        this.binding.ivIconSmall1.animate().alpha(0).setListener(null).start();
        this.binding.rlHeader2.animate().alpha(1).setListener(null).start();
        this.binding.tvMsg2.animate().alpha(1).setListener(null).start();
        this.binding.tvMsg22.animate().alpha(0).setListener(null).start();
        this.binding.ivIconSmall2.animate().alpha(0).setListener(null).start();
    }

    /**
     * Cancels every notification in the group through the running listener service by key; when no
     * service instance is available the loop does nothing.
     */
    private void cancelGroupNotifications(SbnExtNew group) {
        if (group != null) {

            // One try block wraps the whole loop, so an exception on one notification is logged
            // and the rest of that group are not cancelled.
            try {
                for (StatusBarNotification sbn : group.getList())
                    if(NotificationServiceCustom.myService!=null)
                    {
                        NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                    }

            } catch (Exception ex) {
                Logger.error("onSwipe Notification Adapter", ex);
            }
        }
    }

    /**
     * Inflates the layout to fill this view, wires the menu buttons, and posts the geometry and
     * styling work until after the first layout pass.
     */
    private void setupViews() {
        LayoutInflater inflater = NotificationAdapter.launcherModeInflater(getContext());
        binding = LsExtNewBinding.inflate(inflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -1));

        // On tablets the content column gets a fixed item width instead of its layout width.
        if (getResources().getBoolean(R.bool.isTablet)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.flContent.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.notification_item_width);
        }

        // Swallow clicks on the container
        this.setOnClickListener(v -> {
        });
        // The options button of each card asks the listener for the settings of the first
        // notification in that card's group, when both the group and the notification exist.
        binding.rl0Menu.tvOptions.setOnClickListener(v -> {
            if (groups.size() > 0 && listener != null) {
                if (groups.get(0).getList().size() > 0)
                    listener.onSettingsClick(groups.get(0).getList().get(0));
            }
        });
        binding.rl1Menu.tvOptions.setOnClickListener(v -> {
            if (groups.size() > 1 && listener != null) {
                if (groups.get(1).getList().size() > 0)
                    listener.onSettingsClick(groups.get(1).getList().get(0));
            }
        });
        binding.rl2Menu.tvOptions.setOnClickListener(v -> {
            if (groups.size() > 2 && listener != null) {
                if (groups.get(2).getList().size() > 0)
                    listener.onSettingsClick(groups.get(2).getList().get(0));
            }
        });
        // The clear button cancels the group's notifications, slides the card back to 0 and hides
        // the menu; the group itself is removed from the list only when that slide ends, through
        // RemoveFirstGroupListener, which then re-lays out the stack expanded.
        binding.rl0Menu.tvClear.setOnClickListener(v -> {
            if (groups.size() > 0 && listener != null) {
                if (groups.get(0).getList().size() > 0) {
                    cancelGroupNotifications(groups.get(0));
                    binding.rl0.animate().translationX(0).setListener(new RemoveFirstGroupListener()).start();
                    binding.rl0Menu.getRoot().animate().translationX(binding.rl0.getWidth()).setListener(null).start();
                }
            }
        });
        binding.rl1Menu.tvClear.setOnClickListener(v -> {
            if (groups.size() > 1 && listener != null) {
                if (groups.get(1).getList().size() > 0) {
                    cancelGroupNotifications(groups.get(1));
                    binding.rl1.animate().translationX(0).setListener(new RemoveSecondGroupListener()).start();
                    binding.rl1Menu.getRoot().animate().translationX(binding.rl1.getWidth()).setListener(null).start();
                }
            }
        });
        binding.rl2Menu.tvClear.setOnClickListener(v -> {
            if (groups.size() > 2 && listener != null) {
                if (groups.get(2).getList().size() > 0) {
                    cancelGroupNotifications(groups.get(2));
                    binding.rl2.animate().translationX(0).setListener(new RemoveThirdGroupListener()).start();
                    binding.rl2Menu.getRoot().animate().translationX(binding.rl2.getWidth()).setListener(null).start();
                }
            }
        });
        // Posted so the card heights read below are their measured values rather than 0.
        post(() -> {
            baseOffset = getResources().getDimension(R.dimen.notification_ic_flashlight_camera) +
                    DimensionUtils.dpToPx(getContext(), 16);
            // Example at density 2 with baseOffset 72 and both rear cards 200px high: firstCardY =
            // -72 - (100 + 100 + 18) = -290, secondCardY = -72 - (100 + 8) = -180, thirdCardY =
            // -72.
            firstCardY = -baseOffset - (binding.rl1.getHeight() / 2f + binding.rl2.getHeight() / 2f + DimensionUtils.dpToPx(getContext(), 9));
            binding.rl0.setTranslationY(firstCardY);
            secondCardY = -baseOffset - (binding.rl2.getHeight() / 2f + DimensionUtils.dpToPx(getContext(), 4));
            binding.rl1.setTranslationY(secondCardY);
            binding.rl1.setScaleX(secondCardScale);
            binding.rl1.setScaleY(secondCardScale);
            thirdCardY = -baseOffset;
            binding.rl2.setTranslationY(thirdCardY);
            binding.rl2.setScaleX(thirdCardScale);
            binding.rl2.setScaleY(thirdCardScale);
            // Same example expanded: expandedThirdY = -72, expandedSecondY = -72 - 200 - 24 =
            // -296, expandedFirstY = -296 - 200 - 24 = -520, giving a column with 24px gaps.
            expandedThirdY = -baseOffset;
            expandedSecondY = expandedThirdY - binding.rl2.getHeight() - DimensionUtils.dpToPx(getContext(), 12);
            expandedFirstY = expandedSecondY - binding.rl1.getHeight() - DimensionUtils.dpToPx(getContext(), 12);
            // The cards are hidden only after they have been measured; refreshCards shows them
            // again once there are groups.
            binding.rl0.setVisibility(GONE);
            binding.rl1.setVisibility(GONE);
            binding.rl2.setVisibility(GONE);
            // With a custom icon pack the theme's item background, the title, time and description
            // typefaces, and the menu background are applied to all three cards and menus.
            if (IconPackManager.get().customIconPack()) {
                binding.themeBgItem0.setBg(IconPackManager.get().themeConfig.notification.getBackground_item());
                binding.themeBgItem1.setBg(IconPackManager.get().themeConfig.notification.getBackground_item());
                binding.themeBgItem2.setBg(IconPackManager.get().themeConfig.notification.getBackground_item());
                binding.tvTitle0.setFontStyle(IconPackManager.get().themeConfig.notification.item_title_typeface, IconPackManager.get().themeConfig.notification.item_title_typeface_ext);
                binding.tvTitle1.setFontStyle(IconPackManager.get().themeConfig.notification.item_title_typeface, IconPackManager.get().themeConfig.notification.item_title_typeface_ext);
                binding.tvTitle2.setFontStyle(IconPackManager.get().themeConfig.notification.item_title_typeface, IconPackManager.get().themeConfig.notification.item_title_typeface_ext);
                binding.tvTime0.setFontStyle(IconPackManager.get().themeConfig.notification.item_time_typeface, IconPackManager.get().themeConfig.notification.item_time_typeface_ext);
                binding.tvTime1.setFontStyle(IconPackManager.get().themeConfig.notification.item_time_typeface, IconPackManager.get().themeConfig.notification.item_time_typeface_ext);
                binding.tvTime2.setFontStyle(IconPackManager.get().themeConfig.notification.item_time_typeface, IconPackManager.get().themeConfig.notification.item_time_typeface_ext);
                binding.tvMsg0.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.tvMsg1.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.tvMsg2.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.tvMsg11.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.tvMsg22.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.rl0Menu.tvOptions.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.rl1Menu.tvOptions.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.rl2Menu.tvOptions.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.rl0Menu.tvClear.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.rl1Menu.tvClear.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.rl2Menu.tvClear.setFontStyle(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                if (IconPackManager.get().themeConfig.notification.getBackground_Menu() != null) {
                    // A positive top padding on the theme's menu background is added to each menu
                    // button's existing top padding, so the text clears the padded area of that
                    // background.
                    if (IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop() > 0) {
                        int paddingVer = IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop();
                        binding.rl0Menu.tvClear.setPadding(binding.rl0Menu.tvClear.getPaddingLeft(), binding.rl0Menu.tvClear.getPaddingTop() + paddingVer, binding.rl0Menu.tvClear.getPaddingRight(), binding.rl0Menu.tvClear.getPaddingBottom());
                        binding.rl0Menu.tvOptions.setPadding(binding.rl0Menu.tvOptions.getPaddingLeft(), binding.rl0Menu.tvOptions.getPaddingTop() + paddingVer, binding.rl0Menu.tvOptions.getPaddingRight(), binding.rl0Menu.tvOptions.getPaddingBottom());
                        binding.rl1Menu.tvClear.setPadding(binding.rl1Menu.tvClear.getPaddingLeft(), binding.rl1Menu.tvClear.getPaddingTop() + paddingVer, binding.rl1Menu.tvClear.getPaddingRight(), binding.rl1Menu.tvClear.getPaddingBottom());
                        binding.rl1Menu.tvOptions.setPadding(binding.rl1Menu.tvOptions.getPaddingLeft(), binding.rl1Menu.tvOptions.getPaddingTop() + paddingVer, binding.rl1Menu.tvOptions.getPaddingRight(), binding.rl1Menu.tvOptions.getPaddingBottom());
                        binding.rl2Menu.tvClear.setPadding(binding.rl2Menu.tvClear.getPaddingLeft(), binding.rl2Menu.tvClear.getPaddingTop() + paddingVer, binding.rl2Menu.tvClear.getPaddingRight(), binding.rl2Menu.tvClear.getPaddingBottom());
                        binding.rl2Menu.tvOptions.setPadding(binding.rl2Menu.tvOptions.getPaddingLeft(), binding.rl2Menu.tvOptions.getPaddingTop() + paddingVer, binding.rl2Menu.tvOptions.getPaddingRight(), binding.rl2Menu.tvOptions.getPaddingBottom());
                    }
                }
                binding.rl0Menu.themeBgOptions.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                binding.rl1Menu.themeBgOptions.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                binding.rl2Menu.themeBgOptions.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                binding.rl0Menu.themeBgClear.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                binding.rl1Menu.themeBgClear.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                binding.rl2Menu.themeBgClear.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
            }
            // Text colours come from LauncherPrefs whether or not an icon pack is active; bindCard
            // and bindSummaryText apply them again on each bind.
            binding.tvTitle0.setTextColor(LauncherPrefs.getInstance().getNotificationTitleColor());
            binding.tvTitle1.setTextColor(LauncherPrefs.getInstance().getNotificationTitleColor());
            binding.tvTitle2.setTextColor(LauncherPrefs.getInstance().getNotificationTitleColor());
            binding.tvTime0.setTextColor(LauncherPrefs.getInstance().getNotificationTimeColor());
            binding.tvTime1.setTextColor(LauncherPrefs.getInstance().getNotificationTimeColor());
            binding.tvTime2.setTextColor(LauncherPrefs.getInstance().getNotificationTimeColor());
            binding.tvMsg0.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            binding.tvMsg1.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            binding.tvMsg2.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            binding.tvMsg11.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            binding.tvMsg22.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            binding.rl0Menu.tvOptions.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            binding.rl1Menu.tvOptions.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            binding.rl2Menu.tvOptions.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            binding.rl0Menu.tvClear.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            binding.rl1Menu.tvClear.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            binding.rl2Menu.tvClear.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
            // In this mode each card's content area gets the nc_26_bg_3 background and the theme
            // background views are set to 32% opacity.
            if (LauncherPrefs.getInstance().isIos26()) {
                binding.rlContent2.setBackgroundResource(R.drawable.nc_26_bg_3);
                binding.rlContent1.setBackgroundResource(R.drawable.nc_26_bg_3);
                binding.rlContent0.setBackgroundResource(R.drawable.nc_26_bg_3);
                binding.themeBgItem2.setAlpha(0.32f);
                binding.themeBgItem1.setAlpha(0.32f);
                binding.themeBgItem0.setAlpha(0.32f);
            }
        });
    }

    /**
     * Runs at the end of the slide started by the first card's clear button, removing groups[0]
     * and laying out the stack again in its expanded positions.
     */
    class RemoveFirstGroupListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The index is fixed, so whichever group is first when the animation ends is removed.
            groups.remove(0);
            updateCardPositions();
        }
    }

    /**
     * Same as RemoveFirstGroupListener for the second card: removes groups[1], and the later
     * groups move up one card.
     */
    class RemoveSecondGroupListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            groups.remove(1);
            updateCardPositions();
        }
    }

    /**
     * Same as RemoveFirstGroupListener for the third card; removes groups[2].
     */
    class RemoveThirdGroupListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            groups.remove(2);
            updateCardPositions();
        }
    }

    /**
     * Leaves summary mode: the cards snap to the collapsed stack, the count label shrinks away,
     * and the content grows back to full size.
     */
    private void showDetailView() {
        this.binding.rl0.setTranslationY(this.firstCardY);
        this.binding.rl1.setTranslationY(this.secondCardY);
        this.binding.rl2.setTranslationY(this.thirdCardY);
        this.binding.rl1.setScaleX(this.secondCardScale);
        this.binding.rl1.setScaleY(this.secondCardScale);
        this.binding.rl2.setScaleX(this.thirdCardScale);
        this.binding.rl2.setScaleY(this.thirdCardScale);
        this.binding.rlHeader1.setAlpha(0);
        this.binding.tvMsg1.setAlpha(0);
        this.binding.tvMsg11.setAlpha(1);
        this.binding.ivIconSmall1.setAlpha(1);
        this.binding.rlHeader2.setAlpha(0);
        this.binding.tvMsg2.setAlpha(0);
        this.binding.tvMsg22.setAlpha(1);
        this.binding.ivIconSmall2.setAlpha(1);
        this.binding.tvNumber.animate().alpha(0).scaleX(0).scaleY(0).start();
        // The pivot is moved to the bottom edge so the content grows up from the bottom, and the
        // old pivot is restored when the animation ends.
        float pivotY = this.binding.flContent.getPivotY();
        this.binding.flContent.setPivotY(this.binding.flContent.getHeight());
        this.binding.flContent.animate().alpha(1).scaleX(1).scaleY(1).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LockScreenExt.this.binding.flContent.setPivotY(pivotY);
            }
        }).start();
    }

    /**
     * Fills a card's full-size views from a group. The time uses a 24-hour or 12-hour pattern
     * according to the preference.
     */
    private void bindCard(SbnExtNew group, TextViewExt timeView, ImageView cardIcon, TextViewExt titleView, TextViewExt msgView, ThemeBackground themeNotificationBg) {
        timeView.setText(DimensionUtils.formatTime(group.getPostTime(), LauncherPrefs.getInstance().isUse24hTimeFormat() ? "HH:mm" : "hh:mm a"));
        cardIcon.setImageDrawable(group.getIcon());
        // A group of several notifications shows the app label and a count, for example "Mail" and
        // "3 notifications"; a single one shows its own title and message.
        if (group.getList().size() > 1) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(group.getLabel());
            msgView.setVisibility(VISIBLE);
            msgView.setText(group.getList().size() + " " + getResources().getString(R.string.notifications));
        } else {
            // An empty title or message hides its view instead of leaving a blank line.
            if (TextUtils.isEmpty(group.getTitle())) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
                titleView.setText(group.getTitle());
            }
            if (TextUtils.isEmpty(group.getMsg())) {
                msgView.setVisibility(GONE);
            } else {
                msgView.setVisibility(VISIBLE);
                msgView.setText(group.getMsg());
            }
        }
        titleView.setTextColor(LauncherPrefs.getInstance().getNotificationTitleColor());
        msgView.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
    }

    /**
     * Builds the one-line summary shown on a rear card while the stack is collapsed: a bold lead
     * followed by regular text.
     */
    private void bindSummaryText(SbnExtNew group, ImageView smallIcon, TextViewExt textView) {
        SpannableStringBuilder summary = new SpannableStringBuilder();
        // For a group of 3 under the label "Mail" the text is "Mail 3 notifications", with "Mail "
        // bold and "3 notifications" regular.
        if (group.getList().size() > 1) {
            summary.append(group.getLabel());
            summary.append(" ");
            summary.setSpan(new CustomTypefaceSpan("", BaseTypeface.getBold()), 0, summary.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int start = summary.length();
            summary.append(group.getList().size() + " ");
            summary.append(getResources().getString(R.string.notifications));
            summary.setSpan(new CustomTypefaceSpan("", BaseTypeface.getRegular()), start, summary.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // For one notification the title is bold and the message regular; if both are empty
            // the line is blank.
            if (!TextUtils.isEmpty(group.getTitle())) {
                summary.append(group.getTitle());
                summary.append(" ");
                summary.setSpan(new CustomTypefaceSpan("", BaseTypeface.getBold()), 0, summary.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (!TextUtils.isEmpty(group.getMsg())) {
                int start = summary.length();
                summary.append(group.getMsg());
                summary.setSpan(new CustomTypefaceSpan("", BaseTypeface.getRegular()), start, summary.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        textView.setText(summary);
        // The small icon is hidden when the group has none.
        Drawable smallIconDrawable = group.getIconSmall();
        if (smallIconDrawable != null) {
            smallIcon.setVisibility(VISIBLE);
            smallIcon.setImageDrawable(smallIconDrawable);
        } else {
            smallIcon.setVisibility(GONE);
        }
        textView.setTextColor(LauncherPrefs.getInstance().getNotificationMsgColor());
    }

    /**
     * Shows and fills as many cards as there are groups, up to three; it reads groups.get(0)
     * without checking, so callers must ensure the list is not empty.
     */
    private void bindVisibleCards() {
        this.binding.rl0.setVisibility(VISIBLE);
        this.binding.rl0.setTranslationX(0);
        bindCard(this.groups.get(0), this.binding.tvTime0, this.binding.ivIcon0, this.binding.tvTitle0, this.binding.tvMsg0, this.binding.themeBgItem0);
        // Rear cards start in the compact look, summary line visible and full header hidden, to
        // match the collapsed stack.
        if (this.groups.size() >= 2) {
            this.binding.rl1.setVisibility(VISIBLE);
            this.binding.rl1.setTranslationX(0);
            this.binding.tvMsg11.setAlpha(1);
            this.binding.ivIconSmall1.setAlpha(1);
            this.binding.rlHeader1.setAlpha(0);
            this.binding.tvMsg1.setAlpha(0);
            bindCard(this.groups.get(1), this.binding.tvTime1, this.binding.ivIcon1, this.binding.tvTitle1, this.binding.tvMsg1, this.binding.themeBgItem1);
            bindSummaryText(this.groups.get(1), this.binding.ivIconSmall1, this.binding.tvMsg11);
        }
        if (this.groups.size() >= 3) {
            this.binding.rl2.setVisibility(VISIBLE);
            this.binding.rl2.setTranslationX(0);
            this.binding.tvMsg22.setAlpha(1);
            this.binding.ivIconSmall2.setAlpha(1);
            this.binding.rlHeader2.setAlpha(0);
            this.binding.tvMsg2.setAlpha(0);
            bindCard(this.groups.get(2), this.binding.tvTime2, this.binding.ivIcon2, this.binding.tvTitle2, this.binding.tvMsg2, this.binding.themeBgItem2);
            bindSummaryText(this.groups.get(2), this.binding.ivIconSmall2, this.binding.tvMsg22);
        }
    }

    /**
     * Enters summary mode: the content shrinks down into its bottom edge and a label with the
     * total count appears in its place.
     */
    private void showCountSummary() {
        if (this.groups.size() == 0)
            return;  //None notifications
        int totalCount = 0;
        // Adds up the notifications in every group, including those with no card; groups of 3 and
        // 1 give "4 notifications".
        for (SbnExtNew group : this.groups)
            totalCount = totalCount + group.getList().size();
        this.binding.tvNumber.setAlpha(0);
        this.binding.tvNumber.setScaleX(0);
        this.binding.tvNumber.setScaleY(0);
        this.binding.tvNumber.setText(totalCount + " " + getResources().getString(R.string.notifications));
        this.binding.tvNumber.animate().alpha(1).scaleX(1).scaleY(1).start();
        // Same bottom-pivot change as showDetailView, restored at the end of the shrink.
        float pivotY = this.binding.flContent.getPivotY();
        this.binding.flContent.setPivotY(this.binding.flContent.getHeight());
        this.binding.flContent.animate().alpha(0).scaleX(0).scaleY(0).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LockScreenExt.this.binding.flContent.setPivotY(pivotY);
            }
        }).start();
    }

    /**
     * Places this view 4dp below the given offset. The cast assumes the parent is a RelativeLayout
     * and throws otherwise.
     */
    public void setTopOffset(int offset) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.topMargin = offset + DimensionUtils.dpToPx(getContext(), 4);
        setLayoutParams(params);
    }

    /**
     * Groups by package name: a notification joins the first group from the same package, which
     * then moves to the front; otherwise a new group is created at the front.
     */
    public void addNotification(StatusBarNotification sbn) {
        SbnExtNew found = null;
        for (SbnExtNew g : groups) {
            if (g.getPackageName().equals(sbn.getPackageName())) {
                found = g;
                found.addSbn(sbn);
                found.getLabel();
                break;
            }
        }
        // Removing and re-adding moves the group to the front, so the most recently updated app is
        // always card 0.
        if ( found != null) {
            groups.remove(found);
            groups.add(0, found);
        }
        else{
            groups.add(0, new SbnExtNew(sbn));
        }
        refreshCards();
    }

    /**
     * Runs the gesture state machine: ACTION_DOWN picks the mode, ACTION_MOVE tracks drags and may
     * fire a transition at once, ACTION_UP or ACTION_CANCEL resolves flings, taps and swipes not
     * yet consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.gestureConsumed = false;
                this.gestureStartTime = System.currentTimeMillis();
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                touchLocalY = event.getY();
                // The mode comes from what is on screen: a fully shown count label means summary;
                // rl1 at scale 1 or rl0 at the expanded base offset means detail. With one group
                // every offset equals -baseOffset, so rl0 always matches and the press is handled
                // as detail.
                if (this.binding.tvNumber.getAlpha() == 1)
                    this.swipeMode = 1; // Mode summary
                else if (binding.rl1.getScaleX() == 1 || binding.rl0.getTranslationY() == expandedThirdY) {
                    swipeMode = 2; // Mode detail
                    // A press in detail mode first closes any open card menu, sliding the card
                    // back and pushing its menu off to the right.
                    if (this.binding.rl0.getTranslationX() != 0) {
                        this.binding.rl0.animate().translationX(0).setListener(null).start();
                        this.binding.rl0Menu.getRoot().animate().translationX(binding.rl0.getWidth()).setListener(null).start();
                    }
                    if (this.binding.rl1.getTranslationX() != 0) {
                        this.binding.rl1.animate().translationX(0).setListener(null).start();
                        this.binding.rl1Menu.getRoot().animate().translationX(binding.rl1.getWidth()).setListener(null).start();
                    }
                    if (this.binding.rl2.getTranslationX() != 0) {
                        this.binding.rl2.animate().translationX(0).setListener(null).start();
                        this.binding.rl2Menu.getRoot().animate().translationX(binding.rl2.getWidth()).setListener(null).start();
                    }
                } else
                    this.swipeMode = 0; // Mode collapse
                // Swipe tracking is cleared for every new gesture, so a card targeted by a
                // previous gesture is never reused.
                swipeAxis = 0;
                swipedIndex = -1;
                swipedCard = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a transition has fired, the rest of the drag's moves are ignored until
                // release.
                if (!this.gestureConsumed) {
                    final float deltaY = event.getRawY() - touchStartY;
                    final float deltaX = event.getRawX() - touchStartX;

                    // In summary mode only an upward drag of more than 100px counts, and it brings
                    // back the card stack.
                    if (swipeMode == 1) {
                        if (deltaY < -100) {
                            this.gestureConsumed = true;
                            showDetailView();
                        }
                    } else if (this.swipeMode == 0) {
                        // The cards move at different rates while collapsed: a 100px drag down
                        // moves rl0 by 40, rl1 by 16 and rl2 up by 4, fanning them apart.
                        final float translateY = deltaY * 0.4f;
                        this.binding.rl0.setTranslationY(this.firstCardY + (0.4f * deltaY));
                        this.binding.rl1.setTranslationY(this.secondCardY + (0.16f * deltaY));
                        this.binding.rl2.setTranslationY(this.thirdCardY - (0.04f * deltaY));
                        if (deltaY > 0) {
                            // With rl1 200px high the threshold is 152, reached at a 380px drag
                            // down, which turns the stack into the count summary; the same
                            // distance upwards hides the view.
                            if (groups.size() > 0 && translateY >= binding.rl1.getHeight() * 0.76f) {
                                this.gestureConsumed = true;
                                showCountSummary();
                            }
                        } else if (translateY <= -binding.rl1.getHeight() * 0.76f) {
                            this.gestureConsumed = true;
                            hideLockScreen();
                        }
                    } else {
                        // The first axis to pass 36px wins and stays for the rest of the gesture;
                        // before that, moves fall into the vertical branch below.
                        if (swipeAxis == 0) {
                            if (Math.abs(deltaX) >= 36) {
                                swipeAxis = 1;
                            } else if (Math.abs(deltaY) >= 36) {
                                swipeAxis = 2;
                            }
                        }
                        if (swipeAxis == 1) {
                            // The swiped card is the first one whose vertical span contains the
                            // press point; if the press hit no card nothing moves sideways.
                            if (touchLocalY >= binding.rl0.getY() && touchLocalY <= binding.rl0.getY() + binding.rl0.getHeight()) {
                                swipedIndex = 0;
                                swipedCard = binding.rl0;
                                swipedBackground = binding.rl0Menu.getRoot();
                            } else if (touchLocalY >= binding.rl1.getY() && touchLocalY <= binding.rl1.getY() + binding.rl1.getHeight()) {
                                swipedIndex = 1;
                                swipedCard = binding.rl1;
                                swipedBackground = binding.rl1Menu.getRoot();
                            } else if (touchLocalY >= binding.rl2.getY() && touchLocalY <= binding.rl2.getY() + binding.rl2.getHeight()) {
                                swipedIndex = 2;
                                swipedCard = binding.rl2;
                                swipedBackground = binding.rl2Menu.getRoot();
                            } //For horizontal swipe of the 3 notification cards
                            if (swipedCard != null) {
                                swipedCard.setTranslationX(deltaX);
                                //Animate show background
                                if (swipedBackground != null) {
                                    swipedBackground.setVisibility(VISIBLE);
                                    swipedBackground.setTranslationY(swipedCard.getTranslationY());
                                    // The menu sits just right of the card and moves with it, so
                                    // dragging the card left by 200px shows the menu's leftmost
                                    // 200px.
                                    swipedBackground.setTranslationX(swipedCard.getWidth() + deltaX);
                                }
                            }
                        } else {
                            //For swipe up/down stack
                            final float translateY = deltaY * 0.4f;
                            // Vertical drag on the expanded column, with the same rates as in the
                            // collapsed case but starting from the expanded offsets.
                            this.binding.rl0.setTranslationY(this.expandedFirstY + (0.4f * deltaY));
                            this.binding.rl1.setTranslationY(this.expandedSecondY + (0.16f * deltaY));
                            this.binding.rl2.setTranslationY(this.expandedThirdY - (0.04f * deltaY));
                            if (deltaY > 0) {
                                if (groups.size() > 0 && translateY >= binding.rl1.getHeight() * 0.76f) {
                                    this.gestureConsumed = true;
                                    showCountSummary();
                                }
                            } else if (translateY <= -binding.rl1.getHeight() * 0.48f) {
                                this.gestureConsumed = true;
                                hideLockScreen();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!gestureConsumed) {
                    // Only collapsed mode sets a gesture here; the other modes go to the fallback
                    // branch below.
                    int gesture = 0; // 0: none, -1: show count summary, 1: hide, 2: expand stack
                    // Absolute travel from the press, in raw coordinates, for the fling and tap
                    // tests.
                    final float deltaYSwipe = Math.abs(event.getRawY() - touchStartY);
                    final float deltaXSwipe = Math.abs(event.getRawX() - touchStartX);
                    long gestureDuration = System.currentTimeMillis() - gestureStartTime;
                    if (swipeMode == 0) { //Mode collapse
                        if (deltaYSwipe > 60) {
                            // A fling needs more than 60px of travel at over 1 px/ms; 300px up in
                            // 200ms (1.5) hides, the same downwards shows the count summary.
                            if (((this.touchStartY - event.getRawY()) / gestureDuration) > 1) {
                                gesture = 1;
                            } else if (((event.getRawY() - this.touchStartY) / gestureDuration) > 1) {
                                gesture = -1;
                            }
                        }
                        else if( deltaXSwipe <= 12 && deltaYSwipe <= 12 && gestureDuration < 100){
                            // A tap (at most 12px of movement, under 100ms) anywhere from the top
                            // of rl0 to the bottom of rl2 expands the stack.
                            float pointY = event.getY();
                            if (pointY >= binding.rl0.getY() && pointY <= binding.rl2.getY() + binding.rl2.getHeight()) {
                                    gesture = 2;
                            };
                        };
                    }

                    if (gesture == -1) {
                        showCountSummary();
                    } else if (gesture == 1) {
                        hideLockScreen();
                    } else if(gesture == 2) {  //Expand stack to display details and buttons
                        expandStack();
                    } else {
                        // A collapsed drag that fired nothing springs back. Summary mode has no
                        // release action, so an unfinished drag there leaves the view as it is.
                        if (swipeMode == 0) collapseStack(); // swipeMode == 0
                        else if (swipeMode == 2) {
                            if (swipeAxis == 1) {
                                if (swipedIndex != -1 && swipedCard != null) {
                                    // Released more than a third of the card width to the right:
                                    // the card slides fully off and its group is dismissed. With a
                                    // 900px card that means beyond 300px.
                                    if (swipedCard.getTranslationX() >= swipedCard.getWidth() / 3f) {
                                        // Index and card are copied into finals because the fields
                                        // are reset by the next ACTION_DOWN, which can come before
                                        // the slide finishes.
                                        final int removedIndex = swipedIndex;
                                        final RelativeLayout removedCard = swipedCard;
                                        swipedCard.animate().translationX(swipedCard.getWidth()).setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                // The size check covers the list shrinking during
                                                // the slide; the card is hidden and re-centred
                                                // before updateCardPositions re-binds the remaining
                                                // groups.
                                                if (removedIndex != -1 && groups.size() > removedIndex) {
                                                    cancelGroupNotifications(groups.get(removedIndex));
                                                    if (removedCard != null) {
                                                        removedCard.setVisibility(GONE);
                                                        removedCard.setTranslationX(0);
                                                    }
                                                    groups.remove(removedIndex);
                                                    updateCardPositions();
                                                }
                                            }
                                        }).start();
                                    } else if (swipedCard.getTranslationX() <= -(swipedCard.getWidth() / 3f)) {
                                        // Released more than a third of the width to the left: the
                                        // card stops exactly one menu width left, and the menu
                                        // lines up flush with the card's right edge.
                                        swipedCard.animate().translationX(-swipedBackground.getWidth()).setListener(null).start();
                                        swipedBackground.animate().translationX(swipedCard.getWidth() - swipedBackground.getWidth()).setListener(null).start();
                                    } else expandStack();
                                } else expandStack();
                            } else if (swipeAxis == 0) {
                                // A tap in expanded mode opens the first notification of the
                                // tapped card's group through the listener.
                                if (deltaXSwipe <= 12 && deltaYSwipe <= 12 && gestureDuration < 100) {
                                    float pointY = event.getY();
                                    if (pointY >= binding.rl0.getY() && pointY <= binding.rl0.getY() + binding.rl0.getHeight()) {
                                        Logger.debug("click rl0");
                                        if (groups.size() > 0 && listener != null) {
                                            if (groups.get(0).getList().size() > 0)
                                            listener.onNotificationClick(groups.get(0).getList().get(0));
                                        }
                                    } else if (pointY >= binding.rl1.getY() && pointY <= binding.rl1.getY() + binding.rl1.getHeight()) {
                                        Logger.debug("click rl1");
                                        if (groups.size() > 1 && listener != null) {
                                            if (groups.get(1).getList().size() > 0)
                                                listener.onNotificationClick(groups.get(1).getList().get(0));
                                        }
                                    } else if (pointY >= binding.rl2.getY() && pointY <= binding.rl2.getY() + binding.rl2.getHeight()) {
                                        Logger.debug("click rl2");
                                        if (groups.size() > 2 && listener != null) {
                                            if (groups.get(2).getList().size() > 0)
                                                listener.onNotificationClick(groups.get(2).getList().get(0));
                                        }
                                    }
                                }
                            } else {
                                expandStack();
                            }
                        }
                    }
                }
                // Cleared on release so the next gesture starts free even if this one fired a
                // transition.
                this.gestureConsumed = false;
                break;
        }
        // The click listener set in setupViews makes this view clickable, so the super call
        // returns true and the following move and up events keep coming here.
        return super.onTouchEvent(event);
    }

    /**
     * Hides all cards and menus, then rebinds and returns the stack to its collapsed layout; with
     * no groups everything stays hidden.
     */
    public void refreshCards() {
        this.binding.rl0.setVisibility(GONE);
        this.binding.rl1.setVisibility(GONE);
        this.binding.rl2.setVisibility(GONE);
        this.binding.rl0Menu.getRoot().setVisibility(GONE);
        this.binding.rl1Menu.getRoot().setVisibility(GONE);
        this.binding.rl2Menu.getRoot().setVisibility(GONE);
        if (this.groups.size() >= 1) {
            bindVisibleCards();
            // The offsets are recomputed in a post so the heights come from a layout pass after
            // the new text was bound.
            post(() -> {
                // One group: all offsets are -baseOffset, so the single card sits at the base with
                // no stagger and nothing to expand.
                if (groups.size() == 1) {
                    this.firstCardY = -baseOffset;
                    this.secondCardY = -baseOffset;
                    this.thirdCardY = -baseOffset;
                    this.expandedThirdY = -baseOffset;
                    this.expandedSecondY = -baseOffset;
                    this.expandedFirstY = -baseOffset;
                } else if (groups.size() == 2) {
                    this.firstCardY = -baseOffset - (binding.rl1.getHeight() / 2f + DimensionUtils.dpToPx(getContext(), 4));
                    this.secondCardY = -baseOffset;
                    this.thirdCardY = -baseOffset;
                    this.expandedThirdY = -baseOffset;
                    this.expandedSecondY = -baseOffset;
                    this.expandedFirstY = -baseOffset - binding.rl1.getHeight() - DimensionUtils.dpToPx(getContext(), 12);
                } else {
                    // Three groups: the same formulas as in setupViews, based on the heights of
                    // rl1 and rl2.
                    this.firstCardY = -baseOffset - (binding.rl1.getHeight() / 2f + binding.rl2.getHeight() / 2f + DimensionUtils.dpToPx(getContext(), 9));
                    this.secondCardY = -baseOffset - (binding.rl2.getHeight() / 2f + DimensionUtils.dpToPx(getContext(), 4));
                    this.thirdCardY = -baseOffset;
                    this.expandedThirdY = -baseOffset;
                    this.expandedSecondY = this.expandedThirdY - binding.rl2.getHeight() - DimensionUtils.dpToPx(getContext(), 12);
                    this.expandedFirstY = this.expandedSecondY - binding.rl1.getHeight() - DimensionUtils.dpToPx(getContext(), 12);
                }

                // The cards are returned to the collapsed offsets and rear-card scales after each
                // refresh.
                this.binding.rl0.setTranslationY(this.firstCardY);
                this.binding.rl1.setTranslationY(this.secondCardY);
                this.binding.rl2.setTranslationY(this.thirdCardY);
                this.binding.rl1.setScaleX(secondCardScale);
                this.binding.rl1.setScaleY(secondCardScale);
                this.binding.rl2.setScaleX(thirdCardScale);
                this.binding.rl2.setScaleY(thirdCardScale);
            });

        }
    }

    /**
     * Replaces any earlier listener; null disables the click, settings and hide callbacks.
     */
    public void setLockScreenExtListener(NotificationActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds after a group is removed while expanded and places the cards at the new expanded
     * offsets straight away, reading the cards' current heights without waiting for layout.
     */
    public void updateCardPositions() {
        this.binding.rl0.setVisibility(GONE);
        this.binding.rl1.setVisibility(GONE);
        this.binding.rl2.setVisibility(GONE);
        // The offset cases mirror refreshCards, so the collapsed offsets are correct the next time
        // the stack collapses.
        if (this.groups.size() >= 1) {
            bindVisibleCards();
            if (groups.size() == 1) {
                this.firstCardY = -baseOffset;
                this.secondCardY = -baseOffset;
                this.thirdCardY = -baseOffset;
                this.expandedThirdY = -baseOffset;
                this.expandedSecondY = -baseOffset;
                this.expandedFirstY = -baseOffset;
            } else if (groups.size() == 2) {
                this.firstCardY = -baseOffset - (binding.rl1.getHeight() / 2f + DimensionUtils.dpToPx(getContext(), 4));
                this.secondCardY = -baseOffset;
                this.thirdCardY = -baseOffset;
                this.expandedThirdY = -baseOffset;
                this.expandedSecondY = -baseOffset;
                this.expandedFirstY = -baseOffset - binding.rl1.getHeight() - DimensionUtils.dpToPx(getContext(), 12);
            } else {
                this.firstCardY = -baseOffset - (binding.rl1.getHeight() / 2f + binding.rl2.getHeight() / 2f + DimensionUtils.dpToPx(getContext(), 9));
                this.secondCardY = -baseOffset - (binding.rl2.getHeight() / 2f + DimensionUtils.dpToPx(getContext(), 4));
                this.thirdCardY = -baseOffset;
                this.expandedThirdY = -baseOffset;
                this.expandedSecondY = this.expandedThirdY - binding.rl2.getHeight() - DimensionUtils.dpToPx(getContext(), 12);
                this.expandedFirstY = this.expandedSecondY - binding.rl1.getHeight() - DimensionUtils.dpToPx(getContext(), 12);
            }
            // Only translationY is set, so the rear cards keep their current scale, which is 1
            // when the stack is expanded.
            this.binding.rl0.setTranslationY(this.expandedFirstY);
            this.binding.rl1.setTranslationY(this.expandedSecondY);
            this.binding.rl2.setTranslationY(this.expandedThirdY);
        }
    }

    /**
     * Shows the view in the collapsed state with the count label hidden and content at full scale,
     * with or without a slide-in from above.
     */
    public void displayNotifications(boolean animated) {
        setVisibility(VISIBLE);
        // Uses the stored collapsed offsets, so refreshCards or setupViews must have computed them
        // for the current groups.
        this.binding.rl0.setTranslationY(this.firstCardY);
        this.binding.rl1.setTranslationY(this.secondCardY);
        this.binding.rl2.setTranslationY(this.thirdCardY);
        this.binding.rl1.setScaleX(this.secondCardScale);
        this.binding.rl1.setScaleY(this.secondCardScale);
        this.binding.rl2.setScaleX(this.thirdCardScale);
        this.binding.rl2.setScaleY(this.thirdCardScale);
        this.binding.tvNumber.setAlpha(0);
        this.binding.tvNumber.setScaleX(0);
        this.binding.tvNumber.setScaleY(0);
        this.binding.flContent.setScaleX(1);
        this.binding.flContent.setScaleY(1);
        // The animated path fades in from 200px above over the default duration; the other path
        // sets the final state at once.
        if (animated) {
            // This fade-in replaces a running hide's listener, which would have cleared the flag.
            this.dismissing = false;
            this.binding.flContent.setAlpha(0);
            this.binding.flContent.setTranslationY(-200);
            this.binding.flContent.animate().alpha(1).translationY(0).setListener(null).start();
        } else {
            this.binding.flContent.setAlpha(1);
            this.binding.flContent.setTranslationY(0);
        }
    }

    /**
     * Asks the listener to hide, then fades the content out while moving it up 100px and sets this
     * view to GONE when that ends.
     */
    public void hideLockScreen() {
        // A second request during the fade is ignored, so the listener is notified only once per
        // dismissal.
        if (this.dismissing)
            return;

        this.dismissing = true;
        // The listener is told before the animation starts, not when it ends.
        if (listener != null)
            listener.onHideRequested();

        // The end listener clears the flag, so the view can be hidden again once
        // displayNotifications has shown it.
        this.binding.flContent.animate().alpha(0).translationY(-100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LockScreenExt.this.setVisibility(GONE);
                dismissing = false;
            }
        }).start();
    }
}
