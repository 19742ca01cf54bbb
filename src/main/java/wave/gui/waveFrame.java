/*
 * Builds a dialog that lists pressure data files fetched from web services. On Select it loads the
 * chosen file's pressure and temperature series plus a matching barometric series, then hands them
 * to a psiControlFrame for plotting. The constructor fetches the well header and three file lists
 * before jbInit builds the table, so the table and the search methods read the lists loaded there.
 * select drives the work: it reads the CSV files, tries the stPSIKGS list first and the stPSIHg
 * list second, and calls plot, which consumes the loaded series. close deletes the held structures
 * and closes the table and any plot frame.
 */
package wave.gui;

import cmn.cmnStruct;

import iqstrat.gui.iqstratFilesTable;
import iqstrat.io.ReadFilesXMLFile;
import iqstrat.io.ReadHeadersXMLFile;
import iqstrat.iqstratFilesListStruct;
import iqstrat.iqstratFilesStruct;
import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;
import iqstrat.iqstratHeadersUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Timestamp;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import psi.gui.psiControlFrame;
import psi.io.psiBarometricCSVFile;
import psi.io.psiBarometricKGSCSVFile;
import psi.io.psiCSVFile;

import seismic.seisStruct;
import seismic.seisUtility;

public class waveFrame extends JFrame implements ActionListener, Observer
{

	// Variables
	private cmnStruct							stCMN				= null;
	/**
	 * Observable created in jbInit with this frame as its only observer.
	 */
	private Observable						notifier 			= null;
	private iqstratHeadersStruct			stWell				= null;
    /**
     * Pressure file list; rows of pTable map to stItem by index, and the constructor's date range
     * scan and getPressureFile(Timestamp) read it.
     */
    private iqstratFilesListStruct			stPSI				= null;
    /**
     * Barometric file list searched by time point in getBarometricData, where two of its files may
     * be merged.
     */
    private iqstratFilesListStruct			stPSIHg				= null;
    /**
     * Second barometric file list, searched by range overlap; when it yields a series the stPSIHg
     * list is not consulted.
     */
    private iqstratFilesListStruct			stPSIKGS			= null;
    /**
     * Earliest start and latest end over all stPSI items, set in the constructor; plot uses its
     * own locals of the same names.
     */
    private Timestamp						tsStart				= null;
    private Timestamp						tsEnd				= null;
	private iqstratFilesTable				pTable				= null;
	private psiControlFrame					control				= null;
	/**
	 * Series loaded by select and deleted by plot after it is passed on, so each loaded series
	 * serves one plot only.
	 */
	private seisStruct						stSeis				= null;
	private seisStruct						stBaro				= null;
	private seisStruct						stDegF				= null;
	/**
	 * Hour offset taken from the selected file; plot shifts the plot window by it.
	 */
	private int								iUTC_hrs			= 0;

	// GUI declarations

	private int								iFrameX				=-1;
	private int								iFrameY				=-1;
	private int								iFrameWidth			=-1;
	private int								iFrameHeight		=-1;
	/**
	 * Fixed frame width in pixels, also used to place the frame against the right screen edge.
	 */
	private int								iControlWidth		= 425;
	private int								iScreenWidth		= 0;
	private int								iScreenHigh			= 0;
	private JButton 						btnSelect 			= new JButton();
	private JButton 						btnCancel 			= new JButton();


	// Constructor method

