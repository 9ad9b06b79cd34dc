/*
 * Shows a promotion card for one app or one game, passed as an object extra under "more_app" or
 * "ig_game", and closes at once if neither can be read. Each item that is present fills the same
 * thumbnail, icon, label, description and install button, and the game branch runs second. The
 * install button opens either the app's store page or a link and then closes the card. The close
 * icon and the outer area also close it.
 */
package com.ralrefen.openlauncher.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.alnolor.base.BaseAdsActivity;
import com.alnolor.base.dao.BaseConfig;
import com.launcher.launcher2022.R;

import com.bumptech.glide.request.RequestOptions;

import app.binding.MoreAppDialogBinding;

import util.DimensionUtils;

public class MoreAppActivity extends BaseAdsActivity {

    private MoreAppDialogBinding binding;
    private com.alnolor.base.dao.BaseConfig.more_apps moreApp;
    private com.alnolor.base.dao.BaseConfig.ig_games igGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MoreAppDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Giving the content area a listener makes it clickable, so taps on it are consumed there
        // and do not reach parent views.
        findViewById(R.id.rlContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        findViewById(R.id.rlAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.searchIvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        try {
            // A missing extras bundle or an object of another type throws here and is swallowed,
            // which leaves the field null.
            moreApp = (BaseConfig.more_apps) getIntent().getExtras().get("more_app");
        } catch (Exception e) {
        }

        try {
            igGame = (BaseConfig.ig_games) getIntent().getExtras().get("ig_game");
        } catch (Exception e) {
        }

        // finish() does not end onCreate, so the return is needed to avoid binding a null item.
        if (moreApp == null && igGame == null) {
            finish();
            return;
        }

        // Static thumbnails are drawn into ivThumbnail. Other (animated) thumbnails go to
        // draweeThumbnail, where Glide plays them. Whichever view is unused is hidden.
        if (moreApp != null) {
            if (moreApp.isStatic())
                binding.draweeThumbnail.setVisibility(View.GONE);
            else
                binding.ivThumbnail.setVisibility(View.GONE);
            if (moreApp.isStatic()) {
                Glide.with(this)
                        .load(moreApp.getThumbai())
                        .apply(new RequestOptions().placeholder(R.drawable.place_holder_more_app_thumbnail))
                        .into(binding.ivThumbnail);
            } else {
                // Animated thumbnails are loaded from a parsed Uri rather than from the raw
                // string.
                Glide.with(this)
                        .load(Uri.parse(moreApp.getThumbai()))
                        .into(binding.draweeThumbnail);
            }

            Glide.with(this)
                    .load(moreApp.getIcon())
                    .into(binding.ivIcon);
            binding.tvLabel.setText(moreApp.getTitle());
            binding.tvDes.setText(moreApp.getDescription());
            binding.tvInstall.setText(moreApp.getButton_name());
            binding.tvInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the store page for the item's package name through DimensionUtils,
                    // then closes the card.
                    DimensionUtils.openAppPage(MoreAppActivity.this, moreApp.getPackagename());
                    finish();
                }
            });
        }
        // When both extras are present, this block runs after the one above and overwrites the
        // texts, icon, thumbnail and install handler. It never changes either thumbnail view's
        // visibility.
        if (igGame != null) {
            Glide.with(this)
                    .load(igGame.getThumbai())
                    .apply(new RequestOptions().placeholder(R.drawable.place_holder_more_app_thumbnail))
                    .into(binding.ivThumbnail);
            Glide.with(this)
                    .load(igGame.getIcon())
                    .into(binding.ivIcon);
            binding.tvLabel.setText(igGame.getTitle());
            binding.tvDes.setText(igGame.getDescription());
            binding.tvInstall.setText(igGame.getButton_name());
            binding.tvInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the package checked here is installed, the app-specific link is opened;
                    // otherwise the web link is opened.
                    if (DimensionUtils.isAppInstalled(MoreAppActivity.this, "com.facebook.katana"))
                        DimensionUtils.openUrl(MoreAppActivity.this, igGame.getUrl_fb_app());
                    else
                        DimensionUtils.openUrl(MoreAppActivity.this, igGame.getUrl_web());
                    finish();
                }
            });
            // Only game items set the download label; for app items it keeps its text from the
            // layout.
            binding.tvDownload.setText(igGame.getTitle_label());
        }
    }
}
