package com.obdato.freeguji.model;

import android.media.SoundPool;

import com.blankj.utilcode.util.Utils;

/**
 * One drum sound from res/raw, loaded into the shared SoundPool and played on demand.
 */
public class AudioPlayerManager {

    public static final SoundPool SOUND_POOL = new SoundPool.Builder().setMaxStreams(16).build();

    private final int soundId;

    public AudioPlayerManager(int rawId) {
        soundId = SOUND_POOL.load(Utils.getApp(), rawId, 1);
    }

    public void play() {
        SOUND_POOL.play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
