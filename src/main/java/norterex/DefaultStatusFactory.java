/*
 * StatusFactory that keeps the application environment it is built with.
 */
package norterex;

final class DefaultStatusFactory implements StatusFactory {

  private final AppEnvironment environment;

  DefaultStatusFactory(AppEnvironment environment) {
    this.environment = environment;
  }
}
