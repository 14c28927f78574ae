/*
 * Displays one mail row: an icon, the subject, a category label and the formatted time, all in a
 * bold Georgia font. setMail fills the row and picks the icon and colour by read state, and
 * markRead switches a row already on screen to the read look without rebinding it.
 */
package com.minelor.kings_empire.activity.mails;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class MailListItemView extends RelativeLayout {
    public MailListItemView(Context context) {
        super(context);
        this.context = context;
        // Inflates the row layout into this view and scales it for the screen before the child
        // lookups below, which need those children to exist.
        ScreenAdapter.scaleGroup((ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.mail_list_view_layout, this));
        icon = (ImageView) findViewById(R.id.mail_iv);
        name = (TextView) findViewById(R.id.mail_name);
        degree = (TextView) findViewById(R.id.mail_degree);
        time = (TextView) findViewById(R.id.mail_time);
        Typeface fonts = ScreenAdapter.loadFont("Georgia Bold.ttf");
        name.setTypeface(fonts);
        degree.setTypeface(fonts);
        time.setTypeface(fonts);
    }

    public final void markRead() {
        icon.setImageResource(R.drawable.mail_read);
        name.setTextColor(getResources().getColor(R.color.mail_list_color));
    }

    public final void setMail(Mail m) {
        mail = m;
        String s;
        // Read mails get the read icon and list colour; unread mails get a type-specific icon and
        // red subject text.
        if (mail.isRead()) {
            icon.setImageResource(R.drawable.mail_read);
            name.setTextColor(getResources().getColor(R.color.mail_list_color));
        } else {
            // Types above 5 are shown as battle (8, 9) or personal mail
            if (mail.getType() > 5)
                if (mail.getType() == 8 || mail.getType() == 9)
                    mail.setType(4);
                else
                    mail.setType(1);
            // The icon is looked up by name, so type 4 gives mail_4. setType changes the Mail
            // itself, so an unread type 9 mail is stored back as 4 and shows mail_4 from now on.
            icon.setImageDrawable(AppUtils.getDrawableByName((new StringBuilder("mail_")).append(mail.getType()).toString()));
            name.setTextColor(getResources().getColor(R.color.text_color_red));
        }
        name.setText(mail.getSubject());
        s = AppUtils.formatDateTime(mail.getTime());
        time.setText(s);
        // A read mail keeps its own type, so types above 5 get the label that the unread mapping
        // gives them. Types 5 and below 1 leave degree unchanged.
        switch (mail.getType()) {
            case 1:
                degree.setText(R.string.personal);
                break;
            case 2:
                degree.setText(R.string.alliance);
                break;
            case 3:
                degree.setText(R.string.system);
                break;
            case 4:
            case 8:
            case 9:
                degree.setText(R.string.battle);
                break;
            default:
                // Only read mails reach this with a type above 5 (6, 7 or 10 and up), since unread
                // ones were already remapped to 1 or 4.
                if (mail.getType() > 5)
                    degree.setText(R.string.personal);
                break;
        }
    }

    private Context context;
    private TextView degree;
    private ImageView icon;
    private Mail mail;
    private TextView name;
    private TextView time;
}
