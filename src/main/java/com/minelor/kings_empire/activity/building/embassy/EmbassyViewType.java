/*
 * Lists nine embassy screen view kinds; no constant carries any data.
 */
package com.minelor.kings_empire.activity.building.embassy;

public enum EmbassyViewType {
	
	EVENTS_VIEW, MEMEBERS_VIEW, SEARCH_VIEW, APP_VIEW,
	INFO_VIEW, CREATE_VIEW, LEADERVIEW, MEMBER_VIEW,
	PLAYER_CITIES;
	
	private EmbassyViewType() {}
	
}
