package psi.math;

import cmn.cmnString;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import seismic.seisStruct;

/**
 * Class containing several methods related to the modeling of Earth tides
 * caused by the Moon and the Sun and the resulting pressure fluctuations
 * in boreholes.
 */
public class psiMathTides {
	// Ephemerides. 0 - Sun, 1 - Moon.
	public static final int _SUN                 =    0;
	public static final int _MOON                =    1;
	
	// Constants.
	public static final double Go		= 6.67408e-11;     // [m^3kg^-1s^-2] Gravitational constant.
	public static final double M		= 7.34767309E22;   // [kg] Moon's mass.
	public static final double D		= 3.84402E08;      // [m] Mean Earth-Moon distance.
	public static final double a		= 6.371E06;        // [m] Earth's mean radius.
	public static final double g		= 9.8;             // [m/s^2] Gravitational acceleration.
	public static final double GPA		= 1E09;            // [Pa] in one GPa.
	public static final double PA_psi	= 0.0001450377;    // pascals --> psi
	public static final double MSun		= 1.989E30;        // [kg] Sun's mass.
	public static final double DSun		= 1.495978707E11;  // [m] Mean Sun-Earth distance.
	public static final double AUSun	= 1.496E11;        // [m] Astronomical unit.

	// Table of the Cw(z) strain sensitivity coefficient vs. depth.
	public static final int    		CWrows	= 15;
	public static final double [] []	CW =  psiMathTidesConstants.CW;
	
	public static final double     	HZ_Earth   		= 1.1600804e-05;  // [Hz] Earth's rotation frequency.
	public static final double			KGS_1_28		= 6.4955585;
	
	// Right ascension tables.
	public static final int _RA = 433;
	public static final String[] [] RASun = psiMathTidesConstants.RASun;
	public static final String[] [] RA = psiMathTidesConstants.RA;
	
	/**
	 * Returns a copy of strct restricted to [from, to], with the linear trend from dFrom to dTo
	 * removed and the min/max recomputed. Returns null when strct is null. 'from' and 'to' must be
	 * non-null.
	 */
	public static seisStruct normalize(seisStruct strct, Timestamp from, Timestamp to, double dFrom, double dTo){
		seisStruct outStrct=null;
		int i, j;
		long mSec, mSecFrom, mSecTo;
		double t;
		double v1, v2;
		int min_max;
		
	    i=0; j=0; min_max=0; t=0; v1=0; v2=0;
	    mSec=0; mSecFrom=0; mSecTo=0;

		if(strct!=null){
		    outStrct=new seisStruct();
	    	
		    outStrct.network=new String(strct.network);
		    outStrct.station=new String(strct.station);
		    outStrct.location=new String(strct.location);
		    outStrct.channel=new String(strct.channel);
		    
		    outStrct.sData=new String(strct.sData);
		    outStrct.sData2=new String(strct.sData2);
		    outStrct.sData3=new String(strct.sData3);
		    
		    outStrct.tsStart=new Timestamp(from.getTime());
		    outStrct.tsEnd=new Timestamp(to.getTime());
		    
			outStrct.ts=new Timestamp[strct.iRows];
			outStrct.data=new double[strct.iRows];
		    
		    if(strct.iRows>0){
		    	// Remove the linear trend running from dFrom (at 'from') to dTo (at 'to')
		    	t=0;
		    	v1=dFrom;
		    	v2=dTo;

			    mSecFrom=from.getTime();
			    mSecTo=to.getTime();
			    
				t=(mSecTo-mSecFrom)/1000.0;
				
			    for(i=0;i<strct.iRows;i++){
			    	mSec=strct.ts[i].getTime();
			    	
			    	// Samples outside the inclusive window [from, to] are dropped, so j is at most
			    	// i and only the first j slots of ts and data are filled. The output arrays
			    	// keep the input length.
			    	if((mSec>=mSecFrom)&&(mSec<=mSecTo)){ // all inside (from, to)
					    // tsEnd ends up at the last sample kept in the window, not at 'to', unless
					    // no sample falls inside.
					    outStrct.tsEnd=new Timestamp(mSec);
					    
					    outStrct.ts[j]=new Timestamp(mSec);

			    		// Subtracts the straight line that is dFrom at 'from' and dTo at 'to'.
			    		// Example: a 3600 s window, a sample 900 s before 'to', dFrom=1, dTo=5
			    		// gives a line value of 5-(4*900)/3600 = 4. If 'from' equals 'to', t is 0
			    		// and the division yields NaN or infinity.
			    		outStrct.data[j]=strct.data[i]-(v2-(v2-v1)*((mSecTo-mSec)/1000.0)/t);
			    		
					    // min/max
					    if(min_max==0){
					    	outStrct.dMinimum=outStrct.data[j];
						    outStrct.dMaximum=outStrct.data[j];
						    min_max=1;
					    }
					    if(outStrct.dMinimum>outStrct.data[j])
					    	outStrct.dMinimum=outStrct.data[j];
					    if(outStrct.dMaximum<outStrct.data[j])
					    	outStrct.dMaximum=outStrct.data[j];
					    // Truncates toward zero to four decimals, not rounding: 1.23456 becomes
					    // 1.2345 and -1.23456 becomes -1.2345. It is applied on every kept sample,
					    // after the min/max update.
					    outStrct.dMinimum=(int)(outStrct.dMinimum*10000.0)/10000.0;
					    outStrct.dMaximum=(int)(outStrct.dMaximum*10000.0)/10000.0;
		    			j++;
			    	}
			    }
		    }
		    // iRows reports only the kept samples, so readers must use iRows rather than the array
		    // length.
		    outStrct.iRows=j;	    
		    
		}
		return outStrct;
	}
	
