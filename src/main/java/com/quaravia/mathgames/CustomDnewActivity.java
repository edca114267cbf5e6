/*
 * Score screen for the division flow. onCreate inflates the layout and gives every label and
 * button one font loaded from assets. It also starts one slide animation on the four result views
 * and shows the "right" and "wrong" strings from the starting intent. The back key and both
 * buttons each start another activity and then call finish, so this screen leaves the stack
 * whichever way the user exits.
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

public class CustomDnewActivity extends BaseAdActivity implements View.OnClickListener{
	/**
	 * Shared by onBackPressed and onClick; it only holds the intent most recently built and is not
	 * read again after startActivity.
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
	 * There is no super call: back starts a new DivisionActivity and finishes this screen.
	 */
	@Override
	public void onBackPressed()
	{
		nextIntent = new Intent(CustomDnewActivity.this,DivisionActivity.class);
		// CLEAR_TOP removes any activities above an existing DivisionActivity in the task rather
		// than stacking a second copy of it.
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nextIntent);
		finish();
		
	}


	@Override
	public void onClick(View vw) {
		// The view is focusable in touch mode only long enough for requestFocus to move focus onto
		// it, and normal touch handling returns afterwards.
		vw.setFocusableInTouchMode(true);
		vw.requestFocus();
		vw.setFocusableInTouchMode(false);
		// The sound plays before the id is checked, so it plays for any click routed here.
		SoundManager.play(1);
		switch(vw.getId())
		{
		case R.id.exit:
			nextIntent = new Intent(CustomDnewActivity.this,DivisionActivity.class);
			nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nextIntent);
			finish();
			break;
		case R.id.restart:
			// No flags here: the new game is stacked normally, and this screen finishes straight
			// after.
			nextIntent = new Intent(CustomDnewActivity.this,DivisionNewGame.class);
			startActivity(nextIntent);
			finish();
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_dnew);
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
		// The font is loaded from the path in SettingActivity.fontPath on each onCreate;
		// createFromAsset throws if that asset does not exist.
		Typeface tf=Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		scoreLabel.setTypeface(tf);
		rightText.setTypeface(tf);
		wrongText.setTypeface(tf);
		correctView.setTypeface(tf);
		wrongView.setTypeface(tf);
		restartButton.setTypeface(tf);
		exitButton.setTypeface(tf);
		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
		// A single Animation object drives all four views, so they slide in together.
		correctView.startAnimation(slideAnimation);
		wrongView.startAnimation(slideAnimation);
		rightText.startAnimation(slideAnimation);
		wrongText.startAnimation(slideAnimation);
		
		
	       
		
		// Expects extras on the starting intent; getString returns null for an absent key, and
		// setText then shows an empty label.
		Bundle extras = getIntent().getExtras();
		String right = extras.getString("right");
		String wrong = extras.getString("wrong");
		rightText.setText(right);
		wrongText.setText(wrong);
		// Hides the navigation bar; with IMMERSIVE_STICKY, an edge swipe reveals it only briefly
		// before it hides again.
		getWindow().getDecorView().setSystemUiVisibility(
				
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				
					);

		
	}

}
