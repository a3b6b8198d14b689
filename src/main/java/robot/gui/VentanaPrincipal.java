/*
 * Joins a reader thread to a display panel. The constructor registers the window as the Lector's
 * observer and starts the thread, so each EstadoRobot the Lector reports reaches
 * notifyRobotStateChange and is handed to the Monitor. A port comes in through
 * notifySerialPortStateChange, which passes it to the Lector and enables the Monitor only for a
 * non-null port. main does this once, when a port name is given.
 */
package robot.gui;

import giovynet.serial.Com;

import javax.swing.JFrame;

import robot.EstadoRobot;
import robot.comunication.Lector;
import robot.comunication.RobotObserver;
import serial.SerialPortObserver;

/**
 * Ventana principal: muestra en un Monitor el estado que el Lector lee del puerto serie.
 */
public final class VentanaPrincipal extends JFrame implements RobotObserver, SerialPortObserver {
	
	/**
	 * Package-private so that tests in robot.gui can reach the Monitor and the Lector directly.
	 */
	final Monitor monitor=new Monitor();
	final Lector lector=new Lector();
	
	/**
	 * Crea la ventana con el Monitor deshabilitado y arranca el Lector, que espera un puerto.
	 */
	VentanaPrincipal(){
		super("Monitor del robot");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		add(monitor);
		pack();
		// The window is registered before the thread starts, so it is an observer from the
		// Lector's first notification on.
		lector.registerObserver(this);
		lector.start();
	}//VentanaPrincipal
	
	@Override
	public void notifyRobotStateChange(final EstadoRobot estado){
		monitor.setEstado(estado);
	}//notifyRobotStateChange
	
	@Override
	public void notifySerialPortStateChange(final Com com){
		lector.setCom(com);
		// A null port leaves the Monitor disabled, and MonitorTest shows it then paints in gray.
		monitor.setEnabled(com!=null);
	}//notifySerialPortStateChange
	
	/**
	 * @param args Nombre del puerto serie del robot (ttyUSB0, COM3...); sin él el Monitor sigue gris.
	 */
	public static void main(final String[] args) throws Exception {
		final VentanaPrincipal ventana=new VentanaPrincipal();
		ventana.setVisible(true);
		// new Com opens the port and may throw; the exception leaves main with the window already
		// visible.
		if(args.length>0) ventana.notifySerialPortStateChange(new Com(args[0]));
	}//main
	
}//class VentanaPrincipal
