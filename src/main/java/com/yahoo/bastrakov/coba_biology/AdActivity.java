/*
 * Fills the summary screen from its starting intent, then asks the banner view to load an ad; a
 * missing "bkg" extra gives resource id 0.
 */
package com.yahoo.bastrakov.coba_biology;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Summary screen shown between ads: the "message" that Utils.ShowMsg passes and its "bkg" emoticon.
 */
public class AdActivity extends ActionBarActivity {
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.activity_ad);

		((TextView) findViewById(R.id.adMessageTextView)).setText(getIntent().getStringExtra("message"));
		((ImageView) findViewById(R.id.adImageView)).setImageResource(getIntent().getIntExtra("bkg", 0));

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
