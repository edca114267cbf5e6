/*
 * Score screen whose restart button reopens MultiplicationGame6Activity. onCreate binds the views,
 * underlines the title, slides four result views in with one shared animation and sets one asset
 * font on every label and button. It then copies the "right" and "wrong" string extras into two
 * text views. Restart, exit and the back key each launch another activity and then call finish, so
 * this activity is gone after any of them.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

public class CustomM3Activity extends BaseAdActivity implements View.OnClickListener{

	/**
	 * One field serves the back key and both buttons; its value matters only until startActivity
	 * is called.
	 */
	Intent nextIntent;
	TextView scoreLabel;
	TextView rightText;
	TextView wrongText;
	TextView correctView;
	TextView wrongView;
	Button restartButton;
	Button exitButton;
	Animation slideAnimation;
	
	/**
	 * Because super is not called, back starts a new MultiplicationActivity, then finishes this
	 * screen.
	 */
	@Override
	public void onBackPressed()
	{
		nextIntent = new Intent(CustomM3Activity.this,MultiplicationActivity.class);
		// If MultiplicationActivity is already in the task, CLEAR_TOP clears the activities above
		// it instead of adding a duplicate.
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nextIntent);
		finish();
		
	}


	@Override
	public void onClick(View vw) {
		// Focus is moved to the tapped button by enabling touch-mode focusability for the
		// requestFocus call and disabling it again right after.
		vw.setFocusableInTouchMode(true);
		vw.requestFocus();
		vw.setFocusableInTouchMode(false);
		// Played ahead of the id check, so every click that reaches this handler makes the sound.
		SoundManager.play(1);
		switch(vw.getId())
		{
		case R.id.exit:
			nextIntent = new Intent(CustomM3Activity.this,MultiplicationActivity.class);
			nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nextIntent);
			finish();
			break;
		case R.id.restart:
			// The game is started without flags, stacking on the current task, and this screen
			// then finishes.
			nextIntent = new Intent(CustomM3Activity.this,MultiplicationGame6Activity.class);
			startActivity(nextIntent);
			finish();
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_m3);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		scoreLabel = (TextView)findViewById(R.id.text);
		rightText = (TextView)findViewById(R.id.rt);
		wrongText = (TextView)findViewById(R.id.wr);
		correctView = (TextView)findViewById(R.id.crct);
		wrongView = (TextView)findViewById(R.id.wrng);
		restartButton = (Button)findViewById(R.id.restart);
		restartButton.setOnClickListener(this);
		exitButton = (Button)findViewById(R.id.exit);
		exitButton.setOnClickListener(this);
		scoreLabel.setPaintFlags(scoreLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		scoreLabel.setText(R.string.score);
		// Four views start the same Animation object, so their slide-in runs in step.
		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
		correctView.startAnimation(slideAnimation);
		wrongView.startAnimation(slideAnimation);
		rightText.startAnimation(slideAnimation);
		wrongText.startAnimation(slideAnimation);
		
		// The typeface is built from the asset at SettingActivity.fontPath; if it is missing,
		// createFromAsset throws.
		Typeface tf=Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		scoreLabel.setTypeface(tf);
		rightText.setTypeface(tf);
		wrongText.setTypeface(tf);
		correctView.setTypeface(tf);
		wrongView.setTypeface(tf);
		restartButton.setTypeface(tf);
		exitButton.setTypeface(tf);
		
	      
		
		// Requires the launching intent to include extras; an absent "right" or "wrong" key gives
		// null, and the label is left blank.
		Bundle extras = getIntent().getExtras();
		String right = extras.getString("right");
		String wrong = extras.getString("wrong");
		rightText.setText(right);
		wrongText.setText(wrong);
		// Sticky immersive mode hides the navigation bar and hides it again shortly after a swipe
		// brings it back.
		getWindow().getDecorView().setSystemUiVisibility(
				
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				
					);

		
	}
}