	/**
	 * Returns a copy of strct limited to [from, to], with each sample's Moon and Sun tidal
	 * pressure added. The min/max are copied from the input, truncated to two decimals, and are
	 * not recomputed.
	 */
	public static seisStruct psiRemoveTidal(seisStruct strct, double lat, double rigidity, double barom, int timeOffs, Timestamp from, Timestamp to, double dTot){
		seisStruct outStrct=null;
		int i, j;
		
	    i=0; j=0;
	    
	    long mSec, mSecFrom, mSecTo;
	    
	    double tDays, a_p, r_p;
	    
	    double r_mn;
		double rAsc_mn;
		double decl_mn;

		double r_sun;
		double rAsc_sun;
		double decl_sun;
	    
	    double [] mnPos=new double[3];
	    double [] sunPos=new double[3];
	    
	    long mSecT0;
		mSecT0=get2000();
		 
	    mnPos[0]=0.0;
		mnPos[1]=0.0;
		mnPos[2]=0.0;
		sunPos[0]=0.0;
		sunPos[1]=0.0;
		sunPos[2]=0.0;
	    
		if(strct!=null){
		    outStrct=new seisStruct();
	    	
		    outStrct.network=new String(strct.network);
		    outStrct.station=new String(strct.station);
		    outStrct.location=new String(strct.location);
		    outStrct.channel=new String(strct.channel);
		    
		    outStrct.sData=new String(strct.sData);
		    outStrct.sData2=new String(strct.sData2);
		    outStrct.sData3=new String(strct.sData3);
		    
		    outStrct.tsStart=new Timestamp(from.getTime());
		    outStrct.tsEnd=new Timestamp(to.getTime());
		    
			outStrct.ts=new Timestamp[strct.iRows];
			outStrct.data=new double[strct.iRows];
		    
			outStrct.dMinimum=strct.dMinimum;
			outStrct.dMaximum=strct.dMaximum;
			outStrct.dMinimum=(int)(outStrct.dMinimum*100.0)/100.0;
			outStrct.dMaximum=(int)(outStrct.dMaximum*100.0)/100.0;
			
		    if(strct.iRows>0){
		    	 mSecFrom=from.getTime();
				 mSecTo=to.getTime();
				 
				 // Run through data
				 for(i=0;i<strct.iRows;i++){
					 mSec=strct.ts[i].getTime();
					 
					 if((mSec>=mSecFrom)&&(mSec<=mSecTo)){
						    outStrct.ts[j]=new Timestamp(mSec);
						    
						    // Calculate moon's and sun's position (day 0 is 1999-12-31)
						    tDays=(mSec-mSecT0)/(24.0*(60.0*60.0*1000.0));
						    mnPos=computeMoonsPosition(tDays);
						    r_mn=mnPos[0];
						    rAsc_mn=mnPos[1];
						    decl_mn=mnPos[2];
						    
						    sunPos=computeSunsPosition(tDays);
						    r_sun=sunPos[0];
						    rAsc_sun=sunPos[1];
						    decl_sun=sunPos[2];
						    
					    	a_p=computeTidalPSI(_MOON,mSecT0,mSec,rAsc_mn,r_mn,lat,decl_mn,rigidity,barom,dTot);
					    	
					    	r_p=computeTidalPSI(_SUN,mSecT0,mSec,rAsc_sun,r_sun,lat,decl_sun,rigidity,barom,dTot);
					    	
					    	// The modelled Moon and Sun tidal pressures are added to the measured
					    	// value, while psiArtificial subtracts them from a linear trend. Keep
					    	// the two signs consistent if either one changes.
					    	outStrct.data[j]=strct.data[i]+(a_p+r_p);
					    	
					    	j++;
					 }					 
				 }
			}
			outStrct.iRows=j;
		}
		return outStrct;
	}
	
	
	/**
	 * Builds a synthetic series: the trend from dFrom to dTo minus the modelled tides. The input
	 * data values are not used, only the timestamps and metadata.
	 */
	public static seisStruct psiArtificial(seisStruct strct, double lat, double rigidity, double barom, int timeOffs, Timestamp from, Timestamp to, double dFrom, double dTo, double dTot){
		seisStruct outStrct=null;
		int i, j;
		
	    i=0; j=0;
	    
	    long mSec, mSecFrom, mSecTo;
	    
	    double t, v1, v2, tDays;

		 double [] mnPos=new double[3];
		 double [] sunPos=new double[3];
		 double p; 
		 
		 double r_mn;
		 double rAsc_mn;
		 double decl_mn;

		 double r_sun;
		 double rAsc_sun;
		 double decl_sun;
	    long mSecT0;
		 mSecT0=get2000();
		 
		 mnPos[0]=0.0;
		 mnPos[1]=0.0;
		 mnPos[2]=0.0;
		 sunPos[0]=0.0;
		 sunPos[1]=0.0;
		 sunPos[2]=0.0;
	    
		if(strct!=null){
		    outStrct=new seisStruct();
	    	
		    outStrct.network=new String(strct.network);
		    outStrct.station=new String(strct.station);
		    outStrct.location=new String(strct.location);
		    outStrct.channel=new String(strct.channel);
		    
		    outStrct.sData=new String(strct.sData);
		    outStrct.sData2=new String(strct.sData2);
		    outStrct.sData3=new String(strct.sData3);
		    
		    outStrct.tsStart=new Timestamp(from.getTime());
		    outStrct.tsEnd=new Timestamp(to.getTime());
		    
			outStrct.ts=new Timestamp[strct.iRows];
			outStrct.data=new double[strct.iRows];
		    
			outStrct.dMinimum=strct.dMinimum;
			outStrct.dMaximum=strct.dMaximum;
			outStrct.dMinimum=(int)(outStrct.dMinimum*100.0)/100.0;
			outStrct.dMaximum=(int)(outStrct.dMaximum*100.0)/100.0;
			    
		    if(strct.iRows>0){
		    	 mSecFrom=from.getTime();
				 mSecTo=to.getTime();
				 
				 // Run through data
				 for(i=0;i<strct.iRows;i++){
					 mSec=strct.ts[i].getTime();
					 
					 if((mSec>=mSecFrom)&&(mSec<=mSecTo)){
					    t=0;
				    	v1=dFrom;
				    	v2=dTo;

					    // This recomputes the same bounds as above. t is the window length in
					    // seconds, so from == to divides by zero.
					    mSecFrom=from.getTime();
					    mSecTo=to.getTime();
					    
						t=(mSecTo-mSecFrom)/1000.0;
				    	
						outStrct.ts[j]=new Timestamp(mSec);
						
						// Linear trend from dFrom to dTo
						v1=(mSecTo-mSec)/1000.0;
						
						v1/= t;
						
						v1=dTo-(dTo-dFrom)*v1;
	
				    	tDays=(mSec-mSecT0)/(24.0*(60.0*60.0*1000.0));
						mnPos=computeMoonsPosition(tDays);
						r_mn=mnPos[0]; rAsc_mn=mnPos[1]; decl_mn=mnPos[2];
						sunPos=computeSunsPosition(tDays);
						r_sun=sunPos[0]; rAsc_sun=sunPos[1]; decl_sun=sunPos[2];
						
				    	v2=computeTidalPSI(_MOON,mSecT0,mSec,rAsc_mn,r_mn,lat,decl_mn,rigidity,barom,dTot);
				    	p=computeTidalPSI(_SUN,mSecT0,mSec,rAsc_sun,r_sun,lat,decl_sun,rigidity,barom,dTot);
				    	
				    	// The output is the linear baseline minus the combined Moon and Sun tidal
				    	// pressure.
				    	outStrct.data[j]=v1-(v2+p);
	
						j++;
					 }
				 }
			}
		    outStrct.iRows=j;	    
		    
		}
		return outStrct;
	}
	
