/*
 * An enum with no constants, so it has no values.
 */
package com.calmedor.videodownloader.studio.downloader;

enum NotificationStyle {
}
