package psi.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;

import org.junit.Test;

import seismic.seisStruct;
import seismic.seisUtility;

/**
 * The smoothing, the means, the tidal model and the series tools on small made-up series.
 */
public class psiMathTest
{
	/** Hourly rows from 2026-03-01 00:00 with the values given. */
	static seisStruct series(double... d)
	{
		seisStruct st = new seisStruct();
		st.iRows = d.length;
		st.data = d.clone();
		st.ts = new Timestamp[d.length];
		// 3600000 ms is one hour between rows.
		for (int i = 0; i < d.length; i++)
			st.ts[i] = new Timestamp(Timestamp.valueOf("2026-03-01 00:00:00").getTime() + i * 3600000L);
		// At least one value is needed; with none, ts[0] throws.
		st.tsStart = st.ts[0];
		st.tsEnd = st.ts[d.length - 1];
		st.location = "well";
		return st;
	}

	@Test
	public void movingAverageIsCentredWithFewerSamplesAtTheEnds()
	{
		// A window of 3 centred on each row: row 0 is (1 + 2) / 2 = 1.5, row 3 is (3 + 4 + 10) / 3
		// = 17 / 3, and row 4 is (4 + 10) / 2 = 7.
		seisStruct st = psiMath.movingAverage(series(1, 2, 3, 4, 10), 0, 3);
		assertArrayEquals(new double[] {1.5, 2, 3, 17 / 3.0, 7}, st.data, 1e-12);
		assertEquals(1.5, st.dMinimum, 1e-12);
		assertEquals(7, st.dMaximum, 1e-12);
		assertEquals("well", st.location);
		// Rows before iStart keep their values.
		assertArrayEquals(new double[] {1, 2, 3, 17 / 3.0, 7}, psiMath.movingAverage(series(1, 2, 3, 4, 10), 2, 3).data, 1e-12);
		// No series gives null, not an exception.
		assertNull(psiMath.movingAverage(null, 0, 3));
	}

	@Test
	public void meansOfAllOfTheFirstAndOfTheLastTenth()
	{
		double d[] = new double[20];
		for (int i = 0; i < 20; i++) d[i] = i;
		// Rows 0 to 19: all rows give 9.5, the first tenth (0, 1) gives 0.5 and the last tenth
		// (18, 19) gives 18.5.
		assertEquals(9.5, psiMath.mean(series(d)), 1e-12);
		assertEquals(0.5, psiMath.meanStart(series(d)), 1e-12);
		assertEquals(18.5, psiMath.meanEnd(series(d)), 1e-12);
		// At least one row
		assertEquals(4, psiMath.meanEnd(series(3, 4)), 1e-12);
		// No series gives a mean of 0.
		assertEquals(0, psiMath.mean(null), 0);
	}

	@Test
	public void removedTidalWaveAndModelledWaveCarryOppositeSigns()
	{
		seisStruct st = series(100, 101, 102, 103);
		seisStruct removed = psiMathTides.psiRemoveTidal(st, 37.3, 0.1, 0.4437, 6, st.tsStart, st.tsEnd, 0);
		seisStruct model = psiMathTides.psiArtificial(st, 37.3, 0.1, 0.4437, 6, st.tsStart, st.tsEnd, 0, 0, 0);
		assertEquals(4, removed.iRows);
		for (int i = 0; i < 4; i++)
		{
			// The removed value plus the model gives back the input, so the removal subtracts
			// exactly the model.
			assertEquals(st.data[i], removed.data[i] + model.data[i], 1e-9);
			// A model near zero would let the check above pass without testing anything.
			assertEquals(true, Math.abs(model.data[i]) > 1e-4);
		}
		// Cw is read between the rows of the table.
		assertEquals(0.4533, psiMathTides.getCw(25), 1e-12);
		assertEquals(0.7225, psiMathTides.getCw(-34), 1e-12);
		assertEquals(100.0, psiMathTides.degFtodegC(212), 0);
		// The Moon and Sun positions take the day number of their orbital elements.
		assertEquals(psiMathTides.getDays(2026, 3, 1, 0),
			(Timestamp.valueOf("2026-03-01 00:00:00").getTime() - psiMathTides.get2000()) / 86400000.0, 1e-9);
	}

	@Test
	public void seriesToolsShiftWindowMergeAndResample()
	{
		seisStruct st = series(5, 6, 7, 8);
		// Shifted by 6 hours, only the rows inside the window are kept.
		seisStruct cut = seisUtility.copyData(st, new Timestamp(st.ts[1].getTime() + 6 * 3600000L),
			new Timestamp(st.ts[2].getTime() + 6 * 3600000L), 6);
		// Moved 6 hours later, only rows 1 and 2 (values 6 and 7) fall inside the window.
		assertEquals(2, cut.iRows);
		assertEquals(6, cut.data[0], 0);
		assertEquals(new Timestamp(st.ts[1].getTime() + 6 * 3600000L), cut.ts[0]);
		assertEquals(7, cut.dMaximum, 0);

		seisStruct merged = seisUtility.merge(series(1, 2), series(3));
		assertArrayEquals(new double[] {1, 2, 3}, merged.data, 0);

		// Every second row of four rows gives 2 rows.
		seisStruct every2 = seisUtility.resample(st, st.tsStart, st.tsEnd, 2);
		assertEquals(2, every2.iRows);
		assertEquals(-1.5, every2.data[0], 1e-12);
	}
}
