/*
 * Dialog where the player types x and y map coordinates to search for. The constructor loads and
 * scales the layout, applies the Georgia Bold font and wires four helpers. XInputWatcher and
 * YInputWatcher clamp each field and enable the location button only while both fields hold text.
 * SearchClickListener parses the fields and posts the cell to bottomBar, and CloseClickListener
 * dismisses the dialog; xEdit, yEdit and locationButton are package-private and read by those
 * helpers.
 */
package com.minelor.kings_empire.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

final class RegionSearchDialog extends Dialog {

    private TextView searchTitleText;
    private TextView pls_input;
    private TextView xCoordText;
    private TextView yCoordText;
    EditText xEdit;
    EditText yEdit;
    Button locationButton;
    private Button closeButton;

    /**
     * Bar that SearchClickListener posts the chosen cell position to.
     */
    final MainGameBottomBar bottomBar;
    private Context context;
    
    public RegionSearchDialog(MainGameBottomBar bottomBar,
    		                  Context context) {
        super(context, R.style.alert_dialog);
        this.bottomBar = bottomBar;
        this.context = context;
        // setContentView must run before every findViewById below; without it those lookups find
        // no views.
        this.setContentView(R.layout.region_search_dialog);

        ViewGroup mainLayout = (ViewGroup) this.findViewById(R.id.mainLayout_search_in_region);
        
        ScreenAdapter.scaleGroup(mainLayout);

		xEdit = (EditText) findViewById(R.id.x_edit_view);
		yEdit = (EditText) findViewById(R.id.y_edit_view);
		locationButton = (Button) findViewById(R.id.locationbtn);
		closeButton = (Button) findViewById(R.id.closebtn);
        
		searchTitleText = (TextView) findViewById(R.id.search_title_tview);
		pls_input = (TextView) findViewById(R.id.pls_input);
		xCoordText = (TextView) findViewById(R.id.x_coord_tview);
		yCoordText = (TextView) findViewById(R.id.y_coord_tview);

		Typeface tf = ScreenAdapter.loadFont("Georgia Bold.ttf");
		xEdit.setTypeface(tf);
		yEdit.setTypeface(tf);
		locationButton.setTypeface(tf);
		closeButton.setTypeface(tf);
		searchTitleText.setTypeface(tf);
		pls_input.setTypeface(tf);
		xCoordText.setTypeface(tf);
		yCoordText.setTypeface(tf);
		
		locationButton.setOnClickListener(new SearchClickListener(this));


		closeButton.setOnClickListener(new CloseClickListener(this));
		
		xEdit.addTextChangedListener(new XInputWatcher(this)); 
		
		yEdit.addTextChangedListener(new YInputWatcher(this)); 

       
    }

    
}
