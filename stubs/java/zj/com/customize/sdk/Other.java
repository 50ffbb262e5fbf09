// Stand-in for the Zijiang thermal printer SDK's zj.com.customize.sdk.Other (vendor SDK no registry serves).
package zj.com.customize.sdk;

import android.graphics.Bitmap;

/**
 * Stand-in: the image steps of raster printing: resize, grayscale, black/white threshold and the
 * ESC/POS "GS v 0" raster command for each pixel line. Pixels are worked on through
 * getPixels/setPixels.
 */
public class Other {

    private Other() {
    }

    /** {@code bitmap} scaled to w x h; each new pixel is the average of the pixels it covers. */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        int ancho = bitmap.getWidth();
        int alto = bitmap.getHeight();
        int[] origen = new int[ancho * alto];
        bitmap.getPixels(origen, 0, ancho, 0, 0, ancho, alto);
        int[] destino = new int[w * h];
        for (int dy = 0; dy < h; dy++) {
            int y0 = (int) ((long) dy * alto / h);
            int y1 = Math.max(y0 + 1, (int) ((long) (dy + 1) * alto / h));
            for (int dx = 0; dx < w; dx++) {
                int x0 = (int) ((long) dx * ancho / w);
                int x1 = Math.max(x0 + 1, (int) ((long) (dx + 1) * ancho / w));
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        int p = origen[y * ancho + x];
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                    }
                }
                int n = (y1 - y0) * (x1 - x0);
                destino[dy * w + dx] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        Bitmap resultado = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        resultado.setPixels(destino, 0, w, 0, 0, w, h);
        return resultado;
    }

    /**
     * An opaque gray copy of {@code bmpOriginal}: luminance 0.299 R + 0.587 G + 0.114 B, transparent
     * parts laid over white (the paper).
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int ancho = bmpOriginal.getWidth();
        int alto = bmpOriginal.getHeight();
        int[] pixeles = new int[ancho * alto];
        bmpOriginal.getPixels(pixeles, 0, ancho, 0, 0, ancho, alto);
        for (int i = 0; i < pixeles.length; i++) {
            int p = pixeles[i];
            int alfa = p >>> 24;
            int luz = (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff) + 500) / 1000;
            int gris = (luz * alfa + 255 * (255 - alfa) + 127) / 255;
            pixeles[i] = 0xff000000 | gris << 16 | gris << 8 | gris;
        }
        Bitmap gray = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
        gray.setPixels(pixeles, 0, ancho, 0, 0, ancho, alto);
        return gray;
    }

    /**
     * One byte per pixel, row by row: 1 prints (black), 0 does not. The threshold is the mean gray
     * of the picture: darker pixels print; a picture all of one shade prints only if it is dark.
     */
    public static byte[] thresholdToBWPic(Bitmap mBitmap) {
        int ancho = mBitmap.getWidth();
        int alto = mBitmap.getHeight();
        int[] pixeles = new int[ancho * alto];
        mBitmap.getPixels(pixeles, 0, ancho, 0, 0, ancho, alto);
        long total = 0;
        for (int p : pixeles) {
            total += p & 0xff;
        }
        int media = pixeles.length == 0 ? 0 : (int) (total / pixeles.length);
        byte[] puntos = new byte[pixeles.length];
        for (int i = 0; i < pixeles.length; i++) {
            int gris = pixeles[i] & 0xff;
            puntos[i] = (byte) (gris < media || (gris == media && media < 128) ? 1 : 0);
        }
        return puntos;
    }

    /**
     * ESC/POS raster commands, one per pixel line of {@code src} (one byte per pixel, as from
     * {@link #thresholdToBWPic}): GS v 0 m xL xH 1 0 followed by the line packed 8 pixels a byte,
     * leftmost pixel in the high bit. {@code nWidth} must be a multiple of 8; {@code nMode} is m
     * (0 normal, 1 double width, 2 double height, 3 both).
     */
    public static byte[] eachLinePixToCmd(byte[] src, int nWidth, int nMode) {
        int alto = src.length / nWidth;
        int bytesLinea = nWidth / 8;
        byte[] comandos = new byte[alto * (8 + bytesLinea)];
        int k = 0;
        for (int linea = 0; linea < alto; linea++) {
            int o = linea * (8 + bytesLinea);
            comandos[o] = 0x1d;
            comandos[o + 1] = 0x76;
            comandos[o + 2] = 0x30;
            comandos[o + 3] = (byte) (nMode & 0x03);
            comandos[o + 4] = (byte) (bytesLinea & 0xff);
            comandos[o + 5] = (byte) ((bytesLinea >> 8) & 0xff);
            comandos[o + 6] = 1;
            comandos[o + 7] = 0;
            for (int j = 0; j < bytesLinea; j++) {
                int valor = 0;
                for (int bit = 0; bit < 8; bit++) {
                    if (src[k++] != 0) {
                        valor |= 0x80 >> bit;
                    }
                }
                comandos[o + 8 + j] = (byte) valor;
            }
        }
        return comandos;
    }
}
