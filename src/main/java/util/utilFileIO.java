package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Reads a text file line by line from a folder address (http: or file:) and a file name.
 */
public class utilFileIO
{
	private BufferedReader pReader = null;
	private String sLine = new String("");
	//error handling
	private int iError = 0;
	private String sError = new String("");

	/**
	 * Opens sDir joined to sFile with one "/". iMode and iType are kept for the callers; every
	 * address is read through java.net.URL.
	 */
	public void Open(int iMode, int iType, String sDir, String sFile)
	{
		// sDir must not be null.
		String sAddress = new String(sDir);

		// A "/" is added only when missing, so "dir" and "dir/" both give "dir/name".
		if (!sAddress.endsWith("/"))
		{
			sAddress = new String(sAddress + "/");
		}
		sAddress = new String(sAddress + sFile);
		// Errors are reset on each Open, so a reused reader can start again after a failure.
		iError = 0;
		sError = new String("");
		try
		{
			// Spaces in an address go out encoded.
			pReader = new BufferedReader(new InputStreamReader(
				new URL(sAddress.replace(" ", "%20")).openStream()));
		}
		catch (IOException e)
		{
			// A malformed address is also an IOException and is reported here.
			iError = -1;
			sError = new String("Unable to open " + sAddress + ": " + e);
		}
	}

	/**
	 * Reads the next line; returns "EOF" at the end of the file or when nothing can be read.
	 */
	public String Next()
	{
		String sReturn = new String("EOF");

		// Cleared first, so getString is null at the end of the file or after a failed read.
		sLine = null;
		// After the first error every call returns "EOF" without reading.
		if (pReader != null && iError == 0)
		{
			try
			{
				sLine = pReader.readLine();
			}
			catch (IOException e)
			{
				iError = -1;
				sError = new String("Unable to read: " + e);
			}
		}
		if (sLine != null)
		{
			// A line whose text is exactly "EOF" looks like the end; getString is null only at the
			// real end.
			sReturn = sLine;
		}
		return sReturn;
	}

	/**
	 * The line read by the last Next().
	 */
	public String getString()
	{
		return sLine;
	}

	/**
	 *  Close file
	 */
	public void Close()
	{
		try
		{
			if (pReader != null)
			{
				pReader.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Dropped even when close fails, so Next then returns "EOF".
		pReader = null;
	}

	/**
	 *  Destructor
	 */
	public void delete()
	{
		Close();
		sLine = null;
		sError = null;
	}

	/**
	 *  Get error code, 0 when fine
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
