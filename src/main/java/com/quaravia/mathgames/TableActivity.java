/*
 * Shows one number's multiplication-style table of ten lines, each built by the subclass through
 * line(n, k). Previous and next step the number through 1 to 10 and wrap around at each end. Back,
 * or the bck tile, returns to the menu class given to the constructor. The current number is the
 * only state. onCreate must run before showTable, because showTable writes to titleView and
 * tableView, which onCreate looks up.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * The table of one number at a time, 1 to 10, with the previous and next number and Back to the
 * menu. It keeps no score.
 */
public abstract class TableActivity extends BaseAdActivity implements View.OnClickListener {

	private final int layoutId;
	private final Class<?> menu;
	/**
	 * Stays within 1 to 10: previous from 1 gives 10, and next from 10 gives 1. It is not saved,
	 * so a recreated screen starts again at 1.
	 */
	int number = 1;
	TextView titleView, tableView;

	TableActivity(int layoutId, Class<?> menu) {
		this.layoutId = layoutId;
		this.menu = menu;
	}

	/** Line k (1 to 10) of the table of n. */
	abstract String line(int n, int k);

	final void showTable() {
		StringBuilder table = new StringBuilder();
		for (int k = 1; k <= 10; k++) {
			table.append(line(number, k)).append(k < 10 ? "\n" : "");
		}
		titleView.setText(Integer.toString(number));
		tableView.setText(table);
	}

	@Override
	public void onBackPressed() {
		// When the menu is already in the stack, CLEAR_TOP brings it forward and closes the
		// screens above it. finish() also ends this one if it is not among them.
		startActivity(new Intent(this, menu).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}

	@Override
	public void onClick(View v) {
		SoundManager.play(1);
		switch (v.getId()) {
		case R.id.bck:
			startActivity(new Intent(this, menu).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			break;
		case R.id.previous:
			// From 1 this goes to 10; from 7 it goes to 6.
			number = number == 1 ? 10 : number - 1;
			showTable();
			break;
		case R.id.next:
			number = number == 10 ? 1 : number + 1;
			showTable();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Typeface typeface = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		titleView = (TextView) findViewById(R.id.table_title);
		tableView = (TextView) findViewById(R.id.table);
		TextView previousView = (TextView) findViewById(R.id.previous);
		TextView nextView = (TextView) findViewById(R.id.next);
		for (TextView view : new TextView[] { titleView, tableView, previousView, nextView }) {
			view.setTypeface(typeface);
		}
		previousView.setOnClickListener(this);
		nextView.setOnClickListener(this);
		findViewById(R.id.bck).setOnClickListener(this);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		// The table is drawn only after the views are found and their fonts are set, so the first
		// table shown is the one for 1.
		showTable();
		loadInterstitialAd();
	}
}
