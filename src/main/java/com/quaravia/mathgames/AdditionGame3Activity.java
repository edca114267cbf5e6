/*
 * Runs a ten-question addition quiz shown twice on one screen, as two rows that share the same sum
 * and the same four choices but keep separate scores. onCreate binds every view, loads the level
 * into AppConfig.level and calls nextQuestion, which draws the operands, builds three wrong
 * choices and puts the answer in one random slot of both rows. Every tap goes to onClick: only the
 * first tap per row per question adds or subtracts a point, and a correct tap in either row locks
 * all eight choices and posts the next step on handler after 1000 ms. When ten correct answers
 * have been counted, that posted step calls showResults, which passes both scores to
 * Custom2Activity and finishes. Back presses and onDestroy remove any posted step from handler.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

/**
 * The activity is the click listener for all eight option views, so a single onClick serves both
 * rows and tells the taps apart by view id. loadInterstitialAd is inherited, as this class does
 * not declare it, and the activity's only timed work runs through the handler field.
 */
public class AdditionGame3Activity extends BaseAdActivity implements View.OnClickListener {
    /**
     * score1 belongs to the first row (opt1..opt4) and score2 to the second row (opt11..opt41).
     * Each moves by one only on that row's first tap of a question, so either can drop below zero.
     * firstRowAnswered and secondRowAnswered are those first-tap flags: nextQuestion sets both to
     * 0 and a row's first tap sets its flag to 1. Example: score1 is 2, a wrong first tap makes it
     * 1, and a later correct tap in the same question leaves it at 1.
     */
    int score1, score2, firstRowAnswered, secondRowAnswered;
    /**
     * Text of the current sum, such as "7" for 3 + 4. onClick judges a tap by comparing the tapped
     * option's text with this string, so option texts and this value must both come from
     * Integer.toString for a match to be possible.
     */
    String correctAnswer;
    /**
     * questionsAnswered grows on each correct tap; since a correct tap disables every option until
     * the next question, it grows at most once per question, and 10 ends the game. questionCount
     * grows on each nextQuestion call and picks which progress bullet to light.
     */
    int firstOperand, questionsAnswered, questionCount;
    private int secondOperand;
    /**
     * Ten progress markers. onCreate gives all of them the plain bullet drawable, and nextQuestion
     * switches bullet n to the selected drawable when questionCount reaches n, leaving the earlier
     * ones selected.
     */
    ImageView bullet1, bullet2, bullet3, bullet4, bullet5, bullet6, bullet7, bullet8, bullet9, bullet10;
    /**
     * scoreView1 shows score1 and is widened or narrowed by onClick after every first-row tap; the
     * operand, operator, answer and equals views show the first row's sum.
     */
    TextView scoreView1, firstOperandView, operatorView;
    TextView secondOperandView, answerView, equalsView;
    TextView option1, option2, option3, option4;
    /**
     * Second-row twins of the first-row views. nextQuestion writes the same operands and the same
     * option texts into both rows, so a given slot holds the same number in each row.
     */
    TextView scoreView2, secondRowFirstOperandView, secondRowSecondOperandView, operatorView2, equalsView2, secondRowAnswerView;
    TextView secondRowOption1, secondRowOption2, secondRowOption3, secondRowOption4;
    /**
     * Layout that gets a random background color and the flip animation at the start of every
     * question.
     */
    LinearLayout backgroundLayout;
    /**
     * Reused for each screen change: to Custom2Activity in showResults, and to AdditionActivity on
     * back or on a tap after ten correct answers.
     */
    Intent intent;
    /**
     * Loaded once in onCreate from R.anim.flip and started again on backgroundLayout by every
     * nextQuestion call.
     */
    Animation flipAnimation;
    /**
     * Both fields are set from the same draw in nextQuestion, so they always hold the current
     * answer slot 0..3.
     */
    public static int answerPosition;
    public static int lastAnswerPosition;
    public SettingsStore prefs;
    /**
     * Every delayed step of this game runs on this handler, so onDestroy can drop them.
     */
    Handler handler = new Handler();

    /**
     * Each activity instance starts with both scores and both counters at zero, so every launch
     * plays a fresh run of ten questions.
     */
    public AdditionGame3Activity() {
        score1 = 0;
        score2 = 0;
        questionCount = 0;
        questionsAnswered = 0;
    }