    public waveFrame(cmnStruct stCMN) 
    {
    	long 							lTime 					= 0L;
    	long 							lTimeItemEnd 			= 0L;
    	long 							lTimeStart 				= 0L;
    	long 							lTimeEnd 				= 0L;
    	int								iIndex					= 0;

		// Any exception from the reads or from jbInit is printed, not thrown, so the caller always
		// gets a frame object back.
		try 
		{
			this.stCMN=stCMN;

			// These reads must run before jbInit, which builds the table from stPSI.
			readWell();
			readPressureFilesLocation();
			readBarometricPressureFilesLocation();
			readBarometricPressureFilesLocationKGS();

			if(stPSI!=null)
			{
				// Overall date range covered by all pressure files
				for(iIndex=0; iIndex < stPSI.iCount; iIndex++)
				{
					lTime = stPSI.stItem[iIndex].tsStart.getTime();
					lTimeItemEnd = stPSI.stItem[iIndex].tsEnd.getTime();
					
					// The first item seeds both bounds and later items widen them. Example: items
					// spanning 10 to 20 and 5 to 15 ms give start 5 and end 20. With no items both
					// bounds stay 0.
					if(iIndex==0)
					{
						lTimeStart = stPSI.stItem[iIndex].tsStart.getTime();
						lTimeEnd = stPSI.stItem[iIndex].tsEnd.getTime();
					}
					if(lTimeStart > lTime) lTimeStart = lTime;
					if(lTimeEnd < lTimeItemEnd) lTimeEnd = lTimeItemEnd;
				}
				
				tsStart = new Timestamp(lTimeStart);
				tsEnd = new Timestamp(lTimeEnd);
			}

			jbInit();
	        addWindowListener(new waveFrame_WindowListener());
    	} 
    	catch (Exception e) 
    	{
    		e.printStackTrace();
        }
    }
    private void jbInit() throws Exception 
    {
    	JPanel								panelMain			= new JPanel();
    	JPanel								panelSouth			= new JPanel();
    	JScrollPane							panePressureFiles	= new JScrollPane();
    	Dimension							dimSize				= null;
	    TitledBorder 						tbMain 				= new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),"Pressure Data File Date Range");

		tbMain.setTitleFont(new Font("Dialog", Font.BOLD, 13));

	    // The observable is private to this frame, and its only observer is this frame's update.
	    notifier=new waveFrameObservable();
		notifier.addObserver(this);

    	setTitle("Pressure Data Control Dialog");
    	getContentPane().setLayout(new BorderLayout());
	    panelMain.setLayout(new BorderLayout());





	    panelMain.setBorder(tbMain);

	    // The table is built from stPSI, so its row order is the index order that select relies
	    // on.
	    pTable=new iqstratFilesTable(stPSI);
	    panePressureFiles=pTable.getScrollPane();

	    panelSouth.setBorder(BorderFactory.createEtchedBorder());

	    btnSelect.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
	    btnSelect.setText("Select");
	    btnSelect.addActionListener(this);

	    btnCancel.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
	    btnCancel.setText("Cancel");
	    btnCancel.addActionListener(this);

	    getContentPane().add(panelMain,BorderLayout.CENTER);




	    panelMain.add(panePressureFiles, BorderLayout.CENTER);
	    getContentPane().add(panelSouth, BorderLayout.SOUTH);



	    panelSouth.add(btnSelect, null);
	    panelSouth.add(btnCancel, null);


	    dimSize=Toolkit.getDefaultToolkit().getScreenSize();
	    iScreenWidth=dimSize.width;
	    iScreenHigh=dimSize.height;
	    iScreenHigh-=50;
	    setSize(new Dimension(iControlWidth, 650));
		// Places the frame 25 px in from the right edge and 1 px from the top. For a 1920 px wide
		// screen, x is 1920 - 425 - 25 = 1470.
		setLocation(iScreenWidth-iControlWidth-25,1);
	    this.setResizable(true);
    	this.setVisible(true);
    }

    /**
     * waveFrame_WindowListener
     *   Closes the frame when the window is closed.
     *
     */
    public class waveFrame_WindowListener extends WindowAdapter
    {
		public void windowClosing(WindowEvent e) 
		{
			close();
        }
    }

    /**
     * close
     */
    public void close()
    {
    	// Each structure is deleted before its reference is cleared. Every release is
    	// null-checked, so a second call skips what the first already cleared.
    	stCMN=null;
    	notifier=null;
    	tsStart=null;
    	tsEnd=null;

    	if(stWell!=null) stWell.delete();
    	stWell=null;
    	if(stPSI!=null)	stPSI.delete();
    	stPSI=null;
    	if(stPSIHg!=null)	stPSIHg.delete();
    	stPSIHg=null;
    	if(stPSIKGS!=null)	stPSIKGS.delete();
    	stPSIKGS=null;
    	if(stSeis!=null)	stSeis.delete();
    	stSeis=null;
    	if(stBaro!=null)	stBaro.delete();
    	stBaro=null;
    	if(stDegF!=null)	stDegF.delete();
    	stDegF=null;

    	tsStart=null;
    	tsEnd=null;

    	// Closing the plot frame here means closing the dialog also ends any open plot.
    	if(control!=null) control.close();
    	control=null;

    	if(pTable!=null) pTable.close();
    	pTable=null;

    	btnSelect=null;
    	btnCancel=null;
    	this.dispose();
    }

    /**
     * readWell
     */
    public void readWell()
    {
		iqstratHeadersListStruct				stList				= null;
		String 									sWEB				= new String("http://pressure-data.example/ords/iqstrat.kgs_well_headers_pkg.getXML?sAPI=15-191-22590");
	    ReadHeadersXMLFile						gxRead				= null;

		gxRead=new ReadHeadersXMLFile(1);
		// Only the first header is kept, as a copy. A null or empty list leaves stWell null, and
		// select then keeps the series' own location.
		stList=gxRead.Process(sWEB);

		if(stList!=null)
		{
			if(stList.iCount>0)
			{
				stWell=iqstratHeadersUtility.copy(stList.stItem[0]);
			}
		}
    }

    /**
     * readPressureFilesLocation
     *
     */
    private void readPressureFilesLocation()
    {
		String							sWEB				= new String("http://pressure-data.example/ords/iqstrat.co2_pressure_files_pkg.getXML");
		ReadFilesXMLFile				gxRead				= null;

		gxRead=new ReadFilesXMLFile(1);
		// The result may be null; the constructor and select check stPSI before use.
		stPSI=gxRead.Process(sWEB);
    }

    /**
     * readBarometricPressureFilesLocation
     *
     */
    private void readBarometricPressureFilesLocation()
    {
		String							sWEB				= new String("http://pressure-data.example/ords/iqstrat.co2_barometric_files_pkg.getXML?sLOC=Winfield KS");
		ReadFilesXMLFile				gxRead				= null;

		gxRead=new ReadFilesXMLFile(1);
		// Fills the list that getPressureFile(Timestamp, String) searches.
		stPSIHg=gxRead.Process(sWEB);
    }

    /**
     * readBarometricPressureFilesLocationKGS
     *
     */
    private void readBarometricPressureFilesLocationKGS()
    {
		String							sWEB				= new String("http://pressure-data.example/ords/iqstrat.co2_barometric_files_pkg.getXML?sLOC=Wellington KGS 1-28");
		ReadFilesXMLFile				gxRead				= null;

		gxRead=new ReadFilesXMLFile(1);
		// Fills the list that getPressureFileKGS searches.
		stPSIKGS=gxRead.Process(sWEB);
    }

    /**
     * select
     */
    private void select()
    {
    	int										iRow						= -1;
	    iqstratFilesStruct						stPressureFile				= null;
    	String									sUrl						= new String("");
    	psiCSVFile								rCSV						= null;
    	String									sFilename					= new String("");

		if(pTable!=null)
		{
			// The selected row indexes stPSI directly; -1 means no selection, and then nothing
			// happens.
			iRow=pTable.getSelectedRow();

			if(stPSI!=null && iRow>-1)
			{
				stPressureFile=stPSI.stItem[iRow];
				if(stPressureFile!=null)
				{
					sUrl=new String(stPressureFile.sURL);
					sFilename=new String(stPressureFile.sFilename);
					// The offset goes both to the field and to stCMN, so plot and other holders of
					// stCMN shift by the same hours.
					iUTC_hrs=stPressureFile.iUTC_hrs;

					// Each CSV is opened twice: a get2Rows pass that is then closed, and a fresh
					// open whose getData(1) pass supplies the series.
					rCSV=new psiCSVFile();
					rCSV.Open(0,sUrl,sFilename);
					rCSV.get2Rows();
					rCSV.Close();

					rCSV.Open(0,sUrl,sFilename);
					rCSV.getData(1);
					stSeis=seisUtility.copyData(rCSV.getData());
					rCSV.Close();

					stCMN.iUTC_hrs=iUTC_hrs;

					System.out.println("UTC: "+iUTC_hrs);

					// The temperature file is read from the same URL and named from the key; a key
					// of 12 gives deg_F_12.csv.
					sFilename=new String("deg_F_"+stPressureFile.sKEY+".csv");
					System.out.println(sFilename);
					rCSV=new psiCSVFile();
					rCSV.Open(0,sUrl,sFilename);
					rCSV.get2Rows();
					rCSV.Close();
					rCSV.Open(0,sUrl,sFilename);
					rCSV.getData(1);
					stDegF=seisUtility.copyData(rCSV.getData());
					rCSV.Close();

				}


				// The KGS station is tried first; the Winfield files are only used when it returns
				// no series. A series left from an earlier selection that made no plot is dropped.
				stBaro=null;
				getBarometricDataKGS(stPressureFile);

				if(stBaro==null)
				{
					getBarometricData(stPressureFile);
				}

				// When the well header was loaded, its name replaces the location read from the
				// file.
				if(stSeis!=null && stWell!=null)
				{
					stSeis.location=new String(stWell.sName);
				}

				// No plot is made when the pressure data could not be read.
				if(stSeis!=null) plot();
			}
		}
    }


    /**
     * getPressureFile
     *   Returns the pressure file whose date range contains the given time.
     * @param tsDateTime
     * @return matching file, or null
     */
    private iqstratFilesStruct getPressureFile(Timestamp tsDateTime)
    {
	    iqstratFilesStruct						stReturn				= null;
    	long									lTime					= 0L;
    	long									lTimeStart				= 0L;
    	long									lTimeEnd				= 0L;
    	int										iIndex					= 0;

		if(tsDateTime!=null)
		{
	    	lTime=tsDateTime.getTime();

			if(stPSI!=null)
			{
				for(iIndex=0; iIndex < stPSI.iCount; iIndex++)
				{
					lTimeStart=stPSI.stItem[iIndex].tsStart.getTime();
					lTimeEnd=stPSI.stItem[iIndex].tsEnd.getTime();
					// The range is half-open, so a time equal to a file's end falls outside it.
					// Later matches overwrite earlier ones, so with overlapping files the last
					// match is returned.
					if(lTime>=lTimeStart && lTime<lTimeEnd) stReturn=stPSI.stItem[iIndex];
				}
			}
		}
    	return(stReturn);
    }
    /**
     * Same half-open search over stPSIHg, but it skips the item whose sKEY equals sKey. sKey must
     * not be null, since equals is called on it.
     */
    private iqstratFilesStruct getPressureFile(Timestamp tsDateTime, String sKey)
    {
	    iqstratFilesStruct						stReturn				= null;
    	long									lTime					= 0L;
    	long									lTimeStart				= 0L;
    	long									lTimeEnd				= 0L;
    	int										iIndex					= 0;

		if(tsDateTime!=null)
		{
	    	lTime=tsDateTime.getTime();
	    	
			if(stPSIHg!=null)
			{
				for(iIndex=0; iIndex < stPSIHg.iCount; iIndex++)
				{
					lTimeStart=stPSIHg.stItem[iIndex].tsStart.getTime();
					lTimeEnd=stPSIHg.stItem[iIndex].tsEnd.getTime();
					if(lTime>=lTimeStart && lTime<lTimeEnd && !sKey.equals(stPSIHg.stItem[iIndex].sKEY)) stReturn=stPSIHg.stItem[iIndex];
				}
			}
		}
    	return(stReturn);
    }

    /**
     * Builds the barometric series from at most two stPSIHg files: the one covering the pressure
     * file's start, then a different one covering its end, merged into the first. Example: Hg
     * files spanning 0 to 10 and 10 to 20 with a pressure file spanning 5 to 15 read the first,
     * then the second, and merge them. When one file covers both ends, the key exclusion finds no
     * second file and only one is read.
     */
    private void getBarometricData(iqstratFilesStruct stPressureFile)
    {
    	String									sUrl						= new String("");
    	String									sFilename					= new String("");
	    iqstratFilesStruct						stReturn					= null;
    	// Starting with key 0 keeps any file keyed 0 out of the first search.
    	String									sReturnKey					= new String("0");
    	seisStruct								myBaro						= null;

    	if(stPressureFile!=null)
    	{
			stReturn=getPressureFile(stPressureFile.tsStart, sReturnKey);
			if(stReturn!=null)
			{
				sReturnKey=new String(stReturn.sKEY);
				sUrl=new String(stReturn.sURL);
				sFilename=new String(stReturn.sFilename);
				stBaro=readBarometricData(sUrl,sFilename);
			}

			// The end-time file is looked for only when the start-time file gave a series.
			if(stBaro!=null)
			{
				stReturn=getPressureFile(stPressureFile.tsEnd, sReturnKey);
				if(stReturn!=null)
				{
					sUrl=new String(stReturn.sURL);
					sFilename=new String(stReturn.sFilename);
					myBaro=readBarometricData(sUrl,sFilename);
					// A second file that cannot be read leaves the first file's series as it is.
					if(myBaro!=null) stBaro=seisUtility.merge(stBaro,myBaro);
					if(myBaro!=null) myBaro.delete();
					myBaro=null;
				}
			}
    	}
    }
    /**
     * Reads one stPSIHg file and returns null when either argument is null or empty. Both passes
     * use 3 as their argument, and the series is tagged with a fixed station name and position.
     */
    private static seisStruct readBarometricData(String sUrl, String sFilename)
    {
    	seisStruct								stReturn					= null;
    	psiBarometricCSVFile					rCSV						= null;

    	if(sUrl!=null && sFilename!=null && sUrl.length()>0 && sFilename.length()>0)
    	{
    		rCSV=new psiBarometricCSVFile();

			rCSV.Open(0,sUrl,sFilename);
			rCSV.get2Rows(3);
			rCSV.Close();

			rCSV.Open(0,sUrl,sFilename);
			rCSV.getData(3);
			stReturn=seisUtility.copyData(rCSV.getData());
			// copyData gives null when the file could not be read.
			if(stReturn!=null)
			{
				stReturn.location=new String("Strother Field Airport, Hackney, Ks.");
				stReturn.sData=new String("lat: 37.168; long: -97.036; GL: 1150 ft.");
			}

			rCSV.Close();
    		
    	}
    	return(stReturn);
    }


    /**
     * When no KGS file overlaps, stBaro keeps its value, which select has set to null, and select
     * then falls back to Winfield.
     */
    private void getBarometricDataKGS(iqstratFilesStruct stPressureFile)
    {
    	String									sUrl						= new String("");
    	String									sFilename					= new String("");
	    iqstratFilesStruct						stReturn					= null;
    	String									sReturnKey					= new String("0");
    	
    	if(stPressureFile!=null)
    	{
			// The whole pressure range is matched against the KGS files, and only one file is
			// read, with no merge as in getBarometricData.
			stReturn=getPressureFileKGS(stPressureFile.tsStart, stPressureFile.tsEnd, sReturnKey);
			if(stReturn!=null)
			{
				sReturnKey=new String(stReturn.sKEY);
				sUrl=new String(stReturn.sURL);
				sFilename=new String(stReturn.sFilename);
				System.out.println(sUrl+" "+sFilename);
				stBaro=readBarometricDataKGS(sUrl,sFilename);
			}
    	}
    }
    /**
     * Returns the last stPSIKGS item whose range overlaps the given one and whose key differs from
     * sKey. Example: a pressure range of 5 to 15 and a KGS file of 10 to 20 match through the
     * third test, since 10 lies in 5 to 15. Starts are inclusive, so a pressure range of 5 to 10
     * also matches a KGS file of 10 to 20, through the second test.
     */
    private iqstratFilesStruct getPressureFileKGS(Timestamp tsDateTimeStart, Timestamp tsDateTimeEnd, String sKey)
    {
	    iqstratFilesStruct						stReturn				= null;
    	long									lTimeStart				= 0L;
    	long									lTimeEnd				= 0L;
    	long									lIKGsTimeStart			= 0L;
    	long									lIKGsTimeEnd			= 0L;
    	int										iIndex					= 0;

		if(tsDateTimeStart!=null && tsDateTimeEnd!=null)
		{
	    	lTimeStart=tsDateTimeStart.getTime();
	    	lTimeEnd=tsDateTimeEnd.getTime();
	    	System.out.println(tsDateTimeStart.toString()+" "+tsDateTimeEnd.toString());
	    	
			if(stPSIKGS!=null)
			{
				// Any overlap between the two date ranges
				for(iIndex=0; iIndex < stPSIKGS.iCount; iIndex++)
				{
					lIKGsTimeStart=stPSIKGS.stItem[iIndex].tsStart.getTime();
					lIKGsTimeEnd=stPSIKGS.stItem[iIndex].tsEnd.getTime();
					if(((lTimeStart>=lIKGsTimeStart && lTimeStart<lIKGsTimeEnd) || 
					   (lTimeEnd>=lIKGsTimeStart && lTimeEnd<lIKGsTimeEnd) ||
					   (lIKGsTimeStart>=lTimeStart && lIKGsTimeStart<lTimeEnd) ||
					   (lIKGsTimeEnd>=lTimeStart && lIKGsTimeEnd<lTimeEnd))   && !sKey.equals(stPSIKGS.stItem[iIndex].sKEY)) stReturn=stPSIKGS.stItem[iIndex];
				}
			}
		}
    	return(stReturn);
    }
    /**
     * Same two-pass read as readBarometricData, but with argument 1, and tagged with the KGS
     * station name and position.
     */
    private static seisStruct readBarometricDataKGS(String sUrl, String sFilename)
    {
    	seisStruct								stReturn					= null;
    	psiBarometricKGSCSVFile					rCSV						= null;

    	if(sUrl!=null && sFilename!=null && sUrl.length()>0 && sFilename.length()>0)
    	{
    		rCSV=new psiBarometricKGSCSVFile();

			rCSV.Open(0,sUrl,sFilename);
			rCSV.get2Rows(1);
			rCSV.Close();

			rCSV.Open(0,sUrl,sFilename);
			rCSV.getData(1);
			stReturn=seisUtility.copyData(rCSV.getData());
			if(stReturn!=null)
			{
				stReturn.location=new String("Wellington KGS 1-28");
				stReturn.sData=new String("lat: 37.3194833; long: -97.433378; GL: 1257 ft.");
			}

			rCSV.Close();
    		
    	}
    	return(stReturn);
    }


    /**
     * plot
     */
    private void plot()
    {
	        
    	// One hour in milliseconds; iUTC_hrs*lInterval is computed as a long. Example: an offset
    	// of 6 shifts times by 21,600,000 ms.
    	long									lInterval					= 60L*60L*1000L;
    	Timestamp								tsStart						= null;
    	Timestamp								tsEnd						= null;



	    // Only one plot frame is kept at a time, so the previous one is closed first.
	    if(control!=null) control.close();
	    control=null;
	    
		tsStart=new Timestamp(stSeis.tsStart.getTime()+iUTC_hrs*lInterval);
		tsEnd=new Timestamp(stSeis.tsEnd.getTime()+iUTC_hrs*lInterval);
	    // Each series goes through seisUtility.copyData with the shifted window and offset. stBaro
	    // may be null here when neither barometric list matched.
	    control=new psiControlFrame(stCMN,stWell, tsStart, tsEnd, seisUtility.copyData(stSeis,tsStart, tsEnd,iUTC_hrs), seisUtility.copyData(stBaro,tsStart, tsEnd,iUTC_hrs), seisUtility.copyData(stDegF,tsStart, tsEnd,iUTC_hrs));
	    
	    // The loaded series are deleted once the frame is built, so plotting again needs another
	    // Select to reload them.
	    if(stSeis!=null)	stSeis.delete();
	    stSeis=null;
	    if(stBaro!=null)	stBaro.delete();
	    stBaro=null;
	    if(stDegF!=null)	stDegF.delete();
	    stDegF=null;

    }

    /**
     * Method to process action events.
     * @param ae ActionEvent
     */
	public void actionPerformed(ActionEvent ae)
    {
		// Select and Cancel share this listener; Cancel disposes the dialog through close.
		if(ae.getSource()==btnSelect)
		{
			select();
		}
		if(ae.getSource()==btnCancel)
		{
			close();
		}

    }

	/**
	 * update
	 * @param type Observable
	 * @param object Object
	 */
    public void update(Observable type, Object object)
    {
    	// The argument is cast to String, so notifications must carry a non-null String.
    	if(new String((String)object).equals("Event Selected")) { }
    }

}
