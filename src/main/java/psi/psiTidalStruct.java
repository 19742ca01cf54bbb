package psi;

/**
 * Parameters of the tidal pressure wave removed from the filtered pressure.
 */
public class psiTidalStruct
{
	public int iSubtract = 0;     // 0 mean, 1 linear pressure slope
	public int iTemp = 0;         // 0 deg F, 1 deg C
	public double dMean = 0.0;    // Mean pressure [psi]
	public double dStart = 0.0;   // Start pressure of the slope [psi]
	public double dEnd = 0.0;     // End pressure of the slope [psi]
	public double dWell = 0.0;    // Well latitude [degrees]
	public double dW = 0.0;       // Barometric efficiency factor
	/**
	 * Same unit as the second column of psiMathTidesConstants.CW.
	 */
	public double dCw = 0.0;      // Compressibility of water [1/GPa]
	public double dPHI = 0.0;     // Porosity
	/**
	 * In the unit chosen by iTemp.
	 */
	public double dTemp = 0.0;    // Temperature
	public double dPHIc = 0.0;    // Correction phase [degrees]
	public double dBavg = 0.0;    // Average barometric pressure [psi]
}
