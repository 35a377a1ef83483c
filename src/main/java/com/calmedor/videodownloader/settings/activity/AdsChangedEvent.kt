package com.calmedor.videodownloader.settings.activity

/**
 * Posted on the event bus when the user turns "hide ads" on or off.
 */
object AdsChangedEvent
