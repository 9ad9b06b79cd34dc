/*
 * Handles a system request to pin a shortcut or app widget. It reads the PinItemRequest from the
 * launching intent and shows the label with either the icon or the widget preview. Add places the
 * item and then accepts the request. bindShortcut and bindWidget each set one of shortcutInfo and
 * widgetProviderInfo and clear the other, and the Add handler branches on which is set. Cancel or
 * a tap outside finishes without calling accept.
 */
package com.ralrefen.openlauncher.activity;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import util.Logger;

import com.ralrefen.openlauncher.model.Item;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import app.binding.ConfirmShortcutBinding;
import app.launcher.LauncherUtils;

@TargetApi(Build.VERSION_CODES.O)
public class ConfirmPinActivity extends BaseAdsActivity {

    private ConfirmShortcutBinding binding;

    private LauncherApps.PinItemRequest pinItemRequest;

    /**
     * After binding, exactly one of these is non-null, which is how Add tells a shortcut from a
     * widget.
     */
    private ShortcutInfo shortcutInfo;
    private AppWidgetProviderInfo widgetProviderInfo;

    /**
     * Icon or widget preview from the last bind; for a shortcut it is also saved to a file named
     * after the new item's id.
     */
    private Drawable icon = null;
    private String label = "";

    private void bindShortcut() {
        binding.tvTitle.setText(R.string.confirm_pin_title_shortcut);
        shortcutInfo = pinItemRequest.getShortcutInfo();
        widgetProviderInfo = null;
        label = shortcutInfo.getShortLabel().toString();
        // An empty short label falls back to the long label.
        if (TextUtils.isEmpty(label)) label = shortcutInfo.getLongLabel().toString();
        binding.tvLabel.setText(label);

        LauncherApps launcherApps = (LauncherApps) getSystemService(LAUNCHER_APPS_SERVICE);
        // The shortcut icon is loaded at the display's density.
        icon = launcherApps.getShortcutIconDrawable(shortcutInfo, getResources().getDisplayMetrics().densityDpi);

        binding.ivIcon.setVisibility(View.VISIBLE);
        binding.ivPreviewWidget.setVisibility(View.GONE);
        binding.ivIcon.setImageDrawable(icon);
    }

    private void bindWidget() {
        binding.tvTitle.setText(R.string.confirm_pin_title_widget);
        widgetProviderInfo = pinItemRequest.getAppWidgetProviderInfo(this);
        shortcutInfo = null;
        label = widgetProviderInfo.loadLabel(getPackageManager());
        binding.tvLabel.setText(label);
        icon = widgetProviderInfo.loadPreviewImage(this, 320);
        binding.ivIcon.setVisibility(View.GONE);
        binding.ivPreviewWidget.setVisibility(View.VISIBLE);
        binding.ivPreviewWidget.setImageDrawable(icon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConfirmShortcutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        Parcelable parcelableExtra = getIntent().getParcelableExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST);
        if (parcelableExtra instanceof LauncherApps.PinItemRequest) {
            pinItemRequest = (LauncherApps.PinItemRequest) parcelableExtra;
        }
        // A missing request, or any type other than shortcut or widget, closes the screen before
        // anything is bound.
        if (pinItemRequest == null || (pinItemRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT && pinItemRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET)) {
            finish();
            return;
        }
        if (pinItemRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
            bindShortcut();
        }
        if (pinItemRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET) {
            bindWidget();
        }

        binding.tvCancel.setOnClickListener(view -> finish());
        binding.root.setOnClickListener(view -> finish());
        // The empty listener consumes taps on the content so they do not reach the root, which
        // finishes on click.
        binding.llContent.setOnClickListener(view -> {
        });

        binding.tvAdd.setOnClickListener(view -> {
            try {
                if (pinItemRequest == null) {
                    finish();
                    return;
                }
                if (shortcutInfo == null && widgetProviderInfo == null) {
                    finish();
                    return;
                }

                if (shortcutInfo != null) {
                    // The shortcut becomes a new Item and its icon is saved under the item's id.
                    // It goes onto the desktop only while the home launcher and its binding exist,
                    // but the success toast shows either way.
                    Item item = Item.newShortcutItem(shortcutInfo, label);
                    LauncherUtils.saveIconFile(this, LauncherUtils.drawableToBitmap(icon), item.getId() + "");

                    if (Home.launcher != null && Home.launcher.binding != null)
                        Home.launcher.binding.desktop.addItem(item);
                    Toast.makeText(this, getResources().getString(R.string.confirm_pin_shortcut_success).replace("xxxxxx", label), Toast.LENGTH_LONG).show();
                }
                if (widgetProviderInfo != null) {
                    if (Home.launcher != null) {
                        Home.launcher.addWidget(widgetProviderInfo, false);
                    }
                    Toast.makeText(this, getResources().getString(R.string.confirm_pin_widget_success).replace("xxxxxx", label), Toast.LENGTH_LONG).show();
                }

                // accept runs only after the item is placed. Any exception above skips it and is
                // logged, and the screen finishes in both cases.
                pinItemRequest.accept();
            } catch (Exception e) {
                Logger.exception("confirm pin activity", e);
            }
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pinItemRequest = null;
        shortcutInfo = null;
        icon = null;
        label = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent without a PinItemRequest keeps the previous request, which is then bound
        // again; a new request replaces it.
        Parcelable parcelableExtra = intent.getParcelableExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST);
        if (parcelableExtra instanceof LauncherApps.PinItemRequest) {
            pinItemRequest = (LauncherApps.PinItemRequest) parcelableExtra;
        }
        if (pinItemRequest == null || (pinItemRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT && pinItemRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET)) {
            finish();
            return;
        }
        if (pinItemRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
            bindShortcut();
        }
        if (pinItemRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET) {
            bindWidget();
        }
    }
}
