/*
 * A stat sheet dialog for one soldier type, built only through the two static factories. The
 * private constructor loads the layout and binds every widget. It gives all of them one bold font
 * and fills the value views from the SoldierInfo. It shows a bonus view only when that bonus is
 * above a tiny threshold. The factories then show or hide the description text. They return the
 * dialog unshown, so callers such as SoldierInfoListener must call show() themselves.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;

/**
 * 兵种信息弹出框
 */
public final class SoldierInfoDialog extends Dialog {

    /**
     * 兵种名称
     */
    private TextView soldierTitleView;

    /**
     * 攻击力文本标签
     */
    private TextView attackView;

    /**
     * 攻击力值文本
     */
    private TextView attackValueView;

    /**
     * 步兵防御文本标签
     */
    private TextView infantryDefView;

    /**
     * 步兵防御文本
     */
    private TextView infantryDefValueView;

    /**
     * 骑兵防御文本标签
     */
    private TextView cavalryDefView;

    /**
     * 骑兵防御文本
     */
    private TextView cavalryDefValueView;

    /**
     * 魔法防御文本标签
     */
    private TextView magicDefView;

    /**
     * 魔法防御文本
     */
    private TextView magicDefValueView;

    /**
     * 炮兵防御文本标签
     */
    private TextView artilleryDefView;

    /**
     * 炮兵防御文本
     */
    private TextView artilleryDefValueView;

    /**
     * 行军速度文本标签
     */
    private TextView marchSpeedView;

    /**
     * 行军速度值文本
     */
    private TextView marchSpeedValueView;

    /**
     * 食物消耗文本标签
     */
    private TextView foodConsumptionView;

    /**
     * 食物消耗值文本
     */
    private TextView foodConsumptionValueView;

    /**
     * 资源负重文本标签
     */
    private TextView lootCapacityView;

    /**
     * 资源负载值文本
     */
    private TextView lootCapacityValueView;

    /**
     * 关闭按钮
     */
    private Button closeButton;

    /**
     * 兵种描述文本
     */
    private TextView overviewView;

    /**
     * 攻击增长文本
     */
    private TextView attackAddView;

    /**
     * 骑兵防御增长文本
     */
    private TextView cavalryDefAddView;

    /**
     * 炮兵防御增长文本
     */
    private TextView artilleryDefAddView;

    /**
     * 步兵防御增长文本
     */
    private TextView infantryDefAddView;

    /**
     * 魔法防御增长文本
     */
    private TextView magicDefAddView;

