/*
 * Runs a multiplication drill that shows three problems at once and grades typed answers. onCreate
 * binds the views, loads the saved level into AppConfig.level, adds one text watcher per answer
 * field and draws the first round with nextQuestion. Each watcher shows Verify only while all
 * three fields hold text. Verify parses the fields, and checkAnswers then colours each field and
 * reveals Next, which draws a new round and clears the fields. The parsed ints answer1 to answer3
 * and the products product1 to product3 are the state that onClick and checkAnswers share.
 */
package com.quaravia.mathgames;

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

public class MultiplicationGame5Activity  extends BaseAdActivity implements View.OnClickListener {

	/**
	 * Factor pairs for the three problems: factor11 and factor12 form the first, factor21 and
	 * factor22 the second, factor31 and factor32 the third. nextQuestion multiplies each pair into
	 * product1 to product3.
	 */
	int factor11;
	int factor12;
	int factor21;
	int factor22;
	int factor31;
	int factor32;
	
	int product1;
	int product2;
	int product3;
	

		
	/**
	 * Operator and equals-sign labels for the three rows; the shown code only sets their font.
	 */
	TextView signView;
	TextView equalsView;
	
	TextView signView1;
	TextView equalsView1;
	
	TextView signView2;
	TextView equalsView2;
	
        TextView verifyButton;
	TextView nextButton;
	
	
	ImageView backButton;
	
	Animation flipAnimation;
	/**
	 * Parsed answers from the last Verify. A field that fails to parse keeps its old value, so
	 * checkAnswers grades it with the earlier number, which is 0 before the first Verify.
	 */
	int answer3=0;
        int answer2;
        int answer1;
	EditText answerField3;
	EditText answerField2;
	EditText answerField1;
	
	TextView factorView1;
	TextView factorView2;
	
	TextView factorView11;
	TextView factorView21;
	
	TextView factorView12;
	TextView factorView22;
	
	String typedAnswer3;
	String typedAnswer2;
	String typedAnswer1;
	
	String expectedProduct3;
	String expectedProduct2;
	String expectedProduct1;
	
	public SettingsStore prefs;
	
	LinearLayout contentLayout;
	
