/*
 * Draws a 200 by 25 bar whose content width follows progress over total, plus a remaining-time
 * label. Callers set total and progress, then call updateProgress, which builds the content sprite
 * on first use and hands off a ProgressTickTask for the label text. The h override nulls the label
 * and both sprites and zeroes both values before calling the superclass.
 */
package com.minelor.kings_empire.utils.widget;

/** A progress bar with a remaining-time label. */
public final class ProgressBarNode extends org.cocos2d.e.j {
	private static final org.cocos2d.i.h WHITE = org.cocos2d.i.h.a(255, 255, 255);
	NineSliceSprite bgSprite;
	NineSliceSprite contentSprite;
	private org.cocos2d.e.f label;
	float total;
	float progress;
	
	public ProgressBarNode() {
		bgSprite = new NineSliceSprite("progressbar_bg_background.png");
		bgSprite.c(org.cocos2d.i.c.c(0f, 0f));
		bgSprite.a(200f, 25f);
		a(bgSprite, 1);
		bgSprite.c(false);
	}
	
	public final void setText(String text) {
		if (label == null) {
			label = org.cocos2d.e.f.a(text, "verdana", 26f);
			label.a(WHITE);
			a(label, 5);
		} else {
			label.a((CharSequence)text);
		}
	}
	
	public final void updateProgress() {
		// Once progress reaches total the bar keeps its last width and text; total 0 with progress
		// 0 also returns here.
		if(progress >= total) {
			return;
		}
		
		if (contentSprite == null) {
			contentSprite = new NineSliceSprite("progressbar_bg_content.png");
			contentSprite.b(0f, 0.5f);
			contentSprite.c(-100f, 0f);
			a(contentSprite, 3);
		}

		bgSprite.c(true);
		// Width is the progress fraction of 200, e.g. progress 30 of total 120 gives 50.
		contentSprite.a(progress / total * 200f, 25f);
		
		// The label's text is set by a queued task.
		ProgressTickTask animation = new ProgressTickTask(this);
		org.cocos2d.e.c.f().d().a(animation);
	}

	public final void setTotal(float total) {
		this.total = total;
	}
	
	public final void setProgress(float progress) {
		this.progress = progress;
	}

	@Override
	public final void h() {
		if (label != null) {
			label.v();
			label = null;
		}
		if (bgSprite != null) {
			bgSprite.v();
			bgSprite = null;
		}
		if (contentSprite != null) {
			contentSprite.v();
			contentSprite = null;
		}
		
		total = 0f;
		progress = 0f;
		
		super.h();
	}
}
