/*
 * Menu for the addition games: it opens one of six game screens or a new-game screen, opens
 * GameLevel on a long press of the settings tile, and returns to MainActivity. onCreate binds the
 * views, applies one font, registers this activity as the click and long-click listener, starts
 * the tile animation and shows the level icon. onClick and onLongClick dispatch on the view id.
 * onResume reapplies the full-screen flags and refreshes the icon, so a level changed elsewhere
 * shows on return.
 */
package com.quaravia.mathgames;

import android.annotation.SuppressLint;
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

public class AdditionActivity extends BaseAdActivity implements View.OnClickListener, View.OnLongClickListener {

	private LinearLayout newGameLayout, game1Layout, game2Layout, game3Layout,
	game4Layout, game5Layout, game6Layout, settingLayout;
	private ImageView backButton, settingImage;
	
	Intent intent;
	public SettingsStore settings;
	
	private TextView labelOne, labelTwo, tvThree, tvFour, tvFive, tvSix,
	newTextView;

	@Override
	public void onBackPressed() {
        // Sets the shared AppConfig.started flag before MainActivity is started, the same way the
        // back icon in onClick does; this menu then finishes.
        AppConfig.started = true;
		intent = new Intent(AdditionActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
	    // Briefly makes the tapped view focusable in touch mode so requestFocus can move focus to
	    // it, then turns that setting back off.
	    v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);

		// The click sound plays before the id is checked, so a click on an id with no case below
		// still makes the sound.
		SoundManager.play(1);
		switch (v.getId()) {
		case R.id.back1:
             // This branch does not call finish itself; if MainActivity is already in the task,
             // FLAG_ACTIVITY_CLEAR_TOP removes this menu along with everything above MainActivity.
             AppConfig.started = true;
			intent = new Intent(AdditionActivity.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			break;
		case R.id.setting:
			// A short tap on the settings tile only shows a hint; the long press handled in
			// onLongClick is what opens GameLevel.
			Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG)
			.show();
			break;
		case R.id.newgame:
			intent = new Intent(AdditionActivity.this, AdditionNewGame.class);
			startActivity(intent);
			break;
		case R.id.text_viewa:
			intent = new Intent(AdditionActivity.this,
					AdditionGame1Activity.class);
			startActivity(intent);
			break;
		case R.id.text_viewa1:
			intent = new Intent(AdditionActivity.this,
					AdditionGame2Activity.class);
			startActivity(intent);
			break;
		case R.id.text_viewa2:
			intent = new Intent(AdditionActivity.this,
					AdditionGame3Activity.class);
			startActivity(intent);
			break;
		case R.id.text_viewa3:
			intent = new Intent(AdditionActivity.this,
					AdditionGame4Activity.class);
			startActivity(intent);
			break;
		case R.id.text_viewa4:
			intent = new Intent(AdditionActivity.this, AdditionGame5Activity.class);
			startActivity(intent);
			break;
		case R.id.text_viewa5:
			intent = new Intent(AdditionActivity.this, AdditionGame6Activity.class);
			startActivity(intent);
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addition);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	    labelOne = (TextView) findViewById(R.id.tv1);
		labelTwo = (TextView) findViewById(R.id.tv2);
		tvThree = (TextView) findViewById(R.id.tv3);
		tvFour = (TextView) findViewById(R.id.tv4);
		tvFive = (TextView) findViewById(R.id.tv5);
		tvSix = (TextView) findViewById(R.id.tv6);
		newTextView = (TextView) findViewById(R.id.newtv);
		settingLayout = (LinearLayout) findViewById(R.id.setting);
		settingLayout.setOnClickListener(this);
		settingLayout.setOnLongClickListener(this);
		game1Layout = (LinearLayout) findViewById(R.id.text_viewa);
		game1Layout.setOnClickListener(this);
		// The font path comes from SettingActivity.fontPath and is applied to all seven labels;
		// createFromAsset throws if no asset exists at that path.
		Typeface fontselected = Typeface.createFromAsset(getAssets(),SettingActivity.fontPath);
		System.out.print("fontselected...." + fontselected);
		labelOne.setTypeface(fontselected);
		game2Layout = (LinearLayout) findViewById(R.id.text_viewa1);
		game2Layout.setOnClickListener(this);
		labelTwo.setTypeface(fontselected);
		game3Layout = (LinearLayout) findViewById(R.id.text_viewa2);
		game3Layout.setOnClickListener(this);
		tvThree.setTypeface(fontselected);
		game4Layout = (LinearLayout) findViewById(R.id.text_viewa3);
		game4Layout.setOnClickListener(this);
		tvFour.setTypeface(fontselected);
		game5Layout = (LinearLayout) findViewById(R.id.text_viewa4);
		game5Layout.setOnClickListener(this);
		tvFive.setTypeface(fontselected);
		game6Layout = (LinearLayout) findViewById(R.id.text_viewa5);
		game6Layout.setOnClickListener(this);
		tvSix.setTypeface(fontselected);
		backButton = (ImageView) findViewById(R.id.back1);
		backButton.setOnClickListener(this);
		newGameLayout = (LinearLayout) findViewById(R.id.newgame);
		newGameLayout.setOnClickListener(this);
		settingImage = (ImageView) findViewById(R.id.setimg);
		
		
		newTextView.setTypeface(fontselected);

		animateTiles();
		// onResume runs right after onCreate and sets the whole visibility mask again, so these
		// flags are replaced there.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	  if (settings == null) {
            settings = new SettingsStore(
                    "pref_name_save_setting",
                    "pref_key_save_setting"
            );
        }
	  showLevelIcon();
	}

	  // Shows the settings icon matching the saved difficulty level
	  private void showLevelIcon()
	    {
	        // The loaded level goes into the shared AppConfig.level, which
	        // AdditionGame1Activity.nextQuestion also reads when it picks operands.
	        AppConfig.level =SettingsStore.loadLevel(this);
	        // A level matching none of the three levels leaves the icon set in the layout.
	        if (AppConfig.level == AppConfig.levelEasy)
	        {
	            settingImage.setImageResource(R.drawable.setting1);

	        } else if (AppConfig.level == AppConfig.levelMedium)
	        {
	            settingImage.setImageResource(R.drawable.setting2);
	        }
	        if (AppConfig.level == AppConfig.levelHard)
	        {
	            settingImage.setImageResource(R.drawable.setting3);
	        }
	    }
