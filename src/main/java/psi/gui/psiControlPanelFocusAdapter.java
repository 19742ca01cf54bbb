package psi.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus-lost events on to the owning panel.
 */
class psiControlPanelFocusAdapter extends FocusAdapter
{
	/**
	 * Receives every focus-lost event; a null adaptee makes each one throw.
	 */
	psiControlPanel adaptee;

     psiControlPanelFocusAdapter(psiControlPanel adaptee)
     {
          this.adaptee = adaptee;
     }

     @Override
     public void focusLost(FocusEvent e)
     {
          adaptee.focusLost(e);
     }
}
