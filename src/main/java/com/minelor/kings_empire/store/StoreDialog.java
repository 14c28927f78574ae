/*
 * Builds a modal store dialog in one of three forms through static factories: buying a quantity of
 * an item, spending gems on a resource, or a notice with buy and cancel buttons. The two buying
 * forms share one layout, where a seek bar and an edit field show the same amount. Listeners
 * installed in initBuyResView keep the two in step, and the isEditing, isProcessing and
 * isInitEditValue flags stop each listener reacting to the other's updates. The setDataFor*
 * methods then load the gem balance and prices, and the caller's buy listener reads the amount
 * back through getItemCount or getUsedGems.
 */
package com.minelor.kings_empire.store;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.settings.GameConfig;
import com.minelor.kings_empire.utils.ScreenAdapter;

public class StoreDialog extends Dialog {

	/**
	 * These select which branch the seek bar and text listeners take; one is passed to
	 * initBuyResView as its type.
	 */
	private static final int BUY_RES = 0;
	private static final int BUY_ITEM = 1;

	private Context context;
	private Button closeBtn;

	Button buyBtn;

	EditText buyEdit;
	private ImageView resNumImgView;
	private ImageView iconImgView;
	TextView gemsConsumTView;
	TextView resNumTView;
	/**
	 * Gem balance of the current city, read when the dialog's data is set.
	 */
	long gemsCount;
	Item item;
	/**
	 * Set by the text watcher while it moves the seek bar, so that onProgressChanged skips that
	 * update; cleared in afterTextChanged.
	 */
	boolean isEditing = false;
	/**
	 * True while the user drags the seek bar, so the text watcher ignores the text the bar writes;
	 * cleared when the drag stops.
	 */
	boolean isProcessing = false;
	private int progress = 0;
	private TextView resourceCountTextview;
	/**
	 * Makes the text watcher skip its first change, which is the starting amount written by
	 * setDataForItem or setDataForResource.
	 */
	boolean isInitEditValue = true;
	SeekBar seekBar;
	private TextView totalGemsTView;
	private TextView willBuyTView;
	private TextView titleTView;
	/**
	 * Resource name looked up in setDataForResource; it is null for item and notice dialogs.
	 */
	private String key;
	private TextView titleContentTView;

	public StoreDialog(Context context, int theme, String key) {
		super(context, theme);
		this.context = context;
		this.key = key;
		getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;

	}

	public static StoreDialog getBuyItemDialog(Context context,
			final Item item, View.OnClickListener listener) {
		StoreDialog dialog = new StoreDialog(context, R.style.alert_dialog,
				null);

		// The layout must be inflated before setDataForItem, which writes into the views found
		// here.
		dialog.initBuyResView(listener, BUY_ITEM);
		dialog.setDataForItem(item);
		return dialog;
	}

	public static StoreDialog getInsufficentGemsDialog(Context context) {
		StoreDialog dialog = new StoreDialog(context, R.style.alert_dialog,
				null);
		dialog.initInsuffOrInvalidView();
		return dialog;
	}

	public static StoreDialog getBuyResDialog(Context context, String key,
			View.OnClickListener listener) {
		StoreDialog dialog = new StoreDialog(context, R.style.alert_dialog,
				key);
		// The layout must be inflated before setDataForResource fills its views.
		dialog.initBuyResView(listener, BUY_RES);
		dialog.setDataForResource();
		return dialog;
	}

