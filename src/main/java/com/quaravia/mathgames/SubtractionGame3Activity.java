/*
 * Runs a ten-question subtraction quiz in which two rows of the same portrait screen answer the
 * same question side by side, each row with four options and its own score. onCreate binds and
 * styles the views, reads the level and calls nextQuestion. nextQuestion draws two operands, picks
 * three distinct wrong answers from a shuffled pool and writes an identical layout into both rows.
 * onClick scores only a row's first tap per question, +1 if right and -1 if wrong. A right tap
 * locks all eight options, and delayHandler later runs nextQuestion or, at ten answered,
 * showResults. onBackPressed, onDestroy and the finished-game branch of onClick clear
 * delayHandler.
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
 * Two rows of one screen play against each other. They share one set of question state (the
 * operands, correctAnswer and answeredCount) but keep separate scores and first-tap flags, so
 * whichever row taps the right option first ends the question for both. The activity is itself the
 * click listener of all eight option views, set in onCreate, and onClick tells them apart by view
 * id. onCreate restores nothing from savedInstanceState beyond passing it to super, so a rebuilt
 * instance starts again at round one with both scores at zero.
 */
public class SubtractionGame3Activity extends BaseAdActivity implements View.OnClickListener {
    /**
     * Holds the same 0..3 slot as answerPosition once nextQuestion has run. Both fields are static,
     * so every instance of this class shares them.
     */
    public static int lastAnswerPosition;
    /**
     * nextQuestion sets this to r.nextInt(4), a value from 0 to 3 naming the option column that
     * holds the right answer in both rows. 0 is optionView1 and optionView5, 1 is optionView2 and
     * optionView6, 2 is optionView3 and optionView7, and 3 is optionView4 and optionView8. onClick
     * never reads it; it decides right or wrong by comparing the tapped option's text with
     * correctAnswer.
     */
    public static int answerPosition;
    /**
     * Progress bullets eight to ten. With bulletImage1 to bulletImage7 they form a row of ten that
     * onCreate sets to R.drawable.bullet. nextQuestion switches them to R.drawable.bullet_select
     * one at a time, bullet N when roundNumber reaches N. Nothing switches a bullet back, so the
     * lit bullets count the questions shown so far.
     */
    ImageView bulletImage8;
    ImageView bulletImage9;
    ImageView bulletImage10;

    /**
     * First drawn operand, replaced on every question with a value from the level's range. Which
     * operand appears on top depends only on size, so firstNumber may end up in the lower operand
     * views.
     */
    int firstNumber;

    /**
     * Row one's question views: operandView1 shows the larger operand, operandView2 the smaller,
     * and answerView1 the "?" placeholder. optionView1 to optionView4, ids opt1 to opt4, are the
     * four choices this row taps. signView1 and equalsView1 are bound and given the font in
     * onCreate and are not changed afterwards.
     */
    TextView operandView1;
    TextView operandView2;
    TextView answerView1;
    TextView optionView1;
    TextView optionView2;
    TextView optionView3;
    TextView optionView4;
    TextView signView1;
    TextView equalsView1;

    /**
     * Row two's views mirror row one's one for one. operandView3 and operandView4 take the same
     * text as operandView1 and operandView2, and optionView5 to optionView8, ids opt11, opt21,
     * opt31 and opt41, take the same text as optionView1 to optionView4. Any change to the text
     * one row gets in nextQuestion has to be made for its mirror too, or the two rows stop showing
     * the same question.
     */
    TextView signView2;
    TextView equalsView2;
    TextView operandView3;
    TextView operandView4;
    TextView answerView2;
    TextView optionView5;
    TextView optionView6;
    TextView optionView7;
    TextView optionView8;
ImageView bulletImage1;
    ImageView bulletImage2;
    ImageView bulletImage3;
    ImageView bulletImage4;
    ImageView bulletImage5;
    ImageView bulletImage6;
    ImageView bulletImage7;

    /**
     * Reused by showResults, onBackPressed and the finished-game branch of onClick. Each of them
     * assigns a new Intent before starting an activity, so no flags or extras carry over from an
     * earlier use.
     */
    Intent intent;
    /**
     * Second drawn operand, from the same range as firstNumber. When the two are equal the answer
     * is 0.
     */
    int secondNumber;
    /**
     * Number of rounds done
     */
    int roundNumber = 0;
    /**
     * Number of question answered
     */
    int answeredCount = 0;
    /**
     * Row one's running score. A row's first tap on a question moves it by exactly one, up if
     * right and down if wrong, so over ten questions it stays between -10 and 10. It is shown in
     * scoreView1, sets that label's width and is passed to the result screen under "right".
     */
    int score1 = 0;
    /**
     * Row two's running score, kept by the same rules as score1 with secondRowScored as its flag.
     * It is shown in scoreView2 and sent to the result screen under "right1".
     */
    int score2 = 0;
    /**
     * 0 until the row taps during the current question, then 1. Both are set back to 0 by
     * nextQuestion.
     */
    int firstRowScored;
    int secondRowScored;
    /**
     * Row one's score label, id right1. Its width follows the score: 100 pixels at 0 and 30 more
     * per point, up to 400 at 10, so the label also works as a bar that grows with the score.
     * onCreate gives it the starting width of 100 to match the initial score of 0.
     */
    TextView scoreView1;
   /**
    * Row two's score label, id right11, sized by score2 with the same 100 plus 30 per point
    * ladder.
    */
   TextView scoreView2;
    /**
     * The layout with id ls3, animated and given a new background color on every question.
     * onCreate binds it before the first nextQuestion call, which needs it.
     */
    LinearLayout contentLayout;
    /**
     * Loaded once from R.anim.flip in onCreate and restarted on contentLayout by each nextQuestion
     * call, so one Animation object serves all ten questions.
     */
    Animation flipAnimation;
    /**
     * Decimal text of the current answer, rewritten by every nextQuestion call. onClick matches a
     * tapped option by comparing its text with this string. The option texts are made with
     * Integer.toString too, so exactly one option per row matches, since no wrong answer equals
     * the right one.
     */
    String correctAnswer;
    /**
     * Settings holder, created in onCreate with the subtraction setting names when it is still
     * null. The level itself is read through the static SettingsStore.loadLevel, not through this
     * field.
     */
    public SettingsStore prefs;
    /**
     * Holds the one-second step that follows a right tap. At most one runnable waits at a time,
     * because a right tap disables every option until nextQuestion enables them again.
     * onBackPressed, onDestroy and the finished-game branch of onClick call
     * removeCallbacksAndMessages(null) on it, so no question or result screen appears after the
     * game is left.
     */
    Handler delayHandler = new Handler();

