package robot;

public final class Definitions {
	/* Mascaras para leer el puerto A */
	public static final byte BUMPER_IZQ_MASK = 4;
	public static final byte BUMPER_DER_MASK = 2;
	/* Mascaras para leer el puerto B */
	public static final byte SENSOR_DEL_IZQ_MASK = 1;
	public static final byte SENSOR_DEL_DER_MASK = 32;
	public static final byte SENSOR_CEN_IZQ_MASK = 64;
	/**
	 * Bit 7 as a signed byte; it and portB both sign-extend when masked, so the test still sees
	 * that bit.
	 */
	public static final byte SENSOR_CEN_DER_MASK = -128;
	
	/**
	 * Left wheel field is bits 1 and 2: 6 is back, 4 forward, anything else reads as stopped.
	 */
	public static final byte RUEDA_IZQ_MASK = 6;
	public static final byte RUEDA_IZQ_ATRAS = 6;
	public static final byte RUEDA_IZQ_ADELANTE = 4;
	
	/**
	 * Right wheel field is bits 3 and 4: 16 back, 24 forward, anything else stopped.
	 */
	public static final byte RUEDA_DER_MASK = 24;
	public static final byte RUEDA_DER_ATRAS = 16;
	public static final byte RUEDA_DER_ADELANTE = 24;
	
	public static final byte LED_MASK = 2;
	
	/* Cabecera de protocolo */
	public static final byte CABECERA = (byte)0xF0;
	/* Definicion del byte de estado */
	public static final byte EMERGENCIA_MASK = (byte) 0x80;
	public static final byte CARGA_MASK = 0x40;
	/* Definicon de estado del control remoto */
	public static final byte CONTROL_MASK = 0x30;
	public static final byte CONTROL_HOME = 0x30;
	public static final byte CONTROL_AUTO = 0x20;
	public static final byte CONTROL_MANUAL = 0x10;
	/* Valores de la ruta */
	public static final byte SENTIDO_MASK = 0x0C;
	public static final byte SENTIDO_IDA = 0x08;
	public static final byte SENTIDO_VUELTA = 0x04;
	public static final byte RUTA_MASK = 0x03;
	/* Ordenes de movimiento remotas */
	public static final byte MOVIMIENTO_MASK = 0x0F;
	public static final byte MOVIMIENTO_ADELANTE = 0x09;
	public static final byte MOVIMIENTO_ATRAS = 0x0A;
	public static final byte MOVIMIENTO_GIRO_IZQ = 0x0B;
	public static final byte MOVIMIENTO_GIRO_DER = 0x0C;
	public static final byte MOVIMIENTO_PARAR = 0x0D;
	
	/* Definicion de la ordenes del protocolo */
	public static final int ORD_EMERGENCIA = (byte) 0x80;
	/* Control remoto */
	public static final int ORD_HOME = 0x30;
	public static final int ORD_CARGA_DESCARGA = 0x40;
	/**
	 * Orders are control mode plus low nibble, e.g. 0x19 is CONTROL_MANUAL 0x10 |
	 * MOVIMIENTO_ADELANTE 0x09.
	 */
	public static final int ORD_ADELANTE = 0x19;
	public static final int ORD_ATRAS = 0x1A;
	public static final int ORD_GIRO_IZQ = 0x1B;
	public static final int ORD_GIRO_DER = 0x1C;
	public static final int ORD_PARAR = 0x1D;
	/* Definicion de las ordenes de ruta */
	public static final int ORD_CAMINO_IZQ = 0x21;
	public static final int ORD_CAMINO_RECTO = 0x22;
	public static final int ORD_CAMINO_DER = 0x23;
	
	/* No se puede instacionar */
	private Definitions() { }
}
