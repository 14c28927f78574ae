/*
 * Lets the player declare war on a capital and choose how many gems to commit. onCreate reads the
 * capital id and queues a request with that id, the current player's level and -1 in the gem slot.
 * onItem fills in the dates, duration, treaty text, alliance names and cost, and the cost also
 * becomes the floor for the gem count. The plus and minus buttons step the shown count by 50, and
 * the declare button queues the same call with the chosen count. onDeclared closes the screen,
 * while onRequestFailed restores the button for another try.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.territory.DeclareWar;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ThreeStageListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class DeclareActivity extends BaseActivity implements OnClickListener,
        ThreeStageListener {
    private Button backButton;
    private Button declareButton;
    private LoadingView loadingView;
    private LoadingView declareLoadingView;
    private TextView beginTimeText;
    private TextView endTimeText;
    private TextView durationText;
    private TextView ruleText;
    private TextView gemCountText;
    private Button declareActionButton;
    private TextView ownAllianceText;
    private TextView defenderAllianceText;
    private Button addButton;
    private Button subButton;
    private int capitalId;
    /**
     * This is the lowest count the minus button allows; it stays 50 until onItem replaces it with
     * the war's cost.
     */
    private int minGemCount = 50;

    @Override
	public final void onRequestFailed() {
        loadingView.hide();
        declareLoadingView.hide();
        declareActionButton.setVisibility(View.VISIBLE);
    }

    @Override
	public final void onItem(DeclareWar declareWar) {
        if (declareWar != null) {
            this.minGemCount = declareWar.getCost();
            this.beginTimeText.setText(AppUtils.formatDateTime(declareWar
                    .getDeclareTime()));
            this.endTimeText.setText(AppUtils.formatDateTime(declareWar
                    .getBattleTime()));
            this.durationText.setText(AppUtils.formatClock(
                    declareWar.getDuration(), true));
            this.ruleText.setText(declareWar.getTreatyText());
            this.gemCountText.setText(declareWar.getCost() + "");
            this.ownAllianceText.setText(declareWar.getAttackerAllianceName());
            this.defenderAllianceText.setText(declareWar
                    .getDefenderAllianceName());
        }
        loadingView.hide();
    }

    @Override
	public final void onDeclared() {
        // Runs after a declaration succeeds; the screen is closed and the button is restored.
        ScreenAdapter.finishWithSlide(this);
        declareLoadingView.hide();
        declareActionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_view_back_btn:
                ScreenAdapter.finishWithSlide(this);
                break;
            // The count is read back from the text view on each press, so the displayed number is
            // the only state and must parse as an integer. Adding has no upper bound.
            case R.id.button_add:
                int gemCount;
                gemCount = Integer.parseInt(this.gemCountText.getText()
                        .toString().trim());
                gemCount += 50;
                this.gemCountText.setText(gemCount + "");
                break;
            // Subtracting clamps to the war's cost. With a cost of 150 and 200 shown, one press
            // gives 150; the next gives 100, which is raised back to 150.
            case R.id.button_sub:
                gemCount = Integer.parseInt(this.gemCountText.getText()
                        .toString().trim());
                gemCount -= 50;
                if (gemCount < this.minGemCount) {
                    gemCount = this.minGemCount;
                }
                this.gemCountText.setText(gemCount + "");
                break;
            // The button is hidden while the declaration is pending, so it can't be pressed again
            // until onDeclared or onRequestFailed shows it.
            case R.id.button_declare:
                gemCount = Integer.parseInt(this.gemCountText.getText()
                        .toString().trim());
                ActionQueue.getInstance().add(this.capitalId,
                        PlayerAccount.getCurrent().getLevel(), gemCount, this);
                this.declareLoadingView.show();
                this.declareActionButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.declare_activity);

        Intent data = getIntent();
        // -1 is used when the intent carries no capital id.
        this.capitalId = data.getIntExtra("capital_id", -1);

        ViewGroup rootView = (ViewGroup) findViewById(R.id.mainLayout);
        ScreenAdapter.scaleGroup(rootView);

        Typeface mTypeFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.backButton = (Button) findViewById(R.id.common_view_back_btn);
        this.declareButton = (Button) findViewById(R.id.button_declare);
        this.loadingView = (LoadingView) findViewById(R.id.loadingView);
        this.beginTimeText = (TextView) findViewById(R.id.tv_begin_time);
        this.endTimeText = (TextView) findViewById(R.id.tv_end_time);
        this.durationText = (TextView) findViewById(R.id.tv_duration);
        this.ruleText = (TextView) findViewById(R.id.rule);
        // declareButton and declareActionButton are both looked up by button_declare, so they
        // refer to the same view.
        this.declareActionButton = (Button) findViewById(R.id.button_declare);
        this.gemCountText = (TextView) findViewById(R.id.tv_gem_count);
        this.ownAllianceText = (TextView) findViewById(R.id.ownAllianceName);
        this.defenderAllianceText = (TextView) findViewById(R.id.defenderAllianceName);
        this.addButton = (Button) findViewById(R.id.button_add);
        this.subButton = (Button) findViewById(R.id.button_sub);
        this.declareLoadingView = (LoadingView) findViewById(R.id.loadingViewDeclare);

        this.beginTimeText.setTypeface(mTypeFace);
        this.endTimeText.setTypeface(mTypeFace);
        this.durationText.setTypeface(mTypeFace);
        this.gemCountText.setTypeface(mTypeFace);
        this.ownAllianceText.setTypeface(mTypeFace);
        this.defenderAllianceText.setTypeface(mTypeFace);

        this.backButton.setOnClickListener(this);
        this.declareButton.setOnClickListener(this);
        this.declareActionButton.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        this.subButton.setOnClickListener(this);

        // The initial load passes -1 where the declare button passes the chosen gem count; its
        // answer arrives in onItem.
        ActionQueue.getInstance().add(this.capitalId,
                PlayerAccount.getCurrent().getLevel(), -1, this);
        this.loadingView.show();
    }

}
