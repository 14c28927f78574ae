/*
 * Runnable built by queueSetClampedText that holds a text and colour and, when run, passes them to
 * the widget's setClampedText.
 */
package com.minelor.kings_empire.utils.widget;

final class SetClampedTextTask implements Runnable
{
	final BuildingTitleWidget owner;
	private final String text;
	private final org.cocos2d.i.h color;

	SetClampedTextTask(BuildingTitleWidget owner, String txt, org.cocos2d.i.h color)
	{
		this.owner = owner;
		this.text = txt;
		this.color = color;
	}

	@Override
	public final void run()
	{
		owner.setClampedText(text, color);
	}
}
