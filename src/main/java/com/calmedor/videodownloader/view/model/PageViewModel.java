/*
 * An empty view model with no fields or methods; PageViewModel_Factory creates instances.
 */
package com.calmedor.videodownloader.view.model;

public class PageViewModel {
}
