/*
 * Checks psiFrequencyTable, which is built from matching arrays of frequencies, magnitudes and
 * phases. The test asks it for a diurnal and a semi-diurnal peak, each given as frequency,
 * magnitude and phase in degrees. It also checks that the peaks follow new data, and that zero
 * rows give an empty table with no row selected.
 */
package psi.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.Test;

public class psiFrequencyTableTest
{
	@Test
	public void tableReportsTheDiurnalAndSemiDiurnalPeaks()
	{
		// One cycle a day is 1/86400 ≈ 0.0000116 Hz. Rows 2 and 3 must come out as the peaks even
		// though rows 0 and 4 hold larger magnitudes.
		double hz[] = {0.0, 0.0000116, 0.0000117, 0.0000224, 0.0000300};
		double mag[] = {9.0, 2.0, 5.4321, 3.0, 8.0};
		double phase[] = {0.0, 0.1, Math.PI / 4, Math.PI / 2, 1.0};
		psiFrequencyTable table = new psiFrequencyTable(5, hz, mag, phase);
		assertEquals(5, table.getTotal());
		assertEquals(0, table.getSelectedRow());
		// The phase of π/4 radians comes back as 45.0, so getData reports phase in degrees.
		assertArrayEquals(new double[] {0.0000117, 5.4321, 45.0}, table.getData(psiFrequencyTable.DIURNAL), 1e-9);
		assertArrayEquals(new double[] {0.0000224, 3.0, 90.0}, table.getData(psiFrequencyTable.SEMI_DIURNAL), 1e-9);
		// Magnitudes are shown cut to two decimals.
		assertEquals("5.43", ((JTable) table.getScrollPane().getViewport().getView()).getValueAt(2, 1));

		// New data with weaker peaks gives its own peaks, and no data gives an empty table.
		table.setData(5, hz, new double[] {0.1, 0.2, 0.3, 0.4, 0.5}, phase);
		assertArrayEquals(new double[] {0.0000117, 0.3, 45.0}, table.getData(psiFrequencyTable.DIURNAL), 1e-9);
		table.setData(0, null, null, null);
		assertEquals(0, table.getTotal());
		assertEquals(-1, table.getSelectedRow());
		assertArrayEquals(new double[] {0, 0, 0}, table.getData(psiFrequencyTable.SEMI_DIURNAL), 0);
	}
}