    /**
     * Builds and shows one question for both rows and resets the per-question state. It is called
     * once from onCreate and then from the delayed runnable after each right tap while
     * answeredCount is below ten, so it runs ten times per game and roundNumber goes from 1 to 10.
     * Every view field must be bound and AppConfig.level set before the first call.
     */
    public final void nextQuestion() {
        // Restarting the flip on every call gives each new question a visible change even when its
        // numbers look like the last one's.
        contentLayout.startAnimation(flipAnimation);

        // The background comes from the androidcolors array resource. Random.nextInt needs a
        // positive bound, so the array must hold at least one color. A new Random is made for this
        // pick, separate from the ones used for the operands and the answer position.
        int[] bgColors = getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = bgColors[new Random().nextInt(bgColors.length)];
        contentLayout.setBackgroundColor(randomAndroidColor);
        // Clearing both flags lets each row's first tap on the new question count again. Without
        // this, a row that tapped during the previous question could neither score nor lose points
        // for the rest of the game.
        firstRowScored = 0;
        secondRowScored = 0;

        // Each call adds one round and lights the matching bullet. For rounds 1 to 10 exactly one
        // of the ten checks below matches, and none matches any later round. Earlier bullets keep
        // their selected background, since nothing here resets them, so after round 4 bullets one
        // to four are lit.
        roundNumber=roundNumber+1;
        if(roundNumber==1)
        {
            bulletImage1.setBackgroundResource(R.drawable.bullet_select);
        }

        if(roundNumber==2)
        {
            bulletImage2.setBackgroundResource(R.drawable.bullet_select);
        }

        if(roundNumber==3)
        {
            bulletImage3.setBackgroundResource(R.drawable.bullet_select);
        }

        if(roundNumber==4)
        {
            bulletImage4.setBackgroundResource(R.drawable.bullet_select);
        }

        if(roundNumber==5)
        {
            bulletImage5.setBackgroundResource(R.drawable.bullet_select);
        }
        if(roundNumber==6)
        {
            bulletImage6.setBackgroundResource(R.drawable.bullet_select);
        }

        if(roundNumber==7)
        {
            bulletImage7.setBackgroundResource(R.drawable.bullet_select);
        }
        if(roundNumber==8)
        {
            bulletImage8.setBackgroundResource(R.drawable.bullet_select);
        }
        if(roundNumber==9)
        {
            bulletImage9.setBackgroundResource(R.drawable.bullet_select);
        }

        if(roundNumber==10)
        {
            bulletImage10.setBackgroundResource(R.drawable.bullet_select);
        }


        // Each column keeps one color in both rows: blue for column 1, orange for 2, yellow for 3
        // and purple for 4. Resetting them here removes the green or red that onClick set on
        // tapped options during the previous question.
        optionView2.setBackgroundResource(R.drawable.orange);
        optionView1.setBackgroundResource(R.drawable.blue);
        optionView3.setBackgroundResource(R.drawable.yellow);
        optionView4.setBackgroundResource(R.drawable.purple);

        optionView6.setBackgroundResource(R.drawable.orange);
        optionView5.setBackgroundResource(R.drawable.blue);
        optionView7.setBackgroundResource(R.drawable.yellow);
        optionView8.setBackgroundResource(R.drawable.purple);

       // A wrong tap turns the tapped option's text black, so all eight are set back to white
       // before the new numbers appear.
       optionView1.setTextColor(Color.WHITE);
        optionView2.setTextColor(Color.WHITE);
        optionView3.setTextColor(Color.WHITE);
        optionView4.setTextColor(Color.WHITE);
        optionView5.setTextColor(Color.WHITE);
        optionView6.setTextColor(Color.WHITE);
        optionView7.setTextColor(Color.WHITE);
        optionView8.setTextColor(Color.WHITE);

        /**
         * enabling all the options for answer selection
         */
        optionView1.setEnabled(true);
        optionView2.setEnabled(true);
        optionView3.setEnabled(true);
        optionView4.setEnabled(true);
        optionView5.setEnabled(true);
        optionView6.setEnabled(true);
        optionView7.setEnabled(true);
        optionView8.setEnabled(true);

        // One Random draws both operands. AppConfig.level is compared with the three level
        // constants here, and the same chain is repeated for the pool below, so the two chains
        // must list the same levels with matching ranges.
        Random random= new Random();

        // AppConfig.level must equal one of the three level constants. With any other value the
        // operands keep their previous values and the pool below stays empty, so pool.get(0)
        // throws.
        if(AppConfig.level==AppConfig.levelEasy) {

            // Easy: nextInt(10) gives 0 to 9, so each operand is 1 to 10 and their difference is 0
            // to 9, which the pool of 1 to 10 covers.
            firstNumber = random.nextInt(10)+1;
            secondNumber=random.nextInt(10)+1;

        }
        else if(AppConfig.level==AppConfig.levelMedium) {

            // Medium: operands 1 to 30, so differences run from 0 to 29, inside the pool of 1 to
            // 30.
            firstNumber = random.nextInt(30)+1;
            secondNumber=random.nextInt(30)+1;
        }
        else if(AppConfig.level==AppConfig.levelHard) {

            // Hard: nextInt(98) plus 1 gives 1 to 98, so differences run from 0 to 97, inside the
            // pool of 1 to 99.
            firstNumber = random.nextInt(98)+1;
            secondNumber = random.nextInt(98)+1;
        }

        String firstNumberString;
        String secondNumberString;
        String answerString;



        // The answer is the larger operand minus the smaller one, so it is never negative, and
        // equal operands take the else branch and give 0. Example: firstNumber 3 and secondNumber
        // 8 take the else branch, giving 5, with 8 written to operandView1 and operandView3 on top
        // and 3 to operandView2 and operandView4 below.
        int answerInt;
        if(firstNumber>secondNumber) {
            answerInt=firstNumber-secondNumber;

            /**
             * the larger number is shown on top
             */
           firstNumberString=Integer.toString(firstNumber);
        operandView1.setText(firstNumberString);
               operandView3.setText(firstNumberString);
            secondNumberString=Integer.toString(secondNumber);
            operandView2.setText(secondNumberString);
                operandView4.setText(secondNumberString);
        }
        else{
            answerInt=secondNumber-firstNumber;

            /**
             * the larger number is shown on top
             */
            firstNumberString=Integer.toString(firstNumber);
            operandView2.setText(firstNumberString);
            operandView4.setText(firstNumberString);
            secondNumberString=Integer.toString(secondNumber);
           operandView1.setText(secondNumberString);
                       operandView3.setText(secondNumberString);


        }



        // The candidate wrong answers are built fresh for each question. The smallest pool, for
        // easy, has 10 entries, so get(0) through get(4) below always exist for the three known
        // levels.
        ArrayList<Integer> pool = new ArrayList<Integer>();

        if(AppConfig.level==AppConfig.levelEasy) {
            for(int i=1;i<11;i++)
                pool.add(i);
        }
        else if(AppConfig.level==AppConfig.levelMedium) {
            for(int i=1;i<31;i++)
                pool.add(i);
        }
        else if(AppConfig.level==AppConfig.levelHard) {
            for(int i=1;i<100;i++)
                pool.add(i);
        }
        // The first four entries of the shuffled pool are the distractors; the fifth stands in
        // for one of them that equals the answer.
        Collections.shuffle(pool);

        // A pool entry equal to the answer is replaced by the fifth entry, so no wrong option ever
        // shows the answer and no two show the same number. Example: answer 4 with a pool starting
        // 4, 9, 1, 2, 7 gives 7, 9, 1 and 2. When the answer is 0 nothing is replaced, because 0
        // is never in the pool.
        int wrongAnswer1,wrongAnswer2,wrongAnswer3,wrongAnswer4;
        // pool.get returns an Integer that is unboxed for the != against the int answer, so the
        // check compares numbers, not object identity, even for values above the small cached
        // range.
        if(pool.get(0)!=answerInt) {
            wrongAnswer1 = pool.get(0);
        }
        else {
            wrongAnswer1 = pool.get(4);
        }
        if(pool.get(1)!=answerInt) {
            wrongAnswer2 = pool.get(1);
        }
        else {
            wrongAnswer2 = pool.get(4);
        }
        if(pool.get(2)!=answerInt) {
            wrongAnswer3 = pool.get(2);
        }
        else {
            wrongAnswer3 = pool.get(4);
        }

        if(pool.get(3)!=answerInt) {
            wrongAnswer4 = pool.get(3);
        }
        else {
            wrongAnswer4 = pool.get(4);
        }

        // Built after the wrong answers so each layout below can write it directly. onClick keeps
        // comparing against this value until the next call replaces it.
        correctAnswer=Integer.toString(answerInt);


        Random r = new Random();


        // A second Random picks the answer column; nextInt(4) gives 0 to 3, each equally likely.
        answerPosition= r.nextInt(4);

        // Prints the chosen column to standard output, which Android routes to the system log.
        System.out.println("random--" + answerPosition);
        // Only one of the four branches below runs, since the value is 0 to 3. In every branch
        // each wrong answer keeps a fixed column: wrongAnswer4 column 1, wrongAnswer2 column 2,
        // wrongAnswer1 column 3 and wrongAnswer3 column 4. The right answer takes the column the
        // position names, and that column's wrong answer is dropped. Example: answer 5 with
        // wrongAnswer1 to wrongAnswer4 of 7, 9, 1 and 2 at position 2 shows 2, 9, 5 and 1 in both
        // rows.
        lastAnswerPosition = answerPosition;
        // Position 0: the right answer goes in column 1, so wrongAnswer4 is not shown. Each value
        // is written to a row one option and to its row two mirror, optionView1 with optionView5,
        // optionView2 with optionView6 and so on.
        if (lastAnswerPosition == 0) {

            optionView1.setText(correctAnswer);

            optionView5.setText(correctAnswer);
             answerString=Integer.toString(wrongAnswer1);
            optionView3.setText(answerString);
                optionView7.setText(answerString);
            answerString=Integer.toString(wrongAnswer2);
            optionView2.setText(answerString);
                optionView6.setText(answerString);
            answerString=Integer.toString(wrongAnswer3);
            optionView4.setText(answerString);
                optionView8.setText(answerString) ;
        }



        // Position 1: the right answer is in column 2 and wrongAnswer2 is not shown. Columns 1, 3
        // and 4 take wrongAnswer4, wrongAnswer1 and wrongAnswer3, again in both rows.
        if (lastAnswerPosition == 1) {

            optionView2.setText(correctAnswer);

            optionView6.setText(correctAnswer);
            answerString=Integer.toString(wrongAnswer1);
            optionView3.setText(answerString);
                optionView7.setText(answerString);
            answerString=Integer.toString(wrongAnswer4);
            optionView1.setText(answerString);
                optionView5.setText(answerString);
            answerString=Integer.toString(wrongAnswer3);
            optionView4.setText(answerString);
                optionView8.setText(answerString) ;
        }


        // Position 2: the right answer is in column 3 and wrongAnswer1 is not shown. Columns 1, 2
        // and 4 take wrongAnswer4, wrongAnswer2 and wrongAnswer3.
        if (lastAnswerPosition== 2) {
            optionView3.setText(correctAnswer);

            optionView7.setText(correctAnswer);
            answerString=Integer.toString(wrongAnswer4);
            optionView1.setText(answerString);
                optionView5.setText(answerString);
            answerString=Integer.toString(wrongAnswer2);
            optionView2.setText(answerString);
                optionView6.setText(answerString);
            answerString=Integer.toString(wrongAnswer3);
            optionView4.setText(answerString);
                optionView8.setText(answerString) ;
        }


        // Position 3: the right answer is in column 4 and wrongAnswer3 is not shown. Columns 1, 2
        // and 3 take wrongAnswer4, wrongAnswer2 and wrongAnswer1.
        if (lastAnswerPosition == 3) {

            optionView4.setText(correctAnswer);

            optionView8.setText(correctAnswer);
            answerString=Integer.toString(wrongAnswer1);
            optionView3.setText(answerString);
                optionView7.setText(answerString);
            answerString=Integer.toString(wrongAnswer2);
            optionView2.setText(answerString);
                optionView6.setText(answerString);
            answerString=Integer.toString(wrongAnswer4);
            optionView1.setText(answerString);
                optionView5.setText(answerString) ;
        }
        // Both answer slots go back to "?" for every question. Nothing in this class writes the
        // answer into them; a tap's result is shown only by the tapped option's color and the
        // score label.
        answerView1.setText("?");
        answerView2.setText("?");
        /**
         * displaying both scores in their score views
         */
        String scoreInt = Integer.toString(score1);
        scoreView1.setText(scoreInt);
        String scoreInt1= Integer.toString(score2);
        scoreView2.setText(scoreInt1);


    }

