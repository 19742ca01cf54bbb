package cmn;

/**
 * Checks and conversions of the text typed in the fields and read from the data files.
 */
public class cmnString
{
	/**
	 * True when the whole text is a number, for example "12", "-3.5" or "1e-4"; false for empty
	 * text or text such as "12a".
	 */
	public static boolean isNumeric(String sText)
	{
		boolean bValue = false;

		// Null or blank text is not a number; the text is trimmed, so a padded field such as " 12
		// " still counts.
		if (sText != null && sText.trim().length() > 0)
		{
			try
			{
				// parseDouble also accepts "NaN", "Infinity" and a trailing d or f, so those count
				// as numeric.
				Double.parseDouble(sText.trim());
				bValue = true;
			}
			catch (NumberFormatException e)
			{
				bValue = false;
			}
		}
		return bValue;
	}

	/**
	 * The value of a numeric text; callers check isNumeric first.
	 */
	public static double stringToDouble(String sText)
	{
		return Double.parseDouble(sText.trim());
	}

	/**
	 * The whole-number part of a numeric text, so "52.9" gives 52.
	 */
	public static int stringToInt(String sText)
	{
		// The cast truncates toward zero, so "-2.7" gives -2.
		return (int) stringToDouble(sText);
	}
}
