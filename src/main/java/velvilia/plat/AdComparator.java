package velvilia.plat;

import java.util.Comparator;

/**
 * Orders ads by listOrder, smallest first.
 */
public final class AdComparator implements Comparator<AdItem> {

    @Override
    public int compare(AdItem a, AdItem b) {
        return a.listOrder < b.listOrder ? -1 : (a.listOrder == b.listOrder ? 0 : 1);
    }
}
