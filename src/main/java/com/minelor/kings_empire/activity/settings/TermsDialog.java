/*
 * Builds the terms-of-use dialog. It inflates and scales the terms layout, loads an agreement page
 * chosen by language from bundled assets into a web view, and gives the agree and refuse buttons a
 * shared typeface. TermsWebViewClient reads the package-visible webView and loadingView fields to
 * toggle the loader while pages load. Callers attach the button actions through the two setters
 * after construction.
 */
package com.minelor.kings_empire.activity.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TermsDialog extends Dialog {
    private Context context;

    private Button agreeButton;

    private Button refuseButton;

    /**
     * Package-visible so TermsWebViewClient can make it visible when a page finishes.
     */
    WebView webView = null;

    /**
     * Package-visible so TermsWebViewClient can show it on page start and hide it on finish.
     */
    LoadingView loadingView;

    public TermsDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;

        this.setContentView(R.layout.register_terms_layout);
        ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout_dialog));

        this.webView = (WebView) findViewById(R.id.contentWV);
        // On SDK 11 and up, the background becomes Color.TRANSPARENT and software layering is
        // requested. On older SDKs only the background is set to 0, which is the same transparent
        // value.
        if (AppUtils.getSdkInt() >= 11) {
            this.webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            Method m = null;
            try {
                // setLayerType(LAYER_TYPE_SOFTWARE, null), looked up by reflection for older SDKs
                m = this.webView.getClass().getMethod("setLayerType", new Class[] { Integer.TYPE, Paint.class });
                // Reflection failures are caught so construction continues: a missing method is
                // ignored silently, and the other three are printed.
                m.invoke(this.webView, new Object[] { Integer.valueOf(View.LAYER_TYPE_SOFTWARE), null });
            } catch (NoSuchMethodException noSuchMethodException) {
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            this.webView.setBackgroundColor(0);
        }

        this.loadingView = ((LoadingView) findViewById(R.id.loadingView));
        // The client is set before loadUrl, so the first page's start and finish events reach it.
        this.webView.setWebViewClient(new TermsWebViewClient(this));
        // The asset is picked by the short_language string: zh-Hans and ja get their own pages,
        // and any other value falls back to the English page.
        if(context.getString(R.string.short_language).equals("zh-Hans")){
            this.webView.loadUrl("file:///android_asset/user_agreement_zh.html");
        }else if(context.getString(R.string.short_language).equals("ja")){
            this.webView.loadUrl("file:///android_asset/user_agreement_jp.html");
        }else{
            this.webView.loadUrl("file:///android_asset/user_agreement_en.html");
        }

        this.agreeButton = ((Button) findViewById(R.id.agreeBTN));
        this.refuseButton = ((Button) findViewById(R.id.refuseBTN));

        // A single typeface loaded from Georgia Bold.ttf is applied to both buttons.
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.agreeButton.setTypeface(typeface);
        this.refuseButton.setTypeface(typeface);
    }

    /**
     * The buttons are found in the constructor, so these setters work any time after construction;
     * each call replaces the previous listener.
     */
    public final void setAgreeListener(android.view.View.OnClickListener listener) {
        this.agreeButton.setOnClickListener(listener);
    }

    public final void setRefuseListener(android.view.View.OnClickListener listener) {
        this.refuseButton.setOnClickListener(listener);
    }
}
