/*
 * Builds the sell window for one resource. The constructor inflates and scales the layout, applies
 * one font to every text widget, and fills in the title, amount and default price. It then wires
 * the fields, seek bars and buttons to listener objects that each hold this dialog. The confirm
 * button runs whatever click handler the caller passes in, and that handler reads getSellAmount
 * and getUnitPrice. Both getters parse their edit field on demand and fall back to zero for an
 * empty or single-space entry.
 */
package com.minelor.kings_empire.activity.building.market;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.ScreenAdapter;

/**
 * 出售界面
 *
 */
public final class SellDialog extends Dialog {
	 
	/**
	 * Package-private so the text watchers and seek bar listeners created in the constructor can
	 * read and set them; the constructor itself never touches them.
	 */
	boolean amountFromText = false;
	boolean priceFromText = false;
	boolean amountFromSeekBar = false;
	boolean priceFromSeekBar = false;

	private boolean amountEnabled = true;
	private boolean priceEnabled = true;
	
	private Button confirmButton;
	private Button closeButton;
	
	private Context ownerContext;
	private String resourceName;  // 资源名称
	int amount;  //数量
	float unitPrice;  //最高单价
	
	private TextView titleView;
	private TextView  amountLabelView;
	EditText amountEdit;
	private TextView amountValueView;
	private TextView unitPriceLabelView;
	EditText unitPriceEdit;
	private TextView totalPriceView;
	TextView totalGoldView;
	
	SeekBar amountSeekBar ;
	SeekBar unitSeekBar;
	
	
	public SellDialog(Context context, int amount,String resourceName,
			final View.OnClickListener sellClickListener) {
		super(context, R.style.custom_dialog);
		this.ownerContext = context;
		this.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
		this.setContentView(R.layout.dialog_sell);
		
		this.amount = amount;
		this.resourceName = resourceName;
		// Used as the full-scale value of the price seek bar below.
		this.unitPrice = SessionState.getInstance().currentCity.maxUnitPrice;  
		
		ViewGroup vgDialogSell = (ViewGroup)findViewById(R.id.mainLayout_dialog_sell);
		ScreenAdapter.scaleGroup(vgDialogSell);
		
		confirmButton = (Button)findViewById(R.id.sell_btn);
		closeButton = (Button)findViewById(R.id.close_btn);
		
		titleView = (TextView)findViewById(R.id.sell_title_tview);
		amountLabelView = (TextView)findViewById(R.id.sale_amount_tview);
		amountEdit = (EditText)findViewById(R.id.sale_amount_edit_view);
		amountValueView = (TextView)findViewById(R.id.sale_amount_value_tview);
		unitPriceLabelView = (TextView)findViewById(R.id.unit_price_tview);
		unitPriceEdit = (EditText)findViewById(R.id.unit_price_edit_view);
		totalPriceView = (TextView)findViewById(R.id.total_price_tview);
		totalGoldView = (TextView)findViewById(R.id.totoal_price_gold_count_tview);
		amountSeekBar = (SeekBar)findViewById(R.id.sale_amount_seekbar);
		unitSeekBar = (SeekBar)findViewById(R.id.unit_seekbar);
		
		Typeface modernFont = ScreenAdapter.loadFont("Georgia Bold.ttf");
		titleView.setTypeface(modernFont);
		confirmButton.setTypeface(modernFont);
		closeButton.setTypeface(modernFont);
		amountLabelView.setTypeface(modernFont);
		amountEdit.setTypeface(modernFont);
		amountValueView.setTypeface(modernFont);
		unitPriceLabelView.setTypeface(modernFont);
		unitPriceEdit.setTypeface(modernFont);
		totalPriceView.setTypeface(modernFont);
		totalGoldView.setTypeface(modernFont);
		
		// Unknown resource keys fall through to a null title, which leaves the title view empty.
		if(resourceName.equals("wood")){
			titleView.setText(this.ownerContext.getResources().getString(R.string.sell_wood));
			
		}else if(resourceName.equals("food")){
			titleView.setText(this.ownerContext.getResources().getString(R.string.sell_food));
		}else if(resourceName.equals("stone")){
			titleView.setText(this.ownerContext.getResources().getString(R.string.sell_stone));
		}else if(resourceName.equals("iron")){
			titleView.setText(this.ownerContext.getResources().getString(R.string.sell_iron));
		}else {
			titleView.setText(null);
		}
		amountValueView.setText(String.valueOf(amount));
		unitPriceEdit.setText(String.valueOf(1));
		// Positions the price slider where the default price of 1 sits on a scale that ends at
		// unitPrice: with a max of 100 and a unitPrice of 5, progress is 100 * 0.2 = 20. A zero
		// unitPrice gives an infinite quotient, which the int cast turns into Integer.MAX_VALUE.
		unitSeekBar.setProgress((int)(unitSeekBar.getMax() * (1.0F / unitPrice)));
		unitPriceEdit.setOnClickListener(new ClearUnitPriceListener(this));
		amountEdit.setOnClickListener(new ClearAmountClickListener(this));
		unitPriceEdit.setOnFocusChangeListener(new PriceFocusChangeListener(this));
		amountEdit.setOnFocusChangeListener(new AmountFocusChangeListener(this));
		totalGoldView.setText(String.valueOf(0));
		// The confirm button runs the caller's handler rather than one owned by the dialog, so the
		// caller decides what confirming does.
		confirmButton.setOnClickListener(sellClickListener);
		closeButton.setOnClickListener(new DismissClickListener(this));
		amountSeekBar.setOnSeekBarChangeListener(new AmountSeekBarListener(this));
		
		// The initial setText and setProgress calls above run before any watcher or seek bar
		// listener is attached, so they trigger none of them.
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		unitSeekBar.setOnSeekBarChangeListener(new PriceSeekBarListener(this));
		unitPriceEdit.addTextChangedListener(new PriceTextWatcher(this));
	}
	
	/**
	 * 设置总金币显示
	 */
	final void setTotalGold(String text) {
		this.totalGoldView.setText(text);
	}
	
	/**
	 * 获取出售数量
	 */
	public final int  getSellAmount(){
		String amountString = amountEdit.getText().toString();
		int retValue;
		// An empty or single-space field counts as zero; any other text goes to Integer.valueOf,
		// so "12" yields 12 and non-numeric text throws NumberFormatException.
		if(amountString != null && !amountString.equals(" ") && !amountString.equals("")){
			retValue = Integer.valueOf(amountString);
		}else {
			retValue = 0 ;
		}
		return retValue;
	}
	
	/**
	 * 获取单价
	 */
	public final float getUnitPrice(){
		String priceString = unitPriceEdit.getText().toString();
		float retValue;
		// Same rule as getSellAmount but parsed as a float, so "2.5" yields 2.5 and an empty field
		// yields 0.
		if(priceString != null && !priceString.equals("") && !priceString.equals(" ")){
			retValue = Float.valueOf(priceString);
		}else {
			retValue = 0 ;
		}
		return retValue;
	}
	

}
