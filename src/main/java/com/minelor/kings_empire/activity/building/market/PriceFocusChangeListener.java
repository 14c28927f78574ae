/*
 * Handles focus changes on the sell dialog's unit price field. Gaining focus empties the field.
 * Both gaining and losing focus put the cursor at the end of the text.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class PriceFocusChangeListener
  implements View.OnFocusChangeListener
{
  final SellDialog dialog;

  PriceFocusChangeListener(SellDialog paramSellDialog)
  {
    this.dialog = paramSellDialog;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.dialog.unitPriceEdit.setText("");
      this.dialog.unitPriceEdit.setSelection(ScreenAdapter.getTextLength(this.dialog.unitPriceEdit));
    }
    else
    {
      this.dialog.unitPriceEdit.setSelection(ScreenAdapter.getTextLength(this.dialog.unitPriceEdit));
    }
  }
}
