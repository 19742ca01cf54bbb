/*
 * Builds the control window for viewing pressure recordings over a time range, and owns a separate
 * plot window that draws the tracks. The window has a start/end date-time editor, a time-scale
 * menu, a pressure-data tab and a track-availability panel. Each constructor keeps two copies of
 * the requested range: a working range and the original range that Reset returns to. Construction
 * builds the layout, fills the range fields and opens the plot through setLimits, lets the
 * pressure panel compute, then copies the track selection into the plot. After that, the scale
 * menu, Modify and Reset change the range and scale and pass them to the plot, while a shared
 * Observable carries text messages from the panels and the directory chooser back into update.
 * close releases the data, the panel and the child windows, then disposes the frame.
 */
package psi.gui;

import cmn.cmnString;
import cmn.cmnStruct;

import gui.guiSearchDirectoryFrame;

import iqstrat.iqstratHeadersStruct;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import psi.math.psiMath;

import seismic.gui.seisPlotFrame;
import seismic.io.seisIO_Files;
import seismic.seisStruct;
import seismic.seisTracksStruct;

/**
 * Listens for its own buttons and menu items in actionPerformed, and observes the notifier it
 * creates in jbInit, so messages sent through that notifier arrive in update.
 */
public class psiControlFrame extends JFrame implements ActionListener,Observer
{
   // Constants
   private static final int _SEISMIC        = 0;
   private static final int _SEISMIC_AVG    = 1;
   private static final int _SEISMIC_MAG    = 2;
   private static final int _PRESSURE_TEST  = 3;
   private static final int _PRESSURE_AVG   = 4;
   private static final int _PRESSURE_MOD   = 5;
   private static final int _PRESSURE_BARO  = 6;
   private static final int _PRESSURE_DEGF  = 7;

   /**
    * Indexes into SCALE. actionPerformed maps each radio item mN to the matching constant, and
    * iScale holds the one in force.
    */
   private static final int SCALE_1      = 0;
   private static final int SCALE_2      = 1;
   private static final int SCALE_5      = 2;
   private static final int SCALE_15     = 3;
   private static final int SCALE_30     = 4;
   private static final int SCALE_60     = 5;
   private static final int SCALE_120    = 6;
   private static final int SCALE_180    = 7;
   private static final int SCALE_240    = 8;
   private static final int SCALE_360    = 9;
   private static final int SCALE_720    = 10;
   /**
    * Scale thresholds shared with seisTracksStruct. setLimits and Reset compare them directly with
    * a difference of two Timestamp getTime values, which is in milliseconds.
    */
   private static final int [] SCALE     = seisTracksStruct.SCALE;
   
   // Data
   private cmnStruct stCMN                = null;
   /**
    * Created in jbInit with this frame as its observer, then handed to the pressure panel, the
    * availability panel and the directory chooser.
    */
   private Observable notifier            = null;
   private iqstratHeadersStruct stWell    = null;
   /**
    * Main pressure record. stBaro and stDegF stay null when the narrower constructors are used.
    * close calls delete on all three, so the frame takes ownership of the data it is given.
    */
   private seisStruct stPSI               = null;
   private seisStruct stBaro              = null;
   private seisStruct stDegF              = null;
   
   // Interface
   private psiControlPanel pnlPSI         = null;
   private psiAvailablePanel pAvailable   = null;
   /**
    * Replaced with a new instance on every call to plot. Most plot updates check it for null
    * first.
    */
   private seisPlotFrame plotframe        = null;
   
   /**
    * Output directory and base name for image export. Both start empty, get defaults the first
    * time the export menu item is used, and are then overwritten by the directory chooser's
    * result.
    */
   private String sPath                   = new String("");
   private String sName                   = new String("");
   private guiSearchDirectoryFrame pSearch= null;
   
   /**
    * Starts at SCALE_720 to match the preselected m720 item. setLimits and Reset may narrow it.
    */
   private int iScale                     = SCALE_720;
   /**
    * Working range. Modify and Reset change it, and it is used for the field text, the plot and
    * the plot titles.
    */
   private Timestamp tsStart              = null;
   private Timestamp tsEnd                = null;
   /**
    * Original range given to the constructor. Reset copies it back into tsStart and tsEnd.
    */
   private Timestamp tsSo                 = null;
   private Timestamp tsEo                 = null;
   // Indexes
   private static final int START         = 0;
   private static final int END           = 1;
   private static final int MINIMUM       = 2;
   private static final int MAXIMUM       = 3;
   /**
    * YEAR..DAY index the date parts in setDateTime. HOUR..SEC are offset by HOUR to index the time
    * parts. All six also identify the edited part in focusLostTime.
    */
   private static final int YEAR          = 0;
   private static final int MONTH         = 1;
   private static final int DAY           = 2;
   private static final int HOUR          = 3;
   private static final int MIN           = 4;
   private static final int SEC           = 5;  

   /**
    * Records which group (START or END) was checked last in focusLostTime. It keeps that value
    * between calls and is -1 until the first recognised field loses focus.
    */
   int iData                              = -1; 
   /**
    * Default track selection of {3, 4, 0, 1}, used until jbInit replaces it with the availability
    * panel's selection.
    */
   private int [] iSelected               = { _PRESSURE_TEST, _PRESSURE_AVG, START, END };
   
   // Frame
   private String sTitle1           = new String("");
   private String sTitle2           = new String("");
   /**
    * Geometry of the plot frame. These stay -1 until a plot exists; plot then saves them before
    * closing the old frame so the new one reopens in the same place and size.
    */
   private int iFrameX              = -1;
   private int iFrameY              = -1;
   private int iFrameWidth          = -1;
   private int iFrameHeight         = -1;
   /**
    * Width of this control frame. It is also passed to each new plot frame.
    */
   private int iControlWidth        = 350;
   
   // display
   private int iScreenWidth         = 0;
   private int iScreenHigh          = 0;  
   
   // Controls
   private JTextField txtCursor           = new JTextField();

   /**
    * Start date-time parts as text. setDateTime fills them, focusLostTime checks and zero-pads
    * them, and Modify joins them into one string to parse.
    */
   private JTextField txtYYYYs            = new JTextField();
   private JTextField txtMMs              = new JTextField();
   private JTextField txtDDs              = new JTextField();
   private JTextField txtHHs              = new JTextField();
   private JTextField txtmms              = new JTextField();
   private JTextField txtssSs             = new JTextField();
   
