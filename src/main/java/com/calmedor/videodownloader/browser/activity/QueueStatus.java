package com.calmedor.videodownloader.browser.activity;

/**
 * Which storage layout and free-space case a started download fell into.
 */
public enum QueueStatus {
    MULTI_STORAGE_SPACE_OK,
    MULTI_STORAGE_SPACE_LOW,
    SINGLE_STORAGE_SPACE_OK,
    SINGLE_STORAGE_SPACE_LOW
}
