/*
 * Builds a side control panel for a pressure time series: plot-limit boxes for the main pressure
 * track, plus optional barometric and temperature tracks, a smoothing panel, and buttons that open
 * a filter frame and a tidal frame. Each constructor stores the data structs, builds the
 * components in jbInit, then fills the limit boxes. Losing focus in a limit box checks that the
 * text is numeric and pushes both limits of that track to the plot frame set by setPlot.
 * getModifiedData pulls the tidal-corrected series back from the tides frame, derives a W ratio
 * against the barometric range, and plots it.
 */
package psi.gui;

import cmn.cmnString;
import cmn.cmnStruct;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import psi.psiTidalStruct;

import seismic.gui.seisPlotFrame;
import seismic.seisStruct;
import seismic.seisTracksStruct;
import seismic.seisUtility;

public class psiControlPanel extends JPanel implements ActionListener
{
  // Plot track identifiers
  private static final int _PRESSURE_TEST     = 3;
  private static final int _PRESSURE_AVG      = 4;
  private static final int _PRESSURE_MOD      = 5;
  private static final int _PRESSURE_BARO     = 6;
  private static final int _PRESSURE_DEGF     = 7;
  
  /**
   * Values compared against psiTidalStruct.iSubtract in getModifiedData: _MEAN uses one mean level
   * for both ends, _LINEAR uses separate start and end levels.
   */
  private static final int _MEAN = 0;
  private static final int _LINEAR = 1;

  private cmnStruct       stCMN             = null;

  /**
   * Passed unchanged to the smoothing panel and the tides frame so they share one notifier.
   */
  private Observable      notifier          = null;

  /** data struct of raw pressure  */
  private seisStruct      stData            = null;

  /** data struct of computed data */
  private seisStruct      stMOD             = null;

  /** data struct of computed baro pressure*/
  private seisStruct      stBaro             = null;
  
  /** data struct of temperature */
  private seisStruct      stDegF             = null;

  /**
   * Taken from stData's time span in the constructors and replaced by setDateRange;
   * displayFrequency uses them to build the tides frame's data.
   */
  private Timestamp       tsStart           = null;
  private Timestamp       tsEnd             = null;

  private psiSmoothingPanel    pnlWave           = null;

  /**
   * Recreated on each Set Tidal Pressure click; getModifiedData and setDateRange do nothing with
   * it while it is null.
   */
  private psiTidesFrame   pnlTides          = null;

  /**
   * Must be set through setPlot before any limit box loses focus or getModifiedData runs, because
   * those paths call it without a null check.
   */
  private seisPlotFrame   plotframe         = null;

  /**
   * Values stored in iData to record which box, minimum or maximum, fired the last focus check.
   */
  private static final int MINIMUM          = 2;
  private static final int MAXIMUM          = 3;

  int iData                                  = -1;

  private JTextField      txtMinimum1       = new JTextField();
  private JTextField      txtMaximum1       = new JTextField();
  
  private JTextField      txtMinimumB       = new JTextField();
  private JTextField      txtMaximumB       = new JTextField();
  
  private JTextField      txtMinimumT       = new JTextField();
  private JTextField      txtMaximumT       = new JTextField();
  
  private JButton         btnFilter         = new JButton();
  private JButton         btnTidal          = new JButton();
  
