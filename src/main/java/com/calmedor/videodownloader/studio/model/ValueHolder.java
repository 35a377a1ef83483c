/*
 * Wraps one string that is fixed at construction.
 */
package com.calmedor.videodownloader.studio.model;

public class ValueHolder {
    private final String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
