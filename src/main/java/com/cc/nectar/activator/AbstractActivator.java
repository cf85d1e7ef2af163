package com.cc.nectar.activator;

import com.cc.nectar.Rei;

/**
 * Base of the activators: activate hands a launched task and its listener to onAppChanged.
 */
public abstract class AbstractActivator {

    public void activate(Rei rei, Object listener) {
        onAppChanged(rei, listener);
    }

    /**
     * @param cb the listener given to activate; each activator casts it to its own type
     */
    public abstract void onAppChanged(Rei rei, Object cb);
}
