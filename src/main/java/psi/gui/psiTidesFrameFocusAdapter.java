/*
 * Passes each focus-lost event to the focusLost method of the psiTidesFrame given at construction.
 */
package psi.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class psiTidesFrameFocusAdapter extends FocusAdapter
{
	psiTidesFrame adaptee;

     psiTidesFrameFocusAdapter(psiTidesFrame adaptee)
     {
          this.adaptee = adaptee;
     }

     @Override
     public void focusLost(FocusEvent e)
     {
          adaptee.focusLost(e);
     }
}
