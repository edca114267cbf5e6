/*
 * Score screen for the subtraction flow, whose restart button reopens SubtractionGame2Activity.
 * onCreate binds the views, underlines the title, starts one slide animation on four result views
 * and applies one asset font to everything. It then displays the "right" and "wrong" extras of the
 * launching intent. The back key, exit and restart each launch an activity and then call finish,
 * so this screen closes on any of them.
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

public class CustomS1Activity extends BaseAdActivity implements View.OnClickListener{

	/**
	 * Holds whichever intent the latest navigation handler built; each handler overwrites it
	 * before startActivity.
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
	 * No super call: back opens a new SubtractionActivity and closes this screen.
	 */
	@Override
	public void onBackPressed()
	{
		nextIntent = new Intent(CustomS1Activity.this,SubtractionActivity.class);
		// With CLEAR_TOP, an existing SubtractionActivity in the task is shown again after the
		// activities above it are cleared.
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nextIntent);
		finish();
		
	}


	@Override
	public void onClick(View vw) {
		// The clicked view becomes focusable in touch mode only while requestFocus runs, so focus
		// moves onto it without lasting touch-focus behaviour.
		vw.setFocusableInTouchMode(true);
		vw.requestFocus();
		vw.setFocusableInTouchMode(false);
		
		// Played ahead of the id check, so every handled click makes the sound.
		SoundManager.play(1);
		switch(vw.getId())
		{
		case R.id.exit:
			nextIntent = new Intent(CustomS1Activity.this,SubtractionActivity.class);
			nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nextIntent);
			finish();
			break;
		case R.id.restart:
			// The game is launched with no flags, so it stacks normally, and this screen then
			// finishes.
			nextIntent = new Intent(CustomS1Activity.this,SubtractionGame2Activity.class);
			startActivity(nextIntent);
			finish();
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_s1);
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
		 // The one Animation loaded here is started on all four result views.
		 slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
		correctView.startAnimation(slideAnimation);
		wrongView.startAnimation(slideAnimation);
		rightText.startAnimation(slideAnimation);
		wrongText.startAnimation(slideAnimation);
		
		// The typeface asset comes from SettingActivity.fontPath; createFromAsset throws if no
		// asset exists at that path.
		Typeface tf=Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		scoreLabel.setTypeface(tf);
		rightText.setTypeface(tf);
		wrongText.setTypeface(tf);
		correctView.setTypeface(tf);
		wrongView.setTypeface(tf);
		restartButton.setTypeface(tf);
		exitButton.setTypeface(tf);
	       
		
		// The launching intent must include extras, since getExtras returns null otherwise; an
		// absent key leaves its label blank.
		Bundle extras = getIntent().getExtras();
		String right = extras.getString("right");
		String wrong = extras.getString("wrong");
		rightText.setText(right);
		wrongText.setText(wrong);
		// Sticky immersive mode hides the navigation bar and hides it again after it is swiped
		// into view.
		getWindow().getDecorView().setSystemUiVisibility(
				
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				
					);

		
	}
}
