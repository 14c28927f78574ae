/*
 * Dialog for reporting one chat message. create splits the row text "[name]:body" into the shown
 * name and body, keeps the message id and wires the buttons. OK goes to ReportSubmitListener,
 * which shows the loading view, hides OK and sends the report through ActionQueue with this dialog
 * as its LifecycleListener; Cancel just dismisses. The answer then arrives in onReported or
 * onReportFailed.
 */
package com.minelor.kings_empire.activity.chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.LifecycleListener;
import com.minelor.kings_empire.utils.ScreenAdapter;

///***************************************
/// 聊天举报视图，继承Dialog
///***************************************
public final class ChatReportDialog
        extends Dialog
        implements LifecycleListener {

    private ChatReportDialog(Context context1) {
        super(context1, R.style.alert_dialog);
        context = context1;
    }

    public static ChatReportDialog create(Context context1, String s, long l) {
        ChatReportDialog chatreportdialog = new ChatReportDialog(context1);
        String s1 = null;
        chatreportdialog.messageId = l;

        // 消息体含有昵称和聊天内容
        if (s != null) {
            // Expects the "[name]:content" form built by ChatItemView. For example, "[Bob]:hi"
            // gives sep 4, s1 "[Bob]", username "Bob" and body "hi". The split happens at the
            // first "]:", so a later "]:" inside the body stays in the body.
            int sep = s.indexOf("]:");
            s1 = s.substring(0, sep + 1);
            //去除‘[’等特殊字符
            chatreportdialog.username = s1.substring(1, s1.length() - 1);
            chatreportdialog.body = s.substring(sep + 2);
        } else {
            // With no text, both views keep the layout's text, since the setText calls below skip
            // null.
            chatreportdialog.username = null;
            chatreportdialog.body = null;
        }

        chatreportdialog.setContentView(R.layout.report_dialog_view);

        // 缩放该group内的所有view
        ScreenAdapter.scaleGroup((ViewGroup) chatreportdialog.findViewById(R.id.mainLayout_chat_report));

        chatreportdialog.usernameView = (TextView) chatreportdialog.findViewById(R.id.chat_report_username);
        chatreportdialog.bodyView = (TextView) chatreportdialog.findViewById(R.id.chat_report_body);
        chatreportdialog.descriptionView = (TextView) chatreportdialog.findViewById(R.id.chat_report_dec_body);
        chatreportdialog.loadingView = (LoadingView) chatreportdialog.findViewById(R.id.loadingView);
        chatreportdialog.okButton = (Button) chatreportdialog.findViewById(R.id.dialog_double_ok);
        // OK starts visible; the submit listener hides it while a report is pending.
        chatreportdialog.okButton.setVisibility(View.VISIBLE);
        chatreportdialog.okButton.setOnClickListener(new ReportSubmitListener(chatreportdialog));
        chatreportdialog.cancelButton = (Button) chatreportdialog.findViewById(R.id.dialog_double_cancel);

        // Both arguments are this dialog, so Cancel dismisses it without sending anything.
        chatreportdialog.cancelButton.setOnClickListener(new ReportCancelListener(chatreportdialog, chatreportdialog));

        if (chatreportdialog.username != null) {
            chatreportdialog.usernameView.setText(chatreportdialog.username);
        }
        if (chatreportdialog.body != null) {
            chatreportdialog.bodyView.setText(chatreportdialog.body);
        }

        // Only the name gets the bold font; the body and description keep the layout's typeface.
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        chatreportdialog.usernameView.setTypeface(typeface);

        // 动画
        chatreportdialog.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;


        return chatreportdialog;
    }

    /**
     * Both report callbacks end the pending report the same way: stop loading, restore OK, and
     * close the dialog.
     */
    @Override
    public final void onReported() {
        loadingView.hide();
        okButton.setVisibility(View.VISIBLE);
        dismiss();
    }

    @Override
    public final void onReportFailed() {
        loadingView.hide();
        okButton.setVisibility(View.VISIBLE);
        dismiss();
    }

    private Context context;
    private String username;
    private String body;
    private TextView usernameView;
    private TextView bodyView;
    private TextView descriptionView;
    /**
     * Package-private, like loadingView and messageId, so ReportSubmitListener can show, hide and
     * read them.
     */
    Button okButton;
    private Button cancelButton;
    LoadingView loadingView;
    long messageId;
}