	/*
         Returns 1999-12-31 00:00:00 (local time), day 0 of the orbital
         elements (getDays gives 1 for 2000-01-01), in milliseconds
         since the epoch, or 0 if it can't be parsed.
     */
    public static long get2000(){
        long val;
        SimpleDateFormat dateFormat;
        String sDate;
        
        val=0;
        sDate="1999-12-31 00:00:00.0";
        // The pattern asks for six fraction digits, but "0" parses as 0 ms. The string is read in
        // the JVM's default time zone, as the data files' times are, so the day count does not
        // depend on the host zone.
        dateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");

        // Transform and get time in ms
        try {
            val=dateFormat.parse(sDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return val;
    }
    
	
	/**
	 * Tidal pressure change caused by the Sun or the Moon.
	 * **/
	public static double computeTidalPSI(int obj, long mSecT0, long mSec, double rAsc, double rDist, double phi, double delta, double rigidity, double barom, double kit){
		double inPsi, 
		T, 
		omega_z, 
		omega_h, 
		l,
		rAngle,
		rPhi,
		rDelta,
		rAlpha, 
		rCos;
		double a_sab, coef;
		
		// Seconds elapsed since the get2000 reference. Both omega_h*T terms depend on this origin.
		T=(0+(mSec-mSecT0))/1000.0;
		
		// The divisor converts psi to GPa: 1 GPa is about 145037.7 psi. If barom is 0, inPsi is 0
		// and the return value divides by zero.
		inPsi=barom/145037.7;  // psi --> GPa
		
	    phi=(Math.PI*phi)/180.0;
	    delta=(Math.PI*delta)/180.0;
	    // rAsc arrives in hours: 12 h maps to pi, so 6 h gives pi/2.
	    rAsc=(Math.PI*(rAsc/12.0));
	    // kit (dTot at the callers) is taken in degrees and added to the phase as an angle.
	    l=(Math.PI*kit)/180.0;

	    coef=2.6282;
	    omega_z=0;
	    

		switch(obj){
		    case _SUN:
		    	a_sab=0.75;
		    	// This is 3/4 * G*M/r * (a/r)^2, the degree-2 tidal potential amplitude. rDist
		    	// must be in metres to match a. For an unknown obj, the default of 2.6282 is kept.
		    	coef=a_sab*(Go*MSun/rDist)*(a/rDist)*(a/rDist);  
		    	break;    
		    case _MOON:
		    	a_sab=0.75;
		    	coef=a_sab*(Go*M/rDist)*(a/rDist)*(a/rDist);  
		    	break;
		    default:
		    	break;
		}

	    rAngle = rAsc + omega_z + l;
	    
	    // Only one 2*pi correction is made, so the angle ends in roughly (-4pi, 4pi). The cosines
	    // below are periodic, so this does not change the result.
	    if (rAngle > 2 * Math.PI)
	      rAngle = rAngle - (2 * Math.PI);
	    else if (rAngle < -2 * Math.PI)
	      rAngle = rAngle + (2 * Math.PI);

	    // omega_h is Earth's rotation in rad/s, from HZ_Earth (about 1/86203 s, close to one
	    // sidereal day).
	    omega_h=2*Math.PI*HZ_Earth;

	    // These are the long-period, diurnal and semidiurnal terms, with the phase given by
	    // latitude, declination and hour angle.
	    rPhi = coef * (3 * Math.cos(2 * phi) - 1) * (3 * Math.cos(2 * delta) - 1) / 12.0;
	    
	    rDelta = coef * Math.sin(2 * phi) * Math.sin(2 * delta) * Math.cos( (omega_h * T) - rAngle );

	    rCos = Math.cos(phi) * Math.cos(delta);
	    rAlpha = coef * rCos * rCos * Math.cos((2 * omega_h * T) - (2 * rAngle));

	    // 0.49 and 6.24358e7 are fixed scale factors. rigidity must be non-zero.
	    return 0.49 * (rPhi + rDelta + rAlpha) / (6.243580000000001E07 * rigidity * inPsi);
	}
	
	/*
	    Calculates the position of the Moon at day number d (day 0 is
	    1999-12-31) and returns an array:
      rV[0] - Moon's distance to Earth [m]
      rV[1] - Right ascension [hours]
      rV[2] - Declination [degrees]

       The mean orbital elements of the Moon:

       N = longitude of the ascending node
       i = inclination to the ecliptic (plane of the Earth's orbit)
       w = argument of perigee
       a = semi-major axis, mean distance from Earth (Earth radii)
       e = eccentricity (0=circle, 0-1=ellipse, 1=parabola)
       M = mean anomaly (0 at perigee; increases uniformly with time)

       The eccentric anomaly E is taken as its first approximation:

       E0 = M + e * sin(M) * ( 1.0 + e*cos(M) )
 */
	public static double[] computeMoonsPosition(double d){
		// Orbital elements
		double N,
		    i,
		    w,
		    a,
		    e,
		    M;	
		
		// Obliquity of the ecliptic
		double ecl;
		// Eccentric anomaly E
		double E;
	    double x, y, r, v, xh, yh, zh, xg, yg, zg, xe, ye, ze;
	    double lon, lat, lonR, latR;

	    double dist_km;      // [km] Moon-to-Earth distance
	    double [] mnPos = new double[] {0.0, 0.0, 0.0};
		
	    double aRA, aDec;  

	    N=125.1228 - 0.0529538083 * d;
		i=5.1454;
		w=318.0634 + 0.1643573223 * d;
		a=60.2666;
		e=0.054900;
		M=115.3654 + 13.0649929509 * d;
		ecl=(23.4393 - 3.563e-07 * d)*Math.PI/180.0;
		
	    // Single-step eccentric anomaly. This is good enough because e is small: 0.0549 for the
	    // Moon and 0.0167 for the Sun.
	    E=getE(e, M);

	    x = a * (Math.cos(E) - e);
	    y = a * (Math.sqrt(1.0 - e*e) * Math.sin(E));

	    // True anomaly and distance (Earth radii)
	    v = Math.atan2( y, x );
	    // r is in Earth radii, with the perturbation from getDistanceCorr added. It is converted
	    // to km below using 6371 km per radius.
	    r = Math.sqrt( x*x + y*y ) + getDistanceCorr(d);

	    // Degrees to radians
	    N=N*Math.PI/180.0;
	    w=w*Math.PI/180.0;
	    i=i*Math.PI/180.0;

	    // Rectangular ecliptic coordinates
	    xh = r * (Math.cos(N) * Math.cos(v+w)
	    					- Math.sin(N) * Math.sin(v+w) * Math.cos(i));
	    yh = r * (Math.sin(N) * Math.cos(v+w)
	    					+ Math.cos(N) * Math.sin(v+w) * Math.cos(i));
	    zh = r * (Math.sin(v+w) * Math.sin(i));
	    
	    // Ecliptic longitude and latitude with perturbations added
	    lon = 180.0*Math.atan2( yh, xh )/Math.PI;
	    lat = 180.0*Math.atan2( zh, Math.sqrt(xh*xh + yh*yh) )/Math.PI;
	    
	    // The corrections are in degrees, so they are added before converting lon and lat to
	    // radians.
	    lon=lon+getLongCorr(d);
	    lat=lat+getLatCorr(d);

	    lonR = lon*Math.PI/180.0;
	    latR = lat*Math.PI/180.0;
	    
	    xg = r * Math.cos(lonR) * Math.cos(latR);
	    yg = r * Math.sin(lonR) * Math.cos(latR);
	    zg = r * Math.sin(latR);

	    dist_km = r * 6371.0;

	    // Rotate to equatorial coordinates using the obliquity of the ecliptic
	    xe = xg;
	    ye = yg * Math.cos(ecl) - zg * Math.sin(ecl); 
	    ze = yg * Math.sin(ecl) + zg * Math.cos(ecl);

	    // Compute the Moon's RA and Decl
	    aRA = 180.0*Math.atan2( ye, xe )/Math.PI;
	    aDec = 180.0*Math.atan2( ze, Math.sqrt(xe*xe + ye*ye) )/Math.PI;
		
		// atan2 returns values in (-180, 180]. This shifts them into [0, 360) before converting to
		// hours, so RA lies in [0, 24).
		if(aRA<0) aRA=(360.0+aRA);
		
	    // degrees to hours
	    aRA=(24.0*aRA)/(360.0);

		mnPos[0]=dist_km*1000.0;
		mnPos[1]=aRA;
		mnPos[2]=aDec;
    
	    return mnPos;
	}
	
	/** Position of the Sun at day number d (day 0 is 1999-12-31).
	 * Returned array's meaning: 
      rV[0] - Sun's distance to Earth [m]
      rV[1] - Right ascension [hours]
      rV[2] - Declination [degrees]
 */
	public static double[] computeSunsPosition(double d){
		// Orbital elements
		double w,
		a,
		e,
		M;	
		
		// Obliquity of the ecliptic
		double ecl;
		// Eccentric anomaly E
		double E;
	    double x, y, r, v;
	    double lon;

	    double [] sunPos = new double[] {0.0, 0.0, 0.0};
		
	    double aRA, aDec;  

	    double xs, ys, xe1, ye1, ze1;
	    
		w=282.9404 + 4.70935E-5*d;
		a=1.0;
		e=0.016709 - 1.151E-9 * d;
		M=356.047 + 0.9856002585 * d;
		ecl=(23.4393 - 3.563e-07 * d)*Math.PI/180.0;
		
	    E=getE(e, M);

	    // With a = 1, the Sun's x and y are in astronomical units, scaled to metres by AUSun
	    // below.
	    x = a * (Math.cos(E) - e);
	    y = a * (Math.sqrt(1.0 - e*e) * Math.sin(E));

	    v = Math.atan2( y, x );
	    
	    // Distance in astronomical units
	    r = Math.sqrt( x*x + y*y );

	    // Sun's true longitude
	    lon = v + w*Math.PI/180.0;

	    xs = r * Math.cos( lon );
	    ys = r * Math.sin( lon );

	    // Rotate to equatorial coordinates using the obliquity of the ecliptic
	    xe1 = xs;
	    // The Sun lies in the ecliptic (z = 0), so the rotation only splits ys.
	    ye1 = ys * Math.cos(ecl);
	    ze1 = ys * Math.sin(ecl);

	    // Compute the Sun's RA and Decl
	    aRA = 180.0*Math.atan2( ye1, xe1 )/Math.PI;
	    aDec = 180.0*Math.atan2( ze1, Math.sqrt(xe1*xe1 + ye1*ye1) )/Math.PI; 
		
		if(aRA<0) aRA=(360.0+aRA);
		
	    // degrees to hours
	    aRA=(24.0*aRA)/(360.0);

	    sunPos[0]=r*AUSun;
	    sunPos[1]=aRA;
		sunPos[2]=aDec;
	    
	    return sunPos;
	}
	
	  public static double getDays(int y, int m,  int d,  double ut){
	    double doe=
	    367*y-7*(y+(m+9)/12)/4+275*m/9+d-730530+ut/24.0;
	    return doe;
	  }

	  public static double getE(double e, double M){
	    // First approximation of the eccentric anomaly E [rad]; M is in degrees.
	    M=M*Math.PI/180.0;
	    double E0 = M + e * Math.sin(M) * ( 1.0D + e * Math.cos(M) );
	    return E0;
	  }
	  
	  public static double getDistanceCorr(double d){
		  
		    double corr;
		    
		    double w_s;
		    double M_s;

		    double N_m;
		    double w_m;
		    double M_m;
		    
		    double L_s, L_m, D_m;
		    
		    // Elements of Sun, in radians
		    w_s=Math.PI*(282.9404 + 4.70935e-5*d)/180.0;
		    M_s=Math.PI*(356.0470+0.9856002585*d)/180.0;
		    
		    // Elements of Moon, in radians
		    N_m=Math.PI*(125.1228 - 0.0529538083*d)/180.0;
		    w_m=Math.PI*(318.0634 + 0.1643573223*d)/180.0;
		    M_m=Math.PI*(115.3654+13.0649929509*d)/180.0;

		    // Mean longitudes and elongation
		    L_s=M_s+w_s;
		    L_m=M_m+w_m+N_m;
		    D_m=L_m-L_s;
		    
		    // The result is in Earth radii.
		    corr=-0.58*Math.cos(M_m-2.0*D_m)-0.46*Math.cos(2.0*D_m);
		    
		    return corr;
	  }
	  
	  public static double getLongCorr(double d){
		  
	    double corr;
	    
	    double w_s;
	    double M_s;

	    double N_m;
	    double w_m;
	    double M_m;
	    
	    double L_s, L_m, D_m;
	    
	    // Elements of Sun, in radians
	    w_s=Math.PI*(282.9404 + 4.70935e-5*d)/180.0;
	    M_s=Math.PI*(356.0470+0.9856002585*d)/180.0;
	    
	    // Elements of Moon, in radians
	    N_m=Math.PI*(125.1228 - 0.0529538083*d)/180.0;
	    w_m=Math.PI*(318.0634 + 0.1643573223*d)/180.0;
	    M_m=Math.PI*(115.3654+13.0649929509*d)/180.0;

	    // Mean longitudes and elongation
	    L_s=M_s+w_s;
	    L_m=M_m+w_m+N_m;
	    D_m=L_m-L_s;
	    
	    // Perturbations in longitude [degrees]
	    corr=-1.274*Math.sin(M_m-2.0*D_m)+0.658*Math.sin(2.0*D_m)-0.186*Math.sin(M_s)
	    		-0.059*Math.sin(2.0*M_m-2.0*D_m)-0.057*Math.sin(M_m-2.0*D_m+M_s)
	    		+0.053*Math.sin(M_m+2.0*D_m)+0.046*Math.sin(2.0*D_m-M_s)+0.041*Math.sin(M_m-M_s)
	    		-0.035*Math.sin(D_m)-0.031*Math.sin(M_m+M_s)-0.015*Math.sin(2.0*(L_m-N_m)-2.0*D_m)
	    		+0.011*Math.sin(M_m-4.0*D_m);
	    	    
	    return corr;
	  }
	  
	  public static double getLatCorr(double d){
		  
	    double corr;
	    
	    double w_s;
	    double M_s;

	    double N_m;
	    double w_m;
	    double M_m;
	    
	    double L_s, L_m, D_m, F_m;

	    // Elements of Sun, in radians
	    w_s=Math.PI*(282.9404 + 4.70935e-5*d)/180.0;
	    M_s=Math.PI*(356.0470+0.9856002585*d)/180.0;
	    
	    // Elements of Moon, in radians
	    N_m=Math.PI*(125.1228 - 0.0529538083*d)/180.0;
	    w_m=Math.PI*(318.0634 + 0.1643573223*d)/180.0;
	    M_m=Math.PI*(115.3654+13.0649929509*d)/180.0;

	    // Mean longitudes, elongation and argument of latitude
	    L_s=M_s+w_s;
	    L_m=M_m+w_m+N_m;
	    D_m=L_m-L_s;
	    F_m=L_m-N_m;
	    
	    // Perturbations in latitude [degrees]
	    corr=-0.173*Math.sin(F_m-2.0*D_m)-0.055*Math.sin(M_m-F_m-2.0*D_m)
	    		-0.046*Math.sin(M_m+F_m-2.0*D_m)+0.033*Math.sin(F_m+2.0*D_m)
	    		+0.017*Math.sin(2.0*M_m+F_m);

	    return corr;
	  }	  

	  public static double computeRATimeToDecimal(String s){
		  double val;

		  String sSepSecond;
		  
		    String [] rPtr_Hour;

		  String [] rPtr;

		  sSepSecond=new String("[:]+");
		  
		  val=0.0;
		  
		  rPtr_Hour    = new String[] {"", "", ""};
		  
		  if(s.length()>0){
			    // get hours, minutes & seconds of day ("15:55:51")
			    rPtr=s.split(sSepSecond);
	
			    // Only "h:m:s" with exactly three fields is parsed; any other form gives 0.
			    // Example: "15:30:36" gives 15 + 0.5 + 0.01 = 15.51 h.
			    if(rPtr.length==3){
				    for(int i=0; i<3; i++){
					    rPtr_Hour[i]=new String(rPtr[i]);
					    
					    switch(i){
					    case 0:
						    val=cmnString.stringToDouble(rPtr_Hour[i]);
						    break;
					    case 1:
						    val+=(cmnString.stringToDouble(rPtr_Hour[i])/(60.0));
						    break;
					    case 2:
						    val+=(cmnString.stringToDouble(rPtr_Hour[i])/(60.0*60.0));
						    break;
					    default:
						    break;
					    }
				    }
			    }
		  }
		  
		  return val;
	  }
	  
	  public static double getTimeAsAngle(String sTStamp){
		  double val;
		  String sSepDay;
		  String sDay="";
		  
		  String [] rPtr;

		  sSepDay=new String("[ ]+");
		  sDay="";
		  
		  val=0.0;
		  
		  if(sTStamp.length()>0){
		    // get time of day ("06:15:55.123")
		    rPtr=sTStamp.split(sSepDay);

		    if(rPtr!=null){
		    	// The string must contain exactly one space run separating date and time,
		    	// otherwise the result is 0. Hours convert to degrees at 15 per hour: 6 h is 90.
		    	if(rPtr.length==2){
				    sDay=new String(rPtr[1]);
		    	}
		    	
		    	if(sDay.length()>0){
				    val=computeRATimeToDecimal(sDay);

				    // Convert hours to angle
				    val=(180.0*val)/(12.0);
		    	}
		    }
		   }

		  return val;
	  }
	  
	  public static long getUT0(String sTStamp){
		  long val;
		  String sSepDay;
		  String sDay="";
		  
		  String [] rPtr;
		  
		  String sDayStart="";
		  // The pattern's "s.s" reads the seconds field twice. The result is local midnight of the
		  // timestamp's date, or 0 on a parse failure.
		  SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.s");

		  sSepDay=new String("[ ]+");
		  sDay="";
		  
		  val=0;

		  if(sTStamp.length()>0){
		    // split date and time of timestamp
		    rPtr=sTStamp.split(sSepDay);

		    if(rPtr!=null){
		    	if(rPtr.length==2){
				    sDay=new String(rPtr[0]);
					sDayStart=new String(sDay+" 00:00:00.0");
					
					// Transform and get time in ms
					try {
						val=dateFormat.parse(sDayStart).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
		    	}
		    }
		  }
		  
		  return val;
	  }
		
	  public static double computeTimeToDecimal(String sTStamp, long mSec){
		  double val;
		  String sSepDay;
		  
		  String [] rPtr;
		  String [] rDay;

		  String sDayStart="";
		  SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		  long ms100;
		  
		  sSepDay=new String("[ ]+");
		  rDay=new String[]{"",""};
		  ms100=0;
		  
		  val=0.0;
		  
		  if(sTStamp.length()>0){
		    // get date & time of timestamp ("2012-08-01 06:15:55")
		    rPtr=sTStamp.split(sSepDay);

		    if(rPtr!=null){		    
		    	if(rPtr.length==2){
				    rDay[0]=new String(rPtr[0]);
					sDayStart=new String(rDay[0]+" 00:00:00");
					
					// Transform and get time in ms
					try {
						ms100=dateFormat.parse(sDayStart).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// The result is milliseconds since local midnight of the date in sTStamp. If
					// parsing fails, ms100 stays 0 and mSec is returned unchanged.
					val=mSec-ms100;
		    	}
		    }
		   }

		  return val;
	  }
	  
	  /**
	   * Interpolates the right ascension [hours] between two times,
	   * wrapping around 24 hours.
	   * @param mSecFrom
	   * @param mSecTo
	   * @param mSec
	   * @param rADegFrom
	   * @param rADegTo
	   * @return
	   */
	  public static double computeRA(long mSecFrom, long mSecTo, long mSec, double rADegFrom, double rADegTo){
		  
		  double longi,inc;
		  double rADegTo_;
		  
		  longi=0.0;
		  rADegTo_=rADegTo;

		  inc=mSecTo - mSecFrom;

		  // Handles wrapping through 0 h. Example: 23 h to 1 h is treated as 23 to 25, so the
		  // midpoint gives 24 and wraps to 0. Equal times divide by zero.
		  if(rADegTo<rADegFrom){
			  rADegTo_=rADegTo+24.0;
		  }
		  
		  longi=rADegFrom+(rADegTo_-rADegFrom)*(mSec - mSecFrom)/(inc);
		  if(longi>=24.0)
			  longi=longi-24.0;
		  
		  return longi;
	  }
		
	  /**
	   * Interpolates the latitude between two times.
	   * @param mSecFrom
	   * @param mSecTo
	   * @param mSec
	   * @param latDegFrom
	   * @param latDegTo
	   * @return
	   */
	  public static double computeLatitude(long mSecFrom, long mSecTo, long mSec, double latDegFrom, double latDegTo){
		  
		  // Plain linear interpolation with no wrapping. mSecTo must differ from mSecFrom.
		  return latDegFrom+(latDegTo-latDegFrom)*(mSec - mSecFrom)/(mSecTo - mSecFrom);
	  }
		

	  /**
	   * Computes the three PSI components.
	   * 
	   * @param latitude
	   * @param longitude
	   * @param rigidity
	   * @param barom
	   * @return
	   */
	  public static double [] computePSI(double latitude, double longitude, double rigidity, double barom) {
	    double [] psi=new double[] {0,0,0};
	    double inPsi;
		final double k_ij=2.6282;
		double rCos;
		double scale;
		int i;

		inPsi=barom/145037.7;  // psi --> GPa

	    // Convert degrees to radians
	    latitude=(latitude*Math.PI)/180.0;
	    longitude=(longitude*Math.PI)/180.0;

	    psi[0]=k_ij*(3*Math.cos(2*latitude)-1)*(3*Math.cos(2*longitude)-1)/12.0;
	    
	    psi[1]=k_ij*Math.sin(latitude)*Math.sin(longitude);
	    
	    rCos=Math.cos(latitude)*Math.cos(longitude);
	    psi[2]=k_ij*rCos*rCos;
	    
	    scale=0.49/(6.243580000000001E07*rigidity*inPsi);

	    for(i=0;i<3;i++){
	    	// Each component is scaled and then truncated, not rounded, to four decimals.
	    	psi[i]=(int)(psi[i]*scale*10000.0)/10000.0;
		}
	    
	    return psi;
	  }
	
	  /**
	   * Interpolates the Cw coefficient for depth z from the CW table.
	   * 
	   * @param z
	   * @return
	   */
	  public static double getCw(double z){
		double val=0.0;
		double z0, z1;
		double cw0, cw1;
		int found=0;
		
		for(int i=0;i<CWrows;i++){
			// The table rows must be ascending in depth. If z is below the first depth, i-1 is -1
			// and this throws. If z is at or beyond the last depth, 0 is returned.
			if((z<CW[i][0])&&(found==0)){
				z0=CW[i-1][0];
				z1=CW[i][0];
				cw0=CW[i-1][1];
				cw1=CW[i][1];
				val=cw1-(cw1-cw0)*(z1-z)/(z1-z0);
				found=1;
			}
		}
		
	  return (int)(val*10000.0)/10000.0;
	  }

	  /**
	   * Converts DegF to DegC and returns value as double.
	   * 
	   * @param val
	   * @return
	   */
	  public static double degFtodegC(double val){
		double t;
		
		t=val-32;
		val=(5.0*t)/9.0;
	    // The (int) cast truncates toward zero to two decimals: 100.999 F gives 38.33.
	    return (int)(val*100)/100.0;
	  }
	
	  /**
	   * Converts DegC to DegF and returns value as double.
	   * 
	   * @param val
	   * @return
	   */
	  public static double degCtodegF(double val){
		double t;
		
		t=(9.0*val)/5.0;
		val=32.0+t;
		// Truncates rather than rounds: 37.777 C gives 99.99 F.
		return (int)(val*100)/100.0;
	  }
	
}
