package com.dalrolio.quefly.animalnations.common;

import java.util.ArrayList;

/**
 * A small set for the few sprites that share one map tile. It keeps insertion order, so get(0) is
 * the sprite that came first, and an element already held is not added again.
 */
public class ThinSet<E> {
	private final ArrayList<E> elements = new ArrayList<E>(2);

	public int size() {
		return elements.size();
	}

	public boolean contains(Object o) {
		return elements.contains(o);
	}

	/**
	 * Returns false, and changes nothing, when the element is already held.
	 */
	public boolean add(E e) {
		if (elements.contains(e)) {
			return false;
		}
		return elements.add(e);
	}

	public boolean remove(Object o) {
		return elements.remove(o);
	}

	public E get(int index) {
		return elements.get(index);
	}

	@Override
	public String toString() {
		return elements.toString();
	}
}
