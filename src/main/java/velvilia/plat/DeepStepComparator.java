/*
 * Orders CheckItem objects by ascending order value; both arguments must be CheckItem, or the cast
 * throws.
 */
package velvilia.plat;

import java.util.Comparator;

public final class DeepStepComparator implements Comparator {

	@Override
	public final int compare(Object obj1, Object obj2) {
		final CheckItem o1 = (CheckItem) obj1;
		final CheckItem o2 = (CheckItem) obj2;
		return o1.order - o2.order;
	}
}
