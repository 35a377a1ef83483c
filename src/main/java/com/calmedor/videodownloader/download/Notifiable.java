/*
 * Callback contract with one no-argument method, onUpdate, returning nothing.
 */
package com.calmedor.videodownloader.download;

public interface Notifiable {
    void onUpdate();
}
