/*
 * Shows a Swing dialog that collects aquifer, Earth-Moon potential and barometric parameters for
 * one pressure series and removes the tidal pressure wave from it. The constructor takes the mean,
 * start and end pressures of the given series and reads a well header to seed the latitude. It
 * then derives water compressibility from the temperature, builds three panels and copies the
 * values into a psiTidalStruct. Text fields are checked when they lose focus and written back into
 * the double fields, while radio buttons switch the subtraction mode and the temperature unit. The
 * compute button passes the stored values to psiMathTides.psiRemoveTidal, keeps the result for
 * getData and notifies the caller's Observable; the time window it uses comes only from
 * setDateRange.
 */
package psi.gui;

import cmn.cmnString;
import cmn.cmnStruct;

import iqstrat.io.ReadHeadersXMLFile;
import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;
import iqstrat.iqstratHeadersUtility;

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
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import psi.math.psiMath;
import psi.math.psiMathTides;
import psi.psiTidalStruct;

import seismic.gui.seisPlotFrame;
import seismic.seisStruct;

/**
 * The frame handles its own buttons as an ActionListener and implements Observer for the internal
 * notifier created in jbInit.
 */
public class psiTidesFrame extends JFrame
implements ActionListener, Observer
{

    // {{{ Private objects
    private cmnStruct stCMN = null;
    /**
     * Observable supplied by the caller; removeTidalPSI announces a finished computation through
     * it, and a null value simply skips that announcement.
     */
    private Observable pNotifier = null;

    /**
     * Input pressure series; its mean and its start and end means seed the pressure fields. close
     * calls delete on it, so the frame takes ownership of the series it was given.
     */
    private seisStruct stAvg = null;
    /**
     * Plot window given through setPlot; each accepted barometric efficiency entry is forwarded to
     * it with setW.
     */
    private seisPlotFrame plotframe = null;

    /**
     * Internal notifier created in jbInit with this frame registered as its observer.
     */
    private Observable notifier = null;
    /**
     * Time window copied in setDateRange and passed unchanged to psiRemoveTidal; both stay null
     * until setDateRange runs.
     */
    private Timestamp tsStart = null;
    private Timestamp tsEnd = null;
    /**
     * Header of the well read by readWell; its latitude seeds dWell.
     */
    private iqstratHeadersStruct stWell = null;
    /**
     * Result of the last tidal removal, null until the compute button is pressed; getData returns
     * it.
     */
    private seisStruct stMod = null;
    // }}}


    // {{{ Mean or Linear Pressure
    private final static int _MEAN = 0;
    /**
     * Mode codes stored in iSubtract; the switch statements in setButtons and focusLostMean branch
     * on them.
     */
    private final static int _LINEAR = 1;
    /**
     * Starts as _LINEAR to match rbLinear, which buildFrequencyPanel selects; the two must change
     * together.
     */
    private int iSubtract = _LINEAR;
    /**
     * The three pressures come from psiMath in the constructor; txtStart edits dMean in mean mode
     * and dStart in linear mode, and txtEnd edits dEnd.
     */
    private double dMean = 0.0;
    /**
     * Start and end pressures used for the linear subtraction mode.
     */
    private double dStart = 0.0;
    private double dEnd = 0.0;
    // }}}
    // {{{ Temperature Units
    private final static int DEG_F = 0;
    /**
     * Unit code stored in iTemp; the default DEG_F matches rbF, which buildAquiferPanel selects.
     */
    private final static int DEG_C = 1;
    private int iTemp = DEG_F;
    // }}}
    // {{{ Aquifer Parameters
    private double dCw = 0.0;
    /**
     * Porosity as a fraction; focusLostAqua treats entries above 1.0 as percent and divides them
     * by 100.
     */
    private double dPHI = 0.1; // [ ]
    /**
     * Holds the temperature in whichever unit iTemp names, not always deg F.
     */
    private double dTemp = 133.01; // [deg F]
    /**
     * degCo and degFo hold the same temperature in both units, 56.117 deg C being 133.01 deg F, so
     * the unit buttons can swap dTemp without a new compressibility.
     */
    private double degCo = 56.117;
    private double degFo = 133.01;
    // }}}
    // {{{ Earth-Moon Potential & Barometric Pressure Parameters
    private double dWell = 0.0;
    /**
     * Correction phase in degrees, passed to psiRemoveTidal.
     */
    private double dPHIc = 0.0;
    /**
     * Barometric efficiency; setW and the efficiency field update it, and each accepted entry is
     * also sent to the plot window.
     */
    private double dW = 0.3;
    /**
     * Average barometric pressure in psi; it is recorded in stTidal but is not an argument of
     * psiRemoveTidal.
     */
    private double dBavg = 14.11;
    // }}}

    private psiTidalStruct stTidal = new psiTidalStruct();

    public static final int _PSI_AVG = 4;
    public static final int _PSI_MOD = 5;
    // }}}





    // {{{ GUI Objects
    private JButton btnCompute = new JButton();
    /**
     * Both mode buttons join one ButtonGroup in buildFrequencyPanel, so selecting one clears the
     * other.
     */
    private JRadioButton rbMean = new JRadioButton();
    private JRadioButton rbLinear = new JRadioButton();
    private JLabel lblStart = new JLabel();
    private JLabel lblEnd = new JLabel();
    /**
     * txtStart serves both modes, showing the mean or the start pressure; setButtons rewrites its
     * label, text and editability.
     */
    private JTextField txtStart = new JTextField();
    /**
     * txtEnd is editable only in linear mode; in mean mode setButtons leaves it read-only showing
     * 0.0.
     */
    private JTextField txtEnd = new JTextField();
    /**
     * Temperature unit buttons; they share a ButtonGroup built in buildAquiferPanel.
     */
    private JRadioButton rbC = new JRadioButton();
    private JRadioButton rbF = new JRadioButton();
    private JTextField txtPHI = new JTextField();
    private JTextField txtTemp = new JTextField();
    /**
     * Compressibility display; compute writes it and jbInit makes it read-only.
     */
    private JTextField txtCw = new JTextField();
    private JTextField txtWell = new JTextField();
    private JTextField txtPHIc = new JTextField();
    private JTextField txtBaroEff = new JTextField();
    private JTextField txtBavg = new JTextField();
    // }}}

    public psiTidesFrame(Observable p, cmnStruct cmn,
    seisStruct sis)
    {
        // The order matters: readWell runs before getCw and jbInit so txtWell shows the latitude,
        // and jbInit runs before setButtons because setButtons writes the labels jbInit created.
        // Any exception is only printed, which leaves the frame partly built.
        try
        {// {{{ Initialize Data Structures & Methods and GUI

            // {{{ Initialize Private Data
            stCMN = cmn;
            pNotifier = p;
            stAvg = sis;
            // These values are computed once here; later field edits change only the stored
            // copies, never the series.
            dMean = psiMath.mean(sis);
            dStart = psiMath.meanStart(sis);
            dEnd = psiMath.meanEnd(sis);
            // }}}

            // {{{ Get Latitude from Well
            readWell();
            // The first compressibility converts dTemp from deg F because iTemp starts as DEG_F.
            dCw = psiMathTides.getCw(
            psiMathTides.degFtodegC(dTemp));
            // }}}

            // {{{ Initialize GUI Data
            jbInit();
            // }}}

            // {{{ Initialize Tidal Data Structure
            stTidal.iSubtract = iSubtract;
            // Copies the current values so getTidal returns filled data even before computing;
            // dPHIc and dBavg are not copied here and are written in removeTidalPSI.
            stTidal.dMean = dMean;
            stTidal.dStart = dStart;
            stTidal.dEnd = dEnd;

            stTidal.dWell = dWell;
            stTidal.dW = dW;

            stTidal.iTemp = iTemp;
            stTidal.dCw = dCw;
            stTidal.dPHI = dPHI;
            stTidal.dTemp = dTemp;
            // }}}

            // {{{ Enable "Closing Frame" Method
            addWindowListener(
                new
                psiTidesFrame_WindowListener());
            // }}}

            // {{{ Check Box Configuration
            setButtons();
            // }}}

        }// }}}
        catch(Exception e)
        {// {{{

            // A failed construction is reported only on the error stream; the caller gets no
            // exception.
            e.printStackTrace();

        }// }}}

    }
    // }}}

    // {{{ GUI : Initialize GUI Frame
    private void jbInit() throws Exception
    {// {{{

        // {{{ Define GUI Objects
        JPanel panelNorth = new JPanel();
        JPanel panelAquifer = new JPanel();
        JPanel panelBarometric = new JPanel();
        JPanel panelCompute = new JPanel();
        // }}}

        // {{{ Monitor for the State Variable
        notifier = new psiTidesFrameObservable();
        // The frame observes its own notifier; update has an empty body, so notifications from it
        // leave the state unchanged.
        notifier.addObserver(this);
        // }}}

        // {{{ Frame Configuration Methods
        setTitle("Tidal & Barometric "
            +"Pressure Dialog");
        // The frequency panel goes at the top and the aquifer panel in the center, with the
        // potential panel nested inside it, and the compute button at the bottom.
        getContentPane().setLayout(new BorderLayout());
        panelNorth.setLayout(new BorderLayout());
        JPanel panelFrequency = buildFrequencyPanel();
        panelAquifer.setLayout(new BorderLayout());
        JPanel panelAquiferParameters
        = buildAquiferPanel();
        panelBarometric.setLayout(new BorderLayout());
        JPanel panelBarometricParameters
        = buildPotentialPanel();
        panelCompute.setLayout(new BorderLayout());
        btnCompute.setFont(
        new java.awt.Font("Dialog", Font.BOLD, 11));
        // This single button starts removeTidalPSI through actionPerformed.
        btnCompute.setText("Remove Tidal Pressure Wave");
        btnCompute.addActionListener(this);

        // {{{ Arrange Panels

        getContentPane().add(
            panelNorth, BorderLayout.NORTH);
        panelNorth.add(
            panelFrequency, BorderLayout.CENTER);

        getContentPane().add(
        panelAquifer, BorderLayout.CENTER);
        panelAquifer.add(
            panelAquiferParameters, 
            BorderLayout.NORTH);
        panelAquifer.add(
            panelBarometric, BorderLayout.CENTER);
        panelBarometric.add(
            panelBarometricParameters, 
            BorderLayout.CENTER);

        getContentPane().add(
        panelCompute, BorderLayout.SOUTH);
        panelCompute.add(
            btnCompute, BorderLayout.CENTER);

        // }}}

        // {{{ Window placement
        setSize(new Dimension(550, 400));
        // Centers the window: on a 1920 by 1080 screen the 550 by 400 frame goes to (685, 340).
        Dimension dScreen =
        Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(
        (dScreen.width-getSize().width)/2,
        (dScreen.height-getSize().height)/2);
        setResizable(true);
        // The frame becomes visible inside jbInit, before the constructor fills stTidal and runs
        // setButtons.
        setVisible(true);
        // }}}

    }// }}}

    // {{{ GUI : Initialize Tidal Frequency Selector
    private JPanel buildFrequencyPanel()
    {
        JPanel frequencyPanel = new JPanel();
        JPanel gridPanel = new JPanel();
        JPanel meanPanel = new JPanel();
        JPanel linearPanel = new JPanel();
        JPanel startPanel = new JPanel();
        JPanel endPanel = new JPanel();
        JLabel text = new JLabel();

        ButtonGroup buttonGroup = new ButtonGroup();

        javax.swing.border.Border bevelBorder
        = new EtchedBorder(
            EtchedBorder.RAISED,
            Color.white,
            new Color(165, 163, 151));

        TitledBorder borderTitle
        = new TitledBorder(bevelBorder,
        "Linear Pressure Slope");
        borderTitle.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 13));

        frequencyPanel.setLayout(new BorderLayout());
        frequencyPanel.setBorder(borderTitle);
        // Three rows: the instruction text, the mean row and the linear row.
        gridPanel.setLayout(new GridLayout(3, 1));

        meanPanel.setLayout(new BorderLayout());
        linearPanel.setLayout(new BorderLayout());

        text.setText("Subtract a Mean "
            +"or Linear Pressure from "
            +"Raw data to find tidal frequencies.");
        text.setForeground(Color.blue);
        text.setFont(
        new java.awt.Font("Dialog", Font.BOLD, 12));

        rbMean.setFont(
        new java.awt.Font("Monospaced", Font.BOLD, 12));
        rbMean.setHorizontalAlignment(SwingConstants.LEFT);
        // Trailing spaces pad both monospaced labels to 42 characters, 22 plus 20 here and 24 plus
        // 18 below, so the two buttons have equal width.
        rbMean.setText("Subtract Mean Pressure"
        +"                    ");
        rbMean.addActionListener(this);

        rbLinear.setFont(
        new java.awt.Font("Monospaced", Font.BOLD, 12));
        rbLinear.setHorizontalAlignment(SwingConstants.LEFT);
        // Selected to match the default iSubtract of _LINEAR.
        rbLinear.setSelected(true);
        rbLinear.setText("Subtract Linear Pressure"
        + "                  ");
        rbLinear.addActionListener(this);

        startPanel.setLayout(new BorderLayout());
        lblStart.setText("Start Pressure: ");
        // Initial text only; setButtons replaces it at the end of the constructor.
        txtStart.setText(""+dStart);
        txtStart.setColumns(8);
        txtStart.setHorizontalAlignment(
            SwingConstants.TRAILING);
        // Every editable field gets its own psiTidesFrameFocusAdapter built with this frame.
        txtStart.addFocusListener(
        new psiTidesFrameFocusAdapter(this));

        endPanel.setLayout(new BorderLayout());
        lblEnd.setText("End Pressure:   ");
        txtEnd.setText(""+dEnd);
        txtEnd.setColumns(8);
        txtEnd.setHorizontalAlignment(
            SwingConstants.TRAILING);
        txtEnd.addFocusListener(
        new psiTidesFrameFocusAdapter(this));

        frequencyPanel.add(gridPanel, BorderLayout.CENTER);
        gridPanel.add(text, null);

        gridPanel.add(meanPanel, null);
        meanPanel.add(rbMean, BorderLayout.WEST);
        // The start field sits beside the mean button and the end field beside the linear button,
        // though the start field is used in both modes.
        meanPanel.add(startPanel, BorderLayout.EAST);
        startPanel.add(lblStart, BorderLayout.WEST);
        startPanel.add(txtStart, BorderLayout.CENTER);

        gridPanel.add(linearPanel, null);
        linearPanel.add(rbLinear, BorderLayout.WEST);
        linearPanel.add(endPanel, BorderLayout.EAST);
        endPanel.add(lblEnd, BorderLayout.WEST);
        endPanel.add(txtEnd, BorderLayout.CENTER);

        // The group makes the two mode buttons mutually exclusive.
        buttonGroup.add(rbMean);
        buttonGroup.add(rbLinear);

        return frequencyPanel;

    }// }}}

    // {{{ GUI : Initialize Aquifer Information Panel
    private JPanel buildAquiferPanel()
    {

        JPanel aquiferPanel = new JPanel();
        JPanel porosityPanel = new JPanel();
        JPanel temperaturePanel = new JPanel();
        JPanel temperatureText = new JPanel();
        JPanel temperatureButton = new JPanel();
        JPanel compressibilityPanel = new JPanel();

        JLabel cwUnits = new JLabel();
        ButtonGroup buttonGroup = new ButtonGroup();

        javax.swing.border.Border bevelBorder
        = new EtchedBorder(
            EtchedBorder.RAISED,
            Color.white,
            new Color(165, 163, 151));

        TitledBorder borderTitle
        = new TitledBorder(bevelBorder,
        "Aquifer-Parameters");
        borderTitle.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 13));

        TitledBorder borderPorosity
        = new TitledBorder(
        BorderFactory.createEtchedBorder(
            Color.white, new Color(165, 163, 151)),
        "Porosity (PU)");
        borderPorosity.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 11));

        TitledBorder borderTemp
        = new TitledBorder(
        BorderFactory.createEtchedBorder(
            Color.white, new Color(165, 163, 151)),
        "Temperature");
        borderTemp.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 11));

        TitledBorder borderCompress
        = new TitledBorder(
        BorderFactory.createEtchedBorder(
            Color.white, new Color(165, 163, 151)),
        "Compressibility (Cw)");
        borderCompress.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 11));

        aquiferPanel.setLayout(new BorderLayout());
        aquiferPanel.setBorder(borderTitle);

        porosityPanel.setLayout(new BorderLayout());
        porosityPanel.setBorder(borderPorosity);
        // Shows porosity as a fraction, 0.1 by default.
        txtPHI.setText(""+dPHI);
        txtPHI.setColumns(8);
        txtPHI.setHorizontalAlignment(
            SwingConstants.TRAILING);
        txtPHI.addFocusListener(
        new psiTidesFrameFocusAdapter(this));

        temperaturePanel.setLayout(new BorderLayout());
        temperaturePanel.setBorder(borderTemp);
        temperatureText.setLayout(new BorderLayout());
        // Shows dTemp in the unit selected by iTemp, deg F at startup.
        txtTemp.setText(""+dTemp);
        txtTemp.setColumns(8);
        txtTemp.setHorizontalAlignment(
            SwingConstants.TRAILING);
        txtTemp.addFocusListener(
        new psiTidesFrameFocusAdapter(this));
        temperatureButton.setLayout(new GridLayout());
        rbF.setFont(
        new java.awt.Font("Monospaced", Font.BOLD, 12));
        rbF.setHorizontalAlignment(SwingConstants.CENTER);
        rbF.setText("deg F");
        // Selected to match the default iTemp of DEG_F.
        rbF.setSelected(true);
        rbF.addActionListener(this);
        rbC.setFont(
        new java.awt.Font("Monospaced", Font.BOLD, 12));
        rbC.setHorizontalAlignment(SwingConstants.CENTER);
        rbC.setText("deg C");
        rbC.addActionListener(this);

        compressibilityPanel.setLayout(new BorderLayout());
        compressibilityPanel.setBorder(borderCompress);
        // Shows the compressibility computed in the constructor.
        txtCw.setText(""+dCw);
        txtCw.setColumns(10);
        txtCw.setEditable(false);
        txtCw.setHorizontalAlignment(
            SwingConstants.TRAILING);
        txtCw.addFocusListener(
        new psiTidesFrameFocusAdapter(this));
        // Unit label shown next to the compressibility value.
        cwUnits.setText(" 1/[GPa]");
        cwUnits.setFont(
        new java.awt.Font("Dialog", Font.BOLD, 12));

        aquiferPanel.add(porosityPanel, BorderLayout.WEST);
        porosityPanel.add(txtPHI, BorderLayout.CENTER);

        aquiferPanel.add(
            temperaturePanel, BorderLayout.CENTER);
        temperaturePanel.add(temperatureText, BorderLayout.WEST);
        temperatureText.add(txtTemp, BorderLayout.CENTER);
        temperaturePanel.add(temperatureButton, BorderLayout.EAST);
        temperatureButton.add(rbF, null);
        temperatureButton.add(rbC, null);

        // The group makes the deg F and deg C buttons mutually exclusive.
        buttonGroup.add(rbF);
        buttonGroup.add(rbC);

        aquiferPanel.add(
            compressibilityPanel, BorderLayout.EAST);
        compressibilityPanel.add(
            txtCw, BorderLayout.CENTER);
        compressibilityPanel.add(
            cwUnits, BorderLayout.EAST);

        return aquiferPanel;

    }// }}}

    // {{{ GUI : Initialize Earth-Moon Potential & Barometric Pressure Panel
    private JPanel buildPotentialPanel()
    {

        JPanel potentialPanel = new JPanel();
        JPanel earthMoonPanel = new JPanel();
        JPanel latitudePanel = new JPanel();
        JPanel phasePanel = new JPanel();
        JPanel barometricPanel = new JPanel();
        JPanel efficiencyPanel = new JPanel();
        JPanel averagePanel = new JPanel();

        javax.swing.border.Border bevelBorder
        = new EtchedBorder(
            EtchedBorder.RAISED,
            Color.white,
            new Color(165, 163, 151));

        TitledBorder borderEarthMoon
        = new TitledBorder(bevelBorder,
        "Earth-Moon Potential - Parameters");
        borderEarthMoon.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 13));

        TitledBorder borderBaro
        = new TitledBorder(bevelBorder,
        "Barometric Pressure - Parameters");
        borderBaro.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 13));

        TitledBorder borderLatitude
        = new TitledBorder(
        BorderFactory.createEtchedBorder(
            Color.white, new Color(165, 163, 151)),
        "Well Latitude [degrees]");
        borderLatitude.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 11));

        TitledBorder borderEffBaro
        = new TitledBorder(
        BorderFactory.createEtchedBorder(
            Color.white, new Color(165, 163, 151)),
        "Barometric Efficiency Factor");
        borderEffBaro.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 11));

        TitledBorder borderPhase
        = new TitledBorder(
        BorderFactory.createEtchedBorder(
            Color.white, new Color(165, 163, 151)),
        "Correction Phase [degrees]");
        borderPhase.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 11));

        TitledBorder borderAverage
        = new TitledBorder(
        BorderFactory.createEtchedBorder(
            Color.white, new Color(165, 163, 151)),
        "Average Barometric Pressure [psi]");
        borderAverage.setTitleFont(
            new java.awt.Font(
                "Dialog", Font.BOLD, 11));

        // Two rows: the Earth-Moon potential parameters above the barometric parameters.
        potentialPanel.setLayout(new GridLayout(2, 1));
        earthMoonPanel.setLayout(new GridLayout());
        earthMoonPanel.setBorder(borderEarthMoon);

        latitudePanel.setLayout(new BorderLayout());
        latitudePanel.setBorder(borderLatitude);
        // Shows the latitude from readWell, or 0.0 when no header was read.
        txtWell.setText(""+dWell);
        txtWell.setColumns(8);
        txtWell.setHorizontalAlignment(
            SwingConstants.TRAILING);
        txtWell.addFocusListener(
        new psiTidesFrameFocusAdapter(this));

        phasePanel.setLayout(new BorderLayout());
        phasePanel.setBorder(borderPhase);
        // Shows the correction phase, 0.0 until edited.
        txtPHIc.setText(""+dPHIc);
        txtPHIc.setColumns(8);
        txtPHIc.setHorizontalAlignment(
            SwingConstants.TRAILING);
        txtPHIc.addFocusListener(
        new psiTidesFrameFocusAdapter(this));

        barometricPanel.setLayout(new GridLayout());
        barometricPanel.setBorder(borderBaro);

        efficiencyPanel.setLayout(new BorderLayout());
        efficiencyPanel.setBorder(borderEffBaro);
        // Shows the barometric efficiency, 0.3 until edited or changed by setW.
        txtBaroEff.setText(""+dW);
        txtBaroEff.setColumns(8);
        txtBaroEff.setHorizontalAlignment(
            SwingConstants.TRAILING);
        txtBaroEff.addFocusListener(
        new psiTidesFrameFocusAdapter(this));

        averagePanel.setLayout(new BorderLayout());
        averagePanel.setBorder(borderAverage);
        // Shows the average barometric pressure, 14.11 psi until edited.
        txtBavg.setText(""+dBavg);
        txtBavg.setColumns(8);
        txtBavg.setHorizontalAlignment(
            SwingConstants.TRAILING);
        txtBavg.addFocusListener(
        new psiTidesFrameFocusAdapter(this));

        potentialPanel.add(earthMoonPanel, null);
        earthMoonPanel.add(latitudePanel, null);
        latitudePanel.add(txtWell, BorderLayout.CENTER);
        earthMoonPanel.add(phasePanel, null);
        phasePanel.add(txtPHIc, BorderLayout.CENTER);

        potentialPanel.add(barometricPanel, null);
        barometricPanel.add(efficiencyPanel, null);
        efficiencyPanel.add(txtBaroEff, BorderLayout.CENTER);
        barometricPanel.add(averagePanel, null);
        averagePanel.add(txtBavg, BorderLayout.CENTER);

        return potentialPanel;

    }// }}}

    // {{{ Frame Method: Listen for Window Closing
    public class psiTidesFrame_WindowListener
    extends WindowAdapter
    {// {{{

        /**
         * Closing the window runs close, which releases the structures before dispose.
         */
        public void windowClosing(WindowEvent e)
        {// {{{

            close();

        }// }}}

    }// }}}

    // {{{ Frame Method: Close Frame
    public void close()
    {

        // After this, getTidal and getData return null and later focus events would find null
        // fields.
        stCMN = null;
        pNotifier = null;
        notifier = null;
        tsStart = null;
        tsEnd = null;

        if (stWell != null)
        {
            // The copied well header is owned by the frame and is deleted here.
            stWell.delete();
        }
        stWell = null;

        if (stAvg != null)
        {
            // The caller's input series is deleted as well, so the caller must not use it after
            // the frame closes.
            stAvg.delete();
        }
        stAvg = null;

        if (stMod != null)
        {
            // The result series is deleted too, so a reference obtained from getData is released
            // with the frame.
            stMod.delete();
        }
        stMod = null;
        stTidal = null;

        // The plot window is only dropped, not closed or disposed.
        plotframe = null;
        rbMean = null;
        rbLinear = null;
        lblStart=null;
        lblEnd=null;
        txtStart=null;
        txtEnd=null;

        // dispose releases the window after the references are cleared.
        dispose();

    }// }}}

    // {{{ Method: Read Well
    public void readWell()
    {// {{{ Read Well Header Information

        // {{{ Local Variables
        iqstratHeadersListStruct stList = null;
        // }}}

        // {{{ Read and Restrict Wells
        ReadHeadersXMLFile fin
        = new ReadHeadersXMLFile(1);

        // The request string is fixed and names one well, so every frame reads the same header
        // whatever series it was given.
        String s ="http://records.example/"
        +"ords/well_headers_pkg.getXML?"
        +"sAPI=15-191-22590";
        // Process returns a list of headers or null; a null list leaves stWell and dWell
        // unchanged.
        stList = fin.Process(s);

        if (stList!=null)
        {// {{{

            // Only the first header is copied and any others are ignored; an empty list leaves
            // stWell null.
            if (stList.iCount>0)
            {
                stWell = iqstratHeadersUtility.copy(
                stList.stItem[0]);
            }
            if (stWell!=null)
            {
                // Without a header dWell stays 0.0, and that value seeds txtWell.
                dWell = stWell.dLatitude;
            }

        }// }}}

    }// }}}

    // {{{ Method: Retrieve Data
    public seisStruct getData()
    {// {{{

        // Returns null before the first computation and after close.
        return stMod;

    }// }}}

    // {{{ Method: Retrieve Tidal
    public psiTidalStruct getTidal()
    {// {{{

        // Returns the parameter record shared with stTidal updates in setW, compute and
        // removeTidalPSI.
        return stTidal;

    }// }}}

    // {{{ Method: Set the Plot
    public void setPlot(seisPlotFrame p)
    {// {{{

        // focusLostLatitudes calls setW on this reference for every accepted efficiency entry, so
        // the plot must be set before that field is edited.
        plotframe = p;

    }// }}}

    // {{{ Method: Set Date Range
    public void setDateRange(
        Timestamp ts1, Timestamp ts2)
    {// {{{

        // Copies through getTime, so later changes to the caller's timestamps do not reach this
        // frame; precision drops to milliseconds, and a null argument throws NullPointerException.
        tsStart = new Timestamp(ts1.getTime());
        tsEnd = new Timestamp(ts2.getTime());

    }// }}}

    // {{{ Method: Set Check Boxes
    private void setButtons()
    {// {{{ Mean or Linear Pressure

        // {{{ Reset
        lblStart.setText("                ");
        // Clears both rows first so a field unused by the current mode is left read-only with 0.0.
        txtStart.setText("0.0");
        txtStart.setEditable(false);
        lblEnd.setText("                ");
        txtEnd.setText("0.0");
        txtEnd.setEditable(false);
        // }}}

        // {{{ Set Status
        switch(iSubtract)
        {
            // Mean mode: only the start field is editable, relabelled to show dMean, and the end
            // row stays blank.
            case _MEAN:
            {
                lblStart.setText(" Mean Pressure: ");
                txtStart.setText(""+dMean);
                txtStart.setEditable(true);
            }break;

            // Linear mode: both fields are editable, showing dStart and dEnd.
            case _LINEAR:
            {
                lblStart.setText("Start Pressure: ");
                txtStart.setText(""+dStart);
                txtStart.setEditable(true);
                lblEnd.setText("End Pressure:   ");
                txtEnd.setText(""+dEnd);
                txtEnd.setEditable(true);
            }break;

            default: break;
        }
        // }}}

    }// }}}

    // {{{ Method: Set Barometric Efficiency Factor
    public void setW(double W)
    {// {{{

        // Keeps three copies in step: the field, the shared record and the text shown.
        dW = W;
        stTidal.dW = dW;
        txtBaroEff.setText(""+dW);

    }// }}}

    // {{{ Method: Compute Compressibility
    private void compute()
    {// {{{

        // Stays 0.0 only if iTemp holds neither unit code; both codes set it below.
        double degC = 0.0;

        // {{{ Convert from Deg F to Deg C
        switch(iTemp)
        {
            case DEG_F:
            {
                // getCw takes deg C, so a deg F temperature is converted first, 133.01 deg F
                // giving about 56.117 deg C.
                degC = psiMathTides.degFtodegC(dTemp);
            }break;

            case DEG_C:
            {
                degC = dTemp;
            }break;

            default: break;
        }
        // }}}

        // {{{ Store Compressibility
        dCw = psiMathTides.getCw(degC);
        // Refreshes the read-only compressibility display.
        txtCw.setText(""+dCw);
        // }}}

        // {{{ Store Tidal Data Structure
        stTidal.iTemp = iTemp;
        // Records the aquifer values together with the current latitude and efficiency; the mode
        // and the phase are written only in removeTidalPSI.
        stTidal.dCw = dCw;
        stTidal.dPHI = dPHI;
        stTidal.dTemp = dTemp;

        stTidal.dWell = dWell;
        stTidal.dW = dW;
        // }}}

    }// }}}

    // {{{ Method: Remove Tidal Pressure PSI
    private void removeTidalPSI()
    {// {{{ Remove Tidal Trends

        // Passes the series, latitude, porosity, compressibility, the UTC hour offset from stCMN,
        // the time window and the phase; the subtraction mode, pressures, efficiency and average
        // pressure are only recorded afterwards, and stCMN must be non-null.
        stMod = psiMathTides.psiRemoveTidal(
            stAvg, dWell, dPHI, dCw,
        stCMN.iUTC_hrs, tsStart, tsEnd, dPHIc);

        // {{{ Store Data to Tidal Data Structure
        stTidal.iSubtract = iSubtract;
        // Records the parameters used for this run so getTidal reflects them.
        stTidal.dMean = dMean;
        stTidal.dStart = dStart;
        stTidal.dEnd = dEnd;

        stTidal.dWell = dWell;
        stTidal.dW = dW;
        stTidal.dPHIc = dPHIc;
        stTidal.dBavg = dBavg;
        // }}}

        // {{{ Notify Psi in GUI
        if (pNotifier != null)
        {
            // Observers receive this fixed message string as the argument.
            pNotifier.notifyObservers(
                new String(
                    "Removed Tidal Pressure Wave"));
        }
        // }}}

    }// }}}

    // {{{ Listener to Action
    public void actionPerformed(ActionEvent e)
    {// {{{

        // {{{ Mean or Linear Pressure Subtraction
        if (e.getSource()==rbMean)
        {// {{{

            // The mode buttons only change iSubtract; the setButtons call at the end of this
            // method then updates the fields.
            iSubtract = _MEAN;

        }// }}}
        if (e.getSource()==rbLinear)
        {// {{{

            iSubtract = _LINEAR;

        }// }}}
        // }}}

        // {{{ Fluid Temperature
        if (e.getSource()==rbC)
        {// {{{ Convert Temperature to deg C

            // Swaps to the stored Celsius copy of the same temperature, so the compressibility
            // still holds and compute is not rerun.
            iTemp = DEG_C;
            dTemp = degCo;
            txtTemp.setText(""+dTemp);

        }// }}}
        if (e.getSource()==rbF)
        {// {{{ Convert Temperature to deg F

            // Swaps back to the stored Fahrenheit copy of the same temperature.
            iTemp = DEG_F;
            dTemp = degFo;
            txtTemp.setText(""+dTemp);

        }// }}}
        // }}}

        // {{{ Compute Buttons
        if (e.getSource()==btnCompute)
        {// {{{ Remove tidal trends

            // Runs the tidal removal with the values stored at this moment.
            removeTidalPSI();

        }// }}}
        // }}}

        // {{{ Set Buttons
        setButtons();
        // }}}

    }// }}}

    // {{{ Method: FocusLost
    protected void focusLost(FocusEvent e)
    {

        // Hands each focus event to all five handlers; each one acts only when the event source is
        // one of its own fields.
        focusLostMean(e);
        focusLostAqua(e);
        focusLostLatitudes(e);
        focusCorrectionPhase(e);
        focusAvgBaroPressure(e);

    }// }}}

    // {{{ Method: FocusLost for Mean/Linear Pressures
    protected void focusLostMean(FocusEvent e)
    {// {{{ Listener for Focus Change

        // bError marks that the event came from a field this handler owns, and iField records
        // which one.
        boolean bError = false;
        int iField = -1;
        String msg = new String("");
        String s2 = new String("");

        // {{{ Listeners for Mean/Linear Pressures
        // start
        if (e.getSource()==txtStart)
        {
            bError = true;
            iField = 0;
            s2 = new String(
                txtStart.getText().trim());
            msg = new String(
                "Pressure Value is "
                +"a Numeric Field");
        }
        // end, read only while the field is editable (Linear mode)
        if (e.getSource()==txtEnd && txtEnd.isEditable())
        {
            bError = true;
            iField = 1;
            s2 = new String(
                txtEnd.getText().trim());
            msg = new String(
                "End Pressure Value is "
                +"a Numeric Field");
        }
        // }}}

        if (bError)
        {// {{{ Validate Input

            // The check uses the trimmed text; a rejected entry shows an error and restores the
            // last stored value.
            if (!cmnString.isNumeric(s2))
            {// {{{ Replace error with original

                JOptionPane.showMessageDialog(
                    null, msg, "ERROR",
                JOptionPane.ERROR_MESSAGE);

                switch(iField)
                {
                    case 0:
                    {
                        // Which value to restore depends on the mode, because txtStart shows dMean
                        // in mean mode and dStart in linear mode.
                        switch(iSubtract)
                        {
                            case _MEAN:
                            {
                                txtStart.setText(""+dMean);
                            }break;

                            case _LINEAR:
                            {
                                txtStart.setText(""+dStart);
                            }break;

                            default: break;
                        }
                    }break;

                    case 1:
                    {
                        txtEnd.setText(""+dEnd);
                    }break;

                    default: break;
                }

            }// }}}
            else
            {// {{{ Store New Data

                switch(iField)
                {
                    case 0:
                    {
                        switch(iSubtract)
                        {
                            case _MEAN:
                            {
                                // In mean mode the start field edits dMean, and in linear mode it
                                // edits dStart.
                                dMean = cmnString.stringToDouble(
                                    txtStart.getText());
                            }break;

                            case _LINEAR:
                            {
                                dStart = cmnString.stringToDouble(
                                    txtStart.getText());
                            }break;

                            default: break;
                        }
                    }break;

                    case 1:
                    {
                        // The end field reaches this point only in linear mode, because of the
                        // editability test above.
                        dEnd = cmnString.stringToDouble(
                            txtEnd.getText());
                    }break;

                    default: break;
                }
            }// }}}

        }// }}}

    }// }}}

    // {{{ Method: FocusLost for Aquifer
    protected void focusLostAqua(FocusEvent e)
    {// {{{ Listener for Focus Change

        boolean bError = false;
        int iField = -1;
        String msg = new String("");
        String s2 = new String("");

        // {{{ Listeners for Aquifer
        if (e.getSource()==txtPHI)
        {// {{{ Test for Numerical Value
            bError = true;
            iField = 0;
            s2 = new String(
                txtPHI.getText().trim());
            msg = new String(
                "Porosity Value is "
                +"a Numeric Field");
        }// }}}

        // {{{ Temperature Listeners
        if (e.getSource()==txtTemp)
        {// {{{ Test for Numerical Value
            bError = true;
            iField = 1;
            s2 = new String(
                txtTemp.getText().trim());
            msg = new String(
                "Temperature Value is "
                +"a Numeric Field");
        }// }}}
        // }}}

        if (bError)
        {// {{{ Validate Input

            if (!cmnString.isNumeric(s2))
            {// {{{ Replace error with original

                JOptionPane.showMessageDialog(
                    null, msg, "ERROR",
                JOptionPane.ERROR_MESSAGE);

                switch(iField)
                {
                    case 0:
                    {
                        txtPHI.setText(""+dPHI);
                    }break;

                    case 1:
                    {
                        txtTemp.setText(""+dTemp);
                    }break;

                    default: break;
                }

            }// }}}
            else
            {// {{{ Store New Data

                // A numeric entry in either the porosity or the temperature field ends by running
                // compute, so the compressibility and stTidal follow dTemp and dPHI.
                double tmp = 0.0;
                String s3 = new String("");

                switch(iField)
                {
                    case 0:
                    {
                        dPHI = cmnString.stringToDouble(
                            txtPHI.getText());
                        // Values above 1.0 are read as percent: entering 25 stores 0.25 and
                        // rewrites the field, while 1.0 itself is kept.
                        if (dPHI>1.0)
                        {
                            dPHI/=100.0;
                            txtPHI.setText(""+dPHI);
                        }
                    }break;


                    case 1:
                    {

                        tmp = cmnString.stringToDouble(
                            txtTemp.getText());

                        switch(iTemp)
                        {
                            case DEG_F:
                            {
                                // Fahrenheit entries are checked against Celsius bounds after
                                // conversion: 212 deg F gives 100 deg C and passes, while 213 deg
                                // F fails.
                                double degC = 
                                    psiMathTides.degFtodegC(
                                        tmp);
                                // Both bounds are inclusive, so exactly -38.0 and 100.0 deg C are
                                // accepted.
                                if ( (degC<-38.0) ||
                                (degC>100.0) )
                                {
                                    s3 = new String(
                                "The temperature "
                                +"is outside the allowed "
                                +"range, -36.4 to 212.0 deg F");
                                    JOptionPane.showMessageDialog(
                                        null, s3, "ERROR",
                                    JOptionPane.ERROR_MESSAGE);
                                }
                                else
                                {
                                    dTemp = tmp;
                                    // Updating both stored copies keeps the unit buttons swapping
                                    // to the same temperature.
                                    degCo = degC;
                                    degFo = tmp;
                                }
                            }break;

                            case DEG_C:
                            {
                                double degC = tmp;
                                if ( (degC<-38.0) ||
                                (degC>100.0) )
                                {
                                    s3 = new String(
                                "The temperature "
                                +"is outside the allowed "
                                +"range, -38.0 to 100.0 deg C");
                                    JOptionPane.showMessageDialog(
                                        null, s3, "ERROR",
                                    JOptionPane.ERROR_MESSAGE);
                                }
                                else
                                {
                                    dTemp = tmp;
                                    degCo = tmp;
                                    // Keeps the Fahrenheit copy in step with a Celsius entry.
                                    degFo = 
                                    psiMathTides.degCtodegF(tmp);
                                }
                            }break;

                            default: break;
                        }
                    }break;

                    default: break;
                }

                // {{{ Compute the Compressibility
                compute();
                // }}}

            }// }}}

        }// }}}

    }// }}}

    // {{{ Method: FocusLost for Latitude
    protected void focusLostLatitudes(FocusEvent e)
    {// {{{ Listener for Focus Change

        boolean bError = false;
        int iField = -1;
        String msg = new String("");
        String s2 = new String("");

        // {{{ Listeners for Latitudes
        // latitude value
        if (e.getSource()==txtWell)
        {
            // The latitude field shares this handler with the barometric efficiency field.
            bError = true;
            iField = 0;
            s2 = new String(txtWell.getText().trim());
            msg = new String(
                "Well Latitude Value is "
                +"a Numeric Field");
        }
        // barometric efficiency factor
        if (e.getSource()==txtBaroEff)
        {
            bError = true;
            iField = 1;
            s2 = new String(
                txtBaroEff.getText().trim());
            msg = new String(
                "Barometric Efficiency Factor "
                +"Value is a Numeric Field");
        }
        // }}}

        if (bError)
        {// {{{ Validate Input

            if (!cmnString.isNumeric(s2))
            {// {{{ Replace error with original

                JOptionPane.showMessageDialog(
                null, msg, "ERROR", JOptionPane.ERROR_MESSAGE);

                switch(iField)
                {
                    case 0:
                    {
                        // A rejected latitude entry restores the last stored dWell.
                        txtWell.setText(""+dWell);
                    }break;

                    case 1:
                    {
                        txtBaroEff.setText(""+dW);
                    }break;

                    default: break;
                }

            }// }}}
            else
            {// {{{ Store New Data

                switch(iField)
                {
                    case 0:
                    {
                        // Only stored here; the latitude reaches stTidal at the next compute or
                        // removeTidalPSI.
                        dWell = cmnString.stringToDouble(
                        txtWell.getText());
                    }break;

                    case 1:
                    {
                        dW = cmnString.stringToDouble(
                        txtBaroEff.getText());
                        // The new efficiency goes to the plot window at once, but reaches stTidal
                        // only through setW, compute or removeTidalPSI.
                        plotframe.setW(dW);
                    }break;

                    default: break;
                }
            }// }}}

        }// }}}

    }// }}}

    // {{{ Method: FocusLost for Correction Phase
    protected void focusCorrectionPhase(
    FocusEvent e)
    {// {{{ Listener for Focus Change

        boolean bError = false;
        String msg = new String("");
        String s2 = new String("");

        // {{{ Listeners for Correction Phase
        // correction phase
        if (e.getSource()==txtPHIc)
        {
            bError = true;
            s2 = new String(
                txtPHIc.getText().trim());
            msg = new String(
                "Correction Phase Value is "
                +"a Numeric Field");
        }
        // }}}

        if (bError)
        {// {{{ Validate Input

            if (!cmnString.isNumeric(s2))
            {// {{{ Replace error with original

                JOptionPane.showMessageDialog(
                null, msg, "ERROR", 
                JOptionPane.ERROR_MESSAGE);
                // A rejected entry restores the last stored phase.
                txtPHIc.setText(""+dPHIc);


            }// }}}
            else
            {// {{{ Store New Data

                // Stored for the next removeTidalPSI call, which passes it on and records it.
                dPHIc = cmnString.stringToDouble(
                    txtPHIc.getText());

            }// }}}

        }// }}}

    }// }}}

    // {{{ Method: FocusLost for Avg Bar Pressure
    protected void focusAvgBaroPressure(
    FocusEvent e)
    {// {{{ Listener for Focus Change

        boolean bError = false;
        String msg = new String("");
        String s2 = new String("");

        // {{{ Listeners for Avg Bar Pressue
        // Average Barometric Pressure
        if (e.getSource()==txtBavg)
        {
            bError = true;
            s2 = new String(
                txtBavg.getText().trim());
            msg = new String(
                "Average Barometric Pressure Value is "
                +"a Numeric Field");
        }
        // }}}

        if (bError)
        {// {{{ Validate Input

            if (!cmnString.isNumeric(s2))
            {// {{{ Replace error with original

                JOptionPane.showMessageDialog(
                null, msg, "ERROR", 
                JOptionPane.ERROR_MESSAGE);
                txtBavg.setText(""+dBavg);

            }// }}}
            else
            {// {{{ Store New Data

                // Stored only; removeTidalPSI records it in stTidal.
                dBavg = cmnString.stringToDouble(
                    txtBavg.getText());

            }// }}}

        }// }}}

    }// }}}

    // {{{ Method: Update
    public void update(Observable o, Object arg)
    {// {{{

    }// }}}

}