    /**
     * Sets up one question in both rows: clears the per-row first-tap flags, lights the next
     * progress bullet, restores each option's color, text color and enabled state, then draws
     * operands and choices for AppConfig.level and writes them out. It needs every view bound and
     * flipAnimation loaded, so onCreate calls it only after its findViewById calls; every later
     * call comes from a runnable that onClick posts on handler.
     */
    @SuppressLint("SetTextI18n")
    public final void nextQuestion() {
        // The color is drawn at random from the androidcolors integer array each question. That
        // array must hold at least one entry, since Random.nextInt throws IllegalArgumentException
        // for a bound of 0.
        backgroundLayout.startAnimation(flipAnimation);
        int[] viewColors = getResources().getIntArray(R.array.androidcolors);
        int randomColor = viewColors[new Random().nextInt(viewColors.length)];
        backgroundLayout.setBackgroundColor(randomColor);
        // Clearing both flags lets the first tap in each row move that row's score again for this
        // question.
        firstRowAnswered = 0;
        secondRowAnswered = 0;

        // Over a full game questionCount runs 1..10. Only the bullet whose number matches is
        // switched below; earlier bullets keep their selected drawable because nothing here resets
        // them. Example: the fourth call lights bullet4 while bullet1..bullet3 stay lit. A count
        // above 10 matches no test and lights nothing.
        questionCount = questionCount + 1;

        if(questionCount==1) {
            bullet1.setBackgroundResource(R.drawable.bullet_select);
        }
        if(questionCount==2) {
            bullet2.setBackgroundResource(R.drawable.bullet_select);
        }
        if(questionCount==3) {
            bullet3.setBackgroundResource(R.drawable.bullet_select);
        }
        if(questionCount==4) {
            bullet4.setBackgroundResource(R.drawable.bullet_select);
        }
        if(questionCount==5) {
            bullet5.setBackgroundResource(R.drawable.bullet_select);
        }
        if(questionCount==6) {
            bullet6.setBackgroundResource(R.drawable.bullet_select);
        }
        if(questionCount==7) {
            bullet7.setBackgroundResource(R.drawable.bullet_select);
        }
        if(questionCount==8) {
            bullet8.setBackgroundResource(R.drawable.bullet_select);
        }
        if(questionCount==9) {
            bullet9.setBackgroundResource(R.drawable.bullet_select);
        }
        if(questionCount==10) {
            bullet10.setBackgroundResource(R.drawable.bullet_select);
        }


        // Puts back each slot's own color drawable, undoing the green or red that onClick set on
        // the last question; a slot has the same color in both rows.
        option2.setBackgroundResource(R.drawable.orange);
        option1.setBackgroundResource(R.drawable.blue);
        option3.setBackgroundResource(R.drawable.yellow);
        option4.setBackgroundResource(R.drawable.purple);
        secondRowOption2.setBackgroundResource(R.drawable.orange);
        secondRowOption1.setBackgroundResource(R.drawable.blue);
        secondRowOption3.setBackgroundResource(R.drawable.yellow);
        secondRowOption4.setBackgroundResource(R.drawable.purple);

        // A wrong tap turns that option's text black, so every option's text goes back to white
        // here.
        option1.setTextColor(Color.WHITE);
        option2.setTextColor(Color.WHITE);
        option3.setTextColor(Color.WHITE);
        option4.setTextColor(Color.WHITE);
        secondRowOption1.setTextColor(Color.WHITE);
        secondRowOption2.setTextColor(Color.WHITE);
        secondRowOption3.setTextColor(Color.WHITE);
        secondRowOption4.setTextColor(Color.WHITE);

        // A correct tap disabled all eight options, and they are enabled again only here, so the
        // new question can take taps in both rows.
        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);
        secondRowOption1.setEnabled(true);
        secondRowOption2.setEnabled(true);
        secondRowOption3.setEnabled(true);
        secondRowOption4.setEnabled(true);

        Random r = new Random();
        // AppConfig.level picks the operand range. levelEasy gives 1..10 each (sum 2..20),
        // levelMedium gives 1..30 (sum 2..60) and levelHard gives 1..98 (sum 2..196). For any
        // other level the operands keep their previous values, which are 0 before the first
        // question.
        if (AppConfig.level == AppConfig.levelEasy) {
            firstOperand = r.nextInt(10) + 1;
            secondOperand = r.nextInt(10) + 1;
        } else if (AppConfig.level == AppConfig.levelMedium) {
            firstOperand = r.nextInt(30) + 1;
            secondOperand = r.nextInt(30) + 1;
        } else if (AppConfig.level == AppConfig.levelHard) {
            firstOperand = r.nextInt(98) + 1;
            secondOperand = r.nextInt(98) + 1;
        }

        // The sum is fixed before any choice is built because the wrong-choice picks below must
        // avoid it. Example: 3 + 4 gives 7.
        int answer = firstOperand + secondOperand;

        ArrayList<Integer> num = new ArrayList<>();
        // Pool of wrong choices for each level: 1..20 for levelEasy, 1..59 for levelMedium, 1..197
        // for levelHard. AppConfig.level must be one of these three levels. Otherwise num stays
        // empty and num.get(0) below throws IndexOutOfBoundsException.
        if (AppConfig.level == AppConfig.levelEasy) {
            // Each pool holds distinct values and at least five of them, which the picks below
            // need because they read list indices 0..4.
            for (int i = 1; i < 21; i++)
                num.add(new Integer(i));
        } else if (AppConfig.level == AppConfig.levelMedium) {
            for (int i = 1; i < 60; i++)
                num.add(new Integer(i));
        } else if (AppConfig.level == AppConfig.levelHard) {
            for (int i = 1; i < 198; i++)
                num.add(new Integer(i));
        }

