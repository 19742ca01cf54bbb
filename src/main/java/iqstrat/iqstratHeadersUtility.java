/*
 * Makes a separate copy of a well header, so that changing one does not change the other.
 */
package iqstrat;

public class iqstratHeadersUtility
{
	/**
	 * Returns a copy of the header, or null for null.
	 */
	public static iqstratHeadersStruct copy(iqstratHeadersStruct stOld)
	{
		iqstratHeadersStruct stNew = null;

		if (stOld != null)
		{
			stNew = new iqstratHeadersStruct();
			// Every text field of the old header must be set; after delete they are null, and new
			// String then throws NullPointerException.
			stNew.sName = new String(stOld.sName);
			stNew.sAPI = new String(stOld.sAPI);
			stNew.dLatitude = stOld.dLatitude;
			stNew.dLongitude = stOld.dLongitude;
			stNew.dGL = stOld.dGL;
			stNew.dKB = stOld.dKB;
			stNew.iTownship = stOld.iTownship;
			stNew.sTownship = new String(stOld.sTownship);
			stNew.iRange = stOld.iRange;
			stNew.sRange = new String(stOld.sRange);
			stNew.iSection = stOld.iSection;
			stNew.depth = stOld.depth;
		}
		return stNew;
	}
}
