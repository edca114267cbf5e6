/*
 * Runs a ten-question true-or-false subtraction quiz: each question shows the larger of two random
 * numbers minus the smaller, with a proposed result that is either the true difference or that
 * difference plus 2 to 6, and the player taps True or False. nextQuestion builds a question and
 * starts animateBullets, a countdown queued on delayHandler that fills ten bullets and, after 3.3
 * seconds, counts an unanswered question as wrong and moves on. onClick scores the first tap, and
 * a right tap advances after 300 ms. The counters rightScore, wrongScore and questionCount and the
 * answered flag are shared by all these paths, and after the tenth question showResults hands both
 * scores to the result screen. Each way out of the screen clears delayHandler so no queued step
 * runs after it.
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
import java.util.Random;

public class SubtractionGame6Activity extends BaseAdActivity implements View.OnClickListener {
	LinearLayout questionLayout;
	LinearLayout option1Layout;
	LinearLayout option2Layout;
	TextView questionText, number1View, number2View, answerView, trueLabel, falseLabel;
	TextView rightCountView;
	TextView wrongCountView, questionNumberView;
	TextView signView;
	TextView equalsView;
	/**
	 * Loaded once in onCreate and replayed on questionLayout at the start of every question.
	 */
	Animation flipAnimation;
	/**
	 * The two raw random picks; which one is displayed on top depends on which is larger.
	 */
	int firstNumber;
	int secondNumber;
	/**
	 * Always the non-negative difference of the two picks, whichever order they were drawn in.
	 */
	int correctAnswer;
	/**
	 * The result displayed in answerView; it equals correctAnswer or correctAnswer plus 2 to 6.
	 */
	int shownAnswer;
	/**
	 * Countdown dots: animateBullets fills them from bullet10 down to bullet1, and nextQuestion
	 * resets all ten to bullet_select.
	 */
	ImageView bullet1,bullet2,bullet3,bullet4,bullet5,bullet6,bullet7,bullet8,bullet9,bullet10;
	/**
	 * One queue a screen. removeCallbacksAndMessages(null) drops every pending tick, timeout and
	 * advance at once, and onDestroy drops only this screen's.
	 */
	Handler delayHandler=new Handler();
	Intent intent;
	/**
	 * Set on the first wrong tap of a question and cleared by nextQuestion.
	 */
	public boolean answeredWrong = false;
	/**
	 * questionCount is the 1-based number of the question on screen, raised in nextQuestion before
	 * the question is built. correctTotal grows on every tap of the right option, even one that
	 * follows a wrong tap, so it can run ahead of rightScore.
	 */
	int questionCount = 0,correctTotal = 0;
	/**
	 * 0 until a tap scores the question, then 1; later taps and the timeout see 1 and leave the
	 * scores alone, so each question is scored once.
	 */
	int answered;
	int rightScore = 0,wrongScore = 0;
	public SettingsStore settings;



	/**
	 * Fills bullet10 down to bullet1 at 300 ms steps (300 to 3000 ms), then times out at 3300 ms.
	 * Only nextQuestion, showResults, a back action or onDestroy stop it.
	 */
	private void animateBullets() {

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The first tick redraws all three counters along with the first dot.
				rightCountView.setText(Integer.toString(rightScore));
				wrongCountView.setText(Integer.toString(wrongScore));
				questionNumberView.setText(Integer.toString(questionCount));
				bullet10.setBackgroundResource(R.drawable.bullet);
				SoundManager.play(4);
			}
		},300);

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bullet9.setBackgroundResource(R.drawable.bullet);
				SoundManager.play(4);
			}
		},600);

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bullet8.setBackgroundResource(R.drawable.bullet);
				SoundManager.play(4);
			}
		},900);

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bullet7.setBackgroundResource(R.drawable.bullet);
				SoundManager.play(4);
			}
		},1200);

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bullet6.setBackgroundResource(R.drawable.bullet);
				SoundManager.play(4);
			}
		},1500);

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bullet5.setBackgroundResource(R.drawable.bullet);
				SoundManager.play(4);
			}
		},1800);

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bullet4.setBackgroundResource(R.drawable.bullet);
				SoundManager.play(4);
			}
		},2100);

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bullet3.setBackgroundResource(R.drawable.bullet);
				SoundManager.play(4);
			}
		},2400);

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bullet2.setBackgroundResource(R.drawable.bullet);
				SoundManager.play(4);
			}
		},2700);

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bullet1.setBackgroundResource(R.drawable.bullet);
				SoundManager.play(4);
			}
		},3000);

		// Time is up: count the question as wrong unless it was already counted
		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SoundManager.play(3);
				// Still 0 only when the player never tapped during the countdown.
				if(answered==0){
					wrongScore++;
				}
				// nextQuestion has already raised questionCount, so "> 9" ends the game after the
				// 10th question.
				if(questionCount > 9){
					showResults();
				} else{
					nextQuestion();
				}
			}
		},3300);
	}

	public final void nextQuestion(){
		answeredWrong=false;
		// Drops the previous question's remaining dots and its 3300 ms timeout; without this, a
		// question answered early would be scored and advanced a second time by the old timeout.
		delayHandler.removeCallbacksAndMessages(null);
		bullet1.setBackgroundResource(R.drawable.bullet_select);
		bullet2.setBackgroundResource(R.drawable.bullet_select);
		bullet3.setBackgroundResource(R.drawable.bullet_select);
		bullet4.setBackgroundResource(R.drawable.bullet_select);
		bullet5.setBackgroundResource(R.drawable.bullet_select);
		bullet6.setBackgroundResource(R.drawable.bullet_select);
		bullet7.setBackgroundResource(R.drawable.bullet_select);
		bullet8.setBackgroundResource(R.drawable.bullet_select);
		bullet9.setBackgroundResource(R.drawable.bullet_select);
		bullet10.setBackgroundResource(R.drawable.bullet_select);
		questionLayout.startAnimation(flipAnimation);
		int androidColors[] = getResources().getIntArray(R.array.androidcolors);
		Random rnd = new Random();
		// Picks a random entry of the androidcolors array as the question's background.
		questionLayout.setBackgroundColor(androidColors[rnd.nextInt(androidColors.length)]);
		// Resetting here lets the first tap of the new question score again.
		answered=0;
		// The first call raises the count from 0 to 1.
		questionCount++;
		option2Layout.setBackgroundResource(R.drawable.blue);
		option1Layout.setBackgroundResource(R.drawable.blue);
		trueLabel.setTextColor(Color.WHITE);
		falseLabel.setTextColor(Color.WHITE);
		// A right tap disabled both options, so they are enabled again for the new question.
		option1Layout.setEnabled(true);
		option2Layout.setEnabled(true);
		Random rand = new Random();

		// Easy draws 1 to 10, medium 1 to 30 and hard 1 to 98 for each number; if the level
		// matches none of the three, the numbers keep their previous values.
		if (AppConfig.level == AppConfig.levelEasy) {
			firstNumber = rand.nextInt(10) + 1;
			secondNumber = rand.nextInt(10) + 1;

		} else if (AppConfig.level == AppConfig.levelMedium) {
			firstNumber = rand.nextInt(30) + 1;
			secondNumber = rand.nextInt(30) + 1;
		} else if (AppConfig.level == AppConfig.levelHard) {
			firstNumber = rand.nextInt(98) + 1;
			secondNumber = rand.nextInt(98) + 1;

		}

		// An offset of 2 to 6, so the wrong result is never the correct one and never negative.
		int correctToIncorrectDifference = rand.nextInt(5)+2;


		// Puts the larger number on top so the shown subtraction never goes below zero. Example:
		// picks 3 and 8 take the else branch, number1View shows 8, number2View shows 3, and
		// correctAnswer is 5. Equal picks also take the else branch and give 0.
		if(firstNumber > secondNumber) {
			correctAnswer = firstNumber - secondNumber;
			number1View.setText(Integer.toString(firstNumber));
			number2View.setText(Integer.toString(secondNumber));
		}
		else{
			correctAnswer = secondNumber - firstNumber;
			number2View.setText(Integer.toString(firstNumber));
			number1View.setText(Integer.toString(secondNumber));
		}

		ArrayList<Integer> answers = new ArrayList<Integer>();
		answers.add(correctAnswer);
		// Example: correctAnswer 5 with an offset of 3 adds 8 as the wrong result.
		answers.add(correctAnswer+correctToIncorrectDifference);
		// After shuffling, the shown result is the correct one or the wrong one with equal odds.
		// "True" is right exactly when shownAnswer == correctAnswer.
		Collections.shuffle(answers);

		shownAnswer=answers.get(0);
		answerView.setText(Integer.toString(shownAnswer));

		trueLabel.setText(R.string.true1);
		falseLabel.setText(R.string.false1);
		// Re-applies sticky immersive mode on every question so the navigation bar stays hidden.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		rightCountView.setText(Integer.toString(rightScore));
		wrongCountView.setText(Integer.toString(wrongScore));
		questionNumberView.setText(Integer.toString(questionCount));
		System.out.print("Addition4call");
		// Only the first question waits 700 ms before the countdown starts, so its first dot fills
		// at 1000 ms; later questions start the countdown at once.
		if (questionCount == 1) {
			delayHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					animateBullets();
				}
			}, 700);
		} else {
			animateBullets();
		}
	}


	/**
	 * Clears the queue so no tick or timeout runs after the switch, then passes both scores as
	 * strings under the keys "right" and "wrong".
	 */
	public final void showResults()
	{
		delayHandler.removeCallbacksAndMessages(null);
		String right = Integer.toString(rightScore);
		String wrong = Integer.toString(wrongScore);
		finish();
		intent = new Intent(SubtractionGame6Activity.this, CustomS6Activity.class);
		Bundle extras = new Bundle();
		extras.putString("right", right);
		extras.putString("wrong", wrong);
		intent.putExtras(extras);
		startActivity(intent);
	}
	@Override
	public void onBackPressed() {
		delayHandler.removeCallbacksAndMessages(null);
		finish();
		intent=new Intent(SubtractionGame6Activity.this, SubtractionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		SoundManager.play(1);
		// The guard stops scoring once questionCount reaches 11. nextQuestion is not called again
		// after the 10th question, so the count stays at most 10.
		if(questionCount!=11){
			switch(v.getId()){
				// The True option, right exactly when the displayed result is the correct one.
				case R.id.opt1:
					if(shownAnswer==correctAnswer){
						correctTotal++;
						option1Layout.setBackgroundResource(R.drawable.green);
						SoundManager.play(2);
						if(answered==0){
							answered++;
							rightScore++;
						}
						// Disabling both options stops further taps from queuing a second advance
						// during the 300 ms wait.
						option1Layout.setEnabled(false);
						option2Layout.setEnabled(false);
						rightCountView.setText(Integer.toString(rightScore));
						wrongCountView.setText(Integer.toString(wrongScore));
						questionNumberView.setText(Integer.toString(questionCount));

						// Same end check as the timeout: after the 10th question the result screen
						// opens instead of another question.
						delayHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(questionCount > 9){
									showResults();
								}else{
									nextQuestion();
								}
							}
						}, 300);
					}else{

						// A wrong tap only marks the choice red; the options stay enabled, so the
						// question stays up until the countdown ends or the other option is
						// tapped.
						if(answered==0){
							answered++;
							wrongScore++;
							answeredWrong=true;
						}
						rightCountView.setText(Integer.toString(rightScore));
						wrongCountView.setText(Integer.toString(wrongScore));
						questionNumberView.setText(Integer.toString(questionCount));
						option1Layout.setBackgroundResource(R.drawable.red);
						trueLabel.setTextColor(Color.BLACK);
						SoundManager.play(3);

					}
					break;
				case R.id.opt2:
					// The False option, right exactly when the displayed result differs from the
					// correct one.
					if(shownAnswer !=correctAnswer){
						option2Layout.setBackgroundResource(R.drawable.green);
						SoundManager.play(2);
						if(answered==0){
							answered++;
							rightScore++;
						}
						correctTotal++;
						if(answered==0){
							answered++;
							rightScore++;
						}
						option1Layout.setEnabled(false);
						option2Layout.setEnabled(false);
						rightCountView.setText(Integer.toString(rightScore));
						wrongCountView.setText(Integer.toString(wrongScore));
						questionNumberView.setText(Integer.toString(questionCount));

						delayHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(questionCount > 9){
									showResults();
								}else{
									nextQuestion();
								}
							}
						}, 300);
					}else{

						if(answered==0){
							answered++;
							wrongScore++;
							answeredWrong=true;
						}
						option2Layout.setBackgroundResource(R.drawable.red);
						falseLabel.setTextColor(Color.BLACK);
						SoundManager.play(3);
						rightCountView.setText(Integer.toString(rightScore));
						wrongCountView.setText(Integer.toString(wrongScore));
						questionNumberView.setText(Integer.toString(questionCount));
					}
					break;
				// Back icon: stops the countdown and returns to SubtractionActivity, like
				// onBackPressed, but plays the click sound a second time first.
				case R.id.bck:
					SoundManager.play(1);
					delayHandler.removeCallbacksAndMessages(null);
					finish();
					intent=new Intent(SubtractionGame6Activity.this, SubtractionActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					break;
			}
		} else{
			// With questionCount at 11, any tap only returns to SubtractionActivity.
			intent=new Intent(SubtractionGame6Activity.this, SubtractionActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			delayHandler.removeCallbacksAndMessages(null);
		}
	}
	ImageView backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subtraction_game6);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// face1 is a bundled font for numbers and counters; face2 comes from
		// SettingActivity.fontPath and is used for the True and False labels.
		Typeface face1 = Typeface.createFromAsset(getAssets(),"fonts/ARLRDBD.TTF");
		Typeface face2=Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		rightCountView = (TextView) findViewById(R.id.right1);
		rightCountView.setTypeface(face1);
		wrongCountView = (TextView) findViewById(R.id.wrong1);
		wrongCountView.setTypeface(face1);
		questionNumberView = (TextView) findViewById(R.id.qno);
		questionNumberView.setTypeface(face1);
		signView = (TextView) findViewById(R.id.sgn);
		signView.setTypeface(face1);
		equalsView = (TextView) findViewById(R.id.eql);
		equalsView.setTypeface(face1);
		questionText = (TextView)findViewById(R.id.question);
		questionText.setTypeface(face1);
		number1View = (TextView)findViewById(R.id.n1);
		number1View.setTypeface(face1);
		number2View = (TextView)findViewById(R.id.n2);
		number2View.setTypeface(face1);
		answerView = (TextView)findViewById(R.id.ans);
		answerView.setTypeface(face1);
		// Adds the underline flag to the existing paint flags rather than replacing them.
		answerView.setPaintFlags(answerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		trueLabel = (TextView) findViewById(R.id.opt11);
		falseLabel = (TextView) findViewById(R.id.opt21);
		option1Layout = (LinearLayout)findViewById(R.id.opt1);
		option1Layout.setOnClickListener(this);
		trueLabel.setTypeface(face2);
		option2Layout = (LinearLayout)findViewById(R.id.opt2);
		option2Layout.setOnClickListener(this);
		falseLabel.setTypeface(face2);
		backButton = (ImageView)findViewById(R.id.bck);
		backButton.setOnClickListener(this);
		questionLayout = (LinearLayout)findViewById(R.id.ls6);
		bullet1 = (ImageView) findViewById(R.id.i1);
		bullet2 = (ImageView) findViewById(R.id.i2);
		bullet3 = (ImageView) findViewById(R.id.i3);
		bullet4 = (ImageView) findViewById(R.id.i4);
		bullet5 = (ImageView) findViewById(R.id.i5);
		bullet6 = (ImageView) findViewById(R.id.i6);
		bullet7 = (ImageView) findViewById(R.id.i7);
		bullet8 = (ImageView) findViewById(R.id.i8);
		bullet9 = (ImageView) findViewById(R.id.i9);
		bullet10 = (ImageView) findViewById(R.id.i10);
		bullet1.setBackgroundResource(R.drawable.bullet_select);
		bullet2.setBackgroundResource(R.drawable.bullet_select);
		bullet3.setBackgroundResource(R.drawable.bullet_select);
		bullet4.setBackgroundResource(R.drawable.bullet_select);
		bullet5.setBackgroundResource(R.drawable.bullet_select);
		bullet6.setBackgroundResource(R.drawable.bullet_select);
		bullet7.setBackgroundResource(R.drawable.bullet_select);
		bullet8.setBackgroundResource(R.drawable.bullet_select);
		bullet9.setBackgroundResource(R.drawable.bullet_select);
		bullet10.setBackgroundResource(R.drawable.bullet_select);
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
		System.out.println("Addition4call");
		if (settings == null) {
			settings = new SettingsStore("pref_name_save_setting_subtraction", "pref_key_save_setting_subtraction");
		}

		// Must run before nextQuestion, which picks the number range from AppConfig.level.
		AppConfig.level = SettingsStore.loadLevel(SubtractionGame6Activity.this);
		// Starts the first question, which also starts the countdown.
		nextQuestion();
		// Inherited from BaseAdActivity; called after the game has started.
		loadInterstitialAd();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown must not tick, score or open the result screen once this screen is gone.
		delayHandler.removeCallbacksAndMessages(null);
	}

}
