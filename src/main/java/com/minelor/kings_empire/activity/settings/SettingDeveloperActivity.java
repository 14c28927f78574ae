/*
 * Credits screen that gives its twenty-two credit text views one typeface and starts a Runnable on
 * the main thread once the layout is set up. The runnable is built at field initialisation with
 * this activity. scrollView and handler are package-visible, so code in the same package can reach
 * them once onCreate has assigned them. Only the back button is wired, and the help button and
 * banner are hidden.
 */
package com.minelor.kings_empire.activity.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class SettingDeveloperActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private Button helpButton;
	private TextView titleView;
	private ImageView bannerImage;
	private TextView creditView1;
	private TextView creditView2;
	private TextView creditView3;
	private TextView creditView4;
	private TextView creditView5;
	private TextView creditView6;
	private TextView creditView7;
	private TextView creditView8;
	private TextView creditView9;
	private TextView creditView10;
	private TextView creditView11;
	private TextView creditView12;
	private TextView creditView13;
	private TextView creditView14;
	private TextView creditView15;
	private TextView creditView16;
	private TextView creditView17;
	private TextView creditView18;
	private TextView creditView19;
	private TextView creditView20;
	private TextView creditView21;
	private TextView creditView22;
	/**
	 * Assigned in onCreate before the runnable is posted, so the first run already sees it.
	 */
	ScrollView scrollView;
	private LinearLayout contentLayout;
	/**
	 * Created in onCreate on the main thread, so everything posted to it runs on the main looper.
	 */
	Handler handler;
	/**
	 * Built when the activity object is constructed, before any view exists; because it is posted
	 * only at the end of onCreate, it cannot run earlier.
	 */
	private Runnable scrollRunnable = new AutoScrollRunnable(this);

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
		setContentView(R.layout.setting_developer_activity);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));

		this.backButton = ((Button) findViewById(R.id.common_view_back_btn));
		this.helpButton = ((Button) findViewById(R.id.common_view_help_btn));
		this.titleView = ((TextView) findViewById(R.id.common_view_tile_textview));
		this.titleView.setText(getResources().getString(R.string.developers));
		this.bannerImage = ((ImageView) findViewById(R.id.contentBannerImg));
		this.bannerImage.setVisibility(View.GONE);
		// The help button is hidden, so onClick handles only the back button.
		this.helpButton.setVisibility(View.GONE);
		this.scrollView = ((ScrollView) findViewById(R.id.scroll_view_developer));
		this.contentLayout = ((LinearLayout) findViewById(R.id.linear_layout_developer));
		this.creditView1 = ((TextView) findViewById(R.id.text_credits1));
		this.creditView2 = ((TextView) findViewById(R.id.text_credits2));
		this.creditView3 = ((TextView) findViewById(R.id.text_credits3));
		this.creditView4 = ((TextView) findViewById(R.id.text_credits4));
		this.creditView5 = ((TextView) findViewById(R.id.text_credits5));
		this.creditView6 = ((TextView) findViewById(R.id.text_credits6));
		this.creditView7 = ((TextView) findViewById(R.id.text_credits7));
		this.creditView8 = ((TextView) findViewById(R.id.text_credits8));
		this.creditView9 = ((TextView) findViewById(R.id.text_credits9));
		this.creditView10 = ((TextView) findViewById(R.id.text_credits10));
		this.creditView11 = ((TextView) findViewById(R.id.text_credits11));
		this.creditView12 = ((TextView) findViewById(R.id.text_credits12));
		this.creditView13 = ((TextView) findViewById(R.id.text_credits13));
		this.creditView14 = ((TextView) findViewById(R.id.text_credits14));
		this.creditView15 = ((TextView) findViewById(R.id.text_credits15));
		this.creditView16 = ((TextView) findViewById(R.id.text_credits16));
		this.creditView17 = ((TextView) findViewById(R.id.text_credits17));
		this.creditView18 = ((TextView) findViewById(R.id.text_credits18));
		this.creditView19 = ((TextView) findViewById(R.id.text_credits19));
		this.creditView20 = ((TextView) findViewById(R.id.text_credits20));
		this.creditView21 = ((TextView) findViewById(R.id.text_credits21));
		this.creditView22 = ((TextView) findViewById(R.id.text_credits22));
		// One loaded typeface is shared by all twenty-two credit views, while the title keeps its
		// default typeface.
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");

		this.creditView1.setTypeface(typeface);
		this.creditView2.setTypeface(typeface);
		this.creditView3.setTypeface(typeface);
		this.creditView4.setTypeface(typeface);
		this.creditView5.setTypeface(typeface);
		this.creditView6.setTypeface(typeface);
		this.creditView7.setTypeface(typeface);
		this.creditView8.setTypeface(typeface);
		this.creditView9.setTypeface(typeface);
		this.creditView10.setTypeface(typeface);
		this.creditView11.setTypeface(typeface);
		this.creditView12.setTypeface(typeface);
		this.creditView13.setTypeface(typeface);
		this.creditView14.setTypeface(typeface);
		this.creditView15.setTypeface(typeface);
		this.creditView16.setTypeface(typeface);
		this.creditView17.setTypeface(typeface);
		this.creditView18.setTypeface(typeface);
		this.creditView19.setTypeface(typeface);
		this.creditView20.setTypeface(typeface);
		this.creditView21.setTypeface(typeface);
		this.creditView22.setTypeface(typeface);

		this.backButton.setOnClickListener(this);

		this.handler = new Handler();
		// Posted once, after every view is assigned and the back listener is set, so the runnable
		// first runs on a later pass of the main loop, after onCreate has returned.
		this.handler.post(this.scrollRunnable);
	}
}
