/*
 * Runs a ten-question division quiz in which each round shows a dividend and divisor that divide
 * exactly, plus four tappable answers of which one is right. onCreate binds the views and reads
 * the stored level into AppConfig.level, then calls nextQuestion, which builds the numbers and
 * options for that level. onClick checks each tap against correctAnswer; after a correct tap it
 * schedules the next round or the result screen on the shared handler 500 ms later. Only the first
 * tap of a round counts toward rightCount or wrongCount. When solvedCount reaches 10, showResults
 * passes both counts to CustomDActivity and finishes this screen.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import java.util.Random;

/**
 * Acts as the click listener for the four options and the back button, and tells them apart by
 * view id in onClick.
 */
public class DivisionGame1Activity extends BaseAdActivity implements View.OnClickListener{
	
	
	TextView rightView=null;
	TextView wrongView=null;
	TextView questionNumberView=null;
	TextView firstNumber=null;
	TextView secondNumber=null;
	TextView questionView=null;
	TextView option1=null;
	TextView option2=null;
	TextView option3=null;
	TextView option4=null;
	TextView answer=null;
	TextView signView=null;
	TextView equalsView=null;
	ImageView backButton=null;
	/**
	 * Rounds whose first tap was the right answer; shown in rightView and sent to the result
	 * screen.
	 */
	int rightCount=0;
	LinearLayout backgroundLayout=null;

	
	/**
	 * Rounds whose first tap was wrong; a later correct tap in the same round does not undo it.
	 */
	int wrongCount=0;
	/**
	 * Round number shown in questionNumberView; each nextQuestion call raises it by one, so it
	 * reads 1 after onCreate.
	 */
	int questionCount=0;
	/**
	 * Rounds ended by a correct tap; the game ends when this reaches 10, and at that point
	 * rightCount plus wrongCount is also 10, since each finished round counted its first tap once.
	 */
	int solvedCount=0;
	
	
	/**
	 * 0 until the first option tap of the current round, then 1; nextQuestion resets it, and it
	 * stops later taps in the round from changing the counts.
	 */
	int answeredThisRound;
	/**
	 * The quotient as text; onClick compares each option's text to it by string equality.
	 */
	String correctAnswer;
	Intent intent;
	/**
	 * Carries the delayed nextQuestion and showResults calls; it is created with the activity, so
	 * it posts to the main thread, and back navigation and onDestroy clear it.
	 */
	Handler handler = new Handler();
	/**
	 * Created in onCreate only if still null; the level itself is read through the static
	 * SettingsStore.loadLevel.
	 */
	public SettingsStore prefs;
/**
 * Set by nextQuestion, where each level branch builds dividend as a multiple of divisor, so the
 * quotient is a whole number.
 */
int dividend,divisor;
	/**
	 * Slot 0 to 3 of the correct option in the current round; both fields are static, so they are
	 * shared across instances of this activity.
	 */
	public static int randomIndex;
	public static int answerIndex;
	/**
	 * Loaded once in onCreate and replayed on backgroundLayout at the start of each round.
	 */
	Animation flipAnimation;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_division_game1);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		
		
		rightView = (TextView) findViewById(R.id.right1);
	      Typeface type =Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");//Obtain instance
	      // The same asset typeface is applied to every text view below.
	      rightView.setTypeface(type);
	      
	      wrongView = (TextView) findViewById(R.id.wrong1);
	      wrongView.setTypeface(type);
	      
	      questionNumberView = (TextView) findViewById(R.id.qno);
	      questionNumberView.setTypeface(type);
	      
	      questionView = (TextView) findViewById(R.id.question);
	      questionView.setTypeface(type);
	      
	      firstNumber= (TextView) findViewById(R.id.n1);
	      firstNumber.setTypeface(type);
	      
	      
	      secondNumber = (TextView) findViewById(R.id.n2);
	      secondNumber.setTypeface(type);
	      
	      answer= (TextView) findViewById(R.id.ans);
	      answer.setTypeface(type);
	      
	      option1 = (TextView) findViewById(R.id.opt1);
		  // Only the four options and the back button get this activity as click listener; the
		  // number and label views only display.
		  option1.setOnClickListener(this);
	      option1.setTypeface(type);
	      
	      option2 = (TextView) findViewById(R.id.opt2);
	      option2.setOnClickListener(this);
	      option2.setTypeface(type);
	      
	      option3 = (TextView) findViewById(R.id.opt3);
	      option3.setOnClickListener(this);
	      option3.setTypeface(type);
	      
	      option4 = (TextView) findViewById(R.id.opt4);
	      option4.setOnClickListener(this);
	      option4.setTypeface(type);
	      
	     
	      signView = (TextView) findViewById(R.id.sgn);
	      signView.setTypeface(type);
	      
	      equalsView = (TextView) findViewById(R.id.eql);
	      equalsView.setTypeface(type);
	      
	      backButton = (ImageView) findViewById(R.id.bck);
	      backButton.setOnClickListener(this);
	      
	      backgroundLayout=(LinearLayout)findViewById(R.id.ld1);
		  flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
		
		// To make full screen
		  getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		
			if(prefs==null){
				prefs = new SettingsStore("pref_name_save_setting_division", "pref_key_save_setting_division");
			}
			// Must run before nextQuestion, because nextQuestion picks its number ranges from
			// AppConfig.level.
			AppConfig.level=SettingsStore.loadLevel(this);
		    // nextQuestion shows the first question, so questionCount becomes 1 here.
		    nextQuestion();
			loadInterstitialAd();
	}
	
	@Override
	 public void onClick(View v) {
		
		 // After ten solved rounds, taps no longer grade answers or go back; they fall to the else
		 // branch, which reschedules the result screen.
		 if(solvedCount!=10){
			 switch(v.getId())
			    {
			        case R.id.bck :{
			        	SoundManager.play(1);	
			        	// Back leaves the quiz without results; CLEAR_TOP brings an existing
			        	// DivisionActivity forward instead of stacking a new one, and the pending
			        	// round change is cleared so it cannot run while this screen finishes.
			        	intent = new Intent(DivisionGame1Activity.this,DivisionActivity.class);
			        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						handler.removeCallbacksAndMessages(null);
						finish();
			         
			    	}break;
			        case R.id.opt1 :{
			        	
			        	// A correct tap ends the round even after a wrong one. Example: a wrong
			        	// tap then a right tap gives wrongCount +1, rightCount +0, solvedCount +1.
			        	if(option1.getText().toString().equals(correctAnswer)){
			        		solvedCount++;
			        		if(answeredThisRound==0){
			        			answeredThisRound++;
			        			rightCount++;
			        		}
			        		option1.setBackgroundResource(R.drawable.green);
			        		SoundManager.play(2);
			        		// All four options are disabled so that no tap during the 500 ms delay
			        		// can count twice or schedule a second round.
			        		option1.setEnabled(false);
			        		option2.setEnabled(false);
			        		option3.setEnabled(false);
			        		option4.setEnabled(false);
							handler.postDelayed(new Runnable() { 
							     public void run() { 
							    	 // solvedCount is checked when the delay ends; on the tenth
							    	 // solve the final counts are written to the views and the
							    	 // result screen opens instead of a new round.
							    	 if(solvedCount!=10){
							    		 nextQuestion();
									}else{
										rightView.setText(Integer.toString(rightCount));
										wrongView.setText(Integer.toString(wrongCount));
										showResults();
							    	 }
							    	
							     }
							}, 500); 
			        		
			        	}else{
			        		
			        		// A wrong tap leaves every option enabled so the child can try again;
			        		// only the first tap of the round changes a count.
			        		if(answeredThisRound==0){
			        			answeredThisRound++;
			        			wrongCount++;
			        		}
			        		// The red mark and black text stay until nextQuestion restores the
			        		// colors for the next round.
			        		option1.setBackgroundResource(R.drawable.red);
			        		option1.setTextColor(Color.BLACK);
			        		SoundManager.play(3);
			        	}
			         
			    	}break;
			        case R.id.opt2 :{
			        	// Same handling as the first option, applied to the second.
			        	if(option2.getText().toString().equals(correctAnswer)){
			        		solvedCount++;
			        		if(answeredThisRound==0){
			        			answeredThisRound++;
			        			rightCount++;
			        		}
			        		option2.setBackgroundResource(R.drawable.green);
			        		SoundManager.play(2);
			        		option1.setEnabled(false);
			        		option2.setEnabled(false);
			        		option3.setEnabled(false);
			        		option4.setEnabled(false);
							handler.postDelayed(new Runnable() { 
							     public void run() { 
							    	 if(solvedCount!=10){
							    		 
											 nextQuestion();
										
							    		 
										
							    	
									}else{
										rightView.setText(Integer.toString(rightCount));
										wrongView.setText(Integer.toString(wrongCount));
										showResults();
							    	 }
							    	 
							     }
							}, 500); 
			        		
			        	}else{
			        		
			        		if(answeredThisRound==0){
			        			
			        			answeredThisRound++;
			        			wrongCount++;
			        		}
			        		option2.setBackgroundResource(R.drawable.red);
			        		option2.setTextColor(Color.BLACK);
			        		SoundManager.play(3);
			        	}
			         
			        }break;
			        case R.id.opt3 :{
			        	// Same handling as the first option, applied to the third.
			        	if(option3.getText().toString().equals(correctAnswer)){
			        		solvedCount++;
			        		if(answeredThisRound==0){
			        			answeredThisRound++;
			        			rightCount++;
			        		}
			        		option1.setEnabled(false);
			        		option2.setEnabled(false);
			        		option3.setEnabled(false);
			        		option4.setEnabled(false);
							option3.setBackgroundResource(R.drawable.green);
			        		SoundManager.play(2);
			        		
							handler.postDelayed(new Runnable() { 
							     public void run() { 
							    	 if(solvedCount!=10){
							    		 
											 nextQuestion();
										
							    		 
										
							    	 
									}else{
										rightView.setText(Integer.toString(rightCount));
										wrongView.setText(Integer.toString(wrongCount));
										showResults();
							    	 }
							    	 
							     }
							}, 500); 
			        		
			        	}else{
			        		
			        		if(answeredThisRound==0){
			        			answeredThisRound++;
			        			wrongCount++;
			        		}
			        		option3.setBackgroundResource(R.drawable.red);
			        		option3.setTextColor(Color.BLACK);
			        		SoundManager.play(3);
			        	}
			         
			        }break;
			        case R.id.opt4 :{
			        	// Same handling as the first option, applied to the fourth.
			        	if(option4.getText().toString().equals(correctAnswer)){
			        		solvedCount++;
			        		if(answeredThisRound==0){
			        			answeredThisRound++;
			        			rightCount++;
			        		}
			        		option1.setEnabled(false);
			        		option2.setEnabled(false);
			        		option3.setEnabled(false);
			        		option4.setEnabled(false);
			        		option4.setBackgroundResource(R.drawable.green);
			        		SoundManager.play(2);
							handler.postDelayed(new Runnable() { 
							     public void run() { 
							    	 if(solvedCount!=10){
											 nextQuestion();
										
							    	}
									else{
										rightView.setText(Integer.toString(rightCount));
										wrongView.setText(Integer.toString(wrongCount));
										showResults();
							    	 }
							     }
							}, 500); 
			        		
			        	}else{
			        		
			        		if(answeredThisRound==0){
			        			answeredThisRound++;
			        			wrongCount++;
			        		}
			        		option4.setBackgroundResource(R.drawable.red);
			        		option4.setTextColor(Color.BLACK);
			        		SoundManager.play(3);
			        	}
			         
			        }break;
			        default: break;
			    }
		 }else{
				// A tap before the result screen opens replaces the pending open, so it opens
				// once.
				handler.removeCallbacksAndMessages(null);
				handler.postDelayed(new Runnable() { 
				     public void run() { 
				    	 showResults();
				     }
				}, 500); 
		 }
		
	}

	 public final void nextQuestion(){
		 
		 backgroundLayout.startAnimation(flipAnimation);
			Random rand = new Random(); 
			// The background color is drawn at random from the androidcolors array resource, so
			// the same color can come up twice in a row.
			int[] mColors = getResources().getIntArray(R.array.androidcolors); 
			int n = rand.nextInt(mColors.length); 
			int color = mColors[n];
			backgroundLayout.setBackgroundColor(color);
		 
		 answeredThisRound=0;
		 questionCount++;
		
			
		 // Each option gets back its own color, white text and enabled state, which undoes the
		 // green or red marks of the last round.
		 option1.setBackgroundResource(R.drawable.orange);
		 option2.setBackgroundResource(R.drawable.blue);
		 option3.setBackgroundResource(R.drawable.yellow);
		 option4.setBackgroundResource(R.drawable.purple);
		 option1.setTextColor(Color.WHITE);
		 option2.setTextColor(Color.WHITE);
		 option3.setTextColor(Color.WHITE);
		 option4.setTextColor(Color.WHITE);
		 option1.setEnabled(true);
		 option2.setEnabled(true);
		 option3.setEnabled(true);
		 option4.setEnabled(true);
		
		 Random r = new Random();
		 // The quotient is drawn first and then multiplied by the divisor, so the division is
		 // exact. Easy: both are 1 to 10, e.g. divisor 4 and quotient 7 give 28 ÷ 4.
		 if(AppConfig.level==AppConfig.levelEasy){
			    divisor = r.nextInt(10)+1;
			    dividend= r.nextInt(10)+1;
			    dividend=dividend*divisor;
				        
				        
		 }
		 else if(AppConfig.level==AppConfig.levelMedium){
			    
			    
			    // Medium: both are 7 to 19, since nextInt(13) gives 0 to 12; e.g. divisor 13 and
			    // quotient 9 give 117 ÷ 13.
			    divisor = r.nextInt(13)+7;
			    dividend= r.nextInt(13)+7;
			    dividend=dividend*divisor;
		}
		 else if(AppConfig.level==AppConfig.levelHard){
			    
			    // Hard: both are 11 to 30; e.g. divisor 25 and quotient 12 give 300 ÷ 25.
			    divisor = r.nextInt(20)+11;
			    dividend= r.nextInt(20)+11;
			    dividend=dividend*divisor;
			    System.out.print("valuen1..."+dividend);
				System.out.print("valuen2..."+divisor);
	    	}
	    
	   
	    
	    
		 // Equals the quotient drawn above, because dividend is an exact multiple of divisor.
		 int valueAnswer = dividend/divisor;
	     int valueOption1;
	     int valueOption2;
	     int valueOption3;
	     int valueOption4;
	     
	    
	     
	     
	    
	     // Shuffling of numbers
		
	    ArrayList<Integer> number = new ArrayList<>();
		 // Wrong answers come from a pool of distinct values covering the level's quotient range:
		 // 1 to 10 for easy, 7 to 20 for medium and 11 to 30 for hard. Each pool has at least five
		 // entries, which the index 4 fallback below needs.
		 if(AppConfig.level==AppConfig.levelEasy){
				       
				        for(int var =1;var<11;var++){
								number.add(new Integer(var));
				        }
			}
		 else if(AppConfig.level==AppConfig.levelMedium){
				        for(int var =7;var<21;var++){
								number.add(new Integer(var));
				        }
			}
		 else if(AppConfig.level==AppConfig.levelHard){
				       
				        for(int var =11;var<31;var++){
							number.add(new Integer(var));
						}
			   	}
	     // After shuffling, the first five entries are a random pick of distinct values.
	     Collections.shuffle(number);
	     
	     
	     
	     
	     
	     // this is to avoid a wrong option being the same as the answer; the fifth entry differs
	     // from the other four
	    
	     if(number.get(0)!=valueAnswer){
	    	 // Example: with answer 7 and a pool starting 3, 7, 5, 9, 2, the second value falls
	    	 // back to 2 from index 4, giving 3, 2, 5, 9.
	    	 valueOption1= number.get(0);
	    }
	     else {
	    	 valueOption1= number.get(4);
	    }
	     // The Integer is unboxed, so values rather than references are compared; the answer
	     // occurs at most once in the first four entries, so index 4 is used at most once and the
	     // four wrong values stay distinct.
	     if(number.get(1)!=valueAnswer){
	    	 valueOption2= number.get(1);
	    }
	     else {
	    	 valueOption2= number.get(4);
	    }
	     if(number.get(2)!=valueAnswer){
	    	 valueOption3= number.get(2);
	    }
	     else {
	    	 valueOption3= number.get(4);
	    }
	  
	     if(number.get(3)!=valueAnswer){
	    	 valueOption4= number.get(3);
	    }
	     else {
	    	 valueOption4= number.get(4);
	    }
	    
	     correctAnswer=Integer.toString(valueAnswer);
	     
	     
	     
	     
	     // random index where correct ans needs to place 
	     
			 
			Random rn = new Random();
		    // Slots 0 to 3 map to option1 to option4, and the other three options get three of the
		    // four wrong values. Example: slot 0 puts the answer in option1 and valueOption1,
		    // valueOption2 and valueOption3 in option3, option2 and option4, leaving valueOption4
		    // unused.
		    randomIndex=rn.nextInt(4);
		    System.out.println("random--"+randomIndex);
		    answerIndex=randomIndex;
		    if(answerIndex==0){
		    	option1.setText(correctAnswer);
		    	option3.setText(Integer.toString(valueOption1));
		    	option2.setText(Integer.toString(valueOption2));
		    	option4.setText(Integer.toString(valueOption3));
			 }
			if(answerIndex==1){
								option2.setText(correctAnswer);
								option3.setText(Integer.toString(valueOption1));
								option1.setText(Integer.toString(valueOption4));
								option4.setText(Integer.toString(valueOption3));
							}
			if(answerIndex==2){
				option3.setText(correctAnswer);
				option1.setText(Integer.toString(valueOption4));
				option2.setText(Integer.toString(valueOption2));
				option4.setText(Integer.toString(valueOption3));
			}
			if(answerIndex==3){
				option4.setText(correctAnswer);
								option3.setText(Integer.toString(valueOption1));
								option2.setText(Integer.toString(valueOption2));
								option1.setText(Integer.toString(valueOption4));
			}
			
			
			
	     
	     
	    // The answer view shows "?" and is not changed when the round is solved.
	    firstNumber.setText(Integer.toString(dividend));
	    
	    
	    secondNumber.setText(Integer.toString(divisor));
	    
	    answer.setText("?");
	    // Counts are refreshed only here and at the end, so a wrong first tap shows in wrongView
	    // when the next round starts.
	    rightView.setText(Integer.toString(rightCount));
		wrongView.setText(Integer.toString(wrongCount));	 
		questionNumberView.setText(Integer.toString(questionCount));
		
		 
	 }
	
	 
	 
	 //this method is to move to another activity which displays result
	 public final void showResults(){
			// The right and wrong counts are passed as strings under the keys "right" and "wrong".
			String right = Integer.toString(rightCount);
			String wrong = Integer.toString(wrongCount);
			// finish removes this quiz from the back stack, so going back from the result screen
			// does not return to the finished game.
			intent = new Intent(DivisionGame1Activity.this,CustomDActivity.class);
			Bundle extras = new Bundle();
			extras.putString("right", right);
			extras.putString("wrong", wrong);
			intent.putExtras(extras);
			startActivity(intent);
			finish();
		}
	 
	 @Override
		public void onBackPressed() {
			// super is not called, so the default back handling does not run here; back opens
			// DivisionActivity and finishes this screen instead.
			intent = new Intent(DivisionGame1Activity.this,DivisionActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Clearing pending callbacks stops a scheduled nextQuestion or showResults from
			// running after the user has left.
			handler.removeCallbacksAndMessages(null);
			finish();
		 
		}

	 @Override
		protected void onDestroy() {
			super.onDestroy();
			// Covers any other way the activity ends, so no posted round change or result launch
			// runs after it is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
}
