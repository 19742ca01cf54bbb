/*
 * Shows a seisPlotPanel in its own window and forwards scale, selection, limits, data, observer
 * and title calls to it, so callers work with the window rather than the panel. The constructor
 * stores the requested geometry, then jbInit builds the panel, sizes and places the frame, and
 * shows it. The title and subtitle are built here from well header fields and passed down to the
 * panel. Closing the window runs close, which releases the panel; after that, each forwarder that
 * tests plot for null does nothing.
 */
package seismic.gui;

import cmn.cmnStruct;

import iqstrat.iqstratHeadersStruct;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.sql.Timestamp;
import java.util.Observable;

import javax.swing.JFrame;
import javax.swing.JTextField;

import psi.psiTidalStruct;

import seismic.seisStruct;

public class seisPlotFrame extends JFrame implements ActionListener {
  /**
   * Requested frame geometry; when both X and Y are -1, jbInit ignores all four and uses a default
   * layout based on the screen size.
   */
  private int                 iFrameX          = -1;
  private int                 iFrameY          = -1;
  private int                 iFrameWidth      = -1;
  private int                 iFrameHeight     = -1;
  /**
   * Width kept free at the left of the screen in the default layout; the constructor replaces the
   * 250 with its iControlW argument.
   */
  private int                 iControlWidth    = 250;
  private int                 iScreenWidth     = 0;
  private int                 iScreenHigh      = 0;
  private iqstratHeadersStruct stHeader         = null;
  private seisPlotPanel       plot             = null;
  /**
   * Receives the well name in setHeaders; setTextfieldName can replace it with a caller's field.
   */
  private JTextField          txtName          = new JTextField();