   /**
    * End date-time parts, handled the same way as the start fields.
    */
   private JTextField txtYYYYe            = new JTextField();
   private JTextField txtMMe              = new JTextField();
   private JTextField txtDDe              = new JTextField();
   private JTextField txtHHe              = new JTextField();
   private JTextField txtmme              = new JTextField();
   private JTextField txtssSe             = new JTextField();
   
   /**
    * Both buttons report to actionPerformed. Reset restores the original range and Modify applies
    * the typed range.
    */
   private JButton btnReset               = new JButton();
   private JButton btnModify              = new JButton();
   
   // File
   private JMenuItem mPDF                 = null;
   private JMenuItem mExit                = null;   
   // Scale
   private static final String [] scale   =  { "1 min/in",   "2 min/in",   "5 min/in",  "15 min/in", 
                                              "30 min/in",  "60 min/in", "120 min/in", "180 min/in", 
                                             "240 min/in" };  
   /**
    * Time-scale choices. jbInit puts them all in one ButtonGroup so only one shows as selected.
    */
   private JRadioButtonMenuItem m1        = null; 
   private JRadioButtonMenuItem m2        = null; 
   private JRadioButtonMenuItem m5        = null; 
   private JRadioButtonMenuItem m15       = null;
   private JRadioButtonMenuItem m30       = null; 
   private JRadioButtonMenuItem m60       = null; 
   private JRadioButtonMenuItem m120      = null;
   private JRadioButtonMenuItem m180      = null;
   private JRadioButtonMenuItem m240      = null;
   private JRadioButtonMenuItem m360      = null;
   private JRadioButtonMenuItem m720      = null;
   

