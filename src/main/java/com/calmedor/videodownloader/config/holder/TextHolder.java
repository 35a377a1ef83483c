/*
 * Mutable holder for one string; isNull reports whether it is unset or currently null.
 */
package com.calmedor.videodownloader.config.holder;

public final class TextHolder {
    private String value;

    public final String getValue() {
        return this.value;
    }

    public final boolean isNull() {
        return this.value == null;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
