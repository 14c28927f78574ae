/*
 * Turns the sell dialog's amount seek bar position into a typed amount and a total gold value. It
 * shares the amountFromText and amountFromSeekBar flags with the amount text watcher, so neither
 * side reacts to updates the other side made. amountFromSeekBar is set on a progress change and
 * stays set until the touch ends.
 */
package com.minelor.kings_empire.activity.building.market;

import android.widget.SeekBar;

final class AmountSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final SellDialog dialog;

  AmountSeekBarListener(SellDialog paramSellDialog)
  {
    this.dialog = paramSellDialog;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Ignore progress changes caused by typing in the amount field.
    if (!this.dialog.amountFromText)
    {
      this.dialog.amountFromSeekBar = true;
      // Progress is scaled to the dialog's amount. For example, with max 100, progress 25 and
      // amount 40, 0.25 × 40 gives 10, truncated to an int.
      int progress2 = (int)((float) progress / seekBar.getMax() * this.dialog.amount);
      this.dialog.amountEdit.setText(String.valueOf(progress2));
      this.dialog.amountEdit.setSelection(String.valueOf(progress2).length());
      double priceStr = 0;
      // An empty price or one that is not a number counts as 0.
      if((this.dialog.unitPriceEdit.getText().toString().equals(""))||(this.dialog.unitPriceEdit.getText().toString() == null) || !PriceTextWatcher.isNumber(this.dialog.unitPriceEdit.getText().toString()))
    {
      priceStr = 0;
    }
    else
    {
      priceStr = Double.valueOf(this.dialog.unitPriceEdit.getText().toString()).doubleValue();

    }

      // The total is price times amount, truncated. For example, price 2.5 and amount 10 give 25.
      this.dialog.setTotalGold(String.valueOf((int)(priceStr * progress2)));
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    // Clearing the flag here lets typed amounts move the seek bar again.
    this.dialog.amountFromSeekBar = false;
  }
}
