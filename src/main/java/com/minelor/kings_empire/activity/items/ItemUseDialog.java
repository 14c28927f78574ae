/*
 * Dialog for choosing how many of an item to use. create() inflates the layout, binds every view,
 * applies the font and sets the starting count, seek range and text before returning, so callers
 * must use create rather than the private constructor. A seek-bar listener, a text watcher and a
 * click listener all receive the dialog and share its package-visible fields: count, seekBar,
 * gemsEdit, okButton and the updating and tracking flags. The caller attaches the OK action with
 * setOkListener and brackets the request with showLoading and hideLoading.
 */
package com.minelor.kings_empire.activity.items;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class ItemUseDialog extends Dialog {
	
	Button okButton;
    private Button closeButton;
    
    private ImageView iconView;
    
    private TextView titleView;
    private TextView willBuyView;
    
    EditText gemsEdit;
    private TextView totalGemsView;
    
    private Context context;
    
    private LoadingView loadingView;
    
	/**
	 * The largest number that can be chosen, set once in create.
	 */
	int count;
	
    boolean updating = false;
    boolean tracking = false;
	
	SeekBar seekBar;

	/**
	 * The window animation is set here, before the dialog is first shown.
	 */
	private ItemUseDialog(Context context) {
		 super(context, R.style.alert_dialog);
		 this.context = context;
		 this.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
	}

	public static ItemUseDialog create(
			final Context context,
			Item item)  {
		ItemUseDialog dialog = new ItemUseDialog(context);
		dialog.setContentView(R.layout.dialog_use_item);
		ScreenAdapter.scaleGroup((ViewGroup)dialog.findViewById(R.id.mainLayout_dialog_use_item));
		dialog.titleView = ((TextView)dialog.findViewById(R.id.store_buyresource_title_tview));
		dialog.titleView.setText(item.name);
		dialog.iconView = ((ImageView)dialog.findViewById(R.id.store_buyresource_icon_imgview));
		if (item.icon != null)
		    dialog.iconView.setBackgroundDrawable(item.icon);
		dialog.willBuyView = ((TextView)dialog.findViewById(R.id.will_buy_tview));
		dialog.gemsEdit = ((EditText)dialog.findViewById(R.id.store_buyresource_gems_edit));
		dialog.totalGemsView = ((TextView)dialog.findViewById(R.id.store_buyresource_total_gems_tview));
		dialog.okButton = ((Button)dialog.findViewById(R.id.store_buyresource_ok_btn));
		dialog.closeButton = ((Button)dialog.findViewById(R.id.store_buyresource_close_btn));
		// Passing the dialog twice makes the close button dismiss this same dialog.
		dialog.closeButton.setOnClickListener(new DismissListener(dialog, dialog));
		dialog.seekBar = ((SeekBar)dialog.findViewById(R.id.store_buyresource_seekbar));
		dialog.loadingView = ((LoadingView)dialog.findViewById(R.id.LoadingView));
		
		Typeface faFont = ScreenAdapter.loadFont("Georgia Bold.ttf");
		dialog.titleView.setTypeface(faFont);
		dialog.willBuyView.setTypeface(faFont);
		dialog.gemsEdit.setTypeface(faFont);
		dialog.totalGemsView.setTypeface(faFont);
		dialog.okButton.setTypeface(faFont);
		dialog.closeButton.setTypeface(faFont);
		
		// An item that cannot be used more than once is capped at 1; otherwise the cap is the
		// owned count, with the fractional part cut off by the int cast.
		if(!item.canUseMore) {
			dialog.count = 1;
		} else {
			dialog.count = (int)item.count;
		}
		dialog.totalGemsView.setText(dialog.count + "");
		// For example, with count 5 the bar runs 0 to 1500 and starts at 300, matching the text
		// "1".
		dialog.seekBar.setMax(300 * dialog.count);
		dialog.seekBar.setProgress(300);
		dialog.gemsEdit.setText("1");
		dialog.seekBar.setOnSeekBarChangeListener(new ItemCountSeekListener(dialog));
		
		dialog.gemsEdit.addTextChangedListener(new ItemCountTextWatcher(dialog));
		dialog.gemsEdit.setOnClickListener(new ItemCountClickListener(dialog));
		// Touches outside the window do not close it, so it closes through the close button or the
		// owner's dismiss calls.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	@Override
	protected final void onCreate(Bundle bundle) {
	    super.onCreate(bundle); 
	}
	
	/**
	 * Reads the number straight from the text field, giving 0 when the field is missing or empty.
	 * Text that is not an integer makes Integer.valueOf throw NumberFormatException.
	 */
	public final int getCount() {
		int count = 0;
		if(gemsEdit != null && gemsEdit.getText().length() > 0)
			count = Integer.valueOf(gemsEdit.getText().toString());
		return count;
	}
	
	public final void setOkListener(View.OnClickListener listener) {
		okButton.setOnClickListener(listener);
	}
	
	/**
	 * Hiding the OK button while loading prevents a second request until hideLoading restores it.
	 */
	public final void showLoading() {
		okButton.setVisibility(View.GONE);
		loadingView.show();
	}
	
	public final void hideLoading() {
		okButton.setVisibility(View.VISIBLE);
		loadingView.hide();
	}
}