	private void initBuyResView(View.OnClickListener listener, final int type) {

		setContentView(R.layout.dialog_store_buy_resource);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout_store_buy_resource));
		titleTView = ((TextView) findViewById(R.id.store_buyresource_title_tview));
		iconImgView = ((ImageView) findViewById(R.id.store_buyresource_icon_imgview));
		gemsConsumTView = ((TextView) findViewById(R.id.store_buyresource_gems_consume_tview));
		resNumTView = ((TextView) findViewById(R.id.store_buyresource_res_tview));
		willBuyTView = ((TextView) findViewById(R.id.will_buy_tview));

		buyEdit = ((EditText) findViewById(R.id.store_buyresource_gems_edit));

		totalGemsTView = ((TextView) findViewById(R.id.store_buyresource_total_gems_tview));

		buyBtn = ((Button) findViewById(R.id.store_buyresource_ok_btn));
		closeBtn = ((Button) findViewById(R.id.store_buyresource_close_btn));

		seekBar = (SeekBar) findViewById(R.id.store_buyresource_seekbar);

		resourceCountTextview = (TextView) findViewById(R.id.resource_count_textview);
		resNumImgView = (ImageView) findViewById(R.id.store_buyresource_res_imgview);
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		titleTView.setTypeface(typeface);
		gemsConsumTView.setTypeface(typeface);
		resNumTView.setTypeface(typeface);
		willBuyTView.setTypeface(typeface);
		buyEdit.setTypeface(typeface);
		totalGemsTView.setTypeface(typeface);
		buyBtn.setTypeface(typeface);
		closeBtn.setTypeface(typeface);
		resourceCountTextview.setTypeface(typeface);

		buyBtn.setOnClickListener(listener);

		closeBtn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View view) {
				StoreDialog.this.dismiss();
			}
		});

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
				isProcessing = false;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int arg1,
					boolean arg2) {

				// ignore progress changes caused by typing into the edit field
				if (isEditing) {
					return;
				}

				isProcessing = true;

				int max = seekBar.getMax();
				float segProgress = (float) arg1 / (float) max;

				// Resource mode scales the gem balance by the bar fraction. For example, max 100,
				// progress 25 and 200 gems give 50 gems, shown as resourceValue times 50
				// resources.
				if (type == BUY_RES) {
					long cur = (long) (segProgress * gemsCount);
					buyEdit.setText(String.valueOf(cur));
					buyEdit.setSelection(String.valueOf(cur).length());

					gemsConsumTView.setText("" + String.valueOf(cur));

					GameConfig ws = SessionState.getInstance().getGameConfig();

					resNumTView.setText("" + String.valueOf(ws.resourceValue * cur));

					// A zero amount disables buying.
					if (0 == cur) {
						buyBtn.setEnabled(false);
					} else {
						buyBtn.setEnabled(true);
					}

				} else {
					// Item mode scales the number of affordable items. For example, 300 gems at a
					// discountPrice of 30 allow 10 items, so progress 50 of 100 gives 5 items
					// costing 150 gems.
					long cur = (long) (segProgress * (gemsCount / item.discountPrice));
					buyEdit.setText(String.valueOf(cur));

					gemsConsumTView.setText("" + String.valueOf(item.discountPrice
							* cur));

					if (0 == cur) {
						buyBtn.setEnabled(false);
					} else {
						buyBtn.setEnabled(true);
					}
				}
			}
		});

		buyEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

				// the first change is the initial value set by the dialog itself
				if (isInitEditValue) {
					isInitEditValue = false;
				} else {
					// Text written by the seek bar during a drag is not fed back into the bar.
					if (isProcessing) {
						return;
					}

					isEditing = true;

					String curText = arg0.toString();


					if (curText.equals("0")) {
						buyBtn.setEnabled(false);
					} else {
						buyBtn.setEnabled(true);
					}

					int pro = 0;

					// Blank text leaves pro at 0, so the bar goes back to the start.
					if (curText == null || curText.equals("")
							|| curText.equals(" ")) {

					} else {
						double curNum = Double.valueOf(curText).doubleValue();

						if (type == BUY_RES) {
							// An amount above the gem balance is replaced by the balance itself,
							// and the labels show the capped values.
							if (curNum > gemsCount) {
								buyEdit.setText(String.valueOf(gemsCount));
								buyEdit.setSelection(String.valueOf(gemsCount)
										.length());
								gemsConsumTView
										.setText(""
												+ String.valueOf(gemsCount));

								GameConfig ws = SessionState.getInstance()
										.getGameConfig();

								resNumTView
										.setText(""
												+ String.valueOf((int) gemsCount
														* ws.resourceValue));

							} else {

								gemsConsumTView
										.setText(""
												+ String.valueOf((int) curNum));

								GameConfig ws = SessionState.getInstance()
										.getGameConfig();

								resNumTView
										.setText(""
												+ String.valueOf((int) curNum
														* ws.resourceValue));
							}
							// Progress is the typed amount as a fraction of the balance, times the
							// bar max; for example, 50 of 200 gems on a max of 100 gives 25.
							float seg = (float) (curNum / gemsCount);
							pro = (int) (seg * seekBar.getMax());
						} else {
							// A quantity above what the balance can pay for is replaced by that
							// maximum.
							if (curNum > gemsCount / item.discountPrice) {
								buyEdit.setText(String.valueOf(gemsCount
										/ item.discountPrice));
								buyEdit.setSelection(String.valueOf(
										gemsCount / item.discountPrice).length());
							} else {
								gemsConsumTView.setText(""
										+ String.valueOf((int) (item.discountPrice * curNum)));
							}
							float seg = (float) (curNum / (gemsCount / item.discountPrice));
							pro = (int) (seg * seekBar.getMax());
						}

					}

					// isEditing is still true here, so the bar's onProgressChanged returns without
					// writing back to the field.
					seekBar.setProgress(pro);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Editing ends after each text change, so later seek bar moves can update the
				// field again.
				isEditing = false;
			}
		});

	}

	private void initInsuffOrInvalidView() {
		setContentView(R.layout.dialog_store_insuffient);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout_dialog_store_insufficent));
		titleTView = ((TextView) findViewById(R.id.store_sorry_tview));
		titleContentTView = ((TextView) findViewById(R.id.store_sorry_content_tview));

		TextView restGemsView = ((TextView) findViewById(R.id.store_sorry_rest_gems_count_tview));
		// No click listener is set on buyBtn here; only the cancel button is wired, to dismiss the
		// dialog.
		buyBtn = ((Button) findViewById(R.id.store_sorry_buy_btn));
		Button cancelBtn = ((Button) findViewById(R.id.store_sorry_cancel_btn));
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		titleTView.setTypeface(typeface);
		titleContentTView.setTypeface(typeface);
		restGemsView.setTypeface(typeface);
		buyBtn.setTypeface(typeface);
		cancelBtn.setTypeface(typeface);
		cancelBtn
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						StoreDialog.this.dismiss();
					}
				});
	}

	private void setDataForItem(Item item) {
		this.item = item;

		// The resource count widgets are hidden, since an item purchase shows only gems and
		// quantity.
		resNumTView.setVisibility(View.GONE);
		resNumImgView.setVisibility(View.GONE);
		resourceCountTextview.setVisibility(View.GONE);

		iconImgView.setImageDrawable(item.icon);
		titleTView.setText(item.name);
		gemsCount = SessionState.getInstance().getCurrentCity().resources.gemStock.count;
		// For items, totalGemsTView shows how many items the balance can pay for, while the
		// resource dialog shows the balance itself.
		totalGemsTView.setText(String.valueOf(gemsCount / item.discountPrice));
		gemsConsumTView.setText(""
				+ String.valueOf((gemsCount > item.discountPrice) ? item.discountPrice
						: 0));
		// The quantity starts at one item when the balance is above the price, and at zero
		// otherwise.
		buyEdit.setText(String.valueOf((gemsCount > item.discountPrice) ? 1 : 0));
		// When even one item is unaffordable, both the buy button and the slider are disabled.
		if (gemsCount < item.discountPrice) {
			buyBtn.setEnabled(false);
			seekBar.setEnabled(false);
		}

	}

	private void setDataForResource() {

		// key must name a stock of the current city; it is null for dialogs not built by
		// getBuyResDialog.
		ResourceStock rs = SessionState.getInstance().currentCity.resources.getStockByName(key);

		GameConfig ws = SessionState.getInstance().getGameConfig();

		titleTView.setText(rs.getName());
		resNumImgView.setImageDrawable(rs.getIcon());
		iconImgView.setImageDrawable(rs.getIcon());
		resourceCountTextview.setText("" + String.valueOf(ws.resourceValue));

		// The starting spend is ws.resourceGem gems; for example, a resourceGem of 10 and a
		// resourceValue of 100 show 1000 resources.
		buyEdit.setText(String.valueOf(ws.resourceGem));
		gemsCount = SessionState.getInstance().currentCity.resources.gemStock.count;
		String temp = String.valueOf(gemsCount);
		totalGemsTView.setText(temp);

		gemsConsumTView.setText("" + String.valueOf(ws.resourceGem));
		resNumTView.setText("" + String.valueOf(ws.resourceValue * ws.resourceGem));

		if (gemsCount < ws.resourceGem) {
			buyBtn.setEnabled(false);
			seekBar.setEnabled(false);
		}


	}

	/**
	 * Parses the edit text as a whole number. Empty text gives 0, and text that is not an integer
	 * makes Integer.valueOf throw NumberFormatException.
	 */
	public int getItemCount() {
		int itemCount = 0;
		String input = buyEdit.getText().toString();
		if (input.length() <= 0) {
			itemCount = 0;
		} else {
			itemCount = Integer.valueOf(input);
		}
		return itemCount;
	}

	/**
	 * Reads the same field as getItemCount, so in the resource dialog the result is the gems to
	 * spend. A dialog without the field, such as the notice form, gives 0.
	 */
	public int getUsedGems() {
		String input = "";
		if (buyEdit != null) {
			input = buyEdit.getText().toString();
		}

		int usedGems = 0;

		if (input.length() <= 0) {
			usedGems = 0;
		} else {
			usedGems = Integer.valueOf(input);
		}
		return usedGems;
	}

}
