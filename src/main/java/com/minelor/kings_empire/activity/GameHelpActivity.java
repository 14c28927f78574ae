package com.minelor.kings_empire.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

/**
 * The help screen: the guide comes in and tells the guide message of a building (extra
 * "building_type") or of a menu (extra "bottom_string", e.g. "bottom_bar_mail" for
 * guide_message_bottom_bar_mail). A tap sends the guide out and closes the screen.
 */
public class GameHelpActivity extends BaseActivity {

	View guideBg;
	View guideNpc;
	Animation bgAnim;
	Animation bgAnimEnd;
	Animation bgAnimEnd2;
	Animation npcExitAnim;
	private Animation bgExitAnim;
	private TextView guideText;
	private View mainLayout;

	/** The guide has come in: the message shows, and a tap ends the help. */
	static void access$500(GameHelpActivity activity) {
		activity.guideText.setVisibility(View.VISIBLE);
		activity.mainLayout.setOnClickListener(new GameHelpClickListener(activity));
	}

	/** Name of the guide message of a building type. */
	private static String guideKey(BuildingType type) {
		switch (type) {
		case DWELLING:
			return "living_quarters";
		case LUMBERMILL:
			return "lumber_mill";
		case IRONMINE:
			return "iron_mine";
		case KNIGHT_COLLEGE:
			return "magic_sanctum";
		case CITY_WALLS:
			return "wall";
		default:
			return type.name().toLowerCase();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_help_activity);
		mainLayout = findViewById(R.id.mainLayout);
		ScreenAdapter.scaleGroup((android.view.ViewGroup) mainLayout);
		guideBg = findViewById(R.id.guide_bg);
		guideNpc = findViewById(R.id.guide_npc);
		guideText = (TextView) findViewById(R.id.guide_text);
		guideText.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));

		String key = getIntent().getStringExtra("bottom_string");
		BuildingType type = (BuildingType) getIntent().getSerializableExtra("building_type");
		if (key == null) {
			key = guideKey(type);
		}
		guideText.setText(AppUtils.getStringByName("guide_message_" + key));

		Animation npcAnim = AnimationUtils.loadAnimation(this, R.anim.guide_npc_anim);
		bgAnim = AnimationUtils.loadAnimation(this, R.anim.guide_bg_anim);
		bgAnimEnd = AnimationUtils.loadAnimation(this, R.anim.guide_bg_anim_end);
		bgAnimEnd2 = AnimationUtils.loadAnimation(this, R.anim.guide_bg_anim_end2);
		bgExitAnim = AnimationUtils.loadAnimation(this, R.anim.guide_bg_exit_anim);
		npcExitAnim = AnimationUtils.loadAnimation(this, R.anim.guide_npc_exit_anim);
		// The guide comes in, then the speech background grows in three steps.
		npcAnim.setAnimationListener(new GameHelpShowListener(this));
		bgAnim.setAnimationListener(new GameHelpFadeListener(this));
		bgAnimEnd.setAnimationListener(new GameHelpHintListener(this));
		bgAnimEnd2.setAnimationListener(new GameHelpStepListener(this));
		bgExitAnim.setAnimationListener(new GameHelpSwapListener(this));
		npcExitAnim.setAnimationListener(new GameHelpFinishListener(this));
		guideNpc.startAnimation(npcAnim);
	}

	/** The speech background goes, then the guide, then the screen. */
	final void playExitAnimation() {
		mainLayout.setOnClickListener(null);
		guideText.setVisibility(View.INVISIBLE);
		guideBg.startAnimation(bgExitAnim);
	}
}
