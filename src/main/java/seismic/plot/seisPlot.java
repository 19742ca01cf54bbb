/*
 * Draws a vertical time-strip plot on an AWT canvas: a band of titles across the top, a time axis
 * down the 100-pixel left column, the selected data tracks side by side to its right and a tidal
 * legend at the far right. setPlotWidth lays the selected tracks out from widths looked up in
 * seisTracksStruct, and setPlotHeight turns the time window and scale into a pixel height. Eight
 * seisPlotTrack objects, one per track id, get their data, limits and tidal settings through
 * setters that route by track id and then repaint. paint calls draw, which paints the background,
 * titles, time grid, date marks and legend, then has each selected track draw itself in its slot.
 */
package seismic.plot;

import cmn.cmnString;
import cmn.cmnStruct;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Observable;

import javax.swing.JTextField;

import psi.psiTidalStruct;

import seismic.seisStruct;
import seismic.seisTracksStruct;

/**
 * Canvas that owns the layout and the time axis, while each seisPlotTrack draws its own column; it
 * listens to its own mouse events.
 */
@SuppressWarnings("unused")
public class seisPlot extends Canvas implements MouseListener, MouseMotionListener
{
    /**
     * Track ids 0 to 8. They are the case labels in setLimits, setData and draw, and the values
     * held in iSelected, which setPlotWidth also uses as row indices into seisTracksStruct.TRACK.
     */
    private final static int _SEISMIC          = 0;
    private final static int _SEISMIC_AVG      = 1;
    private final static int _SEISMIC_MAG      = 2;
    private final static int _PRESSURE_TEST    = 3;
    private final static int _PRESSURE_AVG     = 4;
    private final static int _PRESSURE_MOD     = 5;
    private final static int _PRESSURE_BARO    = 6;
    private final static int _PRESSURE_DEGF    = 7;
    private final static int _PSI_WAVELETS     = 8;
    /**
     * Column indices into a row of seisTracksStruct.TRACK; setPlotWidth reads the _TYPE column to
     * find a track's width.
     */
    public  final static int _SOURCE           = 1;
    public  final static int _TYPE             = 2;
    public  final static int _DESCRIPTION      = 3;
    public  final static int _STATUS           = 4;
    /**
     * Compared with stTidal.iSubtract in drawLegend to choose how the slope endpoints are shown;
     * drawLegend also uses _MEAN as an index into COLORS.
     */
    private final static int _MEAN             = 0;
    private final static int _LINEAR           = 1;

    private cmnStruct        stCMN      = null;
    private Observable       notifier   = null;
    private Timestamp        tsStart    = null;
    private Timestamp        tsEnd      = null;
    /**
     * Index into seisTracksStruct.SCALE, whose entry gives the milliseconds shown per 100 pixels
     * of height.
     */
    private int              iScale     = -1;
    /**
     * Track id per selected slot, left to right; -1 marks an empty slot that gets zero width and
     * is not drawn.
     */
    private int[]            iSelected  = null;
    /**
     * X position where the legend starts, just right of the last track.
     */
    private int              iLegend    = 0;
    private Cursor           normalCursor = null;
    private Cursor           mouseCursor  = null;
    /**
     * Left x and width of each slot, parallel to iSelected and filled by setPlotWidth.
     */
    private int[]            iStart       = null;
    private int[]            iWide        = null;
    /**
     * Number of slots, the length of iSelected, or 0 when it is null.
     */
    private int              iButtons     = 0;
    private JTextField       txtTime      = null;

    private seisPlotTrack    pSeismic      = null;

    private seisPlotTrack    pSeisAvg      = null;

    private seisPlotTrack    pSeisMag      = null;

    private seisPlotTrack    pSeisPSI      = null;

    private seisPlotTrack    pSeisPSIAvg   = null;

    private seisPlotTrack    pSeisPSIMod   = null;

    private seisPlotTrack    pSeisPSIBaro  = null;

    private seisPlotTrack    pSeisDegF     = null;

    private psiTidalStruct   stTidal       = null;

    /**
     * Most distinct dates kept for date labels; it matches the 20 entries of sDate.
     */
    private int              iDate             = 20;
    private int              iDateTotal        = 0;
    /**
     * Distinct sample dates in "yyyy-mm-dd" form, gathered by setData for the pressure test track;
     * only the first iDateTotal entries are valid.
     */
    private String[]         sDate             = {"","","","","","","","","","","","","","","","","","","",""};

