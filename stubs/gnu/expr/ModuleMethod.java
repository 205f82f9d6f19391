// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that a module frame runs by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;

  public ModuleMethod(ModuleBody module, int selector)
  {
    this.module = module;
    this.selector = selector;
  }

  /** Matches the arguments against the selector, then applies it as the match chose. */
  public Object applyN(Object... args)
    throws Throwable
  {
    CallContext context = new CallContext();
    int code;
    switch (args.length)
    {
    case 0: code = module.match0(this, context); break;
    case 1: code = module.match1(this, args[0], context); break;
    case 2: code = module.match2(this, args[0], args[1], context); break;
    case 4: code = module.match4(this, args[0], args[1], args[2], args[3], context); break;
    // Three arguments, or more than four, never match in this stub, unlike Kawa, which also has
    // match3 and matchN.
    default: code = ModuleBody.NO_MATCH;
    }
    // A mismatch code is -786432 plus the position of the argument of the wrong type.
    int position = code + 786432;
    if (position > 0 && position <= args.length)
      throw new WrongType(null, "selector " + selector, position, args[position - 1]);
    if (code != 0)
      throw ModuleBody.wrongCount(this);
    switch (context.pc)
    {
    case 0: return module.apply0(this);
    case 1: return module.apply1(this, context.value1);
    case 2: return module.apply2(this, context.value1, context.value2);
    default: return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    }
  }
}
