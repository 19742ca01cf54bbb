/*
 * Drives the whole program through its windows, using the stub data service that is started once
 * for the class. After each test every window is closed, so each test finds its windows by title
 * afresh. Most tests call openPlot, press buttons on Plot Control, then read the seisPlot sizes,
 * the track limit fields or the drawn image of the Plot frame. Some tests compare images pixel by
 * pixel to tell whether an action redrew the plot. One test serves a copied data folder and
 * restores stubs/data in a finally block.
 */
package wave.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.ProgramDriver.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import cmn.cmnStruct;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import psi.gui.psiAvailablePanel;
import psi.gui.psiControlPanel;
import psi.gui.psiTidesFrame;
import psi.io.psiBarometricCSVFile;
import seismic.gui.seisPlotFrame;
import seismic.plot.seisPlot;
import seismic.seisStruct;

/**
 * One test a job, driven through the program's windows with the data service from stubs/.
 */
public class waveJobsTest
{
	/**
	 * Gives fresh folders for the copied data and for the document output.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void service() throws Exception
	{
		// startService returns at once when stubs/data is already being served, so test classes
		// share one service process.
		startService();
	}

	@After
	public void close() throws Exception
	{
		// Disposing every window stops frame() from finding a window left over from an earlier
		// test.
		closeAll();
	}

	private static seisPlot plot()
	{
		// frame throws AssertionError when no Plot window is showing, so the test fails at this
		// point.
		return first(frame("Plot"), seisPlot.class);
	}

	private static List<JTextField> limits(JFrame control)
	{
		return all(first(control, psiControlPanel.class), JTextField.class);
	}

	/**
	 * Walks only a's size, so b must be at least as large as a.
	 */
	private static boolean same(BufferedImage a, BufferedImage b)
	{
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (a.getRGB(x, y) != b.getRGB(x, y)) return false;
		return true;
	}

	@Test
	public void enterOpensThePressureDataDialog() throws Exception
	{
		edt(() -> waveStartApp.main(new String[0]));
		JFrame start = frame("Well Pressure Data");
		// button throws when there is no Exit button, which confirms this is the start window. The
		// button pressed next is the first one with an icon.
		button(start, "Exit");
		click(all(start, JButton.class).stream().filter(b -> b.getIcon() != null).findFirst().get());
		assertTrue(frame("Pressure Data Control Dialog").isShowing());
	}

	@Test
	public void dialogListsTheServicePressureFiles() throws Exception
	{
		edt(() -> new waveFrame(new cmnStruct()));
		JTable table = first(frame("Pressure Data Control Dialog"), JTable.class);
		// The stub catalog lists two pressure files.
		assertEquals(2, table.getRowCount());
		assertEquals("psi_1.csv", table.getValueAt(0, 0));
		assertEquals("psi_2.csv", table.getValueAt(1, 0));
		assertEquals("2026-03-10 00:00:00.0", table.getValueAt(1, 1));
	}

	@Test
	public void selectLoadsPressureTemperatureAndKgsBarometricData() throws Exception
	{
		JFrame control = openPlot(0);
		assertArrayEquals(new int[] {3, 4, 5, 6, 7}, first(control, psiAvailablePanel.class).getSelected());
		// The width is 100 for the time track, 200 for each of the five selected tracks and 200
		// for the legend: 1300.
		assertEquals(100 + 5 * 200 + 200, plot().getPlotWidth());
		List<JTextField> f = limits(control);
		// raw pressure, barometric and temperature limits
		assertEquals(6, f.size());
		assertTrue(Double.parseDouble(f.get(0).getText()) > 1200);
		// The KGS station's psi, unscaled
		double baro = Double.parseDouble(f.get(2).getText());
		assertTrue(baro > 13.9 && baro < 14.3);
		assertTrue(Double.parseDouble(f.get(4).getText()) > 130);
		// The temperature curve takes its own colour, not the filtered pressure's.
		BufferedImage image = ((seisPlotFrame) frame("Plot")).getImage();
		int magenta = 0;
		// After the 100-pixel time track and four 200-pixel tracks, columns 900 to 1099 hold the
		// fifth track.
		for (int x = 900; x < 1100; x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == seisPlot.cMAGENTA.getRGB()) magenta++;
		assertTrue(magenta > 100);
	}

