package com.miromex.tools;

import java.util.ArrayList;

/**
 * Ordered dictionary: keys and values kept in insertion order, so index i of KeyWithID and
 * ObjectWithID refers to the same entry. A repeated key replaces the value in place.
 */
public class SingleDictionary<T> {
	ArrayList<String> keys = new ArrayList<String>();
	ArrayList<T> values = new ArrayList<T>();

	public void AddObject(String key, T value) {
		int i = keys.indexOf(key);
		if (i >= 0) {
			values.set(i, value);
		} else {
			keys.add(key);
			values.add(value);
		}
	}

	public T ObjectWithKey(String key) {
		int i = keys.indexOf(key);
		return (i >= 0) ? values.get(i) : null;
	}

	public int Size() {
		return keys.size();
	}

	public String KeyWithID(int i) {
		return keys.get(i);
	}

	public T ObjectWithID(int i) {
		return values.get(i);
	}
}
