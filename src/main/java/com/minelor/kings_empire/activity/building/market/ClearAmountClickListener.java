/*
 * On click, empties the sell dialog's amount field and puts the cursor at the end of the now empty
 * text.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class ClearAmountClickListener
  implements View.OnClickListener
{
  final SellDialog dialog;

  ClearAmountClickListener(SellDialog paramSellDialog)
  {
    this.dialog = paramSellDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.amountEdit.setText("");
    this.dialog.amountEdit.setSelection(ScreenAdapter.getTextLength(this.dialog.amountEdit));
  }
}
