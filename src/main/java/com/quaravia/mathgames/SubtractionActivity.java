/*
 * Shows the subtraction menu: six game tiles and a new-game tile each open their own game
 * activity, the back image and the system back key return to MainActivity, and the level control
 * shows a hint on tap and opens the level screen on long press. onCreate binds the views, applies
 * one typeface, routes every click to onClick and starts a staggered flip-in of the tiles.
 * showLevelIcon reads the stored level into the shared AppConfig.level and picks the matching
 * icon. It runs in onCreate and again in each onResume, so a level changed on the level screen
 * shows on return.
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

public class SubtractionActivity extends BaseAdActivity implements View.OnClickListener, View.OnLongClickListener {

	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private TextView textView4;
	private TextView textView5;
	private TextView textView6;
	private TextView newTextView;
	private LinearLayout gameLayout1;
	private LinearLayout gameLayout2;
	private LinearLayout gameLayout3;
	private LinearLayout gameLayout4;
	private LinearLayout gameLayout5;
	private LinearLayout gameLayout6;
	private LinearLayout newGameLayout;
	private LinearLayout settingLayout;
	private ImageView backImage;
	private ImageView settingImage;

	/**
	 * Holds the last intent built by onClick, onLongClick or onBackPressed; each path overwrites
	 * it before starting an activity.
	 */
	Intent intent;

	/**
	 * Created in onCreate with the subtraction name and key pair; the level itself is read through
	 * the static SettingsStore.loadLevel.
	 */
	public SettingsStore settingsPrefs;

	@Override
	public void onClick(View v) {
		SoundManager.play(1);
		
		// Making the tapped view focusable in touch mode lets it take focus, and turning that off
		// again keeps later taps acting as plain clicks rather than focus grabs.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		switch (v.getId()) {

		// Tile ids are offset by one from the game numbers: text_views opens game 1, text_views1
		// opens game 2, and so on up to text_views5 opening game 6.
		case R.id.text_views1:
			intent = new Intent(SubtractionActivity.this, SubtractionGame2Activity.class);
			startActivity(intent);
			break;
		case R.id.text_views2:
			intent = new Intent(SubtractionActivity.this, SubtractionGame3Activity.class);
			startActivity(intent);
			break;
		case R.id.text_views3:
			intent = new Intent(SubtractionActivity.this, SubtractionGame4Activity.class);
			startActivity(intent);
			break;
		case R.id.text_views4:
			intent = new Intent(SubtractionActivity.this, SubtractionGame5Activity.class);
			startActivity(intent);
			break;
		case R.id.text_views5:
			intent = new Intent(SubtractionActivity.this, SubtractionGame6Activity.class);
			startActivity(intent);
			break;
		// Unlike the system back key, this path does not call finish; CLEAR_TOP removes this
		// screen only when a MainActivity is already below it in the task.
		case R.id.back2:
			AppConfig.started = true;
			intent = new Intent(SubtractionActivity.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.text_views:
			intent = new Intent(SubtractionActivity.this, SubtractionGame1Activity.class);
			startActivity(intent);
			break;
		// A short tap only hints at the long press, which onLongClick handles.
		case R.id.setting:
			Toast.makeText(SubtractionActivity.this, R.string.longpress, Toast.LENGTH_LONG).show();
			break;
		case R.id.newgame:
			intent = new Intent(SubtractionActivity.this, SubtractionNewGame.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.setting:
			intent = new Intent(SubtractionActivity.this, SubtractionGameLevel.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		// Returning true consumes the long press, so the setting control does not also fire
		// onClick and show the hint toast.
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs when this stopped menu comes back to the front, such as after a game
		// activity finishes.
		showInterstitialAd();
	}

	@Override
	public void onBackPressed() {

		// Like the back image, this reaches the MainActivity below with CLEAR_TOP; this screen
		// also finishes itself.
		AppConfig.started=true;
		intent = new Intent(SubtractionActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subtraction);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		textView1 = (TextView) findViewById(R.id.tv1);
		textView2 = (TextView) findViewById(R.id.tv2);
		textView3 = (TextView) findViewById(R.id.tv3);
		textView4 = (TextView) findViewById(R.id.tv4);
		textView5 = (TextView) findViewById(R.id.tv5);
		textView6 = (TextView) findViewById(R.id.tv6);
		newTextView = (TextView) findViewById(R.id.newtv);
		settingLayout = (LinearLayout) findViewById(R.id.setting);
		settingLayout.setOnClickListener(this);
		settingLayout.setOnLongClickListener(this);
		
		gameLayout1 = (LinearLayout) findViewById(R.id.text_views);
		gameLayout1.setOnClickListener(this);
		// One typeface, loaded from the path in SettingActivity.fontPath, is shared by all seven
		// tile labels.
		Typeface tf=Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		textView1.setTypeface(tf);
		gameLayout2=(LinearLayout)findViewById(R.id.text_views1);
		gameLayout2.setOnClickListener(this);
		textView2.setTypeface(tf);
		gameLayout3=(LinearLayout)findViewById(R.id.text_views2);
		gameLayout3.setOnClickListener(this);
		textView3.setTypeface(tf);
		gameLayout4=(LinearLayout)findViewById(R.id.text_views3);
		gameLayout4.setOnClickListener(this);
		textView4.setTypeface(tf);
		gameLayout6=(LinearLayout)findViewById(R.id.text_views5);
		gameLayout6.setOnClickListener(this);
		textView6.setTypeface(tf);
		gameLayout5=(LinearLayout)findViewById(R.id.text_views4);
		gameLayout5.setOnClickListener(this);
		textView5.setTypeface(tf);
		backImage=(ImageView)findViewById(R.id.back2);
		backImage.setOnClickListener(this);
		newGameLayout=(LinearLayout)findViewById(R.id.newgame);
		newGameLayout.setOnClickListener(this);
		settingImage=(ImageView)findViewById(R.id.setimg);
		newTextView.setTypeface(tf);
		int delayStep=200;
		int n=1;
		int tileIds[]={R.id.text_views,R.id.text_views1,R.id.text_views2,R.id.text_views3,R.id.text_views4,R.id.text_views5};
		// Staggered flip-in animation for the six game tiles
		for(int i=0;i<6;i++)
		{
			Animation flip=AnimationUtils.loadAnimation(this, R.anim.flip);
			// n runs from 1 to 6, so tile n-1 starts after n*200 ms: 200 ms for the first tile and
			// 1200 ms for the sixth. Each tile needs its own Animation because the offset is
			// stored on it.
			flip.setStartOffset(n*delayStep);
			LinearLayout tile = (LinearLayout) findViewById(tileIds[n-1]);
			tile.startAnimation(flip);
			n++;
		}
		if (settingsPrefs == null) {
			settingsPrefs = new SettingsStore(
					"pref_name_save_setting_subtraction",
					"pref_key_save_setting_subtraction");
		}
		
		showLevelIcon();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	private void showLevelIcon() {
		// The result goes into the static AppConfig.level, which the game screens also read.
		AppConfig.level = SettingsStore.loadLevel(SubtractionActivity .this);
		if (AppConfig.level == AppConfig.levelEasy) {
			settingImage.setImageResource(R.drawable.setting1);
		} else if (AppConfig.level == AppConfig.levelMedium) {
			settingImage.setImageResource(R.drawable.setting2);
		}

		// If the stored level matches none of the three constants, the icon keeps its current
		// image.
		if (AppConfig.level == AppConfig.levelHard) {
			settingImage.setImageResource(R.drawable.setting3);
		}
	}

	@Override
	public void onResume()
	{
	    super.onResume();
	    if(MainActivity.systemUiShown==false)
	    {
	    	// Below API 11 nothing is changed; API 11 to 13 uses STATUS_BAR_HIDDEN, and API 14 and
	    	// up uses the full set of hide and layout flags.
	    	if (Build.VERSION.SDK_INT >= 11){
	    	if (Build.VERSION.SDK_INT < 14) {
		            getWindow().getDecorView().setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
		            }
	    	else if (Build.VERSION.SDK_INT >= 14) {
	            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
	        }
	      }
	    }
	     
	    // Refreshing here picks up a level chosen on SubtractionGameLevel, which this screen
	    // starts from onLongClick.
	    showLevelIcon();
	}

}
