/*
 * Start screen of the quiz: the rating bar picks a difficulty level, the checkboxes pick topic
 * keywords, and the run button opens the quiz activity for that level with the keywords as the
 * "areas" extra. Both listener fields are built when the activity is constructed and attached in
 * onCreate. wordsDifficult only changes through the rating bar and is read when the button is
 * clicked. A banner ad is requested once, when the screen is created.
 */
package com.yahoo.bastrakov.coba_biology;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends ActionBarActivity {
	AdView adView;
	RatingBar ratingDif;
	TextView textViewDif;
	Button buttonRun;
	/**
	 * Whole-star rating last set on the bar; stays 0 until the bar is touched, which sends the run
	 * button to Cards.
	 */
	int wordsDifficult = 0;
	
	RatingBar.OnRatingBarChangeListener ratingDifChange = new RatingBar.OnRatingBarChangeListener() {
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			// The cast drops any fraction, so a rating of 2.5 counts as level 2.
			wordsDifficult = (int) rating;
		}

	};
	
	View.OnClickListener mRun = new View.OnClickListener()
    {  
		public void onClick(View v) 
        {
			@SuppressWarnings("rawtypes")
			Class tempClass;
			
    		// Levels 1 to 4 open Variants2, Variants4, Variants6 and Variants6Time in that order;
    		// 0 or any other value falls back to Cards.
    		switch (wordsDifficult)
    		{
	    		case 1:
	    			tempClass = Variants2.class;
	    			break;
	    		case 2:
	    			tempClass = Variants4.class;
	    			break;
	    		case 3:
	    			tempClass = Variants6.class;
	    			break;
	    		case 4:
	    			tempClass = Variants6Time.class;
	    			break;
	    		default:
	    			tempClass = Cards.class;
	    			break;
    		}
    		
        	Intent myIntent = new Intent(v.getContext(), tempClass);
        	myIntent.putExtra("areas", GetAreas());
        	startActivity(myIntent); 
        }
    }; 
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        textViewDif = (TextView)findViewById(R.id.textViewDif);
		ratingDif = (RatingBar)findViewById(R.id.ratingDif);
		ratingDif.setOnRatingBarChangeListener(ratingDifChange);
		
		buttonRun = (Button)findViewById(R.id.buttonRun);
		buttonRun.setOnClickListener(mRun); 
        
		adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    
	/**
	 * Builds a space-separated keyword list, one keyword per checked box, in checkbox order; for
	 * example, boxes 1 and 3 checked give "flower snail". trim removes the leading space of the
	 * first keyword. With nothing checked the result is an empty string, and Variants2 then leaves
	 * its areas array null.
	 */
	private String GetAreas() {
		String areas = "";
		
		CheckBox tempCb = (CheckBox) findViewById(R.id.checkBox1);
		if (tempCb.isChecked())
			areas += " flower";
		
		CheckBox tempCb1 = (CheckBox) findViewById(R.id.checkBox2);
		if (tempCb1.isChecked())
			areas += " leaf";
		
		CheckBox tempCb2 = (CheckBox) findViewById(R.id.checkBox3);
		if (tempCb2.isChecked())
			areas += " snail";
		
		CheckBox tempCb3 = (CheckBox) findViewById(R.id.checkBox4);
		if (tempCb3.isChecked())
			areas += " blood";
		
		CheckBox tempCb4 = (CheckBox) findViewById(R.id.checkBox5);
		if (tempCb4.isChecked())
			areas += " cell";
		
		CheckBox tempCb5 = (CheckBox) findViewById(R.id.checkBox6);
		if (tempCb5.isChecked())
			areas += " plant_cell";
		
		CheckBox tempCb6 = (CheckBox) findViewById(R.id.checkBox7);
		if (tempCb6.isChecked())
			areas += " procaryota";
		
		CheckBox tempCb7 = (CheckBox) findViewById(R.id.checkBox8);
		if (tempCb7.isChecked())
			areas += " neuron";
		
		CheckBox tempCb8 = (CheckBox) findViewById(R.id.checkBox9);
		if (tempCb8.isChecked())
			areas += " dict";
		
		CheckBox tempCb9 = (CheckBox) findViewById(R.id.checkBox10);
		if (tempCb9.isChecked())
			areas += " fish";
		
		CheckBox tempCb10 = (CheckBox) findViewById(R.id.checkBox11);
		if (tempCb10.isChecked())
			areas += " bird";	
		
		return areas.trim();
	}
    
    

}
