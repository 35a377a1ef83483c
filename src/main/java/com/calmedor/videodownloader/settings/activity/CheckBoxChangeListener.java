package com.calmedor.videodownloader.settings.activity;

import android.preference.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a checkbox preference's new value to the screen's handler and lets the box take it.
 */
final class CheckBoxChangeListener implements Preference.OnPreferenceChangeListener {
    private final Function1<Boolean, Unit> onCheckChange;

    CheckBoxChangeListener(boolean initialValue, boolean enabled, String summary, Function1<Boolean, Unit> onCheckChange) {
        this.onCheckChange = onCheckChange;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        onCheckChange.invoke((Boolean) newValue);
        return true;
    }
}
