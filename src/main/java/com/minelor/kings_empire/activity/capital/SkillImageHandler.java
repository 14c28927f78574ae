/*
 * Applies a downloaded skill icon to SkillDialog. For a message with what 1 it builds a grayscale
 * BitmapDrawable from the downloaded bitmap and sets it as the image view's background, leaving
 * the image content untouched.
 */
package com.minelor.kings_empire.activity.capital;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.minelor.kings_empire.utils.GrayscaleUtil;

final class SkillImageHandler extends Handler {
    final SkillDialog owner;

    SkillImageHandler(SkillDialog skilldialog) {
        super();
        owner = skilldialog;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                BitmapDrawable grayDrawable = new BitmapDrawable(GrayscaleUtil.toGrayscale(((BitmapDrawable) message.obj).getBitmap()));
                owner.skillImage.setBackgroundDrawable(grayDrawable);
                break;
        }
    }
}
