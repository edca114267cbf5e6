/*
 * Runs a ten-question multiplication round. nextQuestion draws two operands for the saved level
 * and shows them under a randomly colored banner. It also attaches a watcher to the answer field
 * that posts a delayed check once enough digits are typed. checkAnswer compares the typed text
 * with the product and updates the right and wrong counts. After a pause it either starts the next
 * question or, past the tenth, passes the counts to CustomMnewActivity through showResult. One
 * Handler carries every delayed step, and each transition clears its queue so checks left over
 * from one question cannot grade the next.
 */
package com.quaravia.mathgames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.Random;

/**
 * Listens for clicks only so the back image can leave the game; onClick ignores every id other
 * than R.id.bck.
 */
public class MultiplicationNewGame extends BaseAdActivity implements View.OnClickListener {

    //Declaring View variables
    TextView
            firstNumberView, secondNumberView, questionView, rightCountView,
            wrongView, questionNumberView, signView, equalsView;

    /**
     * Loaded once in onCreate and replayed on the banner at the start of every question.
     */
    Animation flipAnimation;

    ImageView backButton;
    /**
     * Takes the typed answer; its colors and text are reset per question, and after a wrong answer
     * it shows the correct product.
     */
    EditText answerField;

    /**
     * colorLayout is the banner recolored each question; in this class topLayout is only looked up
     * in onCreate.
     */
    LinearLayout topLayout,
            colorLayout;

    /**
     * rightCount, wrongCount and questionNumber last for the whole round. nextQuestion increments
     * questionNumber before showing a question, so it reads 1 on the first.
     */
    int
            firstNumber, secondNumber, product, rightCount = 0,
            wrongCount = 0, questionNumber = 0;
    /**
     * input is the text read by the latest delayed check and is what checkAnswer grades; answer is
     * the product as text, set in nextQuestion before any watcher for that question exists.
     */
    String input, answer;
    Intent nextIntent;
    /**
     * Created in onCreate only when it is still null.
     */
    public SettingsStore prefs;
    /**
     * Built with the activity on the main thread, so its runnables (delayed checks and question
     * transitions) run on the UI thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Kept so nextQuestion can remove the previous question's watcher before adding a new one;
     * otherwise watchers would pile up and each edit would post several checks.
     */
    TextWatcher answerWatcher;
    /**
     * Value of the last successful parse in this question; the two- and three-digit checks fall
     * back on it when parsing throws.
     */
    int  parsedAnswer = 0;

