/*
 * Plays one of three siren sounds with the music stream at full volume, then stops it and puts the
 * volume back. playLoopedSound picks a raw resource by alarmType, loads it into the shared player,
 * saves the current music volume in volumeNow, raises the volume to the maximum, prepares and
 * starts. stopSound halts playback and restores the saved volume. The same instance must both play
 * and stop, because volumeNow is per instance while the player is shared.
 */
package com.meltemex.turkcellguvenlik.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evrozo.turkcell.emergencycall.R;

import java.io.IOException;

public class SoundManager {

    private Context mContext;
    private AudioManager mAudioManager;
    /**
     * Static and shared, so each new SoundManager replaces (and releases) the player that every
     * instance's stopSound acts on.
     */
    private static MediaPlayer player;
    /** The music-stream volume before playLoopedSound raised it; -1 until it does. */
    int volumeNow = -1;

    /** Constructor */
    public SoundManager(Context theContext) {
        mContext = theContext;
        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        // Releasing first frees the previous native player before the shared reference is
        // overwritten.
        if (player != null)
            player.release();
        player = new MediaPlayer();
        player.reset();
    }


    public void playLoopedSound(int alarmType) throws IllegalArgumentException, IllegalStateException, IOException{
        AssetFileDescriptor afd=null;
        // Only 4, 8 and 12 map to a sound; any other value leaves afd null, so the IOException
        // below is thrown before the player or volume is touched.
        switch (alarmType) {
            case 4:
                afd = mContext.getResources().openRawResourceFd(R.raw.siren_4sn);
                break;
            case 8:
                afd = mContext.getResources().openRawResourceFd(R.raw.siren_8sn);
                break;
            case 12:
                afd = mContext.getResources().openRawResourceFd(R.raw.siren_12sn);
                break;
            default:
                break;
        }
        if (afd == null) throw new IOException("Unable to open test file");

        // The player fresh from the constructor is in the idle state that setDataSource needs.
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        // The descriptor can be closed once the player has taken the data source.
        afd.close();
        // Saved before the volume is raised so that stopSound can restore it.
        volumeNow = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max =  mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, AudioManager.FLAG_VIBRATE);
        // The sound plays once; it is not looped.
        player.setLooping(false);
        player.prepare();

        // Playback begins with start() below.
        if (player.isPlaying())
            player.stop();
        player.start();
    }

    public void stopSound()
    {
        // player is static, so this stops whatever sound the most recently built SoundManager
        // loaded.
        if (player != null && player.isPlaying())
        {
            player.stop();
        }
        // Gives the music stream back the volume that playLoopedSound replaced with its maximum.
        if (volumeNow >= 0)
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeNow, 0);
    }

}