    private String           sTitle1           = ""; // First title line

    private String           sTitle2           = ""; // Second title line

    /**
     * Total width: the time column, every slot, and 200 pixels for the legend.
     */
    private int              iWidth            = 650;

    private int              iHeight           = 100;

    /**
     * Height in pixels of the data area below the title band, derived from the time window and
     * scale.
     */
    private int              iLogHeight        = 100;

    /**
     * Pixels between labelled time marks on the axis.
     */
    private int              iIncrementY       = 100;

    /**
     * Milliseconds covered by iIncrementY pixels, copied from seisTracksStruct.SCALE.
     */
    private double           dIncrementTime       = 0.0;

    private int              iStartTimeLabel   = 10;

    private int              iXBegin           = 0;
    private int              iXEnd             = 0;

    private int              iYBegin           = 0;
    private int              iYEnd             = 0;

    /**
     * Height of the title band; the data area and all time-to-pixel mapping start at this y.
     */
    public  final static int PLOT_TITLES       = 100;

    /**
     * Width of the left time-axis column; the first track starts at this x.
     */
    public  final static int TIME_TRACK        = 100;

    public  final static int LABELSTART        = 25;

    public  final static Color cRED            = new Color(180, 0, 0);

    public  final static Color cGREEN          = new Color(0, 180, 0);

    public  final static Color cBLUE           = new Color(0, 0, 180);

    public  final static Color cCYAN           = new Color(0, 180, 180);

    public  final static Color cMAGENTA        = new Color(180, 0, 180);

    public  final static Color cYELLOW         = new Color(180, 180, 0);

    public  final static Color cORANGE         = new Color(204, 102, 0);

    public  final static Color cBROWN          = new Color(102, 102, 0);

    /**
     * Eight colours picked by index in drawLegend, where the track-id and mode constants serve as
     * indices, for example _SEISMIC_MAG picks blue.
     */
    public  final static Color COLORS[]        =
        {
            seisPlot.cRED, seisPlot.cGREEN, seisPlot.cBLUE, seisPlot.cBROWN,
            seisPlot.cMAGENTA, seisPlot.cORANGE, seisPlot.cYELLOW, seisPlot.cCYAN
        };

    /**
     * Sizes the canvas from the selection and time window, then builds all eight tracks with the
     * same window and scale so their rows line up with the time axis drawn here.
     */
    public seisPlot(     cmnStruct   stCMN,
                         Timestamp   startTime,
                         Timestamp   endTime,
                         int         iScale,
                         int[]       iSelected)
    {
        super();

        this.stCMN       = stCMN;

        setPlotWidth(iSelected);
        setPlotHeight(iScale, endTime, startTime);

        // Every track is created whether or not it is selected, so the setters and draw can reach
        // any track id without creating one.
        pSeismic          = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisAvg          = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisMag          = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisPSI          = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisPSIAvg       = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisPSIMod       = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisPSIBaro      = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisDegF         = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        addMouseListener(this);

        addMouseMotionListener(this);

        setBackground(Color.white);
    }

    /**
     * Same as the first constructor, but also keeps the two cursors it is given.
     */
    public seisPlot(     cmnStruct   stCMN,
                         Timestamp   startTime,
                         Timestamp   endTime,
                         int         iScale,
                         int[]       iSelected,
                         Cursor      normalCursor,
                         Cursor      mouseCursor)
    {
        super();

        this.stCMN       = stCMN;

        this.normalCursor = normalCursor;

        this.mouseCursor  = mouseCursor;

        setPlotWidth(iSelected);
        setPlotHeight(iScale, endTime, startTime);

        pSeismic          = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisAvg          = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisMag          = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisPSI          = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisPSIAvg       = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisPSIMod       = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisPSIBaro      = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        pSeisDegF         = new seisPlotTrack(stCMN, startTime, endTime, iScale);

        addMouseListener(this);

        addMouseMotionListener(this);

        setBackground(Color.white);
    }