	@Test
	public void selectingAFileThatCannotBeReadMakesNoPlot() throws Exception
	{
		File dir = tmp.newFolder();
		// psi_1.csv is left out of the copy, so the catalog still lists it but fetching it gets a
		// 404.
		for (File f : new File("stubs/data").listFiles())
			if (!f.getName().equals("psi_1.csv")) Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
		startService(dir.getPath());
		try
		{
			edt(() -> new waveFrame(new cmnStruct()));
			JFrame dialog = frame("Pressure Data Control Dialog");
			JTable table = first(dialog, JTable.class);
			edt(() -> table.setRowSelectionInterval(0, 0));
			click(button(dialog, "Select"));
			// No Plot Control nor Plot window opens.
			assertFalse(Arrays.stream(Window.getWindows())
				.anyMatch(w -> w.isShowing() && w != dialog && w instanceof JFrame));
		}
		finally
		{
			// startService(sData) replaced the running service, so stubs/data must be served again
			// for later tests.
			startService();
		}
	}

	@Test
	public void selectMergesTheTwoWinfieldFiles() throws Exception
	{
		// Reads winfield_1.csv alone with the same reader, to get its minimum for comparison.
		psiBarometricCSVFile first = new psiBarometricCSVFile();
		String dir = new File("stubs/data").toURI().toString();
		first.Open(0, dir, "winfield_1.csv");
		first.get2Rows(3);
		first.Close();
		first.Open(0, dir, "winfield_1.csv");
		first.getData(3);
		first.Close();

		JFrame control = openPlot(1);
		double baro = Double.parseDouble(limits(control).get(2).getText());
		// inHg read as psi, with rows from the second file below all of the first file
		assertTrue(baro > 14.5);
		// A barometric limit below the first file's minimum can only come from rows of the second
		// file.
		assertTrue(baro < first.getData().dMinimum);
	}

	@Test
	public void modifyAppliesTheTypedRangeAndResetReturns() throws Exception
	{
		JFrame control = openPlot(0);
		int height = plot().getPlotHeight();
		List<JTextField> date = all(control.getContentPane(), JTextField.class);
		// Index 8 is the day field of the end row (fields 0 to 5 are the start row, 6 to 11 the
		// end row).
		assertEquals("03", date.get(8).getText());
		edt(() -> date.get(8).setText("02"));
		click(button(control, "Modify"));
		// One day less at 12 hrs/in is 200 pixels less.
		assertEquals(height - 200, plot().getPlotHeight());
		click(button(control, "Reset"));
		assertEquals(height, plot().getPlotHeight());
		// The range is the original one again for a later change of scale.
		click(button(control, "12 hrs / in"));
		assertEquals(height, plot().getPlotHeight());
	}

	@Test
	public void timeScaleChangesThePlotHeight() throws Exception
	{
		JFrame control = openPlot(0);
		click(button(control, "6 hrs / in"));
		// For a span of 47 h 50 min at 6 hrs/in: 100 + 100 × 47.83 / 6 = 100 + 797 = 897.
		long span = (47 * 60 + 50) * 60000L;
		assertEquals(100 + (int) (100.0 * span / (6 * 3600000)), plot().getPlotHeight());
	}

	@Test
	public void trackLimitsReachThePlot() throws Exception
	{
		JFrame control = openPlot(0);
		seisPlotFrame plotFrame = (seisPlotFrame) frame("Plot");
		BufferedImage before = plotFrame.getImage();
		// A null message means no error dialog opened for the typed limit.
		assertNull(type(limits(control).get(0), "1225.1"));
		assertFalse(same(before, plotFrame.getImage()));
	}

