/*
 * Chooses colors and widths for the two sides of a diff view, one token at a time. Colors come
 * from the token's line kind, looked up in a DiffColorScheme, and widths come from the Swatch. The
 * Object-typed overrides only cast and delegate to the typed methods, so callers through
 * LineColorProvider must pass DiffToken instances. When swapColors is set, removed and modified
 * kinds trade colors with each other, while added stays the same.
 */
package norterex;

import org.eclipse.swt.graphics.Color;
import org.jetbrains.annotations.NotNull;

final class DiffColorProvider implements LineColorProvider {

  private final boolean swapColors;
  private final Swatch swatch;
  private final DiffColorScheme scheme;

  public DiffColorProvider( boolean swapColors, @NotNull Swatch swatch, @NotNull DiffColorScheme scheme )
  {
    this.swapColors = swapColors;
    this.swatch = swatch;
    this.scheme = scheme;
  }

  public int getLeftWidth( DiffToken token ) {
    // A null width from the swatch becomes 0, so callers always get a plain int.
    Integer result = swatch.getLeftWidth( token );
    return result == null ? 0 : result;
  }

  public int getRightWidth( DiffToken token ) {
    Integer result = swatch.getRightWidth( token );
    return result == null ? 0 : result;
  }

  public Color getLeftColor( @NotNull DiffToken token ) {
    // The token's kind must be a LineDiffKind, otherwise this cast throws ClassCastException.
    LineDiffKind type = ( LineDiffKind )token.getKind();
    if( type.isUnchanged() ) {
      // Unchanged lines get no left color, so the null return is expected here.
      return null;
    }
    if( type.isAdded() ) {
      return this.scheme.getAddedColor();
    }
    if( type.isRemoved() ) {
      return this.swapColors ? this.scheme.getModifiedColor() : this.scheme.getRemovedColor();
    }
    if( type.isModified() ) {
      return this.swapColors ? this.scheme.getRemovedColor() : this.scheme.getModifiedColor();
    }
    // This is reached by a kind that none of the four checks accepts.
    throw new UnexpectedCaseException();
  }

  @NotNull
  public Color getRightColor( @NotNull DiffToken token ) {
    LineDiffKind type = ( LineDiffKind )token.getKind();
    // Unlike the left side there is no unchanged branch, so any kind other than added, removed or
    // modified reaches the exception and the result is never null.
    if( type.isAdded() ) {
      return this.scheme.getAddedBackground();
    }
    if( type.isRemoved() ) {
      return this.swapColors ? this.scheme.getModifiedBackground() : this.scheme.getRemovedBackground();
    }
    if( type.isModified() ) {
      return this.swapColors ? this.scheme.getRemovedBackground() : this.scheme.getModifiedBackground();
    }
    throw new UnexpectedCaseException();
  }

  @Override
  public Color getLeftColorObject( @NotNull Object token ) {
    return getLeftColor( ( DiffToken )token );
  }

  @NotNull
  @Override
  public Color getRightColorObject( @NotNull Object token ) {
    return getRightColor( ( DiffToken )token );
  }

  @Override
  public int getRightWidth( Object token ) {
    return getRightWidth( ( DiffToken )token );
  }

  @Override
  public int getLeftWidth( Object token ) {
    return getLeftWidth( ( DiffToken )token );
  }

}
