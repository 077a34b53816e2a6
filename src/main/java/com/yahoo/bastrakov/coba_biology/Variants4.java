/*
 * Runs a four-answer quiz in which each round shows the correct card's info text or picture and
 * puts four card names on the buttons. onCreate loads card data from string-array resources,
 * restores the score counters, and then calls InitAll before ShowNext, because ShowNext writes
 * into the views that InitAll looks up. Answer taps colour the tapped button and update the score
 * in the title. Taps on the question area skip to a new round. Every twentieth scored tap opens a
 * summary screen, and a strong record also starts the six-answer mode with the same area string.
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

public class Variants4 extends ActionBarActivity {

    // resources
    private TextView infoTextView;
    private ImageView questionImageView;
    private RelativeLayout questionRelativeLayout;
    /**
     * Number of scored taps between summaries, so summaries come at totals of 20, 40, 60 and so
     * on; promotion is only considered from twice this, 40.
     */
    private int stepsBtwAd = 20;
    /**
     * Slot i shows cards.currentCard[i], so a button's index is compared with
     * cards.rightAnswerIndex. The length sets how many answers ShowNext asks for.
     */
    private Button[] answerBtns = new Button[4];

    // logic
    private boolean rightAnswerFound = false;
    /**
     * These running totals go into the title and are saved in onSaveInstanceState, so they survive
     * recreation such as rotation; the current round does not and is drawn again.
     */
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    private Random random = new Random();
    /**
     * Set to 0 or 1 each round; a value of 1 makes a card that has both a picture and info text
     * show the picture.
     */
    private int questionType = 0;
    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";
    /**
     * Stays null when the incoming string is empty, otherwise holds its space-separated pieces; it
     * is passed unchanged to every GenerateNextQaWords call.
     */
    private String[] areas = null;
    private CardCollectorArr cards;
    /**
     * Kept as received so it can be forwarded to the next mode.
     */
    String inAreas = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants4);
        
        // get choosed area
        inAreas = getIntent().getStringExtra("areas");
        // length() is called on the extra, so the caller must supply it; "x y" gives {"x", "y"}.
        if (inAreas.length() > 0 ) {
        	areas = inAreas.split(" ");
        }        
        
        cards = new CardCollectorArr(getResources().getStringArray(R.array.name), getResources()
                .getStringArray(R.array.file), getResources().getStringArray(R.array.info), getResources()
                .getStringArray(R.array.area));


        // Only the two counters are restored; the round itself is regenerated by ShowNext below.
        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        }
        
        InitAll();
        ShowNext();
    }

    private void InitAll() {
        questionRelativeLayout = (RelativeLayout) findViewById(R.id.var4QuestionRelativeLayout);
        questionImageView = (ImageView) findViewById(R.id.var4QuestionImageView);
        infoTextView = (TextView) findViewById(R.id.var4InfoTextView);
        answerBtns[0] = (Button) findViewById(R.id.var4Button0);
        answerBtns[1] = (Button) findViewById(R.id.var4Button1);
        answerBtns[2] = (Button) findViewById(R.id.var4Button2);
        answerBtns[3] = (Button) findViewById(R.id.var4Button3);
        
        // A tap on the question area starts a new round without changing the score.
        questionRelativeLayout.setOnClickListener(mNextListener);

        answerBtns[0].setOnClickListener(mShowResultListener);
        answerBtns[1].setOnClickListener(mShowResultListener);
        answerBtns[2].setOnClickListener(mShowResultListener);
        answerBtns[3].setOnClickListener(mShowResultListener);
    }

    OnClickListener mNextListener = new OnClickListener() {
        public void onClick(View v) {
            ShowNext();
        }
    };

    OnClickListener mShowResultListener = new OnClickListener() {
        public void onClick(View v) {

            // Until the right button is hit, every tap scores: right turns green and stops scoring
            // for this round, wrong turns red, and repeated wrong taps in one round each count.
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
                // Once the answer is found, any button tap moves on without scoring or a
                // second summary.
                ShowNext();
                return;
            }

            // The total grows by exactly one per scoring tap, so each multiple of 20 triggers this
            // block once.
            if (rightAnswers + wrongAnswers >= stepsBtwAd
                    && (rightAnswers + wrongAnswers) % stepsBtwAd == 0) {
                String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, getApplicationContext());

                // good enough score: move on to the six-answer mode
                if (rightAnswers + wrongAnswers >= stepsBtwAd * 2
                        && rightAnswers / 5 > wrongAnswers) {
                    // Integer division: at 40 taps, 35 right and 5 wrong gives 7 > 5 and promotes,
                    // while 34 right and 6 wrong gives 6 > 6 and does not.
                    Intent myIntent = new Intent(v.getContext(),Variants6.class);
                    myIntent.putExtra("areas", inAreas);
                    startActivity(myIntent);
                    finish();
                }

                // The summary screen is started whether or not the mode change above ran.
                startActivity(Utils.ShowMsg(resultCounter, rightAnswers, wrongAnswers,
                        getApplicationContext()));
            }
        }
    };

    /**
     * Relies on GenerateNextQaWords leaving at least answerBtns.length cards in currentCard and
     * setting rightAnswerIndex inside that range.
     */
    private void ShowNext() {

        questionType = random.nextInt(2);

        // new words
        cards.GenerateNextQaWords(answerBtns.length, areas);
        
        // show info and picture
        String tempInfo = cards.currentCard[cards.rightAnswerIndex].Info;
        infoTextView.setText(tempInfo);
        // The picture is shown when the card has one and either its info is empty or questionType
        // is 1. A card with no picture always shows the text view, even when the text is empty.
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

            // The text style is picked by Utils from the answer's length.
            answerBtns[i].setTextAppearance(this, Utils.FontSizeFromTextLength(tempAnswer));
            // Resetting the background clears the green or red left from the previous round.
            answerBtns[i].setBackgroundResource(R.drawable.simple_btn);
        }

        // set options
        rightAnswerFound = false;
    }

    /**
     * Reads the same correct card as ShowNext, so it must be called after GenerateNextQaWords.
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
