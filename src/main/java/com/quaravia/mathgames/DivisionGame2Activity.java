/*
 * Runs a ten-question division quiz: the player sees a division with one operand shown as "?" and
 * taps one of four numbered options. Each question generator picks a divisor and a quotient from
 * the range for AppConfig.level and multiplies them into the dividend. It then fills the four
 * options with the correct operand and three shuffled distractors, and stores the correct text in
 * correctAnswer for onClick to compare against. onClick scores only the first tap of each question
 * and locks the options after a correct tap. Half a second later it builds the next question or,
 * once ten are solved, hands the right and wrong totals to the results screen. The shared Handler
 * holds those delayed steps, and leaving by back, by the back image or through onDestroy clears
 * it.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import java.util.List;
import java.util.Random;

/**
 * The activity is also its own click listener: the four option views and the back image all route
 * to onClick, which tells them apart by view id.
 */
public class DivisionGame2Activity extends BaseAdActivity implements
		View.OnClickListener {
	TextView questionNoView, firstNumberView, secondNumberView, answerView,
			option1View, option2View, option3View, option4View, rightCountView,
			wrongCountView, signView, equalsView, questionView;
	/**
	 * solvedCount counts correct taps and ends the round at 10. attemptCount is reset to 0 for
	 * each question and set to 1 by its first tap, so only that tap changes rightCount or
	 * wrongCount. questionCount is only shown as the question number.
	 */
	int dividend, divisor, questionCount = 0, solvedCount = 0, attemptCount;
	/**
	 * Static, so shared by every instance. correctSlot is the 0-based option slot that holds the
	 * answer, and pickRandomSlot also stores it in randomSlot.
	 */
	public static int correctSlot, randomSlot;

	int rightCount = 0, wrongCount = 0;
	/**
	 * Text of the option to pick: the divisor in nextQuestion and the dividend in
	 * nextQuestionHidingDividend. onClick compares the tapped option's text with it as a string.
	 */
	String correctAnswer;
	Animation flipAnimation;
	LinearLayout backgroundLayout;
	ImageView backButton;
	Intent intent;
	/**
	 * Queues the 500 ms delayed steps from onClick. Both back paths and onDestroy drop all of its
	 * pending callbacks.
	 */
	Handler handler = new Handler();
	/**
	 * Created in onCreate only while still null. The level itself is read through the static
	 * SettingsStore.loadLevel.
	 */
	public SettingsStore prefs;


	/**
	 * Returns a slot from 0 to 3, also stores it in the static randomSlot and prints it to
	 * standard output.
	 */
	private static int pickRandomSlot() {
		randomSlot = new Random().nextInt(4);
		System.out.println("random--" + randomSlot);

		return randomSlot;
	}

	// Next question: the divisor is hidden and must be picked.
	public final void nextQuestion() {
		// Each question starts by flipping the layout and picking a random background from the
		// androidcolors array. That array must not be empty, because nextInt needs a positive
		// bound.
		backgroundLayout.startAnimation(flipAnimation);
		Resources resources = this.getResources();
		int[] color = resources.getIntArray(R.array.androidcolors);
		Random rand1 = new Random();
		int ranIntColorIndex = rand1.nextInt(color.length);
		backgroundLayout.setBackgroundColor(color[ranIntColorIndex]);
		// Reset so the first tap on this question is the one that scores. The lines below undo the
		// red background and black text left by wrong taps, and re-enable the options that the
		// last correct tap disabled.
		attemptCount = 0;
		questionCount = questionCount + 1;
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

		Random random = new Random();

		if (AppConfig.level == AppConfig.levelEasy) {
			// Small range 1 to 10, medium 7 to 19, large 11 to 30; every branch keeps the divisor
			// at least 1. AppConfig.level is expected to be one of the three levels.
			divisor = random.nextInt(10) + 1;
			// The dividend is built as the divisor times a second random number, so the division
			// is always exact. For example, divisor 4 and 6 give dividend 24 and quotient 6.
			dividend = random.nextInt(10) + 1;
			dividend = divisor * dividend;
		} else if (AppConfig.level == AppConfig.levelMedium) {
			divisor = random.nextInt(13) + 7;
			dividend = random.nextInt(13) + 7;
			dividend = divisor * dividend;
		} else if (AppConfig.level == AppConfig.levelHard) {
			divisor = random.nextInt(20) + 11;
			dividend = random.nextInt(20) + 11;
			dividend = divisor * dividend;
		}

		// Integer division gives back the second random number exactly, because dividend is a
		// multiple of divisor.
		final int ans = dividend / divisor;

		// Distractor pool per level: 1 to 10, 7 to 20 or 11 to 30, one entry per value. It covers
		// every divisor that level can produce and always has at least the five entries read
		// below.
		List<Integer> numberList = new ArrayList<Integer>();
		if (AppConfig.level == AppConfig.levelEasy)
			for (int i = 1; i < 11; i++) {
				numberList.add(new Integer(i));
			}
		else if (AppConfig.level == AppConfig.levelMedium)
			for (int i = 7; i < 21; i++) {
				numberList.add(new Integer(i));
			}
		else if (AppConfig.level == AppConfig.levelHard)
			for (int i = 11; i < 31; i++) {
				numberList.add(new Integer(i));
			}

		Collections.shuffle(numberList);
		int opt1 = 0;
		// A distractor equal to the correct answer is replaced by the fifth entry, which differs
		// from that answer and from the other distractors.
		if (numberList.get(0) != divisor) {
			opt1 = numberList.get(0);
		} else {
			opt1 = numberList.get(4);
		}
		int opt2 = 0;
		if (numberList.get(1) != divisor) {
			opt2 = numberList.get(1);
		} else {
			opt2 = numberList.get(4);
		}
		int opt3 = 0;
		if (numberList.get(2) != divisor) {
			opt3 = numberList.get(2);
		} else {
			opt3 = numberList.get(4);
		}
		int opt4 = 0;
		if (numberList.get(3) != divisor) {
			opt4 = numberList.get(3);
		} else {
			opt4 = numberList.get(4);
		}

		correctAnswer = Integer.toString(divisor);

		correctSlot = pickRandomSlot();

		// Whatever the slot, the other three views get fixed distractors: option 1 gets opt4,
		// option 2 opt2, option 3 opt1 and option 4 opt3, so three of the four distractors appear.
		// For example, slot 2 puts the answer in option 3 and fills options 1, 2 and 4 with opt4,
		// opt2 and opt3.
		if (correctSlot == 0) {
			option1View.setText(correctAnswer);
			option3View.setText(Integer.toString(opt1));
			option2View.setText(Integer.toString(opt2));
			option4View.setText(Integer.toString(opt3));

		}

		if (correctSlot == 1) {
			option2View.setText(correctAnswer);
			option3View.setText(Integer.toString(opt1));
			option1View.setText(Integer.toString(opt4));
			option4View.setText(Integer.toString(opt3));
		}

		if (correctSlot == 2) {
			option3View.setText(correctAnswer);
			option1View.setText(Integer.toString(opt4));
			option2View.setText(Integer.toString(opt2));
			option4View.setText(Integer.toString(opt3));
		}

		if (correctSlot == 3) {
			option4View.setText(correctAnswer);
			option3View.setText(Integer.toString(opt1));
			option2View.setText(Integer.toString(opt2));
			option1View.setText(Integer.toString(opt4));
		}
		// Shows dividend ÷ ? = quotient. The counters are refreshed here, so they show the totals
		// including the question just finished.
		firstNumberView.setText(Integer.toString(dividend));
		secondNumberView.setText("?");
		answerView.setText(Integer.toString(ans));
		rightCountView.setText(Integer.toString(rightCount));
		wrongCountView.setText(Integer.toString(wrongCount));
		questionNoView.setText(Integer.toString(questionCount));

	}

	// Next question: the dividend is hidden and must be picked.
	public final void nextQuestionHidingDividend() {
		// Same setup and number ranges as nextQuestion; only the hidden operand and the option
		// pool differ.
		backgroundLayout.startAnimation(flipAnimation);
		Resources resources = this.getResources();
		int[] color = resources.getIntArray(R.array.androidcolors);
		Random rand1 = new Random();
		int ranIntColorIndex = rand1.nextInt(color.length);
		backgroundLayout.setBackgroundColor(color[ranIntColorIndex]);
		attemptCount = 0;
		questionCount = questionCount + 1;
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

		Random random = new Random();

		if (AppConfig.level == AppConfig.levelEasy) {
			divisor = random.nextInt(10) + 1;
			dividend = random.nextInt(10) + 1;
			dividend = divisor * dividend;
		} else if (AppConfig.level == AppConfig.levelMedium) {
			divisor = random.nextInt(13) + 7;
			dividend = random.nextInt(13) + 7;
			dividend = divisor * dividend;
		} else if (AppConfig.level == AppConfig.levelHard) {
			divisor = random.nextInt(20) + 11;
			dividend = random.nextInt(20) + 11;
			dividend = divisor * dividend;
		}

		final int ans = dividend / divisor;

		// The pool must reach the largest dividend each level can give: 10 times 10 is 100, 19
		// times 19 is 361 and 30 times 30 is 900, within 1 to 100, 7 to 409 and 11 to 910. For
		// example, divisor 4 and quotient 6 give 24, which the easy pool holds.
		List<Integer> numberList = new ArrayList<Integer>();
		if (AppConfig.level == AppConfig.levelEasy)
			for (int i = 1; i < 101; i++) {
				numberList.add(new Integer(i));
			}
		else if (AppConfig.level == AppConfig.levelMedium)
			for (int i = 7; i < 410; i++) {
				numberList.add(new Integer(i));
			}
		else if (AppConfig.level == AppConfig.levelHard)
			for (int i = 11; i < 911; i++) {
				numberList.add(new Integer(i));
			}

		Collections.shuffle(numberList);
		int opt1 = 0;
		// Same replacement rule as in nextQuestion, compared against the dividend here.
		if (numberList.get(0) != dividend) {
			opt1 = numberList.get(0);
		} else {
			opt1 = numberList.get(4);
		}
		int opt2 = 0;
		if (numberList.get(1) != dividend) {
			opt2 = numberList.get(1);
		} else {
			opt2 = numberList.get(4);
		}
		int opt3 = 0;
		if (numberList.get(2) != dividend) {
			opt3 = numberList.get(2);
		} else {
			opt3 = numberList.get(4);
		}
		int opt4 = 0;
		if (numberList.get(3) != dividend) {
			opt4 = numberList.get(3);
		} else {
			opt4 = numberList.get(4);
		}

		correctAnswer = Integer.toString(dividend);

		correctSlot = pickRandomSlot();

		// Slot placement uses the same fixed distractor mapping as nextQuestion.
		if (correctSlot == 0) {
			option1View.setText(correctAnswer);
			option3View.setText(Integer.toString(opt1));
			option2View.setText(Integer.toString(opt2));
			option4View.setText(Integer.toString(opt3));

		}

		if (correctSlot == 1) {
			option2View.setText(correctAnswer);
			option3View.setText(Integer.toString(opt1));
			option1View.setText(Integer.toString(opt4));
			option4View.setText(Integer.toString(opt3));
		}

		if (correctSlot == 2) {
			option3View.setText(correctAnswer);
			option1View.setText(Integer.toString(opt4));
			option2View.setText(Integer.toString(opt2));
			option4View.setText(Integer.toString(opt3));
		}

		if (correctSlot == 3) {
			option4View.setText(correctAnswer);
			option3View.setText(Integer.toString(opt1));
			option2View.setText(Integer.toString(opt2));
			option1View.setText(Integer.toString(opt4));
		}
		// Shows ? ÷ divisor = quotient, with the dividend as the answer to pick.
		secondNumberView.setText(Integer.toString(divisor));
		firstNumberView.setText("?");
		answerView.setText(Integer.toString(ans));
		rightCountView.setText(Integer.toString(rightCount));
		wrongCountView.setText(Integer.toString(wrongCount));
		questionNoView.setText(Integer.toString(questionCount));

	}

	/**
	 * Passes both totals as strings under the keys right and wrong to CustomD1Activity. It then
	 * finishes this screen, so the quiz is not left on the back stack.
	 */
	public final void showResults() {

		String right, wrong;
		right = Integer.toString(rightCount);
		wrong = Integer.toString(wrongCount);
		intent = new Intent(DivisionGame2Activity.this, CustomD1Activity.class);
		Bundle b = new Bundle();
		b.putString("right", right);
		b.putString("wrong", wrong);
		intent.putExtras(b);
		startActivity(intent);
		finish();

	}

	/**
	 * Returns to DivisionActivity, clearing activities above it. Pending delayed steps are dropped
	 * first, so no question or results screen is posted after finishing.
	 */
	@Override
	public void onBackPressed() {
		intent = new Intent(DivisionGame2Activity.this,
				DivisionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		handler.removeCallbacksAndMessages(null);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Once ten questions are solved all four options are disabled, so a tap that reaches here
		// comes from the back image. That tap leads to the results instead of going back.
		if (solvedCount == 10) {
			// A tap before the results screen opens replaces the pending open, so it opens once.
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new Runnable() {
				public void run() {
					showResults();

				}
			}, 500);
		} else
			switch (v.getId()) {

			// Same exit as onBackPressed, with click sound 1 played first.
			case R.id.bck:
				SoundManager.play(1);
				intent = new Intent(DivisionGame2Activity.this,
						DivisionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				handler.removeCallbacksAndMessages(null);
				finish();
				break;

			case R.id.opt1:
				// Which method builds the next question depends on the tapped slot: option 1 and 3
				// lead to nextQuestion, option 2 and 4 to nextQuestionHidingDividend.
				if (option1View.getText().toString().equals(correctAnswer)) {
					// A correct tap always counts toward the ten, even after a wrong first tap.
					// rightCount rises only on the first tap, so each finished question adds one
					// to exactly one of rightCount or wrongCount.
					solvedCount = solvedCount + 1;
					if (attemptCount == 0) {
						attemptCount = attemptCount + 1;
						rightCount = rightCount + 1;

					}

					option1View.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					// All four options are disabled, so a second tap cannot count the question
					// twice during the 500 ms before the next one.
					option1View.setEnabled(false);
					option2View.setEnabled(false);
					option3View.setEnabled(false);
					option4View.setEnabled(false);
					handler.postDelayed(new Runnable() {
						public void run() {
							// solvedCount is read when the delayed step runs. At 10 the counters
							// are written once more and the results open instead of a new
							// question.
							if (solvedCount != 10)
								nextQuestion();
							else {
								rightCountView
										.setText(Integer.toString(rightCount));
								wrongCountView
										.setText(Integer.toString(wrongCount));
								showResults();
							}

						}
					}, 500);

				} else {
					// A wrong tap leaves the options enabled so the player can try again. Only the
					// first tap scores, so tapping this red option again just replays the sound.
					if (attemptCount == 0) {
						attemptCount = attemptCount + 1;
						wrongCount = wrongCount + 1;
					}
					option1View.setBackgroundResource(R.drawable.red);
					option1View.setTextColor(Color.BLACK);
					SoundManager.play(3);
				}
				break;

			case R.id.opt2:
				// Same scoring as option 1, but the next question hides the dividend.
				if (option2View.getText().toString().equals(correctAnswer)) {
					solvedCount = solvedCount + 1;
					if (attemptCount == 0) {
						attemptCount = attemptCount + 1;
						rightCount = rightCount + 1;

					}
					option2View.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					option1View.setEnabled(false);
					option2View.setEnabled(false);
					option3View.setEnabled(false);
					option4View.setEnabled(false);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (solvedCount != 10)
								nextQuestionHidingDividend();
							else {
								rightCountView
										.setText(Integer.toString(rightCount));
								wrongCountView
										.setText(Integer.toString(wrongCount));
								showResults();

							}

						}
					}, 500);

				} else {
					if (attemptCount == 0) {
						attemptCount = attemptCount + 1;
						wrongCount = wrongCount + 1;
					}
					option2View.setBackgroundResource(R.drawable.red);
					option2View.setTextColor(Color.BLACK);
					SoundManager.play(3);
				}
				break;

			case R.id.opt3:
				// Same scoring as option 1, followed by a divisor-hiding question.
				if (option3View.getText().toString().equals(correctAnswer)) {
					solvedCount = solvedCount + 1;
					if (attemptCount == 0) {
						attemptCount = attemptCount + 1;
						rightCount = rightCount + 1;

					}
					option1View.setEnabled(false);
					option2View.setEnabled(false);
					option3View.setEnabled(false);
					option4View.setEnabled(false);
					option3View.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);

					handler.postDelayed(new Runnable() {
						public void run() {
							if (solvedCount != 10)
								nextQuestion();
							else {
								rightCountView
										.setText(Integer.toString(rightCount));
								wrongCountView
										.setText(Integer.toString(wrongCount));
								showResults();

							}

						}
					}, 500);

				} else {
					if (attemptCount == 0) {
						attemptCount = attemptCount + 1;
						wrongCount = wrongCount + 1;
					}
					option3View.setBackgroundResource(R.drawable.red);
					option3View.setTextColor(Color.BLACK);
					SoundManager.play(3);
				}
				break;

			case R.id.opt4:
				// Same scoring as option 2, followed by a dividend-hiding question.
				if (option4View.getText().toString().equals(correctAnswer)) {
					solvedCount = solvedCount + 1;
					if (attemptCount == 0) {
						attemptCount = attemptCount + 1;
						rightCount = rightCount + 1;

					}
					option1View.setEnabled(false);
					option2View.setEnabled(false);
					option3View.setEnabled(false);
					option4View.setEnabled(false);
					option4View.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);

					handler.postDelayed(new Runnable() {
						public void run() {
							if (solvedCount != 10)
								nextQuestionHidingDividend();
							else {
								rightCountView
										.setText(Integer.toString(rightCount));
								wrongCountView
										.setText(Integer.toString(wrongCount));
								showResults();

							}

						}
					}, 500);

				} else {
					if (attemptCount == 0) {
						attemptCount = attemptCount + 1;
						wrongCount = wrongCount + 1;
					}
					option4View.setBackgroundResource(R.drawable.red);
					option4View.setTextColor(Color.BLACK);
					SoundManager.play(3);
				}

				break;
			default:
				break;
			}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_division_game2);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// One typeface from the app assets is applied to every text view on the screen.
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/ARLRDBD.TTF");
		rightCountView = (TextView) findViewById(R.id.right1);
		rightCountView.setTypeface(typeface);
		wrongCountView = (TextView) findViewById(R.id.wrong1);
		wrongCountView.setTypeface(typeface);
		questionNoView = (TextView) findViewById(R.id.qno);
		questionNoView.setTypeface(typeface);
		questionView=(TextView) findViewById(R.id.question);
		questionView.setTypeface(typeface);
		firstNumberView = (TextView) findViewById(R.id.n1);
		firstNumberView.setTypeface(typeface);
		secondNumberView = (TextView) findViewById(R.id.n2);
		secondNumberView.setTypeface(typeface);
		answerView = (TextView) findViewById(R.id.ans);
		answerView.setTypeface(typeface);
		option1View = (TextView) findViewById(R.id.opt1);
		option1View.setTypeface(typeface);
		// The options and the back image share this activity as click listener; a view without it
		// would never reach onClick.
		option1View.setOnClickListener(this);
		option2View = (TextView) findViewById(R.id.opt2);
		option2View.setTypeface(typeface);
		option2View.setOnClickListener(this);
		option3View = (TextView) findViewById(R.id.opt3);
		option3View.setTypeface(typeface);
		option3View.setOnClickListener(this);
		option4View = (TextView) findViewById(R.id.opt4);
		option4View.setTypeface(typeface);
		option4View.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.bck);
		backButton.setOnClickListener(this);
		signView = (TextView) findViewById(R.id.sgn);
		signView.setTypeface(typeface);
		equalsView=(TextView) findViewById(R.id.eql);
		equalsView.setTypeface(typeface);

		backgroundLayout = (LinearLayout) findViewById(R.id.ld2);
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
		if (prefs == null) {
			prefs = new SettingsStore("pref_name_save_setting_division",
					"pref_key_save_setting_division");
		}
		// The level must be loaded before nextQuestion, because it picks the number ranges and
		// pools from AppConfig.level.
		AppConfig.level = SettingsStore.loadLevel(this);


	      View decorView = getWindow().getDecorView();
	      // Hide the navigation bar (immersive sticky).
	      int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	    		  | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	      decorView.setSystemUiVisibility(uiOptions);


		// Each round starts with a divisor-hiding question. Later questions depend on which slot
		// held the previous answer.
		nextQuestion();
		// The inherited interstitial ad load starts after the first question is on screen.
		loadInterstitialAd();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any delayed next-question or results step still queued, so none runs after the
		// activity is destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
