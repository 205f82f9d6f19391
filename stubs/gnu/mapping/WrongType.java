// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type, by its position.
package gnu.mapping;

public class WrongType extends RuntimeException
{
  /** The argument's position, counted from 1. */
  public final int number;

  public WrongType(Throwable cause, String procname, int number, Object argValue)
  {
    super("Argument #" + number + " (" + argValue + ") to '" + procname + "' has the wrong type", cause);
    this.number = number;
  }
}
