package norterex;

import java.util.List;

/**
 * The kinds of source text that syntax coloring tells apart.
 */
public enum ColorCategory {
  KEYWORD,
  STRING,
  COMMENT,
  NUMBER,
  OPERATOR,
  TYPE;

  public static final List<ColorCategory> VALUES = List.of(values());
}
