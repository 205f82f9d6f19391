/*
 * Dispatches calls made through Kawa ModuleMethod objects to Screen1 code, choosing the target by
 * the method's selector and by how many arguments the call has. Each arity (zero, one, two and
 * four arguments) has a matchN method that accepts or rejects a call and stores the procedure and
 * the arguments in the CallContext. A paired applyN method runs the call by switching on the same
 * selector. Static lambda selectors call Screen1 directly, while event handlers and
 * form-environment helpers go through the shared $main instance. Selectors not listed fall through
 * to ModuleBody, void targets answer Values.empty, and boolean results come back as Boolean.TRUE
 * or Boolean.FALSE.
 */
package com.cynetro.bodymindpower.listFilesFromIntExtSDcard;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Routes Kawa module method calls to Screen1 by their selector number.
public class Screen1$frame extends ModuleBody
{
  /**
   * The Screen1 instance used by every instance-method selector, for example 48, 40 and 19. It has
   * to be set before any such selector is applied, since those cases dereference it with no null
   * check.
   */
  Screen1 $main;
  
  /**
   * Runs a zero-argument call. The selectors here must agree with the ones accepted in match0.
   * Selectors such as 33, 34, 41 and 61 take arguments and are handled in apply1 or apply2
   * instead.
   */
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    // Only the case label decides which target runs; the order of the cases has no effect.
    switch (method.selector)
    {
    default: 
      // Unknown selectors are passed to the superclass instead of failing here.
      return super.apply0(method);
    case 60: 
      return Screen1.lambda40();
    case 59: 
      return Screen1.lambda39();
    case 58: 
      return Screen1.lambda38();
    case 57: 
      return Screen1.lambda37();
    case 56: 
      return Screen1.lambda36();
    case 55: 
      return Screen1.lambda35();
    case 54: 
      return Screen1.lambda34();
    case 53: 
      return Screen1.lambda33();
    case 52: 
      return Screen1.lambda32();
    case 51: 
      return Screen1.lambda31();
    case 50: 
      return Screen1.lambda30();
    case 49: 
      return Screen1.lambda29();
    case 48: 
      // Selector 48 is an instance event handler, not a static lambda, so it needs $main.
      return $main.Button1$Click();
    case 47: 
      return Screen1.lambda28();
    case 46: 
      return Screen1.lambda27();
    case 45: 
      return Screen1.lambda26();
    case 44: 
      return Screen1.lambda25();
    case 43: 
      return Screen1.lambda24();
    case 42: 
      return Screen1.lambda23();
    case 40: 
      return $main.Screen1$Initialize();
    case 39: 
      return Screen1.lambda22();
    // Selectors 38 and 37 map to lambda20 and lambda21 in swapped order, as do 32/31, 29/28 and
    // 24/23. Read each case on its own rather than assuming the numbering runs in sequence.
    case 38: 
      return Screen1.lambda20();
    case 37: 
      return Screen1.lambda21();
    case 36: 
      return Screen1.lambda19();
    case 35: 
      return Screen1.lambda17();
    case 32: 
      return Screen1.lambda14();
    case 31: 
      return Screen1.lambda15();
    case 30: 
      return Screen1.lambda13();
    case 29: 
      return Screen1.lambda11();
    case 28: 
      return Screen1.lambda12();
    case 27: 
      return Screen1.lambda10();
    case 26: 
      return Screen1.lambda9();
    case 25: 
      return Screen1.lambda8();
    case 24: 
      return Screen1.lambda6();
    case 23: 
      return Screen1.lambda7();
    case 22: 
      return Screen1.lambda5();
    case 21: 
      return Screen1.lambda4();
    case 20: 
      return Screen1.lambda3();
    case 19: 
      // $define returns nothing, so this case answers Values.empty to give the caller a result.
      $main.$define();
      return Values.empty;
    case 18: 
      return Screen1.lambda2();
    }
  }
  
  /**
   * Accepts a zero-argument call for each listed selector by recording the procedure and setting
   * pc to 0, the number of stored arguments; returning 0 signals a match. All the listed cases are
   * identical, so a new selector has to be added here and in apply0 together.
   */
  public int match0(ModuleMethod proc, CallContext context)
  {
    switch (proc.selector)
    {
    default: 
      return super.match0(proc, context);
    case 60: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 59: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 58: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 57: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 56: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 55: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 54: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 53: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 52: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 51: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 50: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 49: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 48: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 47: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 46: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 45: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 44: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 43: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 42: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 40: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 39: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 38: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 37: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 36: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 35: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 32: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 31: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 30: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 29: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 28: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 27: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 26: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 25: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 24: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 23: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 22: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 21: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 20: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 19: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 18: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    }
  }
  
  /**
   * Runs a one-argument call. Where the target needs a specific type, the argument is cast, and a
   * ClassCastException becomes a Kawa WrongType that names the procedure, argument position 1 and
   * the bad value, instead of a raw cast failure.
   */
  public Object apply1(ModuleMethod method, Object arg)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply1(method, arg);
    case 61: 
      // Selectors 61 and 41 pass the event's single argument through unchanged, with no cast.
      return $main.FileTools1$GotFileList(arg);
    case 41: 
      return $main.Screen1$PermissionGranted(arg);
    case 14: 
      $main.processException(arg);
      return Values.empty;
    case 13: 
      $main.sendError(arg);
      return Values.empty;
    case 12: 
      $main.addToFormDoAfterCreation(arg);
      return Values.empty;
    case 7: 
      Symbol boundSymbol;
      try
      {
        boundSymbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
      }
      // The primitive boolean is boxed as one of the shared Boolean constants.
      return $main.isBoundInFormEnvironment(boundSymbol) ? Boolean.TRUE : Boolean.FALSE;
    case 5: 
      Symbol lookupSymbol;
      try
      {
        lookupSymbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg);
      }
      return $main.lookupInFormEnvironment(lookupSymbol);
    case 3: 
      $main.androidLogForm(arg);
      return Values.empty;
    case 2: 
      Bundle bundle;
      try
      {
        bundle = (Bundle)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "onCreate", 1, arg);
      }
      $main.onCreate(bundle);
      return Values.empty;
    case 1: 
      return $main.getSimpleName(arg);
    }
  }
  
  /**
   * Accepts a one-argument call by storing the value in value1 and setting pc to 1. Selectors 7
   * and 5 reject any value that is not a Symbol before apply1's cast is reached. They do this by
   * returning a nonzero code instead of 0, and on rejection nothing is stored in the context.
   */
  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    switch (proc.selector)
    {
    default: 
      return super.match1(proc, value1, context);
    case 61: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 41: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 14: 
      if (!(value1 instanceof Screen1)) {
        return -786431;
      }
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 13: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 12: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 7: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 5: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 3: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 2: 
      if (!(value1 instanceof Screen1)) {
        return -786431;
      }
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 1: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    }
  }
  
  /**
   * Runs a two-argument call. Selector 5 also appears in apply1, so the argument count alone
   * chooses between the one-argument and two-argument lookupInFormEnvironment. In the casting
   * cases only the first argument is cast to Symbol; the second passes through as any object.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply2(method, arg1, arg2);
    case 34: 
      return Screen1.lambda18(arg1, arg2);
    case 33: 
      return Screen1.lambda16(arg1, arg2);
    case 17: 
      return $main.lookupHandler(arg1, arg2);
    case 11: 
      $main.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 9: 
      $main.addToEvents(arg1, arg2);
      return Values.empty;
    case 8: 
      Symbol globalSymbol;
      try
      {
        globalSymbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
      }
      $main.addToGlobalVarEnvironment(globalSymbol, arg2);
      return Values.empty;
    case 5: 
      Symbol lookupSymbol;
      try
      {
        lookupSymbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
      return $main.lookupInFormEnvironment(lookupSymbol, arg2);
    case 4: 
      Symbol formSymbol;
      try
      {
        formSymbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, arg1);
      }
      $main.addToFormEnvironment(formSymbol, arg2);
      return Values.empty;
    }
  }
  
  /**
   * Accepts a two-argument call by filling value1 and value2 and setting pc to 2. Only selectors
   * 8, 5 and 4 check value1 for Symbol, and value2 is never checked for any selector.
   */
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context)
  {
    switch (proc.selector)
    {
    default: 
      return super.match2(proc, value1, value2, context);
    case 34: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 33: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 17: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 11: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 9: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 8: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 5: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 4: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    }
  }
  
  /**
   * Runs a four-argument call. Arguments are cast one at a time in order, so when several have the
   * wrong type the WrongType reports only the first bad position. For example, a non-String arg2
   * together with a bad arg4 reports position 2.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply4(method, arg1, arg2, arg3, arg4);
    case 16: 
      Component genericComponent;
      try
      {
        genericComponent = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
      }
      String genericEventName;
      try
      {
        genericEventName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
      }
      Object[] genericArgs;
      try
      {
        genericArgs = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
      }
      // arg3 becomes a Java boolean by Scheme truth: only the exact Boolean.FALSE object gives
      // false, so Boolean.TRUE, a string or even null all give true. Since arg3 is never cast, no
      // WrongType for position 3 can arise in this case.
      $main.dispatchGenericEvent(genericComponent, genericEventName, arg3 != Boolean.FALSE, genericArgs);
      return Values.empty;
    case 15: 
      Component eventComponent;
      try
      {
        eventComponent = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, arg1);
      }
      String componentName;
      try
      {
        componentName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, arg2);
      }
      String eventName;
      try
      {
        eventName = (String)arg3;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, arg3);
      }
      Object[] eventArgs;
      try
      {
        eventArgs = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, arg4);
      }
      // The four casts must all succeed before dispatchEvent runs, and its boolean result is boxed
      // into the shared constants.
      return $main.dispatchEvent(eventComponent, componentName, eventName, eventArgs) ? Boolean.TRUE : Boolean.FALSE;
    case 10: 
      // addToComponents takes all four arguments untyped, so no cast can fail in this case.
      $main.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    }
  }
  
  /**
   * Accepts a four-argument call and sets pc to 4 only once all four values are stored. For
   * selectors 16 and 15, each argument's check runs before that argument is stored, and each
   * position returns a different nonzero code. A rejection at a later position therefore leaves
   * the earlier values stored but proc and pc unchanged.
   */
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    switch (proc.selector)
    {
    default: 
      return super.match4(proc, value1, value2, value3, value4, context);
    case 16: 
      if (!(value1 instanceof Screen1)) {
        return -786431;
      }
      context.value1 = value1;
      if (!(value2 instanceof Component)) {
        return -786430;
      }
      context.value2 = value2;
      if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    case 15: 
      if (!(value1 instanceof Screen1)) {
        return -786431;
      }
      context.value1 = value1;
      if (!(value2 instanceof Component)) {
        return -786430;
      }
      context.value2 = value2;
      if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;
      if (!(value4 instanceof String)) {
        return -786428;
      }
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    // Selector 10 stores its four values with no checks, which fits apply4's untyped call.
    case 10: 
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    }
  }
}
