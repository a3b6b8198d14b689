/*
 * Runs the Lector thread against a mocked Com that returns a scripted byte sequence and then
 * blocks forever, collecting each EstadoRobot in a queue through a method-reference observer. The
 * first test checks framing: a frame is 0xF0, three data bytes and 0x0F. Bytes before a header are
 * skipped, and a frame whose fifth byte is not 0x0F yields nothing. The second test sets the port
 * while the reader is blocked on its lock and checks that the reader still starts reading.
 */
package robot.comunication;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import giovynet.serial.Com;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import robot.EstadoRobot;

class LectorTest {
	
	@Test
	void leeTramasDelPuerto() throws Exception {
		final Com com=mock(Com.class);
		// After the scripted bytes, the answer sleeps forever, which parks the reader inside
		// receiveSingleDataInt with no further states.
		when(com.receiveSingleDataInt()).thenReturn(
				0x33,0x0F,// basura antes de la cabecera
				0xF0,0x06,0xA5,0x2A,0x0F,// trama buena
				0xF0,0x01,0x02,0x03,0x0E,// trama sin 0x0F al final
				0xF0,0x04,0x05,0x86,0x0F)// trama buena
			.thenAnswer(i->{ Thread.sleep(Long.MAX_VALUE); return 0; });
		final BlockingQueue<EstadoRobot> estados=new LinkedBlockingQueue<>();
		final Lector lector=new Lector();
		lector.registerObserver(estados::add);
		// As a daemon, the parked thread does not keep the JVM alive after the tests.
		lector.setDaemon(true);
		lector.start();
		// Como en el programa, el puerto llega cuando el lector ya espera.
		while(lector.getState()!=Thread.State.WAITING) Thread.yield();
		lector.setCom(com);
		EstadoRobot e=estados.poll(5,TimeUnit.SECONDS);
		// Frame 0xF0,0x06,0xA5,0x2A,0x0F gives port A 0x06, port B 0xA5 and state 0x2A, read as
		// AUTO and route 2.
		assertEquals(0x06,e.getPortA());
		// Port B is compared as a byte, so 0xA5 needs the cast and becomes a negative value.
		assertEquals((byte)0xA5,e.getPortB());
		assertEquals(EstadoRobot.Control.AUTO,e.getControl());
		assertEquals(2,e.getRuta());
		e=estados.poll(5,TimeUnit.SECONDS);
		// State 0x86 has bit 7 set, hence the emergency stop.
		assertEquals(0x04,e.getPortA());
		assertEquals(0x05,e.getPortB());
		assertTrue(e.isParadaEmergencia());
		// A 200 ms poll that returns nothing shows that neither the leading 0x33,0x0F nor the
		// frame ending in 0x0E produced a state.
		assertNull(estados.poll(200,TimeUnit.MILLISECONDS));
	}
	
	@Test
	void noPierdeElPuertoQueLlegaAntesDeEsperar() throws Exception {
		final Com com=mock(Com.class);
		when(com.receiveSingleDataInt()).thenReturn(0xF0,0x01,0x02,0x03,0x0F)
			.thenAnswer(i->{ Thread.sleep(Long.MAX_VALUE); return 0; });
		final BlockingQueue<EstadoRobot> estados=new LinkedBlockingQueue<>();
		final Lector lector=new Lector();
		lector.registerObserver(estados::add);
		lector.setDaemon(true);
		// Reads the private field "lock" by reflection, so renaming that field makes this test
		// fail with NoSuchFieldException.
		final Field campo=Lector.class.getDeclaredField("lock");
		campo.setAccessible(true);
		synchronized(campo.get(lector)) {
			lector.start();
			// El lector ya vio que no hay puerto y va a esperar cuando llega el puerto.
			while(lector.getState()!=Thread.State.BLOCKED) Thread.yield();
			lector.setCom(com);
		}
		assertNotNull(estados.poll(5,TimeUnit.SECONDS));
	}
	
}//class LectorTest
