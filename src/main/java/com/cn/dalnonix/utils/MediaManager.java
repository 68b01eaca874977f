package com.cn.dalnonix.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * One shared player for voice messages. Progress is reported on the main thread while playing.
 */
public class MediaManager {
    private static final long PROGRESS_INTERVAL = 200;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static MediaPlayer mPlayer;
    private static Runnable mProgressTask;

    public interface OnProgressListener {
        void onProgress(int current, int duration);
    }

    /** Starts with no player, releasing any left from before. */
    public static void init() {
        reset();
    }

    /**
     * Plays path (a local file or an http address) from progress milliseconds on, reporting the
     * position every 200 ms and calling onCompletion at the end. Any earlier playback is stopped.
     */
    public static void playSound(Context context, String path, int progress, OnProgressListener onProgress,
                                 MediaPlayer.OnCompletionListener onCompletion) {
        reset();
        MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (progress > 0 && progress < mp.getDuration()) {
                mp.seekTo(progress);
            }
            mp.start();
            mProgressTask = new Runnable() {
                @Override
                public void run() {
                    if (mPlayer == mp && mp.isPlaying()) {
                        onProgress.onProgress(mp.getCurrentPosition(), mp.getDuration());
                        MAIN.postDelayed(this, PROGRESS_INTERVAL);
                    }
                }
            };
            MAIN.post(mProgressTask);
        });
        player.setOnCompletionListener(mp -> {
            MAIN.removeCallbacks(mProgressTask);
            onCompletion.onCompletion(mp);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            reset();
            return true;
        });
        try {
            player.setDataSource(context, Uri.parse(path));
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            reset();
        }
    }

    public static boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /** Stops playback; the caller keeps the last reported position to resume from. */
    public static void stop() {
        reset();
    }

    /**
     * For a screen going away: stops playback, if any, and drops what the screen posted to its
     * handler (progress and completion updates of its rows).
     */
    public static void stopAndClear(Handler handler) {
        if (isPlaying()) {
            stop();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /** Stops and releases the player. */
    public static void reset() {
        if (mProgressTask != null) {
            MAIN.removeCallbacks(mProgressTask);
            mProgressTask = null;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
