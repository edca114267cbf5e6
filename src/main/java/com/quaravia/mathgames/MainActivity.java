/*
 * The main menu screen. On create it sets the layout, locks portrait, puts the asset font from
 * SettingActivity.fontPath on the five tile labels, and hides the navigation bar in sticky
 * immersive mode. On a cold start it also asks LaunchAdChecker whether to load an interstitial,
 * and shows the ad the moment it loads. Every tile tap plays sound 1 before the screen for that
 * tile starts.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.math.kidsgame.counting.multiplicationtables.R;
import com.quaravia.features.ConfigManager;
import com.quaravia.features.ad.LaunchAdChecker;

/**
 * The main screen. Its tiles open the four operation menus and the language screen; Back asks
 * whether to leave the app.
 */
public class MainActivity extends BaseAdActivity implements View.OnClickListener {

	/**
	 * Whether the menus leave the system bars shown. False, so they hide them.
	 */
	public static boolean systemUiShown = false;

	/**
	 * TILES and LABELS are looped over separately in onCreate, so their order does not matter.
	 * Each id must exist in activity_main, or findViewById returns null and the loop throws.
	 */
	private static final int[] TILES = { R.id.addition, R.id.subtraction, R.id.multiplication,
			R.id.division, R.id.language };
	private static final int[] LABELS = { R.id.addition_label, R.id.subtraction_label,
			R.id.multiplication_label, R.id.division_label, R.id.language_label };

	/**
	 * The launch ad's check, made on a cold start only.
	 */
	LaunchAdChecker launchAd;

	@Override
	public void onBackPressed() {
		// super is not called, so this activity is not finished here; CustomDialog opens on top of
		// it and decides the rest.
		startActivity(new Intent(MainActivity.this, CustomDialog.class));
	}

	@Override
	public void onClick(View v) {
		// Sound 1 plays for every click, even for an id the switch does not match.
		SoundManager.play(1);
		switch (v.getId()) {
		case R.id.addition:
			startActivity(new Intent(MainActivity.this, AdditionActivity.class));
			break;
		case R.id.subtraction:
			startActivity(new Intent(MainActivity.this, SubtractionActivity.class));
			break;
		case R.id.multiplication:
			startActivity(new Intent(MainActivity.this, MultiplicationActivity.class));
			break;
		case R.id.division:
			startActivity(new Intent(MainActivity.this, DivisionActivity.class));
			break;
		case R.id.language:
			startActivity(new Intent(MainActivity.this, SettingActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The path is read each time onCreate runs, so a new font shows here only once the
		// activity is created again.
		Typeface fontselected = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		for (int id : TILES) {
			findViewById(id).setOnClickListener(this);
		}
		for (int id : LABELS) {
			((TextView) findViewById(id)).setTypeface(fontselected);
		}
		// With IMMERSIVE_STICKY, a swipe from the edge shows the bars for a moment, and they then
		// hide again without a new call.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		// The menus set AppConfig.started when they return here, so only a cold start asks.
		if (!AppConfig.started) {
			showLaunchAd();
		}
	}

	private void showLaunchAd() {
		// The checker is stored in launchAd and also kept in a final local, which the anonymous
		// listener reads.
		final LaunchAdChecker checker = launchAd = new LaunchAdChecker(this);
		if (checker.shouldShowLaunchAd(this)) {
			checker.interstitialAd = new InterstitialAd(this);
			checker.interstitialAd.setAdUnitId(ConfigManager.getInstance().getString("main_admob_interstitial_id"));
			checker.interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The ad shows when loading ends, not when the request is made. adShown
					// records that it appeared.
					checker.interstitialAd.show();
					checker.adShown = true;
				}
			});
			// Nothing shows unless onAdLoaded runs, so a load that fails leaves adShown as it was.
			checker.interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}
}
