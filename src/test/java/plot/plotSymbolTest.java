package plot;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.JTextField;

import org.junit.Test;

public class plotSymbolTest
{
	private static void click(plotSymbol p, int y)
	{
		// Only y picks the row in these tests; x stays 20 and the click count is 1.
		p.mouseClicked(new MouseEvent(p, MouseEvent.MOUSE_CLICKED, 0, 0, 20, y, 1, false));
	}

	@Test
	public void clickOnARowWritesThatSymbolsLabel()
	{
		JTextField text = new JTextField();
		plotSymbol p = new plotSymbol(text);
		// 45 is 25 + 1 * 20, row 1 in the spacing used for the filled triangle below.
		click(p, 45);
		assertEquals("Square", text.getText());
		// Filled symbols follow the seven outlined ones: row 9 is the filled triangle.
		click(p, 25 + 9 * 20 + 3);
		assertEquals("Filled Triangle", text.getText());
		// A click between two rows changes nothing.
		click(p, 55);
		assertEquals("Filled Triangle", text.getText());
	}
}