    /**
     * Resets the screen, draws operands, computes product and answer, and installs a fresh
     * watcher; onCreate calls it once and the transitions in checkAnswer call it after each of the
     * first nine answers.
     */
    @SuppressLint("SetTextI18n")
    public final void nextQuestion() {

        // Cancels any check or transition still queued from the previous question, so nothing
        // scheduled for it runs after this reset.
        handler.removeCallbacksAndMessages(null);
        Random random0 = new Random();
        // One color drawn from R.array.androidcolors colors both banner and answer field; the
        // array must not be empty or nextInt(0) throws.
        int[] colorBanners = getResources().getIntArray(R.array.androidcolors);
        int newBannerColor = colorBanners[random0.nextInt(colorBanners.length)];
        colorLayout.setBackgroundColor(newBannerColor);
        colorLayout.startAnimation(flipAnimation);
        answerField.setBackgroundColor(newBannerColor);
        answerField.setTextColor(Color.WHITE);
        // The old watcher is still attached at this point, but it sees an empty field and posts
        // nothing.
        answerField.setText("");
        firstNumberView.setText("");
        secondNumberView.setText("");
        rightCountView.setText(Integer.toString(rightCount));
        wrongView.setText(Integer.toString(wrongCount));

        questionNumber = questionNumber + 1;
        questionNumberView.setText(Integer.toString(questionNumber));

        Random random = new Random();

        // Operand ranges by level. Easy is 1..10 each, giving products 1..100. Medium is 4..8
        // times 11..98, giving 44..784. Hard is 11..31 each, giving 121..961. Every product stays
        // within the field's 0..999 limit. If level matches none of these, the previous operands
        // are kept.
        if (AppConfig.level == AppConfig.levelEasy) {
            firstNumber = random.nextInt(10) + 1;
            secondNumber = random.nextInt(10) + 1;
        } else if (AppConfig.level == AppConfig.levelMedium) {
            firstNumber = random.nextInt(5) + 4;
            secondNumber = random.nextInt(88) + 11;
        } else if (AppConfig.level == AppConfig.levelHard) {
            firstNumber = random.nextInt(21) + 11;
            secondNumber = random.nextInt(21) + 11;
        }

        // Example at easy level: operands 7 and 6 give 42, so answer becomes "42" and the
        // watcher's two-digit branch applies.
        product = firstNumber * secondNumber; // correct product
        // No value has been typed for this question yet.
        parsedAnswer = 0;

        // The typed text must equal this string exactly, so a value written with a leading zero
        // would not match.
        answer = Integer.toString(product);   // string form for matching

        firstNumberView.setText(Integer.toString(firstNumber));
        secondNumberView.setText(Integer.toString(secondNumber));


        // Every edit to a non-empty field posts a check one second later. Several quick edits post
        // several checks, and the first one that grades cancels the rest.
        // One watcher at a time: the previous question's is dropped before this one is added.
        answerField.removeTextChangedListener(answerWatcher);
        // The watcher reads product through the activity's field when it runs, not a copy taken
        // now; the queue clearing at the top of nextQuestion keeps an old check from seeing a new
        // product.
        answerField.addTextChangedListener(answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Check the answer once it has as many digits as the product
                if (!answerField.getText().toString().equals("")) {
                    // Single-digit products are graded whatever was typed. The finally block
                    // grades even when parsing fails, unless the field was emptied by then.
                    if (product < 10) {

                        // Example: product 6 and the child types "8"; one second later input is
                        // "8", checkAnswer runs and counts it wrong.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    input = answerField.getText().toString();
                                    parsedAnswer = Integer.parseInt(input);
                                } catch (Exception e) {

                                } finally {
                                    // input is assigned before parseInt, so it is set even when
                                    // parsing throws.
                                    if (!input.equals("")) {
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000);
                    } else if (product > 9 && product < 100) {
                        // Example: product 42. The check posted after "4" runs one second later;
                        // if "2" was typed by then it reads "42" and grades, otherwise it parses 4
                        // and stops, leaving the check posted after "2" to grade.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    input = answerField.getText().toString();
                                    parsedAnswer = Integer.parseInt(input);
                                    // A value of 10 or more means at least two digits were typed,
                                    // right or not; a single digit waits for the next keystroke.
                                    if (parsedAnswer > 9) {
                                        checkAnswer();
                                    }
                                } catch (Exception e) {
                                    // parseInt threw before parsedAnswer changed, so this tests
                                    // the value from an earlier parse in the same question, or 0
                                    // if there was none.
                                    if (parsedAnswer > 9) {
                                        checkAnswer();
                                    }
                                } catch (Throwable t) {
                                    if (parsedAnswer > 9) {
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000);
                    } else if (product > 99) {
                        // Example at medium level: 6 * 70 = 420 is graded only once a value of 100
                        // or more is in the field, so "4" and "42" wait and "420" grades.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    input = answerField.getText().toString();
                                    parsedAnswer = Integer.parseInt(input);
                                    if (parsedAnswer > 99) {
                                        checkAnswer();
                                    }
                                } catch (Exception e) {
                                    if (parsedAnswer > 99) {
                                        checkAnswer();
                                    }
                                } catch (Throwable t) {
                                    if (parsedAnswer > 99) {
                                        checkAnswer();
                                    }
                                }

                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Grades input against answer, plays a sound, counts the result and schedules the next step on
     * the shared handler; in this class only the watcher's delayed checks call it, so input is set
     * by then.
     */
    public final void checkAnswer() {
        if (input.equals(answer)) {
            // SoundManager.play gets 2 for a right answer and 3 for a wrong one.
            SoundManager.play(2);
            System.out.print("answerRight ..  ");
            rightCount = rightCount + 1;
            // Green text marks the right answer during the 200 ms pause before moving on.
            answerField.setTextColor(Color.GREEN);
            // Before the tenth question nextQuestion refreshes the counters. The last question has
            // no next banner, so they are updated here.
            if (questionNumber > 9) {
                rightCountView.setText(Integer.toString(rightCount));
                wrongView.setText(Integer.toString(wrongCount));
            }
            // Without this, a second queued check for the same question would count the answer
            // again and queue a second transition.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // questionNumber is 10 during the tenth question, so the round ends there;
                    // example: answering question 9 draws question 10, answering question 10 shows
                    // the result.
                    if (questionNumber > 9) {
                        showResult();
                    } else {
                        nextQuestion();
                    }

                }
            }, 200);

        } else {
            SoundManager.play(3);
            // Showing the product fires the watcher, which posts a new check; the queue clearing
            // below runs after this and cancels it, so the shown answer is never graded.
            answerField.setText(answer);
            System.out.print("answerWrong  ..  ");
            wrongCount = wrongCount + 1;
            if (questionNumber > 9) {
                rightCountView.setText(Integer.toString(rightCount));
                wrongView.setText(Integer.toString(wrongCount));
            }
            handler.removeCallbacksAndMessages(null);
            // A full second leaves the correct product on screen before the next question or the
            // result.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (questionNumber > 9) {
                        showResult();
                    } else {
                        nextQuestion();
                    }
                }
            }, 1000);

        }

    }

    /**
     * Hides the keyboard, starts CustomMnewActivity with the counts as strings under "right" and
     * "wrong", and finishes this screen so it is not left on the back stack.
     */
    public final void showResult() {
        String myRight = Integer.toString(rightCount);
        String myWrong = Integer.toString(wrongCount);

        // getCurrentFocus can be null, and then there is no window token to hide the keyboard
        // from.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        nextIntent = new Intent(this, CustomMnewActivity.class);
        Bundle b = new Bundle();
        b.putString("right", myRight);
        b.putString("wrong", myWrong);
        nextIntent.putExtras(b);
        startActivity(nextIntent);
        finish();
    }

    /**
     * super is not called: Back hides the keyboard, opens MultiplicationActivity and finishes
     * this screen.
     */
    @Override
    public void onBackPressed() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        startActivity(new Intent(this, MultiplicationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Clears queued checks and transitions so a pending nextQuestion or showResult cannot run
        // after this screen is left.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every click plays sound 1 before the id is checked.
        SoundManager.play(1);
        switch (v.getId()) {
            // Same exit as onBackPressed, including clearing the handler queue before finishing.
            case R.id.bck:

                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                startActivity(new Intent(this, MultiplicationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                handler.removeCallbacksAndMessages(null);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Binds views and fonts, loads the level, shows the keyboard and starts the first question;
     * nextQuestion must come last because it uses every view and field set up above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplication_new_game);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Loaded once and applied to each text view below; createFromAsset throws if the asset
        // path does not exist.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");

        // Number and question views
        firstNumberView = (TextView) findViewById(R.id.n1);
        firstNumberView.setTypeface(font);
        secondNumberView = (TextView) findViewById(R.id.n2);
        secondNumberView.setTypeface(font);
        questionView = (TextView) findViewById(R.id.question);
        questionView.setTypeface(font);


        // Set score views
        rightCountView = (TextView) findViewById(R.id.right1);
        rightCountView.setTypeface(font);
        wrongView= (TextView) findViewById(R.id.wrong1);
        wrongView.setTypeface(font);
        questionNumberView = (TextView) findViewById(R.id.qno);
        questionNumberView.setTypeface(font);

        // Setup the underlined answer field limited to 0..999
        answerField = (EditText) findViewById(R.id.ans);
        answerField.setTypeface(font);
        // ORs the underline into the existing paint flags instead of replacing them.
        answerField.setPaintFlags(answerField.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        answerField.setFilters(new InputFilter[] {new RangeInputFilter("0", "999")});

        // Setup back button
        backButton=(ImageView) findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        // Sign view
        signView = (TextView) findViewById(R.id.sgn);
        signView.setTypeface(font);
        // Add (=) view
        equalsView = (TextView) findViewById(R.id.eql);
        equalsView.setTypeface(font);

        // Setup banner views and animation
        colorLayout = (LinearLayout) findViewById(R.id.l4);
        topLayout = (LinearLayout) findViewById(R.id.l1);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        if(prefs==null){
            prefs = new SettingsStore("pref_name_save_setting_multiplication", "pref_key_save_setting_multiplication");
        }
        // Must run before nextQuestion, which picks the operand ranges from AppConfig.level.
        AppConfig.level = SettingsStore.loadLevel(this);

        // Hides the navigation bar; with IMMERSIVE_STICKY a swipe shows it briefly and it hides
        // again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // ADJUST_PAN pans the window to keep the focused answer field above the keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open at start; onResume then focuses the answer field so typed
        // digits go there.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        nextQuestion();

    }


    /**
     * Runs on every resume, including the first after onCreate, so focus returns to the answer
     * field after another screen took it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Focus the answer field
        answerField.setFocusableInTouchMode(true);
        answerField.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops anything still queued so no delayed check or transition touches views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
