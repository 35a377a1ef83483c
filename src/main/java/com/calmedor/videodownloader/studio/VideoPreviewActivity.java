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

import com.google.android.exoplayer2.a1;
import com.google.android.exoplayer2.b1;
import com.google.android.exoplayer2.c1;
import com.google.android.exoplayer2.k0;
import com.google.android.exoplayer2.l1;
import com.google.android.exoplayer2.n1;
import com.google.android.exoplayer2.r0;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.c0;
import com.google.android.exoplayer2.trackselection.j_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.s;
import com.google.android.exoplayer2.x1.a0;
import com.calmedor.videodownloader.R;

import i.r.c.k_2;

import java.io.File;
import java.util.HashMap;

/**
 * Plays the file named by the "preview_url" extra. The orientation, position and playWhenReady
 * fields carry state from onPause to the next onResume.
 */
public final class VideoPreviewActivity extends AppCompatActivity {

    private boolean playWhenReady = true;
    private l1 player;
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
        ButterKnife.a(this, decorView);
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
            k_2.c(player);
            player.K();
        }
        initializePlayer();
        // The values saved in onPause are handed back only after setup. Before any pause they hold
        // 0 and true.
        if (this.player != null) {
            long position = this.position;
            l1 seekPlayer = this.player;
            seekPlayer.E0(seekPlayer.M0(), position);
        }
        if (player != null) {
            l1 triggerPlayer = this.player;
            triggerPlayer.O0(playWhenReady);
        }
        if (player != null) {
            l1 activePlayer = this.player;
            activePlayer.q0();
        }
    }

    /**
     * These static accessors let RotationClickListener, a separate class, read and change the
     * private orientation. They also let the playback listener read the current player.
     */
    public static final l1 getPlayer(VideoPreviewActivity $this) {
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
     * exception stops setup where it occurred and is swallowed, so callers never see one.
     */
    private final void initializePlayer() {
        try {
            if (player != null) {
                l1 pausePlayer = this.player;
                pausePlayer.O0(false);
            }
            this.player = new l1.b(this).o();
            Uri uri;
            Uri fileUri;
            String uriExpression;
            c0 source;
            // Files inside the app's own folder are opened directly, others go through the FileProvider
            Boolean isAppPath = this.path != null ?
                    i.x.a.d(this.path, "com.calmedor.videodownloader", false, 2, null) : null;
            k_2.c(isAppPath);
            if (isAppPath) {
                fileUri = Uri.fromFile(new File(this.path));
                uriExpression = "Uri.fromFile(File(mPath))";
                uri = fileUri;
                k_2.d(uri, uriExpression);
            } else {
                // The authority must match the provider declared for the app. Otherwise
                // getUriForFile throws IllegalArgumentException, which the catch below absorbs.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(this, "com.calmedor.videodownloader.fileprovider",
                            new File(this.path));
                    k_2.d(uri, "if (Build.VERSION.SDK_IN…mPath))\n                }");
                } else {
                    fileUri = Uri.fromFile(new File(this.path));
                    uri = fileUri;
                    k_2.d(uri, "if (Build.VERSION.SDK_IN…mPath))\n                }");
                }
            }
            String userAgent = a0.y(this, "videodownloader");
            k_2.d(userAgent, "Util.getUserAgent(this, \"videodownloader\")");
            source = (new c0.b(new s(this, userAgent), new com.google.android.exoplayer2.u1.g_2()))
                    .a(uri);
            k_2.d(source, "ProgressiveMediaSource.F\u2026 ).createMediaSource(uri)");
            if (player != null) {
                this.player.J(source);
            }
            // Only y reacts; the other callbacks are empty or forward to b1. y reads the player
            // through getPlayer on each call, so it acts on whatever player the field holds then,
            // not necessarily the one built here.
            c1.a listener = new c1.a() {

                @Override
                public void y(boolean playWhenReady, int playbackState) {
                    // Playback ended: rewind to the start and pause
                    if (playbackState == 4) {
                        l1 settingsPlayer = VideoPreviewActivity.getPlayer(VideoPreviewActivity.this);
                        if (settingsPlayer != null) {
                            l1 player = settingsPlayer;
                            player.E0(player.M0(), 0L);
                        }

                        settingsPlayer = VideoPreviewActivity.getPlayer(VideoPreviewActivity.this);
                        if (settingsPlayer != null) {
                            settingsPlayer.O0(false);
                        }
                    }
                }

                @Override
                public void a() {
                }

                @Override
                public void A(n1 timeline, Object manifest, int value) {
                    b1.q(this, timeline, manifest, value);
                }

                @Override
                public void B(int value) {
                }

                @Override
                public void C(r0 mediaId, int reason) {
                    b1.e(this, mediaId, reason);
                }

                @Override
                public void J(boolean playWhenReady, int playbackState) {
                    b1.f(this, playWhenReady, playbackState);
                }

                @Override
                public void L(TrackGroupArray trackGroups, j_2 trackSelections) {
                    b1.r(this, trackGroups, trackSelections);
                }

                @Override
                public void O(a1 playbackParameters) {
                    b1.g(this, playbackParameters);
                }

                @Override
                public void Q(boolean loadingOrBuffering) {
                    b1.a(this, loadingOrBuffering);
                }

                @Override
                public void V(boolean playerOrDrive) {
                    b1.c(this, playerOrDrive);
                }

                @Override
                public void f(int reason) {
                    b1.i(this, reason);
                }

                @Override
                public void g(boolean shuffleModeEnabled) {
                }

                @Override
                public void h(int state) {
                }

                @Override
                public void l(k0 error) {
                   k_2.e(error, "error");
                }

                @Override
                public void o(boolean isLoading) {
                   b1.b(this, isLoading);
                }

                @Override
                public void q(n1 timeline, int reason) {
                   b1.p(this, timeline, reason);
                }

                @Override
                public void s(int repeatMode) {
                   b1.h(this, repeatMode);
                }

                @Override
                public void v(boolean canPause) {
                }
            };
            if (player != null) {
                this.player.J0(listener);
            }

            // Each lookup goes through findCachedView. A layout without videoPreview leaves the
            // player unattached instead of throwing.
            PlayerView playerView = (PlayerView) this.findCachedView(R.id.videoPreview);
            if (playerView != null) {
                playerView.x(0);
            }
            PlayerView focusView = (PlayerView) this.findCachedView(R.id.videoPreview);
            if (focusView != null) {
                focusView.requestFocus();
            }
            PlayerView attachView = (PlayerView) this.findCachedView(R.id.videoPreview);
            if (attachView != null) {
                attachView.w(this.player);
            }
        } catch (Exception e) {
            e.getMessage();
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
            l1 player = this.player;
            if (player != null) {
                player.K();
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
            l1 player = this.player;
            k_2.c(player);
            // F0() and f1() are saved for onResume, and F0() is read before O0(false) runs.
            this.playWhenReady = player.F0();
            player = this.player;
            k_2.c(player);
            player.O0(false);
            player = this.player;
            k_2.c(player);
            this.position = player.f1();
        }

    }


}
