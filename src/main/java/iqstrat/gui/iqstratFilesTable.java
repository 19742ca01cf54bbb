package iqstrat.gui;

import gui.guiTable;

import iqstrat.iqstratFilesListStruct;

import javax.swing.JScrollPane;

/**
 * Table of the data files, one row per list item in list order.
 */
public class iqstratFilesTable
{
	private String sColumn[] = {"File", "Start", "End"};
	private guiTable pTable = null;

	/**
	 *  Constructor; a null list gives an empty table
	 */
	public iqstratFilesTable(iqstratFilesListStruct stList)
	{
		int iRows = 0;
		Object oData[][] = null;

		if (stList != null)
		{
			// The table shows iCount rows, so stItem needs that many entries, each with both times
			// set.
			iRows = stList.iCount;
		}
		oData = new Object[iRows][sColumn.length];
		for (int i=0; i<iRows; i++)
		{
			oData[i][0] = stList.stItem[i].sFilename;
			// Times show in Timestamp.toString form, which keeps at least one fraction digit, as
			// in 12:30:00.0.
			oData[i][1] = stList.stItem[i].tsStart.toString();
			oData[i][2] = stList.stItem[i].tsEnd.toString();
		}
		pTable = new guiTable(0, iRows, sColumn.length, sColumn, oData);
	}

	/**
	 *  Release resources
	 */
	public void close()
	{
		// After close, getSelectedRow and getScrollPane throw NullPointerException.
		sColumn = null;
		pTable = null;
	}

	/**
	 *  Selected row, -1 when none
	 */
	public int getSelectedRow()
	{
		return pTable.getSelectedRow();
	}

	public JScrollPane getScrollPane()
	{
		return pTable.getScrollPane();
	}
}
