/*
 * Runs a six-answer quiz round by round. Each round shows the correct card's info text or picture
 * and puts six card names on the buttons. onCreate reads the area string, builds the card
 * collector from resources, restores the score, and wires the views before ShowNext fills them.
 * Taps on an answer are scored and coloured until the right one is found. After that, a tap
 * advances, and so does a tap on the question area. Every thirtieth scored tap shows a summary,
 * and a strong record moves the player on to the timed six-answer mode.
 */
package com.yahoo.bastrakov.coba_biology;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class Variants6 extends ActionBarActivity {

    // resources
    private TextView infoTextView;
    private ImageView questionImageView;
    private RelativeLayout questionRelativeLayout;
    /**
     * Summaries come at totals of 30, 60, 90 and so on; promotion can first happen at 60, twice
     * this value.
     */
    private int stepsBtwAd = 30;
    /**
     * Slot i shows cards.currentCard[i]. The length sets how many answers ShowNext asks for.
     */
    private Button[] answerBtns = new Button[6];

    // logic
    private boolean rightAnswerFound = false;
    /**
     * Both totals are written to the bundle on save and read back in onCreate; together they form
     * the title text.
     */
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    private Random random = new Random();
    /**
     * A random 0 or 1 per round; a value of 1 favours the picture when the card has both a picture
     * and info.
     */
    private int questionType = 0;
    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";
    /**
     * Null means the incoming area string was empty; otherwise it holds the pieces split on single
     * spaces.
     */
    private String[] areas = null;

    private CardCollectorArr cards;
    /**
     * Held so the timed mode receives the same area string.
     */
    String inAreas = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants6);

        // get choosed area
        inAreas = getIntent().getStringExtra("areas");
        // The extra has to exist because length() is called on it directly.
        if (inAreas.length() > 0 ) {
        	areas = inAreas.split(" ");
        }

        cards = new CardCollectorArr(getResources().getStringArray(R.array.name), getResources()
                .getStringArray(R.array.file), getResources().getStringArray(R.array.info), getResources()
                .getStringArray(R.array.area));

        // A recreated screen keeps its score but draws a fresh round.
        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        }

        InitAll();
        ShowNext();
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

        // A tap on the question area draws a new round and leaves the score alone.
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

            // While the round is open, a right tap turns green, counts and closes the round, and
            // each wrong tap turns red and counts, so several misses in one round all count.
            if (!rightAnswerFound) {
                if (answerBtns[cards.rightAnswerIndex] == v) {
                    v.setBackgroundColor(Color.GREEN);
                    rightAnswerFound = true;
                    rightAnswers++;
                } else {
                    v.setBackgroundColor(Color.RED);
                    wrongAnswers++;
                }
                setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
            } else if (rightAnswerFound) {
                // After the right answer, any button tap advances without scoring or a
                // second summary.
                ShowNext();
                return;
            }

            // Because the total rises by one per scored tap, each multiple of 30 reaches this
            // block exactly once.
            if (rightAnswers + wrongAnswers >= stepsBtwAd
                    && (rightAnswers + wrongAnswers) % stepsBtwAd == 0) {
                String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, getApplicationContext());

                // good enough score: move on to the timed mode
                if (rightAnswers + wrongAnswers >= stepsBtwAd * 2
                        && rightAnswers / 5 > wrongAnswers) {
                    // The score test uses integer division: at 60 taps, 52 right and 8 wrong gives
                    // 10 > 8 and moves on, while 50 right and 10 wrong gives 10 > 10 and stays.
                    Intent myIntent = new Intent(v.getContext(), Variants6Time.class);
                    myIntent.putExtra("areas", inAreas);
                    startActivity(myIntent);
                    finish();
                }

                // This runs in both cases, after any switch to the timed mode.
                startActivity(Utils.ShowMsg(resultCounter, rightAnswers, wrongAnswers, getApplicationContext()));
            }
        }
    };

    /**
     * Needs GenerateNextQaWords to fill currentCard with at least six cards and to set
     * rightAnswerIndex within them.
     */
    private void ShowNext() {

        questionType = random.nextInt(2);

        // new words
        cards.GenerateNextQaWords(answerBtns.length, areas);

        // show info and picture
        String tempInfo = cards.currentCard[cards.rightAnswerIndex].Info;
        infoTextView.setText(tempInfo);
        // A card with a picture shows it when its info is empty or questionType is 1; otherwise
        // the info text is shown, even an empty one.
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

            // Clears the green or red background left from the previous round.
            answerBtns[i].setBackgroundResource(R.drawable.simple_btn);
        }

        // set options
        rightAnswerFound = false;
    }

    /**
     * Must follow GenerateNextQaWords, since it reads the current correct card.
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

}
