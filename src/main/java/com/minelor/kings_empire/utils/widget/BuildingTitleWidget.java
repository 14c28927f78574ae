/*
 * Builds a title bubble from a nine-slice background sprite and one or two text labels, each label
 * paired with a white shadow copy and placed using padding and the labels' measured widths. The
 * constructor picks the background and sizing once. setTitleTexts, setText and setClampedText each
 * discard the existing labels, create new ones and resize the background to fit. The queue methods
 * wrap those setters in SetTitlesTask, SetTextTask or SetClampedTextTask and hand the task to
 * org.cocos2d.e.c.f().d().a instead of calling the setter directly.
 */
package com.minelor.kings_empire.utils.widget;

import javax.microedition.khronos.opengles.GL10;

public class BuildingTitleWidget extends org.cocos2d.e.j
{
	/**
	 * Background height. initLayout sets it to 26 for an element background or 40 for the default
	 * one.
	 */
	private float bubbleHeight = 40f;
	private NineSliceSprite background;
	private org.cocos2d.e.f primaryText;
	private org.cocos2d.e.f primaryShadow;
	private org.cocos2d.e.f secondaryText;
	private org.cocos2d.e.f secondaryShadow;
	/**
	 * Last text shown by setText or setClampedText, with empty stored as a single space. Those
	 * setters compare new text against it to skip repeat calls.
	 */
	private String text = "";
	/**
	 * Gap around the labels. It is 5 with an element background and 20 otherwise, and enters every
	 * width and position below.
	 */
	private int padding = 20;
	private String elementName = "";
	private float fontSize = 26f;
	/**
	 * When true, the null checks before label placement in setText and setClampedText are skipped.
	 */
	static final boolean assertionsDisabled = !BuildingTitleWidget.class.desiredAssertionStatus();

	public BuildingTitleWidget()
	{
		initLayout(); 
	}
	
	/** Use this constructor if you are providing an element name to use as the background of the sentence! */
	public BuildingTitleWidget(String elementname) 
	{ 
		elementName = elementname;
		initLayout(); 
	}
	
	
	/**
	 * A non-empty elementName passes map_elements/<name> and the name to org.cocos2d.e.n.a().a and
	 * uses that name with compact sizing (height 26, font 17, padding 5). A null or empty name
	 * falls back to bg_building_title.png with height 40, font 26 and padding 20.
	 */
	private void initLayout()
	{
		org.cocos2d.i.c zero = org.cocos2d.i.c.c(0.0F, 0.0F);
		if(elementName != null && elementName.length() > 0)
		{
			org.cocos2d.e.n.a().a(String.format("map_elements/%s", new Object[] {elementName}), elementName);
			background = new NineSliceSprite((elementName));
			bubbleHeight = 26f;
			fontSize = 17f;
			padding = 5;
		}
		else
		{
			fontSize = 26f;
			padding = 20;
			bubbleHeight = 40f;
			background = new NineSliceSprite(("bg_building_title.png"));
		}
		
		background.f(P);
		background.c(zero);
		// The background is added with 997, while labels are later added with 998 for shadows and
		// 999 for text.
		a(background, 0, 997);
	}

	/**
	 * Returns 0 when u() is null. The setters pass this count as the position argument when adding
	 * labels, so each label is appended after the existing children.
	 */
	private int getChildCount()
	{
		return u() != null ? u().size() : 0;
	}
	
	public final void queueSetTitles(String primary, String secondary, org.cocos2d.i.h color)
	{
		SetTitlesTask task = new SetTitlesTask(this, primary, secondary, color);
		org.cocos2d.e.c.f().d().a(task);
	}
	
	public final void queueSetText(String txt, org.cocos2d.i.h color)
	{
		SetTextTask task = new SetTextTask(this, txt, color);
		org.cocos2d.e.c.f().d().a(task);
	}
	
	
	@Override
	public final void a(GL10 gl) 
	{
		// super.a(gl) is skipped whenever bit 2 of E is set.
		if((E & 2) == 0)
			super.a(gl);
	}

	public final NineSliceSprite getBackground()
	{
		return background;
	}
	