  /**
   * Opens the controls for a single pressure record. The barometric and temperature records stay
   * null.
   */
  public psiControlFrame(cmnStruct stCMN,iqstratHeadersStruct stWell,
                         Timestamp startTime,Timestamp endTime,
                         seisStruct stPSI)
   {
      super();

      // Any exception during setup, including one from a null startTime or endTime, is printed and
      // swallowed, which can leave a partly built frame.
      try
         {
            this.stCMN = stCMN;
            this.stWell = stWell;
            this.stPSI = stPSI;
            // Copies separate the frame from the caller's mutable Timestamp objects. The second
            // pair keeps the original range for Reset even after Modify replaces the first pair.
            tsStart = new Timestamp(startTime.getTime());
            tsEnd = new Timestamp(endTime.getTime());
            tsSo = new Timestamp(startTime.getTime());
            tsEo = new Timestamp(endTime.getTime());
            
            // Order matters. jbInit creates the menu items and pnlPSI that setLimits uses,
            // setLimits creates plotframe through plot, and setConfiguration needs both plotframe
            // and the averaged data pnlPSI produces in compute.
            jbInit();
            setLimits();
            pnlPSI.compute();
            setConfiguration();
            addWindowListener(new psiControlFrame_WindowListener());            
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
   }
  /**
   * Same setup as the first constructor, but also keeps a barometric record, which plot attaches
   * as two tracks.
   */
  public psiControlFrame(cmnStruct stCMN,iqstratHeadersStruct stWell,
                         Timestamp startTime,Timestamp endTime,                         
                         seisStruct stCADE,seisStruct stBaro)
   {
      super();

      try
         {
            this.stCMN = stCMN;
            this.stWell = stWell;
            this.stPSI = stCADE;
            this.stBaro = stBaro;
            tsStart = new Timestamp(startTime.getTime());
            tsEnd = new Timestamp(endTime.getTime());
            tsSo = new Timestamp(startTime.getTime());
            tsEo = new Timestamp(endTime.getTime());
            
            // Same order as the first constructor: layout, then limits and plot, then compute,
            // then track selection.
            jbInit();
            setLimits();
            pnlPSI.compute();
            setConfiguration();
            addWindowListener(new psiControlFrame_WindowListener());
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
   }
   /**
    * Setup that also takes a temperature record. That record is smoothed before anything else uses
    * it.
    */
   public psiControlFrame(cmnStruct stCMN,iqstratHeadersStruct stWell,
                          Timestamp startTime,Timestamp endTime, 
         seisStruct stCADE,seisStruct stBaro
        ,seisStruct stDegF)
   {
      super();

      try
      {
         this.stCMN = stCMN;
         this.stWell = stWell;
         this.stPSI = stCADE;
         this.stBaro = stBaro;
         // Filter calls delete on the caller's stDegF and stores its smoothed copy, so the caller
         // must not use its own struct afterwards.
         this.stDegF = Filter(stDegF);
         tsStart = new Timestamp(startTime.getTime());
         tsEnd = new Timestamp(endTime.getTime());
         tsSo = new Timestamp(startTime.getTime());
         tsEo = new Timestamp(endTime.getTime());
         jbInit();
         setLimits();
         pnlPSI.compute();
         setConfiguration();
         addWindowListener(new psiControlFrame_WindowListener());
      }
      catch(Exception e)
      {e.printStackTrace();}
   }
   // Smooths the data with a moving average and releases the original
   private static seisStruct Filter ( seisStruct st ) {
      // Returns null for null input. For other input, delete is called on the original, and only
      // the returned struct from movingAverage is kept.
      seisStruct ff = null;
      if ( st!=null ) {
         ff   = psiMath.movingAverage ( st , 0,100);
         st.delete();
         st = null;
      }
      return ff;
   }
   /**
    * Builds the menus, the notifier, the panels and the layout, then shows the frame. Each
    * constructor calls it once, before setLimits.
    */
   private void jbInit() throws Exception
   {
      JPanel northPanel             = new JPanel();
      JTabbedPane tabPanel          = new JTabbedPane();
      JMenuBar bar                  = new JMenuBar();
      JMenu mFile                   = new JMenu("File");
      JMenu mScale                  = new JMenu("Time Scale");
      ButtonGroup bg                = new ButtonGroup();
      
      // The export item and Exit both report to actionPerformed.
      mPDF                          = new JMenuItem("Create PDF Document Plot");
      mPDF.addActionListener(this);
      mExit                         = new JMenuItem("Exit");
      mExit.addActionListener(this);
      mFile.add (mPDF);
      mFile.addSeparator();
      mFile.addSeparator();
      mFile.add(mExit);

      // Each scale item makes this frame its listener and joins bg. actionPerformed tells them
      // apart by comparing the event source.
      m1                            = new JRadioButtonMenuItem("1 min / in");
      m1.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m1.addActionListener(this);
      bg.add ( m1 );
      m2                            = new JRadioButtonMenuItem("2 min / in");
      m2.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m2.addActionListener(this);
      bg.add ( m2 );
      m5                            = new JRadioButtonMenuItem("5 min / in");
      m5.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m5.addActionListener(this);
      bg.add ( m5 );
      m15                           = new JRadioButtonMenuItem("15 min / in");
      m15.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m15.addActionListener(this);
      bg.add ( m15 );
      m30                           = new JRadioButtonMenuItem("30 min / in");
      m30.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m30.addActionListener(this);
      bg.add ( m30 );
      m60                           = new JRadioButtonMenuItem("60 min / in");
      m60.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m60.addActionListener(this);
      bg.add ( m60 );
      m120                          = new JRadioButtonMenuItem("2 hrs / in");
      m120.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m120.addActionListener(this);
      bg.add ( m120 );
      m180                          = new JRadioButtonMenuItem("3 hrs / in");
      m180.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m180.addActionListener(this);
      bg.add ( m180 );
      m240                          = new JRadioButtonMenuItem("4 hrs / in");
      m240.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m240.addActionListener(this);
      bg.add ( m240 );
      m360                          = new JRadioButtonMenuItem("6 hrs / in");
      m360.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m360.addActionListener(this);
      bg.add ( m360 );
      m720                          = new JRadioButtonMenuItem("12 hrs / in");
      // The 12 hrs / in item starts selected, as iScale does. setLimits may move the selection to
      // a finer scale when the time span is short.
      m720.setSelected(true);
      m720.setHorizontalTextPosition ( SwingConstants.RIGHT );
      m720.addActionListener(this);
      bg.add ( m720 );
      
      // Items are added from the finest scale to the coarsest.
      mScale.add(m1);
      mScale.add(m2);
      mScale.add(m5);
      mScale.add(m15);
      mScale.add(m30);
      mScale.add(m60);
      mScale.add(m120);
      mScale.add(m180);
      mScale.add(m240);
      mScale.add(m360);
      mScale.add(m720);

      bar.add(mFile);
      bar.add(mScale);
      setJMenuBar(bar);         
      // this is registered before the notifier is handed to any panel, so every notifyObservers
      // call on it, from any holder, reaches update.
      notifier = new psiTidesFrameObservable();
      notifier.addObserver(this);
      setTitle("Plot Control");
      this.getContentPane().setLayout(new BorderLayout());
      northPanel.setLayout(new BorderLayout());
      JPanel pDate = BuildDateTimePanel();        
      // pnlPSI gets stBaro and stDegF as they are at this point. With the narrower constructors
      // they are still null.
      pnlPSI = new psiControlPanel(notifier,stCMN,stPSI,stBaro ,stDegF);
      tabPanel.add(pnlPSI,"Pressure Data");
      tabPanel.setBackgroundAt(0,new Color(210,180,140));
      // Must exist before getSelected below, which reads from it.
      pAvailable = new psiAvailablePanel(notifier);
      // Replaces the default iSelected with the availability panel's own selection before the
      // first plot is built.
      getSelected();      
      this.getContentPane().add(northPanel,BorderLayout.NORTH);
      northPanel.add(pDate,BorderLayout.CENTER);
      this.getContentPane().add(tabPanel,BorderLayout.CENTER);
      this.getContentPane().add(pAvailable,BorderLayout.SOUTH);     
      
      // Get the screen size of the monitor     
      Dimension screenSize          = Toolkit.getDefaultToolkit().getScreenSize();  
      // Stored for reference only; sizing below uses screenSize directly.
      iScreenWidth                  = screenSize.width;
      iScreenHigh                   = screenSize.height-50;
      // The frame is iControlWidth wide. Its height is the screen height minus 50 on screens under
      // 800 pixels tall and 800 otherwise; a 768-pixel screen, for example, gives a height of 718.
      if ( screenSize.height<800 )      
         setSize(new Dimension(iControlWidth,screenSize.height-50));
      else
         setSize(new Dimension(iControlWidth,800));      
      setLocation(1,1);
      // The control frame is shown here, before setLimits opens the plot frame.
      setVisible(true);                            
   }
   /**
    * Builds the range editor: a start row and an end row, each with year, month and day above
    * hour, minutes and seconds, plus the Reset and Modify buttons. All fields start empty until
    * setLimits fills them through setDateTime.
    */
   private JPanel BuildDateTimePanel()
    {
       JPanel northPanel            = new JPanel();
       JPanel statsPanel            = new JPanel();
       JPanel rangePanel            = new JPanel();
       JPanel startPanel            = new JPanel();
       JPanel endPanel              = new JPanel(); 
       JPanel startDate             = new JPanel(); 
       JPanel startYear             = new JPanel();
       JPanel startMonth            = new JPanel();
       JPanel startDay              = new JPanel();
       JPanel startTime             = new JPanel();
       JPanel startHour             = new JPanel();
       JPanel startMinute           = new JPanel();
       JPanel startSeconds          = new JPanel();       
       JPanel endDate               = new JPanel();
       JPanel endYear               = new JPanel();
       JPanel endMonth              = new JPanel();
       JPanel endDay                = new JPanel();
       JPanel endTime               = new JPanel();
       JPanel endHour               = new JPanel();
       JPanel endMinute             = new JPanel();
       JPanel endSeconds            = new JPanel();
       JPanel btnPanel              = new JPanel();
       
       
       // Border around the whole range editor.
       TitledBorder title0 =new TitledBorder
                (new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),
                 "Date & Time(24 Hour) Range");       
       title0.setTitleFont(new java.awt.Font("Dialog",Font.BOLD,13));
       
       TitledBorder title1 =new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Start Date Time (UTC)"); 
       title1.setTitleFont(new java.awt.Font("Dialog",Font.BOLD,11));
       TitledBorder title2 =new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"End Date Time (UTC)"); 
       title2.setTitleFont(new java.awt.Font("Dialog",Font.BOLD,11));
       // title3 to title8 are each used by both the start and the end panel for the same part.
       TitledBorder title3 =new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"YYYY"); 
       title3.setTitleFont(new java.awt.Font("Dialog",Font.BOLD,11));
       TitledBorder title4 =new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"MM"); 
       title4.setTitleFont(new java.awt.Font("Dialog",Font.BOLD,11));
       TitledBorder title5 =new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"DD"); 
       title5.setTitleFont(new java.awt.Font("Dialog",Font.BOLD,11));
       TitledBorder title6 =new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"HH"); 
       title6.setTitleFont(new java.awt.Font("Dialog",Font.BOLD,11));                              
       TitledBorder title7 =new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"mm"); 
       title7.setTitleFont(new java.awt.Font("Dialog",Font.BOLD,11));
       TitledBorder title8 =new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"ss.S"); 
       title8.setTitleFont(new java.awt.Font("Dialog",Font.BOLD,11));
          // *******************************************************************
       // Date and Time Picker
       northPanel.setLayout(new BorderLayout());
       northPanel.setBorder(title0);                      
       statsPanel.setLayout(new BorderLayout());       
       statsPanel.add(txtCursor,BorderLayout.CENTER);
       txtCursor.setText("");
       txtCursor.setEditable(false);              
       // Two rows, with the start range above the end range.
       rangePanel.setLayout(new GridLayout(2,1));              
       startPanel.setLayout(new GridLayout());
       startPanel.setBorder(title1);
       startDate.setLayout(new BorderLayout());
       startYear.setLayout(new BorderLayout());
       startYear.setBorder(title3);
       startYear.add(txtYYYYs,BorderLayout.CENTER);
       txtYYYYs.setText("");
       txtYYYYs.setColumns(4);
       txtYYYYs.setHorizontalAlignment(SwingConstants.TRAILING);
       // Each date or time field gets its own focus adapter holding this frame.
       txtYYYYs.addFocusListener(new psiControlFrameFocusAdapter(this));
       startMonth.setLayout(new BorderLayout());
       startMonth.setBorder(title4);
       startMonth.add(txtMMs,BorderLayout.CENTER);
       txtMMs.setText("");
       txtMMs.setColumns(2);
       txtMMs.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtMMs.addFocusListener(new psiControlFrameFocusAdapter(this));
       startDay.setLayout(new BorderLayout());
       startDay.setBorder(title5);
       startDay.add(txtDDs,BorderLayout.CENTER);
       txtDDs.setText("");
       txtDDs.setColumns(2);
       txtDDs.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtDDs.addFocusListener(new psiControlFrameFocusAdapter(this));                           
       startDate.add(startYear,BorderLayout.WEST);
       startDate.add(startMonth,BorderLayout.CENTER);
       startDate.add(startDay,BorderLayout.EAST);

       startTime.setLayout(new BorderLayout());       
       startHour.setLayout(new BorderLayout());
       startHour.setBorder(title6);
       startHour.add(txtHHs,BorderLayout.CENTER);
       txtHHs.setText("");
       txtHHs.setColumns(2);
       txtHHs.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtHHs.addFocusListener(new psiControlFrameFocusAdapter(this));       
       startMinute.setLayout(new BorderLayout());
       startMinute.setBorder(title7);
       startMinute.add(txtmms,BorderLayout.CENTER);
       txtmms.setText("");
       txtmms.setColumns(2);
       txtmms.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtmms.addFocusListener(new psiControlFrameFocusAdapter(this));       
       startSeconds.setLayout(new BorderLayout());
       startSeconds.setBorder(title8);
       startSeconds.add(txtssSs,BorderLayout.CENTER);
       txtssSs.setText("");
       // Four columns for seconds, so a fractional value such as 52.0 fits.
       txtssSs.setColumns(4);
       txtssSs.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtssSs.addFocusListener(new psiControlFrameFocusAdapter(this)); 
       startTime.add(startHour,BorderLayout.WEST);
       startTime.add(startMinute,BorderLayout.CENTER);
       startTime.add(startSeconds,BorderLayout.EAST);

       // End
       endPanel.setLayout(new GridLayout());
       endPanel.setBorder(title2);
       endDate.setLayout(new BorderLayout());
       endYear.setLayout(new BorderLayout());
       endYear.setBorder(title3);
       endYear.add(txtYYYYe,BorderLayout.CENTER);
       txtYYYYe.setText("");
       txtYYYYe.setColumns(4);
       txtYYYYe.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtYYYYe.addFocusListener(new psiControlFrameFocusAdapter(this));
       endMonth.setLayout(new BorderLayout());
       endMonth.setBorder(title4);
       endMonth.add(txtMMe,BorderLayout.CENTER);
       txtMMe.setText("");
       txtMMe.setColumns(2);
       txtMMe.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtMMe.addFocusListener(new psiControlFrameFocusAdapter(this));
       endDay.setLayout(new BorderLayout());
       endDay.setBorder(title5);
       endDay.add(txtDDe,BorderLayout.CENTER);
       txtDDe.setText("");
       txtDDe.setColumns(2);
       txtDDe.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtDDe.addFocusListener(new psiControlFrameFocusAdapter(this));                           
       endDate.add(endYear,BorderLayout.WEST);
       endDate.add(endMonth,BorderLayout.CENTER);
       endDate.add(endDay,BorderLayout.EAST);

       endTime.setLayout(new BorderLayout());
       endHour.setLayout(new BorderLayout());
       endHour.setBorder(title6);
       endHour.add(txtHHe,BorderLayout.CENTER);
       txtHHe.setText("");
       txtHHe.setColumns(2);
       txtHHe.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtHHe.addFocusListener(new psiControlFrameFocusAdapter(this));
       endMinute.setLayout(new BorderLayout());
       endMinute.setBorder(title7);
       endMinute.add(txtmme,BorderLayout.CENTER);
       txtmme.setText("");
       txtmme.setColumns(2);
       txtmme.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtmme.addFocusListener(new psiControlFrameFocusAdapter(this));
       endSeconds.setLayout(new BorderLayout());
       endSeconds.setBorder(title8);
       endSeconds.add(txtssSe,BorderLayout.CENTER);
       txtssSe.setText("");
       txtssSe.setColumns(4);
       txtssSe.setHorizontalAlignment(SwingConstants.TRAILING);                     
       txtssSe.addFocusListener(new psiControlFrameFocusAdapter(this)); 
       endTime.add(endHour,BorderLayout.WEST);
       endTime.add(endMinute,BorderLayout.CENTER);
       endTime.add(endSeconds,BorderLayout.EAST);

       // Both buttons share one row. Their presses arrive in actionPerformed.
       btnPanel.setLayout(new GridLayout());
       btnReset.setFont(new java.awt.Font("Dialog",Font.BOLD,11));
       btnReset.setPreferredSize(new Dimension(67,20));
       btnReset.setText("Reset");
       btnReset.addActionListener(this);
       btnModify.setFont(new java.awt.Font("Dialog",Font.BOLD,11));
       btnModify.setPreferredSize(new Dimension(71,20));
       btnModify.setText("Modify");
       btnModify.addActionListener(this);
       
       northPanel.add(rangePanel,BorderLayout.CENTER);
       rangePanel.add(startPanel,null);
       startPanel.add(startDate,null);
       startPanel.add(startTime,null);
       rangePanel.add(endPanel,null);
       endPanel.add(endDate,null);
       endPanel.add(endTime,null);
       northPanel.add(btnPanel, BorderLayout.SOUTH);
       btnPanel.add(btnReset, null);
       btnPanel.add(btnModify, null);                      
       return northPanel;
   }
   /**
    * Closing the window goes through close, so the data and the plot window are released along
    * with the frame.
    */
   public class psiControlFrame_WindowListener extends WindowAdapter 
   {
      public void windowClosing(WindowEvent e)    
      {  close();  }
   }
   /**
    * Calls delete on every data struct, including the ones passed in, closes the plot frame, the
    * directory chooser and the pressure panel, clears references and disposes the frame. Other
    * methods use these fields without null checks, so nothing else should be called on the frame
    * after this.
    */
   public void close()
   {
         stCMN          = null;
         notifier       = null;
         stWell         = null;
         if ( stPSI!=null ) stPSI.delete();
         stPSI          = null;
         if ( stBaro!=null) stBaro.delete();
         stBaro         = null;
         if ( stDegF!=null ) { stDegF.delete(); }
         stDegF         = null;         
         // Child windows are closed before the pressure panel that may hold a reference to the
         // plot.
         if ( plotframe!=null) plotframe.close();
         plotframe      = null;
         if ( pSearch!=null ) pSearch.close();
         pSearch        = null;
         if ( pnlPSI!=null ) pnlPSI.close();
         pnlPSI         = null;          
         sPath          = null;
         sName          = null;
         tsStart        = null;
         tsEnd          = null;
         tsSo           = null;
         tsEo           = null;
         sTitle1        = null;
         sTitle2        = null;
         iSelected      = null;

         txtCursor      = null;

         txtYYYYs       = null;
         txtMMs         = null;
         txtDDs         = null;
         txtHHs         = null;
         txtmms         = null;
         txtssSs        = null;
         
         txtYYYYe       = null;
         txtMMe         = null;
         txtDDe         = null;
         txtHHe         = null;
         txtmme         = null;
         txtssSe        = null;
         
         btnReset       = null;
         btnModify      = null;

         mPDF           = null;
         mExit          = null;

         m1             = null; 
         m2             = null; 
         m5             = null; 
         m15            = null;
         m30            = null; 
         m60            = null; 
         m120           = null;
         m180           = null;
         m240           = null;
         m360           = null;
         m720           = null;             
         // Disposed last, after everything the frame owns has been released.
         this.dispose(); 
   }
   /**
    * Copies the availability panel's current track selection into iSelected. plot passes iSelected
    * to each new plot frame, and update and setConfiguration push it to the current one.
    */
   private void getSelected ( ) 
   {
      iSelected         = pAvailable.getSelected(); 
   }
   /**
    * Replaces the plot's two title lines with a description of a seismic event. It needs
    * plotframe, which setLimits creates during construction.
    */
   public void setEvent ( String sCent , String sUtc , double dM , 
                          double dLat , double dLng , double dDep , 
                          String sSource )
   {
      String sText1     = new String("");
      String sText2     = new String("");
      sText1             = new String 
                           ("Magnitude "+dM+" Seismic Event at Central Time: "+
                            sCent+" Coordinated Universal Time (UTC): "+sUtc);
      sText2            = new String 
                          ("Latitude: "+dLat+" Longitude: "+dLng+" Depth: "+
                           dDep+" (km)"+" Source: "+sSource);
      plotframe.setTitles(sText1,sText2);
   }
   /**
    * Writes the working range into both field groups, narrows iScale to fit the span, then
    * rebuilds the plot.
    */
   public void setLimits()
   {
      long lS           = 0;
      long lE           = 0;
      long lScale       = 0;

      setDateTime(START,tsStart);
      setDateTime(END,tsEnd);
      lS                = tsStart.getTime();
      lE                = tsEnd.getTime();
      // Length of the range in milliseconds.
      lScale            = lE-lS;
      // The four tests are not exclusive: each one that passes overwrites iScale and the selected
      // item, so the last test that passes wins. For example, a span that passes the SCALE_120 and
      // SCALE_60 tests but not SCALE_30 ends at SCALE_5 with m5 selected. A span above
      // SCALE[SCALE_120] leaves iScale as it was, which is SCALE_720 on the first call.
      if ( lScale<=SCALE[SCALE_120] ) {
         iScale            = SCALE_15;
         m15.setSelected(true);         
      }
      if ( lScale<=SCALE[SCALE_60] ) {
         iScale            = SCALE_5;
         m5.setSelected(true);         
      }
      if ( lScale<=SCALE[SCALE_30] ) {
         iScale            = SCALE_2;
         m2.setSelected(true);         
      }
      if ( lScale<=SCALE[SCALE_15] ) {
         iScale            = SCALE_1;
         m1.setSelected(true);         
      }
      // Builds a new plot frame with the chosen scale, replacing any existing one.
      plot();
   }
   /**
    * Called from the scale menu. It stores the new index and applies it to the existing plot
    * without rebuilding it.
    */
   private void changeScale( int ix )
   {
      iScale            = ix;
      setScale ( iScale , tsEnd , tsStart );
   }
   /**
    * Does nothing until a plot frame exists. The title always uses the fields tsStart and tsEnd,
    * even when other timestamps are passed in.
    */
   private void setScale ( int i , Timestamp tsE , Timestamp tsS )
   {
      if ( plotframe!=null ) {
         sTitle2        = new String("Pressure measured from "+tsStart.toString()+" to "+tsEnd.toString());
         plotframe.setTitles(sTitle1,sTitle2);
         // setScale takes the end time before the start time.
         plotframe.setScale(i,tsE,tsS);
      }
   }
   /**
    * Splits the text form of ts into year, month and day, and hour, minutes and seconds with
    * fraction. It writes them into the start or end fields chosen by id. Nothing is written if ts
    * is null, if either split does not give exactly three parts, or if id is neither START nor
    * END.
    */
   private void setDateTime ( int id , Timestamp ts )
   {
      int i                       = 0;
      String sSpace               = new String("[ ]+");
      String sDate                = new String("[-]+");
      String sTime                = new String("[:]+");
      String sT                   = new String("");
      String sDateTime            = new String("");
      String sTimeStamp           = new String("");
      String []sDT                = { new String(""),new String(""),new String("") };
      String []sTS                = { new String(""),new String(""),new String("") };
      String []s                  = null;
      int irc                     = 0;
   
      if ( ts!=null ) {
         sT = new String(ts.toString());
         // Timestamp.toString produces yyyy-mm-dd hh:mm:ss.fffffffff, so the first piece split on
         // spaces is the date and the second is the time.
         s = sT.split(sSpace);
         if ( s.length>0 ) sDateTime = new String(s[0].trim());
      
         s = sDateTime.split(sDate);
         if ( s.length==3 ) {
            for ( i=0;i< 3; i++ ) sDT[i] = new String(s[i]);
            irc = 1;
         }
         // The time part is parsed only after the date part gave three pieces.
         if ( irc==1 ) {
            irc = 0;
            sT = new String(ts.toString());
            s = sT.split(sSpace);
            if ( s.length>0 ) sTimeStamp = new String(s[1].trim());
      
            s = sTimeStamp.split(sTime); /* 19:18:52 */
            // The seconds keep their fraction, for example 52.0, which is why the seconds field is
            // labelled ss.S.
            if ( s.length==3 ) {
               for ( i=0;i< 3; i++ ) sTS[i] = new String(s[i]);
               irc = 1;
            }
         }
         if ( irc==1 ) {         
            switch ( id ) {
               case START:
                        txtYYYYs.setText(sDT[YEAR]);
                        txtMMs.setText(sDT[MONTH]);
                        txtDDs.setText(sDT[DAY]);
                  
                        // HOUR - HOUR, MIN - HOUR and SEC - HOUR are 0, 1 and 2. They map the
                        // shared constants 3 to 5 onto the three-element sTS.
                        txtHHs.setText(sTS[HOUR - HOUR]);
                        txtmms.setText(sTS[MIN - HOUR]);
                        txtssSs.setText(sTS[SEC - HOUR]);
                  break;
               case END:
                        txtYYYYe.setText(sDT[YEAR]);
                        txtMMe.setText(sDT[MONTH]);
                        txtDDe.setText(sDT[DAY]);
                  
                        txtHHe.setText(sTS[HOUR - HOUR]);
                        txtmme.setText(sTS[MIN - HOUR]);
                        txtssSe.setText(sTS[SEC - HOUR]);
                  break;
            }         
         }
      }         
   }
   /**
    * Tells pAvailable which data sets now exist: the pressure record, the pressure panel's
    * averaged data (available after compute), the barometric and temperature records, and two null
    * slots. It then reads the resulting selection back.
    */
   private void setConfiguration ( ) {
      seisStruct stTmp  = null;
      pAvailable.setByAction(1,stPSI,
                             pnlPSI.getAvgData(),stBaro,stDegF,stTmp,stTmp);      
      getSelected();
      // Needs plotframe, so this must run after setLimits.
      plotframe.setSelected(iSelected);        
   }
  /**
   * Rebuilds the plot frame from scratch with the current range, scale and selection. It saves the
   * old frame's geometry, closes it, opens a new one, sets the titles, attaches the data sets and
   * hands the new frame to pnlPSI.
   */
  private void plot ( ) {
      String s3         = new String("");
      String s4         = new String("");
      
      if ( plotframe!=null ) {
         // On the first call no frame exists, so the -1 geometry values go to the new frame.
         iFrameX        = plotframe.getLocation().x;
         iFrameY        = plotframe.getLocation().y;
         iFrameWidth    = plotframe.getSize().width;
         iFrameHeight   = plotframe.getSize().height;
         plotframe.close();
         plotframe      = null;
      }
      plotframe         = new seisPlotFrame
      (stCMN,tsStart,tsEnd,iScale,iSelected,iControlWidth,iFrameX,
       iFrameY,iFrameWidth,iFrameHeight);      
      // The first title line is the well name with its API in parentheses, then latitude and
      // longitude when nonzero. It then adds GL when positive, and KB only when GL is not
      // positive.
      if ( stWell!=null ) {
         s3             = new String(stWell.sName+" ("+stWell.sAPI+")  ");  
         if ( stWell.dLatitude!=0.0 ) s3=new String(s3+"Lat: "+stWell.dLatitude+" ");
         if ( stWell.dLongitude!=0.0 ) s3=new String(s3+"Long: "+stWell.dLongitude+" ");
         if ( stWell.dGL>0.0 ) s3=new String(s3+"GL: "+stWell.dGL+" ");
         else if ( stWell.dKB>0.0 ) s3=new String(s3+"KB: "+stWell.dKB+" ");
      }
      // Second title line, using the working range. setScale later rebuilds the same text.
      s4                = new String("Pressure measured from "+tsStart.toString()+" to "+tsEnd.toString());
      plotframe.setTitles ( s3 , s4 );
      // Each data set is attached under its track identifier. stBaro and stDegF may be null here.
      plotframe.setData ( _PRESSURE_TEST , stPSI);            
      plotframe.setData ( _PRESSURE_BARO , stBaro);
      // The barometric record is attached a second time, through setBaro, under the _PRESSURE_MOD
      // identifier.
      plotframe.setBaro ( _PRESSURE_MOD , stBaro);
                        
      plotframe.setData ( _PRESSURE_DEGF, stDegF);
      // The pressure panel is pointed at each new frame, because the old one has just been closed.
      if ( pnlPSI!=null ) pnlPSI.setPlot(plotframe);  
  }                   
   /**
    * Brings this frame to the front, then the plot frame above it if one exists.
    */
   public void setFront() {
      this.toFront();
      if ( plotframe!=null ) plotframe.toFront();
   }
   /**
    * Writes the plot image and then the HTML file, both under sPath and sName. It is called only
    * from update, after the directory chooser has supplied the path and name.
    */
   private void createPDF ( ) {
      seisIO_Files.createImage (sPath,sName,plotframe.getImage()); 
      seisIO_Files.createHTML (sPath,sName);       
   }       
   /**
    * Each check is a separate test of the event source, and each source matches at most one of
    * them.
    */
   public void actionPerformed ( ActionEvent e ) 
   {
      // Scale items rescale the existing plot without rebuilding it.
      if ( e.getSource()==m720 ) changeScale(SCALE_720);
      if ( e.getSource()==m360 ) changeScale(SCALE_360);                  
      if ( e.getSource()==m240 ) changeScale(SCALE_240);
      if ( e.getSource()==m180 ) changeScale(SCALE_180);
      if ( e.getSource()==m120 ) changeScale(SCALE_120);
      if ( e.getSource()==m60 ) changeScale(SCALE_60);
      if ( e.getSource()==m30 ) changeScale(SCALE_30);
      if ( e.getSource()==m15 ) changeScale(SCALE_15);
      if ( e.getSource()==m5 ) changeScale(SCALE_5);
      if ( e.getSource()==m2 ) changeScale(SCALE_2);
      if ( e.getSource()==m1 ) changeScale(SCALE_1);           
      if ( e.getSource()==mPDF ) {
         // Defaults to the home directory and the name seismic on first use. Later uses start from
         // the last chosen path and name.
         if ( sPath.length()==0 ) sPath = seisIO_Files.getHomeDir();
         if ( sName.length()==0 ) sName = new String("seismic");
         // Only one chooser is open at a time. Its result comes back as the "Directory Path
         // Selected" message in update.
         if ( pSearch!=null ) pSearch.close();
         pSearch        = new guiSearchDirectoryFrame(notifier,sPath,sName,".png");
      }
      if ( e.getSource()==btnReset ) {
         long lS           = 0;
         long lE           = 0;
         long lScale       = 0;
         // Reset returns tsStart and tsEnd to the original range and picks a scale for it with the
         // same cascade as setLimits.
         lS                = tsSo.getTime();
         lE                = tsEo.getTime();
         lScale            = lE-lS;

         // Same cascade as setLimits: the last test that passes wins. A long original span leaves
         // iScale at its current value rather than setting SCALE_720 again.
         if ( lScale<=SCALE[SCALE_120] ) {
            iScale            = SCALE_15;
            m15.setSelected(true);         
         }
         if ( lScale<=SCALE[SCALE_60] ) {
            iScale            = SCALE_5;
            m5.setSelected(true);         
         }
         if ( lScale<=SCALE[SCALE_30] ) {
            iScale            = SCALE_2;
            m2.setSelected(true);         
         }
         if ( lScale<=SCALE[SCALE_15] ) {
            iScale            = SCALE_1;
            m1.setSelected(true);         
         }
         // New objects, so the working range never shares a Timestamp with tsSo or tsEo.
         tsStart           = new Timestamp(tsSo.getTime());
         tsEnd             = new Timestamp(tsEo.getTime());
         setDateTime(START,tsSo);
         setDateTime(END,tsEo);
         // Unlike setLimits, this does not call plot. The existing plot frame is retitled and
         // rescaled, and nothing happens to the plot if no frame exists.
         setScale ( iScale , tsEo , tsSo );         
      }
      if ( e.getSource()==btnModify ) {
         // The pattern matches the yyyy-MM-dd HH:mm:ss.S text built from the fields. The fields
         // are joined exactly as typed, after focusLostTime has zero-padded one-digit entries.
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");
         String sDate         = new String("");
         long lMillis         = 0;
         sDate                = new String(txtYYYYs.getText()+"-"+txtMMs.getText()+"-"+txtDDs.getText()+ " "+
                                    txtHHs.getText()+":"+txtmms.getText()+":"+txtssSs.getText());
         // On a parse failure the trace is printed and tsStart keeps its previous value. The end
         // time is parsed separately, so one half can change while the other does not.
         try {
            Date date = sdf.parse(sDate);                
            lMillis = date.getTime();
            tsStart = new Timestamp(lMillis); 
         } 
         catch (ParseException ex) {
            ex.printStackTrace();
         }
         sDate                = new String(txtYYYYe.getText()+"-"+txtMMe.getText()+"-"+txtDDe.getText()+ " "+
                                    txtHHe.getText()+":"+txtmme.getText()+":"+txtssSe.getText());
         try {
            Date date = sdf.parse(sDate);                
            lMillis = date.getTime();
            tsEnd = new Timestamp(lMillis); 
         } 
         catch (ParseException ex) {
            ex.printStackTrace();
         }
         // Uses the current iScale; no scale is worked out for the new span.
         setScale ( iScale , tsEnd , tsStart );
      }
      // Exit goes through close, the same path as closing the window.
      if ( e.getSource()==mExit ) close();
   }
   protected void focusLost ( FocusEvent e )
   {
   }
   // Validates a date or time field when it loses focus and restores the field on bad input
   protected void focusLostTime(FocusEvent e)
    {
       int iTime                 = 0;
       int ilen                  = 0;
       int iType                 = -1;
       int iOK                   = 1;
       String sMess              = new String("");
       String sTime              = new String("");
       int iMM                   = 0;
       double dSS                = 0.0;
   
       // Each match sets the group (iData), the part (iType) and iTime = 1 to mark a recognised
       // field, and keeps the trimmed text, its length and the error message for that field.
       if ( e.getSource()==txtYYYYs ) {
          iData                     = START;
          iType                     = YEAR;
          iTime                     = 1;
          sTime                     = new String(txtYYYYs.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("Start Year Value is a Numeric Field");
       }
       if ( e.getSource()==txtMMs ) {
          iData                     = START;
          iType                     = MONTH;
          iTime                     = 1;
          sTime                     = new String(txtMMs.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("Start Month Value is a Numeric Field");
       }
       if ( e.getSource()==txtDDs ) {
          iData                     = START;
          iType                     = DAY;
          iTime                     = 1;
          sTime                     = new String(txtDDs.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("Start Day Value is a Numeric Field");    
       }
       if ( e.getSource()==txtHHs ) {
          iData                     = START;
          iType                     = HOUR;
          iTime                     = 1;
          sTime                     = new String(txtHHs.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("Start Hour Value is a Numeric Field");
       }
       if ( e.getSource()==txtmms ) {
          iData                     = START;
          iType                     = MIN;
          iTime                     = 1;
          sTime                     = new String(txtmms.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("Start Minutes Value is a Numeric Field");    
       }
       if ( e.getSource()==txtssSs ) {
          iData                     = START;
          iType                     = SEC;
          iTime                     = 1;
          sTime                     = new String(txtssSs.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("Start Seconds Value is a Numeric Field");    
       }
       ///////////////////////////////////
       if ( e.getSource()==txtYYYYe ) {
          iData                     = END;
          iType                     = YEAR;
          iTime                     = 1;
          sTime                     = new String(txtYYYYe.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("Emd Year Value is a Numeric Field");
       }
       if ( e.getSource()==txtMMe ) {
          iData                     = END;
          iType                     = MONTH;
          iTime                     = 1;
          sTime                     = new String(txtMMe.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("End Month Value is a Numeric Field");
       }
       if ( e.getSource()==txtDDe ) {
          iData                     = END;
          iType                     = DAY;
          iTime                     = 1;
          sTime                     = new String(txtDDe.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("End Day Value is a Numeric Field");    
       }
       if ( e.getSource()==txtHHe ) {
          iData                     = END;
          iType                     = HOUR;
          iTime                     = 1;
          sTime                     = new String(txtHHe.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("End Hour Value is a Numeric Field");
       }
       if ( e.getSource()==txtmme ) {
          iData                     = END;
          iType                     = MIN;
          iTime                     = 1;
          sTime                     = new String(txtmme.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("End Minutes Value is a Numeric Field");    
       }
       if ( e.getSource()==txtssSe ) {
          iData                     = END;
          iType                     = SEC;
          iTime                     = 1;
          sTime                     = new String(txtssSe.getText().trim());
          ilen                      = sTime.length();
          sMess                     = new String("End Seconds Value is a Numeric Field");    
       }                          
       // A source other than the twelve range fields leaves iTime at 0, and nothing happens.
       if ( iTime==1 ) {
          iTime                     = 0;
          // Non-numeric text shows an error dialog and rewrites the whole group from the current
          // working timestamp, which also discards unapplied edits in the other fields of that
          // group.
          if ( !cmnString.isNumeric ( sTime ) )
          {
             JOptionPane.showMessageDialog
             ( null , sMess , "ERROR" ,JOptionPane.ERROR_MESSAGE);
          
             switch ( iData ) {
                case START: setDateTime(START,tsStart); break;
                case END: setDateTime(END,tsEnd); break;
             }
          }
          else
          {
             if ( cmnString.isNumeric ( sTime ) ) {
                // Seconds are read as a double so a fraction is kept; every other part is read as
                // an int.
                switch ( iType ) {
                   case YEAR: case MONTH: case DAY: case HOUR: case MIN: iMM = cmnString.stringToInt(sTime); break;
                   case SEC: dSS = cmnString.stringToDouble(sTime); break;                   
                }                  
             }
             // Rules: the year must be exactly four characters. Month 1 to 12, day 1 to 31, hour 0
             // to 23 and minute 0 to 59 may have at most two characters, and a one-digit value is
             // zero-padded. Seconds must be at least 0 and below 60. For example, month 3 becomes
             // 03, while month 13 rewrites the whole start group from tsStart.
             switch ( iData ) { 
                case START:             
                      switch ( iType ) {         
                         case YEAR: 
                                 if ( ilen!=4 ) iOK = 0; 
                           break;
                         case MONTH: 
                                 if ( ilen>2 ) iOK = 0; 
                                 else {
                                    if ( iMM>=1 && iMM<=12 ) { if ( ilen<2 ) txtMMs.setText("0"+sTime); }
                                    else iOK = 0;
                                 }
                           break;
                         case DAY: 
                                 if ( ilen>2 ) iOK = 0;
                                 else {
                                    if ( iMM>=1 && iMM<=31 ) { if ( ilen<2 ) txtDDs.setText("0"+sTime); }
                                    else iOK = 0;
                                 }
                           break; 
                         case HOUR: 
                                 if ( ilen>2 ) iOK = 0;
                                 else {
                                    if ( iMM>=0 && iMM<24 ) { if ( ilen<2 ) txtHHs.setText("0"+sTime); }
                                    else iOK = 0;
                                 } 
                           break;  
                         case MIN: 
                                 if ( ilen>2 ) iOK = 0;
                                 else {
                                    if ( iMM>=0 && iMM<60 ) { if ( ilen<2 ) txtmms.setText("0"+sTime); }
                                    else iOK = 0;
                                 }                                 
                           break;
                         case SEC: 
                                 // Seconds have no length rule, so a value such as 5.25 is
                                 // accepted as typed.
                                 if ( dSS<0.0 || dSS>=60.0 ) iOK = 0;                                   
                           break;
                      } 
                      // Any failed rule restores all six start fields from tsStart.
                      if ( iOK==0 ) setDateTime(START,tsStart);                                       
                  break;
                case END:
                      switch ( iType ) {
                         case YEAR: 
                                 if ( ilen!=4 ) iOK = 0; 
                           break;
                         case MONTH: 
                                 if ( ilen>2 ) iOK = 0; 
                                 else {
                                    if ( iMM>=1 && iMM<=12 ) { if ( ilen<2 ) txtMMe.setText("0"+sTime); }
                                    else iOK = 0;
                                 }
                           break;
                         case DAY: 
                                 if ( ilen>2 ) iOK = 0; 
                                 else {
                                    if ( iMM>=1 && iMM<=31 ) { if ( ilen<2 ) txtDDe.setText("0"+sTime); }
                                    else iOK = 0;
                                 }
                           break;
                         case HOUR: 
                                 if ( ilen>2 ) iOK = 0; 
                                 else {
                                    if ( iMM>=0 && iMM<24 ) { if ( ilen<2 ) txtHHe.setText("0"+sTime); }
                                    else iOK = 0;
                                 }
                           break;
                         case MIN: 
                                 if ( ilen>2 ) iOK = 0;
                                 else {
                                    if ( iMM>=0 && iMM<60 ) { if ( ilen<2 ) txtmme.setText("0"+sTime); }
                                    else iOK = 0;
                                 }                                 
                           break;
                         case SEC:
                                 if ( dSS<0.0 || dSS>=60.0 ) iOK = 0;                                 
                           break;
                      }   
                      // Any failed rule restores all six end fields from tsEnd.
                      if ( iOK==0 ) setDateTime(END,tsEnd);   
                  break;
             }      
          }
       }          
    }
   /**
    * Handles notifier messages by exact text. update must be a non-null String: the cast throws
    * for other types, and copying a null throws.
    */
   public void update ( Observable notifier , Object update )
   {
      String sCom       = new String((String)update);
      if ( sCom.equals("Average Pressure Complete") ) {         
         // Once the averaged pressure is ready, the pressure panel is asked to share it.
         if ( pnlPSI!=null ) pnlPSI.shareData();
      }
      if ( sCom.equals("Available Track Panel Changed") ) {
         // A change in the availability panel is read back and applied to the open plot without
         // rebuilding it.
         getSelected();
         if ( plotframe!=null ) plotframe.setSelected(iSelected);
      }
      if ( sCom.equals("WAVELET Completed") ) {
      }
      if ( sCom.equals("Removed Tidal Pressure Wave") ) {
         // After the tidal wave is removed, the pressure panel fetches its modified data.
         if ( pnlPSI!=null ) pnlPSI.getModifiedData();
      }
      if ( sCom.equals("Directory Path Selected") ) {
         // If no chooser is open, the export still runs with the current sPath and sName.
         if ( pSearch!=null ) {
            sPath         = new String(pSearch.getPath());
            sName         = new String(pSearch.getFile());
         }
         createPDF();
         // The chooser is closed and dropped after the export, so the next export opens a new one.
         if ( pSearch!=null ) { 
            pSearch.close();        
         }
         pSearch = null;
      }            
   }      
}
