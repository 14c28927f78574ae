/*
 * Applies a downloaded skill icon to its SkillGridItemView on the thread that created this
 * handler. When locked is true the Drawable is shown as is; otherwise a grayscale copy made from
 * its bitmap is shown. Messages with any other what are ignored.
 */
package com.minelor.kings_empire.activity.capital;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.minelor.kings_empire.utils.GrayscaleUtil;

final class SkillGridItemHandler extends Handler
{

	final SkillGridItemView owner;

	SkillGridItemHandler(SkillGridItemView skillgriditemview)
	{
		super();
		owner = skillgriditemview;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch(message.what)
		{
		case 1:
		    if(owner.locked)
		    {
		        owner.iconImage.setImageDrawable((Drawable)message.obj);
		    } else
		    {   
		        // The cast requires the downloaded drawable to be a BitmapDrawable.
		        BitmapDrawable bitmapdrawable = new BitmapDrawable(GrayscaleUtil.toGrayscale(((BitmapDrawable)message.obj).getBitmap()));
		        owner.iconImage.setImageDrawable(bitmapdrawable);
		    }
			
			break;
		}
	}
}
