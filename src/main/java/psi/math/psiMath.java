package psi.math;

import seismic.seisStruct;
import seismic.seisUtility;

/**
 * Smoothing and means of a pressure series.
 */
public class psiMath
{
	/**
	 * Returns a new series with the same rows, times and labels, in which each value from row
	 * iStart on is the mean of the iPoints samples centred on it (fewer at the ends). Rows before
	 * iStart keep their values. Returns null for null.
	 */
	public static seisStruct movingAverage(seisStruct st, int iStart, int iPoints)
	{
		seisStruct stAvg = null;
		double dSum[] = null;
		int iFrom = 0;
		int iTo = 0;

		if (st != null)
		{
			stAvg = seisUtility.copyData(st);

			// dSum[i] holds the sum of the first i values.
			dSum = new double[st.iRows + 1];
			for (int i=0; i<st.iRows; i++)
			{
				// Prefix sums make each window mean a single subtraction, so the filter costs one
				// pass whatever iPoints is.
				dSum[i+1] = dSum[i] + st.data[i];
			}

			for (int i=Math.max(iStart, 0); i<st.iRows; i++)
			{
				// The window is rows i - iPoints/2 up to i - iPoints/2 + iPoints, clipped to the
				// series; with iPoints 5 and i 10 that is rows 8 to 12, with i 0 rows 0 to 2, and
				// an even count takes one more row before i than after.
				iFrom = Math.max(i - iPoints/2, 0);
				iTo = Math.min(i - iPoints/2 + iPoints, st.iRows);
				// iPoints must be at least 1, or the window is empty.
				stAvg.data[i] = (dSum[iTo] - dSum[iFrom]) / (iTo - iFrom);
			}

			for (int i=0; i<stAvg.iRows; i++)
			{
				// Limits are taken over all rows, including those before iStart.
				if (i == 0 || stAvg.dMinimum > stAvg.data[i])
				{
					stAvg.dMinimum = stAvg.data[i];
				}
				if (i == 0 || stAvg.dMaximum < stAvg.data[i])
				{
					stAvg.dMaximum = stAvg.data[i];
				}
			}
		}
		return stAvg;
	}

	/**
	 * Mean of all values; 0 for null or empty.
	 */
	public static double mean(seisStruct st)
	{
		double dMean = 0.0;

		if (st != null)
		{
			dMean = mean(st, 0, st.iRows);
		}
		return dMean;
	}

	/**
	 * Mean of the first tenth of the rows (at least one); 0 for null or empty.
	 */
	public static double meanStart(seisStruct st)
	{
		double dMean = 0.0;

		if (st != null)
		{
			// With 25 rows the first 2 are averaged; with fewer than 20 rows only row 0.
			dMean = mean(st, 0, Math.max(st.iRows/10, 1));
		}
		return dMean;
	}

	/**
	 * Mean of the last tenth of the rows (at least one); 0 for null or empty.
	 */
	public static double meanEnd(seisStruct st)
	{
		double dMean = 0.0;

		if (st != null)
		{
			// With 25 rows, rows 23 and 24 are averaged.
			dMean = mean(st, st.iRows - Math.max(st.iRows/10, 1), st.iRows);
		}
		return dMean;
	}

	/**
	 * Mean of the values of rows iFrom up to iTo; 0 when there are none.
	 */
	private static double mean(seisStruct st, int iFrom, int iTo)
	{
		double dSum = 0.0;

		// A negative start is treated as row 0.
		iFrom = Math.max(iFrom, 0);
		for (int i=iFrom; i<iTo; i++)
		{
			dSum = dSum + st.data[i];
		}
		if (iTo > iFrom)
		{
			dSum = dSum / (iTo - iFrom);
		}
		return dSum;
	}
}
