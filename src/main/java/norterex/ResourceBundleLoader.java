package norterex;

import java.util.ResourceBundle;

public final class ResourceBundleLoader {

  private ResourceBundleLoader() {
  }

  /**
   * The bundle resourceName (such as "norterex.messages") for the default locale, found through
   * loaderClass's class loader.
   */
  public static ResourceBundle load(Class loaderClass, String resourceName) {
    return ResourceBundle.getBundle(resourceName, java.util.Locale.getDefault(), loaderClass.getClassLoader());
  }
}
