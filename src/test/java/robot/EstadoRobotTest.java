/*
 * Checks how EstadoRobot decodes its three raw bytes (port A, port B and a state byte) into enums
 * and values. Each test builds states from chosen bit patterns and compares the getters' results.
 */
package robot;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import robot.EstadoRobot.*;

class EstadoRobotTest {
	
	/**
	 * Takes ints and casts them to byte, so tests can write 0x81 or 0xE6 without a cast; values
	 * above 0x7F become negative bytes.
	 */
	private static EstadoRobot estado(int portA,int portB,int state){
		return new EstadoRobot((byte)portA,(byte)portB,(byte)state);
	}
	
	@Test
	void decodificaPuertos(){
		// 0x81 sets only bits 7 and 0 of port B, and the test expects center-right and front-left
		// black and center-left white. 0x7F, with every bit but bit 7, leaves center-right white.
		EstadoRobot e=estado(0x04,0x81,0);
		assertEquals(Bumper.COMPRIMIDO,e.getBumperIzq());
		assertEquals(Bumper.ESTIRADO,e.getBumperDer());
		assertEquals(SensorIR.NEGRO,e.getSensorCenDer());// bit 7
		assertEquals(SensorIR.NEGRO,e.getSensorDelIzq());
		assertEquals(SensorIR.BLANCO,e.getSensorCenIzq());
		assertEquals(SensorIR.BLANCO,estado(0,0x7F,0).getSensorCenDer());
		assertEquals(Led.APAGADO,e.getLed());
		assertEquals(Led.ENCENDIDO,estado(0,0x02,0).getLed());
	}
	
	@Test
	void decodificaRuedas(){
		// 0x02 here also sets the port B bit that turns the LED on in decodificaPuertos, so these
		// wheel cases share that bit with the LED.
		assertEquals(Rueda.ATRAS,estado(0,0x06,0).getRuedaIzq());
		assertEquals(Rueda.ADELANTE,estado(0,0x04,0).getRuedaIzq());
		assertEquals(Rueda.PARADA,estado(0,0x02,0).getRuedaIzq());
		assertEquals(Rueda.ATRAS,estado(0,0x10,0).getRuedaDer());
		assertEquals(Rueda.ADELANTE,estado(0,0x18,0).getRuedaDer());
		assertEquals(Rueda.PARADA,estado(0,0x08,0).getRuedaDer());
	}
	
	@Test
	void decodificaEstado(){
		// 0xE6 is 1110 0110 in binary. Bit 7 gives the emergency stop, and 0x7F, with bit 7 clear,
		// gives none. 0x3F, with bit 6 clear, is read as unloaded.
		EstadoRobot e=estado(0,0,0xE6);// emergencia, carga, auto, vuelta, ruta 2
		assertTrue(e.isParadaEmergencia());// bit 7
		assertFalse(estado(0,0,0x7F).isParadaEmergencia());
		assertEquals(Carga.CARGADO,e.getEstadoCarga());
		assertEquals(Carga.DESCARGADO,estado(0,0,0x3F).getEstadoCarga());
		assertEquals(Control.AUTO,e.getControl());
		assertEquals(Sentido.VUELTA,e.getSentido());
		assertEquals(2,e.getRuta());
		assertEquals(Control.MANUAL,estado(0,0,0x1B).getControl());
		assertEquals(Control.HOME,estado(0,0,0x30).getControl());
		assertEquals(Control.HOME,estado(0,0,0x00).getControl());
		assertEquals(Sentido.IDA,estado(0,0,0x08).getSentido());
		assertEquals(Sentido.INDEFINIDO,estado(0,0,0x0C).getSentido());
		assertEquals(Sentido.INDEFINIDO,estado(0,0,0x00).getSentido());
	}
	
	@Test
	void decodificaOrdenManual(){
		// State bytes 0x19 to 0x1D map in order to the five moves; 0x10, outside that run, also
		// gives PARAR.
		assertEquals(Movimiento.AVANZAR,estado(0,0,0x19).getOrdenManual());
		assertEquals(Movimiento.RETROCEDER,estado(0,0,0x1A).getOrdenManual());
		assertEquals(Movimiento.GIRAR_IZQ,estado(0,0,0x1B).getOrdenManual());
		assertEquals(Movimiento.GIRAR_DER,estado(0,0,0x1C).getOrdenManual());
		assertEquals(Movimiento.PARAR,estado(0,0,0x1D).getOrdenManual());
		assertEquals(Movimiento.PARAR,estado(0,0,0x10).getOrdenManual());
	}
	
}//class EstadoRobotTest
