package psi.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import seismic.seisStruct;
import seismic.seisTracksStruct;

/**
 * One check box per pressure track of the plot; each change is sent through the notifier as
 * "Available Track Panel Changed".
 */
public class psiAvailablePanel extends JPanel implements ActionListener
{
	// Plot tracks in the order of the check boxes
	private static final int TRACKS[] =
	{
		seisTracksStruct._PRESSURE_TEST,
		seisTracksStruct._PRESSURE_AVG,
		seisTracksStruct._PRESSURE_MOD,
		seisTracksStruct._PRESSURE_BARO,
		seisTracksStruct._PRESSURE_DEGF
	};

	private Observable notifier = null;
	/**
	 * cbTrack[i] stands for TRACKS[i]; setByAction sets the boxes by position in this order.
	 */
	private JCheckBox cbTrack[] = new JCheckBox[TRACKS.length];

	public psiAvailablePanel(Observable notifier)
	{
		TitledBorder tbTracks = new TitledBorder(
			new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151)),
			"Available Plot Tracks");

		this.notifier = notifier;

		tbTracks.setTitleFont(new Font("Dialog", Font.BOLD, 13));
		setLayout(new GridLayout(TRACKS.length, 1));
		setBorder(tbTracks);
		for (int i=0; i<TRACKS.length; i++)
		{
			// Every track starts checked, so the first plot is laid out for all of them.
			cbTrack[i] = new JCheckBox(seisTracksStruct.SEIS_TRACK_DESC[TRACKS[i]], true);
			cbTrack[i].addActionListener(this);
			add(cbTrack[i]);
		}
	}

	/**
	 * The track number of each checked box, -1 for each unchecked one.
	 */
	public int[] getSelected()
	{
		int iSelected[] = new int[TRACKS.length];

		for (int i=0; i<TRACKS.length; i++)
		{
			// The array always has one entry per box, so callers skip the -1 entries.
			iSelected[i] = cbTrack[i].isSelected() ? TRACKS[i] : -1;
		}
		return iSelected;
	}

	/**
	 * Checks the tracks whose series is given, and the filtered-tidal track, which fills in once
	 * the tidal wave is removed. iAction and the last two series are kept for the callers.
	 */
	public void setByAction(int iAction, seisStruct stPSI, seisStruct stAvg, seisStruct stBaro,
							seisStruct stDegF, seisStruct st1, seisStruct st2)
	{
		// setSelected fires no action event, so these changes send no notice to the observers.
		cbTrack[0].setSelected(stPSI != null);
		cbTrack[1].setSelected(stAvg != null);
		cbTrack[2].setSelected(true);
		cbTrack[3].setSelected(stBaro != null);
		cbTrack[4].setSelected(stDegF != null);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (notifier != null)
		{
			// The message does not say which box changed; getSelected gives the full state.
			notifier.notifyObservers(new String("Available Track Panel Changed"));
		}
	}
}
