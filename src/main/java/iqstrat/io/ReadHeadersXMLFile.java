package iqstrat.io;

import cmn.cmnString;

import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads well headers from the XML at a web address:
 * &lt;wells&gt;&lt;well api="" name="" latitude="" longitude="" gl="" kb="" township=""
 * township_dir="" range="" range_dir="" section="" depth=""/&gt;...&lt;/wells&gt;
 */
public class ReadHeadersXMLFile
{
	// Source of the XML; the callers pass 1, a web address.
	private int iType = 0;

	public ReadHeadersXMLFile(int iType)
	{
		this.iType = iType;
	}

	/**
	 * Returns the list, or null when nothing can be read.
	 */
	public iqstratHeadersListStruct Process(String sURL)
	{
		iqstratHeadersListStruct stList = null;
		InputStream pIn = null;
		NodeList pNodes = null;
		Element pNode = null;
		iqstratHeadersStruct stWell = null;

		try
		{
			// Only spaces are encoded; every other character of the address goes out as given.
			pIn = new URL(sURL.replace(" ", "%20")).openStream();
			pNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pIn)
				.getElementsByTagName("well");
			pIn.close();

			stList = new iqstratHeadersListStruct();
			// One item per well element anywhere in the document, in document order.
			stList.iCount = pNodes.getLength();
			stList.stItem = new iqstratHeadersStruct[stList.iCount];
			for (int i=0; i<stList.iCount; i++)
			{
				pNode = (Element) pNodes.item(i);
				stWell = new iqstratHeadersStruct();
				stWell.sAPI = new String(pNode.getAttribute("api"));
				stWell.sName = new String(pNode.getAttribute("name"));
				// Numbers go through getDouble, so a missing or bad value becomes 0 and the rest
				// of the list is still read.
				stWell.dLatitude = getDouble(pNode, "latitude");
				stWell.dLongitude = getDouble(pNode, "longitude");
				stWell.dGL = getDouble(pNode, "gl");
				stWell.dKB = getDouble(pNode, "kb");
				// The cast truncates, so township "12.7" gives 12.
				stWell.iTownship = (int) getDouble(pNode, "township");
				stWell.sTownship = new String(pNode.getAttribute("township_dir"));
				stWell.iRange = (int) getDouble(pNode, "range");
				stWell.sRange = new String(pNode.getAttribute("range_dir"));
				stWell.iSection = (int) getDouble(pNode, "section");
				stWell.depth = getDouble(pNode, "depth");
				stList.stItem[i] = stWell;
			}
		}
		catch (Exception e)
		{
			System.err.println("Unable to read the well headers " + sURL + ": " + e);
			// Any failure gives null, never a partial list.
			stList = null;
		}
		return stList;
	}

	/**
	 * A numeric attribute, 0 when it is missing or not a number.
	 */
	private static double getDouble(Element pNode, String sName)
	{
		double dValue = 0.0;

		// A missing attribute reads as empty text, which isNumeric rejects.
		if (cmnString.isNumeric(pNode.getAttribute(sName)))
		{
			dValue = cmnString.stringToDouble(pNode.getAttribute(sName));
		}
		return dValue;
	}
}