    /**
     * Drops every reference and closes each track. draw dereferences the timestamps and the
     * tracks, so call this only after the canvas will no longer be painted.
     */
    public void close()
    {
        stCMN             = null;

        notifier          = null;

        tsStart           = null;
        tsEnd             = null;

        iSelected         = null;

        normalCursor      = null;

        mouseCursor       = null;

        iStart            = null;
        iWide             = null;

        txtTime           = null;

        if (pSeismic != null)
            pSeismic.close();

        pSeismic          = null;

        if (pSeisAvg != null)
            pSeisAvg.close();

        pSeisAvg          = null;

        if (pSeisMag != null)
            pSeisMag.close();

        pSeisMag          = null;

        if (pSeisPSI != null)
            pSeisPSI.close();

        pSeisPSI          = null;

        if (pSeisPSIAvg != null)
            pSeisPSIAvg.close();

        pSeisPSIAvg       = null;

        if (pSeisPSIMod != null)
            pSeisPSIMod.close();

        pSeisPSIMod       = null;

        if (pSeisPSIBaro != null)
            pSeisPSIBaro.close();

        pSeisPSIBaro      = null;

        if (pSeisDegF != null)
            pSeisDegF.close();

        pSeisDegF         = null;

        stTidal           = null;
    }

    public void refresh()
    {
        this.repaint();
    }

    public int getPlotWidth()
    {
        return this.iWidth;
    }

    public int getPlotHeight()
    {
        return this.iHeight;
    }

    /**
     * Renders the current plot off screen by passing the image's graphics to paint, as used for
     * saving or printing.
     */
    public BufferedImage getImage()
    {
        BufferedImage 	buff 	= null;
        Graphics2D 		g2d 	= null;

        // Uses the component's actual size rather than iWidth and iHeight, so the canvas must
        // already have a non-zero size; BufferedImage rejects a zero width or height.
        int width = getWidth();
        int height = getHeight();

        buff = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

        g2d = buff.createGraphics();
        g2d.setColor(Color.white);
        g2d.fillRect(0, 0, width, height);
        this.paint(g2d);
        g2d.dispose();

        return buff;
    }

    public void setObservable(Observable notifier)
    {
        this.notifier = notifier;
    }

    /**
     * Recomputes the slot layout and width for a new selection; callers read getPlotWidth to
     * resize the canvas, which this method does not do.
     */
    public void setSelected(int iSelected[])
    {
        setPlotWidth(iSelected);

        this.repaint();
    }

    public void setTextfield(JTextField txtTime)
    {
        this.txtTime = txtTime;
    }

    /**
     * Lays slots out left to right after the time column. Each slot's width is the third column of
     * the seisTracksStruct.TYPE row whose first column equals the selected track's type. For
     * example, two slots of widths 150 and 200 start at 100 and 250, the legend starts at 450 and
     * the total width is 650.
     */
    public void setPlotWidth(int[] iSelected)
    {
        int     iWidth    = TIME_TRACK;
        int     iWide     = 0;
        int     iValue    = 0;

        this.iWidth       = iWidth;
        this.iSelected    = iSelected;

        this.iButtons     = 0;
        if (this.iSelected != null)
            this.iButtons = this.iSelected.length;

        if (this.iButtons > 0)
        {
            this.iStart = new int[this.iButtons];
            this.iWide  = new int[this.iButtons];

            for (int i = 0 ; i < this.iButtons ; i++)
            {
                iWide = 0;
                // All types are scanned without stopping, so if several rows match, the last one
                // sets the width; if none match, the width stays 0.
                for (int j = 0 ; j < seisTracksStruct.TOTAL_TYPES ; j++)
                {
                    // The -1 check comes first because -1 cannot index TRACK; such a slot keeps
                    // width 0 but still gets a start position.
                    if (iSelected[i] != -1)
                        if (seisTracksStruct.TRACK[iSelected[i]][seisPlot._TYPE].equals(seisTracksStruct.TYPE[j][0]))
                        {
                            iValue = cmnString.stringToInt(seisTracksStruct.TYPE[j][2]);
                            iWide  = iValue;
                        }
                }

                // The slot starts at the running width, then the running width grows by this
                // slot's width.
                this.iStart[i]  = iWidth;
                this.iWide[i]   = iWide;

                iWidth += iWide;
            }
        }

        // The legend starts where the last slot ends.
        this.iLegend    = iWidth;
        this.iWidth     = iWidth + 200; // Room for the legend
    }

