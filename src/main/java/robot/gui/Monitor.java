package robot.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.GrayFilter;
import javax.swing.JComponent;

import robot.EstadoRobot;

import utils.ImageUtils;

/**
 * Componente gráfico que permite representar visualmente el robot.
 */
final class Monitor extends JComponent {
	
	private static final Images IMGS=new Images();
	private static final Color DISPLAY_COLOR=new Color(0,32,0,192);
	private static final Font FONT=new Font("Monospaced",Font.BOLD,100);
	
	private final Image disabledImage;
	private EstadoRobot estado;
	
	//Caches
	private transient int previousWidth=-1;
	private transient Font
		currentFont1=null;
	private static final double ajusteFont2=1.2;
	private transient Font
		currentFont2=null;
	
	/**
	 * Crea un nuevo Monitor.
	 */
	Monitor(){
		estado=new EstadoRobot((byte)0,(byte)0,(byte)0);
		BufferedImage bi=new BufferedImage(512,512,BufferedImage.TYPE_INT_ARGB);
		// The disabled look is rendered once, at 512 pixels from an all-zero state, turned grey,
		// and then scaled in paintComponent. The monitor starts disabled.
		paintRobot((Graphics2D)bi.getGraphics(),estado,512,0,0);
		disabledImage=GrayFilter.createDisabledImage(bi);
		setMinimumSize(new Dimension(256,256));
		setPreferredSize(new Dimension(384,384));
		setEnabled(false);
	}//Monitor
	
	/**
	 * Dibuja el sensor del robot en la posición indicada.
	 * @param g2
	 * @param sensor Tipo de sensor: blanco o negro.
	 * @param x Posición en horizontal.
	 * @param y Posición en veritical.
	 * @param r Radio del sensor.
	 * @param side Ancho y alto total del robot.
	 * @param xOff Desplazamiento en horizontal.
	 * @param yOff Desplazamiento en vertical.
	 */
	private void paintSensor(final Graphics2D g2,final EstadoRobot.SensorIR sensor,int x,int y,int r,final int side,final int xOff,final int yOff){
		final Color color,foreColor;
		if(sensor==EstadoRobot.SensorIR.BLANCO){
			color=Color.WHITE;
			foreColor=Color.DARK_GRAY;
		}else{
			color=Color.BLACK;
			foreColor=Color.LIGHT_GRAY;
		}
		// Layout values are on a 512-unit grid and (v*side)>>9 scales them to side pixels. For
		// example, with side=384, x=66 becomes 49.
		x=((x*side)>>9)+xOff;
		y=((y*side)>>9)+yOff;
		// r is scaled like the positions and then used as both the width and the height of the
		// oval, so it sets the full size of the circle.
		r=(r*side)>>9;
		g2.setPaint(color);
		g2.fillOval(x,y,r,r);
		g2.setPaint(foreColor);
		g2.drawOval(x,y,r,r);
	}//paintSensor
	
	/**
	 * Dibuja el bumper del robot.
	 * @param g2
	 * @param bumper Indica si el bumper está estirado o cerrado.
	 * @param x Posición en horizontal.
	 * @param y Posición en vertical.
	 * @param w Ancho del bumper.
	 * @param h Alto del bumper.
	 * @param side Ancho y alto total del robot.
	 * @param xOff Desplazamiento en horizontal.
	 * @param yOff Desplazamiento en vertical.
	 */
	private void paintBumper(final Graphics2D g2,final EstadoRobot.Bumper bumper,final int x,final int y,final int w,final int h,final int side,final int xOff,final int yOff){
		g2.drawImage(bumper==EstadoRobot.Bumper.ESTIRADO?IMGS.bump_off:IMGS.bump_on,(x*side>>9)+xOff,(y*side>>9)+yOff,(w*side)>>9,(h*side)>>9,this);
	}//paintBumper
	
