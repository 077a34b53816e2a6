/*
 * Drives the Cards activity on the "flower" area through screen taps. The first tap of each pair
 * reveals the name in large type, and the second shows a new card and raises the title counter.
 * The counter survives recreation, and the tap after card 50 hands off to the two-answer mode.
 */
package com.yahoo.bastrakov.coba_biology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

	@Test
	public void tapsShowTheNameThenANewCardAndPastFiftyMoveOnToTwoAnswers() {
		// The "areas" extra names the areas to draw cards from, here a single one.
		Intent start = new Intent().putExtra("areas", "flower");
		ActivityController<Cards> controller = Robolectric.buildActivity(Cards.class, start).setup();
		Cards cards = controller.get();
		Resources res = cards.getResources();
		List<String> areas = Arrays.asList(res.getStringArray(R.array.area));
		List<String> names = Arrays.asList(res.getStringArray(R.array.name));
		TextView name = (TextView) cards.findViewById(R.id.cardNameTextView);

		assertEquals("Cards 1", cards.getTitle().toString());
		// A card's area is found by looking up its shown name in the name array and reading the
		// same index of the area array.
		assertEquals("flower", areas.get(names.indexOf(name.getText().toString())));
		assertNotNull(((ImageView) cards.findViewById(R.id.cardImageView)).getDrawable());
		float tiny = name.getTextSize();
		View screen = cards.findViewById(R.id.cardMainScreen);
		screen.performClick();
		// The reveal tap enlarges the name to more than three times its hidden size.
		assertTrue(name.getTextSize() > 3 * tiny);
		screen.performClick();
		assertEquals("Cards 2", cards.getTitle().toString());
		assertEquals(tiny, name.getTextSize(), 0.01);

		// Recreating, as on rotation, keeps the count and shows a fresh card, so the title goes
		// from 2 to 3.
		controller.recreate();
		cards = controller.get();
		assertEquals("Cards 3", cards.getTitle().toString());
		screen = cards.findViewById(R.id.cardMainScreen);
		name = (TextView) cards.findViewById(R.id.cardNameTextView);
		// From card 3, 95 taps are 47 reveal-and-next pairs plus one reveal: 3 + 47 gives card 50
		// with its name shown.
		for (int i = 0; i < 95; i++) {
			screen.performClick();
			assertEquals("flower", areas.get(names.indexOf(name.getText().toString())));
		}
		assertEquals("Cards 50", cards.getTitle().toString());
		assertEquals(null, shadowOf(cards).getNextStartedActivity());
		// This tap would bring card 51; instead it toasts the click count, starts Variants2 with
		// the same areas and finishes.
		screen.performClick();
		assertEquals("Прокликано 51 clicks", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(cards).getNextStartedActivity();
		assertEquals(Variants2.class.getName(), next.getComponent().getClassName());
		assertEquals("flower", next.getStringExtra("areas"));
		assertTrue(cards.isFinishing());
	}
}