    /**
     * Copies the two timestamps so later changes to the caller's objects do not move the axis;
     * note that the end time is the second argument and the start time the third.
     */
    public void setPlotHeight(int iScale, Timestamp endTime, Timestamp startTime)
    {
        this.tsStart     = new Timestamp(startTime.getTime());
        this.tsEnd       = new Timestamp(endTime.getTime());
        this.iScale      = iScale;
        // 100 pixels per SCALE interval. For example, if SCALE[iScale] were 3,600,000 ms, a
        // one-day window of 86,400,000 ms gives 2400 pixels and a total height of 2500.
        this.iLogHeight  = (int)(100.0 * (endTime.getTime() - startTime.getTime()) / seisTracksStruct.SCALE[iScale]);
        this.iHeight     = seisPlot.PLOT_TITLES + this.iLogHeight;
        this.dIncrementTime = seisTracksStruct.SCALE[iScale];
    }

    /**
     * Changes the scale or window here and in every track together, so the tracks stay in register
     * with the time axis, then repaints.
     */
    public void setScale(int iScale, Timestamp endTime, Timestamp startTime)
    {
        setPlotHeight(iScale, endTime, startTime);

        if (pSeismic != null)
            pSeismic.setPlotHeight(iScale, endTime, startTime);

        if (pSeisAvg != null)
            pSeisAvg.setPlotHeight(iScale, endTime, startTime);

        if (pSeisMag != null)
            pSeisMag.setPlotHeight(iScale, endTime, startTime);

        if (pSeisPSI != null)
            pSeisPSI.setPlotHeight(iScale, endTime, startTime);

        if (pSeisPSIAvg != null)
            pSeisPSIAvg.setPlotHeight(iScale, endTime, startTime);

        if (pSeisPSIMod != null)
            pSeisPSIMod.setPlotHeight(iScale, endTime, startTime);

        if (pSeisPSIBaro != null)
            pSeisPSIBaro.setPlotHeight(iScale, endTime, startTime);

        if (pSeisDegF != null)
            pSeisDegF.setPlotHeight(iScale, endTime, startTime);

        this.repaint();
    }

    public void setTitles(String sTitle1, String sTitle2)
    {
        this.sTitle1    = new String(sTitle1); // First title line
        this.sTitle2    = new String(sTitle2); // Second title line

        this.repaint();
    }

    /**
     * Sets the value range of one track by id and repaints; an id with no case only repaints.
     */
    public void setLimits(int iTrack, double dStart, double dEnd)
    {
        switch(iTrack)
        {
            case seisPlot._SEISMIC         : if (pSeismic != null)
            {
                pSeismic.setLimits(dStart, dEnd);
            }
            break;
            case seisPlot._SEISMIC_AVG     : if (pSeisAvg != null)
            {
                pSeisAvg.setLimits(dStart, dEnd);
            }
            break;
            case seisPlot._SEISMIC_MAG     : if (pSeisMag != null)
            {
                pSeisMag.setLimits(dStart, dEnd);
            }
            break;
            case seisPlot._PRESSURE_TEST   : if (pSeisPSI != null)
            {
                pSeisPSI.setLimits(dStart, dEnd);
            }
            break;
            // The average and modified pressure tracks share one case, so limits set on either go
            // to both and they keep a common scale.
            case seisPlot._PRESSURE_AVG    :
            case seisPlot._PRESSURE_MOD    : if (pSeisPSIAvg != null)
            {
                pSeisPSIAvg.setLimits(dStart, dEnd);
            }
            if (pSeisPSIMod != null)
            {
                pSeisPSIMod.setLimits(dStart, dEnd);
            }
            break;
            case seisPlot._PRESSURE_BARO   : if (pSeisPSIBaro != null)
            {
                pSeisPSIBaro.setLimits(dStart, dEnd);
            }
            break;
            case seisPlot._PRESSURE_DEGF   : if (pSeisDegF != null)
            {
                pSeisDegF.setLimits(dStart, dEnd);
            }
            break;
        }

        this.repaint();
    }


