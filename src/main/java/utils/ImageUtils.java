/*
 * Reads classpath images synchronously through ImageIO and rethrows read errors as
 * UncheckedIOException, so callers need no throws clause; the class holds only static members and
 * cannot be instantiated.
 */
package utils;

import java.awt.Image;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public final class ImageUtils {
	
	/**
	 * Carga una imagen del classpath, ya completa al volver.
	 * @param path Ruta de la imagen dentro del classpath.
	 */
	public static Image getImage(final String path){
		try{
			return ImageIO.read(ImageUtils.class.getClassLoader().getResource(path));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}//getImage
	
	/* No se puede instanciar */
	private ImageUtils(){ }
	
}//class ImageUtils
