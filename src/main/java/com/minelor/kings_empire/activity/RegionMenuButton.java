/*
 * Lists the actions a map-tile menu can offer. Each action has a distinct single-bit mask, so
 * masks can be combined in one int with OR and tested with AND. None is 0.
 */
package com.minelor.kings_empire.activity;

public enum RegionMenuButton {
	HRMapMenuButtonIdentifierNone(0x0),
	HRMapMenuButtonIdentifierAttack(0x1),
	HRMapMenuButtonIdentifierOccupy(0x2),
	HRMapMenuButtonIdentifierScout(0x4),
	HRMapMenuButtonIdentifierCheck(0x8),
	HRMapMenuButtonIdentifierEnter(0x10),
	HRMapMenuButtonIdentifierNewCity(0x20),
	HRMapMenuButtonIdentifierMoveCity(0x40),
	HRMapMenuButtonIdentifierMail(0x80),
	HRMapMenuButtonIdentifierDispatch(0x100),
	HRMapMenuButtonIdentifierTransport(0x200);
	
	private int mask;
	
	private RegionMenuButton(int mask){
		this.mask = mask;
	}
	
	public final int getMask(){
		return mask;
	}
}