    /**
     * Hands a data set to the track with the given id and repaints. For the pressure test track it
     * also records the dates that drawDateLabel marks.
     */
    public void setData(int iTrack, seisStruct stSeis)
    {
        String      sDateStamp      = null;
        String      sDateStampSplit[] = null;
        String      sSeparator      = new String("[ ]+");
        String      sLast           = "";
        String      sNewDate        = "";
        int         iTotal          = 0;

        switch(iTrack)
        {
            case seisPlot._SEISMIC         : if (pSeismic != null)
            {
                pSeismic.setData(stSeis);
            }
            break;
            case seisPlot._SEISMIC_AVG     : if (pSeisAvg != null)
            {
                pSeisAvg.setData(stSeis);
            }
            break;
            case seisPlot._SEISMIC_MAG     : if (pSeisMag != null)
            {
                pSeisMag.setData(stSeis);
            }
            break;
            // Dates are collected only for a non-null data set; with null, the dates from the
            // previous call are kept and the track still gets the null.
            case seisPlot._PRESSURE_TEST   : if (stSeis != null)
            {
                // Restarting the count makes each new data set replace, not add to, the earlier
                // date list.
                iDateTotal  = 0;

                // Collect the distinct dates of the pressure samples
                for (int i = 0; i < stSeis.iRows; i++)
                {
                    sDateStampSplit = null;
                    sDateStamp = new String(stSeis.ts[i].toString());
                    sDateStampSplit = sDateStamp.split(sSeparator);
                    if (sDateStampSplit.length > 1)
                    {
                        sNewDate = new String(sDateStampSplit[0].trim());
                        // A date is added only when it differs from the one just before it, so
                        // samples are expected in time order; repeated dates further apart would
                        // be stored again. Collection stops after iDate entries.
                        if ((iDateTotal < iDate) && (!sNewDate.equals(sLast)))
                        {
                            sDate[iDateTotal] = new String(sNewDate);
                            sLast   = new String(sNewDate);
                            iDateTotal++;
                        }
                    }
                }
            }
            // Runs after date collection and also when stSeis is null.
            if (pSeisPSI != null)
                pSeisPSI.setData(stSeis);
            break;
            case seisPlot._PRESSURE_AVG    : if (pSeisPSIAvg != null)
                pSeisPSIAvg.setData(stSeis);
            break;
            case seisPlot._PRESSURE_MOD    : if (pSeisPSIMod != null)
                pSeisPSIMod.setData(stSeis);
            break;
            case seisPlot._PRESSURE_BARO   : if (pSeisPSIBaro != null)
                pSeisPSIBaro.setData(stSeis);
            break;
            case seisPlot._PRESSURE_DEGF   : if (pSeisDegF != null)
                pSeisDegF.setData(stSeis);
            break;
        }

        this.repaint();
    }

    /**
     * Passes barometric data only to the modified pressure track; other ids are ignored and there
     * is no repaint.
     */
    public void setBaro(int iTrack, seisStruct stBaro)
    {
        switch(iTrack)
        {
            case seisPlot._PRESSURE_MOD    : if (pSeisPSIMod != null)
                pSeisPSIMod.setBaro(stBaro);
            break;
        }
    }

    /**
     * Keeps the tidal settings for drawLegend and gives the same object to the average and
     * modified pressure tracks; it does not repaint.
     */
    public void setTidal(psiTidalStruct stTidal)
    {
        this.stTidal = stTidal;

        if (pSeisPSIAvg != null)
            pSeisPSIAvg.setTidal(stTidal);

        if (pSeisPSIMod != null)
            pSeisPSIMod.setTidal(stTidal);
    }

    /**
     * setTidal must have supplied a non-null structure first, because dW is written straight into
     * it. The modified pressure track is updated too, and the repaint refreshes the efficiency
     * factor in the legend.
     */
    public void setW(double dW)
    {
        this.stTidal.dW = dW;

        if (pSeisPSIMod != null)
            pSeisPSIMod.setW(dW);

        this.repaint();
    }

    public double computeMouseDepth(int mouseY)
    {
        double  dDepth     = 0.0;

        return dDepth;
    }

    public void mouseMoved(MouseEvent e)
    {
        double  Y = 0.0;
        int     mouseX = e.getX();
        int     mouseY = e.getY();

        if (mouseY > seisPlot.PLOT_TITLES)
            Y = computeMouseDepth(mouseY);
    }

    public void mouseEntered(MouseEvent me)
    {
    }

    public void mouseExited(MouseEvent me)
    {
    }

