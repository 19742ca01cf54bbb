/*
 * Static helpers that build new seisStruct records from existing ones: a full deep copy, a copy
 * that then deletes its source, a time-window filter with an hour shift, a mean-removed resample
 * that keeps every n-th row, and a concatenation. Each helper allocates its own strings,
 * timestamps and arrays, then copies or recomputes the minimum and maximum. iRows is set to the
 * number of filled entries. In the window and resample helpers, the arrays keep the source length,
 * so any slots past iRows stay null or zero. A null input gives null.
 */
package seismic;

import java.sql.Timestamp;

public class seisUtility {
	public seisUtility() {}
	
	/**
	 * Deep copy: strings, timestamps and arrays are newly allocated, so later changes to rdRec
	 * leave the copy alone. A series with no time range (nothing could be read) gives null.
	 */
	static public seisStruct copyData(seisStruct rdRec) { // rdRec not changed
		seisStruct outRec = null;
		if(rdRec!=null && rdRec.tsStart!=null) {
			outRec = new seisStruct();
			outRec.network = new String(rdRec.network);
			outRec.station = new String(rdRec.station );
			outRec.location = new String(rdRec.location );
			outRec.channel = new String(rdRec.channel );
			outRec.sData = new String(rdRec.sData );
			outRec.sData2 = new String(rdRec.sData2 );
			outRec.sData3 = new String(rdRec.sData3 );
			
            outRec.tsStart= new Timestamp(rdRec.tsStart.getTime());
            outRec.tsEnd= new Timestamp(rdRec.tsEnd.getTime());
            outRec.dMaximum = rdRec.dMaximum;
            outRec.dMinimum = rdRec.dMinimum;
            outRec.iRows = rdRec.iRows;
            // The arrays are sized exactly to iRows, so the copy's array length equals its row
            // count; zero rows gives empty arrays.
            outRec.ts =  new Timestamp[outRec.iRows];
            outRec.data =  new double[outRec.iRows];
			if(outRec.iRows>0) {
				for(int i=0;i<outRec.iRows;i++) {
                    // Every ts element below iRows must be non-null, because each one is
                    // dereferenced here.
                    outRec.ts[i] = new Timestamp(rdRec.ts[i].getTime());
                    outRec.data[i] = rdRec.data[i];
				}
			}
			
		}
		return outRec;
	}
	// transfers rdRec to outRec
	static public seisStruct transfer(seisStruct rdRec) {
		seisStruct outRec = null;
		if(rdRec!=null) {
			// The copy is made before the delete. If rdRec has no tsStart, copyData returns null
			// but rdRec is still deleted.
			outRec = copyData(rdRec);
			// Assigning null clears only the local parameter; the caller's reference still points
			// at the deleted object.
			rdRec.delete(); rdRec = null;
		}		
		return outRec;
	}
	
