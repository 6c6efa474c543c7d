/*
 * Checks one form field and reports a failed check by throwing ValidationException.
 */
package norterex;

public interface FieldValidator {

  void validate(FormField field) throws ValidationException;
}
