/*
 * Start panel with an image button that opens the pressure data dialog and, when hosted in a
 * frame, an Exit button that ends the program. Each press of the image button closes any dialog it
 * opened before and creates a new waveFrame with the shared cmnStruct, so this panel keeps at most
 * one such dialog open.
 */
package wave.gui;

import cmn.cmnStruct;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class waveStartAppPanel extends JPanel implements ActionListener
{

	// Variables
	private JFrame							parent						= null;
	private cmnStruct						stCMN						= null;
	/**
	 * The dialog opened last; it is closed before a new one replaces it, and again in close.
	 */
	private waveFrame						frame						=  null;

	// GUI declarations
	private JButton 						btn 						= null;
	private JButton 						btnExit 					= new JButton();

	// Constructor method

    public waveStartAppPanel(JFrame parent, cmnStruct stCMN) 
    {
		try 
		{
			this.parent=parent;
			this.stCMN=stCMN;

			jbInit();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception 
    {
	    JPanel							panelMain				= new JPanel();
	    JPanel							panelSouth				= new JPanel();
	    JLabel							lblEnter				= new JLabel();

    	this.setLayout(new BorderLayout());
	    this.setBackground(Color.white);
    	panelMain.setLayout(new BorderLayout());
    	panelMain.setBackground(Color.white);
    	
 	    // If the image is not found the icon is null, and the button shows no image but still
 	    // opens the dialog.
 	    btn=new JButton(createImageIcon("/images/waves.png"));
 	    btn.setBackground(Color.white);
 	    btn.addActionListener(this);

 	    lblEnter.setHorizontalAlignment(SwingConstants.CENTER);
 	    lblEnter.setFont(new Font("Dialog", Font.BOLD, 20));
 	    lblEnter.setBackground(Color.white);
 	    lblEnter.setText("Enter");
 	    
	    panelSouth.setLayout(new GridLayout());
	    panelSouth.setBackground(Color.white);
	    // btnExit
	    btnExit.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
	    btnExit.setText("Exit");
	    btnExit.addActionListener(this);

	    this.add(panelMain, BorderLayout.CENTER);
	    panelMain.add(btn, BorderLayout.CENTER);
	    panelMain.add(lblEnter, BorderLayout.SOUTH);
	    
	    // The Exit button is added only when a parent frame was given, matching close, which exits
	    // only when parent is set.
	    if(parent!=null)
	    {
	        this.add(panelSouth, BorderLayout.SOUTH);
	        panelSouth.add(btnExit, null);
	    }
    }

    /** Returns an ImageIcon, or null if the path was invalid. */
    protected ImageIcon createImageIcon(String path)
    {

            // The path is resolved on the classpath relative to this class; the leading slash
            // makes it absolute.
            java.net.URL imgURL = getClass().getResource(path);
            ImageIcon icon=null;

            if (imgURL != null)
            {
                icon=new ImageIcon(imgURL);
            }
            else
            {
                System.err.println("Couldn't find file: " + path);
            }

            return(icon);
    }

    /**
     * close
     */
    public void close()
    {
    	stCMN=null;
    	if(frame!=null) frame.close();
    	frame=null;
    	btn=null;
    	btnExit=null;

	    // Without a parent, close only releases the dialog and the fields; with one, it also
	    // disposes the parent and ends the JVM.
	    if(parent!=null)
	    {
	    	parent.dispose();
	        parent=null;
	        System.exit(0);
		}

    }

    /**
     * actionPerformed method to process action events.
     * @param ae ActionEvent
     */
	public void actionPerformed(ActionEvent ae)
    {
		if(ae.getSource()==btn)
		{
			if(frame!=null) frame.close();
			frame=null;
			frame=new waveFrame(stCMN);
		}

		if(ae.getSource()==btnExit)
		{
			close();
		}

    }

}
