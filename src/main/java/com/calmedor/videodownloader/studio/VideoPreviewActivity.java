/*
 * Plays a local video file, whose path arrives in the preview_url extra, with ExoPlayer in a
 * PlayerView, and lets the user switch between portrait and landscape. initializePlayer builds the
 * player, turns the path into a file or FileProvider URI, attaches a progressive media source and
 * a listener that rewinds and pauses at the end, then binds the view. onPause saves the play flag
 * and position and forces portrait. onResume reapplies the stored orientation, releases the
 * current player, builds a new one and restores that state before prepare. onDestroy releases the
 * player.
 */
package com.calmedor.videodownloader.studio;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.calmedor.videodownloader.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;

public final class VideoPreviewActivity extends AppCompatActivity {

    /**
     * Whether playback should run once prepared; saved in onPause and reapplied in onResume, so a
     * paused video stays paused after returning.
     */
    private boolean playWhenReady = true;
    private SimpleExoPlayer player;
    /**
     * Set from the preview_url extra in onCreate and read by every initializePlayer call.
     */
    private String path;
    /**
     * Portrait or landscape, and RotationClickListener toggles between them.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Playback position in milliseconds, saved in onPause; it is 0 until the first pause, so the
     * first onResume seeks to the start.
     */
    private long position;
    /**
     * Maps an integer view id to its View, and is filled lazily by findCachedView.
     */
    private HashMap viewCache;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        View decorView = getWindow().getDecorView();
        ButterKnife.bind(this, decorView);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is assigned to path before the emptiness test; a null or empty value skips
            // player setup here.
            if (!TextUtils.isEmpty(this.path = intent.getStringExtra("preview_url"))) {
                try {
                    initializePlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // RotationClickListener reads and writes orientation through the static accessors below
        // and applies the new value at once.
        findCachedView(R.id.ivRotation).setOnClickListener(new RotationClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored orientation, which onPause overrode with portrait, so a landscape
        // choice made with the rotation button survives a pause.
        setRequestedOrientation(orientation);
        if (player != null) {
            // onResume runs after onCreate, so a player built in onCreate is released here and
            // replaced before it is ever prepared.
            player.release();
        }
        initializePlayer();
        if (this.player != null) {
            // Restores the saved position and play flag on the new player, then prepare starts
            // loading the source set in initializePlayer.
            player.seekTo(player.getCurrentWindowIndex(), position);
        }
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
        if (player != null) {
            player.prepare();
        }
    }

    public static final SimpleExoPlayer getPlayer(VideoPreviewActivity activity) {
        return activity.player;
    }

    public static final int getOrientation(VideoPreviewActivity activity) {
        return activity.orientation;
    }

    public static final void setOrientation(VideoPreviewActivity activity, int orientation) {
        activity.orientation = orientation;
    }

    /**
     * A new player is built on each call, and the previous one is only paused here. Any
     * exception stops setup where it occurred and is logged, so callers never see one.
     */
    private final void initializePlayer() {
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            // The field takes the new player before any source is attached, so if a later step
            // throws, the field still holds a player with no media and the listener and view steps
            // are skipped.
            this.player = new SimpleExoPlayer.Builder(this).build();
            Uri uri;
            ProgressiveMediaSource source;
            // Files inside the app's own folder are opened directly, others go through the FileProvider
            Boolean isAppPath = this.path != null ?
                    this.path.contains("com.calmedor.videodownloader") : null;
            // A null path makes isAppPath null, and checkNotNull throws NullPointerException,
            // which the catch below logs; this happens when onResume runs after onCreate found no
            // preview_url.
            Intrinsics.checkNotNull(isAppPath);
            if (isAppPath) {
                uri = Uri.fromFile(new File(this.path));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On Android 7.0 and above, a file outside the app's folder is shared as a
                    // content URI under this authority. getUriForFile throws
                    // IllegalArgumentException when the file is not under a configured
                    // FileProvider root, and the catch logs it.
                    uri = FileProvider.getUriForFile(this, "com.calmedor.videodownloader.fileprovider",
                            new File(this.path));
                } else {
                    uri = Uri.fromFile(new File(this.path));
                }
            }
            String userAgent = Util.getUserAgent(this, "videodownloader");
            // The progressive source reads the whole file through DefaultDataSourceFactory, which
            // handles both file and content URIs, and the default extractors pick the container
            // format.
            source = (new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, userAgent), new DefaultExtractorsFactory()))
                    .createMediaSource(MediaItem.fromUri(uri));
            if (player != null) {
                this.player.setMediaSource(source);
            }
            // Only onPlayerStateChanged reacts; the other callbacks are empty or forward to the
            // interface's defaults. It reads the player through getPlayer on each call, so it acts
            // on whatever player the field holds then, not necessarily the one built here.
            Player.EventListener listener = new Player.EventListener() {

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Playback ended: rewind to the start and pause
                    if (playbackState == Player.STATE_ENDED) {
                        // Example: when a clip ends, the player seeks to 0 ms in its current
                        // window and setPlayWhenReady(false) leaves it paused at the start, ready
                        // to replay.
                        SimpleExoPlayer currentPlayer = VideoPreviewActivity.getPlayer(VideoPreviewActivity.this);
                        if (currentPlayer != null) {
                            currentPlayer.seekTo(currentPlayer.getCurrentWindowIndex(), 0L);
                        }

                        currentPlayer = VideoPreviewActivity.getPlayer(VideoPreviewActivity.this);
                        if (currentPlayer != null) {
                            currentPlayer.setPlayWhenReady(false);
                        }
                    }
                }

                @Override
                public void onSeekProcessed() {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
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

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.EventListener.super.onIsPlayingChanged(isPlaying);
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int reason) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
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
                public void onPlaybackStateChanged(int state) {
                   Player.EventListener.super.onPlaybackStateChanged(state);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }
            };
            if (player != null) {
                this.player.addListener(listener);
            }

            // The same cached PlayerView is fetched three times, and each step is skipped if the
            // layout has no videoPreview view.
            PlayerView playerView = (PlayerView) this.findCachedView(R.id.videoPreview);
            if (playerView != null) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            }
            PlayerView focusView = (PlayerView) this.findCachedView(R.id.videoPreview);
            if (focusView != null) {
                focusView.requestFocus();
            }
            PlayerView attachView = (PlayerView) this.findCachedView(R.id.videoPreview);
            if (attachView != null) {
                // Binding the view to the field's player is the last step, so an earlier failure
                // leaves the view attached to whichever player it had before.
                attachView.setPlayer(this.player);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are boxed Integers. A lookup that found nothing stores null, and get then returns
        // null again, so a missing id is searched for on every call.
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
        // Forces portrait before finishing, without touching the orientation field.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        finish();
    }

    @Override
    public void onDestroy() {
        if (this.player != null) {
            // Releases only the player currently in the field.
            player.release();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (this.player != null) {
            // getPlayWhenReady() and getCurrentPosition() are saved for onResume, and
            // getPlayWhenReady() is read before setPlayWhenReady(false) runs.
            this.playWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
            // Position in milliseconds within the current window, read after pausing so it matches
            // where playback stopped.
            this.position = player.getCurrentPosition();
        }

    }


}
