/*
 * Draws floating reward numbers as one centered row: gold digits with a gold icon, then exp digits
 * with an xp icon. A first pass sums the bitmap widths so the row can be centered on the given x,
 * and a second pass draws left to right. The row rises 5 px per step. Digit, gold and xp bitmaps
 * are decoded on first use and cached in static fields.
 */
package com.dalrolio.quefly.animalnations.renderer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.common.ndk.memorypresser.MemoryPressedBitmapFactory;

import java.util.HashMap;
import java.util.Map;

public class FloatingRendererUtil
{
	/**
	 * Maps a digit 0 to 9 to its drawable; any other value falls back to zero.
	 */
	private static int getNumberIcon(int number)
	{
		int resNum = 0;
		switch (number)
		{
		case 0:
			resNum = R.drawable.number_0;
			break;
		case 1:
			resNum = R.drawable.number_1;
			break;
		case 2:
			resNum = R.drawable.number_2;
			break;
		case 3:
			resNum = R.drawable.number_3;
			break;
		case 4:
			resNum = R.drawable.number_4;
			break;
		case 5:
			resNum = R.drawable.number_5;
			break;
		case 6:
			resNum = R.drawable.number_6;
			break;
		case 7:
			resNum = R.drawable.number_7;
			break;
		case 8:
			resNum = R.drawable.number_8;
			break;
		case 9:
			resNum = R.drawable.number_9;
			break;
		default:
			resNum = R.drawable.number_0;
			break;
		}
		return resNum;
	}
	
	/**
	 * A zero or negative gold or exp amount is left out of the row; if both are, nothing is drawn.
	 */
	public static void drawFloting(Canvas canvas, Paint mPaint, int mDrawX, int mDrawY, int gold, int exp, int step)
	{
		String g = null;
		String e = null;
		int w = 0;

		if (gold > 0)
		{
			g = String.valueOf(gold);

			for (int i = 0; i < g.length(); i++)
			{
				// Each character is parsed as one digit; only positive amounts get here, so no
				// minus sign reaches the parse.
				w += getNumbersMap(
						Integer.parseInt(String.valueOf(g.charAt(i)))).getWidth();
			}

			w += getGoldBitmap().getWidth();
		}

		if (exp > 0)
		{
			e = String.valueOf(exp);

			for (int i = 0; i < e.length(); i++)
			{
				w += getNumbersMap(
						Integer.parseInt(String.valueOf(e.charAt(i)))).getWidth();
			}
			w += getExpBitmap().getWidth();
		}

		// Half the total width is subtracted so the row is centered; a 60 px row at mDrawX 100
		// starts at x 70.
		int x = mDrawX - w / 2;

		int x1 = x;
		// Each step lifts the row 5 px; step 4 draws it 20 px above mDrawY.
		int y = mDrawY - 5 * step;

		if (gold > 0)
		{
			for (int i = 0; i < g.length(); i++)
			{
				Bitmap temp = getNumbersMap(Integer.parseInt(String.valueOf(g.charAt(i))));
				canvas.drawBitmap(temp, x1, y, mPaint);
				x1 += temp.getWidth();
			}
			canvas.drawBitmap(getGoldBitmap(), x1, y, mPaint);
			x1 += getGoldBitmap().getWidth();
		}

		if (exp > 0)
		{
			for (int i = 0; i < e.length(); i++)
			{
				Bitmap temp = getNumbersMap(Integer.parseInt(String.valueOf(e.charAt(i))));
				canvas.drawBitmap(temp, x1, y, mPaint);
				x1 += temp.getWidth();
			}
			canvas.drawBitmap(getExpBitmap(), x1, y, mPaint);
			x1 += getExpBitmap().getWidth();
		}
	}

	private static Map<Integer, Bitmap> numbersMap = null;
	private static Bitmap goldBitMap = null;
	private static Bitmap expBitmap = null;

	private static  Bitmap getNumbersMap(int number)
	{
		Resources res = GameActivity.getInstance().getResources();

		if (numbersMap == null)
		{
			numbersMap = new HashMap<Integer, Bitmap>();

			// All ten digits are decoded on the first call and reused afterwards.
			for (int i = 0; i <= 9; i++)
			{
				numbersMap.put(i, MemoryPressedBitmapFactory.decodeResource(res, getNumberIcon(i)));
			}
		}

		return numbersMap.get(number);
	}

	private static Bitmap getGoldBitmap()
	{
		if (goldBitMap == null)
		{
			Resources res = GameActivity.getInstance().getResources();
			goldBitMap = MemoryPressedBitmapFactory.decodeResource(res, R.drawable.number_money);
		}
		return goldBitMap;
	}

	private static Bitmap getExpBitmap()
	{
		if (expBitmap == null)
		{
			Resources res = GameActivity.getInstance().getResources();
			expBitmap = MemoryPressedBitmapFactory.decodeResource(res, R.drawable.number_xp);
		}
		return expBitmap;
	}
}
