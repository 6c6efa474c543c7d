package norterex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of an editor with the validator each is checked by.
 */
public final class FieldBinder {

  private final Map<FormField, FieldValidator> validators = new LinkedHashMap<>();

  public void bind(FormField field, FieldValidator validator) {
    validators.put(field, validator);
  }

  /**
   * Checks the fields in the order they were bound.
   */
  void validate() throws ValidationException {
    for (Map.Entry<FormField, FieldValidator> entry : validators.entrySet()) {
      entry.getValue().validate(entry.getKey());
    }
  }
}