	@Test
	public void uncheckingATrackRemovesItsColumn() throws Exception
	{
		JFrame control = openPlot(0);
		psiAvailablePanel tracks = first(control, psiAvailablePanel.class);
		int width = plot().getPlotWidth();
		click(button(tracks, "Barometric Pressure"));
		// The unchecked track's slot becomes -1, and the other tracks keep their places.
		assertArrayEquals(new int[] {3, 4, 5, -1, 7}, tracks.getSelected());
		assertEquals(width - 200, plot().getPlotWidth());
		click(button(tracks, "Barometric Pressure"));
		assertEquals(width, plot().getPlotWidth());
		// With no tracks chosen only the time track and the legend are left.
		edt(() -> plot().setSelected(null));
		assertEquals(100 + 200, plot().getPlotWidth());
		((seisPlotFrame) frame("Plot")).getImage();
	}

	@Test
	public void filterWithFewerSamplesGivesARougherSeries() throws Exception
	{
		JFrame control = openPlot(0);
		psiControlPanel panel = first(control, psiControlPanel.class);
		seisStruct before = panel.getAvgData();
		BufferedImage image = ((seisPlotFrame) frame("Plot")).getImage();
		click(button(control, "Filter Raw Data"));
		JFrame filter = frame("Filter Raw Data");
		// The first text field of the filter window takes the number of samples.
		edt(() -> first(filter, JTextField.class).setText("5"));
		click(button(filter, "Apply"));
		seisStruct after = panel.getAvgData();
		assertEquals(before.iRows, after.iRows);
		// A filter over fewer samples smooths less, so the summed steps at least double.
		assertTrue(roughness(after) > 2 * roughness(before));
		assertFalse(same(image, ((seisPlotFrame) frame("Plot")).getImage()));
	}

	/**
	 * Adds up the absolute change between each pair of neighbouring rows.
	 */
	private static double roughness(seisStruct st)
	{
		double d = 0;
		for (int i = 1; i < st.iRows; i++) d += Math.abs(st.data[i] - st.data[i - 1]);
		return d;
	}

	@Test
	public void removeTidalWaveFillsTheFilteredTidalTrack() throws Exception
	{
		JFrame control = openPlot(0);
		seisPlotFrame plotFrame = (seisPlotFrame) frame("Plot");
		click(button(control, "Set Tidal Pressure"));
		psiTidesFrame tides = (psiTidesFrame) frame("Tidal & Barometric Pressure Dialog");
		List<JTextField> f = all(tides.getContentPane(), JTextField.class);
		// The latitude field is filled before any removal is run.
		assertEquals("37.3154", f.get(5).getText());
		BufferedImage before = plotFrame.getImage();
		click(button(tides, "Remove Tidal Pressure Wave"));
		assertTrue(tides.getData().iRows > 200);
		double w = tides.getTidal().dW;
		// After removal the computed dW differs from 0.3, and field 7 shows that value.
		assertNotEquals(0.3, w, 1e-9);
		assertEquals(w, Double.parseDouble(f.get(7).getText()), 1e-12);
		BufferedImage removed = plotFrame.getImage();
		assertFalse(same(before, removed));
		// Closing the dialog leaves the plot drawing the filtered-tidal series.
		edt(() -> tides.dispatchEvent(new WindowEvent(tides, WindowEvent.WINDOW_CLOSING)));
		assertTrue(same(removed, plotFrame.getImage()));
	}

	@Test
	public void createPdfDocumentPlotWritesPngAndHtml() throws Exception
	{
		JFrame control = openPlot(0);
		click(button(control, "Create PDF Document Plot"));
		JFrame choose = frame("Select Directory Path");
		List<JTextField> f = all(choose, JTextField.class);
		// The folder defaults to the user's home and the file name to "seismic".
		assertEquals(System.getProperty("user.home"), f.get(0).getText());
		assertEquals("seismic", f.get(1).getText());
		File dir = tmp.newFolder();
		edt(() -> f.get(0).setText(dir.getPath()));
		click(button(choose, "Select"));
		BufferedImage png = ImageIO.read(new File(dir, "seismic.png"));
		assertEquals(plot().getWidth(), png.getWidth());
		// The HTML names the PNG by a relative path, so both files must stay in the same folder.
		assertTrue(Files.readString(new File(dir, "seismic.html").toPath()).contains("<img src=\"seismic.png\""));
	}
}
