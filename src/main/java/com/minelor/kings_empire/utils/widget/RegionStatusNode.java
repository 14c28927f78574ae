/*
 * Draws a region status bar: a duration icon on a background, then a group with the region name,
 * its remaining time, a shadow copy of each label and a separator line. setRegion stores the
 * duration and the current second and hands off a RegionSetTask, which calls setLabels. tick
 * counts down in whole wall-clock seconds through setRemainingSeconds, which sends the new text
 * through LabelTextTask. toggleFade alternates actions built from 1 and 0 on the group, and h
 * nulls the child references before the superclass call.
 */
package com.minelor.kings_empire.utils.widget;

import com.minelor.kings_empire.utils.AppUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * Displays remaining time and the name of buffs, debuffs or other region
 * modifiers.
 */
public final class RegionStatusNode extends org.cocos2d.e.j {
	private NineSliceSprite statusBg;
	private NineSliceSprite statusBgAlt;
	private org.cocos2d.e.f nameLabel;
	private org.cocos2d.e.f nameLabelShadow;
	org.cocos2d.e.f valueLabel;
	org.cocos2d.e.f valueLabelShadow;
	private org.cocos2d.e.l durationIcon;
	private org.cocos2d.e.l separatorLine;
	private org.cocos2d.e.j statusGroup;
	private int remainingSeconds;
	private boolean paused;
	private static float barHeight = 50f;
	private int textPadding = 10;
	private float fontSize = 16f;
	public org.cocos2d.i.d bounds;
	private long lastTickSeconds = System.currentTimeMillis() / 1000;

	public RegionStatusNode() {
		// Pairs each map_elements path with the short name that setLabels later passes when
		// building the icon, separator and backgrounds.
		org.cocos2d.e.n.a().a(
				"map_elements/bg_region_status.png", "bg_region_status.png");
		org.cocos2d.e.n.a().a(
				"map_elements/region_separator_line.png", "region_separator_line.png");
		org.cocos2d.e.n.a().a(
				"map_elements/region_duration.png", "region_duration.png");
	}

	/**
	 * Returns the size of the list from u(), or 0 when u() returns null.
	 */
	private int getItemCount() {
		return u() != null ? u().size() : 0;
	}

	public final void setRemainingSeconds(int remainingSeconds) {
		// Negative input is clamped to 0; before setLabels has built valueLabel, only the stored
		// seconds change.
		if (remainingSeconds < 0) {
			remainingSeconds = 0;
		}
		this.remainingSeconds = remainingSeconds;
		String duration = AppUtils.formatClock(remainingSeconds, true);
		if (valueLabel != null) {
			LabelTextTask animation = new LabelTextTask(this, duration);
			org.cocos2d.e.c.f().d().a(animation);
		}
	}

	public final void setRegion(String name, int duration) {
		// Resets the countdown base, e.g. setRegion(name, 60) at second 1000 and a tick at 1003
		// leave 57; a negative duration is stored unclamped and tick then does nothing.
		this.remainingSeconds = duration;
		this.lastTickSeconds = System.currentTimeMillis() / 1000;
		String formattedDuration = AppUtils.formatClock(duration, true);
		RegionSetTask animation = new RegionSetTask(this, name, formattedDuration);
		org.cocos2d.e.c.f().d().a(animation);
	}

