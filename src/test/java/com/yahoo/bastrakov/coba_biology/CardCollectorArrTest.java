/*
 * Robolectric tests of CardCollectorArr built from the app's own string arrays. They cover random
 * question rounds limited to chosen areas, an area with only as many cards as answers, index
 * wrapping in FindSomeQaWords, and the shape of the card data itself.
 */
package com.yahoo.bastrakov.coba_biology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CardCollectorArrTest {

	private final Resources res = RuntimeEnvironment.getApplication().getResources();
	private final String[] area = res.getStringArray(R.array.area);
	/**
	 * The four arrays are parallel: index i of name, file, info and area all describe the same
	 * card.
	 */
	private final CardCollectorArr cards = new CardCollectorArr(res.getStringArray(R.array.name),
			res.getStringArray(R.array.file), res.getStringArray(R.array.info), area);

	@Test
	public void answersComeFromTheGivenAreasAndAreDistinctCardsOfOneArea() {
		Set<String> seen = new HashSet<>();
		// Two hundred rounds make it all but certain that each of the two areas supplies the
		// answer at least once, which the last assert needs.
		for (int i = 0; i < 200; i++) {
			cards.GenerateNextQaWords(6, new String[] {"leaf", "dict"});
			Set<Integer> indices = new HashSet<>();
			for (CardItem card : cards.currentCard) {
				assertEquals(cards.currentCard[0].Area, card.Area);
				indices.add(card.InitIndex);
			}
			// Six distinct InitIndex values mean no card repeats among the six answers.
			assertEquals(6, indices.size());
			seen.add(cards.currentCard[cards.rightAnswerIndex].Area);
		}
		assertEquals(Set.of("leaf", "dict"), seen);
	}

	@Test
	public void anAreaWithOneCardFewerThanTheAnswersStillFillsThem() throws Exception {
		// Two cards in one area "x" and two answers: the only card the generator can take as the
		// wrong answer is the other one.
		CardCollectorArr pair = new CardCollectorArr(new String[] {"a", "b"}, new String[] {"", ""},
				new String[] {"", ""}, new String[] {"x", "x"});
		// A daemon thread joined with a five-second limit turns an endless search into a test
		// failure instead of a hung run, and cannot keep the JVM alive.
		Thread fill = new Thread(() -> pair.GenerateNextQaWords(2, null));
		fill.setDaemon(true);
		fill.start();
		fill.join(5000);
		assertFalse("the search for a second wrong card never ends", fill.isAlive());
		assertNotEquals(pair.currentCard[0].InitIndex, pair.currentCard[1].InitIndex);
	}

	@Test
	public void findSomeQaWordsWrapsTheIndex() {
		// Expects the index to be taken modulo the card count, so area.length + 2 lands on card 2,
		// and only that one card to be filled.
		cards.FindSomeQaWords(area.length + 2);
		assertEquals(1, cards.currentCard.length);
		assertEquals(2, cards.currentCard[0].InitIndex);
	}

	@Test
	public void everyAreaHasSevenNamedCardsWithInfoAndItsPicture() {
		String[] name = res.getStringArray(R.array.name);
		String[] file = res.getStringArray(R.array.file);
		String[] info = res.getStringArray(R.array.info);
		assertTrue(name.length == area.length && file.length == area.length && info.length == area.length);
		Map<String, Set<String>> names = new HashMap<>();
		for (int i = 0; i < area.length; i++) {
			names.computeIfAbsent(area[i], a -> new HashSet<>()).add(name[i]);
			assertNotEquals("", info[i]);
			// Only "dict" cards have an empty file string; every other card must name a picture
			// that ConvertStringToImage can decode.
			assertEquals(area[i].equals("dict"), file[i].isEmpty());
			assertTrue(file[i].isEmpty() || Utils.ConvertStringToImage(file[i], RuntimeEnvironment.getApplication()) != null);
		}
		assertEquals(Set.of("flower", "leaf", "snail", "blood", "cell", "plant_cell", "procaryota", "neuron", "dict",
				"fish", "bird"), names.keySet());
		for (Set<String> areaNames : names.values()) {
			// At least seven distinct names per area, more than the six answers the largest mode
			// shows.
			assertTrue(areaNames.size() >= 7);
		}
	}
}
