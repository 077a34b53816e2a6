/*
 * Static helpers shared by the quiz screens. CookMsg and ShowMsg turn the right and wrong answer
 * counts into a result text and an intent for AdActivity. FontSizeFromTextLength picks a text
 * style from the length of an answer. ConvertStringToImage parses a comma-separated picture spec
 * and hands it to CreateImage, which crops an asset image and draws a marker, a line and a
 * question mark on it. CreateImage keeps its output in a static field that each call resets.
 */
package com.yahoo.bastrakov.coba_biology;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
	
	/**
	 * Formats the total, right and wrong counts, and the wrong share as an integer percent; for
	 * example, 7 right and 3 wrong give 10, 7, 3 and 30%. The total must not be zero.
	 */
	public static String CookMsg(int rightAnswers, int wrongAnswers, Context context)
	{
		String resultCounter;
		resultCounter = String.format("%s: %d\r\n%s: %d\r\n%s %d (%d%%)", 
				context.getString(R.string.allAnswers), rightAnswers + wrongAnswers,
				context.getString(R.string.rightAnswers), rightAnswers, 
				context.getString(R.string.wrongAnswers), wrongAnswers,
				wrongAnswers * 100 / (rightAnswers + wrongAnswers));
		
		return resultCounter;
		
	}

	public static Intent ShowMsg(String msg, int rightAnswers, int wrongAnswers, Context context)
	{
		Intent adIntent = new Intent (context, AdActivity.class);
		adIntent.putExtra("message", msg);
		// The percent comes from integer division before floor, so 1 wrong of 3 gives 33 and picks
		// ic_action_emo_shame. Below 10 picks the cool icon, and 40 or more picks the cry icon.
		Double percent = Math.floor(wrongAnswers * 100 / (rightAnswers + wrongAnswers));
		
		if (percent < 10) {
			adIntent.putExtra("bkg", R.drawable.ic_action_emo_cool);
		} else if (percent < 20) {
			adIntent.putExtra("bkg", R.drawable.ic_action_emo_basic);		
		} else if (percent < 30) {
			adIntent.putExtra("bkg", R.drawable.ic_action_emo_err);		
		} else if (percent < 40) {
			adIntent.putExtra("bkg", R.drawable.ic_action_emo_shame);
		} else {		
			adIntent.putExtra("bkg", R.drawable.ic_action_emo_cry);
		}				
		
		return adIntent;

	}
	
	/**
	 * Maps text length to a style resource: 8 characters give Font_1_8, 15 give Font_8_14, 16 give
	 * Font_14_20, 35 give Font_20_35, 69 give Font_35_70, and 70 or more give Font_Small.
	 */
	public static int FontSizeFromTextLength(String inText)
	{
		int result;
		if (inText.length() <= 8) {
			result = R.style.Font_1_8;
		} else if (inText.length()>8 && inText.length()<=15) { 
			result = R.style.Font_8_14;
		} else if (inText.length()>14 && inText.length()<=20) {
			result = R.style.Font_14_20;
		} else if (inText.length()>20 && inText.length()<=35) {
			result = R.style.Font_20_35;
		} else if (inText.length()>35 && inText.length()<70) {	
			result = R.style.Font_35_70;				
		} else {	
			result = R.style.Font_Small;				
		}
		
		return result;
	}
	
	/**
	 * Expects exactly eight comma-separated fields: an asset file name, then seven integers.
	 * CreateImage uses them as crop left, crop top and crop size, then marker x and y, then
	 * question-mark x and y, all in source image pixels. Any other field count returns null, and a
	 * non-numeric field throws NumberFormatException.
	 */
	public static Bitmap ConvertStringToImage(String inStr, Context context)
	{		
		String [] strData = inStr.split(",");		
		if (strData.length != 8)
		{
			return null;
		}
		
		String fileStr =  strData[0];
		int sx = Integer.parseInt(strData[1]); 
		int sy = Integer.parseInt(strData[2]); 
		int sz = Integer.parseInt(strData[3]); 
		int mx = Integer.parseInt(strData[4]); 
		int my = Integer.parseInt(strData[5]); 
		int qx = Integer.parseInt(strData[6]); 
		int qy = Integer.parseInt(strData[7]); 
		
		return CreateImage(fileStr, sx, sy, sz, mx, my, qx, qy, context);
	}
	
	/**
	 * Shared by every CreateImage call and reset at the start of each one.
	 */
	private static Bitmap result = null;
	
	private static Bitmap CreateImage(String fileName, int x, int y, int cropSz, int mx, int my, int qx, int qy, Context thisContext)  {
        
		// Cleared first so that if opening the asset throws, null is returned instead of the
		// previous call's bitmap.
		result = null;
		InputStream assetStream = null;
        
        try {
            assetStream  = thisContext.getAssets().open(fileName);
            Bitmap imageBinary = BitmapFactory.decodeStream(assetStream); 
            // The output is a cropSz by cropSz square. The source is drawn at (-x, -y), which puts
            // source point (x, y) at the top-left corner, so every marker and question-mark
            // coordinate below is shifted by -x and -y as well.
            result = Bitmap.createBitmap(cropSz, cropSz, Bitmap.Config.ARGB_4444);
            Canvas imageCanvas = new Canvas (result);
            Paint imagePaint = new Paint();
            
            // бинарное изображение
            imageCanvas.drawBitmap(imageBinary, -x, -y, imagePaint);
      
            // прочерки
            int questionMarkX;

            // When the question mark lies at or left of the marker, the text is moved a further
            // cropSz/20 to the left, which is 10 pixels for a crop size of 200.
            if (qx > mx)
            {
            	questionMarkX=qx-x;
            } 
            else
            {
            	questionMarkX=qx-x-cropSz/20;
            }            
            imagePaint.setColor(Color.RED);
            // All sizes scale with the crop. For a crop size of 200, the text size is 28, the
            // yellow and blue lines sit 1 pixel above and below the red one, and the circles have
            // radii 4, 2 and 2 after integer division.
            imagePaint.setTextSize(cropSz/7);            
            imageCanvas.drawText("?",  questionMarkX, qy-y+cropSz/20, imagePaint);

            imageCanvas.drawLine(mx-x, my-y, qx-x, qy-y, imagePaint);
            imagePaint.setColor(Color.YELLOW);
            imageCanvas.drawLine(mx-x, my-y-cropSz/200, qx-x, qy-y-cropSz/200, imagePaint);
            imagePaint.setColor(Color.BLUE);
            imageCanvas.drawLine(mx-x, my-y+cropSz/200, qx-x, qy-y+cropSz/200, imagePaint);
            
            imagePaint.setColor(Color.BLUE);
            imageCanvas.drawCircle(mx-x, my-y, cropSz/50, imagePaint);
            imagePaint.setColor(Color.YELLOW);
            imageCanvas.drawCircle(mx-x, my-y, cropSz/70, imagePaint);
            imagePaint.setColor(Color.RED);
            imageCanvas.drawCircle(mx-x, my-y, cropSz/90, imagePaint);
        
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
        	if (assetStream != null) {
                try {
                    assetStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
