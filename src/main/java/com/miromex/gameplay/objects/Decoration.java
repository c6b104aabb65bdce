package com.miromex.gameplay.objects;

/**
 * One kind of background decoration that DecoLayer1 places in batches. additive marks the "-add"
 * frames that are meant to be drawn with additive blending.
 */
public class Decoration {
	public String frameName;
	public boolean scaleToFill;
	public int positionXType;
	public boolean additive;
	public boolean randomFlipX;

	public static Decoration decorationWithFrameName(String frameName, boolean scaleToFill, int positionXType, boolean additive, boolean randomFlipX) {
		Decoration d = new Decoration();
		d.frameName = frameName;
		d.scaleToFill = scaleToFill;
		d.positionXType = positionXType;
		d.additive = additive;
		d.randomFlipX = randomFlipX;
		return d;
	}
}
