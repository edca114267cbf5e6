/*
 * Presents the right and wrong counts passed in by a division game, with options to play again or
 * go back to DivisionActivity. onCreate sets the layout, finds the views, starts one slide
 * animation on the four score views, applies one asset font to all views, and shows the "right"
 * and "wrong" extras in rt and wr. onBackPressed and onClick both load a new intent into
 * nextIntent, start it and call finish, so this screen is always closed when the player leaves.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

public class CustomDActivity extends BaseAdActivity implements View.OnClickListener {
    /**
     * Only onCreate assigns the view fields. nextIntent is replaced by each back press or button
     * tap.
     */
    TextView scoreView;
    TextView rightAnswerView;
    TextView wrongAnswerView;
    TextView rightLabelView;
    TextView wrongLabelView;
    Button restartButton;
    Button exitButton;
    Animation slideAnimation;
    Intent nextIntent;

    @Override
    public void onBackPressed() {
        // Without super, this screen opens DivisionActivity and finishes itself.
        nextIntent = new Intent(this, DivisionActivity.class);
        // CLEAR_TOP returns to a DivisionActivity already in the task and clears anything above
        // it, so screens do not accumulate.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextIntent);
        finish();
    }

    @Override
    public void onClick(View v) {

        // Focus moves onto the tapped view for this call. Turning touch-mode focus off again makes
        // the next tap a click, not a focus grab.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        // The sound fires before the id is checked, covering every click routed here.
        SoundManager.play(1);
        switch (v.getId()) {
            case R.id.restart:
                // DivisionGame1Activity starts with no extras. Finishing removes these scores from
                // the path back.
                nextIntent = new Intent(this, DivisionGame1Activity.class);
                startActivity(nextIntent);
                finish();
                break;
            case R.id.exit:
                nextIntent = new Intent(this, DivisionActivity.class);
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the lookups. This layout calls the label views crct and wrng.
        setContentView(R.layout.activity_custom_d);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        scoreView = findViewById(R.id.text);
        rightAnswerView = findViewById(R.id.rt);
        wrongAnswerView = findViewById(R.id.wr);
        rightLabelView = findViewById(R.id.crct);
        wrongLabelView = findViewById(R.id.wrng);
        restartButton = findViewById(R.id.restart);
        restartButton.setOnClickListener(this);
        exitButton = findViewById(R.id.exit);
        exitButton.setOnClickListener(this);
        // The underline is OR-ed into the current flags, so none of them are lost.
        scoreView.setPaintFlags(scoreView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        scoreView.setText(R.string.score);

        // One Animation instance drives all four score views, so they run in step; the font set
        // below also shows from the first draw.
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        rightLabelView.startAnimation(slideAnimation);
        wrongLabelView.startAnimation(slideAnimation);
        rightAnswerView.startAnimation(slideAnimation);
        wrongAnswerView.startAnimation(slideAnimation);


        //Fonts Implementation
        Typeface type = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
        scoreView.setTypeface(type);
        rightAnswerView.setTypeface(type);
        wrongAnswerView.setTypeface(type);
        rightLabelView.setTypeface(type);
        wrongLabelView.setTypeface(type);
        restartButton.setTypeface(type);
        exitButton.setTypeface(type);


        // Both counts arrive as strings and go straight into the views.
        Bundle extra = getIntent().getExtras();
        String r = extra.getString("right");
        String w = extra.getString("wrong");


        rightAnswerView.setText(r);
        wrongAnswerView.setText(w);
        // The navigation bar is hidden in sticky immersive mode, showing only for a moment after a
        // swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


    }
}
