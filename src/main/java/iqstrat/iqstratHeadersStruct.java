package iqstrat;

/**
 * Header of a well.
 */
public class iqstratHeadersStruct
{
	public String sName = new String("");
	public String sAPI = new String("");
	public double dLatitude = 0.0;
	public double dLongitude = 0.0;
	public double dGL = 0.0;          // Ground level elevation [ft]
	public double dKB = 0.0;          // Kelly bushing elevation [ft]
	public int iTownship = 0;
	public String sTownship = new String("");
	public int iRange = 0;
	public String sRange = new String("");
	public int iSection = 0;
	public double depth = 0.0;        // Total depth [ft]

	/**
	 *  Destructor
	 */
	public void delete()
	{
		// After delete the text fields are null, and iqstratHeadersUtility.copy then throws on
		// this header.
		sName = null;
		sAPI = null;
		sTownship = null;
		sRange = null;
	}
}
