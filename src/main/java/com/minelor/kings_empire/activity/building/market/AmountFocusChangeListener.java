/*
 * Handles focus changes on the sell dialog's amount field. Gaining focus empties the field. Both
 * gaining and losing focus put the cursor at the end of the text.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class AmountFocusChangeListener
  implements View.OnFocusChangeListener
{
  final SellDialog dialog;

  AmountFocusChangeListener(SellDialog paramSellDialog)
  {
    this.dialog = paramSellDialog;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.dialog.amountEdit.setText("");
      this.dialog.amountEdit.setSelection(ScreenAdapter.getTextLength(this.dialog.amountEdit));
    }
    else
    {
      this.dialog.amountEdit.setSelection(ScreenAdapter.getTextLength(this.dialog.amountEdit));
    }
  }
}
