/*
 * Runs one ten-question subtraction quiz with four answer choices. nextQuestion draws two operands
 * for the current AppConfig.level, shows the larger first, puts the difference in a random slot
 * and fills the other three with shuffled distractors, then refreshes the counters. onClick grades
 * a tapped option: a wrong tap marks it red and stays on the question, while a right tap disables
 * all options and, after 500 ms, either asks the next question or calls showResults. Only the
 * first tap on each question counts toward right or wrong, and the quiz ends after ten correct
 * taps. delayHandler holds the pending steps and is cleared on back and in onDestroy.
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

public class SubtractionGame1Activity extends BaseAdActivity implements
		View.OnClickListener {
	TextView questionNumberView;
	TextView rightCountView;
	TextView wrongCountView;
	TextView firstNumberView;
	TextView secondNumberView;
	TextView option1View;
	TextView option2View;
	TextView option3View;
	TextView option4View;
	TextView signView;
	TextView equalsView;
	TextView answerView;
	TextView questionView;
	ImageView backButton;
	Animation flipAnimation;
	public SettingsStore settingsPrefs;
	LinearLayout optionsLayout;

	/**
	 * questionCount counts questions shown, and answeredCount counts questions finished with a
	 * correct tap; the quiz ends when answeredCount reaches 10.
	 */
	int questionCount = 0;
	int answeredCount = 0;
	int rightCount = 0;
	int wrongCount = 0;
	int firstNumber;
	int secondNumber;
	String correctAnswerText;
	/**
	 * chosenSlot and answerSlot both hold the 0-based option slot that carries the correct answer.
	 * They are static, so they keep the last question's value across instances.
	 */
	public static int chosenSlot;
	public static int answerSlot;
	/**
	 * Stays 0 until the first tap on the current question, then becomes 1; nextQuestion resets it.
	 */
	int answeredFlag;
	Intent intent;
	/**
	 * Created when the activity is instantiated on the main thread, so its posted runnables run on
	 * the UI thread, where they may touch views.
	 */
	Handler delayHandler = new Handler();

	public final void nextQuestion() {
		// Each question flips the options container and recolors it with a random entry from
		// R.array.androidcolors.
		optionsLayout.startAnimation(flipAnimation);
		int androidColors[] = getResources().getIntArray(R.array.androidcolors);
		int randomAndroidColor = androidColors[new Random()
				.nextInt(androidColors.length)];
		optionsLayout.setBackgroundColor(randomAndroidColor);
		// Clears the first-tap flag and restores each option's colour, white text and enabled
		// state, undoing the red or green marks and the disabling done by onClick.
		answeredFlag = 0;
		questionCount++;
		option2View.setBackgroundResource(R.drawable.orange);
		option1View.setBackgroundResource(R.drawable.blue);
		option3View.setBackgroundResource(R.drawable.yellow);
		option4View.setBackgroundResource(R.drawable.purple);
		option1View.setTextColor(Color.WHITE);
		option2View.setTextColor(Color.WHITE);
		option3View.setTextColor(Color.WHITE);
		option4View.setTextColor(Color.WHITE);
		option1View.setEnabled(true);
		option2View.setEnabled(true);
		option3View.setEnabled(true);
		option4View.setEnabled(true);

		Random r = new Random();

		// Operands run from 1 to 10 on easy, 1 to 30 on medium and 1 to 98 on hard.
		if (AppConfig.level == AppConfig.levelEasy) {
			firstNumber = r.nextInt(10) + 1;
			secondNumber = r.nextInt(10) + 1;
		} else if (AppConfig.level == AppConfig.levelMedium) {
			firstNumber = r.nextInt(30) + 1;
			secondNumber = r.nextInt(30) + 1;
		} else if (AppConfig.level == AppConfig.levelHard) {
			firstNumber = r.nextInt(98) + 1;
			secondNumber = r.nextInt(98) + 1;
		}

		int correctAnswer;

		// The larger number is always shown first so the result is never negative
		if (firstNumber > secondNumber) {
			// Trace: on hard, draws of 25 and 60 take the else branch, show 60 above 25 and expect
			// 35. Equal draws also take the else branch and give an answer of 0.
			correctAnswer = firstNumber - secondNumber;
			firstNumberView.setText(Integer.toString(firstNumber));
			secondNumberView.setText(Integer.toString(secondNumber));
		} else {
			correctAnswer = secondNumber - firstNumber;
			secondNumberView.setText(Integer.toString(firstNumber));
			firstNumberView.setText(Integer.toString(secondNumber));
		}
		ArrayList<Integer> wrongAnswers = new ArrayList<Integer>();

		// Distractor pools run from 1 to 10, 1 to 30 and 1 to 99. The values are distinct and
		// never 0, so an answer of 0 never clashes, and at most one of the first four draws can
		// equal a nonzero answer.
		if (AppConfig.level == AppConfig.levelEasy) {
			for (int i = 1; i < 11; i++) {
				wrongAnswers.add(i);
			}
		} else if (AppConfig.level == AppConfig.levelMedium) {
			for (int i = 1; i < 31; i++) {
				wrongAnswers.add(i);
			}
		} else if (AppConfig.level == AppConfig.levelHard) {
			for (int i = 1; i < 100; i++) {
				wrongAnswers.add(i);
			}
		}
		Collections.shuffle(wrongAnswers);

		// A draw equal to the answer is replaced by the fifth draw, which no option shows. For
		// example, answer 4 with draws 4, 9, 1, 2, 7 gives 7, 9, 1 and 2.
		int wrongAnswer1 = (wrongAnswers.get(0) != correctAnswer) ? wrongAnswers
				.get(0) : wrongAnswers.get(4);
		int wrongAnswer2 = (wrongAnswers.get(1) != correctAnswer) ? wrongAnswers
				.get(1) : wrongAnswers.get(4);
		int wrongAnswer3 = (wrongAnswers.get(2) != correctAnswer) ? wrongAnswers
				.get(2) : wrongAnswers.get(4);
		int wrongAnswer4 = (wrongAnswers.get(3) != correctAnswer) ? wrongAnswers
				.get(3) : wrongAnswers.get(4);

		correctAnswerText = Integer.toString(correctAnswer);
		Random rand = new Random();
		// The correct answer goes in a random slot from 0 to 3; each slot branch below then fills
		// the other three options with three of the four distractors.
		chosenSlot = rand.nextInt(4);
		System.out.println("random--" + chosenSlot);

		answerSlot = chosenSlot;
		if (answerSlot == 0) {
			option1View.setText(correctAnswerText);
			option3View.setText(Integer.toString(wrongAnswer1));
			option2View.setText(Integer.toString(wrongAnswer2));
			option4View.setText(Integer.toString(wrongAnswer3));
		}
		if (answerSlot == 1) {
			option2View.setText(correctAnswerText);
			option3View.setText(Integer.toString(wrongAnswer1));
			option1View.setText(Integer.toString(wrongAnswer4));
			option4View.setText(Integer.toString(wrongAnswer3));
		}
		if (answerSlot == 2) {
			option3View.setText(correctAnswerText);
			option1View.setText(Integer.toString(wrongAnswer4));
			option2View.setText(Integer.toString(wrongAnswer2));
			option4View.setText(Integer.toString(wrongAnswer3));
		}
		if (answerSlot == 3) {
			option4View.setText(correctAnswerText);
			option3View.setText(Integer.toString(wrongAnswer1));
			option2View.setText(Integer.toString(wrongAnswer2));
			option1View.setText(Integer.toString(wrongAnswer4));
		}

		// Resets the answer box to a question mark; the counter labels show the totals from before
		// this question is graded.
		answerView.setText("?");
		rightCountView.setText(Integer.toString(rightCount));
		wrongCountView.setText(Integer.toString(wrongCount));
		questionNumberView.setText(Integer.toString(questionCount));
	}

	/**
	 * Opens the result screen with both counts as decimal strings under the "right" and "wrong"
	 * extras, and finishes this activity.
	 */
	public final void showResults() {
		String right = Integer.toString(rightCount);
		String wrong = Integer.toString(wrongCount);
		intent = new Intent(this, CustomSActivity.class);
		Bundle extras=new Bundle();
		extras.putString("right",right);
		extras.putString("wrong",wrong);
		intent.putExtras(extras);
		this.startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back opens the menu as a new activity and closes this one.
		intent = new Intent(SubtractionGame1Activity.this,
				SubtractionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Removing pending callbacks stops a scheduled nextQuestion or showResults from running
		// after the menu opens.
		delayHandler.removeCallbacksAndMessages(null);
		finish();
	}

	@Override
	public void onClick(View v) {

		// While fewer than ten questions are finished, taps are graded. After that, any tap, the
		// back image included, only schedules the result screen after 500 ms.
		if (answeredCount != 10) {

			switch (v.getId()) {

			case R.id.bck:
				 SoundManager.play(1);
				intent = new Intent(SubtractionGame1Activity.this,
						SubtractionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				delayHandler.removeCallbacksAndMessages(null);
				finish();
				break;
			case R.id.opt1:
				// Grading compares the option's text with correctAnswerText, so the match is by
				// string; no distractor text equals the answer text.
				if (option1View.getText().toString().equals(correctAnswerText)) {
					// answeredCount rises on every correct tap, but rightCount rises only when
					// that tap is also the first one. A wrong tap followed by a right one adds 1
					// to wrongCount, 0 to rightCount and 1 to answeredCount.
					answeredCount++;
					if (answeredFlag == 0) {
						answeredFlag++;
						rightCount++;
					}
					option1View.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					// Disabling all four options stops further taps from counting again during the
					// 500 ms before the next question.
					option1View.setEnabled(false);
					option2View.setEnabled(false);
					option3View.setEnabled(false);
					option4View.setEnabled(false);
					delayHandler.postDelayed(new Runnable() {
						@Override
						public void run() {

							// After the tenth finished question, the counters are shown once more
							// and showResults opens the result screen.
							if (answeredCount != 10) {
								nextQuestion();
							} else {
								rightCountView.setText(Integer
										.toString(rightCount));
								wrongCountView.setText(Integer
										.toString(wrongCount));

								showResults();

							}

						}
					}, 500);

				} else {
					// A wrong tap leaves the options enabled, so the player can keep trying; only
					// the first tap of the question is scored.
					if (answeredFlag == 0) {
						answeredFlag++;
						wrongCount++;
					}
					option1View.setBackgroundResource(R.drawable.red);
					option1View.setTextColor(Color.BLACK);
					SoundManager.play(3);
				}
				break;

			case R.id.opt2:
				// Same grading as the first option, applied to the second slot; the third and
				// fourth cases below follow the same steps.
				if (option2View.getText().toString().equals(correctAnswerText)) {
					answeredCount++;
					if (answeredFlag == 0) {
						answeredFlag++;
						rightCount++;
					}
					option2View.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					option1View.setEnabled(false);
					option2View.setEnabled(false);
					option3View.setEnabled(false);
					option4View.setEnabled(false);
					delayHandler.postDelayed(new Runnable() {
						@Override
						public void run() {

							if (answeredCount != 10) {
								nextQuestion();
							} else {
								rightCountView.setText(Integer
										.toString(rightCount));
								wrongCountView.setText(Integer
										.toString(wrongCount));

								showResults();
							}

						}
					}, 500);

				} else {
					if (answeredFlag == 0) {
						answeredFlag++;
						wrongCount++;
					}
					option2View.setBackgroundResource(R.drawable.red);
					option2View.setTextColor(Color.BLACK);
					SoundManager.play(3);
				}
				break;

			case R.id.opt3:
				if (option3View.getText().toString().equals(correctAnswerText)) {
					answeredCount++;
					if (answeredFlag == 0) {
						answeredFlag++;
						rightCount++;
					}
					option1View.setEnabled(false);
					option2View.setEnabled(false);
					option3View.setEnabled(false);
					option4View.setEnabled(false);
					option3View.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					delayHandler.postDelayed(new Runnable() {
						@Override
						public void run() {

							if (answeredCount != 10) {
								nextQuestion();
							} else {
								rightCountView.setText(Integer
										.toString(rightCount));
								wrongCountView.setText(Integer
										.toString(wrongCount));

								showResults();
							}

						}
					}, 500);

				} else {
					if (answeredFlag == 0) {
						answeredFlag++;
						wrongCount++;
					}
					option3View.setBackgroundResource(R.drawable.red);
					option3View.setTextColor(Color.BLACK);
					SoundManager.play(3);
				}
				break;

			case R.id.opt4:
				if (option4View.getText().toString().equals(correctAnswerText)) {
					answeredCount++;
					if (answeredFlag == 0) {
						answeredFlag++;
						rightCount++;
					}
					option1View.setEnabled(false);
					option2View.setEnabled(false);
					option3View.setEnabled(false);
					option4View.setEnabled(false);
					option4View.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					delayHandler.postDelayed(new Runnable() {
						@Override
						public void run() {

							if (answeredCount != 10) {
								nextQuestion();
							} else {
								rightCountView.setText(Integer
										.toString(rightCount));
								wrongCountView.setText(Integer
										.toString(wrongCount));

								showResults();
							}

						}
					}, 500);

				} else {
					if (answeredFlag == 0) {
						answeredFlag++;
						wrongCount++;
					}
					option4View.setBackgroundResource(R.drawable.red);
					option4View.setTextColor(Color.BLACK);
					SoundManager.play(3);
				}
				break;

			}

		} else {
			delayHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showResults();
				}
			}, 500);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subtraction_game1);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		rightCountView = (TextView) findViewById(R.id.right1);
		// Loaded from fonts/ARLRDBD.TTF in the assets and applied to every label and option.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
		rightCountView.setTypeface(tf);
		wrongCountView = (TextView) findViewById(R.id.wrong1);
		wrongCountView.setTypeface(tf);
		questionNumberView = (TextView) findViewById(R.id.qno);
		questionNumberView.setTypeface(tf);
		questionView = (TextView) findViewById(R.id.question);
		questionView.setTypeface(tf);
		firstNumberView = (TextView) findViewById(R.id.n1);
		firstNumberView.setTypeface(tf);
		secondNumberView = (TextView) findViewById(R.id.n2);
		secondNumberView.setTypeface(tf);
		answerView = (TextView) findViewById(R.id.ans);
		answerView.setTypeface(tf);
		option1View = (TextView) findViewById(R.id.opt1);
		option1View.setOnClickListener(this);
		option1View.setTypeface(tf);
		option2View = (TextView) findViewById(R.id.opt2);
		option2View.setOnClickListener(this);
		option2View.setTypeface(tf);
		option3View = (TextView) findViewById(R.id.opt3);
		option3View.setOnClickListener(this);
		option3View.setTypeface(tf);
		option4View = (TextView) findViewById(R.id.opt4);
		option4View.setOnClickListener(this);
		option4View.setTypeface(tf);
		signView = (TextView) findViewById(R.id.sgn);
		signView.setTypeface(tf);
		equalsView = (TextView) findViewById(R.id.eql);
		equalsView.setTypeface(tf);
		backButton = (ImageView) findViewById(R.id.bck);
		backButton.setOnClickListener(this);
		// optionsLayout is the container that nextQuestion flips and recolors; flipAnimation is
		// loaded once and reused for each question.
		optionsLayout = (LinearLayout) findViewById(R.id.ls1);
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		if (settingsPrefs == null) {
			settingsPrefs = new SettingsStore(
					"pref_name_save_setting_subtraction",
					"pref_key_save_setting_subtraction");
		}
		// Loaded before nextQuestion, which reads AppConfig.level to pick operand and distractor
		// ranges.
		AppConfig.level = SettingsStore.loadLevel(SubtractionGame1Activity.this);

		// The first question is drawn only after all views are bound, since nextQuestion writes to
		// them.
		nextQuestion();
		loadInterstitialAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A question or the result screen still pending must not open after leaving.
		delayHandler.removeCallbacksAndMessages(null);
	}

}
