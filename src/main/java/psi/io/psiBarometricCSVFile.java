/*
 * Reads a comma-separated file of barometric readings through utilFileIO into a seisStruct of
 * timestamps and scaled values. Open sets the error state. get2Rows then scans the file to keep
 * its first two lines and count the rows from iStart on. getData sizes its arrays by that count
 * before it reads the lines again and hands each one to parseRow. A row without a valid timestamp
 * is overwritten by the next row, so stData.iRows ends as the number of rows kept.
 */
package psi.io;

import cmn.cmnString;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

import seismic.seisStruct;

import util.utilFileIO;

public class psiBarometricCSVFile
{
	private utilFileIO pFILE = null;
	private String sLine1 = "";
	private String sLine2 = "";
	private seisStruct stData = null;
	private int iRows = 0;
	private int iColumns = 0;
	private String sDate = "";
	private String sTime = "";
	/**
	 * parseRow builds text in this form by joining convertToDate and convertToTime output with a
	 * space.
	 */
	private SimpleDateFormat dfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	private long ltime = 0;
	/**
	 * Set to 1 at the first parsed timestamp, so later rows move only tsEnd.
	 */
	private int iTime = 0;
	/**
	 * Becomes 1 at the first positive value, which seeds both dMinimum and dMaximum.
	 */
	private int iMag = 0;
	//error handling
	private int iError = 0;
	private String sError = new String("");
	/**
	 * Multiplies the column 9 reading in parseRow before it is truncated to three decimals.
	 */
	public static final double PSI = 0.49118d;

	/**
	 *  Open CSV file
	 */
	public void Open(int iMode,String sDir,String sFile)
	{
		pFILE = new utilFileIO();
		pFILE.Open(iMode,0,sDir,sFile);
		// The error is copied at once, so get2Rows and getData skip reading when opening failed.
		iError = pFILE.getErrorID();
		sError = pFILE.getError();
	}

	/**
	 *  Close CSV file
	 */
	public void Close()
	{
		pFILE.Close();
	}

	/**
	 *  Destructor
	 */
 	public void delete()
 	{
		sLine1 = null;
		sLine2 = null;
		sError = null;
		if (pFILE != null)
		{	
			pFILE.delete();
		}
		pFILE = null;
	}

	/**
	 * Parse attributes of the CSV
	 */
	public void get2Rows(int iStart)
	{
		int i = 0;
		String sLine = "";
		StringTokenizer fld = null;

		//begin reading the file
		if (iError == 0)
		{	
			// i counts lines from 0, and after the increment a line joins iRows when its 1-based
			// number is at least iStart, so iStart 2 on a ten-line file gives nine rows.
			while (!pFILE.Next().equals("EOF"))
			{
				iError = pFILE.getErrorID();
				sError = pFILE.getError();
				//read a line
				sLine = pFILE.getString();
				if (i == 0)
				{	
					sLine1 = new String(sLine);
					// The column count comes from the first line only, and StringTokenizer drops
					// empty fields between commas.
					fld = new StringTokenizer(sLine,",");
					iColumns = fld.countTokens();
				}
				if (i == 1)
				{	
					sLine2 = new String(sLine);
				}
				i++;
				if (i >= iStart)
				{	
					iRows++;
				}
			}
		}
	}

	/**
	 * Read all data
	 */
	public void getData(int iStart)
	{
		int iCount = 0;
		String sLine = "";
		int iLines = 0;
		stData = new seisStruct();
		// Without an earlier get2Rows, iRows is 0, no arrays are made and parseRow leaves the
		// struct untouched.
		if (iRows > 0)
		{	
			stData.iRows = iRows;
			stData.ts = new Timestamp[iRows];
			stData.data = new double[iRows];
		}
		//begin reading the file
		if (iError == 0)
		{	
			while (!pFILE.Next().equals("EOF"))
			{
				iError = pFILE.getErrorID();
				sError = pFILE.getError();
				//read a line
				if (iError == 0)
				{
					iLines++;
					// Lines are numbered from 1 here as in get2Rows, so lines before iStart are
					// skipped.
					if (iLines >= iStart)
					{	
						sLine = pFILE.getString();
						stData = parseRow(iCount,sLine,stData);
						// A row left without a timestamp is not kept: the next row takes its place.
						if (iRows > 0 && stData.ts[iCount] != null) iCount++;
						sLine = "";
					}
				}
			}
			// Only the count shrinks to the rows that got a timestamp; the arrays keep their
			// length.
			stData.iRows = iCount;
		}
	}

