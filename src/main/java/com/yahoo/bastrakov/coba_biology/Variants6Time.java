/*
 * Runs a timed six-answer quiz in which each answer tap is scored at once and moves straight to a
 * new round. A once-per-second countdown counts a timeout as a wrong answer. onCreate builds the
 * card collector, restores the score, wires the views, draws the first round and only then starts
 * the timer, whose ticks call ShowNext. The timer ticks are posted to the UI thread through a
 * Handler, so secondsCounter and the score change only on that thread. The session ends with a
 * summary screen once fifty answers have been scored.
 */
package com.yahoo.bastrakov.coba_biology;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Variants6Time extends ActionBarActivity {

    // resources
    private TextView infoTextView;
    private ImageView questionImageView;
    private RelativeLayout questionRelativeLayout;
    /**
     * The session ends at this many scored answers, counting timeouts.
     */
    private int stepsBtwAd = 50;
    private Button[] answerBtns = new Button[6];

    // logic
    private boolean rightAnswerFound = false;
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    private Random random = new Random();
    private int questionType = 0;
    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";
    private String[] areas = null;
    /**
     * Seconds left for the current round; ShowNext resets it to 10, and the title shows it in
     * front of the score.
     */
    private int secondsCounter = 10;
    private CardCollectorArr cards;
    /**
     * Created in RunTimer and cancelled in onDestroy.
     */
    private Timer myTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants6);

        // get choosed area
        String inAreas = getIntent().getStringExtra("areas");
        // length() is called on the extra, so it has to be supplied; an empty string leaves areas
        // null.
        if (inAreas.length() > 0 ) {
        	areas = inAreas.split(" ");
        }

        cards = new CardCollectorArr(getResources().getStringArray(R.array.name), getResources()
                .getStringArray(R.array.file), getResources().getStringArray(R.array.info), getResources()
                .getStringArray(R.array.area));

        // The title set here is overwritten on the first timer tick, which also shows the seconds.
        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        }

        InitAll();
        ShowNext();
        // Started last so that the first tick already finds views and a round in place.
        RunTimer();
    }

    private void InitAll() {
        questionRelativeLayout = (RelativeLayout) findViewById(R.id.var6QuestionRelativeLayout);
        questionImageView = (ImageView) findViewById(R.id.var6QuestionImageView);
        infoTextView = (TextView) findViewById(R.id.var6InfoTextView);
        answerBtns[0] = (Button) findViewById(R.id.var6Button0);
        answerBtns[1] = (Button) findViewById(R.id.var6Button1);
        answerBtns[2] = (Button) findViewById(R.id.var6Button2);
        answerBtns[3] = (Button) findViewById(R.id.var6Button3);
        answerBtns[4] = (Button) findViewById(R.id.var6Button4);
        answerBtns[5] = (Button) findViewById(R.id.var6Button5);

        questionRelativeLayout.setOnClickListener(mNextListener);

        answerBtns[0].setOnClickListener(mShowResultListener);
        answerBtns[1].setOnClickListener(mShowResultListener);
        answerBtns[2].setOnClickListener(mShowResultListener);
        answerBtns[3].setOnClickListener(mShowResultListener);
        answerBtns[4].setOnClickListener(mShowResultListener);
        answerBtns[5].setOnClickListener(mShowResultListener);
    }

    OnClickListener mNextListener = new OnClickListener() {
        public void onClick(View v) {
            ShowNext();
        }
    };

    OnClickListener mShowResultListener = new OnClickListener() {
        public void onClick(View v) {

            // ShowNext clears rightAnswerFound, so every tap takes this branch: it counts,
            // refreshes the title and draws the next round.
            if (!rightAnswerFound) {
                if (answerBtns[cards.rightAnswerIndex] == v) {
                    rightAnswers++;
                } else {
                    wrongAnswers++;
                }
                setTitle(secondsCounter + "! -" + wrongAnswers + "/+" + rightAnswers);
                ShowNext();
            }

            // Uses >= because timeouts also add to the total without reaching this check, so a
            // total that passes 50 during timeouts ends the session at the next tap.
            if (rightAnswers + wrongAnswers >= stepsBtwAd) {
                String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, getApplicationContext());

                startActivity(Utils.ShowMsg(resultCounter, rightAnswers, wrongAnswers, getApplicationContext()));
                finish();
            }
        }
    };

    private void ShowNext() {
        // Each new round, whether started by a tap, a timeout or a tap on the question area, gets
        // the full ten seconds.
        secondsCounter = 10;

        questionType = random.nextInt(2);

        // new words
        cards.GenerateNextQaWords(answerBtns.length, areas);

        // show info and picture
        String tempInfo = cards.currentCard[cards.rightAnswerIndex].Info;
        infoTextView.setText(tempInfo);
        // The picture is chosen when the card has one and its info is empty or questionType is 1;
        // otherwise the text is shown.
        if (!cards.currentCard[cards.rightAnswerIndex].Pic.equals("")
                && (tempInfo.equals("") || questionType % 2 != 0)) {
            infoTextView.setVisibility(View.INVISIBLE);
            ShowImage();
            questionImageView.setVisibility(View.VISIBLE);
        } else {
            infoTextView.setVisibility(View.VISIBLE);
            questionImageView.setVisibility(View.INVISIBLE);
        }

        // show answers
        for (int i = 0; i < answerBtns.length; i++) {
            String tempAnswer = cards.currentCard[i].Name;
            answerBtns[i].setText(tempAnswer);

            answerBtns[i].setBackgroundResource(R.drawable.simple_btn);
        }

        // set options
        rightAnswerFound = false;
    }

    /**
     * Reads the correct card chosen by the latest GenerateNextQaWords call.
     */
    private void ShowImage() {
        String fileStr = cards.currentCard[cards.rightAnswerIndex].Pic;
        questionImageView.setImageBitmap(Utils.ConvertStringToImage(fileStr, this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }

    @Override
    protected void onDestroy() {
        // A rotation or finish() ends this screen's countdown; a recreated screen starts its own.
        myTimer.cancel();
        super.onDestroy();
    }

    // counts down one second per tick; running out counts as a wrong answer
    private void RunTimer() {
        myTimer = new Timer();
        // Created on the thread running onCreate, so the posted runnables run on the UI thread
        // rather than on the timer's own thread.
        final Handler uiHandler = new Handler();

        // No initial delay, then every 1000 ms: the first tick drops 10 to 9 at once. After a
        // reset to 10, the tenth tick reaches 0, counts a wrong answer and draws a new round.
        myTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        secondsCounter--;
                        if (secondsCounter < 1) {
                            wrongAnswers++;
                            ShowNext();
                        }
                        setTitle(secondsCounter + "! -" + wrongAnswers + "/+" + rightAnswers);
                    }
                });

            }
        }, 0, 1000);
    }
}
