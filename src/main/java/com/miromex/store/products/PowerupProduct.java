package com.miromex.store.products;

/**
 * A powerup or one of its upgrade tiers. prerequisite is the tier below, which must be owned
 * before this one can be bought.
 */
public class PowerupProduct extends StoreProduct {

	public static PowerupProduct productWithID(String pID, int _price, String spriteFrame, String iconFrame, String _name, String _description1, String _description2, String _description3,
			boolean _isUpgrade, StoreProduct _prerequisite) {
		PowerupProduct __temp = new PowerupProduct();
		__temp.initWithID(pID, "Powerup", false, _price, spriteFrame, iconFrame, _name, _description1, _description2, _description3, false, false, _isUpgrade, null, _prerequisite);
		return __temp;
	}
}