@SuppressLint("NewApi")
@Override
public boolean onLongClick(View v) {

	// Returning true for any id consumes the long press, so no click follows it and the hint toast
	// does not also appear.
	switch (v.getId())
    {
    case R.id.setting:
    	intent = new Intent(AdditionActivity.this,GameLevel.class);
			startActivity(intent);
			break;   
    }
	return true;
}

// Starts the flip animation on each game tile, staggered by 200 ms
private void animateTiles() {
	Animation animFlip;
	int id[] = { R.id.text_viewa, R.id.text_viewa1, R.id.text_viewa2,R.id.text_viewa3, R.id.text_viewa4, R.id.text_viewa5 };
	// delay starts at 1 and stays at i + 1, so id[delay - 1] is id[i]; the six tiles start at 200,
	// 400, 600, 800, 1000 and 1200 ms.
	int delay = 1;
        for (int i = 0; i < id.length; i++) {
            // A fresh Animation is loaded for each tile because the start offset belongs to the
            // Animation instance, and one shared instance would give every tile the same offset.
            animFlip = AnimationUtils.loadAnimation(this, R.anim.flip);
            animFlip.setStartOffset(delay * 200);
            LinearLayout layout = (LinearLayout) findViewById(id[delay - 1]);
            layout.startAnimation(animFlip);
            delay++;
	}

}
@Override
protected void onRestart() {
	      super.onRestart();
	      // onRestart runs only when this stopped menu becomes visible again, not on first
	      // creation, so the interstitial shows on returning here.
	      showInterstitialAd();
	  }

@SuppressLint("NewApi")
@Override
public void onResume() {
	super.onResume(); 
		 
      // On API 14 and above the full immersive set replaces the flags from onCreate; on API 11 to
      // 13 only the low-profile flag is set; below 11 nothing is set.
      if (Build.VERSION.SDK_INT >= 14)
      {
          getWindow().getDecorView().setSystemUiVisibility(
                  View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                          |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                          |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                          |View.SYSTEM_UI_FLAG_FULLSCREEN
                          |View.SYSTEM_UI_FLAG_IMMERSIVE);
      }
      else if (Build.VERSION.SDK_INT >= 11)
      {
          getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
      }
	 // Called again here so a level chosen on GameLevel shows when this menu resumes; on first
	 // start it runs twice, once from onCreate.
	 showLevelIcon();
	
}
}
