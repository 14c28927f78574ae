/*
 * Dismisses the ResearchDialog it holds when the close button that dialog attaches it to is
 * clicked.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class ResearchCloseListener
  implements View.OnClickListener
{
  final ResearchDialog researchDialog;

  ResearchCloseListener(ResearchDialog paramResearchDialog)
  {
    this.researchDialog = paramResearchDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.researchDialog.dismiss();
  }
}
