/*
 * Runs a flashcard drill in which taps alternate between dealing a card and revealing its name. A
 * dealing tap draws one random card, limited to the space-separated areas from the intent when any
 * are given, and shows its info, its picture and a shrunken name. The next tap restyles the name
 * to a size that fits its length. The dealt-card counter survives recreation through the saved
 * state, and once it passes 50 the activity opens Variants2 with the same areas and closes.
 */
package com.yahoo.bastrakov.coba_biology;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Cards extends ActionBarActivity {

	/**
	 * True means the next ShowNext deals a new card; false means it only reveals the current name.
	 * It is not saved, so a recreated screen starts by dealing.
	 */
	private Boolean isQuestionScreen = true; // when user answered
	private int clickCounter = 0;
	private static final String CLICK_COUNTER_SAVER = "clickCounter";

	private ImageView cardImageView;
	private TextView cardInfoTextView;
	private TextView cardNameTextView;
	
	private RelativeLayout mainScreen;
	private CardCollectorArr cards;
	
	private String[] areas = null;
	String inAreas = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cards);
		
		cardImageView = (ImageView) findViewById(R.id.cardImageView);
		cardInfoTextView = (TextView) findViewById(R.id.cardInfoTextView);
		cardNameTextView = (TextView) findViewById(R.id.cardNameTextView);

		inAreas = getIntent().getStringExtra ("areas");

		// An empty string leaves areas null, which makes the collector draw from every card.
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
		
		if (savedInstanceState != null) {
			// The restored count keeps rising, because the ShowNext below deals a card and counts
			// it too.
			clickCounter = savedInstanceState.getInt(CLICK_COUNTER_SAVER);
		}	

		ShowNext();

		mainScreen = (RelativeLayout) findViewById(R.id.cardMainScreen);
		mainScreen.setOnClickListener(mainScreenAct);
	}// end OnCreate

	View.OnClickListener mainScreenAct = new View.OnClickListener() {
		public void onClick(View v) 
		{
			ShowNext();

			// ShowNext has already run, so this fires right after the 51st card is dealt.
			if (clickCounter>50)
			{
				String resultCounter;
				resultCounter = String.format("%d clicks", clickCounter);
				Toast.makeText(getApplicationContext(), "Прокликано " + resultCounter, Toast.LENGTH_LONG).show();		
				
				Intent myIntent = new Intent(v.getContext(), Variants2.class);
				myIntent.putExtra("areas", inAreas);
				startActivity(myIntent); 
				finish();
			}
		}
	};

	private void ShowNext() {

		if (isQuestionScreen)
		{
			isQuestionScreen = false;
			clickCounter++;
			setTitle("Cards " + clickCounter);
			
			cards.GenerateNextQaWords(1,areas);
			
			cardInfoTextView.setText(cards.currentCard[0].Info);
			cardNameTextView.setText(cards.currentCard[0].Name);
			
			// At 4 sp the name is barely readable until the next tap applies the length-based
			// style.
			cardNameTextView.setTextSize(4);

			ShowImage();
		}
		else
		{
			isQuestionScreen = true;
			cardNameTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(cards.currentCard[0].Name));

		}
	}

	private void ShowImage() {
		String fileStr =  cards.currentCard[0].Pic;
		cardImageView.setImageBitmap(Utils.ConvertStringToImage(fileStr, this));
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(CLICK_COUNTER_SAVER, clickCounter);
	}
}