	public final void setTitleTexts(String primarytext, String secondarytext, org.cocos2d.i.h color)
	{
		// Text and shadow are released as a pair because every setter here creates both together,
		// so a non-null text implies a non-null shadow.
		if(primaryText != null)
		{
			primaryText.v();
			primaryText = null;
			primaryShadow.v();
			primaryShadow = null;
		}
		
		if(secondaryText != null)
		{
			secondaryText.v();
			secondaryText = null;
			secondaryShadow.v();
			secondaryShadow = null;
		}
		
		primaryText = org.cocos2d.e.f.a(primarytext, "verdana", fontSize);
		primaryText.a(org.cocos2d.i.h.a(255, 255, 255));
		primaryText.f(P);
		primaryText.b(0.0F, 0.5F);
		
		primaryShadow = org.cocos2d.e.f.a(primarytext, "verdana", fontSize);
		primaryShadow.a(org.cocos2d.i.h.a(255, 255, 255));
		primaryShadow.f(P);
		primaryShadow.b(0.0F, 0.5F);
		
		secondaryText = org.cocos2d.e.f.a(secondarytext, "verdana", fontSize);
		// Only the secondary label takes the caller's colour. The primary label and both shadows
		// are white.
		secondaryText.a(color);
		secondaryText.f(P);
		secondaryText.b(0.0F, 0.5F);
		
		secondaryShadow = org.cocos2d.e.f.a(secondarytext, "verdana", fontSize);
		secondaryShadow.a(org.cocos2d.i.h.a(255, 255, 255));
		secondaryShadow.f(P);
		secondaryShadow.b(0.0F, 0.5F);
		
		// Example: padding 20 with labels 60 and 40 wide gives 60 + 60 + 40 = 160, and adjStart
		// becomes 20 - 80 = -60.
		float width = (float)(padding * 3) + primaryText.d_().a + secondaryText.d_().a;
		float h = bubbleHeight;
		
		float adjStart = (float)padding - (width/2);
		
		primaryText.c(adjStart, -1f);
		// Each shadow is offset 0.1 below its label on y.
		primaryShadow.c(adjStart, -1.1f);		
		// The secondary label starts one padding after the primary label's q().a plus its width.
		// With the numbers above that is -60 + 60 + 20 = 20.
		secondaryText.c(primaryText.q().a + primaryText.d_().a + (float) padding, -1f);
		secondaryShadow.c(secondaryText.q().a, -1.1f);
		
		if(background != null)
		{
			background.f(P);
			background.c(org.cocos2d.i.c.c(0.0F, 0.0F));
			background.a(org.cocos2d.i.e.a(width,h));	
		}
		
		// Shadows go in before their text each time, with 998 against the text's 999.
		a(secondaryShadow, getChildCount(), 998);
		a(secondaryText, getChildCount(), 999);
		a(primaryShadow, getChildCount(), 998);
		a(primaryText, getChildCount(), 999);	
	}
	
	/**
	 * newtext must be non-null. The method rebuilds when the text changes or a two-part title is
	 * showing, so calling it again with the same single text does nothing.
	 */
	public final void setText(String newtext, org.cocos2d.i.h color)
	{
		if(!newtext.equals(text) || secondaryText != null)
		{
			if(secondaryText != null)
			{
				secondaryText.v();
				secondaryShadow.v();
				secondaryText = null;
				secondaryShadow = null;
			}
			
			if(primaryText != null)
			{
				primaryText.v();
				primaryShadow.v();
				primaryText = null;
				primaryShadow = null;
			}

			text = newtext;
			
			if(text.equals(""))
				text = " ";
			
			if(primaryShadow == null)
			{
				primaryShadow = org.cocos2d.e.f.a(text, "verdana", fontSize);
				primaryShadow.a(org.cocos2d.i.h.a(255, 255, 255));
				primaryShadow.f(P);
				a(primaryShadow, getChildCount(), 998);
			}
			else
				primaryShadow.a((CharSequence) text);
			
			if(primaryText == null)
			{
				primaryText = org.cocos2d.e.f.a(text, "verdana", fontSize);
				primaryText.a(color);
				primaryText.f(P);
				a(primaryText, getChildCount(), 999);
			}
			else
				primaryText.a((CharSequence) text);
			
			if(background != null)
			{
				background.f(P);
				background.c(org.cocos2d.i.c.c(0.0F, 0.5F));
				
				// Example: padding 20 and a label 80 wide give a background 120 wide.
				float w = (float)(padding * 2) + primaryText.d_().a;
				float h = bubbleHeight;
				
				background.a(org.cocos2d.i.e.a(w,h));	
			}
			
			if(!assertionsDisabled && (primaryText == null || background == null))
				throw new AssertionError();
			
			// x equals the background's q().a, minus half the background width, plus half the
			// label width, plus padding. For example, 0 - 60 + 40 + 20 = 0.
			primaryText.c(background.q().a - (background.d_().a / 2) + (primaryText.d_().a/2) + (float)padding, -1f);
			
			// The shadow shares the label's x but sits at y 0, while the label sits at y -1.
			primaryShadow.c(primaryText.q().a, 0.0F);
		}
	}
	
