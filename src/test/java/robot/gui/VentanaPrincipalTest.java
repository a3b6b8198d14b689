/*
 * Builds the real window so its Lector starts, passes it a mocked port through
 * notifySerialPortStateChange, and checks that the Monitor becomes enabled and paints the frame's
 * state.
 */
package robot.gui;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import giovynet.serial.Com;

import java.awt.Color;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import robot.EstadoRobot;

class VentanaPrincipalTest {
	
	@Test
	void muestraLasTramasDelPuerto() throws Exception {
		final Com com=mock(Com.class);
		when(com.receiveSingleDataInt()).thenReturn(0xF0,0x00,0x01,0x00,0x0F)
			.thenAnswer(i->{ Thread.sleep(Long.MAX_VALUE); return 0; });
		final VentanaPrincipal ventana=new VentanaPrincipal();
		// With no port given yet, the Monitor starts disabled.
		assertFalse(ventana.monitor.isEnabled());
		// Avisa después de la ventana, que ya tiene el estado cuando llega aquí.
		final BlockingQueue<EstadoRobot> estados=new LinkedBlockingQueue<>();
		ventana.lector.registerObserver(estados::add);
		while(ventana.lector.getState()!=Thread.State.WAITING) Thread.yield();
		ventana.notifySerialPortStateChange(com);
		assertNotNull(estados.poll(5,TimeUnit.SECONDS));
		assertTrue(ventana.monitor.isEnabled());
		// The frame's port B is 0x01, and the test expects the front-left sensor at x=66 to paint
		// black.
		assertEquals(Color.BLACK,MonitorTest.sensor(MonitorTest.pintar(ventana.monitor),66));
		// Disposing the window releases its native resources.
		ventana.dispose();
	}
	
}//class VentanaPrincipalTest
