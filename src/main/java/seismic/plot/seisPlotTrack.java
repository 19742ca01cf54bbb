/*
 * Renders one vertical strip of a seismograph or well-pressure display on an AWT canvas, with time
 * running downward and sample values mapped across the strip's width. setPlotHeight, called from
 * the constructor, fixes the time window and pixel height that every draw routine uses. setData,
 * setTidal, setBaro and setW then attach the data that draw reads. setTidal needs st already set,
 * because it builds the modeled series stMod from it, and setW needs setTidal first, because it
 * writes into stTidal. draw paints a header band, then the grid, labels and curves in that order,
 * and adds tidal and barometric overlays for the averaged and modeled pressure tracks.
 */
package seismic.plot;

import cmn.cmnStruct;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.sql.Timestamp;

import psi.math.psiMathTides;
import psi.psiTidalStruct;

import seismic.seisStandardTools;
import seismic.seisStruct;
import seismic.seisTracksStruct;

/**
 * Vertical layout in pixels: the header band runs from LABELSTART (25) to PLOT_TITLES (100), so
 * PLOT_TITLES-75 equals LABELSTART. The data area runs from PLOT_TITLES down to iHeight. Time maps
 * to y through tsStart, tsEnd and iLogHeight, and values map to x through st.dMinimum and
 * st.dMaximum.
 */
