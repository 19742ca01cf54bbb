package psi.gui;

import gui.guiTable;

import javax.swing.JScrollPane;

/**
 * Wraps a guiTable of frequency, magnitude and phase rows and records the strongest peak inside
 * each of two fixed frequency bands.
 */
public class psiFrequencyTable
{
	private int iRows = 0;
	private int iColumns = 3;
	private String sColumn[] = {"Hz","Magnitude","Phase"};
	private Object oData[][] = null;
	private guiTable pTable = null;
	private int iChange = 0;
	private int iTotal = 0;
	private double dX[] = null;
	private double dY[] = null;
	private double dZ[] = null;
	private int iFs = -1;
	private double dFs = 0.0d;
	private double dPhis = 0.0d;
	private double dMags = 0.0d;
	private int iFd = -1;
	private double dFd = 0.0d;
	private double dPhid = 0.0d;
	private double dMagd = 0.0d;
	public static final int DIURNAL = 0;
	public static final int SEMI_DIURNAL = 1;
	
	/**
	 *  Constructor
	 */
	public psiFrequencyTable()
	{
		pTable = new guiTable(0,iColumns,sColumn);
	}
	
	/**
	 *  Constructor
	 */
	public psiFrequencyTable(int iTotal,double dX[],double dY[],double dZ[])
	{
		this.iTotal = iTotal;
		this.dX = dX;	
		this.dY = dY;	
		this.dZ = dZ;	
		populateList();
		// A table is built from data only when populateList filled it; otherwise it starts with no
		// rows.
		if (iRows > 0 && iChange > 0)
		{
			pTable = new guiTable(0,iRows,iColumns,sColumn,oData);
		}
		else
		{	
			pTable = new guiTable(0,iColumns,sColumn);
		}
		// With no input data populateList leaves one blank row, so the row count is reset to 0 to
		// report an empty table.
		if (iChange == 0)
		{
			iRows = 0;
		}
		if (iRows > 0)
		{	
			pTable.setSelectedRow(0);
		}
	}
	
	/**
	 *  Release resources
	 */
	public void close()
	{
		sColumn = null;
		oData = null;
		pTable = null;
		dX = null;	
		dY = null;
		dZ = null;
	}
	
	/**
	 *  Populate the table from the frequency data and find the
	 *  diurnal and semi-diurnal peaks
	 */
	private void populateList()
	{
		int i = 0;
		int iR = 0;
		double dValue = 0;
		String sValue = new String("");
		//table is empty
		iRows = 1;
		iChange = 0;
		// The peaks of earlier data are cleared, so only this data's peaks are kept.
		iFd = -1; dFd = 0.0d; dMagd = 0.0d; dPhid = 0.0d;
		iFs = -1; dFs = 0.0d; dMags = 0.0d; dPhis = 0.0d;
		// Placeholder single blank row, kept only when iTotal is not positive.
		oData = new String[iRows][iColumns];
		for (int iC=0; iC<iColumns; iC++)
		{
			oData[0][iC] = new String("");
		}
		if (iTotal > 0)
		{
			//table is filled
			iChange = 1;
			oData = new Object[iTotal][iColumns];
			for (i=0; i<iTotal; i++)
			{
				sValue = new String(""+dX[i]);
				oData[iR][0] = sValue;
				// Magnitude is truncated, not rounded, to two decimals: 3.14159 becomes 314, then
				// 3.14.
				dValue = (int)(dY[i]*100);
				dValue = dValue/100;
				sValue = new String(""+dValue);
				oData[iR][1] = sValue;
				// Only frequencies strictly between 0.0000115 and 0.0000119 can become the diurnal
				// peak; the largest magnitude wins and ties keep the earlier row.
				if (dX[i] > 0.0000115d && dX[i] < 0.0000119d)
				{
					if (dY[i] > dMagd)
					{
						iFd = iR;
						dFd = dX[i];
						dMagd = dY[i];
					}
				}
				// Same search for the semi-diurnal peak, bounded by 0.0000210 and 0.0000230.
				if (dX[i] > 0.0000210d && dX[i] < 0.0000230d)
				{
					if (dY[i] > dMags)
					{
						iFs = iR;
						dFs = dX[i];
						dMags = dY[i];
					}
				}
				// Phase is converted from radians to degrees and truncated to three decimals: 1.0
				// rad becomes 57.295.
				dValue = (int)(180.0*dZ[i]/Math.PI*1000.0);
				dValue = dValue/1000.0;
				sValue = new String(""+dValue);
				oData[iR][2] = sValue;
				// A peak found on this row takes this row's phase.
				if (iFd >= 0)
				{
					iFd = -1;
					dPhid = dValue;
				}
				if (iFs >= 0)
				{
					iFs = -1;
					dPhis = dValue;
				}
				iR++;
			}
			iRows = iR;
		}
	}
	
	/**
	 *  Load new frequency data and reload the table
	 */
	public void setData(int iTotal,double dX[],double dY[],double dZ[])
	{
		this.iTotal = iTotal;
		this.dX = dX;	
		this.dY = dY;	
		this.dZ = dZ;	
		populateList();
		// Must follow populateList, which rebuilds oData and iRows.
		pTable.reload(iRows,oData);
		if (iChange == 0)
		{
			iRows = 0;
		}
		if (iRows > 0)
		{	
			pTable.setSelectedRow(0);
		}
	}
	
	/**
	 *  Get the total items in the table
	 */
	public int getTotal()
	{
		return iRows;
	}	

	/**
	 *  Get current selected row
	 */
	public int getSelectedRow()
	{
		int iNo = -1;
		
		// Returns -1 when the table is empty, without asking the table.
		if (iRows > 0)
		{	
			iNo = pTable.getSelectedRow();
		}
		return iNo;
	}

	/**
	 *  Get frequency, magnitude and phase of the requested peak
	 */
	public double[] getData(int iType)
	{
		// Unknown types, and bands with no positive magnitude, give all zeros.
		double dItems[] = {0.0d,0.0d,0.0d};
		
		switch (iType)
		{
			case DIURNAL:
				dItems[0] = dFd;
				dItems[1] = dMagd;
				dItems[2] = dPhid;
				break;
			case SEMI_DIURNAL:
				dItems[0] = dFs;
				dItems[1] = dMags;
				dItems[2] = dPhis;
				break;
		}
		return dItems;	
	}	

	/**
	 *  Get scrollpane
	 */
	public JScrollPane getScrollPane()
	{
		return pTable.getScrollPane();
	}
}
