/*
 * Callback pair reporting either a failure or a loaded list of Rei items.
 */
package com.cc.nectar;

import java.util.List;

public abstract class LinkConnectLiquid {

    public abstract void onFailure(Throwable throwable);

    public abstract void onSuccess(List<Rei> list);

}