	/**
	 * Dibuja la rueda del robot.
	 * @param g2
	 * @param rueda Indica si se encuentra detenida, hacia adelante o atrás.
	 * @param x Posición en horizontal.
	 * @param y Posición en vertical.
	 * @param w Ancho de la rueda.
	 * @param h Alto de la rueda.
	 * @param sOff Desplazamiento en vertical del marco de la rueda.
	 * @param side Ancho y alto total del robot.
	 * @param xOff Desplazamiento en horizontal.
	 * @param yOff Desplazamiento en vertical.
	 */
	private void paintRueda(final Graphics2D g2,final EstadoRobot.Rueda rueda,final int x,final int y,final int w,final int h,final int sOff,final int side,final int xOff,final int yOff){
		if(rueda!=EstadoRobot.Rueda.PARADA){
			// Forward arrows are shifted up by sOff and backward arrows down by sOff. A stopped
			// wheel draws nothing.
			if(rueda==EstadoRobot.Rueda.ADELANTE) g2.drawImage(IMGS.flecha,(x*side>>9)+xOff,((y-sOff)*side>>9)+yOff,(w*side)>>9,(h*side)>>9,this);
			else g2.drawImage(IMGS.atras,(x*side>>9)+xOff,((y+sOff)*side>>9)+yOff,(w*side)>>9,(h*side)>>9,this);
		}
	}//paintRueda
	
	/**
	 * Dibuja el led del robot.
	 * @param g2
	 * @param led El valor del led.
	 * @param x Posición horizontal del led.
	 * @param y Posición vertical del led.
	 * @param w Ancho del led.
	 * @param h Alto del led.
	 * @param side Ancho y alto total del robot.
	 * @param xOff Desplazamiento en horizontal.
	 * @param yOff Desplazamiento en vertical.
	 */
	private void paintLed(final Graphics2D g2,final EstadoRobot.Led led,final int x,final int y,final int w,final int h,final int side,final int xOff,final int yOff){
		g2.drawImage(led==EstadoRobot.Led.APAGADO?IMGS.led_off:IMGS.led_on,(x*side>>9)+xOff,(y*side>>9)+yOff,(w*side)>>9,(h*side)>>9,this);
	}//paintLed
	
	/**
	 * Cambia el tamaño de las fuentes que se muestran en la parte interior del robot.
	 * @param g2
	 * @param w1
	 * @param h1
	 * @param w2
	 * @param h2
	 * @param side Ancho y alto total del robot.
	 */
	private void regenerateFonts(final Graphics2D g2,int w1,int h1,int w2,int h2,final int side){
		w1=(w1*side)>>9;
		// The fonts are rebuilt only when the scaled w1 changes, which in practice means a change
		// of side. Starting previousWidth at -1 forces the first build.
		if(previousWidth!=w1){
			previousWidth=w1;
			h1=(h1*side)>>9;
			w2=(w2*side)>>9;
			h2=(h2*side)>>9;
			FontMetrics fontMetrics=g2.getFontMetrics(FONT);
			// In a monospaced font this sample has the same length as a port line, so every port
			// line fills w1.
			Rectangle2D bounds=fontMetrics.getStringBounds("0x00: 00000000",g2);
			AffineTransform at=new AffineTransform();
			at.scale(w1/bounds.getWidth(),h1/bounds.getHeight());
			currentFont1=FONT.deriveFont(at);
			bounds=fontMetrics.getStringBounds("0",g2);
			at=new AffineTransform();
			// The height is scaled so that the ascent comes out ajusteFont2 times h2.
			// paintEstadoGeneral divides the ascent by the same factor to place the baseline.
			at.scale(w2/bounds.getWidth(),(h2*ajusteFont2/fontMetrics.getAscent()));
			currentFont2=FONT.deriveFont(at);
		}
	}//regenerateFonts
	