	// copies the rows whose time, shifted by the given hours, lies within tsStart..tsEnd
	static public seisStruct copyData(seisStruct rdRec,Timestamp tsStart,Timestamp tsEnd,int hour) { // rdRec not changed
		seisStruct outRec = null;
		int iRecs=0;
		int I=0,J=0,iFlag=0;
		long l1=0,l2=0,lm=0;
		
 		// Holds one hour in milliseconds (3,600,000). Multiplying by the int hour gives a long, so
 		// large shifts do not overflow int.
 		long lDays = 60*60*1000;		// hours 

		if(rdRec!=null) {
			outRec = new seisStruct();
			outRec.network = new String(rdRec.network);
			outRec.station = new String(rdRec.station );
			outRec.location = new String(rdRec.location );
			outRec.channel = new String(rdRec.channel );
			outRec.sData = new String(rdRec.sData );
			outRec.sData2 = new String(rdRec.sData2 );
			outRec.sData3 = new String(rdRec.sData3 );
 			
           // tsStart and tsEnd must be non-null. They become the output range as given, whatever
           // times the kept rows have.
           outRec.tsStart= new Timestamp(tsStart.getTime());
            outRec.tsEnd= new Timestamp(tsEnd.getTime());
            // The arrays are sized for every source row, but only the first J slots are filled.
            outRec.ts =  new Timestamp[rdRec.iRows];
            outRec.data =  new double[rdRec.iRows];
            iRecs=rdRec.iRows;
            
			if(iRecs>0) {
				l1 = tsStart.getTime();
				l2 = tsEnd.getTime();
				
				for(I=0;I<iRecs;I++) {
					lm = rdRec.ts[I].getTime();
					// For example, hour=-6 moves a 12:00 sample to 06:00. The window test and the
					// stored timestamp both use the shifted time.
					lm = lm+hour*lDays; 
					// Both window bounds are inclusive.
					if(lm>= l1 && lm<=l2) {
						outRec.ts[J] =  new Timestamp(lm);
						outRec.data[J] = rdRec.data[I];						
						
						// The first kept value seeds both minimum and maximum. If no row falls in
						// the window, the minimum and maximum keep whatever a new seisStruct
						// holds.
						if(iFlag==0) {
							outRec.dMinimum = outRec.data[J];
							outRec.dMaximum = outRec.data[J];
							iFlag=1;
						}
						if(outRec.dMinimum>outRec.data[J]) outRec.dMinimum = outRec.data[J];
						if(outRec.dMaximum<outRec.data[J]) outRec.dMaximum = outRec.data[J];
						J++;
					}
				}
			}
			outRec.iRows = J;
		}	
		return outRec;
	}
	
	
	// takes every iAvg-th row within tsStart..tsEnd, with the mean removed
	static public seisStruct resample(seisStruct rdRec,Timestamp tsStart,Timestamp tsEnd,int iAvg) { // rdRec not changed
		int J = 0;
		seisStruct outRec = null;
		double dAvg=0;
		int I=0,iFlag=0;
		long l1=0,l2=0,lm=0;

		if(rdRec!=null) {
			outRec = new seisStruct();
			outRec.network = new String(rdRec.network);
			outRec.station = new String(rdRec.station );
			outRec.location = new String(rdRec.location );
			outRec.channel = new String(rdRec.channel );
			outRec.sData = new String(rdRec.sData );
			outRec.sData2 = new String(rdRec.sData2 );
			outRec.sData3 = new String(rdRec.sData3 );
			
            outRec.tsStart= new Timestamp(tsStart.getTime());
            outRec.tsEnd= new Timestamp(tsEnd.getTime());
            outRec.ts =  new Timestamp[rdRec.iRows];
            outRec.data =  new double[rdRec.iRows];
			// get average
			if(rdRec.iRows>0) {
				for(I=0;I<rdRec.iRows;I++) {
					dAvg  = dAvg + rdRec.data[I];
				}
				dAvg = dAvg/rdRec.iRows;
			}
			
			I=0;
			if(rdRec.iRows>0) {
				l1 = tsStart.getTime();
				l2 = tsEnd.getTime();
				
				// The index steps by iAvg, so iAvg=3 visits rows 0, 3, 6 and so on. iAvg must be
				// at least 1, or the index never advances.
				while(I<rdRec.iRows) {
					lm = rdRec.ts[I].getTime();
					if(lm>= l1 && lm<=l2) {
						// tsEnd ends up at the time of the last kept sample, while tsStart stays
						// at the requested start.
						outRec.tsEnd= new Timestamp(lm);
						outRec.ts[J] =  new Timestamp(lm);
						outRec.data[J] = rdRec.data[I] - dAvg;
						if(iFlag==0) {
							outRec.dMinimum = outRec.data[J];
							outRec.dMaximum = outRec.data[J];
							iFlag=1;
						}
						if(outRec.dMinimum>outRec.data[J]) outRec.dMinimum = outRec.data[J];
						if(outRec.dMaximum<outRec.data[J]) outRec.dMaximum = outRec.data[J];
						// The cast truncates toward zero at four decimals, so 1.234567 becomes
						// 1.2345 and -1.234567 becomes -1.2345. Rounding is reapplied after every
						// kept row.
						outRec.dMinimum=(int)(outRec.dMinimum*10000)/10000.0;
						outRec.dMaximum=(int)(outRec.dMaximum*10000)/10000.0;
						J++;
					}
					I=I+iAvg;
				}
			}
			outRec.iRows = J;
		}
		return outRec;
	}
	
	// merge
	static public seisStruct merge(seisStruct rdRec1, seisStruct rdRec2) {
		seisStruct outRec = null;
		int J=0,I=0;
		if(rdRec1!=null && rdRec2!=null) {			
			outRec = new seisStruct();
			outRec.network = new String(rdRec1.network);
			outRec.station = new String(rdRec1.station );
			outRec.location = new String(rdRec1.location );
			outRec.channel = new String(rdRec1.channel );
			outRec.sData = new String(rdRec1.sData );
			outRec.sData2 = new String(rdRec1.sData2 );
			outRec.sData3 = new String(rdRec1.sData3 );
			
            // The start comes from rdRec1 and the end from rdRec2, so rdRec1 is taken to come
            // first in time.
            outRec.tsStart= new Timestamp(rdRec1.tsStart.getTime());
            outRec.tsEnd= new Timestamp(rdRec2.tsEnd.getTime());
            // The minimum and maximum are copied from rdRec1 only and are not recomputed over
            // rdRec2's rows.
            outRec.dMaximum = rdRec1.dMaximum;
            outRec.dMinimum = rdRec1.dMinimum;
 		
            // The rows of rdRec1 come first, then those of rdRec2, with no sorting or duplicate
            // removal; for example, 100 rows plus 50 rows gives 150.
            outRec.iRows = rdRec1.iRows + rdRec2.iRows;
            outRec.ts =  new Timestamp[outRec.iRows];
            outRec.data =  new double[outRec.iRows];
			if(outRec.iRows>0) {
				J=0;
				for(I=0;I<rdRec1.iRows;I++) {
					if(J<outRec.iRows) {
						outRec.ts[J] = new Timestamp(rdRec1.ts[I].getTime());
						outRec.data[J] = rdRec1.data[I];
						J++;
					}
					
				}
				for(I=0;I<rdRec2.iRows;I++) {
					if(J<outRec.iRows) {
						outRec.ts[J] = new Timestamp(rdRec2.ts[I].getTime());
						outRec.data[J] = rdRec2.data[I];
						J++;
					}
				}
				// iRows is set to the number of rows actually copied.
				outRec.iRows=J;
			}
		}
		return outRec;
	}

}
