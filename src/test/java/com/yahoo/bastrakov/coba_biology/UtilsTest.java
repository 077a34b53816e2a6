/*
 * Tests Utils' standalone helpers: the font style chosen by text length, the emoticon chosen by
 * the truncated wrong percentage, the summary text, and the decoding of a card picture spec into a
 * cropped bitmap with a red marker.
 */
package com.yahoo.bastrakov.coba_biology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Only the length matters to FontSizeFromTextLength, so the text is a run of one letter.
	 */
	private static String text(int length) {
		return "a".repeat(length);
	}

	@Test
	public void fontSizeFallsAtEachBucketEdge() {
		// Edge pairs: up to 8 gives Font_1_8, 9 to 15 Font_8_14, 16 to 20 Font_14_20, 21 to 35
		// Font_20_35, 36 to 69 Font_35_70, and 70 and up Font_Small.
		int[] lengths = {8, 9, 15, 16, 20, 21, 35, 36, 69, 70};
		int[] styles = {R.style.Font_1_8, R.style.Font_8_14, R.style.Font_8_14, R.style.Font_14_20,
				R.style.Font_14_20, R.style.Font_20_35, R.style.Font_20_35, R.style.Font_35_70,
				R.style.Font_35_70, R.style.Font_Small};
		for (int i = 0; i < lengths.length; i++) {
			assertEquals("length " + lengths[i], styles[i], Utils.FontSizeFromTextLength(text(lengths[i])));
		}
	}

	@Test
	public void showMsgPicksTheEmoticonByTheTruncatedWrongPercentage() {
		// Right plus wrong is 100, so wrong equals the percentage: below 10 gives cool, 10 to 19
		// basic, 20 to 29 err, 30 to 39 shame, and 40 and up cry.
		int[] wrongPercent = {9, 10, 19, 20, 29, 30, 39, 40};
		int[] emoticons = {R.drawable.ic_action_emo_cool, R.drawable.ic_action_emo_basic,
				R.drawable.ic_action_emo_basic, R.drawable.ic_action_emo_err, R.drawable.ic_action_emo_err,
				R.drawable.ic_action_emo_shame, R.drawable.ic_action_emo_shame, R.drawable.ic_action_emo_cry};
		for (int i = 0; i < wrongPercent.length; i++) {
			int wrong = wrongPercent[i];
			assertEquals(emoticons[i], Utils.ShowMsg("", 100 - wrong, wrong, context).getIntExtra("bkg", 0));
		}
		// 2 of 21 is 9.5%, truncated to 9.
		assertEquals(R.drawable.ic_action_emo_cool, Utils.ShowMsg("", 19, 2, context).getIntExtra("bkg", 0));
		assertEquals("msg", Utils.ShowMsg("msg", 1, 1, context).getStringExtra("message"));
	}

	@Test
	public void cookMsgCountsAllRightAndWrongWithItsPercentage() {
		// Lines are joined by CRLF, and the percentage is wrong over the total, so 3 of 10 gives
		// 30.
		assertEquals("Всего ответов: 10\r\nПравильных: 7\r\nНеправильных 3 (30%)", Utils.CookMsg(7, 3, context));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cardPictureIsTheCropWithARedMarkerCentre() {
		// After the file name come the crop's left, top and size, then the marker's asset
		// coordinates.
		Bitmap whole = Utils.ConvertStringToImage("flower.png,0,0,400,130,140,40,140", context);
		assertEquals(400, whole.getWidth());
		assertEquals(Color.RED, whole.getPixel(130, 140));
		assertEquals(Color.WHITE, whole.getPixel(5, 395));

		// The marker is shifted by the crop origin, so (200,200) lands at (200-100, 200-150) =
		// (100,50).
		Bitmap crop = Utils.ConvertStringToImage("flower.png,100,150,200,200,200,350,200", context);
		assertEquals(200, crop.getWidth());
		assertEquals(Color.RED, crop.getPixel(100, 50));
		// The asset is a pink disc of radius 150 at (200,200) on white: (110,160) is in it, (295,345) not.
		assertNotEquals(Color.WHITE, crop.getPixel(10, 10));
		assertEquals(Color.WHITE, crop.getPixel(195, 195));

		// A spec with one field too few decodes to null, as does an empty spec.
		assertNull(Utils.ConvertStringToImage("flower.png,0,0,400,130,140,40", context));
		assertNull(Utils.ConvertStringToImage("", context));
	}
}
