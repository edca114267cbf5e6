/*
 * Runs a two-player multiplication quiz on one screen, where an upper and a lower player see the
 * same question and the same four answers, and the first correct tap from either player ends the
 * round. nextQuestion picks two factors by AppConfig.level and builds three distinct wrong answers
 * from a shuffled pool. It places the product at a random slot, mirrored in both halves, and
 * resets colours, text and enabled state. onClick compares the tapped text with correctAnswer and
 * moves the tapping player's score by at most one per round. On a correct tap it disables all
 * eight options and posts a one-second callback that either starts the next round or, after ten
 * correct taps, calls showResults, which passes both scores to CustomM2Activity. onCreate must
 * bind every view and load the level before the first nextQuestion, and leaving the screen removes
 * any pending callback.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
 * Keeps all game state in instance fields shared by nextQuestion, onClick and the posted
 * callbacks, and it serves as the click listener for all eight answer views.
 */
public class MultiplicationGame3Activity extends BaseAdActivity implements
		View.OnClickListener {
	/**
	 * Upper player's views: option1..option4 are the four tappable answers, scoreView shows score,
	 * and factor1View, factor2View and answerView show the question.
	 */
	TextView option1, option2, option3, option4, scoreView, factor1View,
			factor2View, answerView;
	/**
	 * Lower player's copy of the upper set: option5 always shows the same text as option1, option6
	 * as option2, option7 as option3 and option8 as option4, so slot index 0..3 means the same
	 * answer in both halves.
	 */
	TextView option5, option6, option7, option8, scoreView2, factor1View2,
			factor2View2, answerView2;
	/**
	 * These views only receive the shared typeface in onCreate; nothing else in this class changes
	 * them.
	 */
	TextView signView, equalsView, signView2, equalsView2;
	/**
	 * Reused for every navigation here: to the score screen in showResults and back to
	 * MultiplicationActivity from onBackPressed or from a tap after the game has ended.
	 */
	Intent intent;
	/**
	 * All eight correct-tap paths post their one-second round callback here, and
	 * removeCallbacksAndMessages(null) in onBackPressed, the ended-game tap path and onDestroy
	 * drops whatever is still queued.
	 */
	android.os.Handler handler = new android.os.Handler();
	/**
	 * Ten round markers in order i1..i10; nextQuestion switches the one for the current round to
	 * bullet_select and never switches any back, so the selected bullets accumulate as a progress
	 * row.
	 */
	ImageView bullet1, bullet2, bullet3, bullet4, bullet5, bullet6, bullet7,
			bullet8, bullet9, bullet10;
	/**
	 * roundCount counts rounds started by nextQuestion and selects the bullet to highlight.
	 * answeredCount counts correct taps. A correct tap disables every option, so answeredCount
	 * rises at most once per round, and the game stops after ten, keeping roundCount within 1..10.
	 */
	int roundCount = 0, answeredCount = 0, score = 0, score2 = 0;
	/**
	 * Chosen fresh by nextQuestion each round. In the first round, if AppConfig.level matches no
	 * known level, they keep their default of 0.
	 */
	int factor1, factor2;
	/**
	 * Decimal text of factor1 * factor2. onClick decides right or wrong by String.equals against
	 * the tapped view's text, so every option text must also come from Integer.toString for the
	 * comparison to hold.
	 */
	String correctAnswer;
	/**
	 * Slot 0..3 that holds the product this round: 0 is option1/option5, 1 is option2/option6, 2
	 * is option3/option7 and 3 is option4/option8. Both fields are static, so their values outlive
	 * this activity instance.
	 */
	public static int randomPosition, correctOption;
	/**
	 * Per-round flags for the upper and lower player. 0 means that player's score has not yet
	 * moved this round, and the first tap, right or wrong, sets it to 1 so later taps cannot add
	 * or subtract again. nextQuestion resets both.
	 */
	int firstAttempt, secondAttempt;
	/**
	 * Root layout of the board; nextQuestion recolours its background and runs flipAnimation on it
	 * every round.
	 */
	LinearLayout gameLayout;
	/**
	 * Loaded once in onCreate from R.anim.flip and restarted on gameLayout at the start of every
	 * round.
	 */
	Animation flipAnimation;
	/**
	 * Created in onCreate only when still null, with fixed preference file and key names.
	 */
	public SettingsStore prefs = null;
	/* sets up the next question round */
	public final void nextQuestion() {

		// Starting the animation again each round makes every new question appear with the flip,
		// including the first one called from onCreate.
		gameLayout.startAnimation(flipAnimation);

		// Picks a uniformly random entry of the colour array as the new background;
		// nextInt(mColors.length) would throw IllegalArgumentException if the array were empty.
		int[] mColors = getResources().getIntArray(R.array.androidcolors);
		gameLayout.setBackgroundColor(mColors[new Random().nextInt(mColors.length)]);

		// Clearing both flags lets each player again gain or lose one point in the new round.
		// Without this, a player who tapped in round one could never score again.
		firstAttempt = 0;
		secondAttempt = 0;

		// Exactly one of the following ten checks matches for roundCount 1..10, and the bullets of
		// earlier rounds stay selected; a roundCount above 10 would match none and mark nothing.
		roundCount++;
		if (roundCount == 1)
			bullet1.setBackgroundResource(R.drawable.bullet_select);

		if (roundCount == 2)
			bullet2.setBackgroundResource(R.drawable.bullet_select);

		if (roundCount == 3)
			bullet3.setBackgroundResource(R.drawable.bullet_select);

		if (roundCount == 4)
			bullet4.setBackgroundResource(R.drawable.bullet_select);

		if (roundCount == 5)
			bullet5.setBackgroundResource(R.drawable.bullet_select);

		if (roundCount == 6)
			bullet6.setBackgroundResource(R.drawable.bullet_select);

		if (roundCount == 7)
			bullet7.setBackgroundResource(R.drawable.bullet_select);

		if (roundCount == 8)
			bullet8.setBackgroundResource(R.drawable.bullet_select);

		if (roundCount == 9)
			bullet9.setBackgroundResource(R.drawable.bullet_select);

		if (roundCount == 10)
			bullet10.setBackgroundResource(R.drawable.bullet_select);

		// Restores the fixed slot colours (option1/option5 blue, option2/option6 orange,
		// option3/option7 yellow, option4/option8 purple), because a wrong tap leaves one view red
		// and a correct tap leaves one green.
		option2.setBackgroundResource(R.drawable.orange);
		option1.setBackgroundResource(R.drawable.blue);
		option3.setBackgroundResource(R.drawable.yellow);
		option4.setBackgroundResource(R.drawable.purple);

		option6.setBackgroundResource(R.drawable.orange);
		option5.setBackgroundResource(R.drawable.blue);
		option7.setBackgroundResource(R.drawable.yellow);
		option8.setBackgroundResource(R.drawable.purple);

		// Wrong taps switch the tapped view's text to black, so all eight are set back to white
		// here.
		option1.setTextColor(Color.WHITE);
		option2.setTextColor(Color.WHITE);
		option3.setTextColor(Color.WHITE);
		option4.setTextColor(Color.WHITE);

		option5.setTextColor(Color.WHITE);
		option6.setTextColor(Color.WHITE);
		option7.setTextColor(Color.WHITE);
		option8.setTextColor(Color.WHITE);

	

		// The correct tap that ended the previous round disabled all eight views; they must be
		// re-enabled here or no tap would reach onClick in the new round.
		option1.setEnabled(true);
		option2.setEnabled(true);
		option3.setEnabled(true);
		option4.setEnabled(true);

		option5.setEnabled(true);
		option6.setEnabled(true);
		option7.setEnabled(true);
		option8.setEnabled(true);
		// nextInt(n) returns 0..n-1, so each factor below is the offset added to that range.
		Random rand = new Random();
		// random numbers
		if (AppConfig.level == AppConfig.levelEasy) {
			// Easy: both factors are 1..10, so the product is 1..100, e.g. 7 * 8 = 56.
			factor1 = rand.nextInt(10) + 1;
			factor2 = rand.nextInt(10) + 1;

		} else if (AppConfig.level == AppConfig.levelMedium) {
			// Medium: factor1 is 4..8 and factor2 is 11..98, so the product is 44..784, e.g. 6 *
			// 25 = 150.
			factor1 = rand.nextInt(5) + 4;
			factor2 = rand.nextInt(88) + 11;

		} else if (AppConfig.level == AppConfig.levelHard) {
			// Hard: both factors are 11..31, so the product is 121..961, e.g. 12 * 15 = 180.
			factor1 = rand.nextInt(21) + 11;
			factor2 = rand.nextInt(21) + 11;

		}
		// generate product of the two factors
		int product = factor1 * factor2;
		// candidate wrong answers
		ArrayList<Integer> productChoices = new ArrayList<Integer>();
		// The distractor pool is the integers 1..100 (slow), 1..891 (medium) or 1..960 (fast).
		// AppConfig.level must equal one of the three levels. Otherwise the pool stays empty and
		// get(0) below throws IndexOutOfBoundsException.
		int dummy1, dummy2, dummy3, dummy4;
		// Every easy product lies inside its pool, so it can be drawn and must be screened out
		// below. In hard, the largest product, 31 * 31 = 961, lies just outside its pool and can
		// never collide.
		if (AppConfig.level == AppConfig.levelEasy) {
			for (int i = 1; i < 101; i++) {
				productChoices.add(new Integer(i));
			}
		} else if (AppConfig.level == AppConfig.levelMedium) {

			for (int i = 1; i < 892; i++) {
				productChoices.add(new Integer(i));
			}
		} else if (AppConfig.level == AppConfig.levelHard) {

			for (int i = 1; i < 961; i++) {
				productChoices.add(new Integer(i));
			}
		}

		// After shuffling, the first five entries are five different pool values. Any of the
		// first four that equals the product is replaced by the fifth.
		Collections.shuffle(productChoices);
		// The five entries are pairwise different, so at most one of the first four can equal the
		// product, and then the fifth cannot. All four dummies therefore differ from each other
		// and from the product. Example: product 56 and a shuffle starting [12, 56, 3, 90, 41]
		// give dummy1 = 12, dummy2 = 41, dummy3 = 3 and dummy4 = 90.
		if (productChoices.get(0) != product)
			dummy1 = productChoices.get(0);
		else
			dummy1 = productChoices.get(4);

		if (productChoices.get(1) != product)
			dummy2 = productChoices.get(1);
		else
			dummy2 = productChoices.get(4);

		if (productChoices.get(2) != product)
			dummy3 = productChoices.get(2);
		else
			dummy3 = productChoices.get(4);

		if (productChoices.get(3) != product)
			dummy4 = productChoices.get(3);
		else
			dummy4 = productChoices.get(4);

		// set button values
		correctAnswer = Integer.toString(product);

		// r.nextInt(4) gives 0..3, so each of the four slots is equally likely to hold the
		// product.
		Random r = new Random();

		randomPosition = r.nextInt(4);
		System.out.println("random--" + randomPosition);
		correctOption = randomPosition;

		// Each local string is written to a mirrored pair of views, so the upper and lower halves
		// always show identical answers in identical slots.
		String option1AnswerString, option2AnswerString, option3AnswerString;

		// Slot 0: option1 gets the product, option2 dummy2, option3 dummy1 and option4 dummy3.
		// With the earlier example (product 56), the board reads 56, 41, 12, 3.
		if (correctOption == 0) {
			option1.setText(correctAnswer);
			option5.setText(correctAnswer);

			option1AnswerString = Integer.toString(dummy1);
			option3.setText(option1AnswerString);
			option7.setText(option1AnswerString);

			option2AnswerString = Integer.toString(dummy2);
			option2.setText(option2AnswerString);
			option6.setText(option2AnswerString);
			option3AnswerString = Integer.toString(dummy3);
			option4.setText(option3AnswerString);
			option8.setText(option3AnswerString);

		}

		// Slot 1: option1 takes dummy4 instead of the product, and option3 and option4 keep dummy1
		// and dummy3. Each case uses three of the four distinct dummies, so the four texts on the
		// board are always different.
		if (correctOption == 1) {
			option2.setText(correctAnswer);
			option6.setText(correctAnswer);

			option1AnswerString = Integer.toString(dummy1);
			option3.setText(option1AnswerString);
			option7.setText(option1AnswerString);

			option2AnswerString = Integer.toString(dummy4);
			option1.setText(option2AnswerString);
			option5.setText(option2AnswerString);
			option3AnswerString = Integer.toString(dummy3);
			option4.setText(option3AnswerString);
			option8.setText(option3AnswerString);

		}

		// Slot 2: option1 shows dummy4, option2 dummy2 and option4 dummy3. With product 56 and the
		// example dummies, the board reads 90, 41, 56, 3.
		if (correctOption == 2) {
			option3.setText(correctAnswer);
			option7.setText(correctAnswer);

			option1AnswerString = Integer.toString(dummy4);
			option1.setText(option1AnswerString);
			option5.setText(option1AnswerString);
			option2AnswerString = Integer.toString(dummy2);
			option2.setText(option2AnswerString);
			option6.setText(option2AnswerString);
			option3AnswerString = Integer.toString(dummy3);
			option4.setText(option3AnswerString);
			option8.setText(option3AnswerString);

		}

		// Slot 3: option1 shows dummy4, option2 dummy2 and option3 dummy1, and the product sits in
		// option4 and option8.
		if (correctOption == 3) {
			option4.setText(correctAnswer);
			option8.setText(correctAnswer);

			option1AnswerString = Integer.toString(dummy1);
			option3.setText(option1AnswerString);
			option7.setText(option1AnswerString);
			option2AnswerString = Integer.toString(dummy2);
			option2.setText(option2AnswerString);
			option6.setText(option2AnswerString);
			option3AnswerString = Integer.toString(dummy4);
			option1.setText(option3AnswerString);
			option5.setText(option3AnswerString);

		}

		// Both halves show the same factors, so the two players answer the same question and race
		// each other.
		factor1View.setText(Integer.toString(factor1));
		factor1View2.setText(Integer.toString(factor1));
		factor2View.setText(Integer.toString(factor2));
		factor2View2.setText(Integer.toString(factor2));

		// set initial value to the unknown answer
		answerView.setText("?");
		answerView2.setText("?");

		// set the score to the running total
		scoreView.setText(Integer.toString(score));
		scoreView2.setText(Integer.toString(score2));
	}

	// ends the game and opens the score screen
	public final void showResults() {

		// This runs from the delayed callback once answeredCount reaches 10. Scores are passed as
		// strings: "right" holds the upper player's score and "right1" the lower player's. Either
		// can be negative, e.g. "-3". This activity is finished once the score screen starts.
		String correctAnswerString = Integer.toString(score);
		String correctAnswerString2 = Integer.toString(score2);
		// start the score activity and add both scores as extras
		intent = new Intent(this, CustomM2Activity.class);
		// Both values are decimal strings from Integer.toString, so a receiver that parses them
		// must accept a leading minus sign.
		Bundle extras = new Bundle();
		extras.putString("right", correctAnswerString);
		extras.putString("right1", correctAnswerString2);
		intent.putExtras(extras);
		startActivity(intent);
		// Finishing removes this board from the back stack, so going back from the score screen
		// does not return to a completed game.
		finish();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() is not called; this activity finishes itself once
		// MultiplicationActivity is started.
		intent = new Intent(MultiplicationGame3Activity.this,
				MultiplicationActivity.class);
		// With CLEAR_TOP, if MultiplicationActivity is already in the task, the activities above
		// it are closed and it comes to the front instead of a second copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Drops a queued round callback so that nextQuestion, or showResults and its start of
		// CustomM2Activity, cannot run after the player has left.
		handler.removeCallbacksAndMessages(null);
		finish();

	}

	/**
	 * Dispatches on the tapped view's id: opt1..opt4 belong to the upper player (score,
	 * firstAttempt, scoreView) and opt11..opt41 to the lower player (score2, secondAttempt,
	 * scoreView2). Per round and per player, only the first tap moves the score: +1 if right, -1
	 * if wrong. Example: the upper player taps wrong (3 becomes 2), then taps right; answeredCount
	 * rises and the round ends, but the score stays 2. Since each round moves a score by at most
	 * one and there are ten rounds, each score stays within -10..10.
	 */
	@Override
	public void onClick(View button) {

		// Taps are only scored while fewer than ten rounds have been won; after that a tap leaves
		// the game through the else branch.
		if (answeredCount != 10) {

			switch (button.getId()) {
			// Upper player, slot 0 (option1).
			case R.id.opt1:

				// Compares by text rather than by correctOption, so a slot is right exactly when
				// it shows the product string.
				if (option1.getText().toString().equals(correctAnswer)) {
					// Counts every correct tap, including one that follows a wrong first tap; only
					// the score depends on firstAttempt.
					answeredCount++;
					if (firstAttempt == 0) {
						firstAttempt++;
						score++;
					}
					// Green background and sound 2 mark a correct answer; nextQuestion restores
					// the slot colour a second later.
					option1.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);

					// The width chain below sets 100 + 30 * score pixels for scores 0..10, e.g.
					// score 4 gives 220. Negative scores match no branch, so the bar keeps its
					// last width.
					scoreView.setText(Integer.toString(score));
					if (score == 0) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 100;
						scoreView.setLayoutParams(variable);
					}
					if (score == 1) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 130;
						scoreView.setLayoutParams(variable);
					}
					if (score == 2) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 160;
						scoreView.setLayoutParams(variable);
					}
					if (score == 3) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 190;
						scoreView.setLayoutParams(variable);
					}
					if (score == 4) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 220;
						scoreView.setLayoutParams(variable);
					}
					if (score == 5) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 250;
						scoreView.setLayoutParams(variable);
					}
					if (score == 6) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 280;
						scoreView.setLayoutParams(variable);
					}
					if (score == 7) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 310;
						scoreView.setLayoutParams(variable);
					}
					if (score == 8) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 340;
						scoreView.setLayoutParams(variable);
					}
					if (score == 9) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 370;
						scoreView.setLayoutParams(variable);
					}
					if (score == 10) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 400;
						scoreView.setLayoutParams(variable);
					}

					// Turning off all eight views stops any further tap from either player in this
					// round. That ensures only one callback is posted and answeredCount rises only
					// once.
					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);

					// The Handler is created on the UI thread, so this callback runs there 1000 ms
					// later. The delay leaves the green highlight and sound in place before
					// nextQuestion redraws the board. answeredCount is read when the callback runs;
					// at 10 it opens the score screen instead of starting a new round.
					handler
							.postDelayed(
									new Runnable() {
										public void run() {

											if (answeredCount != 10) {

												nextQuestion();
											} else {
												scoreView.setText(Integer
														.toString(score));
												showResults();
											}
										}
									}, 1000);

				}// end if correct

				else {
					// The same flag guards the reward on the correct branch, so a wrong first tap
					// both costs a point and cancels the point a later correct tap would have
					// earned.
					if (firstAttempt == 0) {
						firstAttempt++;
						score--;
					}
					// The wrong tap is marked red with black text, and nextQuestion restores both
					// for the next round.
					option1.setBackgroundResource(R.drawable.red);
					// Sound 3 marks a wrong answer. The views stay enabled, so this player can
					// keep trying and the other player can still win the round.
					SoundManager.play(3);
					option1.setTextColor(Color.BLACK);

					// After a decrement, the width follows the new score, e.g. 2 becomes 1 and
					// shrinks the bar from 160 to 130. Going from 0 to -1 matches nothing, so the
					// bar stays at 100.
					scoreView.setText(Integer.toString(score));
					if (score == 0) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 100;
						scoreView.setLayoutParams(variable);
					}
					if (score == 1) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 130;
						scoreView.setLayoutParams(variable);
					}
					if (score == 2) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 160;
						scoreView.setLayoutParams(variable);
					}
					if (score == 3) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 190;
						scoreView.setLayoutParams(variable);
					}
					if (score == 4) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 220;
						scoreView.setLayoutParams(variable);
					}
					if (score == 5) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 250;
						scoreView.setLayoutParams(variable);
					}
					if (score == 6) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 280;
						scoreView.setLayoutParams(variable);
					}
					if (score == 7) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 310;
						scoreView.setLayoutParams(variable);
					}
					if (score == 8) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 340;
						scoreView.setLayoutParams(variable);
					}
					if (score == 9) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 370;
						scoreView.setLayoutParams(variable);
					}
					if (score == 10) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 400;
						scoreView.setLayoutParams(variable);
					}

				}// end if incorrect
				break;
			// Lower player, slot 0 (option5). It follows the same rules as opt1 but uses
			// secondAttempt, score2 and scoreView2.
			case R.id.opt11:
				if (option5.getText().toString().equals(correctAnswer)) {
					answeredCount++;
					if (secondAttempt == 0) {
						secondAttempt++;
						score2++;
					}
					option5.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					// Same 100 + 30 * score2 width rule for the lower bar; negative values leave
					// it unchanged.
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 100;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 1) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 130;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 2) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 160;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 3) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 190;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 4) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 220;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 5) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 250;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 6) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 280;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 7) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 310;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 8) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 340;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 9) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 370;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 10) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 400;
						scoreView2.setLayoutParams(variable);
					}
					// Disables the lower views first and then the upper ones; all eight are off
					// before the callback is posted.
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);

					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);
					// The lower-player callback refreshes scoreView2 rather than scoreView before
					// the results screen, and otherwise behaves like the upper one.
					handler
							.postDelayed(
									new Runnable() {
										public void run() {

											if (answeredCount != 10) {

												nextQuestion();
											} else {
												scoreView2
														.setText(Integer
																.toString(score2));
												showResults();
											}
										}
									}, 1000);

				}// end if correct

				else {
					// Lower player's wrong first tap costs one point of score2; later taps in this
					// round cannot change score2 again.
					if (secondAttempt == 0) {
						secondAttempt++;
						score2--;
					}
					option5.setBackgroundResource(R.drawable.red);
					SoundManager.play(3);
					option5.setTextColor(Color.BLACK);

					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 100;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 1) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 130;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 2) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 160;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 3) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 190;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 4) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 220;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 5) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 250;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 6) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 280;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 7) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 310;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 8) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 340;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 9) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 370;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 10) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 400;
						scoreView2.setLayoutParams(variable);
					}

				}// end if incorrect

				break;
			// Upper player, slot 1 (option2).
			case R.id.opt2:
				if (option2.getText().toString().equals(correctAnswer)) {
					answeredCount++;
					if (firstAttempt == 0) {
						firstAttempt++;
						score++;
					}
					option2.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					scoreView.setText(Integer.toString(score));
					if (score == 0) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 100;
						scoreView.setLayoutParams(variable);
					}
					if (score == 1) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 130;
						scoreView.setLayoutParams(variable);
					}
					if (score == 2) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 160;
						scoreView.setLayoutParams(variable);
					}
					if (score == 3) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 190;
						scoreView.setLayoutParams(variable);
					}
					if (score == 4) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 220;
						scoreView.setLayoutParams(variable);
					}
					if (score == 5) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 250;
						scoreView.setLayoutParams(variable);
					}
					if (score == 6) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 280;
						scoreView.setLayoutParams(variable);
					}
					if (score == 7) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 310;
						scoreView.setLayoutParams(variable);
					}
					if (score == 8) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 340;
						scoreView.setLayoutParams(variable);
					}
					if (score == 9) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 370;
						scoreView.setLayoutParams(variable);
					}
					if (score == 10) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 400;
						scoreView.setLayoutParams(variable);
					}
					// Disables all eight views so neither player can score again before the posted
					// callback starts the next round.
					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);

					option6.setEnabled(false);
					option5.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);

					handler
							.postDelayed(
									new Runnable() {
										public void run() {

											if (answeredCount != 10) {

												nextQuestion();
											} else {
												scoreView.setText(Integer
														.toString(score));
												showResults();
											}
										}
									}, 1000);
				}// end if correct
				else {
					// Penalty applies only when this is the upper player's first tap of the round.
					if (firstAttempt == 0) {
						firstAttempt++;
						score--;
					}
					option2.setBackgroundResource(R.drawable.red);
					option2.setTextColor(Color.BLACK);
					SoundManager.play(3);
					scoreView.setText(Integer.toString(score));
					if (score == 0) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 100;
						scoreView.setLayoutParams(variable);
					}
					if (score == 1) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 130;
						scoreView.setLayoutParams(variable);
					}
					if (score == 2) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 160;
						scoreView.setLayoutParams(variable);
					}
					if (score == 3) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 190;
						scoreView.setLayoutParams(variable);
					}
					if (score == 4) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 220;
						scoreView.setLayoutParams(variable);
					}
					if (score == 5) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 250;
						scoreView.setLayoutParams(variable);
					}
					if (score == 6) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 280;
						scoreView.setLayoutParams(variable);
					}
					if (score == 7) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 310;
						scoreView.setLayoutParams(variable);
					}
					if (score == 8) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 340;
						scoreView.setLayoutParams(variable);
					}
					if (score == 9) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 370;
						scoreView.setLayoutParams(variable);
					}
					if (score == 10) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 400;
						scoreView.setLayoutParams(variable);
					}
				}// end if incorrect
				break;

			// Lower player, slot 1 (option6).
			case R.id.opt21:
				if (option6.getText().toString().equals(correctAnswer)) {
					answeredCount++;
					if (secondAttempt == 0) {
						secondAttempt++;
						score2++;
					}
					option6.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 100;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 1) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 130;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 2) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 160;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 3) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 190;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 4) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 220;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 5) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 250;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 6) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 280;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 7) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 310;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 8) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 340;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 9) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 370;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 10) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 400;
						scoreView2.setLayoutParams(variable);
					}
					// All eight views go off here, and the lower half is disabled first.
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);

					option2.setEnabled(false);
					option1.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);

					handler
							.postDelayed(
									new Runnable() {
										public void run() {

											if (answeredCount != 10) {

												nextQuestion();
											} else {
												scoreView2
														.setText(Integer
																.toString(score2));
												showResults();
											}
										}
									}, 1000);
				}// end if correct
				else {
					// Lower player's first wrong tap this round; option6 turns red with black text
					// until nextQuestion resets it.
					if (secondAttempt == 0) {
						secondAttempt++;
						score2--;
					}
					option6.setBackgroundResource(R.drawable.red);
					option6.setTextColor(Color.BLACK);
					SoundManager.play(3);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 100;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 1) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 130;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 2) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 160;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 3) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 190;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 4) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 220;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 5) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 250;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 6) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 280;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 7) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 310;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 8) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 340;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 9) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 370;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 10) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 400;
						scoreView2.setLayoutParams(variable);
					}
				}// end if incorrect
				break;

			// Upper player, slot 2 (option3). Here the views are disabled before the green
			// highlight. The order does not matter, because all of this runs within one click on
			// the UI thread.
			case R.id.opt3:

				if (option3.getText().toString().equals(correctAnswer)) {
					answeredCount++;
					if (firstAttempt == 0) {
						firstAttempt++;
						score++;
					}
					// All eight are disabled at once, including the lower option5..option8.
					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);
					option7.setEnabled(false);
					option5.setEnabled(false);
					option6.setEnabled(false);
					option8.setEnabled(false);

					option3.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					scoreView.setText(Integer.toString(score));
					if (score == 0) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 100;
						scoreView.setLayoutParams(variable);
					}
					if (score == 1) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 130;
						scoreView.setLayoutParams(variable);
					}
					if (score == 2) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 160;
						scoreView.setLayoutParams(variable);
					}
					if (score == 3) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 190;
						scoreView.setLayoutParams(variable);
					}
					if (score == 4) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 220;
						scoreView.setLayoutParams(variable);
					}
					if (score == 5) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 250;
						scoreView.setLayoutParams(variable);
					}
					if (score == 6) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 280;
						scoreView.setLayoutParams(variable);
					}
					if (score == 7) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 310;
						scoreView.setLayoutParams(variable);
					}
					if (score == 8) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 340;
						scoreView.setLayoutParams(variable);
					}
					if (score == 9) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 370;
						scoreView.setLayoutParams(variable);
					}
					if (score == 10) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 400;
						scoreView.setLayoutParams(variable);
					}
					// Same one-second callback as the other upper-player paths: a new round while
					// answeredCount is below 10, otherwise the results screen.
					handler
							.postDelayed(
									new Runnable() {
										public void run() {

											if (answeredCount != 10) {

												nextQuestion();
											} else {
												scoreView.setText(Integer
														.toString(score));
												showResults();
											}
										}
									}, 1000);
				}// end if correct
				else {
					// Wrong first tap on option3; a later correct tap this round will not restore
					// the point.
					if (firstAttempt == 0) {
						firstAttempt++;
						score--;
					}
					option3.setBackgroundResource(R.drawable.red);
					SoundManager.play(3);
					option3.setTextColor(Color.BLACK);

					scoreView.setText(Integer.toString(score));
					if (score == 0) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 100;
						scoreView.setLayoutParams(variable);
					}
					if (score == 1) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 130;
						scoreView.setLayoutParams(variable);
					}
					if (score == 2) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 160;
						scoreView.setLayoutParams(variable);
					}
					if (score == 3) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 190;
						scoreView.setLayoutParams(variable);
					}
					if (score == 4) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 220;
						scoreView.setLayoutParams(variable);
					}
					if (score == 5) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 250;
						scoreView.setLayoutParams(variable);
					}
					if (score == 6) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 280;
						scoreView.setLayoutParams(variable);
					}
					if (score == 7) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 310;
						scoreView.setLayoutParams(variable);
					}
					if (score == 8) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 340;
						scoreView.setLayoutParams(variable);
					}
					if (score == 9) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 370;
						scoreView.setLayoutParams(variable);
					}
					if (score == 10) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 400;
						scoreView.setLayoutParams(variable);
					}
				}// end if incorrect
				break;

			// Lower player, slot 2 (option7). option5..option8 are disabled before the width
			// update and option1..option4 after it, and all eight are off before the callback is
			// posted.
			case R.id.opt31:
				if (option7.getText().toString().equals(correctAnswer)) {
					answeredCount++;
					if (secondAttempt == 0) {
						secondAttempt++;
						score2++;
					}
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);

					option7.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 100;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 1) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 130;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 2) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 160;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 3) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 190;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 4) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 220;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 5) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 250;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 6) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 280;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 7) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 310;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 8) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 340;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 9) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 370;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 10) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 400;
						scoreView2.setLayoutParams(variable);
					}

					// Finishes disabling the upper half for this round.
					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);

					handler
							.postDelayed(
									new Runnable() {
										public void run() {

											if (answeredCount != 10) {

												nextQuestion();
											} else {
												scoreView2
														.setText(Integer
																.toString(score2));
												showResults();
											}
										}
									}, 1000);

				}// end if correct
				else {
					// Lower player's penalty, applied only while secondAttempt is still 0.
					if (secondAttempt == 0) {
						secondAttempt++;
						score2--;
					}
					option7.setBackgroundResource(R.drawable.red);
					option7.setTextColor(Color.BLACK);
					SoundManager.play(3);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 100;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 1) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 130;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 2) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 160;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 3) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 190;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 4) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 220;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 5) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 250;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 6) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 280;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 7) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 310;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 8) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 340;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 9) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 370;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 10) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 400;
						scoreView2.setLayoutParams(variable);
					}
				}// end if incorrect
				break;
			// Upper player, slot 3 (option4).
			case R.id.opt4:

				if (option4.getText().toString().equals(correctAnswer)) {
					answeredCount++;
					if (firstAttempt == 0) {
						firstAttempt++;
						score++;
					}
					// All eight views are disabled before highlighting, so this correct tap is the
					// last one counted this round.
					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);
					option8.setEnabled(false);
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);

					option4.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					scoreView.setText(Integer.toString(score));
					if (score == 0) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 100;
						scoreView.setLayoutParams(variable);
					}
					if (score == 1) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 130;
						scoreView.setLayoutParams(variable);
					}
					if (score == 2) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 160;
						scoreView.setLayoutParams(variable);
					}
					if (score == 3) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 190;
						scoreView.setLayoutParams(variable);
					}
					if (score == 4) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 220;
						scoreView.setLayoutParams(variable);
					}
					if (score == 5) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 250;
						scoreView.setLayoutParams(variable);
					}
					if (score == 6) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 280;
						scoreView.setLayoutParams(variable);
					}
					if (score == 7) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 310;
						scoreView.setLayoutParams(variable);
					}
					if (score == 8) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 340;
						scoreView.setLayoutParams(variable);
					}
					if (score == 9) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 370;
						scoreView.setLayoutParams(variable);
					}
					if (score == 10) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 400;
						scoreView.setLayoutParams(variable);
					}
					handler
							.postDelayed(
									new Runnable() {
										public void run() {

											if (answeredCount != 10) {

												nextQuestion();
											} else {
												scoreView.setText(Integer
														.toString(score));
												showResults();
											}
										}
									}, 1000);
				}// end if correct
				else {
					// Upper player's wrong first tap on option4; the view stays tappable.
					if (firstAttempt == 0) {
						firstAttempt++;
						score--;
					}
					option4.setBackgroundResource(R.drawable.red);
					SoundManager.play(3);
					option4.setTextColor(Color.BLACK);

					scoreView.setText(Integer.toString(score));
					if (score == 0) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 100;
						scoreView.setLayoutParams(variable);
					}
					if (score == 1) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 130;
						scoreView.setLayoutParams(variable);
					}
					if (score == 2) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 160;
						scoreView.setLayoutParams(variable);
					}
					if (score == 3) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 190;
						scoreView.setLayoutParams(variable);
					}
					if (score == 4) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 220;
						scoreView.setLayoutParams(variable);
					}
					if (score == 5) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 250;
						scoreView.setLayoutParams(variable);
					}
					if (score == 6) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 280;
						scoreView.setLayoutParams(variable);
					}
					if (score == 7) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 310;
						scoreView.setLayoutParams(variable);
					}
					if (score == 8) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 340;
						scoreView.setLayoutParams(variable);
					}
					if (score == 9) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 370;
						scoreView.setLayoutParams(variable);
					}
					if (score == 10) {
						LayoutParams variable = scoreView.getLayoutParams();
						variable.width = 400;
						scoreView.setLayoutParams(variable);
					}
				}// end if incorrect
				break;
			// Lower player, slot 3 (option8).
			case R.id.opt41:

				if (option8.getText().toString().equals(correctAnswer)) {
					answeredCount++;
					if (secondAttempt == 0) {
						secondAttempt++;
						score2++;
					}
					// Disables both halves before the highlight and the width update.
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);

					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);

					option8.setBackgroundResource(R.drawable.green);
					SoundManager.play(2);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 100;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 1) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 130;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 2) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 160;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 3) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 190;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 4) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 220;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 5) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 250;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 6) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 280;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 7) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 310;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 8) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 340;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 9) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 370;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 10) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 400;
						scoreView2.setLayoutParams(variable);
					}
					handler
							.postDelayed(
									new Runnable() {
										public void run() {

											if (answeredCount != 10) {

												nextQuestion();
											} else {
												scoreView2
														.setText(Integer
																.toString(score2));
												showResults();
											}
										}
									}, 1000);
				}// end if correct
				else {
					// Lower player's wrong first tap on option8 costs one point of score2.
					if (secondAttempt == 0) {
						secondAttempt++;
						score2--;
					}
					option8.setBackgroundResource(R.drawable.red);
					option8.setTextColor(Color.BLACK);
					SoundManager.play(3);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 100;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 1) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 130;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 2) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 160;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 3) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 190;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 4) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 220;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 5) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 250;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 6) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 280;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 7) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 310;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 8) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 340;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 9) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 370;
						scoreView2.setLayoutParams(variable);
					}
					if (score2 == 10) {
						LayoutParams variable = scoreView2.getLayoutParams();
						variable.width = 400;
						scoreView2.setLayoutParams(variable);
					}
				}// end if incorrect
				break;

			// onCreate registers only the eight option views with this listener, and each has its
			// own case above.
			default:
				break;
			}// end switch
		} else {

			// Once ten rounds are won, a tap leaves the same way as onBackPressed. Removing
			// pending callbacks also drops a showResults still waiting in the queue, so the score
			// screen does not open.
			intent = new Intent(MultiplicationGame3Activity.this,
					MultiplicationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Clears the queue before finishing, so no posted round callback runs once the user
			// has moved on.
			handler.removeCallbacksAndMessages(null);
			finish();
		}
	}

	/**
	 * The posted Runnables are anonymous inner classes that hold a reference to this activity and
	 * its views. Removing them here keeps a queued nextQuestion or showResults from running on a
	 * destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Order matters here: the layout, then every view lookup, then the animation, then the level,
	 * then the first nextQuestion. Each later step reads fields set by the earlier ones.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// call super class
		super.onCreate(savedInstanceState);

		// Must come before any findViewById, because the lookups search this layout.
		setContentView(R.layout.activity_multiplication_game3);

		// Locks the screen to portrait, so the upper and lower halves keep their layout.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Loaded once and applied to every text view on the board.
		Typeface type = Typeface.createFromAsset(getAssets(),
				"fonts/ARLRDBD.TTF");
		// get the text view to show random numbers on screen
		scoreView = (TextView) findViewById(R.id.right1);// score
		scoreView.setTypeface(type);
		factor1View = (TextView) findViewById(R.id.n1);
		factor1View.setTypeface(type);

		factor2View = (TextView) findViewById(R.id.n2);
		factor2View.setTypeface(type);

		answerView = (TextView) findViewById(R.id.ans);
		answerView.setTypeface(type);

		// get the screen buttons
		option1 = (TextView) findViewById(R.id.opt1);
		option1.setTypeface(type);
		// All eight options share this one listener, and onClick tells them apart by view id.
		option1.setOnClickListener(this);
		option2 = (TextView) findViewById(R.id.opt2);
		option2.setTypeface(type);
		option2.setOnClickListener(this);
		option3 = (TextView) findViewById(R.id.opt3);
		option3.setTypeface(type);
		option3.setOnClickListener(this);
		option4 = (TextView) findViewById(R.id.opt4);
		option4.setTypeface(type);
		option4.setOnClickListener(this);

		// Bullet n is i(n), matching the roundCount value that nextQuestion checks for it.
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

		// All ten bullets start unselected, and nextQuestion marks one per round.
		bullet1.setBackgroundResource(R.drawable.bullet);
		bullet2.setBackgroundResource(R.drawable.bullet);
		bullet3.setBackgroundResource(R.drawable.bullet);
		bullet4.setBackgroundResource(R.drawable.bullet);
		bullet5.setBackgroundResource(R.drawable.bullet);
		bullet6.setBackgroundResource(R.drawable.bullet);
		bullet7.setBackgroundResource(R.drawable.bullet);
		bullet8.setBackgroundResource(R.drawable.bullet);
		bullet9.setBackgroundResource(R.drawable.bullet);
		bullet10.setBackgroundResource(R.drawable.bullet);

		// Lower player's views use the ids with a trailing 1 (right11, n11, n21, ans1,
		// opt11..opt41), mirroring the upper set.
		scoreView2 = (TextView) findViewById(R.id.right11);// score
		scoreView2.setTypeface(type);
		factor1View2 = (TextView) findViewById(R.id.n11);
		factor1View2.setTypeface(type);

		factor2View2 = (TextView) findViewById(R.id.n21);
		factor2View2.setTypeface(type);

		answerView2 = (TextView) findViewById(R.id.ans1);
		answerView2.setTypeface(type);

		// get the screen buttons
		option5 = (TextView) findViewById(R.id.opt11);
		option5.setTypeface(type);
		option5.setOnClickListener(this);
		option6 = (TextView) findViewById(R.id.opt21);
		option6.setTypeface(type);
		option6.setOnClickListener(this);
		option7 = (TextView) findViewById(R.id.opt31);
		option7.setTypeface(type);
		option7.setOnClickListener(this);
		option8 = (TextView) findViewById(R.id.opt41);
		option8.setTypeface(type);
		option8.setOnClickListener(this);

		signView2 = (TextView) findViewById(R.id.sgn1);
		signView2.setTypeface(type);
		equalsView2 = (TextView) findViewById(R.id.eql1);
		equalsView2.setTypeface(type);

		// Width 100 matches score 0 in onClick's width rule, so both score bars start at the size
		// they would have at a score of zero.
		LayoutParams variable = scoreView.getLayoutParams();
		variable.width = 100;
		scoreView.setLayoutParams(variable);

		signView = (TextView) findViewById(R.id.sgn);
		signView.setTypeface(type);
		equalsView = (TextView) findViewById(R.id.eql);
		equalsView.setTypeface(type);

		LayoutParams variable1 = scoreView2.getLayoutParams();
		variable1.width = 100;
		scoreView2.setLayoutParams(variable1);

		// gameLayout and flipAnimation must be set here, before the first nextQuestion below
		// starts the animation on gameLayout.
		gameLayout = (LinearLayout) findViewById(R.id.lm3);
		flipAnimation = AnimationUtils.loadAnimation(this,
				R.anim.flip);

		// hide the navigation bar in sticky immersive mode
		View decorView = getWindow().getDecorView();
		// Hides the navigation bar; in sticky immersive mode a swipe shows it only briefly, and it
		// then hides again.
		int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		decorView.setSystemUiVisibility(uiOptions);
		
		// Only creates the store if none exists yet.
		if (prefs == null) {
			prefs = new SettingsStore("pref_name_save_setting_multiplication",
					"pref_key_save_setting_multiplication");
		}
		// The level must be loaded before nextQuestion, which reads AppConfig.level to choose the
		// factor ranges and the distractor pool.
		AppConfig.level = SettingsStore.loadLevel(this);
		// This runs only after every view, gameLayout and flipAnimation has been assigned, because
		// nextQuestion touches all of them.
		nextQuestion();

		// Called last, once the first round is already on screen.
		loadInterstitialAd();
	}
}
