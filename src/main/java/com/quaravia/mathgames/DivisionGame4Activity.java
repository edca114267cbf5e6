/*
 * Runs a screen of three division questions answered as one round. Each round, nextQuestion builds
 * three dividend and divisor pairs for the saved level, shows them, and stores the exact quotients
 * in fields. onClick copies the parsed answers into other fields, and checkAnswers compares them
 * with those quotients. Three text watchers show the verify button only while every answer field
 * is filled, and checkAnswers shows the next button, which starts a new round. The back key and
 * the back image both return to DivisionActivity.
 */
package com.quaravia.mathgames;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.Random;

/**
 * Keeps one round's numbers in parallel fields numbered 1 to 3, one set per question row. The view
 * fields are bound in onCreate, so no method that uses them may run before it.
 */
public class DivisionGame4Activity extends BaseAdActivity 
									implements View.OnClickListener {

	TextView verifyButton;
	TextView nextButton;

	public SettingsStore preferences;
	
	LinearLayout contentLayout;
	
	EditText answerField1;
	EditText answerField2;
	EditText answerField3;
	
	ImageView backButton;
	
	TextView dividend1View;
	TextView divisor1View;
	TextView dividend2View;
	TextView divisor2View;
	TextView dividend3View;
	TextView divisor3View;

	
	TextView operator1View;
	TextView equals1View;
	TextView operator2View;
	TextView equals2View;
	TextView operator3View;
	TextView equals3View;
	
	
	Animation flipAnimation;

	/**
	 * Each dividend is built as its divisor times a random multiplier, so every question divides
	 * evenly with no remainder.
	 */
	int dividend1;
	int dividend2;
	int dividend3;
	
	int divisor1;
	int divisor2;
	int divisor3;
	
	int quotient1;
	int quotient2;
	int quotient3;
	

	String quotient1Text;
	String quotient2Text;
	String quotient3Text;
	
	String input1Text;
	String input2Text;
	String input3Text;
	
	/**
	 * Written only by the verify case of onClick and read by checkAnswers, so they hold the
	 * answers from the latest parse.
	 */
	int userAnswer1;
	int userAnswer2;
	int userAnswer3 = 0;
	
	//reset 
		private void nextQuestion(){
			
			// Both buttons are hidden at the start of every round: the text watchers bring verify
			// back and checkAnswers brings next back.
			nextButton.setVisibility(View.GONE);
			verifyButton.setVisibility(View.GONE);
			
			contentLayout.setBackgroundResource(R.color.s1Color);
		
			Random random = new Random();
			// AppConfig.level must already be loaded and equal one of the three levels. Otherwise
			// the divisors keep their previous values, which are 0 on the first call, and the
			// quotient lines divide by them.
			if(AppConfig.level == AppConfig.levelEasy){
				// Easy level: divisor and quotient are 1 to 10, so the dividend is 1 to 100.
				divisor1 = random.nextInt(10)+ 1;
				dividend1 = random.nextInt(10)+ 1;
				// Example: divisor 4 and multiplier 7 give dividend 28, which is shown to the
				// player with divisor 4.
				dividend1 *=divisor1;
				
				divisor2 = random.nextInt(10)+ 1;
				dividend2 = random.nextInt(10)+ 1;
				dividend2 *=divisor2;
				

				divisor3 = random.nextInt(10)+ 1;;
				dividend3  = random.nextInt(10)+ 1;
				dividend3 *= divisor3;
					
			}
			else if(AppConfig.level == AppConfig.levelMedium){
				// Medium level: divisor and quotient are 7 to 19, because nextInt(13) gives 0 to
				// 12, so the dividend is 49 to 361.
				divisor1 = random.nextInt(13)+ 7;
				dividend1 = random.nextInt(13)+ 7;
				dividend1 *=divisor1;
				
				divisor2 = random.nextInt(13)+ 7;
				dividend2 = random.nextInt(13)+ 7;
				dividend2 *=divisor2;
				

				divisor3 = random.nextInt(13)+ 7;;
				dividend3  = random.nextInt(13)+ 7;
				dividend3 *= divisor3;

			
			}
			else if(AppConfig.level == AppConfig.levelHard){

				// Hard level: divisor and quotient are 11 to 30, so the dividend is 121 to 900.
				// The largest quotient, 30, fits the 0 to 999 answer range.
				divisor1 = random.nextInt(20)+ 11;
				dividend1 = random.nextInt(20)+ 11;
				dividend1 *=divisor1;
				
				divisor2 = random.nextInt(20)+ 11;
				dividend2 = random.nextInt(20)+ 11;
				dividend2 *=divisor2;
				

				divisor3 = random.nextInt(20)+ 11;
				dividend3  = random.nextInt(20)+ 11;
				dividend3 *= divisor3;
				
			}
			// This integer division is exact, because each dividend is a multiple of its divisor:
			// 28 / 4 gives back the multiplier 7.
			quotient1 = (dividend1 / divisor1);
			quotient2 = (dividend2 / divisor2);
			quotient3 = (dividend3 / divisor3);
			
			
			quotient1Text = Integer.toString(quotient1);
			quotient2Text = Integer.toString(quotient2);
			quotient3Text = Integer.toString(quotient3);

			
			// Only the dividend and divisor are shown, and the quotient is left for the player to
			// type.
			dividend1View.setText(Integer.toString(dividend1));
			divisor1View.setText(Integer.toString(divisor1));
			
			dividend2View.setText(Integer.toString(dividend2));
			divisor2View.setText(Integer.toString(divisor2));
			
			dividend3View.setText(Integer.toString(dividend3));
			divisor3View.setText(Integer.toString(divisor3));
		}
		
		/**
		 * Colors each answer field on its own, so the player sees which of the three rows matched,
		 * then plays one sound for the whole round.
		 */
		private void checkAnswers() {
		
			
			if(userAnswer1 == quotient1) {
				answerField1.setTextColor(Color.GREEN);
				
			} else {
				answerField1.setTextColor(Color.RED);
				
				
			}

			if(userAnswer2 == quotient2) {
				answerField2.setTextColor(Color.GREEN);
				
				
			} else {
				answerField2.setTextColor(Color.RED);
				
				
			}
			
			if(userAnswer3 == quotient3) {
				answerField3.setTextColor(Color.GREEN);
				
			} else {
				answerField3.setTextColor(Color.RED);
				
			}
			
			// Sound 2 plays only when all three answers match, and sound 3 plays when any of them
			// differs.
			if(userAnswer1 == quotient1 && userAnswer2 == quotient2 && userAnswer3 == quotient3){
				SoundManager.play(2);
			}else{
				SoundManager.play(3);
			}
			
			// Next appears whatever the result, so a round can be left with wrong answers still on
			// screen.
			nextButton.setVisibility(View.VISIBLE);
	}
		
		@Override
		public void onBackPressed() {
			
			// Starts DivisionActivity and finishes this screen, instead of calling super.
			Intent it = new Intent(DivisionGame4Activity.this, DivisionActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP brings back an existing DivisionActivity in the task and
			// removes the activities above it, instead of stacking a new copy.
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			finish();
		}
		
		public void onClick(View view) {
			// Sound 1 plays for every click, before the switch chooses what the click does.
			SoundManager.play(1);
			switch(view.getId()) {

				case R.id.bck:
					
					// The soft keyboard is closed through the focused view's window token. With no
					// focused view, this step is skipped.
					View vw = this.getCurrentFocus();
					if(vw!=null){
						InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(vw.getWindowToken(), 0);
					}
					
					// Goes back the same way as onBackPressed, returning to DivisionActivity and
					// finishing this screen.
					Intent it = new Intent(DivisionGame4Activity.this, DivisionActivity.class);
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(it);
					finish();
					break;
						
				case R.id.verify:
					// Verify is only visible when all three fields are non-empty. Any text that
					// Integer.parseInt rejects still sends control to the catch and shows the
					// toast.
					try{
						input1Text = answerField1.getText().toString();
						userAnswer1 = Integer.parseInt(input1Text);
						
						input2Text = answerField2.getText().toString();
						userAnswer2 = Integer.parseInt(input2Text);
						
						input3Text = answerField3.getText().toString();
						userAnswer3 = Integer.parseInt(input3Text);
			
					} catch (Exception e) {				
						Toast.makeText(this, "Please Answer All and Try Again", Toast.LENGTH_LONG).show();
						
						
					} finally {
						// checkAnswers runs from finally, so the colors, the sound and the next
						// button follow every press of verify.
						checkAnswers();
					}
					break;
				
				case R.id.next:
					// nextQuestion hides verify and next. Clearing the fields then fires the
					// watchers, which keep verify hidden until all three are filled again.
					nextQuestion();
					answerField1.setText("");
					answerField2.setText("");
					answerField3.setText("");
					
					// The green and red colors from the last check are reset to white, and the
					// field backgrounds to the screen color.
					answerField1.setTextColor(Color.WHITE);
					answerField2.setTextColor(Color.WHITE);
					answerField3.setTextColor(Color.WHITE);
					
					answerField1.setBackgroundResource(R.color.s1Color);
					answerField2.setBackgroundResource(R.color.s1Color);
					answerField3.setBackgroundResource(R.color.s1Color);
					break;
					
			}

		}
			
		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_division_game4);
			
			// Locks the screen to portrait orientation.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
			// font1 styles the question rows and answer fields. font2 comes from
			// SettingActivity.fontPath and styles the two buttons.
			Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");//for the question

			Typeface font2  = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
			//for the interface

			operator1View =(TextView)findViewById(R.id.sgn1);
			operator1View.setTypeface(font1);
			
			equals1View =(TextView)findViewById(R.id.eql1);
			equals1View.setTypeface(font1);
			
			operator2View =(TextView)findViewById(R.id.sgn2);
			operator2View.setTypeface(font1);
			
			equals2View =(TextView)findViewById(R.id.eql2);
			equals2View.setTypeface(font1);
			
			operator3View =(TextView)findViewById(R.id.sgn);
			operator3View.setTypeface(font1);
						
			equals3View =(TextView)findViewById(R.id.eql);
			equals3View.setTypeface(font1);
			
			dividend1View =(TextView)findViewById(R.id.n11);
			dividend1View.setTypeface(font1);
		
			divisor1View = (TextView)findViewById(R.id.n21);
			divisor1View.setTypeface(font1);
			
			dividend2View =(TextView)findViewById(R.id.n12);
			dividend2View.setTypeface(font1);
		
			divisor2View = (TextView)findViewById(R.id.n22);
			divisor2View.setTypeface(font1);
			
			dividend3View =(TextView)findViewById(R.id.n1);
			dividend3View.setTypeface(font1);
		
			divisor3View = (TextView)findViewById(R.id.n2);
			divisor3View.setTypeface(font1);
			

			answerField1 = (EditText)findViewById(R.id.ans1);
			answerField1.setTypeface(font1);
			// Each answer field gets a RangeInputFilter bounded by "0" and "999". The largest
			// quotient any level produces, 30, lies inside it.
			answerField1.setFilters(new InputFilter[]{ new RangeInputFilter("0","999")});
			
			answerField2 = (EditText)findViewById(R.id.ans2);
			answerField2.setTypeface(font1);
			answerField2.setFilters(new InputFilter[]{ new RangeInputFilter("0","999")});
			
			answerField3 = (EditText)findViewById(R.id.ans);
			answerField3.setTypeface(font1);
			answerField3.setFilters(new InputFilter[]{ new RangeInputFilter("0","999")});
			
			
			// The underline flag is OR-ed into the current paint flags, so the flags already set
			// stay on.
			answerField1.setPaintFlags(answerField1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			answerField2.setPaintFlags(answerField2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			answerField3.setPaintFlags(answerField3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			
			backButton = (ImageView)findViewById(R.id.bck);
			backButton.setOnClickListener(this);
		
			verifyButton = (TextView)findViewById(R.id.verify);
			verifyButton.setTypeface(font2);
			// hide the bottom bar 
			this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			verifyButton.setOnClickListener(this);
		
			nextButton = (TextView)findViewById(R.id.next);
			nextButton.setTypeface(font2);
			nextButton.setOnClickListener(this);
			
			contentLayout = (LinearLayout)findViewById(R.id.l4);
			
			flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
			
			// Both buttons start hidden until the watchers and checkAnswers reveal them.
			nextButton.setVisibility(View.GONE);
			verifyButton.setVisibility(View.GONE);

			// With SOFT_INPUT_ADJUST_PAN, the window pans when the keyboard opens so the focused
			// field stays visible, instead of the layout being resized.
			this.getWindow().setSoftInputMode
			( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
					);
			
			
			//get the level settings
		       if (preferences == null)
					preferences = new SettingsStore("pref_name_save_setting_division", "pref_key_save_setting_division");
		    	
		    	// The level is read here, before the first nextQuestion call, so the first
		    	// questions use the saved setting.
		    	AppConfig.level = SettingsStore.loadLevel(this); 
		    	   	
		    	InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE); 
		    	// SHOW_FORCED opens the soft keyboard as soon as the screen is created, without
		    	// waiting for a tap on a field.
		    	im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);       
		    	
			// All three watchers run the same check across all three fields, so typing in any
			// field updates verify. A field emptied later hides verify again.
			answerField1.addTextChangedListener(new TextWatcher(){
			     @Override
			     public void  afterTextChanged(Editable s) {}

			     @Override
			     public void  beforeTextChanged(CharSequence s,int start,int count,
			          int after){}

			     @Override
			     public void  onTextChanged(CharSequence s,int start,int before,int count){
			    	 String s1 = answerField1.getText().toString();
						String s2 = answerField2.getText().toString();
						String s3 = answerField3.getText().toString();
						
						if(s1.equals("")|| s2.equals("") || s3.equals("")){
							verifyButton.setVisibility(View.GONE);
						}else{
							verifyButton.setVisibility(View.VISIBLE);
						}
			    		
			     }
			});
			
			// Same all-fields check as the first watcher, triggered by edits to the second field.
			answerField2.addTextChangedListener(new TextWatcher(){
			     @Override
			     public void  afterTextChanged(Editable s) {}

			     @Override
			     public void  beforeTextChanged(CharSequence s,int start,int count,
			          int after){}

			     @Override
			     public void  onTextChanged(CharSequence s,int start,int before,int count){
			    	 String s1 = answerField1.getText().toString();
						String s2 = answerField2.getText().toString();
						String s3 = answerField3.getText().toString();
						
						if(s1.equals("")|| s2.equals("") || s3.equals("")){
							verifyButton.setVisibility(View.GONE);
						}else{
							verifyButton.setVisibility(View.VISIBLE);
						}
			    		
			     }
			});
			
			// Same all-fields check, triggered by edits to the third field.
			answerField3.addTextChangedListener(new TextWatcher(){
			     @Override
			     public void  afterTextChanged(Editable s) {}

			     @Override
			     public void  beforeTextChanged(CharSequence s,int start,int count,
			          int after){}

			     @Override
			     public void  onTextChanged(CharSequence s,int start,int before,int count){
			    	 String s1 = answerField1.getText().toString();
						String s2 = answerField2.getText().toString();
						String s3 = answerField3.getText().toString();
						
						if(s1.equals("")|| s2.equals("") || s3.equals("")){
							verifyButton.setVisibility(View.GONE);
						}else{
							verifyButton.setVisibility(View.VISIBLE);
						}
			    		
			     }
			});

			 // The first round is built only after the level is loaded and the watchers are
			 // attached, so its views and buttons start in a consistent state.
			 nextQuestion();
			 
			answerField1.setTextColor(Color.WHITE);
			answerField2.setTextColor(Color.WHITE);
			answerField3.setTextColor(Color.WHITE);
			
			answerField1.setBackgroundResource(R.color.s1Color);
			answerField2.setBackgroundResource(R.color.s1Color);
			answerField3.setBackgroundResource(R.color.s1Color);
			
			loadInterstitialAd();
		}

		@Override
	    public void onResume() {
	        super.onResume();
	        
	        // Focus is requested for each field in turn. Each request moves focus, so it ends on
	        // answerField3, the last field to accept it.
	        answerField1.setFocusableInTouchMode(true);
		    answerField1.requestFocus();
		    
			answerField2.setFocusableInTouchMode(true);
		    answerField2.requestFocus();
		    
		    answerField3.setFocusableInTouchMode(true);
		    answerField3.requestFocus();
	    }

}
