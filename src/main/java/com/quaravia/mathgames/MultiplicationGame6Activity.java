/*
 * Runs a ten-question true-or-false multiplication quiz. nextQuestion draws two factors for the
 * saved level and shows either their product or the product plus 2 to 6. onClick grades taps on
 * the two options. A right tap disables both options, and after 500 ms on handler it draws the
 * next question or, once ten questions are answered right, hands the scores to CustomM3Activity. A
 * wrong tap only marks the option red, so the player keeps trying until right. answeredFlag makes
 * only the first tap of each question count toward rightCount or wrongCount.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MultiplicationGame6Activity  extends BaseAdActivity implements View.OnClickListener  {

	int factor1;
	int factor2;
	
	/**
	 * The first tap on a question sets this to 1, and nextQuestion resets it. Example: a wrong tap
	 * then a right tap on one question adds 1 to wrongCount and nothing to rightCount.
	 */
	int answeredFlag =0;
	int rightCount=0;
	int wrongCount=0;
	
	/**
	 * questionNumber counts the questions shown. answeredCount counts questions ended by a right
	 * tap and reaches 10 to finish the quiz. shownAnswer is the value displayed after the equals
	 * sign.
	 */
	int questionNumber;
	int answeredCount;
	int shownAnswer;
	
	TextView questionView;
	TextView rightCountView;
	TextView wrongCountView;
	TextView option1Label;
	TextView option2Label;
	
	TextView signView;
	TextView equalsView;
	
	TextView questionNoView;
	
	LinearLayout optionLayout1;
	LinearLayout optionLayout2;
	LinearLayout progressLayout;
	
	
	TextView factorView1;
	TextView factorView2;
	TextView answerView;
	
	public SettingsStore prefs;
	
	ImageView backButton;
	

	Animation flipAnimation;
	
	int product;
	
	Intent intent;
	/**
	 * Bound to the thread that creates the activity. It delays the move to the next question and
	 * is emptied when leaving.
	 */
	Handler handler= new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiplication_game6);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		
		Typeface font=Typeface.createFromAsset(getAssets(),"fonts/ARLRDBD.TTF");
		Typeface customfont=Typeface.createFromAsset(getAssets(),SettingActivity.fontPath);
		
		rightCountView=(TextView)findViewById(R.id.right1);
		rightCountView.setTypeface(font);
		wrongCountView=(TextView)findViewById(R.id.wrong1);
		wrongCountView.setTypeface(font);
		questionNoView=(TextView)findViewById(R.id.qno);
		questionNoView.setTypeface(font);
		
		signView=(TextView)findViewById(R.id.sgn);
		signView.setTypeface(font);
		equalsView=(TextView)findViewById(R.id.eql);
		equalsView.setTypeface(font);
		
		questionView=(TextView)findViewById(R.id.question);
		questionView.setTypeface(font);
		
		factorView1=(TextView)findViewById(R.id.n1);
		factorView1.setTypeface(font);
		factorView2=(TextView)findViewById(R.id.n2);
		factorView2.setTypeface(font);
		answerView=(TextView)findViewById(R.id.ans);
		answerView.setTypeface(font);	
		answerView.setPaintFlags(answerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		option1Label=(TextView)findViewById(R.id.opt11);	
		option2Label=(TextView)findViewById(R.id.opt21);
		
		optionLayout1=(LinearLayout)findViewById(R.id.opt1);
		optionLayout1.setOnClickListener(this);
		option1Label.setTypeface(customfont);
		
		optionLayout2=(LinearLayout)findViewById(R.id.opt2);
		optionLayout2.setOnClickListener(this);
		option2Label.setTypeface(customfont);
		
		backButton=(ImageView) findViewById(R.id.bck);
		backButton.setOnClickListener(this);
		
		
		progressLayout=(LinearLayout)findViewById(R.id.ld1);
		
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
		
		if(prefs==null){
			prefs=new SettingsStore("pref_name_save_setting_multiplication","pref_key_save_setting_multiplication");
		}
		AppConfig.level=SettingsStore.loadLevel(this);
		nextQuestion();
        loadInterstitialAd();
	}
	
	@Override
	public void onBackPressed(){
		intent= new Intent(MultiplicationGame6Activity.this, MultiplicationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Drops a pending 500 ms advance so it cannot call nextQuestion or showResults after the
		// screen is gone.
		handler.removeCallbacksAndMessages(null);
		finish();
	}

	public final void nextQuestion() {
    	// Each question flips the top panel and gives it a random colour from
    	// R.array.androidcolors.
    	progressLayout.startAnimation(flipAnimation);	
		int color;
		int []colors=getResources().getIntArray(R.array.androidcolors);
		Random colorRandom = new Random();
		color= colors[colorRandom.nextInt(colors.length)];
		progressLayout.setBackgroundColor(color);
        // Reopens scoring for the new question and re-enables both options, which a right tap
        // disabled.
        answeredFlag =0;
		// Starts at 0, so the first question shows number 1.
		questionNumber++;
        optionLayout2.setBackgroundResource(R.drawable.blue);
		optionLayout1.setBackgroundResource(R.drawable.blue);
		option1Label.setTextColor(Color.WHITE);
		option2Label.setTextColor(Color.WHITE);
		optionLayout1.setEnabled(true);
		optionLayout2.setEnabled(true);
		
		Random r= new Random();
		// Offset for the wrong answer, 2 to 6. It is never 0, so a wrong shown value never equals
		// the product.
		int factorDifference=r.nextInt(5)+2;
		
		if(AppConfig.level== AppConfig.levelEasy){
		factor1=r.nextInt(10)+1;
		factor2=r.nextInt(10)+1;}
    	else if(AppConfig.level== AppConfig.levelMedium){
    		factor1=r.nextInt(5)+4;
    		factor2=r.nextInt(88)+11;
    	}else if(AppConfig.level== AppConfig.levelHard){
    		// Hard level: each factor is 11 to 31.
    		factor1=r.nextInt(21)+11;
    		factor2=r.nextInt(21)+11;
    	}
		
    	product=factor1*factor2;
		
    	// Show either the real product or a slightly wrong one.
    	List<Integer> randomAnswer = new ArrayList<Integer>();
    	randomAnswer.add(product);
    	randomAnswer.add(product+factorDifference);
    	// Example: 6 × 7 = 42 with offset 3 gives [42, 45]. After the shuffle either value can
    	// come first, and that value is shown.
    	Collections.shuffle(randomAnswer);
    	shownAnswer=randomAnswer.get(0);

    	factorView1.setText(Integer.toString(factor1));
        factorView2.setText(Integer.toString(factor2));   
        answerView.setText(Integer.toString(shownAnswer));
        
        // Option 1 carries the true label and option 2 the false label, matching the checks in
        // onClick.
        option1Label.setText(R.string.true1);
        option2Label.setText(R.string.false1);
        
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		
		rightCountView.setText(Integer.toString(rightCount));
		wrongCountView.setText(Integer.toString(wrongCount));
		questionNoView.setText(Integer.toString(questionNumber));
		
	}
	
	public final void showResults(){
				
		String rightCountMultiplication = Integer.toString(rightCount);
		String wrongCountMultiplication = Integer.toString(wrongCount);
		
		// Scores travel as strings under the keys "right" and "wrong"; finish removes the quiz
		// from the back stack.
		intent = new Intent(MultiplicationGame6Activity.this, CustomM3Activity.class);		
		Bundle extras = new Bundle();
		extras.putString("right", rightCountMultiplication);
		extras.putString("wrong", wrongCountMultiplication);
		intent.putExtras(extras);
		startActivity(intent);
		finish();
	}
		
	@Override
	public void onClick(View v) {
		SoundManager.play(1);
		// After the tenth right answer, a tap that reaches here, such as Back during the 500 ms
		// delay, returns to MultiplicationActivity without grading.
		if(answeredCount!=10){
		switch (v.getId()) {
		case R.id.opt1:
			// Option 1 is right when the shown value is the real product.
			if(shownAnswer==product){
				
					answeredCount++;
					optionLayout1.setBackgroundResource(R.drawable.green); 
                    SoundManager.play(2); 
					if(answeredFlag ==0){
						answeredFlag++;
						rightCount++;
					}
					optionLayout1.setEnabled(false);
					optionLayout2.setEnabled(false);
					rightCountView.setText(Integer.toString(rightCount));
					wrongCountView.setText(Integer.toString(wrongCount));
					questionNoView.setText(Integer.toString(questionNumber));
					
					// After 500 ms, the tenth right answer opens the results; otherwise the next
					// question is drawn.
					handler.postDelayed(new Runnable(){
							public void run(){
								if(answeredCount ==10){
										showResults();
								}else{
								nextQuestion();
								}
							}
								}, 500);
			}else{
					if(answeredFlag ==0){
						answeredFlag++;
						wrongCount++;
					}
				
					rightCountView.setText(Integer.toString(rightCount));
					wrongCountView.setText(Integer.toString(wrongCount));
					questionNoView.setText(Integer.toString(questionNumber));
				
                    optionLayout1.setBackgroundResource(R.drawable.red);
                    option1Label.setTextColor(Color.BLACK);
					SoundManager.play(3); 
					
			}
			
			
			break;
		case R.id.opt2:
			// Option 2 is right when the shown value is the offset one.
			if(shownAnswer !=product){
				optionLayout2.setBackgroundResource(R.drawable.green); 
                                SoundManager.play(2); 
				if(answeredFlag ==0){
					answeredFlag++;
					rightCount++;
				}
				answeredCount++;
				
				if(answeredFlag ==0){
					answeredFlag++;
					rightCount++;
				}
				optionLayout1.setEnabled(false);
				optionLayout2.setEnabled(false);
				rightCountView.setText(Integer.toString(rightCount));
				wrongCountView.setText(Integer.toString(wrongCount));
				questionNoView.setText(Integer.toString(questionNumber));			
		
				handler.postDelayed(new Runnable(){
					public void run(){
						if(answeredCount ==10){
								showResults();
						}else{
						nextQuestion();
						}
					}
						}, 500);
		}else{
			if(answeredFlag ==0){
				answeredFlag++;
				wrongCount++;
			}
		
                optionLayout2.setBackgroundResource(R.drawable.red);
		option2Label.setTextColor(Color.BLACK);
         SoundManager.play(3); 
		rightCountView.setText(Integer.toString(rightCount));
		wrongCountView.setText(Integer.toString(wrongCount));
		questionNoView.setText(Integer.toString(questionNumber));
		
	}
			
		break;
		
		case R.id.bck:
			// Back plays sound 1 a second time, after the one at the top of onClick.
			SoundManager.play(1);
			intent= new Intent(MultiplicationGame6Activity.this, MultiplicationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			handler.removeCallbacksAndMessages(null);
			finish();
		break;
		default:
			break;
		}
		
		}else{
			
			intent= new Intent(MultiplicationGame6Activity.this, MultiplicationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			handler.removeCallbacksAndMessages(null);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also clears any pending advance when the activity is destroyed by a route other than
		// Back.
		handler.removeCallbacksAndMessages(null);
	}
	
	
	
}
