/*
 * A Provider that builds a new PageViewModel on every get call, with no caching; create also
 * returns a fresh factory each time.
 */
package com.calmedor.videodownloader.view.model;

import javax.inject.Provider;

public final class PageViewModel_Factory implements Provider<PageViewModel> {

    @Override
    public PageViewModel get() {
        return new PageViewModel();
    }

    public static PageViewModel_Factory create() {
        return new PageViewModel_Factory();
    }
}
