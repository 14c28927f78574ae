/*
 * Displays the options screen with six checkboxes for music, sound effects and four kinds of
 * notification, each tied to its own change listener object. onCreate scales and styles the
 * layout, attaches those listeners and only then loads each box's saved state from shared
 * preferences, with every key defaulting to true when absent. Back slides the screen away and the
 * help button opens the game help page for the settings section.
 */
package com.minelor.kings_empire.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class SettingOptionActivity extends BaseActivity implements View.OnClickListener {

    /** 返回按钮. */
    private Button backButton;
    /** 客服中心按钮. */
    private Button helpButton;
    /** 标题. */
    private TextView titleView;
    /** 顶部图片. */
    private ImageView bannerImage;
    private SharedPreferences preferences;

    /**
     * One checkbox per stored flag; the keys are read at the end of onCreate.
     */
    private CheckBox musicCheck;
    private CheckBox soundCheck;
    private CheckBox buildingCheck;
    private CheckBox trainingCheck;
    private CheckBox campaignCheck;
    private CheckBox researchCheck;

    @Override
    public void onClick(View v) {
        // The checkboxes have their own listeners, so only the two header buttons reach this
        // switch.
        switch (v.getId()) {
        case R.id.common_view_back_btn:
            // Slides the screen away rather than using the default finish animation.
            ScreenAdapter.finishWithSlide(this);
            break;
        case R.id.common_view_help_btn:
            Intent intent = new Intent();
            // Same extra the other settings screens send when opening the help page.
            intent.putExtra("bottom_string", "bottom_bar_setting");
            intent.setClass(this, GameHelpActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_options_activity);
        final ViewGroup view = (ViewGroup) findViewById(R.id.mainLayout);
        ScreenAdapter.scaleGroup(view);
        backButton = (Button) findViewById(R.id.common_view_back_btn);
        helpButton = (Button) findViewById(R.id.common_view_help_btn);
        titleView = (TextView) findViewById(R.id.common_view_tile_textview);
        titleView.setText(getResources().getString(R.string.bottom_bar_setting));
        bannerImage = (ImageView) findViewById(R.id.contentBannerImg);
        // The shared header's banner image is hidden on this screen.
        bannerImage.setVisibility(View.GONE);
        musicCheck = (CheckBox) findViewById(R.id.check_box_music);
        soundCheck = (CheckBox) findViewById(R.id.check_box_sound);
        buildingCheck = (CheckBox) findViewById(R.id.check_box_building);
        trainingCheck = (CheckBox) findViewById(R.id.check_box_training);
        campaignCheck = (CheckBox) findViewById(R.id.check_box_campaing);
        researchCheck = (CheckBox) findViewById(R.id.check_box_research);
        // One typeface is loaded and applied to every label below.
        final Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");

        ((TextView) findViewById(R.id.text_view_music_sound)).setTypeface(typeface);
        ((TextView) findViewById(R.id.text_view_music)).setTypeface(typeface);
        ((TextView) findViewById(R.id.text_view_music_2)).setTypeface(typeface);
        ((TextView) findViewById(R.id.text_view_notification)).setTypeface(typeface);
        ((TextView) findViewById(R.id.text_view_music_3)).setTypeface(typeface);
        ((TextView) findViewById(R.id.text_view_music_4)).setTypeface(typeface);
        ((TextView) findViewById(R.id.text_view_music_5)).setTypeface(typeface);
        ((TextView) findViewById(R.id.text_view_music_6)).setTypeface(typeface);
        ((TextView) findViewById(R.id.optiontitleTView)).setTypeface(typeface);

        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        // Listeners are attached before the saved values are applied, so each setChecked below
        // fires its listener whenever the saved value differs from the layout's initial state.
        musicCheck.setOnCheckedChangeListener(new MusicToggleListener(this));
        soundCheck.setOnCheckedChangeListener(new SoundEffectToggleListener(this));
        buildingCheck.setOnCheckedChangeListener(new BuildingUpgradeNotifyToggleListener(this));
        trainingCheck.setOnCheckedChangeListener(new MilitaryTrainingNotifyToggleListener(this));
        campaignCheck.setOnCheckedChangeListener(new MilitaryCampaignNotifyToggleListener(this));
        researchCheck.setOnCheckedChangeListener(new SkillResearchNotifyToggleListener(this));
        preferences = AppUtils.getPrefs();
        // A missing key reads as true, so on first run every option shows switched on.
        musicCheck.setChecked(preferences.getBoolean("music_on", true));
        soundCheck.setChecked(preferences.getBoolean("sound_effect_on", true));
        buildingCheck.setChecked(preferences.getBoolean("building_upgrade_notify", true));
        trainingCheck.setChecked(preferences.getBoolean("military_training_notify", true));
        campaignCheck.setChecked(preferences.getBoolean("military_campaingn_notify", true));
        researchCheck.setChecked(preferences.getBoolean("skill_research_notify", true));
    }
}
