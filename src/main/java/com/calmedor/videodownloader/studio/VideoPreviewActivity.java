package com.calmedor.videodownloader.studio;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.calmedor.videodownloader.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;

/**
 * Plays the file named by the "preview_url" extra. The orientation, position and playWhenReady
 * fields carry state from onPause to the next onResume.
 */
public final class VideoPreviewActivity extends AppCompatActivity {

    private boolean playWhenReady = true;
    private SimpleExoPlayer player;
    private String path;
    /**
     * 1 and 0 are the portrait and landscape ActivityInfo values, and RotationClickListener
     * toggles between them.
     */
    private int orientation = 1;
    private long position;
    private HashMap viewCache;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        View decorView = getWindow().getDecorView();
        ButterKnife.bind(this, decorView);
        Intent intent = getIntent();
        if (intent != null) {
            // An empty or missing "preview_url" skips player setup here. onResume still calls
            // initializePlayer regardless.
            if (!TextUtils.isEmpty(this.path = intent.getStringExtra("preview_url"))) {
                try {
                    initializePlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ((ImageView) findCachedView(R.id.ivRotation)).setOnClickListener(new RotationClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the rotation-button choice, since onPause always requests portrait.
        setRequestedOrientation(orientation);
        if (player != null) {
            Intrinsics.checkNotNull(player);
            player.release();
        }
        initializePlayer();
        // The values saved in onPause are handed back only after setup. Before any pause they hold
        // 0 and true.
        if (this.player != null) {
            long position = this.position;
            SimpleExoPlayer seekPlayer = this.player;
            seekPlayer.seekTo(seekPlayer.getCurrentWindowIndex(), position);
        }
        if (player != null) {
            SimpleExoPlayer triggerPlayer = this.player;
            triggerPlayer.setPlayWhenReady(playWhenReady);
        }
        if (player != null) {
            SimpleExoPlayer activePlayer = this.player;
            activePlayer.prepare();
        }
    }

    /**
     * These static accessors let RotationClickListener, a separate class, read and change the
     * private orientation. They also let the playback listener read the current player.
     */
    public static final SimpleExoPlayer getPlayer(VideoPreviewActivity $this) {
        return $this.player;
    }

    public static final int getOrientation(VideoPreviewActivity $this) {
        return $this.orientation;
    }

    public static final void setOrientation(VideoPreviewActivity $this, int orientation) {
        $this.orientation = orientation;
    }

    /**
     * A new player is built on each call, and the previous one only gets O0(false) here. Any
     * exception stops setup where it occurred and is logged, so callers never see one.
     */
    private final void initializePlayer() {
        try {
            if (player != null) {
                SimpleExoPlayer pausePlayer = this.player;
                pausePlayer.setPlayWhenReady(false);
            }
            this.player = new SimpleExoPlayer.Builder(this).build();
            Uri uri;
            Uri fileUri;
            String uriExpression;
            ProgressiveMediaSource source;
            // Files inside the app's own folder are opened directly, others go through the FileProvider
            Boolean isAppPath = this.path != null ?
                    this.path.contains("com.calmedor.videodownloader") : null;
            Intrinsics.checkNotNull(isAppPath);
            if (isAppPath) {
                fileUri = Uri.fromFile(new File(this.path));
                uriExpression = "Uri.fromFile(File(mPath))";
                uri = fileUri;
                Intrinsics.checkNotNullExpressionValue(uri, uriExpression);
            } else {
                // The authority must match the provider declared for the app. Otherwise
                // getUriForFile throws IllegalArgumentException, which the catch below absorbs.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(this, "com.calmedor.videodownloader.fileprovider",
                            new File(this.path));
                    Intrinsics.checkNotNullExpressionValue(uri, "if (Build.VERSION.SDK_IN…mPath))\n                }");
                } else {
                    fileUri = Uri.fromFile(new File(this.path));
                    uri = fileUri;
                    Intrinsics.checkNotNullExpressionValue(uri, "if (Build.VERSION.SDK_IN…mPath))\n                }");
                }
            }
            String userAgent = Util.getUserAgent(this, "videodownloader");
            Intrinsics.checkNotNullExpressionValue(userAgent, "Util.getUserAgent(this, \"videodownloader\")");
            source = (new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, userAgent), new DefaultExtractorsFactory()))
                    .createMediaSource(MediaItem.fromUri(uri));
            Intrinsics.checkNotNullExpressionValue(source, "ProgressiveMediaSource.F\u2026 ).createMediaSource(uri)");
            if (player != null) {
                this.player.setMediaSource(source);
            }
            // Only y reacts; the other callbacks are empty or forward to b1. y reads the player
            // through getPlayer on each call, so it acts on whatever player the field holds then,
            // not necessarily the one built here.
            Player.EventListener listener = new Player.EventListener() {

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Playback ended: rewind to the start and pause
                    if (playbackState == 4) {
                        SimpleExoPlayer settingsPlayer = VideoPreviewActivity.getPlayer(VideoPreviewActivity.this);
                        if (settingsPlayer != null) {
                            SimpleExoPlayer player = settingsPlayer;
                            player.seekTo(player.getCurrentWindowIndex(), 0L);
                        }

                        settingsPlayer = VideoPreviewActivity.getPlayer(VideoPreviewActivity.this);
                        if (settingsPlayer != null) {
                            settingsPlayer.setPlayWhenReady(false);
                        }
                    }
                }

                @Override
                public void onSeekProcessed() {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int value) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, value);
                }

                @Override
                public void onRepeatModeChanged(int value) {
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaId, int reason) {
                    Player.EventListener.super.onMediaItemTransition(mediaId, reason);
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
                    Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, playbackState);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
                }

                public void Q(boolean loadingOrBuffering) {
                }

                @Override
                public void onIsPlayingChanged(boolean playerOrDrive) {
                    Player.EventListener.super.onIsPlayingChanged(playerOrDrive);
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int reason) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                @Override
                public void onPositionDiscontinuity(int state) {
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                   Intrinsics.checkNotNullParameter(error, "error");
                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                   Player.EventListener.super.onIsLoadingChanged(isLoading);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                   Player.EventListener.super.onTimelineChanged(timeline, reason);
                }

                @Override
                public void onPlaybackStateChanged(int repeatMode) {
                   Player.EventListener.super.onPlaybackStateChanged(repeatMode);
                }

                @Override
                public void onLoadingChanged(boolean canPause) {
                }
            };
            if (player != null) {
                this.player.addListener(listener);
            }

            // Each lookup goes through findCachedView. A layout without videoPreview leaves the
            // player unattached instead of throwing.
            PlayerView playerView = (PlayerView) this.findCachedView(R.id.videoPreview);
            if (playerView != null) {
                playerView.setResizeMode(0);
            }
            PlayerView focusView = (PlayerView) this.findCachedView(R.id.videoPreview);
            if (focusView != null) {
                focusView.requestFocus();
            }
            PlayerView attachView = (PlayerView) this.findCachedView(R.id.videoPreview);
            if (attachView != null) {
                attachView.setPlayer(this.player);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Caches view lookups by id for the activity's lifetime. A null result is stored too, but it
     * reads as a miss, so absent ids are searched again on every call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(viewId);
        View view;
        if (cachedView == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        } else {
            view = cachedView;
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        // Portrait is requested before finishing, whatever the rotation button last chose.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        finish();
    }

    @Override
    public void onDestroy() {
        if (this.player != null) {
            SimpleExoPlayer player = this.player;
            if (player != null) {
                player.release();
            }
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only the requested orientation changes here. The orientation field keeps the user's
        // choice for onResume.
        setRequestedOrientation(1);
        if (this.player != null) {
            SimpleExoPlayer player = this.player;
            Intrinsics.checkNotNull(player);
            // F0() and f1() are saved for onResume, and F0() is read before O0(false) runs.
            this.playWhenReady = player.getPlayWhenReady();
            player = this.player;
            Intrinsics.checkNotNull(player);
            player.setPlayWhenReady(false);
            player = this.player;
            Intrinsics.checkNotNull(player);
            this.position = player.getCurrentPosition();
        }

    }


}
