/*
 * Marks itself changed before each notify, so every call reaches the registered observers.
 */
package psi.gui;

import java.util.Observable;

class psiTidesFrameObservable extends Observable
{
     @Override
     public void notifyObservers(Object arg)
     {
          setChanged();
          super.notifyObservers(arg);
     }
}
