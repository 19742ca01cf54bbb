package wave.gui;

import cmn.cmnStruct;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Starts the program: a frame holding the start panel.
 */
public class waveStartApp
{
	public static void main(String[] args)
	{
		cmnStruct							stCMN				= new cmnStruct();
		JFrame								frame				= new JFrame("Well Pressure Data");
		// final so that the window listener can reach it.
		final waveStartAppPanel				panel				= new waveStartAppPanel(frame, stCMN);

		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(panel, BorderLayout.CENTER);
		// Swing neither hides nor disposes the frame on close; panel.close() handles it.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Closing the window ends the program as Exit does.
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				panel.close();
			}
		});
		frame.pack();
		frame.setLocation(1, 1);
		frame.setVisible(true);
	}
}
