/*
 * Enumerates the market's three modes; the constants carry no fields or behaviour.
 */
package com.minelor.kings_empire.activity.building.market;

public enum MarketMode {
	BUY, SELL, MYGOODS
}