  public seisPlotFrame(cmnStruct    cmn,
                       Timestamp    tStart,
                       Timestamp    tEnd,
                       int          iScale, 
					             int []       iSelected,
                       int          iControlW,
                       int          iFrmX,
                       int          iFrmY,
                       int          iFrmW,
                       int          iFrmH) {
    // Any exception while building is only printed, so the constructor can return a frame that is
    // not fully built.
    try {
      iControlWidth = iControlW;
      iFrameX       = iFrmX;
      iFrameY       = iFrmY;
      iFrameWidth   = iFrmW;
      iFrameHeight  = iFrmH;
      // The plot keeps the default cursor as its normal cursor and the hand cursor as its mouse
      // cursor.
      jbInit(cmn, tStart, tEnd, iScale, iSelected, new Cursor(Cursor.DEFAULT_CURSOR), new Cursor(Cursor.HAND_CURSOR));

      // Added after jbInit, so the frame is already visible when closing starts to release the
      // plot.
      addWindowListener(new seisPlotFrame_WindowListener());

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * jbInit - builds the plot panel and sizes and places the frame
   *
   * @throws Exception
   */
  private void jbInit(cmnStruct    cmn,
                      Timestamp    tStart,
                      Timestamp    tEnd,
                      int          iScale, 
					            int []       iSelected,
                      Cursor       normalCursor,
                      Cursor       mouseCursor) throws Exception {
    String sTitle = "Plot";

    setTitle(sTitle);
    getContentPane().setLayout(new BorderLayout());
    plot = new seisPlotPanel(cmn, tStart, tEnd, iScale, iSelected, normalCursor, mouseCursor);
    getContentPane().add(plot, BorderLayout.CENTER);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    iScreenWidth = d.width;
    // The screen height is reduced by 50 pixels before it is used as the frame height.
    iScreenHigh  = d.height - 50;

    // Only both coordinates at -1 select the default; for example, a 1920x1080 screen with
    // iControlWidth 250 gives a 1545x1030 frame at (251, 1), just right of the reserved strip.
    if(iFrameX == -1 && iFrameY == -1) {
      setSize(iScreenWidth - iControlWidth-125, iScreenHigh);
      setLocation(iControlWidth+1, 1);
    } else {
      setSize(iFrameWidth, iFrameHeight);
      setLocation(iFrameX, iFrameY);
    }
    setVisible(true);
  }

  /**
   * Closes the panel and drops all references before dispose; the window listener calls this when
   * the user closes the frame.
   */
  public void close() {
	stHeader = null;
	txtName  = null;
    if(plot!=null) plot.close();
    plot     = null;
	dispose();
  }

  public class seisPlotFrame_WindowListener extends WindowAdapter {
    public void windowClosing(WindowEvent e) {
      close();
    }
  }
  public void actionPerformed(ActionEvent e) {
  }
  public void refresh() {
    if(plot!=null) plot.refresh();
  }
  /**
   * Returns the panel's cached width, which is the plot width plus 50 pixels.
   */
  public int getPlotWidth() {
    return plot.getPlotWidth();
  }
  public int getPlotHeight() {
    return plot.getPlotHeight();
  }
  /**
   * Returns null once close has cleared the panel.
   */
  public BufferedImage getImage() {
    BufferedImage img = null;

    if(plot!=null)
    img = plot.getImage();
    return img;
  }
  public void setObservable(Observable o) {
	if(plot!=null) plot.setObservable(o);
  }
  public void setTextfield(JTextField t) {
    if(plot!=null) plot.setTextfield(t);
  }
  /**
   * Only stores the field; setHeaders is what writes the well name into it.
   */
  public void setTextfieldName(JTextField t) {
      this.txtName  = t;
  }
  /**
   * The panel recomputes its preferred size from the new scale before updateUI is called on it.
   */
  public void setScale(int          iScale, 
		               Timestamp    tStart, 
		               Timestamp    tEnd) {
	if(plot!=null) {
		plot.setScale(iScale, tStart, tEnd);
		plot.updateUI();
	}
  }
  /**
   * These four getters report the current geometry in the same terms as the iFrmX, iFrmY, iFrmW
   * and iFrmH constructor arguments.
   */
  public int getLocationX() {
	return this.getLocation().x;
  }		
  public int getLocationY() {
	return this.getLocation().y;
  }
  public int getFrameWidth() {
	return this.getSize().width;
 }
  public int getFrameHeight() {
	return this.getSize().height;
 }		
  public void setSelected(int [] iSelected) {
    if(plot!=null) plot.setSelected(iSelected);
  }		
  /**
   * The title is the well name, with the API in parentheses only when it has more than 3
   * characters; for example, name "A 1", township 12 "S", range 5 "W", section 20 adds " T: 12S R:
   * 5W S: 20", which is added only when all three numbers are positive.
   */
  public void setHeaders(iqstratHeadersStruct stHeader) {
	String sTitle      = "";
	String sSubTitle   = "";
	
	this.stHeader    = stHeader;	
	if(this.stHeader!=null) {
		if(this.stHeader.sAPI.length()>3)
		  sTitle = new String(this.stHeader.sName + " (" + this.stHeader.sAPI + ")");
		else
		  sTitle = new String(this.stHeader.sName);
		if(txtName!=null) this.txtName.setText(this.stHeader.sName);
		if( this.stHeader.iTownship > 0  && 
			this.stHeader.iRange    > 0  && 
			this.stHeader.iSection  > 0  ) {
		   sTitle = new String(sTitle  + " T: " + this.stHeader.iTownship +  
					    this.stHeader.sTownship    + 
					    " R: " + this.stHeader.iRange +  
					    this.stHeader.sRange    + 
					    " S: " + this.stHeader.iSection);
		}
		// The subtitle starts with four spaces, and each field after it is added only when set,
		// with a trailing space.
		sSubTitle = new String("    ");					
		if(this.stHeader.dLatitude!=0)
		sSubTitle = new String(sSubTitle +
				"Latitude: " + this.stHeader.dLatitude + " ");
		if(this.stHeader.dLongitude!=0)
		sSubTitle = new String(sSubTitle +
				"Longitude: " + this.stHeader.dLongitude + " ");		
		// Ground level elevation takes precedence; KB is shown only when GL is not positive.
		if(this.stHeader.dGL>0)
		sSubTitle = new String(sSubTitle +
				"Elevation (GL): " + this.stHeader.dGL + " ");
		else if(this.stHeader.dKB>0)
		sSubTitle = new String(sSubTitle +
				"Elevation (KB): " + this.stHeader.dKB + " ");
		if(this.stHeader.depth>0)
		sSubTitle = new String(sSubTitle +
				"Depth: " + this.stHeader.depth + " ");
	}
	// A null header still sends empty title and subtitle strings to the plot.
	if(plot!=null) plot.setTitles(sTitle, sSubTitle);
  }
  public void setTitles(String sTitle, String sSubTitle) {
    if(plot!=null) plot.setTitles(sTitle, sSubTitle);
  }
  public void setLimits(int iTyp,double d1,double d2) {
	if(plot!=null) plot.setLimits(iTyp,d1,d2);
  }
  public void setData(int iTyp, seisStruct s) {
	if(plot!=null) plot.setData(iTyp,s);
  }
  public void setBaro(int iTyp, seisStruct s) {
	if(plot!=null) plot.setBaro(iTyp, s);
  }
  public void setTidal(psiTidalStruct s) {
	if(plot!=null) plot.setTidal(s);
  }
  public void setW(double d) {
	if(plot!=null) plot.setW(d);	 
  }
}