    /**
     * Every step here depends on the one before: the style, then the content view, then the
     * lookups, then the font, then the values.
     */
    private SoldierInfoDialog(Context context, SoldierInfo skill) {
        // The dialog theme is fixed here, so both factories produce dialogs with the same look.
        super(context, R.style.alert_dialog);
        setContentView(R.layout.dialog_soldier_info);
        // The animation style is written into the window's attributes before any show(), so it
        // applies to the first appearance.
        getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
        // The root layout is handed to ScreenAdapter.scaleGroup before any child is looked up, so
        // the fields below point at views that have already been scaled.
        ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout_dialog_soldier_info));
        // findViewById only finds these views because setContentView has already run; called
        // earlier, each lookup would return null.
        soldierTitleView = (TextView) findViewById(R.id.soldier_title_tview);

        attackView = (TextView) findViewById(R.id.attack_tview);
        attackValueView = (TextView) findViewById(R.id.attack_value_tview);

        infantryDefView = (TextView) findViewById(R.id.infantry_def_tview);
        infantryDefValueView = (TextView) findViewById(R.id.infantry_def_value_tview);

        cavalryDefView = (TextView) findViewById(R.id.cavalry_def_tview);
        cavalryDefValueView = (TextView) findViewById(R.id.cavalry_def_value_tview);

        magicDefView = (TextView) findViewById(R.id.magic_def_tview);
        magicDefValueView = (TextView) findViewById(R.id.magic_def_value_tview);

        artilleryDefView = (TextView) findViewById(R.id.artillery_def_tview);
        artilleryDefValueView = (TextView) findViewById(R.id.artillery_def_value_tview);

        marchSpeedView = (TextView) findViewById(R.id.march_speed_tview);
        marchSpeedValueView = (TextView) findViewById(R.id.march_speed_value_tview);

        foodConsumptionView = (TextView) findViewById(R.id.food_consumption_tview);
        foodConsumptionValueView = (TextView) findViewById(R.id.food_consumption_value_tview);

        lootCapacityView = (TextView) findViewById(R.id.loot_capacity_tview);
        lootCapacityValueView = (TextView) findViewById(R.id.loot_capacity_value_tview);

        closeButton = (Button) findViewById(R.id.close_btn);
        overviewView = (TextView) findViewById(R.id.overview_tview);

        // The five bonus views sit next to the attack and defence values. March speed, food and
        // load have no bonus view.
        attackAddView = (TextView) findViewById(R.id.attack_value_add_tview);
        cavalryDefAddView = (TextView) findViewById(R.id.cavalry_def_value_add_tview);
        artilleryDefAddView = (TextView) findViewById(R.id.artillery_def_add_tview);
        infantryDefAddView = (TextView) findViewById(R.id.infantry_def_value_add_tview);
        magicDefAddView = (TextView) findViewById(R.id.magic_def_value_add_tview);

        // One typeface object is loaded and shared by all 24 widgets below. The label views get
        // only the font; their text is not set in this class.
        final Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        soldierTitleView.setTypeface(typeface);
        attackView.setTypeface(typeface);
        attackValueView.setTypeface(typeface);
        infantryDefView.setTypeface(typeface);
        infantryDefValueView.setTypeface(typeface);
        cavalryDefView.setTypeface(typeface);
        cavalryDefValueView.setTypeface(typeface);
        magicDefView.setTypeface(typeface);
        magicDefValueView.setTypeface(typeface);
        artilleryDefView.setTypeface(typeface);
        artilleryDefValueView.setTypeface(typeface);
        marchSpeedView.setTypeface(typeface);
        marchSpeedValueView.setTypeface(typeface);
        foodConsumptionView.setTypeface(typeface);
        foodConsumptionValueView.setTypeface(typeface);
        lootCapacityView.setTypeface(typeface);
        lootCapacityValueView.setTypeface(typeface);
        closeButton.setTypeface(typeface);
        overviewView.setTypeface(typeface);
        attackAddView.setTypeface(typeface);
        cavalryDefAddView.setTypeface(typeface);
        artilleryDefAddView.setTypeface(typeface);
        infantryDefAddView.setTypeface(typeface);
        magicDefAddView.setTypeface(typeface);

        // The title comes from the cityName field of the SoldierInfo, and each value view shows
        // its getter's result through String.valueOf.
        soldierTitleView.setText(skill.cityName);
        attackValueView.setText(String.valueOf(skill.getAttack()));
        infantryDefValueView.setText(String.valueOf(skill.getDefInfantry()));
        cavalryDefValueView.setText(String.valueOf(skill.getDefCavalry()));
        magicDefValueView.setText(String.valueOf(skill.getDefMagic()));
        artilleryDefValueView.setText(String.valueOf(skill.getDefArtillery()));
        marchSpeedValueView.setText(String.valueOf(skill.getSpeed()));
        foodConsumptionValueView.setText(String.valueOf(skill.getConsumeFood()));
        // The load value shown is getCanMove().
        lootCapacityValueView.setText(String.valueOf(skill.getCanMove()));

        // A bonus at or below 0.000001 hides its view, so 0, a negative bonus or a rounding
        // residue such as 0.0000005 stays hidden. Any larger value is shown.
        attackAddView.setVisibility(skill.getAddAttack() <= 0.000001 ? View.GONE : View.VISIBLE);
        cavalryDefAddView.setVisibility(skill.getAddDefCavalry() <= 0.000001 ? View.GONE : View.VISIBLE);
        artilleryDefAddView.setVisibility(skill.getAddDefArtillery() <= 0.000001 ? View.GONE : View.VISIBLE);
        infantryDefAddView.setVisibility(skill.getAddDefInfantry() <= 0.000001 ? View.GONE : View.VISIBLE);
        magicDefAddView.setVisibility(skill.getAddDefMagic() <= 0.000001 ? View.GONE : View.VISIBLE);

        // The "+" text is set for every bonus, including hidden ones, so flipping a view to
        // VISIBLE later would show a value already in place.
        attackAddView.setText("+" + String.valueOf(skill.getAddAttack()));
        cavalryDefAddView.setText("+" + String.valueOf(skill.getAddDefCavalry()));
        artilleryDefAddView.setText("+" + String.valueOf(skill.getAddDefArtillery()));
        infantryDefAddView.setText("+" + String.valueOf(skill.getAddDefInfantry()));
        magicDefAddView.setText("+" + String.valueOf(skill.getAddDefMagic()));

        // Close only dismisses the dialog; DialogCloseListener does nothing else.
        closeButton.setOnClickListener(new DialogCloseListener(this));
    }

    /**
     * Used for the knight college. It shows the description text from getDesc and does not call
     * show() despite its name.
     */
    public static SoldierInfoDialog showWithOverview(Context context, SoldierInfo skill) {
        final SoldierInfoDialog dialog = new SoldierInfoDialog(context, skill);
        dialog.overviewView.setVisibility(View.VISIBLE);
        dialog.overviewView.setText(skill.getDesc());
        return dialog;
    }

    /**
     * Used for barracks. It hides the description view entirely, so it takes no space, and it also
     * returns the dialog unshown.
     */
    public static SoldierInfoDialog showWithoutOverview(Context context, SoldierInfo skill) {
        final SoldierInfoDialog dialog = new SoldierInfoDialog(context, skill);
        dialog.overviewView.setVisibility(View.GONE);
        return dialog;
    }
}
