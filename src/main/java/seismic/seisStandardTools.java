/*
 * Fixed table of eight curve kinds: each integer constant indexes a row of CURVES, and TOTAL
 * equals its row count.
 */
package seismic;

public class seisStandardTools	{
	public final static int
		_SEIS=0,
		_AVG=1,
		_MAG=2,
		_PSI=3,
		_PSI_AVG=4,
		_PSI_MOD=5,
		_PSI_BARO=6,
		_PSI_DEGF=7,
		TOTAL=8;

	/**
	 * The default minimum and maximum are stored as text, so they must be parsed before numeric
	 * use.
	 */
	public final static String CURVES[][] = {
		{"SEIS","Seismic Data","Counts","-100","100"},		// Mnemonic, Description, Units, MinDef, MaxDef
		{"AVG","Averaged Seismic Data","Counts","-100","100"},
		{"MAG","Magnitude Seismic Data","Counts","0","100"},
		{"PSI","Raw","PSI","0","100"},
		{"AVPSI","Filtered","PSI","0","100"},
		{"MODPSI","psi","PSI","0","100"},
		{"HGPSI","psi","PSI","0","100"},
		{"DEGF","Temperature","Deg F","130","135"}
	};
}