        // Wrong options are taken from the shuffled range; one that equals the answer is replaced.
        Collections.shuffle(num);
        // The first four shuffled values become op1..op4, and any value equal to the answer is
        // replaced by the fifth, so all four differ. Example at levelEasy: 3 + 4 = 7 and num
        // starts [7, 12, 5, 19, 2], giving op1 = 2, op2 = 12, op3 = 5, op4 = 19.
        int op1;
        // Since the pool has no repeats, at most one of the first four shuffled values can equal
        // the answer, so the fifth value stands in at most once and never duplicates another pick.
        // Objects.equals compares the boxed list entry with the boxed answer by value, not by
        // reference.
        if (Objects.equals(num.get(0), answer)) {
            op1 = num.get(4);
        } else {
            op1 = num.get(0);
        }
        int op2;
        if (Objects.equals(num.get(1), answer)) {
            op2 = num.get(4);
        } else {
            op2 = num.get(1);
        }
        int op3;
        if (Objects.equals(num.get(2), answer)) {
            op3 = num.get(4);
        } else {
            op3 = num.get(2);
        }
        int op4;
        if (Objects.equals(num.get(3), answer)) {
            op4 = num.get(4);
        } else {
            op4 = num.get(3);
        }
        // Kept as text because onClick matches a tap by comparing the option's text with this
        // string.
        correctAnswer = Integer.toString(answer);
        Random rand = new Random();
        // The slot is drawn 0..3 on its own, apart from the shuffle, so the answer is equally
        // likely to land in any of the four options.
        answerPosition = rand.nextInt(4);
        System.out.println("random--" + answerPosition);

        lastAnswerPosition = answerPosition;

