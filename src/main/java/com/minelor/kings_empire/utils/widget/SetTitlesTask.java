/*
 * Runnable built by queueSetTitles that holds both title strings and a colour. When run, it calls
 * setTitleTexts with them, where the colour applies to the secondary label. The first label's
 * colour field is always set to null.
 */
package com.minelor.kings_empire.utils.widget;

final class SetTitlesTask implements Runnable
{
	final BuildingTitleWidget owner;
	private final String firstText;
	private final org.cocos2d.i.h firstColor;
	private final String secondText;
	private final org.cocos2d.i.h secondColor;

	SetTitlesTask(BuildingTitleWidget widget, String txt1, String txt2, org.cocos2d.i.h color)
	{
		owner = widget;
		this.firstText = txt1;
		this.firstColor = null;
		this.secondText = txt2;
		this.secondColor = color;
	}

	@Override
	public final void run()
	{
		BuildingTitleWidget owner = this.owner;
		String firstText = this.firstText;
		org.cocos2d.i.h firstColor = this.firstColor;
		owner.setTitleTexts(firstText, secondText, secondColor);
	}
}
