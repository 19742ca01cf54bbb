/*
 * Draws a fixed legend of plotting symbols on an AWT canvas and, when built with a text field,
 * writes the label of the legend row the user clicks into that field. Seven shapes are drawn
 * outlined when iEmpty is 0 and filled when it is 1, giving fourteen rows laid out in a 20-pixel
 * grid by drawSymbols, which paint calls. mouseClicked repeats the same row arithmetic to turn a
 * click back into a shape. The colour of the drawn shapes comes from the shared plotSymbolStruct,
 * which the setters change. Labels come from the static SHAPE_EMPTY and SHAPE_FILLED tables of
 * that struct.
 */
package plot;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;

/**
 * Only the constructors that take a JTextField register this object as its own mouse listener; the
 * other two only draw and ignore clicks.
 */
public class plotSymbol extends Canvas implements 
                                               MouseListener

                                       {


    // PRIVATE VARIABLES ////////////////////////////////////////////////////

    private int iWidth  = 175;
    /**
     * Default component size, used by setSize and as the bounds for accepting clicks; replaced
     * when a struct with non-zero width and height is passed in.
     */
    private int iHeight = 300;

    /**
     * Half the symbol extent in pixels: every shape spans from centre minus iSize to centre plus
     * iSize.
     */
    private int iSize   = 5;
    /**
     * Full symbol extent, 10 with the default iSize; it is computed once at construction, so it
     * does not follow later changes to iSize.
     */
    private int iMax    = 2*iSize;

    
    /**
     * Holds the current colour and symbol choice; the five-argument drawSymbol, setColor and
     * setSymbol all dereference it, so it must not be null when they run.
     */
    private plotSymbolStruct stPlot = new plotSymbolStruct();
    private JTextField       jTextField = null;
    // CONSTRUCTORS /////////////////////////////////////////////////////////

    public plotSymbol () {

        super();

        stPlot = new plotSymbolStruct();

        // Defaults select the outlined oval in black.
        stPlot.iEmpty    = 0;
        stPlot.iSymbol   = 0;
        stPlot.iRed      = 0;
        stPlot.iGreen    = 0;
        stPlot.iBlue     = 0;
        stPlot.symbol    = new String("Oval");

        setSize(iWidth,iHeight);
	      setBackground(new Color(250,250,250));
        
    }

    public plotSymbol (JTextField jTextField) {
  
        super();

        stPlot = new plotSymbolStruct();
        
        stPlot.iEmpty    = 0;
        stPlot.iSymbol   = 0;
        stPlot.iRed      = 0;
        stPlot.iGreen    = 0;
        stPlot.iBlue     = 0;
        stPlot.symbol    = new String("Oval");
        this.jTextField   = jTextField;
        
        addMouseListener(this);

        setSize(iWidth,iHeight);
	      setBackground(new Color(250,250,250));
   
    }                                                                                                                                                            
                                                                                                                                                                                               

public plotSymbol
        ( plotSymbolStruct stPlot){

        super();

        this.stPlot = stPlot;

        // A size is taken from the struct only when both dimensions are non-zero; one zero keeps
        // the 175 by 300 default for both.
        if (stPlot.iWidth!=0 &&
            stPlot.iHeight!=0) {
            iWidth  = stPlot.iWidth;
            iHeight = stPlot.iHeight;
        }
        
        setSize(iWidth,iHeight);
	      setBackground(new Color(250,250,250));
        
    }

public plotSymbol
        (plotSymbolStruct stPlot,
         JTextField       jTextField){

        super();

        // The struct is stored by reference, so later setColor or setSymbol calls change the
        // caller's object too.
        this.stPlot      = stPlot;
        this.jTextField  = jTextField;

        addMouseListener(this);

        if (stPlot.iWidth!=0 &&
            stPlot.iHeight!=0) {
            iWidth  = stPlot.iWidth;
            iHeight = stPlot.iHeight;
        }
        
        setSize(iWidth,iHeight);
	      setBackground(new Color(250,250,250));
        
    }

    /**
     * Drops both references; after this, setColor, setSymbol and the drawSymbol that reads the
     * field colour would throw NullPointerException, so it should be the last call on the object.
     */
    public void close
    () {
        this.stPlot     = null;
        this.jTextField = null;
    }

/**
 * Method getLabel
 *
 *
 * @param iEmpty  0 for an outlined shape, 1 for a filled shape
 * @param iSymbol index of the shape
 *
 * @return the shape's label, or an empty string
 *
 */
public String getLabel
(int iEmpty,
 int iSymbol){

 // Stays empty when iEmpty is neither 0 nor 1, since no case matches.
 String label = new String("");

 switch (iEmpty){

     // iSymbol indexes the static table directly, so it must be a valid index into that table.
     case 0: label = new String(plotSymbolStruct.SHAPE_EMPTY[iSymbol]);
             break;

     case 1: label  = new String(plotSymbolStruct.SHAPE_FILLED[iSymbol]);
             break;

 }

       return label;
}            
/** Method: getPlotSymbolStructure
 *
 *
 * @param iEmpty
 * @param iSymbol
 * @param iRed
 * @param iGreen
 * @param iBlue
 * @param symbol  symbol name, copied when not null
 *
 * @return plotSymbolStruct
 *
 */
public static plotSymbolStruct getPlotSymbolStructure (int iEmpty, int iSymbol, int iRed, int iGreen, int iBlue, String symbol){

        // Builds a detached struct without touching any canvas; width and height keep whatever the
        // struct's own initialiser gives them.
        plotSymbolStruct stPlot = new plotSymbolStruct();

        stPlot.iEmpty  = iEmpty;
        stPlot.iSymbol = iSymbol;
        stPlot.iRed    = iRed;
        stPlot.iGreen  = iGreen;
        stPlot.iBlue   = iBlue;

        // A null symbol leaves the struct's own symbol field as initialised.
        if (symbol!=null)
            stPlot.symbol = new String (symbol);

        return stPlot;
}
/**
 * Method setArea
 *
 *
 * @param iWidth
 * @param iHeight
 *
 */
public void setArea (int iWidth, int iHeight) {

        // Only the stored values change and setSize is not called here; mouseClicked uses them as
        // its click bounds.
        this.iWidth  = iWidth;
        this.iHeight = iHeight;

}
public void setColor (int iRed, int iGreen, int iBlue) {

        this.stPlot.iRed   = iRed;
        this.stPlot.iGreen = iGreen;
        this.stPlot.iBlue  = iBlue;
}

public void setSymbol (int iEmpty, int iSymbol, String symbol) {

        this.stPlot.iEmpty  = iEmpty;
        this.stPlot.iSymbol = iSymbol;
        // symbol must not be null, because copying it with new String throws on null.
        this.stPlot.symbol  = new String(symbol);

}

        public void mouseMoved (MouseEvent mouseEvent) {
        }

        public void mouseDragged (MouseEvent mouseEvent) {
        }

        public void mouseEntered (MouseEvent mouseEvent) {
        }

        public void mouseExited (MouseEvent mouseEvent) {
        }


        public void mousePressed (MouseEvent mouseEvent) {
        }

        public void mouseReleased (MouseEvent mouseEvent) {
        }


        public void mouseClicked (MouseEvent mouseEvent) {
          
              int       x               = mouseEvent.getX();
              int       y               = mouseEvent.getY();

              int       iValue          = 0;
              int       iY              = 0;
              
              int       iEmpty          = 0;
              int       iSymbol         = 0;

              // Clicks on the edge or outside the stored area are ignored; x is otherwise not
              // used, so a click anywhere across a row selects it.
              if (x<=0 || x>=iWidth || y<=0 || y>=iHeight) return;

              // rows are laid out the same way as in drawSymbols
              for (iEmpty=0; iEmpty<2; iEmpty++){
                   // Every one of the fourteen rows is tested; because rows are 20 pixels apart
                   // and each hit window is 9 pixels tall, at most one row can match a click.
                   for (iSymbol=0; iSymbol<7; iSymbol++){

                        // Row index runs 0 to 13, outlined shapes first; for example iEmpty 1 and
                        // iSymbol 2 give iValue 9, so the row centre iY is 25 + 9*20 = 205.
                        iValue = (iSymbol + iEmpty*7);
                        iY = 25 + iValue*20;

                        // Strict comparisons make the hit window iY-4 through iY+4, so with iY 205
                        // only y from 201 to 209 selects the row and clicks between rows do
                        // nothing.
                        if (y>(iY-iSize) && y<(iY+iSize) && this.jTextField!=null)
                            this.jTextField.setText(getLabel(iEmpty,iSymbol));
              }

           }
        }

 /**
  * Draws the shape chosen by the given struct, in that struct's colour, centred on x and y; it
  * ignores the field stPlot entirely.
  */
 public void drawSymbol
    (Graphics graphics,
    plotSymbolStruct stPlot,
    int x,
    int y) {

   int       i           = 0;

   int       sides       = 0;
   int [ ]   xPoints     = null;
   int [ ]   yPoints     = null;
   double    angle       = 0d;

   // Each colour component must be 0 to 255, or the Color constructor throws
   // IllegalArgumentException.
   graphics.setColor(new Color(stPlot.iRed,stPlot.iGreen,stPlot.iBlue));

   // Unknown iEmpty or iSymbol values fall through to default and draw nothing, after the colour
   // has already been set.
   switch (stPlot.iEmpty) {

       case 0: switch (stPlot.iSymbol) {

               case 0: graphics.drawOval  (x-iSize,y-iSize,iMax,iMax);
                        break;

               case 1: graphics.drawRect  (x-iSize,y-iSize,iMax,iMax);
                        break;

               case 2: sides   = 3;
                       xPoints = new int[3];
                       yPoints = new int[3];
                       for (i=0;i<sides;i++) {
                            // Vertex angles are 90, 225 and 360 degrees; with iSize 5 and
                            // truncation toward zero this traces the points (x-5,y), (x+3,y+3) and
                            // (x,y-5).
                            angle = Math.PI * (90d + i * 135d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }

                       graphics.drawPolygon(xPoints,yPoints,sides);
                       break;

               case 3: sides   = 4;
                       xPoints = new int[4];
                       yPoints = new int[4];
                       for (i=0;i<sides;i++) {
                            // Angles 0, 90, 180 and 270 degrees give (x,y-5), (x-5,y), (x,y+5) and
                            // (x+5,y), a diamond; tiny floating-point sines at 180 and 270
                            // truncate to 0.
                            angle = Math.PI * (0d + i * 90d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }

                       graphics.drawPolygon(xPoints,yPoints,sides);
                       break;

               case 4: sides   = 3;
                       xPoints = new int[3];
                       yPoints = new int[3];
                       for (i=0;i<sides;i++) {
                            // Angles 45, 180 and 315 degrees give (x-3,y-3), (x,y+5) and
                            // (x+3,y-3), a triangle whose point is at the bottom.
                            angle = Math.PI * (45d + i * 135d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }

                       graphics.drawPolygon(xPoints,yPoints,sides);
                       break;


               // Four lines through the centre form an eight-pointed star; lines have no fill, so
               // the filled case draws the same shape.
               case 5: graphics.drawLine  (x-iSize,y,x+iSize,y);
                       graphics.drawLine  (x,y-iSize,x,y+iSize);
                       graphics.drawLine  (x-iSize,y-iSize,x+iSize,y+iSize);
                       graphics.drawLine  (x+iSize,y-iSize,x-iSize,y+iSize);
                        break;

               // The arc starts at 90 degrees, the top, and sweeps 180 degrees counter-clockwise,
               // giving the left half of the circle.
               case 6: graphics.drawArc   (x-iSize,y-iSize,iMax,iMax,90,180);
                        break;

               default: break;

               }
               break;

       case 1: switch (stPlot.iSymbol) {

               case 0: graphics.fillOval  (x-iSize,y-iSize,iMax,iMax);
                        break;

               case 1: graphics.fillRect  (x-iSize,y-iSize,iMax,iMax);
                        break;

               case 2: sides   = 3;
                       xPoints = new int[3];
                       yPoints = new int[3];
                       for (i=0;i<sides;i++) {
                            angle = Math.PI * (90d + i * 135d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }
                       graphics.fillPolygon(xPoints,yPoints,sides);
                       break;

               case 3: sides   = 4;
                       xPoints = new int[4];
                       yPoints = new int[4];
                       for (i=0;i<sides;i++) {
                            angle = Math.PI * (0d + i * 90d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }
                       graphics.fillPolygon(xPoints,yPoints,sides);
                       break;

               case 4: sides   = 3;
                       xPoints = new int[3];
                       yPoints = new int[3];
                       for (i=0;i<sides;i++) {
                            angle = Math.PI * (45d + i * 135d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }
                       graphics.fillPolygon(xPoints,yPoints,sides);
                       break;

               // Identical to the outlined star, so both iEmpty values look the same for this
               // symbol.
               case 5: graphics.drawLine  (x-iSize,y,x+iSize,y);
                       graphics.drawLine  (x,y-iSize,x,y+iSize);
                       graphics.drawLine  (x-iSize,y-iSize,x+iSize,y+iSize);
                       graphics.drawLine  (x+iSize,y-iSize,x-iSize,y+iSize);
                        break;

               // fillArc fills the sector, so this draws a solid left half-disc.
               case 6: graphics.fillArc   (x-iSize,y-iSize,iMax,iMax,90,180);
                        break;

               default: break;

               }
               break;

       default: break;

    }
 }

 /**
  * Same shapes as the struct version, but the shape comes from the arguments while the colour
  * still comes from the field stPlot, so the legend is drawn in the current colour.
  */
 public void drawSymbol
        (Graphics graphics,
        int iEmpty,
        int iSymbol,
        int x,
        int y) {

   int       i           = 0;

   int       sides       = 0;
   int [ ]   xPoints     = null;
   int [ ]   yPoints     = null;
   double    angle       = 0d;

   // Colour is read from the field, so calling this after close throws.
   graphics.setColor(new Color(stPlot.iRed,stPlot.iGreen,stPlot.iBlue));

   switch (iEmpty) {

       case 0: switch (iSymbol) {

               case 0: graphics.drawOval  (x-iSize,y-iSize,iMax,iMax);
                        break;

               case 1: graphics.drawRect  (x-iSize,y-iSize,iMax,iMax);
                        break;

               case 2: sides   = 3;
                       xPoints = new int[3];
                       yPoints = new int[3];
                       for (i=0;i<sides;i++) {
                            angle = Math.PI * (90d + i * 135d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }

                       graphics.drawPolygon(xPoints,yPoints,sides);
                       break;

               case 3: sides   = 4;
                       xPoints = new int[4];
                       yPoints = new int[4];
                       for (i=0;i<sides;i++) {
                            angle = Math.PI * (0d + i * 90d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }

                       graphics.drawPolygon(xPoints,yPoints,sides);
                       break;

               case 4: sides   = 3;
                       xPoints = new int[3];
                       yPoints = new int[3];
                       for (i=0;i<sides;i++) {
                            angle = Math.PI * (45d + i * 135d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }

                       graphics.drawPolygon(xPoints,yPoints,sides);
                       break;


               case 5: graphics.drawLine  (x-iSize,y,x+iSize,y);
                       graphics.drawLine  (x,y-iSize,x,y+iSize);
                       graphics.drawLine  (x-iSize,y-iSize,x+iSize,y+iSize);
                       graphics.drawLine  (x+iSize,y-iSize,x-iSize,y+iSize);
                        break;

               case 6: graphics.drawArc   (x-iSize,y-iSize,iMax,iMax,90,180);
                        break;

               default: break;

               }
               break;

       case 1: switch (iSymbol) {

               case 0: graphics.fillOval  (x-iSize,y-iSize,iMax,iMax);
                        break;

               case 1: graphics.fillRect  (x-iSize,y-iSize,iMax,iMax);
                        break;

               case 2: sides   = 3;
                       xPoints = new int[3];
                       yPoints = new int[3];
                       for (i=0;i<sides;i++) {
                            angle = Math.PI * (90d + i * 135d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }
                       graphics.fillPolygon(xPoints,yPoints,sides);
                       break;

               case 3: sides   = 4;
                       xPoints = new int[4];
                       yPoints = new int[4];
                       for (i=0;i<sides;i++) {
                            angle = Math.PI * (0d + i * 90d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }
                       graphics.fillPolygon(xPoints,yPoints,sides);
                       break;

               case 4: sides   = 3;
                       xPoints = new int[3];
                       yPoints = new int[3];
                       for (i=0;i<sides;i++) {
                            angle = Math.PI * (45d + i * 135d)/180d;
                            xPoints[i] = x - (int)(iSize * Math.sin(angle));
                            yPoints[i] = y - (int)(iSize * Math.cos(angle));

                       }
                       graphics.fillPolygon(xPoints,yPoints,sides);
                       break;

               case 5: graphics.drawLine  (x-iSize,y,x+iSize,y);
                       graphics.drawLine  (x,y-iSize,x,y+iSize);
                       graphics.drawLine  (x-iSize,y-iSize,x+iSize,y+iSize);
                       graphics.drawLine  (x+iSize,y-iSize,x-iSize,y+iSize);
                        break;

               case 6: graphics.fillArc   (x-iSize,y-iSize,iMax,iMax,90,180);
                        break;

               default: break;

               }
               break;

       default: break;

    }
 }


 public void drawLabel
 (Graphics graphics,
  int iEmpty,
  int iSymbol,
  int x,
  int y) {

   // Labels are always black in bold 12-point monospaced type, whatever the symbol colour.
   graphics.setColor(Color.black);
   graphics.setFont(new Font("Monospaced",Font.BOLD,12));

   switch (iEmpty) {

    // drawString places its baseline at y; an iEmpty other than 0 or 1 draws nothing, and an
    // out-of-range iSymbol throws ArrayIndexOutOfBoundsException.
    case 0: graphics.drawString(plotSymbolStruct.SHAPE_EMPTY[iSymbol],x,y);
            break;

    case 1: graphics.drawString(plotSymbolStruct.SHAPE_FILLED[iSymbol],x,y);
            break;

    }

 }



        public void   drawSymbols
        (Graphics  graphics) {

          // The title is drawn with its baseline at y 10, above the first row centre at 25.
          int       iX              = 10;
          int       iY              = 10;
          int       iValue          = 0;

          int       iEmpty          = 0;
          int       iSymbol         = 0;

          graphics.setColor(Color.black);

          graphics.drawString("AVAILABLE SYMBOLS",iX,iY);
          for (iEmpty=0; iEmpty<2; iEmpty++){
              for (iSymbol=0; iSymbol<7; iSymbol++){

                   // Row arithmetic must match mouseClicked, or clicks would select the wrong
                   // label; the last row, iValue 13, sits at y 285, inside the default 300-pixel
                   // height.
                   iValue = (iSymbol + iEmpty*7);
                   iX = 10;
                   iY = 25 + iValue*20;

                   drawSymbol (graphics,iEmpty,iSymbol,iX,iY);
                   // Text starts 20 pixels right of the symbol centre, clear of its 5-pixel half
                   // width, and its baseline sits 5 pixels below the centre.
                   drawLabel  (graphics,iEmpty,iSymbol,iX+20,iY+5);
                  }
          }
        }

	/**
	 * AWT calls this whenever the canvas needs repainting; the whole legend is redrawn each time
	 * and no symbol state is kept between paints.
	 */
	public void paint(Graphics graphics) {

        drawSymbols(graphics);

	}
}
