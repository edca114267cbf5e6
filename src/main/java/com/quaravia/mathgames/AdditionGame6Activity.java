/*
 * Runs a timed ten-round true/false addition quiz. Each round shows two random addends and a
 * proposed sum that is either correct or larger by 2 to 6, and the player taps one of two options
 * to judge it. nextQuestion resets the round and calls animateBullets, which posts callbacks that
 * empty ten bullet images 300 ms apart and end the round at 3300 ms; a correct tap in onClick ends
 * it sooner. answeredFlag makes sure each round adds at most one to rightCount or wrongCount.
 * After round 10, showResults closes the activity and sends both counts as strings to
 * Custom6Activity, and every round start, exit and teardown clears the shared Handler so old
 * timers cannot fire into a later round.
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

/**
 * Keeps all quiz state in instance fields that the handler callbacks and the click handler both
 * read and write. The Handler is created with this object, so its callbacks and the click events
 * run on the same thread and do not overlap.
 */
public class AdditionGame6Activity extends BaseAdActivity implements View.OnClickListener {
    TextView firstNumberView;
    TextView secondNumberView;
    TextView rightCountView;
    TextView wrongCountView;
    TextView questionNumberView;
    TextView signView;
    TextView equalsView;
    TextView et6;
    TextView questionView;
    TextView answerView;
    TextView trueLabel;
    TextView falseLabel;
    /**
     * Reused for every screen change: results, back button and the round-11 branch of onClick.
     */
    Intent intent;
    /**
     * Flips at the start of each round and gets a random background color.
     */
    LinearLayout questionCard;
    LinearLayout option1Layout;
    LinearLayout option2Layout;
    /**
     * Each instance has its own handler. removeCallbacksAndMessages(null) drops every pending post
     * on it, including timers and round transitions; onDestroy does so too.
     */
    Handler handler = new Handler();
    /**
     * The flip animation, loaded in onCreate and started on questionCard by every nextQuestion
     * call.
     */
    Animation frontAnim;
    /**
     * The sum of num1 and num2 for the current round.
     */
    int correctAnswer;
    /**
     * The sum shown in answerView: either correctAnswer or correctAnswer plus the offset. The
     * first option is right when the two are equal, the second when they differ.
     */
    int shownAnswer;
    /**
     * The 1-based number of the current round, raised at the start of nextQuestion. A value above
     * 9 when a round ends means round 10 has just finished.
     */
    int roundCount = 0;
    /**
     * Raised on every correct tap, also when the same round's first tap was wrong.
     */
    int correctCount = 0;
    /**
     * Counts rounds whose first scored event was a correct tap.
     */
    int rightCount = 0;
    /**
     * Counts rounds whose first tap was wrong or that timed out with no tap.
     */
    int wrongCount = 0;
    public SettingsStore settingsStore;
    /**
     * 0 until the round's first tap is scored, then 1. It gates rightCount and wrongCount and is
     * set back to 0 by nextQuestion.
     */
    int answeredFlag = 0;
    ImageView backButton;
    /**
     * i1 to i10 are the ten timer bullets. nextQuestion fills them all, and animateBullets empties
     * them from i10 down to i1.
     */
    ImageView i1;
    ImageView i2;
    ImageView i3;
    ImageView i4;
    ImageView i5;
    ImageView i6;
    ImageView i7;
    ImageView i8;
    ImageView i9;
    ImageView i10;
    /**
     * This is set when the first tap of the round was wrong.
     */
    public boolean answeredWrong = false;
    /**
     * num1 and num2 are the addends drawn by nextQuestion, with their range set by
     * AppConfig.level.
     */
    int num1;
    int num2;

