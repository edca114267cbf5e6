/*
 * Score screen whose restart button reopens MultiplicationGame1Activity. onCreate finds the title,
 * four result views and two buttons, then underlines the title. It runs one slide animation on the
 * result views and sets a font loaded from assets on all of them. The "right" and "wrong" strings
 * passed by the launching intent appear in two fields. Every way out, through restart, exit or the
 * back key, starts another activity and finishes this one.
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

public class CustomMActivity extends BaseAdActivity implements View.OnClickListener{

	/**
	 * Overwritten by each navigation handler before use; no method reads an earlier value.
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
	 * No super call: back opens a new MultiplicationActivity and finishes this screen.
	 */
	@Override
	public void onBackPressed()
	{
		nextIntent = new Intent(CustomMActivity.this,MultiplicationActivity.class);
		// CLEAR_TOP returns to an existing MultiplicationActivity in the task by removing the
		// screens above it.
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nextIntent);
		finish();
		
	}


	@Override
	public void onClick(View vw) {
		// Enabling touch-mode focusability only around requestFocus lets the clicked button take
		// focus while later taps behave as usual.
		vw.setFocusableInTouchMode(true);
		vw.requestFocus();
		vw.setFocusableInTouchMode(false);
		// The sound plays for each click handled here, whatever the view id turns out to be.
		SoundManager.play(1);
		switch(vw.getId())
		{
		case R.id.exit:
			nextIntent = new Intent(CustomMActivity.this,MultiplicationActivity.class);
			nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nextIntent);
			finish();
			break;
		case R.id.restart:
			// No flags are set for restart, so the game opens on top of the stack, and this screen
			// then finishes.
			nextIntent = new Intent(CustomMActivity.this,MultiplicationGame1Activity.class);
			startActivity(nextIntent);
			finish();
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_m);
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
		// A single Animation instance is loaded once and started on four views.
		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
		correctView.startAnimation(slideAnimation);
		wrongView.startAnimation(slideAnimation);
		rightText.startAnimation(slideAnimation);
		wrongText.startAnimation(slideAnimation);
		// Throws at createFromAsset if SettingActivity.fontPath does not point at a font asset.
		Typeface tf=Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		scoreLabel.setTypeface(tf);
		rightText.setTypeface(tf);
		wrongText.setTypeface(tf);
		correctView.setTypeface(tf);
		wrongView.setTypeface(tf);
		restartButton.setTypeface(tf);
		exitButton.setTypeface(tf);
		
		
	       
		// The starting intent has to carry extras; without them getExtras returns null, and
		// reading the keys fails.
		Bundle extras = getIntent().getExtras();
		String right = extras.getString("right");
		String wrong = extras.getString("wrong");
		rightText.setText(right);
		wrongText.setText(wrong);
		// Hides the navigation bar; IMMERSIVE_STICKY lets a swipe show it briefly and then hides
		// it automatically.
		getWindow().getDecorView().setSystemUiVisibility(
				
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				
					);

		
	}
}
