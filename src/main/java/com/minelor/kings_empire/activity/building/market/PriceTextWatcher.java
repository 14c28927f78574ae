/*
 * Keeps the unit price seek bar and total gold in step with what is typed in the sell dialog's
 * price field. It sets priceFromText while handling a change and clears it in afterTextChanged,
 * and it skips changes made while priceFromSeekBar is set. It also provides isNumber, which the
 * amount seek bar listener and the amount text watcher use to check the price text.
 */
package com.minelor.kings_empire.activity.building.market;

import android.text.Editable;
import android.text.TextWatcher;

final class PriceTextWatcher
  implements TextWatcher
{
  final SellDialog dialog;

  PriceTextWatcher(SellDialog paramSellDialog)
  {
    this.dialog = paramSellDialog;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    this.dialog.priceFromText = false;
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Ignore text changes caused by dragging the price seek bar.
    if (!this.dialog.priceFromSeekBar)
    {
      this.dialog.priceFromText = true;
      String str1 = paramCharSequence.toString();
      String str2 = str1;
      int i;
      // Empty text, a single space or text that is not a number means a total of 0 and a seek bar at 0.
      if ((str1 == null) || (str1.equals("")) || (str1.equals(" ")) || !isNumber(str1))
      {
        i = 0;
        this.dialog.setTotalGold(String.valueOf(i));
      }
      else
      {

        // A price above unitPrice is replaced in the field by unitPrice, and str2 then holds the
        // capped value used for the total.
        if (Double.valueOf(str1).doubleValue() > this.dialog.unitPrice)
        {
          this.dialog.unitPriceEdit.setText(String.valueOf(this.dialog.unitPrice));
          this.dialog.unitPriceEdit.setSelection(String.valueOf(this.dialog.unitPrice).length());
          str2 = String.valueOf(this.dialog.unitPrice);
        }
        // The seek bar position is the typed price's share of unitPrice. For example, 1.5 of 3
        // with max 100 gives 50.
        i = (int)(Double.valueOf(str1).doubleValue() / this.dialog.unitPrice * this.dialog.unitSeekBar.getMax());
        String price = this.dialog.amountEdit.getText().toString();
        double priceStr = 0;
        if((price == null) || (price.equals(""))||(price.equals(" ")))
        priceStr = 0;
        else
        {
          priceStr = Double.valueOf(price).doubleValue();

        }
        
        // For example, price 1.5 and amount 10 give a total of 15 after truncation.
        this.dialog.setTotalGold(String.valueOf((int)(Double.valueOf(str2).doubleValue() * priceStr)));
      }
      this.dialog.unitSeekBar.setProgress(i);
    }
  }

  /**
   * Returns true when Double.valueOf parses the string and false when it throws
   * NumberFormatException.
   */
  static boolean isNumber(String s)
  {
    try
    {
      Double.valueOf(s);
      return true;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }
}
