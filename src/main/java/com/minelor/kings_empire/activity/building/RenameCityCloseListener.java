/*
 * Dismisses the RenameCityDialog it holds when the close button that dialog attaches it to is
 * clicked.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class RenameCityCloseListener
  implements View.OnClickListener
{
  final RenameCityDialog renameDialog;

  RenameCityCloseListener(RenameCityDialog paramRenameCityDialog)
  {
    this.renameDialog = paramRenameCityDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.renameDialog.dismiss();
  }
}
