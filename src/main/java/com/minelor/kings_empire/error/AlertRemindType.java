/*
 * Lists alert reminder kinds, each tied to an integer id from 1 to 12, and maps an id back to its
 * constant.
 */
package com.minelor.kings_empire.error;

/**
 * Alert type map.
 */
public enum AlertRemindType {
	AlertViewRemindTypeUseItem(1),
	AlertViewRemindTypeBuyItem(2),
	AlertViewRemindTypeBuyResource(3), // 充值资源
	AlertViewRemindTypeBuyGem(4), // 充值宝石
	AlertViewRemindTypeLoginVersion(5),
	
	AlertViewRemindTypeBuyResourceExplosiveStorage(6),
	AlertViewRemindTypeUseItemExplosiveStorage(7),
	AlertViewRemindTypeGetRewardExplosiveStorage(8),
	AlertViewRemindTypeForceAttack(9), // 强制PK
	AlertViewRemindTypeRequestRate(10),
	AlertViewRemindTypeClearCache(11), // 请求清除缓存
	AlertViewRemindType91Limit(12);

	/**
	 * Set from the constructor argument of each constant.
	 */
	private int id = 0;

	private AlertRemindType(int Id) {
		id = Id;
	}

	/**
	 * Looks the id up with a switch, so ids 1 through 12 map one-to-one to the constants in
	 * declaration order; any other id, such as 0 or 13, returns null, which callers must check.
	 */
	public static AlertRemindType fromId(int id) {
		AlertRemindType type = null;
		switch (id) {
		case 1:
			type = AlertViewRemindTypeUseItem;
			break;
		case 2:
			type = AlertViewRemindTypeBuyItem;
			break;
		case 3:
			type = AlertViewRemindTypeBuyResource;
			break;
		case 4:
			type = AlertViewRemindTypeBuyGem;
			break;
		case 5:
			type = AlertViewRemindTypeLoginVersion;
			break;
		case 6:
			type = AlertViewRemindTypeBuyResourceExplosiveStorage;
			break;
		case 7:
			type = AlertViewRemindTypeUseItemExplosiveStorage;
			break;
		case 8:
			type = AlertViewRemindTypeGetRewardExplosiveStorage;
			break;
		case 9:
			type = AlertViewRemindTypeForceAttack;
			break;
		case 10:
			type = AlertViewRemindTypeRequestRate;
			break;
		case 11:
			type = AlertViewRemindTypeClearCache;
			break;
		case 12:
			type = AlertViewRemindType91Limit;
			break;
		default:
			break;
		}
		return type;
	}

}
