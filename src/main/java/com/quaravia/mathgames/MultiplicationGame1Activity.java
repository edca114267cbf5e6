/*
 * Runs a ten-question multiplication quiz with four answer choices. nextQuestion picks two factors
 * whose ranges depend on AppConfig.level, puts the product on one random option and three
 * different wrong values on the others, and resets the option views; onClick checks the tapped
 * option's text against correctAnswer. Only the first tap on each question counts toward the right
 * or wrong score, and a correct tap disables the options and schedules either the next question or
 * showResults after 500 ms on the shared handler. Leaving by the back key, the back button or
 * destruction clears that handler so no pending step runs later.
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

public class MultiplicationGame1Activity extends BaseAdActivity implements View.OnClickListener {
	TextView questionView;
	TextView firstFactorView;
	TextView secondFactorView;
	TextView answerView;
	TextView option1View;
	TextView option2View;
	TextView option3View;
	TextView option4View;
	TextView rightView;
	TextView wrongView;
	TextView questionNumberView;
	TextView signView;
	TextView equalsView;
	/**
	 * Counts questions shown, the current one included, and is displayed in questionNumberView.
	 */
	int questionCount = 0;
	/**
	 * Questions answered correctly; it rises once per question because a correct tap disables all
	 * options, and the round ends when it reaches 10.
	 */
	int solvedCount = 0;
	/**
	 * rightCount and wrongCount score each question by its first tap only, so together they equal
	 * the number of questions tapped at all.
	 */
	int rightCount = 0;
	int wrongCount = 0;
	ImageView backButton;
	LinearLayout answerRow;
	Animation flipAnimation;
	int factorA, factorB;
	String correctAnswer;
	/**
	 * 0 until the first option tap on the current question, then 1; nextQuestion resets it.
	 */
	int answeredFlag;
	Intent intent;
	/**
	 * Runs the delayed next-question and result steps on the thread that created the activity.
	 */
	Handler handler = new Handler();
	/**
	 * Static, so the last chosen slot is shared by every instance of this class; values 0..3 map
	 * to option1View..option4View.
	 */
	public static int correctIndex, randomIndex;
	public SettingsStore settingsPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiplication_game1);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		rightView = (TextView) findViewById(R.id.right1);
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/ARLRDBD.TTF");
		rightView.setTypeface(typeface);
		wrongView = (TextView) findViewById(R.id.wrong1);
		wrongView.setTypeface(typeface);
		questionNumberView = (TextView) findViewById(R.id.qno);
		questionNumberView.setTypeface(typeface);
		questionView = (TextView) findViewById(R.id.question);
		questionView.setTypeface(typeface);

		firstFactorView = (TextView) findViewById(R.id.n1);
		firstFactorView.setTypeface(typeface);

		secondFactorView = (TextView) findViewById(R.id.n2);
		secondFactorView.setTypeface(typeface);

		answerView = (TextView) findViewById(R.id.ans);
		answerView.setTypeface(typeface);

		option1View = (TextView) findViewById(R.id.opt1);

		option1View.setOnClickListener(this);
		option1View.setTypeface(typeface);

		option2View = (TextView) findViewById(R.id.opt2);
		option2View.setOnClickListener(this);

		option2View.setTypeface(typeface);

		option3View = (TextView) findViewById(R.id.opt3);

		option3View.setOnClickListener(this);
		option3View.setTypeface(typeface);

		option4View = (TextView) findViewById(R.id.opt4);

		option4View.setOnClickListener(this);
		option4View.setTypeface(typeface);

		signView = (TextView) findViewById(R.id.sgn);
		signView.setTypeface(typeface);

		equalsView = (TextView) findViewById(R.id.eql);
		equalsView.setTypeface(typeface);

		backButton = (ImageView) findViewById(R.id.bck);

		backButton.setOnClickListener(this);
		answerRow = (LinearLayout) findViewById(R.id.lm1);

		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		if (settingsPrefs == null)
			settingsPrefs = new SettingsStore(
					"pref_name_save_setting_multiplication",
					"pref_key_save_setting_multiplication");
		// The level is read before nextQuestion, which picks both the factor ranges and the answer
		// pool from it.
		AppConfig.level = SettingsStore.loadLevel(this);
		nextQuestion();
		loadInterstitialAd();

	}

	public final void nextQuestion() {

		// Each question the answer row flips and takes a random background from the androidcolors
		// array.
		answerRow.startAnimation(flipAnimation);
		int androidcolors[] = this.getResources().getIntArray(
				R.array.androidcolors);
		Random randomcolor = new Random();
		int randomAndroidColor = androidcolors[randomcolor
				.nextInt(androidcolors.length)];
		answerRow.setBackgroundColor(randomAndroidColor);
		// Clearing the flag lets the first tap on this new question be scored.
		answeredFlag = 0;
		questionCount++;

		// Undoes what the previous question's taps changed, such as red backgrounds with black
		// text on wrong picks and the disabled state left by a correct pick.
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
		int wrongAns1, wrongAns2, wrongAns3, wrongAns4;

		Random random = new Random();
		// Easy: both factors are 1..10, so the product is 1..100. Medium: 4..8 times 11..98 gives
		// 44..784. Hard: both 11..31, so 121..961.
		if (AppConfig.level == AppConfig.levelEasy) {
			factorA = (random.nextInt(10) + 1);
			factorB = (random.nextInt(10) + 1);
		} else if (AppConfig.level == AppConfig.levelMedium) {
			factorA = (random.nextInt(5) + 4);
			factorB = (((random.nextInt(88)) + 11));
		} else if (AppConfig.level == AppConfig.levelHard) {
			factorA = (random.nextInt(21) + 11);
			factorB = (random.nextInt(21) + 11);

		}
		// Example: Medium with factorA 6 and factorB 25 gives 150.
		int answer = factorA * factorB;

		// pool of candidate wrong answers for the current level
		ArrayList<Integer> answerFactors = new ArrayList<Integer>();
		// The pool holds the distinct numbers 1..100, 1..891 or 1..960 by level, so the first five
		// values after shuffling all differ from each other.
		if (AppConfig.level == AppConfig.levelEasy) {
			for (int i = 1; i < 101; i++) {
				answerFactors.add(new Integer(i));
			}
		} else if (AppConfig.level == AppConfig.levelMedium) {
			for (int i = 1; i < 892; i++) {
				answerFactors.add(new Integer(i));
			}
		} else if (AppConfig.level == AppConfig.levelHard) {
			for (int i = 1; i < 961; i++) {
				answerFactors.add(new Integer(i));
			}
		}
		Collections.shuffle(answerFactors);

		// A drawn value equal to the answer is replaced by the fifth drawn value, which differs
		// from the other four.
		wrongAns1 = answerFactors.get(0) != answer ? answerFactors.get(0)
				: answerFactors.get(4);
		wrongAns2 = answerFactors.get(1) != answer ? answerFactors.get(1)
				: answerFactors.get(4);
		wrongAns3 = answerFactors.get(2) != answer ? answerFactors.get(2)
				: answerFactors.get(4);
		wrongAns4 = answerFactors.get(3) != answer ? answerFactors.get(3)
				: answerFactors.get(4);
		correctAnswer = Integer.toString(answer);
		// Example: randomIndex 2 puts the answer on option3View and wrongAns4, wrongAns2 and
		// wrongAns3 on options 1, 2 and 4; each case uses three different wrong values, so no
		// number appears twice among the options.
		randomIndex = new Random().nextInt(4);

		System.out.println("random--" + randomIndex);
		correctIndex = randomIndex;
		if (correctIndex == 0) {
			option1View.setText(correctAnswer);
			option3View.setText(Integer.toString(wrongAns1));
			option2View.setText(Integer.toString(wrongAns2));

			option4View.setText(Integer.toString(wrongAns3));

		}
		if (correctIndex == 1) {
			option2View.setText(correctAnswer);
			option3View.setText(Integer.toString(wrongAns1));
			option1View.setText(Integer.toString(wrongAns4));

			option4View.setText(Integer.toString(wrongAns3));

		}

		if (correctIndex == 2) {
			option3View.setText(correctAnswer);
			option1View.setText(Integer.toString(wrongAns4));
			option2View.setText(Integer.toString(wrongAns2));

			option4View.setText(Integer.toString(wrongAns3));

		}

		if (correctIndex == 3) {
			option4View.setText(correctAnswer);
			option3View.setText(Integer.toString(wrongAns1));

			option2View.setText(Integer.toString(wrongAns2));
			option1View.setText(Integer.toString(wrongAns4));

		}

		firstFactorView.setText(Integer.toString(factorA));
		secondFactorView.setText(Integer.toString(factorB));
		answerView.setText("?");
		// Scores are refreshed here so the counts from the last answer show with the new question.
		rightView.setText(Integer.toString(rightCount));
		wrongView.setText(Integer.toString(wrongCount));
		questionNumberView.setText(Integer.toString(questionCount));

	}

	@Override
	public void onClick(View view) {
		// Once ten questions are solved, every tap, the back button included, only reschedules the
		// result screen.
		if (solvedCount != 10) {
			switch (view.getId()) {
			case R.id.opt1:

				// The check compares the shown text with correctAnswer, so it follows the number
				// on the tapped option rather than correctIndex.
				if (option1View.getText().toString().equals(correctAnswer)) {
					solvedCount++;
					// Example: a wrong tap then a correct tap on the same question adds 1 to
					// wrongCount and nothing to rightCount, while solvedCount still rises and the
					// quiz moves on.
					if (answeredFlag == 0) {
						answeredFlag++;
						rightCount++;
					}
					option1View.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					// Disabling every option stops a second tap from counting again before the
					// next question loads.
					option1View.setEnabled(false);
					option2View.setEnabled(false);
					option3View.setEnabled(false);
					option4View.setEnabled(false);

					// After 500 ms the next question loads, or, once solvedCount is 10, the final
					// scores are written and the result screen opens.
					handler.postDelayed(new Runnable() {
						public void run() {
							if (solvedCount != 10) {
								nextQuestion();
							} else {
								rightView
										.setText(Integer.toString(rightCount));
								wrongView
										.setText(Integer.toString(wrongCount));
								showResults();
							}
						}
					}, 500);
				}

				else {
					if (answeredFlag == 0) {
						answeredFlag++;
						wrongCount++;
					}
					// A wrong option stays enabled and the others stay open, so the player keeps
					// tapping until the right one is found.
					option1View.setBackgroundResource(R.drawable.red);
					option1View.setTextColor(Color.BLACK);
					SoundManager.play(3);
				}

				break;

			// The opt2, opt3 and opt4 cases repeat the opt1 logic, each for its own view.
			case R.id.opt2:
				if (option2View.getText().toString().equals(correctAnswer)) {
					solvedCount++;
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

					handler.postDelayed(new Runnable() {
						public void run() {
							if (solvedCount != 10) {
								nextQuestion();
							} else {
								rightView
										.setText(Integer.toString(rightCount));
								wrongView
										.setText(Integer.toString(wrongCount));
								showResults();
							}
						}
					}, 500);
				}

				else {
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
				if (option3View.getText().toString().equals(correctAnswer)) {
					solvedCount++;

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
					handler.postDelayed(new Runnable() {
						public void run() {
							if (solvedCount != 10) {
								nextQuestion();
							} else {
								rightView
										.setText(Integer.toString(rightCount));
								wrongView.setText(Integer.toString(wrongCount));
								showResults();
							}
						}
					}, 500);
				}

				else {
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
				if (option4View.getText().toString().equals(correctAnswer)) {
					solvedCount++;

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
					handler.postDelayed(new Runnable() {
						public void run() {
							if (solvedCount != 10) {
								nextQuestion();
							} else {
								rightView
										.setText(Integer.toString(rightCount));
								wrongView.setText(Integer.toString(wrongCount));
								showResults();
							}
						}
					}, 500);
				}

				else {
					if (answeredFlag == 0) {
						answeredFlag++;
						wrongCount++;
					}
					option4View.setBackgroundResource(R.drawable.red);
					option4View.setTextColor(Color.BLACK);
					SoundManager.play(3);
				}

				break;

			case R.id.bck:
				SoundManager.play(1);
				intent = new Intent(this, MultiplicationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Clearing pending callbacks before finish stops a queued nextQuestion or
				// showResults from running after the quiz is left.
				handler.removeCallbacksAndMessages(null);
				finish();
				break;

			default:
				break;

			}

		}

		else {
			// A tap within the 500 ms before the result screen opens replaces the pending open,
			// so the result screen opens once.
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new Runnable() {
				public void run() {
					showResults();

				}
			}, 500);

		}
	}

	@Override
	public void onBackPressed() {
		// Takes the same exit as the back button: back to the menu with CLEAR_TOP, dropping any
		// pending step.
		intent = new Intent(this, MultiplicationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		handler.removeCallbacksAndMessages(null);
		finish();

	}

	// opens the result screen with the right and wrong counts
	public final void showResults() {
		// The counts travel as strings under the keys right and wrong; finish removes the quiz, so
		// going back from the result screen does not return to it.
		String right = Integer.toString(rightCount);
		String wrong = Integer.toString(wrongCount);
		intent = new Intent(this, CustomMActivity.class);
		Bundle extras = new Bundle();
		extras.putString("right", right);
		extras.putString("wrong", wrong);
		intent.putExtras(extras);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Covers exits that bypass the back handlers, so no delayed step touches the views of a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
	}
}
