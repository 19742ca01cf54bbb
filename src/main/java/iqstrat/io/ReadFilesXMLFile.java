package iqstrat.io;

import iqstrat.iqstratFilesListStruct;
import iqstrat.iqstratFilesStruct;

import java.io.InputStream;
import java.net.URL;
import java.sql.Timestamp;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a list of data files from the XML at a web address:
 * &lt;files&gt;&lt;file key="" name="" url="" start="" end="" utc=""/&gt;...&lt;/files&gt;
 */
public class ReadFilesXMLFile
{
	// Source of the XML; the callers pass 1, a web address.
	private int iType = 0;

	public ReadFilesXMLFile(int iType)
	{
		this.iType = iType;
	}

	/**
	 * Returns the list, or null when nothing can be read.
	 */
	public iqstratFilesListStruct Process(String sURL)
	{
		iqstratFilesListStruct stList = null;
		InputStream pIn = null;
		NodeList pNodes = null;
		Element pNode = null;
		iqstratFilesStruct stFile = null;

		try
		{
			// Only spaces are encoded; every other character of the address goes out as given.
			pIn = new URL(sURL.replace(" ", "%20")).openStream();
			pNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pIn)
				.getElementsByTagName("file");
			pIn.close();

			stList = new iqstratFilesListStruct();
			// One item per file element anywhere in the document, in document order.
			stList.iCount = pNodes.getLength();
			stList.stItem = new iqstratFilesStruct[stList.iCount];
			for (int i=0; i<stList.iCount; i++)
			{
				pNode = (Element) pNodes.item(i);
				stFile = new iqstratFilesStruct();
				// A missing attribute reads as empty text.
				stFile.sKEY = new String(pNode.getAttribute("key"));
				stFile.sFilename = new String(pNode.getAttribute("name"));
				stFile.sURL = new String(pNode.getAttribute("url"));
				// start and end must be in Timestamp form, yyyy-mm-dd hh:mm:ss[.f]; otherwise
				// valueOf throws and the whole list is lost.
				stFile.tsStart = Timestamp.valueOf(pNode.getAttribute("start"));
				stFile.tsEnd = Timestamp.valueOf(pNode.getAttribute("end"));
				// A missing or non-integer utc also loses the whole list.
				stFile.iUTC_hrs = Integer.parseInt(pNode.getAttribute("utc").trim());
				stList.stItem[i] = stFile;
			}
		}
		catch (Exception e)
		{
			System.err.println("Unable to read the file list " + sURL + ": " + e);
			// Any failure gives null, never a partial list.
			stList = null;
		}
		return stList;
	}
}
