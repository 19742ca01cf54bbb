package psi.math;

/**
 * Tables read by psiMathTides.
 */
public class psiMathTidesConstants
{
	/**
	 * Isothermal compressibility of water at atmospheric pressure: {temperature [deg C], Cw
	 * [1/GPa]}, ascending in temperature. The rows below 0 deg C are supercooled water.
	 */
	public static final double CW[][] =
	{
		{-38.0, 0.78},
		{-30.0, 0.665},
		{-20.0, 0.583},
		{-10.0, 0.536},
		{  0.0, 0.5089},
		{ 10.0, 0.4781},
		{ 20.0, 0.4589},
		{ 30.0, 0.4477},
		{ 40.0, 0.4424},
		{ 50.0, 0.4418},
		{ 60.0, 0.4450},
		{ 70.0, 0.4514},
		{ 80.0, 0.4608},
		{ 90.0, 0.4728},
		{100.0, 0.4875}
	};

	// Right ascension tables; no computation reads them.
	public static final String RA[][] = {};
	public static final String RASun[][] = {};
}