public class seisPlotTrack extends Canvas {

/**
 * Values of stTidal.iSubtract. _MEAN uses dMean at both ends of the base line and _LINEAR runs it
 * from dStart to dEnd. Any other value leaves stMod untouched in setTidal and leaves the base
 * values at zero in the draw methods.
 */
private static final int _MEAN = 0;
private static final int _LINEAR = 1;

private static final double PSI = 0.00014504;
private static final double RHO = 1100;

// CMN PARAMETERS
private cmnStruct stCMN = null;

/**
 * Index into seisTracksStruct.SCALE, so it must be a valid index for that array.
 */
private int iScale = -1;

// DATA START TIME
private Timestamp tsStart = null;
// DATA END TIME
private Timestamp tsEnd = null;

// SEISMOGRAPH COLORS
public static final Color cRED = new Color (180,0,0); // 0
public static final Color cGREEN = new Color (0,180,0);
public static final Color cBLUE = new Color (0,0,180); // DARK BLUE
public static final Color cCYAN = new Color (0,180,180); // CYAN DARK
public static final Color cMAGENTA = new Color (180,0,180);
public static final Color cYELLOW = new Color (180,180,0); // YELLOW DARK
public static final Color cORANGE = new Color(0xCC,0x66,0x0);
public static final Color cBROWN = new Color(0x66,0x66,0x0);
/**
 * Curves pick their color by slot index 0..4 of their SEIS_TRACK row. Overlays use fixed entries:
 * 0 for base, reference and zero lines, 2 for the modeled pressure and 7 for the barometric curve.
 */
public static final Color [] COLORS = {cRED,cGREEN,cBLUE,cBROWN,cMAGENTA,cORANGE,cYELLOW,cCYAN};

private seisStruct st = null;

private psiTidalStruct stTidal = null;

/**
 * Modeled series built by setTidal from st; close deletes it because this class creates it.
 * drawArtificialPressure reads it by the same sample index as st.
 */
private seisStruct stMod = null;

/**
 * Barometric samples. drawBarometric walks their own timestamps, so they need not share st's
 * sampling.
 */
private seisStruct stBaro = null;

private double [] data = null;

// Canvas PROPERTIES
private int iWidth=100;
private int iHeight=100;
/**
 * Pixel height of the time axis below the header, set by setPlotHeight; iHeight is this plus
 * PLOT_TITLES.
 */
private int iLogHeight=100;
/**
 * Spacing of the darker horizontal gridlines. drawGrid splits it into six light steps of 100/6 =
 * 16 pixels by integer division.
 */
private int iIncrementY=100;

// PLOT TITLES
public static final int PLOT_TITLES = 100;
// LABEL START
public static final int LABELSTART = 25;

// CONTRUCTOR
public seisPlotTrack (cmnStruct stCMN,
 					  Timestamp tsStart,
 					  Timestamp tsEnd,
 					  int iScale) {
 					  
 // setPlotHeight takes the end time before the start time, and the arguments are passed in that
 // order here.
 this.stCMN = stCMN;
 // SETS THE MINIMUM HEIGHT DEPENDING ON THE SCALE
 setPlotHeight (iScale,tsEnd,tsStart); 					  
 setBackground(Color.white);
}

//////////////////////////////////////////////////////////////////////////////
// CLOSE
//////////////////////////////////////////////////////////////////////////////
public void close () {
 // Drops the references to data attached through the setters without deleting it; only stMod,
 // built here, is deleted.
 st=null;
 stTidal=null;
 stBaro=null;
 if (stMod!=null) stMod.delete();  
 stMod=null; 
 data = null;
 tsStart=null;
 tsEnd=null;
}

//////////////////////////////////////////////////////////////////////////////
// GET PLOT WIDTH
//////////////////////////////////////////////////////////////////////////////
public int getPlotWidth() {
 return iWidth;
}

//////////////////////////////////////////////////////////////////////////////
// GET PLOT HEIGHT
//////////////////////////////////////////////////////////////////////////////
public int getPlotHeight() {
 return iHeight;
}

//////////////////////////////////////////////////////////////////////////////
// SET PREFERRED PLOT HEIGHT
//////////////////////////////////////////////////////////////////////////////
public void setPlotHeight(int iScale,Timestamp tsEnd,Timestamp tsStart) {

 // Copies the timestamps so later changes to the caller's Timestamp objects do not move this
 // track's window.
 this.tsStart = new Timestamp (tsStart.getTime());
 this.tsEnd = new Timestamp (tsEnd.getTime());
 this.iScale=iScale;
 // HEIGHT FROM TIME SPAN AND SCALE
 long lStart = tsStart.getTime();
 // Height is 100 pixels per SCALE[iScale] milliseconds. If that entry were 60000, a one-hour span
 // (3,600,000 ms) would give 6000 pixels and an iHeight of 6100.
 iLogHeight = (int) ((100.0 * (tsEnd.getTime()-lStart))/(seisTracksStruct.SCALE[iScale]));
 iHeight = PLOT_TITLES+iLogHeight;
}

//////////////////////////////////////////////////////////////////////////////
// SET LIMITS
//////////////////////////////////////////////////////////////////////////////
public void setLimits (double dMinimum,double dMaximum) {
 // Writes the limits into the attached st itself, so every draw method and any other holder of
 // that struct sees them. With no data attached the call does nothing, and the draw methods fall
 // back to -100..100.
 if (st!=null) {
  st.dMinimum=dMinimum;
  st.dMaximum=dMaximum;  
 } 	
}

//////////////////////////////////////////////////////////////////////////////
// SET WELL DATA
//////////////////////////////////////////////////////////////////////////////
public void setData(seisStruct st) {
 this.st = st;
}

//////////////////////////////////////////////////////////////////////////////
// SET BAROMETRIC DATA
//////////////////////////////////////////////////////////////////////////////
public void setBaro(seisStruct stBaro) {
 this.stBaro = stBaro;
}

//////////////////////////////////////////////////////////////////////////////
// SET TIDAL DATA
//////////////////////////////////////////////////////////////////////////////
public void setTidal(psiTidalStruct stTidal) {
 this.stTidal = stTidal; 
 // psiArtificial is given st, stCMN and the time window, so setData must run first. The branches
 // differ only in the pair of base values passed: dMean twice, or dStart and dEnd.
 switch (stTidal.iSubtract) {
  case _MEAN: 
   stMod = psiMathTides.psiArtificial(st,
   							 		  stTidal.dWell,
   							 		  stTidal.dPHI,
   							 		  stTidal.dCw,
   							 		  stCMN.iUTC_hrs,
   							 		  tsStart,
   							 		  tsEnd,
   							 		  stTidal.dMean,
   							 		  stTidal.dMean,
   							 		  stTidal.dPHIc);
   break;
  case _LINEAR: 
    stMod = psiMathTides.psiArtificial(st,
   							 		  stTidal.dWell,
   							 		  stTidal.dPHI,
   							 		  stTidal.dCw,
   							 		  stCMN.iUTC_hrs,
   							 		  tsStart,
   							 		  tsEnd,
   							 		  stTidal.dStart,
   							 		  stTidal.dEnd,
   							 		  stTidal.dPHIc);
    break; 
 }
}

//////////////////////////////////////////////////////////////////////////////
// SET BAROMETRIC EFFECT
//////////////////////////////////////////////////////////////////////////////
public void setW(double dW) {
 // Stores the barometric weight that drawBarometric reads. stTidal must already exist, so setTidal
 // must have run first.
 stTidal.dW = dW;
}

//////////////////////////////////////////////////////////////////////////////
// DRAW GRID
//////////////////////////////////////////////////////////////////////////////
public void drawGrid(Graphics g,int iTrack,int iLeft,int iTrackWidth) {
  
 // Vertical gridlines sit every quarter of the track width, e.g. every 50 pixels on a 200-pixel
 // track.
 int iXFit = iTrackWidth/4;
 int iRight = iLeft+iTrackWidth;
 int iMinY = 1000000;
 int iIntY = 0;
 int iCurrentX = 0;
 int iCurrentY = 0;
	
// MAIN GRID COLOR
 g.setColor(Color.black);
   
 Font font = new Font("Serif", Font.BOLD, 12);  
 g.getFontMetrics(font); 
 g.setFont(font);    
    // HORIZONTAL LINES
    iIntY = iIncrementY/6;
    
    // Each pass covers one block of iIncrementY pixels. It draws six light lines at 16-pixel steps
    // from the block top, then a gray line on the block top itself, which covers the first light
    // line.
    for (int jj=0;jj<=iLogHeight;jj+=iIncrementY) {
     iMinY = PLOT_TITLES + jj;
      
     for (int z=0;z<6;z++) {
	  iCurrentY = jj + z * iIntY + PLOT_TITLES;
	  // Light lines that would fall past the data area, in the last partial block, are skipped.
	  if (iCurrentY>=PLOT_TITLES && 
	  	  iCurrentY<iHeight)  {
       g.setColor(Color.lightGray);	   
	   g.drawLine(iLeft,
	 		      iCurrentY, 
				  iRight,
			 	  iCurrentY);		  
	  }
     }
      
     // DARK GRAY
	 g.setColor(Color.gray);
	 g.drawLine(iLeft,
	 		    iMinY, 
				iRight,
			    iMinY);
	}	
	g.setColor(Color.gray);
	// The right border runs up through the header band, from LABELSTART to the bottom of the data
	// area.
	g.drawLine(iRight,
	 		   PLOT_TITLES-75, 
			   iRight,
			   PLOT_TITLES+iLogHeight);
    
    // VERTICAL LINES
    for (int jj=0;jj<=iTrackWidth;jj+=iXFit) {
      iCurrentX = jj + iLeft; 
      // DARK GRAY
      g.setColor(Color.gray);
      // Only the outer edges extend up into the header; the inner quarter lines start at
      // PLOT_TITLES. The right edge matches here only when the width divides by four, but it is
      // also drawn separately above and in the frame.
      if (jj==0 || jj==iTrackWidth) {
  	   g.drawLine(iCurrentX,
	 		      PLOT_TITLES-75, 
				  iCurrentX,
			 	  PLOT_TITLES+iLogHeight);
      }    
      else { 
  	   // MIDDLE VERTICAL LINES	
  	   g.drawLine(iCurrentX,
	 		      PLOT_TITLES, 
				  iCurrentX,
			 	  PLOT_TITLES+iLogHeight);
  	  } 
  	  // LIGHT GRAY
  	  g.setColor(new Color(230,230,230));
      for (int z=1;z<5;z++) {
       // Four faint lines split each quarter into fifths using integer division. With iXFit 50 the
       // step is 10, giving offsets 10, 20, 30 and 40; lines beyond iRight are skipped.
       iCurrentX = jj + iLeft + z * (iXFit / 5); 
      if (iCurrentX<=iRight) {
  	   g.drawLine(iCurrentX,
	 		      PLOT_TITLES, 
				  iCurrentX,
			 	  PLOT_TITLES+iLogHeight);
      }
     }
    }
    
   
 // DRAW FRAME 
 g.setColor(Color.black);
 // HORITZONTAL AND VERTICAL LINES ENCLOSED
 g.drawLine(iLeft,PLOT_TITLES-75, iRight,PLOT_TITLES-75);
 // Divider between header and data area. Together with the header top and the two sides, it
 // encloses the header band, leaving the data area open at the bottom.
 g.drawLine(iLeft,PLOT_TITLES, iRight,PLOT_TITLES);
 g.drawLine(iLeft,PLOT_TITLES-75, iLeft,PLOT_TITLES+iLogHeight);
 g.drawLine(iRight,PLOT_TITLES-75, iRight,PLOT_TITLES+iLogHeight);
 	
}

//////////////////////////////////////////////////////////////////////////////
// DRAW TRACK LABELS
//////////////////////////////////////////////////////////////////////////////
public void drawTrackLabels(Graphics g,int iTrack,int iLeft,int iTrackWidth) {
 
 String sTxt = "";
 int iWidth = 0;
 int iRight=-1;
 int iCounter = 0;
 int iCurve = -1;
 // Defaults shown when no data is attached. Otherwise the limits come from st, the same ones
 // drawTrackCurves uses for scaling.
 double dMaximum = 100;
 double dMinimum = -100;  
 
 iRight = iLeft + iTrackWidth;
 int iloop=iTrack;
 
 g.setFont(new Font("Serif", Font.BOLD, 10));  

 if (st!=null) {
  dMinimum = st.dMinimum;
  dMaximum = st.dMaximum; 
 } 

 // ROW OF THE CURVE NAMES AND LIMITS
 iCounter=3;       		
 // Walks the five curve slots of this track's SEIS_TRACK row; a negative entry marks an empty
 // slot. Every filled slot is written at the same y, LABELSTART + (3+2)*14 = 95, just above
 // PLOT_TITLES, so labels from several slots overlap and differ only in the color COLORS[iz].
 for (int iz=0;iz<5;iz++) { // Tracks
  iCurve = seisTracksStruct.SEIS_TRACK[iTrack][iz];      		
  if ( iCurve>-1) {
  
  sTxt=new String(seisStandardTools.CURVES[iCurve][1]);
  iWidth = sTxt.length();
   	 
  if (iCounter>-1) {
   switch (iz) {
    case 0: // TOP LINE
     g.setColor(COLORS[0]);
     // Centring assumes about 4 pixels per character (half-width iWidth*2). The maximum is
     // right-aligned at about 5 pixels per character, e.g. "100.0" starts 25 pixels left of
     // iRight.
     g.drawString(sTxt,(iLeft + iTrackWidth/2 - iWidth*2), LABELSTART + (iCounter+2)*14);
    
     g.drawString(""+dMinimum, iLeft+1, LABELSTART + (iCounter+2)*14);
 
     sTxt = new String(""+dMaximum);
     iWidth = sTxt.length();
     g.drawString(""+dMaximum, iRight-iWidth*5, LABELSTART + (iCounter+2)*14);     
     break;
    case 1: // RIGHT TOP LINE
     g.setColor(COLORS[1]);
     g.drawString(sTxt,(iLeft + iTrackWidth/2 - iWidth*2), LABELSTART + (iCounter+2)*14);
    
     g.drawString(""+dMinimum, iLeft+1, LABELSTART + (iCounter+2)*14);
 
     sTxt = new String(""+dMaximum);
     iWidth = sTxt.length();
     g.drawString(""+dMaximum, iRight-iWidth*5, LABELSTART + (iCounter+2)*14);     
     break;
    case 2: // MIDLLE LINE
     g.setColor(COLORS[2]);
     g.drawString(sTxt,(iLeft + iTrackWidth/2 - iWidth*2), LABELSTART + (iCounter+2)*14);    
     g.drawString(""+dMinimum, iLeft+1, LABELSTART + (iCounter+2)*14);
     sTxt = new String(""+dMaximum);
     iWidth = sTxt.length();
     g.drawString(""+dMaximum, iRight-iWidth*5, LABELSTART + (iCounter+2)*14);     
     break;
    case 3: 
     g.setColor(COLORS[3]);
     g.drawString(sTxt,(iLeft + iTrackWidth/2 - iWidth*2), LABELSTART + (iCounter+2)*14);    
     g.drawString(""+dMinimum, iLeft+1, LABELSTART + (iCounter+2)*14);
     sTxt = new String(""+dMaximum);
     iWidth = sTxt.length();
     g.drawString(""+dMaximum, iRight-iWidth*5, LABELSTART + (iCounter+2)*14);     
     break;
    case 4: // RIGHT LINE
     g.setColor(COLORS[4]);     
     g.drawString(sTxt,(iLeft + iTrackWidth/2 - iWidth*2), LABELSTART + (iCounter+2)*14);
    
     g.drawString(""+dMinimum, iLeft+1, LABELSTART + (iCounter+2)*14);
 
     sTxt = new String(""+dMaximum);
     iWidth = sTxt.length();
     g.drawString(""+dMaximum, iRight-iWidth*5, LABELSTART + (iCounter+2)*14);     
     break;
     
   } 
  } 
 }
 } // MAX LOOP 5
 
 iCounter=0;
	
 if (st!=null) {     		
  // Seismic tracks name the station and channel, and every other track shows st.location. Both
  // appear at y = LABELSTART + 28 = 53.
  if (iloop==seisTracksStruct._SEISMIC || iloop==seisTracksStruct._SEISMIC_AVG || iloop==seisTracksStruct._SEISMIC_MAG) {
   iCounter = 0;
  	
   if (st!=null) {
    sTxt = new String("Station: " + st.station
    	+ " Channel: " + st.channel);	
   }

   iWidth = sTxt.length();
   
   g.setColor(Color.black);
   
   // STATION AND CHANNEL
   g.drawString(sTxt, (iLeft + iTrackWidth/2 - iWidth*2), LABELSTART + (iCounter+2)*14);
 
  }
  else { 
  	
   iCounter = 0;
  	
   if (st!=null) {
    sTxt = new String(st.location);	
   }

   iWidth = sTxt.length();
   
   g.setColor(Color.black);
   
   // LOCATION
   g.drawString(sTxt, (iLeft + iTrackWidth/2 - iWidth*2), LABELSTART + (iCounter+2)*14);  
  }

  // Averaged tracks add three description lines at 11-pixel steps, y = 64, 75 and 86, between the
  // location line and the curve labels.
  if (iloop==seisTracksStruct._PRESSURE_AVG || iloop==seisTracksStruct._SEISMIC_AVG) {
  	
   // DATA DESCRIPTION LINES
   iCounter = 1;
   sTxt =new String(st.sData);    
   iWidth = sTxt.length();   
   g.setColor(Color.black);      
   g.drawString(sTxt, (iLeft + iTrackWidth/2 - iWidth*2), LABELSTART + (28) + iCounter*11);  
  	
   iCounter = 2;
   sTxt =new String(st.sData2);    
   iWidth = sTxt.length();   
   g.setColor(Color.black);      
   g.drawString(sTxt, (iLeft + iTrackWidth/2 - iWidth*2), LABELSTART + (28) + iCounter*11);  
   
   iCounter = 3;
   sTxt =new String(st.sData3);    
   iWidth = sTxt.length();   
   g.setColor(Color.black);      
   g.drawString(sTxt, (iLeft + iTrackWidth/2 - iWidth*2), LABELSTART + (28) + iCounter*11);    
     
  }
 }
 
 // DRAW LINES ENCLOSED
 g.setColor(Color.black);
 // HORITZONTAL				
 g.drawLine(iLeft,LABELSTART, iRight,LABELSTART);
 // TRACK TITLE
 sTxt = new String(seisTracksStruct.SEIS_TRACK_DESC[iTrack]);
 iWidth = sTxt.length();
 // The title is centred at 9/4 pixels per character in integer math; e.g. 12 characters shift it
 // 27 pixels left of the middle. It sits at y = 39, inside the band filled by draw.
 g.drawString(sTxt, (iLeft + iTrackWidth/2 - (9*iWidth/4)), LABELSTART + 14 );
    
} // drawTrackLabels()

//////////////////////////////////////////////////////////////////////////////
// DRAW TRACK CURVES
//////////////////////////////////////////////////////////////////////////////
public void drawTrackCurves(Graphics g,int iTrack,int iLeft,int iTrackWidth) {
 
 int iY1=0;
 int iY2=0;
 int iX1=0;
 int iX2=0;
 int iX=-1;
 int iRow=0;
 int iCondY=0;
 long lY1=0;
 long lY2=0;
 long lT=0;
 long lT2=0;
 double dX1=0;
 double dX2=0;
 double dX=-1000;
 int iRight=-1;
 double [] dMyData = null;

 iRight = iLeft + iTrackWidth;  
 int iCurve = seisTracksStruct.SEIS_TRACK[iTrack][0];
 
 double dMaximum = 100;
 double dMinimum = -100;
  
 int iColor = 0;
 
 if (st!=null) {
  dMaximum=st.dMaximum;
  dMinimum=st.dMinimum;
 }
 
 if (st!=null) {     		
  // CURVE ROWS
  for (int k=0;k<5;k++) { 
	      
   iCurve = seisTracksStruct.SEIS_TRACK[iTrack][k];
	      		
   if (iCurve > -1) {
  	
    iColor = k;  	
    // Every filled slot draws the same st.data; only the color COLORS[k] depends on the slot. iRow
    // is one less than the row count and the loop stops before iRow-1, so segments join samples j
    // and j+1 for j up to iRows-3.
    iRow=st.iRows-1;
              		
    // LOADS DATA FROM THE TRACK
    dMyData = st.data; 
              		
    if (dMyData!=null) {
     // WELL TRACK CURVES
     for (int j=0;j<iRow-1;j++) {      	 
      if (st!=null) {   	 
       lT=tsStart.getTime();
       lT2=tsEnd.getTime();

       lY1=st.ts[j].getTime();
       lY2=st.ts[j+1].getTime(); 
       
       dX1=dMyData[j];
       dX2=dMyData[j+1];
        
  	   // Time maps linearly onto the data area. With iLogHeight 600, a sample halfway through the
  	   // window lands at y = 100 + 300 = 400. The double cast makes the division floating-point
  	   // before the int truncation.
  	   iY1 = PLOT_TITLES  + (int) (((double) iLogHeight * (lY1-lT))/(lT2-lT));
  	   iY2 = PLOT_TITLES  + (int) (((double) iLogHeight * (lY2-lT))/(lT2-lT));
  	       	  
       iCondY = 0;    
       // A segment is drawn only if both ends lie strictly inside the data area. A sample exactly
       // at tsStart maps to y = PLOT_TITLES and drops its segment rather than being clipped.
       if (iY1>PLOT_TITLES &&
       	   iY2>PLOT_TITLES &&
       	   iY1<iHeight &&
       	   iY2<iHeight	 
       	   ) {
       	iCondY = 1;  
       }
       // Values map linearly across the width: with limits -100 and 100 on a 200-pixel track, 0
       // lands at iLeft + 100 and 50 at iLeft + 150. The limits must differ, since their
       // difference is the divisor.
       iX1 = iLeft + (int) ((iTrackWidth * (dX1-dMinimum))/(dMaximum-dMinimum));
       iX2 = iLeft + (int) ((iTrackWidth * (dX2-dMinimum))/(dMaximum-dMinimum));
                
       // TRACK 6
       if (iTrack==seisTracksStruct._PRESSURE_BARO) {
       	// REFERENCE LINE
  	    dX = 14.11;
  	    // The barometric pressure track also gets a vertical red reference line at a fixed value,
  	    // drawn segment by segment alongside the curve. Only its left bound is checked.
  	    iX = iLeft + (int) ((iTrackWidth*(dX-dMinimum))/(dMaximum-dMinimum));
  	    g.setColor(COLORS[0]);
        if (iX>=iLeft) {
  	     if (iX>=iLeft && iCondY==1) {
  	      g.drawLine(iX,iY1,iX,iY2);
  	     }
        }    
       }
              
      // Segments with either end outside the track are dropped whole, not clipped.
      if (iX1>=iLeft && iX2>=iLeft && iX1<=iRight && iX2<=iRight) {
      
       // SEISMOGRAPH LINES
       g.setColor(COLORS[iColor]);
       if (iCondY==1) g.drawLine(iX1,iY1,iX2,iY2);
      } 
     }
    }
   }
   }
  } // End loop
 } 
} 

//////////////////////////////////////////////////////////////////////////////
// DRAW ARTIFICIAL PRESSURE COMPONENTS
//////////////////////////////////////////////////////////////////////////////
public void drawArtificialPressure(Graphics g,int iTrack,int iLeft,int iTrackWidth) {
 	
 // Runs only for the averaged-pressure track, and needs stTidal and stMod set by setTidal. It
 // draws the modeled series from stMod in blue and the base line in red over the same time rows as
 // st.
 int k = 0;
 int iY1=0;
 int iY2=0;
 int iCondY=0;
 int iRow=0;
 int iX1=0;
 int iX2=0;
 int iR1=0;
 int iR2=0;
 long lY1=0;
 long lY2=0;
 long lT1=0;
 long lT2=0;
 long lWellStart=0;
 long lWellEnd=0;
 double dC1=0;
 double dC2=0;
 double dWell1=0;
 double dWell2=0;
 double dMaximum = 100;
 double dMinimum = -100;
 double dSec = 0;
 int iRight = iLeft + iTrackWidth;
 double dC1mod = 0;
 double dC2mod = 0;
 double dWell1mod = 0;
 double dWell2mod = 0;
 	 	
 if (iTrack==seisTracksStruct._PRESSURE_AVG && st!=null) {
  // CANVAS TIME
  lT1=tsStart.getTime();
  lT2=tsEnd.getTime();
        			
  // WELL DATA TIME
  lWellStart=st.tsStart.getTime();
  lWellEnd=st.tsEnd.getTime();  
        			
  if (st!=null && stTidal!=null) {
   // Base values at the well's start and end: equal for _MEAN, dStart to dEnd for _LINEAR, and
   // both zero for any other mode.
   switch (stTidal.iSubtract) {
    case _MEAN:
     dC1=stTidal.dMean;
     dC2=stTidal.dMean;
   	 break;
    case _LINEAR: 
     dC1=stTidal.dStart;
     dC2=stTidal.dEnd;         
     break;
   }
   dMaximum=st.dMaximum;
   dMinimum=st.dMinimum; 		 
            		
   // stMod.data is indexed by the same k as st.ts, so stMod must hold at least as many samples as
   // are read from st here.
   iRow=st.iRows-1;
   for (k=0;k<iRow-1;k++) {        				
        			
    // WELL TIME
    lY1=st.ts[k].getTime();
    lY2=st.ts[k+1].getTime();      				      	 
   
    // Y_AXIS
    iY1 = PLOT_TITLES  + (int) ((iLogHeight*(lY1-lT1))/(lT2-lT1));
    // Same time-to-pixel mapping as drawTrackCurves, computed in long integer arithmetic with
    // integer division.
    iY2 = PLOT_TITLES  + (int) ((iLogHeight*(lY2-lT1))/(lT2-lT1));
      
    iCondY=0;
    if (iY1>PLOT_TITLES && 
        iY2>PLOT_TITLES && 
        iY1<iHeight && 
        iY2<iHeight) {
     iCondY=1;
    }

    // SECONDS OF WELL DATA
    dSec=(lWellEnd-lWellStart)/1000.0;
    // LINEAR BASE BETWEEN START AND END VALUES
    dC1mod = dC2-(dC2-dC1)*((lWellEnd-lY1)/1000.0)/dSec;
    
    // MODELED WELL VALUE
    dWell1 = stMod.data[k];
    
    // The base line interpolates linearly in time from dC1 at the well start to dC2 at the well
    // end. With dC1 10, dC2 12 and a 1000-second well record, a sample 250 seconds before the end
    // gets 12 - 2*250/1000 = 11.5. It uses the well record's own st.tsStart and st.tsEnd, not the
    // canvas window.
    dC2mod = dC2-(dC2-dC1)*((lWellEnd-lY2)/1000.0)/dSec;
    
    // MODELED WELL VALUE
    dWell2 = stMod.data[k+1];
    
    dWell1mod = dWell1;
    dWell2mod = dWell2;
    
    // X_AXIS
    iX1 = iLeft + (int) ((iTrackWidth * (dWell1mod-dMinimum))/(dMaximum-dMinimum));
    // The modeled values go through unchanged before scaling, and both curves share st's limits.
    iX2 = iLeft + (int) ((iTrackWidth * (dWell2mod-dMinimum))/(dMaximum-dMinimum));
  
    // BASE LINE
    dWell1mod = dC1mod;
    dWell2mod = dC2mod;  
    
    // X_AXIS
    iR1 = iLeft + (int) ((iTrackWidth * (dWell1mod-dMinimum))/(dMaximum-dMinimum));
    iR2 = iLeft + (int) ((iTrackWidth * (dWell2mod-dMinimum))/(dMaximum-dMinimum));       	    		
        			    		       				
    if (iX1>=iLeft && iX2>=iLeft && iX1<=iRight && iX2<=iRight) {
     g.setColor(COLORS[2]);
     // LINES 
     if (iCondY==1) g.drawLine(iX1,iY1,iX2,iY2);
    }
    // Each curve is range-checked on its own, so the base line can still be drawn where the model
    // runs off the track, and vice versa.
    if (iR1>=iLeft && iR2>=iLeft && iR1<=iRight && iR2<=iRight) {
     g.setColor(COLORS[0]);
     // LINES 
     if (iCondY==1) g.drawLine(iR1,iY1,iR2,iY2);
    }  
   }
  }
 }	
} // drawArtificialPressure()

//////////////////////////////////////////////////////////////////////////////
// DRAW SLOPE PRESSURE COMPONENT
//////////////////////////////////////////////////////////////////////////////
public void drawSlopePressure(Graphics g,int iTrack,int iLeft,int iTrackWidth) {
 
 // Draws only the red base line for the modeled-pressure track, computed as in
 // drawArtificialPressure but without reading stMod.
 int k = 0;
 int iY1=0;
 int iY2=0;
 int iCondY=0;
 int iRow=0;
 int iX1=0;
 int iX2=0;
 long lY1=0;
 long lY2=0;
 long lT1=0;
 long lT2=0;
 long lWellStart=0;
 long lWellEnd=0;
 double dC1=0;
 double dC2=0;
 double dWell1=0;
 double dWell2=0;
 double dMaximum = 100;
 double dMinimum = -100;
 double dSec = 0;
 int iRight = iLeft + iTrackWidth;
 double dC1mod = 0;
 double dC2mod = 0;
 double dWell1mod = 0;
 double dWell2mod = 0;	

 if (iTrack==seisTracksStruct._PRESSURE_MOD && st!=null) {     		 
  // CANVAS TIME
  lT1=tsStart.getTime();
  lT2=tsEnd.getTime();
        			
  // WELL DATA TIME
  lWellStart=st.tsStart.getTime();
  lWellEnd=st.tsEnd.getTime();  
        			
  if (st!=null && stTidal!=null) {      
   switch (stTidal.iSubtract) {
    case _MEAN:
     dC1=stTidal.dMean;
     dC2=stTidal.dMean;
   	 break;
    case _LINEAR: 
     dC1=stTidal.dStart;
     dC2=stTidal.dEnd;         
     break;
   }
   dMaximum=st.dMaximum;
   dMinimum=st.dMinimum; 		 
            		
   iRow=st.iRows-1;
   for (k=0;k<iRow-1;k++) {        				
        			
    // WELL TIME
    lY1=st.ts[k].getTime();
    lY2=st.ts[k+1].getTime();      				      	 
   
    // Y_AXIS
    iY1 = PLOT_TITLES  + (int) ((iLogHeight*(lY1-lT1))/(lT2-lT1));
    iY2 = PLOT_TITLES  + (int) ((iLogHeight*(lY2-lT1))/(lT2-lT1));
      
    iCondY=0;
    if (iY1>PLOT_TITLES && 
        iY2>PLOT_TITLES && 
        iY1<iHeight && 
        iY2<iHeight) {
     iCondY=1;
    }

    // SECONDS OF WELL DATA
    dSec=(lWellEnd-lWellStart)/1000.0;
    dC1mod = dC2-(dC2-dC1)*((lWellEnd-lY1)/1000.0)/dSec;
    
    // Z - From Well to Canvas base
    dWell1 = dC1mod; 
    
    dC2mod = dC2-(dC2-dC1)*((lWellEnd-lY2)/1000.0)/dSec;
    
    // Z - From Well to Canvas base
    dWell2 = dC2mod;     
        			    		
    dWell1mod=dWell1;
    dWell2mod=dWell2;  
    
    // X_AXIS
    iX1 = iLeft + (int) ((iTrackWidth * (dWell1mod-dMinimum))/(dMaximum-dMinimum));
    iX2 = iLeft + (int) ((iTrackWidth * (dWell2mod-dMinimum))/(dMaximum-dMinimum));
        			    		       				
    if (iX1>=iLeft && iX2>=iLeft && iX1<=iRight && iX2<=iRight) {
     g.setColor(COLORS[0]);
     // WELL LINES 
     if (iCondY==1) g.drawLine(iX1,iY1,iX2,iY2);
    }  
   }
  }
 }	
} // drawSlopePressure()

//////////////////////////////////////////////////////////////////////////////
// DRAW BAROMETRIC COMPONENT
//////////////////////////////////////////////////////////////////////////////
public void drawBarometric(Graphics g,int iTrack,int iLeft,int iTrackWidth) {
 
 // Needs st attached, since its start and end times are read first. On the modeled-pressure track,
 // it shifts the interpolated base line by the barometric deviation and draws the result in cyan
 // at stBaro's times. stMod only gates the drawing; its values are not read here.
 int k = 0;
 int iY1=0;
 int iY2=0;
 int iCondY=0;
 int iRow=0;
 int iX1=0;
 int iX2=0;
 long lY1=0;
 long lY2=0;
 long lT1=0;
 long lT2=0;
 long lWellStart=0;
 long lWellEnd=0;
 double dC1=0;
 double dC2=0;
 double dWell1=0;
 double dWell2=0;
 double dMaximum = 100;
 double dMinimum = -100;
 double dSec = 0;
 double dW = 0;
 int iRight = iLeft + iTrackWidth;
 double dC1mod = 0;
 double dC2mod = 0;
 double dWell1mod = 0;
 double dWell2mod = 0;
 double dT = 0;

 if (iTrack==seisTracksStruct._PRESSURE_MOD && 
     stBaro!=null && 
     stMod!=null) {     		
  // CANVAS TIME
  lT1=tsStart.getTime();
  lT2=tsEnd.getTime();
        			
  // WELL DATA TIME
  lWellStart=st.tsStart.getTime();
  lWellEnd=st.tsEnd.getTime();  
        			
  if (st!=null && stTidal!=null) {
        			
   switch (stTidal.iSubtract) {
    case _MEAN:
     dC1=stTidal.dMean;
     dC2=stTidal.dMean;
   	 break;
    case _LINEAR: 
     dC1=stTidal.dStart;
     dC2=stTidal.dEnd;         
     break;
   }
    		
   // Weight set through setW; a zero weight leaves the curve on the plain base line.
   dW=stTidal.dW;
   dMaximum=st.dMaximum;
   dMinimum=st.dMinimum; 		 
            		
   // The loop runs over barometric rows, so stBaro's timestamps give both the y position and the
   // time used for the base interpolation.
   iRow=stBaro.iRows-1;  				
   for (k=0;k<iRow-1;k++) {        				
    // BAROMETRIC TIME
    lY1=stBaro.ts[k].getTime();
    lY2=stBaro.ts[k+1].getTime();      				      	 
   
    // Y_AXIS
    iY1 = PLOT_TITLES  + (int) ((iLogHeight*(lY1-lT1))/(lT2-lT1));
    iY2 = PLOT_TITLES  + (int) ((iLogHeight*(lY2-lT1))/(lT2-lT1));
      
    iCondY=0;
    if (iY1>PLOT_TITLES && 
        iY2>PLOT_TITLES && 
        iY1<iHeight && 
        iY2<iHeight) {
     iCondY=1;
    }  
    
    // SECONDS OF WELL DATA
    dSec=(lWellEnd-lWellStart)/1000.0;
    dC1mod = dC2-(dC2-dC1)*((lWellEnd-lY1)/1000.0)/dSec;
    
    // Z - From Well to Canvas base
    dWell1 = dC1mod;
    
    dC2mod = dC2-(dC2-dC1)*((lWellEnd-lY2)/1000.0)/dSec;
    
    // Z - From Well to Canvas base
    dWell2 = dC2mod;
    
    // BAROMETRIC EFFECT
    dT = dW*(stBaro.data[k]-stTidal.dBavg);    	          
    // Each point is the base value plus dW times the reading's offset from dBavg. With dW 0.5, a
    // reading of 101 against a dBavg of 100 raises the plotted value by 0.5, moving it toward
    // dMaximum.
    dWell1mod = dT + dWell1;
    
    // BAROMETRIC EFFECT
    dT = dW*(stBaro.data[k+1]-stTidal.dBavg);
                
    dWell2mod = dT + dWell2;  
    
    // X_AXIS
    iX1 = iLeft + (int) ((iTrackWidth * (dWell1mod-dMinimum))/(dMaximum-dMinimum));
    iX2 = iLeft + (int) ((iTrackWidth * (dWell2mod-dMinimum))/(dMaximum-dMinimum));
        			    		       				
    if (iX1>=iLeft && iX2>=iLeft && iX1<=iRight && iX2<=iRight) {
     g.setColor(COLORS[7]);
     // WELL LINES 
     if (iCondY==1) g.drawLine(iX1,iY1,iX2,iY2);
    }  
   }
  }
 }	

} // drawBarometric()

//////////////////////////////////////////////////////////////////////////////
// DRAW LUNAR TIDE
//////////////////////////////////////////////////////////////////////////////
public void drawLunarTide(Graphics g,int iTrack,int iLeft,int iTrackWidth) {

 // On the modeled-pressure track, plots a fixed two-term cosine at the timestamps of st's samples,
 // scaled by st's limits, plus a red zero line. The data values themselves are not read, only
 // their times.
 int iY1=0;
 int iY2=0;
 int iX1=0;
 int iX2=0;
 int iX=-1;
 int iRow=0;
 int iCondY=0;
 int iColor=0;
 long lY1=0;
 long lY2=0;
 long lT2=0;
 int iRight=-1;
 double [] dMyData = null;

 iRight = iLeft + iTrackWidth;  
 int iLoop=iTrack;
 int iCurve = seisTracksStruct.SEIS_TRACK[iTrack][0];

 long lT=0;

 // TIDAL
 double dT = 0;
 double dT2 = 0;
 // The amplitudes, rates and phases of the two cosine terms are fixed here rather than taken from
 // stTidal. The sum stays within plus or minus 0.04 + 0.027 = 0.067.
 double dW = 0.00013937361648385757;
 double dPHI = 0.6105057003721045;
 double C = 0.04;
 double dWH = 7.41616928177021e-05;
 double dPHIH = 2.8422617055557575;
 double dCH = 0.027;
	
 double dMaximum = 100;
 double dMinimum = -100;

 // TIDE FOR DATA WELL
 double dTide = 0;
 double dTide2 = 0;
 
 if (iLoop==seisTracksStruct._PRESSURE_MOD) {     		
  if (st!=null) {
   dMaximum=st.dMaximum;
   dMinimum=st.dMinimum;
  } 
  	
  if (st!=null) {     		
   // CURVE ROWS
   for (int k=0;k<5;k++) { 
	   
    iCurve = seisTracksStruct.SEIS_TRACK[iTrack][k];
	       		
    if (iCurve>-1) { // TIDAL
   	  
     iColor = k;  	
     iRow=st.iRows-1;
               		
     // LOADS DATA FROM THE TRACK
     dMyData = st.data; 
               		
     if (dMyData!=null) { 
               			
      // WELL TRACK TIDAL
      for (int j=0;j<iRow-1;j++) {      	 
       if (st!=null) {   	 
        lT=tsStart.getTime();
        lT2=tsEnd.getTime();

        lY1=st.ts[j].getTime();
        lY2=st.ts[j+1].getTime(); 
        
        // TIME FOR NON BASED AXIS 
        dT = (lY1-lT)/1000.0; // SEGONS
        // Time is counted in seconds from the canvas start tsStart, so the curve's phase follows
        // the display window, not the well record.
        dT2 = (lY2-lT)/1000.0;

        // EFFECTIVE TIDE
        dTide = (C*Math.cos((dW*dT)+dPHI)) + 
        		(dCH*Math.cos((dWH*dT)+dPHIH));
        dTide2 = (C*Math.cos((dW*dT2)+dPHI)) + 
        		 (dCH*Math.cos((dWH*dT2)+dPHIH));
         
  	    iY1 = PLOT_TITLES  + (int) (((double) iLogHeight * (lY1-lT))/(lT2-lT));
  	    iY2 = PLOT_TITLES  + (int) (((double) iLogHeight * (lY2-lT))/(lT2-lT));
  	       	  
        iCondY = 0;    
        if (iY1>PLOT_TITLES &&
        	iY2>PLOT_TITLES &&
        	iY1<iHeight &&
        	iY2<iHeight	 
        	) {
         iCondY = 1;
        } 
        
        iX1 = iLeft + (int) ((iTrackWidth * (dTide-dMinimum))/(dMaximum-dMinimum));
        iX2 = iLeft + (int) ((iTrackWidth * (dTide2-dMinimum))/(dMaximum-dMinimum));

        // 0 MEAN
        iX = iLeft + (int) ((iTrackWidth*(0-dMinimum))/(dMaximum-dMinimum));
        
        // The zero line is drawn only on segments whose tide ends fit the track, using the same y
        // span as the tide segment.
        if (iX1>=iLeft && iX2>=iLeft && iX1<=iRight && iX2<=iRight) {
                   
         // SEISMOGRAPH LINES
         g.setColor(COLORS[iColor]);
         if (iCondY==1) g.drawLine(iX1,iY1,iX2,iY2);
         
         // 0 LINE
         g.setColor(COLORS[0]);
         if (iCondY==1) g.drawLine(iX,iY1,iX,iY2);
        } 
       }
      }
     }
    }
   } // End loop
  } 
 }
} // drawLunarTide()

//////////////////////////////////////////////////////////////////////////////
// DRAW TRACK
//////////////////////////////////////////////////////////////////////////////
public void draw(Graphics g,int iTrack,int iLeft,int iTrackWidth) {

 // Tracks not in this list are ignored, and nothing is drawn for them.
 int iLoop = 0;
	 
 if (iTrack==seisTracksStruct._SEISMIC ||
 	 iTrack==seisTracksStruct._SEISMIC_AVG || 
  	 iTrack==seisTracksStruct._SEISMIC_MAG || 
  	 iTrack==seisTracksStruct._PRESSURE_TEST || 
  	 iTrack==seisTracksStruct._PRESSURE_AVG || 
  	 iTrack==seisTracksStruct._PRESSURE_MOD || 
  	 iTrack==seisTracksStruct._PRESSURE_BARO || 
  	 iTrack==seisTracksStruct._PRESSURE_DEGF ) {

  // Row 0 of seisTracksStruct.COLORS fills the header of pressure tracks, and row 1 that of
  // seismic tracks.
  if ( iTrack==seisTracksStruct._PRESSURE_TEST || 
  	   iTrack==seisTracksStruct._PRESSURE_AVG || 
  	   iTrack==seisTracksStruct._PRESSURE_MOD || 
  	   iTrack==seisTracksStruct._PRESSURE_BARO || 
  	   iTrack==seisTracksStruct._PRESSURE_DEGF) {  
   iLoop=0;
  }
  else {
   iLoop=1;
  } 
   
  	 
  g.setColor(new Color(seisTracksStruct.COLORS[iLoop][0],seisTracksStruct.COLORS[iLoop][1],seisTracksStruct.COLORS[iLoop][2]));
  // The filled band covers LABELSTART to LABELSTART+20. It is drawn first so the grid frame and
  // the title land on top of it.
  g.fillRect(iLeft, LABELSTART, iTrackWidth, 20);
    
  // The call order sets the layering: the grid lies under the labels and curves, and the overlays
  // come last, above the measured curve.
  drawGrid(g,iTrack,iLeft,iTrackWidth);
  drawTrackLabels(g,iTrack,iLeft,iTrackWidth);
  drawTrackCurves(g,iTrack,iLeft,iTrackWidth);
  
  // Averaged pressure adds the modeled series and its base line. Modeled pressure adds the base
  // line and, when barometric data and stMod are present, the barometric curve.
  switch (iTrack) {
   case seisTracksStruct._PRESSURE_AVG:
    drawArtificialPressure(g,iTrack,iLeft,iTrackWidth);
    break;
   case seisTracksStruct._PRESSURE_MOD:
    drawSlopePressure(g,iTrack,iLeft,iTrackWidth);
    drawBarometric(g,iTrack,iLeft,iTrackWidth);
    break;
  }
  
 }
  
} // draw()

//////////////////////////////////////////////////////////////////////////////
// PAINT THE WHOLE SEISMOGRAPH
//////////////////////////////////////////////////////////////////////////////
@Override
public void paint(Graphics g) {
  
 // Only clears the iWidth by iHeight area to white; the track content comes from draw, which this
 // method does not call.
 g.setColor(Color.white);
 g.fillRect(0,0,iWidth,iHeight); 
} // paint()

}