    /**
     * opens the result screen with both scores
     */
    public final void showResults() {
        // Both scores go as strings under "right" for row one and "right1" for row two. A negative
        // score keeps its minus sign. This screen finishes once the result screen starts.
        String rightSt = Integer.toString(score1);
        String rightSt1 = Integer.toString(score2);
        intent = new Intent(this, CustomS2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("right", rightSt);
        bundle.putString("right1",rightSt1 );
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Back opens the subtraction menu and closes this screen.
     */
    @Override
    public void onBackPressed() {
        // Overrides Back without calling super, so these lines decide the navigation. The menu is
        // started first, then pending callbacks are dropped so neither nextQuestion nor
        // showResults can run during the short time before finish completes.
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing
        // SubtractionActivity in this task rather than leave them underneath the menu.
        intent = new Intent(this, SubtractionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        delayHandler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Handles taps on the eight option views. Every case follows one pattern. A right tap adds one
     * to answeredCount, gives the row +1 if it is that row's first tap, turns the option green,
     * plays sound 2, resizes the row's score label, disables all eight options and posts the next
     * step. A wrong tap gives -1 on a first tap, turns the option red with black text, plays sound
     * 3 and resizes the label, leaving the options enabled so both rows can keep trying.
     */
    @Override
    public void onClick(View src) {

        /**
         * options respond only until ten questions are answered
         */
        if (answeredCount != 10) {
            // Only views registered in onCreate reach here, and each of them has a case. Row one's
            // ids are opt1 to opt4; row two's are opt11, opt21, opt31 and opt41.
            switch (src.getId()) {

                // Row one, column 1, the right option when answerPosition is 0. The text
                // comparison below decides right or wrong on its own.
                case R.id.opt1:

                    if (optionView1.getText().toString().equals(correctAnswer)) {
                        // A right tap from either row counts the question exactly once, since all
                        // options are disabled below, so answeredCount equals the number of
                        // finished questions.
                        answeredCount = answeredCount + 1;

                        // Only the row's first tap on a question scores. A row that taps wrong and
                        // then right therefore ends the question one point down. With score1 at 3,
                        // a wrong tap sets firstRowScored to 1 and score1 to 2; the later right
                        // tap leaves score1 at 2 but still counts the question and moves on.
                        if(firstRowScored==0) {
                            firstRowScored=firstRowScored+1;
                            score1=score1+1;

                        }

                        // Green marks the right option during the one-second wait before
                        // nextQuestion resets the colors. Across all cases play(2) follows every
                        // right tap and play(3) every wrong one.
                        optionView1.setBackgroundResource(R.drawable.green);

                        SoundManager.play(2);
                        scoreView1.setText(Integer.toString(score1));


                        // The ladder sets 100 plus 30 pixels per point: score1 of 4 sets 220. A
                        // score below 0 matches no case and keeps the width last set. A score
                        // above 10 cannot occur in ten questions.
                        if (score1 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView1.setLayoutParams(paramsRight);
                        }


                        if (score1 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        // Disabling all eight options stops either row from tapping again while
                        // the next step waits. Only one runnable is then posted per question, and
                        // answeredCount cannot pass ten.
                        optionView1.setEnabled(false);
                        optionView2.setEnabled(false);
                        optionView3.setEnabled(false);
                        optionView4.setEnabled(false);

                        optionView5.setEnabled(false);
                        optionView6.setEnabled(false);
                        optionView7.setEnabled(false);
                        optionView8.setEnabled(false);
                        // delayHandler is created with this screen on the UI thread, so the
                        // runnable also runs on that thread and may update views. onDestroy drops
                        // it.
                        final Runnable r = new Runnable() {

                            public void run() {
                                // answeredCount is read when the runnable runs, one second after
                                // the tap. The tenth right tap therefore leads to showResults
                                // instead of an eleventh question.
                                if (answeredCount != 10) {
                                    nextQuestion();
                                } else {
                                    // The score text is written once more before the result screen
                                    // opens. It shows the same value as above, since no tap can
                                    // change it while every option is disabled.
                                    String scoreInt = Integer.toString(score1);
                                    scoreView1.setText(scoreInt);
                                    showResults();


                                }
                            }
                        };

                        // The 1000 ms delay keeps the green option visible before nextQuestion
                        // redraws the options and changes the background.
                        delayHandler.postDelayed(r, 1000);
                    } else {
                        // Wrong tap for row one. Only the row's first tap on the question costs a
                        // point, so repeated wrong taps, even on different options, take at most
                        // one point per question. Example: score1 at 0 goes to -1 on the first
                        // wrong tap and stays there for later wrong taps.
                        if(firstRowScored==0) {
                            firstRowScored=firstRowScored+1;
                            score1=score1-1;

                        }

                        // The wrong option stays red with black text until nextQuestion resets it
                        // for the next question.
                        optionView1.setBackgroundResource(R.drawable.red);

                        SoundManager.play(3);
                        optionView1.setTextColor(Color.BLACK);
                        scoreView1.setText(Integer.toString(score1));


                        // After a penalty the score can be -1 or lower. No case matches such a
                        // score, so the label keeps its previous width. A drop from 5 to 4 shrinks
                        // it from 250 to 220.
                        if (score1 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView1.setLayoutParams(paramsRight);
                        }


                        if (score1 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                    }
                    break;

                // Row two, column 1, mirror of optionView1. It updates score2, secondRowScored and
                // scoreView2, but answeredCount and correctAnswer are shared with row one, so a
                // right tap here ends the question for both rows.
                case R.id.opt11:

                    if (optionView5.getText().toString().equals(correctAnswer)) {
                        answeredCount = answeredCount + 1;

                        // Row two's first tap scores under the same rule as row one's. Row one's
                        // flag is untouched, so row one may already have lost a point on this
                        // question.
                        if(secondRowScored==0) {
                            secondRowScored=secondRowScored+1;
                            score2=score2+1;

                        }
                        optionView5.setBackgroundResource(R.drawable.green);

                        SoundManager.play(2);
                        scoreView2.setText(Integer.toString(score2));


                        // Row two's label follows the same ladder: score2 of 7 sets 310 pixels,
                        // and a negative score2 keeps the last width.
                        if (score2 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView2.setLayoutParams(paramsRight);
                        }


                        if (score2 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        // Row two's options are disabled first, then row one's, so all eight are
                        // disabled before the delay starts.
                        optionView5.setEnabled(false);
                        optionView6.setEnabled(false);
                        optionView7.setEnabled(false);
                        optionView8.setEnabled(false);

                        optionView1.setEnabled(false);
                        optionView2.setEnabled(false);
                        optionView3.setEnabled(false);
                        optionView4.setEnabled(false);
                        final Runnable r = new Runnable() {

                            public void run() {
                                if (answeredCount != 10) {
                                    nextQuestion();
                                } else {
                                    // Row two's label gets its final text here before showResults,
                                    // as row one's does in the row one cases.
                                    String scoreInt = Integer.toString(score2);
                                    scoreView2.setText(scoreInt);
                                    showResults();


                                }
                            }
                        };

                        delayHandler.postDelayed(r, 1000);
                    } else {
                        // Row two's wrong-tap penalty, limited to one point per question by
                        // secondRowScored.
                        if(secondRowScored==0) {
                            secondRowScored=secondRowScored+1;
                            score2=score2-1;

                        }

                        optionView5.setBackgroundResource(R.drawable.red);

                        SoundManager.play(3);
                        optionView5.setTextColor(Color.BLACK);
                        scoreView2.setText(Integer.toString(score2));


                        // A drop from 1 to 0 shrinks row two's label from 130 to 100 pixels, its
                        // starting width.
                        if (score2 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView2.setLayoutParams(paramsRight);
                        }


                        if (score2 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                    }
                    break;

                // Row one, column 2, the right option when answerPosition is 1. Apart from the
                // view it acts on, the handling matches column 1.
                case R.id.opt2:

                    if (optionView2.getText().toString().equals(correctAnswer)) {
                        answeredCount = answeredCount + 1;
                        // Same first-tap rule as in column 1. A row whose first tap landed on a
                        // different wrong option already has its flag set, so this right tap adds
                        // nothing.
                        if(firstRowScored==0) {
                            firstRowScored=firstRowScored+1;
                            score1=score1+1;

                        }
                        optionView2.setBackgroundResource(R.drawable.green);

                        SoundManager.play(2);
                        scoreView1.setText(Integer.toString(score1));


                        // score1 of 2 sets 160 pixels here, the same value as in every row one
                        // case, so the label width depends only on the score and not on which
                        // option was tapped.
                        if (score1 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView1.setLayoutParams(paramsRight);
                        }


                        if (score1 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        // Disabling all eight here keeps taps from either row off the board until
                        // nextQuestion enables them again.
                        optionView1.setEnabled(false);
                        optionView2.setEnabled(false);
                        optionView3.setEnabled(false);
                        optionView4.setEnabled(false);

                        optionView6.setEnabled(false);
                        optionView5.setEnabled(false);
                        optionView7.setEnabled(false);
                        optionView8.setEnabled(false);
                        final Runnable r = new Runnable() {

                            public void run() {
                                if (answeredCount != 10) {
                                    nextQuestion();
                                } else {
                                    String scoreInt = Integer.toString(score1);
                                    scoreView1.setText(scoreInt);
                                    showResults();


                                }
                            }
                        };

                        // The one-second delay is the same in every case, so the right option
                        // stays green for the same time wherever it sits.
                        delayHandler.postDelayed(r, 1000);
                    } else {
                        if(firstRowScored==0) {
                            firstRowScored=firstRowScored+1;
                            score1=score1-1;

                        }

                        // The wrong option turns red with black text, and the sound plays after
                        // the color change; the end state is the same as in column 1.
                        optionView2.setBackgroundResource(R.drawable.red);
                        optionView2.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                        scoreView1.setText(Integer.toString(score1));


                        if (score1 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView1.setLayoutParams(paramsRight);
                        }


                        if (score1 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                    }
                    break;

                // Row two, column 2, mirror of optionView2 and the right option when
                // answerPosition is 1.
                case R.id.opt21:

                    if (optionView6.getText().toString().equals(correctAnswer)) {
                        answeredCount = answeredCount + 1;

                        if(secondRowScored==0) {
                            secondRowScored=secondRowScored+1;
                            score2=score2+1;

                        }
                        // Only the tapped option turns green. Its mirror in row one keeps its
                        // column color until nextQuestion resets all eight.
                        optionView6.setBackgroundResource(R.drawable.green);

                        SoundManager.play(2);
                        scoreView2.setText(Integer.toString(score2));


                        if (score2 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView2.setLayoutParams(paramsRight);
                        }


                        if (score2 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        // Row two's options are disabled first, then row one's. All eight end
                        // disabled before the runnable is posted.
                        optionView5.setEnabled(false);
                        optionView6.setEnabled(false);
                        optionView7.setEnabled(false);
                        optionView8.setEnabled(false);

                        optionView2.setEnabled(false);
                        optionView1.setEnabled(false);
                        optionView3.setEnabled(false);
                        optionView4.setEnabled(false);
                        final Runnable r = new Runnable() {

                            public void run() {
                                if (answeredCount != 10) {
                                    nextQuestion();
                                } else {
                                    String scoreInt = Integer.toString(score2);
                                    scoreView2.setText(scoreInt);
                                    showResults();


                                }
                            }
                        };

                        delayHandler.postDelayed(r, 1000);
                    } else {
                        // Row two's penalty: with score2 at 2, the first wrong tap on this
                        // question makes it 1, and later wrong taps leave it at 1.
                        if(secondRowScored==0) {
                            secondRowScored=secondRowScored+1;
                            score2=score2-1;

                        }

                        optionView6.setBackgroundResource(R.drawable.red);
                        optionView6.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                        scoreView2.setText(Integer.toString(score2));


                        if (score2 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView2.setLayoutParams(paramsRight);
                        }


                        if (score2 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                    }
                    break;

                // Row one, column 3, the right option when answerPosition is 2. This case disables
                // all eight options before coloring and resizing, unlike columns 1 and 2, but the
                // state before the delay is the same.
                case R.id.opt3:

                    if (optionView3.getText().toString().equals(correctAnswer)) {
                        answeredCount = answeredCount + 1;
                        if(firstRowScored==0) {
                            firstRowScored=firstRowScored+1;
                            score1=score1+1;

                        }

                        optionView1.setEnabled(false);
                        optionView2.setEnabled(false);
                        optionView3.setEnabled(false);
                        optionView4.setEnabled(false);

                        optionView7.setEnabled(false);
                        optionView5.setEnabled(false);
                        optionView6.setEnabled(false);
                        optionView8.setEnabled(false);
                        optionView3.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);


                                scoreView1.setText(Integer.toString(score1));


                                // Widths here follow the same ladder: score1 of 9 sets 370 pixels
                                // and 10 sets 400, the widest the label gets.
                                if (score1 == 0) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 100;

                                    scoreView1.setLayoutParams(paramsRight);
                                }

                                if (score1 == 1) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 130;

                                    scoreView1.setLayoutParams(paramsRight);
                                }

                                if (score1 == 2) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 160;

                                    scoreView1.setLayoutParams(paramsRight);
                                }


                                if (score1 == 3) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 190;

                                    scoreView1.setLayoutParams(paramsRight);
                                }

                                if (score1 == 4) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 220;

                                    scoreView1.setLayoutParams(paramsRight);
                                }
                                if (score1 == 5) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 250;

                                    scoreView1.setLayoutParams(paramsRight);
                                }
                                if (score1 == 6) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 280;

                                    scoreView1.setLayoutParams(paramsRight);
                                }

                                if (score1 == 7) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 310;

                                    scoreView1.setLayoutParams(paramsRight);
                                }
                                if (score1 == 8) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 340;

                                    scoreView1.setLayoutParams(paramsRight);
                                }
                                if (score1 == 9) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 370;

                                    scoreView1.setLayoutParams(paramsRight);
                                }
                                if (score1 == 10) {
                                    ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                                    paramsRight.width = 400;

                                    scoreView1.setLayoutParams(paramsRight);
                                }




                        // A new Runnable is made for every right tap and no reference to it is
                        // kept, so removeCallbacksAndMessages(null) on delayHandler is the way to
                        // cancel it.
                        final Runnable r = new Runnable() {

                            public void run() {
                                if(answeredCount!=10)
                                {
                                    nextQuestion();
                                }
                                else
                                {
                                    String scoreInt = Integer.toString(score1);
                                    scoreView1.setText(scoreInt);
                                    showResults();



                                }
                            }
                        };

                        delayHandler.postDelayed(r, 1000);
                    } else {
                        if(firstRowScored==0) {
                            firstRowScored=firstRowScored+1;
                            score1=score1-1;

                        }

                        // Wrong tap on column 3: red background, sound 3, then black text, leaving
                        // the other options enabled so both rows can still answer.
                        optionView3.setBackgroundResource(R.drawable.red);
                        SoundManager.play(3);
                        optionView3.setTextColor(Color.BLACK);
                        scoreView1.setText(Integer.toString(score1));


                        if (score1 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView1.setLayoutParams(paramsRight);
                        }


                        if (score1 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                    }
                    break;

                // Row two, column 3, the right option when answerPosition is 2. Only row two's
                // options are disabled at first; row one's are disabled after the width update,
                // still before the post. This all runs in one click callback on the UI thread, so
                // no tap from row one can arrive in between.
                case R.id.opt31:

                    if (optionView7.getText().toString().equals(correctAnswer)) {
                        answeredCount = answeredCount + 1;
                        if(secondRowScored==0) {
                            secondRowScored=secondRowScored+1;
                            score2=score2+1;

                        }

                        optionView5.setEnabled(false);
                        optionView6.setEnabled(false);
                        optionView7.setEnabled(false);
                        optionView8.setEnabled(false);

                        optionView7.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);


                        scoreView2.setText(Integer.toString(score2));


                        // score2 of 3 sets 190 pixels; the same ladder runs in every row two case.
                        if (score2 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView2.setLayoutParams(paramsRight);
                        }


                        if (score2 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        // Row one's options are disabled here, which completes the lock on all
                        // eight before the runnable is posted.
                        optionView1.setEnabled(false);
                        optionView2.setEnabled(false);
                        optionView3.setEnabled(false);
                        optionView4.setEnabled(false);

                        final Runnable r = new Runnable() {

                            public void run() {
                                if(answeredCount!=10)
                                {
                                    nextQuestion();
                                }
                                else
                                {
                                    String scoreInt = Integer.toString(score2);
                                    scoreView2.setText(scoreInt);
                                    showResults();



                                }
                            }
                        };

                        delayHandler.postDelayed(r, 1000);
                    } else {
                        // Row two's penalty again applies only to its first tap of the question,
                        // whichever option that tap hit.
                        if(secondRowScored==0) {
                            secondRowScored=secondRowScored+1;
                            score2=score2-1;

                        }

                        optionView7.setBackgroundResource(R.drawable.red);
                        optionView7.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                        scoreView2.setText(Integer.toString(score2));


                        if (score2 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView2.setLayoutParams(paramsRight);
                        }


                        if (score2 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                    }
                    break;

                // Row one, column 4, the right option when answerPosition is 3. Like column 3, it
                // disables all options before coloring and resizing.
                case R.id.opt4:

                    if (optionView4.getText().toString().equals(correctAnswer)) {
                        answeredCount = answeredCount + 1;
                        if(firstRowScored==0) {
                            firstRowScored=firstRowScored+1;
                            score1=score1+1;

                        }

                        optionView1.setEnabled(false);
                        optionView2.setEnabled(false);
                        optionView3.setEnabled(false);
                        optionView4.setEnabled(false);

                        optionView8.setEnabled(false);
                        optionView5.setEnabled(false);
                        optionView6.setEnabled(false);
                        optionView7.setEnabled(false);
                        optionView4.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);


                        scoreView1.setText(Integer.toString(score1));


                        // score1 of 6 sets 280 pixels. Each if is checked in turn and at most one
                        // matches, since each tests a different value.
                        if (score1 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView1.setLayoutParams(paramsRight);
                        }


                        if (score1 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView1.setLayoutParams(paramsRight);
                        }




                        final Runnable r = new Runnable() {

                            public void run() {
                                if(answeredCount!=10)
                                {
                                    nextQuestion();
                                }
                                else
                                {
                                    String scoreInt = Integer.toString(score1);
                                    scoreView1.setText(scoreInt);
                                    showResults();



                                }
                            }
                        };

                        delayHandler.postDelayed(r, 1000);
                    } else {
                        // Row one's last wrong-tap case: a first wrong tap here costs one point as
                        // it does in columns 1 to 3.
                        if(firstRowScored==0) {
                            firstRowScored=firstRowScored+1;
                            score1=score1-1;

                        }

                        optionView4.setBackgroundResource(R.drawable.red);
                        SoundManager.play(3);
                        optionView4.setTextColor(Color.BLACK);
                        scoreView1.setText(Integer.toString(score1));


                        if (score1 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView1.setLayoutParams(paramsRight);
                        }


                        if (score1 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                        if (score1 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView1.setLayoutParams(paramsRight);
                        }
                        if (score1 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView1.setLayoutParams(paramsRight);
                        }

                    }
                    break;

                // Row two, column 4, mirror of optionView4 and the right option when
                // answerPosition is 3.
                case R.id.opt41:

                    if (optionView8.getText().toString().equals(correctAnswer)) {
                        answeredCount = answeredCount + 1;
if(secondRowScored==0) {
    secondRowScored=secondRowScored+1;
    score2=score2+1;

}
                        // All eight options are disabled at once, row two's first, before the
                        // option turns green.
                        optionView5.setEnabled(false);
                        optionView6.setEnabled(false);
                        optionView7.setEnabled(false);
                        optionView8.setEnabled(false);
                        optionView1.setEnabled(false);
                        optionView2.setEnabled(false);
                        optionView3.setEnabled(false);
                        optionView4.setEnabled(false);
                        optionView8.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);


                        scoreView2.setText(Integer.toString(score2));


                        if (score2 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView2.setLayoutParams(paramsRight);
                        }


                        if (score2 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView2.setLayoutParams(paramsRight);
                        }


                        // After the tenth right tap, whichever row made it, this runnable opens
                        // the result screen with both scores.
                        final Runnable r = new Runnable() {

                            public void run() {
                                if(answeredCount!=10)
                                {
                                    nextQuestion();
                                }
                                else
                                {
                                    String scoreInt = Integer.toString(score2);
                                    scoreView2.setText(scoreInt);
                                    showResults();



                                }
                            }
                        };

                        delayHandler.postDelayed(r, 1000);
                    } else {
                        // Row two's last wrong-tap case: a first wrong tap costs one point, and
                        // the label shrinks or keeps its width as in the other wrong branches.
                        if(secondRowScored==0) {
                            secondRowScored=secondRowScored+1;
                            score2=score2-1;

                        }

                        optionView8.setBackgroundResource(R.drawable.red);
                        optionView8.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                        scoreView2.setText(Integer.toString(score2));


                        if (score2 == 0) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 100;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 1) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 130;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 2) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 160;

                            scoreView2.setLayoutParams(paramsRight);
                        }


                        if (score2 == 3) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 190;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 4) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 220;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 5) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 250;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 6) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 280;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                        if (score2 == 7) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 310;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 8) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 340;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 9) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 370;

                            scoreView2.setLayoutParams(paramsRight);
                        }
                        if (score2 == 10) {
                            ViewGroup.LayoutParams paramsRight = scoreView2.getLayoutParams();
                            paramsRight.width = 400;

                            scoreView2.setLayoutParams(paramsRight);
                        }

                    }
                    break;
            }
        } else {
            /**
             * all questions answered, go back to the subtraction menu
             */

            intent = new Intent(this, SubtractionActivity.class);
            // Reached once answeredCount is ten. FLAG_ACTIVITY_CLEAR_TOP closes any activities
            // above an existing SubtractionActivity in this task, as in onBackPressed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Dropping the pending runnable keeps the delayed showResults from opening the result
            // screen after the menu. Unlike onBackPressed, this branch does not call finish.
            delayHandler.removeCallbacksAndMessages(null);

        }

    }

    /**
     * Finds and styles every view, fixes portrait orientation, reads the level and shows the first
     * question. nextQuestion must stay after every findViewById and after the level is read, since
     * it uses all these views and AppConfig.level.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtraction_game3);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // One Typeface, loaded from the assets font file, is shared by every text view bound
        // below.
        Typeface font=Typeface.createFromAsset(getAssets(),"fonts/ARLRDBD.TTF");

        // Row one's views are bound first. Each option gets this activity as its click listener,
        // so onClick receives taps from the eight option views and from no other view.
        scoreView1 = (TextView)findViewById(R.id.right1);
        scoreView1.setTypeface(font);
        operandView1= (TextView)findViewById(R.id.n1);
        operandView1.setTypeface(font);
        operandView2= (TextView)findViewById(R.id.n2);
        operandView2.setTypeface(font);
        answerView1= (TextView)findViewById(R.id.ans);
        answerView1 .setTypeface(font);
        optionView1=(TextView)findViewById(R.id.opt1);
        optionView1 .setTypeface(font);optionView1.setOnClickListener(this);
        optionView2=(TextView)findViewById(R.id.opt2);
        optionView2 .setTypeface(font);optionView2.setOnClickListener(this);
        optionView3=(TextView)findViewById(R.id.opt3);
        optionView3 .setTypeface(font);optionView3.setOnClickListener(this);

        optionView4=(TextView)findViewById(R.id.opt4);
        optionView4 .setTypeface(font);optionView4.setOnClickListener(this);
        // The ten bullets must be bound before nextQuestion lights the first one.
        bulletImage1 = (ImageView)findViewById(R.id.i1);
        bulletImage2 = (ImageView)findViewById(R.id.i2);
        bulletImage3 = (ImageView)findViewById(R.id.i3);
        bulletImage4 = (ImageView)findViewById(R.id.i4);
        bulletImage5 = (ImageView)findViewById(R.id.i5);
        bulletImage6 = (ImageView)findViewById(R.id.i6);
        bulletImage7 = (ImageView)findViewById(R.id.i7);
        bulletImage8= (ImageView)findViewById(R.id.i8);
        bulletImage9 = (ImageView)findViewById(R.id.i9);
        bulletImage10 = (ImageView)findViewById(R.id.i10);

        // All ten bullets start unlit; nextQuestion lights one per question shown.
        bulletImage1.setBackgroundResource(R.drawable.bullet);
        bulletImage2.setBackgroundResource(R.drawable.bullet);
        bulletImage3.setBackgroundResource(R.drawable.bullet);
        bulletImage4.setBackgroundResource(R.drawable.bullet);
        bulletImage5.setBackgroundResource(R.drawable.bullet);
        bulletImage6.setBackgroundResource(R.drawable.bullet);
        bulletImage7.setBackgroundResource(R.drawable.bullet);
        bulletImage8.setBackgroundResource(R.drawable.bullet);
        bulletImage9.setBackgroundResource(R.drawable.bullet);
        bulletImage10.setBackgroundResource(R.drawable.bullet);






        // Row two's view ids all end in 1 (right11, n11, n21, ans1, opt11 to opt41, sgn1, eql1),
        // matching row one's ids with that suffix added.
        scoreView2 = (TextView)findViewById(R.id.right11);
        scoreView2.setTypeface(font);
        operandView3= (TextView)findViewById(R.id.n11);
        operandView3.setTypeface(font);
        operandView4= (TextView)findViewById(R.id.n21);
        operandView4.setTypeface(font);
        answerView2= (TextView)findViewById(R.id.ans1);
        answerView2 .setTypeface(font);
        optionView5=(TextView)findViewById(R.id.opt11);
        optionView5 .setTypeface(font);optionView5.setOnClickListener(this);
        optionView6=(TextView)findViewById(R.id.opt21);
        optionView6 .setTypeface(font);optionView6.setOnClickListener(this);
        optionView7=(TextView)findViewById(R.id.opt31);
        optionView7 .setTypeface(font);optionView7.setOnClickListener(this);
        optionView8=(TextView)findViewById(R.id.opt41);
        optionView8 .setTypeface(font);optionView8.setOnClickListener(this);

        signView2 = (TextView)findViewById(R.id.sgn1);
        signView2.setTypeface(font);
        equalsView2 = (TextView)findViewById(R.id.eql1);
        equalsView2.setTypeface(font);

        // Both score labels start at 100 pixels, the width the ladder in onClick uses for a score
        // of 0.
        ViewGroup.LayoutParams paramsRight = scoreView1.getLayoutParams();
        paramsRight.width = 100;

        scoreView1.setLayoutParams(paramsRight);
        signView1 = (TextView)findViewById(R.id.sgn);
        signView1.setTypeface(font);
        equalsView1 = (TextView)findViewById(R.id.eql);
        equalsView1.setTypeface(font);

        ViewGroup.LayoutParams paramsRight1 = scoreView2.getLayoutParams();
        paramsRight1.width = 100;

        scoreView2.setLayoutParams(paramsRight1);

       // contentLayout and flipAnimation must exist before the first nextQuestion call below,
       // which animates and recolors the layout.
       contentLayout = (LinearLayout) findViewById(R.id.ls3);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        // Hides the navigation bar in sticky immersive mode: a swipe from the screen edge shows it
        // briefly, and it then hides again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // A new instance starts with prefs null, so this builds the store with the subtraction
        // setting names when the screen is first created.
        if (prefs == null) {
            prefs = new SettingsStore("pref_name_save_setting_subtraction",
                    "pref_key_save_setting_subtraction");
        }
        // The level is read from stored settings before nextQuestion, because the operand ranges
        // and the distractor pool depend on it.
        AppConfig.level= SettingsStore.loadLevel(this);
        // Shows the first question, which makes roundNumber 1 and lights the first bullet.
        nextQuestion();

        // The interstitial ad load starts only after the first question is on screen.
        loadInterstitialAd();


    }

    /**
     * Runs when this activity ends for any reason, including after showResults or onBackPressed
     * call finish, so any callback still waiting in delayHandler is removed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A question or the result screen still pending must not open after leaving.
        delayHandler.removeCallbacksAndMessages(null);
    }


    }
