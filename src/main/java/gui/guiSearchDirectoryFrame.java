/*
 * Builds a small window where the user types or browses to a folder and types a file name, which
 * is shown beside the extension that will be written. Browse opens a chooser that offers only
 * folders, starting from the typed path, and copies the chosen folder back into the path field.
 * Select posts "Directory Path Selected" through the shared notifier and leaves the window open,
 * while Cancel closes it without notifying. The owner must read getPath and getFile before calling
 * close, because close sets the text fields to null.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Frame to choose the folder and the name of a file to write. Select sends "Directory Path
 * Selected" through the notifier; the owner then reads getPath and getFile.
 */
public class guiSearchDirectoryFrame extends JFrame implements ActionListener
{
	/**
	 * Notifier shared with the owner; when it is null, Select sends nothing.
	 */
	private Observable notifier = null;

	private JTextField txtPath = new JTextField();
	private JTextField txtFile = new JTextField();
	private JButton btnBrowse = new JButton();
	private JButton btnSelect = new JButton();
	private JButton btnCancel = new JButton();

	/**
	 *  Constructor: the folder starts at sPath and the name at sName; sExt is the extension
	 *  that will be written.
	 */
	public guiSearchDirectoryFrame(Observable notifier, String sPath, String sName, String sExt)
	{
		JPanel panelCenter = new JPanel();
		JPanel panelPath = new JPanel();
		JPanel panelFile = new JPanel();
		JPanel panelSouth = new JPanel();

		this.notifier = notifier;

		setTitle("Select Directory Path");
		getContentPane().setLayout(new BorderLayout());
		// Two rows: the folder panel above the file name panel.
		panelCenter.setLayout(new GridLayout(2, 1));

		panelPath.setLayout(new BorderLayout());
		panelPath.setBorder(BorderFactory.createTitledBorder("Directory"));
		txtPath.setText(sPath);
		btnBrowse.setText("Browse");
		btnBrowse.addActionListener(this);
		panelPath.add(txtPath, BorderLayout.CENTER);
		panelPath.add(btnBrowse, BorderLayout.EAST);

		panelFile.setLayout(new BorderLayout());
		panelFile.setBorder(BorderFactory.createTitledBorder("File Name"));
		txtFile.setText(sName);
		panelFile.add(txtFile, BorderLayout.CENTER);
		// The extension is only a label, so getFile returns the name without it.
		panelFile.add(new JLabel(" " + sExt), BorderLayout.EAST);

		btnSelect.setText("Select");
		btnSelect.addActionListener(this);
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(this);
		panelSouth.add(btnSelect);
		panelSouth.add(btnCancel);

		getContentPane().add(panelCenter, BorderLayout.CENTER);
		panelCenter.add(panelPath);
		panelCenter.add(panelFile);
		getContentPane().add(panelSouth, BorderLayout.SOUTH);

		setSize(new Dimension(450, 180));
		setLocation(1, 1);
		// The window shows itself as soon as it is built, so callers need no separate show call.
		setVisible(true);
	}

	/**
	 *  Release resources
	 */
	public void close()
	{
		// After this, getPath and getFile throw NullPointerException, so the owner reads them
		// first.
		notifier = null;
		txtPath = null;
		txtFile = null;
		btnBrowse = null;
		btnSelect = null;
		btnCancel = null;
		dispose();
	}

	public String getPath()
	{
		// Trimmed, so " /tmp " gives "/tmp".
		return txtPath.getText().trim();
	}

	public String getFile()
	{
		return txtFile.getText().trim();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == btnBrowse)
		{
			// The chooser opens at the typed folder; if the dialog is cancelled, the path text
			// stays as it was.
			JFileChooser pChooser = new JFileChooser(txtPath.getText());
			pChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (pChooser.showDialog(this, "Choose") == JFileChooser.APPROVE_OPTION)
			{
				txtPath.setText(pChooser.getSelectedFile().getPath());
			}
		}
		if (e.getSource() == btnSelect)
		{
			// The window stays open after Select; the owner decides when to close it.
			if (notifier != null)
			{
				notifier.notifyObservers(new String("Directory Path Selected"));
			}
		}
		if (e.getSource() == btnCancel)
		{
			close();
		}
	}
}
