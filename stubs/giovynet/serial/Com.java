/*
 * Stand-in for the serial library's Com, which no package registry serves: it holds only what
 * this program calls and hands the work on to jSerialComm.
 */
package giovynet.serial;

import com.fazecast.jSerialComm.SerialPort;

public class Com {
	private final SerialPort port;
	
	/**
	 * Opens the named port (ttyUSB0, /dev/ttyUSB0, COM3 or a pseudo-terminal's path) at 9600
	 * baud, 8N1, with blocking reads.
	 */
	public Com(final String port) throws Exception {
		this.port=SerialPort.getCommPort(port);
		this.port.setComPortParameters(9600,8,SerialPort.ONE_STOP_BIT,SerialPort.NO_PARITY);
		this.port.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING,0,0);
		if(!this.port.openPort()) throw new Exception("No se puede abrir el puerto "+port);
	}//Com
	
	/**
	 * Waits for the next byte and returns it, 0 to 255.
	 */
	public int receiveSingleDataInt() throws Exception {
		final byte[] data=new byte[1];
		if(port.readBytes(data,1)!=1) throw new Exception("Error leyendo el puerto "+port.getSystemPortName());
		return data[0]&0xFF;
	}//receiveSingleDataInt
	
}//class Com
