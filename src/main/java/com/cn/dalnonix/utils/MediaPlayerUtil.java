/*
 * Plays a voice file through a MediaPlayer on the voice-call stream while a proximity sensor
 * listener switches the audio route between speakerphone and earpiece. playVoice creates the
 * player and registers this object as the proximity listener. stopPlayVoice releases the player,
 * puts the speakerphone back on in normal mode and unregisters the listener. The isPlaying flag
 * and the mediaPlayer field are the shared state; playVoice sets the flag only after start
 * succeeds. onSensorChanged reads the model switch from OptionPrefUtil and the wired headset state
 * to decide whether to reroute audio.
 */
package com.cn.dalnonix.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.cn.dalnonix.common.WanApp;

public class MediaPlayerUtil implements SensorEventListener {

    public MediaPlayer mediaPlayer;
    private boolean isPlaying = false;

    /**
     * Comes from the application object rather than the constructor argument, and is used only by
     * onSensorChanged to reach OptionPrefUtil.
     */
    private Context context = WanApp.sApp;

    private AudioManager audioManager;

    private SensorManager mSensorManager;

    private Sensor mSensor;



    /**
     * The passed context is used only to fetch the audio and sensor services; mSensor is the
     * default proximity sensor.
     */
    public MediaPlayerUtil(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * Acts as a toggle: when idle it starts a new player for filePath, and when already flagged as
     * playing it stops, or releases the finished player and clears the flag if playback already
     * ended.
     */
    public void playVoice(String filePath) {
        if (!isPlaying) {
            mediaPlayer = new MediaPlayer();

            //注册距离感应器
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

            // Playback starts on the speakerphone in normal mode; onSensorChanged may later move
            // it to the earpiece.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);

            // The voice-call stream is the one whose route the mode and speakerphone switches in
            // onSensorChanged change.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);

            try {
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Set only after prepare and start succeed, so a bad path leaves the object idle
                // and the next call tries again.
                isPlaying = true;
            } catch (Exception e) {
                e.printStackTrace();
                // Undoes the setup above: the half-built player is freed and the listener removed,
                // so no sensor events arrive while nothing plays.
                mediaPlayer.release();
                mediaPlayer = null;
                mSensorManager.unregisterListener(this);
            }
        } else {
            // A second call while audio is still running stops it; stopPlayVoice clears the flag
            // itself because mediaPlayer is non-null here.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopPlayVoice();
            } else {
                // The flag is set but playback has ended or the player is null; stopPlayVoice
                // clears the flag only when a player exists, so it is cleared here explicitly.
                stopPlayVoice();
                isPlaying = false;
            }
        }
    }

    /**
     * Stops, resets and releases the player in that order, then restores routing and unregisters
     * the listener even when no player exists, so it can be called when idle.
     */
    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            isPlaying = false;
            mediaPlayer = null;
        }
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        //注销距离感应器
        mSensorManager.unregisterListener(this);
    }


    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float range = event.values[0];
        //耳机没有插着时根据距离切换模式
        if (!OptionPrefUtil.getInstance(context).getModel() && !audioManager.isWiredHeadsetOn()) {
            // Only a reading exactly equal to the sensor's maximum range counts as nothing nearby;
            // any smaller distance moves audio to the earpiece.
            if (range == mSensor.getMaximumRange()) {

                //手离开距离感应器，设置成扬声模式
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            } else {
                //距离感应器被触发
                audioManager.setSpeakerphoneOn(false);
                // Both modes are set in turn, so the mode left in force is MODE_IN_COMMUNICATION.
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public void setAudioManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }
}
