/*
 * Public, mutable holder for a provider factory, user preferences, a page view model and a UI
 * scheduler, assigned from outside; it has no behavior of its own.
 */
package com.calmedor.videodownloader.view;

import com.calmedor.videodownloader.provider.ProviderFactory;
import com.calmedor.videodownloader.settings.UserPreferences;
import com.calmedor.videodownloader.view.model.PageViewModel;

import io.reactivex.Scheduler;

public class BrowserPage {
    public ProviderFactory providerFactory;
    public UserPreferences userPreferences;
    public PageViewModel viewModel;
    public Scheduler uiScheduler;
}
