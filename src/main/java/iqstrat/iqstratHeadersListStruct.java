package iqstrat;

/**
 * List of well headers.
 */
public class iqstratHeadersListStruct
{
	/**
	 * The reader sets iCount to the length of stItem.
	 */
	public int iCount = 0;
	public iqstratHeadersStruct stItem[] = null;
}
