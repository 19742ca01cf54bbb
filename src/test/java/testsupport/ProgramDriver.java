package testsupport;

import cmn.cmnStruct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import wave.gui.waveFrame;

/**
 * Drives the program's windows as a user does: it starts the pressure data service from stubs/ on
 * a free loopback port, points the JVM's proxy at it, finds windows by title and buttons by text,
 * and closes the error dialogs that an action opens.
 */
public class ProgramDriver
{
	/**
	 * The running service and its data folder, shared by every test in this JVM.
	 */
	private static Process pService = null;
	private static String sService = null;

	/**
	 * Starts the service on stubs/data once for the test run, and points
	 * http.proxyHost/http.proxyPort at it.
	 */
	public static void startService() throws Exception
	{
		startService("stubs/data");
	}

	/** Starts the service on this data folder in place of the one running, as startService() does. */
	public static synchronized void startService(String sData) throws Exception
	{
		int iPort = 0;

		// Same folder: the service already running is reused.
		if (sData.equals(sService))
		{
			return;
		}
		if (pService != null)
		{
			// Only one service runs at a time, so the old one is stopped first.
			pService.destroy();
		}
		// Binding port 0 gets a free port from the system; the socket closes at once so that the
		// service can bind the same port.
		try (ServerSocket pFree = new ServerSocket(0))
		{
			iPort = pFree.getLocalPort();
		}
		// The service's source file runs on the java launcher of this JVM; its output is discarded
		// and its errors go to the test's error stream.
		pService = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"stubs/PressureDataService.java", "" + iPort, sData)
			.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Stops the service when the JVM exits, even when startService is not called again.
		Runtime.getRuntime().addShutdownHook(new Thread(pService::destroy));
		// Waits until the service accepts a connection, about 30 s at most: 301 tries 100 ms
		// apart.
		for (int i = 0; ; i++)
		{
			try (Socket pSocket = new Socket("127.0.0.1", iPort))
			{
				break;
			}
			catch (Exception e)
			{
				if (i > 300) throw e;
				Thread.sleep(100);
			}
		}
		// All HTTP requests of this JVM now go through the service as a proxy, so the service sees
		// each full address.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + iPort);
		// Set only once the service answers, so a failed start is tried again on the next call.
		sService = sData;
	}

	public interface Action
	{
		void run() throws Exception;
	}

	/** Runs the action on the event thread and waits for it. */
	public static void edt(Action pAction) throws Exception
	{
		// Runnable cannot throw a checked exception, so the exception is passed out through this
		// array and rethrown on the calling thread.
		Exception pError[] = {null};

		SwingUtilities.invokeAndWait(() ->
		{
			try
			{
				pAction.run();
			}
			catch (Exception e)
			{
				pError[0] = e;
			}
		});
		if (pError[0] != null) throw pError[0];
	}

	/**
	 * Runs the action on the event thread; an error dialog that it opens is closed from this
	 * thread. Returns the dialog's message, or null when none opened.
	 */
	public static String error(Action pAction) throws Exception
	{
		String sMessage[] = {null};
		boolean bDone[] = {false};
		// A modal dialog keeps invokeAndWait from returning until it is closed, so the closer has
		// to run on its own thread.
		Thread pCloser = new Thread(() ->
		{
			// Stops after the first dialog, or once the action has returned without one.
			while (!bDone[0] && sMessage[0] == null)
			{
				for (Window w : Window.getWindows())
				{
					JOptionPane p = w instanceof JDialog && w.isShowing() ? first(w, JOptionPane.class) : null;
					if (p != null)
					{
						sMessage[0] = String.valueOf(p.getMessage());
						// dispose runs on the event thread, where the modal dialog's loop still
						// handles events.
						SwingUtilities.invokeLater(w::dispose);
					}
				}
				try
				{
					Thread.sleep(20);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		});
		pCloser.start();
		edt(pAction);
		// join also makes the closer's message visible to this thread.
		bDone[0] = true;
		pCloser.join();
		return sMessage[0];
	}

	/** The showing frame with this title; fails when there is none. */
	public static JFrame frame(String sTitle)
	{
		for (Window w : Window.getWindows())
		{
			// Only showing frames count, so windows disposed by earlier tests are skipped.
			if (w instanceof JFrame && w.isShowing() && sTitle.equals(((JFrame) w).getTitle()))
			{
				return (JFrame) w;
			}
		}
		throw new AssertionError("No window titled " + sTitle);
	}

	/**
	 * Opens the Pressure Data Control Dialog as the start window does, selects a row and presses
	 * Select; returns the Plot Control window.
	 */
	public static JFrame openPlot(int iRow) throws Exception
	{
		// frame() below fails unless constructing waveFrame leaves the dialog showing.
		edt(() -> new waveFrame(new cmnStruct()));
		JFrame pDialog = frame("Pressure Data Control Dialog");
		JTable pTable = first(pDialog, JTable.class);
		edt(() -> pTable.setRowSelectionInterval(iRow, iRow));
		click(button(pDialog, "Select"));
		return frame("Plot Control");
	}

	/** Closes every window the test opened. */
	public static void closeAll() throws Exception
	{
		edt(() ->
		{
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	/** The components of a type under c, in the order they were added. */
	public static <T> List<T> all(Component c, Class<T> pType)
	{
		List<T> pList = new ArrayList<T>();

		// Depth first, with c itself ahead of its children.
		if (pType.isInstance(c)) pList.add(pType.cast(c));
		if (c instanceof Container)
		{
			// A menu holds its items in its popup, not among its children.
			for (Component k : c instanceof JMenu ? ((JMenu) c).getMenuComponents()
												  : ((Container) c).getComponents())
			{
				pList.addAll(all(k, pType));
			}
		}
		return pList;
	}

	public static <T> T first(Component c, Class<T> pType)
	{
		List<T> pList = all(c, pType);
		// Gives null when there is none, where frame() and button() fail.
		return pList.isEmpty() ? null : pList.get(0);
	}

	/** The button (or menu item, or check box) under c with this text. */
	public static AbstractButton button(Component c, String sText)
	{
		for (AbstractButton b : all(c, AbstractButton.class))
		{
			if (sText.equals(b.getText())) return b;
		}
		throw new AssertionError("No button " + sText);
	}

	public static void click(AbstractButton b) throws Exception
	{
		edt(b::doClick);
	}

	/** Types the text into the field and takes the focus away from it; returns an error message. */
	public static String type(JTextField t, String sText) throws Exception
	{
		// Goes through error(), so a message dialog opened by the focus-lost check is closed and
		// returned; null means the value was accepted.
		return error(() ->
		{
			t.setText(sText);
			// The focus manager drops a focus-lost event for a field that never had the focus,
			// so the event goes to the field's listeners directly.
			for (FocusListener l : t.getFocusListeners())
			{
				l.focusLost(new FocusEvent(t, FocusEvent.FOCUS_LOST));
			}
		});
	}
}
