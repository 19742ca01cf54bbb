package psi.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.ProgramDriver.*;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The checks of the typed values in Plot Control and in the tidal dialog.
 */
public class psiControlChecksTest
{
	/**
	 * ProgramDriver keeps one service per data folder, so later test classes reuse this one.
	 */
	@BeforeClass
	public static void service() throws Exception
	{
		startService();
	}

	/**
	 * Every window is disposed after each test, so frame() cannot find a window left over from an
	 * earlier test.
	 */
	@After
	public void close() throws Exception
	{
		closeAll();
	}

	@Test
	public void dateFieldsRejectBadValuesAndAcceptDecemberAndThe31st() throws Exception
	{
		// YYYY MM DD HH mm ss.S of the start row, then of the end row
		List<JTextField> d = all(openPlot(0).getContentPane(), JTextField.class);

		// A non-numeric year returns the error text and puts back the year in use.
		assertEquals("Start Year Value is a Numeric Field", type(d.get(0), "20x6"));
		assertEquals("2026", d.get(0).getText());
		// A value out of range reloads the row from the range in use.
		assertNull(type(d.get(1), "13"));
		assertEquals("03", d.get(1).getText());
		assertNull(type(d.get(8), "32"));
		assertEquals("03", d.get(8).getText());
		assertNull(type(d.get(1), "0"));
		assertEquals("03", d.get(1).getText());
		assertNull(type(d.get(8), "0"));
		assertEquals("03", d.get(8).getText());
		// End seconds of 60 are rejected too: the minutes stay 50 and the seconds go back to 00.0.
		assertNull(type(d.get(11), "60"));
		assertEquals("50", d.get(10).getText());
		assertEquals("00.0", d.get(11).getText());

		// The top of each range is accepted, and a one-digit hour is shown with two digits.
		assertNull(type(d.get(1), "12"));
		assertEquals("12", d.get(1).getText());
		assertNull(type(d.get(7), "12"));
		assertEquals("12", d.get(7).getText());
		assertNull(type(d.get(2), "31"));
		assertEquals("31", d.get(2).getText());
		assertNull(type(d.get(8), "31"));
		assertEquals("31", d.get(8).getText());
		assertNull(type(d.get(3), "7"));
		assertEquals("07", d.get(3).getText());
	}

	@Test
	public void nonNumericTrackLimitIsReplacedByTheLimitInUse() throws Exception
	{
		psiControlPanel panel = first(openPlot(0), psiControlPanel.class);
		List<JTextField> f = all(panel, JTextField.class);
		String sMaximum = f.get(1).getText();
		assertEquals("Maximum Value is a Numeric Field", type(f.get(1), "high"));
		assertEquals(sMaximum, f.get(1).getText());
		// An empty field gives the same message as a non-numeric one.
		assertEquals("Minimum Value is a Numeric Field", type(f.get(4), ""));
	}

	@Test
	public void tidalDialogReadsPorosityAndChecksTheTemperatureRange() throws Exception
	{
		click(button(openPlot(0), "Set Tidal Pressure"));
		JFrame tides = frame("Tidal & Barometric Pressure Dialog");
		// Start, End, Porosity, Temperature, Cw, Latitude, Phase, Efficiency, Average
		List<JTextField> f = all(tides.getContentPane(), JTextField.class);

		// Porosity typed as a percent is stored as a fraction: 25 gives 0.25.
		assertNull(type(f.get(2), "25"));
		assertEquals("0.25", f.get(2).getText());

		String sCw = f.get(4).getText();
		// The range in the message is in the unit in use, and a rejected temperature leaves Cw as
		// it was.
		assertTrue(type(f.get(3), "213").contains("-36.4 to 212.0 deg F"));
		assertEquals(sCw, f.get(4).getText());

		// The shown temperature is converted, and the range check then uses deg C.
		click(button(tides, "deg C"));
		assertEquals("56.117", f.get(3).getText());
		assertTrue(type(f.get(3), "101").contains("-38.0 to 100.0 deg C"));
		// 25 deg C lies halfway between the 20 and 30 deg C rows of the Cw table.
		assertNull(type(f.get(3), "25"));
		assertEquals("0.4533", f.get(4).getText());
	}
}
