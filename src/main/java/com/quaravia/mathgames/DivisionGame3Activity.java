/*
 * Runs a two-row division quiz in which both rows show the same question and the same four
 * choices, ten rounds per game. nextQuestion builds each round: it picks a divisor and a
 * whole-number quotient for the saved level, multiplies them into the dividend, and spreads the
 * quotient and three distinct wrong values over the four options of each row. onClick checks the
 * clicked option against answerText and adjusts only that row's score, by +1 or −1 on the row's
 * first click of the round. Any correct click disables all eight options and posts, through the
 * shared handler, either the next round or showResults after 1000 ms. Rounds continue until
 * answeredCount reaches 10; showResults then passes both scores to the result screen.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
 * Serves as the single click listener for all eight option views, which onCreate registers. The
 * rounds run on fields this class shares: nextQuestion writes answerText and resets the per-row
 * flags, onClick reads and updates them, and the delayed runnables call back into nextQuestion or
 * showResults on the handler's thread.
 */
public class DivisionGame3Activity extends BaseAdActivity implements View.OnClickListener {

	/**
	 * Both fields are set together in nextQuestion each round and always hold the same value, from
	 * 0 to 3.
	 */
	public static int answerSlot;
	public static int randomSlot;
	/**
	 * Row one shows firstOperand, operatorView1, secondOperand, equalsView1 and answerView, and
	 * row two shows the matching views ending in 2. Only the operands and the two answer fields
	 * get text here; the operator and equals views are only given the font.
	 */
	TextView firstOperand, secondOperand, answerView, equalsView1, equalsView2, answerField2, firstOperand2,
			secondOperand2, operatorView1, operatorView2;
	/**
	 * option1 to option4 are row one's choices (ids opt1 to opt4), and option5 to option8 are row
	 * two's (ids opt11, opt21, opt31 and opt41). Option n of row one and option n+4 of row two
	 * always show the same number. scoreView1 and scoreView2 show each row's score and widen as it
	 * grows.
	 */
	TextView option1, option2, option3, option4, option5, option6, option7, option8, scoreView1, scoreView2;
	/**
	 * One marker per round. onCreate sets all ten to the plain drawable, and nextQuestion switches
	 * marker k to the selected drawable when round k starts.
	 */
	ImageView bullet1, bullet2, bullet3, bullet4, bullet5, bullet6, bullet7, bullet8, bullet9, bullet10;
	/**
	 * Row two's running score. Only a correct click adds a point, and a correct click ends the
	 * round for both rows, so the two scores together gain at most 10. Each score therefore stays
	 * in the range −10 to 10.
	 */
	int score2 = 0;
	/**
	 * Reused for every navigation out of this screen: back to DivisionActivity, or forward to the
	 * result screen.
	 */
	Intent intent;
	/**
	 * Built with the no-argument constructor on the UI thread, so posted runnables run on that
	 * thread's looper. It carries only the 1000 ms round-advance runnables. onBackPressed, the
	 * finishing branch of onClick and onDestroy all clear it, so no runnable reaches nextQuestion
	 * or showResults after the activity is gone.
	 */
	Handler handler = new Handler();
	/**
	 * roundCount counts calls to nextQuestion, and answeredCount counts rounds ended by a correct
	 * click. rowOneScored and rowTwoScored are 0 until that row's first click in a round, then 1.
	 */
	int roundCount = 0, answeredCount = 0, score1 = 0, rowOneScored, rowTwoScored, dividend, divisor;
	/**
	 * Decimal text of the current quotient, set by nextQuestion. onClick compares option text
	 * against it as strings, so an option counts as correct only when its text matches exactly.
	 */
	String answerText;
	/**
	 * The container that flips and gets a new background colour at the start of each round.
	 */
	LinearLayout contentLayout;
	/**
	 * Built in onCreate only when still null. Level loading goes through the static
	 * SettingsStore.loadLevel, so this instance is not read anywhere in this class.
	 */
	public SettingsStore settings;
	Animation flipAnimation;

	/*
	 * Checks the clicked option against the correct answer and updates the
	 * option's colour and the score of its row accordingly. The score view
	 * grows wider with the score.
	 */