        @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiplication_game5);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The question views use a font bundled in assets; the two buttons use the one at
		// SettingActivity.fontPath.
		Typeface questionFont = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
		Typeface customFont = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		
		signView1=(TextView)findViewById(R.id.sgn1);
		signView1.setTypeface(questionFont);
		equalsView1=(TextView)findViewById(R.id.eql1);
		equalsView1.setTypeface(questionFont);
		
		signView2=(TextView)findViewById(R.id.sgn2);
		signView2.setTypeface(questionFont);
		equalsView2=(TextView)findViewById(R.id.eql2);
		equalsView2.setTypeface(questionFont);
		
		signView=(TextView)findViewById(R.id.sgn);
		signView.setTypeface(questionFont);
		equalsView=(TextView)findViewById(R.id.eql);
		equalsView.setTypeface(questionFont);
		
		factorView11=(TextView)findViewById(R.id.n11);
		factorView11.setTypeface(questionFont);
		factorView21=(TextView)findViewById(R.id.n21);
		factorView21.setTypeface(questionFont);
		
		factorView12=(TextView)findViewById(R.id.n12);
		factorView12.setTypeface(questionFont);
		
		factorView22=(TextView)findViewById(R.id.n22);
		factorView22.setTypeface(questionFont);
		
			
		factorView1=(TextView)findViewById(R.id.n1);
		factorView1.setTypeface(questionFont);
		
		factorView2=(TextView)findViewById(R.id.n2);
		factorView2.setTypeface(questionFont);
		
		answerField1=(EditText)findViewById(R.id.ans1);
                answerField1.setTypeface(questionFont);
		answerField1.setPaintFlags(answerField1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// Each answer field gets a RangeInputFilter with the bounds "0" and "999". The largest
		// product any level draws, 900 on hard and 784 on medium, stays inside them.
		answerField1.setFilters(new InputFilter[]{new RangeInputFilter("0", "999")});
		
		answerField2=(EditText)findViewById(R.id.ans2);
		answerField2.setTypeface(questionFont);
                answerField2.setPaintFlags(answerField1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		answerField2.setFilters(new InputFilter[]{new RangeInputFilter("0", "999")});
		
		answerField3=(EditText)findViewById(R.id.ans);
		answerField3.setTypeface(questionFont);
		answerField3.setPaintFlags(answerField1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		answerField3.setFilters(new InputFilter[]{new RangeInputFilter("0", "999")});
		
		
		backButton=(ImageView)findViewById(R.id.bck);
                backButton.setOnClickListener(this);
		
		verifyButton=(TextView)findViewById(R.id.verify);
		verifyButton.setTypeface(customFont);
                verifyButton.setOnClickListener(this);
		
		nextButton=(TextView)findViewById(R.id.next);
                nextButton.setTypeface(customFont);
                nextButton.setOnClickListener(this);

                contentLayout=(LinearLayout)findViewById(R.id.l4);
		flipAnimation=AnimationUtils.loadAnimation(this, R.anim.flip);
		
                // Both buttons start hidden: Verify appears through the text watchers, and Next
                // appears only after grading.
                nextButton.setVisibility(View.GONE);
		verifyButton.setVisibility(View.GONE);
		
		if(prefs==null){
			prefs=new SettingsStore("pref_name_save_setting_multiplication","pref_key_save_setting_multiplication");
		}
		// This must run before nextQuestion below, which picks the factor ranges from
		// AppConfig.level.
		AppConfig.level=SettingsStore.loadLevel(this);
		
		
        // Hides the navigation bar. With IMMERSIVE_STICKY a swipe shows it for a moment, and then
        // it hides again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // ADJUST_PAN shifts the window so the focused answer field stays above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Forces the soft keyboard open when the screen starts, since every answer is typed.
        InputMethodManager imm = (InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        
                // All three watchers run the same check over all three fields, so an edit in any
                // field re-evaluates Verify. Example: with "12", "" and "40", Verify stays hidden;
                // typing "7" in the middle field shows it.
                answerField1.addTextChangedListener(new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String answerfield1Value= answerField1.getText().toString();
                                String answerfield2Value= answerField2.getText().toString();
                                String answerfield3Value= answerField3.getText().toString();
                                if(answerfield1Value.equals("")==false && answerfield2Value.equals("")==false && answerfield3Value.equals("")==false){
					verifyButton.setVisibility(View.VISIBLE);
				}else{
					verifyButton.setVisibility(View.GONE);
				}
			    }
		   });
                
                // Same check as the first watcher, triggered by edits to the second field.
                answerField2.addTextChangedListener(new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			   public void onTextChanged(CharSequence s, int start, int before, int count) {

                                String answerfield1Value= answerField1.getText().toString();
                                String answerfield2Value= answerField2.getText().toString();
                                String answerfield3Value= answerField3.getText().toString();
				if(answerfield1Value.equals("")==false && answerfield2Value.equals("")==false && answerfield3Value.equals("")==false){
					verifyButton.setVisibility(View.VISIBLE);
				}else{
					verifyButton.setVisibility(View.GONE);
				}
			    }
		   });
                
                // Same check again, for edits to the third field.
                answerField3.addTextChangedListener(new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
                               String answerfield1Value= answerField1.getText().toString();
                               String answerfield2Value= answerField2.getText().toString();
                               String answerfield3Value= answerField3.getText().toString();
				if(answerfield1Value.equals("")==false && answerfield2Value.equals("")==false && answerfield3Value.equals("")==false){
					verifyButton.setVisibility(View.VISIBLE);
				}else{
					verifyButton.setVisibility(View.GONE);
				}
			    }
		   });
                
                
        // The first round is drawn after the watchers exist. The colour resets below match the
        // ones the Next branch applies to later rounds.
        nextQuestion();
	answerField1.setTextColor(Color.WHITE);
        answerField2.setTextColor(Color.WHITE);
        answerField3.setTextColor(Color.WHITE);
        answerField1.setBackgroundResource(R.color.s1Color);
        answerField2.setBackgroundResource(R.color.s1Color);
        answerField3.setBackgroundResource(R.color.s1Color);
        loadInterstitialAd();	
	}

	/**
	 * Draws three new problems and hides both buttons. If AppConfig.level matches none of the
	 * three levels, the factors keep their previous values, which are 0 on the first round.
	 */
	private void nextQuestion() {
            nextButton.setVisibility(View.GONE);
            verifyButton.setVisibility(View.GONE);
            // Resets the panel behind the problems to the base colour on each round.
            contentLayout.setBackgroundResource(R.color.s1Color);
            Random r= new Random();
            if(AppConfig.level== AppConfig.levelEasy){		
            // Easy level: every factor is 1 to 10, so products are at most 100.
            factor11=r.nextInt(10)+1;
    		factor12=r.nextInt(10)+1;
    	    factor21=r.nextInt(10)+1;
    		factor22=r.nextInt(10)+1;
    		factor31=r.nextInt(10)+1;
    		factor32=r.nextInt(10)+1;
    		
            }else if(AppConfig.level== AppConfig.levelMedium){
            	// Medium level: the first factor is 4 to 8 and the second 11 to 98, so products
            	// reach at most 8 × 98 = 784.
            	factor11=r.nextInt(5)+4;
                factor12=r.nextInt(88)+11;
        	    factor21=r.nextInt(5)+4;
        		factor22=r.nextInt(88)+11;
        		factor31=r.nextInt(5)+4;
        		factor32=r.nextInt(88)+11;
            }else if(AppConfig.level== AppConfig.levelHard){
            	// Hard level: both factors are 11 to 30, so products are at most 900.
            	factor11=r.nextInt(20)+11;
                factor12=r.nextInt(20)+11;
        	    factor21=r.nextInt(20)+11;
        		factor22=r.nextInt(20)+11;
        		factor31=r.nextInt(20)+11;
        		factor32=r.nextInt(20)+11;
            }		
		
        	
            // Products come from whatever the factors now hold. Example on easy: factor11 = 7 and
            // factor12 = 6 give product1 = 42.
            product1=factor11*factor12;
    		product2=factor21*factor22;
		product3=factor31*factor32;
    		
    		
    		expectedProduct1=Integer.toString(product1);
    		expectedProduct2=Integer.toString(product2);
		expectedProduct3=Integer.toString(product3);
    		// The first problem goes to factorView11 and factorView21, the second to factorView12
    		// and factorView22, and the third to factorView1 and factorView2.
    		factorView11.setText(Integer.toString(factor11));
    		factorView21.setText(Integer.toString(factor12));
    		
    		factorView12.setText(Integer.toString(factor21));
    		factorView22.setText(Integer.toString(factor22));
    		

    		factorView1.setText(Integer.toString(factor31));
    		factorView2.setText(Integer.toString(factor32));
            
    		
	}
	
	/**
	 * Starts MultiplicationActivity and finishes this activity, without a call to super.
	 */
	@Override
	public void onBackPressed() {
		Intent anotherIntent= new Intent(MultiplicationGame5Activity.this, MultiplicationActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, an existing MultiplicationActivity in the task is brought
		// forward and the activities above it are removed.
		anotherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(anotherIntent);
		finish();
	}

	// Colours each answer green or red and plays the matching sound.
	private void checkAnswers(){
	
		// Each field is graded on its own by int comparison, so a typed "042" still matches a
		// product of 42.
		if(answer1==product1){
			answerField1.setTextColor(Color.GREEN);
		}else{
			answerField1.setTextColor(Color.RED);
		}
        if(answer2==product2){
			answerField2.setTextColor(Color.GREEN);
		}else{
			answerField2.setTextColor(Color.RED);
		}
        
        if(answer3==product3){
			answerField3.setTextColor(Color.GREEN);
		}else{
			answerField3.setTextColor(Color.RED);
		}
        
		// Sound 2 plays only when all three answers match; one wrong answer is enough for sound 3.
		if(answer1==product1 && answer2==product2 && answer3==product3){
			 SoundManager.play(2); 
		}else{
			 SoundManager.play(3); 
		}
		// Verify stays visible after grading, so the same answers can be graded again. Next starts
		// a new round.
		nextButton.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	public void onClick(View v) {
		// Every tap plays sound 1 before the branch runs, Back included.
		SoundManager.play(1);
		switch (v.getId()) {
		case R.id.next:
			// nextQuestion hides both buttons. Clearing the fields afterwards fires the watchers,
			// which keep Verify hidden. The colour resets undo the green and red from grading.
			nextQuestion();
                        answerField1.setText("");
                        answerField2.setText("");
			answerField3.setText("");
			answerField1.setTextColor(Color.WHITE);
                        answerField2.setTextColor(Color.WHITE);
                        answerField3.setTextColor(Color.WHITE);
                        answerField1.setBackgroundResource(R.color.s1Color);
                        answerField2.setBackgroundResource(R.color.s1Color);
                        answerField3.setBackgroundResource(R.color.s1Color);
			break;
			
		case R.id.bck:
			// Hides the keyboard opened in onCreate, using the focused view's window token. It
			// then leaves for MultiplicationActivity the same way onBackPressed does.
			View view = this.getCurrentFocus();
			if(view!=null){
	        	InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	        }
			Intent intent = new Intent(MultiplicationGame5Activity.this, MultiplicationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		break;
		case R.id.verify:
                    // If a parse throws, the fields after it are not read, so they also keep their
                    // previous answers. The toast shows, and checkAnswers still runs from finally.
                    try{
                        typedAnswer1 =answerField1.getText().toString();
                        answer1=Integer.parseInt(typedAnswer1);
                        typedAnswer2 =answerField2.getText().toString();
                        answer2=Integer.parseInt(typedAnswer2);
			typedAnswer3 =answerField3.getText().toString();
                        answer3=Integer.parseInt(typedAnswer3);
                    }catch(Exception e){
                            Toast.makeText(MultiplicationGame5Activity.this, "Please Answer All and Try Again" ,Toast.LENGTH_LONG).show();
                    }finally{
           		    checkAnswers();
                    }
                            
                        break;
		default:
			break;
		}	
		
	}
	

	@Override
	public void onResume() {
		super.onResume();
		
		// Each field requests focus in turn, so answerField3 ends up with focus when it can take
		// it.
		answerField1.setFocusableInTouchMode(true);
		answerField1.requestFocus();
                answerField2.setFocusableInTouchMode(true);
		answerField2.requestFocus();
		answerField3.setFocusableInTouchMode(true);
		answerField3.requestFocus();
		
	}
}
