/*
 * Runs on the looper that ResearchDialog's handler was created on; a message with what 1 carries
 * the downloaded Drawable and sets it on the dialog's skillIcon, and other messages are ignored.
 */
package com.minelor.kings_empire.activity.building;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class ResearchHandler extends Handler
{
  final ResearchDialog researchDialog;

  ResearchHandler(ResearchDialog paramResearchDialog)
  {
    this.researchDialog = paramResearchDialog;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      this.researchDialog.skillIcon.setImageDrawable((Drawable)paramMessage.obj);
      break;
    default:
      break;
    }
  }
}
