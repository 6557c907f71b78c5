/*
 * Shows the thanku_activity layout with its back and gift icons hidden.
 */
package com.privanor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("NewApi")
public class ThankUActivity extends Activity {
	
	ImageView icnBack,icnGift;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thanku_activity);
		
		icnBack = (ImageView) findViewById(R.id.icn_back);
		icnGift = (ImageView) findViewById(R.id.gift_icn);
		// GONE rather than INVISIBLE, so neither icon takes space in the layout; both ids must
		// exist in thanku_activity, or findViewById returns null and these calls throw.
		icnGift.setVisibility(View.GONE);
		icnBack.setVisibility(View.GONE);
	}

}
