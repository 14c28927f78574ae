/*
 * Runnable built by queueSetText that holds a text and colour and, when run, passes them to the
 * widget's setText.
 */
package com.minelor.kings_empire.utils.widget;

final class SetTextTask implements Runnable
{
	final BuildingTitleWidget owner;
	private final String text;
	private final org.cocos2d.i.h color;

	SetTextTask(BuildingTitleWidget owner, String txt, org.cocos2d.i.h color)
	{
		this.owner = owner;
		this.text = txt;
		this.color = color;
	}

	@Override
	public final void run()
	{
		owner.setText(text, color);
	}
}
