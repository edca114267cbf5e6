/*
 * onCreate binds the title, two player labels, two score fields and the two buttons, then
 * underlines the title. The score fields take the "right" and "right1" string extras of the
 * starting intent. A single slide animation is started on the four player views, and one asset
 * font is set on every view. Back, exit and restart each launch the next activity and then finish
 * this one, so the screen is not revisited through the back stack.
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

/**
 * Shows the two players' scores passed in. Restart opens SubtractionGame3Activity, while exit
 * and back open SubtractionActivity.
 */
public class CustomS2Activity extends BaseAdActivity implements View.OnClickListener{

	/**
	 * Set by each navigation handler just before startActivity; no other code reads it.
	 */
	Intent nextIntent;
	TextView scoreLabel;
	TextView player1ScoreText;
	TextView player2ScoreText;
	TextView player1Label;
	TextView player2Label;
	Button restartButton;
	Button exitButton;
	Animation slideAnimation;
	
	/**
	 * Without a super call, back opens a new SubtractionActivity and closes this screen.
	 */
	@Override
	public void onBackPressed()
	{
		nextIntent = new Intent(CustomS2Activity.this,SubtractionActivity.class);
		// CLEAR_TOP returns to an existing SubtractionActivity in the task, dropping every screen
		// stacked above it.
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nextIntent);
		finish();
		
	}


	@Override
	public void onClick(View vw) {
		// Touch-mode focusability is enabled only for requestFocus, so focus lands on the tapped
		// button without changing later touch behaviour.
		vw.setFocusableInTouchMode(true);
		vw.requestFocus();
		vw.setFocusableInTouchMode(false);
		// The sound is played before the id switch, so it plays for any click this handler
		// receives.
		SoundManager.play(1);
		switch(vw.getId())
		{
		case R.id.exit:
			nextIntent = new Intent(CustomS2Activity.this,SubtractionActivity.class);
			nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nextIntent);
			finish();
			break;
		case R.id.restart:
			// Restart passes no flags, so SubtractionGame3Activity goes on top, and this screen
			// finishes.
			nextIntent = new Intent(CustomS2Activity.this,SubtractionGame3Activity.class);
			startActivity(nextIntent);
			finish();
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_s2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		scoreLabel = (TextView)findViewById(R.id.text);
		player1ScoreText = (TextView)findViewById(R.id.rt);
		player2ScoreText = (TextView)findViewById(R.id.wr);
		player1Label = (TextView)findViewById(R.id.crct1);
		player2Label = (TextView)findViewById(R.id.wrng1);
		restartButton = (Button)findViewById(R.id.restart);
		restartButton.setOnClickListener(this);
		exitButton = (Button)findViewById(R.id.exit);
		exitButton.setOnClickListener(this);
		scoreLabel.setPaintFlags(scoreLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		scoreLabel.setText(R.string.score);
		// Both player labels and both score fields start this same Animation object.
		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
		player1Label.startAnimation(slideAnimation);
		player2Label.startAnimation(slideAnimation);
		player1ScoreText.startAnimation(slideAnimation);
		player2ScoreText.startAnimation(slideAnimation);
		
		// createFromAsset throws if SettingActivity.fontPath does not name an existing asset.
		Typeface tf=Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		scoreLabel.setTypeface(tf);
		player1ScoreText.setTypeface(tf);
		player2ScoreText.setTypeface(tf);
		player1Label.setTypeface(tf);
		player2Label.setTypeface(tf);
		restartButton.setTypeface(tf);
		exitButton.setTypeface(tf);
		
	       
		
		// The starting intent must carry extras, or getExtras returns null and the reads below
		// fail.
		Bundle extras = getIntent().getExtras();
		String player1Score = extras.getString("right");
		// The second score is read from "right1", so the sending activity has to use exactly that
		// key; otherwise the field shows no text.
		String player2Score = extras.getString("right1");
		player1ScoreText.setText(player1Score);
		player2ScoreText.setText(player2Score);
		// Hides the navigation bar in sticky immersive mode; after an edge swipe it reappears
		// briefly and hides again.
		getWindow().getDecorView().setSystemUiVisibility(
				
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				
					);

		
	}
}
