/*
 * Shows a popup of four action buttons for a chat message. create inflates and scales the layout
 * and looks up the buttons, so setButtonListener and updateMuteButton only work on a dialog built
 * by create. One click listener serves all four buttons and gets the clicked view to tell them
 * apart. The dialog closes on a touch outside it.
 */
package com.minelor.kings_empire.activity.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.utils.ScreenAdapter;

///***************************************
/// 聊天气泡弹出框
///***************************************
public final class ChatPopupDialog extends Dialog {

    private ChatPopupDialog(Context context1) {
        super(context1, R.style.dim_enable_dialog);
        context = context1;
    }

    public final void setButtonListener(android.view.View.OnClickListener onclicklistener) {
        popupChat.setOnClickListener(onclicklistener);
        popupRemove.setOnClickListener(onclicklistener);
        popupMute.setOnClickListener(onclicklistener);
        popupForward.setOnClickListener(onclicklistener);
    }

    public final void updateMuteButton(String s) {
        // 检查用户名，不能禁言自己
        if (PlayerAccount.getCurrent().getName().equals(s))
            popupMute.setEnabled(false);
        else
            popupMute.setEnabled(true);
    }

    public static ChatPopupDialog create(Context context1) {
        ChatPopupDialog chatpopupdialog = new ChatPopupDialog(context1);

        chatpopupdialog.setContentView(R.layout.chat_popup_layout);

        // 缩放该group内的所有view
        ScreenAdapter.scaleGroup((ViewGroup) chatpopupdialog.findViewById(R.id.mainLayout_dialog_chat_popup));

        chatpopupdialog.popupChat = (ImageButton) chatpopupdialog.findViewById(R.id.chat_copy_bt);
        chatpopupdialog.popupRemove = (ImageButton) chatpopupdialog.findViewById(R.id.chat_report_bt);
        chatpopupdialog.popupMute = (ImageButton) chatpopupdialog.findViewById(R.id.chat_mute_bt);
        chatpopupdialog.popupForward = (ImageButton) chatpopupdialog.findViewById(R.id.chat_mail_bt);

        // Touching outside cancels the dialog, which also fires any dismiss listener set on it.
        chatpopupdialog.setCanceledOnTouchOutside(true);

        return chatpopupdialog;
    }

    // 复制按钮
    private ImageButton popupChat;
    // 举报按钮
    private ImageButton popupRemove;
    // 禁言按钮
    private ImageButton popupMute;
    // 邮件按钮
    private ImageButton popupForward;

    private Context    context;

}