    /**
     * Records where a press starts and clears the end point.
     */
    public void mousePressed(MouseEvent me)
    {
        iXBegin = me.getX();
        iXEnd   = 0;

        iYBegin = me.getY();
        iYEnd   = 0;
    }

    public void mouseDragged(MouseEvent me)
    {
    }

    public void mouseReleased(MouseEvent me)
    {
    }

    public void mouseClicked(MouseEvent me)
    {
        int mouseX = me.getX();
        int mouseY = me.getY();
    }

    /**
     * Two bold title lines at x 70, at baselines 10 and 24.
     */
    public void drawTitles(Graphics g)
    {
        FontMetrics fm    = null;
        Font        font  = new Font("Serif", Font.BOLD, 12);
        int         pos   = 70;

        fm   = g.getFontMetrics(font);

        g.setFont(font);

        g.setColor(Color.black);

        g.drawString(sTitle1,pos,10); // First title line
        g.drawString(sTitle2,pos,24); // Second title line
    }

    /**
     * Draws a blue line and label at midnight of each collected date. Both Timestamp.toString and
     * SimpleDateFormat use the default time zone, so the label falls at the same local midnight
     * the date was taken from.
     */
    public void drawDateLabel(Graphics g)
    {
        long            currentTime   = 0;
        long            startTime     = 0;
        long            endTime       = 0;
        SimpleDateFormat sdf          = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");
        String          current       = "";
        double          dIncrement       = 0.0;
        FontMetrics     fm            = null;
        Font            font          = new Font("Serif", Font.BOLD, 14);
        int             x0            = 0;
        int             y1            = 0;
        int             iLength       = 100;

        fm   = g.getFontMetrics(font);

        startTime = tsStart.getTime();
        endTime   = tsEnd.getTime();

        g.setFont(font);

        g.setColor(Color.blue);

        for (int i = 0 ; i < iDateTotal ; i++)
        {
            // A date from sDate plus a zero time of day gives the start of that day, in the format
            // sdf parses.
            current = new String(sDate[i] + " 00:00:00.0");
            try
            {
                currentTime = sdf.parse(current).getTime();
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

            // Maps the time linearly into the data area. For example, with iLogHeight 2400 and a
            // window from 06:00 to 06:00 the next day, midnight is 18 of 24 hours in, so y1 = 100
            // + 2400 * 18 / 24 = 1900.
            y1 = seisPlot.PLOT_TITLES + (int)((double)iLogHeight * (currentTime - startTime) / (endTime - startTime));

            // Dates outside the window map outside the data area and are skipped.
            if (y1 >= seisPlot.PLOT_TITLES && y1 < iHeight)
            {
                g.drawLine(x0, y1, x0+iLength, y1);
                g.drawString(sDate[i], x0, y1);
            }
        }
    }

    /**
     * Draws the left time axis: a black line and time label every iIncrementY pixels, with light
     * grey minor lines between them.
     */
    public void drawTime(Graphics g)
    {
        long            currentTime   = 0;
        long            startTime     = 0;
        int             x0            = 0;
        int             y0            = 100;
        int             y1            = 0;
        int             iLength       = 100;
        String          sDateStamp    = "";
        String          sDateStampSplit[] = null;
        String          sSeparator    = new String("[ ]+");
        String          sTimeStamp    = "";
        String          sDate         = "";
        Timestamp       current       = null;
        FontMetrics     fm            = null;
        Font            font          = new Font("Serif", Font.BOLD, 12);

        fm   = g.getFontMetrics(font);

        g.setFont(font);

        g.setColor(Color.black);

        startTime = tsStart.getTime();
        // Timestamp.toString gives "date time", so splitting on spaces separates the date from the
        // time of day.
        sDateStamp = new String(tsStart.toString());
        sDateStampSplit = sDateStamp.split(sSeparator);
        if (sDateStampSplit.length > 0)
            sDate = new String(sDateStampSplit[0].trim());

        // The loop variable counts pixels below the title band, not milliseconds; it runs from 0
        // to iLogHeight inclusive in steps of iIncrementY.
        for (currentTime = 0 ; currentTime <= iLogHeight ; currentTime+=iIncrementY)
        {
            // Turns the pixel offset back into a time. For example, an offset of 300 with
            // dIncrementTime 3,600,000 gives 300 * 3,600,000 / 100 ms, which is three hours after
            // the start.
            current = new Timestamp(startTime + (long)(currentTime * dIncrementTime / iIncrementY));

            sDateStamp = new String(current.toString());
            sDateStampSplit = sDateStamp.split(sSeparator);
            if (sDateStampSplit.length > 0)
                sTimeStamp = new String(sDateStampSplit[1].trim());

            // Minor grid lines between the labelled times
            int j0 = iIncrementY / 6;
            y1 = y0;
            // 100 / 6 is 16 in integer division, so minor lines fall 0, 16, 32, 48, 64 and 80
            // pixels below each mark; the one at 0 is then drawn over in black. Lines past the
            // data area are skipped.
            for (int j = 0 ; j < 6 ; j++)
            {
                y1 = y0 + (j * j0) + (int)(currentTime);
                if (y1 >= seisPlot.PLOT_TITLES && y1 < iHeight)
                {
                    g.setColor(Color.lightGray);
                    g.drawLine(x0, y1, x0+iLength, y1);
                }
            }
            g.setColor(Color.black);
            // The black mark and its label are drawn without the bounds check, so the last step
            // may land exactly at the bottom edge.
            g.drawLine(x0, y0+(int)(currentTime), x0+iLength, y0+(int)(currentTime));
            g.drawString(sTimeStamp, iStartTimeLabel, y0+(int)(currentTime));
        }

        // Closes the axis with a line along the top of the data area.
        g.drawLine(x0, y0, x0+iLength, y0);
    }

    /**
     * Draws the time column header: a rule at LABELSTART across the column's 100 pixels and the
     * "Time (UTC)" caption below it.
     */
    public void drawTrackLabels(Graphics g)
    {
        int start = 0;
        int end   = 100;
        String  s = "";

        g.setColor(Color.black);

        FontMetrics fm = null;
        Font font = new Font("Serif", Font.BOLD, 12);

        fm   = g.getFontMetrics(font);

        g.setFont(font);

        int width = s.length();

        g.drawString(s,(iWidth/2)-(width*4),14);
        g.drawLine(start,LABELSTART, end,LABELSTART);
        g.setColor(Color.black);
        g.drawString("Time (UTC)",iStartTimeLabel,35);
    }

    /**
     * Draws the tidal correction legend only when setTidal has supplied settings, starting at the
     * top of the data area at iLegend + 5, with 15-pixel rows and 30-pixel gaps between groups.
     */
    public void drawLegend(Graphics g)
    {
        double  dAverage = 0.0;
        double  dWindow  = 0.0;

        FontMetrics fm = null;

        Font font = new Font("Serif", Font.BOLD, 12);

        fm   = g.getFontMetrics(font);

        int         pos = seisPlot.PLOT_TITLES;
        double      dStart = 0.0;
        double      dEnd   = 0.0;

        g.setFont(font);
        g.setColor(Color.black);

        if (stTidal != null)
        {
            // Mean subtraction shows the mean at both ends and linear subtraction shows its start
            // and end values; any other mode leaves both at 0.0.
            switch (stTidal.iSubtract)
            {
                case seisPlot._MEAN   :
                    dStart = stTidal.dMean;
                    dEnd   = stTidal.dMean;
                    break;
                case seisPlot._LINEAR :
                    dStart = stTidal.dStart;
                    dEnd   = stTidal.dEnd;
                    break;
            }

            g.drawString("Porosity:      " + stTidal.dPHI, iLegend+5, pos);
            pos+=15;
            g.drawString("Cw:            " + stTidal.dCw + " [1/GPa]", iLegend+5, pos);

            pos+=30;
            g.drawString("Correction: ", iLegend+5, pos);
            pos+=15;
            g.drawString("Phase:     " + stTidal.dPHIc, iLegend+25, pos);

            pos+=30;
            g.drawString("Filtered Pressure Track", iLegend+5, pos);
            pos+=15;
            g.setColor(seisPlot.COLORS[seisPlot._MEAN]);
            g.drawLine(iLegend+5, pos, iLegend+20, pos);
            g.drawString("Pressure Slope [psi]: " + dStart + " to " + dEnd, iLegend+25, pos);
            pos+=15;
            g.setColor(seisPlot.COLORS[seisPlot._SEISMIC_MAG]);
            g.drawLine(iLegend+5, pos, iLegend+20, pos);
            g.drawString("Pressure Slope + Tidal Pressure [psi]: ", iLegend+25, pos);
            pos+=15;
            g.setColor(seisPlot.COLORS[seisPlot._SEISMIC_AVG]);
            g.drawLine(iLegend+5, pos, iLegend+20, pos);
            g.drawString("Filtered Pressure [psi]: ", iLegend+25, pos);
            pos+=30;

            g.setColor(Color.black);
            g.drawString("Filtered - Tidal Pressure Track", iLegend+5, pos);
            pos+=15;
            g.setColor(seisPlot.COLORS[seisPlot._MEAN]);
            g.drawLine(iLegend+5, pos, iLegend+20, pos);
            g.drawString("Pressure Slope [psi]: " + dStart + " to " + dEnd, iLegend+25, pos);
            pos+=15;
            g.setColor(seisPlot.COLORS[seisPlot._SEISMIC_MAG]);
            g.drawLine(iLegend+5, pos, iLegend+20, pos);
            g.drawString("Filtered Pressure - Tidal Pressure [psi]: ", iLegend+25, pos);
            pos+=15;
            g.setColor(seisPlot.COLORS[seisPlot._PRESSURE_DEGF]);
            g.drawLine(iLegend+5, pos, iLegend+20, pos);
            g.drawString("Pressure with respect to Barometric Pressure [psi] ", iLegend+25, pos);
            pos+=15;
            g.setColor(seisPlot.COLORS[seisPlot._PRESSURE_DEGF]);
            g.drawString("  Average Barometric Pressure = " + stTidal.dBavg + " [psi]", iLegend+25, pos);
            pos+=15;
            g.setColor(seisPlot.COLORS[seisPlot._PRESSURE_DEGF]);
            // Truncates to four decimals toward zero, for example 0.123456 becomes 1234 / 10000.0
            // = 0.1234.
            dAverage = (int)(stTidal.dW * 10000.0) / 10000.0;
            g.drawString("  Barometric Efficiency Factor = " + dAverage, iLegend+25, pos);
        }
    }

    /**
     * The white fill clears the previous frame, and the tracks are drawn last, each given its id,
     * its slot's start x and its width from setPlotWidth.
     */
    public void draw(Graphics g)
    {
        int x0 = 0;
        int y0 = seisPlot.PLOT_TITLES;

        g.setColor(Color.white);
        g.fillRect(0, 0, iWidth, iHeight);

        drawTitles(g);

        drawTrackLabels(g);

        drawTime(g); // Time marks

        drawDateLabel(g); // Date marks

        drawLegend(g);

        // Selected ids are matched against the track ids; any other value draws nothing.
        for (int i = 0 ; i < iButtons ; i++)
            if (iSelected[i] != -1)
                switch (iSelected[i])
                {
                    case seisPlot._SEISMIC         :
                    pSeismic.draw(g, iSelected[i], iStart[i], iWide[i]);
                    break;
                    case seisPlot._SEISMIC_AVG     :
                    pSeisAvg.draw(g, iSelected[i], iStart[i], iWide[i]);
                    break;
                    case seisPlot._SEISMIC_MAG     :
                    pSeisMag.draw(g, iSelected[i], iStart[i], iWide[i]);
                    break;
                    case seisPlot._PRESSURE_TEST   :
                    pSeisPSI.draw(g, iSelected[i], iStart[i], iWide[i]);
                    break;
                    case seisPlot._PRESSURE_AVG    :
                    pSeisPSIAvg.draw(g, iSelected[i], iStart[i], iWide[i]);
                    break;
                    case seisPlot._PRESSURE_MOD    :
                    pSeisPSIMod.draw(g, iSelected[i], iStart[i], iWide[i]);
                    break;
                    case seisPlot._PRESSURE_BARO   :
                    pSeisPSIBaro.draw(g, iSelected[i], iStart[i], iWide[i]);
                    break;
                    case seisPlot._PRESSURE_DEGF   :
                    pSeisDegF.draw(g, iSelected[i], iStart[i], iWide[i]);
                    break;
                }
    }

    /**
     * AWT paint and getImage both end up here, so on-screen and image output are the same.
     */
    public void paint(Graphics g)
    {
        draw(g);
    }
}
