/*
 * Keeps the amount seek bar and total gold in step with what is typed in the sell dialog's amount
 * field. While it handles a change it sets amountFromText, so the seek bar listener skips the
 * progress change this watcher triggers; afterTextChanged clears the flag. Changes made while
 * amountFromSeekBar is set are ignored.
 */
package com.minelor.kings_empire.activity.building.market;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher
  implements TextWatcher
{
  final SellDialog dialog;

  AmountTextWatcher(SellDialog paramSellDialog)
  {
    this.dialog = paramSellDialog;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    this.dialog.amountFromText = false;
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Ignore text changes caused by dragging the amount seek bar.
    if (!this.dialog.amountFromSeekBar)
    {
      this.dialog.amountFromText = true;
      String str1 = paramCharSequence.toString();
      String str2 = str1;
      int i;
      // Empty text or a single space gives a total of 0 and moves the seek bar to 0.
      if ((str1 == null) || (str1.equals("")) || (str1.equals(" ")))
      {
        i = 0;
        this.dialog.setTotalGold(String.valueOf(i));
      }
      else
      {
        // An amount above the dialog's amount is replaced in the field by that amount, and str2
        // then holds the capped value used for the total.
        if (Double.valueOf(str1).doubleValue() > this.dialog.amount)
        {
          this.dialog.amountEdit.setText(String.valueOf(this.dialog.amount));
          this.dialog.amountEdit.setSelection(String.valueOf(this.dialog.amount).length());
          str2 = String.valueOf(this.dialog.amount);
        }
        // The seek bar position is the typed value's share of amount. For example, typed 10 of 40
        // with max 100 gives 25.
        i = (int)(Double.valueOf(str1).doubleValue() / (float) this.dialog.amount * this.dialog.amountSeekBar.getMax());
        String price = this.dialog.unitPriceEdit.getText().toString();
        double priceStr = 0;
        // A price that is blank or not a number counts as 0.
        if((price == null) || (price.equals(""))||(price.equals(" ")) || !PriceTextWatcher.isNumber(price))
        priceStr = 0;
        else
        {
          priceStr = Double.valueOf(price).doubleValue();

        }
        this.dialog.setTotalGold(String.valueOf((int)(Double.valueOf(str2).doubleValue() * priceStr)));
      }
      this.dialog.amountSeekBar.setProgress(i);
    }
  }
}
