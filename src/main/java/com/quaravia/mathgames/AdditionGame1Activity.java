/*
 * Runs a ten-question addition quiz with four tap-to-answer options. onCreate binds the views,
 * reloads the saved level into AppConfig.level and calls nextQuestion. nextQuestion picks two
 * operands by level, draws three distinct wrong values from a shuffled pool and puts the answer in
 * a random slot. onClick compares the tapped option's text with answer. A correct tap locks the
 * options and, through the shared handler after 500 ms, shows the next question or, after the
 * tenth correct answer, opens CustomActivity with the counts. Only the first tap of each question
 * is scored.
 */
package com.quaravia.mathgames;

import android.annotation.SuppressLint;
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

public class AdditionGame1Activity extends BaseAdActivity implements View.OnClickListener {

    ImageView bck;
    TextView operandOneView, operandTwoView, answerView, optionOne, optionTwo,
    optionThree, optionFour;
    LinearLayout questionLayout;
    Intent intent;
    Animation anim;
    TextView questionNumberView, rightCountView, wrongCountView, questionView, signView, equalsView;
    /**
     * solvedCount counts correctly answered questions and ends the quiz at 10; questionCount
     * counts questions shown; firstTry is 0 until the first tap on a question, so only that tap
     * adds to rightCount or wrongCount.
     */
    int firstTry, n1, n2, questionCount = 0, solvedCount = 0, rightCount = 0,wrongCount = 0;
    /**
     * The sum as a decimal string, matched with equals against each option's text.
     */
    String answer;
    /**
     * Static, so these values are shared by all instances of this class; answerSlot 0 to 3 selects
     * optionOne to optionFour as the place for the answer.
     */
    public static int  randomPosition ,answerSlot;
    public SettingsStore settings;
    // Every delayed step of this game runs on this handler, so leaving and onDestroy can drop them.
    Handler handler = new Handler();
    @Override
    public void onBackPressed() {
          finish();
         intent = new Intent(AdditionGame1Activity.this, AdditionActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(intent);
         // Pending delayed steps are removed so a queued nextQuestion or showResults cannot run
         // after the player leaves.
         handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
	 // Once ten questions are solved, no tap is scored; any tap, the back icon included, only
	 // schedules showResults again after 500 ms.
	 if(solvedCount != 10 ){
        switch (v.getId()) {
        case R.id.opt1:
            // Options are matched by text, so the test holds only when the option shows exactly
            // the string made by Integer.toString(sum).
            if (optionOne.getText().toString().equals(answer)) {
                // Example: a wrong tap and then a right one adds 1 to wrongCount and leaves
                // rightCount as it is, but solvedCount still rises by 1, so the quiz moves on.
                solvedCount++;
                if (firstTry == 0) {
                    firstTry++;
                    rightCount++;
                }
                optionOne.setBackgroundResource(R.drawable.green);
                SoundManager.play(2);
	               // All four options are disabled before the delay so a second tap cannot raise
	               // solvedCount twice for one question; nextQuestion enables them again.
	               optionOne.setEnabled(false);
	               optionTwo.setEnabled(false);
	               optionThree.setEnabled(false);
	               optionFour.setEnabled(false);	
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	// solvedCount is read when the runnable runs 500 ms later; at 10 the final
                    	// counts are written to the views before the result screen opens.
                    	if (solvedCount != 10 ) {
                            nextQuestion();
	                        } else {
	                        	rightCountView.setText(Integer.toString(rightCount));
	                         	wrongCountView.setText(Integer.toString(wrongCount));
	                         	showResults();
	                        }
                    }
                }, 500);
            } else {
                // A wrong tap leaves the options enabled so the player can try again; a question
                // ends only when the right option is tapped.
                if (firstTry == 0) {
                    firstTry++;
                    wrongCount++;
                }
                optionOne.setBackgroundResource(R.drawable.red);
                // The black text on the red mark is reset to white, and the background restored,
                // by the next call to nextQuestion.
                optionOne.setTextColor(Color.BLACK);
                SoundManager.play(3);
            }
            break;
        case R.id.opt2:
            // The opt2, opt3 and opt4 cases repeat the opt1 steps for their own view; opt3 and
            // opt4 disable the options before setting the green mark, which leaves the same
            // result.
            if (optionTwo.getText().toString().equals(answer)) {
                solvedCount++;
                if (firstTry == 0) {
                    firstTry++;
                    rightCount++;
                }
                optionTwo.setBackgroundResource(R.drawable.green);
                SoundManager.play(2);
                
                optionOne.setEnabled(false);
                optionTwo.setEnabled(false);
                optionThree.setEnabled(false);
                optionFour.setEnabled(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	if (solvedCount != 10 ) {
                            nextQuestion();
	                        } else {
	                        	rightCountView.setText(Integer.toString(rightCount));
	                         	wrongCountView.setText(Integer.toString(wrongCount));
	                         	showResults();
	                        }
                    }
                }, 500);
            } else {
                if (firstTry == 0) {
                    firstTry++;
                    wrongCount++;
                }
                optionTwo.setBackgroundResource(R.drawable.red);
                optionTwo.setTextColor(Color.BLACK);
                SoundManager.play(3);
            }
            break;
        case R.id.opt3:
            if (optionThree.getText().toString().equals(answer)) {
                solvedCount++;
                if (firstTry == 0) {
                    firstTry++;
                    rightCount++;
                }
                optionOne.setEnabled(false);
                optionTwo.setEnabled(false);
                optionThree.setEnabled(false);
                optionFour.setEnabled(false);
                optionThree.setBackgroundResource(R.drawable.green);
                SoundManager.play(2);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                    	if (solvedCount != 10 ) {
                            nextQuestion();
	                        } else {
	                        	rightCountView.setText(Integer.toString(rightCount));
	                         	wrongCountView.setText(Integer.toString(wrongCount));
	                         	showResults();
	                        }
                    }
                }, 500);
            } else {
                if (firstTry == 0) {
                    firstTry++;
                    wrongCount++;
                }
                optionThree.setBackgroundResource(R.drawable.red);
                optionThree.setTextColor(Color.BLACK);

                SoundManager.play(3);
            }
            break;
        case R.id.opt4:
            if (optionFour.getText().toString().equals(answer)) {
            	solvedCount++;
                if (firstTry == 0) {
                    firstTry++;
                    rightCount++;
                }
                optionOne.setEnabled(false);
                optionTwo.setEnabled(false);
                optionThree.setEnabled(false);
                optionFour.setEnabled(false);
                optionFour.setBackgroundResource(R.drawable.green);
                SoundManager.play(2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	if (solvedCount != 10 ) {
                            nextQuestion();
	                        } else {
	                        	rightCountView.setText(Integer.toString(rightCount));
	                         	wrongCountView.setText(Integer.toString(wrongCount));
	                         	showResults();
	                        }
                    }
                }, 500);
            } else {
                    if (firstTry == 0) {
                        firstTry++;
                        wrongCount++;
                    }
                    optionFour.setBackgroundResource(R.drawable.red);
                    optionFour.setTextColor(Color.BLACK);
                    SoundManager.play(3);
                }
            break;
        case R.id.bck:
        	 SoundManager.play(1);
            intent = new Intent(AdditionGame1Activity.this, AdditionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
            handler.removeCallbacksAndMessages(null);
            break;
        }
	 }
	else {
		handler.postDelayed(new Runnable() {
		@Override
		public void run() {
			showResults();
	   	       }
		}, 500);

	}
}

    // Opens the result screen with the right and wrong counts
    public final void showResults() {
    	 // The counts are sent as strings under the extras keys right and wrong; finish removes
    	 // this quiz from the back stack once the result screen starts.
    	 String s1 = Integer.toString(rightCount);
	     String s2 = Integer.toString(wrongCount);
	      intent = new Intent(AdditionGame1Activity.this,CustomActivity.class);
		   Bundle extras = new Bundle();
		    extras.putString("right", s1);
		    extras.putString("wrong", s2);
		    intent.putExtras(extras);
		    startActivity(intent);
		    finish();
    }
	// Builds the next question and its four answer options
	public final void nextQuestion() {
        // The flip animation and a random color from R.array.androidcolors mark each new question
        // on questionLayout.
        questionLayout.startAnimation(anim);
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        questionLayout.setBackgroundColor(randomAndroidColor);

        Random r = new Random();
		int sum;
        // Clearing firstTry lets the first tap on this question be scored; questionCount becomes 1
        // on the first call, from onCreate.
        firstTry = 0;
        questionCount++;
        // Restores each option's own background and white text, replacing the red or green marks
        // from the previous question.
        optionTwo.setBackgroundResource(R.drawable.orange);
        optionOne.setBackgroundResource(R.drawable.blue);
        optionThree.setBackgroundResource(R.drawable.yellow);
        optionFour.setBackgroundResource(R.drawable.purple);
        optionOne.setTextColor(Color.WHITE);
        optionTwo.setTextColor(Color.WHITE);
        optionThree.setTextColor(Color.WHITE);
        optionFour.setTextColor(Color.WHITE);
        optionOne.setEnabled(true);
        optionTwo.setEnabled(true);
        optionThree.setEnabled(true);
	    optionFour.setEnabled(true);
        // Operand ranges by level: levelEasy 1 to 10, sum 2 to 20; levelMedium 1 to 30, sum 2 to
        // 60; levelHard 1 to 98, sum 2 to 196. Any other level keeps the previous operands, which
        // are 0 on the first question.
        if(AppConfig.level == AppConfig.levelEasy){
            n1 = r.nextInt(10)+1;
            n2 = r.nextInt(10)+1;
            System.out.print("valu..n1.." + n1);
            System.out.print("valu..n2.." + n2);
        	}
        else if(AppConfig.level == AppConfig.levelMedium){
        	  n1 = r.nextInt(30)+1;
              n2 = r.nextInt(30)+1;
        	}
        else if(AppConfig.level == AppConfig.levelHard){
        	  n1 = r.nextInt(98)+1;
              n2 = r.nextInt(98)+1;
        	}
	      
        System.out.print("valu..n1.." + n1);
        System.out.print("valu..n2.." + n2);
        sum = n1 + n2;
        // The pool holds 1 to 20, 1 to 59 or 1 to 197 by level, always at least five values, as
        // pool.get(4) needs. AppConfig.level must be one of the three levels, or the pool stays
        // empty and pool.get(0) throws IndexOutOfBoundsException.
        ArrayList<Integer> pool = new ArrayList<Integer>();
      	int r1 = 0, r2 = 0, r3 = 0, r4 = 0;
      	if(AppConfig.level == AppConfig.levelEasy){
    	 for (int i = 1; i < 21; i++) {
              pool.add(i);
          }
     }
      	else if(AppConfig.level == AppConfig.levelMedium){
    	 for (int i = 1; i < 60; i++) {
              pool.add(i);
          }
     }
      	else if(AppConfig.level == AppConfig.levelHard){
    	 for (int i = 1; i < 198; i++) {
              pool.add(i);
          }
      }
        Collections.shuffle(pool);
      // A distractor that equals the answer is replaced by the fifth shuffled value
      if (pool.get(0) != sum) {
          r1 = pool.get(0);
      } else {
          // Example: n1 3 and n2 4 give sum 7. If the first shuffled value is 7, r1 takes the
          // fifth, which differs from the answer and the other three.
          r1 = pool.get(4);
      }
      if (pool.get(1) != sum) {
          r2 = pool.get(1);
      } else {
          r2 = pool.get(4);
      }
      if (pool.get(2) != sum) {
          r3 = pool.get(2);
      } else {
          r3 = pool.get(4);
      }
      if (pool.get(3) != sum) {
          r4 = pool.get(3);
      } else {
          r4 = pool.get(4);
      }
        answer = Integer.toString(sum);

        // The other three slots take fixed distractors. Slot 0 uses r1, r2, r3; slot 1 uses r4,
        // r1, r3; slot 2 uses r4, r2, r3; slot 3 uses r4, r2, r1. For example, answerSlot 2
        // puts the answer on optionThree, r4 on optionOne, r2 on optionTwo and r3 on optionFour.
        randomPosition = new Random().nextInt(4);
		   System.out.println("random--"+randomPosition);
		   answerSlot=randomPosition;

        // Exactly one of these four blocks runs, since nextInt(4) gives only 0 to 3.
        if (answerSlot == 0) {
            optionOne.setText(answer);
            optionThree.setText(Integer.toString(r1));
            optionTwo.setText(Integer.toString(r2));
            optionFour.setText(Integer.toString(r3));
        }
        if (answerSlot == 1) {
            optionTwo.setText(answer);
            optionThree.setText(Integer.toString(r1));
            optionOne.setText(Integer.toString(r4));
            optionFour.setText(Integer.toString(r3));
        }
        if (answerSlot == 2) {
            optionThree.setText(answer);
            optionOne.setText(Integer.toString(r4));
            optionTwo.setText(Integer.toString(r2));
            optionFour.setText(Integer.toString(r3));
        }
        if (answerSlot == 3) {
            optionFour.setText(answer);
            optionThree.setText(Integer.toString(r1));
            optionTwo.setText(Integer.toString(r2));
            optionOne.setText(Integer.toString(r4));
        }
        operandOneView.setText(Integer.toString(n1));
        operandTwoView.setText(Integer.toString(n2));
        answerView.setText("?");
        // These counts are the ones from before this question; after the tenth question they are
        // written in the onClick runnable instead.
        rightCountView.setText(Integer.toString(rightCount));
        wrongCountView.setText(Integer.toString(wrongCount));
        questionNumberView.setText(Integer.toString(questionCount));

    }
	
