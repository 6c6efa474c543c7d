package norterex;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TemplateExpander {

  private TemplateExpander() {
  }

  /**
   * Replaces each "${name}" with what resolver gives for name. With a separator the template holds
   * alternatives, each expanded on its own; without, the list holds one expansion.
   */
  public static List expand(String template, Transformer resolver, @Nullable String separator) throws ParseException {
    List<String> expansions = new ArrayList<>();
    for (String alternative : separator == null ? new String[] {template} : template.split(java.util.regex.Pattern.quote(separator))) {
      StringBuilder sb = new StringBuilder();
      int index = 0;
      for (int start; (start = alternative.indexOf("${", index)) >= 0; ) {
        int end = alternative.indexOf('}', start);
        if (end < 0) {
          throw new ParseException("Unclosed placeholder in " + alternative, start);
        }
        sb.append(alternative, index, start).append(resolver.apply(alternative.substring(start + 2, end)));
        index = end + 1;
      }
      expansions.add(sb.append(alternative.substring(index)).toString());
    }
    return expansions;
  }
}