	@Override
	public void onClick(View v) {

		// Both branches below depend on answeredCount. While fewer than ten rounds have been
		// answered correctly, the click is scored; once ten have, any click instead returns to
		// DivisionActivity.
		if (answeredCount != 10) {
			// Each case handles one option. The cases for opt1 to opt4 touch only rowOneScored,
			// score1 and scoreView1. The cases for opt11 to opt41 touch only rowTwoScored, score2
			// and scoreView2.
			switch (v.getId()) {
			case R.id.opt1:
				// A correct click always ends the round. A wrong click only marks the option red
				// and leaves every option enabled, so the row can keep trying until someone finds
				// the answer.
				if (option1.getText().toString().equals(answerText)) {
					// Increments once per round, because the correct click disables all eight
					// options before any second correct click can arrive. Its value therefore
					// equals the number of finished rounds.
					answeredCount++;

					// Only the row's first click in a round changes its score. For example, with
					// score1 at 3, a wrong click drops it to 2 and sets rowOneScored to 1. A later
					// correct click in the same round leaves it at 2, so that round costs one
					// point net.
					if (rowOneScored == 0) {
						rowOneScored++;
						score1++;
					}
					// Marks the correct option green. nextQuestion restores the option's own base
					// colour when the next round begins.
					option1.setBackgroundResource(R.drawable.green);

					// The sound index is 2 for correct clicks and 3 for wrong ones.
					SoundManager.play(2);
					scoreView1.setText(Integer.toString(score1));
					// The ladder sets the width to 100 + 30 × score pixels for scores 0 to 10. A
					// score of 3 gives 190, and 10 gives 400. A negative score matches no branch,
					// so the view keeps whatever width it last had.
					if (score1 == 0) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 100;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 1) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 130;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 2) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 160;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 3) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 190;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 4) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 220;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 5) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 250;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 6) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 280;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 7) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 310;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 8) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 340;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 9) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 370;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 10) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 400;
						scoreView1.setLayoutParams(params);
					}

					// Disables every option in both rows, not only row one. Without this, a second
					// correct click during the 1000 ms delay would increment answeredCount again
					// and post a second runnable.
					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);

					// Waits a second so the green option stays visible. The runnable reads
					// answeredCount when it runs: below 10 it starts the next round, and at 10 it
					// ends the game.
					handler.postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								nextQuestion();
							} else {
								// Refreshes row one's score text just before handing both scores
								// to showResults.
								scoreView1.setText(Integer.toString(score1));
								showResults();
							}
						}
					}, 1000);
				} else {
					// The penalty applies only when this is row one's first click of the round.
					// Repeated wrong clicks in the same round cost nothing more. For example, a
					// wrong first click in round one takes score1 from 0 to −1.
					if (rowOneScored == 0) {
						rowOneScored++;
						score1--;
					}
					// The wrong option stays enabled and clickable. Clicking it again repeats the
					// red colour and the sound but leaves the score alone, because rowOneScored is
					// already 1.
					option1.setBackgroundResource(R.drawable.red);
					SoundManager.play(3);
					// The wrong option gets black text on red. nextQuestion restores white text and
					// the base colour for the next round.
					option1.setTextColor(Color.BLACK);
					scoreView1.setText(Integer.toString(score1));
					// The same width ladder runs after a penalty. It shrinks the view by 30 pixels
					// for scores down to 0; below 0 the width is left unchanged.
					if (score1 == 0) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 100;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 1) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 130;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 2) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 160;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 3) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 190;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 4) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 220;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 5) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 250;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 6) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 280;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 7) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 310;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 8) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 340;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 9) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 370;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 10) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 400;
						scoreView1.setLayoutParams(params);
					}
				}
				break;
			// Same handling as opt1, applied to option2.
			case R.id.opt2:
				if (option2.getText().toString().equals(answerText)) {
					answeredCount++;

					if (rowOneScored == 0) {
						rowOneScored++;
						score1++;
					}
					option2.setBackgroundResource(R.drawable.green);

					SoundManager.play(2);
					scoreView1.setText(Integer.toString(score1));
					if (score1 == 0) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 100;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 1) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 130;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 2) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 160;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 3) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 190;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 4) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 220;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 5) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 250;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 6) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 280;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 7) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 310;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 8) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 340;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 9) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 370;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 10) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 400;
						scoreView1.setLayoutParams(params);
					}

					// The order in which the options are disabled makes no difference, since all
					// eight are disabled before onClick returns.
					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);
					option6.setEnabled(false);
					option5.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);

					handler.postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								nextQuestion();
							} else {
								scoreView1.setText(Integer.toString(score1));
								showResults();
							}
						}
					}, 1000);
				} else {
					// Row one's penalty, subject to the same first-click rule as for opt1.
					if (rowOneScored == 0) {
						rowOneScored++;
						score1--;
					}
					option2.setBackgroundResource(R.drawable.red);
					option2.setTextColor(Color.BLACK);
					SoundManager.play(3);
					scoreView1.setText(Integer.toString(score1));
					if (score1 == 0) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 100;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 1) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 130;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 2) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 160;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 3) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 190;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 4) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 220;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 5) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 250;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 6) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 280;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 7) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 310;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 8) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 340;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 9) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 370;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 10) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 400;
						scoreView1.setLayoutParams(params);
					}
				}
				break;
			// Same handling as opt1, applied to option3. Here the options are disabled before the
			// green background is set, which gives the same on-screen result.
			case R.id.opt3:
				if (option3.getText().toString().equals(answerText)) {
					answeredCount++;

					if (rowOneScored == 0) {
						rowOneScored++;
						score1++;
					}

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
					scoreView1.setText(Integer.toString(score1));
					if (score1 == 0) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 100;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 1) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 130;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 2) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 160;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 3) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 190;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 4) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 220;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 5) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 250;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 6) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 280;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 7) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 310;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 8) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 340;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 9) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 370;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 10) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 400;
						scoreView1.setLayoutParams(params);
					}

					handler.postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								nextQuestion();
							} else {
								scoreView1.setText(Integer.toString(score1));
								showResults();
							}
						}
					}, 1000);
				} else {
					// Row one's penalty for a wrong option3 click, again only on the first click
					// of the round.
					if (rowOneScored == 0) {
						rowOneScored++;
						score1--;
					}
					option3.setBackgroundResource(R.drawable.red);
					SoundManager.play(3);
					option3.setTextColor(Color.BLACK);
					scoreView1.setText(Integer.toString(score1));
					if (score1 == 0) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 100;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 1) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 130;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 2) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 160;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 3) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 190;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 4) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 220;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 5) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 250;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 6) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 280;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 7) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 310;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 8) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 340;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 9) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 370;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 10) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 400;
						scoreView1.setLayoutParams(params);
					}
				}

				break;
			// Same handling as opt1, applied to option4, the last choice of row one.
			case R.id.opt4:
				if (option4.getText().toString().equals(answerText)) {
					answeredCount++;

					if (rowOneScored == 0) {
						rowOneScored++;
						score1++;
					}

					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);
					// All eight options are disabled in this block, option8 included, even though
					// the list is not in order.
					option8.setEnabled(false);
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);
					option4.setBackgroundResource(R.drawable.green);

					SoundManager.play(2);
					scoreView1.setText(Integer.toString(score1));
					if (score1 == 0) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 100;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 1) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 130;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 2) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 160;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 3) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 190;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 4) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 220;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 5) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 250;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 6) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 280;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 7) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 310;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 8) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 340;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 9) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 370;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 10) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 400;
						scoreView1.setLayoutParams(params);
					}

					handler.postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								nextQuestion();
							} else {
								scoreView1.setText(Integer.toString(score1));
								showResults();
							}
						}
					}, 1000);
				} else {
					// Row one's penalty for a wrong option4 click.
					if (rowOneScored == 0) {
						rowOneScored++;
						score1--;
					}
					option4.setBackgroundResource(R.drawable.red);
					SoundManager.play(3);
					option4.setTextColor(Color.BLACK);
					scoreView1.setText(Integer.toString(score1));
					if (score1 == 0) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 100;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 1) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 130;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 2) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 160;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 3) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 190;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 4) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 220;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 5) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 250;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 6) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 280;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 7) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 310;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 8) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 340;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 9) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 370;
						scoreView1.setLayoutParams(params);
					}
					if (score1 == 10) {
						ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
						params.width = 400;
						scoreView1.setLayoutParams(params);
					}
				}

				break;
			// First row-two case. It mirrors the row-one logic but uses rowTwoScored, score2 and
			// scoreView2. Because the flags are separate, both rows can each lose a point in the
			// same round, while only the row that clicks correctly first gains one.
			case R.id.opt11:
				if (option5.getText().toString().equals(answerText)) {
					answeredCount++;

					// Row two gains a point only if this correct click is its first click of the
					// round.
					if (rowTwoScored == 0) {
						rowTwoScored++;
						score2++;
					}
					option5.setBackgroundResource(R.drawable.green);

					SoundManager.play(2);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 100;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 1) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 130;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 2) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 160;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 3) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 190;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 4) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 220;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 5) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 250;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 6) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 280;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 7) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 310;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 8) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 340;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 9) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 370;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 10) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 400;
						scoreView2.setLayoutParams(params);
					}

					// Disables row one too, because the round ends for both rows at once.
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);
					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);

					handler.postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								nextQuestion();
							} else {
								// Refreshes row two's score text before leaving. Row one's text
								// was already set by its last click or by nextQuestion.
								scoreView2.setText(Integer.toString(score2));
								showResults();
							}
						}
					}, 1000);
				} else {
					// Row two's penalty, applied once per round on its first click.
					if (rowTwoScored == 0) {
						rowTwoScored++;
						score2--;
					}
					option5.setBackgroundResource(R.drawable.red);
					SoundManager.play(3);
					option5.setTextColor(Color.BLACK);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 100;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 1) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 130;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 2) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 160;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 3) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 190;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 4) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 220;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 5) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 250;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 6) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 280;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 7) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 310;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 8) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 340;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 9) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 370;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 10) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 400;
						scoreView2.setLayoutParams(params);
					}
				}

				break;
			// Same handling as opt11, applied to option6.
			case R.id.opt21:
				if (option6.getText().toString().equals(answerText)) {
					answeredCount++;

					if (rowTwoScored == 0) {
						rowTwoScored++;
						score2++;
					}
					option6.setBackgroundResource(R.drawable.green);

					SoundManager.play(2);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 100;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 1) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 130;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 2) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 160;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 3) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 190;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 4) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 220;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 5) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 250;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 6) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 280;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 7) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 310;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 8) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 340;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 9) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 370;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 10) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 400;
						scoreView2.setLayoutParams(params);
					}

					// Row two's options are disabled first, then row one's. All eight end up
					// disabled before the runnable is posted.
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);

					option2.setEnabled(false);
					option1.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);

					handler.postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								nextQuestion();
							} else {
								scoreView2.setText(Integer.toString(score2));
								showResults();
							}
						}
					}, 1000);
				} else {
					// Row two's penalty for a wrong option6 click.
					if (rowTwoScored == 0) {
						rowTwoScored++;
						score2--;
					}
					option6.setBackgroundResource(R.drawable.red);
					option6.setTextColor(Color.BLACK);
					SoundManager.play(3);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 100;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 1) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 130;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 2) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 160;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 3) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 190;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 4) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 220;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 5) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 250;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 6) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 280;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 7) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 310;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 8) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 340;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 9) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 370;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 10) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 400;
						scoreView2.setLayoutParams(params);
					}
				}

				break;
			// Same handling as opt11, applied to option7.
			case R.id.opt31:
				if (option7.getText().toString().equals(answerText)) {
					answeredCount++;

					if (rowTwoScored == 0) {
						rowTwoScored++;
						score2++;
					}

					// Only row two's options are disabled here. Row one's are disabled after the
					// width ladder, before the runnable is posted, so no click can slip in between
					// on the UI thread.
					option5.setEnabled(false);
					option6.setEnabled(false);
					option7.setEnabled(false);
					option8.setEnabled(false);
					option7.setBackgroundResource(R.drawable.green);

					SoundManager.play(2);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 100;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 1) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 130;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 2) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 160;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 3) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 190;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 4) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 220;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 5) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 250;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 6) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 280;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 7) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 310;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 8) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 340;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 9) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 370;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 10) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 400;
						scoreView2.setLayoutParams(params);
					}

					option1.setEnabled(false);
					option2.setEnabled(false);
					option3.setEnabled(false);
					option4.setEnabled(false);

					handler.postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								nextQuestion();
							} else {
								scoreView2.setText(Integer.toString(score2));
								showResults();
							}
						}
					}, 1000);
				} else {
					// Row two's penalty for a wrong option7 click.
					if (rowTwoScored == 0) {
						rowTwoScored++;
						score2--;
					}
					option7.setBackgroundResource(R.drawable.red);
					option7.setTextColor(Color.BLACK);
					SoundManager.play(3);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 100;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 1) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 130;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 2) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 160;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 3) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 190;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 4) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 220;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 5) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 250;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 6) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 280;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 7) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 310;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 8) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 340;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 9) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 370;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 10) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 400;
						scoreView2.setLayoutParams(params);
					}
				}

				break;
			// Same handling as opt11, applied to option8, the last choice of row two.
			case R.id.opt41:
				if (option8.getText().toString().equals(answerText)) {
					answeredCount++;

					if (rowTwoScored == 0) {
						rowTwoScored++;
						score2++;
					}

					// Disables all eight options before the green colour and the sound.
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
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 100;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 1) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 130;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 2) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 160;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 3) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 190;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 4) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 220;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 5) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 250;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 6) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 280;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 7) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 310;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 8) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 340;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 9) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 370;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 10) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 400;
						scoreView2.setLayoutParams(params);
					}

					handler.postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								nextQuestion();
							} else {
								scoreView2.setText(Integer.toString(score2));
								showResults();
							}
						}
					}, 1000);
				} else {
					// Row two's penalty for a wrong option8 click.
					if (rowTwoScored == 0) {
						rowTwoScored++;
						score2--;
					}
					option8.setBackgroundResource(R.drawable.red);
					option8.setTextColor(Color.BLACK);
					SoundManager.play(3);
					scoreView2.setText(Integer.toString(score2));
					if (score2 == 0) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 100;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 1) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 130;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 2) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 160;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 3) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 190;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 4) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 220;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 5) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 250;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 6) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 280;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 7) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 310;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 8) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 340;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 9) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 370;
						scoreView2.setLayoutParams(params);
					}
					if (score2 == 10) {
						ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
						params.width = 400;
						scoreView2.setLayoutParams(params);
					}
				}

				break;
			}
		} else {
			// Reached only when answeredCount is already 10. The click is not scored; instead the
			// screen returns to DivisionActivity and closes.
			intent = new Intent(this, DivisionActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Drops any round-advance runnable still queued, so it cannot call nextQuestion or
			// showResults after finish.
			handler.removeCallbacksAndMessages(null);
			finish();
		}
	}

	/*
	 * Sets up the content for the current round. Picks a divisor and a
	 * dividend for the current level, shows them in both rows and places the
	 * quotient in a random one of the four options of each row.
	 */

	public final void nextQuestion() {
		// Plays the flip animation on the question area at the start of every round, the first one
		// included.
		contentLayout.startAnimation(flipAnimation);
		// Picks a uniformly random colour from the androidcolors array resource. Consecutive
		// rounds may get the same colour.
		int[] androidColors = getResources().getIntArray(R.array.androidcolors);
		int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
		contentLayout.setBackgroundColor(randomAndroidColor);

		// Clearing both flags lets each row's first click of the new round count again.
		rowOneScored = 0;
		rowTwoScored = 0;
		// Counts rounds from 1 and highlights the matching marker. Since answeredCount reaches 10
		// when the tenth round ends, roundCount stays between 1 and 10 here.
		roundCount++;
		if (roundCount == 1) {
			bullet1.setBackgroundResource(R.drawable.bullet_select);
		}
		if (roundCount == 2) {
			bullet2.setBackgroundResource(R.drawable.bullet_select);
		}
		if (roundCount == 3) {
			bullet3.setBackgroundResource(R.drawable.bullet_select);
		}
		if (roundCount == 4) {
			bullet4.setBackgroundResource(R.drawable.bullet_select);
		}
		if (roundCount == 5) {
			bullet5.setBackgroundResource(R.drawable.bullet_select);
		}
		if (roundCount == 6) {
			bullet6.setBackgroundResource(R.drawable.bullet_select);
		}
		if (roundCount == 7) {
			bullet7.setBackgroundResource(R.drawable.bullet_select);
		}
		if (roundCount == 8) {
			bullet8.setBackgroundResource(R.drawable.bullet_select);
		}
		if (roundCount == 9) {
			bullet9.setBackgroundResource(R.drawable.bullet_select);
		}
		if (roundCount == 10) {
			bullet10.setBackgroundResource(R.drawable.bullet_select);
		}

		// Each slot keeps a fixed base colour, with the same scheme in both rows. This undoes the
		// green or red from the last round.
		option2.setBackgroundResource(R.drawable.orange);
		option1.setBackgroundResource(R.drawable.blue);
		option3.setBackgroundResource(R.drawable.yellow);
		option4.setBackgroundResource(R.drawable.purple);

		option6.setBackgroundResource(R.drawable.orange);
		option5.setBackgroundResource(R.drawable.blue);
		option7.setBackgroundResource(R.drawable.yellow);
		option8.setBackgroundResource(R.drawable.purple);

		// Restores white text on any option that a wrong click had turned black.
		option1.setTextColor(Color.WHITE);
		option2.setTextColor(Color.WHITE);
		option3.setTextColor(Color.WHITE);
		option4.setTextColor(Color.WHITE);
		option5.setTextColor(Color.WHITE);
		option6.setTextColor(Color.WHITE);
		option7.setTextColor(Color.WHITE);
		option8.setTextColor(Color.WHITE);

		// Re-enables every option disabled by the last correct click.
		option1.setEnabled(true);
		option2.setEnabled(true);
		option3.setEnabled(true);
		option4.setEnabled(true);
		option5.setEnabled(true);
		option6.setEnabled(true);
		option7.setEnabled(true);
		option8.setEnabled(true);

		Random rand = new Random();

		// Precondition: AppConfig.level equals one of the three levels. If it does not, divisor and
		// dividend keep the previous round's values. On the first round divisor is still 0, so the
		// division below throws ArithmeticException.
		if (AppConfig.level == AppConfig.levelEasy) {
			// Easy level: divisor and quotient are each drawn from 1 to 10. The dividend is their
			// product, so the division is always exact. For example, divisor 4 and factor 7 give
			// dividend 28.
			divisor = rand.nextInt(10) + 1;
			dividend = rand.nextInt(10) + 1;
			dividend = dividend * divisor;
		} else if (AppConfig.level == AppConfig.levelMedium) {
			// Medium level: nextInt(13) + 7 draws divisor and factor from 7 to 19, so the dividend
			// ranges from 49 to 361.
			divisor = rand.nextInt(13) + 7;
			dividend = rand.nextInt(13) + 7;
			dividend = dividend * divisor;
		} else if (AppConfig.level == AppConfig.levelHard) {
			// Hard level: divisor and factor are drawn from 11 to 30, so the dividend ranges from
			// 121 to 900.
			divisor = rand.nextInt(20) + 11;
			dividend = rand.nextInt(20) + 11;
			dividend = dividend * divisor;
		}

		// Because the dividend is built as factor × divisor, this integer division returns exactly
		// the factor. In the example, 28 / 4 gives 7.
		int quotient = dividend / divisor;

		// Pool of candidate wrong answers. Each level's pool holds every quotient that level can
		// produce: 1–10 for easy, 7–20 for medium, 11–30 for hard. So the quotient always appears
		// once in the pool.
		ArrayList<Integer> selection = new ArrayList<Integer>();

		if (AppConfig.level == AppConfig.levelEasy) {
			for (int i = 1; i < 11; i++) {
				selection.add(new Integer(i));
			}
		} else if (AppConfig.level == AppConfig.levelMedium) {
			for (int i = 7; i < 21; i++) {
				selection.add(new Integer(i));
			}
		} else if (AppConfig.level == AppConfig.levelHard) {
			for (int i = 11; i < 31; i++) {
				selection.add(new Integer(i));
			}
		}

		// Shuffling the pool of distinct consecutive integers makes the first five entries a
		// random set of distinct values. Each pool has at least ten entries, so index 4 always
		// exists.
		Collections.shuffle(selection);

		// After the replacement below, wrong1 to wrong4 are four distinct values and none of them
		// equals the quotient. At most one of the first four picks can be the quotient, and the
		// fifth pick differs from all four.
		int wrong1, wrong2, wrong3, wrong4;

		// A pick that equals the quotient is replaced by the fifth pick, which differs from the
		// other four.
		if (selection.get(0) != quotient)
			wrong1 = selection.get(0);
		else
			wrong1 = selection.get(4);

		if (selection.get(1) != quotient)
			wrong2 = selection.get(1);
		else
			wrong2 = selection.get(4);

		if (selection.get(2) != quotient)
			wrong3 = selection.get(2);
		else
			wrong3 = selection.get(4);

		if (selection.get(3) != quotient)
			wrong4 = selection.get(3);
		else
			wrong4 = selection.get(4);

		// Stored as text because onClick compares it with the option labels.
		answerText = Integer.toString(quotient);

		Random ran = new Random();
		// The answer's slot, from 0 to 3, is drawn fresh each round and used for both rows.
		randomSlot = ran.nextInt(4);
		// Writes the chosen slot to standard output on every round.
		System.out.println("random--" + randomSlot);
		answerSlot = randomSlot;
		// Each slot layout uses three of the four wrong values and fills the same positions in
		// both rows. Slot 0 puts the answer first, wrong2 second, wrong1 third and wrong3 fourth.
		// In the running example that reads 7, 5, 3, 9.
		if (answerSlot == 0) {
			option1.setText(answerText);
			option5.setText(answerText);
			option3.setText(Integer.toString(wrong1));
			option7.setText(Integer.toString(wrong1));
			option2.setText(Integer.toString(wrong2));
			option6.setText(Integer.toString(wrong2));
			option4.setText(Integer.toString(wrong3));
			option8.setText(Integer.toString(wrong3));
		}

		// Slot 1 puts the answer in the second position and wrong4 in the first, keeping wrong1
		// third and wrong3 fourth.
		if (answerSlot == 1) {
			option2.setText(answerText);
			option6.setText(answerText);
			option3.setText(Integer.toString(wrong1));
			option7.setText(Integer.toString(wrong1));
			option1.setText(Integer.toString(wrong4));
			option5.setText(Integer.toString(wrong4));
			option4.setText(Integer.toString(wrong3));
			option8.setText(Integer.toString(wrong3));
		}

		// Slot 2 puts the answer third. In the running example the row reads 1, 5, 7, 9.
		if (answerSlot == 2) {
			option3.setText(answerText);
			option7.setText(answerText);
			option1.setText(Integer.toString(wrong4));
			option5.setText(Integer.toString(wrong4));
			option2.setText(Integer.toString(wrong2));
			option6.setText(Integer.toString(wrong2));
			option4.setText(Integer.toString(wrong3));
			option8.setText(Integer.toString(wrong3));
		}

		// Slot 3 puts the answer last, with wrong4, wrong2 and wrong1 in the first three
		// positions.
		if (answerSlot == 3) {
			option4.setText(answerText);
			option8.setText(answerText);
			option3.setText(Integer.toString(wrong1));
			option7.setText(Integer.toString(wrong1));
			option2.setText(Integer.toString(wrong2));
			option6.setText(Integer.toString(wrong2));
			option1.setText(Integer.toString(wrong4));
			option5.setText(Integer.toString(wrong4));
		}

		// Both rows show the same dividend and divisor, so the two rows answer the same problem in
		// each round.
		firstOperand.setText(Integer.toString(dividend));
		firstOperand2.setText(Integer.toString(dividend));
		secondOperand.setText(Integer.toString(divisor));
		secondOperand2.setText(Integer.toString(divisor));
		// The answer fields show "?" throughout the round. Neither click path ever writes the
		// quotient into them.
		answerView.setText("?");
		answerField2.setText("?");
		// Redisplays both scores at the start of each round, including the first, when both are 0.
		scoreView1.setText(Integer.toString(score1));
		scoreView2.setText(Integer.toString(score2));

	}

	/*
	 * After 10 correct answers, opens CustomD2Ativity with the scores of both
	 * rows.
	 */

	public final void showResults() {
		// The result screen gets row one's score under "right" and row two's under "right1", both
		// as decimal strings. A negative score arrives with its minus sign, for example "-2".
		String right1 = Integer.toString(score1);
		String right2 = Integer.toString(score2);
		intent = new Intent(this, CustomD2Ativity.class);
		Bundle bundle = new Bundle();
		bundle.putString("right", right1);
		bundle.putString("right1", right2);
		intent.putExtras(bundle);
		// Finishing after starting the result screen removes the quiz from the back stack, so back
		// does not return to a finished game.
		startActivity(intent);
		finish();
	}

	/*
	 * Opens DivisionActivity when the back button is pressed.
	 */

	@Override
	public void onBackPressed() {
		// The default back handling is not called; this activity finishes itself once
		// DivisionActivity starts.
		intent = new Intent(this, DivisionActivity.class);
		// With this flag, if DivisionActivity is already in the task, the activities above it are
		// cleared rather than a new copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Clears any pending round-advance runnable before finishing, so no round starts or result
		// screen opens after the user has left.
		handler.removeCallbacksAndMessages(null);
		finish();
	}

	/**
	 * Binds every view, gives the text views the bundled font, registers this activity as the
	 * option listener, resets the markers and score widths, then loads the level and starts round
	 * one. The final order matters: nextQuestion needs every view and the animation assigned
	 * first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_division_game3);
		// Locks the screen to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Loads the font once from the app's assets and shares it across all text views on this
		// screen.
		final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");

		scoreView1 = (TextView) findViewById(R.id.right1);
		scoreView1.setTypeface(font);
		firstOperand = (TextView) findViewById(R.id.n1);
		firstOperand.setTypeface(font);
		secondOperand = (TextView) findViewById(R.id.n2);
		secondOperand.setTypeface(font);
		answerView = (TextView) findViewById(R.id.ans);
		answerView.setTypeface(font);

		// Registers this activity as the listener for each option; onClick tells the options apart
		// by view id.
		option1 = (TextView) findViewById(R.id.opt1);
		option1.setTypeface(font);
		option1.setOnClickListener(this);
		option2 = (TextView) findViewById(R.id.opt2);
		option2.setTypeface(font);
		option2.setOnClickListener(this);
		option3 = (TextView) findViewById(R.id.opt3);
		option3.setTypeface(font);
		option3.setOnClickListener(this);
		option4 = (TextView) findViewById(R.id.opt4);
		option4.setTypeface(font);
		option4.setOnClickListener(this);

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

		// All ten markers start unselected. nextQuestion then highlights one per round.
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

		scoreView2 = (TextView) findViewById(R.id.right11);
		scoreView2.setTypeface(font);
		firstOperand2 = (TextView) findViewById(R.id.n11);
		firstOperand2.setTypeface(font);
		secondOperand2 = (TextView) findViewById(R.id.n21);
		secondOperand2.setTypeface(font);
		answerField2 = (TextView) findViewById(R.id.ans1);
		answerField2.setTypeface(font);

		option5 = (TextView) findViewById(R.id.opt11);
		option5.setTypeface(font);
		option5.setOnClickListener(this);
		option6 = (TextView) findViewById(R.id.opt21);
		option6.setTypeface(font);
		option6.setOnClickListener(this);
		option7 = (TextView) findViewById(R.id.opt31);
		option7.setTypeface(font);
		option7.setOnClickListener(this);
		option8 = (TextView) findViewById(R.id.opt41);
		option8.setTypeface(font);
		option8.setOnClickListener(this);

		operatorView2 = (TextView) findViewById(R.id.sgn1);
		operatorView2.setTypeface(font);
		equalsView2 = (TextView) findViewById(R.id.eql1);
		equalsView2.setTypeface(font);

		// Starts row one's score view at 100 pixels, the width the ladder in onClick uses for a
		// score of 0.
		ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
		params.width = 100;
		scoreView1.setLayoutParams(params);

		operatorView1 = (TextView) findViewById(R.id.sgn);
		operatorView1.setTypeface(font);
		equalsView1 = (TextView) findViewById(R.id.eql);
		equalsView1.setTypeface(font);

		// Starts row two's score view at the same 100-pixel width for a score of 0.
		ViewGroup.LayoutParams params1 = scoreView2.getLayoutParams();
		params1.width = 100;
		scoreView2.setLayoutParams(params1);

		// Looks up the question area that nextQuestion flips and recolours, and loads the flip
		// animation it plays.
		contentLayout = (LinearLayout) findViewById(R.id.ld3);
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
		// Hides the navigation bar in sticky immersive mode. A swipe shows the bar for a moment,
		// and then it hides again.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		// Creates the settings holder only when none exists yet. The level itself is read through
		// a static call on the next lines.
		if (settings == null) {
			settings = new SettingsStore("pref_name_save_setting_division", "pref_key_save_setting_division");
		}
		// The level has to be loaded before nextQuestion runs, since nextQuestion picks the numbers
		// by level.
		AppConfig.level = SettingsStore.loadLevel(this);
		// nextQuestion uses every view and flipAnimation assigned above, and it reads the level
		// loaded on the line before. This first call also starts round one.
		nextQuestion();
		// Called after nextQuestion, so the first question is already on screen by the time this
		// inherited call runs.
		loadInterstitialAd();
	}

	/**
	 * Calls super first, then drops any queued round-advance runnable, so none can act on views of
	 * a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

}
