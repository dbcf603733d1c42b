/*
 * Watches system volume changes and reports the music-stream level to a listener. register creates
 * a VolumeReceiver and registers it for the volume-changed broadcast, and each broadcast goes
 * through onReceive and handleReceive, which reads getCurrentVolume and passes it to the listener
 * set at that moment. unregister removes the receiver and drops the listener, so after a later
 * register the listener must be set again.
 */
package com.sydetra.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * Android 音量变化监听
 */
public class VolumeMonitor {
    public Context context;
    public AudioManager audioManager;
    public VolumeReceiver receiver;
    /**
     * Set only after registerReceiver returns and cleared only when unregisterReceiver succeeds,
     * so unregister does nothing before register.
     */
    public boolean registered = false;
    public VolumeListener listener;

    public interface VolumeListener {
        void onVolumeChanged(float volume);
    }

    public VolumeMonitor(Context context, AudioManager audioManager) {
        this.context = context;
        this.audioManager = audioManager;
    }

    public VolumeListener getListener() {
        return listener;
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void register() {
        receiver = new VolumeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(receiver, intentFilter);
        registered = true;
    }


    public void unregister() {
        if (registered) {
            try {
                context.unregisterReceiver(receiver);
                // The listener is dropped only on success; if unregisterReceiver throws, the
                // exception is printed and both registered and listener stay as they were.
                listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public float getMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 15.0f;
    }

    public float getCurrentVolume() {
        if (audioManager != null) {
            return (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // A negative value stands for no AudioManager; handleReceive treats any value below zero
        // as no reading and does not call the listener.
        return -1.0f;
    }

    /**
     * 获取系统媒体音量时,最新的音量是在接收到广播时
     */
    public static class VolumeReceiver extends BroadcastReceiver {
        /**
         * Held weakly so that the registered receiver does not keep the monitor reachable; once
         * the monitor is collected, broadcasts are ignored.
         */
        public WeakReference<VolumeMonitor> owner;

        public VolumeReceiver(VolumeMonitor volumeMonitor) {

            owner = new WeakReference<>(volumeMonitor);
        }

        public void handleReceive(Context context, Intent intent) {
            // Only music-stream changes get through; an intent without the stream-type extra
            // yields -1 and is ignored.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {

                VolumeMonitor volumeMonitor = owner.get();
                if (volumeMonitor == null) {
                    return;
                }
                VolumeListener volumeListener = volumeMonitor.getListener();
                if (volumeListener != null) {
                    float currentVolume = volumeMonitor.getCurrentVolume();
                    if (currentVolume >= 0.0f) {

                        volumeListener.onVolumeChanged(currentVolume);
                    }
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("ButterKnife|SafeDK: Execution> Lcom/sydetra/ll/z20$ooo00oo0ooooo0o;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
            handleReceive(context, intent);
        }
    }
}
