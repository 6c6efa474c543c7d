package norterex;

/**
 * The state of the user's session.
 */
public final class SessionModel {
}
