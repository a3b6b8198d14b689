/*
 * Paints a Monitor offscreen by calling paintComponent with a BufferedImage's Graphics, then
 * samples the pixels at the two front sensors. The tests check that the sensors follow port B when
 * enabled and turn gray when disabled.
 */
package robot.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import robot.Definitions;
import robot.EstadoRobot;

class MonitorTest {
	
	/** Pinta el monitor en una imagen de 1024x512: el robot, de 512 de lado, va centrado. */
	static BufferedImage pintar(final Monitor monitor){
		final BufferedImage img=new BufferedImage(1024,512,BufferedImage.TYPE_INT_RGB);
		monitor.setSize(1024,512);
		monitor.paintComponent(img.getGraphics());
		return img;
	}
	
	/** Color del centro del sensor delantero, izquierdo (x=66) o derecho (x=387), de r=60. */
	static Color sensor(final BufferedImage img,final int x){
		// The offset 256 is (1024-512)/2, centering the 512-pixel robot. Adding 30, half of 60, on
		// both axes moves from the sensor's corner to its middle; for x=66 this samples pixel
		// (352, 35).
		return new Color(img.getRGB(256+x+30,5+30));
	}
	
	@Test
	void pintaSensoresSegunPuertoB(){
		final Monitor monitor=new Monitor();
		monitor.setEnabled(true);
		// Only the front-left mask is set in port B, so the left sensor must be black and the
		// right one white.
		monitor.setEstado(new EstadoRobot((byte)0,Definitions.SENSOR_DEL_IZQ_MASK,(byte)0));
		final BufferedImage img=pintar(monitor);
		assertEquals(Color.BLACK,sensor(img,66));
		assertEquals(Color.WHITE,sensor(img,387));
	}
	
	@Test
	void pintaGrisDeshabilitado(){
		final Monitor monitor=new Monitor();
		// (byte)-1 sets every port B bit, so only the disabled state can keep the sensor from
		// painting black.
		monitor.setEstado(new EstadoRobot((byte)0,(byte)-1,(byte)0));
		final Color c=sensor(pintar(monitor),66);
		// Equal channels strictly between 0 and 255 mean a gray that is neither black nor white.
		assertTrue(c.getRed()==c.getGreen() && c.getGreen()==c.getBlue(),c.toString());
		assertTrue(c.getRed()>0 && c.getRed()<255,c.toString());
	}
	
}//class MonitorTest
