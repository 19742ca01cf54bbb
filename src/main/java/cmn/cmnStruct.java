package cmn;

/**
 * Settings shared by the windows of the program.
 */
public class cmnStruct
{
	// Hours added to the local times of the pressure file to give UTC
	public int iUTC_hrs = 0;
}
