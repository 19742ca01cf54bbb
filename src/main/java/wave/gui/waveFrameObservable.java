/*
 * Marks itself changed before each notify, so every notifyObservers call reaches observers.
 */
package wave.gui;

import java.util.Observable;

class waveFrameObservable extends Observable
{

    public void notifyObservers(Object arg) 
    {
        setChanged();
        super.notifyObservers(arg);
    }
}
