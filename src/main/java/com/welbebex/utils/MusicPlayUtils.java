/*
 * Plays a list of audio URIs through a single MediaPlayer and reports each state change to an
 * optional listener. play resets the player, loads the chosen URI and prepares it synchronously,
 * and the prepared callback then starts playback. When a track completes, the play type chooses
 * what follows: SEQUENCE moves to the next index and wraps around, SINGLE_LOOP replays the same
 * index, and SINGLE stops. The position field holds the current index, which every callback
 * reports. destroy releases the player and sets the field to null.
 */
package com.welbebex.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class MusicPlayUtils {
    /**
     * Index into resUris of the track last passed to play. The listener callbacks and the
     * completion logic all read it.
     */
    private int position;
    private PlayType playType;
    private Context context;
    private MediaPlayer player;
    private Uri[] resUris;
    private OnImusicStateChangeLitenner onImusicStateChangeLitenner;

    public MusicPlayUtils(Context context, Uri[] resUris) {
        super();
        this.context = context;
        this.resUris = resUris;
        // 顺序播放
        this.playType = PlayType.SEQUENCE;

        // One player is reused for every track. play resets it before it loads a new source.
        player = new MediaPlayer();
        player.setOnPreparedListener(onPreparedListener);
        player.setOnErrorListener(onErrorListener);
        player.setOnCompletionListener(onCompletionListener);
    }

    public void play(int position) {
        this.position = position;
        try {
            player.reset();
            if (onImusicStateChangeLitenner != null)
                onImusicStateChangeLitenner.onPrepare(position);
            player.setDataSource(context, resUris[position]);
            // prepare is synchronous, and onPreparedListener then starts playback and reports
            // onPlay. Failures here, including an index outside resUris, are caught, printed and
            // reported as onError.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            if (onImusicStateChangeLitenner != null)
                onImusicStateChangeLitenner.onError(position, MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    public void resume() {
        // Playback position is used to pick the callback. Under 100 ms is treated as a fresh
        // start, so 50 ms reports onPlay and 3000 ms reports onResume.
        player.start();
        if (onImusicStateChangeLitenner != null) {
            if (player.getCurrentPosition() < 100) {
                onImusicStateChangeLitenner.onPlay(position);
            } else {
                onImusicStateChangeLitenner.onResume(position);
            }
        }

    }

    public void stop() {
        try {
            // The player is only stopped while playing, but onStop is reported either way.
            // Exceptions from the player are printed and swallowed.
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            if (onImusicStateChangeLitenner != null) {
                onImusicStateChangeLitenner.onStop(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        // Does nothing, and reports nothing, unless the player is currently playing.
        if (player.isPlaying()) {
            player.pause();
            if (onImusicStateChangeLitenner != null) {
                onImusicStateChangeLitenner.onPause(position);
            }
        }
    }

    public void destroy() {
        // onStop is reported only if the track was playing. After release the field is null, so
        // isPlaying returns false.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                if (onImusicStateChangeLitenner != null) {
                    onImusicStateChangeLitenner.onStop(position);
                }
            }
            player.release();
            player = null;
        }
    }

    public void setCurrent(int percent) {
        int total = player.getDuration();
        // Turns a percentage into milliseconds. For example, a total of 200000 ms at 25 percent
        // seeks to 50000. Multiplying before dividing keeps precision, and the int product stays
        // in range while total times percent is at most Integer.MAX_VALUE.
        int current = total * percent / 100;
        player.seekTo(current);
        if (onImusicStateChangeLitenner != null) {
            onImusicStateChangeLitenner.onSetCurrent(position, percent);
        }
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            player.start();
            if (onImusicStateChangeLitenner != null) {
                onImusicStateChangeLitenner.onPlay(position);
            }
        }
    };
    /**
     * Returning false means MediaPlayer then calls the completion listener, so an error also leads
     * to the play-type handling below.
     */
    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (onImusicStateChangeLitenner != null)
                onImusicStateChangeLitenner.onError(position, what);
            return false;
        }
    };
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            // With SEQUENCE, five URIs and position 4, (4 + 1) % 5 gives 0, so playback wraps to
            // the first track. SINGLE falls through to default and plays nothing further.
            if (onImusicStateChangeLitenner != null) {
                onImusicStateChangeLitenner.onStop(position);
            }
            switch (playType) {
                case SEQUENCE:
                    play((position + 1) % resUris.length);
                    break;
                case SINGLE_LOOP:
                    play(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every callback receives the current track index. onError receives the MediaPlayer error
     * code, or MEDIA_ERROR_UNKNOWN when play itself throws.
     */
    public interface OnImusicStateChangeLitenner {
        public void onPrepare(int position);

        public void onPlay(int position);

        public void onStop(int position);

        public void onPause(int poition);

        public void onResume(int position);

        public void onSetCurrent(int position, int percent);

        public void onError(int position, int error);
    }

    public static enum PlayType {
        // 顺序播放
        SEQUENCE,
        // 单曲循环
        SINGLE_LOOP,
        // 播放一次
        SINGLE;
    }

    public OnImusicStateChangeLitenner getOnImusicStateChangeLitenner() {
        return onImusicStateChangeLitenner;
    }

    public void setOnImusicStateChangeLitenner(
            OnImusicStateChangeLitenner onImusicStateChangeLitenner) {
        this.onImusicStateChangeLitenner = onImusicStateChangeLitenner;
    }

    public Uri getUri(int position) {
        // Throws ArrayIndexOutOfBoundsException for an index outside the array.
        return resUris[position];
    }

    public int getCurrentTime() {
        // Returns 0 while paused or stopped, not the position where playback was paused.
        // getTotalTime behaves the same way.
        return isPlaying() ? player.getCurrentPosition() : 0;
    }

    public int getTotalTime() {
        return isPlaying() ? player.getDuration() : 0;
    }

    public boolean isPlaying() {
        return player == null ? false : player.isPlaying();
    }

    /**
     * Describe 指定位置替换新的资源
     */
    public void setResUri(int position, Uri uri) {
        // Out-of-range positions are ignored without any signal. Replacing the URI of the current
        // track has no effect until play loads it again.
        if (position >= 0 && position < resUris.length) {
            this.resUris[position] = uri;
        }
    }
}
