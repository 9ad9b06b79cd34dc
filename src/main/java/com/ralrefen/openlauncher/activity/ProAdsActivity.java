/*
 * Plays two looping videos from the app's assets, one as the main promotion and one as a download
 * button. A tap on the button opens the store page of a package read from the ad config. Each
 * playVideo call creates a MediaPlayer, records it in players, binds it to its SurfaceView once
 * the surface exists, sizes the view with fitVideoToView and starts playback. onDestroy releases
 * every recorded player.
 */
package com.ralrefen.openlauncher.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import app.BaseApplication;

import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProAdsActivity extends BaseAdsActivity {
    private SurfaceView adsSurface;
    private SurfaceView downloadSurface;
    /**
     * Each player is added before any step that can throw, so onDestroy also releases a player
     * whose setup failed partway.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    private void playVideo(String str, final SurfaceView surfaceView) throws IOException {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        players.add(mediaPlayer);
        surfaceView.getHolder().addCallback(new android.view.SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The display is attached only when the surface is created, which may happen after
                // start() below.
                mediaPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });
        AssetFileDescriptor openFd = getAssets().openFd(str);
        try {
            // The player keeps its own reference to the descriptor, so openFd can be closed as
            // soon as setDataSource returns.
            mediaPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
        } finally {
            openFd.close();
        }
        // prepare() is synchronous, so the video's dimensions are known when fitVideoToView runs
        // next.
        mediaPlayer.prepare();
        mediaPlayer.setLooping(true);
        fitVideoToView(mediaPlayer, surfaceView);
        mediaPlayer.start();
    }

    // Sizes the view to the screen while keeping the video's aspect ratio.
    private void fitVideoToView(MediaPlayer mediaPlayer, SurfaceView surfaceView) {
        float videoRatio = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        float f = (float) width;
        float f2 = (float) height;
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        // Compares aspect ratios. On a 1080x1920 screen (0.5625), a 1920x1080 video (1.78) is
        // wider and gets 1080x607, while a 480x1280 video (0.375) is narrower and gets 720x1920. A
        // video height of 0 makes the ratio infinite or NaN, which ends in a height or a width of
        // 0.
        if (videoRatio > f / f2) {
            layoutParams.width = width;
            layoutParams.height = (int) (f / videoRatio);
        } else {
            layoutParams.width = (int) (videoRatio * f2);
            layoutParams.height = height;
        }
        surfaceView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pro_ads);
        this.adsSurface = findViewById(R.id.pro_ads_surfaceview);
        this.downloadSurface = findViewById(R.id.pro_ads_button_download);
        try {
            // Both videos share one try block, so if the first fails the second never starts; the
            // error is only printed.
            playVideo("pro_ads.mp4", this.adsSurface);
            playVideo("pro_download.mp4", this.downloadSurface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadSurface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ProAdsActivity proAdsActivity = ProAdsActivity.this;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Tries the store's market scheme first. If no activity handles it, the same
                    // package is opened as a web page, and any failure there is ignored.
                    stringBuilder.append("market://details?id=");
                    stringBuilder.append(BaseApplication.getInstance().getBaseConfig().getConfig_ads().getPackage_app_pro());
                    proAdsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString())));
                } catch (ActivityNotFoundException e) {
                    try {
                        ProAdsActivity proAdsActivity = ProAdsActivity.this;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("https://play.google.com/store/apps/details?id=");
                        stringBuilder.append(BaseApplication.getInstance().getBaseConfig().getConfig_ads().getPackage_app_pro());
                        proAdsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString())));
                    } catch (Exception ignored) {
                    }
                }
                // Closes the ad whether or not a store page was opened.
                ProAdsActivity.this.finish();
            }
        });
        findViewById(R.id.pro_ads_button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProAdsActivity.this.finish();
            }
        });
        getWindow().getDecorView().setSystemUiVisibility(5888);
    }

    @Override
    protected void onDestroy() {
        // Releases each player before the superclass teardown, then empties the list.
        for (MediaPlayer player : players) {
            player.release();
        }
        players.clear();
        super.onDestroy();
    }
}
