package psi.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus-lost events of the date and time fields on to the owning frame.
 */
class psiControlFrameFocusAdapter extends FocusAdapter
{
	/**
	 * Receives every focus-lost event of the fields this listener is added to; a null adaptee
	 * makes each one throw.
	 */
	psiControlFrame adaptee;

     psiControlFrameFocusAdapter(psiControlFrame adaptee)
     {
          this.adaptee = adaptee;
     }

     @Override
     public void focusLost(FocusEvent e)
     {
          adaptee.focusLostTime(e);
     }
}
