package com.miromex.store.products;

/**
 * A selectable player character. Its type "Character" is what the store layers look for.
 */
public class CharacterProduct extends StoreProduct {

	public static CharacterProduct productWithID(String pID, int _price, String spriteFrame, String _name, String _description1, String _description2, String _description3) {
		CharacterProduct __temp = new CharacterProduct();
		__temp.initWithID(pID, "Character", false, _price, spriteFrame, null, _name, _description1, _description2, _description3, true, false, false, null, null);
		return __temp;
	}
}
