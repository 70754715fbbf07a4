/*
 * Stand-in for ExoPlayer's SimpleExoPlayer: decodes and plays nothing; it only keeps the state it
 * is given (media item, prepared, play-when-ready, repeat mode, released).
 */
package com.google.android.exoplayer2;

import android.content.Context;

public class SimpleExoPlayer implements Player {
    private MediaItem mediaItem;
    private boolean prepared;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean released;

    SimpleExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    @Override
    public void prepare() {
        prepared = true;
    }

    /**
     * True as soon as prepare and play-when-ready are set; ExoPlayer also waits until the media is
     * buffered and ready.
     */
    public boolean isPlaying() {
        return prepared && playWhenReady && !released;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void stop() {
        prepared = false;
    }

    @Override
    public void release() {
        released = true;
        prepared = false;
    }
}
