/*
 * Checks how MainActivity's Run button turns the difficulty rating and the area check boxes into
 * an intent. The rating picks the quiz activity, and the checked boxes' area keys, joined by
 * single spaces in box order, form the "areas" extra.
 */
package com.yahoo.bastrakov.coba_biology;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Builds a fresh activity, sets its rating, checks the given boxes, taps Run and returns the
	 * intent that was started.
	 */
	private Intent run(float stars, int... boxes) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((RatingBar) main.findViewById(R.id.ratingDif)).setRating(stars);
		for (int box : boxes) {
			((CheckBox) main.findViewById(box)).setChecked(true);
		}
		main.findViewById(R.id.buttonRun).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void runOpensTheRatedModeWithTheCheckedAreas() {
		Intent intent = run(2, R.id.checkBox2, R.id.checkBox10);
		assertEquals(Variants4.class.getName(), intent.getComponent().getClassName());
		// checkBox2 and checkBox10 give leaf and fish, with one space between them and none
		// trailing.
		assertEquals("leaf fish", intent.getStringExtra("areas"));
	}

	@Test
	public void eachRatingPicksItsModeAndNoBoxMeansAllAreas() {
		Class<?>[] modes = {Cards.class, Variants2.class, Variants4.class, Variants6.class, Variants6Time.class};
		// Stars 0 to 4 select Cards, Variants2, Variants4, Variants6 and Variants6Time in turn;
		// with no box checked, "areas" is empty.
		for (int stars = 0; stars < modes.length; stars++) {
			Intent intent = run(stars);
			assertEquals(modes[stars].getName(), intent.getComponent().getClassName());
			assertEquals("", intent.getStringExtra("areas"));
		}
		// The other nine boxes, 1 to 11 without 2 and 10, give the remaining area keys in box
		// order.
		Intent all = run(0, R.id.checkBox1, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5, R.id.checkBox6,
				R.id.checkBox7, R.id.checkBox8, R.id.checkBox9, R.id.checkBox11);
		assertEquals("flower snail blood cell plant_cell procaryota neuron dict bird", all.getStringExtra("areas"));
	}
}
