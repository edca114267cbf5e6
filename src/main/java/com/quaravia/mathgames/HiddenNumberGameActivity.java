package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The "find the hidden number" game of one operation, as DivisionGame2Activity plays it: one of
 * the two numbers of "a op b = result" shows as "?", and four options hold it. Only the first tap
 * of a question scores; a right tap moves on after 500 ms, and ten right taps open the result
 * screen with the counts as text under "right" and "wrong".
 */
public abstract class HiddenNumberGameActivity extends BaseAdActivity implements View.OnClickListener {

	private final int layoutId, backgroundId;
	private final String prefsName, prefsKey;
	private final Class<?> menu, resultScreen;

	TextView questionNoView, firstNumberView, secondNumberView, answerView, rightCountView,
			wrongCountView;
	TextView[] optionViews = new TextView[4];
	LinearLayout backgroundLayout;
	int questionCount, solvedCount, rightCount, wrongCount, attemptCount;
	String correctAnswer;
	public SettingsStore prefs;
	Handler handler = new Handler();

	HiddenNumberGameActivity(int layoutId, int backgroundId, String prefsName, String prefsKey,
			Class<?> menu, Class<?> resultScreen) {
		this.layoutId = layoutId;
		this.backgroundId = backgroundId;
		this.prefsName = prefsName;
		this.prefsKey = prefsKey;
		this.menu = menu;
		this.resultScreen = resultScreen;
	}

	/**
	 * The ranges the two numbers are drawn from at the given level: first min, first max, second
	 * min, second max. As the addition and subtraction games draw them: 1-10, 1-30 or 1-98.
	 */
	int[] ranges(int level) {
		int max = level == AppConfig.levelEasy ? 10 : level == AppConfig.levelMedium ? 30 : 98;
		return new int[] { 1, max, 1, max };
	}

	abstract int combine(int first, int second);

	private static int draw(Random random, int min, int max) {
		return random.nextInt(max - min + 1) + min;
	}

	// Next question: draws the numbers, hides one of them and deals the options.
	final void nextQuestion() {
		backgroundLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.flip));
		int[] colors = getResources().getIntArray(R.array.androidcolors);
		Random random = new Random();
		backgroundLayout.setBackgroundColor(colors[random.nextInt(colors.length)]);
		attemptCount = 0;
		questionCount++;

		int[] range = ranges(AppConfig.level);
		int first = draw(random, range[0], range[1]);
		int second = draw(random, range[2], range[3]);
		// The larger number goes first where the other order would give a negative result.
		if (combine(first, second) < 0) {
			int larger = second;
			second = first;
			first = larger;
		}
		boolean hideFirst = random.nextBoolean();
		int hidden = hideFirst ? first : second;
		firstNumberView.setText(hideFirst ? "?" : Integer.toString(first));
		secondNumberView.setText(hideFirst ? Integer.toString(second) : "?");
		answerView.setText(Integer.toString(combine(first, second)));

		// Wrong options come from the hidden number's own range, so the answer does not stand out.
		List<Integer> options = new ArrayList<Integer>();
		int min = hideFirst ? range[0] : range[2], max = hideFirst ? range[1] : range[3];
		for (int i = min; i <= max; i++) {
			if (i != hidden) {
				options.add(i);
			}
		}
		Collections.shuffle(options);
		options = new ArrayList<Integer>(options.subList(0, 3));
		options.add(random.nextInt(4), hidden);
		correctAnswer = Integer.toString(hidden);

		int[] backgrounds = { R.drawable.blue, R.drawable.orange, R.drawable.yellow, R.drawable.purple };
		for (int i = 0; i < 4; i++) {
			optionViews[i].setText(Integer.toString(options.get(i)));
			optionViews[i].setBackgroundResource(backgrounds[i]);
			optionViews[i].setTextColor(Color.WHITE);
			optionViews[i].setEnabled(true);
		}
		rightCountView.setText(Integer.toString(rightCount));
		wrongCountView.setText(Integer.toString(wrongCount));
		questionNoView.setText(Integer.toString(questionCount));
	}

	final void showResults() {
		Intent intent = new Intent(this, resultScreen);
		Bundle b = new Bundle();
		b.putString("right", Integer.toString(rightCount));
		b.putString("wrong", Integer.toString(wrongCount));
		intent.putExtras(b);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, menu).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		handler.removeCallbacksAndMessages(null);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bck) {
			SoundManager.play(1);
			startActivity(new Intent(this, menu).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			handler.removeCallbacksAndMessages(null);
			finish();
			return;
		}
		TextView option = (TextView) v;
		if (option.getText().toString().equals(correctAnswer)) {
			solvedCount++;
			if (attemptCount++ == 0) {
				rightCount++;
			}
			option.setBackgroundResource(R.drawable.green);
			SoundManager.play(2);
			// No tap can score twice during the pause.
			for (TextView view : optionViews) {
				view.setEnabled(false);
			}
			handler.postDelayed(new Runnable() {
				public void run() {
					if (solvedCount != 10) {
						nextQuestion();
					} else {
						rightCountView.setText(Integer.toString(rightCount));
						wrongCountView.setText(Integer.toString(wrongCount));
						showResults();
					}
				}
			}, 500);
		} else {
			if (attemptCount++ == 0) {
				wrongCount++;
			}
			option.setBackgroundResource(R.drawable.red);
			option.setTextColor(Color.BLACK);
			SoundManager.play(3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
		rightCountView = (TextView) findViewById(R.id.right1);
		wrongCountView = (TextView) findViewById(R.id.wrong1);
		questionNoView = (TextView) findViewById(R.id.qno);
		firstNumberView = (TextView) findViewById(R.id.n1);
		secondNumberView = (TextView) findViewById(R.id.n2);
		answerView = (TextView) findViewById(R.id.ans);
		TextView signView = (TextView) findViewById(R.id.sgn);
		TextView equalsView = (TextView) findViewById(R.id.eql);
		optionViews[0] = (TextView) findViewById(R.id.opt1);
		optionViews[1] = (TextView) findViewById(R.id.opt2);
		optionViews[2] = (TextView) findViewById(R.id.opt3);
		optionViews[3] = (TextView) findViewById(R.id.opt4);
		for (TextView view : new TextView[] { rightCountView, wrongCountView, questionNoView,
				firstNumberView, secondNumberView, answerView, signView, equalsView }) {
			view.setTypeface(typeface);
		}
		for (TextView view : optionViews) {
			view.setTypeface(typeface);
			view.setOnClickListener(this);
		}
		findViewById(R.id.bck).setOnClickListener(this);
		backgroundLayout = (LinearLayout) findViewById(backgroundId);

		if (prefs == null) {
			prefs = new SettingsStore(prefsName, prefsKey);
		}
		// The level picks the number ranges, so it is loaded before the first question.
		AppConfig.level = SettingsStore.loadLevel(this);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		nextQuestion();
		loadInterstitialAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A question or the result screen still pending must not open after leaving.
		handler.removeCallbacksAndMessages(null);
	}
}
