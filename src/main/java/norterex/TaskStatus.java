/*
 * States a background task is reported in; TaskThread starts each task as RUNNING.
 */
package norterex;

public enum TaskStatus {
  RUNNING,
  FINISHED
}