	private static String toBinary(final int data,final int nBits){
		// A negative value yields a 32-digit string, so only the low nBits are kept. For example,
		// -1 with nBits=8 gives "11111111", and 5 gives "00000101".
		final String str=Integer.toBinaryString(data);
		final int len=str.length();
		if(len==nBits) return str;
		else if(len>nBits) return str.substring(len-nBits);
		else{
			final StringBuffer buff=new StringBuffer();
			for(int len2=len;len2<nBits;++len2) buff.append('0');
			buff.append(str);
			return buff.toString();
		}
	}//toBinary
	
	/**
	 * Dibuja en la parte interior del robot el estado de los puertos.
	 * @param g2
	 * @param estado Estado actual del robot.
	 * @param x Posición en horizontal.
	 * @param y Posición en vertical.
	 * @param w Ancho del rectángulo de los puertos.
	 * @param h Largo del rectángulo de los puertos.
	 * @param b Radio del borde redondeado del rectángulo.
	 * @param side Ancho y alto total del robot.
	 * @param xOff Desplazamiento en horizontal.
	 * @param yOff Desplazamiento en vertical.
	 */
	private void paintPorts(final Graphics2D g2,final EstadoRobot estado,int x,int y,int w,int h,int b,final int side,final int xOff,final int yOff){
		x=((x*side)>>9)+xOff;
		y=((y*side)>>9)+yOff;
		w=(w*side)>>9;
		h=(h*side)>>9;
		// b2 is twice the scaled radius. For example, b=13 and side=384 give b2=19 and b=9. The
		// box grows by b on every side of the text area.
		final int b2=(b*side)>>8;//2 veces r (= otro lado)
		b=b2>>1;
		final String
			strA=String.format("0x%02X: %s",estado.getPortA()&0xFF,toBinary(estado.getPortA(),8)),
			strB=String.format("0x%02X: %s",estado.getPortB()&0xFF,toBinary(estado.getPortB(),8));
		g2.setPaint(DISPLAY_COLOR);
		g2.fillRoundRect(x-b,y-b,w+b2,h+b2,b,b);
		g2.setFont(currentFont1);
		g2.setPaint(Color.YELLOW);
		// The first baseline sits one line height minus the descent below the top. The following
		// lines are h/4 apart, four lines in all.
		y+=g2.getFontMetrics().getHeight();
		y-=g2.getFontMetrics().getDescent();
		final int newline=h/4;
		g2.drawString("PORT A",x,y);
		y+=newline;
		g2.drawString(strA,x,y);
		y+=newline;
		g2.drawString("PORT B",x,y);
		y+=newline;
		g2.drawString(strB,x,y);
	}//paintPorts
	
