/*
 * Runs a true-or-false subtraction quiz. Each question shows a difference that is either correct
 * or too large by 2 to 6, and the player taps true or false. Only the first tap on a question
 * changes the right or wrong count. A correct tap locks both options and, after 500 ms, draws the
 * next question or, once ten questions are answered correctly, opens CustomS5Activity with the
 * counts. delayHandler holds that pending step and is cleared whenever the screen is left, so the
 * step cannot fire afterwards.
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

public class SubtractionGame5Activity extends BaseAdActivity implements View.OnClickListener {

	int operand1;
	int operand2;
	TextView num1View;
	TextView num2View;
	TextView signView;
	TextView equalsView;
	TextView answerView;
	TextView questionView;
	TextView option1Text;
	TextView option2Text;
	LinearLayout option1Layout;
	LinearLayout option2Layout;
	LinearLayout cardLayout;

	public SettingsStore prefs;
	TextView rightCountView;
	TextView wrongCountView;
	TextView questionNoView;
	ImageView backButton;
	Intent intent;
	/**
	 * The value shown after the equals sign. It equals difference only when the correct one was
	 * picked.
	 */
	int shownAnswer;
	int difference;

	/**
	 * questionCount counts drawn questions. answeredCount counts only questions finished with a
	 * correct tap, and the quiz ends when it reaches 10.
	 */
	int questionCount = 0;
	int answeredCount = 0;
	int rightCount = 0;
	int wrongCount = 0;
	/**
	 * Stays 0 until the first tap on the current question, so later taps leave rightCount and
	 * wrongCount unchanged.
	 */
	int answeredFlag;
	Animation flipAnimation;
	/**
	 * Runs the delayed advance after a correct tap.
	 */
	Handler delayHandler = new Handler();

	/**
	 * Replays the flip animation and picks a random background color. It resets the tap flag,
	 * counts the question, restores and re-enables both options, then draws the numbers.
	 */
	public final void nextQuestion() {
		cardLayout.startAnimation(flipAnimation);
		int colors[] = this.getResources().getIntArray(R.array.androidcolors);
		int index = new Random().nextInt(colors.length);
		cardLayout.setBackgroundColor(colors[index]);
		answeredFlag = 0;
		questionCount += 1;
		option2Layout.setBackgroundResource(R.drawable.blue);
		option1Layout.setBackgroundResource(R.drawable.blue);
		option1Text.setTextColor(Color.WHITE);
		option2Text.setTextColor(Color.WHITE);
		option1Layout.setEnabled(true);
		option2Layout.setEnabled(true);
		Random rand = new Random();
		int toAddOrSub = 0;
		// Easy draws from 1 to 10, medium from 1 to 30 and hard from 1 to 98. If the level matches
		// none of these, the operands keep their previous values.
		if (AppConfig.level == AppConfig.levelEasy) {
			operand1 = rand.nextInt(10) + 1;
			operand2 = rand.nextInt(10) + 1;
		} else if (AppConfig.level == AppConfig.levelMedium) {
			operand1 = rand.nextInt(30) + 1;
			operand2 = rand.nextInt(30) + 1;
		} else if (AppConfig.level == AppConfig.levelHard) {
			operand1 = rand.nextInt(98) + 1;
			operand2 = rand.nextInt(98) + 1;
		}

		// The offset ranges from 2 to 6, so the wrong value is never equal to difference. This
		// lets the option handlers grade a tap with a plain equality test.
		toAddOrSub = rand.nextInt(5) + 2;
		// The larger operand goes in num1View so the difference is never negative. Equal operands
		// give 0.
		if (operand1 > operand2) {
			difference = operand1 - operand2;
			num1View.setText(Integer.toString(operand1));
			num2View.setText(Integer.toString(operand2));
		} else {
			difference = operand2 - operand1;
			num2View.setText(Integer.toString(operand1));
			num1View.setText(Integer.toString(operand2));
		}
		// Show either the real difference or a wrong one; the player answers true or false
		ArrayList<Integer> ops = new ArrayList<Integer>();
		ops.add(difference);
		ops.add(difference + toAddOrSub);

		// Either value is shown with equal chance. shownAnswer holds the shown value, whether it
		// is right or wrong. For example, 9 − 4 with offset 3 shows either 5 or 8.
		Collections.shuffle(ops);
		shownAnswer = ops.get(0);
		answerView.setText(Integer.toString(shownAnswer));
		option1Text.setText(R.string.true1);
		option2Text.setText(R.string.false1);

		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);
		// Refreshes the counters shown for the new question. The first call, from onCreate, shows
		// question 1.
		rightCountView.setText(Integer.toString(rightCount));
		wrongCountView.setText(Integer.toString(wrongCount));
		questionNoView.setText(Integer.toString(questionCount));

	}

	/**
	 * Passes both counts as strings under the keys "right" and "wrong", then closes the quiz.
	 */
	public final void showResults() {
		String right = Integer.toString(rightCount);
		String wrong = Integer.toString(wrongCount);
		intent = new Intent(this, CustomS5Activity.class);
		Bundle bundle = new Bundle();
		bundle.putString("right", right);
		bundle.putString("wrong", wrong);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		intent = new Intent(this, SubtractionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		delayHandler.removeCallbacksAndMessages(null);
		finish();
	}

	@Override
	public void onClick(final View view) {
		SoundManager.play(1);
		// After the tenth correct answer, a tap during the 500 ms delay leaves for
		// SubtractionActivity instead of being graded.
		if (answeredCount == 10) {
			intent = new Intent(this, SubtractionActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			delayHandler.removeCallbacksAndMessages(null);
			finish();
			return;
		}
		switch (view.getId()) {
		case R.id.opt1:
			// True is the right choice exactly when the shown value is the real difference.
			if (shownAnswer == difference) {
				// Advances on every correct tap, even after an earlier wrong one. For example,
				// wrong then right leaves wrongCount at 1 and rightCount unchanged, and the quiz
				// still moves on.
				answeredCount += 1;
				option1Layout.setBackgroundResource(R.drawable.green);
				SoundManager.play(2);
				if (answeredFlag == 0) {
					answeredFlag += 1;
					rightCount += 1;
				}
				// Disabling both options stops further taps during the delay.
				option1Layout.setEnabled(false);
				option2Layout.setEnabled(false);
				rightCountView.setText(Integer.toString(rightCount));
				wrongCountView.setText(Integer.toString(wrongCount));
				questionNoView.setText(Integer.toString(questionCount));

				delayHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (answeredCount == 10) {
							showResults();
						} else {
							nextQuestion();
						}
					}
				}, 500);
			} else {
				// A wrong tap leaves both options enabled so the player can try again, but it is
				// counted only if it is the first tap.
				if (answeredFlag == 0) {
					answeredFlag += 1;
					wrongCount += 1;
				}
				rightCountView.setText(Integer.toString(rightCount));
				wrongCountView.setText(Integer.toString(wrongCount));
				questionNoView.setText(Integer.toString(questionCount));
				option1Layout.setBackgroundResource(R.drawable.red);
				option1Text.setTextColor(Color.BLACK);
				SoundManager.play(3);

			}
			break;
		case R.id.opt2:
			// False is the right choice exactly when the offset value was shown.
			if (shownAnswer != difference) {
				option2Layout.setBackgroundResource(R.drawable.green);
				SoundManager.play(2);
				if (answeredFlag == 0) {
					answeredFlag += 1;
					rightCount += 1;
				}
				answeredCount += 1;
				if (answeredFlag == 0) {
					answeredFlag += 1;
					rightCount += 1;
				}
				option1Layout.setEnabled(false);
				option2Layout.setEnabled(false);
				rightCountView.setText(Integer.toString(rightCount));
				wrongCountView.setText(Integer.toString(wrongCount));
				questionNoView.setText(Integer.toString(questionCount));

				delayHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (answeredCount == 10) {
							showResults();
						} else {
							nextQuestion();
						}
					}
				}, 500);
			} else {
				if (answeredFlag == 0) {
					answeredFlag += 1;
					wrongCount += 1;
				}
				option2Layout.setBackgroundResource(R.drawable.red);
				option2Text.setTextColor(Color.BLACK);
				SoundManager.play(3);
				rightCountView.setText(Integer.toString(rightCount));
				wrongCountView.setText(Integer.toString(wrongCount));
				questionNoView.setText(Integer.toString(questionCount));

			}
			break;
		// Cancels any pending advance so that it cannot open a question or the results after
		// leaving.
		case R.id.bck:
			SoundManager.play(1);
			intent = new Intent(this, SubtractionActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			delayHandler.removeCallbacksAndMessages(null);
			finish();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subtraction_game5);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Typeface titleFont = Typeface.createFromAsset(getAssets(),
				"fonts/ARLRDBD.TTF");
		Typeface buttonFont = Typeface.createFromAsset(getAssets(),
				SettingActivity.fontPath);

		rightCountView = (TextView) findViewById(R.id.right1);
		rightCountView.setTypeface(titleFont);

		wrongCountView = (TextView) findViewById(R.id.wrong1);
		wrongCountView.setTypeface(titleFont);

		questionNoView = (TextView) findViewById(R.id.qno);
		questionNoView.setTypeface(titleFont);

		signView = (TextView) findViewById(R.id.sgn);
		signView.setTypeface(titleFont);

		equalsView = (TextView) findViewById(R.id.eql);
		equalsView.setTypeface(titleFont);

		questionView = (TextView) findViewById(R.id.question);
		questionView.setTypeface(titleFont);

		num1View = (TextView) findViewById(R.id.n1);
		num1View.setTypeface(titleFont);

		num2View = (TextView) findViewById(R.id.n2);
		num2View.setTypeface(titleFont);

		answerView = (TextView) findViewById(R.id.ans);
		answerView.setTypeface(titleFont);
		answerView.setPaintFlags(answerView.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);

		option1Text = (TextView) findViewById(R.id.opt11);
		option2Text = (TextView) findViewById(R.id.opt21);

		option1Layout = (LinearLayout) findViewById(R.id.opt1);
		option1Layout.setOnClickListener(this);
		option1Text.setTypeface(buttonFont);

		option2Layout = (LinearLayout) findViewById(R.id.opt2);
		option2Layout.setOnClickListener(this);
		option2Text.setTypeface(buttonFont);

		backButton = (ImageView) findViewById(R.id.bck);
		backButton.setOnClickListener(this);

		cardLayout = (LinearLayout) findViewById(R.id.ls5);

		// Loaded once and replayed at the start of each question.
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

		if (prefs == null) {
			prefs = new SettingsStore("pref_name_save_setting_subtraction",
					"pref_key_save_setting_subtraction");
		}
		// nextQuestion uses AppConfig.level, so the level has to be loaded before the first
		// question is drawn.
		AppConfig.level = SettingsStore.loadLevel(this);

		// The first call raises questionCount to 1.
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
