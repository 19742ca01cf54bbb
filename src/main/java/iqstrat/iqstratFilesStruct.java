package iqstrat;

import java.sql.Timestamp;

/**
 * One data file of the data service.
 */
public class iqstratFilesStruct
{
	public String sKEY = new String("");
	public String sURL = new String("");       // Address of the folder that holds the file
	public String sFilename = new String("");
	public int iUTC_hrs = 0;                   // Hours from the file's local time to UTC
	/**
	 * The reader sets both times, and the files table calls toString on them.
	 */
	public Timestamp tsStart = null;
	public Timestamp tsEnd = null;
}
