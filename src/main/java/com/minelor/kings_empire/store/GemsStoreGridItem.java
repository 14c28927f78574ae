/*
 * A gem store grid cell that shows one ShopProduct's name, price, total gem count and icon, and
 * starts an in-app purchase for it. setGem or setGems fills the views through initValues, which
 * also starts an icon download. The download callback stores the drawable on the product and
 * leaves redrawing to a Handler. Tapping buy opens a confirm dialog. Confirming swaps the button
 * for a loading view and calls buyGems, which asks the hosting StoreActivity's billing service to
 * purchase. stopLoadingAnim brings the button back.
 */
package com.minelor.kings_empire.store;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.rentevo.nexus2.cpi.c;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.payment.PaymentDialog;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.model.item.ShopProduct;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.tuple.CellPosition;
import com.minelor.kings_empire.utils.widget.TextViewAutoFit;

public class GemsStoreGridItem extends RelativeLayout implements
		DownloadListener {
	public TextView titleTextView;
	public ImageView iconImgView;
	public TextView priceTextView;
	public TextView countTextView;
	public ImageButton buyBtn;
	TextViewAutoFit buyTView;
	LoadingView loadingView;
	CustomDialog customDialog;
	ShopProduct gemInfo;
	private Context cxt;
	private String gemType;
	private int position;

	/**
	 * Dialog ids passed to StoreActivity.showDialog, so the activity has to build a dialog for
	 * each of them.
	 */
	public static final int DIALOG_CANNOT_CONNECT_ID = 1;
	public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

	public GemsStoreGridItem(Context context) {
		super(context);
		cxt = context;
		initView();
	}

	/**
	 * Acts only when the context is a StoreActivity; otherwise nothing happens and the loading
	 * view stays up. With purchasing disabled it hides the loading view and shows the
	 * not-supported dialog. Otherwise it requests an "inapp" purchase with the product id and the
	 * current account token, and a false result shows the cannot-connect dialog. When the billing
	 * service is null, no request is made and no dialog appears.
	 */
	final void buyGems() {
		if (cxt instanceof StoreActivity) {
			StoreActivity act = (StoreActivity) cxt;
			if (!PaymentDialog.purchaseEnabled) {
				stopLoadingAnim();
				act.showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
			} else {
				// The pair's first element, the product id, is what gets sent as the purchase id.
				CellPosition productId = new CellPosition(gemInfo.productId,
						gemInfo.name);
				if ((act.getbillingService() != null)
						&& !act.getbillingService().requestPurchase(
								(String) productId.first, "inapp",
								PlayerAccount.getCurrent().getToken())) {
					act.showDialog(DIALOG_CANNOT_CONNECT_ID);
				}
			}
		}
	}

	/**
	 * gemType must not be null, because initValues calls equals on it.
	 */
	public void setGem(ShopProduct gemInfo, String gemType, int position) {
		this.gemInfo = gemInfo;
		this.gemType = gemType;
		this.position = position;
		initValues();
	}

	/**
	 * The Handler is bound to the thread that builds the view, so the icon is set there even when
	 * the download callback runs on another thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			iconImgView.setImageDrawable(gemInfo.icon);
		};
	};

	@Override
	public void didFinishedDownImage(String url, Drawable d) {
		// Ignores null drawables and downloads for a URL other than the current product's, such as
		// a late result from before setGem swapped the product.
		if (d == null || !url.equals(gemInfo.imageUrl))
			return;
		gemInfo.icon = d;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void didFailedDownImage(int code) {

	}

	private void initValues() {
		titleTextView.setText(gemInfo.name);
		priceTextView.setText(String.valueOf(gemInfo.normalPrice));
		// Shows base plus bonus gems, e.g. gemCount 100 and gemCountAdd 20 give "x 120".
		countTextView.setText("x "
				+ String.valueOf(gemInfo.gemCountAdd + gemInfo.gemCount));
		iconImgView.setImageDrawable(gemInfo.icon);

		// A "free_type" cell shows "Free", hides price and count, and gets no click listener
		// below, so its button never opens the confirm dialog.
		if (gemType.equals("free_type")) {
			buyTView.setText("Free");
			priceTextView.setVisibility(View.GONE);
			c.a(buyBtn);
			countTextView.setVisibility(View.INVISIBLE);
		}

		if (!gemType.equals("free_type"))
			buyBtn.setOnClickListener(btnListener);

		// A new download starts every time values are set, and its result comes back through
		// didFinishedDownImage.
		new ImageDownloader(this.gemInfo.imageUrl, this).download();
	}

	/**
	 * Hides the button and its label before buying so the same cell cannot start a second purchase
	 * while one is pending. The dialog is dismissed first.
	 */
	View.OnClickListener comfirListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loadingView.show();
			buyBtn.setVisibility(GONE);
			buyTView.setVisibility(GONE);
			customDialog.dismiss();
			buyGems();
		}
	};

	/**
	 * The default message is the resource text followed by the price. For "ko", "ja" and "en" it
	 * is replaced by a formatted text holding the total gem count and the price. Any other
	 * language keeps the default.
	 */
	final void showComfirDialog() {
		String msg = cxt.getString(R.string.buy_gems_tips_content)
				+ gemInfo.normalPrice;
		if (cxt.getString(R.string.short_language).equals("ko")) {
			msg = String
					.format("보석 %s 개 구매 시 %s 가 결제됩니다.", gemInfo.gemCountAdd
							+ gemInfo.gemCount, gemInfo.normalPrice);
		}

		if (cxt.getString(R.string.short_language).equals("ja")) {
			msg = String
					.format("宝石%s個購入時%sが決済されます。", gemInfo.gemCountAdd
							+ gemInfo.gemCount, gemInfo.normalPrice);
		}

		if (cxt.getString(R.string.short_language).equals("en")) {
			msg = String
					.format("Purchase %s gems for %s", gemInfo.gemCountAdd
							+ gemInfo.gemCount, gemInfo.normalPrice);
		}
		customDialog = CustomDialog.createPromptWithCancelDialog(cxt,
				gemInfo.name, msg);
		customDialog.setConfirmListener(comfirListener);
		customDialog.setTitleSmall();
		if (!customDialog.isShowing())
			customDialog.show();
	}

	/**
	 * Inflating with this as the root attaches the layout to this view, so the lookups below find
	 * its children.
	 */
	private void initView() {

		LayoutInflater mInflater = LayoutInflater.from(cxt);
		ViewGroup viewgroup = (ViewGroup) mInflater.inflate(
				R.layout.gems_store_grid_item, this);
		ScreenAdapter.scaleGroup(viewgroup);

		titleTextView = (TextView) viewgroup
				.findViewById(R.id.pro_title_textview);
		iconImgView = (ImageView) viewgroup.findViewById(R.id.pro_icon_imgview);
		priceTextView = (TextView) viewgroup
				.findViewById(R.id.pro_price_textview);
		countTextView = (TextView) viewgroup
				.findViewById(R.id.gems_count_textview);
		buyBtn = (ImageButton) viewgroup.findViewById(R.id.pro_buy_btn);
		buyTView = (TextViewAutoFit) findViewById(R.id.buy_text);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		Typeface f = ScreenAdapter.loadFont("Georgia Bold.ttf");
		titleTextView.setTypeface(f);
		priceTextView.setTypeface(f);
		buyTView.setTypeface(f);
		countTextView.setTypeface(f);

	}

	/**
	 * Reverses what comfirListener hides: the loading view goes away and the buy button and its
	 * label reappear.
	 */
	public void stopLoadingAnim() {
		if (loadingView != null)
			loadingView.hide();
		if (buyBtn != null) {
			buyBtn.setVisibility(View.VISIBLE);
			buyTView.setVisibility(VISIBLE);
		}
	}

	View.OnClickListener btnListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showComfirDialog();
		}
	};

	/**
	 * Does not set gemType, so it depends on an earlier setGem call, since initValues reads
	 * gemType. Views are inflated only if they have not been looked up yet.
	 */
	public void setGems(final ShopProduct product) {
		this.gemInfo = product;
		if (titleTextView == null)
			initView();
		initValues();

	}

}
