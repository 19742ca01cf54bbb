/*
 * Each test writes a small CSV into a temporary folder and passes the folder as a URI. It then
 * runs a reader in a fixed order: Open, get2Rows, Close, Open again, getData with a count, Close.
 * The test then checks the seisStruct that the reader built. The last test points a reader and the
 * two XML readers at a file that does not exist.
 */
package psi.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import iqstrat.io.ReadFilesXMLFile;
import iqstrat.io.ReadHeadersXMLFile;

import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import seismic.seisStruct;

/**
 * The layouts and scaling of the data file readers, and what they do with bad data.
 */
public class psiReadersTest
{
	/**
	 * JUnit makes a fresh root folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A folder address with a space in it, holding one file. */
	private String folder(String sName, String sText) throws Exception
	{
		// newFolder throws when the name already exists, so each test may call folder only once.
		File dir = tmp.newFolder("data folder");
		Files.writeString(new File(dir, sName).toPath(), sText);
		// toURI encodes the space as %20, so the readers get an escaped address.
		return dir.toURI().toString();
	}

	@Test
	public void pressureFileReadsColumnsZeroAndTwo() throws Exception
	{
		// A row without a readable time stamp is left out.
		String dir = folder("p.csv", "03-01-2026 00:00:00,1,1225.5\nnot a date,9,1225\n"
			+ "03-01-2026 00:10:00,2,abc\n03-01-2026 00:20:00,3,1224.25\n");
		psiCSVFile r = new psiCSVFile();
		r.Open(0, dir, "p.csv");
		r.get2Rows();
		r.Close();
		r.Open(0, dir, "p.csv");
		r.getData(1);
		r.Close();
		seisStruct st = r.getData();
		// Four lines go in and the undated one is dropped. The "abc" row stays, which makes ts[1]
		// its 00:10 time.
		assertEquals(3, st.iRows);
		assertEquals(Timestamp.valueOf("2026-03-01 00:10:00"), st.ts[1]);
		assertEquals(1225.5, st.data[0], 0);
		// A value that is not a number is read as 0 and left out of the limits.
		assertEquals(0, st.data[1], 0);
		// The limits come only from 1225.5 and 1224.25; the 0 of the "abc" row is left out.
		assertEquals(1224.25, st.dMinimum, 0);
		assertEquals(1225.5, st.dMaximum, 0);
		assertEquals(Timestamp.valueOf("2026-03-01 00:20:00"), st.tsEnd);
	}

	@Test
	public void kgsFileReadsPsiInColumnOneUnscaled() throws Exception
	{
		// The first line's stamp has no time of day and gives no row. Only the two full stamps are
		// counted.
		String dir = folder("k.csv", "2026-02-28,14.05\n02-28-2026 12:00:00,14.0823\n02-28-2026 12:15:00,14.1\n");
		psiBarometricKGSCSVFile r = new psiBarometricKGSCSVFile();
		r.Open(0, dir, "k.csv");
		r.get2Rows(1);
		r.Close();
		r.Open(0, dir, "k.csv");
		r.getData(1);
		r.Close();
		assertEquals(2, r.getData().iRows);
		assertEquals(14.0823, r.getData().data[0], 0);
		assertEquals(Timestamp.valueOf("2026-02-28 12:15:00"), r.getData().ts[1]);
	}

	@Test
	public void winfieldFileSkipsTwoHeadersAndTurnsInHgToPsi() throws Exception
	{
		// The date "2026AB08" cannot be read, so that row is dropped. The time "930" is read as
		// 09:30.
		String dir = folder("w.csv", "Station readings\nSTATION,DATE,TIME,A,B,C,D,E,F,ALTI\n"
			+ "KWLD,20260308,0000,1,2,3,4,5,6,29.92\nKWLD,2026AB08,0100,1,2,3,4,5,6,29.95\n"
			+ "KWLD,20260308,930,1,2,3,4,5,6,30.00\n");
		psiBarometricCSVFile r = new psiBarometricCSVFile();
		r.Open(0, dir, "w.csv");
		r.get2Rows(3);
		r.Close();
		r.Open(0, dir, "w.csv");
		r.getData(3);
		r.Close();
		seisStruct st = r.getData();
		assertEquals(2, st.iRows);
		assertEquals(Timestamp.valueOf("2026-03-08 00:00:00"), st.ts[0]);
		assertEquals(Timestamp.valueOf("2026-03-08 09:30:00"), st.ts[1]);
		// 29.92 inHg * 0.49118, cut to three decimals
		assertEquals(14.696, st.data[0], 1e-9);
		assertEquals(14.735, st.dMaximum, 1e-9);
	}

	@Test
	public void addressThatCannotBeOpenedIsReported() throws Exception
	{
		// The root folder exists, but missing.csv does not.
		String dir = tmp.getRoot().toURI().toString();
		psiCSVFile r = new psiCSVFile();
		r.Open(0, dir, "missing.csv");
		assertNotEquals(0, r.getErrorID());
		// After a failed Open these calls must still return, and the result holds zero rows.
		r.get2Rows();
		r.Close();
		r.getData(1);
		assertEquals(0, r.getData().iRows);
		assertNull(new ReadFilesXMLFile(1).Process(dir + "missing.xml"));
		assertNull(new ReadHeadersXMLFile(1).Process(dir + "missing.xml"));
	}
}
