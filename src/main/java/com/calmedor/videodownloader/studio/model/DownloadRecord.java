package com.calmedor.videodownloader.studio.model;

/**
 * Posted when a download has completed.
 */
public class DownloadRecord {
}
