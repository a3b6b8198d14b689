/*
 * Callback contract for code that is notified when a Com's serial-port state changes.
 */
package serial;

import giovynet.serial.Com;

public interface SerialPortObserver {
   public void notifySerialPortStateChange(Com com);
}