	/**
	 * Dibuja en la parte interior del robot el estado, el sentido y el estado de éste.
	 * @param g2
	 * @param estado Estado actual del robot.
	 * @param x Posición en horizontal.
	 * @param y Posición en vertical.
	 * @param w Ancho del rectángulo del cuadro de estados.
	 * @param h Largo del rectángulo del cuadro de estados.
	 * @param p Separación entre los 3 bloques.
	 * @param b Radio del borde redondeado del rectángulo.
	 * @param side Ancho y alto total del robot.
	 * @param xOff Desplazamiento en horizontal.
	 * @param yOff Desplazamiento en vertical.
	 */
	private void paintEstadoGeneral(final Graphics2D g2,final EstadoRobot estado,int x,int y,int w,int h,int p,int b,final int side,final int xOff,final int yOff){
		x=((x*side)>>9)+xOff;
		y=((y*side)>>9)+yOff;
		// There are three blocks of width eW separated by gaps of p. With w=176 and p=13, each
		// block is 50 units wide.
		final int eW=((((w-2*p)/3)*side)>>9);//ancho elemento
		w=(w*side)>>9;
		h=(h*side)>>9;
		p=(p*side)>>9;
		final int b2=(b*side)>>8;//2 veces r (= otro lado)
		b=b2>>1;
		g2.setPaint(DISPLAY_COLOR);
		g2.fillRoundRect(x-b,y-b,w+b2,h+b2,b,b);
		switch(estado.getControl()){
			case HOME:
				g2.drawImage(IMGS.casa,x,y,eW,h,this);
				if(estado.isParadaEmergencia()) g2.drawImage(IMGS.emergencia,x+eW+p,y,eW,h,this);
				break;
			case AUTO:
				g2.drawImage(IMGS.automatico,x,y,eW,h,this);
				if(estado.isParadaEmergencia()) g2.drawImage(IMGS.emergencia,x+eW+p,y,eW,h,this);
				else{
					g2.setFont(currentFont2);
					g2.setPaint(Color.YELLOW);
					g2.drawString(Integer.toString(estado.getRuta()),x+eW+p,(int)(y+g2.getFontMetrics().getAscent()/ajusteFont2));
					// This places the half-size direction arrow to the right of the route number
					// inside the second block.
					final int posX=x+((eW*13)>>3)+p;
					switch(estado.getSentido()){
						case IDA:
							g2.drawImage(IMGS.flecha,posX,y,eW/2,h/2,this);
							break;
						case VUELTA:
							// A negative height flips the arrow vertically, so it is drawn from
							// y+h upwards.
							g2.drawImage(IMGS.flecha,posX,y+h,eW/2,-h/2,this);
							break;
						default:
							// Two arrows, one flipped, are drawn from the vertical centre for any
							// sentido other than IDA or VUELTA.
							g2.drawImage(IMGS.flecha,posX,y+h/2,eW/2,-h/2,this);
							g2.drawImage(IMGS.flecha,posX,y+h/2,eW/2,h/2,this);
					}
				}
				break;
			case MANUAL:
				g2.drawImage(IMGS.manual,x,y,eW,h,this);
				if(estado.isParadaEmergencia()) g2.drawImage(IMGS.emergencia,x+eW+p,y,eW,h,this);
				else switch(estado.getOrdenManual()){
					case AVANZAR:
						g2.drawImage(IMGS.flecha,x+eW+p,y,eW,h,this);
						break;
					case RETROCEDER:
						g2.drawImage(IMGS.flecha,x+eW+p,y+h,eW,-h,this);
						break;
					case GIRAR_IZQ:
						g2.drawImage(IMGS.giro,x+eW+p,y,eW,h,this);
						break;
					case GIRAR_DER:
						// A negative width mirrors the turn icon. Its start is moved to the right
						// edge of the second block so that it covers the same area.
						g2.drawImage(IMGS.giro,x+2*eW+p,y,-eW,h,this);
						break;
					case PARAR:
						g2.drawImage(IMGS.paro,x+eW+p,y,eW,h,this);
				}
		}
		// The load icon is always drawn in the third block, whatever the control mode.
		g2.drawImage((estado.getEstadoCarga()==EstadoRobot.Carga.CARGADO?IMGS.cargado:IMGS.descargado),x+2*(eW+p),y,eW,h,this);
	}//paintEstadoGeneral
	
