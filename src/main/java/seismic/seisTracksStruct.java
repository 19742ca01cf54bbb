/*
 * Static lookup tables that describe plot tracks: data sources, track formats, colors, time scales
 * and track definitions. The integer constants are row or column indexes into the matching arrays.
 * For example, _SRC_SEISMIC=1 selects SOURCE[1] and COLORS[1]. There are no methods or mutable
 * state; every member is static and final.
 */
package seismic;

public class seisTracksStruct {    
    public final static int PLOT_TITLES = 100;
	public final static int TIME_TRACK = 100;	
	public final static int LABELSTART = 25;
	
	public final static int 
		_SRC_PSI = 0,
		_SRC_SEISMIC = 1,
		_SRC_SS = 2,
		_SRC_WAVELET = 3;

	/**
	 * _SRC_ID and _SRC_COLUMN pick a column within a SOURCE row (0 is the mnemonic, 1 the
	 * description), and TOTAL_SOURCES matches its four rows.
	 */
	public final static int _SRC_ID=0,_SRC_COLUMN=1,TOTAL_SOURCES = 4;
	public final static String SOURCE[][]={
		{"PSI","Digital Pressure File Curve Data"},
		{"SEIS","Digital Seismic File Curve Data"},
		{"SS","Synthetic Seismic"},
		{"WAVE","Wavelet"}
		};
	/**
	 * Each row is an RGB triple with values from 0 to 255, in the same order as the _SRC_
	 * constants and the SOURCE rows.
	 */
	public final static int COLORS[][]={ 
		{210,180,140},		// _PSI 			
		{204,255,153},		// _SEISMIC 		
        {0,255,100},        // SS seismic 
        {0,255,100} };      // WAVELET
	public final static String ICON = "ICON";
    public final static int TOTAL_TYPES = 3;
	/**
	 * The third column is a number stored as text, and TOTAL_TYPES matches the three rows.
	 */
	public final static String TYPE[][]={		
		{"SEIS","Seismic Data Track Format","200" },
        {"SS","Synthetic Seismic Plot Track Format","100" },
        {"WAVE","Wavelet Plot Track Format","120" }
        };
	public final static int TOTAL_TRACKS_DESC = 4;
	public final static String TRACKS_DESC[][]={	
		{"SEIS","Seismic Curve Format" },
		{"CL","Color Image Track Curve Format" },
		{"SS","Synthetic Seismic" },
		{"WAVE","Wavelet" }
		};
	
	
    /**
     * These constants index SCALE; for example, SCALE_15=3 selects 15*60*1000 = 900,000.
     */
    public final static int SCALE_1 = 0, 
        SCALE_2 = 1, 
        SCALE_5 = 2, 
        SCALE_15 = 3,
    	SCALE_30 = 4,
        SCALE_60 = 5,
        SCALE_120 = 6,
    	SCALE_180 = 7,
        SCALE_240 = 8,
        SCALE_360 = 9,
    	SCALE_720 = 10;
	/**
	 * The values are milliseconds; the largest, 12*60*60*1000 = 43,200,000, still fits in an int.
	 */
	public final static int[] SCALE={
		60000,		// 1 mn
		120000,	// 2 mn 
		5*60*1000,// 5 mn
		15*60*1000,	// 15 mn
		30*60*1000,	// 30 mn
		60*60*1000, // hr
		2*60*60*1000,	// 2 hrs
		3*60*60*1000,	// 3 hrs
		4*60*60*1000,	// 4 hrs
		6*60*60*1000,	// 6 hrs
		12*60*60*1000};	// 12 hrs
	
    /**
     * These are track indexes into TRACK rows; _NONE=-1 means no track and fills the unused cells
     * of SEIS_TRACK. TOTAL_TRACKS=9 matches the TRACK rows.
     */
    public final static int _NONE=-1,_SEISMIC = 0,_SEISMIC_AVG = 1, _SEISMIC_MAG = 2, 
    	_PRESSURE_TEST=3, _PRESSURE_AVG=4,_PRESSURE_MOD=5,_PRESSURE_BARO=6,_PRESSURE_DEGF=7,
        _PSI_WAVELETS=8; 
    public final static int TOTAL_TRACKS = 9;
    
	/**
	 * Column indexes within a TRACK row; for example, TRACK[_PSI_WAVELETS][_TYPE] is "WAVE".
	 */
	public final static int _GROUP=0,_SOURCE=1,_TYPE=2,_DESCRIPTION=3,_STATUS=4;
	public final static String TRACK[][]={	// order by _GROUP
		{"SEIS","SEIS","SEIS","Seismic Wave","YES"},
		{"SEIS","SEIS","SEIS","Avg Seismic Wave","YES"},	
		{"SEIS","SEIS","SEIS","Wave Envelope","YES"},
		{"SEIS","PSI","SEIS","Pressure Raw","YES"},
		{"SEIS","PSI","SEIS","Pressure Filter","YES"},
		{"SEIS","PSI","SEIS","Pressure Filtered-Tidal","YES"},
		{"SEIS","PSI","SEIS","Barometric Pressure","YES"},
		{"SEIS","PSI","SEIS","Temperature","YES"},
		{"WAVE","PSI","WAVE","Pressure Wavelets","YES"}
		};
    /**
     * There are eight entries, one for each track index from 0 to 7; _PSI_WAVELETS has no entry
     * here.
     */
    public final static String[] SEIS_TRACK_DESC={
       "Seismic Wave",
       "Average Seismic Wave",
       "Wave Envelope",
       "Raw Pressure",
       "Filtered Pressure",
       "Filtered-Tidal Pressure",
       "Barometric Pressure",
       "Downhole Temperature (deg F)"
    };    
   /**
    * These share their values with the same-named constants in seisStandardTools, so a track index
    * from 0 to 7 also selects the matching CURVES row.
    */
   public final static int _SEIS=0,_AVG=1,_MAG=2,_PSI=3,_PSI_AVG=4,
        _PSI_MOD=5,_PSI_BARO=6,_PSI_DEGF=7;
	/**
	 * Row i holds the value i in exactly one of its five columns and _NONE everywhere else; for
	 * example, row 6 places _PRESSURE_BARO in column 3.
	 */
	public final static int SEIS_TRACK[][]={
		{_SEIS,_NONE,_NONE,_NONE,_NONE},
		{_NONE,_AVG,_NONE,_NONE,_NONE},
        {_NONE,_NONE,_MAG,_NONE,_NONE},
        {_PRESSURE_TEST,_NONE,_NONE,_NONE,_NONE},
        {_NONE,_PRESSURE_AVG,_NONE,_NONE,_NONE},
        {_NONE,_NONE,_PRESSURE_MOD,_NONE,_NONE},
        {_NONE,_NONE,_NONE,_PRESSURE_BARO,_NONE},
        {_NONE,_NONE,_NONE,_NONE,_PRESSURE_DEGF}
	};
}
