/*
 * Shows the rename-city dialog: it inflates its layout, scales the root view through
 * ScreenAdapter, applies the bold font to its views and wires the two buttons. The rename button
 * runs the listener the caller passes in, which can read the entered name through getCityName. The
 * close button only dismisses the dialog.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class RenameCityDialog extends Dialog
{
  private Button renameButton;
  private Button closeButton;
  private Context context;
  private EditText nameInput;
  private TextView titleText;
  private Building cityInfo;

  public RenameCityDialog(Context paramContext, Building paramBuilding, View.OnClickListener paramOnClickListener)
  {
    super(paramContext, R.style.alert_dialog);
    this.context = paramContext;
    this.cityInfo = paramBuilding;
    setContentView(R.layout.dialog_rename_city);
    getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
    ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout_rename_city));
    this.renameButton = ((Button)findViewById(R.id.rename_city_btn));
    this.closeButton = ((Button)findViewById(R.id.close_btn));
    this.titleText = ((TextView)findViewById(R.id.rename_city_title_tview));
    this.nameInput = ((EditText)findViewById(R.id.rename_edit));
    Typeface localTypeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
    this.renameButton.setTypeface(localTypeface);
    this.closeButton.setTypeface(localTypeface);
    this.nameInput.setTypeface(localTypeface);
    this.titleText.setTypeface(localTypeface);
    // The dialog does nothing with the name itself; pressing rename only runs the caller's
    // listener.
    this.renameButton.setOnClickListener(paramOnClickListener);
    this.closeButton.setOnClickListener(new RenameCityCloseListener(this));
  }

  public final String getCityName()
  {
    // Returns the text as entered, untrimmed and possibly empty.
    return this.nameInput.getText().toString();
  }
}
