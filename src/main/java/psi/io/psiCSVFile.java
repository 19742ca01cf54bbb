/*
 * Reads a comma-separated file through utilFileIO into a seisStruct of timestamps from column 0
 * and values from column 2. get2Rows must run first: it keeps the first two lines and counts every
 * line into iRows. getData sizes its arrays by that count, then skips the lines before iStart and
 * parses the rest with parseRow. A row whose timestamp fails to parse is overwritten by the next
 * row, so stData.iRows ends as the number kept.
 */
package psi.io;

import cmn.cmnString;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

import seismic.seisStruct;

import util.utilFileIO;

public class psiCSVFile
{
	private utilFileIO pFILE = null;
	private String sLine1 = "";
	private String sLine2 = "";
	private seisStruct stData = null;
	private int iRows = 0;
	private int iColumns = 0;
	/**
	 * Column 0 must carry the date and the time together in this pattern.
	 */
	private SimpleDateFormat dfm = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss"); 
	private long ltime = 0;
	private int iTime = 0;
	private int iMag = 0;
	//error handling
	private int iError = 0;
	private String sError = new String("");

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
	public void get2Rows()
	{
		int i = 0;
		String sLine = "";
		StringTokenizer fld = null;

		//begin reading the file
		if (iError == 0)
		{	
			while (!pFILE.Next().equals("EOF"))
			{
				iError = pFILE.getErrorID();
				sError = pFILE.getError();
				//read a line
				sLine = pFILE.getString();
				if (i == 0)
				{	
					sLine1 = new String(sLine);
					fld = new StringTokenizer(sLine,",");
					iColumns = fld.countTokens();
				}
				if (i == 1)
				{	
					sLine2 = new String(sLine);
				}
				i++;
				// Every line is counted, header lines included, so the arrays getData makes can
				// hold more rows than it keeps.
				iRows++;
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
		// Without an earlier get2Rows, no arrays are made and parseRow leaves the struct
		// untouched.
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
					// Lines are numbered from 1, so iStart 2 skips only the first line.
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

		//read row data
		if (iRows > 0)
		{
			sLine = new String(sLine.replace('\t',' '));
 			fld = new StringTokenizer(sLine,",");
			// StringTokenizer drops empty fields, so a blank field shifts the later columns left.
			iColumns = fld.countTokens();
			for (iCol=0; iCol<iColumns; iCol++)
			{
				sToken = fld.nextToken();
				sToken = new String(sToken.trim());
				if (iCol == 0)
				{
					try
					{ 	
						ltime = dfm.parse(sToken).getTime(); 	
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
						// A parse failure leaves ts null, so the row is not kept.
						e.printStackTrace(); 
					}
				}
				if (iCol == 2)
				{
					pData.data[iRow] = 0;
					if (cmnString.isNumeric(sToken))
					{	
						pData.data[iRow] = cmnString.stringToDouble(sToken);
					}
					// Zero or non-numeric values stay 0 and do not touch the minimum and maximum.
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
				}
			}
		}
		return pData;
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
