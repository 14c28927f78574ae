/*
 * Turns the unit price seek bar position into a typed price and a total gold value in the sell
 * dialog. It shares the priceFromText and priceFromSeekBar flags with the price text watcher, so
 * neither side reacts to the other's updates.
 */
package com.minelor.kings_empire.activity.building.market;

import android.widget.SeekBar;

import java.text.DecimalFormat;

final class PriceSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final SellDialog dialog;

  PriceSeekBarListener(SellDialog paramSellDialog)
  {
    this.dialog = paramSellDialog;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Ignore progress changes caused by typing in the price field.
    if (!this.dialog.priceFromText)
    {
      this.dialog.priceFromSeekBar = true;
      // Progress scales the dialog's unitPrice. For example, max 100, progress 50 and unitPrice 3
      // give 1.5.
      float f = (float) progress / seekBar.getMax() * this.dialog.unitPrice;
      // Two decimals are always shown, and a comma decimal separator from the locale becomes a
      // dot, so the text parses with Double.valueOf.
      String str = new DecimalFormat("0.00").format(f).replace(",", ".");
      this.dialog.unitPriceEdit.setText(str);
      this.dialog.unitPriceEdit.setSelection(str.length());
      double priceStr;
      if((this.dialog.amountEdit.getText().toString().equals(""))||(this.dialog.amountEdit.getText().toString() == null))
      {
        priceStr = 0;
      }
      else
      {
        priceStr = Double.valueOf(this.dialog.amountEdit.getText().toString()).doubleValue();

      }
      // For example, amount 10 and price 1.5 give a total of 15 after truncation.
      this.dialog.setTotalGold(String.valueOf((int)(priceStr * f)));
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    this.dialog.priceFromSeekBar = false;
  }
}
