/*
 * Contact screen that fills the help layout with the app name plus a version suffix, a server and
 * channel code, and support texts, then overrides some of these by language. Two language sources
 * are used: the short_language string resource picks the title and code text, while the device
 * locale picks the Korean and Japanese overrides, so the two can differ on one device. Only the
 * back button reacts to clicks.
 */
package com.minelor.kings_empire.activity.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.AppInfo;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.Locale;

public class SettingContactUsActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private Button helpButton;
	private TextView titleView;
	private ImageView bannerImage;
	private TextView appNameView;
	private TextView csCodeView;
	private TextView incView;
	private TextView urlView;
	private TextView emailView;
	private TextView emailUrlView;
	private TextView publisherView;
	private TextView rentevoEmailView;
	private TextView careLinkView;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.common_view_back_btn:
			ScreenAdapter.finishWithSlide(this);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_help_contact);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));

		// publisherView and incView use the same view id, as do rentevoEmailView and emailView.
		// Text set through either one lands on the same view.
		this.publisherView = ((TextView) findViewById(R.id.gv_help_rentevo_inc));
		this.rentevoEmailView = ((TextView) findViewById(R.id.gv_help_rentevo_email));
		// The care link view is made visible only in the Korean branch below; otherwise it keeps
		// its layout visibility.
		this.careLinkView = ((TextView) findViewById(R.id.xxx_tview));

		this.backButton = ((Button) findViewById(R.id.common_view_back_btn));
		this.helpButton = ((Button) findViewById(R.id.common_view_help_btn));
		this.titleView = ((TextView) findViewById(R.id.common_view_tile_textview));
		this.titleView.setText(getResources().getString(R.string.contact_us));

		// For de and fr resources the title uses a fixed English text in place of the contact_us
		// string.
		String lang = getString(R.string.short_language);
		if ((lang.equals("de")) || (lang.equals("fr"))) {
			this.titleView.setText("Contact Us");
		}
		this.bannerImage = ((ImageView) findViewById(R.id.contentBannerImg));
		this.bannerImage.setVisibility(View.GONE);
		// The help button is hidden, so onClick needs only the back case.
		this.helpButton.setVisibility(View.GONE);

		this.appNameView = ((TextView) findViewById(R.id.gv_help_appname_tv));
		this.csCodeView = ((TextView) findViewById(R.id.gv_help_cs_code_tv));
		this.incView = ((TextView) findViewById(R.id.gv_help_rentevo_inc));
		this.urlView = ((TextView) findViewById(R.id.gv_help_rentevo_url));
		this.emailView = ((TextView) findViewById(R.id.gv_help_rentevo_email));
		this.emailUrlView = ((TextView) findViewById(R.id.gv_tv_email_url));
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");

		this.appNameView.setTypeface(typeface);
		this.csCodeView.setTypeface(typeface);
		this.incView.setTypeface(typeface);
		this.urlView.setTypeface(typeface);
		this.emailView.setTypeface(typeface);
		this.emailUrlView.setTypeface(typeface);
		this.titleView.setTypeface(typeface);
		this.backButton.setOnClickListener(this);

		// appNameView keeps its layout text and gains a suffix; for example, a channelId of 3 adds
		// " V3" after that text.
		String csCode = " V" + AppInfo.channelId;
		// codeInfo joins server id and channel with a colon, so server S1 and channel 7 give
		// "S1:7"; a ja resource replaces it with a fixed label followed by the channel alone.
		String codeInfo = AppInfo.serverId + ":" + AppUtils.getChannel();
		this.appNameView.append(csCode);
		this.csCodeView.setText(codeInfo);
		if (getString(R.string.short_language).equals("ja")) {
			this.csCodeView.setText("CS code:" + AppUtils.getChannel());
		}
		String languange = Locale.getDefault().getLanguage();
		// Because the two email fields share one view, the Korean text replaces the email line,
		// while the publisher and developer lines overwrite incView and urlView.
		if (languange.equals("ko")) {
			this.incView.setText("Published by Northwind Inc.");
			this.urlView.setText("Developed by Bluepeak");
			this.emailUrlView.setText("게임 내 문의 사항은 노스윈드 고객만족센터를 이용해 주시기 바랍니다.\n" + "노스윈드 고객만족센터");
			this.rentevoEmailView.setText("www.northwind.example");
			this.careLinkView.setVisibility(View.VISIBLE);
			this.careLinkView.setText("http://care.northwind.example");
		}
		// The Japanese locale branch replaces the title and the whole app name, which drops the
		// suffix appended above, and also overwrites the shared email view and the email URL line.
		if (languange.equals("ja")) {
			this.titleView.setText("お問合せ");
			this.appNameView.setText("キングスエンパイア V1.0.0");
			this.rentevoEmailView.setText("ゲームに関するお問合せ ");
			this.emailUrlView.setText("E-mail: support_jp@northwind.example");
		}
	}
}
