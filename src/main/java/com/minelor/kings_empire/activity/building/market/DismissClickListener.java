/*
 * Closes the sell dialog when the view it is attached to is clicked.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

final class DismissClickListener
  implements View.OnClickListener
{
  final SellDialog dialog;

  DismissClickListener(SellDialog paramSellDialog)
  {
    this.dialog = paramSellDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
