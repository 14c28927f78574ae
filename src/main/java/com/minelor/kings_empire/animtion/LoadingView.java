/*
 * Loading indicator: a frame layout that holds the inflated loading layout and plays a frame
 * animation on its sword image. It can be built from XML through the public constructor, or in
 * code by getLoadingView, which uses the activity in AppUtils.currentActivity. Both paths inflate
 * the layout, find the sword image and call setupAnimation, in that order. show makes the view
 * visible and queues a restart of the animation. hide removes the view from layout and stops the
 * animation.
 */
package com.minelor.kings_empire.animtion;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.AppUtils;

public class LoadingView extends FrameLayout {
	AnimationDrawable animation;
	private View tagView;
	private ImageView swordView;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater factory = LayoutInflater.from(context);
		// The layout is inflated with a null parent, so it is not attached automatically and is
		// added here by hand.
		ViewGroup vgSword = (ViewGroup) factory.inflate(R.layout.loading, null);
		this.addView(vgSword);
		swordView = (ImageView) vgSword.findViewById(R.id.loadingsword);
		setupAnimation();
	}

	private void setupAnimation() {
		swordView.setImageResource(R.anim.loading_view_anim);
		// The cast works only if the animation resource yields an AnimationDrawable; any other
		// drawable throws ClassCastException.
		animation = (AnimationDrawable) swordView.getDrawable();
	}

	public static LoadingView getLoadingView() {
		Activity context = AppUtils.currentActivity;
		LoadingView instance = new LoadingView(context);
		LayoutInflater factory = LayoutInflater.from(context);
		ViewGroup vgSword = (ViewGroup) factory.inflate(R.layout.loading, null);
		instance.addView(vgSword);
		instance.swordView = (ImageView) vgSword.findViewById(R.id.loadingsword);
		// the sword view only exists once the layout is inflated
		instance.setupAnimation();
		return instance;
	}

	/**
	 * Adds no children, so getLoadingView must inflate the layout and call setupAnimation itself.
	 */
	private LoadingView(Context context) {
		super(context);
	}

	public final LoadingView show() {
		setVisibility(View.VISIBLE);
		// The restart is posted to the sword view's queue so it runs after this call returns.
		// Stopping first means a running animation starts over from its first frame.
		swordView.post(new AnimationRestarter(this));
		return this;
	}

	public final LoadingView hide() {
		// GONE, so the hidden view takes no layout space.
		setVisibility(View.GONE);
		// animation is set only by setupAnimation.
		if (animation != null) {
			animation.stop();
		}
		return this;
	}

	public View getTagView() {
		return tagView;
	}
}
