/*
 * Shows a confirmation dialog for moving the current city to a new map position. The constructor
 * inflates and scales the layout, gives every label and button one bold font, and wires the
 * confirm and close buttons. It then requests the move cost with itself as the listener. That
 * reply comes through onEvent, which hands it to a task on the current activity's UI thread to
 * fill in the name, the positions and the gem cost. The confirm button's request reports back
 * through onNotify. posX and posY are read when the cost reply is rendered and when confirm is
 * pressed, so the opener must set them right after construction.
 */
package com.minelor.kings_empire.activity.map;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.map2.TileMapLayer;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.JsonEventListener;
import com.minelor.kings_empire.bind.callback.JsonNotifyListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;

import org.json.JSONObject;

public final class MoveCityDialog extends Dialog implements JsonEventListener, JsonNotifyListener {
	private TextView titleView;

	private TextView subtitleView;

	/**
	 * Package-visible so MoveCityUpdateTask can fill these value views.
	 */
	TextView cityNameView;

	private TextView oldPositionLabel;

	TextView oldPositionView;

	private TextView newPositionLabel;

	TextView newPositionView;
	private TextView requiredLabel;

	TextView requiredView;
	private Button confirmButton;
	private Button closeButton;

	/**
	 * Target column of the move. It is public so the opener can set it after construction, and it
	 * is read by the update task and the confirm listener.
	 */
	public int posX;

 /**
  * Target row of the move, paired with posX.
  */
 public int posY;
	/**
	 * {@link Dialog} 的构造器。
	 * @param context
	 */
	public MoveCityDialog(Context context) {
		super(context, R.style.alert_dialog);
		this.setContentView(R.layout.dialog_move_city);
		ScreenAdapter.scaleGroup((ViewGroup)this.findViewById(R.id.mainLayout_move_city));
		this.titleView=(TextView)this.findViewById(R.id.move_city_title_tview);
		this.subtitleView=(TextView)this.findViewById(R.id.move_city__tview);
		this.cityNameView=(TextView)this.findViewById(R.id.move_city_city_name_tview);
		this.oldPositionLabel=(TextView)this.findViewById(R.id.move_city_old_position_tview);
		this.oldPositionView=(TextView)this.findViewById(R.id.move_city_old_position_value_tview);
		this.newPositionLabel=(TextView)this.findViewById(R.id.move_city_new_position_tview);
		this.newPositionView=(TextView)this.findViewById(R.id.move_city_new_position_value_tview);
		this.requiredLabel=(TextView)this.findViewById(R.id.move_city_required_tview);
		this.requiredView=(TextView)this.findViewById(R.id.move_city_required_value_tview);
		this.confirmButton=(Button)this.findViewById(R.id.move_city_btn);
		this.closeButton=(Button)this.findViewById(R.id.close_btn);
		
		Typeface typeface=ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.titleView.setTypeface(typeface);
		this.subtitleView.setTypeface(typeface);
		this.cityNameView.setTypeface(typeface);
		this.oldPositionLabel.setTypeface(typeface);
		this.oldPositionView.setTypeface(typeface);
		this.newPositionLabel.setTypeface(typeface);
		this.newPositionView.setTypeface(typeface);
		this.requiredLabel.setTypeface(typeface);
		this.requiredView.setTypeface(typeface);
		this.confirmButton.setTypeface(typeface);
		this.closeButton.setTypeface(typeface);
		
		this.confirmButton.setOnClickListener(new MoveCityConfirmClickListener(this));
		this.closeButton.setOnClickListener(new MoveCityCloseClickListener(this));
		
		// Sent after every view and listener is set up, so the task that renders the reply finds
		// all fields assigned.
		ActionQueue.getInstance().requestMoveCityInfo(this);
		// Enter and exit animation style for this dialog's window.
		this.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim; 
	}

	@Override
	public final void onEvent(JSONObject json) {
		// View updates are posted to the current activity's UI thread rather than done inside this
		// callback.
		MoveCityUpdateTask task=new MoveCityUpdateTask(this,json);
		AppUtils.currentActivity.runOnUiThread(task);
	}

	@Override
	public final void onNotify(JSONObject json) {
		// After the move result, the dialog closes and the map cells are reloaded from the
		// response's "tiles" array, when the region map still shows.
		this.dismiss();
		if (TileMapLayer.getInstanceOrNull() != null)
			TileMapLayer.getInstanceOrNull().loadCells(json.optJSONArray("tiles"));
	}
	
}
