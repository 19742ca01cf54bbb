package psi.gui;

import cmn.cmnString;
import cmn.cmnStruct;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import psi.math.psiMath;

import seismic.gui.seisPlotFrame;
import seismic.seisStruct;

/**
 * Smoothing filter of the raw pressure: a moving average whose result is the filtered pressure
 * track of the plot. Filter Raw Data opens a frame where the number of samples is set.
 */
public class psiSmoothingPanel extends JPanel implements ActionListener
{
	/**
	 * Track number passed to seisPlotFrame.setData for the filtered series.
	 */
	private static final int _PRESSURE_AVG = 4;

	private cmnStruct stCMN = null;
	private Observable notifier = null;
	private seisStruct stRaw = null;      // raw pressure
	private seisStruct stAvg = null;      // filtered pressure
	private seisPlotFrame plotframe = null;
	/**
	 * Never below 1, because Apply rejects smaller counts.
	 */
	private int iPoints = 100;            // samples of the moving average

	private JLabel lblPoints = new JLabel();
	private JFrame frmFilter = null;
	private JTextField txtPoints = null;
	private JButton btnApply = null;

	public psiSmoothingPanel(cmnStruct stCMN, Observable notifier)
	{
		TitledBorder tbFilter = new TitledBorder(
			new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151)),
			"Smoothing Filter");

		this.stCMN = stCMN;
		this.notifier = notifier;

		tbFilter.setTitleFont(new Font("Dialog", Font.BOLD, 13));
		setLayout(new BorderLayout());
		setBorder(tbFilter);
		lblPoints.setFont(new Font("Dialog", Font.BOLD, 11));
		add(lblPoints, BorderLayout.CENTER);
		showPoints();
	}

	private void showPoints()
	{
		lblPoints.setText("Moving average of " + iPoints + " samples");
	}

	/**
	 *  Release resources
	 */
	public void close()
	{
		// An open filter frame is closed together with the panel.
		if (frmFilter != null)
		{
			frmFilter.dispose();
		}
		frmFilter = null;
		txtPoints = null;
		btnApply = null;
		stCMN = null;
		notifier = null;
		stRaw = null;
		stAvg = null;
		plotframe = null;
	}

	/**
	 *  Set the raw pressure series
	 */
	public void setData(seisStruct stRaw)
	{
		// New raw data is not filtered here; stAvg keeps the last result until Compute runs.
		this.stRaw = stRaw;
	}

	/**
	 *  Get the filtered pressure series
	 */
	public seisStruct getData()
	{
		return stAvg;
	}

	/**
	 *  Set the plot frame, which shows the filtered series on its filtered pressure track
	 */
	public void setPlot(seisPlotFrame plotframe)
	{
		this.plotframe = plotframe;
		// A plot set after a Compute gets the existing filtered series at once, without a refresh.
		if (plotframe != null && stAvg != null)
		{
			plotframe.setData(_PRESSURE_AVG, stAvg);
		}
	}

	/**
	 *  Compute the filtered series from the raw one and plot it
	 */
	public void Compute()
	{
		// A null raw series gives a null filtered series.
		stAvg = psiMath.movingAverage(stRaw, 0, iPoints);
		if (plotframe != null)
		{
			plotframe.setData(_PRESSURE_AVG, stAvg);
			plotframe.refresh();
		}
	}

	/**
	 *  Open the frame that sets the number of samples of the filter
	 */
	public void displayFilterFrame()
	{
		JPanel panelPoints = new JPanel();

		// Only one filter frame is open at a time; reopening discards the old one and any text not
		// applied.
		if (frmFilter != null)
		{
			frmFilter.dispose();
		}
		frmFilter = new JFrame("Filter Raw Data");
		// The field starts at the current count.
		txtPoints = new JTextField("" + iPoints);
		btnApply = new JButton("Apply");
		btnApply.addActionListener(this);

		panelPoints.setLayout(new BorderLayout());
		panelPoints.setBorder(BorderFactory.createTitledBorder("Number of Samples"));
		panelPoints.add(txtPoints, BorderLayout.CENTER);
		frmFilter.getContentPane().setLayout(new BorderLayout());
		frmFilter.getContentPane().add(panelPoints, BorderLayout.CENTER);
		frmFilter.getContentPane().add(btnApply, BorderLayout.SOUTH);
		frmFilter.setSize(new Dimension(250, 110));
		frmFilter.setLocationRelativeTo(null);
		frmFilter.setVisible(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		String sPoints = null;

		if (e.getSource() == btnApply)
		{
			sPoints = txtPoints.getText().trim();
			// The filter needs at least one sample.
			if (!cmnString.isNumeric(sPoints) || cmnString.stringToInt(sPoints) < 1)
			{
				JOptionPane.showMessageDialog(null, "Number of Samples is a Positive Numeric Field",
											  "ERROR", JOptionPane.ERROR_MESSAGE);
				// A rejected entry is replaced by the last accepted count, and the frame stays
				// open.
				txtPoints.setText("" + iPoints);
			}
			else
			{
				// stringToInt truncates, so "52.9" gives 52, while "0.5" gives 0 and was rejected
				// above.
				iPoints = cmnString.stringToInt(sPoints);
				showPoints();
				Compute();
				// The frame closes only after a successful compute, and the notice goes out after
				// stAvg is updated.
				frmFilter.dispose();
				frmFilter = null;
				if (notifier != null)
				{
					notifier.notifyObservers(new String("Average Pressure Complete"));
				}
			}
		}
	}
}