        // lastAnswerPosition 0..3 puts the answer in option1..option4 and in the matching
        // secondRowOption. The other slots always take option1 = op4, option2 = op2, option3 =
        // op1, option4 = op3, and the answer's slot drops its own wrong value. Example: position 1
        // with 7 and the ops above shows 19, 7, 2, 5.
        if (lastAnswerPosition == 0) {
            // Slot 0 example with answer 7 and op1 = 2, op2 = 12, op3 = 5, op4 = 19:
            // option1..option4 read 7, 12, 2, 5 in both rows, and op4 is not shown.
            option1.setText(correctAnswer);
            secondRowOption1.setText(correctAnswer);
            option3.setText(Integer.toString(op1));
            secondRowOption3.setText(Integer.toString(op1));
            option2.setText(Integer.toString(op2));
            secondRowOption2.setText(Integer.toString(op2));
            option4.setText(Integer.toString(op3));
            secondRowOption4.setText(Integer.toString(op3));
        }
        if (lastAnswerPosition == 1) {
            option2.setText(correctAnswer);
            secondRowOption2.setText(correctAnswer);
            option3.setText(Integer.toString(op1));
            secondRowOption3.setText(Integer.toString(op1));
            option1.setText(Integer.toString(op4));
            secondRowOption1.setText(Integer.toString(op4));
            option4.setText(Integer.toString(op3));
            secondRowOption4.setText(Integer.toString(op3));

        }
        // Slot 2 with the same numbers reads 19, 12, 7, 5, and op1 is not shown.
        if (lastAnswerPosition == 2) {
            option3.setText(correctAnswer);
            secondRowOption3.setText(correctAnswer);
            option1.setText(Integer.toString(op4));
            secondRowOption1.setText(Integer.toString(op4));
            option2.setText(Integer.toString(op2));
            secondRowOption2.setText(Integer.toString(op2));
            option4.setText(Integer.toString(op3));
            secondRowOption4.setText(Integer.toString(op3));
        }
        // Slot 3 with the same numbers reads 19, 12, 2, 7, and op3 is not shown.
        if (lastAnswerPosition == 3) {
            option4.setText(correctAnswer);
            secondRowOption4.setText(correctAnswer);
            option3.setText(Integer.toString(op1));
            secondRowOption3.setText(Integer.toString(op1));
            option2.setText(Integer.toString(op2));
            secondRowOption2.setText(Integer.toString(op2));
            option1.setText(Integer.toString(op4));
            secondRowOption1.setText(Integer.toString(op4));
        }
        // Both rows show the same operands, which is why one correctAnswer serves taps in either
        // row.
        firstOperandView.setText(Integer.toString(firstOperand));
        secondRowFirstOperandView.setText(Integer.toString(firstOperand));
        secondOperandView.setText(Integer.toString(secondOperand));
        secondRowSecondOperandView.setText(Integer.toString(secondOperand));
        answerView.setText("?");
        secondRowAnswerView.setText("?");
        // Only the score texts are refreshed here; label widths are changed in onClick and start
        // at 100 in onCreate.
        scoreView1.setText(Integer.toString(score1));
        scoreView2.setText(Integer.toString(score2));
    }

    /**
     * Passes both final scores to Custom2Activity as strings, under "right" for the first row and
     * "right1" for the second, then finishes this activity. It is reached only from the runnables
     * that onClick posts, once questionsAnswered is 10. Either score may be negative, because a
     * wrong first tap subtracts a point; for example, seven correct and three wrong first taps in
     * the first row give "right" = "4".
     */
    public final void showResults() {
        String right = Integer.toString(score1);
        String right1 = Integer.toString(score2);
        intent = new Intent(AdditionGame3Activity.this, Custom2Activity.class);
        Bundle b = new Bundle();
        b.putString("right", right);
        b.putString("right1", right1);
        intent.putExtras(b);
        startActivity(intent);
        // finish closes this activity after the new one is started; its onDestroy then removes
        // anything still posted on handler.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called: back opens AdditionActivity and finishes this
        // activity.
        intent = new Intent(AdditionGame3Activity.this, AdditionActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if an AdditionActivity is already in the task, the
        // activities above it, this one included, are closed rather than left beneath a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Removing posted runnables stops a pending nextQuestion or showResults from running after
        // the player leaves; without it, a delayed showResults could still open Custom2Activity.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Handles a tap on any of the eight options. A correct tap counts toward questionsAnswered,
     * adds a point if it is the row's first tap this question, turns the option green, updates
     * that row's label text and width, disables all eight options and posts the next step after
     * 1000 ms. A wrong tap subtracts a point if it is the row's first tap, turns the option red
     * with black text and updates the label, leaving every option enabled so both rows can keep
     * trying.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Once ten correct answers are counted, a tap no longer scores: it opens AdditionActivity
        // with FLAG_ACTIVITY_CLEAR_TOP and removes the callbacks on handler, which include the
        // posted showResults step.
        if (questionsAnswered == 10) {
            intent = new Intent(AdditionGame3Activity.this, AdditionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            handler.removeCallbacksAndMessages(null);
        } else {
            // Ids opt11..opt41 belong to the second row and opt1..opt4 to the first; the eight
            // cases differ only in which option, score, flag and score label they use.
            switch (v.getId()) {
                case R.id.opt11:
                    // Both rows carry the same texts, so this test has the same outcome as a tap
                    // on opt1 would; only score2 is touched.
                    if ((secondRowOption1.getText().toString().equals(correctAnswer)))// if in right
                    {
                        // Counted before the flag test, so a correct tap after a wrong first tap
                        // still ends the question even though score2 keeps the point it lost.
                        questionsAnswered++;
                        // Only a row's first tap in a question changes its score. Example: score2
                        // is 3, this correct tap is the row's first, so it becomes 4 and the flag
                        // blocks any further change until nextQuestion.
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            score2++;
                        }
                        secondRowOption1.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);
                        scoreView2.setText(Integer.toString(score2));


                        // The ladder sets width = 100 + 30 × score, in pixels, for scores 0..10: a
                        // score of 4 gives 220 and 10 gives 400. A negative score matches no test,
                        // so the label keeps whatever width it had.
                        if(score2==0) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==1) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==2) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==3) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==4) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==5) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==6) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==7) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==8) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==9) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView2.setLayoutParams(params);
                        }
                        if(score2==10) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView2.setLayoutParams(params);
                        }


                        // A correct tap disables all eight options in both rows. This ends the
                        // question for the other row too, and stops more taps from counting during
                        // the 1000 ms delay. nextQuestion enables them again.
                        secondRowOption1.setEnabled(false);
                        secondRowOption2.setEnabled(false);
                        secondRowOption3.setEnabled(false);
                        secondRowOption4.setEnabled(false);
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        // The 1000 ms delay keeps the green choice and the sound visible before
                        // the next question replaces them.
                        handler.postDelayed(new Runnable() {
                            // Runs on the main thread after the delay and reads questionsAnswered
                            // at that time. Example: the tenth correct tap makes it 10, so this
                            // step calls showResults instead of building another question.
                            public void run() {
                                if (questionsAnswered != 10) {
                                    nextQuestion();
                                } else {
                                    scoreView2.setText(Integer.toString(score2));
                                    showResults();
                                }
                            }
                        }, 1000);
                    } else {
                        // Wrong tap: a point is taken only on the row's first tap of the question.
                        // The options stay enabled, so this row and the other row can keep
                        // guessing, and later wrong taps here only recolor the option.
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            score2--;
                        }
                        // Red background with black text marks the miss until nextQuestion
                        // restores the slot's color and white text.
                        secondRowOption1.setBackgroundResource(R.drawable.red);
                        SoundManager.play(3);
                        secondRowOption1.setTextColor(Color.BLACK);
                        scoreView2.setText(Integer.toString(score2));

                        // Same width ladder after a decrement: a score going from 3 to 2 narrows
                        // the label from 190 to 160, while a drop from 0 to -1 matches nothing and
                        // leaves it at 100.
                        if(score2==0) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==1) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==2) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==3) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==4) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==5) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==6) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==7) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==8) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==9) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView2.setLayoutParams(params);
                        }
                        if(score2==10) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView2.setLayoutParams(params);
                        }
                    }
                    break;
                // Second-row slot 2 follows the same flow as opt11, including the lock on both
                // rows and the same delayed step.
                case R.id.opt21:
                    if ((secondRowOption2.getText().toString().equals(correctAnswer)))// if in right
                    {
                        // One count per question holds here too, as the lock that follows disables
                        // this option before another tap can arrive.
                        questionsAnswered++;
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            score2++;
                        }
                        secondRowOption2.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);
                        scoreView2.setText(Integer.toString(score2));


                        // Width ladder again: a first correct tap that lifts score2 from -1 to 0
                        // sets the label back to 100, and 5 sets it to 250.
                        if(score2==0) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==1) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==2) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==3) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==4) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==5) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==6) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==7) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==8) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==9) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView2.setLayoutParams(params);
                        }
                        if(score2==10) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView2.setLayoutParams(params);
                        }


                        // Both rows are locked until nextQuestion re-enables them.
                        secondRowOption1.setEnabled(false);
                        secondRowOption2.setEnabled(false);
                        secondRowOption3.setEnabled(false);
                        secondRowOption4.setEnabled(false);
                        option2.setEnabled(false);
                        option1.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        // The delayed step is posted only after the lock above, so the 1000 ms
                        // window shows the green option while no tap can be scored.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (questionsAnswered != 10) {
                                    nextQuestion();
                                } else {
                                    scoreView2.setText(Integer.toString(score2));
                                    showResults();
                                }
                            }
                        }, 1000);
                    } else {
                        // Same first-tap rule as the other second-row misses; a second wrong tap
                        // in this question leaves score2 unchanged and only repaints this option.
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            score2--;
                        }
                        secondRowOption2.setBackgroundResource(R.drawable.red);
                        secondRowOption2.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                        scoreView2.setText(Integer.toString(score2));

                        // Ladder after a miss: 7 falling to 6 gives 280 pixels; scores below zero
                        // leave the width as it was.
                        if(score2==0) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==1) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==2) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==3) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==4) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==5) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==6) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==7) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==8) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==9) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView2.setLayoutParams(params);
                        }
                        if(score2==10) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView2.setLayoutParams(params);
                        }
                    }
                    break;
                // Second-row slot 3 disables its own row before the label update and the first row
                // after it. All of this runs in one call before the delayed step is posted, so the
                // order has no effect on which taps are accepted.
                case R.id.opt31:
                    if ((secondRowOption3.getText().toString().equals(correctAnswer)))// if in right
                    {
                        questionsAnswered++;

                        // Example: the second row's first tap of this question is right and score2
                        // was 0, so it becomes 1 and the label grows to 130 below.
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            score2++;
                        }

                        secondRowOption1.setEnabled(false);
                        secondRowOption2.setEnabled(false);
                        secondRowOption3.setEnabled(false);
                        secondRowOption4.setEnabled(false);
                        secondRowOption3.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);
                        scoreView2.setText(Integer.toString(score2));


                        // Ladder for this slot: score2 of 8 gives 340 pixels, 9 gives 370.
                        if(score2==0) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==1) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==2) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==3) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==4) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==5) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==6) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==7) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==8) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==9) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView2.setLayoutParams(params);
                        }
                        if(score2==10) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView2.setLayoutParams(params);
                        }

                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        // Same end-of-question step as the other correct branches: a new question
                        // while fewer than ten are answered, results after that.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (questionsAnswered != 10) {
                                    nextQuestion();
                                } else {
                                    scoreView2.setText(Integer.toString(score2));
                                    showResults();
                                }
                            }
                        }, 1000);
                    } else {
                        // A miss on slot 3 after the row already tapped this question changes no
                        // score; only the option turns red.
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            score2--;
                        }
                        secondRowOption3.setBackgroundResource(R.drawable.red);
                        secondRowOption3.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                        scoreView2.setText(Integer.toString(score2));


                        // Ladder after the miss: 2 dropping to 1 gives 130 pixels.
                        if(score2==0) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==1) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==2) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==3) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==4) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==5) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==6) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==7) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==8) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==9) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView2.setLayoutParams(params);
                        }
                        if(score2==10) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView2.setLayoutParams(params);
                        }
                    }
                    break;
                // Second-row slot 4 locks all eight options before recoloring. As in every correct
                // branch, the lock comes before handler.postDelayed, so no second correct tap can
                // raise questionsAnswered twice for one question.
                case R.id.opt41:
                    if ((secondRowOption4.getText().toString().equals(correctAnswer)))// if in right
                    {
                        questionsAnswered++;
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            score2++;
                        }
                        // Disabling the first row here also ends the question for a first-row
                        // player who has not tapped; score1 stays as it was for it.
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        secondRowOption1.setEnabled(false);
                        secondRowOption2.setEnabled(false);
                        secondRowOption3.setEnabled(false);
                        secondRowOption4.setEnabled(false);
                        secondRowOption4.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);
                        scoreView2.setText(Integer.toString(score2));


                        // Ladder for slot 4: score2 of 6 gives 280 pixels and 10 gives 400.
                        if(score2==0) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==1) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==2) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==3) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==4) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==5) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==6) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==7) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==8) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==9) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView2.setLayoutParams(params);
                        }
                        if(score2==10) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView2.setLayoutParams(params);
                        }

                        // The posted step either builds the next question or, after the tenth
                        // correct answer, shows the results; handler keeps it so back and
                        // onDestroy can cancel it.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (questionsAnswered != 10) {
                                    nextQuestion();
                                } else {
                                    //we done here
                                    scoreView2.setText(Integer.toString(score2));
                                    showResults();
                                }
                            }
                        }, 1000);
                    } else {
                        // First-tap rule for a slot 4 miss: score2 loses one point only if the row
                        // has not tapped yet this question.
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            score2--;
                        }
                        secondRowOption4.setBackgroundResource(R.drawable.red);
                        secondRowOption4.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                        scoreView2.setText(Integer.toString(score2));

                        // Ladder after the slot 4 miss: 10 dropping to 9 gives 370 pixels.
                        if(score2==0) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==1) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==2) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==3) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==4) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==5) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==6) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==7) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==8) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView2.setLayoutParams(params);
                        }

                        if(score2==9) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView2.setLayoutParams(params);
                        }
                        if(score2==10) {
                            ViewGroup.LayoutParams params = scoreView2.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView2.setLayoutParams(params);
                        }
                    }
                    break;

                ///second row finished
                case R.id.opt1:
                    if ((option1.getText().toString().equals(correctAnswer)))// if in right
                    {
                        // A correct first-row tap ends the question for both rows; the second row
                        // keeps score2 unchanged for it if it has not tapped.
                        questionsAnswered++;

                        // Example: score1 is 5 and this is the row's first tap, so it becomes 6,
                        // and later taps in this question cannot move it.
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            score1++;
                        }
                        option1.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);
                        scoreView1.setText(Integer.toString(score1));

                        // First-row ladder with the same rule, width = 100 + 30 × score1 in
                        // pixels: 6 gives 280, 1 gives 130, and a negative score leaves the width
                        // unchanged.
                        if(score1==0) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==1) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==2) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==3) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==4) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==5) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==6) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==7) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==8) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==9) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView1.setLayoutParams(params);
                        }
                        if(score1==10) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView1.setLayoutParams(params);
                        }


                        // Locking all eight options keeps the second row from answering the same
                        // question during the delay and stops a repeat tap from counting twice.
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        secondRowOption2.setEnabled(false);
                        secondRowOption1.setEnabled(false);
                        secondRowOption3.setEnabled(false);
                        secondRowOption4.setEnabled(false);
                        // After 1000 ms this either moves on to the next question or, once
                        // questionsAnswered is 10, shows the results.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (questionsAnswered != 10) {
                                    nextQuestion();
                                } else {
                                    //we done here
                                    scoreView1.setText(Integer.toString(score1));
                                    showResults();
                                }
                            }
                        }, 1000);
                    } else {
                        // A first-row miss takes one point only on the row's first tap; example:
                        // score1 of 0 becomes -1.
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            score1--;
                        }
                        option1.setBackgroundResource(R.drawable.red);
                        SoundManager.play(3);
                        option1.setTextColor(Color.BLACK);
                        scoreView1.setText(Integer.toString(score1));

                        // Ladder after a first-row miss: 1 dropping to 0 sets 100 pixels, while -1
                        // matches nothing and keeps the previous width.
                        if(score1==0) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==1) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==2) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==3) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==4) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==5) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==6) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==7) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==8) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==9) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView1.setLayoutParams(params);
                        }
                        if(score1==10) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView1.setLayoutParams(params);
                        }
                    }
                    break;
                // First-row slot 2 matches opt1 in every step but the option it colors.
                case R.id.opt2:
                    if ((option2.getText().toString().equals(correctAnswer)))// if in right
                    {
                        // Counted even when the row's first tap was wrong, so the question still
                        // ends here.
                        questionsAnswered++;
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            score1++;
                        }
                        option2.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);
                        scoreView1.setText(Integer.toString(score1));

                        // Ladder for first-row slot 2: score1 of 3 gives 190 pixels, 7 gives 310.
                        if(score1==0) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==1) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==2) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==3) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==4) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==5) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==6) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==7) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==8) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==9) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView1.setLayoutParams(params);
                        }
                        if(score1==10) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView1.setLayoutParams(params);
                        }



                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        secondRowOption2.setEnabled(false);
                        secondRowOption1.setEnabled(false);
                        secondRowOption3.setEnabled(false);
                        secondRowOption4.setEnabled(false);
                        // Posted only after every option is disabled, so the feedback stays on
                        // screen for the whole delay while no other tap can score.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (questionsAnswered != 10) {
                                    nextQuestion();
                                } else {
                                    //we done here
                                    scoreView1.setText(Integer.toString(score1));
                                    showResults();
                                }
                            }
                        }, 1000);
                    } else {
                        // Example: score1 is 4 and the row has not tapped this question, so the
                        // miss brings it to 3; a second miss in the same question leaves it at 3.
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            score1--;
                        }
                        option2.setBackgroundResource(R.drawable.red);
                        option2.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                        scoreView1.setText(Integer.toString(score1));


                        // Ladder after the miss: 3 gives 190 pixels.
                        if(score1==0) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==1) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==2) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==3) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==4) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==5) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==6) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==7) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==8) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==9) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView1.setLayoutParams(params);
                        }
                        if(score1==10) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView1.setLayoutParams(params);
                        }
                    }
                    break;
                // First-row slot 3 disables all eight options before recoloring; the order is the
                // reverse of opt1 but the result before the delayed step is the same.
                case R.id.opt3:

                    if ((option3.getText().toString().equals(correctAnswer)))// if in right
                    {
                        // Each question can raise questionsAnswered only once, because the lock
                        // right after this takes every option out of play.
                        questionsAnswered++;
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            score1++;
                        }
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        secondRowOption3.setEnabled(false);
                        secondRowOption1.setEnabled(false);
                        secondRowOption2.setEnabled(false);
                        secondRowOption4.setEnabled(false);
                        option3.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);
                        scoreView1.setText(Integer.toString(score1));


                        // Ladder for first-row slot 3: score1 of 9 gives 370 pixels, 2 gives 160.
                        if(score1==0) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==1) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==2) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==3) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==4) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==5) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==6) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==7) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==8) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==9) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView1.setLayoutParams(params);
                        }
                        if(score1==10) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView1.setLayoutParams(params);
                        }

                        // Same end-of-question step as the other correct branches; cancelled by
                        // back, by a tap after the tenth answer, or by onDestroy.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (questionsAnswered != 10) {
                                    nextQuestion();
                                } else {
                                    //we done here
                                    scoreView1.setText(Integer.toString(score1));
                                    showResults();
                                }
                            }
                        }, 1000);
                    } else {
                        // A slot 3 miss takes a point only on the row's first tap; the other three
                        // options remain enabled.
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            score1--;
                        }
                        option3.setBackgroundResource(R.drawable.red);
                        SoundManager.play(3);
                        option3.setTextColor(Color.BLACK);
                        scoreView1.setText(Integer.toString(score1));


                        // Ladder after the miss: 5 dropping to 4 gives 220 pixels.
                        if(score1==0) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==1) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==2) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==3) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==4) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==5) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==6) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==7) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==8) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==9) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView1.setLayoutParams(params);
                        }
                        if(score1==10) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView1.setLayoutParams(params);
                        }
                    }
                    break;
                // First-row slot 4, the last case; like slot 3 it locks both rows before the green
                // color and the sound.
                case R.id.opt4:
                    if ((option4.getText().toString().equals(correctAnswer)))// if in right
                    {
                        // Like every correct branch, this counts the question even if the
                        // first-row score did not change.
                        questionsAnswered++;
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            score1++;
                        }
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        secondRowOption4.setEnabled(false);
                        secondRowOption1.setEnabled(false);
                        secondRowOption2.setEnabled(false);
                        secondRowOption3.setEnabled(false);
                        option4.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);
                        scoreView1.setText(Integer.toString(score1));

                        // Ladder for first-row slot 4: score1 of 10 gives 400 pixels, the largest
                        // width the ladder sets.
                        if(score1==0) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==1) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==2) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==3) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==4) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==5) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==6) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==7) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==8) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==9) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView1.setLayoutParams(params);
                        }
                        if(score1==10) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView1.setLayoutParams(params);
                        }

                        // The last of the eight delayed steps; each one decides between
                        // nextQuestion and showResults from questionsAnswered alone.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (questionsAnswered != 10) {
                                    nextQuestion();
                                } else {
                                    //we done here
                                    scoreView1.setText(Integer.toString(score1));
                                    showResults();
                                }
                            }
                        }, 1000);
                    } else {
                        // A slot 4 miss takes a point only on the row's first tap of the question;
                        // example: score1 of 8 becomes 7.
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            score1--;
                        }
                        option4.setBackgroundResource(R.drawable.red);
                        SoundManager.play(3);
                        option4.setTextColor(Color.BLACK);
                        scoreView1.setText(Integer.toString(score1));


                        // Ladder after the miss: 8 dropping to 7 gives 310 pixels.
                        if(score1==0) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 100;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==1) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 130;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==2) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 160;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==3) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 190;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==4) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 220;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==5) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 250;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==6) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 280;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==7) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 310;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==8) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 340;
                            scoreView1.setLayoutParams(params);
                        }

                        if(score1==9) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 370;
                            scoreView1.setLayoutParams(params);
                        }
                        if(score1==10) {
                            ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
                            //The line below scalling layout width.
                            params.width = 400;
                            scoreView1.setLayoutParams(params);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds the screen in a fixed order: layout, portrait lock, view lookup with one shared
     * typeface, unlit bullets, 100-pixel score labels, the flip animation, immersive mode, then
     * the level and the first question. setContentView must come before any findViewById, and
     * every view that nextQuestion touches must be bound before it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition_game3);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // One typeface from the app assets is used by every text view; Typeface.createFromAsset
        // throws a RuntimeException if the asset cannot be read, which would stop onCreate.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
        scoreView1 = findViewById(R.id.right1);
        scoreView1.setTypeface(font);
        firstOperandView = findViewById(R.id.n1);
        firstOperandView.setTypeface(font);
        secondOperandView = findViewById(R.id.n2);
        secondOperandView.setTypeface(font);
        answerView = findViewById(R.id.ans);
        answerView.setTypeface(font);
        option1 = findViewById(R.id.opt1);
        option1.setTypeface(font);
        // Each option has this activity as its click listener, and onClick tells the eight apart
        // by view id.
        option1.setOnClickListener(this);
        option2 = findViewById(R.id.opt2);
        option2.setTypeface(font);
        option2.setOnClickListener(this);
        option3 = findViewById(R.id.opt3);
        option3.setTypeface(font);
        option3.setOnClickListener(this);
        option4 = findViewById(R.id.opt4);
        option4.setTypeface(font);
        option4.setOnClickListener(this);

        bullet1 = findViewById(R.id.i1);
        bullet2 = findViewById(R.id.i2);
        bullet3 = findViewById(R.id.i3);
        bullet4 = findViewById(R.id.i4);
        bullet5 = findViewById(R.id.i5);
        bullet6 = findViewById(R.id.i6);
        bullet7 = findViewById(R.id.i7);
        bullet8 = findViewById(R.id.i8);
        bullet9 = findViewById(R.id.i9);
        bullet10 = findViewById(R.id.i10);
        // All bullets start unlit; nextQuestion lights one more per question.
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

        scoreView2 = findViewById(R.id.right11);
        scoreView2.setTypeface(font);
        secondRowFirstOperandView = findViewById(R.id.n11);
        secondRowFirstOperandView.setTypeface(font);
        secondRowSecondOperandView = findViewById(R.id.n21);
        secondRowSecondOperandView.setTypeface(font);
        secondRowAnswerView = findViewById(R.id.ans1);
        secondRowAnswerView.setTypeface(font);
        secondRowOption1 = findViewById(R.id.opt11);
        secondRowOption1.setTypeface(font);
        secondRowOption1.setOnClickListener(this);
        secondRowOption2 = findViewById(R.id.opt21);
        secondRowOption2.setTypeface(font);
        secondRowOption2.setOnClickListener(this);
        secondRowOption3 = findViewById(R.id.opt31);
        secondRowOption3.setTypeface(font);
        secondRowOption3.setOnClickListener(this);
        secondRowOption4 = findViewById(R.id.opt41);
        secondRowOption4.setTypeface(font);
        secondRowOption4.setOnClickListener(this);
        operatorView2 = findViewById(R.id.sgn1);
        operatorView2.setTypeface(font);
        equalsView2 = findViewById(R.id.eql1);
        equalsView2.setTypeface(font);

        // Score labels start 100 pixels wide, the same width the onClick ladder gives a score of
        // 0.
        ViewGroup.LayoutParams params = scoreView1.getLayoutParams();
        //The line below scalling layout width.
        params.width = 100;
        scoreView1.setLayoutParams(params);



        operatorView = findViewById(R.id.sgn);
        operatorView.setTypeface(font);
        equalsView = findViewById(R.id.eql);
        equalsView.setTypeface(font);

        ViewGroup.LayoutParams paramsScore2 = scoreView2.getLayoutParams();
        //The line below scalling layout width.
        paramsScore2.width = 100;
        scoreView2.setLayoutParams(paramsScore2);

        backgroundLayout = findViewById(R.id.l3);
        // Loaded before nextQuestion, which starts this animation on backgroundLayout straight
        // away.
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        View decorView = getWindow().getDecorView();
        // Hides the navigation bar; with SYSTEM_UI_FLAG_IMMERSIVE_STICKY a swipe shows the bars
        // only briefly before they hide again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // prefs is created only while still null, from two fixed name strings.
        if (prefs == null) {
            prefs = new SettingsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        // AppConfig.level must be set before nextQuestion, which reads it to choose operand and
        // choice ranges. nextQuestion also touches every view, so all findViewById calls above must
        // run first.
        AppConfig.level = SettingsStore.loadLevel(this);
        nextQuestion();
        loadInterstitialAd();

    }

    /**
     * Removes every posted runnable so a delayed nextQuestion or showResults cannot run against
     * this destroyed activity or open another screen afterwards. Posted runnables and onDestroy
     * both run on the main thread, so none can run while onDestroy is in progress.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
