/*
 * Names the nine kinds of embassy member operation dialog; EmbassyPopupListDialog passes one to
 * its adapter and EmbassyMenuItemClickListener switches on it.
 */
package com.minelor.kings_empire.activity.building.embassy;

public enum EmbassyDialogType {
	EMBASSY_LEADER_OPERATOR_SELF_DIALOG,
	EMBASSY_LEADER_OPERATE_MEMEBER_DIALOG,
	EMBASSY_LEADER_OPERATE_MINISTRE_DIALOG,
	EMBASSY_MINISTRE_OPERATE_MEMEBER_DIALOG,
	EMBASSY_LEADER_OPERATOR_DIALOG,
	EMBASSY_MEMBER_OPERATE_SELF_DIALOG,
	EMBASSY_MEMBER_OPERATE_OTHER_DIALOG,
	EMBASSY_MEMBER_OPERATOR_DIALOG,
	EMBASSY_MINISTER_OPERATOR_DIALOG;
	
	private EmbassyDialogType(){}
}
