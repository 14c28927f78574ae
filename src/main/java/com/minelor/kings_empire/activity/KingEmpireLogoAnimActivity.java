/*
 * Plays the logo animation on a black full-screen image, then waits one second before opening the
 * login screen and finishing. The activity listens to its own animation, and only the end event is
 * used; the delayed step goes through a starter runnable to the static access$000.
 */
package com.minelor.kings_empire.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.rentevo.kingsempire.google.R;

/**
 * The launcher: shows the logo, and one second after its animation ends, the login screen.
 */
public class KingEmpireLogoAnimActivity extends Activity implements Animation.AnimationListener {

	/**
	 * Created with the activity on the main thread, so the delayed starter runs on the main
	 * looper.
	 */
	private final Handler handler = new Handler();

	/** Called by KingEmpireLogoStarter. */
	static void access$000(KingEmpireLogoAnimActivity activity) {
		activity.startActivity(new Intent(activity, MainLoginActivity.class));
		activity.finish();
		// Passing 0 and 0 turns off the transition animation, so the login screen replaces the
		// logo with no slide or fade.
		activity.overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView logo = new ImageView(this);
		logo.setBackgroundColor(Color.BLACK);
		logo.setImageResource(R.drawable.logo_kings_empire_en);
		setContentView(logo);
		Animation logoAnim = AnimationUtils.loadAnimation(this, R.anim.kings_empire_logo_anim);
		logoAnim.setAnimationListener(this);
		logo.startAnimation(logoAnim);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		handler.postDelayed(new KingEmpireLogoStarter(this), 1000);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
