/*
 * Plays the three untimed multiple-choice modes through a shared answer loop, and the timed mode
 * through its countdown. Each test checks button colours, the score in the title, the summary
 * intents to AdActivity and the hand-off to the next mode.
 */
package com.yahoo.bastrakov.coba_biology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * Plays each quiz mode on the "dict" area, whose cards have no picture, so the info text always
 * tells which name is right.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * Button ids of the six-answer layout, shared by Variants6 and Variants6Time.
	 */
	private static final int[] SIX = {R.id.var6Button0, R.id.var6Button1, R.id.var6Button2, R.id.var6Button3,
			R.id.var6Button4, R.id.var6Button5};

	/** The right button first, then a wrong one. */
	private Button[] rightAndWrong(Activity quiz, int infoId, int[] buttonIds) {
		Resources res = quiz.getResources();
		String info = ((TextView) quiz.findViewById(infoId)).getText().toString();
		// The shown info text's index in the info array is the right name's index in the name
		// array.
		String name = res.getStringArray(R.array.name)[Arrays.asList(res.getStringArray(R.array.info)).indexOf(info)];
		Button[] result = new Button[2];
		for (int id : buttonIds) {
			Button button = (Button) quiz.findViewById(id);
			// Slot 0 gets the button showing the right name; every wrong button is written to slot
			// 1, and the last one wins.
			result[button.getText().toString().equals(name) ? 0 : 1] = button;
		}
		return result;
	}

	private String message(int right, int wrong) {
		// The expected summary is built by the app's own CookMsg from the same counts, so the test
		// checks the counts, not the wording.
		return Utils.CookMsg(right, wrong, RuntimeEnvironment.getApplication());
	}

	/**
	 * Three questions are first guessed wrong, then every guess is right: the summary comes every
	 * steps answers, and the next mode opens at movesAt.
	 */
	private <T extends Activity> void play(Class<T> mode, int questionId, int infoId, int[] buttonIds, int steps,
			Class<?> next, int movesAt) {
		ActivityController<T> controller = Robolectric.buildActivity(mode, new Intent().putExtra("areas", "dict")).setup();
		int right = 0, wrong = 0;
		// Each pass answers one question, and the loop ends only by the return at movesAt.
		for (int answers = 1; ; answers++) {
			// The activity is read again on each pass because recreate replaces it.
			T quiz = controller.get();
			Button[] buttons = rightAndWrong(quiz, infoId, buttonIds);
			// Answers 1, 3 and 5 are wrong, giving exactly three wrong by answer 6; every later
			// answer is right.
			boolean guessWrong = answers <= 6 && answers % 2 == 1;
			Button tapped = buttons[guessWrong ? 1 : 0];
			tapped.performClick();
			if (guessWrong) {
				wrong++;
			} else {
				right++;
			}
			// The tapped button turns red or green, and the title shows -wrong/+right at once.
			assertEquals(guessWrong ? Color.RED : Color.GREEN, ((ColorDrawable) tapped.getBackground()).getColor());
			assertEquals("Result: -" + wrong + "/+" + right, quiz.getTitle().toString());

			Intent started = shadowOf(quiz).getNextStartedActivity();
			// A summary opens only on every steps-th answer; with steps 10 that is answers 10, 20
			// and 30.
			if (answers % steps != 0) {
				assertNull(started);
			} else {
				assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
				assertEquals(message(right, wrong), started.getStringExtra("message"));
				// At movesAt the summary is followed by the next mode's intent carrying the same
				// areas, and the quiz finishes.
				if (answers == movesAt) {
					Intent nextMode = shadowOf(quiz).getNextStartedActivity();
					assertEquals(next.getName(), nextMode.getComponent().getClassName());
					assertEquals("dict", nextMode.getStringExtra("areas"));
					assertTrue(quiz.isFinishing());
					return;
				}
				assertFalse(quiz.isFinishing());
				// Only the first summary is opened, to check its text and its emoticon resource.
				if (answers == steps) {
					AdActivity summary = Robolectric.buildActivity(AdActivity.class, started).setup().get();
					assertEquals(message(right, wrong),
							((TextView) summary.findViewById(R.id.adMessageTextView)).getText().toString());
					assertEquals(started.getIntExtra("bkg", 0), shadowOf(((ImageView) summary
							.findViewById(R.id.adImageView)).getDrawable()).getCreatedFromResId());
					// A tap after the right answer scores nothing, so it brings no second summary.
					tapped.performClick();
					assertNull(shadowOf(quiz).getNextStartedActivity());

					// Recreation must keep both counts in the title.
					controller.recreate();
					assertEquals("Result: -" + wrong + "/+" + right, controller.get().getTitle().toString());
					continue;
				}
			}
			if (!guessWrong) {
				// After a right answer, tapping the question area brings the next question and
				// clears the coloured background; in two-answer mode the info text is that target.
				quiz.findViewById(questionId).performClick();
				assertFalse(tapped.getBackground() instanceof ColorDrawable);
			}
		}
	}

	@Test
	public void twoAnswersMoveOnToFourAfterThirtyWithThreeWrong() {
		// Summaries come every 10 answers, so the three early wrong answers appear in the first
		// one.
		play(Variants2.class, R.id.var2gInfoTextView, R.id.var2gInfoTextView,
				new int[] {R.id.var2gButton0, R.id.var2gButton1}, 10, Variants4.class, 30);
	}

	@Test
	public void fourAnswersMoveOnToSixAfterForty() {
		play(Variants4.class, R.id.var4QuestionRelativeLayout, R.id.var4InfoTextView,
				new int[] {R.id.var4Button0, R.id.var4Button1, R.id.var4Button2, R.id.var4Button3}, 20,
				Variants6.class, 40);
	}

	@Test
	public void sixAnswersMoveOnToTheTimedModeAfterSixty() {
		play(Variants6.class, R.id.var6QuestionRelativeLayout, R.id.var6InfoTextView, SIX, 30, Variants6Time.class, 60);
	}

	@Test
	public void timedQuizCountsDownScoresATimeoutAsWrongAndEndsAtFifty() throws Exception {
		ActivityController<Variants6Time> controller = Robolectric.buildActivity(Variants6Time.class,
				new Intent().putExtra("areas", "dict")).setup();
		// rotated is the first instance; recreate replaces it, and its countdown must stop.
		Variants6Time rotated = controller.get();
		Variants6Time quiz = controller.recreate().get();
		// Idling the main looper runs the tasks posted to it so far, including the countdown's
		// ticks.
		shadowOf(Looper.getMainLooper()).idle();
		String rotatedTitle = rotated.getTitle().toString();
		// A real sleep is needed because the countdown follows wall-clock time, not the paused
		// looper clock.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// The rotated-away screen's countdown stopped with it.
		assertEquals(rotatedTitle, rotated.getTitle().toString());
		// Ticks come at once and then every second of real time, so 2 or, on a slow start, 3 have run.
		assertTrue(quiz.getTitle().toString(), quiz.getTitle().toString().matches("[78]! -0/\\+0"));

		// Another nine seconds run the countdown out; the timeout scores one wrong, and the title
		// still leads with a number.
		Thread.sleep(9000);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(quiz.getTitle().toString(), quiz.getTitle().toString().matches("\\d+! -1/\\+0"));

		rightAndWrong(quiz, R.id.var6InfoTextView, SIX)[0].performClick();
		assertTrue(quiz.getTitle().toString().endsWith("! -1/+1"));
		// The timeout was answer 1 and the right tap answer 2, so answers 3 to 49 add 47 wrong, 48
		// in all; right answer 50 then gives 2 right and 48 wrong.
		for (int answers = 3; answers < 50; answers++) {
			rightAndWrong(quiz, R.id.var6InfoTextView, SIX)[1].performClick();
			assertTrue(quiz.getTitle().toString().endsWith("! -" + (answers - 1) + "/+1"));
		}
		// No summary comes before answer 50; answer 50 brings one and finishes the quiz.
		assertNull(shadowOf(quiz).getNextStartedActivity());
		rightAndWrong(quiz, R.id.var6InfoTextView, SIX)[0].performClick();
		Intent summary = shadowOf(quiz).getNextStartedActivity();
		assertEquals(AdActivity.class.getName(), summary.getComponent().getClassName());
		assertEquals(message(2, 48), summary.getStringExtra("message"));
		assertTrue(quiz.isFinishing());
	}
}
