package gui;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * A read-only table with single row selection, in a scroll pane.
 */
public class guiTable
{
	private int iType = 0;
	private String sColumn[] = null;
	private DefaultTableModel pModel = null;
	private JTable pTable = null;
	private JScrollPane pScroll = null;

	/**
	 *  Constructor of an empty table
	 */
	public guiTable(int iType, int iColumns, String sColumn[])
	{
		// A zero-row array, so the table starts empty and only the headers show.
		this(iType, 0, iColumns, sColumn, new Object[0][iColumns]);
	}

	/**
	 *  Constructor of a table holding the first iRows rows of oData
	 */
	public guiTable(int iType, int iRows, int iColumns, String sColumn[], Object oData[][])
	{
		this.iType = iType;
		this.sColumn = sColumn;
		// No cell is ever editable, whatever the row or column.
		pModel = new DefaultTableModel(sColumn, 0)
		{
			public boolean isCellEditable(int iRow, int iColumn)
			{
				return false;
			}
		};
		pTable = new JTable(pModel);
		pTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		pScroll = new JScrollPane(pTable);
		reload(iRows, oData);
	}

	/**
	 *  Replace the rows of the table with the first iRows rows of oData
	 */
	public void reload(int iRows, Object oData[][])
	{
		// Setting an empty vector with the column names drops the old rows and keeps the headers.
		pModel.setDataVector(new Object[0][0], sColumn);
		// oData must have at least iRows rows; any rows after that are ignored.
		for (int i=0; i<iRows; i++)
		{
			pModel.addRow(oData[i]);
		}
	}

	public void setSelectedRow(int iRow)
	{
		// iRow must be a row of the table; JTable throws IllegalArgumentException otherwise.
		pTable.setRowSelectionInterval(iRow, iRow);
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
		return pScroll;
	}
}
