/*
 * Holds an application and a dependency typed only as Object. It has no methods and checks neither
 * argument.
 */
package com.calmedor.videodownloader.format;

import android.app.Application;

public class DownloadFormatter {
    private final Object formatterDependency;
    private final Application application;

    public DownloadFormatter(Object formatterDependency, Application application) {
        this.formatterDependency = formatterDependency;
        this.application = application;
    }
}