	/** Rebuilds the name and duration labels and their backgrounds. */
	public final void setLabels(String name, String durationText) {
		// Cleanup
		if (nameLabel != null) {
			// Each label is created with its shadow, so checking one covers both.
			nameLabel.v();
			nameLabel = null;
			nameLabelShadow.v();
			nameLabelShadow = null;
		}
		if (valueLabel != null) {
			valueLabel.v();
			valueLabel = null;
			valueLabelShadow.v();
			valueLabelShadow = null;
		}

		// All four labels use verdana at fontSize; valueLabel alone gets 41, 202, 71 instead of
		// 255, 255, 255.
		this.nameLabel = org.cocos2d.e.f.a(
				name, "verdana", this.fontSize);
		this.nameLabel.a(org.cocos2d.i.h.a(255, 255, 255));
		this.nameLabel.f(P);
		this.nameLabel.b(0f, 0.5f);

		this.nameLabelShadow = org.cocos2d.e.f
				.a(name, "verdana", this.fontSize);
		this.nameLabelShadow.a(org.cocos2d.i.h.a(255, 255, 255));
		this.nameLabelShadow.f(P);
		this.nameLabelShadow.b(0f, 0.5f);

		this.valueLabel = org.cocos2d.e.f.a(
				durationText, "verdana", this.fontSize);
		this.valueLabel.a(org.cocos2d.i.h.a(41, 202, 71));
		this.valueLabel.f(P);
		this.valueLabel.b(0f, 0.5f);

		this.valueLabelShadow = org.cocos2d.e.f.a(
				durationText, "verdana", this.fontSize);
		this.valueLabelShadow.a(org.cocos2d.i.h.a(255, 255, 255));
		this.valueLabelShadow.f(P);
		this.valueLabelShadow.b(0f, 0.5f);

		// Old icon, backgrounds and group are discarded first, so repeated calls keep one of each
		// in the fields.
		if (durationIcon != null) {
			durationIcon.v();
			durationIcon = null;
		}
		if (statusBg != null) {
			statusBg.v();
			statusBg = null;
		}
		if (statusBgAlt != null) {
			statusBgAlt.v();
			statusBgAlt = null;
		}
		if (statusGroup != null) {
			statusGroup.v();
			statusGroup = null;
		}

		durationIcon = org.cocos2d.e.l.a("region_duration.png");
		this.durationIcon.b(0.5f, 0.5f);
		this.durationIcon.c(0f, -2f);

		// Twice textPadding plus the icon's d_().a, e.g. 20 + 30 = 50 for an icon value of 30.
		float statusWidth = this.textPadding * 2 + this.durationIcon.d_().a;
		statusBg = new NineSliceSprite("bg_region_status.png");
		if (statusBg != null) {
			statusBg.c(org.cocos2d.i.c.c(0f, -2f));
			statusBg.b(0.5f, 0.5f);
			statusBg.a(org.cocos2d.i.e.a(statusWidth, barHeight));
		}
		a(statusBg , 1, 997);
		a(durationIcon, getItemCount());
		
		// Built from origin 0,0 and statusBg's d_(), so it reflects the icon background only, not
		// statusGroup.
		this.bounds = org.cocos2d.i.d.a(
				org.cocos2d.i.c.a(0f, 0f), statusBg.d_());
		// With paused false, the next toggleFade takes the 1f branch.
		paused = false;

		// Create remaining display group section

		if (separatorLine != null) {
			separatorLine.v();
			separatorLine = null;
		}

		separatorLine = org.cocos2d.e.l.a("region_separator_line.png");
		separatorLine.f(P);
		separatorLine.b(0.5f, 0.5f);

		// Three paddings plus both label widths, e.g. 30 + 80 + 40 = 150.
		float nameValueWidth = this.textPadding * 3 + nameLabel.d_().a
				+ valueLabel.d_().a;
		separatorLine.c(0f, -1f);
		// Order matters: the shadow and value x positions are computed from nameLabel.q().a, read
		// after nameLabel.c is called; shadows sit 0.1 lower at -1.1.
		nameLabel.c(this.textPadding + separatorLine.d_().a, -1f);
		nameLabelShadow.c(nameLabel.q().a, -1f - 0.1f);
		valueLabel.c(
				nameLabel.q().a + nameLabel.d_().a + this.textPadding, -1f);
		valueLabelShadow.c(valueLabel.q().a, -1f - 0.1f);

		statusGroup = new org.cocos2d.e.j();
		this.statusBg.f(P);
		this.statusGroup.b(0f, 0f);
		// Starts at half the statusBg width, e.g. 25 for a 50-wide background.
		this.statusGroup.c(this.statusBg.d_().a / 2f, -1f);
		this.statusGroup.a(nameValueWidth, barHeight);

		statusBgAlt = new NineSliceSprite("bg_region_status.png");
		statusBgAlt.b(0f, 0.5f);
		statusBgAlt.c(0f, -1f);
		statusBgAlt.a(nameValueWidth, barHeight);
		
		// statusBgAlt, both shadows and the separator get 998 and the two labels 999, while
		// statusBg got 997.
		statusGroup.a(statusBgAlt, getItemCount(), 998);
		statusGroup.a(valueLabelShadow, getItemCount(), 998);
		statusGroup.a(valueLabel, getItemCount(), 999);
		statusGroup.a(nameLabelShadow, getItemCount(), 998);
		statusGroup.a(nameLabel, getItemCount(), 999);
		statusGroup.a(separatorLine, getItemCount(), 998);
		
		a(statusGroup, getItemCount());
	}

	@Override
	public final void a(GL10 gl) {
		// Skips the superclass call whenever the 2 bit of E is set.
		if ((this.E & 2) == 0) {
			super.a(gl);
		}
	}

	/**
	 * Counts whole seconds since the previous tick that ran with time left, or since the last
	 * setRegion or construction.
	 * A gap larger than the time left ends at 0, e.g. 90 left and 100 elapsed gives 0.
	 */
	public final void tick() {
		if (remainingSeconds > 0) {
			long currentSeconds = System.currentTimeMillis() / 1000;
			// Both readings are truncated to seconds, e.g. 999.9 s then 1000.5 s gives a delta of
			// 1.
			long secondsDelta = currentSeconds - lastTickSeconds;
			lastTickSeconds = currentSeconds;
			setRemainingSeconds(Math.max(
					(int) (remainingSeconds - secondsDelta), 0));
		}
	}

	public final void toggleFade() {
		// The first call after setLabels passes 1f, the next 0f, alternating after that; without
		// statusGroup only the flag flips.
		if (paused) {
			if (statusGroup != null) {
				statusGroup.a(
						org.cocos2d.a.b.d.c(0f));
			}
		} else {
			if (statusGroup != null) {
				statusGroup.a(
						org.cocos2d.a.b.d.c(1f));
			}
		}
		paused = !paused;
	}

	@Override
	public final org.cocos2d.i.e d_() {
		return super.d_();
	}

	@Override
	public final void h() {
		// Only child references are cleared; remainingSeconds, paused and bounds keep their
		// values.
		if (statusBg != null) {
			statusBg.v();
			statusBg = null;
		}
		if (statusBgAlt != null) {
			statusBgAlt.v();
			statusBgAlt = null;
		}
		if (nameLabel != null) {
			nameLabel.v();
			nameLabel = null;
		}
		if (nameLabelShadow != null) {
			nameLabelShadow.v();
			nameLabelShadow = null;
		}
		if (valueLabel != null) {
			valueLabel.v();
			valueLabel = null;
		}
		if (valueLabelShadow != null) {
			valueLabelShadow.v();
			valueLabelShadow = null;
		}
		if (durationIcon != null) {
			durationIcon.v();
			durationIcon = null;
		}
		if (separatorLine != null) {
			separatorLine.v();
			separatorLine = null;
		}
		if (statusGroup != null) {
			statusGroup.v();
			statusGroup = null;
		}

		super.h();
	}
}
