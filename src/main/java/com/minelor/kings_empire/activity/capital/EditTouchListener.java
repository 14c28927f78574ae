/*
 * On every touch of the count field, moves the cursor to the end of the text and shows it again,
 * undoing the hidden cursor that the dialog's onTouchEvent leaves.
 */
package com.minelor.kings_empire.activity.capital;

import android.view.MotionEvent;
import android.view.View;

final class EditTouchListener
    implements android.view.View.OnTouchListener
{
    final CraftsmanMakeDetailDialog owner;

    EditTouchListener(CraftsmanMakeDetailDialog craftsmanmakedetaildialog)
    {
        owner = craftsmanmakedetaildialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {

        // Set the cursor visible when touched edittext
        owner.inputEdit.setSelection(owner.inputEdit.getEditableText().toString().length());
        owner.inputEdit.setCursorVisible(true);

        // Returning false lets the EditText handle the touch itself, so focus and the keyboard
        // still work.
        return false;
    }
}
