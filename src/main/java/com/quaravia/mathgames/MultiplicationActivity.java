/*
 * Shows the multiplication menu: six game tiles, a new-game button, a settings button and a back
 * button, all handled by this activity's click listeners, which open a game screen or return to
 * MainActivity. On creation the tiles flip in one after another, and the stored difficulty level
 * is read into AppConfig.level and shown as the settings icon. The icon is read again in onResume,
 * so a level chosen on the level screen (opened by a long press on settings) shows on return.
 * onRestart shows an interstitial ad through the base class.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * Listens for both taps and long presses; only the settings button is given a long-press listener.
 */
public class MultiplicationActivity extends BaseAdActivity implements View.OnClickListener, View.OnLongClickListener {

	private TextView label1;
	private TextView label2;
	private TextView label3;
	private TextView label4;
	private TextView label5;
	private TextView label6;
	private TextView newtext;
	Intent i;

	private ImageView back;
	private LinearLayout setting;
	private LinearLayout text1;
	private LinearLayout text2;
	private LinearLayout text3;
	private LinearLayout text4;
	private LinearLayout text5;
	private LinearLayout text6;
	private LinearLayout newbtn;
	private ImageView setimg;

	/**
	 * Built once in onCreate while still null; the level itself is read through the static
	 * SettingsStore.loadLevel, not through this instance.
	 */
	public SettingsStore settingsPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiplication);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		label1 = (TextView) findViewById(R.id.tv1);
		label2 = (TextView) findViewById(R.id.tv2);
		label3 = (TextView) findViewById(R.id.tv3);
		label4 = (TextView) findViewById(R.id.tv4);
		label5 = (TextView) findViewById(R.id.tv5);
		label6 = (TextView) findViewById(R.id.tv6);
		newtext = (TextView) findViewById(R.id.newtv);
		setting = (LinearLayout) findViewById(R.id.setting);
		setting.setOnClickListener(this);
		setting.setOnLongClickListener(this);
		text1 = (LinearLayout) findViewById(R.id.text_viewm);
		text1.setOnClickListener(this);
		// One typeface from the path in SettingActivity.fontPath is shared by all seven labels.
		Typeface face = Typeface.createFromAsset(getAssets(),
				SettingActivity.fontPath);
		label1.setTypeface(face);

		text2 = (LinearLayout) findViewById(R.id.text_viewm1);
		text2.setOnClickListener(this);
		label2.setTypeface(face);

		text3 = (LinearLayout) findViewById(R.id.text_viewm2);
		text3.setOnClickListener(this);
		label3.setTypeface(face);

		text4 = (LinearLayout) findViewById(R.id.text_viewm3);
		text4.setOnClickListener(this);
		label4.setTypeface(face);

		text5 = (LinearLayout) findViewById(R.id.text_viewm4);
		text5.setOnClickListener(this);

		text6 = (LinearLayout) findViewById(R.id.text_viewm5);
		text6.setOnClickListener(this);

		setimg = (ImageView) findViewById(R.id.setimg);
		label5.setTypeface(face);
		label6.setTypeface(face);
		back = (ImageView) findViewById(R.id.back3);
		back.setOnClickListener(this);

		newbtn = (LinearLayout) findViewById(R.id.newgame);
		newbtn.setOnClickListener(this);
		newtext.setTypeface(face);

		// staggered flip animation of the game tiles
		int count = 1;
		int layoutid[] = { R.id.text_viewm, R.id.text_viewm1, R.id.text_viewm2,
				R.id.text_viewm3, R.id.text_viewm4, R.id.text_viewm5 };
		// Tile k (count k) starts after k times 200 ms, so the six tiles begin at 200, 400, ...
		// 1200 ms; count - 1 always equals i, and each tile gets its own freshly loaded animation
		// so the offsets do not overwrite each other.
		for (int i = 0; i < layoutid.length; i++) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.flip);
			anim.setStartOffset(count * 200);
			LinearLayout lm = (LinearLayout) findViewById(layoutid[count - 1]);
			lm.startAnimation(anim);
			count++;
		}

		if (settingsPrefs == null)
			settingsPrefs = new SettingsStore(
					"pref_name_save_setting_multiplication",
					"pref_key_save_setting_multiplication");
		showLevelIcon();

		// onResume sets a fuller set of system UI flags each time the screen returns.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

	}

	/**
	 * Called from onCreate and onResume; it writes the loaded level into the static
	 * AppConfig.level, which MultiplicationGame1Activity also reads to size its questions.
	 */
	private void showLevelIcon() {

		// Picks the settings icon for the stored level. If the level matches none of the three
		// levels, the icon stays as the layout sets it.
		AppConfig.level = SettingsStore.loadLevel(this);
		if (AppConfig.level == AppConfig.levelEasy) {
			setimg.setImageResource(R.drawable.setting1);
		} else if (AppConfig.level == AppConfig.levelMedium) {
			setimg.setImageResource(R.drawable.setting2);
		}
		if (AppConfig.level == AppConfig.levelHard) {
			setimg.setImageResource(R.drawable.setting3);
		}
	}

	@Override
	public void onBackPressed() {
		// Starts MainActivity and finishes this screen, so it leaves the back stack.
		AppConfig.started = true;
		i = new Intent(this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	public void onClick(View v) {
		SoundManager.play(1);
		// Making the view focusable in touch mode only long enough for requestFocus lets the
		// tapped view take focus, then the flag is cleared so later taps act as plain clicks.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		// The tile order does not follow the game numbers: the first tile opens game 4, the next
		// three open games 1 to 3, and the last two open games 5 and 6.
		switch (v.getId()) {

		case R.id.text_viewm:
			i = new Intent(this, MultiplicationGame4Activity.class);
			startActivity(i);
			break;

		case R.id.text_viewm1:
			i = new Intent(this, MultiplicationGame1Activity.class);
			startActivity(i);
			break;

		case R.id.text_viewm2:
			i = new Intent(this, MultiplicationGame2Activity.class);
			startActivity(i);
			break;

		case R.id.text_viewm3:
			i = new Intent(this, MultiplicationGame3Activity.class);
			startActivity(i);
			break;

		case R.id.text_viewm4:
			i = new Intent(this, MultiplicationGame5Activity.class);
			startActivity(i);
			break;

		case R.id.text_viewm5:
			i = new Intent(this, MultiplicationGame6Activity.class);
			startActivity(i);
			break;

		// A plain tap only shows a hint; the level screen opens on a long press, handled in
		// onLongClick.
		case R.id.setting:
			Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG).show();
			break;

		// Unlike onBackPressed this does not call finish; with CLEAR_TOP the screen is still
		// removed when a MainActivity sits below it in the task.
		case R.id.back3:
			AppConfig.started = true;
			i = new Intent(this, MainActivity.class);
			// CLEAR_TOP reuses an existing MainActivity and drops the screens above it.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;

		case R.id.newgame:
			i = new Intent(this, MultiplicationNewGame.class);
			startActivity(i);
			break;

		default:
			break;

		}
	}

	@Override
	public boolean onLongClick(View v) {

		switch (v.getId()) {
		case R.id.setting:
			i = new Intent(this, MultiplicationGameLevel.class);
			startActivity(i);
			break;
		default:
			break;
		}
		// Returning true consumes the long press for every view, so no click follows it.
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// hide the system bars unless MainActivity keeps them shown
		if (!MainActivity.systemUiShown) {
			// Below API 11 the system bars are left as they are.
			if (Build.VERSION.SDK_INT >= 14) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			} else if (Build.VERSION.SDK_INT >= 11) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			}
		}
		showLevelIcon();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only when this stopped screen comes back, for example after a game screen
		// closes, not on its first launch.
		showInterstitialAd();
	}
}
