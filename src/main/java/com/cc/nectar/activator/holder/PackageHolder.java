package com.cc.nectar.activator.holder;

/**
 * EventBus event carrying a name (NERV posts the app name) for the browser-download screen.
 */
public final class PackageHolder {

    public final String appName;

    public PackageHolder(String appName) {
        this.appName = appName;
    }
}