	/**
	 * Dibuja el robot completo con todos los componentes.
	 * @param g2D Contexto gráfico donde imprimir el robot.
	 * @param estado Estado que se quiere pintar del robot.
	 * @param side Largo y ancho total del robot.
	 * @param xOff Desplazamiento del robot en horizontal sobre el componente.
	 * @param yOff Desplazamiento del robot en vertical sobre el componente.
	 */
	private void paintRobot(final Graphics2D g2D,final EstadoRobot estado,final int side,final int xOff,final int yOff){
		g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g2D.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
		// The stroke is 3 grid units wide. It is computed in float so it does not truncate to 0
		// when side is small.
		g2D.setStroke(new BasicStroke(3f*side/512f));//3*side>>9
		// The sensors are painted before the chassis image, which is then drawn over them. Moving
		// this block after fondo would put the sensors on top of the chassis.
		paintSensor(g2D,estado.getSensorDelIzq(),66,5,60,side,xOff,yOff);//Sensor delantero izquierdo
		paintSensor(g2D,estado.getSensorDelDer(),387,5,60,side,xOff,yOff);//Sensor delantero derecho
		paintSensor(g2D,estado.getSensorCenIzq(),196,53,60,side,xOff,yOff);//Sensor central izquierdo
		paintSensor(g2D,estado.getSensorCenDer(),256,53,60,side,xOff,yOff);//Sensor central derecho
		g2D.drawImage(IMGS.fondo,xOff,yOff,side,side,this);
		paintBumper(g2D,estado.getBumperIzq(),0,53,160,80,side,xOff,yOff);//Bumper izquierdo
		// A negative width makes drawImage mirror the bumper horizontally. Starting at x=512 with
		// w=-160 gives the mirror of the left bumper.
		paintBumper(g2D,estado.getBumperDer(),512,53,-160,80,side,xOff,yOff);//Bumper derecho
		paintRueda(g2D,estado.getRuedaIzq(),40,210,64,128,32,side,xOff,yOff);//Rueda izquierda
		paintRueda(g2D,estado.getRuedaDer(),412,210,64,128,32,side,xOff,yOff);//Rueda derecha
		paintLed(g2D,estado.getLed(),240,420,32,32,side,xOff,yOff);//Estado del led
		// This must run before paintPorts and paintEstadoGeneral because they draw with
		// currentFont1 and currentFont2.
		regenerateFonts(g2D,220,30,37,50,side);
		//Puertos
		paintPorts(g2D,estado,146,150,220,120,13,side,xOff,yOff);
		//Estado, sentido, control del robot
		paintEstadoGeneral(g2D,estado,168,320,176,50,13,13,side,xOff,yOff);
	}//paintRobot
	
	@Override
	public void paintComponent(final Graphics g){
		final int min=Math.min(getWidth(),getHeight());
		// The robot is drawn as a square with side equal to the shorter dimension, centred on the
		// component.
		final int xOff=((getWidth()-min)>>1),yOff=((getHeight()-min)>>1);
		Graphics2D g2D=(Graphics2D)g;
		if(isEnabled()) paintRobot(g2D,estado,min,xOff,yOff);
		else{
			g2D.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
			g2D.drawImage(disabledImage,xOff,yOff,min,min,this);
		}
	}//paintComponent
	
	void setEstado(final EstadoRobot estado){
		this.estado=estado;
		// repaint only schedules a repaint, so the new state shows on the next paint.
		repaint();
	}//setEstado
	
	/**
	 * The images are loaded once, when the class is initialized, and are shared by every Monitor.
	 */
	private static class Images{
		
		final Image
			fondo=ImageUtils.getImage("resources/robot/chasis.png"),
			bump_on=ImageUtils.getImage("resources/robot/bumper-on.png"),
			bump_off=ImageUtils.getImage("resources/robot/bumper-off.png"),
			led_on=ImageUtils.getImage("resources/robot/led-on.png"),
			led_off=ImageUtils.getImage("resources/robot/led-off.png"),
			casa=ImageUtils.getImage("resources/iconos/casa.png"),
			automatico=ImageUtils.getImage("resources/iconos/auto.png"),
			manual=ImageUtils.getImage("resources/iconos/manual.png"),
			emergencia=ImageUtils.getImage("resources/iconos/emergencia.png"),
			flecha=ImageUtils.getImage("resources/iconos/adelante.png"),
			atras=ImageUtils.getImage("resources/iconos/atras.png"),
			giro=ImageUtils.getImage("resources/iconos/giro.png"),
			paro=ImageUtils.getImage("resources/iconos/paro.png"),
			cargado=ImageUtils.getImage("resources/iconos/cargado.png"),
			descargado=ImageUtils.getImage("resources/iconos/descargado.png");
		
		Images(){ }
		
	}//class Images
	
}//class Monitor
