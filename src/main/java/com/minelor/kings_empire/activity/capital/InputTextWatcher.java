/*
 * Keeps the make button and seek bar in step with what the user types in the count field. Text
 * written by NumberSeekBarListener while seekBarDragging is set is ignored. userInputting is set
 * during a change and cleared in afterTextChanged, which tells the seek bar listener whether a
 * progress change came from typing.
 */
package com.minelor.kings_empire.activity.capital;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher
    implements TextWatcher
{
    final CraftsmanMakeDetailDialog owner;

    InputTextWatcher(CraftsmanMakeDetailDialog craftsmanmakedetaildialog)
    {
        owner = craftsmanmakedetaildialog;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // 当用户输入完后才置为false
        owner.userInputting = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {

    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // 当seekBar在拖动的时候不处理编辑框文本变化
        if (!owner.seekBarDragging)
        {
            // 标识为用户正在输入中
            owner.userInputting = true;

            String content = owner.inputEdit.getText().toString();
            // Empty text or a value of zero or less leaves the button disabled and the seek bar
            // unchanged.
            if (content == null || content.length() <= 0 || Integer.valueOf(content).intValue() <= 0 )
            {
                // 确定按钮不可用
                owner.agreeButton.setEnabled(false);
            }
            else
            {
                // 输入大于0时确定按钮可用
                owner.agreeButton.setEnabled(true);

                // set seekbar progress
                int inputValue = Integer.valueOf(content);
                // Typing 25 when maxMixNum is 7 rewrites the field to "7" and moves the cursor to
                // the end. That setText runs this watcher again with the new text.
                if(inputValue > owner.maxMixNum)
                {
                    owner.inputEdit.setText(owner.maxMixNum + "");
                    owner.inputEdit.setSelection(owner.inputEdit.getEditableText().toString().length());

                    inputValue = owner.maxMixNum;
                }

                // This guard keeps the scaling below from dividing by zero when nothing can be
                // made.
                if(owner.maxMixNum > 0)
                {
                    // Maps the count onto the seek bar range with integer division. For example, a
                    // max of 100 and a maxMixNum of 7 place an input of 3 at 300 / 7 = 42.
                    int seekProgress = inputValue * owner.numberSeekBar.getMax() / owner.maxMixNum;
                    owner.numberSeekBar.setProgress(seekProgress);
                }
            }
        }
    }
}
