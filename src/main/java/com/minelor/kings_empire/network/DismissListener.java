/*
 * Closes an error dialog on click and lowers NetworkManager's shared count of open error dialogs,
 * letting another dialog be shown.
 */
package com.minelor.kings_empire.network;

import android.view.View;

import com.minelor.kings_empire.utils.CustomDialog;

final class DismissListener implements View.OnClickListener
{
  private final CustomDialog dialog;
  final NetworkManager owner;
  
  DismissListener(NetworkManager owner, CustomDialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View v) {
    NetworkManager.errorDialogCount -= 1;
    this.dialog.dismiss();
  }
}
