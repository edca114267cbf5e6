/*
 * Runs a ten-round multiple-choice quiz on three consecutive numbers. nextQuestion hides one of n,
 * n+1 and n+2 behind a question mark and spreads the hidden value and three other numbers from 1
 * to 19 across four coloured option views. onClick scores only the first tap of each round, marks
 * wrong taps red and lets the player keep trying. On the correct tap it disables the options and,
 * 500 ms later, starts the next round. After ten correct taps showResults sends the counts to
 * CustomActivity. Every delayed step shares one Handler, which is cleared when the screen is left.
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

public class AdditionGame6Copy extends BaseAdActivity implements View.OnClickListener {

    /**
     * solvedCount counts rounds finished with a correct tap, and the game ends when it reaches 10.
     * rightCount and wrongCount record only how the first tap of each round went, so at the end
     * they add up to 10.
     */
    int solvedCount = 0, rightCount = 0, wrongCount = 0;
    Intent intent;
    /**
     * Shared by every instance. choicePosition is a copy of answerSlot, and blankIndex selects
     * which of the three numbers is hidden.
     */
    public static int correctAnswer, answerSlot, choicePosition, blankIndex;
    String correctText;
    TextView option1View, option2View, option3View, option4View, questionNumberView;
    TextView questionView, rightCountView, wrongCountView;
    TextView answerView;
    TextView firstNumberView;
    TextView secondNumberView;
    ImageView backButton;
    Animation flipAnimation;
    LinearLayout contentLayout;
    /**
     * answeredFlag is 0 until the first tap of a round has been scored, then 1. nextQuestion sets
     * it back to 0.
     */
    int answeredFlag = 0, questionNumber = 0;
    /**
     * Every delayed step of this game runs on this handler, so onDestroy can drop them.
     */
    Handler handler = new Handler();

    /**
     * Sets up one round. It resets the per-round state, builds the hidden-number puzzle and its
     * correctAnswer, draws distractors, and writes the answer text into the view chosen by
     * answerSlot. It finishes by refreshing the score and question labels.
     */
    public final void nextQuestion() {

        contentLayout.startAnimation(flipAnimation);

        // A random colour from the androidcolors resource array becomes the panel background for
        // this round.
        int[] colors = getResources().getIntArray(R.array.androidcolors);


        Random random = new Random();

        int color = colors[random.nextInt(colors.length)];

        contentLayout.setBackgroundColor(color);

        answeredFlag = 0;
        questionNumber++;

        // Restores each option's own colour, removing the green or red marks left by the previous
        // round.
        option2View.setBackgroundResource(R.drawable.orange);
        option1View.setBackgroundResource(R.drawable.blue);
        option3View.setBackgroundResource(R.drawable.yellow);
        option4View.setBackgroundResource(R.drawable.purple);

        option1View.setTextColor(Color.WHITE);
        option2View.setTextColor(Color.WHITE);
        option3View.setTextColor(Color.WHITE);
        option4View.setTextColor(Color.WHITE);


        // Re-enables the options, because a correct tap in the previous round disabled all four.
        option1View.setEnabled(true);
        option2View.setEnabled(true);
        option3View.setEnabled(true);
        option4View.setEnabled(true);


        // randomValue is 1 to 17, so the largest number shown, randomValue + 2, is at most 19 and
        // correctAnswer always falls inside the 1..19 option pool.
        int randomValue = random.nextInt(17) + 1;

        blankIndex = random.nextInt(3); //0 to 2

        System.out.println("randomfirst--" + blankIndex);

        // Example: randomValue 5 with blankIndex 1 shows "5 ? 7", so correctAnswer is 6. With
        // blankIndex 2 it shows "5 6 ?" and correctAnswer is 7.
        if (blankIndex == 0) {
            correctAnswer = randomValue;
            firstNumberView.setText("?");
            secondNumberView.setText(Integer.toString(randomValue + 1));
            answerView.setText(Integer.toString(randomValue + 2));
        } else if (blankIndex == 1) {
            correctAnswer = randomValue + 1;
            firstNumberView.setText(Integer.toString(randomValue));
            secondNumberView.setText("?");
            answerView.setText(Integer.toString(randomValue + 2));
        } else if (blankIndex == 2) {
            correctAnswer = randomValue + 2;
            firstNumberView.setText(Integer.toString(randomValue));
            secondNumberView.setText(Integer.toString(randomValue + 1));
            answerView.setText("?");
        }

        int distractor1, distractor2, distractor3, distractor4;
        /* Random Generation of Numbers for options*/
        ArrayList<Integer> myNumbers = new ArrayList<Integer>();
        // The pool holds 1 to 19 with no repeats, so after shuffling the first five entries are
        // five different numbers.
        for (int i = 1; i < 20; ++i) {
            myNumbers.add(i);
        }
        Collections.shuffle(myNumbers);


        // A drawn value equal to the answer is replaced by the fifth drawn value, which differs
        // from correctAnswer and from the other three.
        if (myNumbers.get(0) != correctAnswer)
            distractor3 = myNumbers.get(0);
        else
            distractor3 = myNumbers.get(4);

        if (myNumbers.get(1) != correctAnswer)
            distractor2 = myNumbers.get(1);
        else
            distractor2 = myNumbers.get(4);

        if (myNumbers.get(2) != correctAnswer)
            distractor4 = myNumbers.get(2);
        else
            distractor4 = myNumbers.get(4);

        if (myNumbers.get(3) != correctAnswer)
            distractor1 = myNumbers.get(3);
        else
            distractor1 = myNumbers.get(4);

        // onClick finds the right option by comparing its displayed text with this string. The
        // distractors never equal correctAnswer, so only the answer slot matches.
        correctText = Integer.toString(correctAnswer);


        // answerSlot is 0 to 3 and picks which option view shows the answer. Example: 2 puts it in
        // option3View, and distractor3 goes unused.
        answerSlot = random.nextInt(4); //0 to 3
        System.out.println("random--" + answerSlot);

        // Each option view always takes its own distractor (option1View distractor1, option2View
        // distractor2 and so on), so the slot holding the answer leaves its distractor unused.
        choicePosition = answerSlot;
        if (choicePosition == 0) {
            option1View.setText(correctText);
            option3View.setText(Integer.toString(distractor3));
            option2View.setText(Integer.toString(distractor2));
            option4View.setText(Integer.toString(distractor4));
        } else if (choicePosition == 1) {
            option2View.setText(correctText);
            option3View.setText(Integer.toString(distractor3));
            option1View.setText(Integer.toString(distractor1));
            option4View.setText(Integer.toString(distractor4));
        } else if (choicePosition == 2) {
            option3View.setText(correctText);
            option1View.setText(Integer.toString(distractor1));
            option2View.setText(Integer.toString(distractor2));
            option4View.setText(Integer.toString(distractor4));
        } else if (choicePosition == 3) {
            option4View.setText(correctText);
            option3View.setText(Integer.toString(distractor3));
            option2View.setText(Integer.toString(distractor2));
            option1View.setText(Integer.toString(distractor1));
        }

        // Updates the counters every round. questionNumber has already been incremented, so the
        // first round shows 1.
        rightCountView.setText(Integer.toString(rightCount));
        wrongCountView.setText(Integer.toString(wrongCount));
        questionNumberView.setText(Integer.toString(questionNumber));
    }

    /**
     * Set to true when the results screen is opened. Nothing in this class sets it back to false.
     */
    public static boolean resultShown = false;


    /**
     * Sends the two counts as strings under the keys "right" and "wrong" to CustomActivity, then
     * finishes so the quiz is not left on the back stack.
     */
    public final void showResults() {

        String right, wrong;

        right = Integer.toString(rightCount);
        wrong = Integer.toString(wrongCount);
        intent = new Intent(AdditionGame6Copy.this, CustomActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("right", right);
        bundle.putString("wrong", wrong);
        intent.putExtras(bundle);
        resultShown = true;
        startActivity(intent);
        finish();
    }

    /**
     * Back goes to AdditionActivity instead of the default finish, and this activity finishes.
     */
    @Override
    public void onBackPressed() {
        intent = new Intent(AdditionGame6Copy.this, AdditionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Drops any pending nextQuestion or showResults step so that none of them runs after this
        // screen has been left.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Handles taps while fewer than ten rounds are solved. Each option case uses the same rules:
     * the first tap of a round sets answeredFlag and counts right or wrong, and only a correct tap
     * increments solvedCount and moves the game on.
     */
    @Override
    public void onClick(View v) {

        if (solvedCount != 10) {
            switch (v.getId()) {

                case R.id.opt1:

                    // Compares the option's text with correctText rather than checking answerSlot.
                    // Either works, because only the answer slot shows that text.
                    if ((option1View.getText().toString().equals(correctText))) {

                        // solvedCount goes up on every correct tap, even after earlier wrong taps
                        // in the same round. rightCount goes up only when this is the round's
                        // first tap.
                        solvedCount++;
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            rightCount++;
                        }
                        option1View.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);

                        // Disabling all four stops further taps during the 500 ms wait, so a round
                        // cannot be solved or scored twice.
                        option1View.setEnabled(false);
                        option2View.setEnabled(false);
                        option3View.setEnabled(false);
                        option4View.setEnabled(false);

                        // After 500 ms, either starts the next round or, on the tenth solved
                        // round, writes the final counts and opens the results.
                        handler.postDelayed(new Runnable() {
                            @Override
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

                        // A wrong tap leaves every option enabled, so the player can keep choosing
                        // until the right one is found. Only a first tap adds to wrongCount.
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            wrongCount++;
                        }

                        // Red with black text marks the wrong choice until nextQuestion restores
                        // the colours.
                        option1View.setBackgroundResource(R.drawable.red);
                        option1View.setTextColor(Color.BLACK);
                        SoundManager.play(3);

                    }
                    break;

                // Same rules as the first option, applied to option2View.
                case R.id.opt2:

                    if ((option2View.getText().toString().equals(correctText))) {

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
                            @Override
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

                        if (answeredFlag == 0) {
                            answeredFlag++;
                            wrongCount++;
                        }

                        option2View.setBackgroundResource(R.drawable.red);
                        option2View.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                    }
                    break;

                // Same rules as the first option. Here the options are disabled before the view
                // turns green, which changes nothing visible.
                case R.id.opt3:

                    if ((option3View.getText().toString().equals(correctText))) {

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
                            @Override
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

                        if (answeredFlag == 0) {
                            answeredFlag++;
                            wrongCount++;
                        }
                        option3View.setBackgroundResource(R.drawable.red);
                        option3View.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                    }
                    break;

                // Same rules as the first option, applied to option4View.
                case R.id.opt4:

                    if ((option4View.getText().toString().equals(correctText))) {

                        ++solvedCount;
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
                            @Override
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

                        if (answeredFlag == 0) {
                            answeredFlag++;
                            wrongCount++;
                        }
                        option4View.setBackgroundResource(R.drawable.red);
                        option4View.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                    }
                    break;

                // The back icon does what onBackPressed does, with a click sound added, and also
                // drops pending steps before finishing.
                case R.id.bck:
                    SoundManager.play(1);
                    intent = new Intent(AdditionGame6Copy.this, AdditionActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    handler.removeCallbacksAndMessages(null);
                    finish();
                    break;
            }
        } else {

            // Once ten rounds are solved, any tap (including the back icon) only schedules the
            // results screen 500 ms later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResults();
                }
            }, 500);
        }

    }


    /**
     * Binds the views, applies the shared font and click listeners, loads the flip animation and
     * hides the navigation bar. It then shows the first round and loads an interstitial ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition_game6);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        rightCountView = (TextView) findViewById(R.id.right1);
        // One font loaded from assets is applied to every text view on the screen.
        Typeface scoreFont = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
        rightCountView.setTypeface(scoreFont);

        wrongCountView = (TextView) findViewById(R.id.wrong1);
        wrongCountView.setTypeface(scoreFont);

        questionNumberView = (TextView) findViewById(R.id.qno);
        questionNumberView.setTypeface(scoreFont);

        questionView = (TextView) findViewById(R.id.question);
        questionView.setTypeface(scoreFont);

        firstNumberView = (TextView) findViewById(R.id.n1);
        firstNumberView.setTypeface(scoreFont);
        secondNumberView = (TextView) findViewById(R.id.n2);
        secondNumberView.setTypeface(scoreFont);
        answerView = (TextView) findViewById(R.id.ans);
        answerView.setTypeface(scoreFont);

        option1View = (TextView) findViewById(R.id.opt1);
        option1View.setOnClickListener(this);
        option1View.setTypeface(scoreFont);


        option2View = (TextView) findViewById(R.id.opt2);
        option2View.setOnClickListener(this);
        option2View.setTypeface(scoreFont);

        option3View = (TextView) findViewById(R.id.opt3);
        option3View.setOnClickListener(this);
        option3View.setTypeface(scoreFont);


        option4View = (TextView) findViewById(R.id.opt4);
        option4View.setOnClickListener(this);
        option4View.setTypeface(scoreFont);


        backButton = (ImageView) findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        contentLayout = (LinearLayout) findViewById(R.id.l6);

        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);


        // Hides the navigation bar. In sticky immersive mode, a swipe brings the bar back only for
        // a moment.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


        // nextQuestion must run after every view and flipAnimation are assigned, since it uses
        // all of them.
        nextQuestion();

        loadInterstitialAd();
    }

    /**
     * Removes pending delayed steps so that none of them touches views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
