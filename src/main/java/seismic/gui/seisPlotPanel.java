/*
 * Holds one seisPlot inside an AWT ScrollPane and passes each call from the frame straight through
 * to it. jbInit nests the plot in an inner panel whose preferred size is the plot size plus 50
 * pixels of width, so the scroll pane shows scrollbars when the view is smaller. setScale is the
 * only call that changes that size: it reads the plot's new size and lays the containers out
 * again. The size getters return these cached values, not the plot's own.
 */
package seismic.gui;

import cmn.cmnStruct;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.image.BufferedImage;
import java.sql.Timestamp;
import java.util.Observable;

import javax.swing.JPanel;
import javax.swing.JTextField;

import psi.psiTidalStruct;

import seismic.plot.seisPlot;
import seismic.seisStruct;

public class seisPlotPanel extends JPanel {
  /**
   * Plot width plus 50 and plot height, recomputed in jbInit and setScale.
   */
  private int iWidth       = 0;
  private int iHeight      = 0; 
  private seisPlot plot    = null;
  private ScrollPane scroll= new ScrollPane();
  /**
   * Inner panel inside the scroll pane; its preferred size sets how far the view can scroll.
   */
  private Panel    panel   = new Panel();

  public seisPlotPanel(cmnStruct   cmn, 
		               Timestamp   tStart, 
		               Timestamp   tEnd, 
		               int         iScale,
					               int []      iSelected,
                       Cursor      normalCursor,
                       Cursor      mouseCursor) {
    try {
      // Any exception while building is only printed.
      jbInit(cmn,tStart,tEnd,iScale,iSelected,normalCursor,mouseCursor);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * jbInit - builds the scrollable panel holding the plot
   *
   * @throws Exception
   */
  private void jbInit(cmnStruct   cmn, 
		                  Timestamp   tStart, 
		                  Timestamp   tEnd,
                      int         iScale,
				                  int []      iSelected,
                      Cursor      normalCursor,
                      Cursor      mouseCursor) throws Exception {
    Panel pMain = new Panel();
	
    setLayout(new BorderLayout());	  
    pMain.setLayout(new BorderLayout());
    plot = new seisPlot(cmn,tStart,tEnd,iScale,iSelected,normalCursor,mouseCursor);
    // For a plot 1000 pixels wide the inner panel asks for 1050, leaving a 50-pixel margin beside
    // the plot.
    iWidth  = 50 + plot.getPlotWidth();
    iHeight = plot.getPlotHeight() ;
    panel.setLayout(new BorderLayout());
    panel.setPreferredSize(new Dimension(iWidth, iHeight));
    this.add(pMain, BorderLayout.CENTER);
    pMain.add(scroll, BorderLayout.CENTER);
    // The scroll pane holds this single inner panel, and the plot fills its centre.
    scroll.add(panel, null);
    panel.add(plot, BorderLayout.CENTER);
  }
  /**
   * Closes the plot and drops references; the components stay in the container hierarchy.
   */
  public void close() {
	  scroll = null;
      panel  = null;
      if(plot!=null) plot.close();
      plot = null;
  }
  public void refresh() {
    if(plot!=null) plot.refresh();
  }

  public int getPlotWidth() {
    return iWidth;
  }
  public int getPlotHeight() {
    return iHeight;
  }
  public BufferedImage getImage() {
    BufferedImage img = null;

    if(plot!=null)
      img = plot.getImage();
    return img;
  }
  public void setObservable(Observable o) {
	if(plot!=null) plot.setObservable(o);
  }
  public void setTitles(String sTyp,String sDef) {
    if(plot!=null) plot.setTitles(sTyp,sDef);
  }
  /**
   * After the plot rescales, its size can change, so the preferred size is rebuilt from it.
   */
  public void setScale(int       iScale, 
		               Timestamp tStart, 
		               Timestamp tEnd) {
	if(plot!=null)  {
	  plot.setScale(iScale, tStart, tEnd);
      iWidth  = 50 + plot.getPlotWidth();
      iHeight = plot.getPlotHeight() ;
      panel.setPreferredSize(new Dimension(iWidth, iHeight));
    }
    // Laying out both containers again applies the new preferred size to the scroll extent.
    scroll.doLayout();
    panel.doLayout();
  }
  public void setTextfield(JTextField t) {
    if(plot!=null) plot.setTextfield(t);
  }
  public void setSelected(int [] iSelected) {
    if(plot!=null) plot.setSelected(iSelected);
  }  
  public void setLimits(int iTyp,double d1,double d2) {
   if(plot!=null) plot.setLimits(iTyp,d1,d2);
  }
  public void setData(int iTyp, seisStruct s) {
   if(plot!=null) plot.setData(iTyp,s);
  }
  public void setBaro(int iTyp, seisStruct s) {
   if(plot!=null) plot.setBaro(iTyp,s);
  }
  public void setTidal(psiTidalStruct s) {
   if(plot!=null) plot.setTidal(s);
  }
  public void setW(double d) {
   if(plot!=null) plot.setW(d);
  }
}
