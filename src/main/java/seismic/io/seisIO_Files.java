package seismic.io;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes the plot as a PNG image and an HTML page that shows it.
 */
public class seisIO_Files
{
	/**
	 *  The user's home folder
	 */
	public static String getHomeDir()
	{
		return System.getProperty("user.home");
	}

	/**
	 *  Writes sPath/sName.png
	 */
	public static void createImage(String sPath, String sName, BufferedImage image)
	{
		try
		{
			// A file of the same name is overwritten; errors are only printed, so callers get no
			// failure signal.
			ImageIO.write(image, "png", new File(sPath, sName + ".png"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 *  Writes sPath/sName.html, a page that shows sName.png
	 */
	public static void createHTML(String sPath, String sName)
	{
		// The writer is closed even when the write fails.
		try (FileWriter pOut = new FileWriter(new File(sPath, sName + ".html")))
		{
			// The image is named relative to the page, so the page and the PNG must stay in the
			// same folder.
			pOut.write("<html>\n<head><title>" + sName + "</title></head>\n<body>\n" +
					   "<img src=\"" + sName + ".png\" alt=\"" + sName + "\">\n</body>\n</html>\n");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
