/*
 * Decodes one status snapshot from the robot, held as three raw bytes (port A, port B and a state
 * byte), into enums by masking single bits or bit fields with the constants in Definitions. The
 * bytes are set once in the constructor and each getter recomputes its answer from them, so an
 * instance never changes. Port A carries the bumpers; port B carries the infrared sensors, wheels
 * and LED; the state byte carries the emergency, load, control, route and direction fields.
 */
package robot;

public final class EstadoRobot{
	public enum Bumper { ESTIRADO, COMPRIMIDO };
	public enum SensorIR { NEGRO, BLANCO };
	public enum Rueda { ATRAS, PARADA, ADELANTE } ;
	public enum Led { APAGADO, ENCENDIDO };
	public enum Control { HOME, AUTO, MANUAL };
	public enum Sentido { IDA, VUELTA, INDEFINIDO };
	public enum Movimiento { AVANZAR, RETROCEDER, GIRAR_IZQ, GIRAR_DER, PARAR };
	public enum Carga { DESCARGADO, CARGADO };
	
	private final byte portA, portB, state;
	
	public EstadoRobot(byte portA, byte portB, byte state) {
		this.portA=portA;
		this.portB=portB;
		this.state=state;
	}
	
	public byte getPortA() {
		return portA;
	}
	public Bumper getBumperIzq() {
		return (portA&Definitions.BUMPER_IZQ_MASK)==0 ? Bumper.ESTIRADO:Bumper.COMPRIMIDO;
	}
	public Bumper getBumperDer() {
		return (portA&Definitions.BUMPER_DER_MASK)==0 ? Bumper.ESTIRADO:Bumper.COMPRIMIDO;
	}

	public byte getPortB() {
		return portB;
	}
	public SensorIR getSensorDelIzq() {
		return (portB&Definitions.SENSOR_DEL_IZQ_MASK)==0 ? SensorIR.BLANCO : SensorIR.NEGRO;
	}
	public SensorIR getSensorDelDer() {
		return (portB&Definitions.SENSOR_DEL_DER_MASK)==0 ? SensorIR.BLANCO : SensorIR.NEGRO;
	}
	public SensorIR getSensorCenIzq() {
		return (portB&Definitions.SENSOR_CEN_IZQ_MASK)==0 ? SensorIR.BLANCO : SensorIR.NEGRO;
	}
	public SensorIR getSensorCenDer() {
		return (portB&Definitions.SENSOR_CEN_DER_MASK)==0 ? SensorIR.BLANCO : SensorIR.NEGRO;
	}
	/**
	 * Bits 1 and 2 of port B pick the left wheel: both set (6) means backwards, only bit 2 (4)
	 * means forward, and 0 or only bit 1 both fall through to PARADA.
	 */
	public Rueda getRuedaIzq() {
		switch(portB&Definitions.RUEDA_IZQ_MASK) {
		case Definitions.RUEDA_IZQ_ATRAS:
			return Rueda.ATRAS;
		case Definitions.RUEDA_IZQ_ADELANTE:
			return Rueda.ADELANTE;
		}
		return Rueda.PARADA;
	}
	public Rueda getRuedaDer() {
		switch(portB&Definitions.RUEDA_DER_MASK) {
		case Definitions.RUEDA_DER_ATRAS:
			return Rueda.ATRAS;
		case Definitions.RUEDA_DER_ADELANTE:
			return Rueda.ADELANTE;
		}
		return Rueda.PARADA;
	}
	public Led getLed() {
		return (portB&Definitions.LED_MASK)==0 ? Led.APAGADO:Led.ENCENDIDO;
	}
	public boolean isParadaEmergencia() {
		if ( (state & Definitions.EMERGENCIA_MASK)!=0 )
			return true;
		return false;
	}
	/**
	 * Both 0x30 and 0x00 in bits 4 and 5 give HOME, because only the MANUAL and AUTO values are
	 * matched.
	 */
	public Control getControl() {
		switch (state&Definitions.CONTROL_MASK) {
		case Definitions.CONTROL_MANUAL:
			return Control.MANUAL;
		case Definitions.CONTROL_AUTO:
			return Control.AUTO;
		}
		return Control.HOME;
	}
	public int getRuta() {
		return state&Definitions.RUTA_MASK;
	}
	public Sentido getSentido() {
		switch (state&Definitions.SENTIDO_MASK) {
		case Definitions.SENTIDO_IDA:
			return Sentido.IDA;
		case Definitions.SENTIDO_VUELTA:
			return Sentido.VUELTA;
		}
		return Sentido.INDEFINIDO;
	}
	/**
	 * The low nibble overlaps the route and direction fields; for example state 0x19 reads as
	 * MANUAL control with movement 0x09, which is AVANZAR, and any nibble outside 0x09 to 0x0C
	 * gives PARAR.
	 */
	public Movimiento getOrdenManual() {
		switch (state&Definitions.MOVIMIENTO_MASK) {
		case Definitions.MOVIMIENTO_ADELANTE:
			return Movimiento.AVANZAR;
		case Definitions.MOVIMIENTO_ATRAS:
			return Movimiento.RETROCEDER;
		case Definitions.MOVIMIENTO_GIRO_IZQ:
			return Movimiento.GIRAR_IZQ;
		case Definitions.MOVIMIENTO_GIRO_DER:
			return Movimiento.GIRAR_DER;
		default:
			return Movimiento.PARAR;
		}
	}
	public Carga getEstadoCarga() {
		return (this.state&Definitions.CARGA_MASK)==0 ? Carga.DESCARGADO : Carga.CARGADO;
	}

}
