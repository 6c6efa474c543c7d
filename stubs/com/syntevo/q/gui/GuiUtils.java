// Stand-in for the maker's GUI library: a small working replacement with only the members called.
package com.syntevo.q.gui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public final class GuiUtils {

  private static final ImageCache IMAGE_CACHE = new ImageCache();

  private GuiUtils() {
  }

  /**
   * Runs the runnable on the UI thread once the events already queued are handled.
   */
  public static void invokeLater(Runnable runnable) {
    Display display = Display.getCurrent();
    (display != null ? display : Display.getDefault()).asyncExec(runnable);
  }

  public static ImageCache getImageCache() {
    return IMAGE_CACHE;
  }

  /**
   * Images from the class path, each loaded once.
   */
  public static final class ImageCache {

    private final Map<String, Image> images = new ConcurrentHashMap<>();

    /**
     * The image of the PNG file at path + ".png" on the class path.
     */
    public Image getImage(String path) {
      return images.computeIfAbsent(path, key -> {
        try (InputStream in = GuiUtils.class.getResourceAsStream(key + ".png")) {
          if (in == null) {
            throw new IllegalArgumentException("No image " + key + ".png");
          }
          return new Image(Display.getDefault(), in);
        } catch (IOException e) {
          throw new IllegalStateException(e);
        }
      });
    }
  }
}
