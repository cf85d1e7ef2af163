/*
 * Maps each key to a list of values kept in insertion order. The list is created on the first add
 * for a key, and duplicate values are kept.
 */
package velvilia.plat.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiMap<K, V> {

	private final Map<K, List<V>> map = new HashMap<K, List<V>>();

	public final V add(final K key, final V value) {

		List<V> values = this.map.get(key);
		if (values == null) {
			values = new ArrayList<V>();
			this.map.put(key, values);
		}
		values.add(value);
		return value;

	}

	/**
	 * Returns HashMap's live key view. Its iteration order is unspecified, and removing a key
	 * through it removes that key's list.
	 */
	public final Set<K> keys() {
		return this.map.keySet();
	}

	public final boolean containsKey(final K key) {
		return this.map.containsKey(key);
	}

	/**
	 * Returns null for a key that was never added. Otherwise it returns the stored list itself, so
	 * changing that list changes the map.
	 */
	public final List<V> getValues(final K key) {
		return this.map.get(key);
	}

	/**
	 * Two multimaps are equal when their maps are equal, which compares each key's list element by
	 * element and in order.
	 */
	@Override
	public final boolean equals(final Object obj) {

		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final MultiMap other = (MultiMap) obj;
		if (this.map != other.map) {
			if (this.map != null) {
				return this.map.equals(other.map);
			} else {
				return false;
			}
		}
		return true;

	}

	@Override
	public final int hashCode() {
		return this.map.hashCode();
	}

}
