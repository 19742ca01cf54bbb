package iqstrat;

/**
 * List of data files.
 */
public class iqstratFilesListStruct
{
	/**
	 * Only the first iCount entries of stItem are used.
	 */
	public int iCount = 0;
	public iqstratFilesStruct stItem[] = null;

	/**
	 *  Destructor
	 */
	public void delete()
	{
		iCount = 0;
		stItem = null;
	}
}
