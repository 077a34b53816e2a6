/*
 * Two-choice quiz activity. Each round, ShowNext asks CardCollectorArr for cards from the chosen
 * areas, shows the question card as text or as a cropped picture, and labels both buttons. A tap
 * on a button scores that answer, and a tap on the question moves to the next round. Every tenth
 * answer opens a result screen through Utils, and from twenty answers on a strong score opens
 * Variants4 and closes this one. Only the two counters survive recreation.
 */
package com.yahoo.bastrakov.coba_biology;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class Variants2 extends ActionBarActivity {

	/**
	 * Number of scored taps between result screens.
	 */
	private int stepsBtwAd = 10;

	private TextView infoTextView;
	private ImageView questionImageView;
	private Button[] answerBtns = new Button[2];

	
	/**
	 * Set by a correct tap and cleared by ShowNext; while it is set, answer taps are ignored.
	 */
	private boolean rightAnswerFound = false;

	private int rightAnswers = 0;
	private int wrongAnswers = 0;
	private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
	private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";

	private Random random = new Random(); 	
	private CardCollectorArr cards;
	private int questionType = 0; // 1) graphic, 0) text
	
	private String[] areas = null;
	String inAreas = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_variants2);
		
		inAreas = getIntent().getStringExtra ("areas");
		
		// An empty string from MainActivity leaves areas null. The extra must be present, since
		// length() is called on it.
		if (inAreas.length()>0)
		{
			areas = inAreas.split(" ");
		}
		
		//update from file
		cards = new CardCollectorArr(
				getResources().getStringArray(R.array.name), 
				getResources().getStringArray(R.array.file),
				getResources().getStringArray(R.array.info),
				getResources().getStringArray(R.array.area));
		
		// Restores the counters after recreation. The card on screen is not saved, so the ShowNext
		// call below starts a new round.
		if (savedInstanceState != null) {
			rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
			wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
			setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
		}

		infoTextView = (TextView) findViewById(R.id.var2gInfoTextView);
		questionImageView = (ImageView) findViewById(R.id.var2gQuestionImageView);
		
        answerBtns[0] = (Button) findViewById(R.id.var2gButton0);
        answerBtns[1] = (Button) findViewById(R.id.var2gButton1);
		
		ShowNext();

		questionImageView.setOnClickListener(mNextListener);
		infoTextView.setOnClickListener(mNextListener);
		
		answerBtns[0].setOnClickListener(mShowResultListener);
		answerBtns[1].setOnClickListener(mShowResultListener);
	}

	View.OnClickListener mNextListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			ShowNext();
		}
	};
	
	View.OnClickListener mShowResultListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			// Each wrong tap counts until the right one is found. Taps after that change nothing.
			if (!rightAnswerFound) 
			{
				// The card at rightAnswerIndex supplies the question, so the button at that index
				// is the correct one.
				if (answerBtns[cards.rightAnswerIndex] == v) 
				{
					v.setBackgroundColor(Color.GREEN);
					rightAnswerFound = true;
					rightAnswers++;
				} 
				else 
				{
					v.setBackgroundColor(Color.RED);
					wrongAnswers++;
				}
				setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);

			}
			else
			{
				return;
			}

			// Fires at 10, 20, 30 and so on, counting wrong taps too. The total is then at least
			// 10, so CookMsg and ShowMsg never divide by zero.
			if (rightAnswers + wrongAnswers >= stepsBtwAd
					&& (rightAnswers + wrongAnswers) % stepsBtwAd == 0) 
			{
				String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, getApplicationContext());			
				// From 20 answers on, rightAnswers/5 in integer division must exceed the wrong
				// count. For example, 18 right and 2 wrong give 3 > 2 and move up, while 17 right
				// and 3 wrong give 3 > 3 and stay. The result screen below is still started after
				// Variants4.
				if (rightAnswers + wrongAnswers >= stepsBtwAd*2
						&& rightAnswers/5 > wrongAnswers )
				{
					Intent myIntent = new Intent(v.getContext(), Variants4.class);
					myIntent.putExtra("areas", inAreas);
					startActivity(myIntent); 
					finish();
				}
				
				startActivity(Utils.ShowMsg(resultCounter, rightAnswers, wrongAnswers, getApplicationContext()));
				
			}
		}
	};
	
	private void ShowNext() {
		
		// With 1, the picture is shown whenever the card has one; with 0, it is shown only when
		// the card's info is empty.
		questionType = random.nextInt(2);
		
		// The chosen area needs at least two cards: the right one and a distinct wrong one.
		cards.GenerateNextQaWords(answerBtns.length,areas);

		String tempInfo = cards.currentCard[cards.rightAnswerIndex].Info;
		infoTextView.setText(tempInfo);
		
		
		//todo define "High" quality.
		//low quality: 
		//1) empty info and image
		//2) empty image and short info
		//3) empty info and short image; 
		if (!cards.currentCard[cards.rightAnswerIndex].Pic.equals("") 
				&& ( tempInfo.equals("") || (questionType % 2 != 0) ))
		{		
			infoTextView.setVisibility(View.INVISIBLE);
			ShowImage();			
			questionImageView.setVisibility(View.VISIBLE);
		}
		else
		{
			infoTextView.setVisibility(View.VISIBLE);
			questionImageView.setVisibility(View.INVISIBLE);
		}
		
		// Button i shows currentCard[i], so the card array must hold at least answerBtns.length
		// entries. Each button gets a size style that fits its text and gets its plain background
		// back after the previous round's colouring.
		for (int i=0; i<answerBtns.length; i++) {
			String tempAnswer = cards.currentCard[i].Name;
			answerBtns[i].setText(tempAnswer);
			answerBtns[i].setTextAppearance(this, Utils.FontSizeFromTextLength(tempAnswer));
			answerBtns[i].setBackgroundResource(R.drawable.simple_btn);
		}

		// Reset last so the new round accepts answer taps again.
		rightAnswerFound = false;
	}

	private void ShowImage() {
		String fileStr =  cards.currentCard[cards.rightAnswerIndex].Pic;
		questionImageView.setImageBitmap(Utils.ConvertStringToImage(fileStr, this));
	}
	
	/**
	 * Saves only the two counters that onCreate reads back.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
		outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
	}
	
}
