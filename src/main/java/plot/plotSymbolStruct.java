package plot;

/**
 * A plot symbol: its shape, colour and drawing area.
 */
public class plotSymbolStruct
{
	/**
	 * Labels of the shapes that plotSymbol.drawSymbol draws, in its case order; the outlined
	 * shapes first, then the filled ones.
	 */
	public static final String SHAPE_EMPTY[] =
		{"Oval", "Square", "Triangle", "Diamond", "Inverted Triangle", "Star", "Half Circle"};
	/**
	 * Both arrays have seven entries and are indexed by iSymbol; iEmpty picks the array.
	 */
	public static final String SHAPE_FILLED[] =
		{"Filled Oval", "Filled Square", "Filled Triangle", "Filled Diamond",
		 "Filled Inverted Triangle", "Filled Star", "Filled Half Circle"};

	public int iEmpty = 0;      // 0 outlined, 1 filled
	public int iSymbol = 0;     // Index of the shape
	public int iRed = 0;
	public int iGreen = 0;
	public int iBlue = 0;
	/**
	 * Starts as the label of outlined shape 0, matching the defaults of iEmpty and iSymbol.
	 */
	public String symbol = new String(SHAPE_EMPTY[0]);
	public int iWidth = 0;
	public int iHeight = 0;
}
