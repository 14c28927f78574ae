/*
 * Shows one pending alliance application as a row with the player's name and score, and turns the
 * row's two buttons into queued approve or reject requests. The constructor gives each button's
 * click listener this row, and approve and reject are static helpers that take the row and touch
 * its package-private fields. Each action shows its own spinner and hides its own button, then
 * queues the application id with this row as the callback target. Both answer callbacks put the
 * row back to its idle look. Success also asks the adapter given to bind to remove the row at the
 * bound position.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.c.alliance.AllianceMember;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.LoadSaveListener;
import com.minelor.kings_empire.utils.ScreenAdapter;

/**
 * One pending application row with approve and reject buttons. setHRLeagueApplication must run
 * before either action, because both read application.id.
 */
public final class AllianceApplicationItemView extends RelativeLayout implements
		LoadSaveListener {
	// user layout
	private TextView playerText;
	private TextView scoreText;
	/**
	 * Package-private so the static approve and reject helpers, and the click listeners built in
	 * the constructor, can reach the spinners and buttons.
	 */
	LoadingView agreeLoading;
	LoadingView refuseLoading;
	Button agreeButton;
	Button refuseButton;
	// user data
	private Context context;
	AllianceMember application;
	private EmbassyListAdapter listener;
	/**
	 * Index passed back to the adapter's removeItem once an answer succeeds.
	 */
	private int position;

	public AllianceApplicationItemView(Context c) {
		super(c);
		this.context = c;
		// Inflates the item layout with this view as root, so the children attach directly under
		// this RelativeLayout, then scales them for the screen.
		ScreenAdapter.scaleGroup((ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.building_alliance_application_list_item, this));

		playerText = (TextView) findViewById(R.id.alliance_app_result_player_tview);

		scoreText = (TextView) findViewById(R.id.alliance_app_result_scout_tview);

		agreeLoading = (LoadingView) findViewById(R.id.agreeloadingView);
		refuseLoading = (LoadingView) findViewById(R.id.refuseloadingView);
		agreeButton = (Button) findViewById(R.id.alliance_app_result_agree_btn);
		agreeButton.setOnClickListener(new EmbassyDialogClickListener(this));
		refuseButton = (Button) findViewById(R.id.alliance_app_result_refuse_btn);
		refuseButton.setOnClickListener(new OuterActionClickListener(this));

		// One typeface is loaded and shared by both text views.
		Typeface typeFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
		scoreText.setTypeface(typeFace);
		playerText.setTypeface(typeFace);

	}

	/**
	 * GONE removes the agree button from the layout while its spinner runs; the request carries
	 * the application id, the action "approve" and this row as callback target.
	 */
	static void approve(AllianceApplicationItemView itemView) {
		itemView.agreeLoading.show();
		itemView.agreeButton.setVisibility(View.GONE);
		ActionQueue.getInstance().add(itemView.application.id,
				"approve", itemView);
	}

	/**
	 * Mirror of approve for the refuse side, sending "reject" under the same application id.
	 */
	static void reject(AllianceApplicationItemView itemView) {
		itemView.refuseLoading.show();
		itemView.refuseButton.setVisibility(View.GONE);
		ActionQueue.getInstance().add(itemView.application.id,
				"reject", itemView);
	}

	/**
	 * listener stays null until this is called, and onApplicationAnswered uses it.
	 */
	public final void bind(int position, EmbassyListAdapter listener) {
		this.position = position;
		this.listener = listener;
	}

	@Override
	public final void onApplicationAnswerFailed() {
		// Both buttons come back whichever was pressed, so the user can try again.
		refuseLoading.hide();
		agreeLoading.hide();
		agreeButton.setVisibility(View.VISIBLE);
		refuseButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onApplicationAnswered() {
		// Resets the row before removal, in the same way as the failure path.
		refuseLoading.hide();
		agreeLoading.hide();
		agreeButton.setVisibility(View.VISIBLE);
		refuseButton.setVisibility(View.VISIBLE);

		listener.removeItem(position);
	}

	public final void setHRLeagueApplication(AllianceMember application) {
		this.application = application;
		playerText.setText(application.username);
		// String.valueOf matters here, because TextView.setText(int) would treat the score as a
		// resource id.
		scoreText.setText(String.valueOf(application.score));
	}
}