  /**
   * Constructor.  Builds the panel and fills in the plot track limits
   * from the given data.
   */
  public psiControlPanel(Observable notifier, cmnStruct stCMN, seisStruct stData)
  {
    super();

    double dA = 0.0;

    try 
    {
      this.notifier = notifier;
      this.stCMN    = stCMN;
      this.stData   = stData;

      // jbInit runs after the fields are assigned because it tests stBaro and stDegF to decide
      // which sub-panels to build. It also blanks the text boxes, so the limits must be written
      // after it.
      jbInit();

      // With null data, the limit boxes stay empty and tsStart and tsEnd stay null.
      if(stData != null)
      {

        tsStart = new Timestamp(stData.tsStart.getTime());
        tsEnd   = new Timestamp(stData.tsEnd.getTime());

        // Minimum value
        for(int i=0;i<stData.iRows;i++)
        {
          if(dA == 0 && stData.data[i]>0)
          {
            stData.dMinimum = stData.data[i];
            stData.dMaximum = stData.data[i];
            dA = 1;
          }

          if(dA > 0)
          {
            if(stData.dMinimum > stData.data[i] && stData.data[i] > 0)
            {
              stData.dMinimum = stData.data[i];
            }
            // Maximum value
            if(stData.dMaximum < stData.data[i])
            {
              stData.dMaximum = stData.data[i];
            }
          }
        }
        txtMinimum1.setText("" + stData.dMinimum);
        txtMaximum1.setText("" + stData.dMaximum);
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Constructor.  Builds the panel and fills in the plot track limits
   * from the given data.
   */
  public psiControlPanel(Observable notifier, cmnStruct stCMN, seisStruct stData, seisStruct stBaro)
  {
    super();

    double dA = 0.0;

    try 
    {
      this.notifier = notifier;
      this.stCMN    = stCMN;
      this.stData   = stData;
      // The barometric limits are shown as stored in the struct and not rescanned, unlike the main
      // track.
      this.stBaro   = stBaro;

      jbInit();

      if(stData != null)
      {

        tsStart = new Timestamp(stData.tsStart.getTime());
        tsEnd   = new Timestamp(stData.tsEnd.getTime());

        // Minimum value
        for(int i=0;i<stData.iRows;i++)
        {
          if(dA == 0 && stData.data[i]>0)
          {
            stData.dMinimum = stData.data[i];
            stData.dMaximum = stData.data[i];
            dA = 1;
          }

          if(dA > 0)
          {
            if(stData.dMinimum > stData.data[i] && stData.data[i] > 0)
            {
              stData.dMinimum = stData.data[i];
            }
            // Maximum value
            if(stData.dMaximum < stData.data[i])
            {
              stData.dMaximum = stData.data[i];
            }
          }
        }
        
        txtMinimum1.setText("" + stData.dMinimum);
        txtMaximum1.setText("" + stData.dMaximum);
      }
      
      // Without barometric data, jbInit builds no barometric panel, so these boxes stay off
      // screen.
      if(stBaro != null)
      {
        txtMinimumB.setText("" + stBaro.dMinimum);
        txtMaximumB.setText("" + stBaro.dMaximum);
      }
      
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Constructor.  Builds the panel and fills in the plot track limits
   * from the given data.
   */
  public psiControlPanel(Observable notifier, cmnStruct stCMN, seisStruct stData, seisStruct stBaro, seisStruct stDegF)
  {
    super();

    double dA = 0.0;

    try 
    {
      this.notifier   = notifier;
      this.stCMN      = stCMN;
      this.stData     = stData;
      this.stBaro     = stBaro;
      // Only this constructor supplies temperature data, so it is the only one that can show the
      // temperature limit panel.
      this.stDegF     = stDegF;

      jbInit();

      if(stData != null)
      {

        tsStart = new Timestamp(stData.tsStart.getTime());
        tsEnd   = new Timestamp(stData.tsEnd.getTime());

        // Minimum value
        for(int i=0;i<stData.iRows;i++)
        {
          if(dA == 0 && stData.data[i]>0)
          {
            stData.dMinimum = stData.data[i];
            stData.dMaximum = stData.data[i];
            dA = 1;
          }

          if(dA > 0)
          {
            if(stData.dMinimum > stData.data[i] && stData.data[i] > 0)
            {
              stData.dMinimum = stData.data[i];
            }
            // Maximum value
            if(stData.dMaximum < stData.data[i])
            {
              stData.dMaximum = stData.data[i];
            }
          }
        }

        txtMinimum1.setText("" + stData.dMinimum);
        txtMaximum1.setText("" + stData.dMaximum);
      }
      
      if(stBaro != null)
      {
        txtMinimumB.setText("" + stBaro.dMinimum);
        txtMaximumB.setText("" + stBaro.dMaximum);
      }
      
      if(stDegF != null)
      {
        txtMinimumT.setText("" + stDegF.dMinimum);
        txtMaximumT.setText("" + stDegF.dMaximum);
      }
      
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Initializes components in class.
   *
   * @throws Exception
   */
  private void jbInit() throws Exception
  {
    JPanel pnlRight1      = new JPanel();
    JPanel pnlDSP         = new JPanel();
    JPanel pnlTOP         = new JPanel();
    JPanel pnlBTM         = new JPanel();
    JPanel pnlTOPTI       = new JPanel();
    JPanel pnlBTMTI       = new JPanel();
    
    JPanel pnlB           = new JPanel();
    
    JPanel pnlTT          = new JPanel();
    JPanel pnlTTT         = new JPanel();

    // Nesting: the main-track limits sit at the top, the smoothing panel below them, then the two
    // buttons, then the optional barometric and temperature limit panels stacked in pnlDSP.
    this.setLayout(new BorderLayout());

    pnlRight1.setLayout(new BorderLayout());
    pnlTOP    = BuildTrack1LimitsPanel();
    
    pnlDSP.setLayout(new BorderLayout());
    // The optional builders run only when their data exists. Otherwise the empty placeholder
    // panels remain and are never added.
    if(stBaro != null)
      pnlB      = BuildBarometricLimitsPanel();
    
    pnlTT.setLayout(new BorderLayout());
    if(stDegF != null)
      pnlTTT    = BuildTemperatureLimitsPanel();
    
    pnlBTM.setLayout(new BorderLayout());
    // The smoothing panel receives the raw data here. getAvgData and compute later read its
    // smoothed result.
    pnlWave = new psiSmoothingPanel(stCMN, notifier);
    pnlWave.setData(stData);
    
    pnlTOPTI.setLayout(new GridLayout());

    btnFilter.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    btnFilter.setText("Filter Raw Data");
    btnFilter.addActionListener(this);
    
    btnTidal.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    btnTidal.setText("Set Tidal Pressure");
    btnTidal.addActionListener(this);



    pnlBTMTI.setLayout(new BorderLayout());

    this.add(pnlRight1, BorderLayout.CENTER);
    pnlRight1.add(pnlTOP, BorderLayout.NORTH);
    pnlRight1.add(pnlBTM, BorderLayout.CENTER);
    
    pnlBTM.add(pnlWave, BorderLayout.NORTH);
    pnlBTM.add(pnlBTMTI, BorderLayout.CENTER);
    
    pnlBTMTI.add(pnlTOPTI, BorderLayout.NORTH);
    
    pnlTOPTI.add(btnFilter, null);
    pnlTOPTI.add(btnTidal, null);
    
    pnlBTMTI.add(pnlDSP, BorderLayout.CENTER);
    if(stBaro != null)
      pnlDSP.add(pnlB, BorderLayout.NORTH);
    if(stDegF != null)
    {
      pnlDSP.add(pnlTT, BorderLayout.CENTER);
      pnlTT.add(pnlTTT, BorderLayout.NORTH);
    }
  }

  /**
   * Builds the titled minimum and maximum boxes for the main pressure track, titled from
   * seisTracksStruct.SEIS_TRACK_DESC at _PRESSURE_TEST. Each box gets a focus adapter bound to
   * this panel so edits can be checked.
   */
  private JPanel BuildTrack1LimitsPanel()
  {
    JPanel pnlH = new JPanel();
    JPanel pnlH1 = new JPanel();
    JPanel pnlH2 = new JPanel();

    TitledBorder tbText1
        = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),seisTracksStruct.SEIS_TRACK_DESC[_PRESSURE_TEST]+" Plot Track");
    tbText1.setTitleFont(new java.awt.Font("Dialog", Font.BOLD, 13));

    TitledBorder tbText2
        = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Minimum");
    tbText2.setTitleFont(new java.awt.Font("Dialog", Font.BOLD, 11));

    TitledBorder tbText3
        = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Maximum");
    tbText3.setTitleFont(new java.awt.Font("Dialog", Font.BOLD, 11));


    pnlH.setLayout(new GridLayout());
    pnlH.setBorder(tbText1);

    pnlH1.setLayout(new BorderLayout());
    pnlH1.setBorder(tbText2);

    pnlH1.add(txtMinimum1);
    txtMinimum1.setText("");
    txtMinimum1.setHorizontalAlignment(SwingConstants.TRAILING);
    txtMinimum1.addFocusListener(new psiControlPanelFocusAdapter(this));

    pnlH2.setLayout(new BorderLayout());
    pnlH2.setBorder(tbText3);

    pnlH2.add(txtMaximum1);
    txtMaximum1.setText("");
    txtMaximum1.setHorizontalAlignment(SwingConstants.TRAILING);
    txtMaximum1.addFocusListener(new psiControlPanelFocusAdapter(this));

    pnlH.add(pnlH1, null);
    pnlH.add(pnlH2, null);

    return pnlH;
  }
  
  /**
   * Same layout as the main track panel, but wired to the barometric text boxes.
   */
  private JPanel BuildBarometricLimitsPanel()
  {
    JPanel pnlH = new JPanel();
    JPanel pnlH1 = new JPanel();
    JPanel pnlH2 = new JPanel();

    TitledBorder tbText1
        = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),"Barometric Pressure Plot Track");
    tbText1.setTitleFont(new java.awt.Font("Dialog", Font.BOLD, 13));

    TitledBorder tbText2
        = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Minimum");
    tbText2.setTitleFont(new java.awt.Font("Dialog", Font.BOLD, 11));

    TitledBorder tbText3
        = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Maximum");
    tbText3.setTitleFont(new java.awt.Font("Dialog", Font.BOLD, 11));


    pnlH.setLayout(new GridLayout());
    pnlH.setBorder(tbText1);

    pnlH1.setLayout(new BorderLayout());
    pnlH1.setBorder(tbText2);

    pnlH1.add(txtMinimumB);
    txtMinimumB.setText("");
    txtMinimumB.setHorizontalAlignment(SwingConstants.TRAILING);
    txtMinimumB.addFocusListener(new psiControlPanelFocusAdapter(this));

    pnlH2.setLayout(new BorderLayout());
    pnlH2.setBorder(tbText3);

    pnlH2.add(txtMaximumB);
    txtMaximumB.setText("");
    txtMaximumB.setHorizontalAlignment(SwingConstants.TRAILING);
    txtMaximumB.addFocusListener(new psiControlPanelFocusAdapter(this));

    pnlH.add(pnlH1, null);
    pnlH.add(pnlH2, null);

    return pnlH;
  }
  
  /**
   * Same layout as the main track panel, but wired to the temperature text boxes.
   */
  private JPanel BuildTemperatureLimitsPanel()
  {
    JPanel pnlH = new JPanel();
    JPanel pnlH1 = new JPanel();
    JPanel pnlH2 = new JPanel();

    TitledBorder tbText1
        = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),"Temperature Plot Track");
    tbText1.setTitleFont(new java.awt.Font("Dialog", Font.BOLD, 13));

    TitledBorder tbText2
        = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Minimum");
    tbText2.setTitleFont(new java.awt.Font("Dialog", Font.BOLD, 11));

    TitledBorder tbText3
        = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Maximum");
    tbText3.setTitleFont(new java.awt.Font("Dialog", Font.BOLD, 11));


    pnlH.setLayout(new GridLayout());
    pnlH.setBorder(tbText1);

    pnlH1.setLayout(new BorderLayout());
    pnlH1.setBorder(tbText2);

    pnlH1.add(txtMinimumT);
    txtMinimumT.setText("");
    txtMinimumT.setHorizontalAlignment(SwingConstants.TRAILING);
    txtMinimumT.addFocusListener(new psiControlPanelFocusAdapter(this));

    pnlH2.setLayout(new BorderLayout());
    pnlH2.setBorder(tbText3);

    pnlH2.add(txtMaximumT);
    txtMaximumT.setText("");
    txtMaximumT.setHorizontalAlignment(SwingConstants.TRAILING);
    txtMaximumT.addFocusListener(new psiControlPanelFocusAdapter(this));

    pnlH.add(pnlH1, null);
    pnlH.add(pnlH2, null);

    return pnlH;
  }
  
  /**
   * Drops all references and closes the smoothing panel and any open tides frame. The panel should
   * not be used afterwards, since most methods dereference the nulled fields.
   */
  public void close()
  {
    stCMN     = null;

    notifier  = null;

    stData    = null;

    stMOD     = null;

    stBaro    = null;
    
    stDegF    = null;

    tsStart   = null;
    tsEnd     = null;

    if(pnlWave != null)
    {
      pnlWave.close();
    }
    
    pnlWave   = null;

    if(pnlTides != null)
    {
      pnlTides.close();
    }
    
    pnlTides  = null;

    plotframe = null;

    txtMinimum1 = null;
    txtMaximum1 = null;
    
    txtMinimumB = null;
    txtMaximumB = null;
    
    txtMinimumT = null;
    txtMaximumT = null;

    btnFilter = null;
    btnTidal  = null;
  }

  /**
   * Returns whatever the smoothing panel currently holds as its data.
   */
  public seisStruct getAvgData()
  {
    return pnlWave.getData();
  }

  /**
   * Asks the smoothing panel to recompute its smoothed series.
   */
  public void compute()
  {
    pnlWave.Compute();
    
    getAvgData();
  }

  /**
   * Copies the modified data from the tides frame, computes its W value
   * from the tidal and barometric ranges and plots the result.
   */
  public void getModifiedData()
  {
    int i = 0;

    double dLB = 0.0;
    double dHB = 0.0;

    double dLT = 0.0;
    double dHT = 0.0;

    double dW  = 0.0;

    double dMinimum = 0.0;
    double dMaximum = 0.0;

    psiTidalStruct stTD = null;

    // Does nothing until the Set Tidal Pressure button has created a tides frame.
    if(pnlTides != null)
    {
      stMOD   = seisUtility.copyData(pnlTides.getData());

      stTD = pnlTides.getTidal();

      if(stTD!=null)
      {
        // dLT/dHT are the low and high tidal reference levels. With any iSubtract other than _MEAN
        // or _LINEAR they stay 0.0. dLB/dHB keep the starting levels as fixed bounds for the
        // search below.
        switch(stTD.iSubtract)
        {
          case _MEAN:
            dLT = stTD.dMean;
            dHT = stTD.dMean;
            break;
          case _LINEAR:
            dLT = stTD.dStart;
            dHT = stTD.dEnd;
            break;
        }

        dLB = dLT;
        dHB = dHT;
      }

      if(stMOD != null)
      {
        // W is computed and pushed to the tides frame only when modified and barometric data and
        // the tidal settings exist. Otherwise stTD keeps its previous dW.
        if(stBaro != null && stTD != null)
        {
          // Widens the reference levels toward the data, but by no more than 0.5 beyond the
          // starting levels. Example with mean 10 and data {9.7, 10.3, 9.2, 10.8}: dLT drops to
          // 9.7, while 9.2 is below 9.5 and ignored; dHT rises to 10.3, while 10.8 is above 10.5
          // and ignored. The tidal span is then 0.6.
          for(i=0;i<stMOD.iRows;i++)
          {
            if(dLT > stMOD.data[i] && stMOD.data[i] >= dLB-0.5)
            {
              dLT = stMOD.data[i];
            }

            if(dHT < stMOD.data[i] && stMOD.data[i] <= dHB+0.5)
            {
              dHT = stMOD.data[i];
            }
          }

          // Seeds the barometric minimum with the stored maximum and the maximum with the stored
          // minimum, so the scan takes its limits from the values actually present. If the data
          // stays inside the stored range, the result is the true range.
          dMinimum= stBaro.dMaximum;
          dMaximum= stBaro.dMinimum;

          for(i=0;i<stBaro.iRows;i++)
          {
            if(dMinimum > stBaro.data[i])
            {
              dMinimum = stBaro.data[i];
            }

            if(dMaximum < stBaro.data[i])
            {
              dMaximum = stBaro.data[i];
            }
          }

          // W is the tidal span divided by the barometric span. A span of 0.6 over a barometric
          // range of 2.0 gives 0.3. If every barometric value is equal, the divisor is zero, and
          // double division yields infinity or NaN.
          dW = (dHT-dLT)/(dMaximum-dMinimum);

          stTD.dW= dW;
          pnlTides.setW(dW);
        }
      }

      // Plots the modified series on the _PRESSURE_MOD track even if it is null, and hands the
      // tidal settings to the plot only when they exist.
      plotframe.setData(_PRESSURE_MOD, stMOD);
      if(stTD != null) plotframe.setTidal(stTD);
      plotframe.refresh();
    }
  }

  /**
   * Must be called before the limit boxes or getModifiedData are used. It also passes the plot
   * frame on to the smoothing panel.
   */
  public void setPlot(seisPlotFrame plotframe)
  {
    this.plotframe = plotframe;

    pnlWave.setPlot(plotframe);
  }

  /**
   * Stores copies of the times, so later changes to the caller's objects do not affect this panel.
   * Any open tides frame gets the same range.
   */
  public void setDateRange(Timestamp tsStart, Timestamp tsEnd)
  {
    this.tsStart = new Timestamp(tsStart.getTime());
    this.tsEnd   = new Timestamp(tsEnd.getTime());

    if(pnlTides != null)
      pnlTides.setDateRange(tsStart, tsEnd);
  }

  public void shareData()
  {
    if(pnlTides != null && pnlWave != null)
    {
    }
  }

  /**
   * Closes any earlier tides frame before opening a new one, so only one is live. The new frame
   * works on data produced by seisUtility.copyData from the current smoothed series and the stored
   * start and end times. It shares the notifier and plot frame.
   */
  private void displayFrequency()
  {
    if(pnlTides!=null)
      pnlTides.close();
    pnlTides = null;

    pnlTides = new psiTidesFrame(notifier, stCMN, seisUtility.copyData(getAvgData(), tsStart, tsEnd, 0));
    pnlTides.setPlot(plotframe);
    pnlTides.setDateRange(tsStart, tsEnd);
  }
  
  /**
   * The two sources are tested separately, and each button triggers only its own action.
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource()==btnFilter)
    {
      pnlWave.displayFilterFrame();
    }

    if(e.getSource()==btnTidal)
    {
      displayFrequency();
    }
  }

    /**
     * Runs all three track checks on every focus loss. Each check acts only when the event source
     * is one of its own two boxes, so at most one of them does anything.
     */
    protected void focusLost(FocusEvent e)
    {
      focusLostTrack1(e);
      focusLostBarometricTrack(e);
      focusLostTemperatureTrack(e);
    }
    
    /**
     * Flow: identify which box fired, and reject non-numeric text by showing an error and
     * restoring the value stored in stData. Otherwise it re-reads both boxes and sends the pair to
     * the plot frame. Sending both keeps the track's limits consistent whichever one was edited.
     */
    protected void focusLostTrack1(FocusEvent e)
    {
      int     iError        = 0;

      boolean bChecked      = true;

      String  sMessageTitle = new String("");
      String  sCheck        = new String("");


      double  dA            = 0.0;
      double  dB            = 0.0;

      if(e.getSource()==txtMinimum1)
      {
        iData = MINIMUM;
        iError= 1;
        sCheck= new String(txtMinimum1.getText().trim());
        sMessageTitle = new String("Minimum Value is a Numeric Field");
      }
      if(e.getSource()==txtMaximum1)
      {
        iData= MAXIMUM;
        iError= 1;
        sCheck= new String(txtMaximum1.getText().trim());
        sMessageTitle = new String("Maximum Value is a Numeric Field");
      }


      // iError is set to 1 only when one of this track's boxes fired. Focus events from other
      // components end here.
      if(iError==1)
      {
        if(!(cmnString.isNumeric(sCheck)))
        {
          JOptionPane.showMessageDialog(null,sMessageTitle,"ERROR",JOptionPane.ERROR_MESSAGE);
          switch(iData)
          {
            case MINIMUM:
                txtMinimum1.setText(""+stData.dMinimum);
                bChecked = false;
                break;
            case MAXIMUM:
                txtMaximum1.setText(""+stData.dMaximum);
                bChecked = false;
                break;
            default:
              break;
          }
        }

        // bChecked is false only after a rejection, so the plot frame is not updated with the
        // restored value.
        if(bChecked)
        {
          switch(iData)
          {
            case MINIMUM:
            case MAXIMUM:
                dA = cmnString.stringToDouble(txtMinimum1.getText());
                dB = cmnString.stringToDouble(txtMaximum1.getText());
               
                plotframe.setLimits(_PRESSURE_TEST, dA, dB);
              break;
            default:
              break;
          }
        }
      }
     }
    /**
     * Same check as focusLostTrack1, but for the barometric boxes. Rejected text is restored from
     * stBaro, and accepted limits go to the _PRESSURE_BARO track.
     */
    protected void focusLostBarometricTrack(FocusEvent e)
    {
      int     iError        = 0;

      boolean bChecked      = true;

      String  sMessageTitle = new String("");
      String  sCheck        = new String("");


      double  dA            = 0.0;
      double  dB            = 0.0;

      if(e.getSource()==txtMinimumB)
      {
        iData = MINIMUM;
        iError= 1;
        sCheck= new String(txtMinimumB.getText().trim());
        sMessageTitle = new String("Minimum Value is a Numeric Field");
      }
      if(e.getSource()==txtMaximumB)
      {
        iData= MAXIMUM;
        iError= 1;
        sCheck= new String(txtMaximumB.getText().trim());
        sMessageTitle = new String("Maximum Value is a Numeric Field");
      }


      if(iError==1)
      {
        if(!(cmnString.isNumeric(sCheck)))
        {
          JOptionPane.showMessageDialog(null,sMessageTitle,"ERROR",JOptionPane.ERROR_MESSAGE);
          switch(iData)
          {
            case MINIMUM:
                // stBaro is not null here, because these boxes are on screen only when barometric
                // data was supplied.
                txtMinimumB.setText(""+stBaro.dMinimum);
                bChecked = false;
                break;
            case MAXIMUM:
                txtMaximumB.setText(""+stBaro.dMaximum);
                bChecked = false;
                break;
            default:
              break;
          }
        }

        if(bChecked)
        {
          switch(iData)
          {
            case MINIMUM:
            case MAXIMUM:
                dA = cmnString.stringToDouble(txtMinimumB.getText());
                dB = cmnString.stringToDouble(txtMaximumB.getText());
               
                plotframe.setLimits(_PRESSURE_BARO, dA, dB);
              break;
            default:
              break;
          }
        }
      }
     }
    /**
     * Same check as focusLostTrack1, but for the temperature boxes. Rejected text is restored from
     * stDegF, and accepted limits go to the _PRESSURE_DEGF track.
     */
    protected void focusLostTemperatureTrack(FocusEvent e)
    {
      int     iError        = 0;

      boolean bChecked      = true;

      String  sMessageTitle = new String("");
      String  sCheck        = new String("");


      double  dA            = 0.0;
      double  dB            = 0.0;

      if(e.getSource()==txtMinimumT)
      {
        iData = MINIMUM;
        iError= 1;
        sCheck= new String(txtMinimumT.getText().trim());
        sMessageTitle = new String("Minimum Value is a Numeric Field");
      }
      if(e.getSource()==txtMaximumT)
      {
        iData= MAXIMUM;
        iError= 1;
        sCheck= new String(txtMaximumT.getText().trim());
        sMessageTitle = new String("Maximum Value is a Numeric Field");
      }


      if(iError==1)
      {
        if(!(cmnString.isNumeric(sCheck)))
        {
          JOptionPane.showMessageDialog(null,sMessageTitle,"ERROR",JOptionPane.ERROR_MESSAGE);
          switch(iData)
          {
            case MINIMUM:
                txtMinimumT.setText(""+stDegF.dMinimum);
                bChecked = false;
                break;
            case MAXIMUM:
                txtMaximumT.setText(""+stDegF.dMaximum);
                bChecked = false;
                break;
            default:
              break;
          }
        }

        if(bChecked)
        {
          switch(iData)
          {
            case MINIMUM:
            case MAXIMUM:
                // Both boxes are parsed, but only the one that lost focus was checked to be
                // numeric; the other box holds whatever text it last had.
                dA = cmnString.stringToDouble(txtMinimumT.getText());
                dB = cmnString.stringToDouble(txtMaximumT.getText());
               
                plotframe.setLimits(_PRESSURE_DEGF, dA, dB);
              break;
            default:
              break;
          }
        }
      }
     }
}