@SuppressLint("NewApi")
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition_game1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        rightCountView = (TextView) findViewById(R.id.right1);
	    // A fixed font asset is used here, not the SettingActivity.fontPath that the menu uses.
	    Typeface fontselected = Typeface.createFromAsset(getAssets(),"fonts/ARLRDBD.TTF");
		rightCountView.setTypeface(fontselected);
		wrongCountView = (TextView) findViewById(R.id.wrong1);
		wrongCountView.setTypeface(fontselected);
		questionNumberView = (TextView) findViewById(R.id.qno);
		questionNumberView.setTypeface(fontselected);
		questionView = (TextView) findViewById(R.id.question);
		questionView.setTypeface(fontselected);
		operandOneView = (TextView) findViewById(R.id.n1);
		operandOneView.setTypeface(fontselected);
		operandTwoView = (TextView) findViewById(R.id.n2);
		operandTwoView.setTypeface(fontselected);
		answerView = (TextView) findViewById(R.id.ans);
		answerView.setTypeface(fontselected);
		optionOne = (TextView) findViewById(R.id.opt1);
        optionOne.setOnClickListener(AdditionGame1Activity.this);
        optionOne.setTypeface(fontselected);
        optionTwo = (TextView) findViewById(R.id.opt2);
        optionTwo.setOnClickListener(AdditionGame1Activity.this);
        optionTwo.setTypeface(fontselected);
        optionThree = (TextView) findViewById(R.id.opt3);
        optionThree.setOnClickListener(AdditionGame1Activity.this);
        optionThree.setTypeface(fontselected);
        optionFour = (TextView) findViewById(R.id.opt4);
        optionFour.setOnClickListener(AdditionGame1Activity.this);
        optionFour.setTypeface(fontselected);
		signView = (TextView) findViewById(R.id.sgn);
		signView.setTypeface(fontselected);
		equalsView = (TextView) findViewById(R.id.eql);
		equalsView.setTypeface(fontselected);
        bck = (ImageView) findViewById(R.id.bck);
        bck.setOnClickListener(AdditionGame1Activity.this);
        questionLayout = (LinearLayout) findViewById(R.id.l1);
        // Loaded once and restarted on questionLayout by every call to nextQuestion.
        anim = AnimationUtils.loadAnimation(this, R.anim.flip);
      
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (settings == null) {
            settings = new SettingsStore(
                    "pref_name_save_setting",
                    "pref_key_save_setting"
            );
        }
        // Reloaded here so the ranges follow the saved level even when this screen is opened
        // directly. This must come before nextQuestion, which reads AppConfig.level.
        AppConfig.level = SettingsStore.loadLevel(this);
        nextQuestion();

        // The interstitial is loaded only after the first question is on screen.
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed step so it cannot update views or start CustomActivity after
        // this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
    

	   
}
