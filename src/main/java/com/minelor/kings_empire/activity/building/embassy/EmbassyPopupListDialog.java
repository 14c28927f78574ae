/*
 * Popup dialog listing the operations for one EmbassyDialogType; its rows come from an
 * EmbassyOperationAdapter built for that type, and taps go to the caller's listener. getItemCount
 * gives the row count that EmbassyPopupPositionClickListener uses to place the popup.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class EmbassyPopupListDialog extends Dialog {
	
	private ListView listView;
	private EmbassyOperationAdapter adapter;
	
	public EmbassyPopupListDialog(Context context, EmbassyDialogType dialogType, AdapterView.OnItemClickListener listener){
		super(context, R.style.dim_enable_dialog);
		// The content must be set before the findViewById calls below, which search this layout.
		setContentView(R.layout.building_embassy_popup_list_menu_dialog);
		getWindow().getAttributes().windowAnimations = R.style.popup_menu_anim;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		ScreenAdapter.scaleGroup( (ViewGroup) findViewById(R.id.mainLayout_dialog_popuplistmenu) );
		
		listView = (ListView)findViewById(R.id.popup_list_dialog);
		listView.setDivider(null);
		adapter = new EmbassyOperationAdapter(context, dialogType);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
	}
	
	public int getItemCount(){
		return adapter.getCount();
	}
	
}
