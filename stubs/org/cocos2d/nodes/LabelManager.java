// Plain stand-in for the cocos2d engine (no rendering): keeps the labels made until removeAllLabels.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class LabelManager {
	private static LabelManager shared;
	private final ArrayList<Label> labels = new ArrayList<Label>();

	public static LabelManager sharedLabelManager() {
		if (shared == null)
			shared = new LabelManager();
		return shared;
	}

	void add(Label l) {
		labels.add(l);
	}

	public List<Label> labels() {
		return new ArrayList<Label>(labels);
	}

	public void removeAllLabels() {
		labels.clear();
	}
}