	public final void queueSetClampedText(String clampeddText, org.cocos2d.i.h color)
	{
		SetClampedTextTask task = new SetClampedTextTask(this, clampeddText, color);
		org.cocos2d.e.c.f().d().a(task);
	}
	
	/**
	 * Works like setText, except the background width is capped at 120 and both labels are then
	 * sized to that width minus two paddings.
	 */
	public final void setClampedText(String newtext, org.cocos2d.i.h color)
	{
		if(!newtext.equals(text) || secondaryText != null)
		{
			if(secondaryText != null)
			{
				secondaryText.v();
				secondaryShadow.v();
				secondaryText = null;
				secondaryShadow = null;
			}
			
			if(primaryText != null)
			{
				primaryText.v();
				primaryShadow.v();
				primaryText = null;
				primaryShadow = null;
			}

			text = newtext;
			
			if(text.equals(""))
				text = " ";
			
			if(primaryShadow == null)
			{
				primaryShadow = org.cocos2d.e.f.a(text, "verdana", fontSize);
				primaryShadow.a(org.cocos2d.i.h.a(255, 255, 255));
				primaryShadow.f(P);
				a(primaryShadow, getChildCount(), 998);
			}
			else
				primaryShadow.a((CharSequence) text);
			
			if(primaryText == null)
			{
				primaryText = org.cocos2d.e.f.a(text, "verdana", fontSize);
				primaryText.a(color);
				primaryText.f(P);
				a(primaryText, getChildCount(), 999);
			}
			else
				primaryText.a((CharSequence) text);
			
			if(background != null)
			{
				background.f(P);
				background.c(org.cocos2d.i.c.c(0.0F, 0.5F));
				
				float maxwidth = 120f;
				float w = (float)(padding * 2) + primaryText.d_().a;
				// Example: padding 20 and a label 150 wide give 190, which is capped to 120. Both
				// labels then get width 80 and keep their own d_().b.
				w = Math.min(w, maxwidth);
				float h = bubbleHeight;
				
				background.a(org.cocos2d.i.e.a(w,h));	
				
				primaryText.a(w - (padding*2), primaryText.d_().b);
				primaryShadow.a(w - (padding*2), primaryShadow.d_().b);
			}
			
			if(!assertionsDisabled && (primaryText == null || background == null))
				throw new AssertionError();
			
			primaryText.c(background.q().a - (background.d_().a / 2) + (primaryText.d_().a/2) + (float)padding, -1f);
			
			primaryShadow.c(primaryText.q().a, 0.0F);
		}
	}
	
	@Override
	public final org.cocos2d.i.e d_()
	{
		return super.d_();
	}
	
	@Override
	public final void h()
	{
		// Each existing child gets v() before super.h(), and any field still null is skipped.
		if(background != null)
			background.v();
		
		if(primaryText != null)
			primaryText.v();
		
		if(primaryShadow != null)
			primaryShadow.v();
		
		if(secondaryText != null)
			secondaryText.v();
		
		if(secondaryShadow != null)
			secondaryShadow.v();
		
		super.h();
	}
}