	/**
	 * Parse data from a row
	 */
	private seisStruct parseRow(int iRow,String sLine,seisStruct pData)
	{
		int iCol = 0;
		String sToken = "";
		StringTokenizer fld = null;
		double dValue = 0;

		//read row data
		if (iRows > 0)
		{
			sLine = new String(sLine.replace('\t',' '));
 			fld = new StringTokenizer(sLine,",");
			// Counted per row, so a short row fills only the columns it has.
			iColumns = fld.countTokens();
			for (iCol=0; iCol<iColumns; iCol++)
			{
				sToken = fld.nextToken();
				sToken = new String(sToken.trim());
				//column 1: date, column 2: time, column 9: pressure
				switch (iCol)
				{
					case 1:
						sDate = new String("");
						sDate = convertToDate(sToken);
						break;
					case 2:
						sTime = new String("");
						sTime = convertToTime(sToken);
						// Only a ten-character date with an eight-character time is parsed;
						// otherwise ts stays null and getData reuses this slot.
						if (sDate.length() == 10 && sTime.length() == 8)
						{	
							String str = new String(sDate+" "+sTime);
							try
							{ 	
								ltime = dfm.parse(str).getTime(); 	
								pData.ts[iRow] = new Timestamp(ltime);
								if (iTime == 0)
								{	
									pData.tsStart = new Timestamp(pData.ts[iRow].getTime());
									pData.tsEnd = new Timestamp(pData.ts[iRow].getTime());
									iTime = 1;
								}
								else
								{	
									pData.tsEnd = new Timestamp(pData.ts[iRow].getTime());
								}
							}
							catch(ParseException e)
							{ 	
								e.printStackTrace(); 
							}
						}
						break;
					case 9:
						pData.data[iRow] = 0;
						if (cmnString.isNumeric(sToken))
						{	
							dValue = PSI*cmnString.stringToDouble(sToken);
							// Truncates to three decimals: a token of 30 gives 14.7354 and is
							// stored as 14.735.
							pData.data[iRow] = (int)(dValue*1000)/1000.0d;
						}
						// Zero or non-numeric readings are stored as 0 and left out of the minimum
						// and maximum.
						if (pData.data[iRow] > 0)
						{	
							if (iMag == 0 && pData.data[iRow] > 0)
							{	
								pData.dMinimum = pData.data[iRow];
								pData.dMaximum = pData.data[iRow];
								iMag++;
							}
							if (iMag > 0)
							{	
								if (pData.dMinimum > pData.data[iRow] && pData.data[iRow] > 0)
								{	
									pData.dMinimum = pData.data[iRow];
								}
								if (pData.dMaximum < pData.data[iRow])
								{	
									pData.dMaximum = pData.data[iRow];
								}
							}
						}
						break;
				}
			}
		}
		return pData;
	}

	/**
	 * Convert date
	 */
	public static String convertToDate(String sFile)
	{
		String sDate = new String("");
		int iEnd = 0;
		// Eight or more characters get dashes after the fourth and sixth, so 12345678 becomes
		// 1234-56-78; shorter input comes back unchanged.
		if (sFile.length() > 7)
		{
			iEnd = sFile.length();
			sDate = new String(sFile.substring(0,4)+"-"+sFile.substring(4,6)+"-"+sFile.substring(6,iEnd));
			sFile = new String(sDate);
		}
		return sFile;
	}

	/**
	 * Convert time
	 */
	public static String convertToTime(String sFile)
	{
		String sTime = new String("");
		// Pads to four digits, so 930 becomes 0930 and then 09:30:00; seconds are always 00, and
		// an empty string comes back empty.
		if (sFile.length() == 1)
		{
			sTime = new String("000"+sFile);
		}
		else if (sFile.length() == 2)
		{
			sTime = new String("00"+sFile);
		}
		else if (sFile.length() == 3)
		{
			sTime = new String("0"+sFile);
		}
		else
		{
			sTime = new String(sFile);
		}
		if (sTime.length() > 3)
		{
			sFile = new String(sTime.substring(0,2)+":"+sTime.substring(2,4)+":"+"00");
		}
		return sFile;
	}

	/**
	 * Get CSV sample data
	 */
	public String getLine1()
	{
		return sLine1;
	}

	/**
	 * Get CSV sample data
	 */
	public String getLine2()
	{
		return sLine2;
	}

	/**
	 * Get CSV seismic data 
	 */
	public seisStruct getData()
	{
		return stData;
	}

	/**
	 *  Get error code
	 */
	public int getErrorID()
	{
		return iError;
	}

	/**
	 *  Get error message
	 */
	public String getError()
	{
		return sError;
	}
}
