/*
 * Empty class with no state or behaviour; its factory builds a fresh one per get().
 */
package com.calmedor.videodownloader.downloads;

public class DownloadManagerProvider {
}
