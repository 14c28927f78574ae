/*
 * Handles the placeholder 0 in the recruit count field: on focus a lone 0 is cleared so typing
 * replaces it, and the cursor goes to the start.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class RecruitInputFocusListener
  implements View.OnFocusChangeListener
{
  final RecruitDialog recruitDialog;

  RecruitInputFocusListener(RecruitDialog paramRecruitDialog)
  {
    this.recruitDialog = paramRecruitDialog;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if (this.recruitDialog.countInput.getText().toString().equals("0"))
      {
        // Clearing the text also runs RecruitInputWatcher's blank branch, which resets the count
        // bar and disables the button.
        this.recruitDialog.countInput.setText("");
        this.recruitDialog.countInput.setSelection(0);
      }
      else
      {
        this.recruitDialog.countInput.setSelection(0);
      }
    }
    else if (this.recruitDialog.countInput.getText().toString().trim().length() == 0)
    {
      // Leaving the field empty restores the placeholder 0.
      this.recruitDialog.countInput.setText("0");
      // Places the cursor after the restored 0.
      this.recruitDialog.countInput.setSelection(1);
    }
  }
}
