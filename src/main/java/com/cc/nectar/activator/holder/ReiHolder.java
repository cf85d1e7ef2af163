package com.cc.nectar.activator.holder;

import com.cc.nectar.Rei;

/**
 * EventBus event carrying a task whose browser download is to be watched.
 */
public final class ReiHolder {

    public final Rei app;

    public ReiHolder(Rei app) {
        this.app = app;
    }
}
