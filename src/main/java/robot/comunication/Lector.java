/*
 * Runs a background thread that reads five-byte frames from a serial port and hands each accepted
 * frame, as an EstadoRobot, to every registered RobotObserver on that same thread. The thread
 * sleeps on lock until setCom supplies a non-null port, then reads in a loop, printing and
 * skipping any exception.
 */
package robot.comunication;

import giovynet.serial.Com;

import java.util.Collection;
import java.util.LinkedList;

import robot.Definitions;
import robot.EstadoRobot;

public class Lector extends Thread{
	//Variables------------------------------------------------
	private final Object lock = new Object();
	private Com com = null;
	
	private final Collection<RobotObserver> observers = new LinkedList<RobotObserver>();
	//---------------------------------------------------------
	
	public final void setCom(Com com) {
		this.com=com;
		if (com != null)
			synchronized(lock) {
				lock.notifyAll();
			}
	}

	private void read(Com com) throws Exception {
		/* Mientras tenemos comunicacion y leemos la cabecera nos pasamos al resto */
		int cabecera = com.receiveSingleDataInt() & 0xFF;
		System.out.printf("%h\n",cabecera);
		// A byte other than the 0xF0 header is dropped, so the next call tries again with the next
		// byte until the stream lines up with a frame.
		if ((byte)cabecera == Definitions.CABECERA) {
			int portA = com.receiveSingleDataInt();
			portA &= 0xFF;
			int portB = com.receiveSingleDataInt();
			portB &= 0xFF;
			int state = com.receiveSingleDataInt();
			state &= 0xFF;
			
			int checksum = com.receiveSingleDataInt();
			checksum &= 0xFF;
			System.out.printf("%h %h %h %h\n", portA, portB, state, checksum);
			// The fifth byte must equal the fixed value 0x0F; otherwise the frame is discarded
			// without notice.
			if (checksum==0x0F) {
				notifyObservers(new EstadoRobot((byte)portA, (byte)portB, (byte)state));
			}
		} 
	}
	
	@Override
	public void run() {
		for(;;) {
			try {
				if (com == null)
					synchronized (lock) {
						// setCom may have run since the check above; its notify would be lost.
						if (com == null)
							lock.wait();
					}
				else
					read(com);
				
			} catch (InterruptedException ignorada) {
				ignorada.printStackTrace();
			
			} catch (Exception ignorada) {
				ignorada.printStackTrace();
			}
		}
	}
	
	public void registerObserver(RobotObserver observer) {
		this.observers.add(observer);
	}
	
	public void notifyObservers(EstadoRobot estado) {
		for (RobotObserver observer: observers) {
			observer.notifyRobotStateChange(estado);
		}
	}
}
