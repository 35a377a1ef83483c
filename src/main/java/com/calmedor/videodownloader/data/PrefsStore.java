package com.calmedor.videodownloader.data;

/**
 * Type of SettingsActivity's prefsStore field; nothing in the app reads it.
 */
public class PrefsStore {
}
