/*
 * Stand-in for the web data service that the program's fixed addresses name
 * (http://pressure-data.example/ords/... and http://records.example/ords/well_headers_pkg.getXML).
 * That service cannot be had here; this small server answers the same requests from the files in
 * a data folder: files.csv (the catalog of data files), wells.csv (the well headers) and the data
 * files themselves.
 *
 * Run: java stubs/PressureDataService.java PORT [DATA_FOLDER]   (DATA_FOLDER defaults to stubs/data)
 * and start the program with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so that the
 * service sees each full address and answers by its path and query.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PressureDataService
{
	private static Path pData = null;

	public static void main(String[] args) throws IOException
	{
		int iPort = Integer.parseInt(args[0]);
		HttpServer pServer = null;

		pData = Paths.get(args.length > 1 ? args[1] : "stubs/data");
		pServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), iPort), 0);
		pServer.createContext("/", PressureDataService::answer);
		pServer.start();
		System.out.println("Pressure data service on 127.0.0.1:" + iPort + ", data in " + pData);
	}

	/**
	 * Answers by the path of the address: the file lists, the well headers and the data files.
	 */
	private static void answer(HttpExchange pExchange) throws IOException
	{
		String sPath = pExchange.getRequestURI().getPath();
		Map<String, String> mQuery = query(pExchange.getRequestURI().getQuery());
		// The data folder address, as the program reached this service
		String sFolder = "http://" + pExchange.getRequestHeaders().getFirst("Host") + "/data";
		byte pBody[] = null;
		String sType = "text/xml";
		int iStatus = 200;

		if (sPath.endsWith("co2_pressure_files_pkg.getXML"))
		{
			pBody = files("pressure", null, sFolder);
		}
		else if (sPath.endsWith("co2_barometric_files_pkg.getXML"))
		{
			pBody = files("barometric", mQuery.get("sLOC"), sFolder);
		}
		else if (sPath.endsWith("well_headers_pkg.getXML"))
		{
			pBody = wells(mQuery.get("sAPI"));
		}
		else if (sPath.startsWith("/data/") && sPath.indexOf('/', 6) < 0 && !sPath.contains("..")
				 && Files.isRegularFile(pData.resolve(sPath.substring(6))))
		{
			pBody = Files.readAllBytes(pData.resolve(sPath.substring(6)));
			sType = "text/plain";
		}

		if (pBody == null)
		{
			pBody = ("Not found: " + sPath).getBytes(StandardCharsets.UTF_8);
			sType = "text/plain";
			iStatus = 404;
		}
		pExchange.getResponseHeaders().set("Content-Type", sType);
		pExchange.sendResponseHeaders(iStatus, pBody.length);
		try (OutputStream pOut = pExchange.getResponseBody())
		{
			pOut.write(pBody);
		}
	}

	/**
	 * The &lt;files&gt; list of the catalog rows of a kind, at a location when one is given.
	 */
	private static byte[] files(String sKind, String sLocation, String sFolder) throws IOException
	{
		StringBuilder sXML = new StringBuilder("<?xml version=\"1.0\"?>\n<files>\n");

		for (String sRow[] : table("files.csv"))
		{
			// kind,location,key,name,start,end,utc
			if (sRow[0].equals(sKind) && (sLocation == null || sRow[1].equals(sLocation)))
			{
				sXML.append("<file key=\"" + esc(sRow[2]) + "\" name=\"" + esc(sRow[3]) + "\" url=\""
					+ esc(sFolder) + "\" start=\"" + esc(sRow[4]) + "\" end=\"" + esc(sRow[5])
					+ "\" utc=\"" + esc(sRow[6]) + "\"/>\n");
			}
		}
		return sXML.append("</files>\n").toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The &lt;wells&gt; list of the wells with the API number given, or of all wells.
	 */
	private static byte[] wells(String sAPI) throws IOException
	{
		StringBuilder sXML = new StringBuilder("<?xml version=\"1.0\"?>\n<wells>\n");
		String sName[] = {"api", "name", "latitude", "longitude", "gl", "kb", "township",
						  "township_dir", "range", "range_dir", "section", "depth"};

		for (String sRow[] : table("wells.csv"))
		{
			if (sAPI == null || sRow[0].equals(sAPI))
			{
				sXML.append("<well");
				for (int i = 0; i < sName.length; i++)
				{
					sXML.append(" " + sName[i] + "=\"" + esc(sRow[i]) + "\"");
				}
				sXML.append("/>\n");
			}
		}
		return sXML.append("</wells>\n").toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The rows of a comma-separated table of the data folder, without its header line.
	 */
	private static String[][] table(String sFile) throws IOException
	{
		List<String> sLines = Files.readAllLines(pData.resolve(sFile), StandardCharsets.UTF_8);
		String sRows[][] = new String[sLines.size() - 1][];

		for (int i = 1; i < sLines.size(); i++)
		{
			sRows[i - 1] = sLines.get(i).split(",", -1);
		}
		return sRows;
	}

	private static Map<String, String> query(String sQuery)
	{
		Map<String, String> mQuery = new HashMap<String, String>();

		if (sQuery != null)
		{
			for (String sPair : sQuery.split("&"))
			{
				int i = sPair.indexOf('=');
				if (i > 0)
				{
					mQuery.put(sPair.substring(0, i), sPair.substring(i + 1));
				}
			}
		}
		return mQuery;
	}

	private static String esc(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