    /**
     * Schedules one round's timer. All delays count from this call, so the callbacks are separate
     * posts and not a chain, and one removeCallbacksAndMessages call drops whichever are still
     * pending.
     */
    private void animateBullets() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first tick also refreshes the right, wrong and round counters before
                // emptying i10.
                AdditionGame6Activity.this.rightCountView.setText(Integer.toString(AdditionGame6Activity.this.rightCount));
                AdditionGame6Activity.this.wrongCountView.setText(Integer.toString(AdditionGame6Activity.this.wrongCount));
                AdditionGame6Activity.this.questionNumberView.setText(Integer.toString(AdditionGame6Activity.this.roundCount));
                AdditionGame6Activity.this.i10.setBackgroundResource(R.drawable.bullet);
                // Sound 4 plays once per emptied bullet, ten times per round.
                SoundManager.play(4);
            }
        }, 300);
        // Each later tick empties one more bullet, i9 at 600 ms down to i1 at 3000 ms, and the
        // round ends at 3300 ms.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdditionGame6Activity.this.i9.setBackgroundResource(R.drawable.bullet);
                SoundManager.play(4);
            }
        }, 600);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdditionGame6Activity.this.i8.setBackgroundResource(R.drawable.bullet);
                SoundManager.play(4);
            }
        }, 900);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdditionGame6Activity.this.i7.setBackgroundResource(R.drawable.bullet);
                SoundManager.play(4);
            }
        }, 1200);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdditionGame6Activity.this.i6.setBackgroundResource(R.drawable.bullet);
                SoundManager.play(4);
            }
        }, 1500);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdditionGame6Activity.this.i5.setBackgroundResource(R.drawable.bullet);
                SoundManager.play(4);
            }
        }, 1800);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdditionGame6Activity.this.i4.setBackgroundResource(R.drawable.bullet);
                SoundManager.play(4);
            }
        }, 2100);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdditionGame6Activity.this.i3.setBackgroundResource(R.drawable.bullet);
                SoundManager.play(4);
            }
        }, 2400);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdditionGame6Activity.this.i2.setBackgroundResource(R.drawable.bullet);
                SoundManager.play(4);
            }
        }, 2700);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdditionGame6Activity.this.i1.setBackgroundResource(R.drawable.bullet);
                SoundManager.play(4);
            }
        }, 3000);

        // Time is up: count the round as wrong unless a tap already counted it (a right tap's
        // 300 ms move to the next round may still be pending)
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoundManager.play(3);
                if (AdditionGame6Activity.this.answeredFlag == 0) {
                    AdditionGame6Activity.this.wrongCount++;
                }
                // roundCount was raised when this round began, so round 10 ending here opens
                // results. At round 9 it starts round 10 instead.
                if (AdditionGame6Activity.this.roundCount > 9) {
                    AdditionGame6Activity.this.showResults();
                } else {
                    AdditionGame6Activity.this.nextQuestion();
                }
            }
        }, 3300);
    }

    /**
     * Starts a round and is called from onCreate, from the timeout callback and from a correct
     * tap's transition.
     */
    public final void nextQuestion() {
        this.answeredWrong = false;
        // Drops the previous round's callbacks. For example, a correct tap at 1000 ms leaves its
        // 3300 ms timeout pending; without this line that stale timeout would end the new round
        // early and could score it wrong.
        this.handler.removeCallbacksAndMessages(null);
        // Refills all ten bullets that the previous round's timer emptied.
        this.i1.setBackgroundResource(R.drawable.bullet_select);
        this.i2.setBackgroundResource(R.drawable.bullet_select);
        this.i3.setBackgroundResource(R.drawable.bullet_select);
        this.i4.setBackgroundResource(R.drawable.bullet_select);
        this.i5.setBackgroundResource(R.drawable.bullet_select);
        this.i6.setBackgroundResource(R.drawable.bullet_select);
        this.i7.setBackgroundResource(R.drawable.bullet_select);
        this.i8.setBackgroundResource(R.drawable.bullet_select);
        this.i9.setBackgroundResource(R.drawable.bullet_select);
        this.i10.setBackgroundResource(R.drawable.bullet_select);
        this.questionCard.startAnimation(this.frontAnim);
        int[] intArray = getResources().getIntArray(R.array.androidcolors);
        // nextInt(length) picks an index from 0 to length minus 1. An empty color array would make
        // nextInt throw IllegalArgumentException.
        this.questionCard.setBackgroundColor(intArray[new Random().nextInt(intArray.length)]);
        // Clearing the flag opens scoring again for the new round.
        this.answeredFlag = 0;
        // Raised before the numbers are drawn, so the first call makes it 1.
        this.roundCount++;
        this.option2Layout.setBackgroundResource(R.drawable.blue);
        this.option1Layout.setBackgroundResource(R.drawable.blue);
        this.trueLabel.setTextColor(Color.WHITE);
        this.falseLabel.setTextColor(Color.WHITE);
        // Turns the options back on after the previous correct tap disabled them.
        this.option1Layout.setEnabled(true);
        this.option2Layout.setEnabled(true);
        Random random = new Random();

        // nextInt(n) + 1 gives 1 to n: easy is 1 to 10, medium 1 to 30 and hard 1 to 98. If the
        // level matches none of these, num1 and num2 keep their old values, which are 0 on the
        // first round.
        if (AppConfig.level == AppConfig.levelEasy) {
            this.num1 = random.nextInt(10) + 1;
            this.num2 = random.nextInt(10) + 1;
        } else if (AppConfig.level == AppConfig.levelMedium) {
            this.num1 = random.nextInt(30) + 1;
            this.num2 = random.nextInt(30) + 1;
        } else if (AppConfig.level == AppConfig.levelHard) {
            this.num1 = random.nextInt(98) + 1;
            this.num2 = random.nextInt(98) + 1;
        }

        // The wrong candidate is correctAnswer plus 2..6, so it can never equal the correct sum.
        int wrongOffset = random.nextInt( 5) + 2;
        // The larger number is shown in firstNumberView. On a tie both labels get the same value.
        if (this.num1 > this.num2) {
            // Both branches give the same sum. For example, num1 = 3 and num2 = 8 take the else
            // branch: firstNumberView shows 8, secondNumberView shows 3, and correctAnswer is 11.
            this.correctAnswer = this.num1 + this.num2;
            this.firstNumberView.setText(Integer.toString(this.num1));
            this.secondNumberView.setText(Integer.toString(this.num2));
        } else {
            this.correctAnswer = this.num2 + this.num1;
            this.secondNumberView.setText(Integer.toString(this.num1));
            this.firstNumberView.setText(Integer.toString(this.num2));
        }
        // Show either the correct sum or a wrong one
        ArrayList<Integer> arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(this.correctAnswer));
        arrayList.add(Integer.valueOf(this.correctAnswer + wrongOffset));
        Collections.shuffle(arrayList);
        this.shownAnswer = arrayList.get(0);
        this.answerView.setText(Integer.toString(this.shownAnswer));
        // Resets the option labels to their string resources for the new round.
        this.trueLabel.setText(R.string.true1);
        this.falseLabel.setText(R.string.false1);
        // Immersive sticky, navigation hidden
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        this.rightCountView.setText(Integer.toString(this.rightCount));
        this.wrongCountView.setText(Integer.toString(this.wrongCount));
        this.questionNumberView.setText(Integer.toString(this.roundCount));
        System.out.print("Addition4call");
        // Round 1 waits 700 ms before its timer starts, so its bullets empty from 1000 ms to 3700
        // ms and it times out at 4000 ms. Later rounds start their timer at once.
        if (this.roundCount == 1) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdditionGame6Activity.this.animateBullets();
                }
            }, 700);
        } else {
            animateBullets();
        }
    }

    /**
     * Ends the quiz. It clears all timers first so no pending round callback runs after the
     * results screen is opened.
     */
    public final void showResults() {
        this.handler.removeCallbacksAndMessages(null);
        // The counts are turned into strings here, and Custom6Activity receives them as string
        // extras and not as ints.
        String right = Integer.toString(this.rightCount);
        String wrong = Integer.toString(this.wrongCount);
        // finish() only asks for the activity to close, so the lines after it still run and launch
        // the results screen.
        finish();
        this.intent = new Intent(this, Custom6Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("right", right);
        bundle.putString("wrong", wrong);
        this.intent.putExtras(bundle);
        startActivity(this.intent);
    }

    /**
     * Does not call super. Instead it clears timers, closes this screen and brings back
     * AdditionActivity; FLAG_ACTIVITY_CLEAR_TOP removes activities above it if it is already in
     * the task.
     */
    @Override
    public void onBackPressed() {
        this.handler.removeCallbacksAndMessages(null);
        finish();
        this.intent = new Intent(this, AdditionActivity.class);
        this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(this.intent);
    }

    /**
     * One listener serves both options and the back button, split by view id. Sound 1 plays for
     * every click, and a second time for the back button.
     */
    @Override
    public void onClick(View view) {
        SoundManager.play(1);
        // Taps are handled while roundCount is not 11. At 11, any click reopens AdditionActivity
        // without finishing this one.
        if (this.roundCount != 11) {
            switch (view.getId()) {
                case R.id.bck:
                    SoundManager.play(1);
                    this.handler.removeCallbacksAndMessages(null);
                    finish();
                    this.intent = new Intent(this, AdditionActivity.class);
                    this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(this.intent);
                    return;
                case R.id.opt1:
                    // The first option means "true", so it is right when the shown sum is the real
                    // one.
                    if (this.shownAnswer == this.correctAnswer) {
                        this.correctCount++;
                        this.option1Layout.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);
                        // Only the round's first scored tap counts. After a wrong tap, a correct
                        // tap still turns green and moves on, but rightCount stays the same.
                        if (this.answeredFlag == 0) {
                            this.answeredFlag += 1;
                            this.rightCount++;
                        }
                        // Turning off both options stops further taps during the 300 ms before the
                        // next round.
                        this.option1Layout.setEnabled(false);
                        this.option2Layout.setEnabled(false);
                        this.rightCountView.setText(Integer.toString(this.rightCount));
                        this.wrongCountView.setText(Integer.toString(this.wrongCount));
                        this.questionNumberView.setText(Integer.toString(this.roundCount));
                        // After a correct tap the next round, or the results screen after round
                        // 10, follows in 300 ms. nextQuestion then clears the old timer.
                        this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the same rule as the timeout: round 10 opens results, and
                                // earlier rounds move to the next one.
                                if (AdditionGame6Activity.this.roundCount > 9) {
                                    AdditionGame6Activity.this.showResults();
                                } else {
                                    AdditionGame6Activity.this.nextQuestion();
                                }
                            }
                        }, 300);
                        return;
                    }
                    // A wrong tap leaves both buttons enabled, and the timer keeps running. The
                    // round ends only on a correct tap or at the timeout, which skips the
                    // wrongCount increment because answeredFlag is set.
                    if (this.answeredFlag == 0) {
                        this.answeredFlag += 1;
                        this.wrongCount++;
                        this.answeredWrong = true;
                    }
                    this.rightCountView.setText(Integer.toString(this.rightCount));
                    this.wrongCountView.setText(Integer.toString(this.wrongCount));
                    this.questionNumberView.setText(Integer.toString(this.roundCount));
                    // The red background and black label stay until nextQuestion resets them,
                    // while the correct option can still be tapped.
                    this.option1Layout.setBackgroundResource(R.drawable.red);
                    this.trueLabel.setTextColor(Color.BLACK);
                    SoundManager.play(3);
                    return;
                case R.id.opt2:
                    // The second option means "false", so it is right when the shown sum is the
                    // offset one.
                    if (this.shownAnswer != this.correctAnswer) {
                        this.option2Layout.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);
                        if (this.answeredFlag == 0) {
                            this.answeredFlag += 1;
                            this.rightCount++;
                        }
                        this.correctCount++;
                        if (this.answeredFlag == 0) {
                            this.answeredFlag += 1;
                            this.rightCount++;
                        }
                        this.option1Layout.setEnabled(false);
                        this.option2Layout.setEnabled(false);
                        this.rightCountView.setText(Integer.toString(this.rightCount));
                        this.wrongCountView.setText(Integer.toString(this.wrongCount));
                        this.questionNumberView.setText(Integer.toString(this.roundCount));
                        // Schedules the same 300 ms transition as a correct first option;
                        // nextQuestion then removes the round's pending timeout.
                        this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AdditionGame6Activity.this.roundCount > 9) {
                                    AdditionGame6Activity.this.showResults();
                                } else {
                                    AdditionGame6Activity.this.nextQuestion();
                                }
                            }
                        }, 300);
                        return;
                    }
                    // Same as the first option's wrong path: only the first wrong tap is scored,
                    // and both options stay enabled.
                    if (this.answeredFlag == 0) {
                        this.answeredFlag += 1;
                        this.wrongCount++;
                        this.answeredWrong = true;
                    }
                    this.option2Layout.setBackgroundResource(R.drawable.red);
                    this.falseLabel.setTextColor(Color.BLACK);
                    SoundManager.play(3);
                    this.rightCountView.setText(Integer.toString(this.rightCount));
                    this.wrongCountView.setText(Integer.toString(this.wrongCount));
                    this.questionNumberView.setText(Integer.toString(this.roundCount));
                    return;
                default:
                    return;
            }
        } else {
            this.intent = new Intent(this, AdditionActivity.class);
            this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(this.intent);
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Binds views, sets fonts and listeners, and fills the bullets before starting the first
     * round, because nextQuestion touches all these fields and would fail on any that is still
     * null.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_addition_game6);
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Numbers and counters use a fixed bundled font. The option labels use the font at
        // SettingActivity.fontPath.
        Typeface TF = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
        Typeface TF1 = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
        this.rightCountView = (TextView) findViewById(R.id.right1);
        this.rightCountView.setTypeface(TF);
        this.wrongCountView = (TextView) findViewById(R.id.wrong1);
        this.wrongCountView.setTypeface(TF);
        this.questionNumberView = (TextView) findViewById(R.id.qno);
        this.questionNumberView.setTypeface(TF);
        this.signView = (TextView) findViewById(R.id.sgn);
        this.signView.setTypeface(TF);
        this.equalsView = (TextView) findViewById(R.id.eql);
        this.equalsView.setTypeface(TF);
        this.questionView = (TextView) findViewById(R.id.question);
        this.questionView.setTypeface(TF);
        this.firstNumberView = (TextView) findViewById(R.id.n1);
        this.firstNumberView.setTypeface(TF);
        this.secondNumberView = (TextView) findViewById(R.id.n2);
        this.secondNumberView.setTypeface(TF);
        this.answerView = (TextView) findViewById(R.id.ans);
        this.answerView.setTypeface(TF);
        // Underline the shown answer
        this.answerView.setPaintFlags(this.answerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.trueLabel = (TextView) findViewById(R.id.opt11);
        this.falseLabel = (TextView) findViewById(R.id.opt21);
        this.option1Layout = (LinearLayout) findViewById(R.id.opt1);
        // The activity is the listener for both option layouts and the back button, and onClick
        // tells them apart by id.
        this.option1Layout.setOnClickListener(this);
        this.trueLabel.setTypeface(TF1);
        this.option2Layout = (LinearLayout) findViewById(R.id.opt2);
        this.option2Layout.setOnClickListener(this);
        this.falseLabel.setTypeface(TF1);
        this.backButton = (ImageView) findViewById(R.id.bck);
        this.backButton.setOnClickListener(this);
        this.questionCard = (LinearLayout) findViewById(R.id.l6);
        this.i1 = (ImageView) findViewById(R.id.i1);
        this.i2 = (ImageView) findViewById(R.id.i2);
        this.i3 = (ImageView) findViewById(R.id.i3);
        this.i4 = (ImageView) findViewById(R.id.i4);
        this.i5 = (ImageView) findViewById(R.id.i5);
        this.i6 = (ImageView) findViewById(R.id.i6);
        this.i7 = (ImageView) findViewById(R.id.i7);
        this.i8 = (ImageView) findViewById(R.id.i8);
        this.i9 = (ImageView) findViewById(R.id.i9);
        this.i10 = (ImageView) findViewById(R.id.i10);
        this.i1.setBackgroundResource(R.drawable.bullet_select);
        this.i2.setBackgroundResource(R.drawable.bullet_select);
        this.i3.setBackgroundResource(R.drawable.bullet_select);
        this.i4.setBackgroundResource(R.drawable.bullet_select);
        this.i5.setBackgroundResource(R.drawable.bullet_select);
        this.i6.setBackgroundResource(R.drawable.bullet_select);
        this.i7.setBackgroundResource(R.drawable.bullet_select);
        this.i8.setBackgroundResource(R.drawable.bullet_select);
        this.i9.setBackgroundResource(R.drawable.bullet_select);
        this.i10.setBackgroundResource(R.drawable.bullet_select);
        // Must be loaded before nextQuestion, which starts this animation on questionCard.
        this.frontAnim = AnimationUtils.loadAnimation(this, R.anim.flip);
        System.out.println("Addition4call");
        // Creates the store only if none is set yet, so one set before onCreate is kept.
        if (this.settingsStore == null) {
            this.settingsStore = new SettingsStore("pref_name_save_setting", "pref_key_save_setting");
        }

        // The level must be loaded before nextQuestion, which reads it to choose the number ranges.
        AppConfig.level = SettingsStore.loadLevel(this);
        nextQuestion();
        // Called after the first round has been scheduled.
        loadInterstitialAd();
    }

    /**
     * Clearing the handler here means no bullet, timeout or transition callback runs on the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacksAndMessages(null);
    }
}
