package seismic;

import java.sql.Timestamp;

/**
 * One data series: its labels, its time range and limits, and a value for each time.
 */
public class seisStruct
{
	public String network = new String("");
	public String station = new String("");
	public String location = new String("");
	public String channel = new String("");
	public String sData = new String("");
	public String sData2 = new String("");
	public String sData3 = new String("");

	public Timestamp tsStart = null;
	public Timestamp tsEnd = null;

	/**
	 * psiMath.movingAverage recomputes these over all rows of its result.
	 */
	public double dMinimum = 0.0;
	public double dMaximum = 0.0;

	// Only the first iRows entries of ts and data are valid.
	public int iRows = 0;
	public Timestamp ts[] = null;
	public double data[] = null;

	/**
	 *  Destructor
	 */
	public void delete()
	{
		network = null;
		station = null;
		location = null;
		channel = null;
		sData = null;
		sData2 = null;
		sData3 = null;
		tsStart = null;
		tsEnd = null;
		// With iRows 0, loops over the rows do nothing.
		iRows = 0;
		ts = null;
		data = null;
	}
}
